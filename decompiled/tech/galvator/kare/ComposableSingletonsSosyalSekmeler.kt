package tech.galvator.kare

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * SosyalSekmeler'deki yakalamasız Composable lambdaların tekil örnekleri.
 */
internal object `ComposableSingletons$SosyalSekmelerKt` {

    /** Boş içerik. */
    internal val `lambda$_2126011152` = composableLambdaInstance(
        key = -2126011152,
        tracked = false,
    ) @Composable {} as @Composable () -> Unit

    /** Vurgu renkli "Gönder" düğme metni. */
    internal val `lambda$1222986612` = composableLambdaInstance(
        key = 1222986612,
        tracked = false,
    ) @Composable { scope: RowScope ->
        Text(text = "Gönder", color = renk.current.vurgu, fontWeight = R0.t_2.l)
    } as @Composable RowScope.() -> Unit

    /** Soluk renkli "Vazgeç" düğme metni. */
    internal val `lambda$184402038` = composableLambdaInstance(
        key = 184402038,
        tracked = false,
    ) @Composable { scope: RowScope ->
        Text(text = "Vazgeç", color = renk.current.soluk)
    } as @Composable RowScope.() -> Unit

    /** Soluk renkli "Kapat" düğme metni. */
    internal val `lambda$_1063740617` = composableLambdaInstance(
        key = -1063740617,
        tracked = false,
    ) @Composable { scope: RowScope ->
        Text(text = "Kapat", color = renk.current.soluk)
    } as @Composable RowScope.() -> Unit

}
