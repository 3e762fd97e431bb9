/*
 * Turns a single delivered position into a one-point Cizgi, rescaled to the 480x640 canvas and
 * stored through CizimSayfa_ekle with the current colour and thickness.
 */
package tech.galvator.kare

import R.b0_2
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import app.compose.m1_2

internal class CizimSayfaPointerInput2(
    private val renk: b0_2,
    private val kalin: R.Z_2,
    private val gecmis: b0.r_2,
    private val ileri: b0.r_2,
    private val cizgiler: b0_2,
) : PointerInputEventHandler {

    override suspend fun w0.u_2.invoke() {
        val renkDegeri by renk
        val kalinDegeri by kalin
        m1_2
            .c(
                this,
                null,
                { konum: j0.b_2 ->
                    // Single point scaled to the 480x640 drawing canvas
                    val boyut = (this as w0.E_2).D
                    val x = Float.fromBits((konum.a shr 32).toInt()) * 480.0f / (boyut shr 32).toInt()
                    // Width and height are ints in the size's high and low 32 bits, while x and y
                    // are float bits in the position's; for example, y=320 on 1280 pixels gives
                    // 160.
                    val y = Float.fromBits((konum.a and 0xffffffffL).toInt()) * 640.0f / (boyut and 0xffffffffL).toInt()
                    // Masking y keeps its sign-extended bits out of the x half.
                    val nokta = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
                    CizimSayfa_ekle(
                        gecmis,
                        ileri,
                        cizgiler,
                        Cizgi(
                            listOf(j0.b_2(nokta)),
                            renkDegeri,
                            kalinDegeri,
                        ),
                    )
                },
            )
    }
}
