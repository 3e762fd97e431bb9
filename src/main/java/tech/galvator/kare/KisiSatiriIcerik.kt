/*
 * Gives a friend row two buttons that only write the row's JSONObject into caller-owned state
 * holders, leaving any follow-up to whatever reads gonderilecek and menu.
 */
package tech.galvator.kare

import androidx.compose.material3.IconButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import org.json.JSONObject

/** Bir arkadaş satırının düğmeleri: kişiyi gönderilecek olarak seçen düğme ve
 * kişiyi menü hedefi yapan simge düğmesi. */
internal class KisiSatiriIcerik(
    private val a: JSONObject,
    private val gonderilecek: MutableState<JSONObject?>,
    private val r: Renkler,
    private val menu: MutableState<JSONObject?>,
) {
    @Composable
    operator fun invoke() {
        // Keyed only on a, so the lambda is rebuilt when the row shows a different friend.
        val detay = remember(a) { { gonderilecek.value = a } }
        TextButton(onClick = detay) { GonderButtonContent(r)(this) }
        // Sets this friend as the menu target, the same way the send button sets gonderilecek.
        val menuAksiyon = remember(a) { { menu.value = a } }
        IconButton(onClick = menuAksiyon) { MoreVertIcon(r)() }
    }
}
