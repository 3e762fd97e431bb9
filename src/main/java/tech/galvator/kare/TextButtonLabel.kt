package tech.galvator.kare

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

class TextButtonLabel(private val ad: String, private val renkler: Renkler) {
    @Composable operator fun invoke() {
        // Skip when the inputs are unchanged and the composer allows skipping
        // The label uses renkler.soluk and a size of 13 sp.
        Text(ad, color = renkler.soluk, fontSize = 13.sp)
    }
}
