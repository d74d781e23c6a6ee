/*
 * Holds the fixed strings and numbers used to reach the backend and to read its replies: response
 * status values, relative endpoint paths, base hosts and full web page addresses. Every endpoint
 * path starts with a slash and a service prefix of /user, /mall or /order, and each base host ends
 * without a slash. Joining a base host and a path by plain string concatenation therefore gives
 * exactly one slash at the seam. The three base hosts and the web page addresses are public static
 * but not final, so they are shared mutable state: any code may reassign them at runtime, and
 * every later read sees the new value. The success flag is the String "00" while the other status
 * values are ints, so the two kinds must be compared in different ways.
 */
package com.dorrator.contants;

// 描述：接口地址常量类
public class HttpContants {

    // 奇牛云文件地址
    public static final String QI_NIU_BASE_FILE_URL = "https://cdn2.shop.example/";

    // 设置 响应成功标识
    public static final String RESPONE_OK = "00";

    // 设置 响应401 未授权标识
    public static final int RESPONE_UNAUTHORIZED = 401;
    // 设置 响应403 禁止访问标识
    public static final int RESPONE_FORBIDDEN = 403;
    // 设置 响应404 未找到标识
    public static final int RESPONE_NOT_FOUND = 404;

    // 设置 响应201 新增成功
    public static final int RESPONE_CREATED = 201;

    // 注册接口
    public static final String USER_REGISTER_URL = "/user/user/register";

    // 登陆接口
    public static final String USER_LOGIN_URL = "/user/user/login";

    // 获取动态秘钥
    public static final String USER_DY_KEY_URL = "/user/user/getDynamicSecretKey";

    /**
     * Shares the /user/user prefix with the register, login and dynamic key paths just above it,
     * so it belongs with the user base host rather than the mall or order one. It has no trailing
     * slash, so any identifying value has to travel in the request body or query rather than as an
     * appended path segment. Concatenated with a base host, it gives the host followed by
     * /user/user/loginWx.
     */
    public static final String USER_LOGIN_WX_URL = "/user/user/loginWx";

    // 获取基础请求地址
    public static String REQUEST_MALL_BASE_HEADER_URL = "https://admin.shop.example";

    /**
     * Base host for paths under the /user prefix. It is not final, so it can be replaced at
     * runtime, and it holds the same value as the mall and order hosts. Keeping three separate
     * fields means reassigning this one moves only /user calls and leaves the other two services
     * untouched. It has no trailing slash, so adding a path that starts with a slash yields a
     * single slash at the join. Adding one here would produce a doubled slash in every user
     * request.
     */
    public static String REQUEST_USER_BASE_HEADER_URL = "https://admin.shop.example";

    /**
     * Base host for paths under the /order prefix, which covers carts, orders, recharge, invoices
     * and the adscreen paths. Like the other two base hosts it is not final and ends without a
     * slash. Because all three currently hold the same value, a call built with the wrong base
     * host still reaches the same server today. That mistake would only show once this field is
     * reassigned to a different value than the mall or user host.
     */
    public static String REQUEST_ORDER_BASE_HEADER_URL = "https://admin.shop.example";

    // 网页地址
    public static String WEB_SEE_DETAIL_URL = "https://www.shop.example/app_web_view/#/integral/loading?integralType=integralList";

    /**
     * A complete web page address, used as is and not joined to any base host. It differs from the
     * detail page address above only in the value of its integralType query parameter. Because it
     * is not final, replacing it at runtime changes every later read of the field. Any code that
     * opens the page after that reassignment sees the new address, while code that copied the old
     * string earlier keeps the old one.
     */
    public static String WEB_RECHARGE_URL = "https://www.shop.example/app_web_view/#/integral/loading?integralType=recharge";
    
    /**
     * Selects its page through a page query parameter on the webViewCommon route, not through
     * integralType on the loading route like the two addresses above it. It is also complete as
     * written, so nothing needs to be appended. Like the other web page fields it is not final and
     * can be reassigned at runtime, and every read after that sees the new address.
     */
    public static String WEB_SEE_EARNINGS_URL = "https://www.shop.example/app_web_view/#/webViewCommon?page=referralIncome";

