/*
 * Holds the app's screen state in Compose-observable fields and drives startup, pairing, Google
 * sign-in and device commands through Api. The chain basla, baslat and anaya walks from loading
 * through options, token, profile and device fetches to pick an Asama. esle retries pairing. dene
 * runs launched API work, shows a snackbar on success or failure, and signs out on 401.
 * Preferences from Api.ayar back cihazId, kvkk and ilgi, and a code stored by bagIsle is paired
 * once baslat has the profile.
 */
package tech.galvator.kare

import androidx.compose.material3.SnackbarHostState
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.NoCredentialException

/**
 * All launched work runs in kapsam, and every snackbar goes through bildiri.
 */
class Uyg(
    val ctx: Context,
    val kapsam: CoroutineScope,
) {
    val bildiri = SnackbarHostState()

    var asama by mutableStateOf(Asama.YUKLENIYOR)
    var sekme by mutableStateOf(Sekme.EKRAN)
    var altSayfa by mutableStateOf<String?>(null)
    /**
     * Lets geriDon switch back to the EKRAN tab when the sub page was opened from there.
     */
    var altSayfaEkrandan by mutableStateOf(false)
    var sec by mutableStateOf<JSONObject?>(null)
    var ben by mutableStateOf<JSONObject?>(null)
    var cihaz by mutableStateOf<JSONObject?>(null)
    var garanti by mutableStateOf<Pair<JSONObject?, String?>?>(null)
    var bekleyenKod by mutableStateOf<String?>(null)
    /**
     * Incremented after each change to what the device shows: goster, ayarla and cihazSec.
     */
    var onizlemeSayac by mutableStateOf(0)
    /**
     * True while esle or googleGiris is running.
     */
    var mesgul by mutableStateOf(false)
    var izinSayac by mutableStateOf(0)

    /**
     * Read again on every access rather than cached.
     */
    private val ayar get() = Api.ayar(ctx)
    /**
     * Persisted with apply, so the write to disk is asynchronous.
     */
    var cihazId: String?
        get() = ayar.getString("cihaz", null); set(v) = ayar.edit().putString("cihaz", v).apply()
    var kvkk: Boolean
        get() = ayar.getBoolean("kvkk", false); set(v) = ayar.edit().putBoolean("kvkk", v).apply()
    /** null = ilgi setup okunmamış */
    var ilgi: Set<String>? by mutableStateOf(
        ayar.getStringSet("ilgi", null)?.toSet()
    )
        /**
         * Only ilgiKaydet changes it, and it writes preferences in the same call.
         */
        private set

    // ---- oturum + açılış ----
    fun basla() = kapsam.launch { baslat() }
    // Cihaz zorunlu değil — token varsa Ana'ya geç veya Eşleme.
    suspend fun baslat() {
        asama = Asama.YUKLENIYOR
        Api.yukle(ctx)
        // A failed options fetch stops here with BAGLANTI_YOK, before the token is checked.
        sec = try {
            Api.nesne("/api/secenekler")
        } catch (e: ApiHata) {
            asama = Asama.BAGLANTI_YOK
            return
        }
        if (Api.token == null) {
            asama = Asama.KARSILAMA
            return
        }
        ben = try {
            Api.nesne("/api/ben")
        } catch (e: ApiHata) {
            // A 401 means the saved session is rejected, so it is dropped; other failures count as
            // no connection.
            if (e.durum == 401) oturumuKapat() else asama = Asama.BAGLANTI_YOK
            return
        }
        // A pending code is paired only when googleGerek is false. Otherwise it stays set, the
        // next check fails, and the user lands on ESLEME.
        bekleyenKod?.let { if (!googleGerek) { bekleyenKod = null; esle(it); return } }
        if (cihazlar.isNotEmpty() && bekleyenKod == null) {
            // A stored id missing from the profile's devices falls back to the first one. For
            // example, stored "x" with devices [a, b] becomes "a".
            if (cihazlar.none { it.str("id") == cihazId }) cihazId = cihazlar.first().str("id")
            // A failed device fetch is handled as the profile's is above.
            try {
                cihazYenile()
            } catch (e: ApiHata) {
                if (e.durum == 401) oturumuKapat() else asama = Asama.BAGLANTI_YOK
                return
            }
            anaya()
        } else {
            asama = Asama.ESLEME
        }
    }

    /** A link that opened the app: its `kod` parameter, else its last path segment, waits for pairing. */
    fun bagIsle(veri: Uri?) {
        // For a link with "?kod=ab12" the code is "AB12". Without that parameter the last path
        // segment is used, and a null Uri leaves bekleyenKod unchanged.
        val kod = veri?.getQueryParameter("kod") ?: veri?.lastPathSegment ?: return
        bekleyenKod = kod.uppercase()
    }

    suspend fun cihaziKaldir() = DeleteCihazRequest(this)()
    suspend fun hesabiSil() = DeleteBenRequest()()
    suspend fun eslestirmeKoduGoster() = ShowEsleRequest(this)()

    /**
     * Saves null through Api.kaydet and clears the profile and device, returning to the welcome
     * stage.
     */
    fun oturumuKapat() {
        Api.kaydet(ctx, null)
        ben = null
        cihaz = null
        asama = Asama.KARSILAMA
    }

    // ---- veri ----
    suspend fun benYenile() {
        ben = Api.nesne("/api/ben")
    }

    suspend fun cihazYenile() {
        // With no device selected, nothing is fetched and cihaz keeps its old value.
        val id = cihazId ?: return
        cihaz = Api.nesne("/api/cihaz/$id")
    }

    /**
     * Order matters. blok runs first, then the success message, then sonra, so sonra runs only
     * after success. A failure in sonra is also caught and shown.
     */
    fun dene(basari: String? = null, sonra: (suspend () -> Unit)? = null, blok: suspend () -> Unit) {
        kapsam.launch {
            try {
                blok()
                basari?.let { bildir(it) }
                sonra?.invoke()
            } catch (e: ApiHata) {
                if (e.durum == 401) oturumuKapat() else bildir(e.message ?: "Hata")
            } catch (e: Exception) {
                bildir(e.message ?: "Hata")
            }
        }
    }

    /** A message to a friend's device: the chosen image is uploaded first. True on success; a failure is shown and gives false. */
    suspend fun mesajGonder(aliciId: String, metin: String, resim: Uri?): Boolean = try {
        // The image is read fully into memory and uploaded under the current cihazId, with its
        // MIME type falling back to image/jpeg. The returned "dosya" is attached, and putOpt
        // leaves it out when there is no image.
        val dosya = resim?.let { r ->
            val bayt = ctx.contentResolver.openInputStream(r)!!.use { it.readBytes() }
            (Api.istek("/api/cihaz/$cihazId/yukle?tur=mesaj", "POST", ham = bayt, hamTur = ctx.contentResolver.getType(r) ?: "image/jpeg") as JSONObject).getString("dosya")
        }
        Api.istek("/api/arkadas/$aliciId/mesaj", "POST", JSONObject().put("metin", metin).putOpt("dosya", dosya))
        true
    } catch (e: Exception) {
        bildir(e.message ?: "Hata")
        false
    }

    fun bildir(m: String) {
        kapsam.launch {
            // Yenisi eskisinin üzerinden gitsin; birikmesin.
            bildiri.currentSnackbarData?.dismiss()
            bildiri.showSnackbar(m)
        }
    }

    fun disariAc(yol: String) {
        // Paths not starting with "http" get the site host prefixed. NEW_TASK lets ctx start the
        // activity even when it is not an Activity.
        ctx.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(if (yol.startsWith("http")) yol else "https://app.example$yol"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
        )
    }

    /**
     * Sends a PATCH, refetches the device, then bumps the preview counter. Passing s = null
     * suppresses the success message.
     */
    fun ayarla(v: JSONObject, s: String? = "Kaydedildi") {
        dene(basari = s, blok = {
            Api.istek("/api/cihaz/$cihazId", "PATCH", v)
            cihazYenile()
            onizlemeSayac++
        })
    }

    // ---- eşleme ----
    suspend fun esle(kod: String) {
        mesgul = true
        // Up to 10 attempts, 3 s apart. An error mentioning Google, or the tenth attempt (it ==
        // 9), ends the loop with the error shown.
        repeat(10) {
            try {
                val r = Api.nesne("/api/esle", "POST", jo("kod" to kod, "kvkk" to kvkk))
                cihazId = r.str("id")
                benYenile()
                cihazYenile()
                sekme = Sekme.EKRAN
                anaya()
                // A new warranty is stored for a dialog instead of showing the paired snackbar.
                if (r.optBoolean("yeniGaranti")) garanti = r.obj("garanti") to r.str("ad") else bildir("${r.str("ad")} eşleşti")
                mesgul = false
                return
            } catch (e: ApiHata) {
                if (it == 9 || (e.message ?: "").contains("Google")) { bildir(e.message ?: "Eşleşmedi"); mesgul = false; return }
                delay(3000)
            }
        }
        mesgul = false
    }

    fun googleGiris(etkinlik: Activity) {
        val istemci = sec?.str("googleIstemci") ?: ""
        if (istemci.isEmpty()) {
            bildir("Google girişi henüz hazır değil")
            return
        }
        kapsam.launch {
            mesgul = true
            try {
                // The token from the Google flow is saved, then the whole startup runs again with
                // it.
                Api.kaydet(ctx, Api.googleGiris(etkinlik, istemci))
                baslat()
            } catch (e: GetCredentialCancellationException) {
                // bu durumda bildirim yok
            } catch (e: NoCredentialException) {
                bildir("Telefonda Google hesabı bulunamadı. Ayarlar'dan hesap ekle.")
            } catch (e: Exception) {
                bildir(e.message ?: "Google girişi olmadı")
            }
            // Reached after every outcome, including the silent cancellation case.
            mesgul = false
        }
    }

    // ---- içerik ----
    fun goster(ekran: JSONObject, sure: Int = 600) = dene(basari = "Ekrana gönderildi", blok = {
        Api.istek("/api/cihaz/$cihazId/goster", "POST", jo("ekran" to ekran, "sure" to sure))
        onizlemeSayac++
    })

    fun icerikAc(tur: String, ekrandan: Boolean = false) {
        // Types in ALT_SAYFALAR open a sub page, switching to the ICERIK tab when opened from the
        // screen. Any other type is sent straight to the device as {"tur": tur} for the default
        // 600.
        if (tur in ALT_SAYFALAR) { altSayfa = tur; altSayfaEkrandan = ekrandan; if (ekrandan) sekme = Sekme.ICERIK }
        else goster(jo("tur" to tur))
    }

    fun geriDon() {
        if (altSayfaEkrandan) sekme = Sekme.EKRAN
        altSayfa = null
    }

    /**
     * Stores the set in state and preferences, then moves to the main stage.
     */
    fun ilgiKaydet(s: Set<String>) {
        ilgi = s
        ayar.edit().putStringSet("ilgi", s).apply()
        asama = Asama.ANA
    }

    /**
     * Before interest setup (null), every type counts as relevant.
     */
    fun ilgili(tur: String): Boolean = ilgi?.contains(tur) ?: true

    fun cihazSec(id: String) {
        // Set before the fetch so cihazYenile loads the newly chosen device.
        cihazId = id
        dene(blok = { cihazYenile(); onizlemeSayac++ })
    }

    fun ekranAdi(tur: String): String =
        sec?.obj("ekranlar")?.str(tur, tur) ?: tur

    /**
     * Goes to interest setup until an interest set has been saved.
     */
    private fun anaya() { asama = if (ilgi == null) Asama.ILGI else Asama.ANA }

    /**
     * Empty when there is no profile or it has no "cihazlar".
     */
    val cihazlar get() = ben?.dizi("cihazlar")?.nesneler() ?: emptyList()
    /**
     * True when the options offer a Google client id but the profile has no "google" value.
     */
    val googleGerek get() = sec?.str("googleIstemci").isNullOrEmpty().not() && ben?.str("google").isNullOrEmpty()
}

enum class Asama { YUKLENIYOR, BAGLANTI_YOK, KARSILAMA, ESLEME, ILGI, ANA }

/** The types that open a page of their own (IcerikAlt) instead of going straight to the device. */
val ALT_SAYFALAR = setOf("fotograf", "gif", "sticker", "cizim", "not", "zamanlayici", "su", "sosyalpil", "tamagochi", "gerisayim", "borsa", "erp")
