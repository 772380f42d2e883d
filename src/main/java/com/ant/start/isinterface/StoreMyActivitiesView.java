/*
 * Two callbacks, postMyActive and storeActivity, each receiving one string.
 */
package com.ant.start.isinterface;

public interface StoreMyActivitiesView {

    void postMyActive(String data);  //  全民参与

    void storeActivity(String data);  //  可参与的
}
