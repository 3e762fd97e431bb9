package tech.galvator.kare

import androidx.compose.runtime.Composable
import org.json.JSONObject
import R.b0_2
import x.t_2

/** Ayar sekmesindeki müzik ayarları kartı. */
class SesKart(private val json: JSONObject, private val uyg: Uyg,
    private val uzantiKod: b0_2<String>) {
    /**
     * All rows read the same json, so each switch shows the value held when the card was composed.
     */
    @Composable operator fun t_2.invoke() {
        Satir("Şarkı çalınca ekrana gelsin") { MuzikOtomatikAnahtar(json, uyg)() }
        Satir("Bulanık kapak arka planı") { MuzikStilAnahtar(json, uyg)() }
        Satir("Karaoke", "Senkron sözler") { KaraokeAnahtar(json, uyg)() }
        Satir("Chrome uzantısı", "Bilgisayarda çalan şarkı ekrana gelir") {
            UzantiKodButon(uyg, uzantiKod)()
        }
    }
}
