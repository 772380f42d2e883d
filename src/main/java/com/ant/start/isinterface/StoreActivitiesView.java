/*
 * Three callbacks, each receiving one string; storeActivity also appears in StoreMyActivitiesView.
 */
package com.ant.start.isinterface;

public interface StoreActivitiesView {


    void findRecommend(String data);

    void storeActivity(String data);

    void findNewest(String data);
}
