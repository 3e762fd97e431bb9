/*
 * Renders one chip per visible app; tapping a chip toggles that app's package name in the shared
 * selection list.
 */
package tech.galvator.kare

import android.content.SharedPreferences
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList

// Toggling a chip updates the selection and stores it under "secim".
@Composable
internal fun AppToggleList(gorunen: List<Pair<String, String>>, secili: SnapshotStateList<String>, tercih: SharedPreferences) {
    for ((paket, ad) in gorunen) Cip(ad, secili.contains(paket)) {
        if (secili.contains(paket)) secili.remove(paket) else secili.add(paket)
        // The whole selection is stored again on every tap, not only the entry that changed.
        tercih.edit().putString("secim", jsonDizi(secili.toList()).toString()).apply()
    }
}
