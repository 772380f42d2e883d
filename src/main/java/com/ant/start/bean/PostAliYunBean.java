/*
 * Adds nothing to PostBaseBean, so it carries only userId and orgId.
 */
package com.ant.start.bean;

public class PostAliYunBean extends PostBaseBean {
}
