/*
 * Robolectric tests that launch MainActivity itself and follow the app's top-level flow:
 * connection failure and retry, Google sign-in consent, pairing and warranty, interests, links,
 * tabs, the device sheet and the night theme. createEmptyComposeRule attaches to whichever
 * activity ActivityScenario or Robolectric starts. bekle polls the unmerged tree for up to eight
 * seconds, and tikla waits for its text before clicking. The chosen device is read back from the
 * app setting cihaz, which Sunucu.hazirla also writes.
 */
package tech.galvator.kare

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.core.view.WindowCompat
import androidx.test.core.app.ActivityScenario
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import tech.galvator.kare.stub.GoogleGirisi
import tech.galvator.kare.stub.KareSunucu
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class KokTest {
    @get:Rule(order = 0) val sv = Sunucu()
    @get:Rule(order = 1) val kural = createEmptyComposeRule()

    /**
     * Uses the given intent or a plain one for MainActivity; the returned scenario lets a test
     * reach the live activity.
     */
    private fun ac(i: Intent? = null) = ActivityScenario.launch<MainActivity>(i ?: Intent(sv.ctx, MainActivity::class.java))
    /**
     * useUnmergedTree finds text inside merged nodes such as buttons and snackbars.
     */
    private fun var_(metin: String) = kural.onAllNodesWithText(metin, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
    private fun bekle(metin: String) = kural.waitUntil(8000) { var_(metin) }
    /** Waits for the message, then for its snackbar to leave (it covers the buttons at the bottom). */
    private fun mesaj(metin: String) { bekle(metin); kural.waitUntil(10_000) { !var_(metin) } }
    private fun tikla(metin: String) { bekle(metin); kural.onNodeWithText(metin).performClick() }
    /**
     * Reads the same settings key that hazirla writes when it pairs a device.
     */
    private fun seciliCihaz() = Api.ayar(sv.ctx).getString("cihaz", null)

    /**
     * An address with no server makes the app show Bağlanılamadı. Restoring the test server's
     * address before Tekrar dene lets the retry reach sign-in.
     */
    @Test fun withoutServerRetryRecovers() {
        val adres = System.getProperty("kare.adres")
        System.setProperty("kare.adres", "http://127.0.0.1:9")
        ac()
        bekle("Bağlanılamadı")
        System.setProperty("kare.adres", adres)
        tikla("Tekrar dene")
        bekle("Google ile devam et")
    }

    /**
     * GoogleGirisi.kaydet sets the account that sign-in returns. A first tap without the consent
     * box only shows the message, and after consent the server must store that e-mail under
     * google.
     */
    @Test fun googleSignInNeedsConsent() {
        GoogleGirisi.kaydet(sv.ctx, "yeni@ornek.com")
        ac()
        tikla("Google ile devam et")
        mesaj("Devam etmek için onay kutusunu işaretle")
        kural.onNode(isToggleable()).performClick()
        tikla("Google ile devam et")
        bekle("Cihaz ekle")
        assertEquals("yeni@ornek.com", sv.s.hesap("yeni@ornek.com")!!.str("google"))
    }

    /**
     * The code field accepts a dash and lower case: ka-r keeps the button off, while adding e01xyz
     * shows KARE01. Pairing also needs the warranty box, and the warranty screen shows the serial
     * and an end date two years from today in Turkish.
     */
    @Test fun pairShowsWarrantyThenInterestsThenMain() {
        sv.hazirla(kod = null, ilgi = null)
        ac()
        bekle("Cihazı eşleştir")
        val alan = kural.onNode(hasSetTextAction())
        alan.performTextInput("ka-r")
        kural.onNodeWithText("Eşleştir ve garantiyi başlat").assertIsNotEnabled()
        alan.performTextInput("e01xyz")
        bekle("KARE01")
        kural.onNodeWithText("Eşleştir ve garantiyi başlat").assertIsEnabled().performClick()
        mesaj("Garantinin başlaması için onay kutusunu işaretle")
        kural.onNode(isToggleable()).performClick()
        tikla("Eşleştir ve garantiyi başlat")
        bekle("Garantin başladı")
        bekle(KareSunucu.SERI1)
        bekle(LocalDate.now().plusYears(2).format(DateTimeFormatter.ofPattern("d MMMM yyyy", Locale("tr"))))
        tikla("Tamam")
        // Waits for the warranty screen to close so the interest screen behind it takes the next
        // click.
        kural.waitUntil(8000) { !var_("Garantin başladı") }
        bekle("Devam (2 seçili)")
        kural.onNodeWithText("Devam (2 seçili)").performScrollTo().performClick()
        bekle("Arkadaşlar")
        assertEquals(setOf("saat", "hava", "doviz"), Api.ayar(sv.ctx).getStringSet("ilgi", null))
        assertEquals(KareSunucu.SERI1, sv.cihaz().str("seri"))
    }

    /**
     * First checks that the manifest routes the view link to MainActivity. The code is then
     * delivered through newIntent to a running activity, and a fresh launch with a path-style link
     * must select device c3.
     */
    @Test fun linkCarriesPairingCode() {
        sv.hazirla(kod = null)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/esle?kod=kare02"))
        assertEquals(MainActivity::class.java.name, sv.ctx.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        // setup drives the activity to resumed, so newIntent reaches a live activity.
        val etkinlik = Robolectric.buildActivity(MainActivity::class.java).setup()
        bekle("Cihazı eşleştir")
        etkinlik.newIntent(link)
        bekle("Garantin başladı")
        assertEquals(KareSunucu.SERI2, sv.cihaz().str("seri"))
        etkinlik.pause().stop().destroy()
        ac(Intent(link).setClass(sv.ctx, MainActivity::class.java).setData(Uri.parse("https://app.example/esle/KARE03")))
        kural.waitUntil(8000) { seciliCihaz() == "c3" }
    }

    @Test fun tabsSwitchAndSubPagesClose() {
        sv.hazirla()
        val sahne = ac()
        bekle("Ayarlar")
        kural.onNode(hasText("Ekran") and isSelected()).assertExists()
        // icerik(n) waits until exactly n nodes read İçerik.
        val icerik = { n: Int -> kural.waitUntil(8000) { kural.onAllNodesWithText("İçerik").fetchSemanticsNodes().size == n } }
        kural.onNode(hasText("İçerik") and isSelectable()).performClick()
        icerik(2) // the tab's label and the top bar's title
        tikla("Not")
        icerik(1) // a sub-page has no title
        // System back closes the sub-page and brings back the tab with its title.
        sahne.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        icerik(2)
        tikla("Not")
        icerik(1)
        // Switching to another tab and back also closes the sub-page, as the count of two
        // afterwards shows.
        kural.onNode(hasText("Oyun") and isSelectable()).performClick()
        kural.onNode(hasText("Oyun") and isSelected()).assertExists()
        kural.onNode(hasText("İçerik") and isSelectable()).performClick()
        icerik(2)
    }

    @Test fun deviceSheetChoosesAndAdds() {
        sv.hazirla()
        // Pairs a second device through Api before launch, so the sheet lists both devices;
        // choosing SERI2 must select c2 and close the sheet.
        runBlocking { Api.nesne("/api/esle", "POST", jo("kod" to KareSunucu.KOD2, "kvkk" to true)) }
        ac()
        tikla("Kare")
        tikla(KareSunucu.SERI2)
        kural.waitUntil(8000) { seciliCihaz() == "c2" && !var_(KareSunucu.SERI2) }
        tikla("Kare")
        tikla("Yeni cihaz ekle")
        bekle("Cihazı eşleştir")
    }

    @Test fun themeDarkAtNightAtDeviceLocation() {
        sv.hazirla()
        // Picks the first place in the server's list where gunduzMu reports night, then moves the
        // device there.
        val gece = KareSunucu.YERLER.first { !gunduzMu(it[2] as Double, it[3] as Double) }
        runBlocking { Api.istek("/api/cihaz/${seciliCihaz()}", "PATCH", jo("konum" to jo("ad" to gece[0], "lat" to gece[2], "lon" to gece[3]))) }
        val sahne = ac()
        bekle("Ayarlar")
        kural.waitUntil(8000) {
            // Starts as true so the loop keeps waiting until onActivity has read the real
            // status-bar setting; light icons turned off means the dark theme is on.
            var acik = true
            sahne.onActivity { acik = WindowCompat.getInsetsController(it.window, it.window.decorView).isAppearanceLightStatusBars }
            !acik
        }
    }
}
