package tech.galvator.kare

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class TamaSayfa2(
    private val controller: Uyg,
) {
    @Composable
    operator fun invoke(t: Triple<String, String, Int>, modifier: Modifier) {
        val (str, str2, i) = t
        // The triple holds the product key, its label and its coin price. A tap sends the key with
        // "al".
        Karo(str2, null, modifier, "🪙 $i") { `invoke$purchase`(str, controller) }
    }

    companion object {
        private fun `invoke$purchase`(product: String, controller: Uyg) {
            is_(controller, jo("islem" to "al", "urun" to product))
        }
    }
}
