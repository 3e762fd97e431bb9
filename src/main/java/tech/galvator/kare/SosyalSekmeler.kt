/*
 * Builds the friends tab, the send-message dialog, a shared person row and the game tab's
 * direction pad, all driven by JSON objects held in Uyg. ArkadasSekmesi refreshes the user and
 * device objects and splits the user's "arkadaslar" array by its "durum" field. It also keeps two
 * remembered holders: a non-null value opens GonderPencere or ArkadasMenu, and clearing the holder
 * closes that dialog. Actions run in composition-bound coroutine scopes through launchSessiz,
 * which drops any failure silently, so a failed step skips the refresh or close that follows it.
 * OyunSekmesi requires u.cihaz to be non-null.
 */
package tech.galvator.kare

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

// ---- Arkadaşlar sekmesi ----

@Composable
private fun ArkadasMenu(uyg: Uyg, a: JSONObject, yenile: suspend () -> Unit, kapat: () -> Unit) {
    // Remembered so the complaint reason survives recompositions while the dialog stays open; it
    // is handed to ArkadasMenuContent as a state holder, not as a plain string.
    val neden = remember { mutableStateOf("") }
    val id = a.str("id")
    // Dismissing by back or an outside tap and the single "Kapat" button both call kapat, which
    // the callers use to null their menu state.
    AlertDialog(
        onDismissRequest = kapat,
        confirmButton = { TextButton(onClick = kapat) { Text("Kapat") } },
        title = { Text(a.str("ad")) },
        text = { ArkadasMenuContent(uyg, kapat, yenile, id, neden)() },
        containerColor = Renk.current.yuzey,
    )
}

/** A plainer menu content through aksiyonGonder, not drawn; ArkadasMenu draws ArkadasMenuContent. */
@Composable
private fun ArkadasMenuKisa(uyg: Uyg, id: String, yenile: suspend () -> Unit, kapat: () -> Unit) {
    var neden by remember { mutableStateOf("") }
    val kapsam = rememberCoroutineScope()
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        // Removal and blocking refresh the lists before closing. If aksiyonGonder throws,
        // runCatching in launchSessiz ends the block there, so the lists are not refreshed and the
        // menu stays open.
        TextButton(onClick = {
            kapsam.launchSessiz { uyg.aksiyonGonder(mapOf("act" to "arkadasCikar", "arkadasId" to id)); yenile(); kapat() }
        }) { Text("Arkadaşlıktan çıkar") }
        TextButton(onClick = {
            kapsam.launchSessiz { uyg.aksiyonGonder(mapOf("act" to "engelle", "hedefId" to id)); yenile(); kapat() }
        }) { Text("Engelle", color = Renk.current.soluk) }
        OutlinedTextField(value = neden, onValueChange = { neden = it }, label = { Text("Şikayet nedeni") })
        // The complaint sends the current text, even when it is empty, then clears the field and
        // closes without calling yenile.
        TextButton(onClick = {
            kapsam.launchSessiz { uyg.aksiyonGonder(mapOf("act" to "sikayet", "hedefId" to id, "neden" to neden)); neden = ""; kapat() }
        }) { Text("Şikayet Et") }
    }
}

/**
 * Entry point of the friends tab. It draws nothing while u.ben is null; otherwise it passes the
 * split friend lists, the inbox and its state holders to ArkadasSekmesiSayfa.
 */
