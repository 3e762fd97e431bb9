/*
 * Shows a dropdown picker whose button shows the label of the current selection. The caller owns
 * the selection: choosing an item only closes the menu and passes its key to sec. Only the
 * open/closed flag is kept inside this function.
 */
package tech.galvator.kare

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
fun Secici(
    baslik: String,
    secenekler: List<Pair<String, String>>,
    secili: String?,
    sec: (String) -> Unit
) {
    var acik by remember { mutableStateOf(false) }
    // If secili matches no option key, the raw value is shown. For example, secili "d7" not in the
    // list makes the button read "d7", and a null secili reads as an empty string.
    val etiket = secenekler.find { it.first == secili }?.second ?: secili.orEmpty()
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        // An empty baslik draws no caption at all.
        if (baslik.isNotEmpty()) Caption(baslik)
        Box(Modifier.fillMaxWidth()) {
            CiplakButon(metin = etiket, onClick = { acik = true })
            DropdownMenu(expanded = acik, onDismissRequest = { acik = false }) {
                secenekler.forEach { (k, ad) ->
                    DropdownMenuItem(
                        text = { Text(ad, fontWeight = if (k == secili) FontWeight.Bold else null) },
                        onClick = { acik = false; sec(k) }
                    )
                }
            }
        }
    }
}
