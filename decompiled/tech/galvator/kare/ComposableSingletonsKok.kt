/*
 * Holds one shared ColumnScope lambda that draws a first-setup card. A heading styled with
 * O.I4.a.current.h is followed by two Soluk paragraphs, stacked in call order.
 */
package tech.galvator.kare

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.material3.Text
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Kok'taki yakalamasız Composable lambdaların tekil örnekleri.
 */
internal object `ComposableSingletons$KokKt` {

    /** Cihazın ilk kurulumu için yönerge kartının içeriği. */
    internal val `lambda$1494151547` = composableLambdaInstance(
        key = 1494151547,
        tracked = false,
    ) @Composable { scope: ColumnScope ->
        Text(
            text = "Cihaz ilk kez mi açılıyor?",
            style = O.I4.a.current.h
        )
        // Main steps of the Wi-Fi QR flow. Keep this before the fallback hint.
        Soluk(
            "Ekranda Wi-Fi QR'ı çıkar. Okutunca telefonun cihaza bağlanır ve kurulum sayfası açılır; ev ağını seç, şifreyi yaz. Sonra ekranda eşleştirme QR'ı belirir."
        )
        // Fallback hint for when no QR appears. It must come after the main steps.
        Soluk(
            "Ekranda QR görmüyorsan cihazın tuşunu 3 saniye basılı tut."
        )
    } as @Composable ColumnScope.() -> Unit
}
