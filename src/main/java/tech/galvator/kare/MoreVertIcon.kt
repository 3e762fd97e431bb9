/*
 * Draws the Material MoreVert icon tinted with r.soluk, passing "Diğer" as its content description
 * for accessibility services.
 */
package tech.galvator.kare

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal class MoreVertIcon(
    private val r: Renkler
) {
    @Composable
    operator fun invoke() {
        Icon(
            Icons.Default.MoreVert,
            "Diğer",
            tint = r.soluk
        )
    }
}
