/*
 * Fetches the data a store detail screen needs and delivers it to a StoreXQView. Each of the four
 * request methods turns its bean into JSON with the inherited baseGson, encrypts that JSON with
 * RSAUtil.encryptByPublic, and wraps it with the context through getStartMapUtils.getStart before
 * handing it to the matching HttpSubscribe call. Replies come back through an
 * OnSuccessAndFaultSub: success passes the raw response string to the view, and failure only shows
 * a short toast. attachView has to run before any request, because both the request building and
 * the callbacks read the stored view and context fields.
 */
package com.ant.start.presenter;

import android.content.Context;
import android.widget.Toast;

import com.ant.start.bean.PostPeopleCoudseDetails2BaseBean;
import com.ant.start.bean.PostStoreDedailsBean;
import com.ant.start.bean.PostStoreIDIndexBean;
import com.ant.start.bean.VideoUrlBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.isinterface.StoreXQView;
import com.ant.start.utils.RSAUtil;

public class StoreXQFragmentPresenter extends BasePresenter {
    private StoreXQView storeXQView;
    private Context context;

    /**
     * Stores the view that receives replies and the context used both for building requests and
     * for toasts. A second call replaces both values.
     */
    public void attachView(StoreXQView storeXQView, Context context) {
        this.storeXQView = storeXQView;
        this.context = context;
    }

    /**
     * Clears only the view. The context stays referenced until the presenter itself is released.
     */
    public void detachView() {
        storeXQView = null;
    }

    public void postStoreDetails(PostStoreDedailsBean postStoreDedailsBean) {
        // The steps run in a fixed order: the bean is serialized to JSON first, and only that JSON
        // text is encrypted. The encrypted string is then combined with the context by getStart,
        // and the result becomes the request argument.
        HttpSubscribe.getStoreDetails(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(postStoreDedailsBean))),
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String data) {
                        // The response string is passed on unparsed, so the view is responsible
                        // for reading its format.
                        storeXQView.storeDetails(data);

                    }

                    @Override
                    public void onFault(String errorMsg) {
                        // Concatenating "" turns a null message into the literal text "null"
                        // before it reaches makeText. On failure the view gets no callback. The
                        // same holds for every request in this class.
                        Toast.makeText(context, errorMsg + "", Toast.LENGTH_SHORT).show();
                    }
                }, context));
    }

    public void getVideoUrl(VideoUrlBean videoUrlBean) {
        // Uses the same encrypt-and-wrap chain as postStoreDetails. Only the bean type, the
        // endpoint and the view method that receives the reply are different.
        HttpSubscribe.getVideoUrl(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(videoUrlBean))),
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String data) {
                        storeXQView.getVideoDetail(data);
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        Toast.makeText(context, errorMsg + "", Toast.LENGTH_SHORT).show();
                    }
                }, context));
    }

    public void getStoreIdIndex(PostStoreIDIndexBean postStoreIDIndexBean) {
        HttpSubscribe.getStoreIdIndex(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(postStoreIDIndexBean))),
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String data) {
                        storeXQView.getStoreIdIndex(data);
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        Toast.makeText(context, errorMsg + "", Toast.LENGTH_SHORT).show();
                    }
                }, context));
    }

    public void getScheduleAll(PostPeopleCoudseDetails2BaseBean postPeopleCoudseDetails2BaseBean) {
        // The schedule request reuses the PostPeopleCoudseDetails2BaseBean type, and its reply
        // goes to the view's getScheduleAll.
        HttpSubscribe.getScheduleAll(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(postPeopleCoudseDetails2BaseBean))),
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String data) {
                        storeXQView.getScheduleAll(data);
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        Toast.makeText(context, errorMsg + "", Toast.LENGTH_SHORT).show();
                    }
                }, context));
    }
}
