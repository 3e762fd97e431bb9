package tech.galvator.kare

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun AyarSekmesiKartIlgi(uyg: Uyg) {
    val n = uyg.ilgi
    // null means no filter. Otherwise one entry is left out of the count, so 4 entries show "3
    // seçili".
    val ozet = if (n == null) "Hepsi açık" else "${n.size - 1} seçili"
    Satir("İlgi alanlarım", "$ozet · ana ekranda bunlar görünür") {
        IkinciDugme("Değiştir", Modifier) { setAsamaIlgi(uyg) }
    }
}

private fun setAsamaIlgi(uyg: Uyg) {
    uyg.asama = Asama.ILGI
}
