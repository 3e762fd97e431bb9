/*
 * Shows the code k in large accent-coloured text below an instruction line, then a button that
 * opens "/eklenti" through u.disariAc. The button's label comes from AyarSekmesiUzantiText, called
 * through with() inside the button.
 */
package tech.galvator.kare

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class AyarSekmesiUzantiContent(
    private val r: Renkler,
    private val k: String,
    private val u: Uyg,
) {
    @Composable
    public fun Content() {
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Soluk(metin = "Bilgisayarda GALVATOR Vitrin uzantısının simgesine tıkla ve bu kodu yaz. Kod 10 dakika geçerli.")
            // k is shown exactly as given, centred across the full width, with wide letter spacing
            // between its characters.
            Text(
                text = k,
                modifier = Modifier.fillMaxWidth(),
                color = r.vurgu,
                fontSize = 40.sp,
                fontFamily = anton,
                letterSpacing = 6.sp,
                textAlign = TextAlign.Center
            )
            // The button's content is row scope, which with() needs so the label's RowScope
            // extension can be called.
            TextButton(onClick = { u.disariAc("/eklenti") }) {
                with(AyarSekmesiUzantiText(r = r)) { Content() }
            }
        }
    }
}
