/*
 * Part of the backend stand-in (stubs/server): the /user paths — keys, login, register, SMS codes,
 * profile, pay password, red packets, addresses, regions, follows, sales and teams.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

final class UserApi {
    private UserApi() {
    }

    static void register(StubServer s) {
        Data d = s.mData;
        s.pub("GET", "/user/user/getDynamicSecretKey", r -> d.newKey());
        s.pub("POST", "/user/user/login", r -> {
            JsonObject u = Json.find(d.table("users"), "phone", r.text("phone"));
            if (u == null) throw new Fail("E100001", "该手机号未注册");
            if (!Json.text(u, "password").equals(d.decrypt(r.text("userKey"), r.text("password")))) throw new Fail("E100002", "账号或密码错误");
            r.mUser = u;
            r.mToken = d.login(u);
            return d.userView(u, r);
        });
        s.pub("POST", "/user/user/loginWx", r -> {
            throw new Fail("E100020", "微信授权无效，请使用手机号登录");
        });
        s.pub("GET", "/user/user/getSmsCode/*", r -> {
            if (Json.find(d.table("users"), "phone", r.arg(0)) != null) throw new Fail("E100007", "该手机号已注册");
            d.sendSms(r.arg(0), "register");
            return "验证码已发送";
        });
        s.pub("POST", "/user/user/register", r -> {
            String phone = r.text("phone");
            if (!phone.matches("1\\d{10}")) throw new Fail("E100005", "手机号格式不正确");
            if (Json.find(d.table("users"), "phone", phone) != null) throw new Fail("E100007", "该手机号已注册");
            String password = d.decrypt(r.text("userKey"), r.text("password"));
            if (password.length() < 6) throw new Fail("E100008", "密码至少6位");
            JsonObject inviter = null;
            if (!r.text("inviteNumber").trim().isEmpty()) {
                inviter = Json.find(d.table("users"), "inviteNumber", r.text("inviteNumber").trim());
                if (inviter == null) throw new Fail("E100021", "邀请码不存在");
            }
            d.checkSms(phone, r.text("smsCode"));
            String id = d.nid();
            d.table("users").add(Json.object("userId", id, "phone", phone, "password", password, "payPassword", "",
                    "nickName", "用户" + phone.substring(7), "headPortrait", "/img/user" + id + ".png", "money", 0, "coin", "0",
                    "fpCouponNum", 0, "inviteNumber", String.valueOf(200000 + Long.parseLong(id) % 800000),
                    "inviteUserId", inviter == null ? "" : Json.text(inviter, "userId"), "roleGrade", 0, "roleName", "普通会员",
                    "sex", 0, "signature", "", "address", "", "registerTime", Json.now(), "isVip", 0, "adVip", 0, "userType", 1, "isBindWx", 0));
            StubServer.log("registered user " + id + " " + phone);
            return "注册成功";
        });
        s.pub("GET", "/user/user/getEditPasswordCode/*", r -> {
            if (Json.find(d.table("users"), "phone", r.arg(0)) == null) throw new Fail("E100001", "该手机号未注册");
            d.sendSms(r.arg(0), "reset password");
            return "验证码已发送";
        });
        s.pub("POST", "/user/user/modPassword", r -> {
            JsonObject u = Json.find(d.table("users"), "phone", r.text("phone"));
            if (u == null) throw new Fail("E100001", "该手机号未注册");
            String password = d.decrypt(r.text("userKey"), r.text("password"));
            d.checkSms(r.text("phone"), r.text("smsCode"));
            u.addProperty("password", password);
            return "修改成功";
        });
        s.on("GET", "/user/user/getUserInfo/*", r -> {
            JsonObject u = d.user(r.arg(0));
            if (u == null) throw new Fail("E404", "用户不存在");
            return d.userView(u, r);
        });
        s.on("GET", "/user/user/getUserRedPacketList", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject p : d.mine("redPackets", r))
                if (Json.integer(p, "used") == 0)
                    a.add(Json.object("packetListId", Json.text(p, "packetListId"), "title", Json.text(p, "title"),
                            "packetMoney", Json.text(p, "packetMoney"), "maxMoney", Json.text(p, "maxMoney")));
            return a;
        });
        s.on("GET", "/user/user/useRedPacket/*", r -> {
            JsonObject p = d.own("redPackets", "packetListId", r.arg(0), r, "红包");
            if (Json.integer(p, "used") != 0) throw new Fail("E100030", "红包已领取");
            p.addProperty("used", 1);
            r.mUser.addProperty("money", Json.round(Json.number(r.mUser, "money") + Json.number(p, "packetMoney")));
            d.bill(r.mUser, Json.text(p, "title"), Json.number(p, "packetMoney"), 0, 0, "红包入账", null);
            return "领取成功";
        });
        s.on("GET", "/user/user/getUserProperty", r -> Json.object("userId", r.uid(), "coin", Json.text(r.mUser, "coin"),
                "fpCouponNum", Json.text(r.mUser, "fpCouponNum"), "freezeFpCouponNum", "0", "freezeMoney", "0.00",
                "realMoney", Json.money(Json.number(r.mUser, "money"))));
        s.on("GET", "/user/user/getEditPayPasswordCode", r -> {
            d.sendSms(Json.text(r.mUser, "phone"), "pay password");
            return "验证码已发送";
        });
        s.on("POST", "/user/user/modPayPassword", r -> setPay(r.mUser, d.decrypt(r.text("userKey"), r.text("newPassword"))));
        s.on("POST", "/user/user/modPayPasswordByCode", r -> {
            String pw = d.decrypt(r.text("userKey"), r.text("payPassword"));
            d.checkSms(Json.text(r.mUser, "phone"), r.text("smsCode"));
            return setPay(r.mUser, pw);
        });
        for (String[] f : new String[][]{{"modHeadPortrait", "headPortrait"}, {"modSex", "sex"}, {"modNickName", "nickName"},
                {"modSignature", "signature"}}) {
            s.on("POST", "/user/user/" + f[0], r -> {
                if (!r.mParams.has(f[1])) throw new Fail("E100009", "参数缺失: " + f[1]);
                r.mUser.add(f[1], r.mParams.get(f[1]));
                return "修改成功";
            });
        }
        s.on("POST", "/user/user/modAddress", r -> {
            for (String k : new String[]{"province", "provinceId", "city", "cityId", "area", "areaId"}) r.mUser.addProperty(k, r.text(k));
            r.mUser.addProperty("address", r.text("province") + " " + r.text("city") + " " + r.text("area"));
            return "修改成功";
        });
        s.on("POST", "/user/user/bindWx", r -> {
            if (!r.has("code")) throw new Fail("E100020", "微信授权无效");
            r.mUser.addProperty("isBindWx", 1);
            return "绑定成功";
        });
        s.on("POST", "/user/user/unBindWx", r -> {
            r.mUser.addProperty("isBindWx", 0);
            return "解绑成功";
        });
        s.on("GET", "/user/user/getBindPhone/*", r -> {
            d.sendSms(r.arg(0), "bind phone");
            return "验证码已发送";
        });
        s.on("POST", "/user/user/bindPhone", r -> {
            JsonObject other = Json.find(d.table("users"), "phone", r.text("phone"));
            if (other != null && other != r.mUser) throw new Fail("E100007", "该手机号已被绑定");
            d.checkSms(r.text("phone"), r.text("smsCode"));
            r.mUser.addProperty("phone", r.text("phone"));
            JsonObject inviter = Json.find(d.table("users"), "inviteNumber", r.text("inviteNumber"));
            if (inviter != null && inviter != r.mUser && Json.text(r.mUser, "inviteUserId").isEmpty())
                r.mUser.addProperty("inviteUserId", Json.text(inviter, "userId"));
            return d.userView(r.mUser, r);
        });
        s.on("POST", "/user/user/getInviteUserInfo/*", r -> {
            JsonObject u = Json.find(d.table("users"), "inviteNumber", r.arg(0));
            if (u == null) throw new Fail("E100021", "邀请码不存在");
            return Json.object("userId", Json.text(u, "userId"), "nickName", Json.text(u, "nickName"), "headPortrait", Json.text(u, "headPortrait"),
                    "inviteNumber", Json.text(u, "inviteNumber"));
        });

        // ---- sales and team ----
        s.on("POST", "/user/userSales/getSales", r -> {
            double sales = 0, reward = 0;
            for (JsonObject w : d.mine("rewards", r)) {
                sales += Json.number(w, "orderGoodsPrice");
                reward += Json.number(w, "rewardMoney");
            }
            return Json.object("userId", r.uid(), "sales", Json.round(sales), "rewardMoney", Json.round(reward));
        });
        s.on("GET", "/user/userSales/getGradeNum/*", r -> {
            List<JsonObject> kids = children(d, r.arg(0).isEmpty() ? r.uid() : r.arg(0));
            int[] n = new int[3];
            for (JsonObject k : kids) n[Math.min(2, Math.max(0, Json.integer(k, "roleGrade")))]++;
            return Json.object("allNum", kids.size(), "memberNum", n[0], "screedGuestNum", n[1], "screedManNum", n[2]);
        });
        s.on("POST", "/user/userSales/getChildren", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject k : children(d, r.has("userId") ? r.text("userId") : r.uid())) {
                if (r.has("roleGrade") && Json.integer(k, "roleGrade") != r.integer("roleGrade", 0)) continue;
                double m = 0;
                for (JsonObject w : Json.filter(d.table("rewards"), w -> Json.text(w, "fromUserId").equals(Json.text(k, "userId")))) m += Json.number(w, "rewardMoney");
                out.add(Json.object("userId", Json.text(k, "userId"), "headPortrait", Json.text(k, "headPortrait"), "nickName", Json.text(k, "nickName"),
                        "roleName", Json.text(k, "roleName"), "roleGrade", Json.integer(k, "roleGrade"), "registerTime", Json.text(k, "registerTime"),
                        "allRewardMoney", Json.money(m)));
            }
            return r.page(out);
        });
        s.on("GET", "/user/userSales/getChildSales/*", r -> {
            String uid = r.arg(0);
            List<JsonObject> kids = children(d, uid);
            int grandKids = 0;
            for (JsonObject k : kids) grandKids += children(d, Json.text(k, "userId")).size();
            double all = 0, day = 0, month = 0, extDay = 0, extMonth = 0;
            int orders = 0;
            for (JsonObject o : Json.filter(d.table("orders"), o -> Json.text(o, "userId").equals(uid) && Json.integer(o, "status") != 0 && Json.integer(o, "status") != 2)) {
                orders++;
                double p = Json.number(o, "totalPrice");
                all += p;
                if (Json.text(o, "createTime").startsWith(Json.today())) day += p;
                if (Json.text(o, "createTime").startsWith(Json.today().substring(0, 7))) month += p;
            }
            for (JsonObject w : Json.filter(d.table("rewards"), w -> Json.text(w, "fromUserId").equals(uid))) {
                if (Json.text(w, "createTime").startsWith(Json.today())) extDay += Json.number(w, "rewardMoney");
                if (Json.text(w, "createTime").startsWith(Json.today().substring(0, 7))) extMonth += Json.number(w, "rewardMoney");
            }
            return Json.object("userId", uid, "inviteNum", String.valueOf(kids.size()), "childNum", String.valueOf(grandKids),
                    "orderNum", String.valueOf(orders), "salesAll", Json.round(all), "salesDay", Json.round(day), "salesMonth", Json.round(month),
                    "salesExtDay", Json.round(extDay), "salesExtMonth", Json.round(extMonth));
        });
        s.on("GET", "/user/userTeam/userTeamList/", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject t : Json.rows(d.table("teams")))
                if (Json.array(t, "members").contains(new com.google.gson.JsonPrimitive(r.uid())))
                    a.add(Json.object("teamId", Json.text(t, "teamId"), "teamTitle", Json.text(t, "teamTitle"), "num", Json.array(t, "members").size(),
                            "createTime", Json.text(t, "createTime")));
            return a;
        });
        s.on("POST", "/user/userTeam/createUserTeam", r -> {
            if (!r.has("teamTitle")) throw new Fail("E100009", "请输入队伍名称");
            String id = d.nid();
            d.table("teams").add(Json.object("teamId", id, "teamTitle", r.text("teamTitle"), "members", Json.arrayOf(List.of(r.uid())),
                    "userId", r.uid(), "createTime", Json.now()));
            return id;
        });

        // ---- addresses and regions ----
        s.on("GET", "/user/address/getUserExpress", r -> addresses(d, r, true));
        s.on("GET", "/user/address/getUserExpress/*", r -> addresses(d, r, !r.arg(0).equals("0")));
        s.on("POST", "/user/address/saveUserExpress", r -> {
            JsonObject a;
            if (r.has("expressId")) {
                a = d.own("addresses", "expressId", r.text("expressId"), r, "地址");
            } else {
                a = Json.object("expressId", d.nid(), "userId", r.uid(), "isOnline", r.has("isOnline") ? r.integer("isOnline", 1) : 1);
                d.table("addresses").add(a);
            }
            for (String k : new String[]{"name", "mobile", "address", "locationName", "province", "city", "area"})
                if (r.mParams.has(k)) a.addProperty(k, r.text(k));
            for (String k : new String[]{"provinceId", "cityId", "areaId"}) if (r.has(k)) a.addProperty(k, r.integer(k, 0));
            for (String k : new String[]{"latitude", "longitude"}) if (r.has(k)) a.addProperty(k, r.number(k));
            if (!a.has("name") || Json.text(a, "name").isEmpty() || Json.text(a, "mobile").isEmpty()) {
                d.table("addresses").remove(a);
                throw new Fail("E100009", "请填写收货人和手机号");
            }
            JsonObject area = Json.find(d.table("regions"), "id", Json.text(a, "areaId"));
            if (area != null && Json.text(a, "area").isEmpty()) {
                JsonObject city = Json.find(d.table("regions"), "id", Json.text(area, "pid"));
                JsonObject prov = Json.find(d.table("regions"), "id", Json.text(city, "pid"));
                a.addProperty("area", Json.text(area, "name"));
                a.addProperty("city", Json.text(city, "name"));
                a.addProperty("cityId", Json.integer(city, "id"));
                a.addProperty("province", Json.text(prov, "name"));
                a.addProperty("provinceId", Json.integer(prov, "id"));
            }
            boolean online = Json.integer(a, "isOnline") != 0;
            List<JsonObject> same = Json.filter(d.table("addresses"), x -> Json.text(x, "userId").equals(r.uid()) && (Json.integer(x, "isOnline") != 0) == online);
            if (r.text("isDefault").equals("1") || same.size() == 1) setDefault(same, a);
            else if (!a.has("isDefault")) a.addProperty("isDefault", 0);
            return a;
        });
        s.on("POST", "/user/address/saveDefaultUserExpress/*", r -> {
            JsonObject a = d.own("addresses", "expressId", r.arg(0), r, "地址");
            setDefault(Json.filter(d.table("addresses"), x -> Json.text(x, "userId").equals(r.uid()) && Json.integer(x, "isOnline") == Json.integer(a, "isOnline")), a);
            return "设置成功";
        });
        s.on("POST", "/user/address/removeUserExpress/*", r -> {
            d.table("addresses").remove(d.own("addresses", "expressId", r.arg(0), r, "地址"));
            return "删除成功";
        });
        s.on("GET", "/user/address/getDistrictList/*", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject g : Json.filter(d.table("regions"), g -> Json.text(g, "pid").equals(r.arg(0).isEmpty() ? "0" : r.arg(0))))
                a.add(Json.object("id", Json.integer(g, "id"), "pid", Json.integer(g, "pid"), "name", Json.text(g, "name"), "extName", Json.text(g, "name")));
            return a;
        });

        // ---- follows ----
        s.on("POST", "/user/fellow/getFollowList", r -> {
            String uid = r.has("userId") ? r.text("userId") : r.uid();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : Json.filter(d.table("follows"), f -> Json.text(f, "userId").equals(uid))) {
                JsonObject u = d.user(Json.text(f, "fellowUserId"));
                if (u != null) out.add(fellowView(d, u, r));
            }
            JsonObject p = r.page(out);
            p.addProperty("page", Json.integer(p, "pages"));
            return p;
        });
        s.on("POST", "/user/fellow/getRecommendFollowList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : Json.rows(d.table("users")))
                if (!Json.text(u, "userId").equals(r.uid()) && !follows(d, r.uid(), Json.text(u, "userId"))) out.add(fellowView(d, u, r));
            JsonObject p = r.page(out);
            p.addProperty("page", Json.integer(p, "pages"));
            return p;
        });
        s.on("POST", "/user/fellow/fellow", r -> {
            JsonObject u = r.has("fellowUserId") ? d.user(r.text("fellowUserId")) : Json.find(d.table("users"), "phone", r.text("phoneNum"));
            if (u == null) throw new Fail("E404", "用户不存在");
            String other = Json.text(u, "userId");
            if (other.equals(r.uid())) throw new Fail("E100031", "不能关注自己");
            Json.remove(d.table("follows"), f -> Json.text(f, "userId").equals(r.uid()) && Json.text(f, "fellowUserId").equals(other));
            if (!r.text("type").equals("0")) d.table("follows").add(Json.object("userId", r.uid(), "fellowUserId", other));
            return r.text("type").equals("0") ? "已取消关注" : "关注成功";
        });
    }

    private static String setPay(JsonObject u, String pw) {
        if (!pw.matches("\\d{6}")) throw new Fail("E100019", "支付密码为6位数字");
        u.addProperty("payPassword", pw);
        return "设置成功";
    }

    private static void setDefault(List<JsonObject> group, JsonObject a) {
        for (JsonObject x : group) x.addProperty("isDefault", 0);
        a.addProperty("isDefault", 1);
    }

    private static JsonArray addresses(Data d, Req r, boolean online) {
        List<JsonObject> l = Json.filter(d.table("addresses"), a -> Json.text(a, "userId").equals(r.uid()) && (Json.integer(a, "isOnline") != 0) == online);
        l.sort(Comparator.comparingInt(a -> -Json.integer(a, "isDefault")));
        return Json.arrayOf(l);
    }

    static List<JsonObject> children(Data d, String uid) {
        return Json.filter(d.table("users"), u -> Json.text(u, "inviteUserId").equals(uid));
    }

    static boolean follows(Data d, String a, String b) {
        return !Json.filter(d.table("follows"), f -> Json.text(f, "userId").equals(a) && Json.text(f, "fellowUserId").equals(b)).isEmpty();
    }

    static JsonObject fellowView(Data d, JsonObject u, Req r) {
        String uid = Json.text(u, "userId");
        return Json.object("userId", uid, "nickName", Json.text(u, "nickName"), "headPortrait", Json.text(u, "headPortrait"),
                "address", Json.text(u, "address"), "signature", Json.text(u, "signature"),
                "isEachOther", follows(d, uid, r.uid()) && follows(d, r.uid(), uid) ? 1 : 0,
                "isFellowed", follows(d, r.uid(), uid), "userStatistic", d.statistic(uid));
    }
}
