/*
 * Forwards two untyped values, an index and two offsets to temaKart for mode 0, or to temaSekmeler
 * otherwise, casting the untyped values to the types the chosen target expects.
 */
package tech.galvator.kare;

import java.util.List;

import d0.q_2;
import R.l_2;
import z3.e_2;
import z3.g_2;

public final class TemaDispatcher implements e_2 {
  public final int mode;
  /**
   * Must be a q_2 in mode 0; any other mode requires a List.
   */
  public final Object first;
  public final int index;
  /**
   * Must be a String in mode 0 and a g_2 in other modes.
   */
  public final Object second;
  public final int offsetX;
  public final int offsetY;

  public TemaDispatcher(Object first, int index, Object second, int offsetX, int offsetY, int mode) {
    this.mode = mode;
    this.first = first;
    this.index = index;
    this.second = second;
    this.offsetX = offsetX;
    this.offsetY = offsetY;
  }

  @Override
  public final Object invoke(Object composer, Object changed) {
    switch (mode) {
    case 0:
      return TemaKt.temaKart((q_2) first, index, (String) second, offsetX, offsetY, (l_2) composer, (Integer) changed);
    default:
      return TemaKt.temaSekmeler((List) first, index, (g_2) second, offsetX, offsetY, (l_2) composer, (Integer) changed);
    }
  }
}
