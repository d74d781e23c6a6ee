/*
 * Part of the backend stand-in (stubs/server): the /mall paths of the social square (posts,
 * comments, likes), the tasks and teams, and the lucky draw ("treasure": sign-ins, coupons,
 * joins, the draw, prizes).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

final class SocialApi {
    private SocialApi() {
    }

    static void register(StubServer s) {
        Data d = s.mData;
        // ---- square ----
        s.pub("POST", "/mall/square/getSquare", r -> {
            List<JsonObject> out = new ArrayList<>();
            List<JsonObject> rows = J.rows(d.t("squares"));
            Collections.reverse(rows);
            for (JsonObject q : rows)
                if ((!r.has("userId") || J.s(q, "userId").equals(r.s("userId")))
                        && (J.s(q, "title") + J.s(q, "content")).contains(r.s("keyWord"))) out.add(square(d, q, r));
            return r.page(out);
        });
        s.on("GET", "/mall/square/getSquare/*", r -> {
            JsonObject q = J.need(d.t("squares"), "squareId", r.arg(0), "动态");
            JsonObject v = square(d, q, r);
            JsonObject g = J.find(d.t("goods"), "goodsId", J.s(q, "goodsId"));
            if (g != null) J.merge(v, J.o("goodsName", J.s(g, "goodsName"), "goodsThumb", "/img/goods" + J.s(g, "goodsId") + ".png",
                    "originalPrice", J.d(g, "price"), "shopId", J.s(g, "shopId")));
            v.addProperty("inviteNumber", J.s(r.mUser, "inviteNumber"));
            JsonArray media = new JsonArray();
            for (JsonElement m : J.arr(q, "media")) media.add(J.o("type", J.i(q, "type"), "url", m.getAsString()));
            v.add("squareMediaList", media);
            return v;
        });
        s.on("POST", "/mall/square/getSquareComment", r -> comments(d, r));
        s.on("POST", "/mall/square/saveSquareComment", r -> {
            J.need(d.t("squares"), "squareId", r.s("squareId"), "动态");
            if (r.s("content").trim().isEmpty()) throw new Fail("E100009", "请输入评论内容");
            String root = "";
            if (r.has("repCommentId")) {
                JsonObject rep = J.need(d.t("comments"), "commentId", r.s("repCommentId"), "评论");
                root = J.s(rep, "rootId").isEmpty() ? J.s(rep, "commentId") : J.s(rep, "rootId");
            }
            String id = d.nid();
            d.t("comments").add(J.o("commentId", id, "squareId", r.s("squareId"), "userId", r.uid(), "content", r.s("content"),
                    "rootId", root, "atUserId", r.s("atUserId"), "createTime", J.now()));
            return id;
        });
        s.on("POST", "/mall/square/squareLove", r -> {
            J.need(d.t("squares"), "squareId", r.s("squareId"), "动态");
            d.love(r.uid(), "square", r.s("squareId"), r.s("isLove").equals("1"));
            return "操作成功";
        });
        s.on("POST", "/mall/square/commentLove", r -> {
            J.need(d.t("comments"), "commentId", r.s("commentId"), "评论");
            d.love(r.uid(), "comment", r.s("commentId"), r.s("isLove").equals("1"));
            return "操作成功";
        });
        s.on("POST", "/mall/square/saveSquare", r -> {
            JsonArray media = new JsonArray();
            int type = 0;
            for (JsonElement e : r.mP.entrySet().stream().filter(x -> x.getValue().isJsonArray()).findFirst()
                    .map(x -> x.getValue().getAsJsonArray()).orElse(new JsonArray())) {
                JsonObject m = e.getAsJsonObject();
                String url = m.has("url") ? J.s(m, "url") : J.s(m, "mediaUrl");
                if (url.isEmpty()) continue;
                media.add(url.replace(r.mBase, ""));
                type = m.has("type") ? J.i(m, "type") : J.i(m, "mediaType");
            }
            if (media.size() == 0 && r.s("content").isEmpty()) throw new Fail("E100009", "请输入内容或选择图片");
            String id = d.nid();
            d.t("squares").add(J.o("squareId", id, "userId", r.uid(), "title", r.s("title"), "content", r.s("content"),
                    "type", type, "media", media, "goodsId", r.s("goodsId"), "createTime", J.now()));
            return id;
        });

        // ---- tasks ----
        s.on("GET", "/mall/task/getTaskSearchTypeList/*", r -> {
            if (!r.arg(0).equals("2")) return d.settings().getAsJsonObject("taskSearchTypes").get(r.arg(0));
            JsonArray a = new JsonArray();
            a.add(J.o("value", "", "name", "全部"));
            for (JsonObject c : J.filter(d.t("categories"), c -> J.s(c, "pid").equals("0") && !J.s(c, "isOnline").equals("0")))
                a.add(J.o("value", J.s(c, "id"), "name", J.s(c, "categoryName")));
            return a;
        });
        s.on("POST", "/mall/task/getTaskList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : J.rows(d.t("tasks"))) {
                double reward = J.d(t, "taskReward");
                String[] range = (r.s("reward").isEmpty() ? "0-" : r.s("reward")).split("-", -1);
                if (r.has("taskType") && !J.s(t, "taskType").equals(r.s("taskType"))) continue;
                if (r.has("status") && !J.s(t, "status").equals(r.s("status"))) continue;
                if (r.has("goodsCategoryId") && !MallApi.inCategory(d, d.goods(J.s(t, "goodsId")), r.s("goodsCategoryId"))) continue;
                if (reward < Double.parseDouble(range[0]) || range.length > 1 && !range[1].isEmpty() && reward >= Double.parseDouble(range[1])) continue;
                out.add(taskView(d, t));
            }
            if (r.s("sortType").equals("2")) out.sort((a, b) -> Double.compare(J.d(b, "taskReward"), J.d(a, "taskReward")));
            return r.page(out);
        });
        s.on("GET", "/mall/task/getTaskInfo/*", r -> {
            JsonObject t = J.need(d.t("tasks"), "taskId", r.arg(0), "任务");
            JsonObject g = d.goods(J.s(t, "goodsId"));
            JsonObject rec = receive(d, J.s(t, "taskId"), r.uid());
            JsonObject v = J.merge(taskView(d, t), J.o("goodsPrice", J.s(g, "price"), "basePrice", (int) Math.round(J.d(g, "price") * 0.9),
                    "groupPrice", J.money(J.d(g, "price") * 0.8), "beGroup", J.s(g, "beGroup"), "shopId", J.s(g, "shopId"),
                    "goodType", J.s(g, "goodType"), "taskReward", J.i(t, "taskReward"), "isReceive", rec == null ? 0 : 1,
                    "receiveId", J.s(rec, "receiveId"), "isPayTaskCash", rec == null ? 0 : J.i(rec, "isPayTaskCash"),
                    "receiveJoinType", J.i(rec, "joinType"), "taskTargetVoList", targets(t, null), "taskStatVoList", targets(t, rec)));
            JsonArray rank = new JsonArray();
            for (JsonObject x : J.filter(d.t("taskReceives"), x -> J.s(x, "taskId").equals(J.s(t, "taskId"))))
                rank.add(J.o("nickName", J.s(d.user(J.s(x, "userId")), "nickName"), "result", J.arr(x, "results").get(0).getAsString(),
                        "expectedResult", J.s(t, "taskReward")));
            JsonArray tg = J.arr(t, "targets");
            v.add("taskRankAllVo", J.o("result", rec == null ? "0" : J.arr(rec, "results").get(0).getAsString(),
                    "resultName", tg.size() > 0 ? tg.get(0).getAsJsonArray().get(0).getAsString() : "",
                    "expectedResult", J.s(t, "taskReward"), "expectedResultName", "预计赏金", "taskRankVoList", rank));
            return v;
        });
        s.on("POST", "/mall/task/joinTask", r -> {
            JsonObject t = J.need(d.t("tasks"), "taskId", r.s("taskId"), "任务");
            if (receive(d, r.s("taskId"), r.uid()) != null) throw new Fail("E100060", "已领取该任务");
            if (r.has("teamId")) {
                JsonObject team = J.need(d.t("teams"), "teamId", r.s("teamId"), "队伍");
                if (!J.arr(team, "members").contains(new JsonPrimitive(r.uid()))) throw new Fail("E100061", "不是该队伍成员");
            }
            String id = d.nid();
            d.t("taskReceives").add(J.o("receiveId", id, "taskId", J.s(t, "taskId"), "userId", r.uid(), "teamId", r.s("teamId"),
                    "joinType", r.i("joinType", 1), "status", 1, "isPayTaskCash", J.d(t, "taskCash") > 0 ? 0 : 1,
                    "results", J.a(List.of(0, 0)), "createTime", J.now()));
            return id;
        });
        s.on("GET", "/mall/task/getTaskReceiveInfo/*", r -> {
            JsonObject byId = J.find(d.t("taskReceives"), "receiveId", r.arg(0));     // MyTeamActivity sends the receiveId
            JsonObject rec = byId != null && J.s(byId, "userId").equals(r.uid()) ? byId : receive(d, r.arg(0), r.uid());
            if (rec == null) throw new Fail("E100062", "尚未领取该任务");
            JsonObject t = J.need(d.t("tasks"), "taskId", J.s(rec, "taskId"), "任务");
            JsonObject team = J.find(d.t("teams"), "teamId", J.s(rec, "teamId"));
            JsonArray tg = J.arr(t, "targets");
            String n1 = tg.size() > 0 ? tg.get(0).getAsJsonArray().get(0).getAsString() : "";
            String n2 = tg.size() > 1 ? tg.get(1).getAsJsonArray().get(0).getAsString() : "";
            int need1 = tg.size() > 0 ? tg.get(0).getAsJsonArray().get(1).getAsInt() : 0;
            int need2 = tg.size() > 1 ? tg.get(1).getAsJsonArray().get(1).getAsInt() : 0;
            JsonArray members = new JsonArray();
            int sum1 = 0, sum2 = 0, pos = 0;
            for (JsonObject x : J.filter(d.t("taskReceives"), x -> J.s(x, "taskId").equals(J.s(rec, "taskId"))
                    && (team == null ? x == rec : J.s(x, "teamId").equals(J.s(team, "teamId"))))) {
                JsonObject u = d.user(J.s(x, "userId"));
                int r1 = J.arr(x, "results").get(0).getAsInt(), r2 = J.arr(x, "results").get(1).getAsInt();
                sum1 += r1;
                sum2 += r2;
                members.add(J.o("position", ++pos, "nickName", J.s(u, "nickName"), "headPortrait", J.s(u, "headPortrait"),
                        "conditionName1", n1, "result1", r1, "conditionName2", n2, "result2", r2, "expectedConditionName", "预计赏金",
                        "expectedResult", J.s(t, "taskReward"), "createTime", OrderApi.ms(J.s(x, "createTime"))));
            }
            return J.o("teamTitle", team == null ? "个人" : J.s(team, "teamTitle"), "mustName", n1, "mustNeedResult", need1 * Math.max(1, pos),
                    "mustResult", sum1, "otherName", n2, "otherExpectedResult", need2 * Math.max(1, pos), "otherResult", sum2,
                    "teamMemberTaskReceiveVoList", members);
        });
        s.on("POST", "/mall/task/getTaskReceiveList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : d.mine("taskReceives", r)) {
                JsonObject t = J.find(d.t("tasks"), "taskId", J.s(x, "taskId"));
                if (t == null || r.has("taskType") && !J.s(t, "taskType").equals(r.s("taskType"))
                        || r.has("status") && !J.s(x, "status").equals(r.s("status"))) continue;
                out.add(J.o("taskId", J.s(t, "taskId"), "taskName", J.s(t, "taskName"), "taskType", J.i(t, "taskType"),
                        "taskTypeDict", J.s(t, "taskTypeDict"), "beginTime", J.s(t, "beginTime"), "endTime", J.s(t, "endTime"),
                        "receiveJoinType", J.i(x, "joinType"), "taskReward", J.s(t, "taskReward"), "status", J.i(x, "status"),
                        "statusDict", new String[]{"未开始", "进行中", "已完成", "已失败"}[Math.min(3, J.i(x, "status"))]));
            }
            return r.page(out);
        });
        s.on("POST", "/mall/task/payTaskCash", r -> {
            JsonObject rec = d.own("taskReceives", "receiveId", r.s("receiveId"), r, "任务");
            if (J.i(rec, "isPayTaskCash") == 1) throw new Fail("E100063", "押金已支付");
            double cash = J.d(J.find(d.t("tasks"), "taskId", J.s(rec, "taskId")), "taskCash");
            if (r.i("payType", 0) != 3) return d.prepay(r.i("payType", 0), "T" + J.s(rec, "receiveId"), cash);
            d.payBalance(r.mUser, r, cash, "任务押金", null);
            rec.addProperty("isPayTaskCash", 1);
            return "支付成功";
        });

        // ---- lucky draw ----
        s.on("GET", "/mall/treasure/getTreasureInfo", r -> {
            JsonArray rewards = J.arr(d.settings(), "signRewards");
            JsonArray info = new JsonArray();
            for (int i = 0; i < rewards.size(); i++) info.add("第" + (i + 1) + "天 +" + rewards.get(i).getAsInt() + "券");
            int cont = continuing(r.mUser);
            return J.o("methodPic", "/img/snatch_method.png", "treasureBannerPic", "/img/snatch_banner.png",
                    "fpCouponNum", J.i(r.mUser, "fpCouponNum"), "rewardInfo", info, "signContinueNum", cont,
                    "signTomorrowNum", reward(d, J.s(r.mUser, "signDate").equals(J.today()) ? cont + 1 : 1),
                    "isSign", J.s(r.mUser, "signDate").equals(J.today()) ? 1 : 0, "signAllNum", J.i(r.mUser, "signAll"));
        });
        s.on("GET", "/mall/treasure/getTreasureCategory/*", r -> d.t("treasureCategories"));
        s.on("POST", "/mall/treasure/getTreasureGoodsList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : J.rows(d.t("treasureGoods")))
                if (J.i(g, "status") == 0 && J.s(g, "goodsName").contains(r.s("goodsName"))
                        && (!r.has("treasureGoodsCategoryId") || J.s(g, "categoryId").equals(r.s("treasureGoodsCategoryId")))) out.add(prize(d, g, r));
            return r.page(out);
        });
        s.on("POST", "/mall/treasure/treasureSign", r -> {
            JsonObject u = r.mUser;
            if (J.s(u, "signDate").equals(J.today())) throw new Fail("E100050", "今天已签到");
            String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400_000L));
            int cont = J.s(u, "signDate").equals(yesterday) ? J.i(u, "signContinue") + 1 : 1;
            int got = reward(d, cont);
            u.addProperty("signDate", J.today());
            u.addProperty("signContinue", cont);
            u.addProperty("signAll", J.i(u, "signAll") + 1);
            coupons(d, u, got, "签到奖励");
            return J.o("signContinueNum", cont, "fpCouponNum", J.i(u, "fpCouponNum"), "signTomorrowNum", reward(d, cont + 1),
                    "fpCouponSignNum", got, "signAllNum", J.i(u, "signAll"));
        });
        s.on("POST", "/mall/treasure/getNewTreasureGoodsList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : J.rows(d.t("treasureGoods")))
                if (J.i(g, "status") == 1 && J.s(g, "awardTime").startsWith(day(r.s("awardDate")))
                        && (!r.has("treasureGoodsCategoryId") || J.s(g, "categoryId").equals(r.s("treasureGoodsCategoryId")))) out.add(prize(d, g, r));
            return r.page(out);
        });
        s.on("POST", "/mall/treasure/getMyTreasureGoodsList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : J.rows(d.t("treasureGoods"))) {
                boolean joined = !joins(d, J.s(g, "activityGoodsId"), r.uid()).isEmpty();
                boolean won = J.s(g, "winnerUserId").equals(r.uid());
                JsonObject p = prize(d, g, r);
                if (won) p.addProperty("status", 2);       // own list: 0 going, 1 not won, 2 won
                if (r.s("type").equals("1") ? won : joined) out.add(p);
            }
            return r.page(out);
        });
        s.on("POST", "/mall/treasure/getFpCouponList", r -> {
            List<JsonObject> logs = d.mine("couponLogs", r);
            Collections.reverse(logs);
            return r.page(logs);
        });
        s.on("POST", "/mall/treasure/getMyCode", r -> {
            List<JsonElement> codes = new ArrayList<>();
            for (JsonObject j : joins(d, r.s("activityGoodsId"), r.uid())) for (JsonElement c : J.arr(j, "codes")) codes.add(c);
            return r.page(codes);
        });
        s.on("POST", "/mall/treasure/joinTreasure", r -> {
            JsonObject g = J.need(d.t("treasureGoods"), "activityGoodsId", r.s("activityGoodsId"), "夺宝商品");
            String gid = J.s(g, "activityGoodsId");
            int n = r.i("fpCouponNum", 0), now = joined(d, gid, null), award = J.i(g, "awardCouponNum");
            if (J.i(g, "status") != 0) throw new Fail("E100051", "本期已开奖");
            if (n <= 0) throw new Fail("E100052", "请选择夺宝券数量");
            if (now + n > award) throw new Fail("E100053", "最多还能投入" + (award - now) + "张");
            if (J.i(g, "limitBuy") > 0 && joined(d, gid, r.uid()) + n > J.i(g, "limitBuy")) throw new Fail("E100054", "超过每人限投数量");
            if (J.i(r.mUser, "fpCouponNum") < n) throw new Fail("E100055", "夺宝券不足");
            coupons(d, r.mUser, -n, "参与夺宝: " + J.s(g, "goodsName"));
            JsonArray codes = new JsonArray();
            for (int i = 1; i <= n; i++) codes.add(String.valueOf(10000000 + now + i));
            d.t("treasureJoins").add(J.o("activityGoodsId", gid, "userId", r.uid(), "fpCouponNum", n, "codes", codes, "createTime", J.now()));
            if (now + n == award) draw(d, g);
            return "参与成功";
        });
        s.on("GET", "/mall/treasure/getTreasureGoodsInfo/*", r -> {
            JsonObject g = J.need(d.t("treasureGoods"), "activityGoodsId", r.arg(0), "夺宝商品");
            String gid = J.s(g, "activityGoodsId");
            int mine = joined(d, gid, r.uid());
            return J.merge(prize(d, g, r), J.o("isAward", J.i(g, "status"), "isJoin", mine > 0 ? 1 : 0, "joinFpCouponNum", mine,
                    "myFpCouponNum", J.i(r.mUser, "fpCouponNum"), "limitBuy", J.i(g, "limitBuy"), "awardNum", 1,
                    "goodsContent", "<p>" + J.s(g, "goodsName") + "</p><img src=\"/img/treasuredesc" + gid + ".png\"/>",
                    "picList", J.a(List.of("/img/treasure" + gid + ".png", "/img/treasure" + gid + "_2.png"))));
        });
        s.on("POST", "/mall/treasure/getJoinList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject j : joins(d, r.s("activityGoodsId"), null)) {
                JsonObject u = d.user(J.s(j, "userId"));
                out.add(0, J.o("userId", J.s(j, "userId"), "nickName", J.s(u, "nickName"), "headPortrait", J.s(u, "headPortrait"),
                        "fpCouponNum", J.s(j, "fpCouponNum"), "createTime", J.s(j, "createTime")));
            }
            return r.page(out);
        });
        s.on("POST", "/mall/treasure/getOrderNoReceive", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject o : d.mine("treasureOrders", r))
                if (J.i(o, "status") == 0) {
                    JsonObject g = J.find(d.t("treasureGoods"), "activityGoodsId", J.s(o, "activityGoodsId"));
                    a.add(J.o("treasureOrderId", J.s(o, "treasureOrderId"), "goodsName", J.s(g, "goodsName"), "sendType", J.i(g, "sendType"),
                            "goodsThumb", "/img/treasure" + J.s(g, "activityGoodsId") + ".png", "originalPrice", J.s(g, "originalPrice")));
                }
            return a;
        });
        s.on("GET", "/mall/treasure/treasureOrderDetails/*", r -> {
            JsonObject o = d.own("treasureOrders", "treasureOrderId", r.arg(0), r, "奖品订单");
            JsonObject g = J.find(d.t("treasureGoods"), "activityGoodsId", J.s(o, "activityGoodsId"));
            JsonObject v = J.merge(o.deepCopy(), J.o("goodsName", J.s(g, "goodsName"), "originalPrice", J.s(g, "originalPrice"),
                    "goodsThumb", "/img/treasure" + J.s(g, "activityGoodsId") + ".png", "sendType", J.i(g, "sendType")));
            JsonObject shop = J.find(d.t("treasureShopAddresses"), "treasureShopAddressId", J.s(o, "treasureShopAddressId"));
            if (shop != null) v.add("treasureShopAddressVo", J.merge(shop.deepCopy(), J.o("phone", J.s(o, "receiverPhone"))));
            return v;
        });
        s.on("POST", "/mall/treasure/receiverInfo", r -> {
            JsonObject o = d.own("treasureOrders", "treasureOrderId", r.s("treasureOrderId"), r, "奖品订单");
            if (J.i(o, "status") != 0) throw new Fail("E100056", "奖品已领取");
            if (r.has("expressId")) {
                JsonObject a = d.own("addresses", "expressId", r.s("expressId"), r, "地址");
                J.merge(o, J.o("receiverName", J.s(a, "name"), "receiverPhone", J.s(a, "mobile"), "receiverProvince", J.s(a, "province"),
                        "receiverCity", J.s(a, "city"), "receiverTown", J.s(a, "area"), "receiverAddress", J.s(a, "address")));
            } else {
                J.need(d.t("treasureShopAddresses"), "treasureShopAddressId", r.s("addressId"), "兑奖地址");
                J.merge(o, J.o("treasureShopAddressId", r.s("addressId"), "receiverPhone", r.s("phone")));
            }
            o.addProperty("status", 1);
            return "领取成功";
        });
        s.on("GET", "/mall/treasure/getShopAddressList/*", r -> d.t("treasureShopAddresses"));
        s.on("POST", "/mall/treasure/orderReceiver/*", r -> {
            JsonObject o = d.own("treasureOrders", "treasureOrderId", r.arg(0), r, "奖品订单");
            if (J.i(o, "status") == 0) throw new Fail("E100057", "请先领取奖品");
            o.addProperty("status", 3);
            return "已确认收货";
        });
    }

    private static JsonObject square(Data d, JsonObject q, Req r) {
        String id = J.s(q, "squareId"), author = J.s(q, "userId");
        JsonObject u = d.user(author);
        JsonArray media = J.arr(q, "media");
        return J.o("squareId", id, "userId", author, "title", J.s(q, "title"), "content", J.s(q, "content"), "type", J.i(q, "type"),
                "mediaUrl", media.size() > 0 ? media.get(0).getAsString() : "", "headPortrait", J.s(u, "headPortrait"),
                "nickName", J.s(u, "nickName"), "createTime", J.s(q, "createTime"), "goodsId", J.s(q, "goodsId"),
                "commitNum", J.filter(d.t("comments"), c -> J.s(c, "squareId").equals(id)).size(),
                "favoriteNum", J.filter(d.t("favorites"), f -> J.i(f, "type") == 0 && J.s(f, "workId").equals(id)).size(),
                "followedNum", d.statistic(author).get("followedNum").getAsInt(), "loveNum", d.loves("square", id),
                "isFavorite", d.faved(r.uid(), id, 0) ? 1 : 0, "isFollow", UserApi.follows(d, r.uid(), author) ? 1 : 0,
                "isLove", d.loved(r.uid(), "square", id) ? 1 : 0);
    }

    private static JsonObject comments(Data d, Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : J.filter(d.t("comments"), c -> J.s(c, "squareId").equals(r.s("squareId")) && J.s(c, "rootId").isEmpty())) {
            JsonObject v = comment(d, c, r);
            JsonArray reps = new JsonArray();
            for (JsonObject x : J.filter(d.t("comments"), x -> J.s(x, "rootId").equals(J.s(c, "commentId")))) reps.add(comment(d, x, r));
            v.add("squareCommentRepVoList", reps);
            out.add(v);
        }
        return r.page(out);
    }

    private static JsonObject comment(Data d, JsonObject c, Req r) {
        JsonObject u = d.user(J.s(c, "userId")), at = d.user(J.s(c, "atUserId"));
        String id = J.s(c, "commentId");
        return J.o("commentId", id, "squareId", J.s(c, "squareId"), "userId", J.s(c, "userId"), "content", J.s(c, "content"),
                "createTime", J.s(c, "createTime"), "nickName", J.s(u, "nickName"), "headPortrait", J.s(u, "headPortrait"),
                "isLove", d.loved(r.uid(), "comment", id) ? 1 : 0, "loveNum", d.loves("comment", id),
                "atUserId", J.s(c, "atUserId"), "atUserName", J.s(at, "nickName"), "atHeadPortrait", J.s(at, "headPortrait"));
    }

    private static JsonObject taskView(Data d, JsonObject t) {
        JsonObject g = d.goods(J.s(t, "goodsId"));
        JsonObject v = t.deepCopy();
        v.remove("targets");
        return J.merge(v, J.o("goodsName", J.s(g, "goodsName"), "goodsThumb", "/img/goods" + J.s(g, "goodsId") + ".png",
                "taskReceiveNum", J.filter(d.t("taskReceives"), x -> J.s(x, "taskId").equals(J.s(t, "taskId"))).size()));
    }

    private static JsonObject receive(Data d, String taskId, String uid) {
        List<JsonObject> l = J.filter(d.t("taskReceives"), x -> J.s(x, "taskId").equals(taskId) && J.s(x, "userId").equals(uid));
        return l.isEmpty() ? null : l.get(0);
    }

    /** The task's targets; with a receive, each also carries the result reached so far. */
    private static JsonArray targets(JsonObject t, JsonObject rec) {
        JsonArray a = new JsonArray();
        JsonArray tg = J.arr(t, "targets");
        for (int i = 0; i < tg.size(); i++) {
            JsonArray x = tg.get(i).getAsJsonArray();
            JsonObject o = J.o("name", x.get(0).getAsString(), "targetNum", x.get(1).getAsInt());
            if (rec != null) o.addProperty("result", J.arr(rec, "results").get(i).getAsInt());
            a.add(o);
        }
        return a;
    }

    private static int continuing(JsonObject u) {
        String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400_000L));
        String last = J.s(u, "signDate");
        return last.equals(J.today()) || last.equals(yesterday) ? J.i(u, "signContinue") : 0;
    }

    private static int reward(Data d, int day) {
        JsonArray a = J.arr(d.settings(), "signRewards");
        return a.get(Math.max(0, Math.min(day, a.size()) - 1)).getAsInt();
    }

    private static void coupons(Data d, JsonObject u, int n, String remark) {
        u.addProperty("fpCouponNum", J.i(u, "fpCouponNum") + n);
        d.t("couponLogs").add(J.o("fpCouponLogId", d.nid(), "userId", J.s(u, "userId"), "num", n,
                "remark", remark + (n >= 0 ? " +" : " ") + n, "createTime", J.now()));
    }

    private static List<JsonObject> joins(Data d, String gid, String uid) {
        return J.filter(d.t("treasureJoins"), j -> J.s(j, "activityGoodsId").equals(gid) && (uid == null || J.s(j, "userId").equals(uid)));
    }

    private static int joined(Data d, String gid, String uid) {
        int n = 0;
        for (JsonObject j : joins(d, gid, uid)) n += J.i(j, "fpCouponNum");
        return n;
    }

    /** Draws the winning code among all joined coupons, and makes the winner's prize order. */
    private static void draw(Data d, JsonObject g) {
        String gid = J.s(g, "activityGoodsId");
        List<String[]> all = new ArrayList<>();
        for (JsonObject j : joins(d, gid, null)) for (JsonElement c : J.arr(j, "codes")) all.add(new String[]{c.getAsString(), J.s(j, "userId")});
        String[] win = all.get(new Random().nextInt(all.size()));
        J.merge(g, J.o("status", 1, "awardTime", J.now(), "winnerCode", win[0], "winnerUserId", win[1]));
        d.t("treasureOrders").add(J.o("treasureOrderId", d.nid(), "activityGoodsId", gid, "userId", win[1], "status", 0,
                "exchangeCode", String.valueOf(10000000 + new Random().nextInt(90000000)), "createTime", J.now()));
        StubServer.log("lucky draw " + gid + ": code " + win[0] + " wins, user " + win[1]);
    }

    /** The app sends award dates unpadded ("2019-1-5"); as the "yyyy-MM-dd" prefix of stored times, "" for none. */
    private static String day(String date) {
        String[] p = date.split("-");
        return p.length == 3 ? String.format("%s-%02d-%02d", p[0], Integer.parseInt(p[1]), Integer.parseInt(p[2])) : date;
    }

    /** A lucky-draw goods as the lists and the detail read it. */
    private static JsonObject prize(Data d, JsonObject g, Req r) {
        String gid = J.s(g, "activityGoodsId");
        Set<String> users = new HashSet<>();
        for (JsonObject j : joins(d, gid, null)) users.add(J.s(j, "userId"));
        JsonArray winners = new JsonArray();
        if (J.i(g, "status") == 1) {
            JsonObject u = d.user(J.s(g, "winnerUserId"));
            JsonObject order = null;
            for (JsonObject o : J.filter(d.t("treasureOrders"), o -> J.s(o, "activityGoodsId").equals(gid))) order = o;
            winners.add(J.o("userId", J.s(u, "userId"), "nickName", J.s(u, "nickName"), "headPortrait", J.s(u, "headPortrait"),
                    "code", J.s(g, "winnerCode"), "fpCouponNum", joined(d, gid, J.s(u, "userId")), "createTime", J.s(g, "awardTime"),
                    "sendType", J.i(g, "sendType"), "treasureOrderId", J.s(order, "treasureOrderId")));
        }
        return J.o("activityGoodsId", gid, "treasureGoodsId", gid, "goodsName", J.s(g, "goodsName"),
                "goodsThumb", "/img/treasure" + gid + ".png", "originalPrice", J.i(g, "originalPrice"), "awardCouponNum", J.i(g, "awardCouponNum"),
                "nowCouponNum", joined(d, gid, null), "status", J.i(g, "status"), "awardTime", J.s(g, "awardTime"), "userNum", users.size(),
                "treasureAwardUserVoList", winners);
    }
}
