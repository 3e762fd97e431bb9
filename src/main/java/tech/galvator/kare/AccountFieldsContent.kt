package tech.galvator.kare

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.input.KeyboardType

class AccountFieldsContent(private val state: Uyg) {
    @Composable operator fun invoke() {
        // Skip when the inputs are unchanged and the composer allows skipping
        // With no profile loaded, ben is null and the field shows an empty string instead of
        // failing.
        val ad = state.ben?.let { ben -> ben.str("ad") } ?: ""
        // Remembered save callback for the name field, keyed on state
        // Rebuild the callback only when state changed or nothing is stored yet, so recompositions
        // keep the same lambda.
        KayitliAlan(ad, "Adın", onKaydet = { v: String -> saveName(v, state) })
        val eposta = state.ben?.let { ben -> ben.str("eposta") } ?: ""
        // Remembered save callback for the e-mail field, keyed on state
        KayitliAlan(eposta, "E-posta (isteğe bağlı, destek için)", KeyboardType.Email, onKaydet = { v: String -> saveEmail(v, state) })
        state.ben?.let { ben -> ben.str("google") }?.takeIf { google -> google.isNotEmpty() }?.let { google -> Satir("Google hesabı", google) }
    }

    companion object {
        fun saveName(v: String, state: Uyg) {
            // The PATCH body holds only the "ad" key; benYenile is handed to dene alongside it.
            state.dene("Kaydedildi", { state.benYenile() }) { Api.istek("/api/ben", "PATCH", jo(Pair("ad", v))) }
        }

        fun saveEmail(v: String, state: Uyg) {
            state.dene("Kaydedildi", { state.benYenile() }) { Api.istek("/api/ben", "PATCH", jo(Pair("eposta", v))) }
        }
    }
}
