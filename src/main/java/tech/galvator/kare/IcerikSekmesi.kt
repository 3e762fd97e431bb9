/*
 * Builds the Compose screens of the content tab: a grouped tile grid of the content ids that pass
 * u.ilgili, and one sub-page per id, chosen in IcerikAlt. Several pages seed remembered state from
 * the JSON in uyg.cihaz (under "ayar" or "icerik"), let the user edit it, and on a tap turn it
 * into a payload passed to goster, to ayarla (wrapped under "ekran" when made the default) or to
 * Api.istek followed by cihazYenile. The image page uploads the chosen files one by one through
 * yukle and sends back the file names it returns. The drawing page keeps strokes in a 480x640
 * space with a 30-step undo history and renders them into a PNG for CizimSayfaKaydet or the phone
 * gallery. Pages read uyg.cihaz with !!, so it must be loaded before any of them is composed.
 */
package tech.galvator.kare

import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.KeyboardType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.json.JSONObject

// Çizim karesinin boyutu (dikey): ekrana giden PNG bu ölçüde
private const val TH = 640f
/**
 * Width partner of TH. Strokes are stored in a 480-wide space, so on a canvas shown 960 px wide
 * the scale is 2, and a touch at x=300 px is kept as x=150.
 */
private const val TW = 480f

/**
 * Group titles and the order of ids inside each group set the order of headings and tiles in the
 * grid.
 */
@Composable
fun IcerikSekmesi(u: Uyg) {
    // Gruplar; yalnız cihazla ilgili içerikler gösterilir, boş gruplar atlanır
    val gruplar = listOf(
        "Görsel" to listOf("fotograf", "gif", "sticker", "cizim", "not"),
        "Günlük" to listOf("zamanlayici", "su", "sosyalpil", "tamagochi", "gerisayim"),
        "Bilgi" to listOf("hava", "hava5", "namaz", "doviz", "borsa", "haber", "takvim", "muzik"),
        "İş" to listOf("erp"),
    )
    Sayfa {
        // Filtering runs before the emptiness check, so a group whose every id fails ilgili loses
        // its heading as well; for example "İş" disappears when erp is not relevant.
        gruplar.map { (baslik, idler) -> baslik to idler.filter(u::ilgili) }
            .filter { it.second.isNotEmpty() }
            .forEach { (baslik, idler) ->
                Bolum(baslik)
                // Izgara supplies each id with the Modifier for its cell, and the tile hands both
                // to IcerikSekmesiOge.
                Izgara(idler) { id, m -> IcerikSekmesiOge(u, id, m) }
            }
    }
}

// Bir içerik türünün karosu: adı ve simgesi; dokununca sayfası açılır ya da ekrana gider.
@Composable
fun IcerikSekmesiOge(u: Uyg, id: String, m: Modifier) = Karo(u.ekranAdi(id), EKRAN_IKON[id], m) { u.icerikAc(id) }

/**
 * The when has no else branch, so ids such as "hava", "namaz" or "takvim" leave the Sayfa empty
 * here.
 */
@Composable
fun IcerikAlt(u: Uyg, tur: String) {
    Sayfa {
        when (tur) {
            "fotograf", "gif", "sticker" -> GorselSayfa(u, tur)
            "cizim" -> CizimSayfa(u)
            "not" -> NotSayfaTam(u)
            "zamanlayici" -> ZamanlayiciSayfa(u)
            "su" -> SuSayfaTam(u)
            "sosyalpil" -> PilSayfaTam(u)
            "tamagochi" -> TamaSayfaTam(u)
            "gerisayim" -> GeriSayimSayfa(u)
            "borsa" -> BorsaSayfaTam(u)
            "erp" -> ErpSayfa(u)
        }
    }
}

// "Ekrana gönder" + ikinci düğme (varsayılan ekran yapar)
@Composable
fun GonderIkilisi(uyg: Uyg, veri: () -> JSONObject, ikinciMetin: String = "Varsayılan yap") {
    // veri is a function and is called only at tap time, so both buttons send the page's current
    // field values rather than the values at first composition.
    Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
        // Both buttons build the payload from one call to veri each; the second button nests it
        // under "ekran" before passing it to ayarla.
        AnaDugme("Ekrana gönder", Modifier.weight(1f)) { uyg.goster(veri()) }
        IkinciDugme(ikinciMetin, Modifier.weight(1f)) {
            uyg.ayarla(jo("ekran" to veri()), "Varsayılan ekran oldu")
        }
    }
}

