/*
 * Wraps one OkHttp client for a JSON HTTP API whose base address comes from a system property, and
 * istekKur attaches the shared bearer token, when set, to each request it builds. istek runs the
 * call on the IO dispatcher, parses object or array bodies and throws ApiHata on a network failure
 * or a non-2xx status. nesne narrows that result to a JSON object, while bayt returns raw bytes
 * and null on any failure. kaydet and yukle keep the token in private shared preferences, and
 * googleGiris trades a Google ID token for a server token. Top-level helpers read org.json values
 * with empty defaults.
 */
package tech.galvator.kare

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.CancellationSignal
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.TimeUnit

object Api {
  /**
   * This is read on every access, so changing the kare.adres property redirects later requests.
   */
  val ADRES: String get() = System.getProperty("kare.adres", "https://api.example")
  var token: String? = null
  internal val istemci: OkHttpClient
  private val JSON_TUR: MediaType

  /**
   * The client is built once, when Api is first used, and every call shares it.
   */
  init {
    // Timeouts in seconds
    val kurucu = OkHttpClient.Builder()
    kurucu.connectTimeout(15L, TimeUnit.SECONDS)
    kurucu.readTimeout(30L, TimeUnit.SECONDS)
    istemci = kurucu.build()
    JSON_TUR = "application/json; charset=utf-8".toMediaType()
  }

  fun ayar(ctx: Context): SharedPreferences {
    return ctx.getSharedPreferences("kare", Context.MODE_PRIVATE)
  }

  /**
   * Unlike istek, this never throws: a connection error, a non-2xx code or an error while reading
   * the body all give null.
   */
  suspend fun bayt(yol: String): ByteArray? {
    return withContext(Dispatchers.IO) {
      val yanit = try {
        istemci.newCall(istekKur(yol, "GET", null, null, "")).execute()
      } catch (e: Exception) {
        return@withContext null
      }
      try {
        yanit.use {
          if (it.code in 200..299) it.body?.bytes() else null
        }
      } catch (e: Exception) {
        null
      }
    }
  }

  internal fun istekKur(yol: String, yontem: String, govde: Any?, ham: ByteArray?, hamTur: String): Request {
    val istekKurucu = Request.Builder()
    // The path is appended directly, so callers supply the leading slash, as in /api/google/token.
    val url = ADRES + yol
    // WebSocket schemes are sent as plain HTTP(S)
    istekKurucu.url(url)
    // The token is read when the request is built, so a token set by kaydet or yukle applies to
    // the next request.
    val token: String? = Api.token
    if (token != null) {
      istekKurucu.header("authorization", "Bearer $token")
    }
    // Raw bytes take precedence over govde, and govde is sent as its toString() text with the JSON
    // type.
    val rb = if (ham != null) {
      val tur = hamTur.toMediaType()
      ham.toRequestBody(tur, 0, ham.size)
    } else if (govde != null) {
      govde.toString().toRequestBody(JSON_TUR)
    } else {
      // OkHttp requires a body for methods such as POST, so those get an empty JSON object when no
      // body is given, while GET and DELETE go without one.
      if (!yontem.equals("GET") && !yontem.equals("DELETE")) {
        "{}".toRequestBody(JSON_TUR)
      } else {
        null
      }
    }

    istekKurucu.method(yontem, rb)
    return istekKurucu.build()
  }


  /**
   * An array, a non-JSON body or an empty 2xx reply all give an empty JSONObject, and error
   * statuses still throw from istek.
   */
  suspend fun nesne(yol: String, yontem: String = "GET", govde: Any? = null): JSONObject {
    return istek(yol, yontem, govde) as? JSONObject ?: JSONObject()
  }

  /**
   * A null token is stored as an empty string.
   */
  fun kaydet(ctx: Context, token: String?) {
    Api.token = token
    ayar(ctx).edit().putString("token", token ?: "").apply()
  }

  fun yukle(ctx: Context) {
    val kayitli = ayar(ctx).getString("token", null)
    // An empty saved string, which is what kaydet writes for null, restores no token.
    token = if (kayitli != null && kayitli.length > 0) kayitli else null
  }

