// Stand-in for the radio API server, on 127.0.0.1 only. It answers the app's methods from
// data.json beside this file, keeps favourites per user and station in memory, and serves the
// images and the WAV streams that the data points at.
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

public class ApiServer {

    static final Path DIR = Paths.get("stubs", "stub");

    private final JSONObject data;
    private final Set<String> favourites = ConcurrentHashMap.newKeySet();
    // Each request as "path" or "path method_name", oldest first.
    public final List<String> requests = new CopyOnWriteArrayList<>();
    public final String url;

    public ApiServer() throws Exception {
        data = new JSONObject(new String(Files.readAllBytes(DIR.resolve("data.json")), StandardCharsets.UTF_8));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/images/")) {
                requests.add(path);
                send(exchange, "image/png", Files.readAllBytes(DIR.resolve(path.substring(1))));
            } else if (path.startsWith("/stream/")) {
                requests.add(path);
                stream(exchange);
            } else {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                Map<String, String> form = form(body, exchange.getRequestHeaders().getFirst("Content-Type"));
                requests.add(path + " " + form.get("method_name"));
                JSONObject answer = new JSONObject().put("ONLINE_RADIO", answer(form));
                send(exchange, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            exchange.sendResponseHeaders(404, -1);
        }
        exchange.close();
    }

    private static void send(HttpExchange exchange, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
    }

    // Reads the text fields of a multipart/form-data body.
    private static Map<String, String> form(String body, String contentType) {
        Map<String, String> map = new HashMap<>();
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
        for (String part : body.split(Pattern.quote(boundary))) {
            int name = part.indexOf("name=\""), value = part.indexOf("\r\n\r\n");
            if (name >= 0 && value >= 0) {
                map.put(part.substring(name + 6, part.indexOf('"', name + 6)), part.substring(value + 4, part.length() - 2));
            }
        }
        return map;
    }

    private JSONArray answer(Map<String, String> form) throws Exception {
        String method = form.getOrDefault("method_name", ""), user = form.getOrDefault("user_id", "");
        switch (method) {
            case "city_list":
                return data.getJSONArray("cities");
            case "lang_list":
                return data.getJSONArray("languages");
            case "get_themes":
                return data.getJSONArray("themes");
            case "get_latest_radio":
            case "get_radio_by_city_id":
            case "get_radio_by_lang_id":
                JSONArray radios = new JSONArray(), all = data.getJSONArray("radios");
                for (int i = 0; i < all.length(); i++) {
                    JSONObject radio = new JSONObject(all.getJSONObject(i).toString());
                    if ((method.endsWith("city_id") && !radio.getString("cid").equals(form.get("cid")))
                            || (method.endsWith("lang_id") && !radio.getString("lid").equals(form.get("lid")))) {
                        continue;
                    }
                    radio.put("is_favorite", favourites.contains(user + "/" + radio.getString("id")) ? "1" : "0");
                    radio.put("video_thumbnail_s", url + radio.getString("video_thumbnail_s"));
                    radio.put("radio_url", url + radio.getString("radio_url"));
                    radios.put(radio);
                }
                return radios;
            case "favorite_post":
                String key = user + "/" + form.get("id");
                boolean added = favourites.add(key) || !favourites.remove(key);
                return new JSONArray().put(new JSONObject().put("success", "1").put("is_favorite", added ? "1" : "0")
                        .put("msg", added ? "Added to your favourites" : "Removed from your favourites"));
            case "user_login":
                JSONArray users = data.getJSONArray("users");
                for (int i = 0; i < users.length(); i++) {
                    JSONObject u = users.getJSONObject(i);
                    if (u.getString("email").equals(form.get("email")) && u.getString("password").equals(form.get("password"))) {
                        JSONObject answer = new JSONObject(u.toString()).put("success", "1").put("msg", "Login successful");
                        answer.remove("password");
                        return new JSONArray().put(answer);
                    }
                }
                return new JSONArray().put(new JSONObject().put("success", "0").put("msg", "Email or password is wrong"));
            default:
                return new JSONArray().put(new JSONObject().put("success", "0").put("msg", "Unknown method " + method));
        }
    }

    // A live station: a WAV stream of a 440 Hz tone (8 kHz, 16-bit mono PCM), sent one second at a
    // time until the listener hangs up. Its header declares about a day of audio.
    private static void stream(HttpExchange exchange) throws IOException {
        int rate = 8000, size = Integer.MAX_VALUE - 64;
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes()).putInt(36 + size).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(size);
        ByteBuffer second = ByteBuffer.allocate(rate * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < rate; i++) {
            second.putShort((short) (8000 * Math.sin(2 * Math.PI * 440 * i / rate)));
        }
        exchange.getResponseHeaders().set("Content-Type", "audio/wav");
        exchange.sendResponseHeaders(200, 0);
        OutputStream out = exchange.getResponseBody();
        try {
            out.write(header.array());
            while (true) {
                out.write(second.array());
            }
        } catch (IOException e) {
            // The listener hung up.
        }
    }
}
