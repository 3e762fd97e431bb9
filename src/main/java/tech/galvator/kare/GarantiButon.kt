/*
 * Warranty button whose label follows the garanti flag (Sorgula when set, Kaydet otherwise); both
 * labels open the /garanti path through Uyg.disariAc.
 */
package tech.galvator.kare

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import org.json.JSONObject

/** Garanti sayfasını açan Kaydet/Sorgula düğmesi. */
class GarantiButon(private val json: JSONObject, private val uyg: Uyg) {
    @Composable operator fun invoke() {
        IkinciDugme(if (json.optBoolean("garanti")) "Sorgula" else "Kaydet",
            Modifier, onClick = { openGaranti(uyg) })
    }
    companion object {
        /** Garanti sayfasını dışarıda açar. */
        fun openGaranti(uyg: Uyg) = uyg.disariAc("/garanti")
    }
}
