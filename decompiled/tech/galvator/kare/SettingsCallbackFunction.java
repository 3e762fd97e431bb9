/*
 * One-argument settings callback that keeps only the Uyg and a kind, and routes the input to a
 * setter chosen by kind. The input type depends on the kind: kinds 0, 8, 9 and 10 take a String,
 * kind 1 an Integer, kinds 2 to 7 a Boolean, and any other kind an h3.a_2. ResultCallback also
 * accepts an instance of this class as its success target.
 */
package tech.galvator.kare;

/** Bir parametreli ayar geri dönüşleri. */
public final class SettingsCallbackFunction implements z3.c_2 {
    /**
     * Fixed at construction; the caller must pair it with the matching input type or the cast in
     * invoke fails.
     */
    public final int kind;
    public final Uyg context;

    public SettingsCallbackFunction(final Uyg context, final int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke(final Object input) {
        switch (this.kind) {
            case 0: {
                // String setters take the input before the Uyg, unlike the others, which take the
                // Uyg first.
                return AyarSekmesiKt$AyarSekmesi$1$1.setAd((String) input, this.context);
            }
            case 1: {
                // Unboxing throws NullPointerException if the input is null.
                int value = ((Integer) input).intValue();
                return AyarSekmesiKt$AyarSekmesi$1$1.setParlaklik(this.context, value);
            }
            case 2: {
                boolean value = ((Boolean) input).booleanValue();
                return AyarSekmesiKt$AyarSekmesi$1$1$4.setNamazRozet(this.context, value);
            }
            case 3: {
                boolean value = ((Boolean) input).booleanValue();
                return AyarSekmesiKt$AyarSekmesi$1$5$1.setMuzikOtomatik(this.context, value);
            }
            case 4: {
                boolean value = ((Boolean) input).booleanValue();
                return AyarSekmesiKt$AyarSekmesi$1$5$2.setMuzikStil(this.context, value);
            }
            case 5: {
                boolean value = ((Boolean) input).booleanValue();
                return AyarSekmesiKt$AyarSekmesi$1$5$3.setKaraoke(this.context, value);
            }
            case 6: {
                boolean value = ((Boolean) input).booleanValue();
                return AyarSekmesiKt$AyarSekmesi$1$6$1.setArkadasIzni(this.context, value);
            }
            case 7: {
                boolean value = ((Boolean) input).booleanValue();
                return AyarSekmesiKt$AyarSekmesi$1$7$2.setOtoGuncelle(this.context, value);
            }
            case 8: {
                return AyarSekmesiKt$AyarSekmesi$1$8.saveName((String) input, this.context);
            }
            case 9: {
                return AyarSekmesiKt$AyarSekmesi$1$8.saveEmail((String) input, this.context);
            }
            case 10: {
                return IcerikSekmesiKt$SuSayfa$2$2.onIntervalSelected((String) input, this.context);
            }
            default: {
                return ErpSayfaKt.onErpLinked(this.context, (h3.a_2) input);
            }
        }
    }
}
