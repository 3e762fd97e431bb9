package tech.galvator.kare

import F.a0_2
import R.b0_2
import R.p_2
import androidx.compose.foundation.layout.LayoutWeightElement
import x.e0_2

/**
 * Lays out the stock-code hint, an upper-cased text field, and a row with a save button and a show
 * button.
 */
internal class BorsaSayfaContent(
    private val metinDelegate: b0_2,
    private val state: Uyg,
) : (x.t_2, R.l_2, Int) -> Unit {

    override fun invoke(t: x.t_2, l: R.l_2, i: Int) {
        var metin by metinDelegate
        // Skip when nothing changed and the composer allows skipping
        if ((i and 0x11) == 16) {
            val p = l as p_2
            if (p.x()) {
                p.N()
                return
            }
        }
        TemaKt.Soluk(
            "BIST hisse kodlarını virgülle yaz (örnek: THYAO, ASELS). Endeks için XU100.",
            null,
            null,
            l,
            6,
            6,
        )
        val girilen = metin
        val p = l as p_2
        // Remembered callback, created only once
        p.S(5004770)
        var degisim: Any? = p.H()
        if (degisim === R.k_2.a) {
            // Every edit is stored upper-cased, so "thyao" is saved as "THYAO".
            degisim = { deger: String -> metin = deger.uppercase() }
            p.c0(degisim)
        }
        p.p(false)
        TemaKt.Alan(
            girilen,
            degisim as (String) -> Unit,
            "Hisseler",
            null,
            false,
            null,
            a0_2(1, 0, 126),
            null,
            false,
            p,
            1573296,
            440,
        )

        // Row with the two buttons
        val satirOlcu = e0_2.a(x.g_2(10), d0.c_2.o, p, 6)
        val anahtar = p.P
        val yerel = p.m()
        val duzenleyici = d0.a_2.c(p, d0.n_2.a)
        val kurucu = C0.i_2.b
        p.V()
        if (p.O) {
            p.l(kurucu)
        } else {
            p.f0()
        }
        R.b_2.t(p, satirOlcu, C0.i_2.f)
        R.b_2.t(p, yerel, C0.i_2.e)
        val anahtarAyarla = C0.i_2.g
        // The key is written only when the node is new or the remembered value differs from it.
        if (p.O || p.H() != anahtar) {
            B.r_2.t(anahtar, p, anahtar, anahtarAyarla)
        }
        R.b_2.t(p, duzenleyici, C0.i_2.d)

        // Both buttons share the row width equally
        if (!(1.0f > 0.0)) {
            y.a_2.a("invalid weight; must be greater than zero")
        }
        // The weight is clamped to Float.MAX_VALUE; with 1.0 it passes through unchanged.
        val kaydetAgirlik = LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true)
        p.S(-1633490746)
        val kaydetDegisti = p.i(state)
        var kaydetTikla: Any? = p.H()
        // The handler is rebuilt whenever state changes, so it never calls a stale Uyg.
        if (kaydetDegisti || kaydetTikla === R.k_2.a) {
            // Splits on any run of commas or whitespace, e.g. " THYAO,  ASELS " gives ["THYAO",
            // "ASELS"]. Blank pieces are dropped, so empty text saves an empty array.
            kaydetTikla = {
                state.ayarla(
                    jo(
                        "borsa" to jsonDizi(
                            metin.split(Regex("[,\\s]+")).filter { it.isNotBlank() },
                        ),
                    ),
                )
            }
            p.c0(kaydetTikla)
        }
        p.p(false)
        TemaKt.AnaDugme("Kaydet", kaydetAgirlik, false, null, kaydetTikla as () -> Unit, p, 6, 12)

        if (!(1.0f > 0.0)) {
            y.a_2.a("invalid weight; must be greater than zero")
        }
        val gosterAgirlik = LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true)
        p.S(5004770)
        val gosterDegisti = p.i(state)
        var gosterTikla: Any? = p.H()
        if (gosterDegisti || gosterTikla === R.k_2.a) {
            // Asks for the borsa view without sending the codes; the saved list is what gets
            // shown.
            gosterTikla = { state.goster(jo("tur" to "borsa")) }
            p.c0(gosterTikla)
        }
        p.p(false)
        TemaKt.IkinciDugme("Ekranda göster", gosterAgirlik, false, false, null, gosterTikla as () -> Unit, p, 6, 28)
        p.p(true)
    }
}
