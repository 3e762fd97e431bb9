/*
 * One-argument callback that casts its input to String and passes it, after the stored Uyg, name
 * and JSONObject, to setScreenSettings, returning that result.
 */
package tech.galvator.kare;

import org.json.JSONObject;

/** Ekran ayarı için String alan geri dönüş. */
public final class JsonStringHandlerFunction implements z3.c_2 {
    public final Uyg context;
    public final String name;
    public final JSONObject json;

    /**
     * Parameters come in reverse of their order in the call.
     */
    public JsonStringHandlerFunction(final JSONObject json, final String name, final Uyg context) {
        this.context = context;
        this.name = name;
        this.json = json;
    }

    @Override
    public final Object invoke(final Object input) {
        String value = (String) input;
        return EkranSekmesiKt$EkranSekmesi$2$3$1.setScreenSettings(this.context, this.name, this.json, value);
    }
}
