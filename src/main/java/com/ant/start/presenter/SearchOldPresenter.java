/*
 * Runs a search for a SearchOldView. The PostOldSearchBean is serialized by baseGson, encrypted
 * with RSAUtil.encryptByPublic, wrapped with the context by getStartMapUtils.getStart and sent
 * through HttpSubscribe.getSearch. The raw result string goes to postOldSearch on the view.
 */
package com.ant.start.presenter;

import android.content.Context;
import android.widget.Toast;

import com.ant.start.bean.PostOldSearchBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.isinterface.SearchOldView;
import com.ant.start.utils.RSAUtil;

public class SearchOldPresenter extends BasePresenter {
    private SearchOldView searchView;
    private Context context;

    /**
     * 绑定View
     */
    public void attachView(SearchOldView view, Context context1) {
        searchView = view;
        context = context1;

    }

    /**
     * 解绑View
     */
    public void detachView() {
        searchView = null;
    }

    public void postSeach(PostOldSearchBean bean) {
        HttpSubscribe.getSearch(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(bean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                searchView.postOldSearch(result);
            }

            @Override
            public void onFault(String errorMsg) {
                // There is no empty-string callback here, so the view is not told about a failed
                // search.
                Toast.makeText(context, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, context));
    }
}
