/*
 * Sends profile edits for the current user to the server and hands each raw reply back to the
 * attached EditInformationView. Every request follows one path: the bean is serialized to JSON
 * with baseGson, passed through RSAUtil.encryptByPublic, wrapped by getStartMapUtils.getStart
 * together with the context, and sent through the matching HttpSubscribe call. Successful replies
 * reach the view as plain strings, and failures only show a short toast. attachView must run
 * before any request, because the callbacks read the view and context fields when the reply
 * arrives, not when the request is made.
 */
package com.ant.start.presenter;

import android.content.Context;
import android.widget.Toast;

import com.ant.start.bean.PostModifyAddressBean;
import com.ant.start.bean.PostModifyBirthdayBean;
import com.ant.start.bean.PostModifyGenderBean;
import com.ant.start.bean.PostModifyNickNameBean;
import com.ant.start.bean.PostModifyPhotoBean;
import com.ant.start.bean.PostModifySignatureBean;
import com.ant.start.bean.PostUserInfoBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.isinterface.EditInformationView;
import com.ant.start.utils.RSAUtil;

public class EditInformationPresenter extends BasePresenter {

    /**
     * Receives every reply; detachView sets it to null, and each callback reads it only at the
     * moment its response arrives.
     */
    private EditInformationView editInformationView;
    /**
     * Stays set after detachView; it is used both to build each request and to show failure
     * toasts.
     */
    private Context context;

    public void attachView(EditInformationView editInformationView, Context context) {
        this.editInformationView = editInformationView;
        this.context = context;
    }

    public void detachView() {
        this.editInformationView = null;
    }



    /**
     *
     * 用户信息
     * */

    public void getUserInfo(PostUserInfoBean postUserInfoBean) {
        // User info goes to its own UserInfo callback, while all six edit requests below share the
        // Modify callback and are told apart by a tag.
        HttpSubscribe.getUserInfo(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(postUserInfoBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                editInformationView.UserInfo(result);
            }

            @Override
            public void onFault(String errorMsg) {
                // Concatenating with "" means a null errorMsg shows the text "null" instead of
                // failing inside Toast.makeText.
                Toast.makeText(context, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, context));
    }


    /**
     * 更改头像
     * */
    public void getModifyPhoto(PostModifyPhotoBean postModifyPhotoBean) {
        // The subscriber here is built without the context argument that every other request in
        // this class passes.
        HttpSubscribe.getModifyPhoto(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(postModifyPhotoBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                // Modify is shared by all six edit requests; the second argument tells the view
                // which one finished, from "1" for the photo through "6" for the signature.
                editInformationView.Modify(result,"1");
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(context, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * 更改昵称
     * */


    public void getModifyNickname(PostModifyNickNameBean postModifyNickNameBean) {
        HttpSubscribe.getModifyNickname(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(postModifyNickNameBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                // Tag "2" marks the nickname update.
                editInformationView.Modify(result,"2");
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(context, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, context));
    }

    /**
     * 更改性别
     * */


    public void getModifyGender(PostModifyGenderBean postModifyGenderBean) {
        HttpSubscribe.getModifyGender(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(postModifyGenderBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                // Tag "3" marks the gender update in the shared Modify callback.
                editInformationView.Modify(result,"3");
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(context, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, context));
    }

    /**
     * 更改地址
     * */

    public void getModifyAddress(PostModifyAddressBean postModifyAddressBean) {
        HttpSubscribe.getModifyAddress(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(postModifyAddressBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                // Tag "4" marks the address update.
                editInformationView.Modify(result,"4");
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(context, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, context));
    }


    /**
     *
     * 更改生日
     *
     * */
    public void modifyBirthday(PostModifyBirthdayBean postModifyBirthdayBean) {
        HttpSubscribe.getModifyBirthday(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(postModifyBirthdayBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                // Tag "5" marks the birthday update.
                editInformationView.Modify(result,"5");
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(context, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        },context));
    }

    /**
     *
     *
     * 更改签名
     *
     * */

    public void modifySignature(PostModifySignatureBean postModifySignatureBean) {
        HttpSubscribe.getModifySignature(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(postModifySignatureBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                // Tag "6", the last of the tags, marks the signature update.
                editInformationView.Modify(result,"6");
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(context, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, context));
    }

}
