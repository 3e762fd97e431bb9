/*
 * Robolectric Compose tests that drive the content pages on a signed-in, paired account and check
 * the device record the server holds after each action. Each test calls sayfa, which prepares the
 * account through Sunucu.hazirla and then draws either the tile screen or one sub-page. Clicks and
 * text entry go through tikla and yaz, which scroll the node into view first. Results are read
 * back with bekle, which polls sv.cihaz() for up to five seconds, and with yol, which walks nested
 * JSON keys.
 */
package tech.galvator.kare

import android.net.Uri
import androidx.activity.compose.LocalActivityResultRegistryOwner
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import androidx.core.app.ActivityOptionsCompat
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IcerikSekmesiTest {
    /**
     * Order 0 makes this rule the outer one, so the server is started and Api is pointed at it
     * before the Compose rule sets up, and the server is closed only after that rule ends.
     */
    @get:Rule(order = 0) val sv = Sunucu()
    @get:Rule(order = 1) val kural = composeKurali()

    /**
     * Draws nothing until the device has loaded. A set u.altSayfa wins over tur, so tapping a tile
     * can switch to its own page even when tur was empty. An empty tur shows IcerikSekmesi, and
     * any other value opens that sub-page directly.
     */
    private fun sayfa(tur: String, ilgi: Set<String> = ALT_SAYFALAR) {
        sv.hazirla(ilgi = ilgi)
        sv.goster(kural) { u -> if (u.cihaz != null) u.altSayfa?.let { IcerikAlt(u, it) } ?: if (tur.isEmpty()) IcerikSekmesi(u) else IcerikAlt(u, tur) }
    }
    private fun tikla(metin: String) = kural.onNodeWithText(metin).performScrollTo().performClick()
    /**
     * Matches the editable field whose text includes etiket and replaces its whole contents, so an
     * empty metin clears the field.
     */
    private fun yaz(etiket: String, metin: String) =
        kural.onNode(hasSetTextAction() and hasText(etiket)).performScrollTo().performTextReplacement(metin)
    /**
     * Polls the device as the server holds it now; waitUntil fails the test if kosul is still
     * false after 5000 ms.
     */
    private fun bekle(kosul: (JSONObject) -> Boolean) = kural.waitUntil(5000) { kosul(sv.cihaz()) }
    /**
     * Passes every key but the last through obj and reads the last with opt. For example,
     * yol("icerik", "su", "icilen") reads icerik, then su, then icilen. Because opt returns null
     * for a missing last key, bekle keeps polling instead of throwing.
     */
    private fun JSONObject.yol(vararg k: String) = k.dropLast(1).fold(this) { o, a -> o.obj(a) }.opt(k.last())
    /**
     * Counts the entries of sv.s.istekler that contain parca. Comparing the count before and after
     * an action shows whether the UI sent anything.
     */
    private fun istekSayisi(parca: String) = sv.s.istekler.count { parca in it }

    /**
     * A tile with a plain type sends that type to the screen straight away. The Not tile instead
     * sets altSayfa, which the sayfa lambda then draws as its own page with a send button. hava is
     * added to the saved interests for this test.
     */
    @Test fun birKaroDuzTuruGonderirSayfaTurunuAcar() {
        sayfa("", ALT_SAYFALAR + "hava")
        tikla("Hava durumu")
        bekle { it.yol("gosterilen", "tur") == "hava" }
        tikla("Not")
        kural.waitUntil(5000) { sv.u.altSayfa == "not" }
        kural.onNodeWithText("Ekrana gönder").assertExists()
    }

    /**
     * The typed note goes out as gosterilen. Varsayılan yap then stores the note type under
     * ayar.ekran, and the check expects a boy value of 34 stored there alongside it.
     */
    @Test fun notGonderilirVeVarsayilanOlur() {
        sayfa("not")
        yaz("Not", "Toplantı 3'te")
        tikla("Ekrana gönder")
        bekle { it.yol("gosterilen", "ayar", "metin") == "Toplantı 3'te" }
        tikla("Varsayılan yap")
        bekle { it.yol("ayar", "ekran", "tur") == "not" && it.yol("ayar", "ekran", "ayar", "boy") == 34 }
    }

    /**
     * The 5 dk preset gives 300 seconds (5 × 60) and a custom 7 minutes gives 420; Durdur clears
     * icerik.zamanlayici.
     */
    @Test fun hazirVeOzelZamanlayiciCalisirDurur() {
        sayfa("zamanlayici")
        tikla("5 dk")
        bekle { it.yol("icerik", "zamanlayici", "sn") == 300 }
        kural.waitUntil(5000) { kural.onAllNodes(hasText("Çalışıyor")).fetchSemanticsNodes().isNotEmpty() }
        tikla("Durdur")
        bekle { it.obj("icerik").isNull("zamanlayici") }
        // Boş dakika alanı bir şey göndermez
        val once = istekSayisi("zamanlayici")
        yaz("Özel süre (dakika)", "")
        tikla("Başlat")
        // Lets the click handler finish before counting, so a late request would still be caught.
        kural.waitForIdle()
        assertEquals(once, istekSayisi("zamanlayici"))
        yaz("Özel süre (dakika)", "7")
        yaz("Ad (isteğe bağlı)", "Ders")
        tikla("Başlat")
        bekle { it.yol("icerik", "zamanlayici", "sn") == 420 && it.yol("icerik", "zamanlayici", "ad") == "Ders" }
    }

    /**
     * Cups step up and down by one, and a target of 12 is saved. Neither an empty Bardak field nor
     * 45 causes a /su request, as the unchanged count shows.
     */
    @Test fun suArtarAzalirHedefVeAralik() {
        sayfa("su")
        tikla("+1 bardak")
        bekle { it.yol("icerik", "su", "icilen") == 1 }
        tikla("−1")
        bekle { it.yol("icerik", "su", "icilen") == 0 }
        yaz("Bardak", "12")
        bekle { it.yol("icerik", "su", "hedef") == 12 }
        val once = istekSayisi("/su")
        yaz("Bardak", "")
        yaz("Bardak", "45")
        kural.waitForIdle()
        assertEquals(once, istekSayisi("/su"))
        // Clicking the current 1 saat choice shows 30 dk, which saves aralikDk as 30.
        tikla("1 saat")
        kural.onNodeWithText("30 dk").performClick()
        bekle { it.yol("icerik", "su", "aralikDk") == 30 }
    }

    @Test fun pilKaydedilirYenidenAcilincaGorunurVeGosterilir() {
        sayfa("")
        tikla("Sosyal pil")
        // The slider is found by its SetProgress action rather than by text, and the level is set
        // straight to 45.
        kural.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))
            .performSemanticsAction(SemanticsActions.SetProgress) { it(45f) }
        tikla("Kaydet")
        bekle { it.yol("icerik", "sosyalPil", "bas") == 45 }
        // Back to the tiles once the device is reloaded; the reopened page shows the saved level.
        kural.waitUntil(5000) { sv.u.cihaz?.yol("icerik", "sosyalPil", "bas") == 45 }
        // runOnIdle calls geriDon on the UI thread once pending work is done, so the tile screen
        // is back before Sosyal pil is tapped again.
        kural.runOnIdle { sv.u.geriDon() }
        tikla("Sosyal pil")
        // %45 shows that the reopened page reads the level from the reloaded device.
        kural.onNodeWithText("%45").assertExists()
        tikla("Ekranda göster")
        bekle { it.yol("gosterilen", "tur") == "sosyalpil" }
    }

    /**
     * Each action changes the numbers the server keeps: Besle brings tok to 80, Top leaves para at
     * 35, and the daily reward takes para from 35 to 45 and starts seri at 1.
     */
    @Test fun tamaBakimAlisverisAdVeOdul() {
        sayfa("tamagochi")
        tikla("Besle")
        bekle { it.yol("icerik", "tama", "tok") == 80 }
        tikla("Top")
        bekle { it.yol("icerik", "tama", "para") == 35 }
        yaz("Adı", "Pamuk")
        tikla("Adı kaydet")
        bekle { it.yol("icerik", "tama", "ad") == "Pamuk" }
        tikla("Günlük ödülü al")
        bekle { it.yol("icerik", "tama", "seri") == 1 && it.yol("icerik", "tama", "para") == 45 }
    }

    @Test fun geriSayimSecilenTarihleGider() {
        sayfa("gerisayim")
        yaz("Ad", "Tatil")
        tikla("Seç")
        // Tamam accepts the picker's preselected day; the expected value is today formatted as
        // yyyy-MM-dd in UTC.
        kural.onNodeWithText("Tamam").performClick()
        val bugun = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())
        tikla("Ekrana gönder")
        bekle { it.yol("gosterilen", "ayar", "tarih") == bugun && it.yol("gosterilen", "ayar", "ad") == "Tatil" }
    }

    /**
     * Lower-case codes separated by a comma and by extra spaces are saved split, upper-cased and
     * in the typed order.
     */
    @Test fun borsaKodlariKaydedilirVeGosterilir() {
        sayfa("borsa")
        yaz("Hisseler", "thyao, asels  xu100")
        tikla("Kaydet")
        bekle { it.obj("ayar").dizi("borsa").metinler() == listOf("THYAO", "ASELS", "XU100") }
        tikla("Ekranda göster")
        bekle { it.yol("gosterilen", "tur") == "borsa" }
    }

    @Test fun cizimGeriIleriAlinirVeGonderilir() {
        sayfa("cizim")
        // One swipe over the canvas draws one stroke, which enables Geri al.
        kural.onRoot().performTouchInput { swipe(Offset(width * 0.4f, 60f), Offset(width * 0.6f, 160f)) }
        kural.onNodeWithText("Geri al").assertIsEnabled()
        tikla("Geri al")
        kural.onNodeWithText("Geri al").assertIsNotEnabled()
        tikla("İleri al")
        // With the only stroke restored there is nothing left to redo, so İleri al turns off
        // again.
        kural.onNodeWithText("İleri al").assertIsNotEnabled()
        tikla("Ekrana gönder")
        bekle { it.yol("gosterilen", "tur") == "cizim" }
        // The first file name in the sent drawing must resolve to bytes stored on the server.
        assertNotNull(sv.s.dosya(sv.cihaz().obj("gosterilen").obj("ayar").dizi("dosyalar").getString(0)))
    }

    @Test fun ikiGorselSecilipGonderilir() {
        val dosyalar = (1..2).map { i -> File.createTempFile("gorsel$i", ".png").apply { writeBytes(byteArrayOf(1, 2, i.toByte())) } }
        val sahip = object : ActivityResultRegistryOwner {
            override val activityResultRegistry = object : ActivityResultRegistry() {
                // Ignores the contract and input and dispatches both temp files' URIs at once, so
                // the picker returns without any real activity.
                override fun <I, O> onLaunch(kod: Int, c: ActivityResultContract<I, O>, girdi: I, s: ActivityOptionsCompat?) {
                    dispatchResult(kod, dosyalar.map { Uri.fromFile(it) })
                }
            }
        }
        sv.hazirla()
        sv.goster(kural) { u -> if (u.cihaz != null) CompositionLocalProvider(LocalActivityResultRegistryOwner provides sahip) { IcerikAlt(u, "fotograf") } }
        // Sends pending snapshot writes now instead of waiting for the posted call, so the page is
        // composed with the loaded device before Birden çok is tapped.
        Snapshot.sendApplyNotifications()
        tikla("Birden çok")
        kural.onNodeWithText("2 görsel seçildi").assertExists()
        tikla("Ekrana gönder")
        bekle { it.yol("gosterilen", "tur") == "fotograf" && it.obj("gosterilen").obj("ayar").dizi("dosyalar").length() == 2 }
        // The test never sets an interval, so 10 is the value sent with two images.
        assertEquals(10, sv.cihaz().yol("gosterilen", "ayar", "aralik"))
    }
}
