package tech.galvator.kare

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.KeyboardType

internal class ZamanlayiciSayfa4(
    private val u: Uyg,
    private val ozelDelegate: MutableState<String>,
    private val adDelegate: MutableState<String>
) {
    @Composable
    fun invoke(scope: x.t_2) {
        val ozelDeger = ozelDelegate.value
        // Only digits are stored, at most four, so the typed value never exceeds 9999.
        Alan(
            value = ozelDeger,
            onValueChange = { raw ->
                val sadece = raw.filter { it.isDigit() }
                ozelDelegate.value = sadece.take(4)
            },
            label = "Özel süre (dakika)",
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        )
        val adDeger = adDelegate.value
        // The name is cut to 30 characters on every edit.
        Alan(
            value = adDeger,
            onValueChange = { adDelegate.value = it.take(30) },
            label = "Ad (isteğe bağlı)",
            ipucu = "Örnek: Ders",
        )
        // Parsed minutes are clamped, so "0" becomes 1 and 9999 becomes 1440.
        AnaDugme(
            text = "Başlat",
            onClick = {
                // Falls back to 20 minutes when the input is not a number
                val dakika = ozelDelegate.value.toIntOrNull()?.coerceIn(1, 1440) ?: 20
                baslat(u, adDelegate, dakika, false)
            },
        )
    }
}
