/*
 * No-argument callback that captures seven values and a kind, then forwards all seven to one of
 * three routines when invoked. Each of the three constructors fixes the kind (0, 1 or 2). Each
 * constructor's parameter order mirrors the argument order of its routine, so the field names do
 * not follow the call order. The untyped fields are cast back on invoke.
 */
package tech.galvator.kare;

import R.b0_2;

import java.util.List;

import org.json.JSONObject;

/** Yedi değer tutan parametresiz geri dönüşler. */
public final class DeferredSupplierFunction implements z3.a_2 {
    /**
     * Set only by the constructors: 0 for the List/JSONObject form, 1 for the b0.r_2 form, 2 for
     * the all-state form.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;

    /**
     * Kind 0. Slot names differ from parameter order, so the second parameter lands in third, yet
     * invoke passes them back in this same order.
     */
    public DeferredSupplierFunction(final List first, final String third, final JSONObject fifth,
            final List second, final Uyg seventh, final String fourth, final JSONObject sixth) {
        this.kind = 0;
        this.first = first;
        this.third = third;
        this.fifth = fifth;
        this.second = second;
        this.seventh = seventh;
        this.fourth = fourth;
        this.sixth = sixth;
    }

    public DeferredSupplierFunction(final b0.r_2 first, final Uyg seventh, final b0_2 second,
            final String third, final b0_2 fourth, final b0_2 fifth, final b0_2 sixth) {
        this.kind = 1;
        this.first = first;
        this.seventh = seventh;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    public DeferredSupplierFunction(final b0_2 first, final b0_2 second, final b0_2 third,
            final R.Z_2 fourth, final R.Z_2 fifth, final b0_2 sixth, final b0_2 seventh) {
        this.kind = 2;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                return EkranSekmesiKt$EkranSekmesi$2$4$4.applyRoutine((List) this.first, (String) this.third, (JSONObject) this.fifth, (List) this.second, (Uyg) this.seventh, (String) this.fourth, (JSONObject) this.sixth);
            }
            case 1: {
                return IcerikSekmesiKt$GorselSayfa$1.submit((b0.r_2) this.first, (Uyg) this.seventh, (b0_2) this.second, (String) this.third, (b0_2) this.fourth, (b0_2) this.fifth, (b0_2) this.sixth);
            }
            // Default is reached only with kind 2, since no other value is ever stored.
            default: {
                return IcerikSekmesiKt$NotSayfa$1.buildNotJson((b0_2) this.first, (b0_2) this.second, (b0_2) this.third, (R.Z_2) this.fourth, (R.Z_2) this.fifth, (b0_2) this.sixth, (b0_2) this.seventh);
            }
        }
    }
}
