/*
 * Packs the arguments of five different functions into three untyped fields plus an int, and
 * invoke casts them back according to the mode set by the constructor that was used. Because the
 * constructors reuse text, value and extra for different types, each constructor's mode and field
 * layout must stay in step with its case in invoke. Changing one without the other makes a cast
 * throw at call time.
 */
package tech.galvator.kare;

import android.app.Activity;

import java.util.List;

import org.json.JSONObject;

import R.l_2;
import z3.a_2;
import z3.c_2;
import z3.e_2;

public final class ScreenActionDispatcher implements e_2 {
  public final int mode;
  /**
   * Holds a String in modes 0, 1, 2 and 4, and a Uyg in mode 3.
   */
  public final Object text;
  /**
   * Holds an a_2 in modes 0, 1 and 3, a Uyg in mode 2, and a List in mode 4.
   */
  public final Object value;
  /**
   * Holds a c_2 in modes 0 and 4, a JSONObject in modes 1 and 3, and an Activity in mode 2.
   */
  public final Object extra;
  public final int flags;

  public ScreenActionDispatcher(String text, a_2 value, c_2 extra, int flags) {
    this.mode = 0;
    this.text = text;
    this.value = value;
    this.extra = extra;
    this.flags = flags;
  }

  @Override
  public final Object invoke(Object composer, Object changed) {
    switch (mode) {
    case 0:
      return AyarSekmesiKt.saatPencereComposable((String) text, (a_2) value, (c_2) extra, flags, (l_2) composer, (Integer) changed);
    case 1:
      // The target's argument order differs from the field order: kokSecim receives extra first,
      // then text and value.
      return KokKt.kokSecim((JSONObject) extra, (String) text, (a_2) value, flags, (l_2) composer, (Integer) changed);
    case 2:
      return KokKt.kokIzin((Uyg) value, (Activity) extra, (String) text, flags, (l_2) composer, (Integer) changed);
    case 3:
      return SosyalSekmelerKt.recomposeGonderPencere((Uyg) text, (JSONObject) extra, (a_2) value, flags, (l_2) composer, (Integer) changed);
    default:
      return TemaKt.temaListe((List) value, (String) text, (c_2) extra, flags, (l_2) composer, (Integer) changed);
    }
  }

  public ScreenActionDispatcher(JSONObject extra, String text, a_2 value, int flags) {
    this.mode = 1;
    this.extra = extra;
    this.text = text;
    this.value = value;
    this.flags = flags;
  }

  public ScreenActionDispatcher(Uyg value, Activity extra, String text, int flags) {
    this.mode = 2;
    this.value = value;
    this.extra = extra;
    this.text = text;
    this.flags = flags;
  }

  public ScreenActionDispatcher(Uyg text, JSONObject extra, a_2 value, int flags) {
    this.mode = 3;
    this.text = text;
    this.extra = extra;
    this.value = value;
    this.flags = flags;
  }

  public ScreenActionDispatcher(List value, String text, c_2 extra, int flags) {
    this.mode = 4;
    this.value = value;
    this.text = text;
    this.extra = extra;
    this.flags = flags;
  }
}
