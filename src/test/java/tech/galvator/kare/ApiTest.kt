/*
 * Checks Api against a local MockWebServer. kur starts the server before each test, points the
 * "kare.adres" property at it and clears Api.token, so no token carries over from another test;
 * kapat shuts the server down. Each test queues replies with yanit, calls Api, and then checks the
 * parsed result, the ApiHata thrown, or the request the server recorded.
 */
package tech.galvator.kare

import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ApiTest {
    private val sunucu = MockWebServer()

    @Before fun kur() {
        sunucu.start()
        // url("") ends in a slash, and trimming it leaves the address ending at the port.
        System.setProperty("kare.adres", sunucu.url("").toString().trimEnd('/'))
        Api.token = null
    }

    @After fun kapat() = sunucu.shutdown()

    private fun yanit(kod: Int, govde: String) = sunucu.enqueue(MockResponse().setResponseCode(kod).setBody(govde))

    /**
     * Returns the ApiHata that blok throws; if blok returns normally, the AssertionError escapes
     * the catch and fails the test.
     */
    private fun hata(blok: suspend () -> Unit): ApiHata =
        runBlocking { try { blok(); throw AssertionError("no ApiHata") } catch (e: ApiHata) { e } }

    /**
     * The shape of the body decides the result. An object, even padded with spaces, gives a
     * JSONObject, an array gives a JSONArray, nesne on an array gives an empty object, and plain
     * text gives null.
     */
    @Test fun repliesAreParsedByTheirShape() = runBlocking {
        yanit(200, " {\"a\": 1} ")
        assertEquals(1, (Api.istek("/x") as JSONObject).getInt("a"))
        yanit(200, "[1, 2]")
        assertEquals(2, (Api.istek("/x") as JSONArray).length())
        yanit(200, "[1]")
        assertEquals(0, Api.nesne("/x").length())
        yanit(200, "tamam")
        assertNull(Api.istek("/x"))
    }

    /**
     * A 409 keeps the server's "hata" text, an empty "hata" on a 500 falls back to a generic
     * message, and with the server shut down the status is 0.
     */
    @Test fun errorsCarryTheServersTextAndStatus() {
        yanit(409, "{\"hata\": \"Kod kullanılmış\"}")
        hata { Api.istek("/x", "POST") }.let { assertEquals("Kod kullanılmış", it.message); assertEquals(409, it.durum) }
        yanit(500, "{\"hata\": \"\"}")
        hata { Api.istek("/x") }.let { assertEquals("Bağlantı hatası", it.message); assertEquals(500, it.durum) }
        sunucu.shutdown()
        hata { Api.istek("/x") }.let { assertEquals("İnternet bağlantısı yok", it.message); assertEquals(0, it.durum) }
    }

    @Test fun bearerOnlyWhileATokenIsSetAndTheTokenIsKept() = runBlocking {
        val ctx = ApplicationProvider.getApplicationContext<android.content.Context>()
        yanit(200, "{}"); Api.nesne("/a")
        assertNull(sunucu.takeRequest().getHeader("authorization"))
        Api.kaydet(ctx, "t1")
        Api.token = null
        // Clearing the token and then calling yukle shows that kaydet stored "t1" through ctx.
        Api.yukle(ctx)
        yanit(200, "{}"); Api.nesne("/a", "PATCH", JSONObject().put("k", 1))
        val istek = sunucu.takeRequest()
        assertEquals("Bearer t1", istek.getHeader("authorization"))
        assertEquals("{\"k\":1}", istek.body.readUtf8())
        Api.kaydet(ctx, null)
        Api.yukle(ctx)
        assertNull(Api.token)
    }

    @Test fun rawBytesAndEmptyBodies() = runBlocking {
        yanit(200, "{}"); Api.istek("/y", "POST", ham = byteArrayOf(1, 2, 3), hamTur = "image/png")
        sunucu.takeRequest().let { assertEquals("image/png", it.getHeader("content-type")); assertArrayEquals(byteArrayOf(1, 2, 3), it.body.readByteArray()) }
        yanit(200, "{}"); Api.istek("/y", "POST")
        assertEquals("{}", sunucu.takeRequest().body.readUtf8())
        yanit(200, "{}"); Api.istek("/y", "DELETE")
        // A DELETE without a body sends nothing, while the POST above sent "{}".
        assertEquals(0L, sunucu.takeRequest().bodySize)
    }

    @Test fun baytGivesTheBodyOnlyOnSuccess() = runBlocking {
        yanit(200, "PNG")
        assertArrayEquals("PNG".toByteArray(), Api.bayt("/p"))
        yanit(404, "yok")
        // A 404 and an unreachable server both give null rather than throwing.
        assertNull(Api.bayt("/p"))
        sunucu.shutdown()
        assertTrue(Api.bayt("/p") == null)
    }
}