  suspend fun googleGiris(activity: Activity, istemciKimligi: String): String {
    val secenek = GetSignInWithGoogleOption.Builder(istemciKimligi).build()
    val istek = GetCredentialRequest.Builder().addCredentialOption(secenek).build()
    // Cancelling the coroutine also cancels the credential request; with no provider the call fails
    // with the library's provider-configuration exception.
    val sonuc = CredentialManager.create(activity).getCredential(activity, istek)
    val ozel = sonuc.credential
    // Only a custom credential of the Google ID token type is accepted, and anything else ends in
    // ApiHata with status 0.
    if (ozel !is CustomCredential || ozel.type != "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL") {
      throw ApiHata("Google hesabı alınamadı", 0)
    }
    val kimlik = GoogleIdTokenCredential.createFrom(ozel.data).idToken
    // getString throws JSONException if the reply has no token field.
    return nesne("/api/google/token", "POST", JSONObject().put("credential", kimlik)).getString("token")
  }


  suspend fun istek(
    yol: String,
    yontem: String = "GET",
    govde: Any? = null,
    ham: ByteArray? = null,
    hamTur: String = "application/octet-stream",
  ): Any? {
    return withContext(Dispatchers.IO) {
      val yanit = try {
        istemci.newCall(istekKur(yol, yontem, govde, ham, hamTur)).execute()
      } catch (e: Exception) {
        // Any exception from execute, such as hitting the 15 s connect or 30 s read limit, becomes
        // ApiHata with status 0.
        throw ApiHata("İnternet bağlantısı yok", 0)
      }
      yanit.use { cevap ->
        val metin = cevap.body?.string()
        val kirpik = (metin ?: "").trim()
        // The body is parsed as JSON only when it looks like an object or an array
        val veri: Any? = if (kirpik.startsWith("{")) {
          // A malformed body that starts with { or [ throws JSONException here, before the status
          // is checked.
          JSONObject(kirpik)
        } else if (kirpik.startsWith("[")) {
          JSONArray(kirpik)
        } else {
          null
        }
        val durum = cevap.code
        if (durum in 200..299) {
          veri
        } else {
          // Example: a 404 reply with {"hata":"x"} throws ApiHata("x", 404), and a missing or
          // empty hata field falls back to the fixed text.
          val hata = (veri as? JSONObject)?.optString("hata")?.takeIf { it.isNotEmpty() } ?: "Bağlantı hatası"
          throw ApiHata(hata, durum)
        }
      }
    }
  }
}

// ─── JSON yardımcıları (org.json) ──────────────────────────

fun JSONObject.obj(k: String): JSONObject = optJSONObject(k) ?: JSONObject()
/**
 * The extension compiles to a static obj(JSONObject, String), so this plain twin needs another JVM
 * name; the same reason applies to each Of function below.
 */
@JvmName("objOf") fun obj(j: JSONObject, k: String): JSONObject = j.obj(k)

fun JSONObject.dizi(k: String): JSONArray = optJSONArray(k) ?: JSONArray()
@JvmName("diziOf") fun dizi(j: JSONObject, k: String): JSONArray = j.dizi(k)

/**
 * isNull is true for a missing key and for an explicit JSON null alike, so both return v.
 */
fun JSONObject.str(k: String, v: String = ""): String =
    if (isNull(k)) v else optString(k, v)
@JvmName("strOf") fun str(j: JSONObject, k: String, v: String = ""): String = j.str(k, v)

fun JSONArray.metinler(): List<String> = (0 until length()).map { optString(it) }
@JvmName("metinlerOf") fun metinler(a: JSONArray): List<String> = a.metinler()

/**
 * Elements that are not objects are dropped, so the list can be shorter than the array.
 */
fun JSONArray.nesneler(): List<JSONObject> =
    (0 until length()).mapNotNull { optJSONObject(it) }
@JvmName("nesnelerOf") fun nesneler(a: JSONArray): List<JSONObject> = a.nesneler()

fun JSONObject.ciftler(): List<Pair<String, String>> =
    keys().asSequence().map { it to optString(it) }.toList()
@JvmName("ciftlerOf") fun ciftler(j: JSONObject): List<Pair<String, String>> = j.ciftler()

/** Küçük JSON nesnesi üretici; null değerler JSONObject.NULL olarak yazılır. */
fun jo(vararg c: Pair<String, Any?>): JSONObject {
    val json = JSONObject()
    // org.json removes a key when put receives null, so the NULL sentinel is what keeps the key in
    // the output.
    for ((k, v) in c) json.put(k, v ?: JSONObject.NULL)
    return json
}

fun jsonDizi(l: Iterable<Any?>): JSONArray {
    val a = JSONArray()
    // Elements are appended in iteration order without conversion.
    for (it in l) a.put(it)
    return a
}
