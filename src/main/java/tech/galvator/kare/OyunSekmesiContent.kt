/*
 * Draws the game tab: one tile per game listed under "oyunlar" on u.sec, a rival picker and a
 * directional remote control. A tile posts {"oyun", "rakip"} to this device's game endpoint
 * through u.dene. Each remote button posts {"girdi"} to the same endpoint through gonder. The
 * rival is held in the caller-owned rakip state: Secici writes a friend's device id into it, and
 * oyunAc reads it when a tile is tapped. A game picked before any rival is chosen goes out with
 * whatever rakip already holds.
 */
package tech.galvator.kare

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.json.JSONObject

@Composable
internal fun OyunSekmesi(
    u: Uyg,
    skorlar: JSONObject,
    rakip: MutableState<String>,
    arkadaslar: List<JSONObject>,
    titret: HapticFeedback,
    r: Renkler
) {
    Sayfa {
        // Each remote input first fires a long-press haptic, then launches the POST in u.kapsam.
        // The click handler therefore returns without waiting for the request.
        fun gonder(girdi: String) {
            titret.performHapticFeedback(HapticFeedbackType.LongPress)
            launchSessiz(u.kapsam) { Api.istek("/api/cihaz/${u.cihazId}/oyun", "POST", jo("girdi" to girdi)) }
        }
        Soluk("Cihazın tuşuyla ya da aşağıdaki kumandayla oynanır. Tuşa iki kez hızlıca basınca Kule açılır.")
        Bolum("Oyunlar")
        // If u.sec is null or has no "oyunlar" object, orEmpty gives an empty list and the grid
        // draws no tiles.
        val oyunlar = u.sec?.obj("oyunlar")?.ciftler().orEmpty()
        // A tile starts its game on this device against the chosen rival ("" for none).
        fun oyunAc(oyun: String) = u.dene { Api.istek("/api/cihaz/${u.cihazId}/oyun", "POST", jo("oyun" to oyun, "rakip" to rakip.value)) }
        // Each pair is destructured into its key k and its display label. The key is used both to
        // start the game and to look up its score.
        Izgara(oyunlar) { (k, etiket), m ->
            Kart(m.clickable { oyunAc(k) }) {
                Text(etiket)
                // A game with no entry in skorlar shows a high score of 0.
                Soluk("En yüksek: ${skorlar.optInt(k, 0)}")
            }
        }
        Bolum("Arkadaşınla karşılıklı")
        Kart {
            // Friends without "cihaz_id" are left out. The label falls back from "ad"
            // to the id itself. rakip stores the device id, not the label.
            Secici(
                baslik = "Rakip Year",
                secenekler = arkadaslar.mapNotNull { a -> a.str("cihaz_id").ifEmpty { null }?.let { c -> c to a.str("ad").ifEmpty { c } } },
                secili = rakip.value
            ) { rakip.value = it }
            Soluk("Oyun cihazda karşı karşıya oynanır; sonuç sadece skor tablosuna yansır.")
        }
        Bolum("Kumanda")
        // The layout is up on top, then left, BAS and right in one row, then down. Apart from BAS,
        // every button sends its input through gonder's haptic-and-POST path.
        Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(10.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            KumandaTus(Icons.Filled.KeyboardArrowUp) { gonder("yukari") }
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
                KumandaTus(Icons.AutoMirrored.Filled.ArrowBack) { gonder("sol") }
                // "bas" dokunulduğu anda gönderilir, bırakılması beklenmez.
                Box(Modifier.size(96.dp).clip(CircleShape).background(r.vurgu).pointerInput(Unit) { detectTapGestures(onPress = { gonder("bas") }) }, contentAlignment = Alignment.Center) { Text("BAS", color = Color.White, fontSize = 24.sp, fontFamily = anton) }
                KumandaTus(Icons.AutoMirrored.Filled.ArrowForward) { gonder("sag") }
            }
            KumandaTus(Icons.Filled.KeyboardArrowDown) { gonder("asagi") }
        }
    }
}
