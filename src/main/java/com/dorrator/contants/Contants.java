/*
 * Collects the app's shared constants in one place: string key names, integer codes for messages,
 * requests, results and item types, regular expressions for input checks, and three run-time
 * settings. There is no logic here; other code reads these fields by name. Many integer codes
 * reuse the same small numbers across unrelated groups, such as 0, 1, 2 and 141. A value therefore
 * only has meaning within the group the receiving code expects. The string keys must match exactly
 * between the side that stores a value and the side that reads it.
 */
package com.dorrator.contants;

/**
 * Has only static fields and no methods. The static final primitive and String fields are
 * compile-time constants, so Java copies their values into each class that reads them, and a
 * changed value reaches those classes only after they are recompiled. APP_VERSION,
 * IS_FORCED_UPDATING and APK_URL are not final. Each is a single shared copy that any code can
 * overwrite for every reader, and nothing here synchronizes access to them.
 */
public class Contants {
    /**
     * 请求参数中的appkey
     */
    public static final String APP_KEY = "YOUR_APP_KEY";

    /**
     * 当前app版本号
     */
    public static String APP_VERSION = "0";

    /**
     * 是否强制更新
     */
    public static boolean IS_FORCED_UPDATING = false;

    /**
     * apk下载地址
     */
    public static String APK_URL = "";


    /**
     * 下载apk名字
     */
    public static final String APK_NAME = "pkmb.apk";

    /**
     * 正则验证 密码只能为 数字和字母
     */
    public static final String PW_MATCH = "^[a-zA-Z0-9_]{6,20}+$";

    /**
     * 正则验证 支付密码只能为6位数字
     */
    public static final String PAY_PW_MATCH = "^[0-9]{6}+$";

    /**
     * 微信appid
     */
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    /**
     * 请求的数据有data 并且msg有数据
     */
    public static final int CODE_9999 = 9999;
    /**
     * 请求的数据有data 并且msg有数据
     */
    public static final int CODE_7777 = 7777;
    /**
     * 请求请求的数据有msg
     */
    public static final int CODE_8888 = 8888;

    /**
     * 正常
     */
    public static final int CODE_2000 = 2000;

    /**
     * 正常
     */
    public static final int CODE_2222 = 2222;

    /**
     * 正则验证 邮箱
     */
    public static final String REGEX_EMAIL = "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";

    /**
     * 正则验证 手机号
     */
    public static final String PHONE_REGEX = "^1[\\d]{10}";

    /**
     * 同城配送方式
     */
    public static final String OFFLINE_SAME_CITY_TYPE = "2";

    /**
     * This sits next to OFFLINE_SAME_CITY_TYPE. Both are Strings, not ints, so values read at run
     * time must be compared with equals rather than ==.
     */
    public static final String OFFLINE_AFHALEN_TYPE = "3";


    /**
     * 重新登录
     */
    public static final int USER_RELODIN_CODE = 55;

    /**
     * Key string "enterType". The code that stores the value and the code that reads it should
     * both reference this constant, so the literal cannot drift between them.
     */
    public static final String ENTER_TYPE = "enterType";

    /**
     * 跳转msg参数值
     */
    public static final String MESS = "mess";

    /**
     * TYPE_TEAM, TYPE_ENTER and TYPE_MY_ENTER are 2, 8 and 9, which differ from one another. The
     * value 2 is also used by TYPE_NORMAL, TYPE_GIF and others, so only the group a receiver
     * expects gives it meaning.
     */
    public static final int TYPE_TEAM = 2;

    public static final int TYPE_ENTER = 8;

    public static final int TYPE_MY_ENTER = 9;




    /**
     * 跳转到信息推送，群聊通知界面
     */
    public static final int TYPE_NOTIFICATION = 1;

    /**
     * 跳转下级订单的类型
     */
    public static final String TYPE_ITEM = "typeItem";

    /**
     * 下级订单类型  计步领取任务
     */
    public static final int TYPE_UNCLAIMED = 0;

    /**
     * TYPE_SUBORDINATE is 0, the same as TYPE_UNCLAIMED above, so the two cannot be told apart by
     * value. TYPE_SUBORDINATE_ITEM is 1.
     */
    public static final int TYPE_SUBORDINATE = 0;

