/*
 * Models a three-level tree of string data. At the top sit msg, code and a list of DataBean
 * groups. Each group has a firstTile and a list of ChildDateBean entries, and each entry may carry
 * one PARAMBean. Every class only stores values: getters return the held reference and setters
 * replace it, with no copying, validation or defaults beyond null.
 */
package com.ant.start.bean;

import java.util.List;

public class CSBean {

    private String msg;
    private String code;
    /**
     * Null until setData is called; the list passed in is kept by reference, so later changes the
     * caller makes to that list show through getData.
     */
    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so instances can be created without a CSBean; each one ties a firstTile to
     * its own ChildDateBean list.
     */
    public static class DataBean {

        private String firstTile;
        private List<ChildDateBean> childDate;

        public String getFirstTile() {
            return firstTile;
        }

        public void setFirstTile(String firstTile) {
            this.firstTile = firstTile;
        }

        public List<ChildDateBean> getChildDate() {
            return childDate;
        }

        public void setChildDate(List<ChildDateBean> childDate) {
            this.childDate = childDate;
        }

        /**
         * Fields use uppercase names and the accessors repeat them verbatim, such as getDOCID and
         * setLINK_TYPE. Under JavaBeans naming, a name whose first two letters are uppercase keeps
         * its case, so these expose properties named DOCID, LINK_TYPE and so on. Renaming an
         * accessor changes that property name.
         */
        public static class ChildDateBean {

            private String DOCID;
            private String CHNLID;
            private String DOCTITLE;
            private String ACTIVE;
            private String LINK_TYPE;
            private String CHANDESC;
            private String LINK;
            /**
             * The only non-String field of ChildDateBean; it stays null unless setPARAM is called,
             * so code reading getPARAM must handle null before calling getDocID or getType on it.
             */
            private PARAMBean PARAM;
            private String DOCMODIFTIME;
            private String TIPS;
            public String getDOCID() {
                return DOCID;
            }

            public void setDOCID(String DOCID) {
                this.DOCID = DOCID;
            }

            public String getCHNLID() {
                return CHNLID;
            }

            public void setCHNLID(String CHNLID) {
                this.CHNLID = CHNLID;
            }

            public String getDOCTITLE() {
                return DOCTITLE;
            }

            public void setDOCTITLE(String DOCTITLE) {
                this.DOCTITLE = DOCTITLE;
            }

            public String getACTIVE() {
                return ACTIVE;
            }

            public void setACTIVE(String ACTIVE) {
                this.ACTIVE = ACTIVE;
            }

            public String getLINK_TYPE() {
                return LINK_TYPE;
            }

            public void setLINK_TYPE(String LINK_TYPE) {
                this.LINK_TYPE = LINK_TYPE;
            }

            public String getCHANDESC() {
                return CHANDESC;
            }

            public void setCHANDESC(String CHANDESC) {
                this.CHANDESC = CHANDESC;
            }

            public String getLINK() {
                return LINK;
            }

            public void setLINK(String LINK) {
                this.LINK = LINK;
            }

            public PARAMBean getPARAM() {
                return PARAM;
            }

            public void setPARAM(PARAMBean PARAM) {
                this.PARAM = PARAM;
            }

            public String getDOCMODIFTIME() {
                return DOCMODIFTIME;
            }

            public void setDOCMODIFTIME(String DOCMODIFTIME) {
                this.DOCMODIFTIME = DOCMODIFTIME;
            }

            public String getTIPS() {
                return TIPS;
            }

            public void setTIPS(String TIPS) {
                this.TIPS = TIPS;
            }

            /**
             * Nested inside ChildDateBean, so its full name is
             * CSBean.DataBean.ChildDateBean.PARAMBean; unlike its enclosing class it uses lower
             * camel-case fields.
             */
            public static class PARAMBean {

                private String docID;
                private String type;

                public String getDocID() {
                    return docID;
                }

                public void setDocID(String docID) {
                    this.docID = docID;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }
            }
        }
    }
}
