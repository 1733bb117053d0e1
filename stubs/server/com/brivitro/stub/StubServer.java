/*
 * Stand-in for the attendance back office, which cannot be had: one small JVM program written from
 * the app's own calls. It serves the attendance API (under /attendance/ and /attendance-new/), the
 * log file store (/dfs/), the version update API (/zto/api/v1/) with its downloads, and the photos
 * of the users; it embeds an MQTT broker (moquette) and sends the back office's MQTT commands.
 * Everything it answers comes from what was put into it through /admin/... or sent by the app.
 * Start: java com.brivitro.stub.StubServer [httpPort] [mqttPort]
 */
package com.brivitro.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class StubServer {
    static final String SIGN_KEY = "YOUR_SIGN_KEY";
    static final String DEVICE_KEY = "YOUR_16_BYTE_KEY";
    static final String PHOTO_KEY = "YOUR_AES_KEY";
    static final String MQTT_PASSWORD = "YOUR_MQTT_PASSWORD";
    static final Map<String, String> DFS_SECRETS = Map.of("YOUR_FAT_APP_ID", "YOUR_FAT_SECRET", "YOUR_PRO_APP_ID", "YOUR_PRO_SECRET");

    // what a back office would hold, put in through /admin
    final Map<String, JSONObject> devices = new ConcurrentHashMap<>();
    final List<JSONObject> users = new CopyOnWriteArrayList<>();
    final List<JSONObject> schedules = new CopyOnWriteArrayList<>();
    final List<JSONObject> suppliers = new CopyOnWriteArrayList<>();
    final List<JSONObject> waves = new CopyOnWriteArrayList<>();
    final List<JSONObject> releases = new CopyOnWriteArrayList<>();
    final Map<String, byte[]> photos = new ConcurrentHashMap<>();
    final Map<String, byte[]> releaseFiles = new ConcurrentHashMap<>();
    // what the app sent
    final Map<String, JSONObject> attendance = new ConcurrentHashMap<>();
    final Map<String, JSONObject> commands = new ConcurrentHashMap<>();
    final Map<String, byte[]> dfsFiles = new ConcurrentHashMap<>();
    final List<JSONObject> logIds = new CopyOnWriteArrayList<>();
    final Map<String, String> reportedVersions = new ConcurrentHashMap<>();
    final Map<String, Integer> hits = new ConcurrentHashMap<>();

    private final HttpServer http;
    private final Server broker = new Server();

    public StubServer(int httpPort, int mqttPort) throws IOException {
        Properties properties = new Properties();
        properties.setProperty("host", "127.0.0.1");
        properties.setProperty("port", String.valueOf(mqttPort));
        properties.setProperty("websocket_port", "disabled");
        properties.setProperty("allow_anonymous", "false");
        properties.setProperty("persistence_enabled", "false");
        properties.setProperty("telemetry_enabled", "false");
        properties.setProperty("use_bugsnag", "false");
        properties.setProperty("use_metrics", "false");
        // a device logs in with its serial number (registered here) and the app's MQTT password
        broker.startServer(new MemoryConfig(properties), null, null,
                (clientId, username, password) -> username != null && devices.containsKey(username)
                        && password != null && MQTT_PASSWORD.equals(new String(password, StandardCharsets.UTF_8)), null);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
    }

    public void stop() {
        http.stop(0);
        broker.stopServer();
    }

    public static void main(String[] args) throws IOException {
        int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        int mqttPort = args.length > 1 ? Integer.parseInt(args[1]) : 1883;
        new StubServer(httpPort, mqttPort);
        System.out.println("stand-in server on http://127.0.0.1:" + httpPort + ", MQTT on 127.0.0.1:" + mqttPort);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] body = readAll(exchange.getRequestBody());
            hits.merge(path, 1, Integer::sum);
            if (path.startsWith("/attendance/") || path.startsWith("/attendance-new/")) {
                // The method is what follows the second slash: "/attendance-new/getSchedule" gives
                // "getSchedule".
                String method = path.substring(path.indexOf('/', 1) + 1);
                String text = new String(body, StandardCharsets.UTF_8);
                String timestamp = exchange.getRequestHeaders().getFirst("x-timestamp");
                // The signature is the Base64 MD5 of x-timestamp, the body and SIGN_KEY. A missing
                // timestamp header is joined in as the text "null".
                if (!sign(timestamp + text).equals(exchange.getRequestHeaders().getFirst("x-sign"))) {
                    json(exchange, fail("签名错误"));
                    return;
                }
                json(exchange, attendanceApi(method, JSON.parseObject(text), exchange));
            } else if (path.equals("/dfs/uploadFile/")) {
                json(exchange, dfsUpload(exchange, body));
            } else if (path.startsWith("/dfs/files/")) {
                bytes(exchange, dfsFiles.get(path.substring("/dfs/files/".length())));
            } else if (path.startsWith("/photos/")) {
                bytes(exchange, photos.get(path.substring("/photos/".length())));
            } else if (path.startsWith("/releases/")) {
                bytes(exchange, releaseFiles.get(path.substring("/releases/".length())));
            } else if (path.startsWith("/zto/api/v1/")) {
                String text = new String(body, StandardCharsets.UTF_8);
                // Here the signature covers the body alone, with no timestamp.
                if (!sign(text).equals(exchange.getRequestHeaders().getFirst("x-sign"))) {
                    json(exchange, fail("签名错误"));
                    return;
                }
                json(exchange, versionApi(path.substring("/zto/api/v1/".length()), JSON.parseObject(text), exchange));
            } else if (path.startsWith("/admin/")) {
                json(exchange, admin(path.substring("/admin/".length()), new String(body, StandardCharsets.UTF_8)));
            } else {
                bytes(exchange, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            json(exchange, fail(String.valueOf(e)));
        }
    }

    // ---------------------------------------------------------------- attendance API

    private JSONObject attendanceApi(String method, JSONObject body, HttpExchange exchange) throws Exception {
        String base = base(exchange);
        switch (method) {
            case "queryDeviceInfoById": {
                JSONObject device = devices.get(body.getString("attendanceDevice"));
                if (device == null) {
                    return fail("设备未注册");
                }
                JSONObject result = new JSONObject();
                for (String key : Arrays.asList("centerId", "centerName", "centerCode", "areaId", "areaName", "devicePeaks")) {
                    result.put(key, device.get(key));
                }
                result.put("password", aesEncrypt(device.getString("password"), DEVICE_KEY));
                result.put("serverTime", System.currentTimeMillis());
                return ok(result);
            }
            case "getFeatureData": {
                List<String> statuses = new ArrayList<>();
                for (Object status : body.getJSONArray("featureStatusList")) {
                    statuses.add(String.valueOf(status));
                }
                long start = body.getLongValue("startAcquisitionTime");
                List<JSONObject> found = new ArrayList<>();
                for (JSONObject user : users) {
                    if (sameCenter(user, body) && statuses.contains(user.getString("featureStatus"))
                            && user.getLongValue("gmtModified") >= start) {
                        found.add(userForApp(user, base));
                    }
                }
                // Oldest change first. The startAcquisitionTime bound is inclusive.
                found.sort(Comparator.comparingLong(u -> u.getLongValue("gmtModified")));
                return ok(page(found, body));
            }
            case "getSchedule": {
                List<JSONObject> found = new ArrayList<>();
                for (JSONObject schedule : schedules) {
                    if (sameCenter(schedule, body)) {
                        found.add(schedule);
                    }
                }
                return ok(page(found, body));
            }
            case "uploadAttendance": {
                JSONArray rejected = new JSONArray();
                for (Object item : body.getJSONArray("datas")) {
                    JSONObject record = (JSONObject) JSON.toJSON(item);
                    // A record counts only if it names an employee, a card hash or a non-empty
                    // temporary id. Records without one, or without attendanceTime, are rejected
                    // by id. Null key parts join as "null".
                    boolean person = record.get("employeeId") != null || record.get("cardNoMd5") != null
                            || !isEmpty(record.getString("temporaryId"));
                    if (record.get("attendanceTime") == null || !person) {
                        rejected.add(record.getString("id"));
                    } else {
                        // Instant uploads all carry id 0, so the time and the person keep each record apart.
                        attendance.put(String.join(":", record.getString("attendanceDevice"), record.getString("id"),
                                record.getString("attendanceTime"), record.getString("employeeId"),
                                record.getString("cardNoMd5"), record.getString("temporaryId")), record);
                    }
                }
                return ok(rejected);
            }
            case "searchFeature": {
                // Only a byte-identical photo matches, since stored and sent bytes are compared by
                // SHA-256.
                String hash = sha256(Base64.getMimeDecoder().decode(body.getString("photoBase64Str")));
                for (JSONObject user : users) {
                    byte[] photo = photos.get(photoKey(user));
                    if (sameCenter(user, body) && photo != null && sha256(photo).equals(hash)) {
                        return ok(userForApp(user, base));
                    }
                }
                return fail("未找到人员");
            }
            case "waveLogin": {
                String code = aesDecrypt(body.getString("centerPasswordOrCompanyCode"), DEVICE_KEY);
                String centerId = body.getString("centerId");
                JSONObject center = null;
                // If several devices share the centerId, the last one found wins.
                for (JSONObject device : devices.values()) {
                    if (centerId.equals(device.getString("centerId"))) {
                        center = device;
                    }
                }
                if (center == null) {
                    return fail("网点不存在");
                }
                JSONArray companies = new JSONArray();
                for (JSONObject supplier : suppliers) {
                    // The center password unlocks every supplier of the center, while a supplier
                    // code unlocks only that supplier.
                    if (centerId.equals(supplier.getString("centerId"))
                            && (code.equals(center.getString("password")) || code.equals(supplier.getString("code")))) {
                        companies.add(new JSONObject().fluentPut("outsourceId", supplier.getIntValue("outsourceId"))
                                .fluentPut("outsourceName", supplier.getString("outsourceName")));
                    }
                }
                if (companies.isEmpty()) {
                    return fail("网点密码或合作商编码错误");
                }
                return ok(new JSONObject().fluentPut("centerId", center.getIntValue("centerId"))
                        .fluentPut("centerName", center.getString("centerName")).fluentPut("companyBaseInfoList", companies));
            }
            case "selectWaveTime": {
                String day = body.getString("dateStr").substring(0, 10);
                JSONArray result = new JSONArray();
                for (JSONObject wave : waves) {
                    if (sameCenter(wave, body) && wave.getIntValue("outsourceId") == body.getIntValue("outsourceId")
                            && day.equals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(wave.getLongValue("waveStartTime")))) {
                        JSONObject item = new JSONObject();
                        for (String key : Arrays.asList("useTypeString", "temporaryId", "useType", "waveStartTime", "waveEndTime")) {
                            item.put(key, wave.get(key));
                        }
                        result.add(item);
                    }
                }
                return ok(result);
            }
            case "queryWaveStatus": {
                for (JSONObject wave : waves) {
                    if (wave.getLongValue("temporaryId") == body.getLongValue("waveId") && sameCenter(wave, body)) {
                        long count = attendance.values().stream()
                                .filter(r -> String.valueOf(wave.getLongValue("temporaryId")).equals(r.getString("temporaryId"))).count();
                        // Counts stored records carrying this wave's temporaryId. A wave without
                        // capacity reads 0 and is always full.
                        boolean open = count < wave.getIntValue("capacity");
                        return ok(new JSONObject().fluentPut("status", open).fluentPut("msg", open ? "可以登记" : "波次人数已满"));
                    }
                }
                return ok(new JSONObject().fluentPut("status", false).fluentPut("msg", "波次不存在"));
            }
            case "localLogIDUpload": {
                String url = body.getString("content");
                int index = url == null ? -1 : url.indexOf("/dfs/files/");
                if (index < 0 || !dfsFiles.containsKey(url.substring(index + "/dfs/files/".length()))) {
                    return fail("日志文件不存在");
                }
                logIds.add(body);
                return ok(null);
            }
            case "featureCallBack":
                return callback(body, "messageId", body.getString("mqttMessageId"), exchange);
            case "cleanCacheCallback":
            case "getQueryUserInfoCallback":
            case "getAppVersionCallback":
            case "getScheduleCallback":
            case "updateScheduleCallback":
            case "reSubmitCallback":
                return callback(body, "commandId", body.getString("commandId"), exchange);
            default:
                return fail("未知接口 " + method);
        }
    }

    private JSONObject callback(JSONObject body, String idKey, String id, HttpExchange exchange) {
        for (JSONObject command : commands.values()) {
            if (id != null && id.equals(command.getString(idKey))) {
                command.put("state", "done");
                command.put("reply", body);
                command.put("appVersion", exchange.getRequestHeaders().getFirst("X-INTELLIGENCE-VERSION"));
                return ok(null);
            }
        }
        return fail("指令不存在");
    }

    private JSONObject userForApp(JSONObject user, String base) throws Exception {
        JSONObject result = new JSONObject(new HashMap<>(user));
        result.remove("photo");
        if (photos.containsKey(photoKey(user))) {
            result.put("photoFileUrl", aesEncrypt(base + "/photos/" + photoKey(user), PHOTO_KEY));
        }
        return result;
    }

    private static String photoKey(JSONObject user) {
        return user.containsKey("employeeId") ? user.getString("employeeId") : "card" + user.getString("cardNoMd5");
    }

    private static boolean sameCenter(JSONObject item, JSONObject body) {
        return String.valueOf(item.get("centerId")).equals(String.valueOf(body.get("centerId")));
    }

    /**
     * Example: 25 items, pageSize 10, pageNum 3 gives from 20, a list of 5, pages 3 and
     * hasNextPage false. A page past the end yields an empty list, and a missing size becomes 1.
     */
    private static JSONObject page(List<JSONObject> items, JSONObject body) {
        int pageNum = Math.max(1, body.getIntValue("pageNum"));
        int pageSize = Math.max(1, body.getIntValue("pageSize"));
        int from = Math.min(items.size(), (pageNum - 1) * pageSize);
        List<JSONObject> list = items.subList(from, Math.min(items.size(), from + pageSize));
        int pages = (items.size() + pageSize - 1) / pageSize;
        return new JSONObject().fluentPut("pageNum", pageNum).fluentPut("pageSize", pageSize).fluentPut("size", list.size())
                .fluentPut("pages", pages).fluentPut("hasNextPage", pageNum < pages).fluentPut("total", items.size())
                .fluentPut("list", new ArrayList<>(list));
    }

    // ---------------------------------------------------------------- file store

    private JSONObject dfsUpload(HttpExchange exchange, byte[] body) throws Exception {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        // The boundary is cut from Content-Type. Without that header this throws, and handle
        // reports the error.
        Map<String, byte[]> parts = multipart(body, type.substring(type.indexOf("boundary=") + "boundary=".length()));
        String appid = text(parts.get("appid"));
        String secret = DFS_SECRETS.get(appid);
        String nonce = text(parts.get("nonce"));
        String[] signed = {nonce, text(parts.get("timestamp")), secret};
        // SHA-1 hex over nonce, timestamp and secret, sorted and joined with nulls first. An
        // unknown appid fails.
        Arrays.sort(signed, Comparator.nullsFirst(Comparator.naturalOrder()));
        if (secret == null || !hex(MessageDigest.getInstance("SHA-1").digest(String.join("", signed).getBytes(StandardCharsets.UTF_8)))
                .equals(text(parts.get("signature")))) {
            return fail("签名错误");
        }
        String group = text(parts.get("group"));
        String fileName = text(parts.get("filename")) + "." + text(parts.get("ext"));
        dfsFiles.put(group + "/" + fileName, parts.get("uploadfile"));
        return ok(new JSONObject().fluentPut("url", base(exchange) + "/dfs/files/" + group + "/" + fileName)
                .fluentPut("fileName", fileName).fluentPut("group", group));
    }

    /**
     * Each part skips the delimiter and its CRLF, reads headers up to the blank line, and ends two
     * bytes (the CRLF) before the next delimiter. The closing "--boundary--" has no header end
     * after it, so the loop stops there.
     */
    private static Map<String, byte[]> multipart(byte[] body, String boundary) {
        Map<String, byte[]> parts = new HashMap<>();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headerStart = start + delimiter.length + 2;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            int next = indexOf(body, delimiter, headerStart);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
            int nameAt = headers.indexOf("name=\"") + "name=\"".length();
            String name = headers.substring(nameAt, headers.indexOf('"', nameAt));
            parts.put(name, Arrays.copyOfRange(body, headerEnd + 4, next - 2));
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- version update

    private JSONObject versionApi(String method, JSONObject body, HttpExchange exchange) throws Exception {
        if (method.equals("uploadUpgrade")) {
            reportedVersions.put(body.getString("deviceSn"), body.getString("editionNum"));
            return new JSONObject().fluentPut("status", true);
        }
        JSONObject newest = null;
        for (JSONObject release : releases) {
            JSONArray sns = release.getJSONArray("sns");
            if (body.getString("appKey").equals(release.getString("appKey"))
                    && (sns == null || sns.contains(body.getString("deviceSn")))
                    && (newest == null || release.getIntValue("editionMark") > newest.getIntValue("editionMark"))) {
                newest = release;
            }
        }
        // An upgrade is offered only when the newest matching editionMark is strictly greater than
        // the device's. A release with "sns" applies only to the listed serials.
        if (newest == null || newest.getIntValue("editionMark") <= body.getIntValue("editionMark")) {
            return new JSONObject().fluentPut("status", true).fluentPut("result", new JSONObject().fluentPut("upgrade", false));
        }
        String file = newest.getString("file");
        JSONObject result = new JSONObject().fluentPut("upgrade", true)
                .fluentPut("downloadAddress", base(exchange) + "/releases/" + file)
                .fluentPut("updateExplain", newest.getString("updateExplain")).fluentPut("force", newest.getBooleanValue("force"))
                .fluentPut("editionNum", newest.getString("editionNum")).fluentPut("editionMark", newest.getIntValue("editionMark"))
                .fluentPut("hashcode", hex(MessageDigest.getInstance("MD5").digest(releaseFiles.get(file))));
        return new JSONObject().fluentPut("status", true).fluentPut("result", result);
    }

    // ---------------------------------------------------------------- back office input

    /**
     * The back office's input: device, user, schedule, supplier, wave, release or command, one JSON
     * object or an array of them; "seed" takes several kinds at once, "reset" forgets everything, and
     * "state" returns what the app has sent.
     */
    public Object admin(String what, String text) throws Exception {
        if (what.equals("state")) {
            return state();
        }
        if (what.equals("reset")) {
            // This clears the hit counters too.
            for (Map<?, ?> map : Arrays.asList(devices, photos, releaseFiles, attendance, commands, dfsFiles, reportedVersions, hits)) {
                map.clear();
            }
            for (List<?> list : Arrays.asList(users, schedules, suppliers, waves, releases, logIds)) {
                list.clear();
            }
            return ok(null);
        }
        if (what.equals("seed")) {
            // {"device": [...], "user": [...], ...}: each kind in turn
            JSONObject seed = JSON.parseObject(text);
            for (String kind : Arrays.asList("device", "user", "schedule", "supplier", "wave", "release")) {
                if (seed.containsKey(kind)) {
                    admin(kind, seed.getString(kind));
                }
            }
            return ok(null);
        }
        Object parsed = JSON.parse(text);
        JSONArray items = parsed instanceof JSONArray ? (JSONArray) parsed : new JSONArray(List.of(parsed));
        JSONArray results = new JSONArray();
        for (Object item : items) {
            results.add(adminItem(what, (JSONObject) item));
        }
        return ok(results);
    }

    private Object adminItem(String what, JSONObject item) throws Exception {
        switch (what) {
            case "device":
                devices.put(item.getString("sn"), item);
                return item.getString("sn");
            case "user":
                item.putIfAbsent("gmtModified", System.currentTimeMillis());
                item.putIfAbsent("featureStatus", "1");
                if (item.containsKey("photo")) {
                    photos.put(photoKey(item), Base64.getDecoder().decode((String) item.remove("photo")));
                }
                // Users are keyed by photoKey, so adding the same employee or card again replaces
                // the earlier entry.
                users.removeIf(u -> photoKey(u).equals(photoKey(item)));
                users.add(item);
                return photoKey(item);
            case "schedule":
                schedules.add(item);
                return schedules.size();
            case "supplier":
                suppliers.add(item);
                return item.getString("outsourceId");
            case "wave":
                waves.add(item);
                return item.getString("temporaryId");
            case "release": {
                byte[] apk = Base64.getDecoder().decode((String) item.remove("apk"));
                // The apk is stored under its editionMark, so a later release with the same mark
                // replaces the stored file.
                String file = item.getString("editionMark") + ".apk";
                item.put("file", file);
                releaseFiles.put(file, apk);
                releases.add(item);
                return file;
            }
            case "command":
                return sendCommand(item.getString("sn"), item.getString("commandType"), item.getJSONObject("params"));
            default:
                throw new IllegalArgumentException("unknown admin item " + what);
        }
    }

    /**
     * Publishes a command to the device's topic, as the back office does, and records it as sent
     * until the app's HTTP callback arrives.
     */
    public JSONObject sendCommand(String sn, String commandType, JSONObject params) {
        JSONObject msg = new JSONObject();
        if (params != null) {
            msg.putAll(params);
        }
        // params.user names a photoKey. The matching user's gmtModified is bumped and its fields
        // are merged into the message.
        if ("UPDATE_USER_INFO".equals(commandType)) {
            for (JSONObject user : users) {
                if (photoKey(user).equals(msg.getString("user"))) {
                    user.put("gmtModified", System.currentTimeMillis());
                    msg.putAll(user);
                }
            }
            msg.remove("user");
        }
        String commandId = UUID.randomUUID().toString();
        String messageId = UUID.randomUUID().toString();
        msg.put("commandType", commandType);
        msg.put("commandId", commandId);
        JSONObject message = new JSONObject().fluentPut("messageId", messageId).fluentPut("msg", msg);
        commands.put(commandId, new JSONObject().fluentPut("sn", sn).fluentPut("commandType", commandType)
                .fluentPut("commandId", commandId).fluentPut("messageId", messageId).fluentPut("state", "sent"));
        broker.internalPublish(MqttMessageBuilders.publish().topicName("iot/10086/" + sn + "/message/adviceDevice")
                .retained(false).qos(MqttQoS.AT_LEAST_ONCE)
                .payload(Unpooled.copiedBuffer(message.toJSONString().getBytes(StandardCharsets.UTF_8))).build(), "back-office");
        return new JSONObject().fluentPut("commandId", commandId).fluentPut("messageId", messageId);
    }

    public JSONObject state() {
        return new JSONObject().fluentPut("devices", devices).fluentPut("users", users).fluentPut("attendance", attendance)
                .fluentPut("commands", commands).fluentPut("files", dfsFiles.keySet()).fluentPut("logIds", logIds)
                .fluentPut("versions", reportedVersions).fluentPut("hits", hits)
                .fluentPut("mqttClients", broker.listConnectedClients().size());
    }

    // ---------------------------------------------------------------- helpers

    private static String base(HttpExchange exchange) {
        return "http://" + exchange.getRequestHeaders().getFirst("Host");
    }

    private static JSONObject ok(Object result) {
        return new JSONObject().fluentPut("status", true).fluentPut("message", "成功").fluentPut("statusCode", "200").fluentPut("result", result);
    }

    private static JSONObject fail(String message) {
        return new JSONObject().fluentPut("status", false).fluentPut("message", message).fluentPut("statusCode", "500");
    }

    static String sign(String data) throws Exception {
        return Base64.getEncoder().encodeToString(MessageDigest.getInstance("MD5").digest((data + SIGN_KEY).getBytes(StandardCharsets.UTF_8)));
    }

    private static SecretKeySpec key(String key) {
        // Keys shorter than 16 bytes are zero-padded to 16.
        return new SecretKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), Math.max(16, key.length())), "AES");
    }

    static String aesEncrypt(String plain, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key(key));
        return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
    }

    static String aesDecrypt(String cipherText, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key(key));
        return new String(cipher.doFinal(Base64.getDecoder().decode(cipherText)), StandardCharsets.UTF_8);
    }

    private static String sha256(byte[] data) throws Exception {
        return hex(MessageDigest.getInstance("SHA-256").digest(data));
    }

    private static String hex(byte[] data) {
        StringBuilder builder = new StringBuilder();
        for (byte b : data) {
            builder.append(String.format("%02x", b));
        }
        return builder.toString();
    }

    private static String text(byte[] data) {
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void json(HttpExchange exchange, Object value) throws IOException {
        // Repeated objects, such as the same JSONObject in two lists, are written out in full
        // instead of as fastjson "$ref" references.
        byte[] data = JSON.toJSONString(value, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }

    private static void bytes(HttpExchange exchange, byte[] data) throws IOException {
        if (data == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        // For HEAD, Content-Length is set by hand, because the -1 length sends no body.
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        if (head) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(data.length));
        }
        exchange.sendResponseHeaders(200, head ? -1 : data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (!head) {
                out.write(data);
            }
        }
    }
}
