/*
 * Requests the home index data for an attached AllView. The PostHomeIndexBean is serialized by
 * baseGson, encrypted with RSAUtil.encryptByPublic, wrapped with the context by
 * getStartMapUtils.getStart, and sent through HttpSubscribe.getIndex.
 */
package com.ant.start.presenter;

import android.content.Context;
import android.widget.Toast;

import com.ant.start.bean.PostHomeIndexBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.isinterface.AllView;
import com.ant.start.utils.RSAUtil;

public class AllPresenter extends BasePresenter {

    private AllView allView;
    private Context context;

   public void attachView(AllView allView, Context context) {
        this.allView = allView;
        this.context = context;
    }

    public void detachView() {
        this.allView = null;
    }


    public void getIndex(PostHomeIndexBean bean) {
        HttpSubscribe.getIndex(getStartMapUtils.getStart(context,RSAUtil.encryptByPublic(baseGson.toJson(bean))),
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String s) {
                        allView.Index(s);
                    }

                    @Override
                    public void onFault(String message) {
                        Toast.makeText(context,""+message,Toast.LENGTH_SHORT).show();
                        // After the toast, failure also calls Index with an empty string, so the
                        // view must treat "" as no data rather than try to parse it.
                        allView.Index("");

                    }
                },context));


    }
}
