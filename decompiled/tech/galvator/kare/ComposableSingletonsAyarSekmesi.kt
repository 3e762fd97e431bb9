/*
 * Holds seven composable lambdas, each built once when the object is first used and then handed to
 * the settings screen, so no new lambda is allocated on recomposition. Four take a RowScope
 * receiver and act as button labels, and three take no receiver. Label colours are read from
 * renk.current each time the lambda runs, so they follow whatever value is provided at the call
 * site. The two "Vazgeç" entries have the same content but different keys, which keeps their
 * composition groups apart.
 */
package tech.galvator.kare

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * AyarSekmesi'ndeki yakalamasız Composable lambdaların tekil örnekleri.
 */
internal object `ComposableSingletons$AyarSekmesiKt` {

    /** Soluk renkli "Vazgeç" düğme metni. */
    internal val `lambda$_1909572831` = composableLambdaInstance(
        key = -1909572831,
        tracked = false,
    ) @Composable { scope: RowScope ->
        Text(text = "Vazgeç", color = renk.current.soluk)
    } as @Composable RowScope.() -> Unit

    /** Vurgu renkli "Gönder" düğme metni. */
    internal val `lambda$_1026063841` = composableLambdaInstance(
        key = -1026063841,
        tracked = false,
    ) @Composable { scope: RowScope ->
        Text(text = "Gönder", color = renk.current.vurgu, fontWeight = R0.t_2.l)
    } as @Composable RowScope.() -> Unit

    /** Soluk renkli "Vazgeç" düğme metni. */
    internal val `lambda$1339749665` = composableLambdaInstance(
        key = 1339749665,
        tracked = false,
    ) @Composable { scope: RowScope ->
        Text(text = "Vazgeç", color = renk.current.soluk)
    } as @Composable RowScope.() -> Unit

    /** Vurgu renkli "Tamam" düğme metni. */
    internal val `lambda$1963031267` = composableLambdaInstance(
        key = 1963031267,
        tracked = false,
    ) @Composable { scope: RowScope ->
        Text(text = "Tamam", color = renk.current.vurgu)
    } as @Composable RowScope.() -> Unit

    /** "Konum" metni. */
    internal val `lambda$790243310` = composableLambdaInstance(
        key = 790243310,
        tracked = false,
    ) @Composable {
        // No colour or style is set here, so Text falls back to its defaults, unlike the RowScope
        // labels above.
        Text(text = "Konum")
    } as @Composable () -> Unit

    /** "Chrome uzantısını eşle" metni. */
    internal val `lambda$_1634812446` = composableLambdaInstance(
        key = -1634812446,
        tracked = false,
    ) @Composable {
        // The object is shared, so changing this text changes it at every place this instance is
        // passed.
        Text(text = "Chrome uzantısını eşle")
    } as @Composable () -> Unit

    /** "Hata bildir" metni. */
    internal val `lambda$_938297818` = composableLambdaInstance(
        key = -938297818,
        tracked = false,
    ) @Composable {
        // Captures nothing that can change, which is why a single instance works with tracked set
        // to false.
        Text(text = "Hata bildir")
    } as @Composable () -> Unit

}
