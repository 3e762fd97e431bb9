/*
 * Shows a secondary button that opens the system notification-listener settings screen.
 */
package tech.galvator.kare

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun OpenSettingsButton(u: Uyg) =
    IkinciDugme("Ayarı aç", Modifier) {
        // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an Activity.
        u.ctx.startActivity(
            Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