    public static final int TYPE_SUBORDINATE_ITEM = 1;

    /**
     * 待售货员处理
     */
    public static final int TYPE_WAIT_MERCHANT_PROCESSING = 0;

    /**
     * PK成功
     */
    public static final int TYPE_PS = 0;

    /**
     * PK失败
     */
    public static final int TYPE_PK = 1;

    /**
     * 待商家受理
     */
    public static final int TYPE_WAIT_BUSINESSES_RECEIVING = 2;

    /**
     * TYPE_GB (1) and TYPE_NO_GB (0) form a two-value pair; any other number falls outside it.
     */
    public static final int TYPE_GB = 1;

    public static final int TYPE_NO_GB = 0;

    /**
     * 待付款
     */
    public static final int ORDER_TYPE_WAIT_PAY = 0;

    /**
     * 待发货
     */
    public static final int ORDER_TYPE_SEND_GOODS = 5;

    /**
     * 待收货
     */
    public static final int ORDER_TYPE_SHIPPED = 1;

    /**
     * The order status values are not in declaration order: 0 wait pay, 1 shipped, 2 comment, 4
     * closed, 5 send goods. The value 3 is not assigned in this group, so a switch over them needs
     * a default branch for unexpected input.
     */
    public static final int ORDER_TYPE_COMMENT = 2;

    /**
     * 交易关闭
     */
    public static final int ORDER_TYPE_CLOSE_DEAL = 4;

    /**
     * 开团成功
     */
    public static final int TYPE_SPELL_GROUP = 0;

    /**
     * 开团中
     */
    public static final int TYPE_I_RUN = 0;

    /**
     * 参团成功
     */
    public static final int TYPE_RUN_TOGETER = 1;

    /**
     * 线下核销
     */
    public static final int TYPE_OFFLINE = 212;



    /**
     * 跳转到申请店员入驻
     */
    public static final int TYPE_VERIFICATION = 401;

    /**
     * 跳转到中转服务
     */
    public static final int TYPE_CENTER = 402;

    /**
     * 跳转到客服
     */
    public static final int TYPE_SERVICE = 403;

    /**
     * 联系卖家
     */
    public static final int TYPE_CONTACT_SELLER = 404;

    /**
     * 二维码授权
     */
    public static final int TYPE_QR_SERVICE = 406;


    /**
     * 历史搜索关键字
     */
    public static final String HISTORY_KEYWORDS = "historyKewords";

    /**
     * 订单状态 0取消订单  name值
     */
    public static final String ORDER_STATUS = "order_stauts";

    /**
     * 跳转订单详情需要的参数 0取消订单 1 确认收货 2评价订单   int值
     */
    public static final int ORDER_CANCAL = 0;
    /**
     * Together with ORDER_CANCAL, these constants run from 0 to 4 with no gaps or repeats. Each
     * action therefore maps to exactly one case label.
     */
    public static final int ORDER_CONFIRM = 1;
    public static final int ORDER_EXTEND = 2;
    public static final int ORDER_PAY = 3;
    public static final int ORDER_DELETE = 4;

    /**
     * 发布商品成功后发的
     */
    public static final int SEND_REFRESH_MSG = 1002;

    /**
     * 发布商品成功后发的
     */
    public static final int SEND_REFRESH_TIME_MSG = 1003;

    /**
     * 显示提示内容
     */
    public static final int SEND_TOAST_CONTENT_MSG = 1001;

    /**
     * 推送消息
     */
    public static final int NOTIFICATION_USER_INFO_MSG = 1004;

    /**
     * This fills 1005 in the 1001 to 1012 run of message codes, where 1009 is unused. TIME_SMALL,
     * TIME_EQUAL and TIME_LARGE reuse 1001 to 1003, so message codes and time comparison results
     * cannot share one switch.
     */
    public static final int LOAD_FINISH_MSG = 1005;

    /**
     * 显示加载失败
     */
    public static final int SHOW_LOAD_FAILURE_MSG = 1006;

