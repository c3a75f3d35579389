/*
 * Stand-in for the app's photo server, on a loopback port. GET /list.php?dir=D answers, on one
 * line, the names of the files in ROOT/D, sorted, each followed by '|'; any other GET /P answers
 * the file ROOT/P. Requests sent to it as an HTTP proxy (absolute URLs) are answered the same way,
 * so the app's fixed hosts reach it when http.proxyHost / http.proxyPort point at it.
 * Run: java stubs/photo-server/photoserver/PhotoServer.java PORT ROOT
 */
package photoserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public final class PhotoServer {

	public static HttpServer start(int port, final File root) throws IOException {
		HttpServer server = HttpServer.create(
				new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			URI uri = exchange.getRequestURI();
			File file = new File(root, uri.getPath());
			byte[] body = new byte[0];
			int status = 200;
			if (uri.getPath().equals("/list.php")) {
				String dir = URLDecoder.decode(uri.getRawQuery().replaceFirst("^dir=", ""), "UTF-8");
				String[] names = new File(root, dir).list();
				StringBuilder line = new StringBuilder();
				if (names != null) {
					Arrays.sort(names);
					for (String name : names) {
						line.append(name).append('|');
					}
				}
				body = line.toString().getBytes(StandardCharsets.UTF_8);
			} else if (file.isFile()) {
				body = Files.readAllBytes(file.toPath());
			} else {
				status = 404;
			}
			exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("Photo server on 127.0.0.1:" + server.getAddress().getPort()
				+ ", serving " + args[1]);
	}
}
