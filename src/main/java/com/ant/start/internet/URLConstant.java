/*
 * Holds the server base address in a mutable static string field.
 */
package com.ant.start.internet;

public class URLConstant {

    public static String BASE_URL ="https://api.sample-app.example/";
}
