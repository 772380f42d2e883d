/*
 * Reports an int group and child index pair; StoreXQView declares the same method.
 */
package com.ant.start.isinterface;

public interface ClassViewBean {
    void getPostion(int group, int child);

}
