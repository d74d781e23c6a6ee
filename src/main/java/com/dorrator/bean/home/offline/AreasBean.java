/*
 * Models a three-level area tree: every level has id, is_hot, name and parent_id, the outer two
 * levels also hold a list of children, and the innermost level has none.
 */
package com.dorrator.bean.home.offline;

import java.util.List;

public class AreasBean {

    public int id;
    public int is_hot;
    public String name;
    public int parent_id;
    public List<ChildrenBeanX> children;

    public static class ChildrenBeanX {

        public int id;
        public int is_hot;
        public String name;
        public int parent_id;
        public List<ChildrenBean> children;

        public static class ChildrenBean {

            public int id;
            public int is_hot;
            public String name;
            public int parent_id;

        }
    }
}
