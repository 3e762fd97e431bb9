/*
 * Draws a vector icon without a content description for accessibility services.
 */
package tech.galvator.kare

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

@Composable
fun AnaIcon(ikon: ImageVector) {
    Icon(ikon, null)
}
