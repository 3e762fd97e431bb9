/*
 * No-argument callback that holds a kind tag and two untyped values. On invoke it casts the values
 * to the types the selected routine expects and returns that routine's result. The kind is fixed
 * at construction, so callers must pair each kind with the right value types. A mismatch shows up
 * only as a ClassCastException when invoke runs.
 */
package tech.galvator.kare;

import O.F4;

import R.b0_2;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;

/** Parametresiz aksiyonlar; türe göre ilgili işi çağırır. */
public final class DeferredActionFunction implements z3.a_2 {
    /**
     * Tags 0 to 12 each pick one routine; any other value, including negatives, falls to saveList.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public DeferredActionFunction(final int kind, final Object first, final Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                return AyarSekmesiKt$AyarSekmesi$5$2.confirmClick((z3.a_2) this.first, (b0_2) this.second);
            }
            case 1: {
                return AyarSekmesiKt$SaatPencere$3.formatTime((z3.c_2) this.first, (F4) this.second);
            }
            case 2: {
                return ErpSayfaKt$ErpSayfa$1.scanQr((Uyg) this.first, (Context) this.second);
            }
            case 3: {
                // Case 3 passes second before first, matching the two-argument constructor that
                // stores its arguments in that order.
                return IcerikSekmesiKt$GeriSayimSayfa$1.buildCountdownJson((b0_2) this.second, (b0_2) this.first);
            }
            case 4: {
                return IcerikSekmesiKt$PilSayfa$1.saveBas((Uyg) this.first, (R.Z_2) this.second);
            }
            case 5: {
                return IcerikSekmesiKt$SecimSayfa$1$1.toggleItem((b0.r_2) this.first, (String) this.second);
            }
            case 6: {
                return KokKt$Ana$3$1.selectTab((Uyg) this.first, (Sekme) this.second);
            }
            case 7: {
                // Here too the state holder in second is the first argument, and the String in
                // first is the second.
                return KokKt$IlgiSecimi$2$1.toggleSelection((b0_2) this.second, (String) this.first);
            }
            case 8: {
                return MainActivity$onCreate$1.applySystemBarStyle((MainActivity) this.first, (b0_2) this.second);
            }
            case 9: {
                return SosyalSekmelerKt$ArkadasSekmesi$2$6.clearInbox((Uyg) this.first, (z3.c_2) this.second);
            }
            case 10: {
                return AyarSekmesiKt.invokeKaydiracCallback((z3.c_2) this.first, (R.Z_2) this.second);
            }
            case 11: {
                return IcerikSekmesiKt.clearDrawing((b0.r_2) this.first, (b0_2) this.second);
            }
            case 12: {
                return KokKt.handleActivity((Uyg) this.first, (Activity) this.second);
            }
            default: {
                return KokKt.saveList((ArrayList) this.first, (b0_2) this.second);
            }
        }
    }

    /**
     * Shortcut for kind 3 that takes the two state holders in the order buildCountdownJson
     * receives them.
     */
    public DeferredActionFunction(final b0_2 second, final b0_2 first) {
        this.kind = 3;
        this.second = second;
        this.first = first;
    }
}
