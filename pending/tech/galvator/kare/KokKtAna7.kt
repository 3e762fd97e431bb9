package tech.galvator.kare

import E.e_2
import M2.f3_2
import O.H4
import O.I4
import O.g4_2
import O.x1_2
import R.b0_2
import R.p_2
import androidx.compose.foundation.layout.LayoutWeightElement
import k0.F_2
import org.json.JSONObject
import x.e0_2

// Device sheet content: lists the user's devices and offers pairing a new one.
internal class KokKtAna7(private val u: Uyg, private val r: Renkler, private val cihazPenceresi: b0_2) : (x.t_2, R.l_2, Int) -> Unit {
    companion object {
        /**
         * Reads "id" from the device, selects it, then passes false through Ana$lambda$55 so the
         * sheet closes after the choice.
         */
        private fun selectDeviceAndClose(u: Uyg, c: JSONObject, cihazPenceresi: b0_2) {
            val id = ApiKt.`str$default`(c, "id", null, 2, null)
            u.cihazSec(id)
            KokKt.`Ana$lambda$55`(cihazPenceresi, false)
        }

        /**
         * The sheet is closed before asama moves to ESLEME, so the sheet is already gone when the
         * pairing step starts.
         */
        private fun startPairingStep(cihazPenceresi: b0_2, u: Uyg) {
            KokKt.`Ana$lambda$55`(cihazPenceresi, false)
            u.asama = Asama.ESLEME
        }
    }

