/*
 * Walks ActivityThread's activity records by reflection and returns the first whose mResumed flag
 * is set, else null.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's API server, on 127.0.0.1. It keeps users, albums, moments with their likes
 * and comments, follows, status labels, reports and chat messages, seeded from api-data.json, and
 * computes every answer from that state. Sign-in is not rebuilt: every request comes from the user
 * "me" of the data. It also serves the placeholder images under img/.
 */
public class ApiServer {
    private static HttpServer http;
    private static JsonObject data;
    private static String me;

    /** Serves on 127.0.0.1:port (started once) from a fresh copy of the seed data. */
    public static synchronized void start(int port) throws IOException {
        String seed = new String(Files.readAllBytes(Paths.get("stubs/server/api-data.json")), StandardCharsets.UTF_8);
        data = JsonParser.parseString(seed.replace("\"img/", "\"http://127.0.0.1:" + port + "/img/")).getAsJsonObject();
        me = data.get("me").getAsString();
        if (http == null) {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            http.createContext("/", ApiServer::handle);
            http.start();
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        if (path.startsWith("/img/")) {
            body = Files.readAllBytes(Paths.get("stubs", path));
            exchange.getResponseHeaders().set("Content-Type", "image/png");
        } else {
            Map<String, String> params = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] keyValue = pair.split("=", 2);
                if (keyValue.length == 2) {
                    params.put(keyValue[0], URLDecoder.decode(keyValue[1], "UTF-8"));
                }
            }
            JsonObject reply = new JsonObject();
            try {
                JsonElement answer;
                synchronized (ApiServer.class) {
                    answer = answer(path.substring(1), params);
                }
                reply.addProperty("code", "0");
                reply.addProperty("msg", "ok");
                reply.add("data", answer);
            } catch (IllegalArgumentException e) {
                reply.addProperty("code", "1");
                reply.addProperty("msg", e.getMessage());
            }
            body = reply.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static JsonElement answer(String path, Map<String, String> p) {
        int rows = Integer.parseInt(p.getOrDefault("_rows", "20"));
        String toUid = p.get("to_uid");
        JsonArray list = new JsonArray();
        switch (path) {
            case "api/User.Info/getInfo": {
                JsonObject user = user(toUid).deepCopy();
                int fans = 0;
                int attention = 0;
                for (JsonElement follow : data.getAsJsonArray("follows")) {
                    fans += toUid.equals(follow.getAsJsonArray().get(1).getAsString()) ? 1 : 0;
                    attention += toUid.equals(follow.getAsJsonArray().get(0).getAsString()) ? 1 : 0;
                }
                user.addProperty("fans_count", String.valueOf(fans));
                user.addProperty("attention_count", String.valueOf(attention));
                user.addProperty("relation_attention", data.getAsJsonArray("follows").contains(follow(toUid)) ? "1" : "0");
                return user;
            }
            case "api/User.Album/lists":
                user(toUid);
                JsonArray album = data.getAsJsonObject("albums").getAsJsonArray(toUid);
                for (int i = 0; album != null && i < album.size() && i < rows; i++) {
                    JsonObject photo = new JsonObject();
                    photo.add("image_url", album.get(i));
                    list.add(photo);
                }
                return list(list);
            case "api/Third.Moments/listMoments":
                user(toUid);
                for (JsonElement moment : data.getAsJsonArray("moments")) {
                    if (list.size() < rows && toUid.equals(moment.getAsJsonObject().get("uid").getAsString())) {
                        list.add(moment(moment.getAsJsonObject()));
                    }
                }
                return list(list);
            case "api/Third.Moments/love":
            case "api/Third.Moments/cancellove": {
                JsonArray loves = findMoment(p.get("moments_id")).getAsJsonArray("loves");
                loves.remove(new JsonPrimitive(me));
                if (path.endsWith("/love")) {
                    loves.add(me);
                }
                JsonObject count = new JsonObject();
                count.addProperty("love_count", String.valueOf(loves.size()));
                return count;
            }
            case "api/Third.Moments/comment": {
                JsonObject moment = findMoment(p.get("moments_id"));
                JsonObject comment = message(me, null, required(p, "content"));
                moment.getAsJsonArray("comments").add(comment);
                return comment(comment);
            }
            case "api/User.Attention/add":
            case "api/User.Attention/del":
                user(toUid);
                data.getAsJsonArray("follows").remove(follow(toUid));
                if (path.endsWith("/add")) {
                    data.getAsJsonArray("follows").add(follow(toUid));
                }
                return null;
            case "api/Third.Yueban/setStatus":
                user(me).addProperty("status", required(p, "content"));
                return null;
            case "api/User.Report/add":
                user(toUid);
                data.getAsJsonArray("reports").add(message(me, toUid, required(p, "content")));
                return null;
            case "api/Chat/send":
            case "api/Chat/lists":
                user(toUid);
                if (path.endsWith("/send")) {
                    data.getAsJsonArray("messages").add(message(me, toUid, required(p, "content")));
                }
                for (JsonElement message : data.getAsJsonArray("messages")) {
                    JsonObject m = message.getAsJsonObject();
                    String from = m.get("uid").getAsString();
                    String to = m.get("to_uid").getAsString();
                    if (from.equals(me) && to.equals(toUid) || from.equals(toUid) && to.equals(me)) {
                        list.add(comment(m));
                    }
                }
                return list(list);
            default:
                throw new IllegalArgumentException("未知接口 " + path);
        }
    }

    private static JsonObject user(String uid) {
        for (JsonElement user : data.getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("uid").getAsString().equals(uid)) {
                return user.getAsJsonObject();
            }
        }
        throw new IllegalArgumentException("用户不存在");
    }

