// Stand-in for the app's server (Api.ADRES): a small in-memory Kare API on OkHttp's MockWebServer, for tests and
// for trying the app by hand (main). It keeps accounts, devices and friendships in memory, so what the app writes,
// it reads back. It answers every path that Api.kt and the screens call.
package tech.galvator.kare.stub

import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.net.InetAddress
import java.time.LocalDate
import java.time.ZonedDateTime
import java.util.Locale
import java.util.UUID
import kotlin.random.Random

class KareSunucu : Dispatcher() {
    companion object {
        /** Pairing codes and serials of the unpaired seed devices (ids c1, c2, c3). */
        const val KOD1 = "KARE01"
        const val KOD2 = "KARE02"
        const val KOD3 = "KARE03"
        const val SERI1 = "KR24-000101"
        const val SERI2 = "KR24-000102"
        const val SERI3 = "KR24-000103"
        /** The other account, with a friend code and a paired device of its own. */
        const val DIGER_ID = "h1"
        const val DIGER_AD = "Ayşe"
        const val DIGER_EPOSTA = "ayse@example.com"
        const val DIGER_KOD = "48213"
        const val DIGER_CIHAZ = "c9"
        const val GOOGLE_ISTEMCI = "kare-stub.apps.googleusercontent.com"
        /** Newest firmware in the catalogue; seed devices run SURUM - 1. */
        const val SURUM = 14
        /** The places that GET /api/konum searches: ad, bolge, lat, lon, time zone. */
        val YERLER = listOf(
            arrayOf("Ankara", "Türkiye", 39.93, 32.86, "Europe/Istanbul"),
            arrayOf("İstanbul", "Türkiye", 41.01, 28.98, "Europe/Istanbul"),
            arrayOf("İzmir", "Türkiye", 38.42, 27.14, "Europe/Istanbul"),
            arrayOf("Bursa", "Türkiye", 40.19, 29.06, "Europe/Istanbul"),
            arrayOf("Antalya", "Türkiye", 36.90, 30.70, "Europe/Istanbul"),
            arrayOf("Çanakkale", "Türkiye", 40.15, 26.41, "Europe/Istanbul"),
            arrayOf("Şanlıurfa", "Türkiye", 37.16, 38.79, "Europe/Istanbul"),
            arrayOf("Iğdır", "Türkiye", 39.92, 44.05, "Europe/Istanbul"),
            arrayOf("Auckland", "Yeni Zelanda", -36.85, 174.76, "Pacific/Auckland"),
            arrayOf("Honolulu", "Hawaii, ABD", 21.31, -157.86, "Pacific/Honolulu"),
        )
        private val JSON_TUR = "application/json; charset=utf-8".toMediaType()
        private val URUNLER = mapOf("top" to Pair(15, "mutlu"), "kek" to Pair(10, "tok"), "sabun" to Pair(8, "temiz"), "yastik" to Pair(12, "enerji"))
    }

    private class Hata(val durum: Int, mesaj: String) : Exception(mesaj)

    private class Hesap(val id: String, var ad: String, var eposta: String, var google: String, val kod: String) {
        /** Other account id -> "gelen", "giden" or "arkadas". */
        val iliski = LinkedHashMap<String, String>()
        val engelli = HashSet<String>()
    }

    private class Cihaz(val id: String, val kod: String, val seri: String) {
        var sahip: String? = null
        var ayar = JSONObject()
        var icerik = JSONObject()
        var gosterilen: JSONObject? = null
        var garanti: JSONObject? = null
        val skorlar = JSONObject()
    }

    private val hesaplar = LinkedHashMap<String, Hesap>()
    private val tokenler = HashMap<String, String>()
    private val cihazlar = LinkedHashMap<String, Cihaz>()
    private val dosyalar = LinkedHashMap<String, ByteArray>()
    private val kayit = ArrayList<String>()
    private val sikayetKaydi = ArrayList<JSONObject>()
    private val destekKaydi = ArrayList<JSONObject>()
    private val rastgele = Random(7)
    private var sayac = 1
    private var sunucu: MockWebServer? = null
    private var adres = ""
    private val istemci by lazy { OkHttpClient() }
    private val digerToken: String

