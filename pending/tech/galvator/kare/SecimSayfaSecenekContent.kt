package tech.galvator.kare

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/** Çoklu seçenek çipleri — dokunulan seçenek seçililere eklenir ya da çıkarılır. */
@Composable
fun SecimSayfaSecenekContent(
    secenekler: List<Pair<String, String>>,
    secili: MutableSet<String>,
) = secenekler.forEach { (key, label) ->
    val on = key in secili
    val tikla = remember(key) {
        {
            // Toggles membership of the key in the caller's set: a key already present is removed,
            // otherwise it is added.
            if (secili.contains(key)) secili.remove(key)
            else secili.add(key)
            // Unit makes the lambda return Unit instead of the Boolean from remove or add.
            Unit
        }
    }
    Cip(label = label, secili = on, onTikla = tikla)
}
