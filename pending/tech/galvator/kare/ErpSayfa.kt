package tech.galvator.kare

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.QrCodeScanner
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.codescanner.GmsBarcodeScannerOptions
import com.google.mlkit.vision.codescanner.GmsBarcodeScanning

@Composable
fun ErpSayfa(u: Uyg) {
    val r = Renk.current
    val ctx = LocalContext.current
    // With no "erp" object under the device's settings, only the linking card is drawn and the
    // function returns early.
    val erp = u.cihaz?.obj("ayar")?.optJSONObject("erp")
    if (erp == null) {
        Kart {
            Text("GALVATOR ERP'ye bağla", style = MaterialTheme.typography.titleMedium)
            Soluk(
                "1. GALVATOR ERP'de Ayarlar → GALVATOR Vitrin bağla ekranını aç.\n" +
                    "2. Aşağıdaki düğmeye dokun, ekrandaki QR'ı okut."
            )
            Soluk("Cihaz yalnız senin ERP'de görebildiğin kayıtları gösterir.")
            AnaDugme("QR okut", solIkon = Icons.Outlined.QrCodeScanner, onClick = { u.erpTara(ctx) })
        }
        return
    }
    // An empty "hata" counts as connected: green dot and user line; otherwise the dot turns red
    // and the error text replaces that line.
    val hata = u.cihaz?.obj("icerik")?.optJSONObject("erp")?.str("hata").orEmpty()
    val moduller = buildSet {
        repeat(erp.dizi("moduller").length()) { add(erp.dizi("moduller").optString(it)) }
    }

    // Sends only the one nested key, e.g. {"erp":{"olaylar":{"satis":true}}}. It passes null where
    // setDefaultScreen passes a notice text.
    fun kaydet(grup: String, k: String, v: Boolean) {
        u.ayarla(jo("erp" to jo(grup to jo(k to v))), null)
    }

    Kart {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(
                Modifier.size(9.dp).clip(CircleShape)
                    .background(if (hata.isEmpty()) r.iyi else r.kotu)
            )
            Spacer(Modifier.width(12.dp))
            Column(Modifier.weight(1f)) {
                Text(erp.str("firma"), style = MaterialTheme.typography.titleMedium)
                Soluk(
                    if (hata.isEmpty()) "${erp.str("kullanici")} olarak bağlı · 30 sn'de bir güncellenir"
                    else hata
                )
            }
        }
    }
    Bolum("Anlık bildirim")
    Kart {
        // Rows whose key is not in "moduller" are hidden.
        listOf("satis" to "Yeni satış", "tahsilat" to "Tahsilat", "fatura" to "Yeni fatura")
            .filter { (key, _) -> key in moduller }
            .forEach { (key, label) ->
                Satir(label) {
                    // A missing key reads as off here, while screen items below default to on.
                    Anahtar(erp.obj("olaylar").optBoolean(key)) { kaydet("olaylar", key, it) }
                }
            }
        Soluk("Gelince cihaz ekranında 5 dakika görünür.")
    }
    Bolum("Ekranda")
    Kart {
        // "ozet" and "vade" are always listed; the others need their module.
        listOf(
            Triple("ozet", "Günün özeti", "Satış, tahsilat ve fatura toplamı"),
            Triple("geciken", "Geciken sevkiyat", null),
            Triple("onay", "Onay bekleyen satınalma", null),
            Triple("vade", "Vadesi geçen alacak", null),
            Triple("uretim", "Üretim ilerlemesi", "Seçtiğin iş merkezleri"),
        )
            .filter { (key, _, _) ->
                when (key) {
                    "geciken" -> "sevkiyat" in moduller
                    "onay" -> "satinalma" in moduller
                    "uretim" -> "uretim" in moduller
                    else -> true
                }
            }
            .forEach { (key, label, sub) ->
                Satir(label, sub) {
                    Anahtar(erp.obj("ekran").optBoolean(key, true)) { kaydet("ekran", key, it) }
                }
            }
    }
    if ("uretim" in moduller) {
        // Non-integer entries read as 0 through optInt.
        val secili = (0 until erp.dizi("merkezler").length()).map { erp.dizi("merkezler").optInt(it) }
        Bolum("İş merkezleri")
        Soluk("En çok 6 tane; üçerli sayfalar hâlinde döner.")
        Bosluk(8)
        Cipler {
            for (mk in erp.dizi("merkezListe").nesneler()) {
                val id = mk.optInt("id")
                val ad = mk.str("ad")
                val secildi = id in secili
                // With [1,2,3,4,5,6] selected, tapping 7 gives [2,3,4,5,6,7]. Tapping a selected
                // id removes it.
                Cip(ad, secildi, onTikla = {
                    // En çok 6 merkez tutulur; fazlası olunca en eskiler düşer.
                    val next = if (id in secili) secili - id
                    else (secili + id).takeLast(6)
                    u.ayarla(jo("erp" to jo("merkezler" to jsonDizi(next))), null)
                })
            }
        }
    }
    Bosluk(20)
    Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
        AnaDugme("Ekrana gönder", Modifier.weight(1f), onClick = { showErpScreen(u) })
        IkinciDugme("Varsayılan yap", Modifier.weight(1f), onClick = { setDefaultScreen(u) })
    }
    Bosluk(10)
    IkinciDugme("Bağlantıyı kes", tehlike = true, onClick = { disconnectCallback(u) })
}

private fun showErpScreen(uyg: Uyg) {
    uyg.goster(jo("tur" to "erp"))
}

private fun setDefaultScreen(uyg: Uyg) {
    uyg.ayarla(jo("ekran" to jo("tur" to "erp")), "Varsayılan ekran oldu")
}

private fun disconnectCallback(uyg: Uyg) {
    uyg.dene("Bağlantı kesildi") {
        // The unlink request runs before the refresh, so the refreshed device no longer has "erp"
        // and the linking card returns.
        Api.istek("/api/cihaz/${uyg.cihazId}/erp", "DELETE")
        uyg.cihazYenile()
    }
}

fun Uyg.erpTara(ctx: Context) {
    // Only QR codes are accepted.
    val secenek = GmsBarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_QR_CODE).build()
    GmsBarcodeScanning.getClient(ctx, secenek).startScan()
        .addOnSuccessListener { b -> onErpLinked(this, b) }
        .addOnFailureListener { reportScanError(this, it) }
}

private fun onErpLinked(uyg: Uyg, b: Barcode) {
    uyg.dene("GALVATOR ERP bağlandı") { erpTaraSuspend(uyg, b) }
}

private fun reportScanError(uyg: Uyg, it: Exception) {
    // A failure without a message falls back to the camera text.
    uyg.bildir("QR okunamadı: ${it.message ?: "kamera açılmadı"}")
}

private suspend fun erpTaraSuspend(uyg: Uyg, b: Barcode) {
    // A null rawValue is sent as an empty string.
    Api.istek("/api/cihaz/${uyg.cihazId}/erp", "POST", jo("qr" to (b.rawValue ?: "")))
    // Refreshes first so the "erp" sub-page opens with the new settings.
    uyg.cihazYenile()
    uyg.altSayfa = "erp"
    uyg.onizlemeSayac = uyg.onizlemeSayac + 1
}
