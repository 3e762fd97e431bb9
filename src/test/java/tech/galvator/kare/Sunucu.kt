package tech.galvator.kare

import android.content.ComponentName
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.ObserverHandle
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.ComposeContentTestRule
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import tech.galvator.kare.stub.KareSunucu

/** The Compose rule of the tests, on AnaIsParcacigi so that the UI's coroutines resume on the main thread. */
@OptIn(ExperimentalTestApi::class)
fun composeKurali() = createComposeRule(AnaIsParcacigi())

/** The tests' shared helper: the stand-in server for one test, with Api pointed at it, and a user ready to use it. */
class Sunucu : ExternalResource() {
    val s = KareSunucu()
    val ctx: Context get() = ApplicationProvider.getApplicationContext()
    lateinit var u: Uyg

    override fun before() {
        System.setProperty("kare.adres", s.baslat()); Api.token = null
        yazim = Snapshot.registerGlobalWriteObserver { ana.post { Snapshot.sendApplyNotifications() } }
        // createComposeRule hosts its content in ComponentActivity, which the app's manifest does not list.
        shadowOf(ctx.packageManager).addActivityIfNotPresent(ComponentName(ctx, ComponentActivity::class.java))
    }
    override fun after() { yazim?.dispose(); s.kapat() }

    // Sends the state that tests and background threads write to the compositions, as the app's GlobalSnapshotManager
    // does on the main thread (here on this test's main looper, which the Compose rule runs while it waits).
    private var yazim: ObserverHandle? = null
    private val ana = Handler(Looper.getMainLooper())

    /** Signs in as [eposta] through the server's Google path, pairs [kod] and, unless [ilgi] is null, saves interests. */
    fun hazirla(eposta: String = "ben@ornek.com", kod: String? = KareSunucu.KOD1, ilgi: Set<String>? = ALT_SAYFALAR) = runBlocking {
        Api.kaydet(ctx, Api.nesne("/api/google/token", "POST", jo("credential" to eposta)).getString("token"))
        if (kod != null) Api.ayar(ctx).edit().putString("cihaz", Api.nesne("/api/esle", "POST", jo("kod" to kod, "kvkk" to true)).str("id")).commit()
        if (ilgi != null) Api.ayar(ctx).edit().putStringSet("ilgi", ilgi).commit()
    }

    /** Draws [icerik] in the app's theme for a Uyg that has run baslat, as the app's shell would. */
    fun goster(kural: ComposeContentTestRule, icerik: @Composable (Uyg) -> Unit) {
        kural.setContent {
            val kapsam = rememberCoroutineScope()
            u = remember { Uyg(ctx, kapsam) }.also { LaunchedEffect(it) { it.baslat() } }
            KareTema(false) { if (u.ben != null) icerik(u) }
        }
        kural.waitUntil(5000) { u.ben != null && (u.cihazId == null || u.cihaz != null) }
    }

    /** The user's paired device as the server holds it now (with `ayar`, `icerik`, `gosterilen`). */
    fun cihaz(): JSONObject = s.cihaz(Api.ayar(ctx).getString("cihaz", null)!!)
}
