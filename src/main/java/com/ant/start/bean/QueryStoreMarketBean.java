/*
 * Read-only response whose marketList holds id and realname string pairs, exposed through getters
 * with no setters.
 */
package com.ant.start.bean;

import java.util.List;

public class QueryStoreMarketBean {

    private List<MarketListBean> marketList;

    public List<MarketListBean> getMarketList() {
        return marketList;
    }

    public static class MarketListBean {

        private String id;
        private String realname;

        public String getId() {
            return id;
        }

        public String getRealname() {
            return realname;
        }
    }
}
