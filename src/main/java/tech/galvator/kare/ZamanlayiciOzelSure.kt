/*
 * Shows a form for a timer of custom length: a minutes field, an optional name field and a start
 * button. Both fields write into the two states passed in, and the button reads them back to call
 * baslat.
 */
package tech.galvator.kare

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.KeyboardType

internal class ZamanlayiciOzelSure(
    private val u: Uyg,
    private val dakikaDurumu: MutableState<String>,
    private val adDurumu: MutableState<String>
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        val ozelDeger = dakikaDurumu.value
        // Each edit drops every non-digit and keeps four characters at most, so typing or pasting
        // "12a345" stores "1234".
        Alan(
            value = ozelDeger,
            onValueChange = { raw ->
                val sadece = raw.filter { it.isDigit() }
                dakikaDurumu.value = sadece.take(4)
            },
            label = "Özel süre (dakika)",
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        )
        val adDeger = adDurumu.value
        // The name is cut to its first 30 characters on every edit.
        Alan(
            value = adDeger,
            onValueChange = { adDurumu.value = it.take(30) },
            label = "Ad (isteğe bağlı)",
            ipucu = "Örnek: Ders",
        )
        // The minutes are clamped to 1..1440, so "0" starts a 1-minute timer and "9999" a
        // 1440-minute one.
        AnaDugme(
            text = "Başlat",
            onClick = {
                // An empty field is not a number, and the button then does nothing
                val dakika = dakikaDurumu.value.toIntOrNull()?.coerceIn(1, 1440) ?: return@AnaDugme
                baslat(u, adDurumu, dakika, false)
            },
        )
    }
}