    init {
        for ((kod, seri, n) in listOf(Triple(KOD1, SERI1, 1), Triple(KOD2, SERI2, 2), Triple(KOD3, SERI3, 3))) cihazlar["c$n"] = Cihaz("c$n", kod, seri).also { sifirla(it) }
        hesaplar[DIGER_ID] = Hesap(DIGER_ID, DIGER_AD, DIGER_EPOSTA, DIGER_EPOSTA, DIGER_KOD)
        sayac = 2
        digerToken = tokenVer(DIGER_ID)
        cihazlar[DIGER_CIHAZ] = Cihaz(DIGER_CIHAZ, "AYSE09", "KR24-000109").also {
            sifirla(it); it.sahip = DIGER_ID; it.ayar.put("ad", "Ayşe'nin Karesi"); garantiBaslat(it)
        }
    }

    // ---- public API for tests ----

    /** Starts on 127.0.0.1 (port 0 = a free one) and returns the base URL without a trailing slash. */
    fun baslat(port: Int = 0): String {
        System.setProperty("java.awt.headless", "true")
        val s = MockWebServer()
        s.dispatcher = this
        s.start(InetAddress.getByName("127.0.0.1"), port)
        sunucu = s
        adres = "http://127.0.0.1:${s.port}"
        return adres
    }

    fun kapat() { sunucu?.shutdown(); sunucu = null }

    /** The device as GET /api/cihaz/{id} answers it (a copy), with ayar, icerik, gosterilen, skorlar. */
    @Synchronized fun cihaz(id: String): JSONObject = kopya(cihazJson(cihazlar[id] ?: error("no device $id")))

    /** The account (by e-mail or Google address) as GET /api/ben answers it, or null. */
    @Synchronized fun hesap(eposta: String): JSONObject? =
        hesaplar.values.firstOrNull { it.eposta == eposta || it.google == eposta }?.let { kopya(benJson(it)) }

    /** "METHOD /path?query" of every request received, in order. */
    val istekler: List<String> get() = synchronized(this) { kayit.toList() }
    /** Bodies of POST /api/sikayet, each with "kimden" (the reporter's id) added. */
    val sikayetler: List<JSONObject> get() = synchronized(this) { sikayetKaydi.map { kopya(it) } }
    /** Bodies of POST /api/destek (bug reports), each with "kimden" and "no" added. */
    val destekler: List<JSONObject> get() = synchronized(this) { destekKaydi.map { kopya(it) } }

    /** Bytes kept by POST /api/cihaz/{id}/yukle under the file name it answered. */
    @Synchronized fun dosya(ad: String): ByteArray? = dosyalar[ad]

    /** Finds or makes the account of that address (as POST /api/google/token does) and gives a new token. */
    @Synchronized fun girisTokeni(eposta: String): String = tokenVer(googleHesap(eposta).id)

    /** Sets a high score as the device would report it (device scores come from the device, not from the app). */
    @Synchronized fun skorYaz(cihazId: String, oyun: String, skor: Int) { cihazlar.getValue(cihazId).skorlar.put(oyun, skor) }

    fun digerTokeni(): String = digerToken

    /** Sends a real HTTP request as the other account; answers the parsed reply, throws IllegalStateException(hata) on non-2xx. */
    fun digerIstek(yontem: String, yol: String, govde: JSONObject? = null): Any? {
        val rb = govde?.toString()?.toRequestBody(JSON_TUR) ?: if (yontem == "GET" || yontem == "DELETE") null else "{}".toRequestBody(JSON_TUR)
        val istek = Request.Builder().url(adres + yol).header("Authorization", "Bearer $digerToken").method(yontem, rb).build()
        istemci.newCall(istek).execute().use { c ->
            val t = c.body?.string().orEmpty().trim()
            val v: Any? = if (t.startsWith("{")) JSONObject(t) else if (t.startsWith("[")) JSONArray(t) else null
            if (!c.isSuccessful) throw IllegalStateException((v as? JSONObject)?.optString("hata") ?: "HTTP ${c.code}")
            return v
        }
    }

