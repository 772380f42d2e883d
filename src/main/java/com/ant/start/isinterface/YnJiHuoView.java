/*
 * Single callback passing three int values named school, store and markte.
 */
package com.ant.start.isinterface;

public interface YnJiHuoView {

    void ynJiHuo(int school, int store, int markte);
}
