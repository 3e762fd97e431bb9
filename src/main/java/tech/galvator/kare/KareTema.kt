package tech.galvator.kare

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

/**
 * Content inside inherits r.yazi unless it sets its own color.
 */
@Composable
fun KareTema(r: Renkler, icerik: @Composable () -> Unit) {
    // Zemin ve yazi renkleri Renkler'den gelir.
    Surface(color = r.zemin, contentColor = r.yazi, content = icerik)
}
