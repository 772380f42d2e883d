package com.ant.start.bean;

/**
 * Carries only what PostBaseBean holds; no caller sets more.
 */
public class PostModifyAddressBean extends PostBaseBean {
}
