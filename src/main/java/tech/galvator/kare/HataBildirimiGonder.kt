package tech.galvator.kare

import android.os.Build
import androidx.compose.runtime.MutableState
import org.json.JSONObject

/**
 * With null c, cihaz and every tani field except tarayici are sent as null.
 */
internal suspend fun hataBildirimiGonder(u: Uyg, c: JSONObject?, kapat: () -> Unit, metin: MutableState<String>) {
    val istek = jo(
        "konu" to "Uygulamadan hata bildirimi", "metin" to metin.value,
        "eposta" to (u.ben?.let { str(it, "eposta") }), "cihaz" to c?.let { str(it, "seri") },
        "tani" to jo(
            "surum" to c?.optInt("surum"), "cevrimici" to c?.optBoolean("cevrimici"),
            "ekran" to c?.let { obj(it, "ayar") }?.let { obj(it, "ekran") }?.let { str(it, "tur") },
            "tarayici" to "Android ${Build.VERSION.RELEASE} ${Build.MODEL}"
        )
    )
    // If the request throws, no notice is shown and kapat never runs.
    val yanit = Api.nesne("/api/destek", "POST", istek)
    u.bildir("Bildirimin alındı (#${str(yanit, "no")})")
    kapat()
}
