package tech.galvator.kare

import androidx.compose.runtime.Composable
import O.I4
import O.g4_2
import org.json.JSONObject
import x.g0_2

/** Cihazın seri numarasını soluk renkle yazar. */
class SeriNoSatir(private val json: JSONObject, private val renkler: Renkler) {
    @Composable operator fun g0_2.invoke() {
        // Shows the "seri" field as given, drawn in the muted colour.
        g4_2.b(json.str("seri"), color = renkler.soluk, style = I4.a.current.l)
    }
}
