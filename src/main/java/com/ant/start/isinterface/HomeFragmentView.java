/*
 * Three callbacks matching HomeFragment2View; only getAttentionUser takes an extra type string.
 */
package com.ant.start.isinterface;

public interface HomeFragmentView {

             //首页
               void Index(String indexdata);

                //关注或取消关注用户
               void getAttentionUser(String data,String type);

                //查找视频列表
                void getVideoDetail(String data);
}
