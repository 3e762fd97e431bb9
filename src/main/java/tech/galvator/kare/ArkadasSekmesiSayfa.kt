/*
 * Lays out the friends tab as a fixed order of headed cards, passing each card only the lists,
 * shared state holders and refresh callback it needs from the constructor.
 */
package tech.galvator.kare

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import org.json.JSONObject

/** Arkadaşlar sekmesinin gövdesi: kod kartı, arkadaş ekleme, gelen istekler,
 * arkadaşlar, bekleyen istekler ve cihaza gelenler. */
class ArkadasSekmesiSayfa(
    private val gelen: List<JSONObject>,
    private val giden: List<JSONObject>,
    private val b: JSONObject,
    private val r: Renkler,
    private val u: Uyg,
    private val yenile: suspend () -> Unit,
    private val kod: MutableState<String>,
    private val ark: List<JSONObject>,
    private val gonderilecek: MutableState<JSONObject?>,
    private val menu: MutableState<JSONObject?>,
    private val kutu: List<JSONObject>,
) {
    @Composable
    operator fun invoke() {
        // The code card has no heading and gets the Kart lambda's receiver as its argument.
        Kart { ArkadasKoduKarti(b, r)(this) }

        Bolum("Arkadaş ekle")
        Kart { ArkadasEkleKarti(u, yenile, kod)(this) }

        // Incoming and pending sections appear only when their lists are non-empty, while the
        // friends and inbox cards always show and draw their own empty note.
        if (gelen.isNotEmpty()) {
            Bolum("Gelen istekler")
            Kart { GelenIstekler(gelen, u, yenile, r)(this) }
        }

        Bolum("Arkadaşlar")
        // gonderilecek and menu are handed down to every row, so a row's click writes into state
        // the caller owns.
        Kart { ArkadasListesi(ark, gonderilecek, r, menu)() }

        if (giden.isNotEmpty()) {
            Bolum("Bekleyen istekler")
            Kart { BekleyenIstekler(giden, u, yenile, r)() }
        }

        Bolum("Cihazına gelenler")
        Kart { GelenKutusu(kutu, u, yenile)() }
    }
}
