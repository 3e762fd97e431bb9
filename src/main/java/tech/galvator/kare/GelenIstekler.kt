/*
 * Emits one KisiSatiri row per object in gelen, in list order, each with its own
 * GelenIstekDugmeleri in the trailing slot; an empty list emits no rows.
 */
package tech.galvator.kare

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import org.json.JSONObject

internal class GelenIstekler(
    private val gelen: List<JSONObject>,
    private val u: Uyg,
    private val yenile: suspend () -> Unit,
    private val r: Renkler
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        gelen.forEach { a ->
            KisiSatiri(
                a,
                trailing = { GelenIstekDugmeleri(u, yenile, a, r)() }
            )
        }
    }
}
