/*
 * Loads a person's main page by one of two routes and sends follow requests for that page's view.
 * Each method turns its bean into JSON, encrypts it with the public key, builds parameters from
 * the attached context, and sends them through HttpSubscribe. getUserIndex2 and getUserIndex3 both
 * report through the same view method, getPeopleMainXQ. Faults only raise a toast.
 */
package com.ant.start.presenter;

import java.util.HashMap;
import android.content.Context;
import android.widget.Toast;

import com.ant.start.bean.PostAttentionUserBean;
import com.ant.start.bean.PostPeoPleMain2Bean;
import com.ant.start.bean.PostUserIndex3Bean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.isinterface.PeopleMainView;
import com.ant.start.utils.RSAUtil;

public class PeopleMainPresenter extends BasePresenter {
    private PeopleMainView peopleMainView;
    private Context context;

    public void attachView(PeopleMainView peopleMainView, Context context) {
        this.peopleMainView = peopleMainView;
        this.context = context;
    }

    public void detachView() {
        this.peopleMainView = null;
    }

    //老師分享的
    public void getUserIndex2(PostPeoPleMain2Bean postPeoPleMain2Bean) {
        String RsaICode = RSAUtil.encryptByPublic(baseGson.toJson(postPeoPleMain2Bean));
        HashMap<String, String> params = getStartMapUtils.getStart(context, RsaICode);

        HttpSubscribe.getUserIndex2(params, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                peopleMainView.getPeopleMainXQ(result);
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(context, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        },context));
    }

    //用户分享的
    public void getUserIndex3(PostUserIndex3Bean postUserIndex3Bean) {
        // Builds the request the same way as getUserIndex2. Only the bean type and the endpoint
        // differ: this one calls HttpSubscribe.getUserIndex.
        String RsaICode = RSAUtil.encryptByPublic(baseGson.toJson(postUserIndex3Bean));
        HashMap<String, String> params = getStartMapUtils.getStart(context, RsaICode);

        HttpSubscribe.getUserIndex(params, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                peopleMainView.getPeopleMainXQ(result);
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(context, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        },context));
    }
    //关注用户

    public void attentionUser(PostAttentionUserBean postAttentionUserBean, String flag) {
        // flag is not sent to the server. The callback captures it and returns it untouched beside
        // the result.
        String RsaICode = RSAUtil.encryptByPublic(baseGson.toJson(postAttentionUserBean));
        HashMap<String, String> params = getStartMapUtils.getStart(context, RsaICode);

        HttpSubscribe.getAttentionUser(params, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                // The view gets back the flag from the call that started this request. If two
                // follow calls overlap with different flags, each reply carries its own flag.
                peopleMainView.getAttentionUser(result, flag);
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(context, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        },context));
    }
}
