package tech.galvator.kare

import R.Composer
import R.ComposerImpl
import x.t_2

class AccountFieldsContent(private val state: Uyg) : (t_2, Composer, Int) -> Unit {
    override fun invoke(scope: t_2, composer: Composer, changed: Int) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if (changed and 17 == 16) {
            val p = composer as ComposerImpl
            if (p.x()) {
                p.N()
                return
            }
        }
        // With no profile loaded, ben is null and the field shows an empty string instead of
        // failing.
        val ad = state.ben?.let { ben -> str(ben, "ad") } ?: ""
        val p = composer as ComposerImpl
        // Remembered save callback for the name field, keyed on state
        p.S(5004770)
        val nameKeyChanged = p.i(state)
        var onSaveName = p.H()
        // Rebuild the callback only when state changed or nothing is stored yet, so recompositions
        // keep the same lambda.
        if (nameKeyChanged || onSaveName === R.k_2.a) {
            onSaveName = { v: String -> saveName(v, state) }
            p.c0(onSaveName)
        }
        // Closes the group opened by S; each S needs this matching end.
        p.p(false)
        KayitliAlan(ad, "Adın", 0, onSaveName as (String) -> Unit, p, 48, 4)
        val eposta = state.ben?.let { ben -> str(ben, "eposta") } ?: ""
        // Remembered save callback for the e-mail field, keyed on state
        p.S(5004770)
        val emailKeyChanged = p.i(state)
        var onSaveEmail = p.H()
        if (emailKeyChanged || onSaveEmail === R.k_2.a) {
            onSaveEmail = { v: String -> saveEmail(v, state) }
            p.c0(onSaveEmail)
        }
        p.p(false)
        KayitliAlan(eposta, "E-posta (isteğe bağlı, destek için)", 6, onSaveEmail as (String) -> Unit, p, 432, 0)
        (state.ben?.let { ben -> str(ben, "google") }?.takeIf { google -> google.isNotEmpty() } ?: return)?.let { google -> Satir("Google hesabı", google, null, p, 6, 4) }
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
