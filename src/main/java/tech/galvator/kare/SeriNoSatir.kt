/*
 * Displays the serial number string from the seri key in small body text, tinted with the faded
 * colour from Renkler.
 */
package tech.galvator.kare

import androidx.compose.runtime.Composable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import org.json.JSONObject

/** Cihazın seri numarasını soluk renkle yazar. */
class SeriNoSatir(private val json: JSONObject, private val renkler: Renkler) {
    @Composable operator fun invoke() {
        Text(json.str("seri"), color = renkler.soluk, style = MaterialTheme.typography.bodySmall)
    }
}
