/*
 * Stores strings in an array that starts with 8 slots and doubles whenever it is full; remove
 * shifts the later elements down by one.
 */
package unnamed;

/**
 * A growing list of strings.
 */
final class StringList {
	String[] elements = new String[8];
	int size;

	void add(String element) {
		if (this.size == this.elements.length) {
			String[] larger = new String[this.size * 2];
			System.arraycopy(this.elements, 0, larger, 0, this.size);
			this.elements = larger;
		}
		this.elements[this.size++] = element;
	}

	String get(int index) {
		return this.elements[index];
	}

	void remove(int index) {
		System.arraycopy(this.elements, index + 1, this.elements, index, this.size - index - 1);
		this.elements[--this.size] = null;
	}

	/**
	 * The target must hold at least size elements; any slots past size keep what they held.
	 */
	String[] toArray(String[] target) {
		System.arraycopy(this.elements, 0, target, 0, this.size);
		return target;
	}
}
