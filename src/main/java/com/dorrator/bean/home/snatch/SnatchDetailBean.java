package com.dorrator.bean.home.snatch;

import java.util.List;

import lombok.Data;

/**
 * 当前抢夺活动详情
 */
@Data
public class SnatchDetailBean {

    /**活动商品id*/
    private String activityGoodsId;
    /**总共需要奖券数*/
    private int awardCouponNum;
    /**开奖数量*/
    private int awardNum;
    /**开奖时间*/
    private String awardTime;
    /**活动内容*/
    private String goodsContent;
    /**商品名称*/
    private String goodsName;
    /**商品副标题*/
    private String goodsNote;
    /** 缩略图,头图*/
    private String goodsThumb;
    /**是否开奖*/
    private int isAward;
    /** 是否已经参与*/
    private int isJoin;
    /** 参与所消耗的奖券数*/
    private int joinFpCouponNum;
    /** 限购次数*/
    private int limitBuy;
    /** 我的奖券*/
    private int myFpCouponNum;
    /**当前奖券数*/
    private int nowCouponNum;
    /**商品原价*/
    private int originalPrice;
    /**宝物商品id*/
    private String treasureGoodsId;
    /**参与人数*/
    private int userNum;
    /**图片集合 */
    private List<String> picList;
    /**
     * Null until set, like picList; the generated setter keeps the caller's list as is, so later
     * changes to that list show here.
     */
    private List<TreasureAwardUserVoListBean> treasureAwardUserVoList;


}
