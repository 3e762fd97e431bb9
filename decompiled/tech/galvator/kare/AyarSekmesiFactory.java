/*
 * Wraps a single state object and, on each invoke, passes it to one of twenty-eight static actions
 * chosen by the mode fixed at construction. Modes 0 to 26 name their targets one by one. Every
 * other value runs KokKt.kokCikisYap, including 27, negatives and larger numbers. A caller selects
 * an action only by passing its case number, so renumbering a case changes what existing instances
 * do.
 */
package tech.galvator.kare;

import z3.a_2;

public final class AyarSekmesiFactory implements a_2 {
  public final int mode;
  public final Uyg state;

  public AyarSekmesiFactory(Uyg state, int mode) {
    this.mode = mode;
    this.state = state;
  }

  @Override
  public final Object invoke() {
    // Cases 0 to 15 go to nested holder classes, 16 to 18 to ErpSayfaKt, 19 and 20 to
    // IcerikSekmesiKt, and 21 onward to KokKt.
    switch (mode) {
    case 0:
      return AyarSekmesiKt$AyarSekmesi$1.onDeviceRemoved(state);
    case 1:
      return AyarSekmesiKt$AyarSekmesi$1.onAccountDeleted(state);
    case 2:
      return AyarSekmesiKt$AyarSekmesi$1.onPairingCodeShown(state);
    case 3:
      return AyarSekmesiKt$AyarSekmesi$1.openSupport(state);
    case 4:
      return AyarSekmesiKt$AyarSekmesi$1.closeSession(state);
    case 5:
      return AyarSekmesiKt$AyarSekmesi$1$2$2.setAsamaIlgi(state);
    case 6:
      return AyarSekmesiKt$AyarSekmesi$1$7$3.openGaranti(state);
    case 7:
      return AyarSekmesiKt$AyarSekmesi$4$3.resetSaat(state);
    case 8:
      return AyarSekmesiKt$BildirimAyari$2$1.openNotificationSettings(state);
    case 9:
      return IcerikSekmesiKt$BorsaSayfa$1.showStockPage(state);
    case 10:
      return IcerikSekmesiKt$IcerikAlt$1.onBack(state);
    case 11:
      return IcerikSekmesiKt$PilSayfa$1.showSosyalPil(state);
    // Modes 12 and 13 call increment and decrement on the same holder and differ only by case
    // number.
    case 12:
      return IcerikSekmesiKt$SuSayfa$1.increment(state);
    case 13:
      return IcerikSekmesiKt$SuSayfa$1.decrement(state);
    case 14:
      return IcerikSekmesiKt$TamaSayfa$1.claimReward(state);
    case 15:
      return IcerikSekmesiKt$ZamanlayiciSayfa$2.stopTimer(state);
    case 16:
      return ErpSayfaKt.showErpScreen(state);
    case 17:
      return ErpSayfaKt.setDefaultScreen(state);
    case 18:
      return ErpSayfaKt.disconnectCallback(state);
    case 19:
      return IcerikSekmesiKt.showWaterScreen(state);
    case 20:
      return IcerikSekmesiKt.showTamagochi(state);
    case 21:
      return KokKt.kokYukle(state);
    case 22:
      return KokKt.kokSifirla(state);
    case 23:
      return KokKt.kokKayit(state);
    case 24:
      return KokKt.kokIptal(state);
    case 25:
      return KokKt.kokGonder(state);
    case 26:
      return KokKt.kokGiris(state);
    // Example: new AyarSekmesiFactory(s, 40).invoke() matches no case and calls
    // KokKt.kokCikisYap(s).
    default:
      return KokKt.kokCikisYap(state);
    }
  }
}
