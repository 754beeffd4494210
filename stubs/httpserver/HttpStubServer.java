// Stands in for the web host http://static.media.example that the app signs in to and loads avatars from.
// The app reaches it as its HTTP proxy (-Dhttp.proxyHost/-Dhttp.proxyPort), so requests carry absolute URLs.
//   POST /login, body "name=<user name>" (UTF-8): 200 with two lines, the name and the avatar path
//        "/users/<URL-encoded name>/"; an empty name is refused with 403.
//   GET /users/<URL-encoded name>/avatar: a small PNG coloured from the name's hash.
package httpserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

public final class HttpStubServer {
	private static final String USERS = "/users/";
	private static final String AVATAR = "/avatar";

	private final HttpServer server;

	private HttpStubServer(HttpServer server) {
		this.server = server;
	}

	/** Port 0 takes a free port. */
	public static HttpStubServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/login", HttpStubServer::signIn);
		server.createContext(USERS, HttpStubServer::avatar);
		server.start();
		return new HttpStubServer(server);
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private static void signIn(HttpExchange exchange) throws IOException {
		String name = read(exchange.getRequestBody()).trim();
		if (name.startsWith("name=")) {
			name = name.substring("name=".length()).trim();
		}
		if (!"POST".equals(exchange.getRequestMethod()) || name.isEmpty()) {
			reply(exchange, 403, "text/plain", "no user name".getBytes(StandardCharsets.UTF_8));
			return;
		}
		String avatarPath = USERS + URLEncoder.encode(name, "UTF-8") + "/";
		reply(exchange, 200, "text/plain; charset=UTF-8", (name + "\n" + avatarPath).getBytes(StandardCharsets.UTF_8));
	}

	private static void avatar(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getRawPath();
		if (!path.endsWith(AVATAR) || path.length() <= USERS.length() + AVATAR.length()) {
			reply(exchange, 404, "text/plain", new byte[0]);
			return;
		}
		String name = URLDecoder.decode(path.substring(USERS.length(), path.length() - AVATAR.length()), "UTF-8");
		BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
		Graphics2D graphics = image.createGraphics();
		graphics.setColor(new Color(name.hashCode() & 0xFFFFFF));
		graphics.fillRect(0, 0, 48, 48);
		graphics.setColor(Color.WHITE);
		graphics.drawRect(8, 8, 31, 31);
		graphics.dispose();
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		reply(exchange, 200, "image/png", png.toByteArray());
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		for (int n; (n = in.read(buffer)) > 0; ) {
			bytes.write(buffer, 0, n);
		}
		return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
	}

	private static void reply(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** args: [port], 8080 when not given. */
	public static void main(String[] args) throws IOException {
		HttpStubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("HTTP stub listening on 127.0.0.1:" + server.getPort());
	}
}
