/*
 * Loads teacher detail data and follow results for a TeacherMainView. Each of the three detail
 * requests calls a different endpoint, yet all of them report to the view's getTeacherIndexeXQ.
 * The view therefore receives the same callback whichever of the three requests it started. Every
 * request serializes its bean to JSON, encrypts it with RSAUtil.encryptByPublic, wraps it with the
 * context through getStartMapUtils.getStart, and sends it through HttpSubscribe. Failures only
 * show a toast. attachView must run before any request, because both the view and the context are
 * read by the request and its callbacks.
 */
package com.ant.start.presenter;

import android.content.Context;
import android.widget.Toast;

import com.ant.start.bean.PostAllTeacherBean;
import com.ant.start.bean.PostAttentionUserBean;
import com.ant.start.bean.PostUserIndex3Bean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.isinterface.TeacherMainView;
import com.ant.start.utils.RSAUtil;

public class TeacherMainPresenter extends BasePresenter {
    private TeacherMainView teacherMainView;
    private Context context;

    /**
     * Replaces the view and context for all later requests. detachView clears only the view.
     */
    public void attachView(TeacherMainView teacherMainView, Context context) {
        this.teacherMainView = teacherMainView;
        this.context = context;
    }

    public void detachView() {
        teacherMainView = null;
    }

    /**
     * Goes to the HttpSubscribe.getTeacher endpoint with a PostAllTeacherBean. The raw reply
     * string is forwarded to getTeacherIndexeXQ.
     */
    public void getTeacher(PostAllTeacherBean postAllTeacherBean) {
        HttpSubscribe.getTeacher(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(postAllTeacherBean))),
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String data) {
                        teacherMainView.getTeacherIndexeXQ(data);
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        // On failure the view gets no callback, only a toast. Appending "" turns a
                        // null message into the text "null".
                        Toast.makeText(context, errorMsg + "", Toast.LENGTH_SHORT).show();
                    }
                }, context));
    }

    public void getTeacher2(PostAllTeacherBean postAllTeacherBean) {
        // Takes the same bean type as getTeacher but targets HttpSubscribe.getTeacher2. Its reply
        // lands in the same view method.
        HttpSubscribe.getTeacher2(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(postAllTeacherBean))),
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String data) {
                        teacherMainView.getTeacherIndexeXQ(data);
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        Toast.makeText(context, errorMsg + "", Toast.LENGTH_SHORT).show();
                    }
                }, context));
    }

    public void getTeacher3(PostUserIndex3Bean postUserIndex3Bean) {
        // Uses a different bean type, PostUserIndex3Bean, and the HttpSubscribe.getUserIndex
        // endpoint, yet still reports to getTeacherIndexeXQ.
        HttpSubscribe.getUserIndex(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(postUserIndex3Bean))),
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String data) {
                        teacherMainView.getTeacherIndexeXQ(data);
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        Toast.makeText(context, errorMsg + "", Toast.LENGTH_SHORT).show();
                    }
                }, context));
    }

    /**
     * type is not sent to the server. It is captured by the callback and passed back with the
     * reply so the view can match the result to its action.
     */
    public void attentionUser(PostAttentionUserBean postAttentionUserBean, String type) {
        HttpSubscribe.getAttentionUser(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(postAttentionUserBean))),
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String data) {
                        teacherMainView.getAttentionUser(data, type);
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        Toast.makeText(context, errorMsg + "", Toast.LENGTH_SHORT).show();
                    }
                }, context));
    }
}
