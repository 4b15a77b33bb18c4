package app.constants;

public final class TimeLimits implements Comparable<TimeLimits> {

	public static final int ZERO = 0;

	/**
	 * Three above Long.MIN_VALUE, so the values just below it stay distinguishable from this one.
	 */
	public static final long SENTINEL_MIN = -9223372036854775805L;

	public static final long MAX_TIME = Long.MAX_VALUE;

	static {
		// Reading this field forces ThreadLocalSlots to initialize.
		int baseIndex = ThreadLocalSlots.BASE_INDEX;
	}

	// Instances carry no state, so all of them compare equal.
	@Override
	public int compareTo(TimeLimits other) {
		return 0;
	}
}
