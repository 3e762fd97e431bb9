/*
 * Draws the pet card from a JSON snapshot: a header with name and coins, four stat bars, four
 * action buttons and a daily reward button. Nothing is cached, so each recomposition rereads
 * jsonObject. Every click funnels into sendAction, which wraps a single action name in a request
 * map.
 */
package tech.galvator.kare

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import org.json.JSONObject

/**
 * Renders the pet's status from jsonObject; every button sends an "islem" request through tamaIslem.
 */
internal class TamaDurumKarti(
    private val jsonObject: JSONObject,
    private val controller: Uyg,
    private val renkler: Renkler,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // When str returns an empty string for "ad", the title falls back to "Robotum".
            val ad = str(jsonObject, "ad").ifEmpty { "Robotum" }
            Text(text = ad, modifier = Modifier.weight(1.0f), style = MaterialTheme.typography.titleLarge)
            // A missing "para" key shows 50 coins rather than 0.
            Text(text = "🪙 ${jsonObject.optInt("para", 50)}", fontWeight = FontWeight.Bold)
        }
        // Label shown to the user, key read from the JSON
        listOf("Tok" to "tok", "Mutlu" to "mutlu", "Temiz" to "temiz", "Enerji" to "enerji").chunked(2).forEach { cile ->
            Row(horizontalArrangement = Arrangement.spacedBy(14.dp)) {
                cile.forEach { part: Pair<String, String> ->
                    val (etiket, anahtar) = part
                    // An absent stat reads as 0.0 and draws an empty bar.
                    val deger = jsonObject.optDouble(anahtar, 0.0).toFloat()
                    Column(Modifier.weight(1.0f)) {
                        Text(
                            text = "$etiket · ${deger.toInt()}",
                            color = renkler.soluk,
                            style = MaterialTheme.typography.bodySmall
                        )
                        LinearProgressIndicator(
                            progress = { (deger / 100.0f) },
                            modifier = Modifier.fillMaxWidth().height(8.dp).clip(RoundedCornerShape(4.dp)),
                            color = if (deger < 30.0f) renkler.kotu else renkler.iyi,
                            trackColor = renkler.yuzey2
                        )
                    }
                }
            }
        }
        // The label for "uyut" flips on "uyuyor", yet the request sent is "uyut" in both cases.
        // chunked(2) lays the four buttons out as two rows of two.
        listOf("besle" to "Besle", "temizle" to "Yıka", "oyna" to "Oyna", "uyut" to if (jsonObject.optBoolean("uyuyor")) "Uyandır" else "Uyut").chunked(
            2
        ).forEach { pair ->
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                pair.forEach { (islem, etiket) ->
                    IkinciDugme(
                        metin = etiket,
                        modifier = Modifier.weight(1.0f),
                        onClick = { performAction(islem, controller) }
                    )
                }
            }
        }
        // optInt yields 0 when "seri" is absent, so the suffix appears only for a positive streak;
        // for example, 3 gives " (seri: 3 gün)".
        val seri = jsonObject.optInt("seri")
        AnaDugme(
            text = "Günlük ödülü al${if (seri > 0) " (seri: $seri gün)" else ""}",
            onClick = { claimReward(controller) }
        )
    }

    companion object {
        private fun claimReward(controller: Uyg) {
            sendAction(controller, "odul")
        }

        private fun performAction(action: String, controller: Uyg) {
            sendAction(controller, action)
        }

        private fun sendAction(controller: Uyg, action: String) {
            tamaIslem(controller, jo("islem" to action))
        }
    }
}
