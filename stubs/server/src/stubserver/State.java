// Stand-in server state: drivers, sessions, captchas, companies, deliveries and stored OSS objects, loaded from seed.json.
package stubserver;

import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubserver.Json.list;
import static stubserver.Json.map;
import static stubserver.Json.num;
import static stubserver.Json.obj;
import static stubserver.Json.str;

final class State {

    /** A refused request: HTTP status, error code and message. */
    static final class Fail extends RuntimeException {
        final int status;
        final String code;

        Fail(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    static final class Blob {
        final byte[] data;
        final String type;

        Blob(byte[] data, String type) {
            this.data = data;
            this.type = type;
        }
    }

    static final class Flow {
        final String kind;
        final Map<String, Object> place;
        final String predictionTime;
        String exactTime;

        Flow(String kind, Map<String, Object> place, String predictionTime) {
            this.kind = kind;
            this.place = place;
            this.predictionTime = predictionTime;
        }
    }

    /** A delivery item: flows in order, stage = index of the current flow (size when finished). */
    static final class Item {
        String id;
        int customerId;
        Map<String, Object> info;
        final List<Flow> flows = new ArrayList<>();
        int stage;
        /** Index of the furthest flow whose fence is reached; the earlier flows count as reached too. */
        int reached = -1;
        boolean rejected;
    }

    static final long SMS_INTERVAL = 60_000, SMS_WINDOW = 3_600_000, CAPTCHA_LIFE = 300_000;
    static final int SMS_PER_HOUR = 5;
    static final String[] RESULT_TYPES = {"pickAddress", "goodsName", "dischargeAddress"};
    static final String[] FENCE_KINDS = {"mentionedCabinet", "load", "unload"};
    static final List<String> REG_FIELDS = Arrays.asList("birthday", "driverLicenseNo", "driverLicenseUrl",
            "headImgUrl", "idCardExpDate", "idCardNo", "idCardPermanent", "idCardUrl", "licenseClass",
            "licenseIssueDate", "licenseValidDate", "licenseValidityPeriod", "name", "seatLicensingCity",
            "seatLicensingProvince");
    static final Map<String, String> STEP_NAMES = new HashMap<>();

    static {
        STEP_NAMES.put("order", "接单");
        STEP_NAMES.put("mentionedCabinet", "提柜");
        STEP_NAMES.put("load", "提货");
        STEP_NAMES.put("unload", "卸货");
        STEP_NAMES.put("finished", "签收");
    }

    private final SecureRandom random = new SecureRandom();
    final Map<String, Map<String, Object>> drivers = new LinkedHashMap<>();
    final Map<String, Integer> sessions = new HashMap<>();
    final Map<String, String> captchas = new HashMap<>();
    final Map<String, Long> captchaExpiry = new HashMap<>();
    final Map<String, List<Long>> smsLog = new HashMap<>();
    final Map<Integer, String> deviceTokens = new HashMap<>();
    final List<Map<String, Object>> companies = new ArrayList<>();
    final List<Item> items = new ArrayList<>();
    final Map<String, Map<String, Blob>> buckets = new LinkedHashMap<>();
    final Map<String, Object> release;
    final String portraitBucket, customerBucket;
    int nextId = 1;
    /** How far a test has moved this server's clock on (StubServer.advanceClock). */
    long clockSkew;

    State(Map<String, Object> seed) {
        long now = System.currentTimeMillis();
        for (Object o : list(seed.get("drivers"))) {
            Map<String, Object> driver = map(o);
            drivers.put(str(driver, "phone"), driver);
            nextId = Math.max(nextId, num(driver, "id", 0) + 1);
        }
        for (Object o : list(seed.get("companies"))) {
            companies.add(map(o));
        }
        for (Object bucket : list(seed.get("buckets"))) {
            buckets.put(bucket.toString(), new LinkedHashMap<>());
        }
        for (Object o : list(seed.get("objects"))) {
            Map<String, Object> object = map(o);
            byte[] data = object.containsKey("base64") ? Base64.getDecoder().decode(str(object, "base64"))
                    : str(object, "text").getBytes(java.nio.charset.StandardCharsets.UTF_8);
            putObject(str(object, "bucket"), str(object, "key"), data, str(object, "type"));
        }
        portraitBucket = str(seed, "portraitBucket");
        customerBucket = str(seed, "customerBucket");
        release = map(seed.get("release"));
        Map<String, Object> places = map(seed.get("places"));
        Map<String, Object> defaults = map(seed.get("deliveryDefaults"));
        for (Object o : list(seed.get("deliveries"))) {
            Map<String, Object> entry = map(o);
            Map<String, Object> info = new LinkedHashMap<>(defaults);
            info.putAll(entry);
            Map<String, Object> car = new LinkedHashMap<>(map(defaults.get("car")));
            car.putAll(map(entry.get("car")));
            info.put("car", car);
            List<Object> route = list(info.get("route"));
            boolean sea = route.size() == 3;
            info.putIfAbsent("transportType", sea ? 1 : 0);
            car.putIfAbsent("transportTypeName", sea ? "海运" : "陆运");
            Item item = new Item();
            item.id = str(info, "id");
            item.customerId = num(info, "driver", 0);
            item.info = info;
            List<String> kinds = new ArrayList<>();
            kinds.add("order");
            if (sea) {
                kinds.add("mentionedCabinet");
            }
            kinds.addAll(Arrays.asList("load", "unload", "finished"));
            long base = parseTime(resolveTime(str(info, "start"), now));
            for (int i = 0; i < kinds.size(); i++) {
                boolean hasPlace = i > 0 && i < kinds.size() - 1;
                Map<String, Object> place = hasPlace ? map(places.get(route.get(i - 1).toString())) : null;
                item.flows.add(new Flow(kinds.get(i), place, format(base + i * 3 * 3_600_000L)));
            }
            item.stage = num(info, "stage", item.flows.size());
            item.reached = Boolean.TRUE.equals(info.get("fence")) ? item.stage : -1;
            item.rejected = Boolean.TRUE.equals(info.get("rejected"));
            for (int i = 0; i < item.stage; i++) {
                item.flows.get(i).exactTime = format(base + i * 3 * 3_600_000L - 15 * 60_000L);
            }
            items.add(item);
        }
    }

    // ---- time -------------------------------------------------------------------------------

    static String format(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(millis));
    }

