/*
 * Draws the app's top-level Compose UI. Kok swaps full-screen stages keyed on u.asama (loading, no
 * connection, welcome, device pairing, interest choice, main tabs) with a fade between them. The
 * stages hold almost no state of their own: they read fields of the shared Uyg object and call its
 * methods (basla, googleGiris, ilgiKaydet, geriDon), and Kok recomposes into whatever stage
 * u.asama then names. Two things sit over any stage: a snackbar host for u.bildiri on non-main
 * stages, and a warranty dialog shown whenever u.garanti is set. Google sign-in is gated on the
 * consent flag u.kvkk, which KvkkKutusu sets.
 */
package tech.galvator.kare

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.outlined.Circle
import androidx.compose.material.icons.outlined.WifiOff
import androidx.compose.material.icons.outlined.Apps
import androidx.compose.material.icons.outlined.People
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material.icons.outlined.SportsEsports
import androidx.compose.material.icons.outlined.Tv
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Root composable. The background Box stacks the animated stage and the overlay snackbar host in
 * one full-screen area.
 */
@Composable
fun Kok(u: Uyg, etkinlik: Activity) {
  val r = Renk.current
  Box(Modifier.fillMaxSize().background(r.zemin)) {
    // The lambda's asama is the stage being drawn, which is the incoming or the outgoing one
    // during the fade. The branches must switch on it and not on u.asama, or the fading-out screen
    // would briefly show the new stage.
    AnimatedContent(u.asama, transitionSpec = { fadeIn() togetherWith fadeOut() }, label = "asama") { asama ->
      when (asama) {
        Asama.YUKLENIYOR -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator(color = r.vurgu) }
        Asama.BAGLANTI_YOK -> BaglantiYok(u)
        Asama.KARSILAMA -> Karsilama(u, etkinlik)
        Asama.ESLEME -> Esleme(u, etkinlik)
        Asama.ILGI -> IlgiSecimi(u)
        Asama.ANA -> Ana(u)
      }
    }
    // On ANA, Ana passes u.bildiri to its own Scaffold's snackbar host. This overlay host is
    // therefore added only on the other stages.
    if (u.asama != Asama.ANA) SnackbarHost(u.bildiri, Modifier.align(Alignment.BottomCenter).navigationBarsPadding().padding(16.dp))
  }
  // u.garanti is destructured as a pair of details object and device name. A null in either part
  // falls back to an empty JSONObject or an empty name, so the dialog still opens. Dismissing sets
  // u.garanti to null, and the next recomposition removes the dialog.
  u.garanti?.let { (g, ad) -> GarantiPencere(g ?: JSONObject(), ad ?: "") { u.garanti = null } }
}

/**
 * Welcome stage: a scrollable column with branding, the pitch text, the consent box and the
 * sign-in button.
 */
