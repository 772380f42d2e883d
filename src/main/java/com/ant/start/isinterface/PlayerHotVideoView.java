/*
 * Seven callbacks; getFollowVideo alone adds a type string. The comment and barrage ones repeat
 * signatures from PlayerCommentView and PlayerTeacherVideoView.
 */
package com.ant.start.isinterface;

public interface PlayerHotVideoView {
         //视频详情
        void videoDetailForHot(String data);
          //查找视频列表
        void getFollowVideo(String data,String type);

        //评论列表
        void commentList(String data);
        //发布评论
        void publishComment(String data);
        //评论点赞
        void likeComment(String data);
        //弹幕填充
        void queryBarrageAndroid(String data);
        //添加弹幕
        void saveBarrage(String data);
}
