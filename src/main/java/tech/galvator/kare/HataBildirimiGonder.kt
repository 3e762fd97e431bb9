/*
 * Posts the user's error report text to /api/destek, with the email from u.ben and device
 * diagnostics from c. It then shows the number the server returns and closes.
 */
package tech.galvator.kare

import android.os.Build
import androidx.compose.runtime.MutableState
import org.json.JSONObject

internal suspend fun hataBildirimiGonder(u: Uyg, c: JSONObject?, kapat: () -> Unit, metin: MutableState<String>) {
    val istek = jo(
        "konu" to "Uygulamadan hata bildirimi", "metin" to metin.value,
        "eposta" to (u.ben?.let { it.str("eposta") }), "cihaz" to c?.let { it.str("seri") },
        "tani" to jo(
            "surum" to c?.optInt("surum"), "cevrimici" to c?.optBoolean("cevrimici"),
            "ekran" to c?.let { it.obj("ayar") }?.let { it.obj("ekran") }?.let { it.str("tur") },
            "tarayici" to "Android ${Build.VERSION.RELEASE} ${Build.MODEL}"
        )
    )
    // If this call throws, kapat is never reached and the typed text stays in place.
    val yanit = Api.nesne("/api/destek", "POST", istek)
    u.bildir("Bildirimin alındı (#${yanit.str("no")})")
    kapat()
}
