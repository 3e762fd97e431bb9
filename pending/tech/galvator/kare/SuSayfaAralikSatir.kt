package tech.galvator.kare

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import org.json.JSONObject

/** Aralık seçici — değerler dakika, 0 = kapalı. */
@Composable
fun RowScope.SuSayfaAralikSatir(s: JSONObject, u: Uyg) {
    // Keys are minute counts held as strings. A missing aralikDk selects 60, and the chosen key is
    // sent back as an Int.
    Secici(
        baslik = "",
        secenekler = listOf(
            0 to "Kapalı",
            30 to "30 dk",
            60 to "1 saat",
            90 to "1,5 saat",
            120 to "2 saat",
        ).map { (k, l) -> k.toString() to l },
        secili = s.optInt("aralikDk", 60).toString(),
        sec = remember(u) { { k: String -> suIslem(u, jo("aralikDk" to k.toInt())) } },
    )
}