/**
 * Pick images, set the interval, shuffle and loop options, then upload and send them as one screen
 * of the given tur ("fotograf", "gif" or "sticker").
 */
@Composable
private fun GorselSayfa(uyg: Uyg, tur: String) {
    val renkler = Renk.current
    // Holds the current picks in order; each picker replaces the whole list and never appends to
    // it.
    val secilen = remember { mutableStateListOf<Uri>() }
    var yukleniyor by remember { mutableStateOf(false) }
    var aralik by remember { mutableStateOf("10") }
    var karisik by remember { mutableStateOf(false) }
    var dongu by remember { mutableStateOf(false) }
    // A cancelled single pick delivers a null uri, which keeps the previous selection instead of
    // clearing it.
    val tekSecici = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            secilen.clear()
            secilen.add(uri)
        }
    }
    // An empty result from the multi-picker is likewise ignored, so backing out keeps what was
    // chosen before.
    val cokluSecici = rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents()) { liste ->
        if (liste.isNotEmpty()) {
            secilen.clear()
            secilen.addAll(liste)
        }
    }
    Kart {
        Soluk(if (secilen.isEmpty()) "Görsel seçilmedi" else "${secilen.size} görsel seçildi")
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            IkinciDugme("Bir görsel", Modifier.weight(1f)) { tekSecici.launch("image/*") }
            IkinciDugme("Birden çok", Modifier.weight(1f)) { cokluSecici.launch("image/*") }
        }
        // Only digits are kept, at most three, so the interval stays in 0..999; clearing the field
        // makes toIntOrNull return null, which blocks gonder.
        Alan(aralik, { aralik = it.filter { ch -> ch.isDigit() }.take(3) }, "Geçiş aralığı (saniye)",
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number))
        Satir("Karışık sıra") { Anahtar(karisik) { karisik = it } }
        Satir("Döngü") { Anahtar(dongu) { dongu = it } }
    }
    // Seçilen görseller sırayla yüklenir; ekran sonra gösterilir ya da varsayılan olur.
    // With nothing chosen, an empty interval or an upload under way, a tap does nothing.
    fun gonder(varsayilan: Boolean) {
        val sn = aralik.toIntOrNull()
        if (secilen.isEmpty() || sn == null || yukleniyor) return
        // Set before dene starts, so a second tap during upload stops at the guard. The finally
        // block clears it even when a read or upload throws, which re-enables sending.
        yukleniyor = true
        uyg.dene {
            try {
                val cr = uyg.ctx.contentResolver
                // The snapshot keeps a pick made during upload out of this batch. Files are read
                // fully into memory on the IO dispatcher and uploaded one after another, so the
                // returned names keep the selection order.
                val dosyalar = secilen.toList().map { uri ->
                    val bayt = withContext(Dispatchers.IO) { cr.openInputStream(uri)!!.use { it.readBytes() } }
                    // Falls back to a generic binary type when the resolver reports no MIME type
                    // for the uri.
                    yukle(uyg, tur, bayt, cr.getType(uri) ?: "application/octet-stream")
                }
                // The payload carries tur and an ayar object holding dosyalar, aralik, karisik and
                // dongu; for example three GIFs at "10" give three names and aralik 10.
                val ekran = jo("tur" to tur, "ayar" to jo("dosyalar" to jsonDizi(dosyalar), "aralik" to sn, "karisik" to karisik, "dongu" to dongu))
                // The default path wraps the same payload under "ekran", matching what
                // GonderIkilisi does for the other pages.
                if (varsayilan) uyg.ayarla(jo("ekran" to ekran), "Varsayılan ekran oldu") else uyg.goster(ekran)
            } finally {
                yukleniyor = false
            }
        }
    }
    Bosluk()
    Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
        AnaDugme(if (yukleniyor) "Yükleniyor…" else "Ekrana gönder", Modifier.weight(1f)) { gonder(false) }
        IkinciDugme("Varsayılan yap", Modifier.weight(1f)) { gonder(true) }
    }
}

/**
 * POSTs the raw bytes with their MIME type to the device's upload endpoint and returns the "dosya"
 * string. A non-object response or a missing key throws, which ends gonder's upload loop at that
 * file.
 */
internal suspend fun yukle(uyg: Uyg, tur: String, bytes: ByteArray, mime: String): String {
    val r = Api.istek("/api/cihaz/${uyg.cihazId}/yukle?tur=$tur", "POST", ham = bytes, hamTur = mime)
    return (r as JSONObject).getString("dosya")
}

