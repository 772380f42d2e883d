/*
 * Read-only response listing types as id and name string pairs, with getters only.
 */
package com.ant.start.bean;

import java.util.List;

public class QueryShoppingTypeBean {

    private List<TypeListBean> typeList;

    public List<TypeListBean> getTypeList() {
        return typeList;
    }

    public static class TypeListBean {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
