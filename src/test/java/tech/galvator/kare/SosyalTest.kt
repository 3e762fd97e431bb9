/*
 * Robolectric Compose tests for the friends tab and the game tab. The tests act from one account
 * while a second account on the server replies through sv.s helpers such as digerKabulEt and
 * digerArkadasIstegi. iliski reads this account's friend list on the server and returns the state
 * stored for the other account, or null when there is none, so each step is confirmed on the
 * server and not only on screen. tazele reloads the profile and the device so that changes made by
 * the other side appear.
 */
package tech.galvator.kare

import android.net.Uri
import androidx.activity.compose.LocalActivityResultRegistryOwner
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.*
import androidx.core.app.ActivityOptionsCompat
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tech.galvator.kare.stub.KareSunucu
import tech.galvator.kare.stub.KareSunucu.Companion.DIGER_CIHAZ
import tech.galvator.kare.stub.KareSunucu.Companion.DIGER_ID
import tech.galvator.kare.stub.KareSunucu.Companion.DIGER_KOD
import java.io.ByteArrayInputStream

@RunWith(RobolectricTestRunner::class)
class SosyalTest {
    @get:Rule(order = 0) val sv = Sunucu()
    @get:Rule(order = 1) val kural = composeKurali()

    /**
     * The account as the server stores it; !! fails the test if hazirla did not create it.
     */
    private fun ben() = sv.s.hesap("ben@ornek.com")!!
    private fun iliski() = ben().dizi("arkadaslar").nesneler().firstOrNull { it.str("id") == DIGER_ID }?.str("durum")
    private fun bekle(kosul: () -> Boolean) = kural.waitUntil(5000) { kosul() }
    private fun gorunur(metin: String) = bekle { kural.onAllNodesWithText(metin).fetchSemanticsNodes().isNotEmpty() }
    private fun bildiri() = sv.u.bildiri.currentSnackbarData?.visuals?.message
    /**
     * runBlocking waits until both reloads finish before the test goes on.
     */
    private fun tazele() = runBlocking { sv.u.benYenile(); sv.u.cihazYenile() }
    /**
     * Sends a request by code, then lets the other account accept it, leaving the two as friends
     * on the server.
     */
    private fun arkadasOl() = runBlocking { Api.istek("/api/arkadas", "POST", jo("kod" to DIGER_KOD)); sv.s.digerKabulEt(ben().str("id")) }
    private fun yok(metin: String) = bekle { kural.onAllNodesWithText(metin).fetchSemanticsNodes().isEmpty() }
    private fun ac() = sv.goster(kural) { ArkadasSekmesi(it) }

    @Test fun kodlaEklenirKarsiTarafKabulEder() {
        sv.hazirla(); ac()
        kural.onNodeWithText(ben().str("kod")).assertExists()
        // Only digits are kept, and fewer than five can't be sent.
        kural.onNodeWithText("5 haneli kod").performTextInput("12a34")
        kural.onNodeWithText("1234").assertExists()
        kural.onNodeWithText("İstek gönder").assertIsNotEnabled()
        // Clears the field first because performTextInput appends to what is already there.
        kural.onNodeWithText("1234").performTextClearance()
        kural.onNodeWithText("5 haneli kod").performTextInput(DIGER_KOD)
        kural.onNodeWithText("İstek gönder").assertIsEnabled().performClick()
        // giden marks a request this account sent that still awaits the other side; after
        // acceptance it becomes arkadas.
        bekle { iliski() == "giden" }
        gorunur("Kabul bekleniyor")
        assertEquals("İstek gönderildi", bildiri())
        // A successful send empties the code field.
        kural.onNodeWithText(DIGER_KOD).assertDoesNotExist()
        sv.s.digerKabulEt(ben().str("id"))
        assertEquals("arkadas", iliski())
    }