    /**
     * Unlike the other web page addresses, this one stops before any hash route or query string
     * and ends without a slash. Code that needs a specific page must append the route itself,
     * starting with a slash. For example, adding "/#/x" would give this address followed by /#/x,
     * with exactly one slash at the join.
     */
    public static String WEB_OFFLINE_ORDER_URL = "https://www.shop.example/app_web_view";

    /**
     * Ends with an empty pointId value, so it is incomplete until a point id is concatenated
     * directly onto the end. For example, appending "12" yields the address ending in pointId=12.
     * Appending nothing leaves the parameter present but empty. It is not final, so any
     * reassignment must keep the trailing pointId= or the concatenated id will no longer land in
     * that parameter.
     */
    public static String WEB_ADV_PONIT_NOTICE_URL = "https://www.shop.example/app_web_view/#/webViewCommon?page=/notice/noticeList&pointId=";

    // 获取验证码接口
    public static final String VERIFICATION_CODE_URL = "/user/user/getSmsCode/";

    // 获取公告列表
    public static final String NOTICE_LIST_URL = "/mall/menu/getNoticeList";

    // 获取导航列表
    public static final String GET_NAV_LIST_URL = "/mall/menu/getNavList";

    // 获取用户对象
    public static final String GET_USER_INFO_URL = "/user/user/getUserInfo/";

    // 获取商店列表
    public static final String GET_SHOP_INFO_LIST_URL = "/mall/shop/getShopInfoList";

    // 获取附近商店列表
    public static final String GET_NEAR_SHOP_URL = "/mall/shop/getNearbyShopInfoList";

    // 获取商品列表
    public static final String GET_GOODS_INFO_LIST_URL = "/mall/goods/getGoodsInfoList";

    // 获取省市区
    public static final String GET_ADDRESS_LIST_URL = "/user/address/getDistrictList/";

    //创建团队
    public static final String CREATE_TEAM_URL = "/user/userTeam/createUserTeam";

    // 获取商品分类列表
    public static final String GET_GOODS_CATEGORY_LIST_URL = "/mall/goods/getGoodsCategoryList";

    // 获取轮播图
    public static final String GET_BANNER_URL = "/mall/menu/getBannerList/";

    // 获取广告详情
    public static final String GET_AD_GOODSINFO_URL = "/mall/goods/getAdGoodsInfo";

    // 获取提现统计
    public static final String GET_COUNT_WITHDRAW_URL = "/order/recharge/countWithdraw/";

    //检测版本接口
    public static final String GET_VERSION_URL = "/mall/common/getVersion";

    // 获取满减活动列表
    public static final String GET_LIST_FULLACTIVITY_URL = "/mall/shop/getlistFullActivity";



    // 获取商品详情接口
    public static final String GET_GOODS_DETAIL_URL = "/mall/goods/getGoodsInfo";

    // 提交购物车接口
    public static final String POST_ADD_CAT_URL = "/order/cart/addCart";

    // 获取购物车列表
    public static final String POST_GET_CART_LIST = "/order/cart/getCartList";

    // 编辑购物车商品
    public static final String POST_EDIT_CART_GOODS = "/order/cart/editCart";

    // 删除购物车商品
    public static final String POST_DELETE_CART_GOODS = "/order/cart/removeCart";

    // 获取用户资产
    public static final String GET_USER_PROPERTY_URL = "/user/user/getUserProperty";

    // 单张图片接口
    public static final String GET_IMAGE_URL = "/mall/common/image";

    // 多张图片接口
    public static final String GET_IMAGES_URL = "/mall/common/images";

    // 获取绑定手机号
    public static final String GET_BIND_PHONE_URL = "/user/user/getBindPhone/";

    // 提交绑定手机号数据
    public static final String BIND_PHONE_URL = "/user/user/bindPhone";

    //绑定微信数据
    public static final String GET_BINDWX_URL = "/user/user/bindWx";

    //取消绑定微信数据
    public static final String GET_UN_BINDWX_URL = "/user/user/unBindWx";

