/*
 * Builds the notification settings section: it shows whether notification access is on, gives a
 * button to the system settings, and lists the given apps as chips. The search text and the
 * selection live in caller-owned state. Typing filters and re-sorts the list on recomposition, and
 * toggling a chip in AppToggleList saves the selection.
 */
package tech.galvator.kare

import android.content.SharedPreferences
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

@Composable
internal fun ColumnScope.BildirimAyariContent(
    uygulamalar: List<Pair<String, String>>,
    r: Renkler,
    izin: MutableState<Boolean>,
    u: Uyg,
    ara: MutableState<String>,
    secili: SnapshotStateList<String>,
    tercih: SharedPreferences
) {
    // This code only reads izin, so the caller must keep it current for the status text and the
    // hint below.
    Satir("Bildirim erişimi", if (izin.value) "Açık" else "Kapalı: ekrana bildirim gidemez") { OpenSettingsButton(u) }
    if (!izin.value)
        Soluk("İzin düğmesi gri ya da “kısıtlanmış ayar” diyorsa: Ayarlar → Uygulamalar → Örnek Uygulama → sağ üst ⋮ → Kısıtlanmış ayarlara izin ver.")
    Text("Ekrana gelsin", style = MaterialTheme.typography.bodyMedium)
    Soluk("Yalnız bildirimin başlığı ve metni gider.")
    // The search field only appears for long app lists.
    if (uygulamalar.size > 12) Alan(ara.value, { ara.value = it }, "Uygulama ara")
    val arama = ara.value
    // A blank search keeps every app; otherwise app names, the second item of each pair, are
    // matched ignoring case, so "whats" matches "WhatsApp". sortedWith is stable, so each group
    // keeps its original order once selected apps move to the top.
    val gorunen = uygulamalar.filter { arama.isBlank() || it.second.contains(arama, ignoreCase = true) }.sortedWith(SelectedFirstComparator(secili))
    Column(
        Modifier.heightIn(max = 320.dp).clip(RoundedCornerShape(12.dp)).background(r.yuzey2)
            .verticalScroll(rememberScrollState()).padding(10.dp)
    ) {
        Cipler { AppToggleList(gorunen, secili, tercih) }
    }
}
