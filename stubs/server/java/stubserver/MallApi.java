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
        s.pub("POST", "/mall/common/getVersion", r -> J.o("versionNum", J.i(d.settings(), "versionNum"), "androidUrl", J.s(d.settings(), "androidUrl"),
                "iosUrl", "", "isUpdate", J.i(d.settings(), "isUpdate"), "isPopup", "0", "msg", ""));
        // the app's own uploads carry the user headers; Utils.upload sends the getUpToken token instead
        s.pub("POST", "/mall/common/image", r -> {
            if (r.mUser == null && !d.mUpTokens.contains(r.s("token"))) throw new Fail("401", "请先登录", 401);
            List<String> urls = save(s, r);
            if (urls.isEmpty()) throw new Fail("E100040", "没有上传文件");
            return urls.get(0);
        });
        s.on("POST", "/mall/common/images", r -> {
            List<String> urls = save(s, r);
            if (urls.isEmpty()) throw new Fail("E100040", "没有上传文件");
            return J.a(urls);
        });
        s.on("GET", "/mall/common/getUpToken", r -> {
            String token = d.random(32);
            d.mUpTokens.add(token);
            return J.o("token", token, "key", "media/" + r.uid() + "/" + d.nid());
        });
        s.on("POST", "/mall/common/userFavorite", r -> {
            int type = r.i("type", 1);
            String uid = r.uid();
            if (r.s("isFavorite").equals("1")) {
                String work = r.has("workid") ? r.s("workid") : r.s("userFavoriteId");
                if (work.isEmpty()) throw new Fail("E100009", "参数缺失: userFavoriteId");
                if (!d.faved(uid, work, type))
                    d.t("favorites").add(J.o("favoriteId", d.nid(), "userId", uid, "type", type, "workId", work, "createTime", J.now()));
                return "收藏成功";
            }
            Set<String> ids = new HashSet<>();
            for (JsonElement e : J.arr(r.mP, "userFavoriteIds")) ids.add(e.getAsString());
            if (r.has("userFavoriteId")) ids.add(r.s("userFavoriteId"));
            if (r.has("workid")) ids.add(r.s("workid"));
            J.remove(d.t("favorites"), f -> J.s(f, "userId").equals(uid) && (ids.contains(J.s(f, "favoriteId"))
                    || ids.contains(J.s(f, "workId")) && (J.i(f, "type") == type || type >= 3 && J.i(f, "type") >= 3)));
            return "已取消收藏";
        });
        s.on("GET", "/mall/common/getHotSearch/*", r -> {
            JsonArray a = new JsonArray();
            for (JsonElement e : d.t("hotSearch")) a.add(J.o("content", e.getAsString()));
            return a;
        });
        s.on("POST", "/mall/common/getSearchParam/", r -> {
            if (r.s("type").equals("0") || r.s("type").isEmpty()) {
                JsonArray a = new JsonArray();
                String pid = r.has("id") ? r.s("id") : "0";
                for (JsonObject c : J.filter(d.t("categories"), c -> J.s(c, "pid").equals(pid) && J.s(c, "isOnline").equals("0")))
                    a.add(J.o("param", J.s(c, "id"), "name", J.s(c, "categoryName")));
                return a;
            }
            return d.settings().getAsJsonObject("searchParams").get(r.s("type"));
        });

        // ---- categories and goods ----
        s.pub("POST", "/mall/goods/getGoodsCategoryList", r -> {
            JsonArray a = new JsonArray();
            String pid = r.has("pid") ? r.s("pid") : "0";
            for (JsonObject c : J.filter(d.t("categories"), c -> J.s(c, "pid").equals(pid)
                    && (!r.has("isOnline") || (c.has("isOnline") ? J.s(c, "isOnline") : "1").equals(r.s("isOnline")))))
                a.add(category(c));
            return a;
        });
        s.on("GET", "/mall/goods/getAllGoodsCategoryList", r -> tree(d, "0"));
        s.pub("POST", "/mall/goods/getGoodsInfoList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : J.rows(d.t("goods"))) if (matches(d, g, r)) out.add(d.goodsView(g, r));
            return r.page(out);
        });
        s.on("POST", "/mall/goods/getGoodsInfo", r -> {
            JsonObject g = d.goods(r.s("goodsInfoId"));
            String gid = J.s(g, "goodsId");
            JsonObject v = d.goodsView(g, r);
            JsonArray attrs = attrs(d, g, r, -1);
            JsonObject fav = null;
            for (JsonObject f : d.mine("favorites", r)) if (J.i(f, "type") == 1 && J.s(f, "workId").equals(gid)) fav = f;
            JsonObject info = J.merge(v, J.o("monthSellNum", J.s(g, "monthSales"), "limitBuy", 10, "isFavorite", fav == null ? 0 : 1,
                    "favoriteId", J.s(fav, "favoriteId"), "isLove", d.loved(r.uid(), "goods", gid) ? 1 : 0, "loveNum", d.loves("goods", gid),
                    "goodsContent", "<p>" + J.s(g, "goodsName") + "</p><img src=\"/img/goodsdesc" + gid + ".png\"/>",
                    "goodsAttrList", attrs, "isOneAttr", attrs.size() == 1 ? 1 : 0, "isOnLine", J.i(g, "goodType") == 0 ? 1 : 0,
                    "categoryTid", J.s(g, "categoryId")));
            List<JsonObject> comments = new ArrayList<>();
            for (JsonObject c : J.filter(d.t("goodsComments"), c -> J.s(c, "goodsId").equals(gid))) {
                JsonObject u = d.user(J.s(c, "userId"));
                comments.add(J.o("commentNickName", J.s(u, "nickName"), "commentHeadPortrait", J.s(u, "headPortrait"),
                        "commentTime", J.s(c, "commentTime"), "comment", J.s(c, "comment"),
                        "attrInputName", J.s(J.find(attrs(d, g, r, -1), "attrId", J.s(c, "attrId")), "attrInputName")
                                .replaceAll("[{}\"]|[^,:]*:", "").replace(',', ';')));
            }
            return J.o("goodsInfoWithBLOBs", info, "goodsAttrList", attrs,
                    "goodsPictureVoList", J.a(List.of("/img/goods" + gid + ".png", "/img/goods" + gid + "_2.png", "/img/goods" + gid + "_3.png")),
                    "statementVo", J.o("heading", "正品保障 · 七天无理由退货"),
                    "goodsCommentVoResultPage", J.page(comments, 1, 10),
                    "goodsAdviceVoResultPage", J.page(J.filter(d.t("goodsAdvice"), a -> J.s(a, "goodsId").equals(gid)), 1, 10));
        });
        s.on("POST", "/mall/goods/getOrderGroupList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject grp : J.filter(d.t("groups"), x -> J.s(x, "goodsId").equals(r.s("goodsId")) && J.i(x, "num") < J.i(x, "limitNum")
                    && J.d(x, "endTime") > System.currentTimeMillis())) {
                JsonObject u = d.user(J.s(grp, "userId"));
                out.add(J.merge(grp.deepCopy(), J.o("nickName", J.s(u, "nickName"), "headPortrait", J.s(u, "headPortrait"))));
            }
            return r.page(out);
        });
        s.on("POST", "/mall/goods/goodsLove", r -> {
            d.goods(r.s("goodsId"));
            d.love(r.uid(), "goods", r.s("goodsId"), r.s("type").equals("1"));
            return r.s("type").equals("1") ? "点赞成功" : "已取消点赞";
        });
        s.on("GET", "/mall/goods/getGoodsAttrList/*", r -> attrs(d, d.goods(r.arg(0)), r, -1));
        s.on("POST", "/mall/goods/getGoodsAttrNumList", r -> attrs(d, d.goods(r.s("goodsId")), r, r.i("type", 0)));
        s.on("GET", "/mall/goods/getGoodsAttrCartList/*", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject c : J.filter(d.t("shopCategories"), c -> J.s(c, "shopId").equals(r.arg(0))))
                a.add(J.o("categoryId", J.s(c, "categoryId"), "categoryName", J.s(c, "categoryName"), "remark", J.s(c, "remark")));
            return a;
        });
        s.on("POST", "/mall/goods/getAdGoodsInfo", r -> {
            JsonObject g = d.goods(r.s("goodsId"));
            JsonObject shop = d.shop(J.s(g, "shopId"));
            String gid = J.s(g, "goodsId");
            return J.o("goodsId", gid, "goodsName", J.s(g, "goodsName"), "shopId", J.s(shop, "shopId"), "shopName", J.s(shop, "shopName"),
                    "shopAddress", J.s(shop, "province") + J.s(shop, "city") + J.s(shop, "area") + J.s(shop, "address"),
                    "goodsPictureVoList", J.a(List.of("/img/goods" + gid + ".png", "/img/goods" + gid + "_2.png", "/img/goods" + gid + "_3.png")));
        });
        s.on("POST", "/mall/goodsFavorite/goodsFavoriteList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : d.mine("favorites", r)) {
                JsonObject g = J.find(d.t("goods"), "goodsId", J.s(f, "workId"));
                if (J.i(f, "type") == 1 && g != null && J.s(g, "goodsName").contains(r.s("content")))
                    out.add(J.merge(d.goodsView(g, r), J.o("favoriteId", J.s(f, "favoriteId"))));
            }
            return r.page(out);
        });

        // ---- half-price goods ----
        s.on("GET", "/mall/goodsHalf/goodsHalfTypeList", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject h : J.rows(d.t("halfTypes")))
                a.add(J.o("halfTypeId", J.s(h, "halfTypeId"), "typeName", J.s(h, "typeName"), "icon", "/img/half" + J.s(h, "halfTypeId") + ".png"));
            return a;
        });
        s.on("GET", "/mall/goodsHalf/goodsHalfTop", r -> {
            List<JsonObject> half = J.filter(d.t("goods"), g -> g.has("half") && J.i(g, "tomorrow") == 0);
            half.sort(Comparator.comparingInt(g -> -J.i(g, "monthSales")));
            JsonArray top = new JsonArray(), tomorrow = new JsonArray();
            for (JsonObject g : half.subList(0, Math.min(3, half.size()))) top.add(half(d, g));
            for (JsonObject g : J.filter(d.t("goods"), g -> g.has("half") && J.i(g, "tomorrow") == 1)) tomorrow.add(half(d, g));
            return J.o("topList", top, "tomorrowList", tomorrow);
        });
        s.on("POST", "/mall/goodsHalf/goodsHalfList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : J.filter(d.t("goods"), g -> J.i(g, "tomorrow") == 0 && g.has("half")
                    && (!r.has("halfTypeId") || J.s(g, "half").equals(r.s("halfTypeId"))))) out.add(half(d, g));
            return r.page(out);
        });

        // ---- banners, navigation, notices ----
        s.pub("GET", "/mall/menu/getBannerList/*", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject b : J.filter(d.t("banners"), b -> J.s(b, "type").equals(r.arg(0))))
                a.add(J.merge(b.deepCopy(), J.o("picture", "/img/banner" + J.s(b, "bannerId") + ".png", "bannerType", J.i(b, "type"), "status", "1")));
            return a;
        });
        s.pub("GET", "/mall/menu/getStoreNavList/*", r -> navs(d, r.arg(0)));
        s.pub("GET", "/mall/menu/getNavList", r -> navs(d, "home"));
        s.pub("GET", "/mall/menu/getNoticeList", r -> {
            JsonArray a = new JsonArray();
            for (JsonElement e : d.t("notices")) a.add(J.o("content", e.getAsString(), "title", e.getAsString()));
            return a;
        });

        // ---- shops ----
        s.pub("POST", "/mall/shop/getShopInfoList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject sh : J.rows(d.t("shops")))
                if ((!r.has("onLineShop") || J.s(sh, "onLineShop").equals(r.s("onLineShop"))) && (!r.s("isGood").equals("1") || J.i(sh, "isGood") == 1)
                        && J.s(sh, "shopName").contains(r.s("shopName"))) out.add(d.shopView(sh, r));
            return r.page(out);
        });
        s.pub("POST", "/mall/shop/getNearbyShopInfoList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject sh : J.rows(d.t("shops"))) {
                String sid = J.s(sh, "shopId");
                if (J.i(sh, "onLineShop") != 0 || r.s("isGood").equals("1") && J.i(sh, "isGood") != 1) continue;
                List<JsonObject> goods = J.filter(d.t("goods"), g -> J.s(g, "shopId").equals(sid) && (!r.has("categoryId") || inCategory(d, g, r.s("categoryId"))));
                if (goods.isEmpty()) continue;
                JsonObject v = d.shopView(sh, r);
                JsonArray gl = new JsonArray();
                for (JsonObject g : goods.subList(0, Math.min(3, goods.size()))) {
                    JsonObject gv = d.goodsView(g, r);
                    gv.addProperty("goodsID", J.s(g, "goodsId"));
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
            return J.o("shopId", J.s(sh, "shopId"), "shopName", J.s(sh, "shopName"), "shopLogo", "/img/shop" + J.s(sh, "shopId") + ".png");
        });
        s.on("POST", "/mall/shop/getShopExpressPrice", r -> J.d(d.shop(r.s("shopId")), "sendExpressPrice"));
        s.on("POST", "/mall/shop/getlistFullActivity", r -> fulls(d, r.s("shopId")));
        s.on("GET", "/mall/shop/getShopPicture/*", r -> {
            String sid = J.s(d.shop(r.arg(0)), "shopId");
            return J.a(List.of("/img/shoppic" + sid + "_1.png", "/img/shoppic" + sid + "_2.png", "/img/shoppic" + sid + "_3.png"));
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
        return J.o("id", J.s(c, "id"), "pid", J.s(c, "pid"), "categoryName", J.s(c, "categoryName"),
                "categoryIcon", "/img/cat" + J.s(c, "id") + ".png", "backgroundPic", "/img/catbg" + J.s(c, "id") + ".png");
    }

    private static JsonArray tree(Data d, String pid) {
        JsonArray a = new JsonArray();
        for (JsonObject c : J.filter(d.t("categories"), c -> J.s(c, "pid").equals(pid) && !J.s(c, "isOnline").equals("0"))) {
            JsonObject v = category(c);
            JsonArray kids = tree(d, J.s(c, "id"));
            if (kids.size() > 0) v.add("childList", kids);
            a.add(v);
        }
        return a;
    }

    /** True when the goods' category is the given one or lies under it. */
    static boolean inCategory(Data d, JsonObject g, String categoryId) {
        String c = J.s(g, "categoryId");
        for (int i = 0; i < 5 && !c.isEmpty() && !c.equals("0"); i++) {
            if (c.equals(categoryId)) return true;
            c = J.s(J.find(d.t("categories"), "id", c), "pid");
        }
        return J.s(g, "shopCat").equals(categoryId);
    }

    /** The filters of /mall/goods/getGoodsInfoList: kind, keyword, category, shop, sale and group flags. */
    private static boolean matches(Data d, JsonObject g, Req r) {
        int kind = J.i(g, "goodType");
        String t = r.s("goodType");
        if ((t.isEmpty() || t.equals("0")) && kind != 0 || (t.equals("2") || t.equals("3") || t.equals("4")) && kind == 0) return false;
        if (!J.s(g, "goodsName").contains(r.s("goodsName"))) return false;
        if (r.has("shopId") && !J.s(g, "shopId").equals(r.s("shopId"))) return false;
        if (r.has("categoryId") && !inCategory(d, g, r.s("categoryId"))) return false;
        if (r.has("goodsSale") && J.i(g, "goodsSale") != r.i("goodsSale", 0)) return false;
        if (r.s("beGroup").equals("1") && J.i(g, "beGroup") != 1) return false;
        if (r.d("distance") > 0 && r.d("latitude") != 0) {
            JsonObject shop = d.shop(J.s(g, "shopId"));
            return Data.meters(r.d("latitude"), r.d("longitude"), J.d(shop, "latitude"), J.d(shop, "longitude")) <= r.d("distance");
        }
        return true;
    }

    /** The specifications of a goods; attrNum = how many of each the user's cart of that type holds (-1 = any type). */
    static JsonArray attrs(Data d, JsonObject g, Req r, int cartType) {
        JsonArray a = new JsonArray();
        for (JsonObject x : J.rows(J.arr(g, "attrs"))) {
            int n = 0;
            for (JsonObject c : J.filter(d.t("carts"), c -> J.s(c, "userId").equals(r.uid()) && J.s(c, "attrId").equals(J.s(x, "attrId"))
                    && (cartType < 0 || J.i(c, "type") == cartType))) n += J.i(c, "attrNum");
            a.add(J.merge(x.deepCopy(), J.o("attrNum", n, "limitBuy", 10)));
        }
        return a;
    }

    private static JsonObject half(Data d, JsonObject g) {
        JsonObject type = J.find(d.t("halfTypes"), "halfTypeId", J.s(g, "half"));
        return J.o("goodsId", J.s(g, "goodsId"), "shopId", J.s(g, "shopId"), "goodsName", J.s(g, "goodsName"),
                "goodsThumb", "/img/goods" + J.s(g, "goodsId") + ".png", "label", J.s(type, "typeName"), "originalPrice", J.d(g, "price"),
                "basePrice", J.round(J.d(g, "price") / 2), "sellNum", J.i(g, "monthSales"), "beGroup", J.i(g, "beGroup"));
    }

    private static JsonArray navs(Data d, String group) {
        JsonArray a = new JsonArray();
        for (JsonObject n : J.filter(d.t("navs"), n -> J.s(n, "group").equals(group)))
            a.add(J.merge(n.deepCopy(), J.o("icon", "/img/nav" + J.s(n, "navId") + ".png", "status", "1")));
        return a;
    }

    static JsonArray fulls(Data d, String shopId) {
        return J.a(J.filter(d.t("fullActivities"), f -> J.i(f, "type") == 0 || J.s(f, "shopId").equals(shopId)));
    }
}
