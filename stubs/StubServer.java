/*
 * Stand-in for the app's own server, which can't be had here, and for its SMS gateway: a small
 * working replacement on the JDK's HTTP server. Sign-up codes are printed on the console in place
 * of an SMS. Bills come from a data file read at start: "phone,month,amount,state" a line, where
 * month counts back from this month by the server's clock (0 this month, 1 the one before, ...).
 *
 * Run: java stubs/StubServer.java [port, default 8080] [bill file, default stubs/bills.txt]
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.YearMonth;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class StubServer {
	private final List<String> bills;
	private final SecureRandom random = new SecureRandom();
	// phone -> the last code sent to it
	public final Map<String, String> codes = new HashMap<>();
	// phone -> password of a registered user
	public final Map<String, String> passwords = new HashMap<>();
	// token -> phone of a registered user
	private final Map<String, String> tokens = new HashMap<>();
	private final HttpServer server;

	public StubServer(int port, String billFile) throws IOException {
		bills = Files.readAllLines(Paths.get(billFile), StandardCharsets.UTF_8);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		StubServer stub = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
				args.length > 1 ? args[1] : "stubs/bills.txt");
		System.out.println("stub server on http://127.0.0.1:" + stub.port() + "/");
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		// Repeated slashes count as one, as on a PHP server.
		String path = exchange.getRequestURI().getRawSchemeSpecificPart().replaceAll("/+", "/");
		Map<String, String> params = new HashMap<>();
		for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
			String[] kv = pair.split("=", 2);
			params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
					kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
		String phone = params.get("phone");
		String reply;
		switch (path) {
		case "/index.php/Public/regsmscode":
			if (tokens.containsValue(phone)) {
				reply = "该手机号已注册";
			} else {
				String code = String.format("%06d", random.nextInt(1000000));
				codes.put(phone, code);
				System.out.println("SMS to " + phone + ": " + code);
				reply = "1";
			}
			break;
		case "/index.php/Android/doreg":
			if (params.get("smscode") == null || !params.get("smscode").equals(codes.get(phone))) {
				reply = status("0", "验证码错误");
			} else if (!params.get("password").equals(params.get("password2"))) {
				reply = status("0", "两次输入的密码不一致");
			} else if (tokens.containsValue(phone)) {
				reply = status("0", "该手机号已注册");
			} else {
				String token = UUID.randomUUID().toString();
				tokens.put(token, phone);
				passwords.put(phone, params.get("password"));
				reply = status("1", token);
			}
			break;
		case "/index.php/Android/app_billing":
		case "/index.php/Android/app_hbilling":
			String user = tokens.get(params.get("access_token"));
			if (user == null) {
				reply = status("0", "请先登录");
				break;
			}
			boolean current = path.endsWith("app_billing");
			StringBuilder data = new StringBuilder();
			for (String line : bills) {
				String[] bill = line.split(",");
				if (bill.length == 4 && bill[0].equals(user)
						&& (Integer.parseInt(bill[1]) == 0) == current) {
					data.append(data.length() == 0 ? "" : ",").append("{\"month\":\"")
							.append(YearMonth.now().minusMonths(Integer.parseInt(bill[1])))
							.append("\",\"amount\":\"").append(bill[2])
							.append("\",\"state\":\"").append(bill[3]).append("\"}");
				}
			}
			reply = "{\"status\":\"1\",\"data\":[" + data + "]}";
			break;
		default:
			exchange.sendResponseHeaders(404, -1);
			return;
		}
		byte[] body = reply.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static String status(String status, String message) {
		return "{\"status\":\"" + status + "\",\"message\":\"" + message + "\"}";
	}
}
