/*
 * Captures a flag, an action and a level, and forwards them with the two invoke arguments to
 * TemaKt.temaAnahtar, with no mode switch.
 */
package tech.galvator.kare;

import R.l_2;
import z3.c_2;
import z3.e_2;

public final class TemaFlagDispatcher implements e_2 {
  public final boolean enabled;
  public final c_2 action;
  public final int level;

  /**
   * Parameters arrive as level, action, enabled but reach temaAnahtar as enabled, action, level.
   */
  public TemaFlagDispatcher(int level, c_2 action, boolean enabled) {
    this.enabled = enabled;
    this.action = action;
    this.level = level;
  }

  @Override
  public final Object invoke(Object composer, Object changed) {
    return TemaKt.temaAnahtar(enabled, action, level, (l_2) composer, (Integer) changed);
  }
}
