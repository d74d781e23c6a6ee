/*
 * Part of the backend stand-in (stubs/server): the /order paths of the shop — cart, pay types,
 * orders (make, pay, cancel, receive, list, detail), freight, full reductions, shop bills,
 * VIP gifts and VIP upgrade, top-up, bills, withdrawals, earnings, refunds and logistics.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

final class OrderApi {
    private OrderApi() {
    }

    static void register(StubServer s) {
        Data d = s.mData;
        // ---- cart ----
        s.on("POST", "/order/cart/addCart", r -> {
            JsonObject a = d.attr(r.text("attrId"));
            int type = r.integer("type", 0), delta = Integer.parseInt(r.text("attrNum").isEmpty() ? "1" : r.text("attrNum").replace(".0", ""));
            List<JsonObject> same = Json.filter(d.table("carts"), c -> Json.text(c, "userId").equals(r.uid()) && Json.text(c, "attrId").equals(r.text("attrId")) && Json.integer(c, "type") == type);
            JsonObject c = same.isEmpty() ? null : same.get(0);
            int n = (c == null ? 0 : Json.integer(c, "attrNum")) + delta;
            if (n > Json.integer(a, "store")) throw new Fail("E100070", "库存不足");
            if (c != null && n <= 0) {
                d.table("carts").remove(c);
                return "已移出购物车";
            }
            if (n <= 0) throw new Fail("E100071", "数量不正确");
            if (c == null) {
                c = Json.object("cartId", d.nid(), "userId", r.uid(), "goodsId", Json.text(a, "goodsId"), "attrId", Json.text(a, "attrId"), "type", type,
                        "receiveId", r.text("receiveId"), "inviteNumber", r.text("userInviteNum"));
                d.table("carts").add(c);
            }
            c.addProperty("attrNum", n);
            return Json.text(c, "cartId");
        });
        s.on("POST", "/order/cart/getCartList", r -> {
            Map<String, JsonObject> shops = new LinkedHashMap<>();
            for (JsonObject c : d.mine("carts", r)) {
                JsonObject g = Json.find(d.table("goods"), "goodsId", Json.text(c, "goodsId"));
                if (Json.integer(c, "type") != r.integer("type", 0) || g == null || r.has("shopId") && !Json.text(g, "shopId").equals(r.text("shopId"))) continue;
                JsonObject a = d.attr(Json.text(c, "attrId"));
                JsonObject shop = shops.computeIfAbsent(Json.text(g, "shopId"), id -> {
                    JsonObject sh = d.shop(id);
                    return Json.object("orderType", r.integer("type", 0), "shopId", id, "shopName", Json.text(sh, "shopName"), "shopPhone", Json.text(sh, "shopPhone"),
                            "province", Json.text(sh, "province"), "city", Json.text(sh, "city"), "area", Json.text(sh, "area"), "address", Json.text(sh, "address"),
                            "cartGoodsVoList", new JsonArray());
                });
                shop.getAsJsonArray("cartGoodsVoList").add(Json.object("cartId", Json.text(c, "cartId"), "attrId", Json.text(a, "attrId"),
                        "attrInputName", Json.text(a, "attrData"), "attrNum", Json.integer(c, "attrNum"), "goodsId", Json.text(g, "goodsId"),
                        "goodsName", Json.text(g, "goodsName"), "goodsThumb", "/img/goods" + Json.text(g, "goodsId") + ".png",
                        "goodsPrice", Json.number(a, "goodsPrice"), "inviteNumber", Json.text(c, "inviteNumber"), "receiveId", Json.text(c, "receiveId"),
                        "packPrice", Json.number(g, "packPrice"), "packPriceNum", 1, "isOneAttr", Json.array(g, "attrs").size() == 1 ? 1 : 0,
                        "status", 1, "store", Json.integer(a, "store"), "beGroup", Json.integer(g, "beGroup")));
            }
            return r.page(new ArrayList<>(shops.values()));
        });
        s.on("POST", "/order/cart/editCart", r -> {
            JsonObject c = d.own("carts", "cartId", r.text("cartId"), r, "购物车商品");
            JsonObject a = d.attr(r.has("attrId") ? r.text("attrId") : Json.text(c, "attrId"));
            if (!Json.text(a, "goodsId").equals(Json.text(c, "goodsId"))) throw new Fail("E100072", "规格与商品不符");
            int n = r.integer("attrNum", Json.integer(c, "attrNum"));
            if (n <= 0) {
                d.table("carts").remove(c);
                return "已移出购物车";
            }
            if (n > Json.integer(a, "store")) throw new Fail("E100070", "库存不足");
            c.addProperty("attrId", Json.text(a, "attrId"));
            c.addProperty("attrNum", n);
            return "修改成功";
        });
        s.on("POST", "/order/cart/removeCart", r -> {
            List<String> ids = new ArrayList<>();
            for (JsonElement e : Json.array(r.mParams, "attrIdList")) ids.add(e.getAsString());
            Json.remove(d.table("carts"), c -> Json.text(c, "userId").equals(r.uid()) && ids.contains(Json.text(c, "attrId")));
            return "删除成功";
        });
        s.on("GET", "/order/order/getPayType", r -> d.settings().get("payTypes"));
        s.on("GET", "/order/order/getPayType/ad", r -> d.settings().get("adPayTypes"));

        // ---- orders ----
        s.on("POST", "/order/order/createOrder", r -> {
            JsonArray made = new JsonArray();
            for (JsonObject info : Json.rows(Json.array(r.mParams, "orderInfoList"))) {
                List<JsonObject> lines = Json.rows(Json.array(info, "orderGoodsInfoList"));
                JsonObject o = makeOrder(d, r, Json.text(info, "shopId"), Json.integer(info, "orderType"), Json.text(info, "expressId"), Json.text(info, "remark"), lines, false);
                o.addProperty("customPhone", Json.text(info, "customPhone"));
                made.add(Json.object("orderId", Json.text(o, "orderId"), "orderSn", Json.text(o, "orderSn"), "needPayment", Json.number(o, "needPayment")));
            }
            if (made.size() == 0) throw new Fail("E100073", "没有要下单的商品");
            return Json.object("orderInfoVoList", made);
        });
        s.on("POST", "/order/order/createGroupOrder", r -> {
            JsonObject line = null;
            for (Map.Entry<String, JsonElement> e : r.mParams.entrySet())
                if (e.getValue().isJsonObject() && e.getValue().getAsJsonObject().has("goodsId")) line = e.getValue().getAsJsonObject();
            if (line == null) throw new Fail("E100073", "没有要下单的商品");
            JsonObject g = d.goods(Json.text(line, "goodsId"));
            if (Json.integer(g, "beGroup") != 1) throw new Fail("E100074", "该商品不支持拼团");
            JsonObject o = makeOrder(d, r, Json.text(g, "shopId"), 1, r.text("expressId"), r.text("remark"), List.of(line), true);
            JsonObject group = null;
            for (Map.Entry<String, JsonElement> e : r.mParams.entrySet())
                if (e.getKey().toLowerCase().contains("group") && e.getValue().isJsonPrimitive() && group == null)
                    group = Json.find(d.table("groups"), "groupId", e.getValue().getAsString());
            if (group == null) {
                group = Json.object("groupId", d.nid(), "goodsId", Json.text(g, "goodsId"), "userId", r.uid(), "limitNum", Data.limit(g), "num", 0,
                        "endTime", System.currentTimeMillis() + 86400_000L);
                d.table("groups").add(group);
            }
            o.addProperty("groupId", Json.text(group, "groupId"));
            o.addProperty("groupStatus", 0);
            return Json.object("orderInfoVoList", Json.arrayOf(List.of(Json.object("orderId", Json.text(o, "orderId"), "orderSn", Json.text(o, "orderSn"), "needPayment", Json.number(o, "needPayment")))));
        });
        s.on("POST", "/order/order/payOrder", r -> {
            List<JsonObject> orders = new ArrayList<>();
            double sum = 0;
            for (Map.Entry<String, JsonElement> e : r.mParams.entrySet())
                if (e.getValue().isJsonArray())
                    for (JsonElement id : e.getValue().getAsJsonArray()) {
                        JsonObject o = d.own("orders", "orderId", id.getAsString(), r, "订单");
                        if (Json.integer(o, "status") != 0) throw new Fail("E100075", "订单已支付或已关闭");
                        orders.add(o);
                        sum += Json.number(o, "needPayment");
                    }
            if (orders.isEmpty()) throw new Fail("E100073", "请选择订单");
            int payType = r.integer("payType", 0);
            if (payType == 1 || payType == 2) return d.prepay(payType, Json.text(orders.get(0), "orderSn"), sum);
            if (payType != 3) throw new Fail("E100076", "不支持的支付方式");
            d.payBalance(r.mUser, r, sum, "订单支付", Json.text(orders.get(0), "orderId"));
            for (JsonObject o : orders) paid(d, o, r.mUser, 3);
            return "支付成功";
        });
        s.on("POST", "/order/shipping/shippingCost", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject x : Json.rows(Json.array(r.mParams, "orderShippingInfoList")))
                a.add(Json.object("shopId", Json.text(x, "shopId"), "shippingCost", Json.number(d.shop(Json.text(x, "shopId")), "expressPrice")));
            return a;
        });
        s.on("POST", "/order/shipping/getExpressPrice", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject x : Json.rows(r.mBody.isJsonArray() ? r.mBody.getAsJsonArray() : new JsonArray()))
                a.add(Json.object("shopId", Json.text(x, "shopId"), "expressPrice", Json.number(d.shop(Json.text(x, "shopId")), "sendExpressPrice")));
            return a;
        });
        s.on("POST", "/order/order/getFullCount", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject x : Json.rows(r.mBody.isJsonArray() ? r.mBody.getAsJsonArray() : new JsonArray()))
                a.add(Json.object("shopId", Json.text(x, "shopId"), "shopFullMoney", reduction(d, Json.text(x, "shopId"), Json.number(x, "money"), false),
                        "sysFullMoney", reduction(d, Json.text(x, "shopId"), Json.number(x, "money"), true)));
            return a;
        });
        s.on("GET", "/order/order/getOrderDetail/*", r -> orderView(d, d.own("orders", "orderId", r.arg(0), r, "订单")));
        s.on("POST", "/order/order/orderCancel/*", r -> {
            JsonObject o = d.own("orders", "orderId", r.arg(0), r, "订单");
            if (Json.integer(o, "status") != 0) throw new Fail("E100077", "只有待付款订单可以取消");
            o.addProperty("status", 2);
            for (JsonObject l : Json.rows(Json.array(o, "goods"))) {
                JsonObject a = d.attr(Json.text(l, "attrId"));
                a.addProperty("store", Json.integer(a, "store") + Json.integer(l, "attrNum"));
            }
            return "订单已取消";
        });
        s.on("POST", "/order/order/orderReceiver/*", r -> {
            JsonObject o = d.own("orders", "orderId", r.arg(0), r, "订单");
            if (Json.integer(o, "status") != 3) throw new Fail("E100078", "订单未发货");
            o.addProperty("status", 4);
            o.addProperty("receiveTime", Json.now());
            return "已确认收货";
        });
        s.on("POST", "/order/order/orderExtend/*", r -> {
            JsonObject o = d.own("orders", "orderId", r.arg(0), r, "订单");
            if (Json.integer(o, "status") != 3 || Json.integer(o, "extended") == 1) throw new Fail("E100079", "该订单不能延长收货");
            o.addProperty("extended", 1);
            return "延长收货成功";
        });
        s.on("POST", "/order/order/orderDelete/*", r -> {
            JsonObject o = d.own("orders", "orderId", r.arg(0), r, "订单");
            int st = Json.integer(o, "status");
            if (st != 2 && st != 4 && st < 6) throw new Fail("E100080", "进行中的订单不能删除");
            d.table("orders").remove(o);
            return "删除成功";
        });
        s.on("POST", "/order/order/getAllOrderList", r -> {
            List<String> types = new ArrayList<>();
            for (JsonElement e : Json.array(r.mParams, "orderTypes")) types.add(e.getAsString());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : d.mine("orders", r))
                if ((types.isEmpty() || types.contains(Json.text(o, "orderType"))) && (!r.has("status") || Json.integer(o, "status") == r.integer("status", 0))
                        && (!r.has("groupStatus") || Json.integer(o, "status") != 0 && Json.integer(o, "groupStatus") == r.integer("groupStatus", 0)))
                    out.add(0, Json.merge(orderView(d, o), Json.object("totalPrice", Json.number(o, "needPayment"))));   // the list's 合计 is the detail's 实付款
            return r.page(out);
        });
        s.on("POST", "/order/order/getDisputeList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : d.mine("refunds", r)) {
                JsonObject o = Json.find(d.table("orders"), "orderId", Json.text(f, "orderId"));
                if (o == null) continue;
                JsonObject l = Json.find(Json.array(o, "goods"), "orderGoodsId", Json.text(f, "orderGoodsId"));
                JsonObject shop = d.shop(Json.text(o, "shopId"));
                out.add(0, Json.merge(line(d, l), Json.object("orderId", Json.text(o, "orderId"), "orderSn", Json.text(o, "orderSn"), "shopId", Json.text(o, "shopId"),
                        "shopName", Json.text(shop, "shopName"), "shopPhone", Json.text(shop, "shopPhone"), "status", Json.integer(o, "status"),
                        "orderReturnId", Json.text(f, "orderReturnId"), "returnMoney", Json.number(f, "returnMoney"), "returnReason", Json.text(f, "returnReason"),
                        "returnStatus", Json.integer(f, "returnStatus"))));
            }
            return r.page(out);
        });

        // ---- shop bills (discount pay) ----
        s.on("POST", "/order/discount/getDiscountMoney", r -> Json.money(r.number("money") * rate(d, r.text("shopId"))));
        s.on("POST", "/order/discount/createDiscount", r -> {
            double money = r.number("payMoney");
            if (money <= 0) throw new Fail("E100081", "请输入消费金额");
            JsonObject x = Json.object("discountPayId", d.nid(), "userId", r.uid(), "shopId", Json.text(d.shop(r.text("shopId")), "shopId"), "payMoney", money,
                    "discountMoney", Json.round(money * rate(d, r.text("shopId"))), "fpCouponNum", (int) (money / 10), "status", 0, "createTime", Json.now());
            d.table("discounts").add(x);
            return x;
        });
        s.on("POST", "/order/discount/discountPay", r -> {
            JsonObject x = d.own("discounts", "discountPayId", r.text("discountPayId"), r, "买单");
            if (Json.integer(x, "status") != 0) throw new Fail("E100075", "已支付");
            int payType = r.integer("payType", 0);
            if (payType != 3) return d.prepay(payType, "D" + Json.text(x, "discountPayId"), Json.number(x, "payMoney"));
            d.payBalance(r.mUser, r, Json.number(x, "payMoney"), "优惠买单: " + Json.text(d.shop(Json.text(x, "shopId")), "shopName"), null);
            x.addProperty("status", 1);
            r.mUser.addProperty("money", Json.round(Json.number(r.mUser, "money") + Json.number(x, "discountMoney")));
            d.bill(r.mUser, "消费奖励", Json.number(x, "discountMoney"), 0, 0, "买单奖励", null);
            r.mUser.addProperty("fpCouponNum", Json.integer(r.mUser, "fpCouponNum") + Json.integer(x, "fpCouponNum"));
            return "支付成功";
        });

        // ---- VIP gifts and VIP upgrade ----
        s.on("POST", "/order/product/getProductList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : Json.rows(d.table("products"))) out.add(product(p));
            return r.page(out);
        });
        s.on("GET", "/order/product/getProduct/*", r -> product(Json.need(d.table("products"), "productId", r.arg(0), "礼包")));
        s.on("POST", "/order/product/createProductOrder", r -> {
            JsonObject p = Json.need(d.table("products"), "productId", r.text("productId"), "礼包");
            boolean exchange = r.text("isUserExChange").equals("1");
            JsonObject o = Json.object("productOrderId", d.nid(), "orderSn", d.sn("G"), "userId", r.uid(), "productId", Json.text(p, "productId"),
                    "productNum", 1, "status", 0, "isExchange", exchange ? 1 : 0, "isExchangeUsed", 0, "createTime", Json.now(),
                    "shippingCost", exchange ? 0 : Json.number(p, "expressCost"), "totalPrice", Json.number(p, "productPrice"));
            o.addProperty("needPayment", Json.round(Json.number(o, "totalPrice") + Json.number(o, "shippingCost")));
            if (exchange) o.addProperty("exchangeCode", String.valueOf(10000000 + Long.parseLong(Json.text(o, "productOrderId")) % 90000000));
            else receiver(o, d.own("addresses", "expressId", r.text("expressId"), r, "收货地址"));
            JsonObject inviter = Json.find(d.table("users"), "inviteNumber", r.text("inviteNumber"));
            if (r.has("inviteNumber") && inviter == null) throw new Fail("E100021", "邀请码不存在");
            if (inviter != null && inviter != r.mUser && Json.text(r.mUser, "inviteUserId").isEmpty()) r.mUser.addProperty("inviteUserId", Json.text(inviter, "userId"));
            d.table("productOrders").add(o);
            return Json.text(o, "productOrderId");
        });
        s.on("POST", "/order/product/payOrder", r -> {
            JsonObject o = d.own("productOrders", "productOrderId", r.text("productOrderId"), r, "礼包订单");
            if (Json.integer(o, "status") != 0) throw new Fail("E100075", "订单已支付");
            int payType = r.integer("payType", 0);
            if (payType != 3) return d.prepay(payType, Json.text(o, "orderSn"), Json.number(o, "needPayment"));
            d.payBalance(r.mUser, r, Json.number(o, "needPayment"), "VIP礼包", null);
            Json.merge(o, Json.object("status", 1, "paymentTime", Json.now()));
            vip(r.mUser);
            return "支付成功";
        });
        s.on("POST", "/order/product/getProductOrderList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : d.mine("productOrders", r))
                if ((!r.has("status") || Json.integer(o, "status") == r.integer("status", 0)) && (!r.has("isExchangeUsed") || Json.integer(o, "isExchangeUsed") == r.integer("isExchangeUsed", 0)))
                    out.add(0, productOrder(d, o));
            return r.page(out);
        });
        s.on("GET", "/order/product/getProductOrder/*", r -> productOrder(d, d.own("productOrders", "productOrderId", r.arg(0), r, "礼包订单")));
        s.on("POST", "/order/product/productOrderReceiver/*", r -> {
            JsonObject o = d.own("productOrders", "productOrderId", r.arg(0), r, "礼包订单");
            if (Json.integer(o, "status") != 3) throw new Fail("E100078", "订单未发货");
            o.addProperty("status", 4);
            return "已确认收货";
        });
        s.pub("GET", "/order/vip/getVipBanner", r -> Json.object("status", r.mUser != null && Json.integer(r.mUser, "isVip") == 1 ? 1 : 0, "url", "/img/vip_banner.png"));
        s.on("POST", "/order/vip/payVipOrder", r -> {
            double price = Json.number(d.settings(), "vipPrice");
            int payType = r.integer("payType", 0);
            if (payType != 3) return d.prepay(payType, d.sn("V"), price);
            d.payBalance(r.mUser, r, price, "升级VIP", null);
            vip(r.mUser);
            return "升级成功";
        });

        // ---- balance: top-up, bills, withdrawals, earnings ----
        s.on("POST", "/order/recharge/moneyRecharge", r -> {
            if (r.number("money") <= 0) throw new Fail("E100081", "请输入充值金额");
            if (r.integer("payType", 0) == 3) throw new Fail("E100076", "不能用余额充值");
            return d.prepay(r.integer("payType", 0), d.sn("R"), r.number("money"));
        });
        s.on("POST", "/order/recharge/billList", r -> bills(d, r, "", true));
        s.on("POST", "/order/recharge/moneyList", r -> bills(d, r, "", false));
        s.on("POST", "/order/recharge/rechargeList", r -> {
            JsonObject b = bills(d, r, "recharge", false);
            double all = 0;
            for (JsonElement e : b.getAsJsonObject("resultPage").getAsJsonArray("list")) {
                JsonObject x = e.getAsJsonObject();
                all += Json.number(x, "money");
                x.addProperty("money", Json.integer(x, "money"));
            }
            return Json.object("allMoney", Json.round(all), "resultPage", b.get("resultPage"));
        });
        s.on("POST", "/order/recharge/withdrawList", r -> {
            List<JsonObject> out = new ArrayList<>();
            double all = 0;
            for (JsonObject w : d.mine("withdraws", r))
                if (inMonth(w, r)) {
                    out.add(0, w);
                    all += Json.number(w, "money");
                }
            return Json.object("allMoney", Json.round(all), "resultPage", r.page(out));
        });
        s.on("GET", "/order/recharge/withdrawType", r -> d.settings().get("withdrawTypes"));
        s.on("GET", "/order/recharge/countWithdraw/*", r -> {
            double price = Double.parseDouble(r.arg(0)), rate = Json.number(d.settings(), "withdrawFeeRate");
            double fee = Json.round(price * rate);
            return Json.object("accountMoney", Json.money(price - fee), "commission", Json.money(fee), "feeRate", String.valueOf(rate));
        });
        s.on("POST", "/order/recharge/withdrawApp", r -> {
            double money = r.number("money");
            if (money <= 0) throw new Fail("E100081", "请输入提现金额");
            d.checkPayPassword(r.mUser, r);
            if (Json.number(r.mUser, "money") + 1e-9 < money) throw new Fail("E100018", "余额不足");
            r.mUser.addProperty("money", Json.round(Json.number(r.mUser, "money") - money));
            String to = r.has("aliAccount") ? "支付宝 " + r.text("aliAccount") : r.text("bank") + " " + r.text("cardNum");
            d.table("withdraws").add(Json.object("withdrawalId", d.nid(), "userId", r.uid(), "title", "提现到" + to, "money", money, "flag", 0,
                    "remark", "审核中", "createTime", Json.now()));
            d.bill(r.mUser, "提现", money, 1, 0, "提现到" + to, null);
            return "提现申请已提交";
        });
        s.on("POST", "/order/reward/getRewardList", r -> {
            List<JsonObject> out = new ArrayList<>();
            double total = 0;
            String from = "", to = "~";
            Calendar c = Calendar.getInstance();
            SimpleDateFormat m = new SimpleDateFormat("yyyy-MM");
            if (r.text("timeType").equals("0")) from = to = Json.today();
            else if (r.text("timeType").equals("1")) from = to = m.format(c.getTime());
            else if (r.text("timeType").equals("2")) {
                c.add(Calendar.MONTH, -1);
                from = to = m.format(c.getTime());
            } else if (r.has("startTime")) {
                from = r.text("startTime");
                to = r.text("endTime") + " 23:59:59";
            }
            for (JsonObject w : d.mine("rewards", r)) {
                String t = Json.text(w, "createTime");
                boolean in = t.startsWith(from) || from.length() > 7 && t.compareTo(from) >= 0 && t.compareTo(to) <= 0 || from.isEmpty();
                if (in && (r.integer("rewardFlag", 0) == 3 ? Json.text(w, "sendTime").isEmpty() : Json.integer(w, "flag") == r.integer("rewardFlag", 0) + 1)) {   // the app's tabs: 0 sales, 1 referral, 2 bonus, 3 estimated (unsettled)
                    out.add(0, w);
                    total += Json.number(w, "rewardMoney");
                }
            }
            return Json.object("total", out.size(), "totalMoney", Json.money(total), "orderListVoResultPage", r.page(out));
        });

        // ---- refunds and logistics ----
        s.on("POST", "/order/returnOrder/returnOrderApp", r -> {
            JsonObject f;
            if (r.has("orderReturnId")) {
                f = d.own("refunds", "orderReturnId", r.text("orderReturnId"), r, "售后单");
            } else {
                JsonObject o = null, l = null;
                for (JsonObject x : d.mine("orders", r)) {
                    JsonObject y = Json.find(Json.array(x, "goods"), "orderGoodsId", r.text("orderGoodsId"));
                    if (y != null) {
                        o = x;
                        l = y;
                    }
                }
                if (o == null) throw new Fail("E404", "订单商品不存在");
                int st = Json.integer(o, "status");
                if (st != 1 && st != 3 && st != 4) throw new Fail("E100082", "该订单不能申请售后");
                if (!Json.text(l, "orderReturnId").isEmpty()) throw new Fail("E100083", "该商品已申请售后");
                if (r.number("returnMoney") > Json.number(l, "price") * Json.integer(l, "attrNum") + 1e-9) throw new Fail("E100084", "退款金额超过商品金额");
                f = Json.object("orderReturnId", d.nid(), "userId", r.uid(), "orderId", Json.text(o, "orderId"), "orderGoodsId", Json.text(l, "orderGoodsId"),
                        "createTime", Json.now(), "logs", new JsonArray());
                l.addProperty("orderReturnId", Json.text(f, "orderReturnId"));
                d.table("refunds").add(f);
            }
            for (String k : new String[]{"goodsStatus", "phone", "remark", "returnReason"}) f.addProperty(k, r.text(k));
            Json.merge(f, Json.object("returnType", r.integer("returnType", 1), "returnMoney", r.number("returnMoney"), "picList", Json.array(r.mParams, "picList"), "returnStatus", 0));
            log(d, f, r.mUser, "买家申请售后", "退款原因：" + r.text("returnReason"), "退款金额：¥" + Json.money(r.number("returnMoney")));
            return Json.text(f, "orderReturnId");
        });
        s.on("GET", "/order/returnOrder/returnOrderInfo/*", r -> {
            JsonObject f = d.own("refunds", "orderReturnId", r.arg(0), r, "售后单");
            JsonObject o = Json.need(d.table("orders"), "orderId", Json.text(f, "orderId"), "订单");
            JsonObject l = line(d, Json.find(Json.array(o, "goods"), "orderGoodsId", Json.text(f, "orderGoodsId")));
            JsonObject shop = d.shop(Json.text(o, "shopId"));
            long left = Math.max(0, 3 * 86400 - (System.currentTimeMillis() - ms(Json.text(f, "createTime"))) / 1000);
            JsonObject v = f.deepCopy();
            v.remove("logs");
            return Json.merge(v, Json.object("goodsName", Json.text(l, "goodsName"), "goodsPic", Json.text(l, "picture"), "attrInputName", Json.text(l, "attrInputName"),
                    "attrNum", Json.integer(l, "attrNum"), "shopId", Json.text(shop, "shopId"), "shopName", Json.text(shop, "shopName"),
                    "shopLogo", "/img/shop" + Json.text(shop, "shopId") + ".png", "shopQrCode", "/img/shopqr" + Json.text(shop, "shopId") + ".png",
                    "receiverName", Json.text(shop, "shopName"), "receiverPhone", Json.text(shop, "shopPhone"), "receiverProvince", Json.text(shop, "province"),
                    "receiverCity", Json.text(shop, "city"), "receiverTown", Json.text(shop, "area"), "receiverAddress", Json.text(shop, "address"),
                    "shopHandleTime", left, "userShippingTime", left, "shopReturnTime", left));
        });
        s.on("GET", "/order/returnOrder/returnOrderCancel/*", r -> {
            JsonObject f = d.own("refunds", "orderReturnId", r.arg(0), r, "售后单");
            if (Json.integer(f, "returnStatus") == 3 || Json.integer(f, "returnStatus") == 4) throw new Fail("E100085", "售后已结束");
            f.addProperty("returnStatus", 4);
            log(d, f, r.mUser, "买家撤销申请");
            return "已撤销";
        });
        s.on("POST", "/order/returnOrder/returnOrderShippingInfo", r -> {
            JsonObject f = d.own("refunds", "orderReturnId", r.text("orderReturnId"), r, "售后单");
            if (Json.integer(f, "returnStatus") != 1) throw new Fail("E100086", "当前状态不能填写退货物流");
            JsonObject sh = Json.need(d.table("shippers"), "shippingId", r.text("shippingId"), "快递公司");
            Json.merge(f, Json.object("shippingId", r.text("shippingId"), "shippingName", Json.text(sh, "shippingName"), "shippingCode", Json.text(sh, "shippingCode"),
                    "shippingSn", r.text("shippingSn"), "sendTime", Json.now(), "returnStatus", 5));
            log(d, f, r.mUser, "买家已退货", Json.text(sh, "shippingName") + "：" + r.text("shippingSn"));
            return "提交成功";
        });
        s.on("GET", "/order/returnOrder/returnOrderLogList/*", r -> {
            List<JsonObject> logs = Json.rows(Json.array(d.own("refunds", "orderReturnId", r.arg(0), r, "售后单"), "logs"));
            Collections.reverse(logs);
            return Json.arrayOf(logs);
        });
        s.on("GET", "/order/shipping/shippingList", r -> d.table("shippers"));
        s.on("POST", "/order/shipping/shippingInfo", r -> {
            JsonObject sh = Json.find(d.table("shippers"), "shippingCode", r.text("shippingCode"));
            JsonObject x = null;
            for (String t : new String[]{"orders", "refunds", "productOrders", "treasureOrders"})
                for (JsonObject o : d.mine(t, r)) if (Json.text(o, "shippingSn").equals(r.text("shippingSn")) && r.has("shippingSn")) x = o;
            if (x == null || sh == null) throw new Fail("E404", "暂无物流信息");
            JsonArray traces = new JsonArray();
            traces.add(Json.object("acceptTime", Json.text(x, "sendTime"), "acceptStation", "【" + Json.text(sh, "shippingName") + "】已揽收，运单号 " + r.text("shippingSn")));
            traces.add(Json.object("acceptTime", Json.text(x, "sendTime"), "acceptStation", "快件运输中"));
            if (x.has("receiveTime")) traces.add(Json.object("acceptTime", Json.text(x, "receiveTime"), "acceptStation", "已签收"));
            List<JsonObject> l = Json.rows(traces);
            Collections.reverse(l);
            return Json.object("shippingName", Json.text(sh, "shippingName"), "shippingPhone", Json.text(sh, "shippingPhone"), "shippingSn", r.text("shippingSn"),
                    "orderTracesVoList", Json.arrayOf(l));
        });
    }

    /** Makes an unpaid order of one shop from goods lines {attrId, attrNum, goodsId, cartId, receiveId, userInviteNum}. */
    private static JsonObject makeOrder(Data d, Req r, String shopId, int orderType, String expressId, String remark, List<JsonObject> lines, boolean group) {
        JsonObject shop = d.shop(shopId);
        JsonArray goods = new JsonArray();
        double total = 0, pack = 0;
        for (JsonObject l : lines) {
            JsonObject a = d.attr(Json.text(l, "attrId"));
            JsonObject g = d.goods(Json.text(a, "goodsId"));
            int n = Json.integer(l, "attrNum");
            if (!Json.text(g, "shopId").equals(shopId)) throw new Fail("E100072", "商品不属于该店铺");
            if (n <= 0) throw new Fail("E100071", "数量不正确");
            if (n > Json.integer(a, "store")) throw new Fail("E100070", Json.text(g, "goodsName") + " 库存不足");
            double price = group ? Json.number(a, "groupPrice") : Json.number(a, "goodsPrice");
            total += price * n;
            pack += Json.number(g, "packPrice") * n;
            goods.add(Json.object("orderGoodsId", d.nid(), "goodsId", Json.text(g, "goodsId"), "attrId", Json.text(a, "attrId"), "attrNum", n, "price", price,
                    "receiveId", Json.text(l, "receiveId"), "userInviteNum", Json.text(l, "userInviteNum"), "orderReturnId", ""));
        }
        for (JsonObject l : lines) {
            JsonObject a = d.attr(Json.text(l, "attrId"));
            a.addProperty("store", Json.integer(a, "store") - Json.integer(l, "attrNum"));
            if (!Json.text(l, "cartId").isEmpty()) Json.remove(d.table("carts"), c -> Json.text(c, "cartId").equals(Json.text(l, "cartId")) && Json.text(c, "userId").equals(r.uid()));
        }
        double ship = orderType == 3 ? 0 : Json.number(shop, orderType == 2 ? "sendExpressPrice" : "expressPrice");
        double cut = orderType >= 2 ? reduction(d, shopId, total + pack, false) + reduction(d, shopId, total + pack, true) : 0;
        JsonObject o = Json.object("orderId", d.nid(), "orderSn", d.sn("P"), "userId", r.uid(), "shopId", shopId, "orderType", orderType, "status", 0,
                "remark", remark, "createTime", Json.now(), "goods", goods, "totalPrice", Json.round(total), "shippingCost", ship,
                "totalPackPrice", Json.round(pack), "shopDiscount", Json.round(cut), "needPayment", Json.round(total + pack + ship - cut), "buyerRate", 0);
        if (orderType == 3) o.addProperty("exchangeCode", String.valueOf(10000000 + Long.parseLong(Json.text(o, "orderId")) % 90000000));
        else receiver(o, d.own("addresses", "expressId", expressId, r, "收货地址"));
        d.table("orders").add(o);
        StubServer.log("order " + Json.text(o, "orderId") + " made: " + Json.money(Json.number(o, "needPayment")));
        return o;
    }

    private static void receiver(JsonObject o, JsonObject a) {
        Json.merge(o, Json.object("expressId", Json.text(a, "expressId"), "receiverName", Json.text(a, "name"), "receiverPhone", Json.text(a, "mobile"),
                "receiverAddress", Json.text(a, "province") + Json.text(a, "city") + Json.text(a, "area") + Json.text(a, "address") + Json.text(a, "locationName")));
    }

    /** Marks an order paid; a group order joins its group, and the inviter earns a reward. */
    private static void paid(Data d, JsonObject o, JsonObject u, int payType) {
        Json.merge(o, Json.object("status", 1, "payType", payType, "paymentTime", Json.now()));
        JsonObject grp = Json.find(d.table("groups"), "groupId", Json.text(o, "groupId"));
        if (grp != null) {
            grp.addProperty("num", Json.integer(grp, "num") + 1);
            if (Json.integer(grp, "num") >= Json.integer(grp, "limitNum"))
                for (JsonObject x : Json.filter(d.table("orders"), x -> Json.text(x, "groupId").equals(Json.text(grp, "groupId")))) x.addProperty("groupStatus", 1);
        }
        JsonObject inviter = d.user(Json.text(u, "inviteUserId"));
        if (inviter != null)
            for (JsonObject l : Json.rows(Json.array(o, "goods"))) {
                double p = Json.number(l, "price") * Json.integer(l, "attrNum");
                d.table("rewards").add(Json.object("id", d.nid(), "userId", Json.text(inviter, "userId"), "fromUserId", Json.text(u, "userId"),
                        "goodsName", Json.text(d.goods(Json.text(l, "goodsId")), "goodsName"), "rewardMoney", Json.round(p * 0.05), "flag", 2,
                        "flagName", "推荐收益", "orderGoodsPrice", Json.round(p), "createTime", Json.now(), "sendTime", ""));
            }
    }

    /** The best full reduction of the shop (or of the platform) for the money. */
    private static double reduction(Data d, String shopId, double money, boolean platform) {
        double best = 0;
        for (JsonObject f : Json.rows(MallApi.fulls(d, shopId)))
            if ((Json.integer(f, "type") == 0) == platform && money >= Json.number(f, "full")) best = Math.max(best, Json.number(f, "reduction"));
        return best;
    }

    private static double rate(Data d, String shopId) {
        JsonObject shop = d.shop(shopId);
        return shop.has("discountRate") ? Json.number(shop, "discountRate") : 0.05;
    }

    /** An order goods line with its names and picture. */
    private static JsonObject line(Data d, JsonObject l) {
        JsonObject g = Json.find(d.table("goods"), "goodsId", Json.text(l, "goodsId"));
        JsonObject a = Json.find(Json.array(g, "attrs"), "attrId", Json.text(l, "attrId"));
        return Json.merge(l.deepCopy(), Json.object("goodsName", Json.text(g, "goodsName"), "picture", "/img/goods" + Json.text(l, "goodsId") + ".png",
                "attrInputName", Json.text(a, "attrData"), "status", 1));
    }

    /** A goods line's status as OrderWaitDetailAdapter reads it: the order's (0-4), or its after-sale's
     *  (5 refunding, 6 refunded, 9 return asked, 11 return agreed, 7 goods sent back, 8 returned). */
    private static int lineStatus(Data d, JsonObject o, JsonObject l) {
        JsonObject f = Json.find(d.table("refunds"), "orderReturnId", Json.text(l, "orderReturnId"));
        int rs = f == null ? 4 : Json.integer(f, "returnStatus");
        if (f == null || rs == 4 || Json.text(l, "orderReturnId").isEmpty()) return Json.integer(o, "status") <= 4 ? Json.integer(o, "status") : 0;
        if (Json.integer(f, "returnType") == 0) return rs == 3 ? 6 : 5;
        return rs == 3 ? 8 : rs == 0 ? 9 : rs == 1 ? 11 : 7;
    }

    /** An order as the order list and OrderDetail read it. */
    private static JsonObject orderView(Data d, JsonObject o) {
        JsonObject shop = d.shop(Json.text(o, "shopId"));
        JsonObject grp = Json.find(d.table("groups"), "groupId", Json.text(o, "groupId"));
        JsonArray goods = new JsonArray();
        int n = 0;
        for (JsonObject l : Json.rows(Json.array(o, "goods"))) {
            goods.add(Json.merge(line(d, l), Json.object("status", lineStatus(d, o, l))));
            n += Json.integer(l, "attrNum");
        }
        JsonObject v = o.deepCopy();
        v.remove("goods");
        for (String time : new String[]{"paymentTime", "sendTime"}) {
            if (!v.has(time) || v.get(time).isJsonNull()) v.addProperty(time, "");   // the order detail screen reads "" as "not yet"
        }
        long left = Json.integer(o, "status") == 0 ? Math.max(0, 1800 - (System.currentTimeMillis() - ms(Json.text(o, "createTime"))) / 1000) : 0;
        Json.merge(v, Json.object("shopName", Json.text(shop, "shopName"), "shopPhone", Json.text(shop, "shopPhone"), "shopLogo", "/img/shop" + Json.text(shop, "shopId") + ".png",
                "shopQrCode", "/img/shopqr" + Json.text(shop, "shopId") + ".png", "totalNum", n, "orderGoodsVoList", goods, "payment", Json.number(o, "needPayment"),
                "groupNum", Json.integer(grp, "num"), "limitNum", Json.integer(grp, "limitNum"), "orderEndTime", left, "expireTime", "",
                "silverDiscount", "0", "redPacketDiscount", "0", "expressPrice", Json.text(o, "shippingCost")));
        if (o.has("shippingSn"))
            v.add("orderShippingVoList", Json.arrayOf(List.of(Json.object("shippingName", Json.text(o, "shippingName"), "shippingCode", Json.text(o, "shippingCode"),
                    "shippingSn", Json.text(o, "shippingSn"), "sendTime", Json.text(o, "sendTime")))));
        return v;
    }

    private static JsonObject product(JsonObject p) {
        String id = Json.text(p, "productId");
        return Json.merge(p.deepCopy(), Json.object("productPicture", "/img/product" + id + ".png",
                "pictureList", Json.arrayOf(List.of("/img/product" + id + ".png", "/img/product" + id + "_2.png")),
                "productContent", "<p>" + Json.text(p, "productName") + "</p><img src=\"/img/productdesc" + id + ".png\"/>"));
    }

    private static JsonObject productOrder(Data d, JsonObject o) {
        JsonObject p = Json.find(d.table("products"), "productId", Json.text(o, "productId"));
        return Json.merge(o.deepCopy(), Json.object("productName", Json.text(p, "productName"), "productPicture", "/img/product" + Json.text(p, "productId") + ".png"));
    }

    private static void vip(JsonObject u) {
        u.addProperty("isVip", 1);
        u.addProperty("roleGrade", Math.max(1, Json.integer(u, "roleGrade")));
        u.addProperty("roleName", "VIP会员");
    }

    private static void log(Data d, JsonObject f, JsonObject u, String what, String... remarks) {
        Json.array(f, "logs").add(Json.object("allId", d.nid(), "name", Json.text(u, "nickName") + " " + what, "headPortrait", Json.text(u, "headPortrait"),
                "createTime", Json.now(), "type", 0, "remarkList", Json.arrayOf(List.of(remarks))));
    }

    static long ms(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** True when the row's createTime lies in the month of the "date" parameter (ms), or no date was sent. */
    private static boolean inMonth(JsonObject x, Req r) {
        if (!r.has("date")) return true;
        String month = new SimpleDateFormat("yyyy-MM").format(new java.util.Date((long) r.number("date")));
        return Json.text(x, "createTime").startsWith(month);
    }

    /** The bills of the month: {payAllMoney, incomeAllMoney, resultPage}; kind "" = all. */
    private static JsonObject bills(Data d, Req r, String kind, boolean billBean) {
        List<JsonObject> out = new ArrayList<>();
        double pay = 0, income = 0;
        for (JsonObject b : d.mine("bills", r)) {
            if (!inMonth(b, r) || !kind.isEmpty() && !Json.text(b, "kind").equals(kind)) continue;
            if (Json.integer(b, "logType") == 1) pay += Json.number(b, "money");
            else income += Json.number(b, "money");
            JsonObject v = b.deepCopy();
            Json.merge(v, billBean ? Json.object("picture", "/img/bill" + Json.integer(b, "logType") + ".png", "statusName", "交易成功", "isOrder", Json.text(b, "orderId").isEmpty() ? 0 : 1,
                    "allId", Json.text(b, "orderId").isEmpty() ? Json.text(b, "allId") : Json.text(b, "orderId"))
                    : Json.object("logId", Json.text(b, "allId"), "realMoney", Json.money(Json.number(b, "money")), "typeName", Json.integer(b, "logType") == 1 ? "支出" : "收入"));
            out.add(0, v);
        }
        return Json.object("payAllMoney", Json.round(pay), "incomeAllMoney", Json.round(income), "resultPage", r.page(out));
    }
}
