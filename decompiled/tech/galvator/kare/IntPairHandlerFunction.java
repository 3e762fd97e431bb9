/*
 * Two-argument callback that takes a composer of type R.l_2 and a boxed int, and calls a render
 * routine with the stored Uyg, text and index. Kind 0 picks icerikAltRender and any other value
 * picks gorselSayfaRender.
 */
package tech.galvator.kare;

/** (R.l_2, int) alan iki parametreli geri dönüş. */
public final class IntPairHandlerFunction implements z3.e_2 {
    public final int kind;
    public final Uyg context;
    public final String text;
    public final int index;

    public IntPairHandlerFunction(final Uyg context, final String text, final int index,
            final int kind) {
        this.kind = kind;
        this.context = context;
        this.text = text;
        this.index = index;
    }

    @Override
    public final Object invoke(final Object composer, final Object changed) {
        switch (this.kind) {
            case 0: {
                // The second argument is unboxed from Integer before it is passed on with the
                // captured values.
                return IcerikSekmesiKt.icerikAltRender(this.context, this.text, this.index, (R.l_2) composer, ((Integer) changed).intValue());
            }
            default: {
                return IcerikSekmesiKt.gorselSayfaRender(this.context, this.text, this.index, (R.l_2) composer, ((Integer) changed).intValue());
            }
        }
    }
}
