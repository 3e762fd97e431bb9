/*
 * No-argument callback holding three untyped values and a kind; invoke casts them, calls the
 * routine for that kind and returns its result. The second constructor takes the Uyg first yet
 * stores it in second, so both constructors fill the same slots and only the argument order at the
 * call site differs. Several cases reorder the slots when calling, so which slot holds what
 * depends on the kind.
 */
package tech.galvator.kare;

import R.b0_2;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

/** Parametresiz geri dönüşler; türe göre ilgili işi çağırır. */
public final class DeferredTaskFunction implements z3.a_2 {
    /**
     * 0 to 9 select named routines; any other value runs saveSelection.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public DeferredTaskFunction(final Object first, final Object second, final Object third, final int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                return AyarSekmesiKt$AyarSekmesi$1$3$1.handleErpClick((JSONObject) this.first, (Uyg) this.second, (Context) this.third);
            }
            case 1: {
                return AyarSekmesiKt$BildirimAyari$2$3$1.toggleApp((b0.r_2) this.first, (String) this.second, (SharedPreferences) this.third);
            }
            case 2: {
                // Cases 2, 3, 6, 7 and the default pass second, the Uyg, ahead of first.
                return AyarSekmesiKt$HataPencere$1.createClickAction((Uyg) this.second, (z3.a_2) this.first, (b0_2) this.third);
            }
            case 3: {
                return AyarSekmesiKt$KonumPencere$3.saveLocation((Uyg) this.second, (JSONObject) this.first, (z3.a_2) this.third);
            }
            case 4: {
                return IcerikSekmesiKt$GorselSayfa$1.selectMode((String) this.first, (c.g_2) this.second, (c.g_2) this.third);
            }
            case 5: {
                return IcerikSekmesiKt$ZamanlayiciSayfa$4.saveTimer((b0_2) this.first, (Uyg) this.second, (b0_2) this.third);
            }
            case 6: {
                return KokKt$Ana$7.onConfirm((Uyg) this.second, (JSONObject) this.first, (b0_2) this.third);
            }
            case 7: {
                return SosyalSekmelerKt$ArkadasSekmesi$2$2.sendFriendRequest((Uyg) this.second, (z3.c_2) this.first, (b0_2) this.third);
            }
            case 8: {
                // Reverses all three slots: third, then the Uyg in second, then the String in
                // first.
                return SosyalSekmelerKt$OyunSekmesi$1$1.openGame((b0_2) this.third, (Uyg) this.second, (String) this.first);
            }
            case 9: {
                return TemaKt$Secici$1$4.pick((z3.c_2) this.first, (String) this.second, (b0_2) this.third);
            }
            default: {
                return IcerikSekmesiKt.saveSelection((Uyg) this.second, (String) this.first, (b0.r_2) this.third);
            }
        }
    }

    /**
     * Same slots as the first constructor; only the parameter order and the Uyg type on second
     * differ.
     */
    public DeferredTaskFunction(final Uyg second, final Object first, final Object third, final int kind) {
        this.kind = kind;
        this.second = second;
        this.first = first;
        this.third = third;
    }
}
