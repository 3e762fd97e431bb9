// Stand-in for ML Kit's code scanner (GmsBarcodeScanning), which needs Google Play services and a camera: a
// Robolectric shadow that the tests and the start register with @Config(shadows = [TarayiciGolgesi::class]), never
// the app. Each scan answers the QR value in [TarayiciGolgesi.qr] at once; with qr = null it fails as a cancelled scan.
package tech.galvator.kare.stub

import android.content.Context
import com.google.android.gms.common.Feature
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource
import com.google.mlkit.vision.codescanner.GmsBarcodeScanner
import com.google.mlkit.vision.codescanner.GmsBarcodeScannerOptions
import com.google.mlkit.vision.codescanner.GmsBarcodeScanning
import java.lang.reflect.Proxy
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(GmsBarcodeScanning::class)
class TarayiciGolgesi {
    companion object {
        /** The value the next scans read; null makes them fail. */
        @JvmStatic var qr: String? = null

        @JvmStatic @Implementation
        fun getClient(ctx: Context, secenek: GmsBarcodeScannerOptions): GmsBarcodeScanner = object : GmsBarcodeScanner {
            override fun getOptionalFeatures(): Array<Feature> = emptyArray()
            override fun startScan(): Task<Barcode> = qr?.let { Tasks.forResult(Barcode(kaynak(it))) }
                ?: Tasks.forException(Exception("Tarama iptal edildi"))
        }

        /** A QR code that holds [deger] as text; every other field is empty. */
        private fun kaynak(deger: String) = Proxy.newProxyInstance(BarcodeSource::class.java.classLoader, arrayOf(BarcodeSource::class.java)) { _, m, _ ->
            when (m.name) {
                "getFormat" -> Barcode.FORMAT_QR_CODE
                "getValueType" -> Barcode.TYPE_TEXT
                "getRawValue", "getDisplayValue" -> deger
                "getRawBytes" -> deger.toByteArray()
                else -> null
            }
        } as BarcodeSource
    }
}
