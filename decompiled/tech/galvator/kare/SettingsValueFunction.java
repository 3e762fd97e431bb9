/*
 * One-argument callback with two untyped slots whose meaning depends on kind: a JSONObject and the
 * Uyg for the night settings, or a b0.r_2 and a CizimDurumu for drawing.
 */
package tech.galvator.kare;

import org.json.JSONObject;

/** Bir parametreli ayar ve çizim geri dönüşleri. */
public final class SettingsValueFunction implements z3.c_2 {
    /**
     * 0 takes an Integer input, 1 a Boolean, and any other value a j0.b_2 passed to appendPoint.
     */
    public final int kind;
    public final Object json;
    public final Object state;

    public SettingsValueFunction(final int kind, final Object json, final Object state) {
        this.kind = kind;
        this.json = json;
        this.state = state;
    }

    @Override
    public final Object invoke(final Object input) {
        switch (this.kind) {
            case 0: {
                // Unboxing fails with NullPointerException on null input.
                int value = ((Integer) input).intValue();
                return AyarSekmesiKt$AyarSekmesi$1$4.saveGeceParlaklik((JSONObject) this.json, (Uyg) this.state, value);
            }
            case 1: {
                boolean value = ((Boolean) input).booleanValue();
                return AyarSekmesiKt$AyarSekmesi$1$4$1.saveGeceAcik((JSONObject) this.json, (Uyg) this.state, value);
            }
            default: {
                return IcerikSekmesiKt$CizimSayfa$1$1$1$1.appendPoint((b0.r_2) this.json, (CizimDurumu) this.state, (j0.b_2) input);
            }
        }
    }
}