    /**
     * An unknown code keeps the typed value in place so it can be corrected, and the server's
     * message is shown.
     */
    @Test fun yanlisKodHataGosterir() {
        sv.hazirla(); ac()
        kural.onNodeWithText("5 haneli kod").performTextInput("99999")
        kural.onNodeWithText("İstek gönder").performClick()
        bekle { bildiri() == "Bu koda ait bir hesap bulunamadı" }
        kural.onNodeWithText("99999").assertExists()
    }

    @Test fun gelenIstekSilinirVeKabulEdilir() {
        sv.hazirla()
        sv.s.digerArkadasIstegi(ben().str("kod"))
        ac()
        gorunur("Gelen istekler")
        // Sil deletes the incoming request so no relation remains. A second request only appears
        // after tazele reloads, and Kabul turns it into a friendship.
        kural.onNodeWithText("Sil").performClick()
        bekle { iliski() == null }
        sv.s.digerArkadasIstegi(ben().str("kod"))
        tazele()
        gorunur("Kabul")
        kural.onNodeWithText("Kabul").performClick()
        bekle { iliski() == "arkadas" }
        assertEquals("Artık arkadaşsınız", bildiri())
    }

    @Test fun gidenIstekGeriCekilir() {
        sv.hazirla()
        // The request is made before the tab opens, so the tab lists it as pending with Geri çek.
        runBlocking { Api.istek("/api/arkadas", "POST", jo("kod" to DIGER_KOD)) }
        ac()
        kural.onNodeWithText("Geri çek").performScrollTo().performClick()
        bekle { iliski() == null }
        yok("Bekleyen istekler")
    }

    @Test fun mesajResimliVeResimsizGider() {
        sv.hazirla(); arkadasOl()
        val resim = Uri.parse("content://test/resim.png")
        // The shadow content resolver serves three bytes for the picked URI, and the server must
        // later store exactly those bytes as the sent file.
        shadowOf(sv.ctx.contentResolver).registerInputStream(resim, ByteArrayInputStream(byteArrayOf(1, 2, 3)))
        val sahip = object : ActivityResultRegistryOwner {
            override val activityResultRegistry = object : ActivityResultRegistry() {
                override fun <I, O> onLaunch(requestCode: Int, contract: ActivityResultContract<I, O>, input: I, options: ActivityOptionsCompat?) {
                    dispatchResult(requestCode, resim)
                }
            }
        }
        sv.goster(kural) { u -> CompositionLocalProvider(LocalActivityResultRegistryOwner provides sahip) { ArkadasSekmesi(u) } }
        // Reads the other device's inbox afresh on each call.
        val gelen = { sv.s.cihaz(DIGER_CIHAZ).obj("icerik").dizi("gelen").nesneler() }
        kural.onNodeWithText("Gönder").performClick()
        gorunur("Ayşe kişisine gönder")
        kural.onNodeWithText("Resim ekle").performClick()
        gorunur("Resmi değiştir")
        kural.onNodeWithText("Mesajın").performTextInput("Bak")
        // The dialog's Gönder is the last of the matching nodes; the first one is the button that
        // opened the dialog.
        kural.onAllNodesWithText("Gönder").onLast().performClick()
        bekle { gelen().isNotEmpty() }
        val ilk = gelen()[0]
        assertEquals("Bak", ilk.str("metin"))
        assertArrayEquals(byteArrayOf(1, 2, 3), sv.s.dosya(ilk.str("dosya")))
        yok("Ayşe kişisine gönder")
        kural.onNodeWithText("Gönder").performClick()
        kural.onNodeWithText("Mesajın").performTextInput("Selam")
        kural.onAllNodesWithText("Gönder").onLast().performClick()
        bekle { gelen().size == 2 }
        assertEquals(ben().str("ad"), gelen()[1].str("kimden"))
        // A message without an image must carry no dosya field and must name this account's ad as
        // its sender.
        assertFalse(gelen()[1].has("dosya"))
    }

