/*
 * Shows a search field bound to one text state and, beneath it, a scrollable list built from a
 * second state that holds result objects. Typing only updates the search state; this class never
 * writes the result state. Choosing a row through basilir saves that row's object under the
 * "konum" key with u.ayarla and a confirmation message, then calls kapat. The list is rebuilt from
 * the result state on each recomposition.
 */
package tech.galvator.kare

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.json.JSONObject

/**
 * Konum penceresinin içeriği: arama alanı ve seçilebilir sonuç listesi.
 */
internal class KonumPencereIcerik(
    private val aramaDurumu: MutableState<String>,
    private val sonucDurumu: MutableState<List<JSONObject>>,
    private val u: Uyg,
    private val kapat: () -> Unit,
    private val r: Renkler
) {

    companion object {
        fun onLocationTextChanged(q: MutableState<String>, it: String) {
            q.value = it
        }

        fun saveLocation(u: Uyg, o: JSONObject, kapat: () -> Unit) {
            // The whole chosen object becomes the single "konum" entry. ayarla is called before
            // kapat, so the save is issued before the window closes.
            val settings = jo("konum" to o)
            u.ayarla(settings, "Konum kaydedildi")
            kapat()
        }
    }

    @Composable
    operator fun invoke() {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            val q = aramaDurumu.value

            // Each keystroke replaces the search state as typed, with no length cap or trimming.
            Alan(
                q,
                { onLocationTextChanged(aramaDurumu, it) },
                "Şehir ya da ilçe yaz"
            )

            // The list grows with its rows up to 320 dp and then scrolls vertically. An empty
            // result list shows no rows.
            Column(
                modifier = Modifier.heightIn(max = 320.dp).verticalScroll(rememberScrollState())
            ) {
                // Each row captures its own object o, so choosing a row saves that row's object
                // and no other.
                for (o in sonucDurumu.value) {
                    // basilir is chained before padding, so the 10 dp vertical padding lies within
                    // the area it covers.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .basilir { saveLocation(u, o, kapat) }
                            .padding(vertical = 10.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Column {
                            // Each row shows the object's "ad" text above its "bolge" text, which
                            // is drawn in the faded colour.
                            Text(
                                text = o.str("ad"),
                                style = MaterialTheme.typography.bodyLarge
                            )
                            Text(
                                text = o.str("bolge"),
                                color = r.soluk,
                                style = MaterialTheme.typography.bodySmall
                            )
                        }
                    }
                }
            }
        }
    }
}