/**
 * A finger-drawing canvas on a black 3:4 board with eight fixed colours, an integer line width,
 * undo and redo, and export to PNG.
 */
@Composable
private fun CizimSayfa(uyg: Uyg) {
    val renkler = Renk.current
    // Ekranın sabit 8 rengi
    val tvRenkler = listOf(
        0xFFFFFFFF, 0xFFF07A42, 0xFFE8281E, 0xFFFFD34E,
        0xFF19C24A, 0xFF33B5FF, 0xFFA78BFA, 0xFF000000,
    ).map { Color(it) }
    // The selected colour and width apply to the next stroke only; strokes already drawn keep
    // their own values.
    var secilenRenk by remember { mutableStateOf(tvRenkler[0]) }
    var kalinlik by remember { mutableFloatStateOf(10f) }
    // Replaced with a new list on every change rather than mutated, so lists pushed onto geri and
    // ileri stay as they were when pushed.
    var cizgiler by remember { mutableStateOf<List<Cizgi>>(emptyList()) }
    // Undo stack of whole stroke lists; ileri is the matching redo stack.
    val geri = remember { mutableStateListOf<List<Cizgi>>() }
    val ileri = remember { mutableStateListOf<List<Cizgi>>() }
    // Parmağın o an çizdiği noktalar (kare koordinatlarında)
    val cizilen = remember { mutableStateListOf<Offset>() }

    // Çizgileri 480x640 siyah zemine çizer
    fun bitmap(): Bitmap {
        // The export is always 480x640, whatever size the canvas has on screen.
        val bitmap = Bitmap.createBitmap(TW.toInt(), TH.toInt(), Bitmap.Config.ARGB_8888)
        val tuval = android.graphics.Canvas(bitmap)
        tuval.drawColor(android.graphics.Color.BLACK)
        for (cizgi in cizgiler) {
            // Each stroke gets its own Paint because colour and width differ between strokes; the
            // round caps and joins match the on-screen drawing.
            val boya = Paint().apply {
                color = cizgi.renk.toArgb()
                strokeWidth = cizgi.kalinlik
                style = Paint.Style.STROKE
                strokeCap = Paint.Cap.ROUND
                strokeJoin = Paint.Join.ROUND
                isAntiAlias = true
            }
            val yol = android.graphics.Path()
            // Points are already in board coordinates, so they go into the path unscaled.
            cizgi.noktalar.forEachIndexed { i, n -> if (i == 0) yol.moveTo(n.x, n.y) else yol.lineTo(n.x, n.y) }
            // Tek noktalık çizgi de görünsün
            if (cizgi.noktalar.size == 1) yol.lineTo(cizgi.noktalar[0].x + 0.1f, cizgi.noktalar[0].y)
            tuval.drawPath(yol, boya)
        }
        return bitmap
    }

    // Geri alma geçmişi en fazla 30 adım
    fun ekle(cizgi: Cizgi) {
        // The whole previous list is pushed. Once a 31st entry arrives the oldest is dropped, and
        // ileri is emptied because a new stroke starts a new branch of history.
        geri.add(cizgiler)
        if (geri.size > 30) geri.removeAt(0)
        ileri.clear()
        cizgiler = cizgiler + cizgi
    }

    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // The width is 82% of the row and the height follows from TW/TH, e.g. 300 dp wide gives
        // 400 dp tall.
        Box(
            Modifier.fillMaxWidth(0.82f).align(Alignment.CenterHorizontally).aspectRatio(TW / TH)
                .clip(RoundedCornerShape(12.dp)).background(Color.Black)
                .border(1.dp, renkler.cizgi, RoundedCornerShape(12.dp))
        ) {
            Canvas(
                Modifier.matchParentSize()
                    .pointerInput(secilenRenk, kalinlik) {
                        // Screen pixels divided by this give board coordinates; on a 720 px wide
                        // canvas olcek is 1.5, so a drag at (360, 480) is stored as (240, 320).
                        val olcek = size.width / TW
                        // A drag collects points into cizilen from its start through each move,
                        // and on release commits them as one Cizgi in the selected colour and
                        // width.
                        detectDragGestures(
                            onDragStart = {
                                cizilen.clear()
                                cizilen.add(it / olcek)
                            },
                            onDragEnd = {
                                ekle(Cizgi(noktalar = cizilen.toList(), renk = secilenRenk, kalinlik = kalinlik))
                                cizilen.clear()
                            },
                            onDrag = { degisim, _ -> cizilen.add(degisim.position / olcek) },
                        )
                    }
                    .pointerInput(secilenRenk, kalinlik) {
                        // A tap without a drag commits a one-point stroke, which both renderers
                        // draw as a dot.
                        val olcek = size.width / TW
                        detectTapGestures { ekle(Cizgi(noktalar = listOf(it / olcek), renk = secilenRenk, kalinlik = kalinlik)) }
                    }
            ) {
                // Kare koordinatlarından ekrandaki boyuta ölçek
                val olcek = size.width / TW
                // ciz draws one stroke scaled up to the screen. A lone point becomes a filled
                // circle of half the width, e.g. width 10 at scale 1.5 gives radius 7.5 px; two or
                // more points become a rounded stroke.
                fun ciz(noktalar: List<Offset>, cizgiRengi: Color, kalin: Float) {
                    if (noktalar.isEmpty()) return
                    if (noktalar.size == 1) {
                        drawCircle(cizgiRengi, kalin * olcek / 2, Offset(noktalar[0].x * olcek, noktalar[0].y * olcek))
                        return
                    }
                    val yol = androidx.compose.ui.graphics.Path()
                    noktalar.forEachIndexed { i, n ->
                        if (i == 0) yol.moveTo(n.x * olcek, n.y * olcek) else yol.lineTo(n.x * olcek, n.y * olcek)
                    }
                    drawPath(yol, cizgiRengi, style = Stroke(kalin * olcek, cap = StrokeCap.Round, join = StrokeJoin.Round))
                }
                // Committed strokes are drawn first and the stroke in progress on top; cizilen is
                // a state list, so each added point redraws the canvas.
                cizgiler.forEach { ciz(it.noktalar, it.renk, it.kalinlik) }
                ciz(cizilen.toList(), secilenRenk, kalinlik)
            }
        }
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            // The chosen colour is marked by a thicker border in the accent colour; every other
            // chip gets a 1 dp border.
            tvRenkler.forEach { r ->
                Box(
                    Modifier.size(34.dp).basilir { secilenRenk = r }
                        .clip(CircleShape).background(r)
                        .border(
                            if (secilenRenk == r) 3.dp else 1.dp,
                            if (secilenRenk == r) renkler.vurgu else renkler.cizgi,
                            CircleShape
                        )
                )
            }
        }
        Satir("Kalınlık") {
            // Text that is not an integer is dropped, so the field keeps showing the current
            // width; any integer, including 0, is taken as is.
            OutlinedTextField(
                kalinlik.toInt().toString(),
                { deger -> deger.toIntOrNull()?.let { kalinlik = it.toFloat() } },
            )
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Undo moves the current list to ileri and restores the top of geri; the aktif flag
            // keeps it from running on an empty stack.
            IkinciDugme("Geri al", Modifier.weight(1f), aktif = geri.isNotEmpty()) {
                ileri.add(cizgiler)
                cizgiler = geri.removeAt(geri.lastIndex)
            }
            // Redo is the mirror image of undo: current list to geri, top of ileri restored.
            IkinciDugme("İleri al", Modifier.weight(1f), aktif = ileri.isNotEmpty()) {
                geri.add(cizgiler)
                cizgiler = ileri.removeAt(ileri.lastIndex)
            }
            // Clearing pushes the current list onto geri, so a clear can itself be undone.
            IkinciDugme("Temizle", Modifier.weight(1f)) {
                geri.add(cizgiler)
                cizgiler = emptyList()
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            // The PNG is encoded at tap time from the current strokes and the buffer is passed to
            // CizimSayfaKaydet, whose returned function is invoked inside dene.
            AnaDugme("Ekrana gönder", Modifier.weight(1f)) {
                val akis = ByteArrayOutputStream()
                bitmap().compress(Bitmap.CompressFormat.PNG, 100, akis)
                uyg.dene { CizimSayfaKaydet(uyg, akis)() }
            }
            // Telefonun galerisine yazar
            IkinciDugme("Telefona kaydet", Modifier.weight(1f)) {
                // RELATIVE_PATH in MediaStore exists only from API 29, so older devices get only a
                // message.
                if (Build.VERSION.SDK_INT < 29) {
                    uyg.bildir("Bu Android sürümünde kaydedilemiyor")
                } else {
                    val cr = uyg.ctx.contentResolver
                    val values = ContentValues().apply {
                        // The millisecond timestamp gives each save its own file name.
                        put(MediaStore.Images.Media.DISPLAY_NAME, "ornekci-cizim-${System.currentTimeMillis()}.png")
                        put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                        put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/Ornekci Pano")
                    }
                    // When insert returns null, nothing is written and no message is shown.
                    val uri = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                    if (uri != null) {
                        // A fresh bitmap is rendered from the current strokes and written as PNG
                        // into the new gallery entry.
                        cr.openOutputStream(uri)?.use { out -> bitmap().compress(Bitmap.CompressFormat.PNG, 100, out) }
                        uyg.bildir("Galeriye kaydedildi")
                    }
                }
            }
        }
    }
}

