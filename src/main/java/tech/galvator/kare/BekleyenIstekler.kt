/*
 * Renders every outgoing request as a row marked "Kabul bekleniyor" with a withdraw button.
 */
package tech.galvator.kare

import androidx.compose.runtime.Composable
import org.json.JSONObject

/** "Bekleyen istekler" kartının içeriği: her giden istek için bir
 * [KisiSatiri]. */
internal class BekleyenIstekler(
    private val giden: List<JSONObject>,
    private val u: Uyg,
    private val yenile: suspend () -> Unit,
    private val r: Renkler,
) {
    @Composable
    operator fun invoke() {
        // An empty giden draws nothing, though the tab hides this card then.
        giden.forEach { kisi ->
            KisiSatiri(kisi, "Kabul bekleniyor") {
                BekleyenSatiriIcerik(u, yenile, kisi, r)()
            }
        }
    }
}
