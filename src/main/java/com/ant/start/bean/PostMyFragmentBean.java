/*
 * Adds no members, so it carries only what PostBaseBean carries.
 */
package com.ant.start.bean;

public class PostMyFragmentBean extends PostBaseBean {
}
