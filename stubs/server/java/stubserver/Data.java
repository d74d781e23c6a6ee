/*
 * Part of the backend stand-in (stubs/server): the in-memory data seeded from data.json, the
 * sessions, the dynamic AES keys and SMS codes, and the views shared by several areas (user,
 * goods, shop, address) and by every payment (pay password, balance, prepay data, bills).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

/**
 * Loads data.json once into a JSON tree that the handlers read and change in place, so all state
 * lives in memory for the life of the process. The constructor turns each goods row's specs into
 * attrs and turns seed times such as -5h into timestamps. walk also raises the id counter above
 * seeded numeric values of fields whose names end in Id. A key from newKey must exist before
 * decrypt or checkPayPassword can use it, and a code from sendSms passes one checkSms and is then
 * removed. A balance payment checks the pay password, takes the money and writes a bill, while
 * prepay only builds the data that starts a payment.
 */
final class Data {
    /** The IV the app's AESUtil encrypts with. */
    private static final String IV = "M2UsytYCU4FD70y5";
    private static final String CHARS = "abcdefghijkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    final JsonObject mDb;
    final Map<String, String> mSessions = new HashMap<>();
    /** Tokens handed out by /mall/common/getUpToken; an upload may carry one instead of the user headers. */
    final java.util.Set<String> mUpTokens = new java.util.HashSet<>();
    private final Map<String, String> mKeys = new HashMap<>();
    private final Map<String, String> mSms = new HashMap<>();
    private final Random mRandom = new SecureRandom();
    private long mSeq = 1000;

