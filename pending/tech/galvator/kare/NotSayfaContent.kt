package tech.galvator.kare

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardCapitalization

/** Note page card content: note text, display settings and the send pair. buildNotJson reads the
 *    current state when sending. */
class NotSayfaContent(
    private val u: Uyg,
    private val metin: MutableState<String>,
    private val alt: MutableState<String>,
    private val yazi: MutableState<String>,
    private val boy: MutableFloatState,
    private val colors: Renkler,
    private val hiz: MutableFloatState,
    private val buyuk: MutableState<Boolean>,
    private val vurgu: MutableState<Boolean>,
) : @Composable ColumnScope.() -> Unit {

    /**
     * Sends the sliders as whole numbers, truncating rather than rounding, so a size of 64.9 goes
     * out as 64. That matches the integer shown beside the Boyut slider.
     */
    private fun buildNotJson(
        metin: MutableState<String>,
        alt: MutableState<String>,
        yazi: MutableState<String>,
        boy: MutableFloatState,
        hiz: MutableFloatState,
        buyuk: MutableState<Boolean>,
        vurgu: MutableState<Boolean>,
    ) = jo(
        "tur" to "not",
        "ayar" to jo(
            "metin" to (metin.value),
            "alt" to (alt.value),
            "yazi" to (yazi.value),
            "boy" to (boy.floatValue.toInt()),
            "hiz" to (hiz.floatValue.toInt()),
            "buyuk" to (buyuk.value),
            "vurgu" to (vurgu.value),
        ),
    )

    @Composable
    override fun invoke(kart: ColumnScope) {
        Alan(metin.value, {
            // Extra text is cut off at 500 characters rather than rejected, so a longer paste
            // keeps only its first 500.
            metin.value = it.take(500)
        }, "Not", tekSatir = false, ipucu = "Odaklan.",
            keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences))
        Alan(alt.value, {
            // Capped at 40 characters; a longer input keeps its first 40.
            alt.value = it.take(40)
        }, "Alt sat\u0131r (iste\u011fe ba\u011fl\u0131)")
        Satir("Yaz\u0131 tipi") {
            FontPicker(yazi.value) { yazi.value = it }
        }
        Satir("Boyut", boy.floatValue.toInt().toString()) {
            // This slider is continuous over 28..110. Its label and the sent value both use the
            // truncated integer.
            Slider(boy.floatValue, {
                boy.floatValue = it
            }, valueRange = 28f..110f, colors = SliderDefaults.colors(
                thumbColor = colors.vurgu, activeTrackColor = colors.vurgu,
            ),
                modifier = Modifier.fillMaxWidth(0.55f))
        }
        Satir("Kayd\u0131rma h\u0131z\u0131", "Uzun notlarda") {
            // With steps = 1 there is one stop between the ends, so the value is always 1, 2 or 3
            // and toInt() loses nothing.
            Slider(hiz.floatValue, {
                hiz.floatValue = it
            }, valueRange = 1f..3f, steps = 1,
                colors = SliderDefaults.colors(
                    thumbColor = colors.vurgu, activeTrackColor = colors.vurgu,
                ),
                modifier = Modifier.fillMaxWidth(0.55f))
        }
        Satir("B\u00dcY\u00dcK HARF") {
            Anahtar(buyuk.value, {
                buyuk.value = it
            })
        }
        Satir("\u0130lk sat\u0131r vurgulu") {
            Anahtar(vurgu.value, {
                vurgu.value = it
            })
        }
        // The payload is built inside the lambda, so it holds the field values at the moment of
        // sending, not at composition.
        GonderIkilisi(u) { buildNotJson(metin, alt, yazi, boy, hiz, buyuk, vurgu) }
    }
}