    /**
     * 发布评论成功
     */
    public static final int SEND_COMMENT_SUCCESSFUL_MSG = 1007;

    /**
     * 获取广告成功
     */
    public static final int SEND_GET_BANNER_SUCCESSFUL_MSG = 1008;

    /**
     * 图文类型
     */
    public static final int TYPE_CONTENT = 1;

    /**
     * 关注成功
     */
    public static final int SEND_FOLLOW_SUCCESSFUL_MSG = 1010;


    /**
     * 点赞返回结果
     */
    public static final int SEND_LOVE_SUCCESSFUL_MSG = 1011;

    /**
     * 收藏成功
     */
    public static final int SEND_COLLECTION_SUCCESSFUL_MSG = 1012;


    /**
     * 用户重新登录
     */
    public static final int SEND_USER_RELOGIN_MSG = 1110;

    /**
     * 发送验证码成功
     */
    public static final int SEND_VERIFICATION_CODE_MSG = 0;

    /**
     * 发送验证码
     */
    public static final long DEFAULT_SEND_VERIFICATION_CODE_TIME = 60 * 1000;

    /**
     * 计数器
     */
    public static final int COUNT_DOWN_MSG = 0;

    /**
     * 记录时间参数
     */
    public static final String DURATION_TIME = "durationTime";

    /**
     * Key string "count". It names where a value is stored and carries no number itself.
     */
    public static final String COUNT = "count";

    /**
     * 发送验证码成功
     */
    public static final int SEND_CODE_SUCCESSFUL_MSG = 100;

    /**
     * LONG_SUB is 1 and LONG_ADD is 0, so the direction can be read as a plain 0 or 1 flag.
     */
    public static final int LONG_SUB = 1;

    public static final int LONG_ADD = 0;

    /**
     * Message code 1 is also the value of LONG_SUB, TYPE_NOTIFICATION and SEND_START_ACTICITY_MSG.
     * What it means depends entirely on the handler that receives it.
     */
    public static final int LONG_ADD_SUB_MSG = 1;

    /**
     * 添加
     */
    public static final int TYPE_ADD = 0;

    /**
     * 编辑
     */
    public static final int TYPE_EDIT = 1;


    /**
     * 重置密码
     */
    public static final int SEND_RESET_PSW_SUCCESSFUL_MSG = 101;


    /**
     * 设置支付密码
     */
    public static final int SEND_SET_PAY_PSW_MSG = 110;

    /**
     * 加载订单返回结果
     */
    public static final int LOAD_ORDER_LIST_SUCCESSFUL_MSG = 114;
    /**
     * 编辑属性ID成功
     */
    public static final int SEND_EDIT_ATTRID_SUCCESSFUL_MSG = 1215;

    /**
     * 删除购物车返回结果
     */
    public static final int DELETE_SHOPPING_CART_GOODS_SUCCESSFUL_MSG = 1213;

    /**
     * 修改购物车返回结果
     */
    public static final int UPDATE_SHOPPING_CART_GOODS_SUCCESSFUL_MSG = 1212;

    /**
     * 加载购物车返回结果
     */
    public static final int LOAD_SHOPPING_CART_LIST_SUCCESSFUL_MSG = 1211;

    /**
     * 增加购物车返回结果
     */
    public static final int SEND_ADD_SUB_CART_SUCCESSFUL_MSG = 1201;

    /**
     * 获取广告
     */
    public static final int SEND_LOADED_BANNER_MSG = 115;

    /**
     * 组队结果
     */
    public static final int SEND_GROUP_LIST_MSG = 125;

    /**
     * This has the same value, 125, as SEND_GROUP_LIST_MSG. Java rejects duplicate case constants,
     * so one switch cannot give these two separate branches; a single branch must serve both.
     */
    public static final int SEND_POINT_LIST_MSG = 125;

    /**
     * The value 165 is used by no other constant in this class.
     */
    public static final int SEND_SELECT_POINT_LIST_MSG = 165;


    /**
     * 加载推荐
     */
    public static final int SEND_LOAD_RECOMMENT_MSG = 114;

    /**
     * Key for passing a whole object. The key carries no type, so the writer and the reader must
     * agree on the object's class.
     */
    public static final String BEAN = "bean";

