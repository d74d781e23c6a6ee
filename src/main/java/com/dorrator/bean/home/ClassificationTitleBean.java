package com.dorrator.bean.home;

import com.dorrator.bean.other.ClassifyItemBean;

/**
 * A goods category from /mall/goods/getGoodsCategoryList, used as a tab or strip title. It is the
 * same category record as ClassifyItemBean (id, categoryName, pid, icons), so it takes its fields
 * from there.
 */
public class ClassificationTitleBean extends ClassifyItemBean {
}
