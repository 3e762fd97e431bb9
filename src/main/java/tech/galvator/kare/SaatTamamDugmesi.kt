/*
 * Shows a text button that, on click, formats the picker's current hour and minute as zero-padded
 * text and hands it to the sec callback.
 */
package tech.galvator.kare

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.Composable

/**
 * Saat penceresinin onay düğmesi; seçilen saati "SS:DD" olarak iletir.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class SaatTamamDugmesi(
    private val sec: (String) -> Unit,
    private val t: TimePickerState,
    private val icerik: @Composable RowScope.() -> Unit
) {

    companion object {
        fun formatTime(sec: (String) -> Unit, t: TimePickerState) {
            // The hour and minute are read at click time, so hour 7 and minute 5 give "07:05".
            sec(String.format("%02d:%02d", t.hour, t.minute))
        }
    }

    @Composable
    operator fun invoke() {
        // Wrapping the call in a lambda delays formatting until the click, so the text reflects
        // the picker at that moment rather than at composition.
        val action = { formatTime(sec, t) }
        TextButton(
            onClick = action,
            content = icerik
        )
    }
}
