/*
 * Six callbacks, each taking one string; unlike AddStudentView, getQueryByMobile takes no type
 * flag.
 */
package com.ant.start.isinterface;

public interface AddStudentYXView {

    void getReferrerByMobile(String allData);

    void getQueryStoreChannel(String allData);

    void getQueryStoreMarket(String allData);

    void getQueryByMobile(String data);

    void getAddIntention(String data);

    void getQueryStoreCounselor(String data);
}
