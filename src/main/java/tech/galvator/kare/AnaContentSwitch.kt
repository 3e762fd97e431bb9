/*
 * Picks the screen for one animated target: an open sub-page takes precedence over the tab and is
 * drawn by IcerikAlt; otherwise the matching tab composable is drawn inside padding.
 */
package tech.galvator.kare

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun AnimatedContentScope.AnaContentSwitch(hedef: Pair<Sekme, String?>, dolgu: PaddingValues, u: Uyg) {
    val (f, altSayfa) = hedef
    Box(modifier = Modifier.padding(dolgu), content = {
        if (altSayfa != null) {
            IcerikAlt(u, altSayfa)
        } else if (f == Sekme.EKRAN) {
            EkranSekmesi(u)
        } else if (f == Sekme.ICERIK) {
            IcerikSekmesi(u)
        } else if (f == Sekme.OYUN) {
            OyunSekmesi(u)
        } else if (f == Sekme.ARKADAS) {
            ArkadasSekmesi(u)
        } else if (f == Sekme.AYAR) {
            AyarSekmesi(u)
        }
    })
}
