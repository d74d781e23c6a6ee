/*
 * Part of the backend stand-in (stubs/server): the /mall paths of the shop — version, uploads,
 * favourites, categories, goods lists and details, specifications, half-price goods, banners,
 * navigation, notices and shops.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

final class MallApi {
    private MallApi() {
    }

    static void register(StubServer s) {
        Data d = s.mData;
        s.pub("POST", "/mall/common/getVersion", r -> Json.object("versionNum", Json.integer(d.settings(), "versionNum"), "androidUrl", Json.text(d.settings(), "androidUrl"),
                "iosUrl", "", "isUpdate", Json.integer(d.settings(), "isUpdate"), "isPopup", "0", "msg", ""));
        // the app's own uploads carry the user headers; Utils.upload sends the getUpToken token instead
        s.pub("POST", "/mall/common/image", r -> {
            if (r.mUser == null && !d.mUpTokens.contains(r.text("token"))) throw new Fail("401", "请先登录", 401);
            List<String> urls = save(s, r);
            if (urls.isEmpty()) throw new Fail("E100040", "没有上传文件");
            return urls.get(0);
        });
        s.on("POST", "/mall/common/images", r -> {
            List<String> urls = save(s, r);
            if (urls.isEmpty()) throw new Fail("E100040", "没有上传文件");
            return Json.arrayOf(urls);
        });
        s.on("GET", "/mall/common/getUpToken", r -> {
            String token = d.random(32);
            d.mUpTokens.add(token);
            return Json.object("token", token, "key", "media/" + r.uid() + "/" + d.nid());
        });
        s.on("POST", "/mall/common/userFavorite", r -> {
            int type = r.integer("type", 1);
            String uid = r.uid();
            if (r.text("isFavorite").equals("1")) {
                String work = r.has("workid") ? r.text("workid") : r.text("userFavoriteId");
                if (work.isEmpty()) throw new Fail("E100009", "参数缺失: userFavoriteId");
                if (!d.faved(uid, work, type))
                    d.table("favorites").add(Json.object("favoriteId", d.nid(), "userId", uid, "type", type, "workId", work, "createTime", Json.now()));
                return "收藏成功";
            }
            Set<String> ids = new HashSet<>();
            for (JsonElement e : Json.array(r.mParams, "userFavoriteIds")) ids.add(e.getAsString());
            if (r.has("userFavoriteId")) ids.add(r.text("userFavoriteId"));
            if (r.has("workid")) ids.add(r.text("workid"));
            Json.remove(d.table("favorites"), f -> Json.text(f, "userId").equals(uid) && (ids.contains(Json.text(f, "favoriteId"))
                    || ids.contains(Json.text(f, "workId")) && (Json.integer(f, "type") == type || type >= 3 && Json.integer(f, "type") >= 3)));
            return "已取消收藏";
        });
        s.on("GET", "/mall/common/getHotSearch/*", r -> {
            JsonArray a = new JsonArray();
            for (JsonElement e : d.table("hotSearch")) a.add(Json.object("content", e.getAsString()));
            return a;
        });
        s.on("POST", "/mall/common/getSearchParam/", r -> {
            if (r.text("type").equals("0") || r.text("type").isEmpty()) {
                JsonArray a = new JsonArray();
                String pid = r.has("id") ? r.text("id") : "0";
                for (JsonObject c : Json.filter(d.table("categories"), c -> Json.text(c, "pid").equals(pid) && Json.text(c, "isOnline").equals("0")))
                    a.add(Json.object("param", Json.text(c, "id"), "name", Json.text(c, "categoryName")));
                return a;
            }
            return d.settings().getAsJsonObject("searchParams").get(r.text("type"));
        });

        // ---- categories and goods ----
        s.pub("POST", "/mall/goods/getGoodsCategoryList", r -> {
            JsonArray a = new JsonArray();
            String pid = r.has("pid") ? r.text("pid") : "0";
            for (JsonObject c : Json.filter(d.table("categories"), c -> Json.text(c, "pid").equals(pid)
                    && (!r.has("isOnline") || (c.has("isOnline") ? Json.text(c, "isOnline") : "1").equals(r.text("isOnline")))))
                a.add(category(c));
            return a;
        });
        s.on("GET", "/mall/goods/getAllGoodsCategoryList", r -> tree(d, "0"));
        s.pub("POST", "/mall/goods/getGoodsInfoList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : Json.rows(d.table("goods"))) if (matches(d, g, r)) out.add(d.goodsView(g, r));
            return r.page(out);
        });
        s.on("POST", "/mall/goods/getGoodsInfo", r -> {
            JsonObject g = d.goods(r.text("goodsInfoId"));
            String gid = Json.text(g, "goodsId");
            JsonObject v = d.goodsView(g, r);
            JsonArray attrs = attrs(d, g, r, -1);
            JsonObject fav = null;
            for (JsonObject f : d.mine("favorites", r)) if (Json.integer(f, "type") == 1 && Json.text(f, "workId").equals(gid)) fav = f;
            JsonObject info = Json.merge(v, Json.object("monthSellNum", Json.text(g, "monthSales"), "limitBuy", 10, "isFavorite", fav == null ? 0 : 1,
                    "favoriteId", Json.text(fav, "favoriteId"), "isLove", d.loved(r.uid(), "goods", gid) ? 1 : 0, "loveNum", d.loves("goods", gid),
                    "goodsContent", "<p>" + Json.text(g, "goodsName") + "</p><img src=\"/img/goodsdesc" + gid + ".png\"/>",
                    "goodsAttrList", attrs, "isOneAttr", attrs.size() == 1 ? 1 : 0, "isOnLine", Json.integer(g, "goodType") == 0 ? 1 : 0,
                    "categoryTid", Json.text(g, "categoryId")));
            List<JsonObject> comments = new ArrayList<>();
            for (JsonObject c : Json.filter(d.table("goodsComments"), c -> Json.text(c, "goodsId").equals(gid))) {
                JsonObject u = d.user(Json.text(c, "userId"));
                comments.add(Json.object("commentNickName", Json.text(u, "nickName"), "commentHeadPortrait", Json.text(u, "headPortrait"),
                        "commentTime", Json.text(c, "commentTime"), "comment", Json.text(c, "comment"),
                        "attrInputName", Json.text(Json.find(attrs(d, g, r, -1), "attrId", Json.text(c, "attrId")), "attrInputName")
                                .replaceAll("[{}\"]|[^,:]*:", "").replace(',', ';')));
            }
            return Json.object("goodsInfoWithBLOBs", info, "goodsAttrList", attrs,
                    "goodsPictureVoList", Json.arrayOf(List.of("/img/goods" + gid + ".png", "/img/goods" + gid + "_2.png", "/img/goods" + gid + "_3.png")),
                    "statementVo", Json.object("heading", "正品保障 · 七天无理由退货"),
                    "goodsCommentVoResultPage", Json.page(comments, 1, 10),
                    "goodsAdviceVoResultPage", Json.page(Json.filter(d.table("goodsAdvice"), a -> Json.text(a, "goodsId").equals(gid)), 1, 10));
        });
        s.on("POST", "/mall/goods/getOrderGroupList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject grp : Json.filter(d.table("groups"), x -> Json.text(x, "goodsId").equals(r.text("goodsId")) && Json.integer(x, "num") < Json.integer(x, "limitNum")
                    && Json.number(x, "endTime") > System.currentTimeMillis())) {
                JsonObject u = d.user(Json.text(grp, "userId"));
                out.add(Json.merge(grp.deepCopy(), Json.object("nickName", Json.text(u, "nickName"), "headPortrait", Json.text(u, "headPortrait"))));
            }
            return r.page(out);
        });
        s.on("POST", "/mall/goods/goodsLove", r -> {
            d.goods(r.text("goodsId"));
            d.love(r.uid(), "goods", r.text("goodsId"), r.text("type").equals("1"));
            return r.text("type").equals("1") ? "点赞成功" : "已取消点赞";
        });
        s.on("GET", "/mall/goods/getGoodsAttrList/*", r -> attrs(d, d.goods(r.arg(0)), r, -1));
        s.on("POST", "/mall/goods/getGoodsAttrNumList", r -> attrs(d, d.goods(r.text("goodsId")), r, r.integer("type", 0)));
        s.on("GET", "/mall/goods/getGoodsAttrCartList/*", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject c : Json.filter(d.table("shopCategories"), c -> Json.text(c, "shopId").equals(r.arg(0))))
                a.add(Json.object("categoryId", Json.text(c, "categoryId"), "categoryName", Json.text(c, "categoryName"), "remark", Json.text(c, "remark")));
            return a;
        });
        s.on("POST", "/mall/goods/getAdGoodsInfo", r -> {
            JsonObject g = d.goods(r.text("goodsId"));
            JsonObject shop = d.shop(Json.text(g, "shopId"));
            String gid = Json.text(g, "goodsId");
            return Json.object("goodsId", gid, "goodsName", Json.text(g, "goodsName"), "shopId", Json.text(shop, "shopId"), "shopName", Json.text(shop, "shopName"),
                    "shopAddress", Json.text(shop, "province") + Json.text(shop, "city") + Json.text(shop, "area") + Json.text(shop, "address"),
                    "goodsPictureVoList", Json.arrayOf(List.of("/img/goods" + gid + ".png", "/img/goods" + gid + "_2.png", "/img/goods" + gid + "_3.png")));
        });
        s.on("POST", "/mall/goodsFavorite/goodsFavoriteList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : d.mine("favorites", r)) {
                JsonObject g = Json.find(d.table("goods"), "goodsId", Json.text(f, "workId"));
                if (Json.integer(f, "type") == 1 && g != null && Json.text(g, "goodsName").contains(r.text("content")))
                    out.add(Json.merge(d.goodsView(g, r), Json.object("favoriteId", Json.text(f, "favoriteId"))));
            }
            return r.page(out);
        });

        // ---- half-price goods ----
        s.on("GET", "/mall/goodsHalf/goodsHalfTypeList", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject h : Json.rows(d.table("halfTypes")))
                a.add(Json.object("halfTypeId", Json.text(h, "halfTypeId"), "typeName", Json.text(h, "typeName"), "icon", "/img/half" + Json.text(h, "halfTypeId") + ".png"));
            return a;
        });
        s.on("GET", "/mall/goodsHalf/goodsHalfTop", r -> {
            List<JsonObject> half = Json.filter(d.table("goods"), g -> g.has("half") && Json.integer(g, "tomorrow") == 0);
            half.sort(Comparator.comparingInt(g -> -Json.integer(g, "monthSales")));
            JsonArray top = new JsonArray(), tomorrow = new JsonArray();
            for (JsonObject g : half.subList(0, Math.min(3, half.size()))) top.add(half(d, g));
            for (JsonObject g : Json.filter(d.table("goods"), g -> g.has("half") && Json.integer(g, "tomorrow") == 1)) tomorrow.add(half(d, g));
            return Json.object("topList", top, "tomorrowList", tomorrow);
        });
        s.on("POST", "/mall/goodsHalf/goodsHalfList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : Json.filter(d.table("goods"), g -> Json.integer(g, "tomorrow") == 0 && g.has("half")
                    && (!r.has("halfTypeId") || Json.text(g, "half").equals(r.text("halfTypeId"))))) out.add(half(d, g));
            return r.page(out);
        });

        // ---- banners, navigation, notices ----
        s.pub("GET", "/mall/menu/getBannerList/*", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject b : Json.filter(d.table("banners"), b -> Json.text(b, "type").equals(r.arg(0))))
                a.add(Json.merge(b.deepCopy(), Json.object("picture", "/img/banner" + Json.text(b, "bannerId") + ".png", "bannerType", Json.integer(b, "type"), "status", "1")));
            return a;
        });
        s.pub("GET", "/mall/menu/getStoreNavList/*", r -> navs(d, r.arg(0)));
        s.pub("GET", "/mall/menu/getNavList", r -> navs(d, "home"));
        s.pub("GET", "/mall/menu/getNoticeList", r -> {
            JsonArray a = new JsonArray();
            for (JsonElement e : d.table("notices")) a.add(Json.object("content", e.getAsString(), "title", e.getAsString()));
            return a;
        });

        // ---- shops ----
        s.pub("POST", "/mall/shop/getShopInfoList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject sh : Json.rows(d.table("shops")))
                if ((!r.has("onLineShop") || Json.text(sh, "onLineShop").equals(r.text("onLineShop"))) && (!r.text("isGood").equals("1") || Json.integer(sh, "isGood") == 1)
                        && Json.text(sh, "shopName").contains(r.text("shopName"))) out.add(d.shopView(sh, r));
            return r.page(out);
        });
        s.pub("POST", "/mall/shop/getNearbyShopInfoList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject sh : Json.rows(d.table("shops"))) {
                String sid = Json.text(sh, "shopId");
                if (Json.integer(sh, "onLineShop") != 0 || r.text("isGood").equals("1") && Json.integer(sh, "isGood") != 1) continue;
                List<JsonObject> goods = Json.filter(d.table("goods"), g -> Json.text(g, "shopId").equals(sid) && (!r.has("categoryId") || inCategory(d, g, r.text("categoryId"))));
                if (goods.isEmpty()) continue;
                JsonObject v = d.shopView(sh, r);
                JsonArray gl = new JsonArray();
                for (JsonObject g : goods.subList(0, Math.min(3, goods.size()))) {
                    JsonObject gv = d.goodsView(g, r);
                    gv.addProperty("goodsID", Json.text(g, "goodsId"));
                    gl.add(gv);
                }
                v.add("goodsInfoShopListVo", gl);
                v.add("fullActivityListVo", fulls(d, sid));
                out.add(v);
            }
            return r.page(out);
        });
        s.on("GET", "/mall/shop/getShopInfo/*", r -> d.shopView(d.shop(r.arg(0)), r));
        s.on("GET", "/mall/shop/getShopInfoSimple/*", r -> {
            JsonObject sh = d.shop(r.arg(0));
            return Json.object("shopId", Json.text(sh, "shopId"), "shopName", Json.text(sh, "shopName"), "shopLogo", "/img/shop" + Json.text(sh, "shopId") + ".png");
        });
        s.on("POST", "/mall/shop/getShopExpressPrice", r -> Json.number(d.shop(r.text("shopId")), "sendExpressPrice"));
        s.on("POST", "/mall/shop/getlistFullActivity", r -> fulls(d, r.text("shopId")));
        s.on("GET", "/mall/shop/getShopPicture/*", r -> {
            String sid = Json.text(d.shop(r.arg(0)), "shopId");
            return Json.arrayOf(List.of("/img/shoppic" + sid + "_1.png", "/img/shoppic" + sid + "_2.png", "/img/shoppic" + sid + "_3.png"));
        });
    }

    /** Saves the uploaded files of a multipart request and answers their URLs. */
    private static List<String> save(StubServer s, Req r) throws java.io.IOException {
        List<String> urls = new ArrayList<>();
        for (Map.Entry<String, byte[]> f : r.mFiles.entrySet()) {
            String name = s.mData.nid() + "_" + f.getKey().replaceAll("[^A-Za-z0-9._-]", "_");
            Files.write(new File(s.mUploads, name).toPath(), f.getValue());
            urls.add("/files/" + name);
            StubServer.log("upload saved " + name + " (" + f.getValue().length + " bytes)");
        }
        return urls;
    }

    private static JsonObject category(JsonObject c) {
        return Json.object("id", Json.text(c, "id"), "pid", Json.text(c, "pid"), "categoryName", Json.text(c, "categoryName"),
                "categoryIcon", "/img/cat" + Json.text(c, "id") + ".png", "backgroundPic", "/img/catbg" + Json.text(c, "id") + ".png");
    }

    private static JsonArray tree(Data d, String pid) {
        JsonArray a = new JsonArray();
        for (JsonObject c : Json.filter(d.table("categories"), c -> Json.text(c, "pid").equals(pid) && !Json.text(c, "isOnline").equals("0"))) {
            JsonObject v = category(c);
            JsonArray kids = tree(d, Json.text(c, "id"));
            if (kids.size() > 0) v.add("childList", kids);
            a.add(v);
        }
        return a;
    }

    /** True when the goods' category is the given one or lies under it. */
    static boolean inCategory(Data d, JsonObject g, String categoryId) {
        String c = Json.text(g, "categoryId");
        for (int i = 0; i < 5 && !c.isEmpty() && !c.equals("0"); i++) {
            if (c.equals(categoryId)) return true;
            c = Json.text(Json.find(d.table("categories"), "id", c), "pid");
        }
        return Json.text(g, "shopCat").equals(categoryId);
    }

    /** The filters of /mall/goods/getGoodsInfoList: kind, keyword, category, shop, sale and group flags. */
    private static boolean matches(Data d, JsonObject g, Req r) {
        int kind = Json.integer(g, "goodType");
        String t = r.text("goodType");
        if ((t.isEmpty() || t.equals("0")) && kind != 0 || (t.equals("2") || t.equals("3") || t.equals("4")) && kind == 0) return false;
        if (!Json.text(g, "goodsName").contains(r.text("goodsName"))) return false;
        if (r.has("shopId") && !Json.text(g, "shopId").equals(r.text("shopId"))) return false;
        if (r.has("categoryId") && !inCategory(d, g, r.text("categoryId"))) return false;
        if (r.has("goodsSale") && Json.integer(g, "goodsSale") != r.integer("goodsSale", 0)) return false;
        if (r.text("beGroup").equals("1") && Json.integer(g, "beGroup") != 1) return false;
        if (r.number("distance") > 0 && r.number("latitude") != 0) {
            JsonObject shop = d.shop(Json.text(g, "shopId"));
            return Data.meters(r.number("latitude"), r.number("longitude"), Json.number(shop, "latitude"), Json.number(shop, "longitude")) <= r.number("distance");
        }
        return true;
    }

    /** The specifications of a goods; attrNum = how many of each the user's cart of that type holds (-1 = any type). */
    static JsonArray attrs(Data d, JsonObject g, Req r, int cartType) {
        JsonArray a = new JsonArray();
        for (JsonObject x : Json.rows(Json.array(g, "attrs"))) {
            int n = 0;
            for (JsonObject c : Json.filter(d.table("carts"), c -> Json.text(c, "userId").equals(r.uid()) && Json.text(c, "attrId").equals(Json.text(x, "attrId"))
                    && (cartType < 0 || Json.integer(c, "type") == cartType))) n += Json.integer(c, "attrNum");
            a.add(Json.merge(x.deepCopy(), Json.object("attrNum", n, "limitBuy", 10)));
        }
        return a;
    }

    private static JsonObject half(Data d, JsonObject g) {
        JsonObject type = Json.find(d.table("halfTypes"), "halfTypeId", Json.text(g, "half"));
        return Json.object("goodsId", Json.text(g, "goodsId"), "shopId", Json.text(g, "shopId"), "goodsName", Json.text(g, "goodsName"),
                "goodsThumb", "/img/goods" + Json.text(g, "goodsId") + ".png", "label", Json.text(type, "typeName"), "originalPrice", Json.number(g, "price"),
                "basePrice", Json.round(Json.number(g, "price") / 2), "sellNum", Json.integer(g, "monthSales"), "beGroup", Json.integer(g, "beGroup"));
    }

    private static JsonArray navs(Data d, String group) {
        JsonArray a = new JsonArray();
        for (JsonObject n : Json.filter(d.table("navs"), n -> Json.text(n, "group").equals(group)))
            a.add(Json.merge(n.deepCopy(), Json.object("icon", "/img/nav" + Json.text(n, "navId") + ".png", "status", "1")));
        return a;
    }

    static JsonArray fulls(Data d, String shopId) {
        return Json.arrayOf(Json.filter(d.table("fullActivities"), f -> Json.integer(f, "type") == 0 || Json.text(f, "shopId").equals(shopId)));
    }
}
