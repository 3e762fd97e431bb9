package tech.galvator.kare

import R.b0_2
import R.p_2
import java.text.SimpleDateFormat
import java.util.Locale

internal class GeriSayimSayfaSatir(
    private val tarihDelegate: b0_2,
    private val bicim: SimpleDateFormat,
    private val takvimDelegate: b0_2,
) : (x.g0_2, R.l_2, Int) -> Unit {

    override fun invoke(satir: x.g0_2, l: R.l_2, i: Int) {
        var tarih by tarihDelegate
        var takvim by takvimDelegate
        // Skip when nothing changed and the composer allows skipping
        if ((i and 0x11) == 16) {
            val p = l as p_2
            if (p.x()) {
                p.N()
                return
            }
        }
        // The stored text is parsed with bicim and shown as day, full Turkish month name and year.
        // With no date the button reads "Seç"; text bicim cannot parse throws here.
        val metin = tarih
            ?.let { SimpleDateFormat("d MMMM yyyy", Locale("tr")).format(bicim.parse(it)!!) }
            ?: "Seç"
        val p = l as p_2
        // Remembered callback, created only once
        p.S(5004770)
        var takvimAc: Any? = p.H()
        if (takvimAc === R.k_2.a) {
            // Pressing only raises the calendar flag; the date itself is not changed here.
            takvimAc = { takvim = true }
            p.c0(takvimAc)
        }
        p.p(false)
        TemaKt.IkinciDugme(metin, d0.n_2.a, false, false, null, takvimAc as () -> Unit, p, 196656, 28)
    }
}
