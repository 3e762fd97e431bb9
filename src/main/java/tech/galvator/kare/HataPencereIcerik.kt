/*
 * Shows a multi-line input field bound to a shared text state, with a faded note below it, stacked
 * with 8 dp spacing. Each edit passes through onTextChanged, which writes the capped text back
 * into the same state the field reads from.
 */
package tech.galvator.kare

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp

/**
 * Hata penceresinin içeriği: açıklama alanı ve altındaki bilgi notu.
 */
internal class HataPencereIcerik(
    private val metinDurumu: MutableState<String>
) {

    companion object {
        // Metin en fazla 4000 karakterde tutulur.
        fun onTextChanged(metin: MutableState<String>, it: String) {
            // take keeps the first 4000 characters, so pasting 4500 characters stores only 4000.
            // Shorter input is stored unchanged.
            metin.value = it.take(4000)
        }
    }

    @Composable
    operator fun invoke() {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Reading the state value here means the column recomposes whenever the text changes.
            val currentValue = metinDurumu.value
            Alan(
                currentValue,
                { onTextChanged(metinDurumu, it) },
                "Ne oldu?",
                tekSatir = false,
                ipucu = "Ne yaptın, ne bekliyordun, ne oldu?"
            )
            Soluk("Cihazın seri numarası, yazılım sürümü ve bağlantı durumu da eklenir.")
        }
    }
}