    /**
     * 字符串
     */
    public static final String URL_STRING = "urlString";

    /**
     * 缩略图
     */
    public static final String THUMB_STRING = "thumbString";




    /**
     * 支付结果
     */
    public static final int SEND_PAY_TYPE_MSG = 127;

    /**
     * 获取商店结果
     */
    public static final int SEND_SHOP_INFO_MSG = 123;

    /**
     * 是否重新登录
     */
    public static final String IS_RELOGIN = "isRelogin";

    /**
     * 添加分类广告
     */
    public static final int SEND_ADD_ADV_MSG = 456;

    /**
     * 显示分享价格
     */
    public static final int SHOW_SHARE_PRICE = 1;

    /**
     * 删除分类广告
     */
    public static final int SEND_REMOVE_MSG = 457;

    /**
     * 加载异常
     */
    public static final int SEND_LOADING_ERROR_MSG = 1292;


    /**
     * 标题
     */
    public static final String TITLE = "title";

    /**
     * 类型
     */
    public static final String TYPES = "types";


    /**
     * 延时关闭界面
     */
    public static final int SEND_DELAY_FINISH_ACTIVITY_MSG = 441;

    /**
     * 启动活动
     */
    public static final int SEND_START_ACTICITY_MSG = 1;

    /**
     * 商品状态 正常
     */
    public static final int GOODS_STATUS = 0;

    /**
     * 少于开始的时间
     */
    public static final int TIME_SMALL = 1001;

    /**
     * 等于开始时间
     */
    public static final int TIME_EQUAL = 1002;

    /**
     * 大于
     */
    public static final int TIME_LARGE = 1003;

    /**
     * 位置
     */
    public static final String POSITION = "position";

    /**
     * REFUND_REASON_ONE and REFUND_REASON_TWO are 1 and 2; no 0 value is defined for this pair.
     */
    public static final int REFUND_REASON_ONE = 1;

    public static final int REFUND_REASON_TWO = 2;

    /**
     * The value 2 is shared with TYPE_BUY_GROUP, TYPE_TEAM and TYPE_BILL, so the number alone does
     * not identify this type.
     */
    public static final int TYPE_NORMAL = 2;

    /**
     * -1 lies outside TYPE_BUY_ALONE (1) and TYPE_BUY_GROUP (2), so it can never be mistaken for
     * either buy mode.
     */
    public static final int TYPE_BUY_DEFAULT = -1;

    /**
     * 单独购买
     */
    public static final int TYPE_BUY_ALONE = 1;

    /**
     * 组队购买
     */
    public static final int TYPE_BUY_GROUP = 2;

    /**
     * 重新定位结果码
     */
    public static final int ACTIVITY_RESULT_RELOCATION = 8000;

    /**
     * 选择区域编号
     */
    public static final int ACTIVITY_RESULT_SELECTPOSITION = 8001;

    /**
     * 选择城市结果码
     */
    public static final int ACTIVITY_RESULT_SELECTCITY = 8002;

    /**
     * 选中区域
     */
    public static final String SELECT = "select";

    /**
     * 区域集合
     */
    public static final String AREA = "area";

    public static final String BE_GROUP = "beGroup";

    /**
     * The value 141 is shared with SEND_QUERY_ADDRESS_MSG, so only one of the two can appear as a
     * case label in a given switch.
     */
    public static final int SEND_QUERY_DATA_MSG = 141;

    /**
     * LIST and LIMIT are key strings equal to their lowercase names.
     */
    public static final String LIST = "list";

    public static final String LIMIT = "limit";

    /**
     * 签名
     */
    public static final int TYPE_MODIFY_SIGNATURE = 0;

    /**
     * 性别
     */
    public static final int TYPE_SEX = 3;

    /**
     * 昵称
     */
    public static final int TYPE_MODIFU_NICKNAME = 1;


    public static final String IS_PAY_TASK_CASH = "isPayTaskCash";

    /**
     * The value 2 again. A receiver must already know it is checking media types to read this
     * value as a GIF.
     */
    public static final int TYPE_GIF = 2;