    // 获取七牛上传token
    public static final String GET_UP_TOKEN_URL = "/mall/common/getUpToken";

    // 修改用户头像
    public static final String GET_MODHEAD_PORTRAIT_URL = "/user/user/modHeadPortrait";

    // 修改用户性别
    public static final String GET_MOD_SEX_URL = "/user/user/modSex";

    // 获取店铺导航列表
    public static final String GET_STORE_NAVLIST_URL = "/mall/menu/getStoreNavList/";

    // 获取搜索参数
    public static final String GET_SEARCH_PARAM_URL = "/mall/common/getSearchParam/";

    // 获取用户收藏接口
    public static final String GET_USER_FAVORITE_URL = "/mall/common/userFavorite";

    // 获取热门搜索
    public static final String GET_HOT_SEARCH_URL = "/mall/common/getHotSearch/";

    // 获取购物车商品数量接口
    public static final String GET_GOODS_NUM_URL = "/order/cart/countCartGoodsNum";

    // 获取商品规格列表
    public static final String GET_COODS_ATTRLIST_URL = "/mall/goods/getGoodsAttrList/";

    // 获取购物车商品规格列表
    public static final String GET_GOODS_ATTR_CARTLIST_URL = "/mall/goods/getGoodsAttrCartList/";

    // 修改用户地址
    public static final String GET_MOD_ADDRESS_URL = "/user/user/modAddress";

    // 获取修改登录密码验证码
    public static final String GET_EDIT_LOGIN_PWW_URL = "/user/user/getEditPasswordCode/";

    // 修改登录密码
    public static final String GET_MOD_PASSWORD_URL = "/user/user/modPassword";

    // 通过验证码修改支付密码
    public static final String GET_MOD_PAY_PASSWOED_BY_CODE_URL = "/user/user/modPayPasswordByCode";
    
    // 获取修改支付密码验证码
    public static final String GET_EDIT_PAY_PSW_URL = "/user/user/getEditPayPasswordCode";
    
    // 通过验证码修改支付密码
    public static final String GET_MODIFY_PAY_PSW_URL ="/user/user/modPayPasswordByCode";

    // 修改支付密码
    public static final String MOD_PAY_PSW_UEL = "/user/user/modPayPassword";

    // 获取会员轮播图列表
    public static final String GET_SHOW_VIP_BANNER_URL = "/order/vip/getVipBanner";

    // 获取积分账单
    public static final String GET_BILL_LIST = "/order/recharge/billList";

    // 获取充值业务提交
    public static final String GET_CREATE_MONEY_RECHARGE_URL = "/order/recharge/moneyRecharge";

    // 获取积分充值列表
    public static final String GET_MONEY_LIST_URL = "/order/recharge/moneyList";

    // 获取快递费用
    public static final String GET_EXPRESS_PRICE_URL = "/order/shipping/getExpressPrice";

    // 获取运费
    public static final String GET_SHIPPING_COST_URL = "/order/shipping/shippingCost";

    // 获取物流信息
    public static final String GET_SHIPPING_INFO_URL = "/order/shipping/shippingInfo";

    // 获取快递公司列表
    public static final String GET_SHIPPING_LIST_URL = "/order/shipping/shippingList";

    // 获取折扣金列表
    public static final String GET_REWARD_LISST_URL = "/order/reward/getRewardList";

    // 增加折扣金
    public static final String CREATE_DISCOUNT_URL = "/order/discount/createDiscount";

    // 获取折扣金列表
    public static final String GET_DISCOUNT_LIST_URL = "/order/adscreen/order/discount/list";

    // 获取商城所有类别
    public static final String GET_ALL_GOODS_CATEGORY_LIST_URL = "/mall/goods/getAllGoodsCategoryList";

    // 修改签名
    public static final String GET_MOD_SIGNATURE_URL = "/user/user/modSignature";

    // 修改昵称
    public static final String MODIFY_NICK_NAME_URL = "/user/user/modNickName";

    // 创建商品订单
    public static final String CREAT_ORDER_URL = "/order/order/createOrder";

