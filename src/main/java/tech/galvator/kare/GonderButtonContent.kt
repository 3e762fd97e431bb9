/*
 * Supplies the bold "Gönder" label, tinted with r.vurgu, as content for a RowScope slot such as a
 * button body.
 */
package tech.galvator.kare

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

internal class GonderButtonContent(
    private val r: Renkler
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        Text(
            "Gönder",
            color = r.vurgu,
            fontWeight = FontWeight.Bold
        )
    }
}
