/*
 * Holds a JSON payload and a context and, when invoked with no arguments, forwards both to one of
 * two static handlers chosen by the mode given at construction.
 */
package tech.galvator.kare;

import R.b0_2;

import org.json.JSONObject;

import z3.a_2;

public final class ArkadasDetailDispatcher implements a_2 {
  public final int mode;
  public final JSONObject payload;
  public final b0_2 context;

  public ArkadasDetailDispatcher(JSONObject payload, b0_2 context, int mode) {
    this.mode = mode;
    this.payload = payload;
    this.context = context;
  }

  @Override
  public final Object invoke() {
    switch (mode) {
    case 0:
      return SosyalSekmelerKt$ArkadasSekmesi$2$4$1$1.selectRecipient(payload, context);
    // Any mode other than 0 falls through to setMenuTarget, so mode 1 and mode 7 behave the same.
    default:
      return SosyalSekmelerKt$ArkadasSekmesi$2$4$1$1.setMenuTarget(payload, context);
    }
  }
}