@Composable
private fun Karsilama(u: Uyg, etkinlik: Activity) {
  val r = Renk.current
  Column(Modifier.fillMaxSize().systemBarsPadding().verticalScroll(rememberScrollState()).padding(24.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
    Spacer(Modifier.height(40.dp))
    Box(Modifier.size(64.dp).clip(RoundedCornerShape(18.dp)).background(r.vurgu), contentAlignment = Alignment.Center) { Text("V", color = Color.White, fontSize = 34.sp, fontFamily = anton) }
    Logo(boyut = 26)
    Text("Masandaki küçük ekran, telefonunda.", style = MaterialTheme.typography.headlineMedium.copy(fontWeight = FontWeight.SemiBold, lineHeight = 38.sp))
    Soluk("Saat yüzlerini, fotoğrafları, hava ve namaz vaktini, çalan şarkıyı buradan seçersin.")
    Spacer(Modifier.height(12.dp))
    // The consent box comes before the button because GoogleDugme only posts a reminder, and does
    // not sign in, while u.kvkk is false.
    KvkkKutusu(u)
    GoogleDugme(u, etkinlik, "Google ile devam et")
    Soluk("Cihazı eşleştirmek ve garantini başlatmak için Google hesabın gerekir. Yalnız adın ve e-posta adresin alınır; şifren bize gelmez.", Modifier.fillMaxWidth(), TextAlign.Center)
  }
}

@Composable
fun KvkkKutusu(u: Uyg) {
  // k is seeded from u.kvkk once, because remember has no key. Each toggle writes both k and
  // u.kvkk. A change to u.kvkk made elsewhere while this box is on screen is not reflected in the
  // box.
  var k by remember { mutableStateOf(u.kvkk) }
  Row(verticalAlignment = Alignment.Top) {
    Checkbox(k, { k = it; u.kvkk = it }, colors = CheckboxDefaults.colors(checkedColor = Renk.current.vurgu))
    Text("Cihazımın garantisinin başlaması için adımın ve e-postamın işlenmesini ve yurt dışındaki sunucuda saklanmasını kabul ediyorum (aydınlatma metni).", Modifier.padding(top = 12.dp).weight(1f), color = Renk.current.soluk, style = MaterialTheme.typography.bodySmall)
  }
}

@Composable
fun GoogleDugme(u: Uyg, etkinlik: Activity, metin: String) {
  val r = Renk.current
  // A tap posts a snackbar message when consent is missing. With consent, it calls googleGiris
  // only when u.mesgul is false, so taps during a running sign-in start nothing. The colours
  // invert with the theme: a white button on the dark theme (r.koyu) and a near-black one
  // otherwise, with the label colour swapped to match.
  Row(Modifier.fillMaxWidth().height(52.dp).basilir { if (!u.kvkk) u.bildir("Devam etmek için onay kutusunu işaretle") else if (!u.mesgul) u.googleGiris(etkinlik) }.clip(RoundedCornerShape(14.dp)).background(if (r.koyu) Color.White else Color(0xFF131314)), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
    // While u.mesgul is true, a spinner replaces the logo and label. The row keeps its fixed 52 dp
    // height, so the layout does not jump.
    if (u.mesgul) CircularProgressIndicator(Modifier.size(22.dp), color = r.vurgu, strokeWidth = 2.dp)
    else { Image(painterResource(R.drawable.google), null, Modifier.size(20.dp)); Spacer(Modifier.width(12.dp)); Text(metin, color = if (r.koyu) Color(0xFF1F1F1F) else Color.White, fontSize = 16.sp, fontWeight = FontWeight.SemiBold) }
  }
}

@Composable
private fun Esleme(u: Uyg, etkinlik: Activity) {
  val r = Renk.current
  // rememberSaveable keeps the typed code across configuration changes. It starts from
  // u.bekleyenKod, or from an empty string when that is null. The state object itself goes to
  // EslemeKarti.
  val kod = rememberSaveable { mutableStateOf(u.bekleyenKod ?: "") }
  // Back is intercepted only when at least one device exists. It then clears the pending code and
  // calls u.basla(), the same as the Vazgeç button below. With no devices, back is left to the
  // system.
  BackHandler(u.cihazlar.isNotEmpty()) { u.bekleyenKod = null; u.basla() }
  Column(Modifier.fillMaxSize().systemBarsPadding().imePadding().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
    Text("Cihaz ekle", Modifier.padding(vertical = 8.dp), style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.SemiBold))
    // Before sign-in, this shows the sign-in card. After it, a green dot shows with the "google"
    // field of u.ben, or empty text when u.ben is null.
    if (u.googleGerek) {
      Kart { Text("1. Google hesabınla giriş yap", style = MaterialTheme.typography.titleMedium); Soluk("Cihazı eşleştirdiğin an garantin bu hesabın adı ve e-postasıyla başlar.")
        KvkkKutusu(u); GoogleDugme(u, etkinlik, "Google ile giriş yap") }
    } else Kart { Row(verticalAlignment = Alignment.CenterVertically) { Box(Modifier.size(9.dp).clip(CircleShape).background(r.iyi)); Spacer(Modifier.width(10.dp)); Text(u.ben?.str("google") ?: "", style = MaterialTheme.typography.bodyLarge) } }
    // The pairing card is drawn at half opacity until sign-in. Only its alpha changes here.
    Kart(Modifier.alpha(if (u.googleGerek) 0.5f else 1f)) { EslemeKarti(u, kod)(this) }
    Kart {
      Text("Cihaz ilk kez mi açılıyor?", style = MaterialTheme.typography.titleMedium)
      Soluk("Ekranda Wi-Fi QR'ı çıkar. Okutunca telefonun cihaza bağlanır ve kurulum sayfası açılır; ev ağını seç, şifreyi yaz. Sonra ekranda eşleştirme QR'ı belirir.")
      Soluk("Ekranda QR görmüyorsan cihazın tuşunu 3 saniye basılı tut.")
    }
    // Cancel is offered only when there is an existing device to go back to.
    if (u.cihazlar.isNotEmpty()) IkinciDugme("Vazgeç") { u.bekleyenKod = null; u.basla() }
  }
}

