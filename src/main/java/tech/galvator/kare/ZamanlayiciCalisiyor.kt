/*
 * Draws the running-timer panel: a caption, the time left as m:ss in large centred text, and a
 * stop button. The time left is the end time bitis minus the State simdi. Because simdi.value is
 * read during composition, the panel recomposes each time that state changes.
 */
package tech.galvator.kare

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

internal class ZamanlayiciCalisiyor(
    private val bitis: Long,
    private val renkler: Renkler,
    private val controller: Uyg,
    private val simdi: State<Long>,
    ) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Whole seconds left, truncated toward zero. For example, 125,400 ms gives 125, shown as
        // 2:05.
        val kalan = ((bitis - simdi.value) / 1000).toInt()
        Text(text = "Çalışıyor", color = renkler.soluk)
        Text(
            text = String.format("%d:%02d", kalan / 60, kalan % 60),
            modifier = Modifier.fillMaxWidth(),
            fontSize = 56.sp,
            fontFamily = anton,
            textAlign = TextAlign.Center
        )
        // Stop hands controller.dene the message "Durdu", a lambda that reloads device state and a
        // lambda that posts the stop request.
        IkinciDugme(
            "Durdur",
            Modifier,
            true,
            onClick = { controller.dene("Durdu", { zamanlayiciYenile(controller) }, { zamanlayiciDurdur(controller) }) }
        )

    }
}