    Data(File file) throws IOException {
        mDb = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonObject g : Json.rows(table("goods"))) {
            JsonArray specs = Json.array(g, "specs");
            if (specs.size() == 0) specs.add(Json.arrayOf(List.of("规格:标准", Json.number(g, "price"))));
            JsonArray attrs = new JsonArray();
            int n = 0;
            for (JsonElement e : specs) {
                JsonArray sp = e.getAsJsonArray();
                StringBuilder data = new StringBuilder("{");
                for (String kv : sp.get(0).getAsString().split(",")) {
                    String[] p = kv.split(":");
                    data.append(data.length() > 1 ? "," : "").append('"').append(p[0]).append("\":\"").append(p[1]).append('"');
                }
                double price = sp.get(1).getAsDouble();
                String attrId = Json.text(g, "goodsId") + String.format("%02d", ++n);
                attrs.add(Json.object("attrId", attrId, "goodsId", Json.text(g, "goodsId"), "attrData", data + "}", "attrInputName", data + "}",
                        "goodsPrice", price, "groupPrice", Json.round(price * 0.8), "basePrice", Json.round(price * 0.9),
                        "saleReward", Json.round(price * 0.05), "saleRewardGroup", Json.round(price * 0.04),
                        "store", Math.max(1, Json.integer(g, "store") / specs.size()), "picture", "/img/goods" + attrId + ".png"));
            }
            g.remove("specs");
            g.add("attrs", attrs);
        }
        for (JsonObject grp : Json.rows(table("groups")))
            if (!grp.has("endTime")) grp.addProperty("endTime", System.currentTimeMillis() + 24 * 3600_000L);
        walk(mDb, System.currentTimeMillis());
    }

    /** Turns seed times "-Nh" into times N hours ago, and starts new ids above the seeded ones. */
    private void walk(JsonElement e, long now) {
        if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) walk(x, now);
        if (!e.isJsonObject()) return;
        for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
            JsonElement x = f.getValue();
            if (!x.isJsonPrimitive()) {
                walk(x, now);
                continue;
            }
            String v = x.getAsString();
            if (v.matches("-\\d+h"))
                f.setValue(new com.google.gson.JsonPrimitive(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        .format(new java.util.Date(now + Long.parseLong(v.substring(0, v.length() - 1)) * 3600_000L))));
            else if (f.getKey().endsWith("Id") && v.matches("\\d{1,5}")) mSeq = Math.max(mSeq, Long.parseLong(v) + 1);
        }
    }

    /** A table of the data file (created empty when the file has none). */
    JsonArray table(String name) {
        if (!mDb.has(name)) mDb.add(name, new JsonArray());
        return mDb.getAsJsonArray(name);
    }

    JsonObject settings() {
        return mDb.getAsJsonObject("settings");
    }

    String nid() {
        return String.valueOf(mSeq++);
    }

    String sn(String prefix) {
        return prefix + new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date()) + nid();
    }

    String random(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(CHARS.charAt(mRandom.nextInt(CHARS.length())));
        return b.toString();
    }

    JsonObject user(String uid) {
        return Json.find(table("users"), "userId", uid);
    }

    // ---- keys, SMS codes, login --------------------------------------------------------------

    /** A fresh 16-byte AES key for a fresh userKey. */
    JsonObject newKey() {
        String userKey = random(24);
        String tokenKey = random(16);
        mKeys.put(userKey, tokenKey);
        return Json.object("tokenKey", tokenKey, "userKey", userKey);
    }

    /** Decrypts text the app encrypted with the key handed out for userKey. */
    String decrypt(String userKey, String cipherText) {
        String key = mKeys.get(userKey);
        if (key == null) throw new Fail("E100003", "密钥已失效，请重试");
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
            return new String(c.doFinal(Base64.getMimeDecoder().decode(cipherText)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new Fail("E100004", "密码解密失败");
        }
    }

    /** Makes an SMS code for the phone and writes it to the log, where a user reads it. */
    void sendSms(String phone, String what) {
        if (!phone.matches("1\\d{10}")) throw new Fail("E100005", "手机号格式不正确");
        String code = String.format("%06d", mRandom.nextInt(1000000));
        mSms.put(phone, code);
        StubServer.log("SMS code for " + phone + " (" + what + "): " + code);
    }

    void checkSms(String phone, String code) {
        if (code.isEmpty() || !code.equals(mSms.get(phone))) throw new Fail("E100006", "验证码错误");
        mSms.remove(phone);
    }

    String login(JsonObject u) {
        String token = random(32);
        mSessions.put(token, Json.text(u, "userId"));
        u.addProperty("loginTime", Json.now());
        return token;
    }

    // ---- payments --------------------------------------------------------------------------

    /** Checks the AES-encrypted pay password of a balance (3) or coin (5) payment. */
    void checkPayPassword(JsonObject u, Req r) {
        String pw = Json.text(u, "payPassword");
        if (pw.isEmpty()) throw new Fail("E100016", "请先设置支付密码");
        if (!pw.equals(decrypt(r.text("userKey"), r.text("payPassword")))) throw new Fail("E100017", "支付密码错误");
    }

    /** Takes money from the balance (after the pay password check) and writes the bill. */
    void payBalance(JsonObject u, Req r, double amount, String title, String orderId) {
        checkPayPassword(u, r);
        double money = Json.number(u, "money");
        if (money + 1e-9 < amount) throw new Fail("E100018", "余额不足");
        u.addProperty("money", Json.round(money - amount));
        bill(u, title, amount, 1, 3, "余额支付", orderId);
    }

    /** Prepay data for a WeChat or Alipay payment; the order stays unpaid. */
    JsonObject prepay(int payType, String outTradeNo, double amount) {
        String nonce = random(32);
        String ts = String.valueOf(System.currentTimeMillis() / 1000);
        String prepayId = "wx" + random(28);
        // WeChat's app payment signs these fields with the merchant key by MD5 or HMAC-SHA256, and
        // Alipay signs with RSA2 in Base64. Here both signs are the first 32 hex digits of a plain
        // SHA-256 with no key, and no payment service is called.
        String sign = sha("appid=wxstubapp&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=1900000001&prepayid=" + prepayId + "&timestamp=" + ts);
        String ali = "app_id=2019000000000000&biz_content={\"out_trade_no\":\"" + outTradeNo + "\",\"total_amount\":\"" + Json.money(amount)
                + "\",\"subject\":\"订单支付\"}&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=" + Json.now() + "&version=1.0&sign=" + sha(outTradeNo + amount);
        StubServer.log("prepay " + (payType == 1 ? "Alipay" : "WeChat") + " " + outTradeNo + " " + Json.money(amount) + " (stays unpaid)");
        return Json.object("wxUnifiedOrderVo", Json.object("appid", "wxstubapp", "partnerid", "1900000001", "prepayid", prepayId,
                "noncestr", nonce, "timeStamp", ts, "packageStr", "Sign=WXPay", "sign", sign),
                "aliUnifiedOrderVo", Json.object("aliPayBody", ali));
    }

    private static String sha(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02X", x));
            return b.substring(0, 32);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** One line of the user's bill; logType 1 = money out, 0 = money in. */
    void bill(JsonObject u, String title, double money, int logType, int payType, String remark, String orderId) {
        table("bills").add(Json.object("allId", nid(), "userId", Json.text(u, "userId"), "title", title, "money", Json.round(money), "logType", logType,
                "payType", payType, "remark", remark, "orderId", orderId == null ? "" : orderId, "createTime", Json.now()));
    }

    // ---- shared views ----------------------------------------------------------------------

    /** The user as UserBean reads it (no passwords); counters computed from the data. */
    JsonObject userView(JsonObject u, Req r) {
        JsonObject v = u.deepCopy();
        String uid = Json.text(u, "userId");
        v.remove("password");
        v.remove("payPassword");
        v.addProperty("isSetPayPassword", Json.text(u, "payPassword").isEmpty() ? 0 : 1);
        v.addProperty("money", Json.money(Json.number(u, "money")));
        for (String page : new String[]{"goods", "group", "express", "pickUp", "index", "productIndex", "treasure", "treasureDetail"})
            v.addProperty(page + "Url", r.mBase + "/h5/" + page + "?share=1");
        v.add("userStatistic", statistic(uid));
        int[] n = new int[5];
        for (JsonObject o : Json.filter(table("orders"), o -> Json.text(o, "userId").equals(uid))) {
            int st = Json.integer(o, "status");
            if (st == 0) n[0]++;
            if (st == 1) n[1]++;
            if (st == 3) n[2]++;
        }
        n[3] = Json.filter(table("refunds"), x -> Json.text(x, "userId").equals(uid) && Json.integer(x, "returnStatus") != 3 && Json.integer(x, "returnStatus") != 4).size();
        v.addProperty("waitPayOrderNum", n[0]);
        v.addProperty("waitSendOrderNum", n[1]);
        v.addProperty("waitReceiveOrderNum", n[2]);
        v.addProperty("afterSaleOrderNum", n[3]);
        v.addProperty("groupNum", UserApi.children(this, uid).size());
        double reward = 0, today = 0, month = 0;
        for (JsonObject w : Json.filter(table("rewards"), w -> Json.text(w, "userId").equals(uid))) {
            reward += Json.number(w, "rewardMoney");
            if (Json.text(w, "createTime").startsWith(Json.today())) today += Json.number(w, "rewardMoney");
            if (Json.text(w, "createTime").startsWith(Json.today().substring(0, 7))) month += Json.number(w, "rewardMoney");
        }
        v.addProperty("rewardMoneyTotal", Json.money(reward));
        v.addProperty("saleMoneyDay", Json.money(today));
        v.addProperty("saleMoneyMonth", Json.money(month));
        v.addProperty("estimateMoneyDay", Json.round(today));
        v.addProperty("estimateMoneyMonth", Json.round(month));
        JsonObject inviter = user(Json.text(u, "inviteUserId"));
        if (inviter != null) {
            v.addProperty("inviteNickName", Json.text(inviter, "nickName"));
            v.addProperty("inviteHeadPortrait", Json.text(inviter, "headPortrait"));
            v.addProperty("inviteInviteNumber", Json.text(inviter, "inviteNumber"));
        }
        if (r.mUser == u) {
            v.addProperty("token", r.mToken);
        } else {
            v.remove("money");
            v.remove("coin");
        }
        return v;
    }

    JsonObject statistic(String uid) {
        return Json.object("userId", uid,
                "followNum", Json.filter(table("follows"), f -> Json.text(f, "userId").equals(uid)).size(),
                "followedNum", Json.filter(table("follows"), f -> Json.text(f, "fellowUserId").equals(uid)).size(),
                "loveNum", Json.filter(table("loves"), l -> l.get("kind").getAsString().equals("square")
                        && Json.text(Json.find(table("squares"), "squareId", Json.text(l, "id")), "userId").equals(uid)).size(),
                "squareNum", Json.filter(table("squares"), s -> Json.text(s, "userId").equals(uid)).size());
    }

    JsonObject shop(String shopId) {
        return Json.need(table("shops"), "shopId", shopId, "店铺");
    }

    JsonObject goods(String goodsId) {
        return Json.need(table("goods"), "goodsId", goodsId, "商品");
    }

    /** Finds a specification (attr) of any goods. */
    JsonObject attr(String attrId) {
        for (JsonObject g : Json.rows(table("goods"))) {
            JsonObject a = Json.find(Json.array(g, "attrs"), "attrId", attrId);
            if (a != null) return a;
        }
        throw new Fail("E404", "商品规格不存在");
    }

    boolean faved(String uid, String workId, int... types) {
        for (JsonObject f : Json.filter(table("favorites"), f -> Json.text(f, "userId").equals(uid) && Json.text(f, "workId").equals(workId)))
            for (int type : types) if (Json.integer(f, "type") == type) return true;
        return false;
    }

    boolean loved(String uid, String kind, String id) {
        return !Json.filter(table("loves"), l -> Json.text(l, "userId").equals(uid) && Json.text(l, "kind").equals(kind) && Json.text(l, "id").equals(id)).isEmpty();
    }

    int loves(String kind, String id) {
        return Json.filter(table("loves"), l -> Json.text(l, "kind").equals(kind) && Json.text(l, "id").equals(id)).size();
    }

    /** Turns a like on (1) or off (0). */
    void love(String uid, String kind, String id, boolean on) {
        Json.remove(table("loves"), l -> Json.text(l, "userId").equals(uid) && Json.text(l, "kind").equals(kind) && Json.text(l, "id").equals(id));
        if (on) table("loves").add(Json.object("userId", uid, "kind", kind, "id", id));
    }

    /** Distance text from the caller's latitude/longitude to the shop ("" when none was sent). */
    static String distance(JsonObject shop, Req r) {
        double la = r.number("latitude"), lo = r.number("longitude");
        if (la == 0 && lo == 0 || shop == null || !shop.has("latitude")) return "";
        double km = meters(la, lo, Json.number(shop, "latitude"), Json.number(shop, "longitude")) / 1000;
        return km < 1 ? Math.round(km * 1000) + "m" : String.format(java.util.Locale.ROOT, "%.1fkm", km);
    }

    static double meters(double la1, double lo1, double la2, double lo2) {
        double p = Math.PI / 180, a = Math.sin((la2 - la1) * p / 2), b = Math.sin((lo2 - lo1) * p / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a * a + Math.cos(la1 * p) * Math.cos(la2 * p) * b * b));
    }

    /** A goods row as GoodBean reads it. */
    JsonObject goodsView(JsonObject g, Req r) {
        String gid = Json.text(g, "goodsId");
        JsonObject shop = Json.find(table("shops"), "shopId", Json.text(g, "shopId"));
        double price = Json.number(g, "price");
        JsonObject first = Json.array(g, "attrs").get(0).getAsJsonObject();
        int inCart = 0;
        for (JsonObject c : Json.filter(table("carts"), c -> Json.text(c, "userId").equals(r.uid()) && Json.text(c, "goodsId").equals(gid)))
            inCart += Json.integer(c, "attrNum");
        JsonArray cats = new JsonArray();
        JsonObject sc = Json.find(table("shopCategories"), "categoryId", Json.text(g, "shopCat"));
        if (sc != null) cats.add(Json.object("categoryId", Json.text(sc, "categoryId"), "categoryName", Json.text(sc, "categoryName")));
        JsonObject cat = Json.find(table("categories"), "id", Json.text(g, "categoryId"));
        return Json.object("goodsId", gid, "goodsName", Json.text(g, "goodsName"), "goodsThumb", "/img/goods" + gid + ".png",
                "goodsPicture", "/img/goods" + gid + ".png", "shopId", Json.text(g, "shopId"), "shopName", Json.text(shop, "shopName"),
                "shopLogo", "/img/shop" + Json.text(g, "shopId") + ".png", "originalPrice", price, "basePrice", Json.round(price * 0.9),
                "originalGroupPrice", Json.round(price * 0.8), "beGroup", Json.integer(g, "beGroup"), "goodsSale", Json.integer(g, "goodsSale"),
                "goodType", Json.integer(g, "goodType"), "monthSales", Json.integer(g, "monthSales"), "salesNum", Json.integer(g, "monthSales") * 3,
                "buyerNum", Json.filter(table("groups"), x -> Json.text(x, "goodsId").equals(gid)).size(), "limitBuyer", limit(g),
                "groupEndSecond", 86400, "saleReward", Json.money(price * 0.05), "describe", Json.text(cat, "categoryName"),
                "distance", distance(shop, r), "grade", "4.8", "packPrice", Json.number(g, "packPrice"), "packPriceNum", 1,
                "attrId", Json.array(g, "attrs").size() == 1 ? Json.text(first, "attrId") : "", "attrNum", inCart, "status", 1, "typeId", Json.text(g, "categoryId"),
                "store", Json.integer(g, "store"), "shopGoodsCategoryList", cats);
    }

    static int limit(JsonObject g) {
        return g.has("limitBuyer") ? Json.integer(g, "limitBuyer") : 2;
    }

    /** A shop row as ShopBean / NearShopBean read it. */
    JsonObject shopView(JsonObject s, Req r) {
        String sid = Json.text(s, "shopId");
        JsonObject v = s.deepCopy();
        List<JsonObject> goods = Json.filter(table("goods"), g -> Json.text(g, "shopId").equals(sid));
        int sales = 0;
        for (JsonObject g : goods) sales += Json.integer(g, "monthSales");
        v.addProperty("shopLogo", "/img/shop" + sid + ".png");
        v.addProperty("shopImage", "/img/shopimg" + sid + ".png");
        v.addProperty("monthSales", sales);
        v.addProperty("saleMonth", sales);
        v.addProperty("saleAll", sales * 6);
        v.addProperty("goodsNum", goods.size());
        v.addProperty("grade", "4.8");
        v.addProperty("fansNum", Json.filter(table("favorites"), f -> Json.text(f, "workId").equals(sid) && Json.integer(f, "type") >= 3).size());
        v.addProperty("isFavorite", faved(r.uid(), sid, 3, 6, 7) ? 1 : 0);
        v.addProperty("distance", distance(s, r));
        v.addProperty("expressPrice", Json.text(s, "sendExpressPrice"));
        v.add("shopDimension", Json.object("shopId", sid, "detail", 4.8, "sever", 4.9, "express", 4.7, "num", "1"));
        v.add("shopType", Json.object("typeId", "1", "typeName", Json.text(s, "typeName"), "detailPoint", 4.6, "serverPoint", 4.6, "expressPoint", 4.6));
        return v;
    }

    /** The user's own row of a table, or a refusal. */
    JsonObject own(String table, String key, String id, Req r, String what) {
        JsonObject o = Json.need(table(table), key, id, what);
        if (!Json.text(o, "userId").equals(r.uid())) throw new Fail("E403", what + "不属于当前用户");
        return o;
    }

    List<JsonObject> mine(String table, Req r) {
        return Json.filter(table(table), o -> Json.text(o, "userId").equals(r.uid()));
    }
}
