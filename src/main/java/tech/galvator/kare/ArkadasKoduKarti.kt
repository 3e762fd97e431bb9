/*
 * Renders a centered card with the user's own code, read from the "kod" field of b, between a
 * muted heading and a muted note saying a friend types this code to send a request.
 */
package tech.galvator.kare

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import org.json.JSONObject

internal class ArkadasKoduKarti(private val b: JSONObject, private val r: Renkler) {
    @Composable
    operator fun invoke(it: ColumnScope): Unit {
                    Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                        Soluk("Senin kodun")
                        // The code is drawn at 44sp in the anton font and r.vurgu colour, with 6sp
                        // letter spacing so it stands out from the muted lines around it.
                        Text(
                            b.str("kod"), color = r.vurgu, fontSize = 44.sp,
                            fontFamily = anton, letterSpacing = 6.sp,
                        )
                        Soluk("Arkadaşın bu kodu yazarak sana istek gönderir.", textAlign = TextAlign.Center)
                    }
                
    }
}