    /**
     * 广告部位
     */
    public static final String POSTER_TYPE = "posterType";

    /**
     * 默认广告
     */
    public static final int POSTER_SNATCH = 0;

    /**
     * 线上广告
     */
    public static final int POSTER_ONLINE = 2;

    /**
     * 线下广告
     */
    public static final int POSTER_OFFLINE = 1;

    /**
     * 是否显示
     */
    public static final String IS_SHOW_POSTER = "isShowPoster";

    public static final String TOTAL = "total";

    /**
     * 开始时间
     */
    public static final String START_TIME = "startTime";

    /**
     * 结束时间
     */
    public static final String END_TIME = "endTime";


    /**
     * ORDER_TYPE is the int value 2, while TYPE below is the key name "type". One is a value and
     * the other a name, and they are not linked.
     */
    public static final int ORDER_TYPE = 2;

    public static final String TYPE = "type";

    /**
     * TYPE_CLOSE (3) and TYPE_INVOICE_MODIFY (4) equal TYPE_BALANCE_LIST and TYPE_TOP_UP_DETAIL,
     * so these constants belong in separate switches.
     */
    public static final int TYPE_CLOSE = 3;
    public static final int TYPE_INVOICE_MODIFY = 4;


    /**
     * The value 21 appears nowhere else in this class, unlike most of the small TYPE_ values.
     */
    public static final int TYPE_DISCOUNTS = 21;


    /**
     * Together with TYPE_BILL (2), TYPE_TOP_UP_DETAIL (4) and TYPE_WITHDRAW (5), this gives the
     * values 2 to 5 with no repeats inside the group.
     */
    public static final int TYPE_BALANCE_LIST = 3;

    /**
     * 账单
     */
    public static final int TYPE_BILL = 2;

    /**
     * 提现
     */
    public static final int TYPE_WITHDRAW = 5;


    /**
     * 充值明细
     */
    public static final int TYPE_TOP_UP_DETAIL = 4;

    /**
     * Only the key name "token" is held here; the token value itself is stored elsewhere under
     * this name.
     */
    public static final String TOKEN = "token";

    /**
     * 标题
     */
    public static final String HEADING = "heading";

    /**
     * 描述
     */
    public static final String DESCRIPTION = "description";

    /**
     * 商品ID
     */
    public static final String GOODS_ID = "goodsId";

    /**
     * TYPE_TYPE is 2, the same as TYPE_BILL, TYPE_GIF and several other TYPE_ constants.
     */
    public static final int TYPE_TYPE = 2;

    /**
     * 是否分组
     */
    public static final String IS_GROUP = "isGroup";

    /**
     * 选择分类id
     */
    public static final String SELECT_TYPE = "selectType";

    /**
     * 省
     */
    public static final String PROVINCE = "province";

    /**
     * 市
     */
    public static final String CITY = "city";

    /**
     * 响应时间
     */
    public static final String DURATION = "duration";

    public static final String SORT = "sort";

    /**
     * 开团成功   状态
     */
    public static final int GB_STATE_SUCCESS = 0;

    /**
     *  开团失败   状态
     */
    public static final int GB_STATE_FAILURE = 1;

    /**
     * The value 121 is unique within this class.
     */
    public static final int TYPE_HAIR = 121;

    /**
     * 通过id查询用户数据
     */
    public static final String QUERY_USER_INFO = "queryUserInfo";

    /**
     * 用户全部信息
     */
    public static final String USER_JSON = "user_json";

    /**
     * TASK_ID ("taskID") and SHOP_ID ("shopID") keep a capital ID, while IMG_URL below is
     * "img_url" in snake case. Each key must be used exactly as spelled, so callers should go
     * through these constants.
     */
    public static final String TASK_ID = "taskID";

    /**
     * 卖家ID
     */
    public static final String SHOP_ID = "shopID";

    public static final String IMG_URL = "img_url";

    public static final String WARE = "ware";

    /**
     * 店铺
     */
    public static final String STORE = "store";

    /**
     * 店铺名称
     */
    public static final String STORE_NAME = "storeName";

