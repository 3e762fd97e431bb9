/*
 * Holds no state; invoke returns whatever TemaKt.temaVarsayilan produces.
 */
package tech.galvator.kare;

import z3.a_2;

public final class TemaDefaultSupplier implements a_2 {
  public TemaDefaultSupplier() {
  }

  @Override
  public final Object invoke() {
    return TemaKt.temaVarsayilan();
  }
}