    private static JsonObject findMoment(String id) {
        for (JsonElement moment : data.getAsJsonArray("moments")) {
            if (moment.getAsJsonObject().get("id").getAsString().equals(id)) {
                return moment.getAsJsonObject();
            }
        }
        throw new IllegalArgumentException("动态不存在");
    }

    private static String required(Map<String, String> p, String name) {
        String value = p.getOrDefault(name, "").trim();
        if (value.isEmpty()) {
            throw new IllegalArgumentException("内容不能为空");
        }
        return value;
    }

    private static JsonArray follow(String toUid) {
        JsonArray follow = new JsonArray();
        follow.add(me);
        follow.add(toUid);
        return follow;
    }

    private static JsonObject message(String uid, String toUid, String content) {
        JsonObject message = new JsonObject();
        message.addProperty("uid", uid);
        message.addProperty("to_uid", toUid);
        message.addProperty("content", content);
        return message;
    }

    /** A comment or chat message as the app reads it, with its author's nickname. */
    private static JsonObject comment(JsonObject stored) {
        JsonObject comment = stored.deepCopy();
        comment.add("nickname", user(stored.get("uid").getAsString()).get("nickname"));
        return comment;
    }

    private static JsonObject moment(JsonObject stored) {
        JsonObject moment = new JsonObject();
        String uid = stored.get("uid").getAsString();
        JsonArray loves = stored.getAsJsonArray("loves");
        JsonArray comments = new JsonArray();
        for (JsonElement comment : stored.getAsJsonArray("comments")) {
            comments.add(comment(comment.getAsJsonObject()));
        }
        moment.add("id", stored.get("id"));
        moment.addProperty("uid", uid);
        moment.add("nickname", user(uid).get("nickname"));
        moment.add("content", stored.get("content"));
        moment.addProperty("is_love", loves.contains(new JsonPrimitive(me)) ? "1" : "0");
        moment.addProperty("love_count", String.valueOf(loves.size()));
        moment.add("comments", comments);
        return moment;
    }

    private static JsonObject list(JsonArray list) {
        JsonObject page = new JsonObject();
        page.add("list", list);
        return page;
    }
}
