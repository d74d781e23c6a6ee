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

final class AdApi {
    private static final String[] INVOICE = {"head", "registerAddress", "registerPhone", "contactEmail", "contactPhone", "companyTaxSn",
            "bankName", "bankAccount", "content", "citizenIdNumber"};

    private AdApi() {
    }

    static void register(StubServer s) {
        Data d = s.mData;
        s.on("POST", "/order/adscreen/redPackNotice/redPackNoticeList", r -> r.page(J.rows(d.t("redPackNotices"))));
        s.on("POST", "/order/adscreen/point/listPage", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : J.rows(d.t("points")))
                if (J.s(p, "pointName").contains(r.s("name")) && region(p, r, "provinceId") && region(p, r, "cityId") && region(p, r, "areaId"))
                    out.add(point(d, p, r));
            return r.page(out);
        });
        s.on("POST", "/order/adscreen/cart/listPage/*", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : d.mine("adCart", r)) {
                JsonObject v = point(d, J.need(d.t("points"), "id", J.s(c, "adScreenPointId"), "广告点位"), r);
                v.addProperty("id", J.s(c, "id"));
                v.addProperty("mediaID", "");
                out.add(v);
            }
            return J.page(out, r.argInt(0, 1), r.argInt(1, 10));
        });
        s.on("POST", "/order/adscreen/cart/save/*", r -> {
            JsonObject p = J.need(d.t("points"), "id", r.arg(0), "广告点位");
            JsonObject c = cart(d, r, J.s(p, "id"));
            if (c == null) {
                c = J.o("id", d.nid(), "userId", r.uid(), "adScreenPointId", J.s(p, "id"), "createTime", J.now());
                d.t("adCart").add(c);
            }
            return J.s(c, "id");
        });
        s.on("POST", "/order/adscreen/cart/remove/*", r -> {
            List<String> ids = Arrays.asList(r.arg(0).split(","));
            J.remove(d.t("adCart"), c -> J.s(c, "userId").equals(r.uid()) && ids.contains(J.s(c, "id")));
            return "删除成功";
        });
        s.on("POST", "/order/adscreen/cart/details/*", r -> point(d, J.need(d.t("points"), "id", r.arg(0), "广告点位"), r));
        s.on("POST", "/order/adscreen/point/equipment/listPage/*", r ->
                J.page(devices(J.need(d.t("points"), "id", r.arg(0), "广告点位")), r.argInt(1, 1), r.argInt(2, 10)));
        s.on("POST", "/order/adscreen/point/equipment/list/*", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (String id : r.arg(0).split(",")) out.addAll(devices(J.need(d.t("points"), "id", id, "广告点位")));
            return J.a(out);
        });
        s.on("POST", "/order/adscreen/order/listDetailsEquipment/*", r -> {
            List<String> ids = Arrays.asList(r.arg(0).split(","));
            JsonArray a = new JsonArray();
            for (JsonObject o : d.mine("adOrders", r))
                for (JsonObject x : J.rows(J.arr(o, "list")))
                    if (ids.contains(J.s(x, "id")))
                        for (JsonObject dev : devices(J.find(d.t("points"), "id", J.s(x, "adScreenPointId"))))
                            if (J.arr(x, "macList").contains(dev.get("mac"))) a.add(J.merge(dev, J.o("detailsId", J.s(x, "id"), "orderId", J.s(o, "id"))));
            return a;
        });
        s.on("POST", "/order/adscreen/order/discount/discountList", r -> d.settings().get("adDiscounts"));
        s.on("POST", "/order/adscreen/order/listIndustry", r -> d.t("industries"));
        s.on("POST", "/order/adscreen/order/save", r -> {
            int start = r.i("start", 0), end = r.i("end", 0);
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
            for (JsonObject x : J.rows(J.arr(r.mP, "detailsList"))) {
                JsonObject p = J.need(d.t("points"), "id", J.s(x, "adScreenPointId"), "广告点位");
                JsonArray macs = J.arr(x, "macList");
                if (macs.size() == 0) for (JsonObject dev : devices(p)) macs.add(dev.get("mac"));
                double price = J.d(p, "unitPrice") * macs.size() * days;
                total += price;
                screens += macs.size();
                carts.add(J.s(x, "cartId"));
                list.add(J.o("id", d.nid(), "adScreenPointId", J.s(p, "id"), "pointId", J.s(p, "id"), "pointName", J.s(p, "pointName"),
                        "imageUrl", "/img/point" + J.s(p, "id") + ".png", "equipmentCount", macs.size(), "attrName", J.s(p, "attrName"),
                        "attrType", J.i(p, "attrType"), "unitPrice", J.s(p, "unitPrice"), "totalPrice", J.money(price),
                        "mediaId", J.s(x, "mediaId"), "second", 15, "macList", macs, "day", days, "createTime", J.now()));
            }
            if (list.size() == 0) throw new Fail("E100092", "请选择广告点位");
            double discount = 100;
            for (JsonObject grp : J.rows(d.settings().getAsJsonArray("adDiscounts")))
                for (JsonObject x : J.rows(J.arr(grp, "adScreenOrderDiscountVo"))) {
                    long n = J.i(grp, "type") == 0 ? days : screens;
                    if (n >= J.i(x, "intervalMin") && n <= J.i(x, "intervalMax")) discount = Math.min(discount, J.d(x, "discount"));
                }
            double pay = J.round(total * discount / 100);
            String id = d.nid();
            d.t("adOrders").add(J.o("id", id, "orderSn", d.sn("A"), "userId", r.uid(), "start", String.valueOf(start), "end", String.valueOf(end),
                    "industryId", r.s("industryId"), "status", 1, "modifyStatus", 0, "totalPrice", J.money(total), "payPrice", J.money(pay),
                    "discountPrice", J.money(total - pay), "discount", discount % 1 == 0 ? String.valueOf((int) discount) : String.valueOf(discount), "createTime", J.now(), "payTime", "",
                    "invoiceStatus", 0, "invoiceId", "", "remark", "", "cause", "", "modifyRemark", "", "modifyCause", "",
                    "inviteNumOrPhone", r.s("inviteNumOrPhone"), "adUserPhone", r.s("adUserPhone"), "list", list));
            J.remove(d.t("adCart"), c -> J.s(c, "userId").equals(r.uid()) && carts.contains(J.s(c, "id")));
            return id;
        });
        s.on("POST", "/order/adscreen/order/pay", r -> {
            List<JsonObject> orders = new ArrayList<>();
            double sum = 0;
            for (JsonElement e : J.arr(r.mP, "orderIdList")) {
                JsonObject o = d.own("adOrders", "id", e.getAsString(), r, "广告订单");
                if (J.i(o, "status") != 1) throw new Fail("E100075", "订单已支付");
                orders.add(o);
                sum += J.d(o, "payPrice");
            }
            if (orders.isEmpty()) throw new Fail("E100073", "请选择订单");
            int payType = r.i("payType", 0);
            if (payType == 1 || payType == 2) return d.prepay(payType, J.s(orders.get(0), "orderSn"), sum);
            if (payType == 5) {
                d.checkPayPassword(r.mUser, r);
                if (J.d(r.mUser, "coin") + 1e-9 < sum) throw new Fail("E100093", "金币不足");
                r.mUser.addProperty("coin", J.money(J.d(r.mUser, "coin") - sum));
            } else if (payType == 3) {
                d.payBalance(r.mUser, r, sum, "广告投放", null);
            } else {
                throw new Fail("E100076", "不支持的支付方式");
            }
            for (JsonObject o : orders) J.merge(o, J.o("status", 2, "payTime", J.now()));
            return "支付成功";
        });
        s.on("POST", "/order/adscreen/order/details/*", r -> adOrder(d, d.own("adOrders", "id", r.arg(0), r, "广告订单")));
        s.on("POST", "/order/adscreen/order/listPageOrderAndDetails", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : d.mine("adOrders", r)) if (!r.has("status") || J.i(o, "status") == r.i("status", 0)) out.add(0, adOrder(d, o));
            return r.page(out);
        });
        s.on("POST", "/order/adscreen/orderModify/save", r -> {
            JsonObject o = d.own("adOrders", "id", r.s("orderId"), r, "广告订单");
            for (JsonObject x : J.rows(J.arr(r.mP, "detailsList"))) {
                JsonObject det = J.need(J.arr(o, "list"), "id", J.s(x, "detailsId"), "订单明细");
                d.own("materials", "id", J.s(x, "mediaId"), r, "素材");
                det.addProperty("mediaId", J.s(x, "mediaId"));
            }
            J.merge(o, J.o("modifyStatus", 1, "modifyRemark", "素材修改审核中"));
            return "提交成功";
        });
        s.on("POST", "/order/adscreen/point/timesWatched", r -> {
            long day = 0;
            for (JsonObject o : d.mine("adOrders", r))
                if (J.i(o, "status") >= 2)
                    for (JsonObject x : J.rows(J.arr(o, "list"))) day += J.i(J.find(d.t("points"), "id", J.s(x, "adScreenPointId")), "timesWatchedAvg");
            return J.o("yesterday", String.valueOf(day), "nearlySevenDays", String.valueOf(day * 7));
        });

        // ---- materials ----
        s.on("POST", "/order/adscreen/media/list/*", r -> {
            JsonArray a = new JsonArray();
            for (String id : r.arg(0).split(",")) {
                JsonObject m = J.find(d.t("materials"), "id", id);
                if (m != null && J.s(m, "userId").equals(r.uid())) a.add(m);
            }
            return a;
        });
        s.on("POST", "/order/adscreen/media/listPage/*", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : d.mine("materials", r)) if (J.s(m, "attrType").equals(r.arg(0))) out.add(0, m);
            return J.page(out, r.argInt(1, 1), r.argInt(2, 10));
        });
        s.on("POST", "/order/adscreen/media/save", r -> {
            if (!r.has("mediaUrl")) throw new Fail("E100040", "请先上传素材");
            String id = d.nid();
            d.t("materials").add(J.o("id", id, "userId", r.uid(), "mediaType", r.i("mediaType", 1), "mediaUrl", r.s("mediaUrl").replace(r.mBase, ""),
                    "attrType", r.i("attrType", 0), "createTime", J.now(), "updateTime", J.now()));
            return id;
        });
        s.on("POST", "/order/adscreen/media/remove/*", r -> {
            d.t("materials").remove(d.own("materials", "id", r.arg(0), r, "素材"));
            return "删除成功";
        });
        s.on("POST", "/order/coin/coinRecharge", r -> {
            double money = r.d("money");
            if (money <= 0) throw new Fail("E100081", "请输入充值金额");
            int payType = r.i("payType", 0);
            if (payType == 1 || payType == 2) return d.prepay(payType, d.sn("C"), money);
            d.payBalance(r.mUser, r, money, "金币充值", null);
            r.mUser.addProperty("coin", J.money(J.d(r.mUser, "coin") + money * J.d(d.settings(), "coinRate")));
            return new JsonObject();
        });

        // ---- invoices ----
        s.on("POST", "/order/invoice/listPage/*", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject v : d.mine("invoices", r)) out.add(0, v);
            return J.page(out, r.argInt(0, 1), r.argInt(1, 10));
        });
        s.on("POST", "/order/invoice/*", r -> d.own("invoices", "id", r.arg(0), r, "发票"));
        s.on("POST", "/order/invoice/edit/*", r -> d.own("invoices", "id", r.arg(0), r, "发票"));
        s.on("POST", "/order/invoice/edit", r -> {
            JsonObject v = d.own("invoices", "id", r.s("id"), r, "发票");
            if (J.i(v, "status") != 1) throw new Fail("E100094", "发票已开具，不能修改");
            invoiceFields(v, r);
            return "修改成功";
        });
        s.on("POST", "/order/invoice/remove/*", r -> {
            JsonObject v = d.own("invoices", "id", r.arg(0), r, "发票");
            if (J.i(v, "status") != 1) throw new Fail("E100094", "发票已开具，不能撤销");
            d.t("invoices").remove(v);
            JsonObject o = J.find(d.t("adOrders"), "id", J.s(v, "orderId"));
            if (o != null) J.merge(o, J.o("invoiceStatus", 0, "invoiceId", ""));
            return "已撤销";
        });
        s.on("POST", "/order/invoice/save", r -> {
            JsonObject o = d.own("adOrders", "id", r.s("orderId"), r, "广告订单");
            if (J.i(o, "status") <= 1) throw new Fail("E100095", "订单未支付");
            if (J.i(o, "invoiceStatus") != 0) throw new Fail("E100096", "该订单已申请发票");
            if (!r.has("head")) throw new Fail("E100009", "请填写发票抬头");
            JsonObject v = J.o("id", d.nid(), "userId", r.uid(), "orderId", J.s(o, "id"), "amount", J.s(o, "payPrice"), "status", 1,
                    "invoiceCode", "", "invoiceNumber", "", "createTime", J.now(), "updateTime", J.now());
            invoiceFields(v, r);
            d.t("invoices").add(v);
            J.merge(o, J.o("invoiceStatus", 1, "invoiceId", J.s(v, "id")));
            return J.s(v, "id");
        });
        s.on("POST", "/order/invoiceHead/list", r -> J.a(d.mine("invoiceHeads", r)));
        s.on("POST", "/order/invoiceHead/save", r -> {
            if (!r.has("head")) throw new Fail("E100009", "请填写发票抬头");
            JsonObject h = J.o("id", d.nid(), "userId", r.uid(), "createTime", J.now());
            head(d, h, r);
            d.t("invoiceHeads").add(h);
            return J.s(h, "id");
        });
        s.on("POST", "/order/invoiceHead/edit", r -> {
            head(d, d.own("invoiceHeads", "id", r.s("id"), r, "发票抬头"), r);
            return "修改成功";
        });
    }

    private static boolean region(JsonObject p, Req r, String key) {
        return !r.has(key) || r.s(key).equals("0") || J.s(p, key).equals(r.s(key));
    }

    private static JsonObject cart(Data d, Req r, String pointId) {
        List<JsonObject> l = J.filter(d.t("adCart"), c -> J.s(c, "userId").equals(r.uid()) && J.s(c, "adScreenPointId").equals(pointId));
        return l.isEmpty() ? null : l.get(0);
    }

    /** A point as PonitBean / AdvDevBean / AdvDevDetailBean read it; cartId "" = not in the user's ad cart. */
    private static JsonObject point(Data d, JsonObject p, Req r) {
        String id = J.s(p, "id");
        return J.merge(p.deepCopy(), J.o("pointId", id, "adScreenPointId", id, "cartId", J.s(cart(d, r, id), "id"),
                "picPath", J.a(List.of("/img/point" + id + ".png", "/img/point" + id + "_2.png"))));
    }

    /** The screens of a point, one per equipmentCount. */
    private static List<JsonObject> devices(JsonObject p) {
        List<JsonObject> l = new ArrayList<>();
        for (int i = 1; i <= J.i(p, "equipmentCount"); i++)
            l.add(J.o("id", J.s(p, "id") + "-" + i, "adScreenPointId", J.s(p, "id"), "pointId", J.s(p, "id"), "pointName", J.s(p, "pointName"),
                    "mac", String.format("AC:1F:%02X:00:00:%02X", J.i(p, "id") % 256, i), "name", J.s(p, "pointName") + " " + i + "号屏"));
        return l;
    }

    private static JsonObject adOrder(Data d, JsonObject o) {
        long total = 0, avg = 0;
        for (JsonObject x : J.rows(J.arr(o, "list"))) {
            JsonObject p = J.find(d.t("points"), "id", J.s(x, "adScreenPointId"));
            total += J.i(p, "timesWatchedTotal");
            avg += J.i(p, "timesWatchedAvg");
        }
        return J.merge(o.deepCopy(), J.o("timesWatchedTotal", String.valueOf(total), "timesWatchedAvg", String.valueOf(avg)));
    }

    private static void invoiceFields(JsonObject v, Req r) {
        for (String k : INVOICE) v.addProperty(k, r.s(k));
        v.addProperty("headType", r.i("headType", 1));
        v.addProperty("type", r.i("type", 1));
        v.addProperty("updateTime", J.now());
    }

    private static void head(Data d, JsonObject h, Req r) {
        for (String k : new String[]{"head", "bankAccount", "bankName", "registerAddress", "registerPhone", "companyTaxSn", "citizenIdNumber"})
            h.addProperty(k, r.s(k));
        h.addProperty("headType", r.i("headType", 1));
        h.addProperty("isDefault", r.i("isDefault", 0));
        h.addProperty("updateTime", J.now());
        if (J.i(h, "isDefault") == 1)
            for (JsonObject x : d.mine("invoiceHeads", r)) if (x != h) x.addProperty("isDefault", 0);
    }
}
