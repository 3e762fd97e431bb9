package tech.galvator.kare

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * IcerikSekmesi'ndeki yakalamasız Composable lambdaların tekil örnekleri.
 */
internal object `ComposableSingletons$IcerikSekmesiKt` {

    /** "Vazgeç" düğme metni. */
    internal val `lambda$1879249426` = composableLambdaInstance(
        key = 1879249426,
        tracked = false,
    ) @Composable { scope: RowScope ->
        Text(text = "Vazgeç")
    } as @Composable RowScope.() -> Unit

    /** "Tamam" düğme metni. */
    internal val `lambda$_382323824` = composableLambdaInstance(
        key = -382323824,
        tracked = false,
    ) @Composable { scope: RowScope ->
        Text(text = "Tamam")
    } as @Composable RowScope.() -> Unit

}
