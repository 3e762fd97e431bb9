package tech.galvator.kare

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import org.json.JSONObject

// Device serial number cell.
internal class GarantiSatirSeri(private val g: JSONObject) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // The serial is read with str, the same call used for "seri" in the device list,
        // and is shown in the monospace style.
        val seri = g.str("seri")
        Text(seri, fontWeight = FontWeight.Bold, fontFamily = FontFamily.Monospace)
    }
}
