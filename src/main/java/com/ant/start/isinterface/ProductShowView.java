/*
 * Two callbacks, getproductPackage and getProductShowView, each receiving one string.
 */
package com.ant.start.isinterface;

public interface ProductShowView {
    void getproductPackage(String data);

    void getProductShowView(String data);
}
