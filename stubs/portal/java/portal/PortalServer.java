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
import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
                Map<String, byte[]> files = new HashMap<>();
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
                    params.putAll(params(new String(body, StandardCharsets.UTF_8)));
                } else if (type.startsWith("multipart/form-data")) {
                    multipart(body, type.substring(type.indexOf("boundary=") + 9), params, files);
                }
                Object answer;
                synchronized (this) {
                    answer = path.endsWith("/index.php") ? act(params.getOrDefault("act", ""), params)
                            : path.endsWith("/appupload.php") ? upload(params, files)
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
        case "login":
            return login(p);
        case "register":
            return register(p);
        case "company_setting":
            JSONObject setting = find("company_setting", "item_key", p.get("item_key"));
            return setting == null ? status("0", "没有该设置") : setting;
        case "area":
            return "2".equals(p.get("type")) ? areaTree() : "1".equals(p.get("type")) ? regions() : new ArrayList<>();
        case "publish":
            return publish(p);
        case "ad_buy":
            return adBuy(p);
        case "list":
            return list(p);
        case "show":
            return show(p);
        case "list_store":
            return stores(p);
        case "show_store":
            return store(p);
        case "ad_app":
            return ads(p.get("itemid"));
        case "column":
            return "4".equals(p.get("ctype")) ? table("menus")
                    : where(where(table("columns"), "mid", p.get("mid")), "parentid", "0");
        case "my_type":
            return types(p);
        case "setting":
            return where(where(table("settings"), "item", p.get("item")), "item_key", p.get("item_key"));
        case "favorite":
            return favorite(p);
        case "clike":
            return like(p);
        default:
            return status("0", "unknown act " + act);
        }
    }

    // ---- ads, menus and categories ----

    /** act=ad_app: the ads of one position that run now (no dates: always), in the table's order. */
    private List<JSONObject> ads(String pid) {
        long now = System.currentTimeMillis() / 1000;
        List<JSONObject> running = new ArrayList<>();
        for (JSONObject ad : where(table("ads"), "pid", pid)) {
            if (number(ad.getString("fromtime"), 0) <= now && now <= number(ad.getString("totime"), Integer.MAX_VALUE)) {
                running.add(ad);
            }
        }
        return running;
    }

    /**
     * act=my_type&mname=mall: the shop's goods types. ctype=1 the top ones (pagenum of them when
     * given); ctype=3 the top ones with their children in child; ctype=4 the children of parentid,
     * each with its own children.
     */
    private List<JSONObject> types(Map<String, String> p) {
        String ctype = p.get("ctype");
        List<JSONObject> rows = where(table("types"), "parentid", "4".equals(ctype) ? p.get("parentid") : "0");
        if ("1".equals(ctype)) {
            return p.containsKey("pagenum") ? page(rows, p) : rows;
        }
        List<JSONObject> tree = new ArrayList<>();
        for (JSONObject row : rows) {
            JSONObject type = (JSONObject) row.clone();
            type.put("child", where(table("types"), "parentid", row.getString("typeid")));
            tree.add(type);
        }
        return tree;
    }

    // ---- home pages: store likes ----

    /** act=clike&mid=4&itemid=USERID: one more like for the store of that member. */
    private Object like(Map<String, String> p) {
        JSONObject store = "4".equals(p.get("mid")) ? find("stores", "userid", p.get("itemid")) : null;
        if (store == null) {
            return status("0", "店铺不存在");
        }
        store.put("agree", String.valueOf(number(store.getString("agree"), 0) + 1));
        return status("1", "点赞成功");
    }

    // ---- members, publishing, ad slots ----

    /** Members that a test has marked as able to pay; everyone else's ad_buy type=3 comes back unpaid. */
    private final Set<String> payers = new HashSet<>();

    /** Marks the member with this mobile as able to pay (billing stand-in: only a test calls this). */
    public synchronized void allowPayment(String mobile) {
        payers.add(find("members", "mobile", mobile).getString("userid"));
    }

    /** Empties a table, so that the lists read from it come back empty (only a test calls this). */
    public synchronized void clear(String table) {
        table(table).clear();
    }

    /** A copy of a table's rows as they stand now, with what the app has added, for a test to look at. */
    public synchronized List<JSONObject> rows(String table) {
        return new ArrayList<>(table(table));
    }

    private Object login(Map<String, String> p) {
        JSONObject member = find("members", "mobile", p.get("mobile"));
        if (member == null || !member.getString("password").equals(p.get("password"))) {
            return status("0", "手机号或密码错误");
        }
        JSONObject answer = status("1", "登录成功");
        answer.put("authid", member.getString("authid"));
        return answer;
    }

    /** The verification code last sent to each mobile by register sendscode=1 (SMS stand-in). */
    private final Map<String, String> sentCodes = new HashMap<>();

    /** The text message the phone would get: the code last sent to this mobile (only a test calls this). */
    public synchronized String sentCode(String mobile) {
        return sentCodes.get(mobile);
    }

    /** register: sendscode=1 sends a new code to the mobile; else registers it if code is that code. */
    private Object register(Map<String, String> p) {
        String mobile = p.getOrDefault("mobile", "");
        String password = p.getOrDefault("member[password]", "");
        if (!mobile.matches("1\\d{10}")) {
            return status("0", "请输入正确的手机号");
        } else if (find("members", "mobile", mobile) != null) {
            return status("0", "该手机号已注册");
        } else if ("1".equals(p.get("sendscode"))) {
            sentCodes.put(mobile, String.format("%06d", ThreadLocalRandom.current().nextInt(1_000_000)));
            return status("1", "验证码已发送");
        } else if (sentCodes.get(mobile) == null || !sentCodes.get(mobile).equals(p.get("code"))) {
            return status("0", "验证码错误");
        } else if (password.length() < 6 || !password.equals(p.get("member[cpassword]"))) {
            return status("0", password.length() < 6 ? "密码至少6位" : "两次输入的密码不一致");
        } else if (p.getOrDefault("member[company]", "").isEmpty() || find("areas", "areaid", p.get("member[areaid]")) == null) {
            return status("0", "请填写公司名称和所在地区");
        }
        JSONObject member = new JSONObject();
        member.put("userid", nextId("members", "userid"));
        member.put("mobile", mobile);
        member.put("password", password);
        member.put("authid", UUID.randomUUID().toString().replace("-", ""));
        for (String field : new String[] {"company", "truename", "type", "areaid", "address", "business", "regyear",
                "telephone", "email", "content"}) {
            member.put(field, p.getOrDefault("member[" + field + "]", ""));
        }
        // Only the last member[mode][] value sent survives, because params keeps one value per
        // key; PHP would gather every value under that name into an array.
        member.put("mode", p.getOrDefault("member[mode][]", ""));
        table("members").add(member);
        return status("1", "注册成功");
    }

    /** Provinces (parentid "0"), each with its cities under childs. */
    private List<JSONObject> areaTree() {
        List<JSONObject> provinces = new ArrayList<>();
        for (JSONObject row : where(table("areas"), "parentid", "0")) {
            List<JSONObject> childs = new ArrayList<>();
            for (JSONObject city : where(table("areas"), "parentid", row.getString("areaid"))) {
                childs.add(area(city));
            }
            JSONObject province = area(row);
            province.put("childs", childs);
            provinces.add(province);
        }
        return provinces;
    }

    private static JSONObject area(JSONObject row) {
        JSONObject area = new JSONObject();
        area.put("areaid", row.getString("areaid"));
        area.put("areaname", row.getString("areaname"));
        return area;
    }

    /** A sell offer (mid 5) or buy request (mid 6): itemid -1 adds one, another itemid edits the member's own. */
    private Object publish(Map<String, String> p) {
        JSONObject member = member(p);
        String mid = p.getOrDefault("mid", "");
        String title = p.getOrDefault("post[title]", "");
        String content = p.getOrDefault("post[content]", "");
        if (member == null) {
            return status("0", "请先登录");
        } else if (!mid.equals("5") && !mid.equals("6")) {
            return status("0", "不能发布到该模块");
        } else if (title.isEmpty() || content.isEmpty()) {
            return status("0", "请填写标题和内容");
        }
        JSONObject item;
        if ("-1".equals(p.get("itemid"))) {
            item = new JSONObject();
            item.put("itemid", nextId("module" + mid, "itemid"));
            item.put("mid", mid);
            item.put("thumb", "");
            item.put("addtime", String.valueOf(System.currentTimeMillis() / 1000));
            item.put("hits", "0");
            item.put("userid", member.getString("userid"));
            table("module" + mid).add(item);
        } else {
            item = find("module" + mid, "itemid", p.get("itemid"));
            if (item == null || !member.getString("userid").equals(item.getString("userid"))) {
                return status("0", "信息不存在");
            }
        }
        item.put("title", title);
        item.put("content", content);
        item.put("introduce", content.length() > 60 ? content.substring(0, 60) : content);
        return status("1", "发布成功");
    }

    /** type=1 the ad slots, type=5 the months one may buy, type=3 a purchase. */
    private Object adBuy(Map<String, String> p) {
        String type = p.getOrDefault("type", "");
        if (type.equals("1")) {
            return table("ad_places");
        } else if (type.equals("5")) {
            List<Integer> months = new ArrayList<>();
            for (JSONObject row : table("ad_months")) {
                months.add(row.getInteger("month"));
            }
            return months;
        } else if (!type.equals("3")) {
            return status("0", "unknown type " + type);
        }
        JSONObject member = member(p);
        JSONObject place = find("ad_places", "pid", p.get("post[pid]"));
        String month = p.getOrDefault("month", "");
        String from = p.getOrDefault("post[fromtime]", "");
        if (member == null) {
            return status("0", "请先登录");
        } else if (place == null || find("ad_months", "month", month) == null || !from.matches("\\d+")) {
            return status("0", "广告位、时长或开始时间有误");
        } else if (p.getOrDefault("post[title]", "").isEmpty() || p.getOrDefault("post[image_src]", "").isEmpty()) {
            return status("0", "请填写主题并上传图片");
        } else if (!member.getString("password").equals(p.get("password"))) {
            return status("0", "支付密码错误");
        } else if (!payers.contains(member.getString("userid"))) {
            return status("0", "余额不足，支付未完成");
        }
        JSONObject ad = new JSONObject();
        ad.put("pid", place.getString("pid"));
        ad.put("typeid", place.getString("typeid"));
        ad.put("userid", member.getString("userid"));
        ad.put("title", p.get("post[title]"));
        ad.put("thumb", p.get("post[image_src]"));
        ad.put("image_url", p.getOrDefault("post[image_url]", ""));
        ad.put("note", p.getOrDefault("post[note]", ""));
        ad.put("amount", String.valueOf(place.getDouble("price") * number(month, 0)));
        ad.put("fromtime", from);
        ad.put("totime", String.valueOf(Instant.ofEpochSecond(Long.parseLong(from)).atZone(ZoneId.systemDefault())
                .plusMonths(number(month, 0)).toEpochSecond()));
        table("ads").add(ad);
        return status("1", "购买成功");
    }

    /** appupload.php: the member's picture in the part FILES; its address comes back as thumb. */
    private Object upload(Map<String, String> p, Map<String, byte[]> files) {
        JSONObject member = member(p);
        byte[] file = files.get("FILES");
        if (member == null) {
            return status("0", "请先登录");
        } else if (file == null || file.length == 0) {
            return status("0", "请选择图片");
        }
        JSONObject answer = status("1", "上传成功");
        answer.put("thumb", IMG + "upload/" + member.getString("userid") + "_" + uploads.incrementAndGet() + ".png");
        return answer;
    }

    private final AtomicInteger uploads = new AtomicInteger();

    /** One more than the largest id in the table. */
    private String nextId(String table, String field) {
        int max = 0;
        for (JSONObject row : table(table)) {
            max = Math.max(max, number(row.getString(field), 0));
        }
        return String.valueOf(max + 1);
    }

    /**
     * act=list: the items of module mid (table module<mid>) that pass the module lists' filters, in
     * catid with its sub-categories, in the shop's goods type mycatid with its sub-types, and holding
     * the keyword kw; sorted and paged.
     */
    List<JSONObject> list(Map<String, String> p) {
        List<JSONObject> rows = moduleFilters(table("module" + p.get("mid")), p);
        rows = whereIn(rows, "catid", below("columns", "catid", p.get("catid")));
        rows = whereIn(rows, "typeid", below("types", "typeid", p.get("mycatid")));
        rows = keyword(rows, p.get("kw"));
        return favorites(page(order(rows, p.get("ordertype"), p.get("orderby"), "itemid"), p), p);
    }

    // ---- module lists: buy, brand, exhibition, investment and jobs (mid 6, 13, 8, 22, 9) ----

    /**
     * The filters of the module lists: areaid with the areas under it; the option ids typeid (buy,
     * brand) and type, gender, marriage, education (jobs); a job's years of work at most experience
     * (0: any) and its age range meeting minage..maxage; an exhibition running at some time between
     * fromtime and totime, in Unix seconds like the exhibitions' own times.
     */
    List<JSONObject> moduleFilters(List<JSONObject> rows, Map<String, String> p) {
        rows = whereIn(rows, "areaid", below("areas", "areaid", p.get("areaid")));
        for (String option : new String[] {"typeid", "type", "gender", "marriage", "education"}) {
            rows = where(rows, option, p.get(option));
        }
        Long years = bound(p.get("experience"));
        rows = meeting(rows, "experience", "experience", null, years == null || years == 0 ? null : years);
        rows = meeting(rows, "minage", "maxage", bound(p.get("minage")), bound(p.get("maxage")));
        return meeting(rows, "fromtime", "totime", bound(p.get("fromtime")), bound(p.get("totime")));
    }

    /** The rows whose span low..high (two fields) meets from..to; a missing bound is open. */
    static List<JSONObject> meeting(List<JSONObject> rows, String low, String high, Long from, Long to) {
        List<JSONObject> kept = new ArrayList<>();
        for (JSONObject row : rows) {
            Long start = bound(row.getString(low));
            Long end = bound(row.getString(high));
            if ((from == null || end == null || end >= from) && (to == null || start == null || start <= to)) {
                kept.add(row);
            }
        }
        return kept;
    }

    /** A whole number given as text, or null when there is none. */
    static Long bound(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** act=area&type=1: "全部" (no area: areaid ""), then the provinces. */
    private List<JSONObject> regions() {
        JSONObject all = new JSONObject();
        all.put("areaid", "");
        all.put("areaname", "全部");
        List<JSONObject> regions = new ArrayList<>();
        regions.add(all);
        for (JSONObject row : where(table("areas"), "parentid", "0")) {
            regions.add(area(row));
        }
        return regions;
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

    /**
     * act=show_store: the store of member userid; with type=6 that member's own pages (company
     * profile, about us...), only those marked for display when is_show=1.
     */
    Object store(Map<String, String> p) {
        if ("6".equals(p.get("type"))) {
            return where(where(table("pages"), "userid", p.get("userid")), "is_show", p.get("is_show"));
        }
        JSONObject row = find("stores", "userid", p.get("userid"));
        return row == null ? status("0", "店铺不存在") : row;
    }

    // ---- mall: members' favourite goods (table favorites) ----

    /**
     * act=favorite: adds the item itemid of module mid to the favourites of the member that appauth
     * names, or with del=1 takes it out again.
     */
    private Object favorite(Map<String, String> p) {
        JSONObject member = member(p);
        String mid = p.getOrDefault("mid", "");
        String itemid = p.getOrDefault("itemid", "");
        if (member == null) {
            return status("0", "请先登录");
        } else if (find("module" + mid, "itemid", itemid) == null) {
            return status("0", "信息不存在");
        }
        JSONObject saved = saved(member, mid, itemid);
        if ("1".equals(p.get("del"))) {
            if (saved == null) {
                return status("0", "没有收藏该信息");
            }
            table("favorites").remove(saved);
            return status("4", "取消成功");
        } else if (saved != null) {
            return status("0", "已经收藏过了");
        }
        JSONObject row = new JSONObject();
        row.put("userid", member.getString("userid"));
        row.put("mid", mid);
        row.put("itemid", itemid);
        table("favorites").add(row);
        return status("1", "收藏成功");
    }

    /** The member's favourite of item itemid in module mid, or null. */
    private JSONObject saved(JSONObject member, String mid, String itemid) {
        for (JSONObject row : where(table("favorites"), "userid", member.getString("userid"))) {
            if (mid.equals(row.getString("mid")) && itemid.equals(row.getString("itemid"))) {
                return row;
            }
        }
        return null;
    }

    /** Goods (mid 16) come with favorite 1 where the member that appauth names has saved them, else 0. */
    private List<JSONObject> favorites(List<JSONObject> rows, Map<String, String> p) {
        if (!"16".equals(p.get("mid"))) {
            return rows;
        }
        JSONObject member = member(p);
        List<JSONObject> goods = new ArrayList<>();
        for (JSONObject row : rows) {
            JSONObject one = (JSONObject) row.clone();
            one.put("favorite", member != null && saved(member, "16", row.getString("itemid")) != null ? "1" : "0");
            goods.add(one);
        }
        return goods;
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

    /** The text parts of a multipart/form-data body go to params, the file parts to files. */
    static void multipart(byte[] body, String boundary, Map<String, String> params, Map<String, byte[]> files) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (end < 0 || !name.find() || name.start() > end) {
                continue;
            }
            byte[] value = part.substring(end + 4, Math.max(end + 4, part.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
            if (part.substring(0, end).contains("filename=")) {
                files.put(name.group(1), value);
            } else {
                params.put(name.group(1), new String(value, StandardCharsets.UTF_8));
            }
        }
    }

    /** Form fields, read as PHP reads them: a stray ']' after a closing bracket ("a[b]]") counts for nothing. */
    static Map<String, String> params(String encoded) {
        Map<String, String> params = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return params;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            // Names stay as sent, brackets included, so member[password] is one flat key, whereas
            // PHP builds nested arrays from brackets and turns dots and spaces in a name into
            // underscores.
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8)
                    .replaceAll("](?=])", "");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return params;
    }
}
