/*
 * Shows the "bitis" value in bold, formatted by tarih with false as its second argument. optLong
 * gives 0 when the key is missing.
 */
package tech.galvator.kare

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import org.json.JSONObject

// Warranty end date cell.
internal class GarantiSatirBitis(private val tarih: (Long, Boolean) -> String, private val g: JSONObject) {
    @Composable
    operator fun invoke(scope: RowScope) {
        val text = tarih(g.optLong("bitis"), false)
        Text(text, fontWeight = FontWeight.Bold)
    }
}
