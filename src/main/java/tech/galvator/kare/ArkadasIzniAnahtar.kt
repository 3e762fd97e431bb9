/*
 * Shows the friend-permission switch from a settings JSON object and saves each toggle through
 * Uyg.ayarla as a one-key arkadasIzni object.
 */
package tech.galvator.kare

import androidx.compose.runtime.Composable
import org.json.JSONObject

/** "Arkadaşlar cihazıma gönderebilsin" anahtarı (varsayılan açık). */
class ArkadasIzniAnahtar(private val json: JSONObject, private val uyg: Uyg) {
    @Composable operator fun invoke() {
        // optBoolean with default true reads a missing arkadasIzni key as on.
        Anahtar(json.optBoolean("arkadasIzni", true), { setArkadasIzni(uyg, it) })
    }
    companion object {
        /** arkadasIzni ayarını kaydeder. */
        fun setArkadasIzni(uyg: Uyg, acik: Boolean) =
            uyg.ayarla(jo("arkadasIzni" to acik), null)
    }
}
