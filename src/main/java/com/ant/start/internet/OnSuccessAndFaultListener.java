package com.ant.start.internet;

import org.json.JSONException;

/**
 * OnSuccessAndFaultSub calls onSuccess with the decrypted payload, or onFault with a message.
 */
public interface OnSuccessAndFaultListener{
    /**
     * 请求成功
     * @param resultData
     */
    void onSuccess(String resultData) throws JSONException;

    /**
     * 请求失败
     * @param error
     */
    void onFault(String error);

}
