package unnamed;

/**
 * A stored shot: its record id in SHOT_IMAGE_STORE and the texts sent with it.
 */
final class ImageData {
	Integer recordId;
	String name;
	String title;
	String caption;

	ImageData(int recordId) {
		this.recordId = new Integer(recordId);
	}
}
