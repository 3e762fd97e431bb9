package tech.galvator.kare

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import org.json.JSONObject

/** "Cihazına gelenler" kartının içeriği: kutu boşsa bir not, her öğe için bir
 * [KisiSatiri] ve kutu boş değilse "Gelen kutusunu temizle" düğmesi. */
internal class GelenKutusu(
    private val kutu: List<JSONObject>,
    private val u: Uyg,
    private val yenile: suspend () -> Unit,
) {
    @Composable
    operator fun invoke() {
        if (kutu.isEmpty()) Soluk("Gelen kutusu boş.")
        else kutu.forEach { kisi ->
            // Satırda gönderenin adı, altyazıda metin, yoksa başlık gösterilir.
            KisiSatiri(
                jo("ad" to kisi.str("kimden", "?")),
                kisi.str("metin").ifEmpty { kisi.str("baslik").ifEmpty { "Görsel" } },
            ) {
            }
        }
        // The clear button appears only when there are items. [u.dene] is given the "Temizlendi"
        // message and [yenile], and is remembered per [u] and [yenile].
        if (kutu.isNotEmpty()) IkinciDugme(
            "Gelen kutusunu temizle",
            onClick = remember(u, yenile) { { u.dene("Temizlendi", yenile) { TemizleIslemi(u)() } } },
        )
    }
}