@Composable
fun ArkadasSekmesi(u: Uyg) {
    val r = Renk.current
    // Açılır açmaz tazele
    LaunchedEffect(Unit) { runCatching { u.benYenile(); u.cihazYenile() } }
    // The early return also skips the dialogs below, so a menu or send window can show only while
    // the user object is loaded.
    val ben = u.ben ?: return
    val arkadaslar = ben.dizi("arkadaslar").nesneler()
    // Each entry lands in at most one of the three lists, matched by its exact "durum" string, and
    // entries with any other status appear in none. Example: statuses gelen, arkadas and engel
    // give one request, one friend and one dropped entry.
    val gelen = arkadaslar.filter { it.str("durum") == "gelen" }
    val arkadas = arkadaslar.filter { it.str("durum") == "arkadas" }
    val giden = arkadaslar.filter { it.str("durum") == "giden" }
    // Gelen kutusu — en yeni en üstte
    val msgList = (u.cihaz?.obj("icerik")?.dizi("gelen")?.nesneler() ?: emptyList()).let { lst -> if (lst.size > 1) lst.reversed() else lst }

    // This lambda does not catch errors itself; every caller runs it inside launchSessiz or dene.
    val yenile: suspend () -> Unit = {
        u.benYenile()
        u.cihazYenile()
    }
    // kod is not read here; it is passed down as a holder so ArkadasSekmesiSayfa keeps its text
    // across recompositions.
    val kod = remember { mutableStateOf("") }
    // A non-null value opens GonderPencere for that friend, and its close callback sets the holder
    // back to null.
    val gonderilecek = remember { mutableStateOf<JSONObject?>(null) }
    // Works the same way for ArkadasMenu: a non-null friend opens the menu, and closing it resets
    // the holder to null.
    val menu = remember { mutableStateOf<JSONObject?>(null) }
    Sayfa { ArkadasSekmesiSayfa(gelen, giden, ben, r, u, yenile, kod, arkadas, gonderilecek, menu, msgList)() }
    gonderilecek.value?.let { js -> GonderPencere(u, js) { gonderilecek.value = null } }
    menu.value?.let { js -> ArkadasMenu(u, js, yenile) { menu.value = null } }
}

/** A plainer tab, not drawn: adds by name, acts through aksiyonGonder and swallows errors. ArkadasSekmesi draws ArkadasSekmesiSayfa. */
@Composable
private fun ArkadasSekmesiKisa(
    u: Uyg, r: Renkler, ben: JSONObject, gelen: List<JSONObject>, arkadas: List<JSONObject>,
    giden: List<JSONObject>, msgList: List<JSONObject>, yenile: suspend () -> Unit,
) {
    // Holds the name typed into the add field; it is cleared only after the add request returns
    // without throwing.
    var eklenecek by remember { mutableStateOf("") }
    var gonderKisi by remember { mutableStateOf<JSONObject?>(null) }
    var menuKisi by remember { mutableStateOf<JSONObject?>(null) }

    Sayfa {
        // The scope belongs to this content's composition, so requests it launched are cancelled
        // if the page leaves composition.
        val kapsam = rememberCoroutineScope()
        Text("Kodun: ${ben.str("id")}", color = r.soluk)
        Row(verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(
                value = eklenecek, onValueChange = { eklenecek = it },
                label = { Text("Arkadaş ekle") }, singleLine = true, modifier = Modifier.weight(1f),
            )
            // Input is trimmed and blank input sends nothing; for example "  ali " is sent as
            // "ali".
            TextButton(onClick = {
                val ad = eklenecek.trim()
                if (ad.isNotEmpty()) kapsam.launchSessiz { u.aksiyonGonder(mapOf("act" to "arkadasEkle", "ad" to ad)); eklenecek = ""; yenile() }
            }) { Text("Ekle") }
        }
        if (gelen.isNotEmpty()) {
            Text("İstekler · ${gelen.size}", fontWeight = FontWeight.Bold)
            gelen.forEach { js ->
                KisiSatiri(js) {
                    // Accept and decline both refresh afterwards, so the handled entry drops out
                    // of the request list once the server reflects it.
                    TextButton(onClick = { kapsam.launchSessiz { u.aksiyonGonder(mapOf("act" to "arkadasKabul", "arkadasId" to js.str("id"))); yenile() } }) { Text("Kabul", fontWeight = FontWeight.Bold) }
                    TextButton(onClick = { kapsam.launchSessiz { u.aksiyonGonder(mapOf("act" to "arkadasRed", "arkadasId" to js.str("id"))); yenile() } }) { Text("Red") }
                }
            }
        }
        if (msgList.isNotEmpty()) {
            Text("Gelen Kutusu · ${msgList.size}", fontWeight = FontWeight.Bold)
            msgList.forEach { m ->
                val gonderenId = m.str("gonderenId")
                // The sender is looked up among accepted friends only, so a message from a pending
                // or unknown contact shows "?".
                val gAd = arkadas.find { it.str("id") == gonderenId }?.str("ad") ?: "?"
                Column(Modifier.fillMaxWidth()) {
                    Text(gAd, fontWeight = FontWeight.Bold)
                    // Mesaj metni
                    m.optString("metin").takeIf { it.isNotBlank() }?.let { Text(it, color = r.soluk) }
                }
            }
        }
        if (giden.isNotEmpty()) {
            Text("Gönderilen İstekler", fontWeight = FontWeight.Bold)
            giden.forEach { js ->
                KisiSatiri(js, "istek bekliyor") {
                    // Cancelling an outgoing request uses the same arkadasCikar action as removing
                    // a friend.
                    TextButton(onClick = { kapsam.launchSessiz { u.aksiyonGonder(mapOf("act" to "arkadasCikar", "arkadasId" to js.str("id"))); yenile() } }) { Text("İptal") }
                }
            }
        }
        // The count appears only for a non-empty list, for example "Arkadaşlarım · 3".
        Text(if (arkadas.isEmpty()) "Arkadaşlarım" else "Arkadaşlarım · ${arkadas.size}", fontWeight = FontWeight.Bold)
        if (arkadas.isEmpty()) Text("Henüz kimsen yok.", color = r.soluk)
        arkadas.forEach { js ->
            KisiSatiri(js) {
                // Both buttons only set local state; the dialogs themselves are composed after
                // Sayfa, reading that state.
                IconButton(onClick = { gonderKisi = js }) { Icon(Icons.Filled.Email, "mesaj gönder", tint = r.vurgu) }
                IconButton(onClick = { menuKisi = js }) { Icon(Icons.Filled.MoreVert, null, tint = r.soluk) }
            }
        }
    }
    gonderKisi?.let { js -> GonderPencere(u, js) { gonderKisi = null } }
    menuKisi?.let { js -> ArkadasMenu(u, js, yenile) { menuKisi = null } }
}

