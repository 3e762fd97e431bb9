/*
 * Hosts the Compose UI: builds one Uyg from the application context and a composition coroutine
 * scope, passes it the launch intent's data, starts it, and picks a dark or light theme from
 * whether it is daytime at the device's configured location. Later intents reach the same Uyg.
 */
package tech.galvator.kare

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.core.view.WindowCompat

class MainActivity : ComponentActivity() {
    /**
     * Assigned on first composition; until then onNewIntent and onResume do nothing.
     */
    private var uyg: Uyg? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()

        setContent {
            val kapsam = androidx.compose.runtime.rememberCoroutineScope()
            val u = remember {
                Uyg(applicationContext, kapsam).also {
                    uyg = it
                    it.bagIsle(intent?.data)
                    it.basla()
                }
            }
            val koyu = remember { mutableStateOf(false) }
            androidx.compose.runtime.LaunchedEffect(u.cihaz) {
                // Cihaz değiştiğinde yeniden başlar; temayı konuma göre dakikada bir günceller.
                while (true) {
                    val c = u.cihaz
                    val konum = c?.obj("ayar")?.obj("konum")
                    // The fallback coordinates apply when the device, its ayar or konum object, or
                    // the lat/lon keys are missing.
                    val enlem = konum?.optDouble("lat", 39.93) ?: 39.93
                    val boylam = konum?.optDouble("lon", 32.86) ?: 32.86
                    koyu.value = !gunduzMu(enlem, boylam)
                    kotlinx.coroutines.delay(60_000)
                }
            }
            androidx.compose.runtime.SideEffect {
                // Sistem çubuğu simgelerini temaya uydurur.
                val kontrol = WindowCompat.getInsetsController(window, window.decorView)
                // Light system-bar icons are requested only for the light theme.
                kontrol.isAppearanceLightStatusBars = !koyu.value
                kontrol.isAppearanceLightNavigationBars = !koyu.value
            }
            KareTema(koyu = koyu.value) {
                Kok(u, this@MainActivity)
            }
        }
    }

    /**
     * Gelen bağlantıyı işler; eşleme ya da ana aşamadaysa akışı yeniden başlatır.
     */
    override fun onNewIntent(i: Intent) {
        super.onNewIntent(i)
        val u = uyg ?: return
        u.bagIsle(i.data)
        // In other stages the link data is stored but the flow is not restarted.
        if (u.asama == Asama.ESLEME || u.asama == Asama.ANA) u.basla()
    }

    override fun onResume() {
        super.onResume()
        // Increments izinSayac on every resume once Uyg exists.
        uyg?.let { it.izinSayac = it.izinSayac + 1 }
    }

}