/**
 * A note editor seeded once from the device's current screen when that screen is a note, with
 * defaults yazi "kalin", boy 34 and hiz 2.
 */
@Composable
private fun NotSayfa(uyg: Uyg) {
    // uyg.cihaz must be non-null when this page is composed.
    val ekran = obj(obj(uyg.cihaz!!, "ayar"), "ekran")
    // Ekranda şu an not varsa ayarlarıyla başla
    val ayar = if (str(ekran, "tur") == "not") obj(ekran, "ayar") else JSONObject()
    var metin by remember { mutableStateOf(str(ayar, "metin")) }
    var alt by remember { mutableStateOf(str(ayar, "alt")) }
    var yazi by remember { mutableStateOf(str(ayar, "yazi", "kalin")) }
    // Kept as a float but edited and sent as an integer; text that is not a number leaves the
    // value unchanged.
    var boy by remember { mutableFloatStateOf(ayar.optInt("boy", 34).toFloat()) }
    var hiz by remember { mutableFloatStateOf(ayar.optInt("hiz", 2).toFloat()) }
    var buyuk by remember { mutableStateOf(ayar.optBoolean("buyuk")) }
    var vurgu by remember { mutableStateOf(ayar.optBoolean("vurgu")) }
    val renkler = Renk.current
    Kart {
        OutlinedTextField(metin, { metin = it }, Modifier.fillMaxWidth(), label = { Text("Metin") })
        OutlinedTextField(alt, { alt = it }, Modifier.fillMaxWidth(), label = { Text("Alt satır") })
        OutlinedTextField(yazi, { yazi = it }, Modifier.fillMaxWidth(), label = { Text("Yazı") })
        Satir("Boy") {
            OutlinedTextField(boy.toInt().toString(), { d -> d.toIntOrNull()?.let { boy = it.toFloat() } })
        }
        Satir("Hız") {
            OutlinedTextField(hiz.toInt().toString(), { d -> d.toIntOrNull()?.let { hiz = it.toFloat() } })
        }
        Satir("Büyük") { Switch(buyuk, { buyuk = it }) }
        Satir("Vurgu") { Switch(vurgu, { vurgu = it }) }
        GonderIkilisi(uyg, {
            jo(
                "tur" to "not",
                "ayar" to jo(
                    "metin" to metin, "alt" to alt, "yazi" to yazi, "boy" to boy.toInt(),
                    "hiz" to hiz.toInt(), "buyuk" to buyuk, "vurgu" to vurgu
                )
            )
        })
    }
}

