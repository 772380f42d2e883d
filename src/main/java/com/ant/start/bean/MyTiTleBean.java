/*
 * Holds a list of groups, each with a NAME and a list of labels. Each label has a name, an int id
 * and a ynChoose flag. ynChoose is the only field here with a setter, so it can be changed on the
 * instance.
 */
package com.ant.start.bean;

import java.util.List;

public class MyTiTleBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private List<LabelListBean> labelList;
        /**
         * An upper-case field with the getter getNAME; JavaBeans naming derives the property NAME
         * from it unchanged.
         */
        private String NAME;

        public List<LabelListBean> getLabelList() {
            return labelList;
        }

        public String getNAME() {
            return NAME;
        }

        public static class LabelListBean {

            private String name;
            private boolean ynChoose;
            private int id;

            public String getName() {
                return name;
            }

            public boolean isYnChoose() {
                return ynChoose;
            }

            public void setYnChoose(boolean ynChoose) {
                this.ynChoose = ynChoose;
            }

            public int getId() {
                return id;
            }
        }
    }
}
