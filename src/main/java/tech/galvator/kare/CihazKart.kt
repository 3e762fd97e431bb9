/*
 * Renders the device section of settings: the firmware version with an update hint, the
 * auto-update switch, and the warranty status with its button.
 */
package tech.galvator.kare

import androidx.compose.runtime.Composable
import org.json.JSONObject

/** Ayar sekmesindeki cihaz kartı. */
class CihazKart(private val j: JSONObject, private val uyg: Uyg,
    private val renkler: Renkler, private val json: JSONObject) {
    @Composable operator fun invoke() {
        val surum = j.optInt("surum")
        val surumYazi = if (surum > 0) "Sürüm $surum" else "Bilinmiyor"
        // The hint appears only when uyg.sec reports a higher surum; a null sec counts as 0, so
        // local version 3 against a null sec shows no hint.
        val yeniSurum = (uyg.sec?.optInt("surum") ?: 0) > surum
        Satir("Cihaz yazılımı", surumYazi +
            (if (yeniSurum) " · yeni sürüm var" else "")) { SeriNoSatir(j, renkler)() }
        // The version, serial number and warranty come from j, but this switch reads json.
        Satir("Otomatik güncelle") { OtoGuncelleAnahtar(json, uyg)() }
        Satir("Garanti", if (j.optBoolean("garanti")) "Kayıtlı" else "Henüz kaydedilmedi") { GarantiButon(j, uyg)() }
    }
}
