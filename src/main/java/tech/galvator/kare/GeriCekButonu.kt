/*
 * Draws the fixed withdraw label in r's soluk colour.
 */
package tech.galvator.kare

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** "Geri çek" düğmesinin içeriği. */
internal class GeriCekButonu(private val r: Renkler) {
    @Composable
    operator fun invoke() {
        Text("Geri çek", color = r.soluk)
    }
}
