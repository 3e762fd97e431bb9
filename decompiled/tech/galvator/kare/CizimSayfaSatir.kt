/*
 * Composes one row that hands y3.a the current kalin value, the range 2 to 40 and a callback that
 * writes new values back into kalin.
 */
package tech.galvator.kare

import O.q3_2
import O.y3
import R.p_2

internal class CizimSayfaSatir(
    private val renkler: Renkler,
    private val kalin: R.Z_2,
) : (x.g0_2, R.l_2, Int) -> Unit {

    override fun invoke(satir: x.g0_2, l: R.l_2, i: Int) {
        var kalinDegeri by kalin
        // Skip when nothing changed and the composer allows skipping
        if ((i and 0x11) == 16) {
            val p = l as p_2
            if (p.x()) {
                p.N()
                return
            }
        }
        val deger = kalinDegeri
        val aralik = 2.0f..40f
        val genislik = androidx.compose.foundation.layout.c_2.c(d0.n_2.a, 0.6f)
        val renkler = q3_2.c(renkler.vurgu, renkler.vurgu, 0L, l, 1020)
        val p = l as p_2
        // Remembered callback, created only once
        p.S(5004770)
        // If p.H yields R.k_2.a, a new setter is built and handed to p.c0; otherwise the returned
        // one is reused.
        var degisim: Any? = p.H()
        if (degisim === R.k_2.a) {
            degisim = { yeni: Float -> kalinDegeri = yeni }
            p.c0(degisim)
        }
        p.p(false)
        y3.a(deger, degisim as (Float) -> Unit, genislik, false, aralik, 0, null, renkler, null, p, 432, 360)
    }
}
