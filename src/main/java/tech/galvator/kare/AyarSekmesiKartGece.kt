/*
 * Renders night-dimming settings from the "gece" JSON object. The switch and the slider pass a
 * one-key patch to geceKaydet together with the current object. The start and end buttons only
 * write "bas" or "bit" into the caller-owned saatSec state.
 */
package tech.galvator.kare

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import org.json.JSONObject

@Composable
internal fun AyarSekmesiKartGece(
    gece: JSONObject,
    uyg: Uyg,
    saatSec: MutableState<String?>,
) {
    Satir("Gece ekranı kıs") {
        Anahtar(gece.optBoolean("acik")) { saveGeceAcik(gece, uyg, it) }
    }
    Satir("Başlangıç") {
        IkinciDugme(gece.str("bas", "23:00"), Modifier) { selectBasSaat(saatSec) }
    }
    Satir("Bitiş") {
        IkinciDugme(gece.str("bit", "07:00"), Modifier) { selectBitSaat(saatSec) }
    }
    // Falls back to 8 when "parlaklik" is absent, and the range starts at 0, which the note marks
    // as the screen being off.
    val geceParlaklik = gece.optInt("parlaklik", 8)
    Kaydirac(
        "Gece parlaklığı", geceParlaklik, 0..60, not = "0: ekran kapalı",
        onBitti = { saveGeceParlaklik(gece, uyg, it) },
    )
}

private fun saveGeceAcik(gece: JSONObject, uyg: Uyg, v: Boolean) {
    geceKaydet(gece, uyg, jo("acik" to v))
}

private fun saveGeceParlaklik(gece: JSONObject, uyg: Uyg, v: Int) {
    geceKaydet(gece, uyg, jo("parlaklik" to v))
}

private fun selectBasSaat(saatSec: MutableState<String?>) {
    saatSec.value = "bas"
}

private fun selectBitSaat(saatSec: MutableState<String?>) {
    saatSec.value = "bit"
}
