/*
 * One callback, getPackageCard, taking its result as one string.
 */
package com.ant.start.isinterface;

public interface PackageCardView {
    //储值卡套餐列表
        void getPackageCard(String data);
}