    /**
     * 使用运费标准
     */
    public static final int SEND_FREIGHT_MSG = 1028;

    /**
     * 计算运费失败
     */
    public static final int SEND_FREIGHT_FAILURE_MSG = 1029;

    /**
     * 跳转商家信息
     */
    public static final String SHOP_BEAN = "shopBean";

    /**
     * 商品名称
     */
    public static final String GOOD_NAME = "goodName";

    /**
     * YEAR and MONTH are plain lowercase key strings.
     */
    public static final String YEAR = "year";

    public static final String MONTH = "month";

    /**
     * 详细地址
     */
    public static final String DETAIL_ADDRESS = "detailAddress";

    /**
     * 跳转订单详情页面传的是
     */
    public static final String ORDER_ID = "orderID";

    /**
     * 选择收货地址
     */
    public static final int ORDER_SELECT_ADDRESS = 3;

    /**
     * 添加地址
     */
    public static final int ORDER_ADD_ADDRESS = 2;

    /**
     * 取消订单
     */
    public static final int SEND_CANNEL_ORDER_MSG = 1122;

    /**
     * 删除订单
     */
    public static final int SEND_DELECT_ORDER_MSG = 1123;

    /**
     * 确认订单
     */
    public static final int SEND_CONFIRM_ORDER_MSG = 1124;

    /**
     * 下单
     */
    public static final int SEND_MAKE_ORDER_MSG = 2154;

    /**
     * 去支付
     */
    public static final int SEND_GO_TO_PAY_MSG = 5657;


    /**
     * 发货订单成功
     */
    public static final int SEND_SHIP_SUCCEFFUL_MSG = 1142;

    /**
     * 搜索标题跳转
     */
    public static final int TYPE_SQUARE_SEARCH = 123;



    /**
     * 选择物流公司
     */
    public static final int SELECT_LOGISTICS = 3;

    /**
     * TYPE_LOGIDTICS (0) and TYPE_FILL_IN_THE_LOGISTICS (1) form a pair. SELECT_LOGISTICS above is
     * 3 and belongs to a different set.
     */
    public static final int TYPE_LOGIDTICS = 0;

    /**
     * 填写物流
     */
    public static final int TYPE_FILL_IN_THE_LOGISTICS = 1;


    public static final int SEND_QUERY_ADDRESS_MSG = 141;

    /**
     * 跳转寄件回寄页面的Intent要用的key
     */
    public static final String PRICE = "price";

    /**
     * 跳转寄件回寄页面商品的单价，以元为单位
     */
    public static final String SHARE_PRICE = "sharePrice";

    /**
     * 选中的物流方式码
     */
    public static final String SHIPPING_CODE = "shippingCode";

    /**
     * 选择地区ID
     */

    public static final String SELECT_AREA_ID = "selectAreaID";

    /**
     * 物流单号
     */
    public static final String SHIPPING_SN = "shippingSn";

    /**
     * The stored key is the literal "compaigin_id", which differs from the constant's name. Both
     * sides should reference the constant rather than retype the string.
     */
    public static final String COMPAINGAIN_ID = "compaigin_id";

    /**
     * 支付结果
     */
    public static final int Alipay_PAY_FLAG = 1;

    public static final String NAME = "name";

    public static final String PID = "pid";

    public static final String REWARD = "reward";

    /**
     * 晒图凭证
     */
    public static final int TYPE_UPLOAD_PROOF = 3;

    /**
     * DES密钥
     */
    public static final String DES_KEY = "YOUR_DES_KEY";
    /**
     * 拒绝退款
     */
    public static final int TYPE_APPEAL = 2;

    /**
     * LATITUDE is "latitude" and LONGTITUDE is "longtitude". A value must be read back under
     * exactly the spelling it was written with.
     */
    public static final String LATITUDE = "latitude";

    public static final String LONGTITUDE = "longtitude";

    /**
     * 省份json文件名称
     */
    public static final String REGINO_JSON_NAME = "province.json";

    /**
     * 支付成功
     */
    public static final int SEND_PAY_SUCCESSFUL_MSG = 139;

    /**
     * 跳转寄件回寄页面的Intent要用的key
     */
    public static final String ORDER = "order";

