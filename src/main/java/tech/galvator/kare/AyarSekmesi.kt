/*
 * Builds the settings tab from the selected device's "ayar" object and opens its windows.
 * AyarSekmesi keeps one state holder per window, hands them to AyarSekmesiContent inside a Sayfa,
 * and shows each dialog while its state is set. Night changes are saved through geceKaydet and
 * u.ayarla. KayitliAlan and Kaydirac report a value only when editing ends, on focus loss or
 * slider release. BildirimAyari gathers launcher apps, notification-listener access and the saved
 * "secim" list.
 */
package tech.galvator.kare

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.core.app.NotificationManagerCompat
import org.json.JSONArray
import org.json.JSONObject

/** The settings tab: owns the states AyarSekmesiContent takes, draws it in a Sayfa and shows its windows. */
@Composable
fun AyarSekmesi(u: Uyg) {
    // With no device selected, an empty object stands in, so the reads below find no keys.
    val c = u.cihaz ?: JSONObject()
    val a = c.obj("ayar")
    val gece = a.obj("gece")
    val r = Renk.current
    val konumAcik = remember { mutableStateOf(false) }
    val saatSec = remember { mutableStateOf<String?>(null) }
    val uzantiKod = remember { mutableStateOf<String?>(null) }
    val hataAcik = remember { mutableStateOf(false) }
    // Holds a question and its action; the confirm dialog is shown while this is non-null.
    val onay = remember { mutableStateOf<Pair<String, () -> Unit>?>(null) }
    // Built anew on each recomposition with the same remembered holders; setting any of them shows
    // the matching window below.
    val icerik = AyarSekmesiContent(u, a, konumAcik, LocalContext.current, gece, saatSec, uzantiKod, c, r, hataAcik, onay)
    Sayfa { with(icerik) { Content() } }
    if (konumAcik.value) KonumPencere(u) { konumAcik.value = false }
    if (hataAcik.value) HataPencere(u) { hataAcik.value = false }
    // Holds the night key being edited; "bas" defaults to "23:00" and any other key to "07:00".
    // Choosing a time saves only that key, then closes the window.
    saatSec.value?.let { k ->
        SaatPencere(gece.str(k, if (k == "bas") "23:00" else "07:00"), { saatSec.value = null }) {
            geceKaydet(gece, u, jo(k to it)); saatSec.value = null
        }
    }
    uzantiKod.value?.let { k ->
        AlertDialog({ uzantiKod.value = null }, { AyarSekmesiTamamContent(uzantiKod, r).Content() },
            title = { Text("Chrome uzantısını eşle") }, text = { AyarSekmesiUzantiContent(r, k, u).Content() })
    }
    onay.value?.let { (soru, eylem) ->
        AlertDialog({ onay.value = null }, { ConfirmButton(eylem, onay, r) }, dismissButton = { DismissButton(onay, r) }, text = { Text(soru) })
    }
}

/** Merges [degisen] into the night settings and saves them. */
fun geceKaydet(gece: JSONObject, u: Uyg, degisen: JSONObject) {
    // Copies through a string round trip so the passed object is left unchanged; keys in degisen
    // overwrite. For example, {"bas":"23:00"} merged with {"bas":"22:30"} gives {"bas":"22:30"}.
    val yeni = JSONObject(gece.toString())
    for (k in degisen.keys()) yeni.put(k, degisen.get(k))
    // The whole night object is sent, so keys that were not changed are kept.
    u.ayarla(jo("gece" to yeni), null)
}

/** A text field that saves its text through [onKaydet] when it loses focus with a changed text; the keyboard's Done key clears the focus. */
@Composable
fun KayitliAlan(deger: String, etiket: String, klavye: KeyboardType = KeyboardType.Text, onKaydet: (String) -> Unit) {
    // Keyed on deger, so a new value from outside resets the typed text.
    val metin = remember(deger) { mutableStateOf(deger) }
    val odak = remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current
    Alan(metin.value, { metin.value = it }, etiket, Modifier.fillMaxWidth().onFocusChanged {
        // Saves only on a real focus loss with changed text; the first callback, with odak still
        // false, never saves.
        if (odak.value && !it.isFocused && metin.value != deger) onKaydet(metin.value)
        odak.value = it.isFocused
    }, keyboardOptions = KeyboardOptions(keyboardType = klavye, imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }))
}

