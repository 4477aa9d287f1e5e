// Stand-in for the app server and the KuYin ringtone API: answers computed from the request and stubs/data/standin.json.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

public class StandInServer {
    private final HttpServer http;
    private final JsonObject data;
    private final String root;
    private final Map<String, JsonObject> accounts = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private int orders;

    private StandInServer() throws IOException {
        String file = System.getProperty("standin.data", "stubs/data/standin.json");
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("accounts").entrySet()) {
            accounts.put(e.getKey(), e.getValue().getAsJsonObject());
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        root = "http://127.0.0.1:" + http.getAddress().getPort();
        http.createContext("/api/", this::api);
        http.createContext("/kuyin/", this::kuyin);
        http.createContext("/page/", this::page);
        http.start();
    }

    public static StandInServer start() {
        try {
            StandInServer server = new StandInServer();
            System.setProperty("cutmusic2.server", server.root + "/api");
            System.setProperty("kuyin.api", server.root + "/kuyin");
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("cutmusic2.server=" + System.getProperty("cutmusic2.server"));
        System.out.println("kuyin.api=" + System.getProperty("kuyin.api"));
        Thread.currentThread().join();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static void status(HttpExchange ex, int status) throws IOException {
        send(ex, status, "text/plain", new byte[0]);
    }

    private static void sendJson(HttpExchange ex, JsonElement json) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void api(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/api/".length());
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject req = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        switch (path) {
            case "login":
                sendJson(ex, login(req));
                break;
            case "user/info": {
                JsonObject account = account(req);
                if (account == null) {
                    status(ex, 401);
                    break;
                }
                JsonObject user = account.deepCopy();
                if (str(user, "avatar").isEmpty()) {
                    user.addProperty("avatar", root + "/kuyin/files/avatar_" + tokens.get(str(req, "token")) + ".png");
                }
                sendJson(ex, ok(user));
                break;
            }
            case "config":
                sendJson(ex, ok(config(str(req, "keyword"))));
                break;
            case "product":
                sendJson(ex, ok(data.get("products")));
                break;
            case "order":
                if (account(req) == null) status(ex, 401);
                else sendJson(ex, order(req));
                break;
            case "pay/config":
                sendJson(ex, ok(data.get("payConfig")));
                break;
            case "ad/plat":
                sendJson(ex, ok(data.get("ad")));
                break;
            case "version":
                sendJson(ex, ok(data.get("version")));
                break;
            case "music/search":
                sendJson(ex, search(req));
                break;
            case "device/add":
                sendJson(ex, ok(null));
                break;
            case "relationship/systime":
                sendJson(ex, ok(new JsonPrimitive(String.valueOf(System.currentTimeMillis()))));
                break;
            case "exchange":
                sendJson(ex, fail("兑换码无效"));
                break;
            default:
                status(ex, 404);
        }
    }

    private JsonObject login(JsonObject req) {
        String openId = str(req, "openId");
        accounts.computeIfAbsent(openId, id -> {
            JsonObject account = new JsonObject();
            account.addProperty("userName", str(req, "nickName").isEmpty() ? "用户" + id : str(req, "nickName"));
            account.addProperty("avatar", str(req, "avatar"));
            account.addProperty("userType", "0");
            account.addProperty("endDate", "");
            return account;
        });
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, openId);
        return ok(new JsonPrimitive(token));
    }

    private JsonObject account(JsonObject req) {
        String openId = tokens.get(str(req, "token"));
        return openId == null ? null : accounts.get(openId);
    }

    private JsonArray config(String keyword) {
        JsonArray list = new JsonArray();
        JsonObject config = data.getAsJsonObject("config");
        String value = data.getAsJsonObject("pages").has(keyword) ? root + "/page/" + keyword
                : config.has(keyword) ? config.get(keyword).getAsString() : null;
        if (value != null) {
            JsonObject item = new JsonObject();
            item.addProperty("configKey", keyword);
            item.addProperty("configValue", value);
            list.add(item);
        }
        return list;
    }

    private JsonObject order(JsonObject req) {
        boolean wx = str(req, "payType").equals("1");
        String outTradeNo = "CM" + System.currentTimeMillis() + (++orders);
        boolean h5 = wx && data.getAsJsonArray("h5Products").contains(req.get("productId"));
        JsonObject order = new JsonObject();
        order.addProperty("outTradeNo", outTradeNo);
        order.addProperty("prepayid", (wx ? "wx" : "ali") + outTradeNo);
        order.addProperty("mwebUrl", h5 ? root + "/page/pay?outTradeNo=" + outTradeNo : "");
        order.addProperty("payDomain", root);
        return ok(order);
    }

    private JsonObject search(JsonObject req) {
        String word = str(req, "searchVal").toLowerCase();
        JsonArray found = new JsonArray();
        JsonArray songs = data.getAsJsonArray("songs");
        for (int i = 0; i < songs.size(); i++) {
            JsonObject song = songs.get(i).getAsJsonObject();
            String text = (str(song, "title") + " " + str(song, "author") + " " + str(song, "keywords")).toLowerCase();
            if (!text.contains(word)) continue;
            JsonObject row = song.deepCopy();
            row.addProperty("coverImage", root + "/kuyin/files/song" + i + ".png");
            row.addProperty("sourceLink", root + "/kuyin/files/song" + i + ".wav");
            found.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "0");
        answer.addProperty("msg", "ok");
        answer.addProperty("total", found.size());
        answer.add("rows", page(found, Integer.parseInt(str(req, "pageIndex")) - 1, Integer.parseInt(str(req, "pageSize"))));
        return answer;
    }

    private void kuyin(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/kuyin".length());
        if (path.startsWith("/files/")) {
            if (path.endsWith(".png")) send(ex, 200, "image/png", png(path.hashCode() & 0xFFFFFF));
            else send(ex, 200, "audio/wav", wav());
            return;
        }
        Map<String, String> q = new HashMap<>();
        for (String pair : ex.getRequestURI().getRawQuery().split("&")) {
            String[] kv = pair.split("=", 2);
            q.put(kv[0], kv[1]);
        }
        int px = Integer.parseInt(q.get("px"));
        int ps = Integer.parseInt(q.get("ps"));
        JsonObject kuyin = data.getAsJsonObject("kuyin");
        JsonArray cols = kuyin.getAsJsonArray("cols");
        JsonObject answer = new JsonObject();
        switch (path) {
            case "/p/q_col_sub": {
                JsonObject d = new JsonObject();
                d.add("cols", page(cols, px, ps));
                answer.add("data", d);
                break;
            }
            case "/p/q_colres": {
                for (int c = 0; c < cols.size(); c++) {
                    JsonObject col = cols.get(c).getAsJsonObject();
                    if (!str(col, "id").equals(q.get("id"))) continue;
                    JsonArray pool = kuyin.getAsJsonArray("ringtones");
                    JsonArray list = new JsonArray();
                    // Each category cycles through the pool from its own offset.
                    for (int i = px * ps; i < Math.min(col.get("size").getAsInt(), (px + 1) * ps); i++) {
                        list.add(item(pool.get((i + c * 3) % pool.size()).getAsJsonObject(), str(col, "id") + "_" + i));
                    }
                    answer.add("data", list);
                }
                break;
            }
            case "/p/q_music": {
                JsonArray music = kuyin.getAsJsonArray("music");
                JsonArray list = new JsonArray();
                for (int i = 0; i < music.size(); i++) list.add(item(music.get(i).getAsJsonObject(), "music" + i));
                answer.add("data", page(list, px, ps));
                break;
            }
            default:
                status(ex, 404);
                return;
        }
        sendJson(ex, answer);
    }

    private JsonObject item(JsonObject entry, String id) {
        JsonObject item = entry.deepCopy();
        item.addProperty("id", id);
        item.addProperty("audiourl", root + "/kuyin/files/" + id + ".wav");
        item.addProperty("imgurl", root + "/kuyin/files/" + id + ".png");
        return item;
    }

    private void page(HttpExchange ex) throws IOException {
        JsonObject page = data.getAsJsonObject("pages").getAsJsonObject(ex.getRequestURI().getPath().substring("/page/".length()));
        if (page == null) {
            status(ex, 404);
            return;
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + str(page, "title") + "</title></head><body><h1>"
                + str(page, "title") + "</h1><p>" + str(page, "text") + "</p></body></html>";
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("msg", "成功");
        if (data != null) answer.add("data", data);
        return answer;
    }

    private static JsonObject fail(String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 1);
        answer.addProperty("msg", msg);
        return answer;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** Page px (from 0) of ps items; empty past the end. */
    private static JsonArray page(JsonArray all, int px, int ps) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, px * ps); i < Math.min(all.size(), (px + 1) * ps); i++) out.add(all.get(i));
        return out;
    }

    /** One second of silence: 8 kHz, 8-bit mono PCM. */
    private static byte[] wav() {
        int n = 8000;
        ByteBuffer b = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + n).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes()).putInt(n);
        while (b.hasRemaining()) b.put((byte) 0x80);
        return b.array();
    }

    /** A 16x16 PNG of one colour. */
    private static byte[] png(int rgb) throws IOException {
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 256; i++) image.setRGB(i % 16, i / 16, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
