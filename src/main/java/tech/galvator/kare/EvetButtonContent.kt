/*
 * Draws the bold "Evet" label in the kotu color, used as ConfirmButton's content.
 */
package tech.galvator.kare

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

@Composable
internal fun RowScope.EvetButtonContent(r: Renkler) {
    Text("Evet", color = r.kotu, fontWeight = FontWeight.Bold)
}
