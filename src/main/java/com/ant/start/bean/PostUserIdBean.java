/*
 * Adds no fields or methods, so an instance carries exactly what PostBaseBean holds.
 */
package com.ant.start.bean;

public class PostUserIdBean extends PostBaseBean {
}
