/*
 * Turns JSON from the server, or from a file in the app's assets, into the app's bean objects:
 * users, addresses, feed posts, comments, goods, carts, orders, ad points and more. Two styles are
 * used. Simple shapes go through getGson, whose lenient adapters turn null or empty numbers into 0
 * and null strings into "". The rest are walked by hand with org.json opt* calls, which give
 * defaults instead of throwing on missing keys. Most paged responses share the pageNum / pages /
 * total / list shape. The order and cart parsers flatten it into MultiItemEntity lists of title,
 * content and bottom beans, and getAttrinputNames formats the attribute text for several of them.
 */
package com.dorrator.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Log;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.dorrator.R;
import com.dorrator.bean.RegionBean;
import com.dorrator.bean.home.detail.FreightBean;
import com.dorrator.bean.home.detail.GoodBean;
import com.dorrator.bean.home.detail.GoodDetailBean;
import com.dorrator.bean.home.detail.GoodsAttrList;
import com.dorrator.bean.home.detail.GoodsList;
import com.dorrator.bean.home.detail.ShopBean;
import com.dorrator.bean.home.detail.SpecificationBean;
import com.dorrator.bean.home.detail.SpecificationList;
import com.dorrator.bean.home.detail.SpecificationSku;
import com.dorrator.bean.home.home.BannerBean;
import com.dorrator.bean.home.home.NavBean;
import com.dorrator.bean.home.home.NoticeBean;
import com.dorrator.bean.home.offline.CartList;
import com.dorrator.bean.home.offline.CategroyGoodBean;
import com.dorrator.bean.home.offline.ShopCategoryBean;
import com.dorrator.bean.home.offline.ShowImgBean;
import com.dorrator.bean.home.snatch.SnatchDayItemBean;
import com.dorrator.bean.home.snatch.SnatchTabBean;
import com.dorrator.bean.mine.AddressBean;
import com.dorrator.bean.mine.AreaBean;
import com.dorrator.bean.mine.BillList;
import com.dorrator.bean.mine.CityBean;
import com.dorrator.bean.mine.CollectionBean;
import com.dorrator.bean.mine.CollectionList;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.bean.mine.UserFellowBean;
import com.dorrator.bean.mine.UserFellowList;
import com.dorrator.bean.mine.UserStatisticBean;
import com.dorrator.bean.mine.adv.LabBean;
import com.dorrator.bean.mine.adv.MaterialBean;
import com.dorrator.bean.mine.adv.MaterialList;
import com.dorrator.bean.mine.adv.PonitBean;
import com.dorrator.bean.mine.adv.PonitList;
import com.dorrator.bean.mine.adv.order.AdvOrderBottomBean;
import com.dorrator.bean.mine.adv.order.AdvOrderContentBean;
import com.dorrator.bean.mine.adv.order.AdvOrderList;
import com.dorrator.bean.mine.adv.order.AdvOrderTitleBean;
import com.dorrator.bean.order.OrderBottomBean;
import com.dorrator.bean.order.OrderContentBean;
import com.dorrator.bean.order.OrderList;
import com.dorrator.bean.order.OrderTitleBean;
import com.dorrator.bean.plaza.CommentBean;
import com.dorrator.bean.plaza.CommentList;
import com.dorrator.bean.plaza.ReplyBean;
import com.dorrator.bean.plaza.SquareBean;
import com.dorrator.bean.plaza.SquareInfoBean;
import com.dorrator.bean.plaza.SquareList;
import com.dorrator.bean.shoppingCart.CartGoodsBean;
import com.dorrator.bean.shoppingCart.ShopingCartInfoBean;
import com.dorrator.bean.shoppingCart.ShoppingCartItemBean;
import com.dorrator.bean.shoppingCart.ShoppingCartItemBottomBean;
import com.dorrator.bean.task.TaskDetailBean;
import com.dorrator.bean.task.TaskGoodList;
import com.dorrator.bean.task.TaskTypeBean;
import com.dorrator.bean.task.TeamBean;
import com.dorrator.bean.task.TeamTaskBean;
import com.dorrator.bean.task.UserTastInfoList;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every method is static. The only shared state is the two adapters that getGson creates lazily
 * and then reuses.
 */
public class GetJsonDataUtil {


    /**
     * Read only by the Log.i call in getShopCatList.
     */
    private static final String TAG = GetJsonDataUtil.class.getSimpleName();

