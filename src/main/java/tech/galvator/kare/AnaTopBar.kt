/*
 * Draws the top bar. On the left, a logo or a bold tab title takes the spare width. On the right,
 * a pill-shaped device chip shows an online dot and the device name. Pressing the chip sets the
 * shared cihazPenceresi flag to true.
 */
package tech.galvator.kare

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
internal fun AnaTopBar(u: Uyg, r: Renkler, cihazPenceresi: MutableState<Boolean>) {
    Row(
        Modifier.fillMaxWidth().statusBarsPadding().padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The logo shows only on the EKRAN tab with no sub-page open; on any tab with a sub-page
        // open the title is empty, and its weighted slot still pushes the chip to the right.
        if (u.sekme == Sekme.EKRAN && u.altSayfa == null) {
            Logo(Modifier.weight(1f))
        } else {
            Text(
                text = if (u.altSayfa != null) "" else u.sekme.ad,
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.Bold)
            )
        }
        // Copied into a local so the null check below can smart-cast it.
        val cihaz = u.cihaz
        // Device chip: opens the device window when pressed
        Row(
            Modifier
                .basilir(remember { { cihazPenceresi.value = true } })
                .clip(CircleShape)
                .background(r.yuzey)
                .border(1.dp, r.cizgi, CircleShape)
                .padding(horizontal = 12.dp, vertical = 7.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                Modifier
                    .size(8.dp)
                    .clip(CircleShape)
                    .background(if (cihaz != null && cihaz.optBoolean("cevrimici")) r.iyi else r.soluk)
            )
            Spacer(Modifier.width(8.dp))
            // The name comes from the nested ayar object's ad field; a missing device, object or
            // field shows an empty string.
            Text(
                text = cihaz?.obj("ayar")?.str("ad") ?: "",
                color = r.soluk,
                maxLines = 1,
                style = MaterialTheme.typography.labelLarge
            )
            Text(text = "  ▾", color = r.soluk, style = MaterialTheme.typography.labelSmall)
        }
    }
}
