/*
 * Casts the single invoke argument to k_2 and passes it to contentTransform for mode 0, or to
 * kokRoot for any other mode.
 */
package tech.galvator.kare;

import p.k_2;
import z3.c_2;

public final class KokDispatcher implements c_2 {
  public final int mode;

  public KokDispatcher(int mode) {
    this.mode = mode;
  }

  @Override
  public final Object invoke(Object scope) {
    switch (mode) {
    case 0:
      return KokKt$Ana$5.contentTransform((k_2) scope);
    default:
      return KokKt.kokRoot((k_2) scope);
    }
  }
}