// ---- Gönderme penceresi: mesaj + isteğe bağlı resim ----

@Composable
private fun GonderPencere(uyg: Uyg, a: JSONObject, kapat: () -> Unit) {
    var mesaj by remember { mutableStateOf("") }
    var secim by remember { mutableStateOf<Uri?>(null) }
    // GetContent hands back the chosen content Uri, which is stored in secim.
    val galeri = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { secim = it }

    AlertDialog(
        onDismissRequest = kapat,
        confirmButton = {
            val kapsam = rememberCoroutineScope()
            TextButton(onClick = {
                val n = mesaj.trim()
                if (n.isNotEmpty() || secim != null) {
                    // Sending needs trimmed text or an image, so spaces plus an image send an
                    // empty string with the image. The dialog closes only when mesajGonder returns
                    // true; on false or an exception it stays open and keeps the input.
                    kapsam.launchSessiz { if (uyg.mesajGonder(a.str("id"), n, secim)) kapat() }
                }
            }) { Text("Gönder") }
        },
        dismissButton = { TextButton(onClick = kapat) { Text("Vazgeç") } },
        title = { Text("${a.str("ad")} kişisine gönder") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedTextField(
                    value = mesaj, onValueChange = { mesaj = it },
                    placeholder = { Text("Mesajın") }, maxLines = 4,
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    TextButton(onClick = { galeri.launch("image/*") }) { Text(if (secim == null) "Resim ekle" else "Resmi değiştir") }
                    // Removing only clears the local Uri; the Uri is passed on only when Gönder is
                    // tapped.
                    if (secim != null) TextButton(onClick = { secim = null }) { Text("Resmi kaldır") }
                }
            }
        },
        containerColor = Renk.current.yuzey,
    )
}

// ---- Ortak kişi satırı + küçük parçalar ----

@Composable
internal fun KisiSatiri(json: JSONObject, soluk: String? = null, trailing: @Composable () -> Unit) {
    val r = Renk.current
    // Layout: a 40dp avatar circle, a 12dp gap, then a name column that takes the remaining width
    // through weight, which pushes trailing to the end.
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // The avatar shows the first character of the name, upper-cased, with "?" passed to str as
        // the fallback.
        Box(
            Modifier.size(40.dp).clip(CircleShape).background(r.vurguAcik),
            contentAlignment = Alignment.Center,
        ) { Text(json.str("ad", "?").take(1).uppercase(), color = r.vurgu, fontWeight = FontWeight.Bold) }
        Spacer(Modifier.width(12.dp))
        Column(Modifier.weight(1f)) {
            Text(json.str("ad"), style = MaterialTheme.typography.bodyLarge)
            // The optional second line, such as "istek bekliyor" or "seçili", is capped at two
            // lines.
            if (soluk != null) Text(soluk, color = r.soluk, maxLines = 2, style = MaterialTheme.typography.bodySmall)
        }
        trailing()
    }
}

// ---- Oyun sekmesi ----

