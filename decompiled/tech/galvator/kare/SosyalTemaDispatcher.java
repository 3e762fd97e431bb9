/*
 * Stores an untyped target with a supplier and an index. On invoke, it casts the target to q0.f_2
 * for mode 0 or to String for any other mode, then calls the matching function.
 */
package tech.galvator.kare;

import R.l_2;
import z3.a_2;
import z3.e_2;

public final class SosyalTemaDispatcher implements e_2 {
  public final int mode;
  /**
   * Its runtime type has to agree with mode; for example, a String target with mode 0 fails the
   * cast.
   */
  public final Object target;
  public final a_2 supplier;
  public final int index;

  public SosyalTemaDispatcher(Object target, a_2 supplier, int index, int mode) {
    this.mode = mode;
    this.target = target;
    this.supplier = supplier;
    this.index = index;
  }

  @Override
  public final Object invoke(Object composer, Object changed) {
    switch (mode) {
    case 0:
      return SosyalSekmelerKt.recomposeKumandaTus((q0.f_2) target, supplier, index, (l_2) composer, (Integer) changed);
    default:
      return TemaKt.temaMetin((String) target, supplier, index, (l_2) composer, (Integer) changed);
    }
  }
}
