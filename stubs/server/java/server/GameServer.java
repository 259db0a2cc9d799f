// A stand-in for the game's and the ads' server (server.ashx on the hosts the code names), not rebuilt.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Answers the app's actions from its data files in stubs/server/data (maps.txt: one map a line,
 * numbered from 51 on; apps.txt and banners.txt: fields separated by '|'), keeps the scores it is
 * sent in memory and serves placeholder.png for every image link of those files. The app reaches
 * it through an HTTP proxy setting, so requests arrive with their absolute URL; its HTTPS requests
 * come through an HTTPS proxy setting as CONNECT tunnels to the same answers over TLS, with a
 * certificate made at each start for the hosts the app names (keytool of this JDK).
 */
public class GameServer {
	static final File DATA = new File("stubs/server/data");
	static final int FIRST_MAP = 51;

	/** The players it was sent, by device id: name, map, rate. */
	public final Map<String, String[]> players = new HashMap<String, String[]>();
	HttpServer http;
	HttpsServer https;
	ServerSocket tunnels;
	/** Holds the server's certificate, which it trusts: the app's side uses it to trust the server. */
	public SSLContext tls;

	public static GameServer start() throws IOException {
		GameServer server = new GameServer();
		server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.http.createContext("/", server::handle);
		server.http.start();
		server.tls = certificate("ads.example", "scores.example");
		server.https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.https.setHttpsConfigurator(new HttpsConfigurator(server.tls));
		server.https.createContext("/", server::handle);
		server.https.start();
		server.tunnels = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		Thread proxy = new Thread(server::tunnel, "stub-server-proxy");
		proxy.setDaemon(true);
		proxy.start();
		return server;
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public int tlsPort() {
		return tunnels.getLocalPort();
	}

	static SSLContext certificate(String... hosts) throws IOException {
		File store = File.createTempFile("stub-server", ".p12");
		store.delete();
		store.deleteOnExit();
		char[] password = "stub-server".toCharArray();
		try {
			int made = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(), "-genkeypair",
					"-keystore", store.getPath(), "-storepass", new String(password), "-alias", "server", "-keyalg", "EC",
					"-dname", "CN=" + hosts[0], "-ext", "SAN=dns:" + String.join(",dns:", hosts), "-validity", "2")
					.inheritIO().start().waitFor();
			if (made != 0)
				throw new IOException("keytool failed: " + made);
			KeyStore keys = KeyStore.getInstance("PKCS12");
			try (InputStream in = new FileInputStream(store)) {
				keys.load(in, password);
			}
			KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			keyManagers.init(keys, password);
			TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			trustManagers.init(keys);
			SSLContext context = SSLContext.getInstance("TLS");
			context.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
			return context;
		} catch (InterruptedException | GeneralSecurityException e) {
			throw new IOException(e);
		}
	}

	/** Answers each CONNECT with a tunnel to the TLS server, whatever host it names. */
	void tunnel() {
		while (true) {
			try {
				Socket client = tunnels.accept();
				InputStream in = client.getInputStream();
				for (int end = 0; end < 4;) {
					int c = in.read();
					if (c < 0)
						break;
					end = (c == '\r' || c == '\n') ? end + 1 : 0;
				}
				client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
				Socket target = new Socket(InetAddress.getLoopbackAddress(), https.getAddress().getPort());
				pipe(in, target.getOutputStream(), target);
				pipe(target.getInputStream(), client.getOutputStream(), client);
			} catch (IOException e) {
			}
		}
	}

	static void pipe(InputStream from, OutputStream to, Socket closing) {
		Thread thread = new Thread(() -> {
			try {
				from.transferTo(to);
			} catch (IOException e) {
			}
			try {
				closing.close();
			} catch (IOException e) {
			}
		}, "stub-server-pipe");
		thread.setDaemon(true);
		thread.start();
	}

