/*
 * Turns pointer input into strokes on a 480x640 canvas: positions are rescaled from the input
 * area's pixel size, gathered in aktif, and committed as one Cizgi with the current colour and
 * thickness through CizimSayfa_ekle.
 */
package tech.galvator.kare

import R.b0_2
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import app.compose.C_2

internal class CizimSayfaPointerInput1(
    private val aktif: b0.r_2,
    private val renk: b0_2,
    private val kalin: R.Z_2,
    private val gecmis: b0.r_2,
    private val ileri: b0.r_2,
    private val cizgiler: b0_2,
) : PointerInputEventHandler {

    override suspend fun w0.u_2.invoke() {
        val renkDegeri by renk
        val kalinDegeri by kalin
        // Scales a pointer position to the 480x640 drawing canvas
        val tuvaleCevir: (j0.b_2) -> j0.b_2 = { konum ->
            val boyut = (this as w0.E_2).D
            val x = Float.fromBits((konum.a shr 32).toInt()) * 480.0f / (boyut shr 32).toInt()
            val y = Float.fromBits((konum.a and 0xffffffffL).toInt()) * 640.0f / (boyut and 0xffffffffL).toInt()
            j0.b_2((x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL))
        }
        // The callbacks share aktif: the first restarts it with one point, the last appends each
        // point, the second commits it and then clears it, and the third discards it.
        C_2.c(
            this,
            { konum: j0.b_2 ->
                aktif.clear()
                // Example: x=240 on a 960-pixel-wide area gives 240*480/960 = 120.
                aktif.add(tuvaleCevir(konum))
            },
            {
                CizimSayfa_ekle(
                    gecmis,
                    ileri,
                    cizgiler,
                    Cizgi(aktif.f().c, renkDegeri, kalinDegeri),
                )
                aktif.clear()
            },
            { aktif.clear() },
            { degisim: w0.r_2, _: j0.b_2 ->
                aktif.add(tuvaleCevir(j0.b_2(degisim.c)))
            },
        )
    }
}
