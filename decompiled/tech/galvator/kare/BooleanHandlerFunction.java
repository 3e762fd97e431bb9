/*
 * One-argument callback that unboxes a Boolean input and passes it, after the stored text and Uyg,
 * to one of two save routines.
 */
package tech.galvator.kare;

/** Boolean bekleyen geri çağrı. */
public final class BooleanHandlerFunction implements z3.c_2 {
    /**
     * 0 calls saveOlay; every other value, negative included, calls saveEkran.
     */
    public final int kind;
    public final String text;
    public final Uyg context;

    public BooleanHandlerFunction(final String text, final Uyg context, final int kind) {
        this.kind = kind;
        this.text = text;
        this.context = context;
    }

    @Override
    public final Object invoke(final Object input) {
        boolean value;
        switch (this.kind) {
            case 0: {
                // Null or non-Boolean input throws before any save runs.
                value = ((Boolean) input).booleanValue();
                return ErpSayfaKt$ErpSayfa$4$2$1.saveOlay(this.text, this.context, value);
            }
            default: {
                value = ((Boolean) input).booleanValue();
                return ErpSayfaKt$ErpSayfa$5$2$1.saveEkran(this.text, this.context, value);
            }
        }
    }
}
