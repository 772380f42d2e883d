/*
 * One callback, homeIndex, receiving its result as a single string.
 */
package com.ant.start.isinterface;

public interface MyFragmentView {
        void homeIndex(String data);
}
