/*
 * Robolectric tests of Uyg without any UI. Each test builds a new Uyg on an Unconfined scope, so
 * launched work starts on the calling thread, and checks its asama, its selection state or its
 * snackbar message after baslat, esle, dene or bagIsle. Server reachability is switched by
 * changing the kare.adres system property between instances, and the old value is put back so
 * later steps keep using the test server.
 */
package tech.galvator.kare

import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import okhttp3.mockwebserver.*
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tech.galvator.kare.stub.KareSunucu

@RunWith(RobolectricTestRunner::class)
class UygTest {
    @get:Rule val sv = Sunucu()

    private fun yeni() = Uyg(sv.ctx, CoroutineScope(Dispatchers.Unconfined))
    private fun Uyg.mesaj() = bildiri.currentSnackbarData?.visuals?.message
    /**
     * Checks up to 100 times, 50 ms apart (about five seconds), then asserts once more so a
     * timeout fails.
     */
    private fun bekle(kosul: () -> Boolean) { repeat(100) { if (kosul()) return; Thread.sleep(50) }; assert(kosul()) }

    /**
     * Each step adds one thing to the server. No server gives BAGLANTI_YOK and no token gives
     * KARSILAMA. A token without a device gives ESLEME, and a device without interests gives ILGI.
     * After ilgiKaydet, a new Uyg reaches ANA with only not as an interest.
     */
    @Test fun baslatReachesEachStage() = runBlocking {
        val adres = System.getProperty("kare.adres")
        System.setProperty("kare.adres", "http://127.0.0.1:9")
        assertEquals(Asama.BAGLANTI_YOK, yeni().apply { baslat() }.asama)
        System.setProperty("kare.adres", adres)
        assertEquals(Asama.KARSILAMA, yeni().apply { baslat() }.asama)
        sv.hazirla(kod = null, ilgi = null)
        assertEquals(Asama.ESLEME, yeni().apply { baslat() }.asama)
        sv.hazirla(ilgi = null)
        val u = yeni().apply { baslat() }
        assertEquals(Asama.ILGI, u.asama)
        u.ilgiKaydet(setOf("not"))
        val sonra = yeni().apply { baslat() }
        assertEquals(Asama.ANA, sonra.asama)
        assertEquals(setOf("not"), sonra.ilgi)
        assertEquals(false, sonra.ilgili("su"))
        // The profile loads but the device fetch finds the connection dropped: basla shows the no-connection stage.
        val ara = MockWebServer().apply { dispatcher = object : Dispatcher() {
            // Drops the connection after any device request and passes everything else to the test
            // server's own dispatch.
            override fun dispatch(r: RecordedRequest) =
                if (r.path!!.startsWith("/api/cihaz/")) MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST) else sv.s.dispatch(r)
        } }
        System.setProperty("kare.adres", ara.url("/").toString().trimEnd('/'))
        // basla returns a job, and join waits for it before the stage is read.
        val kopuk = yeni().apply { basla().join() }
        System.setProperty("kare.adres", adres); ara.shutdown()
        assertEquals(Asama.BAGLANTI_YOK, kopuk.asama)
    }

    /**
     * baslat with an unrecognized token forgets it and goes back to KARSILAMA. A failing call
     * through dene later does the same even from ANA.
     */
    @Test fun anUnknownTokenSignsOut() = runBlocking {
        Api.kaydet(sv.ctx, "eski")
        val u = yeni().apply { baslat() }
        assertEquals(Asama.KARSILAMA, u.asama)
        assertNull(Api.token)
        Api.kaydet(sv.ctx, "eski")
        u.asama = Asama.ANA
        u.dene { Api.nesne("/api/ben") }
        bekle { u.asama == Asama.KARSILAMA }
    }

    @Test fun esleSelectsTheDeviceAndStartsItsWarranty() = runBlocking {
        sv.hazirla(kod = null)
        val u = yeni().apply { baslat() }
        u.esle(KareSunucu.KOD2)
        assertEquals(Asama.ANA, u.asama)
        assertEquals(u.cihazlar.single().str("id"), u.cihazId)
        assertEquals(u.cihazId, u.cihaz?.str("id"))
        // The warranty's serial must match the newly selected device's serial.
        val (garanti, _) = u.garanti!!
        assertEquals(garanti!!.str("seri"), u.cihaz!!.str("seri"))
    }

    /**
     * The message from a failed esle must be the one dene shows for the same failing request, and
     * mesgul is false again afterwards.
     */
    @Test fun errorsShowTheServersText() = runTest {
        sv.hazirla(kod = null)
        val u = yeni()
        u.baslat()
        u.esle("YANLIS")
        val hata = u.mesaj()!!
        assertEquals(false, u.mesgul)
        assertEquals(Asama.ESLEME, u.asama)
        u.bildiri.currentSnackbarData?.dismiss()
        u.dene { Api.nesne("/api/esle", "POST", jo("kod" to "YANLIS")) }
        bekle { u.mesaj() == hata }
    }

    @Test fun bagIsleTakesTheCodeFromALink() {
        val u = yeni()
        // null leaves bekleyenKod unset. Both the query form and the path form of the link yield
        // the code in upper case.
        u.bagIsle(null)
        assertNull(u.bekleyenKod)
        u.bagIsle(Uri.parse("https://app.example/esle?kod=ab12cd"))
        assertEquals("AB12CD", u.bekleyenKod)
        u.bagIsle(Uri.parse("https://app.example/esle/xy34zw"))
        assertEquals("XY34ZW", u.bekleyenKod)
    }
}
