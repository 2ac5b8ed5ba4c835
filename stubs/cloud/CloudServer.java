/*
 * Stand-in for the TJ610 / TJ919 thermostats' cloud server, used by the app's tests and its start.
 * Everything is kept in memory: accounts, sign-in tokens and three thermostats that a user can
 * add (an online TJ610, an online TJ919 and an offline TJ610). Answers are built from that state.
 * Plain JDK only: the form fields come in as application/x-www-form-urlencoded, the replies go
 * out as JSON written by hand.
 */
package cloud;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class CloudServer {

	/** The thermostats a user can add: MAC (device_id) and confirmation code. */
	public static final String TJ610_MAC = "A0B1C2D3E4F1";
	public static final String TJ610_CODE = "610610";
	public static final String TJ919_MAC = "A0B1C2D3E4F2";
	public static final String TJ919_CODE = "919919";
	public static final String OFFLINE_MAC = "A0B1C2D3E4F3";
	public static final String OFFLINE_CODE = "333333";

	/** Newest app version, above the manifest's "1.0". */
	public static final String APP_VERSION = "1.1";

	private static final DateTimeFormatter FMT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	/** Set-point limits, Fahrenheit (7..35 in Celsius). */
	private static final int LOW_F = 45, HIGH_F = 95;
	/** Latest firmware per model. */
	private static final Map<String, String> LATEST = Map.of("TJ610", "1.2", "TJ919", "2.0");
	/** Default schedule of every day: start hour, start minute, temperature F. */
	private static final int[][] DEFAULT_DAY = { { 0, 0, 62 }, { 6, 0, 70 }, { 8, 0, 62 }, { 18, 0, 70 }, { 22, 0, 62 } };
	/** Day-to-day shift of the 5-day forecast around today's range. */
	private static final int[] DAILY_SHIFT = { 0, 2, -1, 3, 1 };

	private final int port;
	private HttpServer server;
	private final Map<String, Account> accounts = new HashMap<>(); // by username
	private final Map<String, Account> tokens = new HashMap<>();
	private final Map<String, Thermostat> thermostats = new LinkedHashMap<>(); // by MAC
	private int nextAccountId = 1;

	private static final class Account {
		int id;
		String username, password, email, question, answer;
		String phone = "", fullname = "", address = "", loginIp = "", loginDate = "", createDate;
		final List<String[]> feedback = new ArrayList<>(); // {date, content}
		final List<Thermostat> devices = new ArrayList<>(); // in the order added
	}

	private static final class Thermostat {
		final String mac, code, model;
		final boolean online;
		Account owner;
		String memo = "", addedDate = "";
		String firmware = "1.0";
		int roomF;
		String humidity, mode, fan = "0", light = "1", screen = "1", period = "2";
		String unit = "F", dateFormat = "MDY";
		long clockOffset; // seconds added to the server's local time
		String hold = "0";
		int holdF;
		LocalDateTime holdEnd; // device time at which hold "1" ends
		final int[] ezF = { 62, 66, 70, 74 };
		List<List<int[]>> week = new ArrayList<>(); // day 1..7 at 0..6: {start minute, temp F}
		int weatherF, weatherState;
		final List<String[]> messages = new ArrayList<>(); // {date, content}, oldest first

		Thermostat(String mac, String code, String model, boolean online, int roomF, String humidity,
				String mode, int weatherF, int weatherState) {
			this.mac = mac;
			this.code = code;
			this.model = model;
			this.online = online;
			this.roomF = roomF;
			this.humidity = humidity;
			this.mode = mode;
			this.weatherF = weatherF;
			this.weatherState = weatherState;
			for (int d = 0; d < 7; d++) {
				List<int[]> day = new ArrayList<>();
				for (int[] p : DEFAULT_DAY)
					day.add(new int[] { p[0] * 60 + p[1], p[2] });
				week.add(day);
			}
		}

		LocalDateTime clock() {
			return LocalDateTime.now().plusSeconds(clockOffset).truncatedTo(ChronoUnit.SECONDS);
		}
	}

	/** A reply with this error code instead of the normal answer. */
	private static final class Fail extends RuntimeException {
		final int code;

		Fail(int code) {
			super(null, null, false, false);
			this.code = code;
		}
	}

	public CloudServer(int port) {
		this.port = port;
		add(new Thermostat(TJ610_MAC, TJ610_CODE, "TJ610", true, 68, "45", "2", 68, 8));
		add(new Thermostat(TJ919_MAC, TJ919_CODE, "TJ919", true, 74, "50", "1", 75, 1));
		add(new Thermostat(OFFLINE_MAC, OFFLINE_CODE, "TJ610", false, 70, "40", "2", 50, 3));
	}

	private void add(Thermostat t) {
		thermostats.put(t.mac, t);
	}

	public void start() {
		try {
			server = HttpServer.create(new InetSocketAddress(port), 0);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		server.createContext("/", this::handle); // no executor: one request at a time
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) {
		CloudServer s = new CloudServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		s.start();
		System.out.println("Thermostats:");
		for (Thermostat t : s.thermostats.values())
			System.out.println("  MAC " + t.mac + "  code " + t.code + "  " + t.model + "  "
					+ (t.online ? "online" : "offline"));
		System.out.println("Cloud server at " + s.base());
	}

	private String base() {
		return "http://localhost:" + server.getAddress().getPort();
	}

	// ---- HTTP ----

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
			if (path.startsWith("app/download/")) {
				send(ex, "application/vnd.android.package-archive", apk());
				return;
			}
			Map<String, Object> reply;
			try {
				String ip = ex.getRemoteAddress().getAddress().getHostAddress();
				reply = answer(path, readForm(ex), ip);
			} catch (Fail e) {
				reply = ok();
				reply.put("error_code", e.code);
			} catch (RuntimeException e) {
				reply = ok();
				reply.put("error_code", 105);
			}
			send(ex, "application/json; charset=utf-8", json(reply).getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(200, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	/** A few KB standing in for the new app's package. */
	private static byte[] apk() {
		byte[] b = new byte[4096];
		byte[] head = { 'P', 'K', 3, 4 };
		for (int i = 0; i < b.length; i++)
			b[i] = i < head.length ? head[i] : (byte) (i * 31);
		return b;
	}

	/** Form fields of the body (and query), URL-decoded as UTF-8. */
	private static Map<String, String> readForm(HttpExchange ex) throws IOException {
		Map<String, String> form = new HashMap<>();
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		String query = ex.getRequestURI().getRawQuery();
		for (String text : new String[] { query, body }) {
			if (text == null || text.isEmpty())
				continue;
			for (String pair : text.split("&")) {
				int eq = pair.indexOf('=');
				String key = eq < 0 ? pair : pair.substring(0, eq);
				String value = eq < 0 ? "" : pair.substring(eq + 1);
				form.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
						URLDecoder.decode(value, StandardCharsets.UTF_8));
			}
		}
		return form;
	}

	// ---- calls ----

	private Map<String, Object> answer(String path, Map<String, String> f, String ip) {
		switch (path) {
			case "app/check":
				return ok("version", APP_VERSION, "url", base() + "/app/download/vinehome-" + APP_VERSION + ".apk");
			case "user/signin":
				return signin(f, ip);
			case "user/register":
				return register(f);
			case "user/recover":
				return recover(f);
		}
		Account a = tokens.get(f.getOrDefault("access_token", ""));
		if (path.startsWith("user/"))
			return userCall(path, signedIn(a), f);
		if (path.startsWith("device/"))
			return deviceCall(path, signedIn(a), f);
		throw new Fail(105);
	}

	private static Account signedIn(Account a) {
		if (a == null)
			throw new Fail(102);
		return a;
	}

	private Map<String, Object> signin(Map<String, String> f, String ip) {
		Account a = accounts.get(need(f, "username"));
		if (a == null || !a.password.equals(need(f, "password")))
			throw new Fail(111);
		a.loginIp = ip;
		a.loginDate = now();
		String token = UUID.randomUUID().toString().replace("-", "");
		tokens.put(token, a);
		Map<String, Object> r = ok("access_token", token);
		r.putAll(details(a));
		return r;
	}

	private Map<String, Object> register(Map<String, String> f) {
		String username = need(f, "username");
		Account a = new Account();
		a.password = need(f, "password");
		a.email = need(f, "email");
		a.question = need(f, "question");
		a.answer = need(f, "answer");
		if (accounts.containsKey(username))
			throw new Fail(110);
		a.id = nextAccountId++;
		a.username = username;
		a.createDate = now();
		accounts.put(username, a);
		return ok();
	}

	private Map<String, Object> recover(Map<String, String> f) {
		Account a = accounts.get(need(f, "username"));
		String email = need(f, "email");
		if (a == null)
			throw new Fail(112);
		if (!a.email.equalsIgnoreCase(email))
			throw new Fail(115);
		return ok(); // the mail itself is not sent
	}

	private static Map<String, Object> details(Account a) {
		return ok("id", String.valueOf(a.id), "username", a.username, "email", a.email, "phone", a.phone,
				"fullname", a.fullname, "address", a.address, "login_ip", a.loginIp, "login_date", a.loginDate,
				"create_date", a.createDate);
	}

	private Map<String, Object> userCall(String path, Account a, Map<String, String> f) {
		switch (path) {
			case "user/info":
				return details(a);
			case "user/edit_info":
				a.email = need(f, "email");
				a.phone = f.getOrDefault("phone", "");
				a.fullname = f.getOrDefault("fullname", "");
				a.address = f.getOrDefault("address", "");
				return ok();
			case "user/password": {
				if (!a.password.equals(need(f, "password")))
					throw new Fail(113);
				String p = need(f, "new_password");
				if (!p.equals(need(f, "new_password2")))
					throw new Fail(100);
				a.password = p;
				return ok();
			}
			case "user/question":
				return ok("question", a.question);
			case "user/edit_question": {
				if (!a.password.equals(need(f, "password")))
					throw new Fail(113);
				String question = need(f, "question");
				a.answer = need(f, "answer");
				a.question = question;
				return ok();
			}
			case "user/feedback":
				a.feedback.add(new String[] { now(), need(f, "content") });
				return ok();
			default:
				throw new Fail(105);
		}
	}

	private Map<String, Object> deviceCall(String path, Account a, Map<String, String> f) {
		if (path.equals("device/list")) {
			List<Object> list = new ArrayList<>();
			for (Thermostat t : a.devices)
				list.add(obj("device_id", t.mac, "memo", t.memo, "model", t.model, "online", t.online,
						"create_date", t.addedDate));
			return ok("devices", list);
		}
		Thermostat t = thermostats.get(need(f, "device_id").toUpperCase());
		if (path.equals("device/add"))
			return addDevice(a, t, f);
		if (t == null || t.owner != a)
			throw new Fail(204);
		if (!t.online && !path.equals("device/edit") && !path.equals("device/delete"))
			throw new Fail(200); // naming and removing need no answer from the thermostat
		switch (path) {
			case "device/edit":
				t.memo = f.getOrDefault("memo", "");
				return ok();
			case "device/delete":
				a.devices.remove(t);
				t.owner = null;
				t.memo = "";
				t.addedDate = "";
				return ok();
			case "device/status":
				return status(t);
			case "device/temp":
				return setTemp(t, f);
			case "device/mode":
				t.mode = oneOf(f, "mode", "0", "1", "2");
				return ok("mode", t.mode);
			case "device/fan":
				t.fan = oneOf(f, "fan", "0", "1");
				return ok("fan", t.fan);
			case "device/temp_unit":
				t.unit = oneOf(f, "unit", "F", "C");
				return ok("unit", t.unit);
			case "device/period_items":
				return periodItems(t, f);
			case "device/period_advs":
				return periodAdvs(t, f);
			case "device/fireware": {
				String model = f.getOrDefault("model", "");
				String latest = LATEST.get(model.isEmpty() ? t.model : model);
				if (latest == null)
					throw new Fail(100);
				return ok("version", latest);
			}
			case "device/update":
				t.firmware = LATEST.get(t.model);
				message(t, "Firmware updated to version " + t.firmware + ".");
				return ok();
			case "device/weather":
				return ok("current", String.valueOf(t.weatherF), "state", t.weatherState);
			case "device/weather_detail":
				return weatherDetail(t);
			case "device/daily":
				return daily(t);
			case "device/datetime": {
				LocalDateTime clock;
				try {
					clock = LocalDateTime.parse(need(f, "datetime").trim(), FMT);
				} catch (DateTimeParseException e) {
					throw new Fail(100);
				}
				String format = oneOf(f, "date_format", "YMD", "MDY", "DMY");
				t.clockOffset = ChronoUnit.SECONDS.between(LocalDateTime.now(), clock);
				t.dateFormat = format;
				message(t, "Clock set to " + clock.format(FMT) + ".");
				return ok("datetime", t.clock().format(FMT), "date_format", t.dateFormat);
			}
			case "device/message": {
				List<Object> list = new ArrayList<>();
				for (int i = t.messages.size() - 1; i >= 0; i--)
					list.add(obj("date", t.messages.get(i)[0], "content", t.messages.get(i)[1]));
				return ok("list", list);
			}
			default:
				throw new Fail(105);
		}
	}

	private Map<String, Object> addDevice(Account a, Thermostat t, Map<String, String> f) {
		String code = need(f, "code");
		if (t == null)
			throw new Fail(202);
		if (!t.code.equals(code))
			throw new Fail(203);
		if (t.owner != null)
			throw new Fail(201);
		t.owner = a;
		t.memo = f.getOrDefault("memo", "");
		t.addedDate = now();
		a.devices.add(t);
		message(t, "Thermostat added to account " + a.username + ".");
		message(t, "Welcome! Your " + t.model + " thermostat is connected.");
		return ok();
	}

	private static void message(Thermostat t, String content) {
		t.messages.add(new String[] { now(), content });
	}

	// ---- thermostat state ----

	/** The schedule period running at the device time: {start minute, end minute (1440 = midnight), temp F}. */
	private static int[] running(Thermostat t, LocalDateTime clock) {
		List<int[]> day = t.week.get(clock.getDayOfWeek().getValue() - 1);
		int minute = clock.getHour() * 60 + clock.getMinute();
		int i = 0;
		while (i + 1 < day.size() && day.get(i + 1)[0] <= minute)
			i++;
		int end = i + 1 < day.size() ? day.get(i + 1)[0] : 1440;
		return new int[] { day.get(i)[0], end, day.get(i)[1] };
	}

	/** The set point in F; a hold "1" whose period has ended goes back to the schedule here. */
	private static int setPoint(Thermostat t, LocalDateTime clock) {
		if (t.hold.equals("1") && !clock.isBefore(t.holdEnd))
			t.hold = "0";
		return t.hold.equals("0") ? running(t, clock)[2] : t.holdF;
	}

	private static boolean active(Thermostat t, int setF) {
		return t.mode.equals("2") && t.roomF < setF || t.mode.equals("1") && t.roomF > setF;
	}

	private static Map<String, Object> status(Thermostat t) {
		LocalDateTime clock = t.clock();
		int[] p = running(t, clock);
		int setF = setPoint(t, clock);
		boolean active = active(t, setF);
		Map<String, Object> r = ok("fireware", t.firmware, "power", active ? "2" : "1", "period", t.period,
				"temp", temp(t, t.roomF), "humidity", t.humidity, "mode", t.mode, "fan", t.fan,
				"fanstatus", t.fan.equals("1") || active ? "1" : "0", "light", t.light, "screen", t.screen,
				"datetime", clock.format(FMT), "date_format", t.dateFormat, "temp_unit", t.unit,
				"temp_low", temp(t, LOW_F), "temp_high", temp(t, HIGH_F),
				"period_week", String.valueOf(clock.getDayOfWeek().getValue()));
		r.putAll(obj("period_hour", hour(p[0]), "period_minute", minute(p[0]), "period_hour2", hour(p[1]),
				"period_minute2", minute(p[1]), "period_temp", temp(t, p[2]), "hold", t.hold,
				"hold_temp", temp(t, setF)));
		for (int i = 0; i < 4; i++)
			r.put("ez_temp" + (i + 1), temp(t, t.ezF[i]));
		return r;
	}

	private static Map<String, Object> setTemp(Thermostat t, Map<String, String> f) {
		String hold = oneOf(f, "hold", "0", "1", "2");
		String unit = oneOf(f, "unit", "F", "C");
		LocalDateTime clock = t.clock();
		if (!hold.equals("0")) {
			int held = toF(decimal(need(f, "hold_temp")), unit);
			if (held < LOW_F || held > HIGH_F)
				throw new Fail(100);
			t.holdF = held;
			int end = running(t, clock)[1];
			t.holdEnd = clock.toLocalDate().atStartOfDay().plusMinutes(end);
		}
		t.hold = hold;
		int setF = setPoint(t, clock);
		return ok("hold_temp", temp(t, setF), "temp", temp(t, t.roomF), "hold", t.hold);
	}

	private static Map<String, Object> periodItems(Thermostat t, Map<String, String> f) {
		Map<String, Object> r = ok("period", f.getOrDefault("period", ""), "unit", t.unit);
		for (int d = 0; d < 7; d++) {
			List<int[]> day = t.week.get(d);
			List<Object> items = new ArrayList<>();
			for (int i = 0; i < day.size(); i++) {
				int start = day.get(i)[0], end = i + 1 < day.size() ? day.get(i + 1)[0] : 1440;
				items.add(obj("h", hour(start), "m", minute(start), "h2", hour(end), "m2", minute(end),
						"t", temp(t, day.get(i)[1])));
			}
			r.put("items" + (d + 1), items);
		}
		return r;
	}

	/** Stores the week sent as week1..week7, each a JSON array of {h, m, t}. */
	private static Map<String, Object> periodAdvs(Thermostat t, Map<String, String> f) {
		String unit = oneOf(f, "unit", "F", "C");
		List<List<int[]>> week = new ArrayList<>();
		for (int d = 1; d <= 7; d++) {
			List<Map<String, String>> items = parseObjects(f.get("week" + d));
			if (items == null || items.isEmpty())
				throw new Fail(100);
			List<int[]> day = new ArrayList<>();
			for (Map<String, String> item : items) {
				int h = integer(item.get("h")), m = integer(item.get("m"));
				int tempF = toF(decimal(item.get("t")), unit);
				if (h < 0 || h > 23 || m < 0 || m > 59 || tempF < LOW_F || tempF > HIGH_F)
					throw new Fail(100);
				day.add(new int[] { h * 60 + m, tempF });
			}
			day.sort(Comparator.comparingInt(p -> p[0]));
			if (day.get(0)[0] != 0) // periods must cover the day from 0:00
				throw new Fail(100);
			for (int i = 1; i < day.size(); i++)
				if (day.get(i)[0] == day.get(i - 1)[0])
					throw new Fail(100);
			week.add(day);
		}
		t.week = week;
		return ok();
	}

	// ---- weather ----

	/** Day curve: -1 at 3:00, +1 at 15:00. */
	private static double curve(double hour) {
		return -Math.cos((hour - 3) * Math.PI / 12);
	}

	/** Outdoor F at an hour: the curve (8 F either side) through the stored current value now. */
	private static int outdoor(Thermostat t, int hourNow, double curveValue) {
		return (int) Math.round(t.weatherF + 8 * (curveValue - curve(hourNow)));
	}

	/** The day or night form of a clear / partly cloudy state. */
	private static int dayNight(int state, int hour) {
		boolean day = hour >= 6 && hour < 18;
		if (state == 1 || state == 2)
			return day ? 1 : 2;
		if (state == 8 || state == 9)
			return day ? 8 : 9;
		return state;
	}

	private static Map<String, Object> weatherDetail(Thermostat t) {
		int now = t.clock().getHour();
		List<Object> list = new ArrayList<>();
		for (int i = 1; i <= 12; i++) {
			int h = (now + i) % 24;
			list.add(obj("temp", String.valueOf(outdoor(t, now, curve(h))), "time", h,
					"state", dayNight(t.weatherState, h)));
		}
		return ok("current", String.valueOf(t.weatherF), "state", t.weatherState,
				"min", String.valueOf(outdoor(t, now, -1)), "max", String.valueOf(outdoor(t, now, 1)), "list", list);
	}

	private static Map<String, Object> daily(Thermostat t) {
		LocalDateTime clock = t.clock();
		int now = clock.getHour(), today = clock.getDayOfWeek().getValue();
		List<Object> list = new ArrayList<>();
		for (int i = 0; i < 5; i++)
			list.add(obj("tempMin", String.valueOf(outdoor(t, now, -1) + DAILY_SHIFT[i]),
					"tempMax", String.valueOf(outdoor(t, now, 1) + DAILY_SHIFT[i]),
					"weekday", (today - 1 + i) % 7 + 1, "state", dayNight(t.weatherState, 12)));
		return ok("list", list);
	}

	// ---- small helpers ----

	private static String now() {
		return LocalDateTime.now().format(FMT);
	}

	/** A temperature kept in F, in the thermostat's unit. */
	private static String temp(Thermostat t, int f) {
		return String.valueOf(t.unit.equals("C") ? (int) Math.round((f - 32) / 1.8) : f);
	}

	/** A temperature given in a unit, as whole F. */
	private static int toF(double value, String unit) {
		return (int) Math.round(unit.equals("C") ? value * 1.8 + 32 : value);
	}

	private static String hour(int minuteOfDay) {
		return String.valueOf(minuteOfDay / 60 % 24);
	}

	private static String minute(int minuteOfDay) {
		return String.valueOf(minuteOfDay % 60);
	}

	/** A field that must be present and not empty, else 100. */
	private static String need(Map<String, String> f, String name) {
		String v = f.get(name);
		if (v == null || v.isEmpty())
			throw new Fail(100);
		return v;
	}

	/** A field that must be one of the allowed values, else 100. */
	private static String oneOf(Map<String, String> f, String name, String... allowed) {
		String v = need(f, name).trim();
		for (String a : allowed)
			if (a.equalsIgnoreCase(v))
				return a;
		throw new Fail(100);
	}

	private static int integer(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (RuntimeException e) {
			throw new Fail(100);
		}
	}

	private static double decimal(String s) {
		try {
			return Double.parseDouble(s.trim());
		} catch (RuntimeException e) {
			throw new Fail(100);
		}
	}

	/** A reply: error_code 0 followed by the given keys and values. */
	private static Map<String, Object> ok(Object... kv) {
		Map<String, Object> r = obj("error_code", 0);
		r.putAll(obj(kv));
		return r;
	}

	private static Map<String, Object> obj(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2)
			m.put((String) kv[i], kv[i + 1]);
		return m;
	}

	// ---- JSON by hand ----

	/** Writes maps, lists, strings, numbers and booleans. */
	private static String json(Object v) {
		StringBuilder b = new StringBuilder();
		if (v instanceof Map) {
			b.append('{');
			for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
				if (b.length() > 1)
					b.append(',');
				b.append(quote((String) e.getKey())).append(':').append(json(e.getValue()));
			}
			return b.append('}').toString();
		}
		if (v instanceof List) {
			b.append('[');
			for (Object item : (List<?>) v) {
				if (b.length() > 1)
					b.append(',');
				b.append(json(item));
			}
			return b.append(']').toString();
		}
		return v instanceof String ? quote((String) v) : String.valueOf(v);
	}

	private static String quote(String s) {
		StringBuilder b = new StringBuilder("\"");
		for (char c : s.toCharArray()) {
			if (c == '"' || c == '\\')
				b.append('\\').append(c);
			else if (c < 0x20)
				b.append(String.format("\\u%04x", (int) c));
			else
				b.append(c);
		}
		return b.append('"').toString();
	}

	/** Reads a JSON array of flat objects whose values are strings or numbers; null if unreadable. */
	private static List<Map<String, String>> parseObjects(String s) {
		if (s == null)
			return null;
		int[] p = { 0 };
		List<Map<String, String>> list = new ArrayList<>();
		try {
			expect(s, p, '[');
			if (peek(s, p) == ']') {
				p[0]++;
			} else {
				while (true) {
					expect(s, p, '{');
					Map<String, String> item = new HashMap<>();
					while (true) {
						String key = readString(s, p);
						expect(s, p, ':');
						item.put(key, peek(s, p) == '"' ? readString(s, p) : readNumber(s, p));
						char c = next(s, p);
						if (c == '}')
							break;
						if (c != ',')
							return null;
					}
					list.add(item);
					char c = next(s, p);
					if (c == ']')
						break;
					if (c != ',')
						return null;
				}
			}
			return s.substring(p[0]).trim().isEmpty() ? list : null;
		} catch (RuntimeException e) {
			return null;
		}
	}

	/** The next character that is not white space, without taking it. */
	private static char peek(String s, int[] p) {
		while (Character.isWhitespace(s.charAt(p[0])))
			p[0]++;
		return s.charAt(p[0]);
	}

	private static char next(String s, int[] p) {
		char c = peek(s, p);
		p[0]++;
		return c;
	}

	private static void expect(String s, int[] p, char c) {
		if (next(s, p) != c)
			throw new IllegalArgumentException("expected " + c);
	}

	private static String readString(String s, int[] p) {
		expect(s, p, '"');
		StringBuilder b = new StringBuilder();
		for (char c = s.charAt(p[0]++); c != '"'; c = s.charAt(p[0]++)) {
			if (c == '\\') {
				c = s.charAt(p[0]++);
				if (c == 'u') {
					c = (char) Integer.parseInt(s.substring(p[0], p[0] + 4), 16);
					p[0] += 4;
				}
			}
			b.append(c);
		}
		return b.toString();
	}

	private static String readNumber(String s, int[] p) {
		int start = p[0];
		while (p[0] < s.length() && "+-.0123456789eE".indexOf(s.charAt(p[0])) >= 0)
			p[0]++;
		if (p[0] == start)
			throw new IllegalArgumentException("expected a value");
		return s.substring(start, p[0]);
	}
}
