/*
 * Renders a text button whose click reads the device object from u and passes it, together with
 * the close callback and the text state, to hataBildirimiGonder run through u.dene. The button is
 * enabled only while the text state holds non-blank text.
 */
package tech.galvator.kare

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import org.json.JSONObject

/**
 * Hata penceresinin gönderme düğmesi; metin boşken devre dışıdır.
 */
internal class HataGonderDugmesi(
    private val u: Uyg,
    private val kapat: () -> Unit,
    private val metinDurumu: MutableState<String>,
    private val icerik: @Composable RowScope.() -> Unit
) {

    companion object {
        fun createClickAction(
            u: Uyg,
            kapat: () -> Unit,
            metin: MutableState<String>
        ) {
            // The device value is read when the click happens, not when the button is composed.
            val cihaz: JSONObject? = u.cihaz
            u.dene(blok = { hataBildirimiGonder(u, cihaz, kapat, metin) })
        }
    }

    @Composable
    operator fun invoke() {
        val clickAction = { createClickAction(u, kapat, metinDurumu) }
        // Text of only spaces, such as "   ", counts as blank and keeps the button disabled.
        val enabled = !metinDurumu.value.isBlank()
        TextButton(
            onClick = clickAction,
            enabled = enabled,
            content = icerik
        )
    }
}
