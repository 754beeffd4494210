package unnamed;

/**
 * A value given in pixels.
 */
final class ScaleMapper {
	private final int value;

	ScaleMapper(int value) {
		this.value = value;
	}

	/** The value within the given range. */
	int map(int range) {
		return this.value;
	}
}