    /**
     * @param context
     * @param fileName ---The name of the JSON file to read
     * @return
     */
    public static String getJson(Context context, String fileName) {

        // Lines are appended with no separator, so the result is the asset's text with its line
        // breaks dropped. For JSON that is harmless, because line breaks only sit between tokens.
        StringBuilder stringBuilder = new StringBuilder();
        // Declared outside the try so that finally can close it. It stays null when assets.open
        // fails, and the null check below then skips the close.
        BufferedReader bf = null;
        try {
            AssetManager assetManager = context.getAssets();
            bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bf != null) {
                try {
                    // A failure while closing is only printed and does not change the returned
                    // text.
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Returns null for null input. Otherwise Gson binds the text through getGson, so numeric
     * fields that hold "" or null arrive as 0 and null strings arrive as "".
     */
    public static UserBean getUser(String json) {
        if (json == null)
            return null;
        return getGson().fromJson(json, UserBean.class);
    }

    /**
     * Shared by the int and Integer registrations below. It is created on the first getGson call
     * and reused by every Gson built after it.
     */
    private static IntTypeAdapter sTypeAdapter;
    /**
     * Created on the first getGson call and reused for the String registration of every later
     * Gson.
     */
    private static StringDefaultAdapter sStringDefaultAdapter;

    /**
     * A new Gson is built on each call, but the two adapters hold no per-call state, so every
     * instance shares the same ones.
     */
    public static Gson getGson() {
        if (sTypeAdapter == null) {
            sTypeAdapter = new IntTypeAdapter();
        }
        if (sStringDefaultAdapter == null) {
            sStringDefaultAdapter = new StringDefaultAdapter();
        }
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Gson picks adapters by exact type, so the primitive and the boxed type are registered
        // separately. Without one of them, fields of that type would fall back to Gson's default
        // number parsing, which rejects an empty string.
        gsonBuilder.registerTypeAdapter(int.class, sTypeAdapter).
                registerTypeAdapter(Integer.class, sTypeAdapter);

        // With this in place a JSON null for a String field binds as "" instead of null.
        gsonBuilder.registerTypeAdapter(String.class, sStringDefaultAdapter);
        return gsonBuilder.create();
    }

    /**
     * Returns null for null input. For a List target type Gson builds an ArrayList, which is why
     * the cast on the return succeeds.
     */
    public static ArrayList<AddressBean> getAddressList(String json) {
        if (json == null)
            return null;
        List<AddressBean> list = getGson().fromJson(json, new TypeToken<List<AddressBean>>() {
        }.getType());
        return (ArrayList<AddressBean>) list;
    }

    public static ArrayList<SnatchTabBean> getSnatchTabBean(String json) {
        if (json == null)
            return null;
        // This is the same TypeToken-then-cast pattern as getAddressList, and it relies on Gson
        // creating an ArrayList for a List type.
        List<SnatchTabBean> list = getGson().fromJson(json, new TypeToken<List<SnatchTabBean>>() {
        }.getType());
        return (ArrayList<SnatchTabBean>) list;
    }

    /**
     * Builds the list by hand. The followed argument is copied onto every entry rather than read
     * from the JSON, so the caller decides whether the page is a following list or a follower
     * list.
     */
    public static UserFellowList getUserFollwedList(JSONObject object, boolean followed) {
        if (object == null)
            return null;
        UserFellowList fellowList = new UserFellowList();

        // optInt and optLong give 0 when a key is missing, so a response without paging fields
        // still yields a list with pageNum, pages and total at 0.
        int pageNum = object.optInt("pageNum");
        int pages = object.optInt("pages");
        long total = object.optLong("total");
        JSONArray jsonArray = object.optJSONArray("list");
        // Stays null when "list" is missing or empty, so callers see null instead of an empty list
        // in that case.
        ArrayList<UserFellowBean> fellowBeans = null;
        if (jsonArray != null && jsonArray.length() > 0) {
            fellowBeans = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                String address = jsonObject1.optString("address");
                String headPortrait = jsonObject1.optString("headPortrait");
                String nickName = jsonObject1.optString("nickName");
                int isEachOther = jsonObject1.optInt("isEachOther");
                String userId = jsonObject1.optString("userId");
                // Each entry's nested userStatistic object supplies the four counters and its own
                // userId, which are bundled into a UserStatisticBean.
                JSONObject userStatistic = jsonObject1.optJSONObject("userStatistic");
                long followNum = userStatistic.optLong("followNum");
                long followedNum = userStatistic.optLong("followedNum");
                long loveNum = userStatistic.optLong("loveNum");
                long squareNum = userStatistic.optLong("squareNum");
                String userId1 = userStatistic.optString("userId");
                UserStatisticBean statisticBean = new UserStatisticBean(followNum, followedNum, loveNum,
                        squareNum, userId1);
                // isEachOther is the per-entry value from the JSON, while followed is the same
                // method argument for every entry.
                UserFellowBean fellowBean = new UserFellowBean(address, headPortrait, isEachOther,
                        followed, nickName, userId, statisticBean);
                fellowBeans.add(fellowBean);
            }
        }
        // Paging values are set even when the list is null, so the page count stays usable for an
        // empty page.
        fellowList.setList(fellowBeans);
        fellowList.setPageNum(pageNum);
        fellowList.setPages(pages);
        fellowList.setTotal(total);
        return fellowList;
    }

    /**
     * Returns null for null input. Otherwise Gson binds the whole array into RegionBean objects
     * using the lenient adapters.
     */
    public static List<RegionBean> getProvincialData(String json) {
        if (json == null)
            return null;
        return getGson().fromJson(json, new TypeToken<List<RegionBean>>() {
        }.getType());
    }

    /**
     * Unlike most parsers here there is no null check. If parsing throws a JSONException, the
     * returned object is the fresh CollectionList with its paging still at default values.
     */
    public static CollectionList getRecommentCollectionList(String json) {
        CollectionList collectionList = new CollectionList();
        try {
            JSONObject object = new JSONObject(json);
            int pageNum = object.optInt("pageNum");
            int pages = object.optInt("pages");
            long totalSize = object.optLong("total");
            // Always created, so the result carries an empty list rather than null when "list" is
            // absent or not an array.
            ArrayList<CollectionBean> collectionBeans = new ArrayList<>();
            if (object.has("list")) {
                JSONArray list = object.optJSONArray("list");
                if (list != null) {
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject good = list.optJSONObject(i);
                        String attrId = good.optString("attrId");
                        // The explicit fallback of 0 matters, because optDouble without a fallback
                        // returns NaN for a missing key.
                        double basePrice = good.optDouble("basePrice", 0);
                        int beGroup = good.optInt("beGroup");
                        int buyerNum = good.optInt("buyerNum", 0);
                        String describe = good.optString("describe");
                        String distance = good.optString("distance");
                        String favoriteId = good.optString("favoriteId");
                        int goodType = good.optInt("goodType");
                        String goodsId = good.optString("goodsId");
                        String goodsName = good.optString("goodsName");
                        String goodsPicture = good.optString("goodsPicture");
                        int goodsSale = good.optInt("goodsSale");
                        String goodsThumb = good.optString("goodsThumb");
                        String grade = good.optString("grade");
                        long groupEndSecond = good.optLong("groupEndSecond");
                        int limitBuyer = good.optInt("limitBuyer");
                        int monthSales = good.optInt("monthSales");
                        double originalGroupPrice = good.optDouble("originalGroupPrice", 0);
                        double originalPrice = good.optDouble("originalPrice", 0);
                        String saleReward = good.optString("saleReward");
                        int salesNum = good.optInt("salesNum", 0);
                        String shopId = good.optString("shopId");
                        String shopLogo = good.optString("shopLogo");
                        String shopName = good.optString("shopName");
                        String status = good.optString("status");
                        String typeId = good.optString("typeId");
                        // groupEndSecond is read as seconds remaining and turned into an absolute
                        // time in milliseconds: 90 becomes now + 90,000. The 1000L literal keeps
                        // the multiplication in long arithmetic, so large counts do not overflow
                        // int.
                        CollectionBean collectionBean = new CollectionBean(attrId, basePrice, beGroup, buyerNum, describe, distance, favoriteId
                                , goodType, goodsId, goodsName, goodsPicture, goodsSale, goodsThumb, grade, System.currentTimeMillis()+groupEndSecond*1000L, limitBuyer, monthSales
                                , originalGroupPrice, originalPrice, saleReward, salesNum, shopId, shopLogo, shopName, status, typeId);
                        // These setters store the same values the constructor already received.
                        // groupEndSecond, limitBuyer, saleReward and status have no setter call
                        // here, so they come only from the constructor.
                        collectionBean.setAttrId(attrId);
                        collectionBean.setBasePrice(basePrice);
                        collectionBean.setBeGroup(beGroup);
                        collectionBean.setBuyerNum(buyerNum);
                        collectionBean.setDescribe(describe);
                        collectionBean.setDistance(distance);
                        collectionBean.setFavoriteId(favoriteId);
                        collectionBean.setGoodType(goodType);
                        collectionBean.setGoodsId(goodsId);
                        collectionBean.setGoodsName(goodsName);
                        collectionBean.setGoodsPicture(goodsPicture);
                        collectionBean.setGoodsSale(goodsSale);
                        collectionBean.setGoodsThumb(goodsThumb);
                        collectionBean.setGrade(grade);
                        collectionBean.setMonthSales(monthSales);
                        collectionBean.setOriginalGroupPrice(originalGroupPrice);
                        collectionBean.setOriginalPrice(originalPrice);
                        collectionBean.setSalesNum(salesNum);
                        collectionBean.setShopId(shopId);
                        collectionBean.setShopLogo(shopLogo);
                        collectionBean.setShopName(shopName);
                        collectionBean.setTypeId(typeId);
                        collectionBeans.add(collectionBean);
                    }
                }
            }
            collectionList.setPageNum(pageNum);
            collectionList.setPages(pages);
            collectionList.setTotal(totalSize);
            // Paging and list are set only after the loop, so a JSONException partway through
            // leaves the CollectionList with default paging and no list.
            collectionList.setList(collectionBeans);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return collectionList;

    }


    public static List<CityBean> getCity(JSONArray cityListArray) {
        // The list is created before the null check. A null array still returns null, while an
        // empty array returns an empty list.
        List<CityBean> cityList = new ArrayList<>();
        if (cityListArray == null)
            return null;
        for (int i = 0; i < cityListArray.length(); i++) {
            // Each element is taken as an object, and name, extName, id and pid default to "" or 0
            // when missing.
            JSONObject jsonObject1 = cityListArray.optJSONObject(i);
            String name = jsonObject1.optString("name");
            String extName = jsonObject1.optString("extName");
            int pid = jsonObject1.optInt("pid");
            int id = jsonObject1.optInt("id");
            CityBean cityBean = new CityBean(name, extName, id, pid);
            cityList.add(cityBean);
        }
        return cityList;
    }


    /**
     * The array is turned back into text so Gson can bind it with the lenient adapters. The caller
     * must pass a non-null array, because toString is called on it directly.
     */
    public static List<AreaBean> getAreaList(JSONArray jsonArray) {
        return getGson().fromJson(jsonArray.toString(), new TypeToken<List<AreaBean>>() {
        }.getType());
    }

    public static AddressBean getSaveAddress(String json) {
        if (json == null)
            return null;
        // Returns null for null input. Otherwise this is a single-object Gson bind with the
        // lenient adapters.
        return getGson().fromJson(json, AddressBean.class);
    }

    public static BillList getBillLists(String json) {
        if (json == null)
            return null;
        // Returns null for null input. Otherwise the whole paged bill response is bound by Gson in
        // one step.
        return getGson().fromJson(json, BillList.class);
    }

    public static SnatchDayItemBean getListItemBean(String json) {
        if (json == null)
            return null;
        // Returns null for null input, and otherwise binds one object with getGson.
        return getGson().fromJson(json, SnatchDayItemBean.class);
    }


    public static ArrayList<TeamBean> getTeamList(String json) {
        if (json == null)
            return null;
        // Here the TypeToken names ArrayList directly, so no cast is needed on the result.
        return getGson().fromJson(json, new TypeToken<ArrayList<TeamBean>>() {
        }.getType());
    }


    /**
     * The context is used only to read the dp_255 dimension when an image's size cannot be found.
     */
    public static SquareList getSquareList(String json, Context context) {
        if(json==null)
            return null;
        SquareList squareList = new SquareList();
        try {
            JSONObject object = new JSONObject(json);
            int pageNum = object.optInt("pageNum");
            int pages = object.optInt("pages");
            long total = object.optLong("total");
            // Paging is stored before the list is walked, so it survives a failure later in the
            // method.
            squareList.setPageNum(pageNum);
            squareList.setPages(pages);
            squareList.setTotal(total);
            if (object.has("list")) {
                JSONArray list = object.optJSONArray("list");
                // The list is set on squareList only after the loop, so a failure partway through
                // returns paging data with no list at all.
                ArrayList<SquareBean> squareBeans = new ArrayList<>();
                if (list != null) {
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject item = list.optJSONObject(i);
                        long commitNum = item.optLong("commitNum");
                        long favoriteNum = item.optLong("favoriteNum");
                        long followedNum = item.optLong("followedNum");
                        String headPortrait = item.optString("headPortrait");
                        int isFavorite = item.optInt("isFavorite");
                        int isFollow = item.optInt("isFollow");
                        int isLove = item.optInt("isLove");
                        long loveNum = item.optLong("loveNum");
                        String mediaUrl = item.optString("mediaUrl");
                        String nickName = item.optString("nickName");
                        String squareId = item.optString("squareId");
                        String title = item.optString("title");
                        int type = item.optInt("type");
                        String userId = item.optString("userId");
                        SquareBean squareBean = new SquareBean();
                        squareBean.setCommitNum(commitNum);
                        squareBean.setFavoriteNum(favoriteNum);
                        squareBean.setFollowedNum(followedNum);
                        squareBean.setHeadPortrait(headPortrait);
                        squareBean.setIsFavorite(isFavorite);
                        squareBean.setIsFollow(isFollow);
                        squareBean.setIsLove(isLove);
                        squareBean.setLoveNum(loveNum);
                        squareBean.setMediaUrl(mediaUrl);
                        squareBean.setNickName(nickName);
                        squareBean.setTitle(title);
                        squareBean.setSquareId(squareId);
                        squareBean.setType(type);
                        squareBean.setUserId(userId);
                        // Utils.getImgWH is read with index 0 as width and index 1 as height. A
                        // width of 0 is taken to mean no usable size, and the post then gets a
                        // square box of the dp_255 dimension.
                        int[] imgWH = Utils.getImgWH(mediaUrl);
                        if (imgWH[0] == 0) {
                            squareBean.setHeight((int) context.getResources().getDimension(R.dimen.dp_255));
                            squareBean.setWidth((int) context.getResources().getDimension(R.dimen.dp_255));
                        } else {
                            squareBean.setWidth(imgWH[0]);
                            squareBean.setHeight(imgWH[1]);
                        }
                        squareBeans.add(squareBean);
                    }
                }
                squareList.setList(squareBeans);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {

        }
        return squareList;
    }

    public static SquareInfoBean getSquareInfo(String json) {
        if (json == null)
            return null;
        return getGson().fromJson(json, SquareInfoBean.class);
    }


    /**
     * authorID is passed to every reply so each one can be flagged when it was written by the
     * post's author.
     */
    public static CommentList getSquareCommentList(String json, String authorID) {
        CommentList commentList = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Created only after the JSON parses, so unparsable text returns null, while parsable
            // text with no list returns a CommentList with a null list.
            commentList = new CommentList();
            int pageNum = jsonObject.optInt("pageNum");
            int pages = jsonObject.optInt("pages");
            int total = jsonObject.optInt("total");
            commentList.setPageNum(pageNum);
            commentList.setPages(pages);
            commentList.setTotal(total);
            // Stays null when "list" is missing or empty.
            ArrayList<CommentBean> commentBeans = null;
            if (jsonObject.has("list")) {
                JSONArray list = jsonObject.optJSONArray("list");
                if (list != null && list.length() > 0) {
                    commentBeans = new ArrayList<>();
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject item = list.optJSONObject(i);
                        String commentId = item.optString("commentId");
                        String content = item.optString("content");
                        String createTime = item.optString("createTime");
                        String headPortrait = item.optString("headPortrait");
                        int isLove = item.optInt("isLove");
                        long loveNum = item.optLong("loveNum");
                        String nickName = item.optString("nickName");
                        String squareId = item.optString("squareId");
                        String userId = item.optString("userId");

                        CommentBean commentBean = new CommentBean(commentId, content, createTime
                                , headPortrait, isLove, loveNum, nickName, squareId, userId);
                        // A fresh list for each comment. getReplyLists fills it with that
                        // comment's replies at every depth as one flat list.
                        ArrayList<ReplyBean> replyBeans = new ArrayList<>();
                        getReplyLists(item, replyBeans, authorID, commentId);
                        commentBean.setSquareCommentRepVoList(replyBeans);
                        commentBeans.add(commentBean);
                    }
                }
            }
            commentList.setList(commentBeans);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return commentList;
    }

    /**
     * Walks squareCommentRepVoList depth first and appends each reply before its own nested
     * replies. For reply A holding reply B, and then reply C, the list becomes [A, B, C].
     */
    private static void getReplyLists(JSONObject item, ArrayList<ReplyBean> replyBeans, String authorId, String commentId) {
        if (item.has("squareCommentRepVoList")) {
            JSONArray jsonArray1 = item.optJSONArray("squareCommentRepVoList");
            if (jsonArray1 != null && jsonArray1.length() > 0) {
                for (int j = 0; j < jsonArray1.length(); j++) {
                    JSONObject reply = jsonArray1.optJSONObject(j);
                    String atHeadPortrait = reply.optString("atHeadPortrait");
                    String atUserId = reply.optString("atUserId");
                    String atUserName = reply.optString("atUserName");
                    String commentId1 = reply.optString("commentId");
                    String content = reply.optString("content");
                    String createTime = reply.optString("createTime");
                    String headPortrait = reply.optString("headPortrait");
                    int isLove = reply.optInt("isLove");
                    // loveNum is read as an int here, while CommentBean's loveNum above is read as
                    // a long.
                    int loveNum = reply.optInt("loveNum");
                    String nickName = reply.optString("nickName");
                    String userId1 = reply.optString("userId");
                    String squareId = reply.optString("squareId");
                    // The last constructor argument is the top-level commentId passed in, not the
                    // reply's own commentId1. Every nested reply therefore points back to the
                    // comment it sits under.
                    ReplyBean replyBean = new ReplyBean(atHeadPortrait, atUserId, atUserName
                            , commentId1, content, createTime, isLove
                            , loveNum, nickName, headPortrait, squareId, userId1, commentId);
                    // A reply is marked as the author's when its userId equals the authorId given
                    // by the caller.
                    replyBean.setAuthor(userId1.equals(authorId));
                    replyBeans.add(replyBean);
                    // The recursion looks for a squareCommentRepVoList inside the reply itself and
                    // stops when a reply has none.
                    getReplyLists(reply, replyBeans, authorId, commentId);
                }

            }
        }

    }

    /**
     * Returns null for a null or empty array. Otherwise it returns the "picture" string of each
     * element in order.
     */
    public static ArrayList<String> getBannerImgs(JSONArray banners) {
        if (banners != null && banners.length() > 0) {
            ArrayList<String> imgs = new ArrayList<>();
            for (int i = 0; i < banners.length(); i++) {
                // Each element must be an object, because optJSONObject's result is used without a
                // check.
                imgs.add(banners.optJSONObject(i).optString("picture"));
            }
            return imgs;
        }
        return null;
    }

    public static ArrayList<TaskTypeBean> getTaskList(String res) {
        if (res == null)
            return null;
        // Returns null for null input. The cast relies on Gson creating an ArrayList for a List
        // type.
        List<TaskTypeBean> taskTypeBeans = getGson().fromJson(res, new TypeToken<List<TaskTypeBean>>() {
        }.getType());
        return (ArrayList<TaskTypeBean>) taskTypeBeans;
    }

    public static TaskGoodList getTaskGoodsList(String goodRes) {
        if (goodRes == null)
            return null;
        // Returns null for null input, and otherwise binds the whole paged response with getGson.
        return getGson().fromJson(goodRes, TaskGoodList.class);
    }

    public static TaskDetailBean getTaskDetailInfo(String json) {
        if (json == null)
            return null;
        // Returns null for null input, and otherwise binds one object with getGson.
        return getGson().fromJson(json, TaskDetailBean.class);
    }

    public static UserTastInfoList getUserTaskList(String res) {
        if (res == null)
            return null;
        // Returns null for null input, and otherwise binds one object with getGson.
        return getGson().fromJson(res, UserTastInfoList.class);
    }

    public static TeamTaskBean getTeamTask(String res) {
        if (res == null)
            return null;
        // Returns null for null input, and otherwise binds one object with getGson.
        return getGson().fromJson(res, TeamTaskBean.class);
    }

    public static List<BannerBean> getBannerLists(String res) {
        if (res == null)
            return null;
        // Returns null for null input. Otherwise the array is bound into BannerBean objects.
        return getGson().fromJson(res, new TypeToken<List<BannerBean>>() {
        }.getType());
    }

    public static List<NavBean> getNavLists(String res) {
        if (res == null)
            return null;
        // Returns null for null input. Otherwise the array is bound into NavBean objects.
        return getGson().fromJson(res, new TypeToken<List<NavBean>>() {
        }.getType());
    }

    public static List<NoticeBean> getNoticeList(String res) {
        if (res == null)
            return null;
        // Returns null for null input. Otherwise the array is bound into NoticeBean objects.
        return getGson().fromJson(res, new TypeToken<List<NoticeBean>>() {
        }.getType());
    }

    public static GoodsList getPromotionGoods(String res) {
        if (res == null)
            return null;
        // Returns null for null input, and otherwise binds the paged goods response with getGson.
        return getGson().fromJson(res, GoodsList.class);
    }

    /**
     * Groups a shop's goods under the shop's categories. One bucket is made for each
     * ShopCategoryBean, in the given order, and each good is then added to every bucket whose id
     * matches one of its own categories.
     */
    public static List<CategroyGoodBean> getCateGroyGoods(List<ShopCategoryBean> shopCategoryBeans, String res) {
        ArrayList<CategroyGoodBean> categroyGoodBeans = new ArrayList<>();
        if (shopCategoryBeans == null || shopCategoryBeans.size() <= 0) {
            // With no shop categories, a single bucket with an empty id and name catches every
            // good, because goods without categories look up the empty id.
            categroyGoodBeans.add(new CategroyGoodBean("", "", "", new ArrayList<GoodBean>()));
        } else {
            for (ShopCategoryBean item :
                    shopCategoryBeans) {
                categroyGoodBeans.add(new CategroyGoodBean(item.getCategoryId(), item.getCategoryName(), item.getRemark(), new ArrayList<GoodBean>()));
            }
        }
        try {
            // The buckets are built before res is parsed, so even unparsable JSON returns the
            // buckets, just with empty good lists.
            JSONObject goodListOBject = new JSONObject(res);
            if (!goodListOBject.has("list")) {
                return categroyGoodBeans;
            }
            JSONArray list = goodListOBject.optJSONArray("list");
            if (list == null) {
                return categroyGoodBeans;
            }
            for (int i = 0; i < list.length(); i++) {
                JSONObject object = list.optJSONObject(i);
                String attrId = object.optString("attrId");
                int attrNum = object.optInt("attrNum");
                // Unlike the recommendation parsers, these optDouble calls have no fallback, so a
                // missing price becomes NaN, not 0.
                double basePrice = object.optDouble("basePrice");
                int beGroup = object.optInt("beGroup");
                int buyerNum = object.optInt("buyerNum");
                String describe = object.optString("describe");
                String distance = object.optString("distance");
                int goodType = object.optInt("goodType");
                String goodsId = object.optString("goodsId");
                String goodsName = object.optString("goodsName");
                String goodsPicture = object.optString("goodsPicture");
                int goodsSale = object.optInt("goodsSale");
                String goodsThumb = object.optString("goodsThumb");
                String grade = object.optString("grade");
                long groupEndSecond = object.optLong("groupEndSecond");
                int limitBuyer = object.optInt("limitBuyer");
                int monthSales = object.optInt("monthSales");
                double originalGroupPrice = object.optDouble("originalGroupPrice");
                double originalPrice = object.optDouble("originalPrice");
                double packPrice = object.optDouble("packPrice");
                int packPriceNum = object.optInt("packPriceNum");
                String saleReward = object.optString("saleReward");
                long salesNum = object.optLong("salesNum");
                String shopId = object.optString("shopId");
                String shopLogo = object.optString("shopLogo");
                String shopName = object.optString("shopName");
                String typeId = object.optString("typeId");
                int status = object.optInt("status");
                // One GoodBean instance is made per good, and that same instance is added to each
                // bucket it matches. A change to it shows in all of those buckets.
                GoodBean best = new GoodBean(basePrice, beGroup, buyerNum, goodsId, goodsName, goodsPicture,
                        goodsSale, goodsThumb, groupEndSecond, limitBuyer, originalGroupPrice, originalPrice,
                        saleReward, salesNum, shopId);
                best.setGrade(grade);
                best.setMonthSales(monthSales);
                best.setPackPrice(packPrice);

                best.setPackPriceNum(packPriceNum);
                best.setShopLogo(shopLogo);
                best.setShopName(shopName);
                best.setGoodType(goodType);
                best.setGoodType(goodType);
                best.setTypeId(typeId);
                best.setAttrId(attrId);
                best.setAttrNum(attrNum);
                best.setDescribe(describe);
                best.setDistance(distance);
                best.setStatus(status);

                JSONArray categroys = object.optJSONArray("shopGoodsCategoryList");
                // A good with no categories goes only into the bucket whose id is empty. If no
                // such bucket exists, which is the case whenever shop categories were given with
                // non-empty ids, the good is dropped.
                if (categroys == null || categroys.length() == 0) {
                    CategroyGoodBean categroyGoodBean = getCategroyBean("", categroyGoodBeans);
                    if (categroyGoodBean != null) {
                        categroyGoodBean.setCategoryId("");
                        categroyGoodBean.setCategoryName("");
                        categroyGoodBean.getList().add(best);
                    }
                    continue;
                }
                if (categroys != null) {
                    for (int j = 0; j < categroys.length(); j++) {
                        JSONObject cate = categroys.optJSONObject(j);
                        String categoryId = cate.optString("categoryId");
                        String categoryName = cate.optString("categoryName");
                        // Goods are matched by id only, and the bucket's name is replaced by the
                        // name sent with the good. A good in categories X and Y, when both buckets
                        // exist, appears in both. A category id with no bucket adds nothing.
                        CategroyGoodBean categroyGoodBean = getCategroyBean(categoryId, categroyGoodBeans);
                        if (categroyGoodBean != null) {
                            categroyGoodBean.setCategoryId(categoryId);
                            categroyGoodBean.setCategoryName(categoryName);
                            categroyGoodBean.getList().add(best);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return categroyGoodBeans;
    }


    /**
     * A linear search that returns the first bucket whose id equals categoryId, or null when none
     * does.
     */
    private static CategroyGoodBean getCategroyBean(String categoryId, ArrayList<CategroyGoodBean> categroyGoodBeans) {
        CategroyGoodBean categroyGoodBean = null;
        for (CategroyGoodBean item :
                categroyGoodBeans) {
            if (item.getCategoryId().equals(categoryId)) {
                return item;
            }
        }
        return categroyGoodBean;
    }

    /**
     * Flattens the shops in "list" into one CartBean per good, with each good carrying its shop's
     * orderType, shopId and shopName.
     */
    public static CartList getDistrCartDialogData(String json) {
        if (json == null)
            return null;
        CartList cartList = new CartList();
        try {
            JSONObject jsonObject = new JSONObject(json);

            int pageNum = jsonObject.optInt("pageNum");
            int pages = jsonObject.optInt("pages");
            long total = jsonObject.optLong("total");
            cartList.setPages(pages);
            cartList.setPageNum(pageNum);
            // Paging is set before the list is parsed. When "list" is absent, cartLists stays
            // unset.
            cartList.setTotal(total);

            if (jsonObject.has("list")) {
                JSONArray shops = jsonObject.optJSONArray("list");
                ArrayList<CartList.CartBean> cartLists = new ArrayList<>();
                if (shops != null) {
                    for (int i = 0; i < shops.length(); i++) {
                        JSONObject shop = shops.optJSONObject(i);
                        int orderType = shop.optInt("orderType");
                        String shopId = shop.optString("shopId");
                        String shopName = shop.optString("shopName");
                        if (shop.has("cartGoodsVoList")) {
                            JSONArray goods = shop.optJSONArray("cartGoodsVoList");
                            if (goods != null) {
                                for (int j = 0; j < goods.length(); j++) {
                                    JSONObject good = goods.optJSONObject(j);
                                    String attrId = good.optString("attrId");
                                    String attrInputName = good.optString("attrInputName");
                                    int attrNum = good.optInt("attrNum");
                                    String cartId = good.optString("cartId");
                                    String goodsId = good.optString("goodsId");
                                    String goodsName = good.optString("goodsName");
                                    double goodsPrice = good.optDouble("goodsPrice", 0);
                                    String goodsThumb = good.optString("goodsThumb");
                                    String inviteNumber = good.optString("inviteNumber");
                                    String receiveId = good.optString("receiveId");
                                    int packPriceNum = good.optInt("packPriceNum");
                                    // There is no fallback here, so a missing packPrice becomes
                                    // NaN, while goodsPrice above defaults to 0.
                                    double packPrice = good.optDouble("packPrice");
                                    int isOneAttr = good.optInt("isOneAttr");
                                    int status = good.optInt("status");
                                    int store = good.optInt("store");
                                    // With isSim true and isadd false, only the attribute values
                                    // are kept and they are joined by ";". For example
                                    // {"color":"red","size":"L"} becomes red;L.
                                    String attrinputNames = getAttrinputNames(attrInputName, true,false);
                                    CartList.CartBean cartBean = new CartList.CartBean(orderType, shopId, shopName
                                            , attrId, attrinputNames, attrNum, cartId, goodsId, goodsName, goodsPrice, goodsThumb
                                            , inviteNumber, receiveId, status, store);
                                    cartBean.setIsOneAttr(isOneAttr);
                                    cartBean.setPackPriceNum(packPriceNum);
                                    cartBean.setPackPrice(packPrice);
                                    // Sets the goods name again after the constructor, with the
                                    // same value the constructor received.
                                    cartBean.setGoodsName(goodsName);
                                    cartLists.add(cartBean);
                                }
                            }
                        }
                    }
                }
                cartList.setCartLists(cartLists);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cartList;
    }

    public static GoodDetailBean getGoodsDetailInfo(String json) {
        if (json == null)
            return null;
        return getGson().fromJson(json, GoodDetailBean.class);
    }

    /**
     * Builds the option groups and the SKU table for a good. For attrData
     * {"color":"red","size":"L"} and {"color":"blue","size":"L"}, the groups are color [red, blue]
     * and size [L], and the SKU value lists are [red, L] and [blue, L].
     */
    public static SpecificationList getSpecification(List<GoodsAttrList> list) {
        if (list == null)
            return null;
        SpecificationList specificationList = new SpecificationList();
        ArrayList<SpecificationBean> specificationBeans = new ArrayList<>();
        ArrayList<SpecificationSku> specificationSkus = new ArrayList<>();
        for (GoodsAttrList item :
                list) {
            String attrData = item.getAttrData();
            // Braces and double quotes are removed, leaving key:value pairs split by commas. Each
            // pair must hold exactly one colon, and no key or value may contain a comma.
            String replace = attrData.replaceAll("\\{|\\}|\"", "");
            String[] split = replace.split(",");
            SpecificationSku sku = new SpecificationSku();
            sku.setAttrId(item.getAttrId());
            sku.setBasePrice(item.getBasePrice());
            sku.setGoodsId(item.getGoodsId());
            sku.setGoodsPrice(item.getGoodsPrice());
            sku.setGroupPrice(item.getGroupPrice());
            sku.setAttrNum(item.getAttrNum());
            sku.setStore(item.getStore());
            sku.setPicture(item.getPicture());
            ArrayList<String> vs = new ArrayList<>();
            for (String i :
                    split) {
                String[] s = i.split(":");
                // Groups are kept in the order their keys first appear, and values within a group
                // in the order they are first seen.
                SpecificationBean specificationBean = getHaveSpecificationTitle(specificationBeans, s[0]);
                String v = s[1];
                // vs records this SKU's own values in attrData order. The values are added even
                // when they are already in the group.
                vs.add(v);
                if (specificationBean == null) {
                    ArrayList<String> strings = new ArrayList<>();
                    strings.add(v);
                    specificationBeans.add(new SpecificationBean(s[0], strings));
                } else {
                    List<String> list1 = specificationBean.getList();
                    // A value already in the group is not added again, so each option appears once
                    // however many SKUs share it.
                    if (!getHaveSpecificationItem(list1, v))
                        list1.add(v);
                }
            }
            sku.setList(vs);
            specificationSkus.add(sku);
        }
        specificationList.setList(specificationBeans);
        specificationList.setSkuList(specificationSkus);
        return specificationList;
    }

    /**
     * A linear equality check that returns true on the first equal string and false for an empty
     * list.
     */
    private static boolean getHaveSpecificationItem(List<String> list1, String v) {
        boolean have = false;
        for (String item:list1){
            if(item.equals(v)){
                return true;
            }
        }
        return have;
    }

    /**
     * Unlike getSpecification, attrData is split as it stands, without removing braces or quotes.
     * A value that is already listed is appended again, and no SKU list is built.
     */
    public static List<SpecificationBean> getSpecificationList(List<GoodsAttrList> list) {
        if (list == null)
            return null;
        ArrayList<SpecificationBean> specificationBeans = new ArrayList<>();
        for (GoodsAttrList item :
                list) {
            String attrData = item.getAttrData();
            String[] split = attrData.split(",");
            for (String i :
                    split) {
                String[] s = i.split(":");
                SpecificationBean specificationBean = getHaveSpecificationTitle(specificationBeans, s[0]);
                if (specificationBean == null) {
                    ArrayList<String> strings = new ArrayList<>();
                    strings.add(s[1]);
                    specificationBeans.add(new SpecificationBean(s[0], strings));
                } else {
                    specificationBean.getList().add(s[1]);
                }
            }
        }
        return specificationBeans;
    }

    /**
     * A linear search by exact name that returns the first matching group, or null.
     */
    private static SpecificationBean getHaveSpecificationTitle(List<SpecificationBean> specificationBeans, String title) {
        SpecificationBean specificationBean = null;
        for (SpecificationBean item :
                specificationBeans) {
            if (item.getName().equals(title)) {
                return item;
            }
        }
        return specificationBean;
    }

    public static ShopBean getShopInfo(String json) {
        if (json == null)
            return null;
        // Returns null for null input, and otherwise binds one ShopBean with getGson.
        return getGson().fromJson(json, ShopBean.class);
    }

    /**
     * Binds any single class with the lenient Gson. Returns null for null input.
     */
    public static <T> T getParesBean(String json, Class<T> t) {
        if (json == null)
            return null;
        return getGson().fromJson(json, t);
    }

    /**
     * Builds the ad point beans by hand, adding a list of display labels to each point.
     */
    public static PonitList getPointData(String json) {
        if (json == null)
            return null;
        PonitList ponitList = new PonitList();
        try {
            JSONObject object = new JSONObject(json);
            int pageNum = object.optInt("pageNum");
            int pages = object.optInt("pages");
            long total = object.optLong("total");
            ponitList.setPageNum(pageNum);
            ponitList.setTotal(total);
            ponitList.setPages(pages);
            // When "list" is absent the result carries paging and a null list. When "list" is
            // present but not an array, it carries an empty list.
            if (!object.has("list"))
                return ponitList;
            ArrayList<PonitBean> pointList = new ArrayList<>();
            ponitList.setList(pointList);

            JSONArray list = object.optJSONArray("list");
            if (list == null)
                return ponitList;
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.optJSONObject(i);
                String address = item.optString("address");
                String areaName = item.optString("areaName");
                String attrId = item.optString("attrId");
                String attrName = item.optString("attrName");
                int attrType = item.optInt("attrType");
                String cartId = item.optString("cartId");
                String cityName = item.optString("cityName");
                String descText = item.optString("descText");
                String description = item.optString("description");
                int equipmentCount = item.optInt("equipmentCount");
                String id = item.optString("id");
                JSONArray picPathArray = item.optJSONArray("picPath");
                List<String> imgs = null;
                // picPath stays null when the key is missing or is not an array. Otherwise each
                // element is read as a string, in order.
                if (picPathArray != null && item.has("picPath")) {
                    imgs = new ArrayList<>();
                    for (int j = 0; j < picPathArray.length(); j++) {
                        imgs.add(picPathArray.optString(j));
                    }
                }
                String pointId = item.optString("pointId");
                String pointName = item.optString("pointName");
                String provinceName = item.optString("provinceName");
                String timesStatisticsTotal = item.optString("timesStatisticsTotal");
                String timesWatchedAvg = item.optString("timesWatchedAvg");
                String timesWatchedTotal = item.optString("timesWatchedTotal");
                String unitPrice = item.optString("unitPrice");
                String lab = item.optString("lab");
                PonitBean ponitBean = new PonitBean();
                ponitBean.setAddress(address);
                ponitBean.setAreaName(areaName);
                ponitBean.setAttrId(attrId);
                ponitBean.setAttrName(attrName);
                ponitBean.setAttrType(attrType);
                ponitBean.setCartId(cartId);
                ponitBean.setCityName(cityName);
                ponitBean.setDescText(descText);
                ponitBean.setDescription(description);
                ponitBean.setEquipmentCount(equipmentCount);
                ponitBean.setId(id);
                ponitBean.setPicPath(imgs);
                ponitBean.setPointId(pointId);
                ponitBean.setPointName(pointName);
                ponitBean.setProvinceName(provinceName);
                ponitBean.setTimesStatisticsTotal(timesStatisticsTotal);
                ponitBean.setTimesWatchedAvg(timesWatchedAvg);
                ponitBean.setTimesWatchedTotal(timesWatchedTotal);
                ponitBean.setUnitPrice(unitPrice);
                // Labels 0 and 1 are always present. Label 2 is added only for a non-empty
                // description, and label 3 only for a non-empty lab, so a point has between two
                // and four labels.
                ArrayList<LabBean> labs = new ArrayList<>();

                // Label 0 joins equipmentCount and a unit character: 4 becomes 4台.
                labs.add(new LabBean(0, equipmentCount + "台", ""));
                // attrType 1 or 3 picks the portrait-screen text, and any other value the
                // landscape one.
                labs.add(new LabBean(1, attrType == 1 || attrType == 3 ? "竖屏" : "横屏", ""));
                if (!TextUtils.isEmpty(description))
                    labs.add(new LabBean(2, "投放说明", description));
                if (!TextUtils.isEmpty(lab))
                    labs.add(new LabBean(3, "公告", lab));

                ponitBean.setLabs(labs);
                pointList.add(ponitBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        return ponitList;

    }

    /**
     * Binds a JSON array into an ArrayList of the given class. ParameterizedTypeImpl supplies the
     * List<T> type at run time, which a TypeToken cannot capture for a type variable.
     */
    public static <T> ArrayList<T> getParseList(String json, Class<T> t) {
        if (json == null)
            return null;
        List<T> list = getGson().fromJson(json, new ParameterizedTypeImpl(t));
        return (ArrayList<T>) list;
    }

    /**
     * Returns null when DataUtil.isEmpty reports the input empty. Otherwise it returns one
     * ShowImgBean per string in the array, sized by Utils.getImgWH with index 0 as width and index
     * 1 as height.
     */
    public static ArrayList<ShowImgBean> getShopShowImgs(String imgs) {
        if (DataUtil.isEmpty(imgs))
            return null;
        ArrayList<ShowImgBean> list = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(imgs);
            for (int i = 0; i < jsonArray.length(); i++) {
                ShowImgBean showImgBean = new ShowImgBean();
                String optString = jsonArray.optString(i);
                int[] imgWH = Utils.getImgWH(optString);
                showImgBean.setHeight(imgWH[1]);
                showImgBean.setWidth(imgWH[0]);
                showImgBean.setImg(optString);
                list.add(showImgBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // On a JSONException the images parsed so far are returned, which for unparsable text is
        // an empty list.
        return list;
    }

    /**
     * Each element of "list" is one returned good. It becomes an OrderTitleBean holding one
     * OrderContentBean as a sub item, followed by an OrderBottomBean in the flat data list.
     */
    public static OrderList getAfterSaleOrderList(String json) {
        if (json == null)
            return null;
        OrderList orderList = new OrderList();
        try {
            JSONObject object = new JSONObject(json);
            int pages = object.optInt("pages");
            int pageNum = object.optInt("pageNum");
            long total = object.optLong("total");
            orderList.setPages(pages);
            orderList.setTotal(total);
            orderList.setPageNum(pageNum);
            // With no "list" key, data is never set. A "list" that is not an array gives an empty
            // data list instead.
            if (!object.has("list"))
                return orderList;
            ArrayList<MultiItemEntity> data = new ArrayList<>();
            JSONArray list = object.optJSONArray("list");
            if (list == null) {
                orderList.setData(data);
                return orderList;
            }
            for (int i = 0; i < list.length(); i++) {
                JSONObject jsonObject = list.optJSONObject(i);
                OrderTitleBean titleBean = new OrderTitleBean();
                String shopName = jsonObject.optString("shopName");
                String attrId = jsonObject.optString("attrId");
                String attrInputName = jsonObject.optString("attrInputName");
                int attrNum = jsonObject.optInt("attrNum");
                String goodsId = jsonObject.optString("goodsId");
                String goodsName = jsonObject.optString("goodsName");
                String orderGoodsId = jsonObject.optString("orderGoodsId");
                String orderId = jsonObject.optString("orderId");
                String orderReturnId = jsonObject.optString("orderReturnId");
                String orderSn = jsonObject.optString("orderSn");
                String picture = jsonObject.optString("picture");
                double price = jsonObject.optDouble("price", 0);
                double returnMoney = jsonObject.optDouble("returnMoney");
                String returnReason = jsonObject.optString("returnReason");
                int returnStatus = jsonObject.optInt("returnStatus");
                String shopId = jsonObject.optString("shopId");
                int status = jsonObject.optInt("status");
                String shopPhone = jsonObject.optString("shopPhone");
                titleBean.setStatus(status);
                titleBean.setOrderId(orderId);
                titleBean.setOrderSn(orderSn);
                titleBean.setShopId(shopId);
                titleBean.setShopName(shopName);
                OrderContentBean contentBean = new OrderContentBean();
                // The content keeps two forms: the full key:value text joined by ";", and the
                // values alone joined by ";". For {"color":"red","size":"L"} these are
                // color:red;size:L and red;L.
                String attrInputNames = getAttrinputNames(attrInputName, false, false);
                String simAttrInputNames = getAttrinputNames(attrInputName, true, false);
                contentBean.setAttrInputName(attrInputNames);
                contentBean.setSimAttrInputName(simAttrInputNames);
                contentBean.setAttrId(attrId);
                // Always false here, while getOrderList sets this flag from orderType.
                contentBean.setGB(false);
                contentBean.setAttrNum(attrNum);
                contentBean.setGoodsId(goodsId);
                contentBean.setGoodsName(goodsName);
                contentBean.setOrderGoodsId(orderGoodsId);
                contentBean.setPicture(picture);
                contentBean.setPrice(price);
                contentBean.setReturnMoney(returnMoney);
                contentBean.setOrderReturnId(orderReturnId);
                contentBean.setReturnStatus(returnStatus);
                contentBean.setReturnReason(returnReason);
                titleBean.addSubItem(contentBean);
                OrderBottomBean bottomBean = new OrderBottomBean();
                // The bottom total is quantity times unit price: 3 items at 19.9 give about 59.7,
                // computed in double.
                double totalPrice = attrNum * price;
                bottomBean.setStatus(status);
                bottomBean.setTotalPrice(totalPrice);
                bottomBean.setTotalNum(attrNum);
                bottomBean.setShopPhone(shopPhone);
                // Only the title and bottom go into data. The content bean reaches the adapter as
                // the title's sub item.
                data.add(titleBean);
                data.add(bottomBean);
            }
            // Set after the loop, so a failure partway leaves data unset even though paging is
            // filled.
            orderList.setData(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return orderList;

    }


    /**
     * Each ad order becomes an AdvOrderTitleBean with one AdvOrderContentBean per screen point
     * from its nested "list", followed by an AdvOrderBottomBean.
     */
    public static AdvOrderList getAdvOrderList(String json) {
        if (json == null)
            return null;
        AdvOrderList orderList = new AdvOrderList();
        try {
            JSONObject object = new JSONObject(json);
            int pages = object.optInt("pages");
            int pageNum = object.optInt("pageNum");
            long total = object.optLong("total");
            orderList.setPages(pages);
            orderList.setTotal(total);
            orderList.setPageNum(pageNum);
            if (!object.has("list"))
                return orderList;
            ArrayList<MultiItemEntity> data = new ArrayList<>();
            JSONArray list = object.optJSONArray("list");
            if (list == null) {
                orderList.setData(data);
                return orderList;
            }
            for (int i = 0; i < list.length(); i++) {
                JSONObject jsonObject = list.optJSONObject(i);
                String cause = jsonObject.optString("cause");
                String createTime = jsonObject.optString("createTime");
                String end = jsonObject.optString("end");
                String id = jsonObject.optString("id");
                String industryId = jsonObject.optString("industryId");
                String orderSn = jsonObject.optString("orderSn");
                String payPrice = jsonObject.optString("payPrice");
                double totalPrice = jsonObject.optDouble("totalPrice");
                String payTime = jsonObject.optString("payTime");
                String remark = jsonObject.optString("remark");
                String start = jsonObject.optString("start");
                int status = jsonObject.optInt("status");
                String userId = jsonObject.optString("userId");
                int modifyStatus = jsonObject.optInt("modifyStatus");
                String discountPrice = jsonObject.optString("discountPrice");
                String discount = jsonObject.optString("discount");
                String invoiceId = jsonObject.optString("invoiceId");
                int invoiceStatus = jsonObject.optInt("invoiceStatus");
                String s = "";
                // Only an eight-character value is reformatted, into its first four, next two and
                // last two characters followed by the Chinese year, month and day characters. Any
                // other length leaves the display text empty.
                if (start.length() == 8)
                    s = start.substring(0, 4) + "年" + start.substring(4, 6) + "月" + start.substring(6) + "日";
                String s1 = "";
                if (end.length() == 8)
                    s1 = end.substring(0, 4) + "年" + end.substring(4, 6) + "月" + end.substring(6) + "日";
                AdvOrderTitleBean titleBean = new AdvOrderTitleBean(start, end, id, industryId, status, userId, orderSn, payTime, createTime);
                titleBean.setDiscount(discount);
                titleBean.setStartTime(s);
                titleBean.setEndTime(s1);
                titleBean.setRemark(remark);
                titleBean.setCause(cause);
                titleBean.setModifyStatus(modifyStatus);
                long day = 0;
                // The day count stays 0 when start or end is "0". Otherwise both are parsed with
                // DateUtil's getSp1 format.
                if (!(start.equals("0") || end.equals("0"))) {
                    long startTime = DateUtil.getInstance().getSp1().parse(start).getTime();
                    // The difference is divided by one day in milliseconds, and the division
                    // truncates, so a start and end three days apart give 3, and then 4 after the
                    // +1. Equal start and end give 1, because both days count.
                    day = (DateUtil.getInstance().getSp1().parse(end).getTime() - startTime) / (24 * 60 * 60 * 1000);
                    day += 1;
                }
                AdvOrderBottomBean bottomBean = new AdvOrderBottomBean(status);
                bottomBean.setInvoiceStatus(invoiceStatus);
                bottomBean.setInvoiceId(invoiceId);
                bottomBean.setDiscountPrice(discountPrice);
                bottomBean.setPayPrice(payPrice);
                bottomBean.setOrderID(id);
                // Each nested entry is one point in the order, and every point of the order gets
                // the same day count.
                if (jsonObject.has("list")) {
                    JSONArray list1 = jsonObject.optJSONArray("list");
                    if (list1 != null) {
                        for (int j = 0; j < list1.length(); j++) {
                            JSONObject object1 = list1.optJSONObject(j);
                            String adScreenPointId = object1.optString("adScreenPointId");
                            String attrId = object1.optString("attrId");
                            String attrName = object1.optString("attrName");
                            int attrType = object1.optInt("attrType");
                            String createTime1 = object1.optString("createTime");
                            int equipmentCount = object1.optInt("equipmentCount");
                            String id1 = object1.optString("id");
                            String imageUrl = object1.optString("imageUrl");
                            String mediaId = object1.optString("mediaId");
                            String payPrice1 = object1.optString("payPrice");
                            String payTime1 = object1.optString("payTime");
                            String pointId = object1.optString("pointId");
                            String pointName = object1.optString("pointName");
                            String totalPrice1 = object1.optString("totalPrice");
                            String unitPrice = object1.optString("unitPrice");
                            int second = object1.optInt("second");

                            AdvOrderContentBean orderContentBean = new AdvOrderContentBean(adScreenPointId
                                    , attrId, attrName, createTime1, equipmentCount, id1, imageUrl
                                    , mediaId, payPrice1, payTime1, pointId, pointName, attrType, totalPrice1, unitPrice, day);
                            orderContentBean.setSecond(second);
                            titleBean.addSubItem(orderContentBean);
                        }
                    }
                }
                // Title, then bottom, for each order. The contents travel as sub items of the
                // title.
                data.add(titleBean);
                data.add(bottomBean);
            }
            orderList.setData(data);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return orderList;

    }

    /**
     * Parses the media library page. Videos are measured through Utils.getVideoInfo, while other
     * media types are stored without a size.
     */
    public static MaterialList getMaterialList(String json) {
        if (json == null)
            return null;
        MaterialList materialList = new MaterialList();
        try {
            JSONObject object = new JSONObject(json);
            ArrayList<MaterialBean> list = new ArrayList<>();
            if (object.has("list")) {
                JSONArray array = object.optJSONArray("list");
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        MaterialBean bean = new MaterialBean();
                        JSONObject object1 = array.optJSONObject(i);
                        String createTime = object1.optString("createTime");
                        String id = object1.optString("id");
                        int mediaType = object1.optInt("mediaType");
                        String mediaUrl = object1.optString("mediaUrl");
                        String updateTime = object1.optString("updateTime");
                        int attrType = object1.optInt("attrType");

                        // mediaType 1 gets a duration of 0 and no size. Any other type is treated
                        // as video: index 0 is the duration, index 1 the width and index 2 the
                        // height, and the duration is also formatted for display by
                        // DateUtil.formatTime.
                        if (mediaType == 1) {
                            bean.setDurationTime(0);
                        } else {
                            long[] videoInfo = Utils.getVideoInfo(mediaUrl);
                            bean.setDurationTime(videoInfo[0]);
                            bean.setH((int) videoInfo[2]);
                            bean.setW((int) videoInfo[1]);
                            bean.setDuration(DateUtil.formatTime(videoInfo[0], false));
                        }
                        bean.setMediaType(mediaType);
                        bean.setId(id);
                        bean.setCreateTime(createTime);
                        bean.setAttrType(attrType);
                        bean.setUpdateTime(updateTime);
                        bean.setUpdateTime(updateTime);
                        bean.setMediaUrl(mediaUrl);
                        list.add(bean);
                    }
                }
            }
            // Paging is read after the list, so a JSONException while parsing the list also leaves
            // the paging at default values.
            int pageNum = object.optInt("pageNum");
            int pages = object.optInt("pages");
            long total = object.optLong("total");
            materialList.setPageNum(pageNum);
            materialList.setPages(pages);
            materialList.setTotal(total);
            materialList.setList(list);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return materialList;
    }

    /**
     * Returns the "content" string of each element in order. Returns null for null input, and an
     * empty list when the text is not a JSON array.
     */
    public static List<String> getHotKeyword(String json) {
        if (json == null)
            return null;
        ArrayList<String> list = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each element must be an object, because the result is used without a null check.
                JSONObject object = jsonArray.optJSONObject(i);
                String content = object.optString("content");
                list.add(content);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Builds one display line per entry from nickName and redPackNum, with fixed Chinese text
     * between and after them.
     */
    public static List<String> getAdvHomeNotices(String json) {
        if (json == null)
            return null;
        ArrayList<String> list = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(json);
            JSONArray array = object.optJSONArray("list");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object1 = array.optJSONObject(i);
                    String s = object1.optString("nickName") +
                            "  获得" +
                            object1.optString("redPackNum") +
                            "元现金红包";
                    list.add(s);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Throwable e) {
        }
        return list;
    }


    public static ArrayList<FreightBean> getFreightBean(String s) {
        if (s == null)
            return null;
        // The List from Gson is returned as an ArrayList. Gson creates an ArrayList for a List
        // type, so the unchecked conversion holds.
        return getGson().fromJson(s, new TypeToken<List<FreightBean>>() {
        }.getType());
    }

    /**
     * Each order becomes an OrderTitleBean followed by an OrderBottomBean in the flat data list,
     * and its goods hang under the title as OrderContentBean sub items.
     */
    public static OrderList getOrderList(String json) {
        OrderList orderList = null;
        try {
            // Created before parsing, so unparsable text still returns an empty OrderList, and a
            // null json ends with a NullPointerException rather than a null result.
            orderList = new OrderList();
            JSONObject object = new JSONObject(json);
            JSONArray list = object.optJSONArray("list");
            ArrayList<MultiItemEntity> data = new ArrayList<>();
            int pages = object.optInt("pages");
            int pageNum = object.optInt("pageNum");
            long total = object.optLong("total");
            orderList.setPages(pages);
            orderList.setPageNum(pageNum);
            orderList.setTotal(total);
            // data is attached before the loop, so a missing list and a failure partway through
            // both still leave a data list, holding whatever was added so far.
            orderList.setData(data);
            if (list == null)
                return orderList;
            for (int i = 0; i < list.length(); i++) {
                OrderTitleBean titleBean = new OrderTitleBean();
                JSONObject jsonObject = list.optJSONObject(i);
                int buyerRate = jsonObject.optInt("buyerRate");
                String exchangeCode = jsonObject.optString("exchangeCode");
                int groupNum = jsonObject.optInt("groupNum");
                int groupStatus = jsonObject.optInt("groupStatus");
                int limitNum = jsonObject.optInt("limitNum");
                long orderEndTime = jsonObject.optLong("orderEndTime");
                String orderId = jsonObject.optString("orderId");
                String orderSn = jsonObject.optString("orderSn");
                int orderType = jsonObject.optInt("orderType");
                String shopId = jsonObject.optString("shopId");
                String shopName = jsonObject.optString("shopName");
                String shopQrCode = jsonObject.optString("shopQrCode");
                int status = jsonObject.optInt("status");
                int totalNum = jsonObject.optInt("totalNum");
                double totalPrice = jsonObject.optDouble("totalPrice", 0);
                OrderBottomBean bottomBean = new OrderBottomBean();
                // orderEndTime is seconds remaining, turned into an absolute time: 60 becomes now
                // + 60,000 ms. The raw seconds and the absolute time are both kept on the title
                // and the bottom.
                long orderSetEndTime = System.currentTimeMillis()+orderEndTime*1000L;
                bottomBean.setGroupNum(groupNum);
                bottomBean.setLimitNum(limitNum);
                bottomBean.setOrderType(orderType);
                bottomBean.setStatus(status);
                bottomBean.setTotalPrice(totalPrice);
                bottomBean.setTotalNum(totalNum);
                bottomBean.setGroupStatus(groupStatus);
                bottomBean.setExchangeCode(exchangeCode);
                bottomBean.setBuyerRate(buyerRate);
                bottomBean.setOrderEndTime(orderEndTime);
                bottomBean.setOrderSetEndTime(orderSetEndTime);

                titleBean.setStatus(status);
                titleBean.setOrderEndTime(orderEndTime);

                titleBean.setOrderSetEndTime(orderSetEndTime);
                titleBean.setOrderId(orderId);
                titleBean.setGroupStatus(groupStatus);
                titleBean.setOrderSn(orderSn);
                titleBean.setShopId(shopId);
                titleBean.setShopName(shopName);
                titleBean.setShopQrCode(shopQrCode);
                titleBean.setOrderType(orderType);
                data.add(titleBean);

                // Unlike getAfterSaleOrderList, the bottom is added right after the title, before
                // the goods loop. The goods still end up only under the title, not in data.
                data.add(bottomBean);
                JSONArray goods = jsonObject.optJSONArray("orderGoodsVoList");
                if (goods != null) {
                    for (int j = 0; j < goods.length(); j++) {
                        JSONObject good = goods.optJSONObject(j);
                        String attrId = good.optString("attrId");
                        String attrInputName = good.optString("attrInputName");
                        String attrInputNames = getAttrinputNames(attrInputName, false, false);
                        String simAttrInputNames = getAttrinputNames(attrInputName, true, false);
                        int attrNum = good.optInt("attrNum");
                        String goodsId = good.optString("goodsId");
                        String goodsName = good.optString("goodsName");
                        String orderGoodsId = good.optString("orderGoodsId");
                        String orderReturnId = good.optString("orderReturnId");
                        String picture = good.optString("picture");
                        double price = good.optDouble("price", 0);
                        int status1 = good.optInt("status");
                        OrderContentBean contentBean = new OrderContentBean();
                        contentBean.setAttrInputName(attrInputNames);
                        contentBean.setSimAttrInputName(simAttrInputNames);
                        contentBean.setAttrId(attrId);
                        // Any non-zero orderType marks every good of the order with the GB flag,
                        // and each good also gets the order's limitNum.
                        contentBean.setGB(orderType != 0);
                        contentBean.setAttrNum(attrNum);
                        contentBean.setGoodsId(goodsId);
                        contentBean.setLimitNum(limitNum);
                        contentBean.setGoodsName(goodsName);
                        contentBean.setOrderGoodsId(orderGoodsId);
                        contentBean.setPicture(picture);
                        contentBean.setPrice(price);
                        contentBean.setOrderReturnId(orderReturnId);
                        titleBean.addSubItem(contentBean);
                    }
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return orderList;

    }


    /**
     * Builds the shopping cart as a flat list: for each shop that has goods, a
     * ShoppingCartItemBean holding its CartGoodsBean sub items, then a ShoppingCartItemBottomBean
     * with the totals for that shop.
     */
    public static ShopingCartInfoBean getShopCatList(String json) {
        if (json == null)
            return null;
        ShopingCartInfoBean shopingCartInfoBean = null;
        try {
            shopingCartInfoBean = new ShopingCartInfoBean();
            List<MultiItemEntity> data = new ArrayList<>();
            JSONObject object = new JSONObject(json);
            long total = object.optLong("total");
            int pages = object.optInt("pages");
            int pageNum = object.optInt("pageNum");
            JSONArray list = object.optJSONArray("list");
            shopingCartInfoBean.setPages(pages);
            shopingCartInfoBean.setPageNum(pageNum);
            shopingCartInfoBean.setTotal(total);

            // A response with no "list" array still gets an empty data list, so callers can rely
            // on getList being non-null in that case.
            if (list == null) {
                shopingCartInfoBean.setList(data);
                return shopingCartInfoBean;
            }
            for (int i = 0; i < list.length(); i++) {
                JSONObject jsonObject = list.optJSONObject(i);
                // A shop without the cartGoodsVoList key is skipped before any bean is made for
                // it.
                if (!jsonObject.has("cartGoodsVoList"))
                    continue;
                int orderType = jsonObject.optInt("orderType");
                String shopName = jsonObject.optString("shopName");
                String shopId = jsonObject.optString("shopId");
                ShoppingCartItemBean itemBean = new ShoppingCartItemBean();
                itemBean.setShopName(shopName);
                itemBean.setShopId(shopId);
                itemBean.setOrderType(orderType);
                String address = jsonObject.optString("address");
                String area = jsonObject.optString("area");
                String city = jsonObject.optString("city");
                String province = jsonObject.optString("province");
                String shopPhone = jsonObject.optString("shopPhone");
                itemBean.setAddress(address);
                itemBean.setArea(area);
                itemBean.setCity(city);
                itemBean.setProvince(province);
                itemBean.setShopPhone(shopPhone);

                JSONArray goods = jsonObject.optJSONArray("cartGoodsVoList");
                int totalNum = 0;
                double totalPrice = 0;
                double totalPackPrice = 0;
                // shops without goods are left out of the cart
                if (goods != null && goods.length() > 0) {
                    for (int j = 0; j < goods.length(); j++) {
                        JSONObject good = goods.optJSONObject(j);
                        String attrId = good.optString("attrId");
                        String attrInputName = good.optString("attrInputName");
                        // The stored attribute text keeps the values only, joined by ";". The
                        // constructor also gets the same values joined by "+", taken again from
                        // the raw attrInputName.
                        attrInputName = getAttrinputNames(attrInputName, true, false);
                        int attrNum = good.optInt("attrNum");
                        String cartId = good.optString("cartId");
                        String goodsId = good.optString("goodsId");
                        String goodsName = good.optString("goodsName");
                        String goodsThumb = good.optString("goodsThumb");
                        String inviteNumber = good.optString("inviteNumber");
                        double goodsPrice = good.optDouble("goodsPrice", 0);
                        String receiveId = good.optString("receiveId");
                        int packPriceNum = good.optInt("packPriceNum");
                        int isOneAttr = good.optInt("isOneAttr");
                        double packPrice = good.optDouble("packPrice", 0);

                        CartGoodsBean goodsBean = new CartGoodsBean(attrId, attrInputName, getAttrinputNames(good.optString("attrInputName"), true, true)
                                , attrNum, cartId, goodsId, goodsName, goodsThumb, inviteNumber, goodsPrice, receiveId);
                        goodsBean.setPackPrice(packPrice);
                        goodsBean.setShopID(shopId);
                        goodsBean.setPackPriceNum(packPriceNum);
                        goodsBean.setIsOneAttr(isOneAttr);

                        itemBean.addSubItem(goodsBean);
                        // Pack cost is charged per started group of packPriceNum items. 5 items
                        // with packPriceNum 2 give ceil(2.5) = 3 packs, so 3 × packPrice is added.
                        // The float cast stops the division from truncating to 2. A packPriceNum
                        // of 0 (none sent) means no pack cost.
                        int i1 = packPriceNum > 0 ? (int) Math.ceil((float) attrNum / packPriceNum) : 0;

                        totalPackPrice += i1 * packPrice;
                        totalNum += attrNum;
                        // Each line adds quantity times price: 2 at 10.5 plus 1 at 3.0 gives a
                        // totalPrice of 24.0 and a totalNum of 3.
                        totalPrice += attrNum * goodsPrice;
                    }
                    data.add(itemBean);
                    // The bottom bean is built from the raw sums. Only the pack total is rounded,
                    // below.
                    ShoppingCartItemBottomBean bottomBean = new ShoppingCartItemBottomBean(totalNum, totalPrice, shopId);
                    // Going through String.valueOf keeps the decimal text of the double, so
                    // 0.30000000000000004 rounds half-up to 0.30. The BigDecimal(double)
                    // constructor would start from the binary expansion instead.
                    totalPackPrice=new BigDecimal(String.valueOf(totalPackPrice)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    bottomBean.setTotalPackPrice(totalPackPrice);
                    Log.i(TAG, "getShopCatList: "+bottomBean.getTotalPackPrice());
                    data.add(bottomBean);
                }
            }
            shopingCartInfoBean.setList(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return shopingCartInfoBean;
    }

    /**
     * Formats an attribute JSON object as text. After braces and quotes are removed, isSim keeps
     * only the values, and isadd joins the parts with "+" instead of ";".
     * {"color":"red","size":"L"} gives color:red;size:L, red;L, or red+L with both flags set.
     */
    public static String getAttrinputNames(String attrInputName, boolean isSim, boolean isadd) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            // The stripped text is written back into the parameter. If a later step throws, the
            // method returns this stripped text rather than the formatted one.
            attrInputName = attrInputName.replaceAll("\\{|\\}|\"", "");
            String[] split = attrInputName.split(",");
            for (int j = 0; j < split.length; j++) {
                if (isSim) {
                    // With isSim, each part must hold a colon. A part without one throws
                    // ArrayIndexOutOfBoundsException, which the catch below absorbs.
                    String[] split1 = split[j].split(":");
                    // The last part gets no separator, so a single pair gives just its value, or
                    // the pair itself when isSim is false.
                    if (j == split.length - 1)
                        stringBuilder.append(split1[1]);
                    else {
                        if (isadd) {
                            stringBuilder.append(split1[1]);
                            stringBuilder.append("+");
                        } else {
                            stringBuilder.append(split1[1]);
                            stringBuilder.append(";");
                        }
                    }
                } else {
                    if (j == split.length - 1)
                        stringBuilder.append(split[j]);
                    else {
                        if (isadd) {
                            stringBuilder.append(split[j]);
                            stringBuilder.append("+");
                        } else {
                            stringBuilder.append(split[j]);
                            stringBuilder.append(";");
                        }
                    }
                }
            }
            attrInputName = stringBuilder.toString();
        } catch (Exception e) {
        }
        return attrInputName;
    }

    /**
     * @description: 推荐--商品
     * @param: [json]
     * @return: com.dorrator.bean.home.detail.GoodsList
     */
    public static GoodsList getRecommentGoodList(String json) {
        // Builds the recommended goods page. Every missing price and count defaults to 0, and the
        // group countdown is turned into an absolute time.
        GoodsList goodsList = new GoodsList();
        try {
            JSONObject object = new JSONObject(json);
            int pageNum = object.optInt("pageNum");
            int pages = object.optInt("pages");
            long total = object.optLong("total");
            ArrayList<GoodBean> list = new ArrayList<>();
            if (object.has("list")) {
                JSONArray array = object.optJSONArray("list");
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.optJSONObject(i);
                        double basePrice = item.optDouble("basePrice", 0);
                        int beGroup = item.optInt("beGroup");
                        long buyerNum = item.optLong("buyerNum", 0);
                        String goodsId = item.optString("goodsId");
                        String goodsName = item.optString("goodsName");
                        String goodsPicture = item.optString("goodsPicture");
                        int goodsSale = item.optInt("goodsSale");
                        String goodsThumb = item.optString("goodsThumb");
                        long groupEndSecond = item.optLong("groupEndSecond");
                        // groupEndSecond is seconds remaining: 120 becomes now + 120,000 ms. The
                        // GoodBean gets both the raw seconds and this absolute time.
                        long time = System.currentTimeMillis() + groupEndSecond*1000L;
                        int limitBuyer = item.optInt("limitBuyer");
                        double originalGroupPrice = item.optDouble("originalGroupPrice", 0);
                        double originalPrice = item.optDouble("originalPrice", 0);
                        String saleReward = item.optString("saleReward");
                        long salesNum = item.optLong("salesNum", 0);
                        String shopId = item.optString("shopId");

                        String attrId = item.optString("attrId");
                        String describe = item.optString("describe");
                        String distance = item.optString("distance");
                        String grade = item.optString("grade");
                        int monthSales = item.optInt("monthSales");
                        double packPrice = item.optDouble("packPrice", 0);
                        String shopLogo = item.optString("shopLogo");
                        String shopName = item.optString("shopName");
                        int attrNum = item.optInt("attrNum");
                        int packPriceNum = item.optInt("packPriceNum");
                        int status = item.optInt("status");
                        int goodType = item.optInt("goodType");
                        // This constructor overload also takes the absolute end time, which
                        // getCateGroyGoods does not pass.
                        GoodBean bean = new GoodBean(basePrice, beGroup, buyerNum, goodsId, goodsName, goodsPicture
                                , goodsSale, goodsThumb, groupEndSecond, limitBuyer, originalGroupPrice, originalPrice, saleReward, salesNum, shopId, time);
                        bean.setAttrId(attrId);
                        bean.setStatus(status);
                        bean.setDescribe(describe);
                        bean.setMonthSales(monthSales);
                        bean.setShopLogo(shopLogo);
                        bean.setPackPrice(packPrice);
                        bean.setPackPriceNum(packPriceNum);
                        bean.setDistance(distance);
                        bean.setShopName(shopName);
                        bean.setGrade(grade);
                        bean.setAttrNum(attrNum);
                        bean.setGoodType(goodType);
                        list.add(bean);
                    }
                }
            }
            // Paging and list are set only after the loop, so a JSONException leaves the GoodsList
            // with default paging and no list.
            goodsList.setPageNum(pageNum);
            goodsList.setPages(pages);
            goodsList.setTotal(total);
            goodsList.setList(list);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return goodsList;
    }


    /**
     * A minimal ParameterizedType that describes List<mClass>, so Gson can bind a list of a class
     * known only at run time, as getParseList needs.
     */
    private static class ParameterizedTypeImpl implements ParameterizedType {
        Class mClass;

        public ParameterizedTypeImpl(Class clz) {
            mClass = clz;
        }

        @Override
        public Type[] getActualTypeArguments() {
            // The single type argument is the element class given to the constructor.
            return new Type[]{mClass};
        }

        @Override
        public Type getRawType() {
            // The raw type is always List, and Gson builds an ArrayList for it.
            return List.class;
        }

        @Override
        public Type getOwnerType() {
            // List is a top-level type, so it has no owner type.
            return null;
        }
    }


    /**
     * Reads numbers leniently for int and Integer fields. JSON null, an empty string and any text
     * that Integer.parseInt rejects all become 0, for example "7" gives 7, "" gives 0 and "7.5"
     * gives 0.
     */
    static class IntTypeAdapter extends TypeAdapter<Number> {
        public void write(JsonWriter jsonWriter, Number number) throws IOException {
            // Writing just emits the number unchanged. Only reading applies the lenient rules.
            jsonWriter.value(number);
        }

        public Number read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                // The null must be consumed with nextNull, otherwise the reader would stay on that
                // token and the next read would fail.
                jsonReader.nextNull();
                return 0;
            }
            try {
                // nextString also accepts a JSON number token and returns its text, so both 7 and
                // "7" arrive here as "7".
                String str = jsonReader.nextString();
                if ("".equals(str)) {
                    return 0;
                }
                // Values outside the int range throw NumberFormatException and so also become 0.
                return Integer.parseInt(str);
            } catch (NumberFormatException e) {
                return 0;
            }

        }
    }

    /**
     * Binds JSON null to "" for String fields. A key that is absent from the JSON never reaches an
     * adapter, so such fields keep the value the bean gives them.
     */
    public static class StringDefaultAdapter extends TypeAdapter<String> {
        public StringDefaultAdapter() {
        }

        @Override
        public void write(JsonWriter writer, String value) throws IOException {
            writer.value(value);
        }

        @Override
        public String read(JsonReader reader) throws IOException {
            if (reader.peek() == JsonToken.NULL) {
                // The null is consumed so the reader moves past it before "" is returned.
                reader.nextNull();
                return "";
            }
            // Any other token is read as text by nextString, which also accepts number tokens and
            // returns them as their text.
            return reader.nextString();
        }
    }


}