@Composable
internal fun KumandaTus(ikon: ImageVector, bas: () -> Unit) {
    val r = Renk.current
    // onPress fires on touch-down, so bas runs as soon as the finger lands rather than on release,
    // and a press dragged away still counts.
    Box(
        Modifier.size(72.dp).clip(RoundedCornerShape(20.dp)).background(r.yuzey2)
            .pointerInput(Unit) { detectTapGestures(onPress = { bas() }) },
        contentAlignment = Alignment.Center,
    ) { Icon(ikon, null, Modifier.size(36.dp), tint = r.yazi) }
}

/**
 * Entry point of the game tab. It reads the device's "skorlar" object and the accepted friends,
 * then hands them to the six-argument OyunSekmesi with a freshly remembered string holder.
 */
@Composable
fun OyunSekmesi(u: Uyg) {
    val r = Renk.current
    // The !! throws if the device object is not loaded, so this tab may be shown only once u.cihaz
    // is set.
    val cihaz = u.cihaz!!
    val skorlar = cihaz.obj("skorlar")
    // Only entries with durum "arkadas" become opponents; with no user loaded the list is empty.
    val arkadaslar = (u.ben?.dizi("arkadaslar")?.nesneler() ?: emptyList()).filter { it.str("durum") == "arkadas" }
    val titresim = LocalHapticFeedback.current
    OyunSekmesi(u, skorlar, remember { mutableStateOf("") }, arkadaslar, titresim, r)
}

/** A plainer tab, not drawn: scores "ben"/"o" and a pad for a friend's device through aksiyonGonder. OyunSekmesi(u) draws OyunSekmesi. */
@Composable
private fun OyunSekmesiKisa(u: Uyg, r: Renkler, skorlar: JSONObject?, arkadaslar: List<JSONObject>, titresim: HapticFeedback) {
    // An empty string means no opponent is chosen, which hides the pad.
    var hedef by remember { mutableStateOf("") }

    Sayfa {
        val kapsam = rememberCoroutineScope()
        Text("Skorlar", fontWeight = FontWeight.Bold)
        if (skorlar == null) Text("Henüz skor yok.", color = r.soluk)
        else Text("Sen ${skorlar.optInt("ben")} — ${skorlar.optInt("o")} Rakip", color = r.vurgu)
        Text("Rakip seç", fontWeight = FontWeight.Bold)
        if (arkadaslar.isEmpty()) Text("Önce bir arkadaş eklemelisin.", color = r.soluk)
        arkadaslar.forEach { js ->
            val id = js.str("id")
            // The chosen friend's row gets the "seçili" subtitle, and picking another friend
            // replaces the choice.
            KisiSatiri(js, if (hedef == id) "seçili" else null) {
                TextButton(onClick = { hedef = id }) { Text("Seç") }
            }
        }
        if (hedef.isNotEmpty()) {
            // Each press vibrates first, then sends the direction with the current target; a
            // failed send is dropped without feedback.
            val tus: (String) -> Unit = { yon ->
                titresim.performHapticFeedback(HapticFeedbackType.LongPress)
                kapsam.launchSessiz { u.aksiyonGonder(mapOf("act" to "kumanda", "hedefId" to hedef, "tus" to yon)) }
            }
            Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                // The four keys send "yukari", "sol", "asagi" and "sag".
                KumandaTus(Icons.Filled.KeyboardArrowUp) { tus("yukari") }
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    KumandaTus(Icons.Filled.KeyboardArrowLeft) { tus("sol") }
                    KumandaTus(Icons.Filled.KeyboardArrowDown) { tus("asagi") }
                    KumandaTus(Icons.Filled.KeyboardArrowRight) { tus("sag") }
                }
            }
        }
    }
}

// Hataları yutarak başlatır
private fun CoroutineScope.launchSessiz(blok: suspend () -> Unit) {
    // runCatching catches every Throwable from blok, so the coroutine always completes normally
    // and any steps after a failing call are skipped.
    launch { runCatching { blok() } }
}

/**
 * The private extension and this wrapper would share the JVM signature
 * launchSessiz(CoroutineScope, Function1), so this one gets its own JVM name; it lets the rest of
 * the module reach the extension with the scope passed as an argument.
 */
@JvmName("launchSessizIcinde")
internal fun launchSessiz(kapsam: CoroutineScope, blok: suspend () -> Unit) = kapsam.launchSessiz(blok)

// The plainer forms' generic action; the tabs that are drawn use their own paths.
private suspend fun Uyg.aksiyonGonder(veri: Map<String, String>): Any? = Api.istek("/api/aksiyon", "POST", JSONObject(veri))
