/*
 * Renders the music settings rows: show on song play, blurred cover background, karaoke, and the
 * Chrome extension code button.
 */
package tech.galvator.kare

import androidx.compose.runtime.Composable
import org.json.JSONObject
import androidx.compose.runtime.MutableState

/** Ayar sekmesindeki müzik ayarları kartı. */
class SesKart(private val json: JSONObject, private val uyg: Uyg,
    private val uzantiKod: MutableState<String?>) {
    @Composable operator fun invoke() {
        Satir("Şarkı çalınca ekrana gelsin") { MuzikOtomatikAnahtar(json, uyg)() }
        Satir("Bulanık kapak arka planı") { MuzikStilAnahtar(json, uyg)() }
        Satir("Karaoke", "Senkron sözler") { KaraokeAnahtar(json, uyg)() }
        Satir("Chrome uzantısı", "Bilgisayarda çalan şarkı ekrana gelir") {
            // uzantiKod is passed through unchanged, so the code fetched by the button lands in
            // state owned by whoever created this card.
            UzantiKodButon(uyg, uzantiKod)()
        }
    }
}
