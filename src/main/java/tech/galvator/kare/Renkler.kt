package tech.galvator.kare

import androidx.compose.ui.graphics.Color

// Uygulamanın tema renkleri.
data class Renkler(
    val zemin: Color,
    val yuzey: Color,
    val yuzey2: Color,
    val cizgi: Color,
    val yazi: Color,
    val soluk: Color,
    val vurgu: Color = Color(0xFFF07A42),
    val vurguAcik: Color,
    val iyi: Color = Color(0xFF5CC187),
    val kotu: Color = Color(0xFFE2685B),
    val koyu: Boolean = false,
)
