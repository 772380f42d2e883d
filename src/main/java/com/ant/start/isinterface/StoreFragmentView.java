/*
 * Five callbacks, each taking one string; getVideoDetail has the same signature as in several
 * other views here.
 */
package com.ant.start.isinterface;

public interface StoreFragmentView {
         void getVideoDetail(String data);

         void getDanceCategoryIndex(String data);

         void postDanceCategory(String data);

         void postRangeStore(String data);

          //看过的  舞种视频列表
    void storeIndex(String data);
}
