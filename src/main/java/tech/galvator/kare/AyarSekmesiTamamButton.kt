/*
 * Draws the bold "Tamam" label in r's accent colour, for use inside a button's row content.
 */
package tech.galvator.kare

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

class AyarSekmesiTamamButton(
    private val r: Renkler,
) {
    /**
     * As a RowScope extension, it must be called from row content, such as through with().
     */
    @Composable
    public fun RowScope.Content() {
        Text(text = "Tamam", color = r.vurgu, fontWeight = FontWeight.Bold)
    }
}
