/*
 * Tests the ERP subpage shown by IcerikAlt(u, "erp"). The TarayiciGolgesi shadow supplies the scan
 * result through its static qr field, which is set before sv.hazirla. It holds a JSON text for a
 * successful scan, or null, which the second test expects to be reported as a failed scan.
 */
package tech.galvator.kare

import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tech.galvator.kare.stub.TarayiciGolgesi

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [TarayiciGolgesi::class])
class ErpTest {
    @get:Rule(order = 0) val sv = Sunucu()
    @get:Rule(order = 1) val kural = composeKurali()

    private fun tikla(metin: String) = kural.onNodeWithText(metin).performScrollTo().performClick()
    private fun erp() = sv.cihaz().obj("ayar").optJSONObject("erp")

    @Test fun qrIleBaglanirOlayMerkezGonderKes() {
        TarayiciGolgesi.qr = """{"firma": "Galvator Metal", "kullanici": "Ali"}"""
        sv.hazirla()
        sv.goster(kural) { u -> if (u.cihaz != null) IcerikAlt(u, "erp") }
        // Sends pending snapshot changes out, so the composition sees them before the first click.
        Snapshot.sendApplyNotifications()
        tikla("QR okut")
        kural.waitUntil(5000) { kural.onAllNodes(isToggleable()).fetchSemanticsNodes().isNotEmpty() }
        assertEquals("Galvator Metal", erp()?.str("firma"))
        kural.onAllNodes(isToggleable())[0].performClick()
        kural.waitUntil(5000) { erp()!!.obj("olaylar").optBoolean("satis") }
        tikla("Kesim")
        // Selecting "Kesim" must leave exactly one centre, 1, in merkezler.
        kural.waitUntil(5000) { erp()!!.dizi("merkezler").toString() == "[1]" }
        tikla("Ekrana gönder")
        kural.waitUntil(5000) { sv.cihaz().obj("gosterilen").str("tur") == "erp" }
        tikla("Bağlantıyı kes")
        // Disconnecting removes the erp object entirely, and the screen returns to "QR okut".
        kural.waitUntil(5000) { erp() == null }
        kural.onNodeWithText("QR okut").assertExists()
    }

    @Test fun okunamayanQrBildirilir() {
        TarayiciGolgesi.qr = null
        sv.hazirla()
        sv.goster(kural) { u -> if (u.cihaz != null) IcerikAlt(u, "erp") }
        tikla("QR okut")
        kural.waitForIdle()
        // With no QR text, the snackbar reports the cancelled scan and nothing is stored under
        // erp.
        kural.waitUntil(5000) { sv.u.bildiri.currentSnackbarData?.visuals?.message == "QR okunamadı: Tarama iptal edildi" }
        assertEquals(null, erp())
    }
}
