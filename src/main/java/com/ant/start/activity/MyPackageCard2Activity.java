/*
 * Declares an empty class in the activity package, with no members or behavior.
 */
package com.ant.start.activity;

public class MyPackageCard2Activity {
}
