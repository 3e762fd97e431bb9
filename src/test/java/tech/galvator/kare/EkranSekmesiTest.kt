/*
 * Tests the screen tab EkranSekmesi and the Onizleme preview with the Sunucu rule and Compose.
 * sekme prepares the device with ALT_SAYFALAR plus "hava" as interests and shows the tab. Taps go
 * through tikla, and results are read either from sv.cihaz() or, through ayar, from the app's
 * sv.u.cihaz.
 */
package tech.galvator.kare

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.filter
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EkranSekmesiTest {
    @get:Rule(order = 0) val sv = Sunucu()
    @get:Rule(order = 1) val kural = composeKurali()

    private fun sekme() { sv.hazirla(ilgi = ALT_SAYFALAR + "hava"); sv.goster(kural) { EkranSekmesi(it) } }
    private fun ayar() = sv.u.cihaz!!.obj("ayar")
    /**
     * sira picks among nodes with the same text. For "Hava durumu", the tests use index 0 to show
     * it now, 1 to set the fixed screen and 2 to toggle it in the routine.
     */
    private fun tikla(metin: String, sira: Int = 0) { kural.onAllNodesWithText(metin)[sira].performScrollTo().performClick() }
    private fun resimVar() = kural.onAllNodesWithTag("on").fetchSemanticsNodes().isNotEmpty()

    /**
     * After the server is closed, bumping sayac makes Onizleme load again, and the failed load
     * must remove the image rather than keep the old one.
     */
    @Test fun onizlemeResimGosterirHatadaHicbirSey() {
        var sayac by mutableStateOf(0)
        sv.hazirla()
        sv.goster(kural) { Onizleme(it, Modifier.testTag("on"), jo("tur" to "not"), sayac) }
        kural.waitUntil(5000) { resimVar() }
        sv.s.kapat()
        sayac++
        kural.waitUntil(5000) { !resimVar() }
    }

    @Test fun simdiGosterEkranaGonderirAltSayfaAcar() {
        sekme()
        kural.waitForIdle()
        // Nothing is sent while the grid is drawn, and screens outside the interests get no tile.
        assertFalse(sv.cihaz().has("gosterilen"))
        assertEquals(0, kural.onAllNodesWithText("Döviz").fetchSemanticsNodes().size)
        tikla("Hava durumu")
        kural.waitUntil(5000) { sv.cihaz().obj("gosterilen").str("tur") == "hava" }
        tikla("Not")
        kural.waitForIdle()
        // Tapping "Not" opens its subpage in the ICERIK tab and sends nothing to the device, so
        // gosterilen still holds "hava".
        assertEquals("not" to Sekme.ICERIK, sv.u.altSayfa to sv.u.sekme)
        assertEquals("hava", sv.cihaz().obj("gosterilen").str("tur"))
    }

    @Test fun sabitEkran() {
        sekme()
        tikla("Hava durumu", 1)
        kural.waitUntil(5000) { sv.cihaz().obj("ayar").obj("ekran").str("tur") == "hava" }
    }

    @Test fun rutin() {
        sekme()
        fun rutin() = ayar().obj("rutin")
        fun ekranlar() = rutin().dizi("ekranlar").nesneler().map { it.str("tur") }
        tikla("Rutin açık"); kural.waitUntil(5000) { rutin().optBoolean("acik") }
        tikla("Rastgele"); kural.waitUntil(5000) { rutin().optBoolean("rastgele") }
        // Each tap toggles a screen in the list, and the list keeps the order in which screens
        // were added: hava, then hava and not, then only not once hava is tapped again.
        tikla("Hava durumu", 2); kural.waitUntil(5000) { ekranlar() == listOf("hava") }
        tikla("Not", 2); kural.waitUntil(5000) { ekranlar() == listOf("hava", "not") }
        tikla("Hava durumu", 2); kural.waitUntil(5000) { ekranlar() == listOf("not") }
        tikla("Rutin açık"); kural.waitUntil(5000) { !rutin().optBoolean("acik") }
        val r = sv.cihaz().obj("ayar").obj("rutin")
        assertEquals("false true [{\"tur\":\"not\"}]", "${r.optBoolean("acik")} ${r.optBoolean("rastgele")} ${r.dizi("ekranlar")}")
    }

    @Test fun saatYuzu() {
        sekme()
        // The second clickable child of the scrollable list is the one that sets saatYuzu to
        // "analog".
        kural.onNode(hasScrollToIndexAction()).performScrollTo().onChildren().filter(hasClickAction())[1].performClick()
        kural.waitUntil(5000) { ayar().str("saatYuzu") == "analog" }
        // optBoolean defaults to true, so the check passes only if "widget" is stored as false.
        assertFalse(sv.cihaz().obj("ayar").optBoolean("widget", true))
    }

    @Test fun tema() {
        sekme()
        tikla("Deniz")
        kural.waitUntil(5000) { sv.cihaz().obj("ayar").str("tema") == "deniz" }
    }
}
