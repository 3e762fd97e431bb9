package tech.galvator.kare

import androidx.compose.runtime.Composable
import d0.n_2
import R.b0_2
import x.g0_2

/** Chrome uzantısı için kod alan düğme. */
class UzantiKodButon(
    private val uyg: Uyg,
    private val uzantiKod: b0_2<String>,
) {
    @Composable operator fun g0_2.invoke() {
        IkinciDugme("Kod al", n_2.a, onClick = { fetchUzantiKod(uzantiKod, uyg) })
    }
    companion object {
        /** Cihaz için sunucudan uzantı kodu ister ve gelen "kod" değerini duruma yazar. */
        fun fetchUzantiKod(uzantiKod: b0_2<String>, uyg: Uyg) =
            uyg.dene { uzantiKod.value = Api.nesne("/api/cihaz/${uyg.cihazId}/uzanti", "POST").str("kod") }
    }
}
