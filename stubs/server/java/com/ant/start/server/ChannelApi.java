package com.ant.start.server;

/**
 * 市场：门店的获客渠道、渠道跟进与市场业绩。它的脚本也放入顾问/市场员工，StudentApi 用到。
 */
class ChannelApi {

    static void register(ApiServer server) throws Exception {
        Store store = server.store;
        store.script("server/channel.sql");
    }
}
