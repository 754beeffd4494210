package unnamed;

/**
 * The signed-in user as the sign-in reply names it.
 */
public final class User {
	public String name;
	/** Path on the web host under which the user's files lie, e.g. "/users/an/". */
	public String avatarPath;

	User(String name, String avatarPath) {
		this.name = name;
		this.avatarPath = avatarPath;
	}
}
