/*
 * Routes a captured state and integer, plus the two invoke arguments, to one of twenty-four static
 * functions spread over six holder classes. The mode passed to the constructor picks the target.
 * Cases 0 to 22 are explicit, and every other value reaches recomposeOyunSekmesi. Every path casts
 * the first invoke argument to l_2 and the second to Integer, so a call with other types fails
 * with ClassCastException before any target runs.
 */
package tech.galvator.kare;

import R.l_2;
import z3.e_2;

public final class AyarIcerikDispatcher implements e_2 {
  public final int mode;
  public final Uyg state;
  /**
   * Passed unchanged as the second argument of every target. This class neither reads nor checks
   * it.
   */
  public final int number;

  public AyarIcerikDispatcher(Uyg state, int number, int mode) {
    this.mode = mode;
    this.state = state;
    this.number = number;
  }

  @Override
  public final Object invoke(Object composer, Object changed) {
    // By holder class: 0 to 2 go to AyarSekmesiKt, 3 to 5 to EkranSekmesiKt, 6 and 7 to
    // ErpSayfaKt, 8 to 16 to IcerikSekmesiKt, 17 to 20 to KokKt, and 21 onward to
    // SosyalSekmelerKt.
    switch (mode) {
    case 0:
      return AyarSekmesiKt.ayarSekmesiComposable(state, number, (l_2) composer, (Integer) changed);
    case 1:
      return AyarSekmesiKt.ayarSekmesiRestart(state, number, (l_2) composer, (Integer) changed);
    case 2:
      return AyarSekmesiKt.bildirimAyariComposable(state, number, (l_2) composer, (Integer) changed);
    case 3:
      return EkranSekmesiKt.ekranSekmesiUpdate(state, number, (l_2) composer, (Integer) changed);
    case 4:
      return EkranSekmesiKt.ekranSekmesiContent(state, number, (l_2) composer, (Integer) changed);
    case 5:
      return EkranSekmesiKt.ekranSekmesiRecompose(state, number, (l_2) composer, (Integer) changed);
    case 6:
      return ErpSayfaKt.erpSayfaBlock(state, number, (l_2) composer, (Integer) changed);
    case 7:
      return ErpSayfaKt.erpSayfaUpdate(state, number, (l_2) composer, (Integer) changed);
    case 8:
      return IcerikSekmesiKt.zamanlayiciSayfaRender(state, number, (l_2) composer, (Integer) changed);
    case 9:
      return IcerikSekmesiKt.cizimSayfaRender(state, number, (l_2) composer, (Integer) changed);
    case 10:
      return IcerikSekmesiKt.pilSayfaRender(state, number, (l_2) composer, (Integer) changed);
    case 11:
      return IcerikSekmesiKt.suSayfaRender(state, number, (l_2) composer, (Integer) changed);
    case 12:
      return IcerikSekmesiKt.notSayfaRender(state, number, (l_2) composer, (Integer) changed);
    case 13:
      return IcerikSekmesiKt.borsaSayfaRender(state, number, (l_2) composer, (Integer) changed);
    case 14:
      return IcerikSekmesiKt.icerikSekmesiRender(state, number, (l_2) composer, (Integer) changed);
    case 15:
      return IcerikSekmesiKt.tamaSayfaRender(state, number, (l_2) composer, (Integer) changed);
    case 16:
      return IcerikSekmesiKt.geriSayimSayfaRender(state, number, (l_2) composer, (Integer) changed);
    case 17:
      return KokKt.kokEkran(state, number, (l_2) composer, (Integer) changed);
    case 18:
      return KokKt.kokDurum(state, number, (l_2) composer, (Integer) changed);
    case 19:
      return KokKt.kokMenu(state, number, (l_2) composer, (Integer) changed);
    case 20:
      return KokKt.kokOturum(state, number, (l_2) composer, (Integer) changed);
    case 21:
      return SosyalSekmelerKt.recomposeArkadasSekmesi(state, number, (l_2) composer, (Integer) changed);
    case 22:
      return SosyalSekmelerKt.recomposeArkadasSekmesiAlt(state, number, (l_2) composer, (Integer) changed);
    // Example: mode 23, 99 or -1 all land here and call
    // SosyalSekmelerKt.recomposeOyunSekmesi(state, number, composer, changed).
    default:
      return SosyalSekmelerKt.recomposeOyunSekmesi(state, number, (l_2) composer, (Integer) changed);
    }
  }
}
