/*
 * For each notification from an app in the saved "secim" list, sends the app label, title and text
 * to the stored device.
 */
package tech.galvator.kare

import android.app.Notification
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray

/** Posts the title and text of a notification from an app chosen in the settings (prefs "secim") to the device. */
class BildirimDinleyici : NotificationListenerService() {
    override fun onNotificationPosted(sbn: StatusBarNotification) {
        val ayar = Api.ayar(this)
        // Without a stored device id, nothing is sent.
        val cihaz = ayar.getString("cihaz", null) ?: return
        if (sbn.packageName !in JSONArray(ayar.getString("secim", null) ?: "[]").metinler()) return
        val e = sbn.notification.extras
        // If the label lookup fails, the package name is used.
        val uygulama = runCatching { packageManager.getApplicationLabel(packageManager.getApplicationInfo(sbn.packageName, 0)).toString() }.getOrDefault(sbn.packageName)
        val govde = jo("uygulama" to uygulama, "baslik" to e.getCharSequence(Notification.EXTRA_TITLE)?.toString(), "metin" to e.getCharSequence(Notification.EXTRA_TEXT)?.toString())
        if (Api.token == null) Api.yukle(this)
        // Sent on the IO dispatcher, and a failed request is ignored.
        CoroutineScope(Dispatchers.IO).launch { runCatching { Api.istek("/api/cihaz/$cihaz/bildirim", "POST", govde) } }
    }
}
