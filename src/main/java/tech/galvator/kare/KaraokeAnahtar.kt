/*
 * Karaoke switch: it shows the karaoke flag, which reads as off when absent, and saves each toggle
 * through Uyg.ayarla as a one-key JSON object.
 */
package tech.galvator.kare

import androidx.compose.runtime.Composable
import org.json.JSONObject

/** Karaoke anahtarı (senkron sözler). */
class KaraokeAnahtar(private val json: JSONObject, private val uyg: Uyg) {
    @Composable operator fun invoke() {
        Anahtar(json.optBoolean("karaoke"), { setKaraoke(uyg, it) })
    }
    companion object {
        /** karaoke ayarını kaydeder. */
        fun setKaraoke(uyg: Uyg, acik: Boolean) =
            uyg.ayarla(jo("karaoke" to acik), null)
    }
}