	void handle(HttpExchange exchange) throws IOException {
		URI uri = exchange.getRequestURI();
		Map<String, String> form = pairs(uri.getRawQuery());
		form.putAll(pairs(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
		byte[] body = null;
		if (uri.getPath().endsWith("/server.ashx"))
			body = answer(form).getBytes(StandardCharsets.UTF_8);
		else if (Arrays.asList((lines("apps.txt") + "\n" + lines("banners.txt")).split("[|\n]"))
				.contains("http://" + uri.getHost() + uri.getPath()))
			body = Files.readAllBytes(new File(DATA, "placeholder.png").toPath());
		exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
		if (body != null) {
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		}
		exchange.close();
	}

	String answer(Map<String, String> form) throws IOException {
		String action = form.getOrDefault("action", "");
		StringBuilder xml = new StringBuilder();
		if (action.equals("CSMGETMAP")) {
			List<String> maps = Arrays.asList(lines("maps.txt").split("\n"));
			int after = Integer.parseInt(form.get("TotalMap"));
			for (int n = Math.max(after + 1, FIRST_MAP); n < FIRST_MAP + maps.size(); n++)
				xml.append("<Item>").append(element("map", maps.get(n - FIRST_MAP))).append("</Item>");
			return "<Maps>" + xml + "</Maps>";
		}
		if (action.equals("CSMSAVESCORE") || action.equals("CSMTOP10")) {
			synchronized (players) {
				if (!form.getOrDefault("Id", "").isEmpty())
					players.put(form.get("Id"), new String[] { form.get("Uname"), form.get("Map"), form.get("Rate") });
				if (action.equals("CSMSAVESCORE"))
					return "<Result>OK</Result>";
				List<String[]> ranked = new ArrayList<String[]>(players.values());
				ranked.sort((a, b) -> Integer.parseInt(a[1]) != Integer.parseInt(b[1])
						? Integer.parseInt(b[1]) - Integer.parseInt(a[1])
						: Double.compare(Double.parseDouble(b[2]), Double.parseDouble(a[2])));
				for (String[] player : ranked.subList(0, Math.min(10, ranked.size())))
					xml.append("<Player>").append(element("UNAME", player[0])).append(element("MAP", player[1])).append("</Player>");
			}
			return "<Top10>" + xml + "</Top10>";
		}
		if (action.equals("ADSGetBanner")) {
			List<String> installed = Arrays.asList(form.getOrDefault("ListPackageInstall", "").split(","));
			for (String line : lines("banners.txt").split("\n")) {
				String[] banner = line.split("\\|");
				if (!installed.contains(banner[0]))
					return "<Banners><Banner>" + element("Package", banner[0]) + element("Link", banner[1])
							+ element("Width", banner[2]) + element("Height", banner[3]) + "</Banner></Banners>";
			}
			return "<Banners></Banners>";
		}
		if (action.equals("ALTPMOREAPP") || action.equals("MOREAPP")) {
			for (String line : lines("apps.txt").split("\n")) {
				String[] app = line.split("\\|");
				xml.append("<App>").append(element("Name", app[0])).append(element("Package", app[1]))
						.append(element("Icon", app[2])).append("</App>");
			}
			return "<MoreApp><Apps>" + xml + "</Apps></MoreApp>";
		}
		return "";
	}

	static String lines(String file) throws IOException {
		return new String(Files.readAllBytes(new File(DATA, file).toPath()), StandardCharsets.UTF_8).trim();
	}

	static String element(String name, String text) {
		return "<" + name + ">" + text.replace("&", "&amp;").replace("<", "&lt;") + "</" + name + ">";
	}

	static Map<String, String> pairs(String query) {
		Map<String, String> pairs = new HashMap<String, String>();
		if (query != null)
			for (String pair : query.split("&"))
				if (pair.contains("="))
					pairs.put(URLDecoder.decode(pair.substring(0, pair.indexOf('=')), StandardCharsets.UTF_8),
							URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), StandardCharsets.UTF_8));
		return pairs;
	}
}
