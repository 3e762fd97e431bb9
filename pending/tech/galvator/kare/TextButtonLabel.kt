package tech.galvator.kare

import M2.c5
import O.g4_2
import R.Composer
import R.ComposerImpl
import x.RowScope

class TextButtonLabel(private val ad: String, private val renkler: Renkler) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if (changed and 17 == 16) {
            val p = composer as ComposerImpl
            if (p.x()) {
                p.N()
                return
            }
        }
        // The label uses renkler.soluk and a size from c5.b(13); the trailing integers are
        // composer flags that must match the argument list.
        g4_2.b(this.ad, null, this.renkler.soluk, c5.b(13), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131058)
    }
}
