/*
 * Groups the parts of one goods detail result into a single object: advice and comment pages,
 * goods info, an attribute list, a picture list and a statement. Each part is held as a plain
 * reference with a getter and setter. Unlike FreightBean and GoodBean it uses no Lombok, so equals
 * and hashCode stay Object's identity versions.
 */
package com.dorrator.bean.home.detail;

import java.util.ArrayList;

public class GoodDetailBean {
    private GoodsAdviceVoResultPage goodsAdviceVoResultPage;
    private GoodsCommentVoResultPage goodsCommentVoResultPage;
    private GoodsInfoWithBLOBs goodsInfoWithBLOBs;
    /**
     * Lists are stored and returned as the same reference, so a caller that edits the list from
     * getGoodsAttrList or getGoodsPictureVoList changes this bean. Any of the six fields stays
     * null until assigned.
     */
    private ArrayList<GoodsAttrList> goodsAttrList;
    private ArrayList<String> goodsPictureVoList;
    private StatementVo statementVo;

    public ArrayList<GoodsAttrList> getGoodsAttrList() {
        return goodsAttrList;
    }

    public void setGoodsAttrList(ArrayList<GoodsAttrList> goodsAttrList) {
        this.goodsAttrList = goodsAttrList;
    }

    public GoodsAdviceVoResultPage getGoodsAdviceVoResultPage() {
        return goodsAdviceVoResultPage;
    }

    public void setGoodsAdviceVoResultPage(GoodsAdviceVoResultPage goodsAdviceVoResultPage) {
        this.goodsAdviceVoResultPage = goodsAdviceVoResultPage;
    }

    public GoodsCommentVoResultPage getGoodsCommentVoResultPage() {
        return goodsCommentVoResultPage;
    }

    public void setGoodsCommentVoResultPage(GoodsCommentVoResultPage goodsCommentVoResultPage) {
        this.goodsCommentVoResultPage = goodsCommentVoResultPage;
    }

    public GoodsInfoWithBLOBs getGoodsInfoWithBLOBs() {
        return goodsInfoWithBLOBs;
    }

    public void setGoodsInfoWithBLOBs(GoodsInfoWithBLOBs goodsInfoWithBLOBs) {
        this.goodsInfoWithBLOBs = goodsInfoWithBLOBs;
    }

    public ArrayList<String> getGoodsPictureVoList() {
        return goodsPictureVoList;
    }

    public void setGoodsPictureVoList(ArrayList<String> goodsPictureVoList) {
        this.goodsPictureVoList = goodsPictureVoList;
    }

    public StatementVo getStatementVo() {
        return statementVo;
    }

    public void setStatementVo(StatementVo statementVo) {
        this.statementVo = statementVo;
    }

    /**
     * Concatenates each field's own toString, so nested objects print as their classes define and
     * unset fields print as null.
     */
    @Override
    public String toString() {
        return "GoodDetailBean{" +
                "goodsAdviceVoResultPage=" + goodsAdviceVoResultPage +
                ", goodsCommentVoResultPage=" + goodsCommentVoResultPage +
                ", goodsInfoWithBLOBs=" + goodsInfoWithBLOBs +
                ", goodsAttrList=" + goodsAttrList +
                ", goodsPictureVoList=" + goodsPictureVoList +
                ", statementVo=" + statementVo +
                "}";
    }
}
