/*
 * Three single-string callbacks, declared with identical signatures in PlayerHotVideoView.
 */
package com.ant.start.isinterface;

public interface PlayerCommentView {

    void commentList(String data);

    void publishComment(String data);

    void likeComment(String data);
}