@Composable
private fun IlgiSecimi(u: Uyg) {
  val r = Renk.current
  // ek holds the screen key/label pairs from u.sec's "ekranlar" object, with "saat" removed. A
  // null anywhere in the chain gives an empty list.
  val ek = u.sec?.obj("ekranlar")?.ciftler()?.filter { it.first != "saat" } ?: emptyList()
  // The selection starts from the saved u.ilgi, or from a default set that already contains
  // "saat". The same MutableState is handed to the tiles, so the tiles and the select-all link
  // edit one set.
  val secim = remember { mutableStateOf(u.ilgi ?: setOf("saat","hava","doviz")) }
  var sec by secim
  // Back returns to ANA only when interests were saved before (u.ilgi is non-null). On first setup
  // this stage has no back exit.
  BackHandler(u.ilgi != null) { u.asama = Asama.ANA }
  Column(Modifier.fillMaxSize().systemBarsPadding().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
    Bosluk(16); Logo(boyut = 22)
    Text("Neleri görmek istersin?", style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.SemiBold))
    Soluk("Seçtiklerin ana ekranda ve İçerik'te görünür. İstediğin zaman Ayarlar'dan değiştirirsin.")
    Izgara(ek) { t, m ->
      IlgiSecimiTabContent(secim)(t, m)
    }
    // Example: with four entries in ek and all four plus "saat" selected, the size is 5 > 4. The
    // link reads "Hiçbirini seçme", and a tap resets the set to {"saat"}. Otherwise a tap selects
    // all four keys plus "saat".
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
      // "saat" her zaman seçili sayıldığından seçim listeden bir fazladır
      Text(if (sec.size > ek.size) "Hiçbirini seçme" else "Hepsini seç", Modifier.basilir { sec = if (sec.size > ek.size) setOf("saat") else ek.map { it.first }.toSet() + "saat" }.padding(8.dp), color = r.vurgu, style = MaterialTheme.typography.labelLarge)
    }
    // The count subtracts one for "saat": the default {"saat","hava","doviz"} shows "Devam (2
    // seçili)". Adding "saat" again on save guarantees it is in the stored set.
    AnaDugme("Devam (${sec.size - 1} seçili)") { u.ilgiKaydet(sec + "saat") }
  }
}

/** A plainer interest tile, not drawn; IlgiSecimi draws IlgiSecimiTabContent. */
@Composable
private fun IlgiKaroKisa(it: Pair<String, String>, secim: MutableState<Set<String>>) {
  val r = Renk.current
  var sec by secim
      val secili=it.first in sec
        // A tap removes the key when it is selected and adds it otherwise. The border and icon
        // switch to the accent colour while it is selected.
        Row(Modifier.background(MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(12.dp)).border(1.dp, if(secili)r.vurgu else r.cizgi, RoundedCornerShape(12.dp)).clickable{sec=if(secili)sec-it.first else sec+it.first}.padding(12.dp), verticalAlignment=Alignment.CenterVertically) {
          Icon(if(secili)Icons.Filled.CheckCircle else Icons.Outlined.Circle, null, tint=if(secili)r.vurgu else r.soluk, modifier=Modifier.size(20.dp)); Bosluk(8); Text(it.second, color=MaterialTheme.colorScheme.onSurface, maxLines=1)
        }
}

@Composable
private fun GarantiPencere(g: JSONObject, ad: String, onDismiss: () -> Unit) {
  val r = Renk.current
  // The lambda formats epoch milliseconds in the Turkish locale, with the time when saatli is true
  // and without it otherwise. It builds a new SimpleDateFormat on each call. remember keeps the
  // lambda's identity stable across recompositions.
  val tarih = remember { { l: Long, saatli: Boolean -> SimpleDateFormat(if (saatli) "d MMMM yyyy HH:mm" else "d MMMM yyyy", Locale("tr")).format(Date(l)) } }
  // GarantiTamamDugmesi returns a composable that is invoked in the confirm slot. Its button and
  // an outside tap both end in onDismiss.
  AlertDialog(onDismissRequest = onDismiss, confirmButton = { GarantiTamamDugmesi(onDismiss)() }, containerColor = r.yuzey, text = {
    Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(10.dp)) {
      Box(Modifier.size(64.dp).clip(CircleShape).background(r.iyi), contentAlignment = Alignment.Center) { Icon(Icons.Filled.Check, null, Modifier.size(36.dp), tint = Color.White) }
      Text("Garantin başladı", style = MaterialTheme.typography.titleLarge)
      Soluk("$ad eşleşti. Aynı bilgi cihazın ekranında da görünüyor.", Modifier, TextAlign.Center)
      Column(Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).border(1.dp, r.cizgi, RoundedCornerShape(12.dp)).padding(12.dp)) {
        // Each row's value comes from a helper that receives the shared formatter and the details
        // object g.
        Satir("Başlangıç") { GarantiSatirBaslangic(tarih, g)(this) }
        Satir("Bitiş") { GarantiSatirBitis(tarih, g)(this) }
        Satir("Seri") { GarantiSatirSeri(g)(this) }
      }
    }
  })
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun Ana(u: Uyg) {
  val r = Renk.current
  // One visibility flag is shared by the top bar, which opens the sheet, and the sheet content,
  // which can close it.
  val cihazPenceresi = remember { mutableStateOf(false) }
  // acik means a sub-page is open. The system back and the arrow icon both call u.geriDon() in
  // that case.
  val acik = u.altSayfa != null
  BackHandler(acik) { u.geriDon() }
  Scaffold(
    containerColor = r.zemin,
    topBar = {
      Row(Modifier.fillMaxWidth().statusBarsPadding(), verticalAlignment = Alignment.CenterVertically) {
        if (acik) IconButton({ u.geriDon() }) { Icon(Icons.Filled.ArrowBack, null, tint = r.soluk) }
        AnaTopBar(u, r, cihazPenceresi)
      }
    },
    bottomBar = { NavigationBar(containerColor = r.yuzey) { Sekmeler(u, r) } },
    snackbarHost = { SnackbarHost(u.bildiri) }
  ) { pad -> AnaSekmeHost(pad, u, r) }
  // The device sheet (opened by the top bar's device chip); its visibility is local and resets when this composable
  // leaves composition.
  if (cihazPenceresi.value) ModalBottomSheet({ cihazPenceresi.value = false }, containerColor = r.yuzey) {
    // CihazListesi receives the flag so it can close the sheet itself, and runs with the sheet's
    // ColumnScope as receiver.
    CihazListesi(u, r, cihazPenceresi)(this)
  }
}

