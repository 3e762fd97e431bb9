/*
 * Holds a payload and an index. On invoke, it calls temaKolon with the payload cast to e_2 for
 * mode 0, or temaYazi with it cast to String for other modes.
 */
package tech.galvator.kare;

import R.l_2;
import z3.e_2;

public final class TemaTextDispatcher implements e_2 {
  public final int mode;
  public final Object payload;
  public final int index;

  /**
   * The payload's runtime type has to match the mode, or the cast in invoke throws.
   */
  public TemaTextDispatcher(int index, int mode, Object payload) {
    this.mode = mode;
    this.payload = payload;
    this.index = index;
  }

  @Override
  public final Object invoke(Object composer, Object changed) {
    switch (mode) {
    case 0:
      return TemaKt.temaKolon((e_2) payload, index, (l_2) composer, (Integer) changed);
    default:
      return TemaKt.temaYazi((String) payload, index, (l_2) composer, (Integer) changed);
    }
  }
}
