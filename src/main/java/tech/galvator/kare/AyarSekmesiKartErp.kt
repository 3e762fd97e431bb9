/*
 * Renders the ERP connection row, whose subtitle and button label depend on whether the settings
 * JSON holds an "erp" object.
 */
package tech.galvator.kare

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import org.json.JSONObject

@Composable
internal fun AyarSekmesiKartErp(
    json: JSONObject,
    uyg: Uyg,
    context: Context,
) {
    // optJSONObject returns null when "erp" is absent or not an object, and that null selects the
    // feature-list subtitle, the "QR okut" label and the scan path.
    val erp = json.optJSONObject("erp")
    Satir("ORNEK ERP bağlantısı",
        erp?.str("firma") ?: "Satış, tahsilat, fatura bildirimi ve üretim ilerlemesi") {
        IkinciDugme(if (erp == null) "QR okut" else "Aç", Modifier) { handleErpClick(erp, uyg, context) }
    }
}

// Without a linked ERP the QR scan starts; otherwise the ERP sub-page opens.
private fun handleErpClick(erp: JSONObject?, uyg: Uyg, context: Context) {
    if (erp == null) uyg.erpTara(context) else uyg.altSayfa = "erp"
}
