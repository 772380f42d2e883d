/*
 * Three callbacks, each receiving a single string from the caller.
 */
package com.ant.start.isinterface;

public interface AddTouristiGenJinView {

    void findUserByPhone(String phone);

    void FollowHistory(String data);

    void followStatus(String data);
}
