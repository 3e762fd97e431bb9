/*
 * Pairs a string with a state and, on invoke, passes both to one of seven static actions picked by
 * mode. Cases 0 to 5 are explicit, and every other mode runs IcerikSekmesiKt.showSection.
 */
package tech.galvator.kare;

import z3.a_2;

public final class IcerikTextFactory implements a_2 {
  public final int mode;
  public final String text;
  public final Uyg state;

  public IcerikTextFactory(String text, Uyg state, int mode) {
    this.mode = mode;
    this.text = text;
    this.state = state;
  }

  @Override
  public final Object invoke() {
    switch (mode) {
    case 0:
      return AyarSekmesiKt$AyarSekmesi$1.openExternalUrl(text, state);
    case 1:
      return EkranSekmesiKt$EkranSekmesi$2$2.openContent(text, state);
    case 2:
      return EkranSekmesiKt$EkranSekmesi$2$6.changeTheme(text, state);
    case 3:
      return IcerikSekmesiKt$IcerikSekmesi$1$3$1.openSection(text, state);
    case 4:
      return IcerikSekmesiKt$TamaSayfa$1.performAction(text, state);
    case 5:
      return IcerikSekmesiKt$TamaSayfa$2.purchaseProduct(text, state);
    default:
      return IcerikSekmesiKt.showSection(text, state);
    }
  }

  /**
   * Fills the same fields as the first constructor with the first two arguments in reverse order,
   * so both constructors behave identically for equal inputs.
   */
  public IcerikTextFactory(Uyg state, String text, int mode) {
    this.mode = mode;
    this.state = state;
    this.text = text;
  }
}
