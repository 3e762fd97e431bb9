package tech.galvator.kare

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType

@Composable
fun RowScope.SuSayfaHedefSatir(hedef: MutableState<String>, u: Uyg) {
    Alan(
        value = hedef.value,
        onValueChange = remember(hedef, u) {
            { v: String ->
                // yalnız rakam, en çok 2 hane; 1..30 arasındaysa hedef gönderilir.
                val rakam = StringBuilder()
                // Non-digits are dropped and only the first two digits are kept, so "a1b23"
                // becomes "12".
                for (c in v) if (c.isDigit()) rakam.append(c)
                val k = rakam.toString().take(2)
                hedef.value = k
                val sayi = k.toIntOrNull()
                // The field always shows the filtered text. Empty input, 0, and 31..99 are not
                // sent.
                if (sayi != null && sayi in 1..30) {
                    suIslem(u, jo("hedef" to sayi))
                }
            }
        },
        label = "Bardak",
        modifier = Modifier.fillMaxWidth(0.40F),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
    )
}
