/*
 * Maps an integer mode to one of twenty static actions that each take only the captured context,
 * so one class can stand in for many parameterless callbacks. The mode is fixed at construction
 * and read again on every invoke, so a given instance runs the same action each time. Modes 0
 * through 18 each pick a named case, and every other value runs temaSifirla, including 19,
 * negatives and anything larger.
 */
package tech.galvator.kare;

import R.b0_2;
import z3.a_2;

public final class AyarContextFactory implements a_2 {
  public final int mode;
  public final b0_2 context;

  public AyarContextFactory(int mode, b0_2 context) {
    this.mode = mode;
    this.context = context;
  }

  @Override
  public final Object invoke() {
    switch (mode) {
    case 0:
      return AyarSekmesiKt$AyarSekmesi$1.openErrorDialog(context);
    case 1:
      return AyarSekmesiKt$AyarSekmesi$1$1$2.openKonum(context);
    case 2:
      return AyarSekmesiKt$AyarSekmesi$1$4$2.selectBasSaat(context);
    case 3:
      return AyarSekmesiKt$AyarSekmesi$1$4$3.selectBitSaat(context);
    case 4:
      return AyarSekmesiKt$AyarSekmesi$4$2.closeSaatPicker(context);
    case 5:
      return AyarSekmesiKt$AyarSekmesi$5$3.confirmClick(context);
    case 6:
      return IcerikSekmesiKt$GeriSayimSayfa$1$2.openDatePicker(context);
    case 7:
      return IcerikSekmesiKt$GeriSayimSayfa$4.dismissCalendar(context);
    case 8:
      return KokKt$Ana$2.openDeviceWindow(context);
    case 9:
      return AyarSekmesiKt.hideKonumDialog(context);
    case 10:
      return AyarSekmesiKt.hideErrorDialog(context);
    case 11:
      return AyarSekmesiKt.clearSelectedText(context);
    case 12:
      return AyarSekmesiKt.clearPendingDialog(context);
    case 13:
      return AyarSekmesiKt.clearSaatSelection(context);
    case 14:
      return IcerikSekmesiKt.hideDatePicker(context);
    case 15:
      return KokKt.kokTemizle(context);
    case 16:
      return SosyalSekmelerKt.clearGonderTarget(context);
    case 17:
      return SosyalSekmelerKt.clearArkadasMenuTarget(context);
    case 18:
      return TemaKt.temaKapat(context);
    // Example: new AyarContextFactory(25, ctx).invoke() matches no case and therefore calls
    // TemaKt.temaSifirla(ctx).
    default:
      return TemaKt.temaSifirla(context);
    }
  }
}
