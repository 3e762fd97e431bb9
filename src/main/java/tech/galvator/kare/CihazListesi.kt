/*
 * Shows each device in uyg.cihazlar as a tappable row and ends with a button for adding a new
 * device. A row whose "id" equals uyg.cihazId gets a different background and a check icon.
 * Tapping a row calls selectDeviceAndClose. The add button calls startPairingStep. Both set the
 * shared penceresi state to false, so the flag owned by whoever shows this content is cleared by
 * either action.
 */
package tech.galvator.kare

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import org.json.JSONObject

// Device sheet content: lists the user's devices and offers pairing a new one.
internal class CihazListesi(private val uyg: Uyg, private val renkler: Renkler, private val penceresi: MutableState<Boolean>) {
    companion object {
        /**
         * Reads "id" from the device, selects it, then sets cihazPenceresi to false so the
         * sheet closes after the choice.
         */
        private fun selectDeviceAndClose(u: Uyg, c: JSONObject, cihazPenceresi: MutableState<Boolean>) {
            val id = c.str("id")
            u.cihazSec(id)
            cihazPenceresi.value = false
        }

        /**
         * Clears the window flag first, then moves uyg.asama to ESLEME. Unlike a row tap, this
         * does not change the selected device.
         */
        private fun startPairingStep(cihazPenceresi: MutableState<Boolean>, u: Uyg) {
            cihazPenceresi.value = false
            u.asama = Asama.ESLEME
        }
    }

    @Composable
    operator fun invoke(scope: ColumnScope) {
        Column(Modifier.padding(horizontal = 16.dp).padding(bottom = 24.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            Text("Cihazların", style = MaterialTheme.typography.titleLarge)
            for (cihaz in uyg.cihazlar) {
                // Every row whose "id" equals uyg.cihazId is marked, so two devices with the same
                // id would both show as selected.
                val secili = cihaz.str("id") == uyg.cihazId
                // Keyed on uyg and cihaz, so each row keeps the same click lambda across
                // recompositions and gets a new one only when its device object changes.
                val onSelect = remember(uyg, cihaz) {
                    { selectDeviceAndClose(uyg, cihaz, penceresi) }
                }
                // The same value sets the corner radius and the inner padding of the row.
                val corner = 14f
                val background = if (secili) renkler.vurguAcik else renkler.yuzey2
                // clip comes before background, so the colour is drawn with rounded corners.
                // padding comes after background, so the colour covers the padded area. The status
                // dot uses optBoolean, which gives false when "cevrimici" is missing, so that
                // device shows the faded colour.
                Row(Modifier.fillMaxWidth().basilir(onSelect).clip(RoundedCornerShape(corner.dp)).background(background).padding(corner.dp), verticalAlignment = Alignment.CenterVertically) {
                    // Online status dot
                    Box(Modifier.size(9.dp).clip(CircleShape).background(if (cihaz.optBoolean("cevrimici")) renkler.iyi else renkler.soluk))
                    Spacer(Modifier.width(12.dp))
                    // weight(1f) gives the name and serial column the remaining width, which
                    // pushes the check icon to the right end of the row.
                    Column(Modifier.weight(1f)) {
                        Text(cihaz.str("ad"), style = MaterialTheme.typography.bodyLarge)
                        Text(cihaz.str("seri"), color = renkler.soluk, style = MaterialTheme.typography.bodySmall)
                    }
                    if (secili) {
                        Icon(Icons.Filled.Check, null, tint = renkler.vurgu)
                    }
                }
            }
            // Keyed only on uyg, so the add button's lambda stays the same while the device list
            // changes.
            val addClick = remember(uyg) {
                { startPairingStep(penceresi, uyg) }
            }
            AnaDugme("Yeni cihaz ekle", onClick = addClick)
        }
    }
}