    // 获取销售信息
    public static final String GET_SALES_URL = "/user/userSales/getSales";

    // 获取拼团订单列表
    public static final String GET_ORDER_GROUPLIST_URL = "/mall/goods/getOrderGroupList";
    
    // 获取不同类型订单列表
    public static final String GET_ALL_ORDERLIST_URL = "/order/order/getAllOrderList";
    
    // 取消订单接口
    public static final String GET_ORDER_CANCEL_URL = "/order/order/orderCancel/";

    //去支付
    public static final String PAY_ORDER_URL = "/order/order/payOrder";

    // 获取支付方式
    public static final String GET_PAY_TYPE_URL = "/order/order/getPayType";

    // 申请售后
    public static final String GET_RETURN_ORDER_APP_UTL = "/order/returnOrder/returnOrderApp";

    //删除订单
    public static final String GET_DELETE_ORDER_URL = "/order/order/orderDelete/";

    //确认收货接口
    public static final String GET_ORDER_RECEIVER_URL = "/order/order/orderReceiver/";

    //订单延长接口
    public static final String GET_ORDER_EXTEND_URL = "/order/order/orderExtend/";

    //投诉仲裁列表
    public static final String GET_DISPUTE_LIST_URL = "/order/order/getDisputeList";

    //获取售后详情
    public static final String GET_RETURN_ORDER_INFO_URL = "/order/returnOrder/returnOrderInfo/";

    //撤销售后接口
    public static final String GET_RETURN_ORDER_CANCEL_URL = "/order/returnOrder/returnOrderCancel/";

    // 获取售后物流信息
    public static final String GET_RETURN_ORDER_SHIPPING_INFO_URL = "/order/returnOrder/returnOrderShippingInfo";

    // 获取售后日志列表
    public static final String GET_RETURN_ORDER_LOG_LIST_URL = "/order/returnOrder/returnOrderLogList/";

    // 折扣金支付
    public static final String GET_GISCOUNT_PAY_URL = "/order/discount/discountPay";

    // 获取提现列表
    public static final String GET_WITHDRAW_LIST_URL = "/order/recharge/withdrawList";

    // 获取提现类型
    public static final String GET_WITHDRAW_TYPE_URL = "/order/recharge/withdrawType";

    // 申请提现
    public static final String GET_WITHDRAW_APP_URL = "/order/recharge/withdrawApp";

    // 获取充值列表
    public static final String GET_RECHARGE_LIST_URL = "/order/recharge/rechargeList";

    // 金币充值
    public static final String GET_COIN_RECHARGE_URL = "/order/coin/coinRecharge";

    // 获取组合商品属性列表
    public static final String GET_COODS_ATTR_NUM_LIST_URL = "/mall/goods/getGoodsAttrNumList";

    // 获取订单详情
    public static final String GET_ORDER_DETAIL_URL = "/order/order/getOrderDetail/";

    // 获取红包发放记录
    public static final String GET_USER_RED_PACKET_LIST_URL = "/user/user/getUserRedPacketList";

    // 获取地址列表
    public static final String USER_ADDRESS_LIST_URL = "/user/address/getUserExpress";

    //关注接口
    public static final String USER_FELLOWED_AND_UNFELLOWED_URL = "/user/fellow/fellow";

    // 获取已经关注的好友列表
    public static final String USER_GET_FELLOWED_LIST_URL = "/user/fellow/getFollowList";

    // 推荐关注的好友列表
    public static final String RECOMMEND_FELLOWED_URL = "/user/fellow/getRecommendFollowList";

    // 保存用户地址
    public static final String SAVE_USER_ADDRESS = "/user/address/saveUserExpress";

    // 设置默认地址
    public static final String SET_DEFAULT_ADDRESS = "/user/address/saveDefaultUserExpress/";

    // 删除用户地址
    public static final String ROMOVE_USER_EXPRESS_URL = "/user/address/removeUserExpress/";