    static long parseTime(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse(text).getTime();
        } catch (ParseException | NullPointerException e) {
            throw new IllegalArgumentException("bad seed time " + text);
        }
    }

    /** "+5h", "-2d", "-30m" are offsets from now; anything else is an absolute time. */
    static String resolveTime(String text, long now) {
        Matcher m = Pattern.compile("([+-]\\d+)([mhd])").matcher(text == null ? "+0m" : text);
        if (!m.matches()) {
            return text;
        }
        long unit = m.group(2).equals("m") ? 60_000L : m.group(2).equals("h") ? 3_600_000L : 86_400_000L;
        return format(now + Long.parseLong(m.group(1)) * unit);
    }

    // ---- login ------------------------------------------------------------------------------

    static String phoneOf(Map<String, Object> form) {
        String phone = str(form, "phone");
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new Fail(400, "PHONE_INVALID", "手机号格式不正确");
        }
        return phone;
    }

    String sendSms(Map<String, Object> form) {
        String phone = phoneOf(form);
        long now = System.currentTimeMillis() + clockSkew;
        List<Long> log = smsLog.computeIfAbsent(phone, k -> new ArrayList<>());
        log.removeIf(t -> now - t > SMS_WINDOW);
        if (!log.isEmpty() && now - log.get(log.size() - 1) < SMS_INTERVAL) {
            throw new Fail(403, "SMS_TOO_FREQUENT", "验证码请求过于频繁，请 60 秒后再试");
        }
        if (log.size() >= SMS_PER_HOUR) {
            throw new Fail(403, "SMS_LIMIT_EXCEEDED", "已超出 1 小时内的验证码发送次数限制");
        }
        log.add(now);
        String code = String.format(Locale.US, "%04d", random.nextInt(10000));
        captchas.put(phone, code);
        captchaExpiry.put(phone, now + CAPTCHA_LIFE);
        return code;
    }

    /** Checks and consumes the captcha; an unknown phone becomes a new unregistered driver. */
    Map<String, Object> validCaptcha(Map<String, Object> form) {
        String phone = phoneOf(form);
        String code = captchas.get(phone);
        if (code == null || captchaExpiry.get(phone) < System.currentTimeMillis() + clockSkew) {
            throw new Fail(400, "CAPTCHA_EXPIRED", "验证码已失效，请重新获取");
        }
        if (!code.equals(str(form, "captcha"))) {
            throw new Fail(400, "CAPTCHA_INVALID", "验证码错误");
        }
        captchas.remove(phone);
        Map<String, Object> driver = drivers.get(phone);
        if (driver == null) {
            String now = format(System.currentTimeMillis());
            driver = obj("id", nextId++, "phone", phone, "sex", 0, "licenseStatus", 0, "status", 1,
                    "createBy", phone, "createTime", now, "updateBy", phone, "updateTime", now,
                    "idCardPermanent", false, "newCustomer", true, "unreadMessageCount", 0);
            drivers.put(phone, driver);
        }
        return driver;
    }

    String newSession(int customerId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, customerId);
        return token;
    }

    Map<String, Object> driver(int id) {
        for (Map<String, Object> driver : drivers.values()) {
            if (num(driver, "id", -1) == id) {
                return driver;
            }
        }
        throw new Fail(401, "UNAUTHORIZED", "账号不存在，请重新登录");
    }

    // ---- profile ----------------------------------------------------------------------------

    Map<String, Object> profile(int id, String base) {
        Map<String, Object> profile = new LinkedHashMap<>(driver(id));
        List<Object> views = new ArrayList<>();
        for (Map<String, Object> company : companies) {
            for (Object o : list(company.get("members"))) {
                Map<String, Object> member = map(o);
                if (num(member, "customerId", -1) == id) {
                    views.add(obj("customerId", id, "companyId", company.get("companyId"), "companyName", company.get("companyName"),
                            "customerDepartmentView", obj("departmentId", member.get("departmentId"),
                                    "departmentName", member.get("departmentName"))));
                }
            }
        }
        profile.put("driverCompanyNum", views.size());
        profile.put("customerCompanyViewList", views);
        String head = str(profile, "headImgUrl");
        if (head != null && !head.isEmpty() && !head.contains("://")) {
            profile.put("headImgUrl", base + "/" + portraitBucket + "/" + head);
        }
        return profile;
    }

    /** Takes the registration: the three photo keys must name uploaded objects. */
    Map<String, Object> updateRegistration(int id, Map<String, Object> form, String base) {
        for (String field : new String[]{"name", "idCardNo", "driverLicenseNo", "headImgUrl", "idCardUrl", "driverLicenseUrl"}) {
            String value = str(form, field);
            if (value == null || value.trim().isEmpty()) {
                throw new Fail(400, "FIELD_REQUIRED", "缺少必填项 " + field);
            }
        }
        requireObject(portraitBucket, str(form, "headImgUrl"));
        requireObject(customerBucket, str(form, "idCardUrl"));
        requireObject(customerBucket, str(form, "driverLicenseUrl"));
        Map<String, Object> driver = driver(id);
        for (String field : REG_FIELDS) {
            if (form.containsKey(field)) {
                driver.put(field, form.get(field));
            }
        }
        if (Boolean.TRUE.equals(form.get("idCardPermanent"))) {
            driver.remove("idCardExpDate");
        }
        driver.put("licenseStatus", 1);
        driver.put("newCustomer", false);
        driver.remove("reason");
        driver.put("updateBy", driver.get("phone"));
        driver.put("updateTime", format(System.currentTimeMillis()));
        return profile(id, base);
    }

    private void requireObject(String bucket, String key) {
        Map<String, Blob> objects = buckets.get(bucket);
        if (objects == null || !objects.containsKey(key)) {
            throw new Fail(400, "OBJECT_NOT_FOUND", "照片未上传成功，请重新提交 (" + key + ")");
        }
    }

    Map<String, Object> deviceToken(int id, Map<String, Object> form) {
        String token = str(form, "androidTTSDeviceToken");
        if (token == null || token.isEmpty()) {
            throw new Fail(400, "FIELD_REQUIRED", "缺少 androidTTSDeviceToken");
        }
        deviceTokens.values().remove(token);
        deviceTokens.put(id, token);
        return obj("customerId", id, "androidTTSDeviceToken", token);
    }

    // ---- companies --------------------------------------------------------------------------

    Map<String, Object> companyList(int id) {
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> company : companies) {
            for (Object o : list(company.get("members"))) {
                if (num(map(o), "customerId", -1) == id) {
                    rows.add(obj("customerId", id, "companyId", company.get("companyId"), "companyName", company.get("companyName")));
                }
            }
        }
        return obj("customerCompanyMappingList", rows);
    }

    Map<String, Object> resign(int id, String companyId) {
        for (Map<String, Object> company : companies) {
            if (String.valueOf(company.get("companyId")).equals(companyId)) {
                Iterator<Object> it = list(company.get("members")).iterator();
                while (it.hasNext()) {
                    if (num(map(it.next()), "customerId", -1) == id) {
                        it.remove();
                        return companyList(id);
                    }
                }
            }
        }
        throw new Fail(404, "COMPANY_NOT_FOUND", "您不属于该公司");
    }

    // ---- deliveries -------------------------------------------------------------------------

    static boolean running(Item item) {
        return !item.rejected && item.stage > 0 && item.stage < item.flows.size();
    }

    static boolean finished(Item item) {
        return !item.rejected && item.stage >= item.flows.size();
    }

    boolean hasRunning(int id) {
        for (Item item : items) {
            if (item.customerId == id && running(item)) {
                return true;
            }
        }
        return false;
    }

    static int status(Item item) {
        if (item.rejected) {
            return 6;
        }
        if (item.stage == 0) {
            return 1;
        }
        if (item.stage >= item.flows.size()) {
            return 5;
        }
        return 2 + Arrays.asList(FENCE_KINDS).indexOf(item.flows.get(item.stage).kind);
    }

    static Flow flow(Item item, String kind) {
        for (Flow f : item.flows) {
            if (f.kind.equals(kind)) {
                return f;
            }
        }
        return null;
    }

    static String address(Item item, String kind) {
        Flow f = flow(item, kind);
        return f == null ? null : str(f.place, "address");
    }

    Item own(int id, String itemId) {
        for (Item item : items) {
            if (item.id.equals(itemId) && item.customerId == id) {
                return item;
            }
        }
        throw new Fail(404, "DELIVERY_NOT_FOUND", "运单不存在");
    }

    Map<String, Object> listView(int id) {
        requireDriverActive(id);
        List<Object> pending = new ArrayList<>(), solved = new ArrayList<>();
        for (Item item : items) {
            if (item.customerId != id || item.rejected || finished(item)) {
                continue;
            }
            Flow load = flow(item, "load"), unload = flow(item, "unload");
            (item.stage == 0 ? pending : solved).add(obj("id", item.id, "carrierId", item.info.get("carrierId"),
                    "carrierName", item.info.get("carrierName"), "pickupAddress", address(item, "mentionedCabinet"),
                    "pickAddress", address(item, "load"), "dischargeAddress", address(item, "unload"),
                    "predictPickTime", load.predictionTime, "predictDischargeTime", unload.predictionTime,
                    "status", status(item), "transportMode", item.info.get("transportMode"),
                    "transportType", item.info.get("transportType")));
        }
        return obj("deliveryItemList", pending, "solvedDeliveryItemList", solved);
    }

    Map<String, Object> delivery(Item item) {
        Map<String, Object> delivery = obj("deliveryId", item.info.get("deliveryId"), "deliveryItemId", item.id,
                "phone", str(driver(item.customerId), "phone"), "deliveryItemStatus", status(item),
                "takeOrderIndex", !item.rejected && item.stage == 0 && !hasRunning(item.customerId));
        for (String key : new String[]{"containerNo1", "containerNo2", "sealNo1", "sealNo2", "loadPhone", "unloadPhone", "adminPhone"}) {
            delivery.put(key, item.info.get(key));
        }
        for (int i = 0; i < item.flows.size(); i++) {
            Flow f = item.flows.get(i);
            int show = i < item.stage ? 2 : i == item.stage && !item.rejected ? 1 : 0;
            Map<String, Object> flowJson = f.place == null ? new LinkedHashMap<>() : new LinkedHashMap<>(f.place);
            flowJson.put("flowName", (show == 2 ? "已" : "待") + STEP_NAMES.get(f.kind));
            flowJson.put("showStatus", show);
            flowJson.put("fenceIndex", i < item.stage || i <= item.reached);
            flowJson.put("predictionTime", f.predictionTime);
            flowJson.put("exactTime", f.exactTime);
            delivery.put(f.kind, flowJson);
        }
        Map<String, Object> car = new LinkedHashMap<>(map(item.info.get("car")));
        car.put("carrierName", item.info.get("carrierName"));
        delivery.put("car", car);
        return delivery;
    }

    private static void requireActive(Item item) {
        if (!running(item)) {
            throw new Fail(400, "STEP_OUT_OF_ORDER", item.rejected ? "运单已拒绝" : item.stage == 0 ? "请先接单" : "运单已完成");
        }
    }

    private void requireDriverActive(int id) {
        Map<String, Object> driver = driver(id);
        if (num(driver, "status", 0) != 1 || num(driver, "licenseStatus", 0) != 2) {
            throw new Fail(403, "DRIVER_NOT_ACTIVE", "账号未认证或已冻结，不能处理运单");
        }
    }

    Map<String, Object> start(int id, String itemId) {
        requireDriverActive(id);
        Item item = own(id, itemId);
        if (item.rejected || item.stage != 0) {
            throw new Fail(400, "STEP_OUT_OF_ORDER", item.rejected ? "运单已拒绝" : "运单已接单");
        }
        if (hasRunning(id)) {
            throw new Fail(400, "DELIVERY_RUNNING", "您有运送中的任务，完成后才可接新单");
        }
        complete(item);
        return delivery(item);
    }

    Map<String, Object> reject(int id, String itemId) {
        Item item = own(id, itemId);
        if (item.rejected || item.stage != 0) {
            throw new Fail(400, "STEP_OUT_OF_ORDER", item.rejected ? "运单已拒绝" : "已接单的运单不能拒绝");
        }
        item.rejected = true;
        return delivery(item);
    }

    /** A fence ahead of the current step is taken too: it and the fences before it count as reached. */
    Map<String, Object> reachFence(int id, Map<String, Object> form) {
        requireDriverActive(id);
        Item item = own(id, str(form, "deliveryItemId"));
        int index = num(form, "index", -1);
        if (index < 0 || index >= FENCE_KINDS.length) {
            throw new Fail(400, "BAD_REQUEST", "index 应为 0、1 或 2");
        }
        Flow target = flow(item, FENCE_KINDS[index]);
        if (target == null) {
            throw new Fail(400, "NO_SUCH_FLOW", "该运单没有" + STEP_NAMES.get(FENCE_KINDS[index]) + "节点");
        }
        requireActive(item);
        int at = item.flows.indexOf(target);
        if (at < item.stage) {
            throw new Fail(400, "STEP_OUT_OF_ORDER", "该节点已完成");
        }
        item.reached = Math.max(item.reached, at);
        return delivery(item);
    }

    /** pickContainer, pickGoods and unload: the current flow must be this one, with its fence entered. */
    Map<String, Object> step(int id, String itemId, String kind, Map<String, Object> form) {
        requireDriverActive(id);
        Item item = own(id, itemId);
        requireActive(item);
        Flow current = item.flows.get(item.stage);
        if (!current.kind.equals(kind)) {
            throw new Fail(400, "STEP_OUT_OF_ORDER", "当前应" + STEP_NAMES.get(current.kind) + "，不能" + STEP_NAMES.get(kind));
        }
        if (item.reached < item.stage) {
            throw new Fail(400, "FENCE_NOT_REACHED", "尚未到达" + STEP_NAMES.get(kind) + "地点");
        }
        if (form != null) {
            String container = str(form, "containerNo1");
            if (container == null || container.trim().isEmpty()) {
                throw new Fail(400, "FIELD_REQUIRED", "请填写货柜号");
            }
            for (String key : new String[]{"containerNo1", "containerNo2", "sealNo1", "sealNo2"}) {
                item.info.put(key, form.get(key));
            }
        }
        complete(item);
        if (kind.equals("unload")) {
            complete(item);
        }
        return delivery(item);
    }

    private static void complete(Item item) {
        item.flows.get(item.stage).exactTime = format(System.currentTimeMillis());
        item.stage++;
    }

    // ---- history and search -----------------------------------------------------------------

    static String field(Item item, String type) {
        switch (type) {
            case "pickAddress":
                return address(item, "load");
            case "dischargeAddress":
                return address(item, "unload");
            default:
                return str(map(item.info.get("car")), "goodsName");
        }
    }

    /** Finished items of the driver, newest first; type and keyword filter when given. */
    List<Item> history(int id, String type, String keyword) {
        List<Item> result = new ArrayList<>();
        for (Item item : items) {
            if (item.customerId == id && finished(item) && (type == null
                    || String.valueOf(field(item, type)).toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT)))) {
                result.add(item);
            }
        }
        result.sort((a, b) -> finishTime(b).compareTo(finishTime(a)));
        return result;
    }

    static String finishTime(Item item) {
        return item.flows.get(item.flows.size() - 1).exactTime;
    }

    static Map<String, Object> row(Item item) {
        return obj("deliveryItemId", item.id, "deliveryId", item.info.get("deliveryId"),
                "carrier", item.info.get("carrierName"), "goodsName", field(item, "goodsName"),
                "loadAddress", address(item, "load"), "unloadAddress", address(item, "unload"), "time", finishTime(item));
    }

    Map<String, Object> page(List<Item> all, Map<String, Object> form) {
        int index, size;
        try {
            index = Integer.parseInt(String.valueOf(form.get("pageIndex")));
            size = Integer.parseInt(String.valueOf(form.get("pageSize")));
        } catch (NumberFormatException e) {
            throw new Fail(400, "BAD_REQUEST", "pageIndex 和 pageSize 应为数字");
        }
        if (index < 0 || size <= 0) {
            throw new Fail(400, "BAD_REQUEST", "pageIndex 或 pageSize 超出范围");
        }
        List<Object> rows = new ArrayList<>();
        for (int i = index * size; i < Math.min(all.size(), (index + 1) * size); i++) {
            rows.add(row(all.get(i)));
        }
        return obj("count", all.size(), "pageIndex", index, "pageSize", size, "list", rows);
    }

    Map<String, Object> moreList(int id, Map<String, Object> form) {
        for (String type : RESULT_TYPES) {
            String keyword = str(form, type);
            if (keyword != null && !keyword.isEmpty()) {
                return page(history(id, type, keyword), form);
            }
        }
        throw new Fail(400, "BAD_REQUEST", "缺少搜索条件");
    }

    Map<String, Object> search(int id, Map<String, Object> form) {
        String text = str(form, "searchContent");
        if (text == null || text.trim().isEmpty()) {
            throw new Fail(400, "BAD_REQUEST", "请输入搜索内容");
        }
        List<Object> groups = new ArrayList<>();
        for (String type : RESULT_TYPES) {
            List<Item> hits = history(id, type, text.trim());
            if (!hits.isEmpty()) {
                Map<String, Object> first = row(hits.get(0));
                first.put("hasMore", hits.size() > 1);
                groups.add(obj("resultType", type, "count", hits.size(), "list", new ArrayList<>(Arrays.asList(first))));
            }
        }
        return obj("list", groups);
    }

    // ---- OSS and update ---------------------------------------------------------------------

    void putObject(String bucket, String key, byte[] data, String type) {
        Map<String, Blob> objects = buckets.get(bucket);
        if (objects == null) {
            throw new Fail(404, "NoSuchBucket", "The specified bucket does not exist.");
        }
        // A null type is always stored as application/octet-stream here, while OSS first picks a
        // content type from the key's file extension and uses application/octet-stream only when
        // it finds none.
        objects.put(key, new Blob(data, type == null ? "application/octet-stream" : type));
    }

    Blob getObject(String bucket, String key) {
        Map<String, Blob> objects = buckets.get(bucket);
        if (objects == null) {
            throw new Fail(404, "NoSuchBucket", "The specified bucket does not exist.");
        }
        Blob blob = objects.get(key);
        if (blob == null) {
            throw new Fail(404, "NoSuchKey", "The specified key does not exist.");
        }
        return blob;
    }

    Map<String, Object> manifest(String base) {
        String bucket = str(release, "bucket"), key = str(release, "key");
        Blob apk;
        try {
            apk = getObject(bucket, key);
        } catch (Fail f) {
            throw new Fail(404, "RELEASE_NOT_FOUND", "安装包不存在");
        }
        return obj("versionCode", release.get("versionCode"), "versionName", release.get("versionName"),
                "url", base + "/" + bucket + "/" + key, "note", release.get("note"),
                "size", (long) apk.data.length, "md5", StubServer.hex(StubServer.digest("MD5", apk.data)));
    }
}
