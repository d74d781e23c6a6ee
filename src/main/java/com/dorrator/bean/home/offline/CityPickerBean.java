/*
 * Response wrapper: the inherited code and msg, plus a data object holding AreasBean trees.
 */
package com.dorrator.bean.home.offline;

import java.util.List;

public class CityPickerBean extends BaseBean{

    public DataBean data;

    public static class DataBean {
        public List<AreasBean> areas;
    }
}
