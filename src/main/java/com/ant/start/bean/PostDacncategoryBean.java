package com.ant.start.bean;

/**
 * Declared by StoreFragment but never filled or sent.
 */
public class PostDacncategoryBean {
}
