package tech.galvator.kare

import androidx.compose.runtime.Composable
import d0.n_2
import org.json.JSONObject
import x.g0_2

/** Garanti sayfasını açan Kaydet/Sorgula düğmesi. */
class GarantiButon(private val json: JSONObject, private val uyg: Uyg) {
    @Composable operator fun g0_2.invoke() {
        // Registered devices get "Sorgula", others "Kaydet"; both open the same /garanti page.
        IkinciDugme(if (json.optBoolean("garanti")) "Sorgula" else "Kaydet",
            n_2.a, onClick = { openGaranti(uyg) })
    }
    companion object {
        /** Garanti sayfasını dışarıda açar. */
        fun openGaranti(uyg: Uyg) = uyg.disariAc("/garanti")
    }
}
