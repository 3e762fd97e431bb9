/*
 * Compares app pairs by whether their package name is in secili.
 */
package tech.galvator.kare

import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlin.comparisons.compareValues

// Orders selected apps before unselected ones.
internal class SelectedFirstComparator(private val secili: SnapshotStateList<String>) : Comparator<Pair<String, String>> {
    /**
     * Swapping the arguments ranks true first: a selected p1 and an unselected p2 give
     * compareValues(false, true), which is negative.
     */
    override fun compare(p1: Pair<String, String>, p2: Pair<String, String>) =
        compareValues(secili.contains(p2.first), secili.contains(p1.first))
}
