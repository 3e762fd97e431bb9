/*
 * Holds a context and a state and, on invoke, passes both to one of eleven static actions chosen
 * by mode. Any value outside 0 to 9 runs KokKt.kokCikis. The two constructors take their arguments
 * in opposite order: the one taking the context first fixes the mode, and the other takes it as a
 * parameter.
 */
package tech.galvator.kare;

import R.b0_2;
import z3.a_2;

public final class AyarStateFactory implements a_2 {
  public final int mode;
  public final b0_2 context;
  public final Uyg state;

  // Always dispatches to the TamaSayfa name-saving action (mode 5).
  public AyarStateFactory(b0_2 context, Uyg state) {
    this.mode = 5;
    this.context = context;
    this.state = state;
  }

  /**
   * Here the state comes first and the mode is supplied by the caller.
   */
  public AyarStateFactory(Uyg state, b0_2 context, int mode) {
    this.mode = mode;
    this.state = state;
    this.context = context;
  }

  @Override
  public final Object invoke() {
    // Every target receives the context before the state, whichever constructor stored them.
    switch (mode) {
    case 0:
      return AyarSekmesiKt$AyarSekmesi$1.confirmLogout(context, state);
    case 1:
      return AyarSekmesiKt$AyarSekmesi$1.confirmDeviceRemoval(context, state);
    case 2:
      return AyarSekmesiKt$AyarSekmesi$1.confirmAccountDeletion(context, state);
    case 3:
      return AyarSekmesiKt$AyarSekmesi$1$5$4.fetchUzantiKod(context, state);
    case 4:
      return IcerikSekmesiKt$BorsaSayfa$1.saveStockList(context, state);
    case 5:
      return IcerikSekmesiKt$TamaSayfa$3.saveName(context, state);
    case 6:
      return KokKt$Ana$7.startPairingStep(context, state);
    case 7:
      return KokKt$Esleme$2$3.submitPairing(context, state);
    case 8:
      return IcerikSekmesiKt.uploadDrawing(context, state);
    case 9:
      return IcerikSekmesiKt.saveToGallery(context, state);
    // Example: mode 10 and mode -3 both reach kokCikis(context, state).
    default:
      return KokKt.kokCikis(context, state);
    }
  }
}
