/*
 * getAttentionUser passes a type string beside the data; the other callback takes one.
 */
package com.ant.start.isinterface;

public interface PeopleMainView {
        //他人主页信息
         void getPeopleMainXQ(String data);

        //关注或取消关注用户
        void getAttentionUser(String data,String type);

}
