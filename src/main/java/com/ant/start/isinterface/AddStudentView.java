package com.ant.start.isinterface;

/**
 * Results arrive as single strings, except getQueryByMobile, which also receives a "1"/"2" type flag.
 */
public interface AddStudentView {

    void getReferrerByMobile(String allData);

    void getQueryStoreChannel(String allData);

    void getQueryStoreMarket(String allData);

    void getAddOfficial(String data);

    void getQueryPurchaseSetMeal(String data);

    void getQueryByMobile(String data, String type);

    void getSynchronizeUser(String data);

}