    /**
     * 是否是跳转进的页面
     */
    public static final String IS_LOCATION = "isLocation";

    /**
     * 用户ID
     */
    public static final String USER_ID = "userID";

    /**
     * 用户名
     */
    public static final String USER_NAME = "userName";

    /**
     * 类型
     */
    public static final int TYPE_PERSONAGE = 1;

    /**
     * TYPE_TITLE and TYPE_TIME are both 0, equal to each other and to TYPE_HEADER, so no single
     * switch can use both as case labels.
     */
    public static final int TYPE_TITLE = 0;

    public static final int TYPE_TIME = 0;

    /**
     * 手机号
     */
    public static final String PHONE_NUMBER = "phoneNumber";

    /**
     * 普通商品
     */
    public static final int NORMAL_GOODS_TYPE = 0;

    /**
     * HomeTopBanner真实Type
     */
    public static final int HOME_BANNER = 2;

    /**
     * HomeTopBanner真实Type
     */
    public static final int HOME_TOP_BANNER = 0;

    /**
     * HomeTopBanner真实Type
     */
    public static final int HOME_VIP_BANNER = 1;

    /**
     * 文件上传类型Type
     */
    public static final int MEDIA_IMG_TYPE = 1;

    /**
     * 文件上传类型Type
     */
    public static final int MEDIA_VIDEO_TYPE = 2;

    /**
     * 广告Bean模版Type
     */
    public static final int ADV_TEMPLATE_GOOD_IMG_TYPE = 0;

    /**
     * 广告Bean模版Type
     */
    public static final int ADV_TEMPLATE_HORIZONTAL_TYPE = 1;

    /**
     * 广告Bean模版Type
     */
    public static final int ADV_TEMPLATE_VERTICAL_TYPE = 2;

    /**
     * Key string "high", paired with WIDTH, whose key is "width".
     */
    public static final String HIGH = "high";

    public static final String WIDTH = "width";

    /**
     * 用户邀请码
     */
    public static final String USER_INVITE_NUM = "userInviteNum";

    /**
     * 请求码
     */
    public static final int REQUEST_CODE = 0;


    /**
     * 请求码控制器
     */
    public static final int REQUEST_CHOOSE_ADDRESS = 2;

    /**
     * 内容的类型
     */
    public static final int TYPE_HEADER = 0;

    /**
     * 公共的type
     */
    public static final int TYPE_AREA = 1;

    /**
     * 公共的type
     */
    public static final int TYPE_BOTTOM = 2;

    /**
     * TYPE_FOOT is 1, the same as TYPE_AREA. With TYPE_HEADER at 0 and TYPE_BOTTOM at 2, these
     * four constants have only three distinct values.
     */
    public static final int TYPE_FOOT = 1;

    /**
     * 添加地址的条目数
     */
    public static final int TYPE_ADD_ADDRESS = 0;

    /**
     * 编辑详细地址的条目数
     */
    public static final int TYPE_EDIT_ADDRESS = 1;

    /**
     * The value 1141 is unique here and sits just below SEND_SHIP_SUCCEFFUL_MSG (1142).
     */
    public static final int SEND_GOODS_ORDER_MSG = 1141;

    /**
     * MEDIAID_HORIZONTAL_1 and MEDIAID_VERTICAL_1 are key strings, while the SCREEN_ constants
     * beside them are the ints 0 to 3.
     */
    public static final String MEDIAID_HORIZONTAL_1 = "mediaIdHorizontal_1";

    /**
     * The four SCREEN_ values, 0, 1, 2 and 3, are all distinct, so they can share one switch.
     */
    public static final int SCREEN_HORIZONTAL_TYPE = 0;

    public static final int SCREEN_VERTICAL_TYPE = 1;


    public static final int SCREEN_HORIZONTAL_TYPE_1 = 2;

    public static final int SCREEN_VERTICAL_TYPE_1 = 3;


    public static final String MEDIAID_VERTICAL_1 = "mediaIdVertical_1";

    /**
     * The constant is named SCREEN_TYPE, but its key string is "attrType". A value stored under it
     * can be found only by that literal.
     */
    public static final String SCREEN_TYPE = "attrType";