    override fun invoke(scope: x.t_2, composer: R.l_2, changed: Int) {
        // Returns early only when bit 0x10 of changed is set, bit 0x01 is clear and impl.x()
        // holds; otherwise the whole sheet is emitted.
        if ((changed and 0x11) == 16) {
            val impl = composer as p_2
            if (impl.x()) {
                impl.N()
                return
            }
        }
        val modifier = d0.n_2.a
        val padded = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.a_2.j(modifier, 16f, 0.0f, 2),
                0.0f, 0.0f, 0.0f, 24f, 7)
        val spacing = x.g_2(10f)
        val uyg = u
        val renkler = r
        val penceresi = cihazPenceresi
        val start = d0.c_2.r
        val columnMeasure = x.r_2.a(spacing, start, composer, 6)
        val impl = composer as p_2
        val columnKey = impl.P
        val columnLocals = impl.m()
        val columnModifier = d0.a_2.c(composer, padded)
        val constructor = C0.i_2.b
        impl.V()
        if (impl.O) {
            impl.l(constructor)
        } else {
            impl.f0()
        }
        R.b_2.t(composer, columnMeasure, C0.i_2.f)
        R.b_2.t(composer, columnLocals, C0.i_2.e)
        val setKeyHash = C0.i_2.g
        if (impl.O || impl.H() != columnKey) {
            B.r_2.t(columnKey, impl, columnKey, setKeyHash)
        }
        R.b_2.t(composer, columnModifier, C0.i_2.d)
        val typography = I4.a
        g4_2.b("Cihazların", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, (impl.k(typography) as H4).g, composer, 6, 0,
                65534)
        impl.S(1915974771)
        val empty = R.k_2.a
        // One row per entry of uyg.cihazlar; with an empty list only the title and the add button
        // appear.
        for (cihaz in uyg.cihazlar) {
            // A row counts as selected when its "id" string equals uyg.cihazId; this drives the
            // row background and the check icon.
            val secili = ApiKt.`str$default`(cihaz, "id", null, 2, null) == uyg.cihazId
            val fullWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
            impl.S(-1746271574)
            // The handler is rebuilt when uyg or this cihaz changes, so a reused slot never
            // selects a stale device object.
            val invalid = impl.i(uyg) or impl.i(cihaz)
            var onSelect = impl.H()
            // Otherwise the stored lambda is reused; the R.k_2.a sentinel means nothing has been
            // stored yet.
            if (invalid || onSelect === empty) {
                onSelect = { selectDeviceAndClose(uyg, cihaz, penceresi) }
                impl.c0(onSelect)
            }
            val onClick = onSelect as () -> Unit
            impl.p(false)
            val clickable = TemaKt.basilir(fullWidth, onClick, composer, 6)
            val corner = 14f
            val clipped = N2.p_2.a(clickable, e_2.b(corner))
            // The selected row gets vurguAcik and every other row gets yuzey2.
            val background = if (secili) renkler.vurguAcik else renkler.yuzey2
            val rectangle = F_2.a
            val rowModifier = androidx.compose.foundation.layout.a_2.h(androidx.compose.foundation.a_2.a(clipped, background, rectangle), corner)
            val centerVertically = d0.c_2.p
            val rowMeasure = e0_2.a(x.j_2.a, centerVertically, composer, 48)
            val rowKey = impl.P
            val rowLocals = impl.m()
            val rowMaterialized = d0.a_2.c(composer, rowModifier)
            val rowConstructor = C0.i_2.b
            impl.V()
            if (impl.O) {
                impl.l(rowConstructor)
            } else {
                impl.f0()
            }
            val setMeasure = C0.i_2.f
            R.b_2.t(composer, rowMeasure, setMeasure)
            val setLocals = C0.i_2.e
            R.b_2.t(composer, rowLocals, setLocals)
            val setRowKeyHash = C0.i_2.g
            if (impl.O || impl.H() != rowKey) {
                B.r_2.t(rowKey, impl, rowKey, setRowKeyHash)
            }
            val setModifier = C0.i_2.d
            R.b_2.t(composer, rowMaterialized, setModifier)
            // Online status dot
            x.o_2.a(androidx.compose.foundation.a_2.a(N2.p_2.a(androidx.compose.foundation.layout.c_2.l(modifier, 9f), e_2.a),
                    if (cihaz.optBoolean("cevrimici")) renkler.iyi else renkler.soluk, rectangle), composer, 0)
            x.c_2.c(composer, androidx.compose.foundation.layout.c_2.p(12f))
            // The weight is the constant 1.0, so this check always passes and the message is never
            // raised.
            if (!(1.0f > 0.0)) {
                y.a_2.a("invalid weight; must be greater than zero")
            }
            val weight = LayoutWeightElement(1.0f, true)
            val textColumnMeasure = x.r_2.a(x.j_2.c, start, composer, 0)
            val textColumnKey = impl.P
            val textColumnLocals = impl.m()
            val textColumnModifier = d0.a_2.c(composer, weight)
            impl.V()
            if (impl.O) {
                impl.l(rowConstructor)
            } else {
                impl.f0()
            }
            R.b_2.t(composer, textColumnMeasure, setMeasure)
            R.b_2.t(composer, textColumnLocals, setLocals)
            if (impl.O || impl.H() != textColumnKey) {
                B.r_2.t(textColumnKey, impl, textColumnKey, setRowKeyHash)
            }
            R.b_2.t(composer, textColumnModifier, setModifier)
            // "ad" is shown as the title, and "seri" is shown below it in the soluk colour.
            val ad = ApiKt.`str$default`(cihaz, "ad", null, 2, null)
            val titleStyle = (impl.k(typography) as H4).j
            g4_2.b(ad, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 0, 0, 65534)
            val seri = ApiKt.`str$default`(cihaz, "seri", null, 2, null)
            g4_2.b(seri, null, renkler.soluk, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    (impl.k(typography) as H4).l, composer, 0, 0, 65530)
            impl.p(true)
            impl.S(-1193111893)
            // The check icon is drawn only for the selected device.
            if (secili) {
                x1_2.a(f3_2.b(), null, null, renkler.vurgu, composer, 48, 4)
            }
            impl.p(false)
            impl.p(true)
        }
        impl.p(false)
        impl.S(-1633490746)
        val changedUyg = impl.i(uyg)
        var onAdd = impl.H()
        // The add handler depends only on uyg, so it is reused while uyg stays the same.
        if (changedUyg || onAdd === empty) {
            onAdd = { startPairingStep(penceresi, uyg) }
            impl.c0(onAdd)
        }
        val addClick = onAdd as () -> Unit
        impl.p(false)
        TemaKt.AnaDugme("Yeni cihaz ekle", null, false, null, addClick, composer, 6, 14)
        impl.p(true)
    }
}
