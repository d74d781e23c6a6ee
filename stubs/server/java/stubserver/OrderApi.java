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
            JsonObject a = d.attr(r.s("attrId"));
            int type = r.i("type", 0), delta = Integer.parseInt(r.s("attrNum").isEmpty() ? "1" : r.s("attrNum").replace(".0", ""));
            List<JsonObject> same = J.filter(d.t("carts"), c -> J.s(c, "userId").equals(r.uid()) && J.s(c, "attrId").equals(r.s("attrId")) && J.i(c, "type") == type);
            JsonObject c = same.isEmpty() ? null : same.get(0);
            int n = (c == null ? 0 : J.i(c, "attrNum")) + delta;
            if (n > J.i(a, "store")) throw new Fail("E100070", "库存不足");
            if (c != null && n <= 0) {
                d.t("carts").remove(c);
                return "已移出购物车";
            }
            if (n <= 0) throw new Fail("E100071", "数量不正确");
            if (c == null) {
                c = J.o("cartId", d.nid(), "userId", r.uid(), "goodsId", J.s(a, "goodsId"), "attrId", J.s(a, "attrId"), "type", type,
                        "receiveId", r.s("receiveId"), "inviteNumber", r.s("userInviteNum"));
                d.t("carts").add(c);
            }
            c.addProperty("attrNum", n);
            return J.s(c, "cartId");
        });
        s.on("POST", "/order/cart/getCartList", r -> {
            Map<String, JsonObject> shops = new LinkedHashMap<>();
            for (JsonObject c : d.mine("carts", r)) {
                JsonObject g = J.find(d.t("goods"), "goodsId", J.s(c, "goodsId"));
                if (J.i(c, "type") != r.i("type", 0) || g == null || r.has("shopId") && !J.s(g, "shopId").equals(r.s("shopId"))) continue;
                JsonObject a = d.attr(J.s(c, "attrId"));
                JsonObject shop = shops.computeIfAbsent(J.s(g, "shopId"), id -> {
                    JsonObject sh = d.shop(id);
                    return J.o("orderType", r.i("type", 0), "shopId", id, "shopName", J.s(sh, "shopName"), "shopPhone", J.s(sh, "shopPhone"),
                            "province", J.s(sh, "province"), "city", J.s(sh, "city"), "area", J.s(sh, "area"), "address", J.s(sh, "address"),
                            "cartGoodsVoList", new JsonArray());
                });
                shop.getAsJsonArray("cartGoodsVoList").add(J.o("cartId", J.s(c, "cartId"), "attrId", J.s(a, "attrId"),
                        "attrInputName", J.s(a, "attrData"), "attrNum", J.i(c, "attrNum"), "goodsId", J.s(g, "goodsId"),
                        "goodsName", J.s(g, "goodsName"), "goodsThumb", "/img/goods" + J.s(g, "goodsId") + ".png",
                        "goodsPrice", J.d(a, "goodsPrice"), "inviteNumber", J.s(c, "inviteNumber"), "receiveId", J.s(c, "receiveId"),
                        "packPrice", J.d(g, "packPrice"), "packPriceNum", 1, "isOneAttr", J.arr(g, "attrs").size() == 1 ? 1 : 0,
                        "status", 1, "store", J.i(a, "store"), "beGroup", J.i(g, "beGroup")));
            }
            return r.page(new ArrayList<>(shops.values()));
        });
        s.on("POST", "/order/cart/editCart", r -> {
            JsonObject c = d.own("carts", "cartId", r.s("cartId"), r, "购物车商品");
            JsonObject a = d.attr(r.has("attrId") ? r.s("attrId") : J.s(c, "attrId"));
            if (!J.s(a, "goodsId").equals(J.s(c, "goodsId"))) throw new Fail("E100072", "规格与商品不符");
            int n = r.i("attrNum", J.i(c, "attrNum"));
            if (n <= 0) {
                d.t("carts").remove(c);
                return "已移出购物车";
            }
            if (n > J.i(a, "store")) throw new Fail("E100070", "库存不足");
            c.addProperty("attrId", J.s(a, "attrId"));
            c.addProperty("attrNum", n);
            return "修改成功";
        });
        s.on("POST", "/order/cart/removeCart", r -> {
            List<String> ids = new ArrayList<>();
            for (JsonElement e : J.arr(r.mP, "attrIdList")) ids.add(e.getAsString());
            J.remove(d.t("carts"), c -> J.s(c, "userId").equals(r.uid()) && ids.contains(J.s(c, "attrId")));
            return "删除成功";
        });
        s.on("GET", "/order/order/getPayType", r -> d.settings().get("payTypes"));
        s.on("GET", "/order/order/getPayType/ad", r -> d.settings().get("adPayTypes"));

        // ---- orders ----
        s.on("POST", "/order/order/createOrder", r -> {
            JsonArray made = new JsonArray();
            for (JsonObject info : J.rows(J.arr(r.mP, "orderInfoList"))) {
                List<JsonObject> lines = J.rows(J.arr(info, "orderGoodsInfoList"));
                JsonObject o = makeOrder(d, r, J.s(info, "shopId"), J.i(info, "orderType"), J.s(info, "expressId"), J.s(info, "remark"), lines, false);
                o.addProperty("customPhone", J.s(info, "customPhone"));
                made.add(J.o("orderId", J.s(o, "orderId"), "orderSn", J.s(o, "orderSn"), "needPayment", J.d(o, "needPayment")));
            }
            if (made.size() == 0) throw new Fail("E100073", "没有要下单的商品");
            return J.o("orderInfoVoList", made);
        });
        s.on("POST", "/order/order/createGroupOrder", r -> {
            JsonObject line = null;
            for (Map.Entry<String, JsonElement> e : r.mP.entrySet())
                if (e.getValue().isJsonObject() && e.getValue().getAsJsonObject().has("goodsId")) line = e.getValue().getAsJsonObject();
            if (line == null) throw new Fail("E100073", "没有要下单的商品");
            JsonObject g = d.goods(J.s(line, "goodsId"));
            if (J.i(g, "beGroup") != 1) throw new Fail("E100074", "该商品不支持拼团");
            JsonObject o = makeOrder(d, r, J.s(g, "shopId"), 1, r.s("expressId"), r.s("remark"), List.of(line), true);
            JsonObject group = null;
            for (Map.Entry<String, JsonElement> e : r.mP.entrySet())
                if (e.getKey().toLowerCase().contains("group") && e.getValue().isJsonPrimitive() && group == null)
                    group = J.find(d.t("groups"), "groupId", e.getValue().getAsString());
            if (group == null) {
                group = J.o("groupId", d.nid(), "goodsId", J.s(g, "goodsId"), "userId", r.uid(), "limitNum", Data.limit(g), "num", 0,
                        "endTime", System.currentTimeMillis() + 86400_000L);
                d.t("groups").add(group);
            }
            o.addProperty("groupId", J.s(group, "groupId"));
            o.addProperty("groupStatus", 0);
            return J.o("orderInfoVoList", J.a(List.of(J.o("orderId", J.s(o, "orderId"), "orderSn", J.s(o, "orderSn"), "needPayment", J.d(o, "needPayment")))));
        });
        s.on("POST", "/order/order/payOrder", r -> {
            List<JsonObject> orders = new ArrayList<>();
            double sum = 0;
            for (Map.Entry<String, JsonElement> e : r.mP.entrySet())
                if (e.getValue().isJsonArray())
                    for (JsonElement id : e.getValue().getAsJsonArray()) {
                        JsonObject o = d.own("orders", "orderId", id.getAsString(), r, "订单");
                        if (J.i(o, "status") != 0) throw new Fail("E100075", "订单已支付或已关闭");
                        orders.add(o);
                        sum += J.d(o, "needPayment");
                    }
            if (orders.isEmpty()) throw new Fail("E100073", "请选择订单");
            int payType = r.i("payType", 0);
            if (payType == 1 || payType == 2) return d.prepay(payType, J.s(orders.get(0), "orderSn"), sum);
            if (payType != 3) throw new Fail("E100076", "不支持的支付方式");
            d.payBalance(r.mUser, r, sum, "订单支付", J.s(orders.get(0), "orderId"));
            for (JsonObject o : orders) paid(d, o, r.mUser, 3);
            return "支付成功";
        });
        s.on("POST", "/order/shipping/shippingCost", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject x : J.rows(J.arr(r.mP, "orderShippingInfoList")))
                a.add(J.o("shopId", J.s(x, "shopId"), "shippingCost", J.d(d.shop(J.s(x, "shopId")), "expressPrice")));
            return a;
        });
        s.on("POST", "/order/shipping/getExpressPrice", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject x : J.rows(r.mBody.isJsonArray() ? r.mBody.getAsJsonArray() : new JsonArray()))
                a.add(J.o("shopId", J.s(x, "shopId"), "expressPrice", J.d(d.shop(J.s(x, "shopId")), "sendExpressPrice")));
            return a;
        });
        s.on("POST", "/order/order/getFullCount", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject x : J.rows(r.mBody.isJsonArray() ? r.mBody.getAsJsonArray() : new JsonArray()))
                a.add(J.o("shopId", J.s(x, "shopId"), "shopFullMoney", reduction(d, J.s(x, "shopId"), J.d(x, "money"), false),
                        "sysFullMoney", reduction(d, J.s(x, "shopId"), J.d(x, "money"), true)));
            return a;
        });
        s.on("GET", "/order/order/getOrderDetail/*", r -> orderView(d, d.own("orders", "orderId", r.arg(0), r, "订单")));
        s.on("POST", "/order/order/orderCancel/*", r -> {
            JsonObject o = d.own("orders", "orderId", r.arg(0), r, "订单");
            if (J.i(o, "status") != 0) throw new Fail("E100077", "只有待付款订单可以取消");
            o.addProperty("status", 2);
            for (JsonObject l : J.rows(J.arr(o, "goods"))) {
                JsonObject a = d.attr(J.s(l, "attrId"));
                a.addProperty("store", J.i(a, "store") + J.i(l, "attrNum"));
            }
            return "订单已取消";
        });
        s.on("POST", "/order/order/orderReceiver/*", r -> {
            JsonObject o = d.own("orders", "orderId", r.arg(0), r, "订单");
            if (J.i(o, "status") != 3) throw new Fail("E100078", "订单未发货");
            o.addProperty("status", 4);
            o.addProperty("receiveTime", J.now());
            return "已确认收货";
        });
        s.on("POST", "/order/order/orderExtend/*", r -> {
            JsonObject o = d.own("orders", "orderId", r.arg(0), r, "订单");
            if (J.i(o, "status") != 3 || J.i(o, "extended") == 1) throw new Fail("E100079", "该订单不能延长收货");
            o.addProperty("extended", 1);
            return "延长收货成功";
        });
        s.on("POST", "/order/order/orderDelete/*", r -> {
            JsonObject o = d.own("orders", "orderId", r.arg(0), r, "订单");
            int st = J.i(o, "status");
            if (st != 2 && st != 4 && st < 6) throw new Fail("E100080", "进行中的订单不能删除");
            d.t("orders").remove(o);
            return "删除成功";
        });
        s.on("POST", "/order/order/getAllOrderList", r -> {
            List<String> types = new ArrayList<>();
            for (JsonElement e : J.arr(r.mP, "orderTypes")) types.add(e.getAsString());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : d.mine("orders", r))
                if ((types.isEmpty() || types.contains(J.s(o, "orderType"))) && (!r.has("status") || J.i(o, "status") == r.i("status", 0))
                        && (!r.has("groupStatus") || J.i(o, "status") != 0 && J.i(o, "groupStatus") == r.i("groupStatus", 0)))
                    out.add(0, J.merge(orderView(d, o), J.o("totalPrice", J.d(o, "needPayment"))));   // the list's 合计 is the detail's 实付款
            return r.page(out);
        });
        s.on("POST", "/order/order/getDisputeList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : d.mine("refunds", r)) {
                JsonObject o = J.find(d.t("orders"), "orderId", J.s(f, "orderId"));
                if (o == null) continue;
                JsonObject l = J.find(J.arr(o, "goods"), "orderGoodsId", J.s(f, "orderGoodsId"));
                JsonObject shop = d.shop(J.s(o, "shopId"));
                out.add(0, J.merge(line(d, l), J.o("orderId", J.s(o, "orderId"), "orderSn", J.s(o, "orderSn"), "shopId", J.s(o, "shopId"),
                        "shopName", J.s(shop, "shopName"), "shopPhone", J.s(shop, "shopPhone"), "status", J.i(o, "status"),
                        "orderReturnId", J.s(f, "orderReturnId"), "returnMoney", J.d(f, "returnMoney"), "returnReason", J.s(f, "returnReason"),
                        "returnStatus", J.i(f, "returnStatus"))));
            }
            return r.page(out);
        });

        // ---- shop bills (discount pay) ----
        s.on("POST", "/order/discount/getDiscountMoney", r -> J.money(r.d("money") * rate(d, r.s("shopId"))));
        s.on("POST", "/order/discount/createDiscount", r -> {
            double money = r.d("payMoney");
            if (money <= 0) throw new Fail("E100081", "请输入消费金额");
            JsonObject x = J.o("discountPayId", d.nid(), "userId", r.uid(), "shopId", J.s(d.shop(r.s("shopId")), "shopId"), "payMoney", money,
                    "discountMoney", J.round(money * rate(d, r.s("shopId"))), "fpCouponNum", (int) (money / 10), "status", 0, "createTime", J.now());
            d.t("discounts").add(x);
            return x;
        });
        s.on("POST", "/order/discount/discountPay", r -> {
            JsonObject x = d.own("discounts", "discountPayId", r.s("discountPayId"), r, "买单");
            if (J.i(x, "status") != 0) throw new Fail("E100075", "已支付");
            int payType = r.i("payType", 0);
            if (payType != 3) return d.prepay(payType, "D" + J.s(x, "discountPayId"), J.d(x, "payMoney"));
            d.payBalance(r.mUser, r, J.d(x, "payMoney"), "优惠买单: " + J.s(d.shop(J.s(x, "shopId")), "shopName"), null);
            x.addProperty("status", 1);
            r.mUser.addProperty("money", J.round(J.d(r.mUser, "money") + J.d(x, "discountMoney")));
            d.bill(r.mUser, "消费奖励", J.d(x, "discountMoney"), 0, 0, "买单奖励", null);
            r.mUser.addProperty("fpCouponNum", J.i(r.mUser, "fpCouponNum") + J.i(x, "fpCouponNum"));
            return "支付成功";
        });

        // ---- VIP gifts and VIP upgrade ----
        s.on("POST", "/order/product/getProductList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : J.rows(d.t("products"))) out.add(product(p));
            return r.page(out);
        });
        s.on("GET", "/order/product/getProduct/*", r -> product(J.need(d.t("products"), "productId", r.arg(0), "礼包")));
        s.on("POST", "/order/product/createProductOrder", r -> {
            JsonObject p = J.need(d.t("products"), "productId", r.s("productId"), "礼包");
            boolean exchange = r.s("isUserExChange").equals("1");
            JsonObject o = J.o("productOrderId", d.nid(), "orderSn", d.sn("G"), "userId", r.uid(), "productId", J.s(p, "productId"),
                    "productNum", 1, "status", 0, "isExchange", exchange ? 1 : 0, "isExchangeUsed", 0, "createTime", J.now(),
                    "shippingCost", exchange ? 0 : J.d(p, "expressCost"), "totalPrice", J.d(p, "productPrice"));
            o.addProperty("needPayment", J.round(J.d(o, "totalPrice") + J.d(o, "shippingCost")));
            if (exchange) o.addProperty("exchangeCode", String.valueOf(10000000 + Long.parseLong(J.s(o, "productOrderId")) % 90000000));
            else receiver(o, d.own("addresses", "expressId", r.s("expressId"), r, "收货地址"));
            JsonObject inviter = J.find(d.t("users"), "inviteNumber", r.s("inviteNumber"));
            if (r.has("inviteNumber") && inviter == null) throw new Fail("E100021", "邀请码不存在");
            if (inviter != null && inviter != r.mUser && J.s(r.mUser, "inviteUserId").isEmpty()) r.mUser.addProperty("inviteUserId", J.s(inviter, "userId"));
            d.t("productOrders").add(o);
            return J.s(o, "productOrderId");
        });
        s.on("POST", "/order/product/payOrder", r -> {
            JsonObject o = d.own("productOrders", "productOrderId", r.s("productOrderId"), r, "礼包订单");
            if (J.i(o, "status") != 0) throw new Fail("E100075", "订单已支付");
            int payType = r.i("payType", 0);
            if (payType != 3) return d.prepay(payType, J.s(o, "orderSn"), J.d(o, "needPayment"));
            d.payBalance(r.mUser, r, J.d(o, "needPayment"), "VIP礼包", null);
            J.merge(o, J.o("status", 1, "paymentTime", J.now()));
            vip(r.mUser);
            return "支付成功";
        });
        s.on("POST", "/order/product/getProductOrderList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : d.mine("productOrders", r))
                if ((!r.has("status") || J.i(o, "status") == r.i("status", 0)) && (!r.has("isExchangeUsed") || J.i(o, "isExchangeUsed") == r.i("isExchangeUsed", 0)))
                    out.add(0, productOrder(d, o));
            return r.page(out);
        });
        s.on("GET", "/order/product/getProductOrder/*", r -> productOrder(d, d.own("productOrders", "productOrderId", r.arg(0), r, "礼包订单")));
        s.on("POST", "/order/product/productOrderReceiver/*", r -> {
            JsonObject o = d.own("productOrders", "productOrderId", r.arg(0), r, "礼包订单");
            if (J.i(o, "status") != 3) throw new Fail("E100078", "订单未发货");
            o.addProperty("status", 4);
            return "已确认收货";
        });
        s.pub("GET", "/order/vip/getVipBanner", r -> J.o("status", r.mUser != null && J.i(r.mUser, "isVip") == 1 ? 1 : 0, "url", "/img/vip_banner.png"));
        s.on("POST", "/order/vip/payVipOrder", r -> {
            double price = J.d(d.settings(), "vipPrice");
            int payType = r.i("payType", 0);
            if (payType != 3) return d.prepay(payType, d.sn("V"), price);
            d.payBalance(r.mUser, r, price, "升级VIP", null);
            vip(r.mUser);
            return "升级成功";
        });

        // ---- balance: top-up, bills, withdrawals, earnings ----
        s.on("POST", "/order/recharge/moneyRecharge", r -> {
            if (r.d("money") <= 0) throw new Fail("E100081", "请输入充值金额");
            if (r.i("payType", 0) == 3) throw new Fail("E100076", "不能用余额充值");
            return d.prepay(r.i("payType", 0), d.sn("R"), r.d("money"));
        });
        s.on("POST", "/order/recharge/billList", r -> bills(d, r, "", true));
        s.on("POST", "/order/recharge/moneyList", r -> bills(d, r, "", false));
        s.on("POST", "/order/recharge/rechargeList", r -> {
            JsonObject b = bills(d, r, "recharge", false);
            double all = 0;
            for (JsonElement e : b.getAsJsonObject("resultPage").getAsJsonArray("list")) {
                JsonObject x = e.getAsJsonObject();
                all += J.d(x, "money");
                x.addProperty("money", J.i(x, "money"));
            }
            return J.o("allMoney", J.round(all), "resultPage", b.get("resultPage"));
        });
        s.on("POST", "/order/recharge/withdrawList", r -> {
            List<JsonObject> out = new ArrayList<>();
            double all = 0;
            for (JsonObject w : d.mine("withdraws", r))
                if (inMonth(w, r)) {
                    out.add(0, w);
                    all += J.d(w, "money");
                }
            return J.o("allMoney", J.round(all), "resultPage", r.page(out));
        });
        s.on("GET", "/order/recharge/withdrawType", r -> d.settings().get("withdrawTypes"));
        s.on("GET", "/order/recharge/countWithdraw/*", r -> {
            double price = Double.parseDouble(r.arg(0)), rate = J.d(d.settings(), "withdrawFeeRate");
            double fee = J.round(price * rate);
            return J.o("accountMoney", J.money(price - fee), "commission", J.money(fee), "feeRate", String.valueOf(rate));
        });
        s.on("POST", "/order/recharge/withdrawApp", r -> {
            double money = r.d("money");
            if (money <= 0) throw new Fail("E100081", "请输入提现金额");
            d.checkPayPassword(r.mUser, r);
            if (J.d(r.mUser, "money") + 1e-9 < money) throw new Fail("E100018", "余额不足");
            r.mUser.addProperty("money", J.round(J.d(r.mUser, "money") - money));
            String to = r.has("aliAccount") ? "支付宝 " + r.s("aliAccount") : r.s("bank") + " " + r.s("cardNum");
            d.t("withdraws").add(J.o("withdrawalId", d.nid(), "userId", r.uid(), "title", "提现到" + to, "money", money, "flag", 0,
                    "remark", "审核中", "createTime", J.now()));
            d.bill(r.mUser, "提现", money, 1, 0, "提现到" + to, null);
            return "提现申请已提交";
        });
        s.on("POST", "/order/reward/getRewardList", r -> {
            List<JsonObject> out = new ArrayList<>();
            double total = 0;
            String from = "", to = "~";
            Calendar c = Calendar.getInstance();
            SimpleDateFormat m = new SimpleDateFormat("yyyy-MM");
            if (r.s("timeType").equals("0")) from = to = J.today();
            else if (r.s("timeType").equals("1")) from = to = m.format(c.getTime());
            else if (r.s("timeType").equals("2")) {
                c.add(Calendar.MONTH, -1);
                from = to = m.format(c.getTime());
            } else if (r.has("startTime")) {
                from = r.s("startTime");
                to = r.s("endTime") + " 23:59:59";
            }
            for (JsonObject w : d.mine("rewards", r)) {
                String t = J.s(w, "createTime");
                boolean in = t.startsWith(from) || from.length() > 7 && t.compareTo(from) >= 0 && t.compareTo(to) <= 0 || from.isEmpty();
                if (in && (r.i("rewardFlag", 0) == 3 ? J.s(w, "sendTime").isEmpty() : J.i(w, "flag") == r.i("rewardFlag", 0) + 1)) {   // the app's tabs: 0 sales, 1 referral, 2 bonus, 3 estimated (unsettled)
                    out.add(0, w);
                    total += J.d(w, "rewardMoney");
                }
            }
            return J.o("total", out.size(), "totalMoney", J.money(total), "orderListVoResultPage", r.page(out));
        });

        // ---- refunds and logistics ----
        s.on("POST", "/order/returnOrder/returnOrderApp", r -> {
            JsonObject f;
            if (r.has("orderReturnId")) {
                f = d.own("refunds", "orderReturnId", r.s("orderReturnId"), r, "售后单");
            } else {
                JsonObject o = null, l = null;
                for (JsonObject x : d.mine("orders", r)) {
                    JsonObject y = J.find(J.arr(x, "goods"), "orderGoodsId", r.s("orderGoodsId"));
                    if (y != null) {
                        o = x;
                        l = y;
                    }
                }
                if (o == null) throw new Fail("E404", "订单商品不存在");
                int st = J.i(o, "status");
                if (st != 1 && st != 3 && st != 4) throw new Fail("E100082", "该订单不能申请售后");
                if (!J.s(l, "orderReturnId").isEmpty()) throw new Fail("E100083", "该商品已申请售后");
                if (r.d("returnMoney") > J.d(l, "price") * J.i(l, "attrNum") + 1e-9) throw new Fail("E100084", "退款金额超过商品金额");
                f = J.o("orderReturnId", d.nid(), "userId", r.uid(), "orderId", J.s(o, "orderId"), "orderGoodsId", J.s(l, "orderGoodsId"),
                        "createTime", J.now(), "logs", new JsonArray());
                l.addProperty("orderReturnId", J.s(f, "orderReturnId"));
                d.t("refunds").add(f);
            }
            for (String k : new String[]{"goodsStatus", "phone", "remark", "returnReason"}) f.addProperty(k, r.s(k));
            J.merge(f, J.o("returnType", r.i("returnType", 1), "returnMoney", r.d("returnMoney"), "picList", J.arr(r.mP, "picList"), "returnStatus", 0));
            log(d, f, r.mUser, "买家申请售后", "退款原因：" + r.s("returnReason"), "退款金额：¥" + J.money(r.d("returnMoney")));
            return J.s(f, "orderReturnId");
        });
        s.on("GET", "/order/returnOrder/returnOrderInfo/*", r -> {
            JsonObject f = d.own("refunds", "orderReturnId", r.arg(0), r, "售后单");
            JsonObject o = J.need(d.t("orders"), "orderId", J.s(f, "orderId"), "订单");
            JsonObject l = line(d, J.find(J.arr(o, "goods"), "orderGoodsId", J.s(f, "orderGoodsId")));
            JsonObject shop = d.shop(J.s(o, "shopId"));
            long left = Math.max(0, 3 * 86400 - (System.currentTimeMillis() - ms(J.s(f, "createTime"))) / 1000);
            JsonObject v = f.deepCopy();
            v.remove("logs");
            return J.merge(v, J.o("goodsName", J.s(l, "goodsName"), "goodsPic", J.s(l, "picture"), "attrInputName", J.s(l, "attrInputName"),
                    "attrNum", J.i(l, "attrNum"), "shopId", J.s(shop, "shopId"), "shopName", J.s(shop, "shopName"),
                    "shopLogo", "/img/shop" + J.s(shop, "shopId") + ".png", "shopQrCode", "/img/shopqr" + J.s(shop, "shopId") + ".png",
                    "receiverName", J.s(shop, "shopName"), "receiverPhone", J.s(shop, "shopPhone"), "receiverProvince", J.s(shop, "province"),
                    "receiverCity", J.s(shop, "city"), "receiverTown", J.s(shop, "area"), "receiverAddress", J.s(shop, "address"),
                    "shopHandleTime", left, "userShippingTime", left, "shopReturnTime", left));
        });
        s.on("GET", "/order/returnOrder/returnOrderCancel/*", r -> {
            JsonObject f = d.own("refunds", "orderReturnId", r.arg(0), r, "售后单");
            if (J.i(f, "returnStatus") == 3 || J.i(f, "returnStatus") == 4) throw new Fail("E100085", "售后已结束");
            f.addProperty("returnStatus", 4);
            log(d, f, r.mUser, "买家撤销申请");
            return "已撤销";
        });
        s.on("POST", "/order/returnOrder/returnOrderShippingInfo", r -> {
            JsonObject f = d.own("refunds", "orderReturnId", r.s("orderReturnId"), r, "售后单");
            if (J.i(f, "returnStatus") != 1) throw new Fail("E100086", "当前状态不能填写退货物流");
            JsonObject sh = J.need(d.t("shippers"), "shippingId", r.s("shippingId"), "快递公司");
            J.merge(f, J.o("shippingId", r.s("shippingId"), "shippingName", J.s(sh, "shippingName"), "shippingCode", J.s(sh, "shippingCode"),
                    "shippingSn", r.s("shippingSn"), "sendTime", J.now(), "returnStatus", 5));
            log(d, f, r.mUser, "买家已退货", J.s(sh, "shippingName") + "：" + r.s("shippingSn"));
            return "提交成功";
        });
        s.on("GET", "/order/returnOrder/returnOrderLogList/*", r -> {
            List<JsonObject> logs = J.rows(J.arr(d.own("refunds", "orderReturnId", r.arg(0), r, "售后单"), "logs"));
            Collections.reverse(logs);
            return J.a(logs);
        });
        s.on("GET", "/order/shipping/shippingList", r -> d.t("shippers"));
        s.on("POST", "/order/shipping/shippingInfo", r -> {
            JsonObject sh = J.find(d.t("shippers"), "shippingCode", r.s("shippingCode"));
            JsonObject x = null;
            for (String t : new String[]{"orders", "refunds", "productOrders", "treasureOrders"})
                for (JsonObject o : d.mine(t, r)) if (J.s(o, "shippingSn").equals(r.s("shippingSn")) && r.has("shippingSn")) x = o;
            if (x == null || sh == null) throw new Fail("E404", "暂无物流信息");
            JsonArray traces = new JsonArray();
            traces.add(J.o("acceptTime", J.s(x, "sendTime"), "acceptStation", "【" + J.s(sh, "shippingName") + "】已揽收，运单号 " + r.s("shippingSn")));
            traces.add(J.o("acceptTime", J.s(x, "sendTime"), "acceptStation", "快件运输中"));
            if (x.has("receiveTime")) traces.add(J.o("acceptTime", J.s(x, "receiveTime"), "acceptStation", "已签收"));
            List<JsonObject> l = J.rows(traces);
            Collections.reverse(l);
            return J.o("shippingName", J.s(sh, "shippingName"), "shippingPhone", J.s(sh, "shippingPhone"), "shippingSn", r.s("shippingSn"),
                    "orderTracesVoList", J.a(l));
        });
    }

    /** Makes an unpaid order of one shop from goods lines {attrId, attrNum, goodsId, cartId, receiveId, userInviteNum}. */
    private static JsonObject makeOrder(Data d, Req r, String shopId, int orderType, String expressId, String remark, List<JsonObject> lines, boolean group) {
        JsonObject shop = d.shop(shopId);
        JsonArray goods = new JsonArray();
        double total = 0, pack = 0;
        for (JsonObject l : lines) {
            JsonObject a = d.attr(J.s(l, "attrId"));
            JsonObject g = d.goods(J.s(a, "goodsId"));
            int n = J.i(l, "attrNum");
            if (!J.s(g, "shopId").equals(shopId)) throw new Fail("E100072", "商品不属于该店铺");
            if (n <= 0) throw new Fail("E100071", "数量不正确");
            if (n > J.i(a, "store")) throw new Fail("E100070", J.s(g, "goodsName") + " 库存不足");
            double price = group ? J.d(a, "groupPrice") : J.d(a, "goodsPrice");
            total += price * n;
            pack += J.d(g, "packPrice") * n;
            goods.add(J.o("orderGoodsId", d.nid(), "goodsId", J.s(g, "goodsId"), "attrId", J.s(a, "attrId"), "attrNum", n, "price", price,
                    "receiveId", J.s(l, "receiveId"), "userInviteNum", J.s(l, "userInviteNum"), "orderReturnId", ""));
        }
        for (JsonObject l : lines) {
            JsonObject a = d.attr(J.s(l, "attrId"));
            a.addProperty("store", J.i(a, "store") - J.i(l, "attrNum"));
            if (!J.s(l, "cartId").isEmpty()) J.remove(d.t("carts"), c -> J.s(c, "cartId").equals(J.s(l, "cartId")) && J.s(c, "userId").equals(r.uid()));
        }
        double ship = orderType == 3 ? 0 : J.d(shop, orderType == 2 ? "sendExpressPrice" : "expressPrice");
        double cut = orderType >= 2 ? reduction(d, shopId, total + pack, false) + reduction(d, shopId, total + pack, true) : 0;
        JsonObject o = J.o("orderId", d.nid(), "orderSn", d.sn("P"), "userId", r.uid(), "shopId", shopId, "orderType", orderType, "status", 0,
                "remark", remark, "createTime", J.now(), "goods", goods, "totalPrice", J.round(total), "shippingCost", ship,
                "totalPackPrice", J.round(pack), "shopDiscount", J.round(cut), "needPayment", J.round(total + pack + ship - cut), "buyerRate", 0);
        if (orderType == 3) o.addProperty("exchangeCode", String.valueOf(10000000 + Long.parseLong(J.s(o, "orderId")) % 90000000));
        else receiver(o, d.own("addresses", "expressId", expressId, r, "收货地址"));
        d.t("orders").add(o);
        StubServer.log("order " + J.s(o, "orderId") + " made: " + J.money(J.d(o, "needPayment")));
        return o;
    }

    private static void receiver(JsonObject o, JsonObject a) {
        J.merge(o, J.o("expressId", J.s(a, "expressId"), "receiverName", J.s(a, "name"), "receiverPhone", J.s(a, "mobile"),
                "receiverAddress", J.s(a, "province") + J.s(a, "city") + J.s(a, "area") + J.s(a, "address") + J.s(a, "locationName")));
    }

    /** Marks an order paid; a group order joins its group, and the inviter earns a reward. */
    private static void paid(Data d, JsonObject o, JsonObject u, int payType) {
        J.merge(o, J.o("status", 1, "payType", payType, "paymentTime", J.now()));
        JsonObject grp = J.find(d.t("groups"), "groupId", J.s(o, "groupId"));
        if (grp != null) {
            grp.addProperty("num", J.i(grp, "num") + 1);
            if (J.i(grp, "num") >= J.i(grp, "limitNum"))
                for (JsonObject x : J.filter(d.t("orders"), x -> J.s(x, "groupId").equals(J.s(grp, "groupId")))) x.addProperty("groupStatus", 1);
        }
        JsonObject inviter = d.user(J.s(u, "inviteUserId"));
        if (inviter != null)
            for (JsonObject l : J.rows(J.arr(o, "goods"))) {
                double p = J.d(l, "price") * J.i(l, "attrNum");
                d.t("rewards").add(J.o("id", d.nid(), "userId", J.s(inviter, "userId"), "fromUserId", J.s(u, "userId"),
                        "goodsName", J.s(d.goods(J.s(l, "goodsId")), "goodsName"), "rewardMoney", J.round(p * 0.05), "flag", 2,
                        "flagName", "推荐收益", "orderGoodsPrice", J.round(p), "createTime", J.now(), "sendTime", ""));
            }
    }

    /** The best full reduction of the shop (or of the platform) for the money. */
    private static double reduction(Data d, String shopId, double money, boolean platform) {
        double best = 0;
        for (JsonObject f : J.rows(MallApi.fulls(d, shopId)))
            if ((J.i(f, "type") == 0) == platform && money >= J.d(f, "full")) best = Math.max(best, J.d(f, "reduction"));
        return best;
    }

    private static double rate(Data d, String shopId) {
        JsonObject shop = d.shop(shopId);
        return shop.has("discountRate") ? J.d(shop, "discountRate") : 0.05;
    }

    /** An order goods line with its names and picture. */
    private static JsonObject line(Data d, JsonObject l) {
        JsonObject g = J.find(d.t("goods"), "goodsId", J.s(l, "goodsId"));
        JsonObject a = J.find(J.arr(g, "attrs"), "attrId", J.s(l, "attrId"));
        return J.merge(l.deepCopy(), J.o("goodsName", J.s(g, "goodsName"), "picture", "/img/goods" + J.s(l, "goodsId") + ".png",
                "attrInputName", J.s(a, "attrData"), "status", 1));
    }

    /** A goods line's status as OrderWaitDetailAdapter reads it: the order's (0-4), or its after-sale's
     *  (5 refunding, 6 refunded, 9 return asked, 11 return agreed, 7 goods sent back, 8 returned). */
    private static int lineStatus(Data d, JsonObject o, JsonObject l) {
        JsonObject f = J.find(d.t("refunds"), "orderReturnId", J.s(l, "orderReturnId"));
        int rs = f == null ? 4 : J.i(f, "returnStatus");
        if (f == null || rs == 4 || J.s(l, "orderReturnId").isEmpty()) return J.i(o, "status") <= 4 ? J.i(o, "status") : 0;
        if (J.i(f, "returnType") == 0) return rs == 3 ? 6 : 5;
        return rs == 3 ? 8 : rs == 0 ? 9 : rs == 1 ? 11 : 7;
    }

    /** An order as the order list and OrderDetail read it. */
    private static JsonObject orderView(Data d, JsonObject o) {
        JsonObject shop = d.shop(J.s(o, "shopId"));
        JsonObject grp = J.find(d.t("groups"), "groupId", J.s(o, "groupId"));
        JsonArray goods = new JsonArray();
        int n = 0;
        for (JsonObject l : J.rows(J.arr(o, "goods"))) {
            goods.add(J.merge(line(d, l), J.o("status", lineStatus(d, o, l))));
            n += J.i(l, "attrNum");
        }
        JsonObject v = o.deepCopy();
        v.remove("goods");
        for (String time : new String[]{"paymentTime", "sendTime"}) {
            if (!v.has(time) || v.get(time).isJsonNull()) v.addProperty(time, "");   // the order detail screen reads "" as "not yet"
        }
        long left = J.i(o, "status") == 0 ? Math.max(0, 1800 - (System.currentTimeMillis() - ms(J.s(o, "createTime"))) / 1000) : 0;
        J.merge(v, J.o("shopName", J.s(shop, "shopName"), "shopPhone", J.s(shop, "shopPhone"), "shopLogo", "/img/shop" + J.s(shop, "shopId") + ".png",
                "shopQrCode", "/img/shopqr" + J.s(shop, "shopId") + ".png", "totalNum", n, "orderGoodsVoList", goods, "payment", J.d(o, "needPayment"),
                "groupNum", J.i(grp, "num"), "limitNum", J.i(grp, "limitNum"), "orderEndTime", left, "expireTime", "",
                "silverDiscount", "0", "redPacketDiscount", "0", "expressPrice", J.s(o, "shippingCost")));
        if (o.has("shippingSn"))
            v.add("orderShippingVoList", J.a(List.of(J.o("shippingName", J.s(o, "shippingName"), "shippingCode", J.s(o, "shippingCode"),
                    "shippingSn", J.s(o, "shippingSn"), "sendTime", J.s(o, "sendTime")))));
        return v;
    }

    private static JsonObject product(JsonObject p) {
        String id = J.s(p, "productId");
        return J.merge(p.deepCopy(), J.o("productPicture", "/img/product" + id + ".png",
                "pictureList", J.a(List.of("/img/product" + id + ".png", "/img/product" + id + "_2.png")),
                "productContent", "<p>" + J.s(p, "productName") + "</p><img src=\"/img/productdesc" + id + ".png\"/>"));
    }

    private static JsonObject productOrder(Data d, JsonObject o) {
        JsonObject p = J.find(d.t("products"), "productId", J.s(o, "productId"));
        return J.merge(o.deepCopy(), J.o("productName", J.s(p, "productName"), "productPicture", "/img/product" + J.s(p, "productId") + ".png"));
    }

    private static void vip(JsonObject u) {
        u.addProperty("isVip", 1);
        u.addProperty("roleGrade", Math.max(1, J.i(u, "roleGrade")));
        u.addProperty("roleName", "VIP会员");
    }

    private static void log(Data d, JsonObject f, JsonObject u, String what, String... remarks) {
        J.arr(f, "logs").add(J.o("allId", d.nid(), "name", J.s(u, "nickName") + " " + what, "headPortrait", J.s(u, "headPortrait"),
                "createTime", J.now(), "type", 0, "remarkList", J.a(List.of(remarks))));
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
        String month = new SimpleDateFormat("yyyy-MM").format(new java.util.Date((long) r.d("date")));
        return J.s(x, "createTime").startsWith(month);
    }

    /** The bills of the month: {payAllMoney, incomeAllMoney, resultPage}; kind "" = all. */
    private static JsonObject bills(Data d, Req r, String kind, boolean billBean) {
        List<JsonObject> out = new ArrayList<>();
        double pay = 0, income = 0;
        for (JsonObject b : d.mine("bills", r)) {
            if (!inMonth(b, r) || !kind.isEmpty() && !J.s(b, "kind").equals(kind)) continue;
            if (J.i(b, "logType") == 1) pay += J.d(b, "money");
            else income += J.d(b, "money");
            JsonObject v = b.deepCopy();
            J.merge(v, billBean ? J.o("picture", "/img/bill" + J.i(b, "logType") + ".png", "statusName", "交易成功", "isOrder", J.s(b, "orderId").isEmpty() ? 0 : 1,
                    "allId", J.s(b, "orderId").isEmpty() ? J.s(b, "allId") : J.s(b, "orderId"))
                    : J.o("logId", J.s(b, "allId"), "realMoney", J.money(J.d(b, "money")), "typeName", J.i(b, "logType") == 1 ? "支出" : "收入"));
            out.add(0, v);
        }
        return J.o("payAllMoney", J.round(pay), "incomeAllMoney", J.round(income), "resultPage", r.page(out));
    }
}
