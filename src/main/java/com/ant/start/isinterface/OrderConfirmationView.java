/*
 * Two callbacks, signOk and SignOkUser, each receiving one string.
 */
package com.ant.start.isinterface;

public interface OrderConfirmationView {
    //立即下单
    void signOk(String data);

    //储值储课Ok
    void SignOkUser(String data);
}