    fun digerArkadasIstegi(kod: String) = digerIstek("POST", "/api/arkadas", JSONObject().put("kod", kod))
    fun digerKabulEt(hesapId: String) = digerIstek("POST", "/api/arkadas/$hesapId/kabul")
    fun digerMesaj(hesapId: String, metin: String) = digerIstek("POST", "/api/arkadas/$hesapId/mesaj", JSONObject().put("metin", metin))

    // ---- HTTP ----

    @Synchronized
    override fun dispatch(request: RecordedRequest): MockResponse {
        val yontem = request.method ?: "GET"
        kayit.add("$yontem ${request.path}")
        return try {
            val bayt = request.body.readByteArray()
            val url = request.requestUrl ?: throw Hata(400, "Geçersiz istek")
            val tur = request.getHeader("Content-Type").orEmpty()
            val govde = if (tur.startsWith("application/json") && bayt.isNotEmpty()) JSONObject(String(bayt, Charsets.UTF_8)) else JSONObject()
            when (val v = yonlendir(yontem, url.pathSegments.filter { it.isNotEmpty() }, url, govde, bayt, tur, request.getHeader("Authorization"))) {
                is ByteArray -> MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(v))
                else -> cevap(200, (v ?: JSONObject().put("tamam", true)).toString())
            }
        } catch (h: Hata) {
            cevap(h.durum, JSONObject().put("hata", h.message).toString())
        } catch (e: JSONException) {
            cevap(400, JSONObject().put("hata", "Geçersiz istek").toString())
        }
    }

    private fun cevap(durum: Int, metin: String) =
        MockResponse().setResponseCode(durum).setHeader("Content-Type", "application/json; charset=utf-8").setBody(metin)

    private fun yonlendir(yontem: String, p: List<String>, url: HttpUrl, g: JSONObject, bayt: ByteArray, tur: String, yetki: String?): Any? {
        if (p.firstOrNull() != "api") throw Hata(404, "Bulunamadı")
        val y = p.drop(1)
        val yol = y.joinToString("/")
        if (yontem == "GET" && yol == "secenekler") return secenekler()
        if (yontem == "POST" && yol == "google/token") {
            val eposta = g.optString("credential").trim()
            if ('@' !in eposta) throw Hata(400, "Google kimliği doğrulanamadı")
            return JSONObject().put("token", tokenVer(googleHesap(eposta).id))
        }
        val ben = yetki?.removePrefix("Bearer ")?.let { tokenler[it] }?.let { hesaplar[it] }
            ?: throw Hata(401, "Oturumun sona erdi, yeniden giriş yap")
        if (y.getOrNull(0) == "cihaz" && y.size >= 2) {
            val c = cihazlar[y[1]]?.takeIf { it.sahip == ben.id } ?: throw Hata(404, "Cihaz bulunamadı")
            return cihazYolu(ben, c, "$yontem ${y.drop(2).joinToString("/")}", g, url, bayt, tur)
        }
        if (y.getOrNull(0) == "arkadas" && y.size >= 2) {
            val o = hesaplar[y[1]] ?: throw Hata(404, "Hesap bulunamadı")
            return arkadasYolu(ben, o, "$yontem ${y.drop(2).joinToString("/")}", g)
        }
        return when ("$yontem $yol") {
            "GET ben" -> benJson(ben)
            "PATCH ben" -> {
                g.optString("ad").trim().takeIf { g.has("ad") }?.let { if (it.isEmpty()) throw Hata(400, "Ad boş olamaz"); ben.ad = it.take(40) }
                g.optString("eposta").trim().takeIf { g.has("eposta") }?.let { if ('@' !in it) throw Hata(400, "Geçerli bir e-posta adresi yaz"); ben.eposta = it }
                benJson(ben)
            }
            "DELETE ben" -> {
                cihazlar.values.filter { it.sahip == ben.id }.forEach { sifirla(it) }
                ben.iliski.keys.forEach { hesaplar[it]?.iliski?.remove(ben.id) }
                hesaplar.remove(ben.id); tokenler.values.removeAll { it == ben.id }; null
            }
            "POST esle" -> esle(ben, g.optString("kod").trim().uppercase(Locale.ROOT))
            "GET konum" -> {
                val q = url.queryParameter("q").orEmpty().trim().lowercase(Locale("tr"))
                JSONArray(YERLER.filter { q.isNotEmpty() && (it[0] as String).lowercase(Locale("tr")).contains(q) }.map {
                    JSONObject().put("ad", it[0]).put("bolge", it[1]).put("lat", it[2]).put("lon", it[3]).put("saatDilimi", it[4])
                })
            }
            "POST arkadas" -> {
                val kod = g.optString("kod").trim()
                val o = hesaplar.values.firstOrNull { it.kod == kod && it.id != ben.id && ben.id !in it.engelli }
                    ?: throw Hata(404, if (kod == ben.kod) "Kendi kodunu ekleyemezsin" else "Bu koda ait bir hesap bulunamadı")
                when (ben.iliski[o.id]) {
                    "arkadas" -> throw Hata(409, "Zaten arkadaşsınız")
                    "giden" -> throw Hata(409, "İstek zaten gönderildi")
                    "gelen" -> { ben.iliski[o.id] = "arkadas"; o.iliski[ben.id] = "arkadas" }
                    else -> { ben.engelli.remove(o.id); ben.iliski[o.id] = "giden"; o.iliski[ben.id] = "gelen" }
                }
                benJson(ben)
            }
            "POST sikayet" -> {
                val neden = g.optString("neden").trim()
                if (!hesaplar.containsKey(g.optString("hesap"))) throw Hata(404, "Hesap bulunamadı")
                if (neden.isEmpty() || neden.length > 500) throw Hata(400, "Şikâyet nedeni 1-500 karakter olmalı")
                sikayetKaydi.add(kopya(g).put("kimden", ben.id)); null
            }
            "POST destek" -> {
                val metin = g.optString("metin").trim()
                if (metin.isEmpty() || metin.length > 4000) throw Hata(400, "Mesaj 1-4000 karakter olmalı")
                val no = 1000 + destekKaydi.size + 1
                destekKaydi.add(kopya(g).put("kimden", ben.id).put("no", no))
                JSONObject().put("no", no)
            }
            else -> throw Hata(404, "Bulunamadı")
        }
    }

    private fun arkadasYolu(ben: Hesap, o: Hesap, istek: String, g: JSONObject): Any? {
        when (istek) {
            "POST kabul" -> {
                if (ben.iliski[o.id] != "gelen") throw Hata(404, "Arkadaşlık isteği bulunamadı")
                ben.iliski[o.id] = "arkadas"; o.iliski[ben.id] = "arkadas"
            }
            "DELETE " -> { ben.iliski.remove(o.id) ?: throw Hata(404, "Arkadaş bulunamadı"); o.iliski.remove(ben.id) }
            "POST engelle" -> { ben.iliski.remove(o.id); o.iliski.remove(ben.id); ben.engelli.add(o.id) }
            "POST mesaj" -> {
                if (ben.iliski[o.id] != "arkadas") throw Hata(403, "Sadece arkadaşlarına mesaj gönderebilirsin")
                val hedef = cihazlar.values.filter { it.sahip == o.id }
                if (hedef.isEmpty()) throw Hata(404, "Arkadaşının cihazı yok")
                if (hedef.none { it.ayar.optBoolean("arkadasIzni", true) }) throw Hata(403, "Arkadaşın mesaj almıyor")
                val metin = g.optString("metin").trim()
                val dosya = g.optString("dosya").takeIf { g.has("dosya") && !g.isNull("dosya") && it.isNotEmpty() }
                if (metin.isEmpty() && dosya == null) throw Hata(400, "Mesaj boş olamaz")
                for (c in hedef.filter { it.ayar.optBoolean("arkadasIzni", true) }) {
                    gelenEkle(c, JSONObject().put("kimden", ben.ad).put("gonderenId", ben.id).put("metin", metin).apply { dosya?.let { put("dosya", it) } })
                }
            }
            else -> throw Hata(404, "Bulunamadı")
        }
        return benJson(ben)
    }

    private fun cihazYolu(ben: Hesap, c: Cihaz, istek: String, g: JSONObject, url: HttpUrl, bayt: ByteArray, tur: String): Any? {
        val ic = c.icerik
        when (istek) {
            "GET " -> {}
            "PATCH " -> {
                if ((g.optJSONObject("erp")?.optJSONArray("merkezler")?.length() ?: 0) > 6) throw Hata(400, "En fazla 6 iş merkezi seçilebilir")
                if (g.has("erp") && !c.ayar.has("erp")) throw Hata(409, "ERP bağlı değil")
                g.optJSONObject("icerik")?.let { birlestir(ic, it); g.remove("icerik") }
                birlestir(c.ayar, g)
            }
            "DELETE " -> { sifirla(c); return null }
            "POST goster" -> {
                val e = g.optJSONObject("ekran")?.takeIf { it.optString("tur").isNotEmpty() } ?: throw Hata(400, "Gösterilecek ekran eksik")
                c.gosterilen = kopya(e)
            }
            "GET onizleme" -> return resim(url.queryParameter("ekran")?.let { JSONObject(it) } ?: c.gosterilen ?: c.ayar.optJSONObject("ekran") ?: JSONObject())
            "POST esle-goster" -> c.gosterilen = JSONObject().put("tur", "esle")
            "POST su" -> {
                val su = alt(ic, "su")
                val icilen = su.optInt("icilen")
                when {
                    g.optString("islem") == "ic" || g.optInt("hamle", -1) == 1 -> su.put("icilen", icilen + 1)
                    g.optString("islem") == "geri" -> su.put("icilen", maxOf(0, icilen - 1))
                    g.optInt("hamle", -1) == 0 -> su.put("icilen", 0)
                    g.has("hedef") -> su.put("hedef", g.optInt("hedef").takeIf { it in 1..30 } ?: throw Hata(400, "Hedef 1 ile 30 bardak arasında olmalı"))
                    g.has("aralikDk") || g.has("aralik") -> {
                        val dk = g.optInt("aralikDk", g.optInt("aralik"))
                        if (dk !in 0..240) throw Hata(400, "Geçersiz hatırlatma aralığı")
                        su.put("aralikDk", dk).put("aralik", dk)
                    }
                    else -> throw Hata(400, "Geçersiz işlem")
                }
            }
            "POST tama" -> tama(alt(ic, "tama"), g)
            "POST zamanlayici" -> {
                if (g.optBoolean("dur")) ic.remove("zamanlayici")
                else {
                    val sn = g.optInt("sn")
                    if (sn <= 0 || sn > 24 * 3600) throw Hata(400, "Süre 1 dakika ile 24 saat arasında olmalı")
                    ic.put("zamanlayici", JSONObject().put("bitis", System.currentTimeMillis() + sn * 1000L).put("sn", sn)
                        .put("pomodoro", g.optBoolean("pomodoro")).put("ad", g.optString("ad")))
                    c.gosterilen = JSONObject().put("tur", "zamanlayici")
                }
            }
            "POST sosyalpil" -> {
                val bas = g.optInt("bas", -1)
                if (bas !in 0..100 || bas % 5 != 0) throw Hata(400, "Pil 0 ile 100 arasında, 5'in katı olmalı")
                alt(ic, "sosyalPil").put("bas", bas)
            }
            "POST oyun" -> {
                val oyun = alt(ic, "oyun")
                if (g.has("girdi")) {
                    val girdi = g.optString("girdi")
                    if (girdi !in setOf("yukari", "sol", "bas", "sag", "asagi")) throw Hata(400, "Geçersiz tuş")
                    oyun.put("girdi", girdi); (oyun.optJSONArray("girdiler") ?: JSONArray().also { oyun.put("girdiler", it) }).put(girdi)
                } else {
                    val anahtar = g.optString("oyun")
                    if (!secenekler().getJSONObject("oyunlar").has(anahtar)) throw Hata(400, "Böyle bir oyun yok")
                    val rakip = g.optString("rakip")
                    if (rakip.isNotEmpty()) {
                        val rc = cihazlar[rakip]?.takeIf { r -> r.sahip != null && ben.iliski[r.sahip!!] == "arkadas" }
                            ?: throw Hata(403, "Rakip bir arkadaşının cihazı olmalı")
                        rc.icerik.put("oyun", JSONObject().put("oyun", anahtar).put("rakip", c.id).put("kimden", ben.ad))
                    }
                    ic.put("oyun", JSONObject().put("oyun", anahtar).put("rakip", rakip))
                    c.gosterilen = JSONObject().put("tur", "oyun").put("ayar", JSONObject().put("oyun", anahtar))
                }
            }
            "POST erp" -> {
                val qr = g.optString("qr").trim()
                if (qr.isEmpty()) throw Hata(400, "QR kodu okunamadı")
                val q = if (qr.startsWith("{")) JSONObject(qr) else JSONObject().put("firma", qr)
                c.ayar.put("erp", JSONObject().put("firma", q.optString("firma")).put("kullanici", q.optString("kullanici", ben.ad))
                    .put("moduller", JSONArray(listOf("satis", "tahsilat", "fatura", "sevkiyat", "satinalma", "uretim")))
                    .put("olaylar", JSONObject().put("satis", false).put("tahsilat", false).put("fatura", false))
                    .put("ekran", JSONObject().put("ozet", true).put("geciken", true).put("onay", true).put("vade", true).put("uretim", true))
                    .put("merkezler", JSONArray())
                    .put("merkezListe", JSONArray(listOf("Kesim", "Kaynak", "Boya", "Montaj", "Paketleme", "Kalite", "Depo")
                        .mapIndexed { i, ad -> JSONObject().put("id", i + 1).put("ad", ad) })))
                ic.put("erp", JSONObject().put("hata", ""))
            }
            "DELETE erp" -> { c.ayar.remove("erp"); ic.remove("erp") }
            "POST gelen/temizle" -> ic.put("gelen", JSONArray())
            "POST bildirim" -> gelenEkle(c, JSONObject().put("kimden", g.optString("uygulama")).put("baslik", g.optString("baslik")).put("metin", g.optString("metin")))
            "POST uzanti" -> {
                val kod = (1..8).map { "ABCDEFGHJKLMNPRSTUVYZ23456789"[rastgele.nextInt(29)] }.joinToString("")
                ic.put("uzanti", JSONObject().put("kod", kod))
                return JSONObject().put("kod", kod)
            }
            "POST yukle" -> {
                if (bayt.isEmpty()) throw Hata(400, "Dosya boş")
                val uzanti = when { "png" in tur -> "png"; "jpeg" in tur || "jpg" in tur -> "jpg"; "gif" in tur -> "gif"; "webp" in tur -> "webp"; else -> "bin" }
                val ad = "${url.queryParameter("tur") ?: "dosya"}-${dosyalar.size + 1}.$uzanti"
                dosyalar[ad] = bayt
                return JSONObject().put("dosya", ad)
            }
            else -> throw Hata(404, "Bulunamadı")
        }
        return cihazJson(c)
    }

    private fun tama(t: JSONObject, g: JSONObject) {
        fun ekle(k: String, d: Int) = t.put(k, (t.optInt(k) + d).coerceIn(0, 100))
        val islem = g.optString("islem").ifEmpty { if (g.has("al")) "al" else if (g.has("ad")) "ad" else "" }
        when (islem) {
            "besle" -> ekle("tok", 20)
            "temizle" -> t.put("temiz", 100)
            "oyna" -> { if (t.optBoolean("uyuyor")) throw Hata(409, "Uyuyor, önce uyandır"); ekle("mutlu", 20); ekle("enerji", -10) }
            "uyut" -> { val u = !t.optBoolean("uyuyor"); t.put("uyuyor", u); if (!u) ekle("enerji", 40) }
            "odul" -> {
                val bugun = LocalDate.now().toString()
                if (t.optString("odulGunu") == bugun) throw Hata(409, "Bugünün ödülü zaten alındı")
                val seri = if (t.optString("odulGunu") == LocalDate.now().minusDays(1).toString()) t.optInt("seri") + 1 else 1
                t.put("odulGunu", bugun).put("seri", seri).put("para", t.optInt("para") + 10 + 2 * minOf(seri - 1, 5))
            }
            "al" -> {
                val (fiyat, alan) = URUNLER[g.optString("urun", g.optString("al"))] ?: throw Hata(400, "Böyle bir ürün yok")
                if (t.optInt("para") < fiyat) throw Hata(400, "Yeterli paran yok")
                t.put("para", t.optInt("para") - fiyat); ekle(alan, 25)
            }
            "ad" -> t.put("ad", g.optString("ad").trim().take(16).ifEmpty { throw Hata(400, "Ad boş olamaz") })
            else -> throw Hata(400, "Geçersiz işlem")
        }
    }

    // ---- state ----

    private fun sifirla(c: Cihaz) {
        c.sahip = null; c.gosterilen = null
        c.ayar = JSONObject().put("ad", "Kare").put("ekran", JSONObject().put("tur", "saat")).put("parlaklik", 80).put("arkadasIzni", true)
        c.icerik = JSONObject().put("gelen", JSONArray())
            .put("su", JSONObject().put("icilen", 0).put("hedef", 8).put("aralikDk", 60))
            .put("sosyalPil", JSONObject().put("bas", 100))
            .put("tama", JSONObject().put("ad", "").put("para", 50).put("tok", 60).put("mutlu", 60).put("temiz", 60).put("enerji", 60).put("uyuyor", false).put("seri", 0))
    }

    private fun garantiBaslat(c: Cihaz): Boolean {
        if (c.garanti != null) return false
        val bas = ZonedDateTime.now()
        c.garanti = JSONObject().put("baslangic", bas.toInstant().toEpochMilli()).put("bitis", bas.plusYears(2).toInstant().toEpochMilli()).put("seri", c.seri)
        return true
    }

    private fun esle(ben: Hesap, kod: String): JSONObject {
        val c = cihazlar.values.firstOrNull { it.kod == kod } ?: throw Hata(404, "Bu eşleme kodu geçersiz, cihazdaki kodu kontrol et")
        if (c.sahip != null) throw Hata(409, "Bu cihaz zaten eşlenmiş")
        c.sahip = ben.id
        val yeni = garantiBaslat(c)
        return JSONObject().put("id", c.id).put("ad", c.ayar.optString("ad")).put("yeniGaranti", yeni).put("garanti", kopya(c.garanti!!))
    }

    private fun googleHesap(eposta: String): Hesap = hesaplar.values.firstOrNull { it.google.equals(eposta, true) } ?: run {
        var kod: String
        do kod = (10000 + rastgele.nextInt(90000)).toString() while (hesaplar.values.any { it.kod == kod })
        Hesap("h${sayac++}", eposta.substringBefore('@'), eposta, eposta, kod).also { hesaplar[it.id] = it }
    }

    private fun tokenVer(hesapId: String) = "t-" + UUID.randomUUID().toString().also { tokenler["t-$it"] = hesapId }

    private fun gelenEkle(c: Cihaz, oge: JSONObject) {
        (c.icerik.optJSONArray("gelen") ?: JSONArray().also { c.icerik.put("gelen", it) }).put(oge.put("zaman", System.currentTimeMillis()))
    }

    private fun alt(o: JSONObject, k: String): JSONObject = o.optJSONObject(k) ?: JSONObject().also { o.put(k, it) }

    // ---- JSON ----

    private fun benJson(h: Hesap) = JSONObject().put("id", h.id).put("ad", h.ad).put("eposta", h.eposta).put("google", h.google).put("kod", h.kod)
        .put("cihazlar", JSONArray(cihazlar.values.filter { it.sahip == h.id }.map {
            JSONObject().put("id", it.id).put("ad", it.ayar.optString("ad")).put("seri", it.seri).put("cevrimici", true)
        }))
        .put("arkadaslar", JSONArray(h.iliski.mapNotNull { (id, durum) ->
            val o = hesaplar[id] ?: return@mapNotNull null
            JSONObject().put("id", o.id).put("ad", o.ad).put("durum", durum).apply {
                cihazlar.values.firstOrNull { it.sahip == o.id }?.let { put("cihaz_id", it.id) }
            }
        }))

    private fun cihazJson(c: Cihaz) = JSONObject().put("id", c.id).put("ad", c.ayar.optString("ad")).put("seri", c.seri)
        .put("cevrimici", true).put("surum", SURUM - 1).put("garanti", c.garanti != null).put("skorlar", c.skorlar)
        .put("ayar", c.ayar).put("icerik", c.icerik).apply { c.gosterilen?.let { put("gosterilen", it) } }

    private fun secenekler(): JSONObject {
        val ekranlar = JSONObject()
        listOf("fotograf" to "Fotoğraf", "gif" to "GIF", "sticker" to "Çıkartma", "cizim" to "Çizim", "not" to "Not",
            "zamanlayici" to "Zamanlayıcı", "su" to "Su takibi", "sosyalpil" to "Sosyal pil", "tamagochi" to "Sanal dost",
            "gerisayim" to "Geri sayım", "hava" to "Hava durumu", "hava5" to "5 günlük hava", "namaz" to "Namaz vakitleri",
            "doviz" to "Döviz", "borsa" to "Borsa", "haber" to "Haberler", "takvim" to "Takvim", "muzik" to "Müzik",
            "erp" to "ERP paneli", "saat" to "Saat").forEach { (k, v) -> ekranlar.put(k, v) }
        val temalar = JSONObject()
        listOf(Triple("gece", "Gece", "#FF5A36"), Triple("deniz", "Deniz", "#33B5FF"), Triple("orman", "Orman", "#3DBE6B"),
            Triple("lavanta", "Lavanta", "#9B6BFF")).forEach { (k, ad, r) -> temalar.put(k, JSONObject().put("ad", ad).put("vurgu", r)) }
        return JSONObject().put("ekranlar", ekranlar).put("temalar", temalar)
            .put("saatYuzleri", JSONObject().put("dijital", "Dijital").put("analog", "Analog").put("buyuk", "Büyük rakamlar").put("kelime", "Kelimelerle"))
            .put("oyunlar", JSONObject().put("yilan", "Yılan").put("blok", "Blok").put("pong", "Pong").put("kule", "Kule"))
            .put("googleIstemci", GOOGLE_ISTEMCI).put("surum", SURUM)
    }

    private fun kopya(o: JSONObject) = JSONObject(o.toString())

    /** Deep merge: objects merge key by key, anything else (arrays too) replaces, JSON null removes. */
    private fun birlestir(hedef: JSONObject, kaynak: JSONObject) {
        for (k in kaynak.keys().asSequence().toList()) {
            val v = kaynak.get(k)
            val h = hedef.optJSONObject(k)
            when {
                v == JSONObject.NULL -> hedef.remove(k)
                v is JSONObject && h != null -> birlestir(h, v)
                v is JSONObject -> hedef.put(k, kopya(v))
                v is JSONArray -> hedef.put(k, JSONArray(v.toString()))
                else -> hedef.put(k, v)
            }
        }
    }

    /** A plain PNG standing in for the device renderer: a background coloured by the screen type and a band for its ayar. */
    private fun resim(ekran: JSONObject): ByteArray {
        val tur = ekran.optString("tur", "saat")
        val img = java.awt.image.BufferedImage(160, 120, java.awt.image.BufferedImage.TYPE_INT_RGB)
        val g = img.createGraphics()
        g.color = java.awt.Color.getHSBColor((tur.hashCode() and 0xFFFF) / 65535f, 0.6f, 0.85f)
        g.fillRect(0, 0, 160, 120)
        g.color = java.awt.Color.getHSBColor((ekran.optJSONObject("ayar")?.toString().orEmpty().hashCode() and 0xFFFF) / 65535f, 0.3f, 1f)
        g.fillRect(16, 84, 128, 20)
        g.dispose()
        return java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(img, "png", it) }.toByteArray()
    }
}

/** Serves the stand-in on 127.0.0.1 on args[0] (default 8080) until killed. */
fun main(args: Array<String>) {
    val adres = KareSunucu().baslat(args.getOrNull(0)?.toIntOrNull() ?: 8080)
    println("Kare stand-in server on $adres (pairing codes ${KareSunucu.KOD1}, ${KareSunucu.KOD2}, ${KareSunucu.KOD3}; friend code ${KareSunucu.DIGER_KOD})")
    Thread.currentThread().join()
}
