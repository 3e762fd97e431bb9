/*
 * Renders a tab's name in 11sp text limited to one line.
 */
package tech.galvator.kare

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

@Composable
fun AnaTabTitle(s: Sekme) {
    Text(text = s.ad, fontSize = 11.sp, maxLines = 1)
}
