/*
 * Draws the muted "Vazgeç" label used inside DismissButton.
 */
package tech.galvator.kare

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.VazgecButtonContent(r: Renkler) {
    Text("Vazgeç", color = r.soluk)
}
