// The start command (not a test): launches MainActivity under Robolectric against the stand-in server (KareSunucu,
// in-process, with kare.adres pointed at it), the Google sign-in and QR scanner stand-ins, waits for the first screen, prints the
// texts on it and saves a screenshot to target/baslat.png. Run it with
//   mvn -B -ntp test -Dtest=Baslat -Dsurefire.failIfNoSpecifiedTests=false
// Its name does not end in Test, so the ordinary test run leaves it out.
package tech.galvator.kare

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import tech.galvator.kare.stub.GoogleGirisi
import tech.galvator.kare.stub.KareSunucu
import tech.galvator.kare.stub.TarayiciGolgesi
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [TarayiciGolgesi::class])
class Baslat {
    @get:Rule val kural = createEmptyComposeRule()

    @Test fun baslat() {
        val sunucu = KareSunucu()
        System.setProperty("kare.adres", sunucu.baslat())
        GoogleGirisi.kaydet(ApplicationProvider.getApplicationContext())
        ActivityScenario.launch(MainActivity::class.java).use { sahne ->
            val yazili = SemanticsMatcher.keyIsDefined(SemanticsProperties.Text)
            kural.waitUntil(15_000) { kural.onAllNodes(yazili, true).fetchSemanticsNodes().isNotEmpty() }
            kural.waitForIdle()
            println("Kare: the first screen shows:")
            kural.onAllNodes(yazili, true).fetchSemanticsNodes().forEach { n -> n.config[SemanticsProperties.Text].forEach { println("  $it") } }
            val dosya = File("target/baslat.png")
            sahne.onActivity { a ->
                val v = a.window.decorView
                val resim = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
                v.draw(Canvas(resim))
                dosya.outputStream().use { resim.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
            println("Kare: screenshot saved to ${dosya.absolutePath}")
        }
        sunucu.kapat()
    }
}
