/*
 * Builds the settings tab as a run of titled sections, most followed by a card, then a column of
 * action buttons, legal links and a version line. The state holders and JSON objects come in
 * through the constructor and are handed on to the cards. Risky actions are not run on tap: the
 * tap only stores a prompt text and the action as a pair in onay.
 */
package tech.galvator.kare

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import org.json.JSONObject

/**
 * The MutableState values are passed in rather than created here, so any write made by a card or
 * button is seen by every holder of the same state.
 */
class AyarSekmesiContent(
    private val u: Uyg,
    private val a: JSONObject,
    private val konumAcik: MutableState<Boolean>,
    private val ctx: Context,
    private val gece: JSONObject,
    private val saatSec: MutableState<String?>,
    private val uzantiKod: MutableState<String?>,
    private val c: JSONObject,
    private val r: Renkler,
    private val hataAcik: MutableState<Boolean>,
    private val onay: MutableState<Pair<String, () -> Unit>?>,
) {
    /**
     * Content extends ColumnScope, so it can only be called inside a Column's content, where its
     * sections stack vertically.
     */
    @Composable
    public fun ColumnScope.Content() {
        Bolum(baslik = "Cihaz")
        Kart { AyarSekmesiKartAd(a, u, konumAcik) }
        Bolum(baslik = "Uygulama")
        Kart { AyarSekmesiKartIlgi(u) }
        Bolum(baslik = "GALVATOR ERP")
        Kart { AyarSekmesiKartErp(a, u, ctx) }
        Bolum(baslik = "Gece")
        Kart { AyarSekmesiKartGece(gece, u, saatSec) }
        Bolum(baslik = "Müzik")
        // SesKart and the cards below are built first and then invoked with the trailing (), so
        // that call draws them.
        Kart { SesKart(a, u, uzantiKod)() }
        Bolum(baslik = "Telefon bildirimleri")
        // Unlike its neighbours, BildirimAyari is placed without a Kart wrapper.
        BildirimAyari(u)
        Bolum(baslik = "Gizlilik")
        Kart { ArkadasKart(a, u)() }
        Bolum(baslik = "Yazılım")
        Kart { CihazKart(c, u, r, a)() }
        Bolum(baslik = "Hesap")
        Kart { AccountFieldsContent(u)() }
        Column(
            modifier = Modifier.padding(top = 18.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            IkinciDugme(metin = "Ekranda eşleştirme kodunu göster") {
                // dene gets a message and the block that shows the code; the block is not called
                // here directly.
                u.dene("Kod 2 dakika ekranda") { u.eslestirmeKoduGoster() }
            }
            IkinciDugme(metin = "Hata bildir") { hataAcik.value = true }
            IkinciDugme(metin = "Destek ve sık sorulanlar") { u.disariAc("/destek") }
            IkinciDugme(metin = "Oturumu kapat") {
                // The lambda is only stored as the pair's second value; oturumuKapat runs only
                // when something later invokes it.
                onay.value = Pair("Bu telefonda oturum kapansın mı? Cihazların hesabında kalır.", { u.oturumuKapat() })
            }
            IkinciDugme(metin = "Cihazı hesabımdan kaldır", tehlike = true) {
                // Here dene also receives a lambda that calls oturumuKapat, next to the trailing
                // block that calls cihaziKaldir.
                onay.value = Pair(
                    "Cihaz hesabından kaldırılsın mı? Tekrar eklemek için ekrandaki kodla eşleştirmen gerekir.",
                    { u.dene("Kaldırıldı", { u.oturumuKapat() }) { u.cihaziKaldir() } }
                )
            }
            IkinciDugme(metin = "Hesabımı sil", tehlike = true) {
                // Like the removal above, hesabiSil is called on u; dene's block takes no value.
                onay.value = Pair(
                    "Hesabın, arkadaş listen ve gelen kutun hemen silinir. Bu geri alınamaz. Cihazlar hesabından çıkar.",
                    { u.dene("Hesabın silindi", { u.oturumuKapat() }) { u.hesabiSil() } }
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth()
            ) {
                // Each pair holds a label and a path, and the path goes to disariAc the same way
                // as "/destek" above.
                val yasal = listOf<Pair<String, String>>(Pair("Gizlilik", "/gizlilik"), Pair("KVKK", "/kvkk"), Pair("Hesap silme", "/hesap-silme"))
                for (p in yasal) {
                    val etiket = p.first
                    val yol = p.second
                    // yol is a new val on each pass of the loop, so each button's click lambda
                    // keeps its own path.
                    TextButton(onClick = { u.disariAc(yol) }) {
                        TextButtonLabel(etiket, r)()
                    }
                }
            }
            // Falls back to an empty version when the package info can't be read
            val surum = runCatching { u.ctx.packageManager.getPackageInfo(u.ctx.packageName, 0).versionName }.getOrNull()
            // With no version this reads "GALVATOR Vitrin " with a trailing space. With "1.2" it
            // reads "GALVATOR Vitrin 1.2".
            Soluk(metin = "GALVATOR Vitrin " + (surum ?: ""), modifier = Modifier.fillMaxWidth(), textAlign = TextAlign.Center)
        }
    }
}
