/*
 * Empty interface that declares no methods for implementers to supply.
 */
package com.ant.start.isinterface;

public interface CourseDetailsPeople3View {

}