/**
 * Shows a running-timer card while the device's timer end lies in the future, plus preset tiles
 * and a custom-duration card that start a timer.
 */
@Composable
private fun ZamanlayiciSayfa(u: Uyg) {
    val renkler = Renk.current
    val zamanlayici = obj(u.cihaz!!, "icerik").optJSONObject("zamanlayici")
    // The end time comes from icerik.zamanlayici.bitis as epoch milliseconds; a missing timer
    // gives 0, which never passes the check below.
    val bitis = zamanlayici?.optLong("bitis") ?: 0L
    val simdiDurumu = remember { mutableLongStateOf(System.currentTimeMillis()) }
    var simdi by simdiDurumu
    // Kalan süre saniyede bir yenilensin
    LaunchedEffect(bitis) {
        while (true) {
            simdi = System.currentTimeMillis()
            delay(1000L)
        }
    }
    val dakikaDurumu = remember { mutableStateOf("20") }
    var dakika by dakikaDurumu
    val adDurumu = remember { mutableStateOf("") }
    var ad by adDurumu

    // The name is read through its MutableState when the tap happens, so the latest typed name is
    // sent.
    fun baslat(dk: Int, pomodoro: Boolean) = baslat(u, adDurumu, dk, pomodoro)

    // With bitis 90 s ahead the card stays for about 90 ticks and disappears on the first tick
    // after the end.
    if (bitis > simdi) {
        Kart {
            ZamanlayiciCalisiyor(bitis, renkler, u, simdiDurumu)(this)
        }
    }
    Bosluk()
    // Each Triple is minutes, label and pomodoro flag; only the 25-minute tile sets the flag.
    Izgara(
        listOf(
            Triple(5, "5 dk", false),
            Triple(10, "10 dk", false),
            Triple(15, "15 dk", false),
            Triple(25, "Pomodoro", true),
            Triple(3, "Çay", false),
            Triple(45, "45 dk", false),
        )
    ) { (dk, baslik, pomodoro), m ->
        Karo(baslik, null, m, "$dk dakika") { baslat(dk, pomodoro) }
    }
    Bosluk()
    Kart {
        ZamanlayiciOzelSure(u, dakikaDurumu, adDurumu)(this)
    }
}

