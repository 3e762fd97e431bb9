/*
 * Holds two shared lambdas: an empty RowScope block for row slots that must be filled but draw
 * nothing, and a back icon.
 */
package tech.galvator.kare

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Tema'daki yakalamasız Composable lambdaların tekil örnekleri.
 */
internal object `ComposableSingletons$TemaKt` {
    /** Boş RowScope içeriği. */
    internal val `lambda$_1670041814` = composableLambdaInstance(
        key = -1670041814,
        tracked = false,
    ) @Composable { scope: RowScope ->
    } as @Composable RowScope.() -> Unit

    /** "Geri" ikonu. */
    internal val `lambda$_1720353639` = composableLambdaInstance(
        key = -1720353639,
        tracked = false,
    ) @Composable {
        // "Geri" is the icon's content description, which accessibility services read aloud.
        Icon(M2.O_2.b(), "Geri")
    } as @Composable () -> Unit
}
