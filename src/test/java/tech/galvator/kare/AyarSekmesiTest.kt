/*
 * Drives the settings tab AyarSekmesi under Robolectric and checks that each control reaches the
 * device or account data. Every test shows the tab through the Sunucu rule sv and acts on nodes
 * found by text, label or index. It then polls with bekle until sv.cihaz(), sv.s or sv.u shows the
 * effect. Two tests call sv.hazirla, change the device through Api, and only then call goster, so
 * the tab opens on that data. The index-based helpers depend on the order of toggles and sliders
 * in the tab.
 */
package tech.galvator.kare

import android.app.Application
import android.app.Notification
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.provider.Settings
import android.os.Process
import android.service.notification.StatusBarNotification
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.*
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tech.galvator.kare.stub.KareSunucu

@RunWith(RobolectricTestRunner::class)
class AyarSekmesiTest {
    /**
     * Order 0 makes sv the outer rule, so it is set up before the compose rule and torn down after
     * it.
     */
    @get:Rule(order = 0) val sv = Sunucu()
    @get:Rule(order = 1) val kural = composeKurali()

    private fun ac() { sv.hazirla(); goster() }
    private fun goster() {
        sv.goster(kural) { AyarSekmesi(it) }
        // The whole tab composes at once; a cold start on a busy machine takes longer than bekle's 5 s.
        kural.waitUntil(30000) { kural.onAllNodesWithText("Parlaklık").fetchSemanticsNodes().isNotEmpty() }
    }
    private fun tikla(metin: String) = kural.onNodeWithText(metin).performScrollTo().performClick()
    private fun ayar() = sv.cihaz().getJSONObject("ayar")
    /**
     * Any exception from kosul, such as a key that is not there yet, counts as false. Polling then
     * goes on until the 5 s limit instead of failing at once.
     */
    private fun bekle(kosul: () -> Boolean) = kural.waitUntil(5000) { runCatching(kosul).getOrDefault(false) }
    private fun alan(etiket: String) = kural.onNode(hasSetTextAction() and hasText(etiket))
    /**
     * Indices follow the order in the tab, and the tests use 0 for namazRozet, 1 for gece, 2 for
     * muzikOtomatik, 3 for muzikStil, 4 for karaoke, 5 for arkadasIzni and 6 for otoGuncelle.
     */
    private fun anahtar(i: Int) = kural.onAllNodes(isToggleable())[i].performScrollTo().performClick()
    /**
     * Sets slider i straight to v through SetProgress; index 0 is parlaklik and index 1 is the
     * parlaklik under gece.
     */
    private fun kaydir(i: Int, v: Float) =
        kural.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))[i].performScrollTo().performSemanticsAction(SemanticsActions.SetProgress) { it(v) }
    /**
     * Gives the data URI of the next started activity as text; when no activity was started it is
     * the string "null", so the endsWith checks fail.
     */
    private fun acilan() = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity?.data.toString()

    /** Types into a saved field, then moves the focus to [sonraki] so that it saves. */
    private fun yaz(etiket: String, metin: String, sonraki: String) {
        alan(etiket).performScrollTo().performClick().performTextReplacement(metin)
        alan(sonraki).performScrollTo().performClick()
    }

    @Test fun cihaziYenidenAdlandir() {
        ac(); yaz("Ad", "Salon", "Adın")
        bekle { ayar().getString("ad") == "Salon" }
        // The keyboard's Done key saves too.
        alan("Ad").performScrollTo().performClick().performTextReplacement("Salon Kare")
        alan("Ad").performImeAction()
        bekle { ayar().getString("ad") == "Salon Kare" }
    }

    @Test fun konumAramaylaSecilir() {
        // The location is set to "Bursa" through Api before goster, so the tab opens with a
        // "Bursa" entry to tap.
        sv.hazirla(); runBlocking { Api.istek("/api/cihaz/${Api.ayar(sv.ctx).getString("cihaz", null)}", "PATCH", jo("konum" to jo("ad" to "Bursa"))) }
        goster()
        tikla("Bursa"); alan("Şehir ya da ilçe yaz").performTextReplacement("izm")
        bekle { kural.onAllNodesWithText("İzmir").fetchSemanticsNodes().isNotEmpty() }
        kural.onNodeWithText("İzmir").performClick()
        bekle { ayar().getJSONObject("konum").getString("ad") == "İzmir" }
        assertEquals(38.42, ayar().getJSONObject("konum").getDouble("lat"), 0.01)
        kural.onAllNodesWithText("Konum").assertCountEquals(1)
    }

    @Test fun parlaklikVeNamazRozeti() {
        ac(); kaydir(0, 40f); bekle { ayar().optInt("parlaklik") == 40 }
        anahtar(0); bekle { ayar().optBoolean("namazRozet") }
    }

    @Test fun ilgiAlanlariDegisir() {
        ac()
        kural.onNodeWithText("${ALT_SAYFALAR.size} seçili", substring = true).assertExists()
        tikla("Değiştir")
        // The check runs straight after the click, so asama must change without waiting.
        assertEquals(Asama.ILGI, sv.u.asama)
    }

    @Test fun erpKartiErpSayfasiniAcar() {
        sv.hazirla(); runBlocking { Api.istek("/api/cihaz/${Api.ayar(sv.ctx).getString("cihaz", null)}/erp", "POST", jo("qr" to "Ornek AŞ")) }
        goster()
        kural.onNodeWithText("Ornek AŞ").assertExists(); tikla("Aç")
        assertEquals("erp", sv.u.altSayfa)
    }

    @Test fun geceModu() {
        ac(); anahtar(1); bekle { ayar().getJSONObject("gece").optBoolean("acik") }
        // The button texts are the values that Tamam confirms: pressing it without touching the
        // picker stores "23:00" as bas, then "07:00" as bit.
        tikla("23:00"); kural.onNodeWithText("Tamam").performClick()
        bekle { ayar().getJSONObject("gece").optString("bas") == "23:00" }
        tikla("07:00"); kural.onNodeWithText("Tamam").performClick()
        bekle { ayar().getJSONObject("gece").optString("bit") == "07:00" }
        kaydir(1, 0f)
        // After the slider change, the gece object must still hold acik and bas next to parlaklik
        // 0, so saving one field must keep the others.
        bekle { ayar().getJSONObject("gece").let { it.has("parlaklik") && it.getInt("parlaklik") == 0 && it.getBoolean("acik") && it.getString("bas") == "23:00" } }
    }

    @Test fun muzikAnahtarlariVeUzantiKodu() {
        ac(); anahtar(2); bekle { ayar().optBoolean("muzikOtomatik") }
        anahtar(3); bekle { ayar().optString("muzikStil") == "sade" }
        anahtar(4); bekle { ayar().optBoolean("karaoke") }
        // "Kod al" creates icerik.uzanti on the device. Its kod must then appear on screen, and
        // after Tamam the pairing button is gone.
        tikla("Kod al"); bekle { sv.cihaz().getJSONObject("icerik").has("uzanti") }
        val kod = sv.cihaz().getJSONObject("icerik").getJSONObject("uzanti").getString("kod")
        bekle { kural.onAllNodesWithText(kod).fetchSemanticsNodes().isNotEmpty() }
        kural.onNodeWithText("Tamam").performClick()
        kural.onNodeWithText("Chrome uzantısını eşle").assertDoesNotExist()
    }

    @Test fun seciliUygulamaninBildirimiGider() {
        // Registers a launcher app "com.ornek.sohbet" labelled "Sohbet" in Robolectric's package
        // manager, so the tab can list it for selection.
        shadowOf(sv.ctx.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.ornek.sohbet"; name = "A" }; nonLocalizedLabel = "Sohbet" })
        ac(); kural.onNodeWithText("Kapalı: ekrana bildirim gidemez").assertExists()
        // After the listener is enabled in secure settings, izinSayac is bumped before the status
        // is expected to read "Açık".
        Settings.Secure.putString(sv.ctx.contentResolver, "enabled_notification_listeners", ComponentName(sv.ctx, BildirimDinleyici::class.java).flattenToString())
        sv.u.izinSayac++
        kural.onNodeWithText("Açık").assertExists()
        kural.onNodeWithText("Sohbet").performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
        val servis = Robolectric.buildService(BildirimDinleyici::class.java).create().get()
        fun bildirim(paket: String, baslik: String) = servis.onNotificationPosted(StatusBarNotification(paket, paket, 1, null, 0, 0, 0,
            Notification.Builder(sv.ctx, "k").setContentTitle(baslik).setContentText("Merhaba").build(), Process.myUserHandle(), 0L))
        // Only the selected package is forwarded: "com.baska" is posted first and must not reach
        // "gelen".
        bildirim("com.baska", "Gitmesin"); bildirim("com.ornek.sohbet", "Ali")
        bekle { sv.cihaz().getJSONObject("icerik").getJSONArray("gelen").length() > 0 }
        // The extra 300 ms lets a wrongly forwarded second notification arrive before the test
        // checks for a count of exactly 1.
        Thread.sleep(300)
        val gelen = sv.cihaz().getJSONObject("icerik").getJSONArray("gelen")
        assertEquals(1, gelen.length())
        assertEquals(listOf("com.ornek.sohbet", "Ali", "Merhaba"), gelen.getJSONObject(0).let { o -> listOf("kimden", "baslik", "metin").map { o.getString(it) } })
    }

    @Test fun arkadasIzni() {
        // optBoolean defaults to true here, so a missing key reads as still on and the wait lasts
        // until false is stored.
        ac(); anahtar(5); bekle { !ayar().optBoolean("arkadasIzni", true) }
    }

    @Test fun otomatikGuncelleme() {
        ac(); anahtar(6); bekle { ayar().optBoolean("otoGuncelle") }
    }

    @Test fun garantiSayfasiAcilir() {
        ac(); tikla("Sorgula")
        assertTrue(acilan().endsWith("/garanti"))
    }

    @Test fun hesapAdiVeEposta() {
        ac(); yaz("Adın", "Deniz", "E-posta (isteğe bağlı, destek için)")
        // Accounts are looked up by e-mail, so after the change the account must be found under
        // the new address.
        bekle { sv.s.hesap("ben@ornek.com")?.getString("ad") == "Deniz" }
        yaz("E-posta (isteğe bağlı, destek için)", "deniz@ornek.com", "Adın")
        bekle { sv.s.hesap("deniz@ornek.com") != null }
    }

    @Test fun eslestirmeKoduEkranda() {
        ac(); tikla("Ekranda eşleştirme kodunu göster")
        bekle { sv.cihaz().getJSONObject("gosterilen").getString("tur") == "esle" }
    }

    @Test fun hataBildirimi() {
        ac(); tikla("Hata bildir")
        kural.onNodeWithText("Gönder").assertIsNotEnabled()
        alan("Ne oldu?").performTextReplacement("   ")
        kural.onNodeWithText("Gönder").assertIsNotEnabled()
        alan("Ne oldu?").performTextReplacement("Ekran dondu")
        kural.onNodeWithText("Gönder").performClick()
        bekle { sv.s.destekler.size == 1 }
        assertEquals(KareSunucu.SERI1, sv.s.destekler[0].getString("cihaz"))
        bekle { kural.onAllNodesWithText("Ne oldu?").fetchSemanticsNodes().isEmpty() }
    }

    @Test fun destekVeYasalBaglantilar() {
        ac()
        for ((etiket, yol) in listOf("Destek ve sık sorulanlar" to "/destek", "Gizlilik" to "/gizlilik", "KVKK" to "/kvkk", "Hesap silme" to "/hesap-silme")) {
            // onLast picks the last node when a label appears more than once on the tab.
            kural.onAllNodesWithText(etiket).onLast().performScrollTo().performClick(); assertTrue(etiket, acilan().endsWith(yol))
        }
    }

    @Test fun oturumuKapatOnaydan() {
        // Vazgeç leaves asama at ANA; only Evet logs out and returns to KARSILAMA.
        ac(); tikla("Oturumu kapat"); kural.onNodeWithText("Vazgeç").performClick()
        assertEquals(Asama.ANA, sv.u.asama)
        tikla("Oturumu kapat"); kural.onNodeWithText("Evet").performClick()
        bekle { sv.u.asama == Asama.KARSILAMA }
    }

    @Test fun cihaziKaldirOnaydan() {
        ac(); tikla("Cihazı hesabımdan kaldır"); kural.onNodeWithText("Evet").performClick()
        bekle { sv.s.hesap("ben@ornek.com")!!.getJSONArray("cihazlar").length() == 0 && sv.u.asama == Asama.KARSILAMA }
    }

    @Test fun hesabiSilOnaydan() {
        ac(); tikla("Hesabımı sil"); kural.onNodeWithText("Evet").performClick()
        bekle { sv.s.hesap("ben@ornek.com") == null && sv.u.asama == Asama.KARSILAMA }
    }
}
