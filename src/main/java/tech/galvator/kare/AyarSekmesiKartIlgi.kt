package tech.galvator.kare

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun AyarSekmesiKartIlgi(uyg: Uyg) {
    val n = uyg.ilgi
    // null means no filter. Otherwise every entry is counted, so 4 entries show "4 seçili".
    val ozet = if (n == null) "Hepsi açık" else "${n.size} seçili"
    Satir("İlgi alanlarım", "$ozet · ana ekranda bunlar görünür") {
        IkinciDugme("Değiştir", Modifier) { setAsamaIlgi(uyg) }
    }
}

private fun setAsamaIlgi(uyg: Uyg) {
    uyg.asama = Asama.ILGI
}
