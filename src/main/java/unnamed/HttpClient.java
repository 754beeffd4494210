package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/**
 * Signs in over HTTP and keeps the signed-in user.
 */
public final class HttpClient {
	private static HttpClient instance;
	private User user;

	public static synchronized HttpClient getInstance() {
		if (instance == null) {
			instance = new HttpClient();
		}
		return instance;
	}

	public User getUser() {
		return user;
	}

	/**
	 * POSTs body (UTF-8) to url. The reply is two lines, the user name and the avatar path, and
	 * makes that user the signed-in one. Any code but 200 throws, and a failed sign-in leaves no
	 * user.
	 */
	public void send(String url, String body) throws IOException {
		user = null;
		HttpConnection connection = (HttpConnection) Connector.open(url);
		try {
			connection.setRequestMethod(HttpConnection.POST);
			connection.setRequestProperty("Content-Type", "text/plain; charset=UTF-8");
			OutputStream out = connection.openOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			int code = connection.getResponseCode();
			if (code != HttpConnection.HTTP_OK) {
				throw new IOException("Sign-in refused: HTTP " + code);
			}
			InputStream in = connection.openInputStream();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			byte[] buffer = new byte[256];
			int n;
			while ((n = in.read(buffer)) > 0) {
				reply.write(buffer, 0, n);
			}
			in.close();
			String text = new String(reply.toByteArray(), "UTF-8");
			int lineEnd = text.indexOf('\n');
			if (lineEnd < 0) {
				throw new IOException("Sign-in reply without avatar path");
			}
			user = new User(text.substring(0, lineEnd).trim(), text.substring(lineEnd + 1).trim());
		} finally {
			connection.close();
		}
	}
}
