// Stand-in for the app's REST server: the in-memory data and business rules behind it
// (users, companies, SMS codes, categories from seed.json, products, online listings, account book).
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

/** All methods are synchronized: one lock guards the whole state. Failures throw {@link ApiError}. */
final class WarehouseStore {

    /**
     * A code counts as expired once its age passes 300,000 ms (5 × 60 × 1000). useCode skips such
     * a code, and it only changes the error message from wrong to expired.
     */
    static final long CODE_TTL_MILLIS = 5 * 60 * 1000;
    /**
     * Pages start at 0. Page n covers rows n*10 through n*10+9 of the sorted hits.
     */
    static final int PAGE_SIZE = 10;
    /**
     * These are the stored type of book entries. bookType maps the request values "0" and "1" onto
     * them, and stock-out and stock-in changes write the same values.
     */
    static final int BOOK_OUT = 0, BOOK_IN = 1;
    /**
     * Used for the createTime and updateTime of listings. It has second precision, and no fraction
     * is written.
     */
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** A failed call: answered as {code, msg, data: null}. */
    static final class ApiError extends Exception {
        final int code;
        /**
         * The one-argument constructor uses code 1 for every business failure.
         */
        ApiError(int code, String msg) { super(msg); this.code = code; }
        ApiError(String msg) { this(1, msg); }
    }

    // ---- JSON shapes (field names are the app's bean names, misspellings included) ----

    static final class Attribute {           // OriginalAttributesBean / Children
        /**
         * The initial values hold for keys that seed.json leaves out. index() replaces any nulls
         * the seed still sets explicitly.
         */
        String attributeCode = "";
        String attributeFirstWord = "";
        String attributeName = "";
        String attributeValue = "";
        /**
         * Must be positive and unique among all attributes and the category ids indexed so far;
         * index() enforces this.
         */
        int categoryAttributeId;
        List<Attribute> children = new ArrayList<>();
        /**
         * This is 0 for a top-level attribute, or else the id of the attribute whose children list
         * holds it.
         */
        int parentAttributeId;
    }

    /**
     * Built twice by Gson: once with the whole seed as a JsonObject and again per category, so
     * seed keys with no matching field are ignored.
     */
    static final class Category {            // seed entry; ProductCategoryBean is its first two fields
        int productCategoryId;
        String categoryName;
        List<Attribute> originalAttributes = new ArrayList<>();
        List<Attribute> notOriginalAttributes = new ArrayList<>();
    }

    /**
     * userBean fills only isAdmin, mobile, token, userId and userName. Every other field keeps its
     * default of 0 or "".
     */
    static final class UserBean {
        int cityId; String cityName = ""; String email = ""; int equipmentType; String homeAddress = "";
        int isAdmin; String mobile; String openid = ""; int sex; String token; int userId;
        String userName; String userPicture = ""; int weChatStatus;
    }

    // ---- state ----

    private static final class Company { int id; String name; String picture; }
    /**
     * isAdmin is 1 for the user made by a first login or a company registration, and 0 for users
     * added with addCompanyUser.
     */
    private static final class User { int id; int companyId; String mobile; String name; int isAdmin; }
    /**
     * used is set when a code is consumed, so each code signs in at most once.
     */
    private static final class SmsCode { String code; String mobile; long issuedAt; boolean used; }
    private static final class Detail {
        /**
         * categoryAttributeProductId holds the parent attribute id from the seed tree, not a
         * product id.
         */
        int id; String attributeName; String attributeValue; int categoryAttributeId; int categoryAttributeProductId;
    }
    private static final class Product {
        int id; int companyId; int categoryId; String name; BigDecimal price; int type; String picture;
        /**
         * stock never goes below 0, because stock-out refuses more than is in stock.
         */
        int stock; List<Detail> details = new ArrayList<>(); LocalDateTime created;
    }
    private static final class Listing {
        /**
         * Keyed by product id in listingByProduct, so a product has at most one listing. A count
         * of 0 hides it from queryCommodityOrder.
         */
        int id; int productId; int count; int publishUserId; String publishUserMobile;
        LocalDateTime created; LocalDateTime updated;
    }
    private static final class BookEntry {
        /**
         * count is the number of items. Manual entries store 0, so they add money but no items to
         * the totals.
         */
        int id; int companyId; int userId; int type; LocalDate date; int count; BigDecimal money;
        String content; String productName; String remark;
    }