    /**
     * Sits under the /order/adscreen/order/discount prefix, alongside GET_DISCOUNT_LIST_URL. That
     * constant ends in /list while this one ends in /discountList, so the two fields name
     * different paths. There is no trailing slash, so its parameters go in the request body or
     * query. Concatenated with the order base host, it gives that host followed by this full path.
     */
    public static final String GET_DISTCOUNT_LIST_URL = "/order/adscreen/order/discount/discountList";

    //获取商品分类详情接口
    public static final String GET_GOODDS_CATEGORY_URL = "/mall/goods/getGoodsCategory";

    //发现接口请求
    public static final String GET_SQUARRE = "/mall/square/getSquare/";

    //获取邀请人信息
    public static final String GET_INVITE_USER_INFO_URL = "/user/user/getInviteUserInfo/";

    //获取广场信息
    public static final String GET_SQUARE_URL = "/mall/square/getSquare";

    //获取广场评论列表
    public static final String GET_SQUARE_COMMENT_URL = "/mall/square/getSquareComment";

    //点赞接口
    public static final String GET_SQUARE_LOVE_URL = "/mall/square/squareLove";

    //评论点赞
    public static final String GET_COMMENT_LOVE_URL = "/mall/square/commentLove";

    //获取店铺简要信息
    public static final String GET_SHOP_INFO_SIMPLE_URL = "/mall/shop/getShopInfoSimple/";

    //保存评论
    public static final String SAVE_SQUARE_COMMENT_URL = "/mall/square/saveSquareComment";

    //保存广场消息
    public static final String GET_SAVE_SQUARE_URL = "/mall/square/saveSquare";

    // 获取用户团队列表
    public static final String GET_USER_TEAM_LIST_URL = "/user/userTeam/userTeamList/";

    //获取下级列表
    public static final String GET_CHILDREN_URL = "/user/userSales/getChildren";

    //获取任务领取详情
    public static final String GET_TEAM_INFO_URL = "/mall/task/getTaskReceiveInfo/";

    // 获取下级销售
    public static final String GET_CHILD_SALES_URL = "/user/userSales/getChildSales/";

    //获取半价商品分类列表
    public static final String GET_CRAZY_TAB_GOODSHAF_URL = "/mall/goodsHalf/goodsHalfTypeList";

    //获取半价商品置顶列表
    public static final String GET_CRAZY_GOODSHALF_URL = "/mall/goodsHalf/goodsHalfTop";

    // 获取半价商品列表
    public static final String POST_CRAZY_ITEM_URL = "/mall/goodsHalf/goodsHalfList";

    // 获取折扣金金额
    public static final String GET_DISCOUNT_MONEY_URL = "/order/discount/getDiscountMoney";

    // 获取红包通知列表
    public static final String GET_RED_PACK_NOTICE_LIST_URL = "/order/adscreen/redPackNotice/redPackNoticeList";

    // 商品点赞
    public static final String GET_GOOD_LOVE_URL = "/mall/goods/goodsLove";

    // 我的收藏
    public static final String GET_GOODS_FAVORITE_LIST_URL = "/mall/goodsFavorite/goodsFavoriteList";

    // 我的收藏
    public static final String GET_GOOD_FAVORITE_URL = "/mall/goodsFavorite/goodsFavoriteList";

    // 获取任务详情
    public static final String GRT_TASK_INFO_URL = "/mall/task/getTaskInfo/";

    // 获取任务领取详情
    public static final String GET_TASK_RECEIVE_INFO_URL = "/mall/task/getTaskReceiveInfo/";



    // 获取夺宝信息
    public static final String GET_TREASURE_INFO_URL = "/mall/treasure/getTreasureInfo";

    // 参与夺宝
    public static final String POST_JOIN_SNATCH_URL = "/mall/treasure/joinTreasure";

    // 获取最新夺宝商品列表
    public static final String POST_SNATCH_LATEST_ITEM_URL = "/mall/treasure/getNewTreasureGoodsList";

    // 获取夺宝券列表
    public static final String POST_SNATCH_MINE_ITEM_TICKET_URL = "/mall/treasure/getFpCouponList";

    // 获取我的夺宝记录列表
    public static final String POST_SNATCH_MINE_ITEM_URL = "/mall/treasure/getMyTreasureGoodsList";

