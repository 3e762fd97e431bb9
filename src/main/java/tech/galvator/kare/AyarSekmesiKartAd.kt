/*
 * Renders the name, location, brightness and prayer-badge rows from a settings JSON snapshot.
 * Edits are sent to uyg.ayarla as one-key objects built with jo. The location button only sets the
 * caller-owned konumAcik flag to true.
 */
package tech.galvator.kare

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import org.json.JSONObject

@Composable
internal fun AyarSekmesiKartAd(
    json: JSONObject,
    uyg: Uyg,
    konumAcik: MutableState<Boolean>,
) {
    KayitliAlan(json.str("ad"), "Ad", onKaydet = { setAd(it, uyg) })
    Satir("Konum", "Hava ve namaz vakti için") {
        val konumAd = json.obj("konum").str("ad")
        IkinciDugme(konumAd, Modifier) { openKonum(konumAcik) }
    }
    // Falls back to 80 when "parlaklik" is absent, and the slider is limited to 5..100.
    val parlaklik = json.optInt("parlaklik", 80)
    Kaydirac(
        "Parlaklık", parlaklik, 5..100,
        onBitti = { setParlaklik(uyg, it) },
    )
    Satir("Ana ekranda namaz rozeti") {
        Anahtar(json.optBoolean("namazRozet")) { setNamazRozet(uyg, it) }
    }
}

private fun setAd(ad: String, uyg: Uyg) {
    uyg.ayarla(jo("ad" to ad))
}

private fun openKonum(konumAcik: MutableState<Boolean>) {
    konumAcik.value = true
}

private fun setNamazRozet(uyg: Uyg, v: Boolean) {
    uyg.ayarla(jo("namazRozet" to v), null)
}

private fun setParlaklik(uyg: Uyg, it: Int) {
    uyg.ayarla(jo("parlaklik" to it), null)
}