    @Test fun gonderilemeyenMesajdaPencereAcikKalir() {
        sv.hazirla(); arkadasOl()
        // The other device turns off messages from friends, so the send fails while the dialog
        // stays open.
        sv.s.digerIstek("PATCH", "/api/cihaz/$DIGER_CIHAZ", jo("arkadasIzni" to false))
        ac()
        kural.onNodeWithText("Gönder").performClick()
        kural.onNodeWithText("Mesajın").performTextInput("Selam")
        kural.onAllNodesWithText("Gönder").onLast().performClick()
        bekle { bildiri() == "Arkadaşın mesaj almıyor" }
        kural.onNodeWithText("Ayşe kişisine gönder").assertExists()
    }

    @Test fun arkadasSikayetCikarEngelle() {
        sv.hazirla(); arkadasOl()
        ac()
        kural.onNodeWithContentDescription("Diğer").performClick()
        // The report button stays off until a reason is typed.
        kural.onNodeWithText("Şikayet et").assertIsNotEnabled()
        kural.onNodeWithText("Şikayet nedeni").performTextInput("spam")
        kural.onNodeWithText("Şikayet et").performClick()
        bekle { sv.s.sikayetler.isNotEmpty() }
        // The server must hold one report naming the other account and the reason spam.
        assertEquals(DIGER_ID to "spam", sv.s.sikayetler[0].let { it.str("hesap") to it.str("neden") })
        yok("Şikayet nedeni")
        kural.onNodeWithContentDescription("Diğer").performClick()
        kural.onNodeWithText("Arkadaşlıktan çıkar").performClick()
        bekle { iliski() == null }
        gorunur("Henüz arkadaşın yok.")
        // tazele makes the tab show the friendship rebuilt on the server before Engelle is chosen.
        arkadasOl(); tazele()
        kural.onNodeWithContentDescription("Diğer").performClick()
        kural.onNodeWithText("Engelle").performClick()
        bekle { iliski() == null }
        // Blocked: the other side can no longer send a request by code.
        assertThrows(IllegalStateException::class.java) { sv.s.digerArkadasIstegi(ben().str("kod")) }
    }

    @Test fun gelenKutusuTemizlenir() {
        sv.hazirla(); arkadasOl()
        // A message from the other account is placed in this device's inbox; clearing must empty
        // gelen on the server and show the empty text.
        sv.s.digerMesaj(ben().str("id"), "Merhaba")
        ac()
        gorunur("Merhaba")
        kural.onNodeWithText("Gelen kutusunu temizle").performScrollTo().performClick()
        bekle { sv.cihaz().obj("icerik").dizi("gelen").length() == 0 }
        gorunur("Gelen kutusu boş.")
    }

    @Test fun oyunSecilenRakipleBaslarVeTusGider() {
        sv.hazirla(); arkadasOl()
        // Draws the game tab only once the device has loaded.
        sv.goster(kural) { if (it.cihaz != null) OyunSekmesi(it) }
        // The rival picker shows an empty label until a rival is chosen.
        kural.onNode(hasClickAction() and hasText("", substring = false)).performClick()
        kural.onNodeWithText("Ayşe").performClick()
        kural.onNodeWithText("Yılan").performClick()
        // Choosing the friend as rival and Yılan as the game must link both devices to each other
        // on the server; BAS must then reach this device as girdi bas.
        bekle { sv.cihaz().obj("icerik").obj("oyun").str("rakip") == DIGER_CIHAZ }
        assertEquals("yilan", sv.cihaz().obj("icerik").obj("oyun").str("oyun"))
        assertEquals(sv.cihaz().str("id"), sv.s.cihaz(DIGER_CIHAZ).obj("icerik").obj("oyun").str("rakip"))
        kural.onNodeWithText("BAS").performScrollTo().performClick()
        bekle { sv.cihaz().obj("icerik").obj("oyun").str("girdi") == "bas" }
    }
}
