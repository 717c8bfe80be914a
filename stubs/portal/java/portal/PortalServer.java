package portal;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the portal's HTTP API, which can't be had here (the README names it). A JDK HTTP
 * server on port 80 of the address that the API host resolves to: stubs/hosts, given to the JVM as
 * -Djdk.net.hosts.file, points the hosts UrlType names at this machine. It loads its tables from
 * stubs/portal/seed/NAME.json, keeps every change in memory for its lifetime, and answers
 * index.php?act=... from them, appupload.php, and any picture under /img/ with one placeholder PNG.
 */
public class PortalServer {
    public static final String API_HOST = "api.portalone.example";
    /** Where pictures named in the seed live; every one of them is the placeholder. */
    public static final String IMG = "http://www.portalone.example/img/";
    static final Path HOME = Paths.get("stubs", "portal");

    private final Map<String, List<JSONObject>> tables = new HashMap<>();
    private final AtomicInteger busy = new AtomicInteger();
    private volatile long lastDone;
    private HttpServer http;

    public static PortalServer start() throws IOException {
        PortalServer server = new PortalServer();
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName(API_HOST), 80), 0);
        server.http.createContext("/", server::handle);
        server.http.setExecutor(Executors.newCachedThreadPool());
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    /** True when no request is being answered and the last one ended at least ms milliseconds ago. */
    public boolean quietFor(long ms) {
        return busy.get() == 0 && System.currentTimeMillis() - lastDone >= ms;
    }

    private void handle(HttpExchange exchange) throws IOException {
        busy.incrementAndGet();
        try {
            byte[] body = exchange.getRequestBody().readAllBytes();
            String path = exchange.getRequestURI().getPath();
            byte[] out;
            if (path.startsWith("/img/")) {
                exchange.getResponseHeaders().add("Content-Type", "image/png");
                out = Files.readAllBytes(HOME.resolve("placeholder.png"));
            } else {
                Map<String, String> params = params(exchange.getRequestURI().getRawQuery());
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
                    params.putAll(params(new String(body, StandardCharsets.UTF_8)));
                }
                Object answer;
                synchronized (this) {
                    answer = path.endsWith("/index.php") ? act(params.getOrDefault("act", ""), params)
                            : status("0", "no such page");
                }
                exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
                out = JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8);
            }
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
            lastDone = System.currentTimeMillis();
            busy.decrementAndGet();
        }
    }

    /** Answers one act; lists come back as bare arrays, everything else as an object with a status. */
    Object act(String act, Map<String, String> p) {
        switch (act) {
        case "list":
            return list(p);
        case "show":
            return show(p);
        case "list_store":
            return stores(p);
        case "show_store":
            return store(p);
        default:
            return status("0", "unknown act " + act);
        }
    }

    /**
     * act=list: the items of module mid (table module<mid>) in catid with its sub-categories, in the
     * shop's goods type mycatid with its sub-types, and holding the keyword kw; sorted and paged.
     */
    List<JSONObject> list(Map<String, String> p) {
        List<JSONObject> rows = table("module" + p.get("mid"));
        rows = whereIn(rows, "catid", below("columns", "catid", p.get("catid")));
        rows = whereIn(rows, "typeid", below("types", "typeid", p.get("mycatid")));
        rows = keyword(rows, p.get("kw"));
        return page(order(rows, p.get("ordertype"), p.get("orderby"), "itemid"), p);
    }

    /** act=show: one item of module mid by its itemid; the visit counts in its hits. */
    Object show(Map<String, String> p) {
        JSONObject row = find("module" + p.get("mid"), "itemid", p.get("itemid"));
        if (row == null) {
            return status("0", "信息不存在");
        }
        row.put("hits", String.valueOf(number(row.getString("hits"), 0) + 1));
        return row;
    }

    /** act=list_store: the stores, last signed in first unless ordertype says otherwise, paged. */
    List<JSONObject> stores(Map<String, String> p) {
        String by = p.get("ordertype");
        return page(order(table("stores"), by == null || by.isEmpty() ? "logintime" : by, p.get("orderby"), "userid"), p);
    }

    /** act=show_store: the store of member userid. */
    Object store(Map<String, String> p) {
        JSONObject row = find("stores", "userid", p.get("userid"));
        return row == null ? status("0", "店铺不存在") : row;
    }

    // ---- tables ----

    /** The rows of a table, loaded from seed/NAME.json on first use (an empty table if there is none). */
    List<JSONObject> table(String name) {
        return tables.computeIfAbsent(name, n -> {
            Path file = HOME.resolve("seed").resolve(n + ".json");
            try {
                return Files.exists(file) ? JSON.parseArray(Files.readString(file), JSONObject.class)
                        : new ArrayList<>();
            } catch (IOException e) {
                throw new IllegalStateException(file.toString(), e);
            }
        });
    }

    /** The first row whose field equals value, or null. */
    JSONObject find(String table, String field, String value) {
        for (JSONObject row : table(table)) {
            if (value != null && value.equals(row.getString(field))) {
                return row;
            }
        }
        return null;
    }

    /** The signed-in member that the appauth parameter names, or null. */
    JSONObject member(Map<String, String> p) {
        String auth = p.get("appauth");
        return auth == null || auth.isEmpty() ? null : find("members", "authid", auth);
    }

    /** The rows whose field equals value; an empty or missing value keeps every row. */
    static List<JSONObject> where(List<JSONObject> rows, String field, String value) {
        if (value == null || value.isEmpty()) {
            return rows;
        }
        List<JSONObject> kept = new ArrayList<>();
        for (JSONObject row : rows) {
            if (value.equals(row.getString(field))) {
                kept.add(row);
            }
        }
        return kept;
    }

    /** The rows whose field is one of values; a null set keeps every row. */
    static List<JSONObject> whereIn(List<JSONObject> rows, String field, Set<String> values) {
        if (values == null) {
            return rows;
        }
        List<JSONObject> kept = new ArrayList<>();
        for (JSONObject row : rows) {
            if (values.contains(row.getString(field))) {
                kept.add(row);
            }
        }
        return kept;
    }

    /** The rows whose title holds the keyword; an empty keyword keeps every row. */
    static List<JSONObject> keyword(List<JSONObject> rows, String kw) {
        if (kw == null || kw.isEmpty()) {
            return rows;
        }
        List<JSONObject> kept = new ArrayList<>();
        for (JSONObject row : rows) {
            if (row.getString("title") != null && row.getString("title").contains(kw)) {
                kept.add(row);
            }
        }
        return kept;
    }

    /**
     * An id with all the ids below it in a table whose rows point up through parentid, or null (no
     * filter) for an empty id.
     */
    Set<String> below(String table, String idField, String id) {
        if (id == null || id.isEmpty()) {
            return null;
        }
        Set<String> ids = new HashSet<>();
        ids.add(id);
        for (boolean grew = true; grew; ) {
            grew = false;
            for (JSONObject row : table(table)) {
                if (ids.contains(row.getString("parentid")) && ids.add(row.getString(idField))) {
                    grew = true;
                }
            }
        }
        return ids;
    }

    /**
     * Sorts by the ordertype keys, each paired by position with the orderby direction of the same
     * place ("top|hits" with "desc|desc"); a missing direction is desc, no key means addtime desc,
     * and idField desc settles ties.
     */
    static List<JSONObject> order(List<JSONObject> rows, String ordertype, String orderby, String idField) {
        String[] keys = ordertype == null || ordertype.isEmpty() ? new String[] {"addtime"} : ordertype.split("\\|");
        String[] ways = orderby == null ? new String[0] : orderby.split("\\|");
        Comparator<JSONObject> by = null;
        for (int i = 0; i <= keys.length; i++) {
            String key = i < keys.length ? keys[i] : idField;
            Comparator<JSONObject> one = (a, b) -> compare(a.getString(key), b.getString(key));
            if (i == keys.length || i >= ways.length || !"asc".equalsIgnoreCase(ways[i])) {
                one = one.reversed();
            }
            by = by == null ? one : by.thenComparing(one);
        }
        List<JSONObject> sorted = new ArrayList<>(rows);
        sorted.sort(by);
        return sorted;
    }

    /** Numbers compare as numbers, other text as text, and a missing value comes first. */
    static int compare(String a, String b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        try {
            return Double.compare(Double.parseDouble(a), Double.parseDouble(b));
        } catch (NumberFormatException e) {
            return a.compareTo(b);
        }
    }

    /** One page: page (1 when missing) of pagenum rows (10 when missing). */
    static List<JSONObject> page(List<JSONObject> rows, Map<String, String> p) {
        int page = Math.max(1, number(p.get("page"), 1));
        int size = Math.max(1, number(p.get("pagenum"), 10));
        int from = Math.min(rows.size(), (page - 1) * size);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    static int number(String value, int fallback) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    static JSONObject status(String status, String msg) {
        JSONObject answer = new JSONObject();
        answer.put("status", status);
        answer.put("msg", msg);
        return answer;
    }

    static Map<String, String> params(String encoded) {
        Map<String, String> params = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return params;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return params;
    }
}
