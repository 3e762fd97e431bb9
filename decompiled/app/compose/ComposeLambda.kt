/*
 * A three-argument function around callback: with kind 0 it calls callback with a j0.b_2 built
 * from field c of the second argument, and with any other kind it returns a cached x.v_2 wrapping
 * callback.
 */
package app.compose

class ComposeLambda(
  private val callback: (j0.b_2) -> Unit,
  private val kind: Int,
) : (Any?, Any?, Any?) -> Any? {
  override fun invoke(a: Any?, b: Any?, c: Any?): Any? {
    if (kind != 0) {
      // Remembers the wrapper for as long as the callback stays the same
      val composer = b as R.p_2
      composer.S(-1608161351)
      val changed = composer.g(callback)
      var obj = composer.H()
      if (changed || obj === R.k_2.a) {
        obj = x.v_2(callback)
        composer.c0(obj)
      }
      val remembered = obj as x.v_2
      composer.p(false)
      return remembered
    }
    val pointer = b as w0.r_2
    callback(j0.b_2(pointer.c))
    return Unit
  }
}
