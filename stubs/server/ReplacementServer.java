/*
 * Stands in for the app's backend (the hosts of stubs/hosts): a small HTTP and HTTPS server on
 * 127.0.0.1:80 and :443 that keeps its state in memory, starting from stubs/server/seed.json.
 * The requests it answers and their envelopes are in Backend.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Start with {@link #start()} (once per JVM) or {@link #main}. System properties:
 * server.keystore (PKCS12, password "changeit", needed for https), server.seed (seed file,
 * default stubs/server/seed.json).
 */
public class ReplacementServer {

	/** Keys in System properties, shared by every class loader of the JVM. */
	private static final String SMS_KEY = "server.smsCodes";
	private static final String STATE_KEY = "server.state";

	private static boolean started;

	public static synchronized void start() {
		if (started) {
			return;
		}
		started = true;
		try {
			final Backend backend = new Backend(readSeed());
			HttpHandler handler = new HttpHandler() {
				@Override
				public void handle(HttpExchange exchange) throws IOException {
					serve(backend, exchange);
				}
			};
			ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
				@Override
				public Thread newThread(Runnable r) {
					Thread t = new Thread(r, "replacement-server");
					t.setDaemon(true);
					return t;
				}
			});
			boolean bound = false;
			try {
				HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
				http.createContext("/", handler);
				http.setExecutor(executor);
				http.start();
				bound = true;
			} catch (BindException e) {
				System.out.println("[server] http port in use, an instance already answers: " + e.getMessage());
			}
			String keystore = System.getProperty("server.keystore");
			if (keystore != null && new File(keystore).isFile()) {
				try {
					HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
					https.setHttpsConfigurator(new HttpsConfigurator(sslContext(keystore)));
					https.createContext("/", handler);
					https.setExecutor(executor);
					https.start();
					bound = true;
				} catch (BindException e) {
					System.out.println("[server] https port in use, an instance already answers: " + e.getMessage());
				}
			} else {
				System.out.println("[server] no keystore (system property server.keystore): https not started");
			}
			if (bound) {
				System.getProperties().put(STATE_KEY, new Callable<String>() {
					@Override
					public String call() {
						return backend.stateJson();
					}
				});
				System.out.println("[server] replacement server listening on 127.0.0.1");
			}
		} catch (Exception e) {
			throw new IllegalStateException("replacement server did not start", e);
		}
	}

	public static void main(String[] args) throws InterruptedException {
		start();
		Thread.currentThread().join();
	}

	/** The last SMS code issued for the mobile, or null. */
	public static String lastSmsCode(String mobile) {
		return smsCodes().get(mobile);
	}

	/** The whole server state as JSON text, or null when no server runs in this JVM. */
	@SuppressWarnings("unchecked")
	public static String stateJson() {
		Object state = System.getProperties().get(STATE_KEY);
		try {
			return state == null ? null : ((Callable<String>) state).call();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	@SuppressWarnings("unchecked")
	static Map<String, String> smsCodes() {
		synchronized (System.getProperties()) {
			Object map = System.getProperties().get(SMS_KEY);
			if (map == null) {
				map = new ConcurrentHashMap<String, String>();
				System.getProperties().put(SMS_KEY, map);
			}
			return (Map<String, String>) map;
		}
	}

	private static String readSeed() throws IOException {
		String path = System.getProperty("server.seed", "stubs/server/seed.json");
		return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
	}

	private static SSLContext sslContext(String keystore) throws Exception {
		char[] password = "changeit".toCharArray();
		KeyStore ks = KeyStore.getInstance("PKCS12");
		FileInputStream in = new FileInputStream(keystore);
		try {
			ks.load(in, password);
		} finally {
			in.close();
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, password);
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(kmf.getKeyManagers(), null, null);
		return context;
	}

	private static void serve(Backend backend, HttpExchange exchange) throws IOException {
		Req req = new Req();
		Reply reply;
		try {
			req.method = exchange.getRequestMethod().toUpperCase();
			String host = exchange.getRequestHeaders().getFirst("Host");
			host = host == null ? "" : host.toLowerCase();
			int colon = host.lastIndexOf(':');
			req.host = colon > 0 && host.indexOf(']') < colon ? host.substring(0, colon) : host;
			req.path = exchange.getRequestURI().getRawPath();
			req.query = exchange.getRequestURI().getRawQuery();
			req.headers = exchange.getRequestHeaders();
			req.body = readAll(exchange.getRequestBody());
			parseForm(req.query, req.params);
			String type = req.headers.getFirst("Content-Type");
			if (type == null || type.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
				if (!"PUT".equals(req.method)) {
					parseForm(new String(req.body, StandardCharsets.UTF_8), req.params);
				}
			}
			synchronized (backend) {
				reply = backend.handle(req);
			}
		} catch (Exception e) {
			e.printStackTrace();
			reply = Reply.json(500, "{\"Code\":\"500\",\"Message\":\"" + e + "\"}");
		}
		System.out.println("[server] " + req.method + " " + req.host + " " + req.path + " -> " + reply.status);
		exchange.getResponseHeaders().set("Content-Type", reply.type);
		exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(reply.body);
		out.close();
	}

	/** application/x-www-form-urlencoded (UTF-8) into the map; the first value of a name wins. */
	static void parseForm(String text, Map<String, String> into) {
		if (text == null || text.length() == 0) {
			return;
		}
		for (String pair : text.split("&")) {
			if (pair.length() == 0) {
				continue;
			}
			int eq = pair.indexOf('=');
			String name = decode(eq < 0 ? pair : pair.substring(0, eq));
			String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
			if (!into.containsKey(name)) {
				into.put(name, value);
			}
		}
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (Exception e) {
			return s;
		}
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) > 0) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toByteArray();
	}

	/** One request: host without port, raw path, and query + form parameters by any case of name. */
	static class Req {
		String method = "";
		String host = "";
		String path = "";
		String query;
		com.sun.net.httpserver.Headers headers;
		byte[] body = new byte[0];
		final Map<String, String> params = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);

		String p(String name) {
			String v = params.get(name);
			return v == null ? "" : v.trim();
		}

		String header(String name) {
			String v = headers == null ? null : headers.getFirst(name);
			return v == null ? "" : v.trim();
		}
	}

	static class Reply {
		int status;
		String type;
		byte[] body;

		Reply(int status, String type, byte[] body) {
			this.status = status;
			this.type = type;
			this.body = body;
		}

		static Reply json(int status, String text) {
			return new Reply(status, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
		}
	}
}
