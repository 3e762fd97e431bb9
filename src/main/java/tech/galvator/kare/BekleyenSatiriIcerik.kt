/*
 * Builds one pending request's withdraw button: a click runs the friendship delete through u.dene,
 * with yenile as its sonra argument.
 */
package tech.galvator.kare

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import org.json.JSONObject

/** Bir bekleyen isteğin içeriği: yalnızca "Geri çek" düğmesi. */
internal class BekleyenSatiriIcerik(
    private val u: Uyg,
    private val yenile: suspend () -> Unit,
    private val a: JSONObject,
    private val r: Renkler,
) {
    @Composable
    operator fun invoke() {
        // Keyed on u, yenile and a, so each row's handler targets its own request id.
        val aksiyon = remember(u, yenile, a) { { u.dene(sonra = yenile) { ArkadasSilIslemi(a)() } } }
        TextButton(onClick = aksiyon) { GeriCekButonu(r)() }
    }
}
