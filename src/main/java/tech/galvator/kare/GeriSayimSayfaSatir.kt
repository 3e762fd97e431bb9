package tech.galvator.kare

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import java.text.SimpleDateFormat
import java.util.Locale

internal class GeriSayimSayfaSatir(
    private val tarihDurumu: MutableState<String?>,
    private val bicim: SimpleDateFormat,
    private val takvimDurumu: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke(satir: RowScope) {
        var tarih by tarihDurumu
        var takvim by takvimDurumu
        // The stored text is parsed with bicim and shown as day, full Turkish month name and year.
        // With no date the button reads "Seç"; text bicim cannot parse throws here.
        val metin = tarih
            ?.let { SimpleDateFormat("d MMMM yyyy", Locale("tr")).format(bicim.parse(it)!!) }
            ?: "Seç"
        // Remembered callback, created only once
        // Pressing only raises the calendar flag; the date itself is not changed here.
        IkinciDugme(metin, Modifier) { takvim = true }
    }
}
