/*
 * One callback, shoppingDetails, receiving its result as one string.
 */
package com.ant.start.isinterface;

public interface ShopXQView {
    void shoppingDetails(String data);
}
