/*
 * Renders one shop tile from a (product key, label, price) triple and shows the price next to a
 * coin. Tapping the tile sends an "al" request naming the product key through tamaIslem.
 */
package tech.galvator.kare

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class TamaUrunKaro(
    private val controller: Uyg,
) {
    @Composable
    operator fun invoke(t: Triple<String, String, Int>, modifier: Modifier) {
        val (urun, etiket, fiyat) = t
        Karo(etiket, null, modifier, "🪙 $fiyat") { urunAl(urun, controller) }
    }

    companion object {
        private fun urunAl(product: String, controller: Uyg) {
            tamaIslem(controller, jo("islem" to "al", "urun" to product))
        }
    }
}
