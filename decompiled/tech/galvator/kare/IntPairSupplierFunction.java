/*
 * Two-argument callback that stores three untyped values, an index, a count and a kind. On invoke
 * it passes them, with the composer and an unboxed int, to one of five render routines. The
 * constructors differ only in parameter order and types; the last one fixes kind 1 for
 * recomposeKisiSatiri. The untyped slots are cast per kind, so a slot means different things in
 * different kinds.
 */
package tech.galvator.kare;

import org.json.JSONObject;

import z3.e_2;

/** (R.l_2, int) alan, üç değer ve iki sayı tutan geri dönüşler. */
public final class IntPairSupplierFunction implements e_2 {
	/**
	 * 0 to 3 select named routines; any other value reaches renderContainer.
	 */
	public final int kind;
	public final Object first;
	public final Object second;
	public final Object third;
	public final int index;
	public final int count;

	public IntPairSupplierFunction(final Object first, final Object second, final Object third, final int index,
								   final int count, final int kind) {
		this.kind = kind;
		this.first = first;
		this.second = second;
		this.third = third;
		this.index = index;
		this.count = count;
	}

	/**
	 * Takes third first and as a String; slot contents match the first constructor.
	 */
	public IntPairSupplierFunction(final String third, final Object first, final Object second, final int index,
								   final int count, final int kind) {
		this.kind = kind;
		this.third = third;
		this.first = first;
		this.second = second;
		this.index = index;
		this.count = count;
	}

	public IntPairSupplierFunction(final JSONObject first, final String third, final e_2 second,
								   final int index, final int count) {
		this.kind = 1;
		this.first = first;
		this.third = third;
		this.second = second;
		this.index = index;
		this.count = count;
	}

	@Override
	public final Object invoke(final Object composer, final Object changed) {
		switch (this.kind) {
			case 0: {
				return IcerikSekmesiKt.gonderIkilisiRender((Uyg) this.first, (z3.a_2) this.second, (String) this.third, this.index, this.count, (R.l_2) composer, ((Integer) changed).intValue());
			}
			case 1: {
				return SosyalSekmelerKt.recomposeKisiSatiri((JSONObject) this.first, (String) this.third, (e_2) this.second, this.index, this.count, (R.l_2) composer, ((Integer) changed).intValue());
			}
			case 2: {
				// Kinds 2 and 3 pass third first in the call.
				return TemaKt.renderLabel((String) this.third, (d0.q_2) this.first, (Y0.k_2) this.second, this.index, this.count, (R.l_2) composer, ((Integer) changed).intValue());
			}
			case 3: {
				return TemaKt.renderSection((String) this.third, (String) this.first, (z3.f_2) this.second, this.index, this.count, (R.l_2) composer, ((Integer) changed).intValue());
			}
			default: {
				return TemaKt.renderContainer((d0.q_2) this.first, (x.Z_2) this.second, (z3.f_2) this.third, this.index, this.count, (R.l_2) composer, ((Integer) changed).intValue());
			}
		}
	}
}
