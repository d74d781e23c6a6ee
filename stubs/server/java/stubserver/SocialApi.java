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
            List<JsonObject> rows = Json.rows(d.table("squares"));
            Collections.reverse(rows);
            for (JsonObject q : rows)
                if ((!r.has("userId") || Json.text(q, "userId").equals(r.text("userId")))
                        && (Json.text(q, "title") + Json.text(q, "content")).contains(r.text("keyWord"))) out.add(square(d, q, r));
            return r.page(out);
        });
        s.on("GET", "/mall/square/getSquare/*", r -> {
            JsonObject q = Json.need(d.table("squares"), "squareId", r.arg(0), "动态");
            JsonObject v = square(d, q, r);
            JsonObject g = Json.find(d.table("goods"), "goodsId", Json.text(q, "goodsId"));
            if (g != null) Json.merge(v, Json.object("goodsName", Json.text(g, "goodsName"), "goodsThumb", "/img/goods" + Json.text(g, "goodsId") + ".png",
                    "originalPrice", Json.number(g, "price"), "shopId", Json.text(g, "shopId")));
            v.addProperty("inviteNumber", Json.text(r.mUser, "inviteNumber"));
            JsonArray media = new JsonArray();
            for (JsonElement m : Json.array(q, "media")) media.add(Json.object("type", Json.integer(q, "type"), "url", m.getAsString()));
            v.add("squareMediaList", media);
            return v;
        });
        s.on("POST", "/mall/square/getSquareComment", r -> comments(d, r));
        s.on("POST", "/mall/square/saveSquareComment", r -> {
            Json.need(d.table("squares"), "squareId", r.text("squareId"), "动态");
            if (r.text("content").trim().isEmpty()) throw new Fail("E100009", "请输入评论内容");
            String root = "";
            if (r.has("repCommentId")) {
                JsonObject rep = Json.need(d.table("comments"), "commentId", r.text("repCommentId"), "评论");
                root = Json.text(rep, "rootId").isEmpty() ? Json.text(rep, "commentId") : Json.text(rep, "rootId");
            }
            String id = d.nid();
            d.table("comments").add(Json.object("commentId", id, "squareId", r.text("squareId"), "userId", r.uid(), "content", r.text("content"),
                    "rootId", root, "atUserId", r.text("atUserId"), "createTime", Json.now()));
            return id;
        });
        s.on("POST", "/mall/square/squareLove", r -> {
            Json.need(d.table("squares"), "squareId", r.text("squareId"), "动态");
            d.love(r.uid(), "square", r.text("squareId"), r.text("isLove").equals("1"));
            return "操作成功";
        });
        s.on("POST", "/mall/square/commentLove", r -> {
            Json.need(d.table("comments"), "commentId", r.text("commentId"), "评论");
            d.love(r.uid(), "comment", r.text("commentId"), r.text("isLove").equals("1"));
            return "操作成功";
        });
        s.on("POST", "/mall/square/saveSquare", r -> {
            JsonArray media = new JsonArray();
            int type = 0;
            for (JsonElement e : r.mParams.entrySet().stream().filter(x -> x.getValue().isJsonArray()).findFirst()
                    .map(x -> x.getValue().getAsJsonArray()).orElse(new JsonArray())) {
                JsonObject m = e.getAsJsonObject();
                String url = m.has("url") ? Json.text(m, "url") : Json.text(m, "mediaUrl");
                if (url.isEmpty()) continue;
                media.add(url.replace(r.mBase, ""));
                type = m.has("type") ? Json.integer(m, "type") : Json.integer(m, "mediaType");
            }
            if (media.size() == 0 && r.text("content").isEmpty()) throw new Fail("E100009", "请输入内容或选择图片");
            String id = d.nid();
            d.table("squares").add(Json.object("squareId", id, "userId", r.uid(), "title", r.text("title"), "content", r.text("content"),
                    "type", type, "media", media, "goodsId", r.text("goodsId"), "createTime", Json.now()));
            return id;
        });

        // ---- tasks ----
        s.on("GET", "/mall/task/getTaskSearchTypeList/*", r -> {
            if (!r.arg(0).equals("2")) return d.settings().getAsJsonObject("taskSearchTypes").get(r.arg(0));
            JsonArray a = new JsonArray();
            a.add(Json.object("value", "", "name", "全部"));
            for (JsonObject c : Json.filter(d.table("categories"), c -> Json.text(c, "pid").equals("0") && !Json.text(c, "isOnline").equals("0")))
                a.add(Json.object("value", Json.text(c, "id"), "name", Json.text(c, "categoryName")));
            return a;
        });
        s.on("POST", "/mall/task/getTaskList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : Json.rows(d.table("tasks"))) {
                double reward = Json.number(t, "taskReward");
                String[] range = (r.text("reward").isEmpty() ? "0-" : r.text("reward")).split("-", -1);
                if (r.has("taskType") && !Json.text(t, "taskType").equals(r.text("taskType"))) continue;
                if (r.has("status") && !Json.text(t, "status").equals(r.text("status"))) continue;
                if (r.has("goodsCategoryId") && !MallApi.inCategory(d, d.goods(Json.text(t, "goodsId")), r.text("goodsCategoryId"))) continue;
                if (reward < Double.parseDouble(range[0]) || range.length > 1 && !range[1].isEmpty() && reward >= Double.parseDouble(range[1])) continue;
                out.add(taskView(d, t));
            }
            if (r.text("sortType").equals("2")) out.sort((a, b) -> Double.compare(Json.number(b, "taskReward"), Json.number(a, "taskReward")));
            return r.page(out);
        });
        s.on("GET", "/mall/task/getTaskInfo/*", r -> {
            JsonObject t = Json.need(d.table("tasks"), "taskId", r.arg(0), "任务");
            JsonObject g = d.goods(Json.text(t, "goodsId"));
            JsonObject rec = receive(d, Json.text(t, "taskId"), r.uid());
            JsonObject v = Json.merge(taskView(d, t), Json.object("goodsPrice", Json.text(g, "price"), "basePrice", (int) Math.round(Json.number(g, "price") * 0.9),
                    "groupPrice", Json.money(Json.number(g, "price") * 0.8), "beGroup", Json.text(g, "beGroup"), "shopId", Json.text(g, "shopId"),
                    "goodType", Json.text(g, "goodType"), "taskReward", Json.integer(t, "taskReward"), "isReceive", rec == null ? 0 : 1,
                    "receiveId", Json.text(rec, "receiveId"), "isPayTaskCash", rec == null ? 0 : Json.integer(rec, "isPayTaskCash"),
                    "receiveJoinType", Json.integer(rec, "joinType"), "taskTargetVoList", targets(t, null), "taskStatVoList", targets(t, rec)));
            JsonArray rank = new JsonArray();
            for (JsonObject x : Json.filter(d.table("taskReceives"), x -> Json.text(x, "taskId").equals(Json.text(t, "taskId"))))
                rank.add(Json.object("nickName", Json.text(d.user(Json.text(x, "userId")), "nickName"), "result", Json.array(x, "results").get(0).getAsString(),
                        "expectedResult", Json.text(t, "taskReward")));
            JsonArray tg = Json.array(t, "targets");
            v.add("taskRankAllVo", Json.object("result", rec == null ? "0" : Json.array(rec, "results").get(0).getAsString(),
                    "resultName", tg.size() > 0 ? tg.get(0).getAsJsonArray().get(0).getAsString() : "",
                    "expectedResult", Json.text(t, "taskReward"), "expectedResultName", "预计赏金", "taskRankVoList", rank));
            return v;
        });
        s.on("POST", "/mall/task/joinTask", r -> {
            JsonObject t = Json.need(d.table("tasks"), "taskId", r.text("taskId"), "任务");
            if (receive(d, r.text("taskId"), r.uid()) != null) throw new Fail("E100060", "已领取该任务");
            if (r.has("teamId")) {
                JsonObject team = Json.need(d.table("teams"), "teamId", r.text("teamId"), "队伍");
                if (!Json.array(team, "members").contains(new JsonPrimitive(r.uid()))) throw new Fail("E100061", "不是该队伍成员");
            }
            String id = d.nid();
            d.table("taskReceives").add(Json.object("receiveId", id, "taskId", Json.text(t, "taskId"), "userId", r.uid(), "teamId", r.text("teamId"),
                    "joinType", r.integer("joinType", 1), "status", 1, "isPayTaskCash", Json.number(t, "taskCash") > 0 ? 0 : 1,
                    "results", Json.arrayOf(List.of(0, 0)), "createTime", Json.now()));
            return id;
        });
        s.on("GET", "/mall/task/getTaskReceiveInfo/*", r -> {
            JsonObject byId = Json.find(d.table("taskReceives"), "receiveId", r.arg(0));     // MyTeamActivity sends the receiveId
            JsonObject rec = byId != null && Json.text(byId, "userId").equals(r.uid()) ? byId : receive(d, r.arg(0), r.uid());
            if (rec == null) throw new Fail("E100062", "尚未领取该任务");
            JsonObject t = Json.need(d.table("tasks"), "taskId", Json.text(rec, "taskId"), "任务");
            JsonObject team = Json.find(d.table("teams"), "teamId", Json.text(rec, "teamId"));
            JsonArray tg = Json.array(t, "targets");
            String n1 = tg.size() > 0 ? tg.get(0).getAsJsonArray().get(0).getAsString() : "";
            String n2 = tg.size() > 1 ? tg.get(1).getAsJsonArray().get(0).getAsString() : "";
            int need1 = tg.size() > 0 ? tg.get(0).getAsJsonArray().get(1).getAsInt() : 0;
            int need2 = tg.size() > 1 ? tg.get(1).getAsJsonArray().get(1).getAsInt() : 0;
            JsonArray members = new JsonArray();
            int sum1 = 0, sum2 = 0, pos = 0;
            for (JsonObject x : Json.filter(d.table("taskReceives"), x -> Json.text(x, "taskId").equals(Json.text(rec, "taskId"))
                    && (team == null ? x == rec : Json.text(x, "teamId").equals(Json.text(team, "teamId"))))) {
                JsonObject u = d.user(Json.text(x, "userId"));
                int r1 = Json.array(x, "results").get(0).getAsInt(), r2 = Json.array(x, "results").get(1).getAsInt();
                sum1 += r1;
                sum2 += r2;
                members.add(Json.object("position", ++pos, "nickName", Json.text(u, "nickName"), "headPortrait", Json.text(u, "headPortrait"),
                        "conditionName1", n1, "result1", r1, "conditionName2", n2, "result2", r2, "expectedConditionName", "预计赏金",
                        "expectedResult", Json.text(t, "taskReward"), "createTime", OrderApi.ms(Json.text(x, "createTime"))));
            }
            return Json.object("teamTitle", team == null ? "个人" : Json.text(team, "teamTitle"), "mustName", n1, "mustNeedResult", need1 * Math.max(1, pos),
                    "mustResult", sum1, "otherName", n2, "otherExpectedResult", need2 * Math.max(1, pos), "otherResult", sum2,
                    "teamMemberTaskReceiveVoList", members);
        });
        s.on("POST", "/mall/task/getTaskReceiveList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : d.mine("taskReceives", r)) {
                JsonObject t = Json.find(d.table("tasks"), "taskId", Json.text(x, "taskId"));
                if (t == null || r.has("taskType") && !Json.text(t, "taskType").equals(r.text("taskType"))
                        || r.has("status") && !Json.text(x, "status").equals(r.text("status"))) continue;
                out.add(Json.object("taskId", Json.text(t, "taskId"), "taskName", Json.text(t, "taskName"), "taskType", Json.integer(t, "taskType"),
                        "taskTypeDict", Json.text(t, "taskTypeDict"), "beginTime", Json.text(t, "beginTime"), "endTime", Json.text(t, "endTime"),
                        "receiveJoinType", Json.integer(x, "joinType"), "taskReward", Json.text(t, "taskReward"), "status", Json.integer(x, "status"),
                        "statusDict", new String[]{"未开始", "进行中", "已完成", "已失败"}[Math.min(3, Json.integer(x, "status"))]));
            }
            return r.page(out);
        });
        s.on("POST", "/mall/task/payTaskCash", r -> {
            JsonObject rec = d.own("taskReceives", "receiveId", r.text("receiveId"), r, "任务");
            if (Json.integer(rec, "isPayTaskCash") == 1) throw new Fail("E100063", "押金已支付");
            double cash = Json.number(Json.find(d.table("tasks"), "taskId", Json.text(rec, "taskId")), "taskCash");
            if (r.integer("payType", 0) != 3) return d.prepay(r.integer("payType", 0), "T" + Json.text(rec, "receiveId"), cash);
            d.payBalance(r.mUser, r, cash, "任务押金", null);
            rec.addProperty("isPayTaskCash", 1);
            return "支付成功";
        });

        // ---- lucky draw ----
        s.on("GET", "/mall/treasure/getTreasureInfo", r -> {
            JsonArray rewards = Json.array(d.settings(), "signRewards");
            JsonArray info = new JsonArray();
            for (int i = 0; i < rewards.size(); i++) info.add("第" + (i + 1) + "天 +" + rewards.get(i).getAsInt() + "券");
            int cont = continuing(r.mUser);
            return Json.object("methodPic", "/img/snatch_method.png", "treasureBannerPic", "/img/snatch_banner.png",
                    "fpCouponNum", Json.integer(r.mUser, "fpCouponNum"), "rewardInfo", info, "signContinueNum", cont,
                    "signTomorrowNum", reward(d, Json.text(r.mUser, "signDate").equals(Json.today()) ? cont + 1 : 1),
                    "isSign", Json.text(r.mUser, "signDate").equals(Json.today()) ? 1 : 0, "signAllNum", Json.integer(r.mUser, "signAll"));
        });
        s.on("GET", "/mall/treasure/getTreasureCategory/*", r -> d.table("treasureCategories"));
        s.on("POST", "/mall/treasure/getTreasureGoodsList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : Json.rows(d.table("treasureGoods")))
                if (Json.integer(g, "status") == 0 && Json.text(g, "goodsName").contains(r.text("goodsName"))
                        && (!r.has("treasureGoodsCategoryId") || Json.text(g, "categoryId").equals(r.text("treasureGoodsCategoryId")))) out.add(prize(d, g, r));
            return r.page(out);
        });
        s.on("POST", "/mall/treasure/treasureSign", r -> {
            JsonObject u = r.mUser;
            if (Json.text(u, "signDate").equals(Json.today())) throw new Fail("E100050", "今天已签到");
            String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400_000L));
            int cont = Json.text(u, "signDate").equals(yesterday) ? Json.integer(u, "signContinue") + 1 : 1;
            int got = reward(d, cont);
            u.addProperty("signDate", Json.today());
            u.addProperty("signContinue", cont);
            u.addProperty("signAll", Json.integer(u, "signAll") + 1);
            coupons(d, u, got, "签到奖励");
            return Json.object("signContinueNum", cont, "fpCouponNum", Json.integer(u, "fpCouponNum"), "signTomorrowNum", reward(d, cont + 1),
                    "fpCouponSignNum", got, "signAllNum", Json.integer(u, "signAll"));
        });
        s.on("POST", "/mall/treasure/getNewTreasureGoodsList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : Json.rows(d.table("treasureGoods")))
                if (Json.integer(g, "status") == 1 && Json.text(g, "awardTime").startsWith(day(r.text("awardDate")))
                        && (!r.has("treasureGoodsCategoryId") || Json.text(g, "categoryId").equals(r.text("treasureGoodsCategoryId")))) out.add(prize(d, g, r));
            return r.page(out);
        });
        s.on("POST", "/mall/treasure/getMyTreasureGoodsList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : Json.rows(d.table("treasureGoods"))) {
                boolean joined = !joins(d, Json.text(g, "activityGoodsId"), r.uid()).isEmpty();
                boolean won = Json.text(g, "winnerUserId").equals(r.uid());
                JsonObject p = prize(d, g, r);
                if (won) p.addProperty("status", 2);       // own list: 0 going, 1 not won, 2 won
                if (r.text("type").equals("1") ? won : joined) out.add(p);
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
            for (JsonObject j : joins(d, r.text("activityGoodsId"), r.uid())) for (JsonElement c : Json.array(j, "codes")) codes.add(c);
            return r.page(codes);
        });
        s.on("POST", "/mall/treasure/joinTreasure", r -> {
            JsonObject g = Json.need(d.table("treasureGoods"), "activityGoodsId", r.text("activityGoodsId"), "夺宝商品");
            String gid = Json.text(g, "activityGoodsId");
            int n = r.integer("fpCouponNum", 0), now = joined(d, gid, null), award = Json.integer(g, "awardCouponNum");
            if (Json.integer(g, "status") != 0) throw new Fail("E100051", "本期已开奖");
            if (n <= 0) throw new Fail("E100052", "请选择夺宝券数量");
            if (now + n > award) throw new Fail("E100053", "最多还能投入" + (award - now) + "张");
            if (Json.integer(g, "limitBuy") > 0 && joined(d, gid, r.uid()) + n > Json.integer(g, "limitBuy")) throw new Fail("E100054", "超过每人限投数量");
            if (Json.integer(r.mUser, "fpCouponNum") < n) throw new Fail("E100055", "夺宝券不足");
            coupons(d, r.mUser, -n, "参与夺宝: " + Json.text(g, "goodsName"));
            JsonArray codes = new JsonArray();
            for (int i = 1; i <= n; i++) codes.add(String.valueOf(10000000 + now + i));
            d.table("treasureJoins").add(Json.object("activityGoodsId", gid, "userId", r.uid(), "fpCouponNum", n, "codes", codes, "createTime", Json.now()));
            if (now + n == award) draw(d, g);
            return "参与成功";
        });
        s.on("GET", "/mall/treasure/getTreasureGoodsInfo/*", r -> {
            JsonObject g = Json.need(d.table("treasureGoods"), "activityGoodsId", r.arg(0), "夺宝商品");
            String gid = Json.text(g, "activityGoodsId");
            int mine = joined(d, gid, r.uid());
            return Json.merge(prize(d, g, r), Json.object("isAward", Json.integer(g, "status"), "isJoin", mine > 0 ? 1 : 0, "joinFpCouponNum", mine,
                    "myFpCouponNum", Json.integer(r.mUser, "fpCouponNum"), "limitBuy", Json.integer(g, "limitBuy"), "awardNum", 1,
                    "goodsContent", "<p>" + Json.text(g, "goodsName") + "</p><img src=\"/img/treasuredesc" + gid + ".png\"/>",
                    "picList", Json.arrayOf(List.of("/img/treasure" + gid + ".png", "/img/treasure" + gid + "_2.png"))));
        });
        s.on("POST", "/mall/treasure/getJoinList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject j : joins(d, r.text("activityGoodsId"), null)) {
                JsonObject u = d.user(Json.text(j, "userId"));
                out.add(0, Json.object("userId", Json.text(j, "userId"), "nickName", Json.text(u, "nickName"), "headPortrait", Json.text(u, "headPortrait"),
                        "fpCouponNum", Json.text(j, "fpCouponNum"), "createTime", Json.text(j, "createTime")));
            }
            return r.page(out);
        });
        s.on("POST", "/mall/treasure/getOrderNoReceive", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject o : d.mine("treasureOrders", r))
                if (Json.integer(o, "status") == 0) {
                    JsonObject g = Json.find(d.table("treasureGoods"), "activityGoodsId", Json.text(o, "activityGoodsId"));
                    a.add(Json.object("treasureOrderId", Json.text(o, "treasureOrderId"), "goodsName", Json.text(g, "goodsName"), "sendType", Json.integer(g, "sendType"),
                            "goodsThumb", "/img/treasure" + Json.text(g, "activityGoodsId") + ".png", "originalPrice", Json.text(g, "originalPrice")));
                }
            return a;
        });
        s.on("GET", "/mall/treasure/treasureOrderDetails/*", r -> {
            JsonObject o = d.own("treasureOrders", "treasureOrderId", r.arg(0), r, "奖品订单");
            JsonObject g = Json.find(d.table("treasureGoods"), "activityGoodsId", Json.text(o, "activityGoodsId"));
            JsonObject v = Json.merge(o.deepCopy(), Json.object("goodsName", Json.text(g, "goodsName"), "originalPrice", Json.text(g, "originalPrice"),
                    "goodsThumb", "/img/treasure" + Json.text(g, "activityGoodsId") + ".png", "sendType", Json.integer(g, "sendType")));
            JsonObject shop = Json.find(d.table("treasureShopAddresses"), "treasureShopAddressId", Json.text(o, "treasureShopAddressId"));
            if (shop != null) v.add("treasureShopAddressVo", Json.merge(shop.deepCopy(), Json.object("phone", Json.text(o, "receiverPhone"))));
            return v;
        });
        s.on("POST", "/mall/treasure/receiverInfo", r -> {
            JsonObject o = d.own("treasureOrders", "treasureOrderId", r.text("treasureOrderId"), r, "奖品订单");
            if (Json.integer(o, "status") != 0) throw new Fail("E100056", "奖品已领取");
            if (r.has("expressId")) {
                JsonObject a = d.own("addresses", "expressId", r.text("expressId"), r, "地址");
                Json.merge(o, Json.object("receiverName", Json.text(a, "name"), "receiverPhone", Json.text(a, "mobile"), "receiverProvince", Json.text(a, "province"),
                        "receiverCity", Json.text(a, "city"), "receiverTown", Json.text(a, "area"), "receiverAddress", Json.text(a, "address")));
            } else {
                Json.need(d.table("treasureShopAddresses"), "treasureShopAddressId", r.text("addressId"), "兑奖地址");
                Json.merge(o, Json.object("treasureShopAddressId", r.text("addressId"), "receiverPhone", r.text("phone")));
            }
            o.addProperty("status", 1);
            return "领取成功";
        });
        s.on("GET", "/mall/treasure/getShopAddressList/*", r -> d.table("treasureShopAddresses"));
        s.on("POST", "/mall/treasure/orderReceiver/*", r -> {
            JsonObject o = d.own("treasureOrders", "treasureOrderId", r.arg(0), r, "奖品订单");
            if (Json.integer(o, "status") == 0) throw new Fail("E100057", "请先领取奖品");
            o.addProperty("status", 3);
            return "已确认收货";
        });
    }

    private static JsonObject square(Data d, JsonObject q, Req r) {
        String id = Json.text(q, "squareId"), author = Json.text(q, "userId");
        JsonObject u = d.user(author);
        JsonArray media = Json.array(q, "media");
        return Json.object("squareId", id, "userId", author, "title", Json.text(q, "title"), "content", Json.text(q, "content"), "type", Json.integer(q, "type"),
                "mediaUrl", media.size() > 0 ? media.get(0).getAsString() : "", "headPortrait", Json.text(u, "headPortrait"),
                "nickName", Json.text(u, "nickName"), "createTime", Json.text(q, "createTime"), "goodsId", Json.text(q, "goodsId"),
                "commitNum", Json.filter(d.table("comments"), c -> Json.text(c, "squareId").equals(id)).size(),
                "favoriteNum", Json.filter(d.table("favorites"), f -> Json.integer(f, "type") == 0 && Json.text(f, "workId").equals(id)).size(),
                "followedNum", d.statistic(author).get("followedNum").getAsInt(), "loveNum", d.loves("square", id),
                "isFavorite", d.faved(r.uid(), id, 0) ? 1 : 0, "isFollow", UserApi.follows(d, r.uid(), author) ? 1 : 0,
                "isLove", d.loved(r.uid(), "square", id) ? 1 : 0);
    }

    private static JsonObject comments(Data d, Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : Json.filter(d.table("comments"), c -> Json.text(c, "squareId").equals(r.text("squareId")) && Json.text(c, "rootId").isEmpty())) {
            JsonObject v = comment(d, c, r);
            JsonArray reps = new JsonArray();
            for (JsonObject x : Json.filter(d.table("comments"), x -> Json.text(x, "rootId").equals(Json.text(c, "commentId")))) reps.add(comment(d, x, r));
            v.add("squareCommentRepVoList", reps);
            out.add(v);
        }
        return r.page(out);
    }

    private static JsonObject comment(Data d, JsonObject c, Req r) {
        JsonObject u = d.user(Json.text(c, "userId")), at = d.user(Json.text(c, "atUserId"));
        String id = Json.text(c, "commentId");
        return Json.object("commentId", id, "squareId", Json.text(c, "squareId"), "userId", Json.text(c, "userId"), "content", Json.text(c, "content"),
                "createTime", Json.text(c, "createTime"), "nickName", Json.text(u, "nickName"), "headPortrait", Json.text(u, "headPortrait"),
                "isLove", d.loved(r.uid(), "comment", id) ? 1 : 0, "loveNum", d.loves("comment", id),
                "atUserId", Json.text(c, "atUserId"), "atUserName", Json.text(at, "nickName"), "atHeadPortrait", Json.text(at, "headPortrait"));
    }

    private static JsonObject taskView(Data d, JsonObject t) {
        JsonObject g = d.goods(Json.text(t, "goodsId"));
        JsonObject v = t.deepCopy();
        v.remove("targets");
        return Json.merge(v, Json.object("goodsName", Json.text(g, "goodsName"), "goodsThumb", "/img/goods" + Json.text(g, "goodsId") + ".png",
                "taskReceiveNum", Json.filter(d.table("taskReceives"), x -> Json.text(x, "taskId").equals(Json.text(t, "taskId"))).size()));
    }

    private static JsonObject receive(Data d, String taskId, String uid) {
        List<JsonObject> l = Json.filter(d.table("taskReceives"), x -> Json.text(x, "taskId").equals(taskId) && Json.text(x, "userId").equals(uid));
        return l.isEmpty() ? null : l.get(0);
    }

    /** The task's targets; with a receive, each also carries the result reached so far. */
    private static JsonArray targets(JsonObject t, JsonObject rec) {
        JsonArray a = new JsonArray();
        JsonArray tg = Json.array(t, "targets");
        for (int i = 0; i < tg.size(); i++) {
            JsonArray x = tg.get(i).getAsJsonArray();
            JsonObject o = Json.object("name", x.get(0).getAsString(), "targetNum", x.get(1).getAsInt());
            if (rec != null) o.addProperty("result", Json.array(rec, "results").get(i).getAsInt());
            a.add(o);
        }
        return a;
    }

    private static int continuing(JsonObject u) {
        String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400_000L));
        String last = Json.text(u, "signDate");
        return last.equals(Json.today()) || last.equals(yesterday) ? Json.integer(u, "signContinue") : 0;
    }

    private static int reward(Data d, int day) {
        JsonArray a = Json.array(d.settings(), "signRewards");
        return a.get(Math.max(0, Math.min(day, a.size()) - 1)).getAsInt();
    }

    private static void coupons(Data d, JsonObject u, int n, String remark) {
        u.addProperty("fpCouponNum", Json.integer(u, "fpCouponNum") + n);
        d.table("couponLogs").add(Json.object("fpCouponLogId", d.nid(), "userId", Json.text(u, "userId"), "num", n,
                "remark", remark + (n >= 0 ? " +" : " ") + n, "createTime", Json.now()));
    }

    private static List<JsonObject> joins(Data d, String gid, String uid) {
        return Json.filter(d.table("treasureJoins"), j -> Json.text(j, "activityGoodsId").equals(gid) && (uid == null || Json.text(j, "userId").equals(uid)));
    }

    private static int joined(Data d, String gid, String uid) {
        int n = 0;
        for (JsonObject j : joins(d, gid, uid)) n += Json.integer(j, "fpCouponNum");
        return n;
    }

    /** Draws the winning code among all joined coupons, and makes the winner's prize order. */
    private static void draw(Data d, JsonObject g) {
        String gid = Json.text(g, "activityGoodsId");
        List<String[]> all = new ArrayList<>();
        for (JsonObject j : joins(d, gid, null)) for (JsonElement c : Json.array(j, "codes")) all.add(new String[]{c.getAsString(), Json.text(j, "userId")});
        String[] win = all.get(new Random().nextInt(all.size()));
        Json.merge(g, Json.object("status", 1, "awardTime", Json.now(), "winnerCode", win[0], "winnerUserId", win[1]));
        d.table("treasureOrders").add(Json.object("treasureOrderId", d.nid(), "activityGoodsId", gid, "userId", win[1], "status", 0,
                "exchangeCode", String.valueOf(10000000 + new Random().nextInt(90000000)), "createTime", Json.now()));
        StubServer.log("lucky draw " + gid + ": code " + win[0] + " wins, user " + win[1]);
    }

    /** The app sends award dates unpadded ("2019-1-5"); as the "yyyy-MM-dd" prefix of stored times, "" for none. */
    private static String day(String date) {
        String[] p = date.split("-");
        return p.length == 3 ? String.format("%s-%02d-%02d", p[0], Integer.parseInt(p[1]), Integer.parseInt(p[2])) : date;
    }

    /** A lucky-draw goods as the lists and the detail read it. */
    private static JsonObject prize(Data d, JsonObject g, Req r) {
        String gid = Json.text(g, "activityGoodsId");
        Set<String> users = new HashSet<>();
        for (JsonObject j : joins(d, gid, null)) users.add(Json.text(j, "userId"));
        JsonArray winners = new JsonArray();
        if (Json.integer(g, "status") == 1) {
            JsonObject u = d.user(Json.text(g, "winnerUserId"));
            JsonObject order = null;
            for (JsonObject o : Json.filter(d.table("treasureOrders"), o -> Json.text(o, "activityGoodsId").equals(gid))) order = o;
            winners.add(Json.object("userId", Json.text(u, "userId"), "nickName", Json.text(u, "nickName"), "headPortrait", Json.text(u, "headPortrait"),
                    "code", Json.text(g, "winnerCode"), "fpCouponNum", joined(d, gid, Json.text(u, "userId")), "createTime", Json.text(g, "awardTime"),
                    "sendType", Json.integer(g, "sendType"), "treasureOrderId", Json.text(order, "treasureOrderId")));
        }
        return Json.object("activityGoodsId", gid, "treasureGoodsId", gid, "goodsName", Json.text(g, "goodsName"),
                "goodsThumb", "/img/treasure" + gid + ".png", "originalPrice", Json.integer(g, "originalPrice"), "awardCouponNum", Json.integer(g, "awardCouponNum"),
                "nowCouponNum", joined(d, gid, null), "status", Json.integer(g, "status"), "awardTime", Json.text(g, "awardTime"), "userNum", users.size(),
                "treasureAwardUserVoList", winners);
    }
}
