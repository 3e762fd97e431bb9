/*
 * No-argument callback that passes the stored Uyg and a nested z3.a_2 action to showSendResult for
 * kind 0, or to setDefaultScreen for any other kind, and returns the result.
 */
package tech.galvator.kare;

/** Parametresiz geri dönüş; türe göre ilgili işi çağırır. */
public final class SupplierTaskFunction implements z3.a_2 {
	public final int kind;
	public final Uyg context;
	public final z3.a_2 action;

	public SupplierTaskFunction(final Uyg context, final z3.a_2 action, final int kind) {
		this.kind = kind;
		this.context = context;
		this.action = action;
	}

	@Override
	public final Object invoke() {
		switch (this.kind) {
			case 0: {
				return IcerikSekmesiKt.showSendResult(this.context, this.action);
			}
			default: {
				return IcerikSekmesiKt.setDefaultScreen(this.context, this.action);
			}
		}
	}
}
