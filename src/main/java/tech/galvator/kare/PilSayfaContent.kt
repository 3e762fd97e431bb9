/*
 * Shows and edits a starting battery percentage held in the shared bas state. The slider writes
 * snapped values into that state, and the large readout recolours from it. Kaydet posts the value
 * to the current device's endpoint through u.dene and refreshes the device afterwards. The other
 * button asks u to show the battery screen with a payload that carries only its type.
 */
package tech.galvator.kare

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Battery page card content: the starting percentage in large type, a slider that snaps to
 *    multiples of 5, and two actions: save the starting value for the device, or show the
 *    battery screen. */
class PilSayfaContent(
    private val colors: Renkler,
    private val bas: MutableFloatState,
    private val u: Uyg,
) {

    @Composable
    operator fun invoke(kart: ColumnScope) {
        Soluk("G\u00fcne ka\u00e7 enerjiyle ba\u015flad\u0131n? Pil 08.00'den 23.00'e kadar yava\u015f yava\u015f azal\u0131r; yeni g\u00fcnde yeniden dolar.")
        // Below 30 the readout uses colors.kotu: 25 is drawn as kotu, 30 as iyi.
        androidx.compose.material3.Text(
            "%${bas.floatValue.toInt()}", Modifier.fillMaxWidth(),
            color = if (bas.floatValue < 30f) colors.kotu else colors.iyi,
            fontSize = 48.sp, fontFamily = anton, textAlign = TextAlign.Center,
        )
        Slider(
            bas.floatValue,
            { bas.floatValue = (it / 5).toInt() * 5f },
            valueRange = 0f..100f, steps = 0,
            colors = SliderDefaults.colors(
                thumbColor = colors.vurgu, activeTrackColor = colors.vurgu
            ),
        )
        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            AnaDugme("Kaydet", Modifier.weight(1f)) {
                // u.dene runs the request with "Kaydedildi" as its message and receives
                // u.cihazYenile as the sonra action.
                u.dene("Kaydedildi", sonra = { u.cihazYenile() }) {
                    // The body sends bas as a whole number, and the path is built from u.cihazId.
                    Api.istek(
                        "/api/cihaz/${u.cihazId}/sosyalpil", "POST",
                        jo("bas" to bas.floatValue.toInt())
                    )
                }
            }
            IkinciDugme("Ekranda g\u00f6ster", Modifier.weight(1f)) {
                // The percentage is not included here; only the screen type is passed to u.goster.
                u.goster(jo("tur" to "sosyalpil"))
            }
        }
    }
}
