/*
 * Three callbacks, shoppingHome, signInNum and shopType, each taking one string.
 */
package com.ant.start.isinterface;

public interface ShopFragmentView {
    //首页
    void shoppingHome(String data);

    void signInNum(String data);

    //商品类型
    void shopType(String data);
}
