package tech.galvator.kare

import F.a0_2
import M2.c5
import N0.N_2
import O.H4
import O.I4
import O.g4_2
import R.b0_2
import R.p_2
import java.util.Locale

// Pairing card content: code entry, consent box and the pairing button.
internal class KokKtEslemeInner3(private val u: Uyg, private val kod: b0_2) : (x.t_2, R.l_2, Int) -> Unit {
    companion object {
        // Keeps only letters and digits of the upper-cased input, at most 6 characters.
        private fun storePairingCode(kod: b0_2, s: String) {
            val upperCase = s.uppercase(Locale.ROOT)
            val builder = StringBuilder()
            for (ch in upperCase) {
                // isLetterOrDigit also accepts non-ASCII letters such as Ç, so these are kept too.
                if (Character.isLetterOrDigit(ch)) {
                    builder.append(ch)
                }
            }
            // For example, "k7p-2qx9" becomes "K7P2QX9" before the six-character cut. Locale.ROOT
            // keeps the upper-casing of i independent of the Turkish device locale.
            KokKt.`Esleme$lambda$29`(kod, H3.j_2.C(builder.toString(), 6))
        }

        private fun submitPairing(kod: b0_2, u: Uyg) {
            // Without consent (kvkk) only a notice is shown and nothing is sent.
            if (!u.kvkk) {
                u.bildir("Garantinin başlaması için onay kutusunu işaretle")
            } else {
                // The code is read inside the launched block, so the value current at click time
                // is the one passed to esle.
                J3.x_2.p(u.kapsam, null, { u.esle(KokKt.`Esleme$lambda$28`(kod)) }, 3)
            }
        }
    }

    override fun invoke(scope: x.t_2, composer: R.l_2, changed: Int) {
        if ((changed and 0x11) == 16) {
            val impl = composer as p_2
            if (impl.x()) {
                impl.N()
                return
            }
        }
        // When googleGerek is set, this becomes step "2. " after the Google step.
        val baslik = (if (u.googleGerek) "2. " else "") + "Cihazı eşleştir"
        val typography = I4.a
        val impl = composer as p_2
        g4_2.b(baslik, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, (impl.k(typography) as H4).h, composer, 0, 0, 65534)
        TemaKt.Soluk("Cihaz ekranındaki QR'ı telefon kamerasıyla okut ya da ekrandaki 6 haneli kodu yaz.",
                null, null, composer, 6, 6)
        val kodDegeri = KokKt.`Esleme$lambda$28`(kod)
        // The code field stays disabled while googleGerek is set.
        val enabled = !u.googleGerek
        val keyboard = a0_2(1, 0, 126)
        val style = N_2.a((impl.k(typography) as H4).f, 0L, 0L, R0.t_2.m, null, c5.b(6), 0L, null, 16744315)
        impl.S(5004770)
        val changedKod = impl.g(kod)
        val kodState = kod
        var onChange = impl.H()
        val empty = R.k_2.a
        if (changedKod || onChange === empty) {
            onChange = { value: String -> storePairingCode(kodState, value) }
            impl.c0(onChange)
        }
        val onValueChange = onChange as (String) -> Unit
        impl.p(false)
        TemaKt.Alan(kodDegeri, onValueChange, "Eşleştirme kodu", null, false, "K7P2QX", keyboard, style, enabled, impl, 1769856, 24)
        impl.S(-221787853)
        // The consent box is shown only when pairing is possible.
        if (!u.googleGerek) {
            KokKt.KvkkKutusu(u, impl, 0)
        }
        impl.p(false)
        val dugmeYazisi = if (u.mesgul) "Eşleştiriliyor…" else "Eşleştir ve garantiyi başlat"
        // Enabled only with exactly six characters, for example "K7P2QX", while not mesgul and not
        // googleGerek; "K7P2Q" leaves it disabled.
        val aktif = !u.googleGerek && !u.mesgul && KokKt.`Esleme$lambda$28`(kod).length == 6
        impl.S(-1633490746)
        // The submit handler is rebuilt when u or kod changes, so it always uses the current state
        // holders.
        val changedBoth = impl.i(u) or impl.g(kod)
        val uyg = u
        var onSubmit = impl.H()
        if (changedBoth || onSubmit === empty) {
            onSubmit = { submitPairing(kodState, uyg) }
            impl.c0(onSubmit)
        }
        val submitClick = onSubmit as () -> Unit
        impl.p(false)
        TemaKt.AnaDugme(dugmeYazisi, null, aktif, null, submitClick, impl, 0, 10)
    }
}
