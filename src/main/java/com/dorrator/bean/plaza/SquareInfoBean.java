/*
 * Holds the full view of one post as flat fields: author and invite number, linked goods with shop
 * and price, four long counters, three int flags for follow, like and favourite, and the post's
 * media list.
 */
package com.dorrator.bean.plaza;

import java.util.List;

import lombok.Data;

/**
 * A post with its author, linked goods, counters and media (/mall/square/getSquare/{id}).
 */
@Data
public class SquareInfoBean {
    private String squareId;
    private String userId;
    private String nickName;
    private String headPortrait;
    private String inviteNumber;
    private String title;
    private String content;
    private String createTime;
    private String goodsId;
    private String shopId;
    private String goodsName;
    private String goodsThumb;
    private double originalPrice;
    private long commitNum;
    private long loveNum;
    private long favoriteNum;
    private long followedNum;
    private int isFollow;
    private int isLove;
    private int isFavorite;
    private List<SquareMediaList> squareMediaList;
}
