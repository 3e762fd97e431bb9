/*
 * One-argument callback that holds a JSONObject, a list, the Uyg, a text and a detail JSONObject.
 * It hands all five, plus the input, to one of three routine-saving calls chosen by kind.
 */
package tech.galvator.kare;

import java.util.List;

import org.json.JSONObject;

/** Bir parametreli ekran geri dönüşleri (boolean/String). */
public final class ScreenHandlerFunction implements z3.c_2 {
    /**
     * 0 and 1 expect a Boolean input, while any other value treats the input as a String for
     * saveRoutineDuration.
     */
    public final int kind;
    public final JSONObject json;
    public final List items;
    public final Uyg context;
    public final String text;
    public final JSONObject detail;

    public ScreenHandlerFunction(final JSONObject json, final List items, final Uyg context,
            final String text, final JSONObject detail, final int kind) {
        this.kind = kind;
        this.json = json;
        this.items = items;
        this.context = context;
        this.text = text;
        this.detail = detail;
    }

    @Override
    public final Object invoke(final Object input) {
        switch (this.kind) {
            case 0: {
                // Unboxing a null input would throw NullPointerException.
                boolean value = ((Boolean) input).booleanValue();
                return EkranSekmesiKt$EkranSekmesi$2$4$1.saveRoutine(this.json, this.items, this.context, this.text, this.detail, value);
            }
            case 1: {
                boolean value = ((Boolean) input).booleanValue();
                return EkranSekmesiKt$EkranSekmesi$2$4$2.saveRandomRoutine(this.json, this.items, this.context, this.text, this.detail, value);
            }
            default: {
                // The String is passed through as is, without unboxing.
                return EkranSekmesiKt$EkranSekmesi$2$4$3.saveRoutineDuration(this.json, this.items, this.context, this.text, this.detail, (String) input);
            }
        }
    }
}
