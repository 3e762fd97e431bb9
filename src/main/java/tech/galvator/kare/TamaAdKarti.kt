/*
 * Shows a text field bound to adState and a save button. Edits write straight into the shared
 * state, and saving sends an "islem" "ad" request with whatever value is current at that moment
 * through tamaIslem.
 */
package tech.galvator.kare

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class TamaAdKarti(
    private val controller: Uyg,
    private val adState: MutableState<String>,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Alan(
            value = adState.value,
            onValueChange = { updateName(adState, it) },
            label = "Adı"
        )
        IkinciDugme(
            metin = "Adı kaydet",
            onClick = { saveName(adState, controller) }
        )
    }

    companion object {
        private fun updateName(adState: MutableState<String>, it: String) {
            // Input is cut to its first 16 characters, so pasting 20 characters keeps only the
            // first 16.
            adState.value = it.take(16)
        }

        private fun saveName(adState: MutableState<String>, controller: Uyg) {
            tamaIslem(controller, jo(
                "islem" to "ad",
                "ad" to adState.value
            ))
        }
    }
}
