/*
 * One-argument callback holding four untyped values and a kind; on invoke it casts them for the
 * chosen routine and passes the input last. The slot names fit only kind 1. In kind 0, name holds
 * a JSONObject and extra a Renkler; in kind 2, payload holds a String and name a z3.c_2.
 */
package tech.galvator.kare;

import R.b0_2;

import i0.p_2;

import m0.d_2;

import org.json.JSONObject;

/** Dört değer tutan bir parametreli geri dönüşler. */
public final class SettingsFactoryFunction implements z3.c_2 {
    /**
     * 0 to 2 select named routines; any other value calls drawStrokes.
     */
    public final int kind;
    public final Object payload;
    public final Object name;
    public final Object context;
    public final Object extra;

    public SettingsFactoryFunction(final Object payload, final Object name, final Object context, final Object extra,
            final int kind) {
        this.kind = kind;
        this.payload = payload;
        this.name = name;
        this.context = context;
        this.extra = extra;
    }

    /**
     * Fixes kind 1 and types the slots for saveNightSetting, which receives the input as a String.
     */
    public SettingsFactoryFunction(final String name, final JSONObject payload, final Uyg context,
            final b0_2 extra) {
        this.kind = 1;
        this.name = name;
        this.payload = payload;
        this.context = context;
        this.extra = extra;
    }

    @Override
    public final Object invoke(final Object input) {
        switch (this.kind) {
            case 0: {
                return EkranSekmesiKt$EkranSekmesi$2.buildWatchFaceRow((JSONObject) this.payload, (JSONObject) this.name, (Uyg) this.context, (Renkler) this.extra, (z.m_2) input);
            }
            case 1: {
                return AyarSekmesiKt.saveNightSetting((String) this.name, (JSONObject) this.payload, (Uyg) this.context, (b0_2) this.extra, (String) input);
            }
            case 2: {
                return AyarSekmesiKt.onKayitliAlanFocusChanged((String) this.payload, (z3.c_2) this.name, (b0_2) this.context, (b0_2) this.extra, (p_2) input);
            }
            default: {
                // Here the input is cast to m0.d_2 and the four slots to drawing-state types.
                return IcerikSekmesiKt.drawStrokes((b0.r_2) this.payload, (b0_2) this.name, (b0_2) this.context, (R.Z_2) this.extra, (d_2) input);
            }
        }
    }
}
