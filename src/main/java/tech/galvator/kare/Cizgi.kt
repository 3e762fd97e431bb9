package tech.galvator.kare

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color

/**
 * Bir çizgi: noktaları, rengi ve kalınlığı.
 */
internal class Cizgi(
    val noktalar: List<Offset>,
    val renk: Color,
    val kalinlik: Float,
)
