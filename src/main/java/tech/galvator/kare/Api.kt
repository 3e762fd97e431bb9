package tech.galvator.kare

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.CancellationSignal
import app.credentials.NoProviderException
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import M2.E4
import M2.G4
import org.json.JSONArray
import org.json.JSONObject

object Api {
  const val ADRES = "https://api.example"
  /**
   * A null token sends requests without an authorization header.
   */
  var token: String? = null
  internal val istemci: S3.r_2
  private val JSON_TUR: S3.p_2

  init {
    // Timeouts in seconds
    val kurucu = S3.q_2()
    kurucu.r = T3.b_2.b(15L)
    kurucu.s = T3.b_2.b(30L)
    istemci = S3.r_2(kurucu)
    JSON_TUR = E4.a("application/json; charset=utf-8")
  }

  fun ayar(ctx: Context): SharedPreferences {
    return ctx.getSharedPreferences("kare", 0)
  }

  /**
   * Returns null on transport failure, a non-2xx status or a missing body.
   */
  suspend fun bayt(yol: String): ByteArray? {
    return withContext(Dispatchers.IO) {
      val yanit = try {
        W3.h_2(istemci, istekKur(yol, "GET", null, null, "")).c()
      } catch (e: Exception) {
        return@withContext null
      }
      try {
        yanit.use {
          if (it.i in 200..299) it.l?.a() else null
        }
      } catch (e: Exception) {
        null
      }
    }
  }

  /**
   * Raw bytes take precedence over govde. With neither, methods other than GET and DELETE send an
   * empty JSON object.
   */
  internal fun istekKur(yol: String, yontem: String, govde: Any?, ham: ByteArray?, hamTur: String): S3.t_2 {
    val frag = N0.s_2()
    var url = ADRES + yol
    // WebSocket schemes are sent as plain HTTP(S)
    if (url.regionMatches(0, "ws:", 0, 3, true)) {
      url = "http:" + url.substring(3)
    } else if (url.regionMatches(0, "wss:", 0, 4, true)) {
      url = "https:" + url.substring(4)
    }
    val adres = S3.m_2()
    adres.c(null, url)
    frag.g = adres.a()
    val token: String? = Api.token
    if (token != null) {
      frag.j("authorization", "Bearer $token")
    }
    val rb = if (ham != null) {
      val tur = E4.a(hamTur)
      T3.b_2.c(ham.size.toLong(), 0L, ham.size.toLong())
      B.h0_2(tur, ham.size, ham, 5)
    } else if (govde != null) {
      G4.a(govde.toString(), JSON_TUR)
    } else {
      if (!yontem.equals("GET") && !yontem.equals("DELETE")) {
        G4.a("{}", JSON_TUR)
      } else {
        null
      }
    }

    frag.l(yontem, rb)
    return frag.e()
  }


  /**
   * Arrays, empty bodies and other non-object replies become an empty JSONObject.
   */
  suspend fun nesne(yol: String, yontem: String = "GET", govde: Any? = null): JSONObject {
    return istek(yol, yontem, govde) as? JSONObject ?: JSONObject()
  }

  /**
   * A null token is saved as an empty string, which yukle reads back as null.
   */
  fun kaydet(ctx: Context, token: String?) {
    Api.token = token
    ayar(ctx).edit().putString("token", token ?: "").apply()
  }

  fun yukle(ctx: Context) {
    val kayitli = ayar(ctx).getString("token", null)
    token = if (kayitli != null && kayitli.length > 0) kayitli else null
  }

  suspend fun googleGiris(activity: Activity, istemciKimligi: String): String {
    val secenek = GetSignInWithGoogleOption.Builder(istemciKimligi).build()
    val secenekler = ArrayList<s1.m_2>()
    secenekler.add(secenek)
    val liste = secenekler.toList()
    val istek = s1.t_2(liste)
    val sonuc = suspendCancellableCoroutine<s1.u_2> { k ->
      val imza = CancellationSignal()
      // Cancelling the coroutine also cancels the credential request through imza.
      k.invokeOnCancellation(J0.g_2(imza, 1))
      val cevap = j2.i_2(25, k)
      val exe = s1.j_2()
      val kurum = B.S_2(activity)
      // Picks the framework provider on API 34+ when available, else the fallback one
      val saglayici: s1.n_2? = if (!istek.equals("androidx.credentials.TYPE_CLEAR_RESTORE_CREDENTIAL")) {
        if (liste.any { it is s1.w_2 }) {
          kurum.x()
        } else if (Build.VERSION.SDK_INT >= 34) {
          val cerceve = s1.q_2(kurum.g as Activity)
          (if (cerceve.isAvailableOnDevice()) cerceve else null) ?: kurum.x()
        } else if (Build.VERSION.SDK_INT <= 33) {
          kurum.x()
        } else {
          null
        }
      } else {
        kurum.x()
      }
      if (saglayici == null) {
        // The missing provider is reported through cevap, so the suspended call resumes with that
        // failure.
        cevap.p(NoProviderException("getCredentialAsync no provider dependencies found - please ensure the desired provider dependencies are added", 2))
      } else {
        saglayici.onGetCredential(activity, istek, imza, exe, cevap)
      }
    }
    val ozel = sonuc.a
    // Any credential other than a Google ID token fails with status 0.
    if (ozel !is s1.r_2 || ozel.type != "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL") {
      throw ApiHata("Google hesabı alınamadı", 0)
    }
    val kimlik = GoogleIdTokenCredential.createFrom(ozel.data).idToken
    // getString throws if the reply has no token field.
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
        W3.h_2(istemci, istekKur(yol, yontem, govde, ham, hamTur)).c()
      } catch (e: Exception) {
        // Every transport failure is reported as status 0 because no HTTP response exists.
        throw ApiHata("İnternet bağlantısı yok", 0)
      }
      yanit.use { cevap ->
        val icerik = cevap.l
        val metin = if (icerik == null) {
          null
        } else {
          val kaynak = icerik.e()
          kaynak.use {
            // The charset comes from the content type and defaults to UTF-8.
            val charset = icerik.d()?.a(Charsets.UTF_8) ?: Charsets.UTF_8
            it.w(T3.b_2.s(it, charset))
          }
        }
        val kirpik = (metin ?: "").trim()
        // The body is parsed as JSON only when it looks like an object or an array
        val veri: Any? = if (kirpik.startsWith("{")) {
          JSONObject(kirpik)
        } else if (kirpik.startsWith("[")) {
          JSONArray(kirpik)
        } else {
          null
        }
        val durum = cevap.i
        if (durum in 200..299) {
          veri
        } else {
          // The hata field of the JSON reply becomes the message when present and non-empty. The
          // HTTP status is kept in durum.
          val hata = (veri as? JSONObject)?.optString("hata")?.takeIf { it.isNotEmpty() } ?: "Bağlantı hatası"
          throw ApiHata(hata, durum)
        }
      }
    }
  }
}
