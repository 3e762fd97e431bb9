/*
 * Auto-update switch: it reads otoGuncelle from the given JSON, treats a missing or non-boolean
 * value as off, and saves each change with Uyg.ayarla.
 */
package tech.galvator.kare

import androidx.compose.runtime.Composable
import org.json.JSONObject

/** "Otomatik güncelle" anahtarı. */
class OtoGuncelleAnahtar(private val json: JSONObject, private val uyg: Uyg) {
    @Composable operator fun invoke() {
        Anahtar(json.optBoolean("otoGuncelle"), { setOtoGuncelle(uyg, it) })
    }
    companion object {
        /** otoGuncelle ayarını kaydeder. */
        fun setOtoGuncelle(uyg: Uyg, acik: Boolean) =
            uyg.ayarla(jo("otoGuncelle" to acik), null)
    }
}
