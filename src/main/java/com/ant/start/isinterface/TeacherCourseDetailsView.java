/*
 * Declares no methods, so implementing it requires nothing.
 */
package com.ant.start.isinterface;

public interface TeacherCourseDetailsView {
}
