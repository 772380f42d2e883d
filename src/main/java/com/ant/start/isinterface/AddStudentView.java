package com.ant.start.isinterface;

/**
 * Results arrive as single strings, except getQueryByMobile, which also receives an error message.
 */
public interface AddStudentView {

    void getReferrerByMobile(String allData);

    void getQueryStoreChannel(String allData);

    void getQueryStoreMarket(String allData);

    void getAddOfficial(String data);

    void getQueryPurchaseSetMeal(String data);

    void getQueryByMobile(String data, String errorMsg);

    void getSynchronizeUser(String data);

}
