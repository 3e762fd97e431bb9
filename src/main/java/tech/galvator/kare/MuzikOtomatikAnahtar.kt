/*
 * Switch for showing the screen when a song plays; it reads muzikOtomatik, which is off when
 * missing, and writes each toggle back through Uyg.ayarla.
 */
package tech.galvator.kare

import androidx.compose.runtime.Composable
import org.json.JSONObject

/** "Şarkı çalınca ekrana gelsin" anahtarı. */
class MuzikOtomatikAnahtar(private val json: JSONObject, private val uyg: Uyg) {
    @Composable operator fun invoke() {
        Anahtar(json.optBoolean("muzikOtomatik"), { setMuzikOtomatik(uyg, it) })
    }
    companion object {
        /** muzikOtomatik ayarını kaydeder. */
        fun setMuzikOtomatik(uyg: Uyg, acik: Boolean) =
            uyg.ayarla(jo("muzikOtomatik" to acik), null)
    }
}
