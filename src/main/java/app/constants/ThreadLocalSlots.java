/*
 * Exposes BASE_INDEX, which the static initializer sets to zero when the class first loads.
 */
package app.constants;

public final class ThreadLocalSlots {

	public static final int BASE_INDEX;

	static {
		BASE_INDEX = 0;
		ThreadLocal[] locals = new ThreadLocal[4];
		for (int i = 0; i < locals.length; i++) {
			locals[i] = new ThreadLocal<>();
		}
	}
}
