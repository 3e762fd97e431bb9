package tech.galvator.kare

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.json.JSONObject

/** İçilen miktar kartı — büyük sayı, ilerleme çubuğu, +1 bardak / −1. */
@Composable
fun ColumnScope.SuSayfaCardContent(s: JSONObject, R: Renkler, u: Uyg) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Bottom,
    ) {
        // A missing "icilen" shows 0 and a missing "hedef" shows 8, the same default the progress
        // ratio uses.
        Text("${s.optInt("icilen")}", fontFamily = anton, fontSize = 64.sp)
        Text(
            " / ${s.optInt("hedef", 8)}",
            fontSize = 26.sp,
            color = R.soluk,
            modifier = Modifier.padding(bottom = 10.dp),
        )
    }
    Soluk("bardak (≈250 ml)", Modifier.fillMaxWidth(), TextAlign.Center)
    // içilen / hedef oranı; hedef en az 1 sayılır, sonuç 0..1 aralığında tutulur.
    val ilerleme = remember(s) {
        {
            // Example: icilen 3 with hedef 8 gives 0.375. A hedef of 0 is divided as 1, and icilen
            // 12 of 8 is capped at 1.
            val hedef = s.optInt("hedef", 8)
            (s.optInt("icilen").toFloat() / hedef.coerceAtLeast(1)).coerceIn(0f, 1f)
        }
    }
    // The stop indicator draws nothing and the gap is 0, so the bar is one continuous track.
    LinearProgressIndicator(
        progress = ilerleme,
        modifier = Modifier.fillMaxWidth().height(8.dp).clip(RoundedCornerShape(4.dp)),
        color = Color(0xFF33B5FF),
        trackColor = R.yuzey2,
        strokeCap = StrokeCap.Butt,
        gapSize = 0.dp,
        drawStopIndicator = {},
    )
    Row(
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // The buttons send the "ic" and "geri" operations instead of changing s. Weights 1 and 0.5
        // make "+1 bardak" twice as wide as "−1".
        val ic = remember(u) { { suIslem(u, jo("islem" to "ic")) } }
        AnaDugme(text = "+1 bardak", modifier = Modifier.weight(1f), onClick = ic)
        val geri = remember(u) { { suIslem(u, jo("islem" to "geri")) } }
        IkinciDugme(metin = "−1", modifier = Modifier.weight(0.5f), onClick = geri)
    }
}
