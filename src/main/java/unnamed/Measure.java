package unnamed;

/**
 * A length in pixels.
 */
final class Measure {
	private final int value;

	Measure(int value) {
		this.value = value;
	}

	/** The length within the given size. */
	int getValue(int size) {
		return this.value;
	}
}