/** A labelled slider that reports its value through [onBitti] when it is let go. */
@Composable
fun Kaydirac(baslik: String, deger: Int, aralik: IntRange, not: String? = null, onBitti: (Int) -> Unit) {
    // Keyed on deger; toInt truncates while dragging, so 4.7 shows and is reported as 4.
    val v = remember(deger) { mutableFloatStateOf(deger.toFloat()) }
    Satir(baslik, not) { Text("${v.floatValue.toInt()}") }
    Slider(v.floatValue, { v.floatValue = it }, valueRange = aralik.first.toFloat()..aralik.last.toFloat(),
        onValueChangeFinished = { onBitti(v.floatValue.toInt()) })
}

/** Location search: the results follow the query. */
@Composable
fun KonumPencere(u: Uyg, kapat: () -> Unit) {
    val r = Renk.current
    val q = remember { mutableStateOf("") }
    val sonuc = remember { mutableStateOf(listOf<JSONObject>()) }
    // Each query change cancels the running search and starts a new one. A failed request or a
    // non-array reply leaves an empty result list.
    LaunchedEffect(q.value) {
        sonuc.value = runCatching { (Api.istek("/api/konum?q=" + Uri.encode(q.value)) as JSONArray).nesneler() }.getOrDefault(emptyList())
    }
    AlertDialog(kapat, { TextButton(kapat) { KonumKapatYazisi(r)(this) } },
        title = { Text("Konum") }, text = { KonumPencereIcerik(q, sonuc, u, kapat, r)() })
}

/**
 * Error report window; the send button stays disabled while the text is blank.
 */
@Composable
fun HataPencere(u: Uyg, kapat: () -> Unit) {
    val r = Renk.current
    val metin = remember { mutableStateOf("") }
    AlertDialog(kapat, { HataGonderDugmesi(u, kapat, metin) { Text("Gönder", color = r.vurgu, fontWeight = FontWeight.Bold) }() },
        dismissButton = { TextButton(kapat) { VazgecButtonContent(r) } },
        title = { Text("Hata bildir") }, text = { HataPencereIcerik(metin)() })
}

/** Time window for the night start or end, [baslangic] as "HH:mm". */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SaatPencere(baslangic: String, kapat: () -> Unit, sec: (String) -> Unit) {
    val r = Renk.current
    // Parses "HH:mm" in 24-hour mode; a part that is not a number becomes 0, so "abc" opens at
    // 00:00.
    val t = rememberTimePickerState(baslangic.substringBefore(":").toIntOrNull() ?: 0, baslangic.substringAfter(":").toIntOrNull() ?: 0, true)
    AlertDialog(kapat, { SaatTamamDugmesi(sec, t) { Text("Tamam", color = r.vurgu) }() },
        dismissButton = { TextButton(kapat) { VazgecButtonContent(r) } }, text = { TimePicker(t) })
}

/** The phone's launchable apps, the notification-access state and the chosen apps (kept under "secim"). */
@Composable
fun ColumnScope.BildirimAyari(u: Uyg) {
    val ctx = LocalContext.current
    val tercih = remember { Api.ayar(ctx) }
    val uygulamalar = remember {
        val pm = ctx.packageManager
        // Lists launcher activities as package and label pairs, removes duplicate pairs and sorts
        // them by label, ignoring case.
        pm.queryIntentActivities(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0)
            .map { it.activityInfo.packageName to it.loadLabel(pm).toString() }.distinct().sortedBy { it.second.lowercase() }
    }
    // Keyed on u.izinSayac, so bumping that counter re-checks listener access.
    val izin = remember(u.izinSayac) { mutableStateOf(ctx.packageName in NotificationManagerCompat.getEnabledListenerPackages(ctx)) }
    val ara = remember { mutableStateOf("") }
    // Seeded once from the saved JSON array string; an absent value gives an empty selection.
    val secili = remember { mutableStateListOf(*JSONArray(tercih.getString("secim", null) ?: "[]").metinler().toTypedArray()) }
    BildirimAyariContent(uygulamalar, Renk.current, izin, u, ara, secili, tercih)
}