/** The bottom bar's items, one per tab: a tap selects the tab and closes any sub-page. */
@Composable
private fun RowScope.Sekmeler(u: Uyg, r: Renkler) {
  // One item is drawn for each Sekme value in declaration order. The when has no else branch, so
  // every new tab needs an icon here.
  for (s in Sekme.values()) {
    val ikon = when (s) {
      Sekme.EKRAN -> Icons.Outlined.Tv
      Sekme.ICERIK -> Icons.Outlined.Apps
      Sekme.OYUN -> Icons.Outlined.SportsEsports
      Sekme.ARKADAS -> Icons.Outlined.People
      Sekme.AYAR -> Icons.Outlined.Settings
    }
    NavigationBarItem(u.sekme == s, { u.sekme = s; u.altSayfa = null }, { AnaIcon(ikon) }, label = { AnaTabTitle(s) },
      colors = NavigationBarItemDefaults.colors(selectedIconColor = r.vurgu, selectedTextColor = r.vurgu, indicatorColor = r.vurguAcik))
  }
}

/** A plainer top bar and menu sheet, not drawn; Ana draws AnaTopBar and the device sheet (CihazListesi). */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun AnaUstKisa(u: Uyg, acik: Boolean) {
  val r = Renk.current
  // This local flag controls only this menu sheet and is unrelated to u.bildiri.
  var bildiri by remember { mutableStateOf(false) }
      Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
        if (acik) IconButton({ u.geriDon() }) { Icon(Icons.Filled.ArrowBack, null, tint = r.soluk) }
        else Logo(boyut = 16)
        Spacer(Modifier.weight(1f))
        // The menu button only opens the sheet. The sheet's Kapat button and its dismiss request
        // both reset the flag.
        IconButton({ bildiri = true }) { Icon(Icons.Filled.MoreVert, null, tint = r.soluk) }
      }
  if (bildiri) ModalBottomSheet({ bildiri = false }, containerColor = r.yuzey) {
    Column(Modifier.padding(14.dp)) { IkinciDugme("Kapat") { bildiri = false } }
  }
}

@Composable
private fun BaglantiYok(u: Uyg) {
  val r = Renk.current
  Column(Modifier.fillMaxSize().systemBarsPadding().padding(32.dp), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Center) {
    Icon(Icons.Outlined.WifiOff, null, Modifier.size(48.dp), tint = r.soluk)
    Bosluk(16)
    Text("Bağlanılamadı", style = MaterialTheme.typography.titleLarge)
    Bosluk(6)
    Soluk("İnternet bağlantını kontrol edip tekrar dene. Oturumun açık kalır.", Modifier, TextAlign.Center)
    Bosluk(24)
    // The retry button calls u.basla() and is the only action on this screen.
    AnaDugme("Tekrar dene", Modifier.width(220.dp)) { u.basla() }
  }
}

@Composable
fun Sayfa(dolgu: PaddingValues = PaddingValues(0.dp), icerik: @Composable ColumnScope.() -> Unit) {
  // dolgu is applied before verticalScroll, so the Scaffold insets stay outside the scrolling
  // area. The horizontal, top and bottom padding come after it and scroll with the content, so the
  // 32 dp bottom gap appears once the end is reached. widthIn caps the content at 600 dp on wide
  // screens.
  Column(Modifier.fillMaxSize().padding(dolgu).imePadding().verticalScroll(rememberScrollState()).padding(horizontal = 16.dp).padding(top = 8.dp, bottom = 32.dp).widthIn(max = 600.dp)) {
    icerik()
  }
}
