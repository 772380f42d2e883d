/*
 * Backs a teacher-video player view with four requests: the video detail, following the teacher,
 * saving barrage and querying barrage. Each turns its bean into JSON, encrypts it with RSAUtil's
 * public key, builds the parameter map from that cipher text and the attached context, and
 * subscribes through HttpSubscribe so the raw response reaches one view method. Failures only show
 * a toast, and no view method is called for them.
 */
package com.ant.start.presenter;

import java.util.HashMap;
import android.content.Context;
import android.widget.Toast;

import com.ant.start.bean.GetDanMuBean;
import com.ant.start.bean.PostFollowVideoBean;
import com.ant.start.bean.PostTeacher2VideoBean;
import com.ant.start.bean.SaveBarrageBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.isinterface.PlayerTeacherVideoView;
import com.ant.start.utils.RSAUtil;

public class PlayerTeacherVideoPresenter extends BasePresenter {
    private PlayerTeacherVideoView playerTeacherVideoView;
    private Context context;

    /**
     * Both fields must be set before any request, because building parameters reads context and
     * every success callback reads the view.
     */
    public void attachView(PlayerTeacherVideoView playerTeacherVideoView, Context context) {
        this.playerTeacherVideoView = playerTeacherVideoView;
        this.context = context;
    }

    public void detachView() {
        this.playerTeacherVideoView = null;
    }

    //老师视频
    public void getVideoDetailForTeacher(PostTeacher2VideoBean postTeacher2VideoBean) {
        String RsaICode = RSAUtil.encryptByPublic(baseGson.toJson(postTeacher2VideoBean));
        HashMap<String, String> params = getStartMapUtils.getStart(context, RsaICode);

        // Calls getVideoDetailForTeacher3, and the reply reaches the view through videoTeacher.
        HttpSubscribe.getVideoDetailForTeacher3(params, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                playerTeacherVideoView.videoTeacher(result);
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(context, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        },context));
    }

    //关注视频的老师
    public void followVideo(PostFollowVideoBean postFollowVideoBean, String flag) {
        // Same request as PlayerHotVideoPresenter.followVideo. The flag is kept locally and
        // returned with the result rather than sent.
        String RsaICode = RSAUtil.encryptByPublic(baseGson.toJson(postFollowVideoBean));
        HashMap<String, String> params = getStartMapUtils.getStart(context, RsaICode);

        HttpSubscribe.getFollowVideo(params, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                playerTeacherVideoView.getFollowVideo(result, flag);
            }

            @Override
            public void onFault(String errorMsg) {
                // Concatenating with "" keeps the toast text non-null: a null errorMsg is shown as
                // "null".
                Toast.makeText(context, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        },context));
    }

    //发送弹幕

    public void saveBarrage(SaveBarrageBean saveBarrageBean) {
        String RsaICode = RSAUtil.encryptByPublic(baseGson.toJson(saveBarrageBean));
        HashMap<String, String> params = getStartMapUtils.getStart(context, RsaICode);

        // Unlike the other three requests here, this subscriber is created without the context
        // argument.
        HttpSubscribe.saveBarrage(params, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                playerTeacherVideoView.saveBarrage(result);
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(context, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        }));
    }
//    获取弹幕

    public void queryBarrageAndroid(GetDanMuBean getDanMuBean) {
        String RsaICode = RSAUtil.encryptByPublic(baseGson.toJson(getDanMuBean));
        HashMap<String, String> params = getStartMapUtils.getStart(context, RsaICode);

        // The presenter does no parsing; queryBarrageAndroid gets the response string exactly as
        // received.
        HttpSubscribe.queryBarrageAndroid(params, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                playerTeacherVideoView.queryBarrageAndroid(result);
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(context, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        },context));
    }
}