/**
 * Water tracking: adds a glass, resets the count, and edits the daily goal and reminder interval,
 * with each change posted at once.
 */
@Composable
private fun SuSayfa(u: Uyg) {
    val renkler = Renk.current
    val s = obj(obj(u.cihaz!!, "icerik"), "su")

    // Each change is posted and followed by cihazYenile, so the counts shown come from the
    // refreshed device data.
    fun kaydet(v: JSONObject) {
        u.dene(sonra = { u.cihazYenile() }) { Api.istek("/api/cihaz/${u.cihazId}/su", "POST", v) }
    }

    // Kayıtlı hedef değişince alan yeniden kurulur
    var hedef by remember(s.optInt("hedef")) { mutableStateOf(s.optInt("hedef", 8).toString()) }
    Kart {
        Satir("Bugün", "${s.optInt("icilen")} / ${s.optInt("hedef")} bardak") {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                AnaDugme("+ bardak") { kaydet(jo("hamle" to 1)) }
                IkinciDugme("sıfırla") { kaydet(jo("hamle" to 0)) }
            }
        }
    }
    Bosluk()
    Kart {
        Satir("Günlük hedef") {
            OutlinedTextField(hedef, { deger ->
                hedef = deger.filter { ch -> ch.isDigit() && ch.code < 128 }.take(2)
                hedef.toIntOrNull()?.let { h -> kaydet(jo("hedef" to h)) }
            })
        }
        // 0 = kapalı
        Satir("Hatırlatma aralığı") {
            // This field holds no local state and always shows the saved value, which changes only
            // after the post and refresh; non-integer keystrokes are dropped.
            OutlinedTextField(s.optInt("aralik").toString(), { deger ->
                deger.toIntOrNull()?.let { dk -> kaydet(jo("aralik" to dk)) }
            })
        }
    }
    Bosluk()
    IkinciDugme("Ekranda göster") { u.goster(jo("tur" to "su")) }
}

/**
 * Edits the social-battery start value, seeded once with 100 as default, and saves it under
 * icerik.sosyalPil.bas through ayarla.
 */
@Composable
private fun PilSayfa(uyg: Uyg) {
    val renkler = Renk.current
    val pil = obj(obj(uyg.cihaz!!, "icerik"), "sosyalPil")
    var bas by remember { mutableFloatStateOf(pil.optInt("bas", 100).toFloat()) }
    Kart {
        Satir("Pil") {
            OutlinedTextField(bas.toInt().toString(), { d -> d.toIntOrNull()?.let { bas = it.toFloat() } })
        }
        AnaDugme("Kaydet") { uyg.ayarla(jo("icerik" to jo("sosyalPil" to jo("bas" to bas.toInt())))) }
    }
}

/**
 * Pet page: shows its name, offers market items with fixed prices, and renames it; every action
 * posts to the device's tama endpoint and then refreshes.
 */
@Composable
private fun TamaSayfa(uyg: Uyg) {
    val renkler = Renk.current
    val tama = obj(obj(uyg.cihaz!!, "icerik"), "tama")

    fun kaydet(v: JSONObject) {
        uyg.dene(sonra = { uyg.cihazYenile() }) { Api.istek("/api/cihaz/${uyg.cihazId}/tama", "POST", v) }
    }

    var ad by remember { mutableStateOf(str(tama, "ad")) }
    Kart {
        Text(str(tama, "ad"), color = renkler.vurgu)
    }
    // Each tile posts only the item id under "al"; the price shown on the tile is not sent.
    Bolum("Market")
    Izgara(
        listOf(
            Triple("top", "Top", 15),
            Triple("kek", "Kek", 10),
            Triple("sabun", "Sabun", 8),
            Triple("yastik", "Yastık", 12),
        ),
        2
    ) { (id, etiket, fiyat), m ->
        Karo(etiket, null, m, "$fiyat") { kaydet(jo("al" to id)) }
    }
    Bosluk()
    Kart {
        OutlinedTextField(ad, { ad = it }, Modifier.fillMaxWidth(), label = { Text("Ad") })
        AnaDugme("Kaydet") { kaydet(jo("ad" to ad)) }
    }
    Bosluk()
    IkinciDugme("Ekranda göster") { uyg.goster(jo("tur" to "tamagochi")) }
}

