/*
 * Shows a button with the Tamam label whose only effect is setting uzantiKod to null.
 */
package tech.galvator.kare

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class AyarSekmesiTamamContent(
    private val uzantiKod: MutableState<String?>,
    private val r: Renkler,
) {
    @Composable
    public fun Content() {
        TextButton(onClick = { uzantiKod.value = null }) {
            // with() brings the label's RowScope extension into scope inside the button's content.
            with(AyarSekmesiTamamButton(r = r)) { Content() }
        }
    }
}
