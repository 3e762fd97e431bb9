/*
 * Renders one tab as a Karo tile bound to a selection set that the caller owns in a MutableState,
 * and flips the tab's id in that set on tap. Each composition reads the current set to mark the
 * tile selected, so replacing the set recomposes every tile that reads it.
 */
package tech.galvator.kare

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * İlgi seçimi ızgarasında bir sekmenin karosu.
 * Dokunuş, sekmeyi seçimde varsa çıkarır, yoksa ekler.
 */
internal class IlgiSecimiTabContent(
    val secim: MutableState<Set<String>>,
) {
    @Composable
    operator fun invoke(
        tab: Pair<String, String>,
        m: Modifier,
    ) {
        val (id, ad) = tab
        val ikon = EKRAN_IKON[id]
        val secili = id in secim.value
        // Keyed on id, so a tile keeps the same lambda across recompositions; the lambda keeps the
        // secim from the first composition for that id.
        val onClick = remember(id) {
            { toggleSelection(secim, id) }
        }
        Karo(
            baslik = ad,
            eyebrow = ikon,
            m = m,
            onClick = onClick,
            secili = secili,
        )
    }

    companion object {
        private fun toggleSelection(
            secim: MutableState<Set<String>>,
            id: String,
        ) {
            val cur = secim.value
            // A new set is assigned instead of changed in place, so the state sees a new value;
            // for example, toggling "a" in {"a","b"} yields {"b"}.
            val next = if (id in cur) {
                cur - id
            } else {
                cur + id   /* kümeye ekle */
            }
            secim.value = next
        }
    }
}