    // 获取中奖记录列表
    public static final String POST_PRIZE_LIST_URL = "/mall/treasure/getOrderNoReceive";

    // 获取开奖详情
    public static final String GET_TREASURE_INFORMATION_URL = "/mall/treasure/treasureOrderDetails/";

    //获取我的夺宝号码
    public static final String POST_LUCK_NUMBER_URL = "/mall/treasure/getMyCode";

    // 获取当前期正在商品数据信息
    public static final String POST_SNATCH_DAT_ITEM_URL = "/mall/treasure/getTreasureGoodsList";

    // 获取参与列表夺宝详情
    public static final String POST_SNATCH_DETAIL_ITEM_URL = "/mall/treasure/getJoinList";

    // 获取夺宝商品详情
    public static final String GET_SNATCH_DETAIL_URL = "/mall/treasure/getTreasureGoodsInfo/";

    // 夺宝签到
    public static final String POST_TREASURE_SING_URL = "/mall/treasure/treasureSign";

    // 修改收货地址
    public static final String POST_RECEIVERINFO_URL = "/mall/treasure/receiverInfo";

    // 确认收货
    public static final String POST_CONFIRM_RECEIPT_URL = "/mall/treasure/orderReceiver/";

    // 获取夺宝头部标题类型接口
    public static final String GET_SNATCH_TAB_URL = "/mall/treasure/getTreasureCategory/";

    // 获取任务领取列表
    public static final String GET_TASK_RECEVICE_LIST_URL = "/mall/task/getTaskReceiveList";

    // 支付佣金
    public static final String PAY_TASK_CASH_URL = "/mall/task/payTaskCash";

    // 获取搜索任务类型
    public static final String GET_TASK_SEARCH_TYPELIST = "/mall/task/getTaskSearchTypeList/";

    // 加入任务
    public static final String JOIN_TASK_URL = "/mall/task/joinTask";

    // 获取任务列表
    public static final String GET_TASK_LIST_URL = "/mall/task/getTaskList";

    // 使用红包
    public static final String OPEN_RED_PACKET_URL = "/user/user/useRedPacket/";

    // 获取点位设备列表
    public static final String GET_SELECT_POINTS_URL = "/order/adscreen/point/equipment/list/";

    // 获取开票历史列表
    public static final String GET_INVOICE_LIST_URL = "/order/invoice/listPage/";

    // 取消发票
    public static final String GET_CANCEL_INVOICE_URL = "/order/invoice/remove/";

    // 获取发票详情
    public static final String GET_INVOICE_DETAIL_URL = "/order/invoice/";

    // 创建发票
    public static final String GET_SAVE_INVOICE_URL = "/order/invoice/save";

    // 修改开票信息
    public static final String GET_EDIT_INVOICE_URL = "/order/invoice/edit";

    // 获取发票抬头列表
    public static final String GET_INVOICE_HEAD_LIST_URL = "/order/invoiceHead/list";

    // 创建发票抬头
    public static final String GET_SAVE_HEAD_URL = "/order/invoiceHead/save";

    // 修改抬头
    public static final String GET_EDIT_HEAD_URL = "/order/invoiceHead/edit";

    // 增加/修改广告订单
    public static final String GET_ADV_SAVE_ORDER_URL = "/order/adscreen/order/save";

    // 获取点位详情列表
    public static final String GET_DETAIL_POINTS_URL = "/order/adscreen/order/listDetailsEquipment/";

    // 获取广告订单详情
    public static final String GET_ORDER_DETAILS_URL = "/order/adscreen/order/details/";

    // 发起支付
    public static final String GET_ADV_ORDER_PAY_URL = "/order/adscreen/order/pay";

    // 修改广告订单
    public static final String GET_MODIFY_ADV_URL = "/order/adscreen/orderModify/save";

    // 素材删除
    public static final String GET_ADV_MATERIAL_REMOVE_URL = "/order/adscreen/media/remove/";

    // 添加购物车
    public static final String GET_ADD_SCREEM_CART_URL = "/order/adscreen/cart/save/";

