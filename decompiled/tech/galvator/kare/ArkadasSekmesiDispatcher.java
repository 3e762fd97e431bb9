/*
 * Bundles a state, an action and a JSON payload and, on invoke, routes them by mode to one of
 * three static handlers in two holder classes: acceptFriend or deleteFriend in one, removeFriend
 * in the other.
 */
package tech.galvator.kare;

import org.json.JSONObject;

import z3.a_2;
import z3.c_2;

public final class ArkadasSekmesiDispatcher implements a_2 {
  public final int mode;
  public final Uyg state;
  public final c_2 action;
  public final JSONObject payload;

  public ArkadasSekmesiDispatcher(Uyg state, c_2 action, JSONObject payload, int mode) {
    this.mode = mode;
    this.state = state;
    this.action = action;
    this.payload = payload;
  }

  @Override
  public final Object invoke() {
    switch (mode) {
    case 0:
      return SosyalSekmelerKt$ArkadasSekmesi$2$3$1$1.acceptFriend(state, action, payload);
    case 1:
      return SosyalSekmelerKt$ArkadasSekmesi$2$3$1$1.deleteFriend(state, action, payload);
    // Modes 2 and above, and negative modes, all end up in removeFriend.
    default:
      return SosyalSekmelerKt$ArkadasSekmesi$2$5$1$1.removeFriend(state, action, payload);
    }
  }
}
