/*
 * Declares no members of its own, so it carries exactly PostBaseBean's fields under its own type
 * name.
 */
package com.ant.start.bean;

public class PostUserInfoBean extends PostBaseBean {
}