/**
 * Countdown setup: a name plus a date picked in a dialog and sent as a yyyy-MM-dd string; until a
 * date is picked, tarih is null.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun GeriSayimSayfa(uyg: Uyg) {
    var ad by remember { mutableStateOf("") }
    val tarihDurumu = remember { mutableStateOf<String?>(null) }
    var tarih by tarihDurumu
    val seciciDurumu = remember { mutableStateOf(false) }
    var tarihSecici by seciciDurumu
    // The Material 3 date picker reports the chosen day as UTC midnight, so formatting in UTC
    // yields that same day in any device time zone.
    val fmt = remember { SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") } }

    Kart {
        OutlinedTextField(ad, { ad = it }, Modifier.fillMaxWidth(), label = { Text("Ad") })
        Satir("Tarih") { GeriSayimSayfaSatir(tarihDurumu, fmt, seciciDurumu)(this) }
        GonderIkilisi(uyg, { jo("tur" to "gerisayim", "ayar" to jo("ad" to ad, "tarih" to tarih)) })
    }
    if (tarihSecici) {
        val durum = rememberDatePickerState(initialSelectedDateMillis = System.currentTimeMillis())
        DatePickerDialog(
            onDismissRequest = { tarihSecici = false },
            confirmButton = {
                TextButton(onClick = {
                    durum.selectedDateMillis?.let { tarih = fmt.format(Date(it)) }
                    tarihSecici = false
                }) { Text("Tamam") }
            },
            dismissButton = {
                TextButton(onClick = { tarihSecici = false }) { Text("Vazgeç") }
            },
        ) {
            DatePicker(state = durum, showModeToggle = false)
        }
    }
}

/**
 * Multi-select of option ids with chips, seeded once from ayar[anahtar]; the ids are saved under
 * the same key in the order they were selected.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun SecimSayfa(uyg: Uyg, anahtar: String, aciklama: String, secenekler: List<Pair<String, String>>) {
    // Ayarlarda kayıtlı seçimlerle başla
    val secili = remember {
        mutableStateListOf<String>().apply { addAll(metinler(dizi(obj(uyg.cihaz!!, "ayar"), anahtar))) }
    }
    Kart {
        Soluk(aciklama)
        Cipler {
            secenekler.forEach { (id, etiket) ->
                FilterChip(
                    selected = id in secili,
                    onClick = { if (id in secili) secili.remove(id) else secili.add(id) },
                    label = { Text(etiket) },
                )
            }
        }
    }
    Bosluk()
    Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
        AnaDugme("Kaydet", Modifier.weight(1f)) { uyg.ayarla(jo(anahtar to jsonDizi(secili.toList()))) }
        IkinciDugme("Ekranda göster", Modifier.weight(1f)) { uyg.goster(jo("tur" to anahtar)) }
    }
}

@Composable
private fun BorsaSayfa(uyg: Uyg) {
    // Saved symbols appear joined with ", ", which the split below reads back.
    var semboller by remember { mutableStateOf(metinler(dizi(obj(uyg.cihaz!!, "ayar"), "borsa")).joinToString()) }
    Kart {
        OutlinedTextField(semboller, { semboller = it }, Modifier.fillMaxWidth(), label = { Text("Semboller") })
        AnaDugme("Kaydet") {
            // Splits on commas, trims and drops empty parts; for example " AAPL, ,MSFT " becomes
            // AAPL and MSFT.
            uyg.ayarla(jo("borsa" to jsonDizi(semboller.split(",").map { it.trim() }.filter { it.isNotEmpty() })))
        }
    }
}

// ---- Sayfaların tam biçimleri: IcerikAlt bunları açar; yukarıdaki kısa biçimler çizilmez ----

@Composable
private fun NotSayfaTam(u: Uyg) {
    // Ekranda şu an not varsa ayarlarıyla başla
    val ekran = u.cihaz!!.obj("ayar").obj("ekran")
    // Same seeding rule as NotSayfa, using the extension forms of obj and str.
    val ayar = if (ekran.str("tur") == "not") ekran.obj("ayar") else JSONObject()
    // Each field stays a MutableState so NotSayfaContent can both read and write it.
    val metin = remember { mutableStateOf(ayar.str("metin")) }
    val alt = remember { mutableStateOf(ayar.str("alt")) }
    val yazi = remember { mutableStateOf(ayar.str("yazi", "kalin")) }
    val boy = remember { mutableFloatStateOf(ayar.optInt("boy", 34).toFloat()) }
    val hiz = remember { mutableFloatStateOf(ayar.optInt("hiz", 2).toFloat()) }
    val buyuk = remember { mutableStateOf(ayar.optBoolean("buyuk")) }
    val vurgu = remember { mutableStateOf(ayar.optBoolean("vurgu")) }
    val renkler = Renk.current
    Kart { NotSayfaContent(u, metin, alt, yazi, boy, renkler, hiz, buyuk, vurgu)(this) }
}

/**
 * Minutes become seconds, so 25 gives sn 1500; the name is read at call time, and "Başladı" is
 * reported before the device is refreshed.
 */
