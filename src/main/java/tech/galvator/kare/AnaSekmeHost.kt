/*
 * Shows a centered spinner in the accent colour until a device is known, then cross-fades between
 * tab and sub-page screens, handing each target to AnaContentSwitch.
 */
package tech.galvator.kare

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun AnaSekmeHost(dolgu: PaddingValues, u: Uyg, r: Renkler) {
    if (u.cihaz == null) {
        Box(modifier = Modifier.fillMaxSize().padding(dolgu), contentAlignment = Alignment.Center, content = {
            CircularProgressIndicator(color = r.vurgu)
        })
    } else {
        // Tab and sub-page form one target state, so opening or closing a sub-page animates even
        // when the tab stays the same, because Pair equality compares both parts.
        val f = Pair(u.sekme, u.altSayfa)
        // Remembered so the same transition lambda is passed on every recomposition.
        val c = remember<AnimatedContentTransitionScope<Pair<Sekme, String?>>.() -> ContentTransform> {
            { fadeIn() togetherWith fadeOut() }
        }
        // The content lambda receives each animated target rather than f, so an outgoing screen
        // keeps drawing its own tab while it fades out.
        AnimatedContent(targetState = f, transitionSpec = c, label = "sekme") { hedef ->
            AnaContentSwitch(hedef, dolgu, u)
        }
    }
}
