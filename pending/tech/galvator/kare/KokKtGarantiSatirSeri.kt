package tech.galvator.kare

import O.g4_2
import R.p_2
import org.json.JSONObject

// Device serial number cell.
internal class KokKtGarantiSatirSeri(private val g: JSONObject) : (x.g0_2, R.l_2, Int) -> Unit {
    override fun invoke(scope: x.g0_2, composer: R.l_2, changed: Int) {
        if ((changed and 0x11) == 16) {
            val impl = composer as p_2
            if (impl.x()) {
                impl.N()
                return
            }
        }
        // The serial is read with str$default, the same call used for "seri" in the device list,
        // and is shown in the R0.i_2.h style.
        val seri = ApiKt.`str$default`(g, "seri", null, 2, null)
        g4_2.b(seri, null, 0L, 0L, R0.t_2.l, R0.i_2.h, 0L, null, 0L, 0, false, 0, 0, null, composer, 196608, 0, 130974)
    }
}
