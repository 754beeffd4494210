/*
 * Holds one shared Random for the package; the class cannot be instantiated.
 */
package unnamed;

import java.util.Random;

final class RandomSource {
	static final Random random = new Random();

	private RandomSource() {
	}
}
