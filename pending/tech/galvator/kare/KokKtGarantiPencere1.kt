package tech.galvator.kare

import R.p_2

// Confirm button of the warranty dialog.
internal class KokKtGarantiPencere1(private val kapat: () -> Unit) : (R.l_2, Int) -> Unit {
    companion object {
        private fun runDismiss(kapat: () -> Unit) {
            kapat.invoke()
        }
    }

    override fun invoke(composer: R.l_2, changed: Int) {
        // Returns early only when the low two bits of changed equal 2 and impl.x() holds.
        if ((changed and 3) == 2) {
            val impl = composer as p_2
            if (impl.x()) {
                impl.N()
                return
            }
        }
        val fullWidth = androidx.compose.foundation.layout.c_2.c(d0.n_2.a, 1.0f)
        val impl = composer as p_2
        impl.S(5004770)
        val changedKapat = impl.g(kapat)
        val dismiss = kapat
        var onClick = impl.H()
        // The lambda is rebuilt when kapat changes, so the button always calls the latest dismiss
        // callback.
        if (changedKapat || onClick === R.k_2.a) {
            onClick = { runDismiss(dismiss) }
            impl.c0(onClick)
        }
        val click = onClick as () -> Unit
        impl.p(false)
        TemaKt.AnaDugme("Tamam", fullWidth, false, null, click, impl, 54, 12)
    }
}
