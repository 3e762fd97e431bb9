/*
 * Shows Kabul and Sil text buttons for one incoming request object; each builds its path from the
 * object's "id" field and hands a POST or DELETE call to u.dene, with yenile as the follow-up.
 */
package tech.galvator.kare

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import org.json.JSONObject

internal class GelenIstekDugmeleri(
    private val u: Uyg,
    private val yenile: suspend () -> Unit,
    private val a: JSONObject,
    private val r: Renkler
) {
    @Composable
    operator fun invoke() {
        TextButton({ acceptFriend(u, yenile, a) }) {
            KabulButton(r)
        }
        TextButton({ deleteFriend(u, yenile, a) }) {
            SilButton(r)
        }
    }
    @Composable
    private fun KabulButton(r: Renkler) {
        Text(
            "Kabul",
            color = r.vurgu,
            fontWeight = FontWeight.Bold
        )
    }
    @Composable
    private fun SilButton(r: Renkler) {
        Text(
            "Sil",
            color = r.soluk
        )
    }
    /**
     * Sends a POST to the accept path, so an id of "7" gives /api/arkadas/7/kabul.
     */
    private fun acceptFriend(u: Uyg, yenile: suspend () -> Unit, a: JSONObject) {
        u.dene("Artık arkadaşsınız", yenile) {
            Api.istek("/api/arkadas/${a.str("id")}/kabul", "POST")
        }
    }
    private fun deleteFriend(u: Uyg, yenile: suspend () -> Unit, a: JSONObject) {
        // Unlike acceptFriend, no message argument is passed here, only the named sonra follow-up.
        u.dene(sonra = yenile) {
            Api.istek("/api/arkadas/${a.str("id")}", "DELETE")
        }
    }
}
