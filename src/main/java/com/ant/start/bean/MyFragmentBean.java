/*
 * An empty class with no fields or methods, so its instances carry no state.
 */
package com.ant.start.bean;

public class MyFragmentBean {
}
