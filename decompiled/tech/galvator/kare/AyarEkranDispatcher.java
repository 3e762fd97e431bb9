/*
 * Stores the arguments of one of two screen functions in shared untyped fields, and the
 * constructor used decides which function invoke calls. The first constructor sets mode 0 and
 * keeps two strings, a code, an action and a size. The second sets mode 1 and reuses the same
 * fields for a state, a scope and a JSON payload.
 */
package tech.galvator.kare;

import org.json.JSONObject;

import R.l_2;
import d0.q_2;
import z3.c_2;
import z3.e_2;

public final class AyarEkranDispatcher implements e_2 {
  public final int mode;
  public final Object text;
  public final Object value;
  public final int code;
  public final Object action;
  public final int width;
  public final int height;

  public AyarEkranDispatcher(String text, String value, int code, c_2 action, int width, int height) {
    this.mode = 0;
    this.text = text;
    this.value = value;
    this.code = code;
    this.action = action;
    this.width = width;
    this.height = height;
  }

  public AyarEkranDispatcher(Uyg state, q_2 scope, JSONObject payload, int code, int width, int height) {
    this.mode = 1;
    this.text = state;
    this.value = scope;
    // The payload goes into the action field, so mode 1 casts action back to JSONObject. The casts
    // in invoke hold only because each constructor fixes its own mode.
    this.action = payload;
    this.code = code;
    this.width = width;
    this.height = height;
  }

  @Override
  public final Object invoke(Object composer, Object changed) {
    switch (mode) {
    case 0:
      return AyarSekmesiKt.kayitliAlanComposable((String) text, (String) value, code, (c_2) action, width, height, (l_2) composer, (Integer) changed);
    default:
      return EkranSekmesiKt.onizlemeContent((Uyg) text, (q_2) value, (JSONObject) action, code, width, height, (l_2) composer, (Integer) changed);
    }
  }
}
