/*
 * Describes one selectable type option: a display name, a value, a selected flag and a list of
 * sub-items. Both constructors leave isSelect false.
 */
package com.dorrator.bean.task;

import java.util.List;

public class TypeBean {
    private String mSelectName;
    private String mSelectVaule;
    private boolean isSelect;
    private List<TaskTypeBean> list;

    public TypeBean() {
    }

    public TypeBean(String mSelectName, String mSelectVaule, List<TaskTypeBean> list) {
        this.mSelectName = mSelectName;
        this.mSelectVaule = mSelectVaule;
        this.list = list;
    }

    /**
     * The accessors drop the m prefix, so the properties read as selectName and selectVaule.
     */
    public String getSelectName() {
        return mSelectName;
    }

    public void setSelectName(String mSelectName) {
        this.mSelectName = mSelectName;
    }

    public String getSelectVaule() {
        return mSelectVaule;
    }

    public void setSelectVaule(String mSelectVaule) {
        this.mSelectVaule = mSelectVaule;
    }

    public List<TaskTypeBean> getList() {
        return list;
    }

    public void setList(List<TaskTypeBean> list) {
        this.list = list;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * This is the only way to change the selected flag after construction.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }
}
