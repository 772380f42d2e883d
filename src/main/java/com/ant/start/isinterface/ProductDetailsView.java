/*
 * One callback, getProductDetailsView, taking its result as one string.
 */
package com.ant.start.isinterface;

public interface ProductDetailsView {

    void getProductDetailsView(String data);
}
