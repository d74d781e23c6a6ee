/*
 * Part of the backend stand-in (stubs/server): the advertising paths — ad-screen points and their
 * devices, the ad cart, materials, ad orders and their payment, coin top-up, invoices and
 * invoice heads, red-packet notices.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

/**
 * Registers the advertising handlers, which read and change the shared in-memory tables held by
 * Data and pick the caller's rows through Data.mine and Data.own. The screens of a point are not
 * stored: they are rebuilt on each call from its equipmentCount, so each screen's id and MAC
 * address follow from the point id and the screen number. An ad order is saved with status 1 and
 * moves to status 2 only when paid by coin (payType 5) or balance (payType 3). Pay types 1 and 2
 * return prepay data and leave the order unpaid, and an invoice can be requested only for an order
 * past status 1.
 */
final class AdApi {
    private static final String[] INVOICE = {"head", "registerAddress", "registerPhone", "contactEmail", "contactPhone", "companyTaxSn",
            "bankName", "bankAccount", "content", "citizenIdNumber"};

    private AdApi() {
    }

    static void register(StubServer s) {
        Data d = s.mData;
        s.on("POST", "/order/adscreen/redPackNotice/redPackNoticeList", r -> r.page(Json.rows(d.table("redPackNotices"))));
        s.on("POST", "/order/adscreen/point/listPage", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : Json.rows(d.table("points")))
                if (Json.text(p, "pointName").contains(r.text("name")) && region(p, r, "provinceId") && region(p, r, "cityId") && region(p, r, "areaId"))
                    out.add(point(d, p, r));
            return r.page(out);
        });
        s.on("POST", "/order/adscreen/cart/listPage/*", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : d.mine("adCart", r)) {
                JsonObject v = point(d, Json.need(d.table("points"), "id", Json.text(c, "adScreenPointId"), "广告点位"), r);
                v.addProperty("id", Json.text(c, "id"));
                v.addProperty("mediaID", "");
                out.add(v);
            }
            return Json.page(out, r.argInt(0, 1), r.argInt(1, 10));
        });
        s.on("POST", "/order/adscreen/cart/save/*", r -> {
            JsonObject p = Json.need(d.table("points"), "id", r.arg(0), "广告点位");
            JsonObject c = cart(d, r, Json.text(p, "id"));
            if (c == null) {
                c = Json.object("id", d.nid(), "userId", r.uid(), "adScreenPointId", Json.text(p, "id"), "createTime", Json.now());
                d.table("adCart").add(c);
            }
            return Json.text(c, "id");
        });
        s.on("POST", "/order/adscreen/cart/remove/*", r -> {
            List<String> ids = Arrays.asList(r.arg(0).split(","));
            Json.remove(d.table("adCart"), c -> Json.text(c, "userId").equals(r.uid()) && ids.contains(Json.text(c, "id")));
            return "删除成功";
        });
        s.on("POST", "/order/adscreen/cart/details/*", r -> point(d, Json.need(d.table("points"), "id", r.arg(0), "广告点位"), r));
        s.on("POST", "/order/adscreen/point/equipment/listPage/*", r ->
                Json.page(devices(Json.need(d.table("points"), "id", r.arg(0), "广告点位")), r.argInt(1, 1), r.argInt(2, 10)));
        s.on("POST", "/order/adscreen/point/equipment/list/*", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (String id : r.arg(0).split(",")) out.addAll(devices(Json.need(d.table("points"), "id", id, "广告点位")));
            return Json.arrayOf(out);
        });
        s.on("POST", "/order/adscreen/order/listDetailsEquipment/*", r -> {
            List<String> ids = Arrays.asList(r.arg(0).split(","));
            JsonArray a = new JsonArray();
            for (JsonObject o : d.mine("adOrders", r))
                for (JsonObject x : Json.rows(Json.array(o, "list")))
                    if (ids.contains(Json.text(x, "id")))
                        for (JsonObject dev : devices(Json.find(d.table("points"), "id", Json.text(x, "adScreenPointId"))))
                            if (Json.array(x, "macList").contains(dev.get("mac"))) a.add(Json.merge(dev, Json.object("detailsId", Json.text(x, "id"), "orderId", Json.text(o, "id"))));
            return a;
        });
        s.on("POST", "/order/adscreen/order/discount/discountList", r -> d.settings().get("adDiscounts"));
        s.on("POST", "/order/adscreen/order/listIndustry", r -> d.table("industries"));
        s.on("POST", "/order/adscreen/order/save", r -> {
            int start = r.integer("start", 0), end = r.integer("end", 0);
            SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
            f.setLenient(false);
            long days;
            try {
                days = (f.parse(String.valueOf(end)).getTime() - f.parse(String.valueOf(start)).getTime()) / 86400_000L + 1;
            } catch (java.text.ParseException e) {
                throw new Fail("E100090", "请选择投放日期");
            }
            if (days <= 0) throw new Fail("E100090", "结束日期早于开始日期");
            if (!r.has("industryId")) throw new Fail("E100091", "请选择行业");
            JsonArray list = new JsonArray();
            double total = 0;
            int screens = 0;
            List<String> carts = new ArrayList<>();
            for (JsonObject x : Json.rows(Json.array(r.mParams, "detailsList"))) {
                JsonObject p = Json.need(d.table("points"), "id", Json.text(x, "adScreenPointId"), "广告点位");
                JsonArray macs = Json.array(x, "macList");
                if (macs.size() == 0) for (JsonObject dev : devices(p)) macs.add(dev.get("mac"));
                double price = Json.number(p, "unitPrice") * macs.size() * days;
                total += price;
                screens += macs.size();
                carts.add(Json.text(x, "cartId"));
                list.add(Json.object("id", d.nid(), "adScreenPointId", Json.text(p, "id"), "pointId", Json.text(p, "id"), "pointName", Json.text(p, "pointName"),
                        "imageUrl", "/img/point" + Json.text(p, "id") + ".png", "equipmentCount", macs.size(), "attrName", Json.text(p, "attrName"),
                        "attrType", Json.integer(p, "attrType"), "unitPrice", Json.text(p, "unitPrice"), "totalPrice", Json.money(price),
                        "mediaId", Json.text(x, "mediaId"), "second", 15, "macList", macs, "day", days, "createTime", Json.now()));
            }
            if (list.size() == 0) throw new Fail("E100092", "请选择广告点位");
            double discount = 100;
            for (JsonObject grp : Json.rows(d.settings().getAsJsonArray("adDiscounts")))
                for (JsonObject x : Json.rows(Json.array(grp, "adScreenOrderDiscountVo"))) {
                    long n = Json.integer(grp, "type") == 0 ? days : screens;
                    if (n >= Json.integer(x, "intervalMin") && n <= Json.integer(x, "intervalMax")) discount = Math.min(discount, Json.number(x, "discount"));
                }
            double pay = Json.round(total * discount / 100);
            String id = d.nid();
            d.table("adOrders").add(Json.object("id", id, "orderSn", d.sn("A"), "userId", r.uid(), "start", String.valueOf(start), "end", String.valueOf(end),
                    "industryId", r.text("industryId"), "status", 1, "modifyStatus", 0, "totalPrice", Json.money(total), "payPrice", Json.money(pay),
                    "discountPrice", Json.money(total - pay), "discount", discount % 1 == 0 ? String.valueOf((int) discount) : String.valueOf(discount), "createTime", Json.now(), "payTime", "",
                    "invoiceStatus", 0, "invoiceId", "", "remark", "", "cause", "", "modifyRemark", "", "modifyCause", "",
                    "inviteNumOrPhone", r.text("inviteNumOrPhone"), "adUserPhone", r.text("adUserPhone"), "list", list));
            Json.remove(d.table("adCart"), c -> Json.text(c, "userId").equals(r.uid()) && carts.contains(Json.text(c, "id")));
            return id;
        });
        s.on("POST", "/order/adscreen/order/pay", r -> {
            List<JsonObject> orders = new ArrayList<>();
            double sum = 0;
            for (JsonElement e : Json.array(r.mParams, "orderIdList")) {
                JsonObject o = d.own("adOrders", "id", e.getAsString(), r, "广告订单");
                if (Json.integer(o, "status") != 1) throw new Fail("E100075", "订单已支付");
                orders.add(o);
                sum += Json.number(o, "payPrice");
            }
            if (orders.isEmpty()) throw new Fail("E100073", "请选择订单");
            int payType = r.integer("payType", 0);
            if (payType == 1 || payType == 2) return d.prepay(payType, Json.text(orders.get(0), "orderSn"), sum);
            if (payType == 5) {
                d.checkPayPassword(r.mUser, r);
                if (Json.number(r.mUser, "coin") + 1e-9 < sum) throw new Fail("E100093", "金币不足");
                r.mUser.addProperty("coin", Json.money(Json.number(r.mUser, "coin") - sum));
            } else if (payType == 3) {
                d.payBalance(r.mUser, r, sum, "广告投放", null);
            } else {
                throw new Fail("E100076", "不支持的支付方式");
            }
            for (JsonObject o : orders) Json.merge(o, Json.object("status", 2, "payTime", Json.now()));
            return "支付成功";
        });
        s.on("POST", "/order/adscreen/order/details/*", r -> adOrder(d, d.own("adOrders", "id", r.arg(0), r, "广告订单")));
        s.on("POST", "/order/adscreen/order/listPageOrderAndDetails", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : d.mine("adOrders", r)) if (!r.has("status") || Json.integer(o, "status") == r.integer("status", 0)) out.add(0, adOrder(d, o));
            return r.page(out);
        });
        s.on("POST", "/order/adscreen/orderModify/save", r -> {
            JsonObject o = d.own("adOrders", "id", r.text("orderId"), r, "广告订单");
            for (JsonObject x : Json.rows(Json.array(r.mParams, "detailsList"))) {
                JsonObject det = Json.need(Json.array(o, "list"), "id", Json.text(x, "detailsId"), "订单明细");
                d.own("materials", "id", Json.text(x, "mediaId"), r, "素材");
                det.addProperty("mediaId", Json.text(x, "mediaId"));
            }
            Json.merge(o, Json.object("modifyStatus", 1, "modifyRemark", "素材修改审核中"));
            return "提交成功";
        });
        s.on("POST", "/order/adscreen/point/timesWatched", r -> {
            long day = 0;
            for (JsonObject o : d.mine("adOrders", r))
                if (Json.integer(o, "status") >= 2)
                    for (JsonObject x : Json.rows(Json.array(o, "list"))) day += Json.integer(Json.find(d.table("points"), "id", Json.text(x, "adScreenPointId")), "timesWatchedAvg");
            return Json.object("yesterday", String.valueOf(day), "nearlySevenDays", String.valueOf(day * 7));
        });

        // ---- materials ----
        s.on("POST", "/order/adscreen/media/list/*", r -> {
            JsonArray a = new JsonArray();
            for (String id : r.arg(0).split(",")) {
                JsonObject m = Json.find(d.table("materials"), "id", id);
                if (m != null && Json.text(m, "userId").equals(r.uid())) a.add(m);
            }
            return a;
        });
        s.on("POST", "/order/adscreen/media/listPage/*", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : d.mine("materials", r)) if (Json.text(m, "attrType").equals(r.arg(0))) out.add(0, m);
            return Json.page(out, r.argInt(1, 1), r.argInt(2, 10));
        });
        s.on("POST", "/order/adscreen/media/save", r -> {
            if (!r.has("mediaUrl")) throw new Fail("E100040", "请先上传素材");
            String id = d.nid();
            d.table("materials").add(Json.object("id", id, "userId", r.uid(), "mediaType", r.integer("mediaType", 1), "mediaUrl", r.text("mediaUrl").replace(r.mBase, ""),
                    "attrType", r.integer("attrType", 0), "createTime", Json.now(), "updateTime", Json.now()));
            return id;
        });
        s.on("POST", "/order/adscreen/media/remove/*", r -> {
            d.table("materials").remove(d.own("materials", "id", r.arg(0), r, "素材"));
            return "删除成功";
        });
        s.on("POST", "/order/coin/coinRecharge", r -> {
            double money = r.number("money");
            if (money <= 0) throw new Fail("E100081", "请输入充值金额");
            int payType = r.integer("payType", 0);
            if (payType == 1 || payType == 2) return d.prepay(payType, d.sn("C"), money);
            d.payBalance(r.mUser, r, money, "金币充值", null);
            r.mUser.addProperty("coin", Json.money(Json.number(r.mUser, "coin") + money * Json.number(d.settings(), "coinRate")));
            return new JsonObject();
        });

        // ---- invoices ----
        s.on("POST", "/order/invoice/listPage/*", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject v : d.mine("invoices", r)) out.add(0, v);
            return Json.page(out, r.argInt(0, 1), r.argInt(1, 10));
        });
        s.on("POST", "/order/invoice/*", r -> d.own("invoices", "id", r.arg(0), r, "发票"));
        s.on("POST", "/order/invoice/edit/*", r -> d.own("invoices", "id", r.arg(0), r, "发票"));
        s.on("POST", "/order/invoice/edit", r -> {
            JsonObject v = d.own("invoices", "id", r.text("id"), r, "发票");
            if (Json.integer(v, "status") != 1) throw new Fail("E100094", "发票已开具，不能修改");
            invoiceFields(v, r);
            return "修改成功";
        });
        s.on("POST", "/order/invoice/remove/*", r -> {
            JsonObject v = d.own("invoices", "id", r.arg(0), r, "发票");
            if (Json.integer(v, "status") != 1) throw new Fail("E100094", "发票已开具，不能撤销");
            d.table("invoices").remove(v);
            JsonObject o = Json.find(d.table("adOrders"), "id", Json.text(v, "orderId"));
            if (o != null) Json.merge(o, Json.object("invoiceStatus", 0, "invoiceId", ""));
            return "已撤销";
        });
        s.on("POST", "/order/invoice/save", r -> {
            JsonObject o = d.own("adOrders", "id", r.text("orderId"), r, "广告订单");
            if (Json.integer(o, "status") <= 1) throw new Fail("E100095", "订单未支付");
            if (Json.integer(o, "invoiceStatus") != 0) throw new Fail("E100096", "该订单已申请发票");
            if (!r.has("head")) throw new Fail("E100009", "请填写发票抬头");
            JsonObject v = Json.object("id", d.nid(), "userId", r.uid(), "orderId", Json.text(o, "id"), "amount", Json.text(o, "payPrice"), "status", 1,
                    "invoiceCode", "", "invoiceNumber", "", "createTime", Json.now(), "updateTime", Json.now());
            invoiceFields(v, r);
            d.table("invoices").add(v);
            Json.merge(o, Json.object("invoiceStatus", 1, "invoiceId", Json.text(v, "id")));
            return Json.text(v, "id");
        });
        s.on("POST", "/order/invoiceHead/list", r -> Json.arrayOf(d.mine("invoiceHeads", r)));
        s.on("POST", "/order/invoiceHead/save", r -> {
            if (!r.has("head")) throw new Fail("E100009", "请填写发票抬头");
            JsonObject h = Json.object("id", d.nid(), "userId", r.uid(), "createTime", Json.now());
            head(d, h, r);
            d.table("invoiceHeads").add(h);
            return Json.text(h, "id");
        });
        s.on("POST", "/order/invoiceHead/edit", r -> {
            head(d, d.own("invoiceHeads", "id", r.text("id"), r, "发票抬头"), r);
            return "修改成功";
        });
    }

    private static boolean region(JsonObject p, Req r, String key) {
        return !r.has(key) || r.text(key).equals("0") || Json.text(p, key).equals(r.text(key));
    }

    private static JsonObject cart(Data d, Req r, String pointId) {
        List<JsonObject> l = Json.filter(d.table("adCart"), c -> Json.text(c, "userId").equals(r.uid()) && Json.text(c, "adScreenPointId").equals(pointId));
        return l.isEmpty() ? null : l.get(0);
    }

    /** A point as PonitBean / AdvDevBean / AdvDevDetailBean read it; cartId "" = not in the user's ad cart. */
    private static JsonObject point(Data d, JsonObject p, Req r) {
        String id = Json.text(p, "id");
        return Json.merge(p.deepCopy(), Json.object("pointId", id, "adScreenPointId", id, "cartId", Json.text(cart(d, r, id), "id"),
                "picPath", Json.arrayOf(List.of("/img/point" + id + ".png", "/img/point" + id + "_2.png"))));
    }

    /** The screens of a point, one per equipmentCount. */
    private static List<JsonObject> devices(JsonObject p) {
        List<JsonObject> l = new ArrayList<>();
        for (int i = 1; i <= Json.integer(p, "equipmentCount"); i++)
            l.add(Json.object("id", Json.text(p, "id") + "-" + i, "adScreenPointId", Json.text(p, "id"), "pointId", Json.text(p, "id"), "pointName", Json.text(p, "pointName"),
                    "mac", String.format("AC:1F:%02X:00:00:%02X", Json.integer(p, "id") % 256, i), "name", Json.text(p, "pointName") + " " + i + "号屏"));
        return l;
    }

    private static JsonObject adOrder(Data d, JsonObject o) {
        long total = 0, avg = 0;
        for (JsonObject x : Json.rows(Json.array(o, "list"))) {
            JsonObject p = Json.find(d.table("points"), "id", Json.text(x, "adScreenPointId"));
            total += Json.integer(p, "timesWatchedTotal");
            avg += Json.integer(p, "timesWatchedAvg");
        }
        return Json.merge(o.deepCopy(), Json.object("timesWatchedTotal", String.valueOf(total), "timesWatchedAvg", String.valueOf(avg)));
    }

    private static void invoiceFields(JsonObject v, Req r) {
        for (String k : INVOICE) v.addProperty(k, r.text(k));
        v.addProperty("headType", r.integer("headType", 1));
        v.addProperty("type", r.integer("type", 1));
        v.addProperty("updateTime", Json.now());
    }

    private static void head(Data d, JsonObject h, Req r) {
        for (String k : new String[]{"head", "bankAccount", "bankName", "registerAddress", "registerPhone", "companyTaxSn", "citizenIdNumber"})
            h.addProperty(k, r.text(k));
        h.addProperty("headType", r.integer("headType", 1));
        h.addProperty("isDefault", r.integer("isDefault", 0));
        h.addProperty("updateTime", Json.now());
        if (Json.integer(h, "isDefault") == 1)
            for (JsonObject x : d.mine("invoiceHeads", r)) if (x != h) x.addProperty("isDefault", 0);
    }
}
