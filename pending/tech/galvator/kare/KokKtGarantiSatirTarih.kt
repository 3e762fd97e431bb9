package tech.galvator.kare

import O.g4_2
import R.p_2
import org.json.JSONObject

// Warranty start date cell.
internal class KokKtGarantiSatirTarih(private val tarih: (Long, Boolean) -> String, private val g: JSONObject) : (x.g0_2, R.l_2, Int) -> Unit {
    override fun invoke(scope: x.g0_2, composer: R.l_2, changed: Int) {
        if ((changed and 0x11) == 16) {
            val impl = composer as p_2
            if (impl.x()) {
                impl.N()
                return
            }
        }
        // optLong yields 0 when "baslangic" is missing, so tarih then receives 0; true marks this
        // as the start date.
        val text = tarih(g.optLong("baslangic"), true)
        g4_2.b(text, null, 0L, 0L, R0.t_2.l, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 196608, 0, 131038)
    }
}
