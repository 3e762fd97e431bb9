/*
 * Pairs a source with a state and, on invoke, sends them to sendUp for mode 0, sendLeft for 1,
 * sendRight for 2, and sendDown for anything else.
 */
package tech.galvator.kare;

import z3.a_2;

public final class OyunSekmesiDispatcher implements a_2 {
  public final int mode;
  /**
   * Written with its package prefix because the simple name a_2 already refers to the imported z3
   * type.
   */
  public final s0.a_2 source;
  public final Uyg state;

  public OyunSekmesiDispatcher(s0.a_2 source, Uyg state, int mode) {
    this.mode = mode;
    this.source = source;
    this.state = state;
  }

  @Override
  public final Object invoke() {
    switch (mode) {
    case 0:
      return SosyalSekmelerKt$OyunSekmesi$1.sendUp(source, state);
    case 1:
      return SosyalSekmelerKt$OyunSekmesi$1.sendLeft(source, state);
    case 2:
      return SosyalSekmelerKt$OyunSekmesi$1.sendRight(source, state);
    default:
      return SosyalSekmelerKt$OyunSekmesi$1.sendDown(source, state);
    }
  }
}
