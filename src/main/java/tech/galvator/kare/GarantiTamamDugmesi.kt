/*
 * Shows a full-width "Tamam" button that calls the supplied kapat. The click lambda is remembered
 * keyed on kapat, so passing a new callback replaces it.
 */
package tech.galvator.kare

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

// Confirm button of the warranty dialog.
internal class GarantiTamamDugmesi(private val kapat: () -> Unit) {
    companion object {
        private fun runDismiss(kapat: () -> Unit) {
            kapat()
        }
    }

    @Composable
    operator fun invoke() {
        val click = remember(kapat) {
            { runDismiss(kapat) }
        }
        AnaDugme("Tamam", Modifier.fillMaxWidth(), onClick = click)
    }
}