    // 获取购物车信息
    public static final String GET_ADDSCREEN_CART_LISTPAGE_URL = "/order/adscreen/cart/listPage/";

    // 获取广告购物车详情
    public static final String GET_CART_DETAILS_URL = "/order/adscreen/cart/details/";

    // 广告删除购物车
    public static final String GET_REMOVE_ADV_CART_URL = "/order/adscreen/cart/remove/";

    // 分页获取点位设备列表
    public static final String GET_EQUIPMENT_LIST_PAGE_URL = "/order/adscreen/point/equipment/listPage/";

    // 获取视频素材列表
    public static final String GET_MEDIA_URL = "/order/adscreen/media/list/";

    // 获取所有行业列表
    public static final String GET_LIST_INDUSTRY_URL = "/order/adscreen/order/listIndustry";

    // 分页获取点位列表
    public static final String GET_LIST_PAGE_URL = "/order/adscreen/point/listPage";

    // 获取素材列表
    public static final String GET_MATERIAL_LIST_URL = "/order/adscreen/media/listPage/";

    // 保存素材
    public static final String GET_SAVE_MATERIAL_URL = "/order/adscreen/media/save";

    // 获取礼品详情
    public static final String GET_PRODUCT_DETAIL_UTL = "/order/product/getProduct/";

    // 创建礼品订单
    public static final String CREATE_PRODUCT_ORDER_URL = "/order/product/createProductOrder";

    // 礼品订单支付
    public static final String GET_GIF_PAY_ORDER_URL = "/order/product/payOrder";

    // 获取礼品列表
    public static final String GET_PRODUCTLIST_URL = "/order/product/getProductList";

    // 获取礼品订单列表
    public static final String GET_PRODUCT_ORDER_LIST_URL = "/order/product/getProductOrderList";

    // 获取礼品订单
    public static final String GET_PRODUCT_ORDER = "/order/product/getProductOrder/";

    // 礼品订单确认收货
    public static final String PRODUCT_OEDER_RECEIVER_URL = "/order/product/productOrderReceiver/";

    // 获取用户收货地址
    public static final String GET_USER_EXPRESS_URL = "/user/address/getUserExpress/";

    // 获取观看次数
    public static final String GET_TIMES_WATCHED_URL = "/order/adscreen/point/timesWatched";

    /**
     * Lives under the /order/order prefix with the create, pay and cancel order paths, so it pairs
     * with the order base host. It has no trailing slash, unlike GET_ORDER_DETAIL_URL or
     * GET_ORDER_CANCEL_URL. Appending an id straight onto it would therefore run into the last
     * path word rather than form a new segment, so values have to be sent some other way.
     */
    public static final String GET_FULL_COUNT_URL = "/order/order/getFullCount";

    // 创建拼团商品订单
    public static final String CREATE_GROUP_ORDER_URL = "/order/order/createGroupOrder";

    // 获取订单的明细列表
    public static final String GET_ORDER_LIST_DETAIL_URL = "/order/adscreen/order/listPageOrderAndDetails";

    // 获取VIP的支付页面
    public static final String GET_PAY_VIP_ORDER_URL = "/order/vip/payVipOrder";

    // 获取店铺图片
    public static final String GET_SHOP_PICTURE_URL = "/mall/shop/getShopPicture/";

    /**
     * Shares the /user/userSales prefix with the sales, children and child sales paths, so it
     * pairs with the user base host. It ends with a slash, so a value concatenated directly onto
     * it forms the last path segment. For example, appending "3" gives
     * /user/userSales/getGradeNum/3. Appending nothing leaves the path ending in a bare slash.
     */
    public static final String GET_GRADE_NUM_URL = "/user/userSales/getGradeNum/";

    // 获取店铺地址列表
    public static final String GET_SHOP_ADDRESS_LIST_URL = "/mall/treasure/getShopAddressList/";

    // 获取店铺运费
    public static final String GET_SHOP_EXPRESS_PRICE_URL = "/mall/shop/getShopExpressPrice";

    // 获取店铺信息
    public static final String GET_SHOP_INFO_URL = "/mall/shop/getShopInfo/";
}
