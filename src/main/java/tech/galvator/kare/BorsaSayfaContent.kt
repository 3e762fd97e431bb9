package tech.galvator.kare

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp

/**
 * Lays out the stock-code hint, an upper-cased text field, and a row with a save button and a show
 * button.
 */
internal class BorsaSayfaContent(
    private val metinDurumu: MutableState<String>,
    private val state: Uyg,
) {

    @Composable
    operator fun invoke(t: ColumnScope) {
        var metin by metinDurumu
        Soluk(
            "BIST hisse kodlarını virgülle yaz (örnek: THYAO, ASELS). Endeks için XU100.",
        )
        Alan(
            metin,
            // Remembered callback, created only once
            // Every edit is stored upper-cased, so "thyao" is saved as "THYAO".
            { deger: String -> metin = deger.uppercase() },
            "Hisseler",
            keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Characters),
        )

        // Row with the two buttons
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            // Both buttons share the row width equally
            // The handler is rebuilt whenever state changes, so it never calls a stale Uyg.
            AnaDugme("Kaydet", Modifier.weight(1f)) {
                // Splits on any run of commas or whitespace, e.g. " THYAO,  ASELS " gives ["THYAO",
                // "ASELS"]. Blank pieces are dropped, so empty text saves an empty array.
                state.ayarla(
                    jo(
                        "borsa" to jsonDizi(
                            metin.split(Regex("[,\\s]+")).filter { it.isNotBlank() },
                        ),
                    ),
                )
            }
            // Asks for the borsa view without sending the codes; the saved list is what gets
            // shown.
            IkinciDugme("Ekranda göster", Modifier.weight(1f)) { state.goster(jo("tur" to "borsa")) }
        }
    }
}
