/*
 * Captures a state, a supplier, an action and a label, and on invoke passes all four unchanged to
 * removeFriend when mode is 0 or to blockFriend otherwise.
 */
package tech.galvator.kare;

import z3.a_2;
import z3.c_2;

public final class ArkadasMenuDispatcher implements a_2 {
  public final int mode;
  public final Uyg state;
  public final a_2 supplier;
  public final c_2 action;
  public final String label;

  public ArkadasMenuDispatcher(Uyg state, a_2 supplier, c_2 action, String label, int mode) {
    this.mode = mode;
    this.state = state;
    this.supplier = supplier;
    this.action = action;
    this.label = label;
  }

  @Override
  public final Object invoke() {
    switch (mode) {
    case 0:
      return SosyalSekmelerKt$ArkadasMenu$3.removeFriend(state, supplier, action, label);
    // Every nonzero mode reaches blockFriend, because mode is never range-checked.
    default:
      return SosyalSekmelerKt$ArkadasMenu$3.blockFriend(state, supplier, action, label);
    }
  }
}
