/*
 * Builds the pairing step: a header, instructions, a code field, a consent box and a submit
 * button. Each edit of the field passes through storePairingCode, which normalises the text into
 * the shared kod state. The button is enabled only when u.googleGerek and u.mesgul are both false
 * and the code has exactly 6 characters. Consent is checked when the button is tapped: without
 * u.kvkk, submitPairing shows a message through bildir; with it, submitPairing launches u.esle in
 * u.kapsam.
 */
package tech.galvator.kare

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch
import java.util.Locale

// Pairing card content: code entry, consent box and the pairing button.
internal class EslemeKarti(private val u: Uyg, private val kod: MutableState<String>) {
    companion object {
        // Keeps only letters and digits of the upper-cased input, at most 6 characters.
        private fun storePairingCode(kod: MutableState<String>, s: String) {
            // Example: "k7-p2 qx9" becomes "K7-P2 QX9", then "K7P2QX9", then "K7P2QX". The limit
            // applies to characters that are kept. Locale.ROOT keeps the upper-casing independent
            // of the device language.
            val upperCase = s.uppercase(Locale.ROOT)
            val builder = StringBuilder()
            for (ch in upperCase) {
                if (Character.isLetterOrDigit(ch)) {
                    builder.append(ch)
                }
            }
            kod.value = builder.toString().take(6)
        }

        /**
         * The launch returns at once. kod.value is read inside the coroutine, so the call sends
         * the value current when the coroutine runs.
         */
        private fun submitPairing(kod: MutableState<String>, u: Uyg) {
            if (!u.kvkk) {
                u.bildir("Garantinin başlaması için onay kutusunu işaretle")
            } else {
                u.kapsam.launch { u.esle(kod.value) }
            }
        }
    }

    @Composable
    operator fun invoke(scope: ColumnScope) {
        // The "2. " prefix appears only while u.googleGerek is true.
        val baslik = (if (u.googleGerek) "2. " else "") + "Cihazı eşleştir"
        Text(baslik, style = MaterialTheme.typography.titleMedium)
        Soluk("Cihaz ekranındaki QR'ı telefon kamerasıyla okut ya da ekrandaki 6 haneli kodu yaz.")
        val kodDegeri = kod.value
        // While u.googleGerek is true, the field is disabled and the consent box is hidden.
        val enabled = !u.googleGerek
        val keyboard = KeyboardOptions(capitalization = KeyboardCapitalization.Characters)
        val style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.SemiBold, letterSpacing = 6.sp, textAlign = TextAlign.Center)
        val onValueChange = remember(kod) {
            { value: String -> storePairingCode(kod, value) }
        }
        Alan(kodDegeri, onValueChange, "Eşleştirme kodu", ipucu = "K7P2QX", keyboardOptions = keyboard, style = style, enabled = enabled)
        if (!u.googleGerek) {
            KvkkKutusu(u)
        }
        val dugmeYazisi = if (u.mesgul) "Eşleştiriliyor…" else "Eşleştir ve garantiyi başlat"
        // u.kvkk is not part of this check, so the button can be tapped without consent, and
        // submitPairing then handles it.
        val aktif = !u.googleGerek && !u.mesgul && kod.value.length == 6
        val submitClick = remember(u, kod) {
            { submitPairing(kod, u) }
        }
        AnaDugme(dugmeYazisi, enabled = aktif, onClick = submitClick)
    }
}
