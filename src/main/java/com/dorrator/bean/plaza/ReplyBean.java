/*
 * Holds one reply with both its author and the user it answers, plus the comment ids that tie it
 * to its thread.
 */
package com.dorrator.bean.plaza;

import lombok.Data;

/**
 * A reply under a comment. parentCommentID is the top-level comment it belongs to, atUser* the
 * user it answers; author marks replies written by the post's author.
 */
@Data
public class ReplyBean {
    private String atHeadPortrait;
    private String atUserId;
    private String atUserName;
    private String commentId;
    private String content;
    private String createTime;
    private int isLove;
    /**
     * An int here, while CommentBean keeps its like count as a long.
     */
    private int loveNum;
    private String nickName;
    private String headPortrait;
    private String squareId;
    private String userId;
    private String parentCommentID;
    /**
     * Left out of the constructor, so it starts false and must be set afterwards through
     * setAuthor.
     */
    private boolean author;

    /**
     * Fills all fields except author, in declaration order; with no other constructor there is no
     * no-args form.
     */
    public ReplyBean(String atHeadPortrait, String atUserId, String atUserName, String commentId, String content,
                     String createTime, int isLove, int loveNum, String nickName, String headPortrait,
                     String squareId, String userId, String parentCommentID) {
        this.atHeadPortrait = atHeadPortrait;
        this.atUserId = atUserId;
        this.atUserName = atUserName;
        this.commentId = commentId;
        this.content = content;
        this.createTime = createTime;
        this.isLove = isLove;
        this.loveNum = loveNum;
        this.nickName = nickName;
        this.headPortrait = headPortrait;
        this.squareId = squareId;
        this.userId = userId;
        this.parentCommentID = parentCommentID;
    }
}
