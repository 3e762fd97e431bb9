/*
 * Draws the fixed "Kapat" label in the soluk colour taken from r, for use inside a button row.
 */
package tech.galvator.kare

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Konum penceresindeki "Kapat" düğmesinin yazısı.
 */
internal class KonumKapatYazisi(
    private val r: Renkler
) {

    @Composable
    operator fun invoke(scope: RowScope) {
        Text("Kapat", color = r.soluk)
    }
}