    /**
     * Kept in seed order, which is the order listCategories returns.
     */
    private final List<Category> categories;
    private final Map<Integer, Category> categoryById = new LinkedHashMap<>();
    private final Map<Integer, Attribute> attributeById = new HashMap<>();
    /**
     * Maps every attribute id, nested ones included, to its category id. publishProduct uses it to
     * refuse attributes of another category.
     */
    private final Map<Integer, Integer> categoryOfAttribute = new HashMap<>();

    private final Map<Integer, Company> companies = new HashMap<>();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    /**
     * Maps each token to a user id. Each login adds a token, so one user can hold several valid
     * tokens.
     */
    private final Map<String, Integer> tokens = new HashMap<>();
    /**
     * Codes are appended in issue order and never pruned. useCode searches from the end so that
     * the newest code is tried first.
     */
    private final List<SmsCode> codes = new ArrayList<>();
    private final Map<Integer, Product> products = new LinkedHashMap<>();
    private final Map<Integer, Listing> listingByProduct = new LinkedHashMap<>();
    private final List<BookEntry> book = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    /**
     * Example: on a fresh store the first login makes company 1 and then user 2.
     */
    private int nextId = 1;                  // one counter for every stored row: ids never collide

    /**
     * A missing seed file, an I/O error, or a duplicate or invalid id aborts construction with
     * IllegalStateException. A store never holds a partly loaded seed.
     */
    WarehouseStore() {
        try (InputStream in = WarehouseStore.class.getResourceAsStream("/standin/server/seed.json")) {
            if (in == null) throw new IllegalStateException("seed /standin/server/seed.json not on the class path");
            JsonObject seed = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
            categories = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("categories")) {
                Category c = new Gson().fromJson(e, Category.class);
                // A non-null result from put means an earlier category already used this id.
                if (categoryById.put(c.productCategoryId, c) != null)
                    throw new IllegalStateException("duplicate category id " + c.productCategoryId);
                categories.add(c);
                // Both attribute lists are indexed at parent 0 and share one id space, so an id
                // cannot appear in both.
                index(c, c.originalAttributes, 0);
                index(c, c.notOriginalAttributes, 0);
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Walks the tree depth first and checks each attribute against its parent. Example: a child
     * listed under attribute 101 must carry parentAttributeId 101.
     */
    private void index(Category c, List<Attribute> list, int parentId) {
        for (Attribute a : list) {
            // Short-circuit order matters. An id of 0 or below fails before the put. Otherwise the
            // attribute is stored first, and then a clash with a category id still throws.
            if (a.categoryAttributeId <= 0 || attributeById.put(a.categoryAttributeId, a) != null
                    || categoryById.containsKey(a.categoryAttributeId))
                throw new IllegalStateException("seed: attribute id not unique: " + a.categoryAttributeId);
            if (a.parentAttributeId != parentId)
                throw new IllegalStateException("seed: wrong parentAttributeId on " + a.categoryAttributeId);
            // Gson leaves these null when the seed sets them to null. Resetting them keeps the
            // JSON sent to the app free of nulls.
            if (a.children == null) a.children = new ArrayList<>();
            if (a.attributeCode == null) a.attributeCode = "";
            if (a.attributeValue == null) a.attributeValue = "";
            if (a.attributeFirstWord == null) a.attributeFirstWord = "";
            categoryOfAttribute.put(a.categoryAttributeId, c.productCategoryId);
            index(c, a.children, a.categoryAttributeId);
        }
    }

    // ---- sign-in ----

    synchronized String sendSms(String mobile) throws ApiError {
        // A mobile that is null or only whitespace is refused before any code is made.
        if (blank(mobile)) throw new ApiError("请输入手机号");
        SmsCode c = new SmsCode();
        // Always six digits, padded with zeros: a draw of 42 gives "000042".
        c.code = String.format("%06d", random.nextInt(1_000_000));
        c.mobile = mobile;
        c.issuedAt = System.currentTimeMillis();
        codes.add(c);
        // Line breaks are removed from the mobile, so the log entry stays on one line.
        System.out.println("[standin sms] code " + c.code + " for mobile " + mobile.replace("\n", ""));
        return "验证码已发送";
    }

    /**
     * Gives the most recently issued code, used or not, or null before any code has been sent.
     */
    synchronized String lastSmsCode() {
        return codes.isEmpty() ? null : codes.get(codes.size() - 1).code;
    }

    /** Accepts an unused code issued less than 5 minutes ago, whatever mobile it went to, and uses it up. */
    private void useCode(String code) throws ApiError {
        // Tries codes newest first. The first unused match that has not expired is consumed. If
        // the only matches have expired, the error says expired instead of wrong. Example: a code
        // sent six minutes ago gives the expired message.
        if (blank(code)) throw new ApiError("请输入验证码");
        long now = System.currentTimeMillis();
        boolean expired = false;
        for (int i = codes.size() - 1; i >= 0; i--) {
            SmsCode c = codes.get(i);
            // Only the incoming code is trimmed. Stored codes are always six digits without
            // spaces.
            if (c.used || !c.code.equals(code.trim())) continue;
            if (now - c.issuedAt > CODE_TTL_MILLIS) { expired = true; continue; }
            c.used = true;
            return;
        }
        throw new ApiError(expired ? "验证码已过期，请重新获取" : "验证码错误");
    }

    /**
     * The mobile is trimmed before lookup. The code is consumed before any user is created, so a
     * bad code leaves the store unchanged.
     */
    synchronized UserBean login(String mobile, String code) throws ApiError {
        if (blank(mobile)) throw new ApiError("请输入手机号");
        mobile = mobile.trim();
        useCode(code);
        User u = userByMobile(mobile);
        if (u == null) {                     // first login: the user gets a company of its own
            // The new user is an admin, named from the last four characters of the mobile:
            // "13800001234" gives the suffix "1234".
            Company c = newCompany(mobile + "的公司", "");
            u = newUser(c.id, mobile, "用户" + tail(mobile, 4), 1);
        }
        // Every login issues a fresh token. Earlier tokens for the same user stay valid.
        return userBean(u, newToken(u));
    }

    synchronized UserBean companyRegister(Map<String, String> p) throws ApiError {
        String mobile = p.get("mobile");     // RSA ciphertext: kept as is, the stand-in has no private key
        // Checks run in this order: mobile, company name, mobile already registered, and only then
        // the code. A code is therefore consumed only after the other checks pass.
        if (blank(mobile)) throw new ApiError("请先获取验证码");
        mobile = mobile.trim();
        if (blank(p.get("companyName"))) throw new ApiError("请输入公司名称");
        if (userByMobile(mobile) != null) throw new ApiError("该手机号已注册");
        useCode(p.get("mobileCode"));
        Company c = newCompany(p.get("companyName").trim(), p.getOrDefault("companyPicture", ""));
        // The first user of a registered company takes the company name as its user name and is an
        // admin.
        User u = newUser(c.id, mobile, p.get("companyName").trim(), 1);
        return userBean(u, newToken(u));
    }

    synchronized String logout(String token) {
        // An unknown or null token still gets the success message.
        if (token != null) tokens.remove(token);
        return "退出登录成功";
    }

    /** The signed-in user's id for a token issued by login or register, or null. */
    synchronized Integer userIdForToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    // ---- categories and attributes ----

    synchronized List<Map<String, Object>> listCategories() {
        // Returns only id and name, in seed order; the attribute trees come from
        // categoryAttributes.
        List<Map<String, Object>> out = new ArrayList<>();
        for (Category c : categories) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("categoryName", c.categoryName);
            m.put("productCategoryId", c.productCategoryId);
            out.add(m);
        }
        return out;
    }

    synchronized Map<String, Object> categoryAttributes(String categoryId) throws ApiError {
        Category c = category(categoryId);
        Map<String, Object> m = new LinkedHashMap<>();
        // The seed trees are returned as they are. commidityAttributeDetail is always an empty
        // list here.
        m.put("originalAttributes", c.originalAttributes);
        m.put("notOriginalAttributes", c.notOriginalAttributes);
        m.put("commidityAttributeDetail", new ArrayList<>());
        return m;
    }

    // ---- products ----

    synchronized String publishProduct(int userId, JsonObject body) throws ApiError {
        // Checks run in this order: category, name, price, stock, type, and then each attribute
        // detail. The first failure throws before anything is stored.
        User u = users.get(userId);
        Category c = category(str(body, "productCategoryId"));
        String name = str(body, "productName");
        if (blank(name)) throw new ApiError("请输入商品名称");
        BigDecimal price = money(str(body, "price"), "请输入正确的价格");
        int stock = count(str(body, "stockNum"), "请输入正确的库存数量");
        // A blank or missing productType defaults to 1.
        int type = blank(str(body, "productType")) ? 1 : integer(str(body, "productType"), "productType");
        List<Detail> details = new ArrayList<>();
        JsonElement list = body.get("commidityAttributeDetail");
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : (JsonArray) list) {
                JsonObject o = e.getAsJsonObject();
                Detail d = new Detail();
                // Detail ids are drawn before the product id. If a later detail fails, the ids
                // already drawn are skipped and never reused.
                d.id = nextId++;
                d.categoryAttributeId = integer(str(o, "categoryAttributeId"), "categoryAttributeId");
                Attribute a = attributeById.get(d.categoryAttributeId);
                // The attribute must belong to the chosen category, either top-level or nested.
                if (a == null || categoryOfAttribute.get(d.categoryAttributeId) != c.productCategoryId)
                    throw new ApiError("商品属性不存在：" + d.categoryAttributeId);
                d.categoryAttributeProductId = a.parentAttributeId;   // taken from the tree, whatever was sent
                // A blank attributeName falls back to the name in the seed tree. A missing
                // attributeValue becomes "".
                d.attributeName = blank(str(o, "attributeName")) ? a.attributeName : str(o, "attributeName");
                d.attributeValue = str(o, "attributeValue") == null ? "" : str(o, "attributeValue");
                details.add(d);
            }
        }
        Product p = new Product();
        p.id = nextId++;
        p.companyId = u.companyId;
        p.categoryId = c.productCategoryId;
        p.name = name.trim();
        p.price = price;
        p.type = type;
        p.picture = str(body, "productPicture") == null ? "" : str(body, "productPicture");
        p.stock = stock;
        p.details = details;
        p.created = LocalDateTime.now();
        products.put(p.id, p);
        // Publishing books a stock-in entry worth stock × price. For example, 3 items at 12.50
        // book 37.50.
        addEntry(u, BOOK_IN, LocalDate.now(), stock, price.multiply(BigDecimal.valueOf(stock)), p.name, p.name, "发布入库");
        return "发布成功";
    }

    /**
     * Hits are limited to the caller's company and one category. They are sorted by id from
     * highest to lowest, so the newest product comes first, and then paged.
     */
    synchronized List<Map<String, Object>> listProducts(int userId, Map<String, String> q) throws ApiError {
        User u = users.get(userId);
        Category c = category(q.get("productCategoryId"));
        Filter f = new Filter(q);
        List<Product> hits = products.values().stream()
                .filter(p -> p.companyId == u.companyId && p.categoryId == c.productCategoryId && f.matches(p))
                .sorted(Comparator.comparingInt((Product p) -> p.id).reversed())
                .collect(Collectors.toList());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Product p : page(hits, q.get("pageId"))) {
            Map<String, Object> m = new LinkedHashMap<>();
            // toPlainString keeps the scale that was sent, so "12.50" stays "12.50".
            m.put("price", p.price.toPlainString());
            m.put("productId", String.valueOf(p.id));
            m.put("productName", p.name);
            m.put("productPicture", p.picture);
            m.put("stockNum", String.valueOf(p.stock));
            out.add(m);
        }
        return out;
    }

    /** type 0: stock in; 1: stock out; 2: put that many online. */
    synchronized String updateProductCount(int userId, Map<String, String> q) throws ApiError {
        User u = users.get(userId);
        Product p = ownProduct(u, q.get("productId"));
        int n = count(q.get("count"), "请输入正确的数量");
        String type = q.get("type") == null ? "" : q.get("type").trim();
        BigDecimal money = p.price.multiply(BigDecimal.valueOf(n));
        switch (type) {
            case "0":
                p.stock += n;
                addEntry(u, BOOK_IN, LocalDate.now(), n, money, p.name, p.name, "增加库存");
                return "入库成功";
            case "1":
                // Taking out more than is in stock is refused, so stock never goes negative.
                if (n > p.stock) throw new ApiError("出库数量不能超过库存（库存" + p.stock + "件）");
                p.stock -= n;
                addEntry(u, BOOK_OUT, LocalDate.now(), n, money, p.name, p.name, "出库");
                Listing l = listingByProduct.get(p.id);
                // The listing shrinks so it never offers more than is left. Example: listed 5,
                // stock 8, take out 6 → stock 2, listing 2.
                if (l != null && l.count > p.stock) { l.count = p.stock; l.updated = LocalDateTime.now(); }
                return "出库成功";
            case "2":
                // The check does not reserve stock. The listing count only has to fit within the
                // current stock.
                if (n > p.stock) throw new ApiError("上架数量不能超过库存（库存" + p.stock + "件）");
                Listing listing = listingByProduct.get(p.id);
                if (listing == null) {
                    listing = new Listing();
                    // A listing gets its id and creation time once. Later calls only change count,
                    // publisher and update time.
                    listing.id = nextId++;
                    listing.productId = p.id;
                    listing.created = LocalDateTime.now();
                    listingByProduct.put(p.id, listing);
                }
                // Replaces the listed count; it does not add to it. The user who listed last is
                // recorded as publisher.
                listing.count = n;
                listing.publishUserId = u.id;
                listing.publishUserMobile = u.mobile;
                listing.updated = LocalDateTime.now();
                return "上架成功";
            default:
                throw new ApiError("操作类型错误");
        }
    }

    synchronized Map<String, Object> productInfo(int userId, String productId) throws ApiError {
        Product p = ownProduct(users.get(userId), productId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("categoryName", categoryById.get(p.categoryId).categoryName);
        m.put("description", "");
        Listing l = listingByProduct.get(p.id);
        // "1" only when a listing exists with a count above 0.
        m.put("isUpload", l != null && l.count > 0 ? "1" : "0");
        m.put("price", p.price.toPlainString());
        List<Map<String, Object>> details = new ArrayList<>();
        for (Detail d : p.details) {
            Map<String, Object> dm = new LinkedHashMap<>();
            dm.put("attributeName", d.attributeName);
            dm.put("attributeValue", d.attributeValue);
            dm.put("productAttributeId", d.categoryAttributeId);
            // The detail's own id from the shared counter.
            dm.put("oldCommodityDetailId", d.id);
            details.add(dm);
        }
        m.put("oldCommodityDetails", details);
        m.put("productName", p.name);
        m.put("productPicture", p.picture);
        m.put("productType", String.valueOf(p.type));
        m.put("stockNum", String.valueOf(p.stock));
        return m;
    }

    /** Online listings of every company, newest change first, with the same filters as the product list. */
    synchronized List<Map<String, Object>> queryCommodityOrder(Map<String, String> q) throws ApiError {
        // Listings of every company are searched, but only those with count above 0 in the
        // requested category that pass the filters.
        Category c = category(q.get("commodityCategoryId"));
        Filter f = new Filter(q);
        List<Listing> hits = listingByProduct.values().stream()
                .filter(l -> l.count > 0)
                .filter(l -> { Product p = products.get(l.productId); return p.categoryId == c.productCategoryId && f.matches(p); })
                .sorted(Comparator.comparing((Listing l) -> l.updated).thenComparingInt(l -> l.id).reversed())
                .collect(Collectors.toList());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Listing l : page(hits, q.get("pageId"))) {
            Product p = products.get(l.productId);
            List<Map<String, Object>> details = new ArrayList<>();
            for (Detail d : p.details) {
                Map<String, Object> dm = new LinkedHashMap<>();
                dm.put("attributeCode", d.attributeName);   // the bean has no attributeName: the name goes here
                dm.put("attributeValue", d.attributeValue);
                dm.put("categoryAttributeId", d.categoryAttributeId);
                dm.put("categoryAttributeProductId", d.categoryAttributeProductId);
                dm.put("oldCommodityDetailShowDTOList", new ArrayList<>());
                details.add(dm);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("commidityAttributeDetail", details);
            m.put("commodityCategoryId", p.categoryId);
            // Equals the product's own category name, since hits are filtered to this category.
            m.put("commodityCategoryName", c.categoryName);
            m.put("commodityName", p.name);
            m.put("commodityPicture", p.picture);
            m.put("createTime", TIME.format(l.created));
            m.put("description", "");
            m.put("id", l.id);
            // Rounded half up to a whole number: 12.50 gives 13, and 12.49 gives 12.
            m.put("price", p.price.setScale(0, RoundingMode.HALF_UP).intValueExact());
            m.put("publishUserId", l.publishUserId);
            m.put("publishUserMobile", l.publishUserMobile);
            m.put("updateTime", TIME.format(l.updated));
            out.add(m);
        }
        return out;
    }

    /** Filters shared by listProductByCategory and queryCommodityOrder; empty values mean no filter. */
    private final class Filter {
        /**
         * A null type or name, or an empty id list, means that filter is skipped.
         */
        final Integer type; final List<Integer> childIds; final List<Integer> parentIds; final String name;

        Filter(Map<String, String> q) throws ApiError {
            // Non-numeric values throw ApiError when the Filter is built, before any product is
            // matched.
            type = blank(q.get("commodityType")) ? null : integer(q.get("commodityType"), "commodityType");
            childIds = ids(q.get("categoryAttributes"));
            parentIds = ids(q.get("parentAttributes"));
            // Lower-cased here and in matches, so the name test is a case-insensitive substring
            // match.
            name = blank(q.get("commodityName")) ? null : q.get("commodityName").trim().toLowerCase();
        }

        /** Every child id must be the categoryAttributeId of one of the product's details, and every
         *  parent id the categoryAttributeId or categoryAttributeProductId of one of them. */
        boolean matches(Product p) {
            if (type != null && p.type != type) return false;
            if (name != null && !p.name.toLowerCase().contains(name)) return false;
            // The ids are ANDed. For children [5, 7] a product needs one detail with id 5 and
            // another with id 7.
            for (int id : childIds)
                if (p.details.stream().noneMatch(d -> d.categoryAttributeId == id)) return false;
            for (int id : parentIds)
                if (p.details.stream().noneMatch(d -> d.categoryAttributeProductId == id || d.categoryAttributeId == id))
                    return false;
            return true;
        }
    }

    // ---- account book ----

    synchronized String addAccountBook(int userId, Map<String, String> q) throws ApiError {
        User u = users.get(userId);
        // A userId that is sent must match the signed-in user; a blank one is not checked.
        checkSameUser(u, q.get("userId"));
        int type = bookType(q.get("bookType"));
        LocalDate date;
        try {
            // Expects ISO yyyy-MM-dd. Blank means today.
            date = blank(q.get("bookTime")) ? LocalDate.now() : LocalDate.parse(q.get("bookTime").trim());
        } catch (DateTimeParseException e) {
            throw new ApiError("日期格式错误，应为yyyy-MM-dd");
        }
        BigDecimal money = money(q.get("money"), "请输入正确的金额");
        if (blank(q.get("content"))) throw new ApiError("请填写事项");
        String remark = q.get("remark") == null ? "" : q.get("remark");
        // Stored with an empty product name and a count of 0.
        addEntry(u, type, date, 0, money, q.get("content"), "", remark);   // a manual entry counts no items
        return "记账成功";
    }

    synchronized Map<String, Object> bookTotals(int userId, Map<String, String> q) throws ApiError {
        int type = bookType(q.get("bookType"));
        // Sums every entry of this type in the company, whoever booked it, with no date.
        return totals(entries(users.get(userId), type), null);
    }

    synchronized List<Map<String, Object>> bookByMonth(int userId, Map<String, String> q) throws ApiError {
        int type = bookType(q.get("bookType"));
        YearMonth only = null;
        if (!blank(q.get("date"))) {
            try { only = YearMonth.parse(q.get("date").trim()); }
            catch (DateTimeParseException e) { throw new ApiError("日期格式错误，应为yyyy-MM"); }
        }
        // Both levels are sorted in reverse, so the newest month comes first and, within it, the
        // newest day.
        TreeMap<YearMonth, TreeMap<LocalDate, List<BookEntry>>> months = new TreeMap<>(Comparator.reverseOrder());
        for (BookEntry e : entries(users.get(userId), type)) {
            YearMonth ym = YearMonth.from(e.date);
            // A given yyyy-MM keeps only that month. A blank date keeps all months.
            if (only != null && !only.equals(ym)) continue;
            months.computeIfAbsent(ym, k -> new TreeMap<>(Comparator.reverseOrder()))
                  .computeIfAbsent(e.date, k -> new ArrayList<>()).add(e);
        }
        List<Map<String, Object>> out = new ArrayList<>();
        months.forEach((ym, days) -> {
            List<BookEntry> all = new ArrayList<>();
            List<Map<String, Object>> dayGroups = new ArrayList<>();
            // Each day gets its own totals, and the month totals cover all its days. Example:
            // 10.00 and 5.50 on one day give a day priceSum of "15.50".
            days.forEach((day, list) -> { all.addAll(list); dayGroups.add(totals(list, day.toString())); });
            Map<String, Object> m = totals(all, ym.toString());
            m.put("accountBookGroupList", dayGroups);
            out.add(m);
        });
        return out;
    }

    synchronized List<Map<String, Object>> bookOfDay(int userId, Map<String, String> q) throws ApiError {
        int type = bookType(q.get("bookType"));
        LocalDate day;
        // A missing date becomes "", which fails to parse, so this call needs a date.
        try { day = LocalDate.parse(q.get("date") == null ? "" : q.get("date").trim()); }
        catch (DateTimeParseException e) { throw new ApiError("日期格式错误，应为yyyy-MM-dd"); }
        List<Map<String, Object>> out = new ArrayList<>();
        List<BookEntry> list = entries(users.get(userId), type);
        for (int i = list.size() - 1; i >= 0; i--) {          // newest first
            BookEntry e = list.get(i);
            if (!e.date.equals(day)) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("bookCount", e.count);
            // Always two decimals: 37.5 is written as "37.50".
            m.put("money", e.money.setScale(2, RoundingMode.HALF_UP).toPlainString());
            m.put("content", e.content);
            m.put("productName", e.productName);
            m.put("remark", e.remark);
            out.add(m);
        }
        return out;
    }

    private void addEntry(User u, int type, LocalDate date, int count, BigDecimal money,
                          String content, String productName, String remark) {
        BookEntry e = new BookEntry();
        // Entries keep the company and the booking user. Reads filter by company only.
        e.id = nextId++;
        e.companyId = u.companyId;
        e.userId = u.id;
        e.type = type;
        e.date = date;
        e.count = count;
        e.money = money;
        e.content = content;
        e.productName = productName;
        e.remark = remark;
        book.add(e);
    }

    private List<BookEntry> entries(User u, int type) {
        // Keeps book order, which is the order entries were added.
        return book.stream().filter(e -> e.companyId == u.companyId && e.type == type).collect(Collectors.toList());
    }

    /** {comptuteDate?, priceSum, stockNumSum}: BillCountBean, AccountBookGroup and the head of BillMonthBean. */
    private static Map<String, Object> totals(List<BookEntry> list, String date) {
        BigDecimal sum = BigDecimal.ZERO;
        int count = 0;
        for (BookEntry e : list) { sum = sum.add(e.money); count += e.count; }
        Map<String, Object> m = new LinkedHashMap<>();
        if (date != null) m.put("comptuteDate", date);
        m.put("priceSum", sum.setScale(2, RoundingMode.HALF_UP).toPlainString());
        m.put("stockNumSum", count);
        return m;
    }

    // ---- company users ----

    synchronized List<Map<String, Object>> companyUsers(int userId) {
        // Lists every user of the caller's company in creation order.
        int companyId = users.get(userId).companyId;
        List<Map<String, Object>> out = new ArrayList<>();
        for (User u : users.values()) {
            if (u.companyId != companyId) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("mobile", u.mobile);
            m.put("userId", u.id);
            m.put("userName", u.name);
            out.add(m);
        }
        return out;
    }

    synchronized String addCompanyUser(int userId, Map<String, String> q) throws ApiError {
        User me = users.get(userId);
        String mobile = q.get("mobile");
        if (blank(mobile)) throw new ApiError("请输入手机号");
        if (blank(q.get("userName"))) throw new ApiError("请输入姓名");
        mobile = mobile.trim();
        if (userByMobile(mobile) != null) throw new ApiError("该手机号已注册");
        // The code is consumed only after the field and duplicate-mobile checks pass. The new user
        // is not an admin and gets no token.
        useCode(q.get("mobileCode"));
        newUser(me.companyId, mobile, q.get("userName").trim(), 0);
        return "添加成功";
    }

    synchronized String deleteCompanyUser(int userId, Map<String, String> q) throws ApiError {
        User me = users.get(userId);
        checkSameUser(me, q.get("userId"));
        // A blank or unknown target, or one from another company, all give the same not-found
        // error.
        Integer target = blank(q.get("deleteUserId")) ? null : integer(q.get("deleteUserId"), "deleteUserId");
        User u = target == null ? null : users.get(target);
        if (u == null || u.companyId != me.companyId) throw new ApiError("人员不存在");
        if (u.id == me.id) throw new ApiError("不能删除自己");
        users.remove(u.id);
        // Removing through the values view drops every token of the deleted user, so
        // userIdForToken then returns null for them.
        tokens.values().removeIf(id -> id == u.id);
        return "删除成功";
    }

    synchronized String companyPicture(String name) {
        // Exact name match; null when no company has that name.
        for (Company c : companies.values()) if (c.name.equals(name)) return c.picture;
        return null;
    }

    // ---- helpers ----

    private Company newCompany(String name, String picture) {
        Company c = new Company();
        c.id = nextId++;
        c.name = name;
        c.picture = picture;
        companies.put(c.id, c);
        return c;
    }

    private User newUser(int companyId, String mobile, String name, int isAdmin) {
        User u = new User();
        u.id = nextId++;
        u.companyId = companyId;
        u.mobile = mobile;
        u.name = name;
        u.isAdmin = isAdmin;
        users.put(u.id, u);
        return u;
    }

    private String newToken(User u) {
        // 16 random bytes become 32 lowercase hex characters.
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        tokens.put(sb.toString(), u.id);
        return sb.toString();
    }

    private static UserBean userBean(User u, String token) {
        UserBean b = new UserBean();
        b.isAdmin = u.isAdmin;
        b.mobile = u.mobile;
        b.token = token;
        b.userId = u.id;
        b.userName = u.name;
        return b;
    }

    private User userByMobile(String mobile) {
        // Exact match. The callers trim the mobile first.
        for (User u : users.values()) if (u.mobile.equals(mobile)) return u;
        return null;
    }

    /**
     * A blank id, a non-numeric id and an unknown id each get their own error.
     */
    private Category category(String id) throws ApiError {
        if (blank(id)) throw new ApiError("请选择商品分类");
        Category c = categoryById.get(integer(id, "productCategoryId"));
        if (c == null) throw new ApiError("商品分类不存在");
        return c;
    }

    private Product ownProduct(User u, String id) throws ApiError {
        Product p = blank(id) ? null : products.get(integer(id, "productId"));
        // A product of another company is reported the same as a missing one.
        if (p == null || p.companyId != u.companyId) throw new ApiError("商品不存在");
        return p;
    }

    private static void checkSameUser(User me, String userId) throws ApiError {
        // Blank passes. Otherwise the trimmed value must equal the signed-in user's id.
        if (!blank(userId) && !userId.trim().equals(String.valueOf(me.id))) throw new ApiError("用户信息不一致，请重新登录");
    }

    private static int bookType(String s) throws ApiError {
        // Only "0" and "1", after trimming, are accepted; null and anything else throw.
        if ("0".equals(s == null ? null : s.trim())) return BOOK_OUT;
        if ("1".equals(s == null ? null : s.trim())) return BOOK_IN;
        throw new ApiError("账单类型错误");
    }

    private static <T> List<T> page(List<T> all, String pageId) throws ApiError {
        // Example: with 23 hits, page 2 gives rows 20–22 and page 3 gives an empty list. Negative
        // pages are refused.
        int page = blank(pageId) ? 0 : integer(pageId, "pageId");
        if (page < 0) throw new ApiError("页码错误");
        int from = Math.min(all.size(), page * PAGE_SIZE);
        return all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
    }

    private static List<Integer> ids(String csv) throws ApiError {
        List<Integer> out = new ArrayList<>();
        if (csv == null) return out;
        // Empty parts are skipped, so "5,,7" gives [5, 7] and "" gives an empty list.
        for (String s : csv.split(",")) if (!s.trim().isEmpty()) out.add(integer(s, "属性id"));
        return out;
    }

    private static int integer(String s, String what) throws ApiError {
        // A null string fails with NullPointerException, which is caught as a RuntimeException, so
        // every bad input gives ApiError.
        try { return Integer.parseInt(s.trim()); }
        catch (RuntimeException e) { throw new ApiError("参数格式错误：" + what); }
    }

    /** A whole number of items, at least 1. */
    private static int count(String s, String msg) throws ApiError {
        try {
            // Null, non-numeric, 0 and negative input all give the caller's message.
            int n = Integer.parseInt(s.trim());
            if (n >= 1) return n;
        } catch (RuntimeException ignored) { }
        throw new ApiError(msg);
    }

    /** A non-negative amount. */
    private static BigDecimal money(String s, String msg) throws ApiError {
        try {
            // BigDecimal also takes exponent forms such as "1E+2", and it keeps the scale sent,
            // for example "12.345".
            BigDecimal m = new BigDecimal(s.trim());
            if (m.signum() >= 0) return m;
        } catch (RuntimeException ignored) { }
        throw new ApiError(msg);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        // A missing key and a JSON null both give null.
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean blank(String s) { return s == null || s.trim().isEmpty(); }

    /**
     * Returns the last n characters, or the whole string when it is n characters or shorter:
     * "13800001234" with 4 gives "1234".
     */
    private static String tail(String s, int n) { return s.length() <= n ? s : s.substring(s.length() - n); }
}
