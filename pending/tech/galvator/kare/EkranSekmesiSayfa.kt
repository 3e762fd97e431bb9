package tech.galvator.kare

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import org.json.JSONObject

/**
 * Ekran sekmesinin sayfa içeriği: canlı önizleme, şimdi gösterilecek ekran,
 * sabit ekran, rutin, saat yüzü ve tema seçimi.
 */
@Composable
internal fun ColumnScope.EkranSekmesiSayfa(
    ekranlar: List<Pair<String, Any?>>,
    a: JSONObject,
    sec: JSONObject,
    u: Uyg,
    r: Renkler,
    c: JSONObject,
    suanki: String,
) {
            Column(
                        modifier = Modifier.fillMaxWidth().padding(
                        start = 0.dp, top = 4.dp, end = 0.dp, bottom = 8.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally) {
                // Cihazın ekranındaki içeriğin canlı önizlemesi.
                                Box(
                                        modifier = Modifier.size(196.dp)
                                        .shadow(18.dp, RoundedCornerShape(22.dp))
                                        .clip(RoundedCornerShape(22.dp))
                                        .background(Color(0xFF_1A_1F_24))
                                        .border(1.dp,
                                        Color(0xFF_2B_33_3B),
                                        RoundedCornerShape(22.dp)).padding(10.dp),
                                        contentAlignment = Alignment.Center) {
                                        Onizleme(u, Modifier.fillMaxWidth(), sayac = u.onizlemeSayac)
                                    }
                                Bosluk(10)
                // Bağlantı durumu, kullanıcıya görünür.
                                Soluk(
                                        if (c.optBoolean("cevrimici", false))
                                        "Cihaz çevrimiçi · ekranda şu an bu var"
                                    else "Cihaz çevrimdışı · son seçim gösteriliyor",
                                        textAlign = TextAlign.Center)
            }
                                Bolum("Şimdi göster")
                                Izgara(ekranlar) { _, _ ->
                openContent(suanki, u)
            }
            Bolum("Sabit ekran")
                                Kart {
                // Rutin kapalıyken ekranda duran ekran sabit sayılır.
                val rutinKapali = !obj(a, "rutin").optBoolean("acik")
                Cipler {
                    ekranlar.forEach { (tur, ad) ->
                        Cip(ad.toString(), rutinKapali && tur == suanki, null) {
                            // Only the tur is sent for the fixed screen; no per-screen settings go
                            // with it.
                            u.ayarla(jo("ekran" to jo("tur" to tur)), null)
                        }
                    }
                }
                }
                            Bolum("Rutin")
                val rutin = obj(a, "rutin")
                val rutinEkranlar = nesneler(dizi(rutin, "ekranlar"))

                // Verilmeyen alanlar rutinin kayıtlı değerleriyle doldurulur. Rutinde zaten olan
                // ekranlar kendi ayarlarını korur; şu anki ekran, ekrandaki ayarıyla eklenir.
                fun rutinKaydet(
                    acik: Boolean = rutin.optBoolean("acik"),
                    rastgele: Boolean = rutin.optBoolean("rastgele"),
                    sure: Int = rutin.optInt("sure", 20),
                    turler: List<String> = rutinEkranlar.map { str(it, "tur") },
                ) {
                    // Rebuilt in the order of turler. A screen already in the routine keeps its
                    // saved entry; the current screen, when newly added, takes its settings from
                    // a's "ekran"; any other new screen is sent with only its "tur".
                    val yeniEkranlar = turler.map { tur ->
                        rutinEkranlar.firstOrNull { str(it, "tur") == tur }
                            ?: if (tur == suanki) obj(a, "ekran") else jo("tur" to tur)
                    }
                    // Sent with a null message, so routine changes show no confirmation text.
                    u.ayarla(
                        jo("rutin" to jo(
                            "acik" to acik,
                            "rastgele" to rastgele,
                            "sure" to sure,
                            "ekranlar" to jsonDizi(yeniEkranlar))),
                        null)
                }

                Kart {
                val acik = rutin.optBoolean("acik")
                val rastgele = rutin.optBoolean("rastgele")
                val turler = rutinEkranlar.map { str(it, "tur") }
                Cipler {
                    // Each toggle sends the whole routine object, filling every other field from
                    // the saved values, so only the toggled field changes.
                    Cip("Rutin açık", acik, null) { rutinKaydet(acik = !acik) }
                    Cip("Rastgele", rastgele, null) { rutinKaydet(rastgele = !rastgele) }
                }
                Bosluk(6)
                Cipler {
                    ekranlar.forEach { (tur, ad) ->
                        val rutinde = tur in turler
                        Cip(ad.toString(), rutinde, null) {
                            // Removing drops only the first matching tur; adding appends, so a
                            // newly added screen always goes to the end of the routine.
                            rutinKaydet(turler = if (rutinde) turler - tur else turler + tur)
                        }
                    }
                }
            }
            Bolum("Saat yüzü")
                                LazyRow(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                items(ciftler(obj(sec, "saatYuzleri"))) { (key, ad) ->
                val secili = str(a, "saatYuzu") == key
                                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                        Box(
                                                modifier = Modifier.size(96.dp).basilir {
                                                    // Choosing a clock face also sends "widget" as false
                                                    // in the same update.
                                                    u.ayarla(jo("saatYuzu" to key, "widget" to false), "Saat yüzü değiştirildi")
                                                }.clip(RoundedCornerShape(12.dp)).border(
                                                        if (secili) 2.dp else 1.dp,
                                                        if (secili) r.vurgu else r.cizgi,
                                                    RoundedCornerShape(12.dp)).padding(4.dp),
                                                contentAlignment = Alignment.Center) {
                                        // Each tile previews its own face key, whatever face is
                                        // currently selected.
                                        Onizleme(u, Modifier.fillMaxWidth(), jo("tur" to "saat", "ayar" to jo("yuz" to key)))
                                    }
                                    Text(ad, modifier = Modifier.padding(top = 4.dp),
                                        color = if (secili) r.vurgu else r.soluk,
                                        style = MaterialTheme.typography.labelSmall)
                                    }
            }
            }
            Bolum("Tema")
                Cipler {
                val temalar = obj(sec, "temalar")
                // Chips appear in the order keys() yields the theme keys.
                temalar.keys().asSequence().toList().forEach { key ->
                val t = obj(temalar, key)
                // A missing or unparseable "vurgu" string makes parseColor throw; that becomes
                // null, and the chip is drawn without an accent colour.
                val vurgu = runCatching {
                        Color(android.graphics.Color.parseColor(str(t, "vurgu")))
                    }.getOrNull()
                val ad = str(t, "ad")
                                val secili = str(a, "tema") == key
                                Cip(ad, secili, vurgu) {
                        u.ayarla(jo("tema" to key), "Tema değişti")
                    }
                }
            }
}
