/*
 * One-argument callback that forwards its input, with the single stored b0_2, to one of twenty-two
 * routines chosen by kind; each routine receives target first and the input second. Despite the
 * class name, the input type varies. Kinds 5, 7, 11 and 12 take a Boolean that is unboxed, the
 * default takes a Uri, and every other kind takes a String.
 */
package tech.galvator.kare;

import R.b0_2;

import android.net.Uri;

/** Durum nesnesi üzerinde çalışan bir parametreli geri dönüşler. */
public final class StringHandlerFunction implements z3.c_2 {
    /**
     * Values 0 to 20 pick a named routine; any other value, negative included, treats the input as
     * a Uri for setPickedUri.
     */
    public final int kind;
    public final b0_2 target;

    /**
     * The kind must match the input type the caller will supply, since invoke casts without
     * checking.
     */
    public StringHandlerFunction(final int kind, final b0_2 target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(final Object input) {
        switch (this.kind) {
            case 0: {
                return AyarSekmesiKt$BildirimAyari$2.onSearchChange(this.target, (String) input);
            }
            case 1: {
                return AyarSekmesiKt$HataPencere$3.onTextChanged(this.target, (String) input);
            }
            case 2: {
                return AyarSekmesiKt$KonumPencere$3.onLocationTextChanged(this.target, (String) input);
            }
            case 3: {
                // The input goes through unchanged; any change of case is left to
                // uppercaseStockInput.
                return IcerikSekmesiKt$BorsaSayfa$1.uppercaseStockInput(this.target, (String) input);
            }
            case 4: {
                return IcerikSekmesiKt$GeriSayimSayfa$1.setAd(this.target, (String) input);
            }
            case 5: {
                // Cast and unbox throw ClassCastException for a non-Boolean input and
                // NullPointerException for null.
                boolean value = ((Boolean) input).booleanValue();
                return IcerikSekmesiKt$GorselSayfa$1$3.setFill(this.target, value);
            }
            case 6: {
                return IcerikSekmesiKt$GorselSayfa$1$4.setDuration(this.target, (String) input);
            }
            case 7: {
                boolean value = ((Boolean) input).booleanValue();
                return IcerikSekmesiKt$GorselSayfa$1$5.setFixed(this.target, value);
            }
            case 8: {
                // Kinds 8 and 9 send two separate text inputs to two different routines of the
                // same NotSayfa$1 class.
                return IcerikSekmesiKt$NotSayfa$1.onMetinChange(this.target, (String) input);
            }
            case 9: {
                return IcerikSekmesiKt$NotSayfa$1.onAltChange(this.target, (String) input);
            }
            case 10: {
                return IcerikSekmesiKt$NotSayfa$1$3.onFontSelected(this.target, (String) input);
            }
            case 11: {
                boolean value = ((Boolean) input).booleanValue();
                return IcerikSekmesiKt$NotSayfa$1$6.onBuyukChange(this.target, value);
            }
            case 12: {
                boolean value = ((Boolean) input).booleanValue();
                return IcerikSekmesiKt$NotSayfa$1$7.onVurguChange(this.target, value);
            }
            case 13: {
                return IcerikSekmesiKt$TamaSayfa$3.updateName(this.target, (String) input);
            }
            case 14: {
                return IcerikSekmesiKt$ZamanlayiciSayfa$4.onSureChange(this.target, (String) input);
            }
            case 15: {
                return IcerikSekmesiKt$ZamanlayiciSayfa$4.onAdChange(this.target, (String) input);
            }
            case 16: {
                // The code input is handed over as the raw String; no trimming or checking happens
                // here.
                return KokKt$Esleme$2$3.storePairingCode(this.target, (String) input);
            }
            case 17: {
                return SosyalSekmelerKt$ArkadasMenu$3.updateNeden(this.target, (String) input);
            }
            case 18: {
                return SosyalSekmelerKt$ArkadasSekmesi$2$2.onCodeChanged(this.target, (String) input);
            }
            case 19: {
                return SosyalSekmelerKt$GonderPencere$4.setNote(this.target, (String) input);
            }
            case 20: {
                return SosyalSekmelerKt$OyunSekmesi$1$2$1.onInputChange(this.target, (String) input);
            }
            default: {
                // A null input passes the Uri cast and reaches setPickedUri as null.
                return SosyalSekmelerKt.setPickedUri(this.target, (Uri) input);
            }
        }
    }
}