fun baslat(u: Uyg, ad: MutableState<String>, dk: Int, pomodoro: Boolean) {
    u.dene("Başladı", { u.cihazYenile() }) {
        Api.istek(
            "/api/cihaz/${u.cihazId}/zamanlayici", "POST",
            jo("sn" to dk * 60, "pomodoro" to pomodoro, "ad" to ad.value)
        )
    }
}

@Composable
private fun SuSayfaTam(u: Uyg) {
    val s = u.cihaz!!.obj("icerik").obj("su")
    // Kayıtlı hedef değişince alan yeniden kurulur
    val hedef = remember(s.optInt("hedef")) { mutableStateOf(s.optInt("hedef", 8).toString()) }
    val renkler = Renk.current
    Kart { SuSayfaCardContent(s, renkler, u) }
    Bosluk()
    Kart {
        Satir("Günlük hedef") { SuSayfaHedefSatir(hedef, u) }
        Row { SuSayfaAralikSatir(s, u) }
    }
    Bosluk()
    IkinciDugme("Ekranda göster") { u.goster(jo("tur" to "su")) }
}

/**
 * Same post-then-refresh as SuSayfa's kaydet, at file level so the split row composables can call
 * it.
 */
fun suIslem(u: Uyg, v: JSONObject) {
    u.dene(sonra = { u.cihazYenile() }) { Api.istek("/api/cihaz/${u.cihazId}/su", "POST", v) }
}

@Composable
private fun PilSayfaTam(u: Uyg) {
    // Seeded once when the page first appears; later changes on the device do not reset the field.
    val bas = remember { mutableFloatStateOf(u.cihaz!!.obj("icerik").obj("sosyalPil").optInt("bas", 100).toFloat()) }
    val renkler = Renk.current
    Kart { PilSayfaContent(renkler, bas, u)(this) }
}

/**
 * Same layout as TamaSayfa, with the status card, market tiles and rename card handed to separate
 * composables.
 */
@Composable
private fun TamaSayfaTam(u: Uyg) {
    val tama = u.cihaz!!.obj("icerik").obj("tama")
    val ad = remember { mutableStateOf(tama.str("ad")) }
    val renkler = Renk.current
    Kart { TamaDurumKarti(tama, u, renkler)(this) }
    Bolum("Market")
    Izgara(
        listOf(
            Triple("top", "Top", 15),
            Triple("kek", "Kek", 10),
            Triple("sabun", "Sabun", 8),
            Triple("yastik", "Yastık", 12),
        ),
        2
    ) { t, m -> TamaUrunKaro(u)(t, m) }
    Bosluk()
    Kart { TamaAdKarti(u, ad)(this) }
    Bosluk()
    IkinciDugme("Ekranda göster") { u.goster(jo("tur" to "tamagochi")) }
}

/**
 * Posts a pet action such as {"al": id} or {"ad": name} and then refreshes the device.
 */
fun tamaIslem(u: Uyg, v: JSONObject) {
    u.dene(sonra = { u.cihazYenile() }) { Api.istek("/api/cihaz/${u.cihazId}/tama", "POST", v) }
}

@Composable
private fun BorsaSayfaTam(u: Uyg) {
    // Shown with joinToString's default ", " separator, which the split accepts back.
    val semboller = remember { mutableStateOf(u.cihaz!!.obj("ayar").dizi("borsa").metinler().joinToString()) }
    // The shared state is passed to BorsaSayfaContent, which both edits and saves the text.
    Kart { BorsaSayfaContent(semboller, u)(this) }
}
