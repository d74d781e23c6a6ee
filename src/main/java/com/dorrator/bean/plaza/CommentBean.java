/*
 * Holds one post comment with its author, like state and counts; the reply list is not part of the
 * constructor and stays null until set through its Lombok setter.
 */
package com.dorrator.bean.plaza;

import java.util.List;

import lombok.Data;

/**
 * A comment on a post with its replies flattened into one list (GetJsonDataUtil
 * .getSquareCommentList).
 */
@Data
public class CommentBean {
    private String commentId;
    private String content;
    private String createTime;
    private String headPortrait;
    private int isLove;
    private long loveNum;
    private String nickName;
    private String squareId;
    private String userId;
    private List<ReplyBean> squareCommentRepVoList;

    /**
     * Takes every field but the reply list; because this is the only constructor, the class has no
     * no-args constructor.
     */
    public CommentBean(String commentId, String content, String createTime, String headPortrait, int isLove,
                       long loveNum, String nickName, String squareId, String userId) {
        this.commentId = commentId;
        this.content = content;
        this.createTime = createTime;
        this.headPortrait = headPortrait;
        this.isLove = isLove;
        this.loveNum = loveNum;
        this.nickName = nickName;
        this.squareId = squareId;
        this.userId = userId;
    }
}