    /**
     * 素材编号
     */
    public static final int MATERIAL_CODE = 780;


    /**
     * 请求码
     */
    public static final int START_PROMPT_REQUEST_CODE = 450;
    /**
     * 结果码
     */
    public static final int START_PROMPT_RESULT_OK_CODE = 450;

    public static final String IS_FOLLOW = "isFollow";

    public static final String IS_VERIFICATION = "isVerification";

    /**
     * 支付宝授权
     */
    public static final int Alipay_AUTH_FLAG = 2;

    /**
     * 添加地址
     */
    public static final int Addresslist2Addressadd = 1;

    /**
     * 选择普通规格
     */
    public static final int TYPE_SELECT_ORDINARY_SPECIFICATION = 1;

    /**
     * 选择分销规格
     */
    public static final int TYPE_SELECT_DISTR_SPECIFICATION = 2;

    /**
     * Declared as a double, so a computed size with a fractional part, such as 9.5, compares
     * against 10 without integer truncation.
     */
    public static final double DEFAULT_MAX_MB = 10;

    /**
     * 关注编号
     */
    public static final int ATTENTION_STORE_CODE = 200;

    /**
     * 是否默认规格
     */
    public static final String IS_DEFAULT_SPEC = "isDefaultSpec";

    /**
     * 开放状态
     */
    public static final String OPEN_STATUS = "openStatus";

    /**
     * 商品价格
     */
    public static final String GOODS_PRICE = "goodsPrice";

    /**
     * 权限申请
     */
    public static final int REQUEST_CODE_CONTACT = 12;

    /**
     * REQUEST_CODE_PAYMENT (1), REQUEST_CODE_CONTACT (12) and REQUEST_CODE_WRITE (14) all differ,
     * so each result can be matched back to its request. All three fit in the lower 16 bits that
     * support-library activities require of request codes.
     */
    public static final int REQUEST_CODE_PAYMENT = 1;

    /**
     * 权限申请
     */
    public static final int REQUEST_CODE_WRITE = 14;

    public static final int GET_TASK_TYPE = 1;

    public static final String FP_COUPON_COUNT = "fpCouponCount";

    /**
     * 发票抬头 企业
     */
    public static final int INVOICE_HEAD_ENTERPRISE = 1;

    /**
     * 发票抬头 个人
     */
    public static final int INVOICE_HEAD_PERSON = 2;

    /**
     * The GIFT_BAG_ values run from 0 to 3 in declaration order with no gaps, so each can be its
     * own case label.
     */
    public static final int GIFT_BAG_CONVERSION_TYPE = 0;

    public static final int GIFT_BAG_PAYMENT_TYPE = 1;

    public static final int GIFT_BAG_SHIPMENTS_TYPE = 2;

    public static final int GIFT_BAG_CHANGE_HANDS_TYPE = 3;


    /**
     * The JS_ message codes occupy 7000 to 7009 plus 7018, and none of them overlap other codes in
     * this class. The numbers 7010 to 7017 are free, so a new code can take one of them without
     * clashing.
     */
    public static final int JS_CALL_BACK_MSG = 7000;

    public static final int JS_CALL_GET_DATA_MSG = 7001;

    public static final int JS_CALL_CLIPBOARD_MSG = 7002;

    public static final int JS_CALL_RELOAD_MSG = 7003;

    public static final int JS_CALL_PAY_MSG = 7004;

    public static final int JS_SHOW_STATUS_BAR_MSG = 7005;

    public static final int JS_HIDE_STATUS_BAR_MSG = 7006;

    public static final int JS_GO_TO_SHOP_GOODS_MSG = 7007;

    public static final int JS_CALL_GET_ORDER_INFO_MSG = 7009;

    public static final int JS_GO_TO_SHOP_INFO_MSG = 7018;

    /**
     * 7008 is declared last and fills the number between JS_GO_TO_SHOP_GOODS_MSG (7007) and
     * JS_CALL_GET_ORDER_INFO_MSG (7009).
     */
    public static final int JS_GO_TO_SHARE_GOODS_MSG = 7008;

}
