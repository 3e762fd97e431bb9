package tech.galvator.kare

import androidx.compose.runtime.Composable
import org.json.JSONObject

/** Bulanık kapak arka planı anahtarı — açık = "bulanik", kapalı = "sade". */
class MuzikStilAnahtar(private val json: JSONObject, private val uyg: Uyg) {
    @Composable operator fun invoke() {
        // Only "sade" shows the switch off; any other value reads as blurred.
        Anahtar(json.str("muzikStil") != "sade", { setMuzikStil(uyg, it) })
    }
    companion object {
        /** muzikStil — "bulanik" | "sade" */
        fun setMuzikStil(uyg: Uyg, bulanik: Boolean) =
            uyg.ayarla(jo("muzikStil" to (if (bulanik) "bulanik" else "sade")), null)
    }
}
