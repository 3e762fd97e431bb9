package tech.galvator.kare

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import java.net.URLEncoder
import org.json.JSONObject

/** Ekran sekmesi: seçeneklerden ilgili ekranlar ve cihazın ayarıyla EkranSekmesiSayfa. */
@Composable
fun EkranSekmesi(u: Uyg) {
    val sec = u.sec ?: return
    val c = u.cihaz ?: return
    val a = c.obj("ayar")
    val ekranlar = sec.obj("ekranlar").ciftler().filter { u.ilgili(it.first) }
    Sayfa { EkranSekmesiSayfa(ekranlar, a, sec, u, Renk.current, c, a.obj("ekran").str("tur")) }
}

/** Bir ekranı açar: alt sayfası olan türler sayfasını açar, diğerleri cihaza gönderilir. */
fun openContent(tur: String, u: Uyg) = u.icerikAc(tur, ekrandan = true)

/**
 * Cihazın ekranının (ya da verilen ekran nesnesinin) sunucuda çizilen önizlemesi; sayac ya da ekran
 * değişince yeniden yüklenir. Yüklenirken ve hata olunca hiçbir şey çizmez.
 */
@Composable
fun Onizleme(u: Uyg, modifier: Modifier = Modifier, ekran: JSONObject? = null, sayac: Int = 0) {
    val e = ekran?.toString()
    val resim by produceState<ImageBitmap?>(null, u.cihazId, e, sayac) {
        value = null
        val b = Api.bayt("/api/cihaz/${u.cihazId}/onizleme" + (e?.let { "?ekran=" + URLEncoder.encode(it, "UTF-8") } ?: ""))
        value = b?.let { BitmapFactory.decodeByteArray(it, 0, it.size)?.asImageBitmap() }
    }
    resim?.let { Image(it, null, modifier) }
}
