/*
 * Receives an HTTP response body from an RxJava stream, parses it as JSON and hands the result to
 * an OnSuccessAndFaultListener as a string. A true "success" flag sends the decrypted "payload" to
 * onSuccess, and a false one sends "msg" to onFault. onError turns transport errors into fixed
 * messages. When a constructor builds a ProgressDialog, onStart shows it and onComplete or onError
 * dismisses it. The field is then set to null, so later dismiss calls do nothing.
 */
package com.ant.start.internet;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.ant.start.utils.RSAUtil;

import io.reactivex.observers.DisposableObserver;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.HttpException;

public class OnSuccessAndFaultSub extends DisposableObserver<ResponseBody> implements ProgressCancelListener {

    private OnSuccessAndFaultListener mOnSuccessAndFaultListener;
    private Context context;
    /**
     * Null with the listener-only constructor, which turns showing and dismissing into no-ops.
     */
    private ProgressDialog progressDialog; //加载框可自己定义
    private String decrypt, payload;
    byte[] decryptBytes = new byte[]{};
    /**
     * When false, the dialog is still created but never shown or dismissed.
     */
    private boolean showProgress = true;

    public OnSuccessAndFaultSub(OnSuccessAndFaultListener mOnSuccessAndFaultListener) {
        this.mOnSuccessAndFaultListener = mOnSuccessAndFaultListener;
    }

    public OnSuccessAndFaultSub(OnSuccessAndFaultListener mOnSuccessAndFaultListener, Context context) {
        this.mOnSuccessAndFaultListener = mOnSuccessAndFaultListener;
        this.context = context;
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("正在加载中请稍后~");
    }

    /**
     * Unlike the two-argument form, this sets no message on the dialog.
     */
    public OnSuccessAndFaultSub(OnSuccessAndFaultListener mOnSuccessAndFaultListener, Context context, boolean showProgress) {
        this.mOnSuccessAndFaultListener = mOnSuccessAndFaultListener;
        this.context = context;
        progressDialog = new ProgressDialog(context);
        this.showProgress = showProgress;
    }

    private void showProgressDialog() {
        if (!showProgress)
            return;
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    private void dismissProgressDialog() {
        if (!showProgress)
            return;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onStart() {
        showProgressDialog();
    }

    /**
     * Disposes the subscription at most once; the dialog is not dismissed here.
     */
    @Override
    public void onCancelProgress() {
        if (!this.isDisposed()) {
            this.dispose();
        }
    }

    /**
     * Runs first from onNext after a successful answer and later from the stream; the second call
     * finds the dialog null and does nothing.
     */
    @Override
    public void onComplete() {
        dismissProgressDialog();
        progressDialog = null;
    }

    /**
     * A timeout reaches no listener; only the log and the dismissal in finally run. An
     * HttpException with code 500 misses 504, 502 and 404, so it gets the generic failure text. An
     * exception thrown by the listener is only printed, and finally still runs.
     */
    @Override
    public void onError(Throwable e) {
        try {
            if (e instanceof SocketTimeoutException) {
                // 超时不通知监听器
            } else if (e instanceof ConnectException) {
                mOnSuccessAndFaultListener.onFault("网络连接超时");
            } else if (e instanceof SSLHandshakeException) {
                mOnSuccessAndFaultListener.onFault("安全证书异常");
            } else if (e instanceof HttpException) {
                int code = ((HttpException) e).code();
                if (code == 504) {
                    mOnSuccessAndFaultListener.onFault("网络异常，请检查您的网络状态");
                } else if (code == 502) {
                    mOnSuccessAndFaultListener.onFault("系统繁忙，升级中请稍后...");
                } else if (code == 404) {
                    mOnSuccessAndFaultListener.onFault("请求的地址不存在");
                } else {
                    mOnSuccessAndFaultListener.onFault("请求失败");
                }
            } else if (e instanceof UnknownHostException) {
                mOnSuccessAndFaultListener.onFault("域名解析失败");
            } else {
                mOnSuccessAndFaultListener.onFault("error:" + e.getMessage());
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        } finally {
            Log.e("OnSuccessAndFaultSub", "error:" + e.getMessage());
            dismissProgressDialog();
            progressDialog = null;
        }
    }

    @Override
    public void onNext(ResponseBody t) {
        // Set once the listener has the answer; an exception it throws after that is only printed.
        boolean heard = false;
        try {
            // Shows the dialog again for each body; once onComplete has nulled the field, nothing
            // is shown.
            onStart();
            // string() reads the whole body and closes it, so the text can be taken only once.
            String body_str = t.string();
            t.byteStream().toString();
            Log.e("body", body_str);
            JSONObject jsonObject = new JSONObject(body_str);
            // A missing success, payload or msg key throws JSONException, which is caught below
            // and reported through onFault.
            boolean isOk = jsonObject.getBoolean("success");
            if (isOk) {
                Log.e("TAG", jsonObject.getString("payload"));
                decrypt = RSAUtil.pubDecrypt(jsonObject.getString("payload"));
                heard = true;
                mOnSuccessAndFaultListener.onSuccess(decrypt);

                // Dismisses the dialog right away on success; the failure branch leaves it up
                // until the stream completes or errors.
                onComplete();

            } else {
                String msg = jsonObject.getString("msg");
                heard = true;
                mOnSuccessAndFaultListener.onFault(msg);
                Log.e("OnSuccessAndFaultSub", "errorMsg: " + msg);
            }
        } catch (Exception e) {
            // Exceptions from parsing or decryption are printed and reported here; those from the
            // listener are only printed.
            e.printStackTrace();
            if (!heard) {
                mOnSuccessAndFaultListener.onFault("error:" + e.getMessage());
            }
        }
    }
}
