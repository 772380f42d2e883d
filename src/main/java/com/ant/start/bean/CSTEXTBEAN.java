/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.ant.start.bean;

public class CSTEXTBEAN {
}
