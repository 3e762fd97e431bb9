/*
 * Renders a code field and a send button that share the kod state; the button is enabled only at
 * exactly five digits, and the follow-up passed to u.dene clears kod and then calls yenile.
 */
package tech.galvator.kare

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.KeyboardType

internal class ArkadasEkleKarti(
    private val u: Uyg,
    private val yenile: suspend () -> Unit,
    private val kod: MutableState<String>
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // 5 haneli kod
        Alan(
            kod.value,
            { kod.value = it.filter(Char::isDigit).take(5) },
            "5 haneli kod",
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
        )
        AnaDugme("İstek gönder", enabled = kod.value.length == 5, onClick = {
            u.dene("İstek gönderildi", { kod.value = ""; yenile() }) {
                Api.istek("/api/arkadas", "POST", jo("kod" to kod.value))
            }
        })
    }
}
