package tech.galvator.kare

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import org.json.JSONObject

/** "Arkadaşlar" kartının içeriği: liste boşsa bir not, değilse her arkadaş
 * için bir [KisiSatiri]. */
internal class ArkadasListesi(
    private val ark: List<JSONObject>,
    private val gonderilecek: MutableState<JSONObject?>,
    private val r: Renkler,
    private val menu: MutableState<JSONObject?>,
) {
    @Composable
    operator fun invoke() {
        // An empty list shows only the note. Otherwise every friend row writes into the same
        // shared send and menu states.
        if (ark.isEmpty()) Soluk("Henüz arkadaşın yok.")
        else ark.forEach { kisi ->
            KisiSatiri(kisi) { KisiSatiriIcerik(kisi, gonderilecek, r, menu)() }
        }
    }
}
