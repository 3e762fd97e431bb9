package tech.galvator.kare

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.runtime.MutableState

/** Chrome uzantısı için kod alan düğme. */
class UzantiKodButon(
    private val uyg: Uyg,
    private val uzantiKod: MutableState<String?>,
) {
    @Composable operator fun invoke() {
        IkinciDugme("Kod al", Modifier, onClick = { fetchUzantiKod(uzantiKod, uyg) })
    }
    companion object {
        /** Cihaz için sunucudan uzantı kodu ister ve gelen "kod" değerini duruma yazar. */
        fun fetchUzantiKod(uzantiKod: MutableState<String?>, uyg: Uyg) =
            uyg.dene { uzantiKod.value = Api.nesne("/api/cihaz/${uyg.cihazId}/uzanti", "POST").str("kod") }
    }
}
