/*
 * On invoke, casts the first argument to l_2 and the second to Integer, and passes them with the
 * captured state, supplier and count to konumPencereComposable for mode 0 or to
 * hataPencereComposable otherwise.
 */
package tech.galvator.kare;

import R.l_2;
import z3.a_2;
import z3.e_2;

public final class AyarDispatcher implements e_2 {
  public final int mode;
  public final Uyg state;
  public final a_2 supplier;
  public final int count;

  public AyarDispatcher(Uyg state, a_2 supplier, int count, int mode) {
    this.mode = mode;
    this.state = state;
    this.supplier = supplier;
    this.count = count;
  }

  @Override
  public final Object invoke(Object composer, Object changed) {
    // If the second argument is not an Integer, the cast throws ClassCastException before either
    // function runs.
    switch (mode) {
    case 0:
      return AyarSekmesiKt.konumPencereComposable(state, supplier, count, (l_2) composer, (Integer) changed);
    default:
      return AyarSekmesiKt.hataPencereComposable(state, supplier, count, (l_2) composer, (Integer) changed);
    }
  }
}
