/*
 * One callback, postOldSearch, receiving its result as one string.
 */
package com.ant.start.isinterface;

public interface SearchOldView {
    void postOldSearch(String data);
}
