/*
 * Binds a CourseDetailsPeople3View and a Context through attachView and clears only the view in
 * detachView; it sends no requests.
 */
package com.ant.start.presenter;

import android.content.Context;

import com.ant.start.isinterface.CourseDetailsPeople3View;

public class CourseDetailsPeople3Presenter extends BasePresenter {
    private Context context;
    private CourseDetailsPeople3View courseDetailsView;

    public void attachView(CourseDetailsPeople3View courseDetailsView, Context context) {
        this.courseDetailsView = courseDetailsView;
        this.context = context;
    }

    public void detachView() {
        this.courseDetailsView = null;
    }
}
