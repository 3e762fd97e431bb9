/*
 * Draws accent-coloured text asking where to install the extension, as row content for a button.
 */
package tech.galvator.kare

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class AyarSekmesiUzantiText(
    private val r: Renkler,
) {
    @Composable
    public fun RowScope.Content() {
        Text(text = "Uzantıyı nereden kurarım?", color = r.vurgu)
    }
}
