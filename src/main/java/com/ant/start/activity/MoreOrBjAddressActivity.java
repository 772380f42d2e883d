/*
 * Shows a form for adding a new shipping address, or for editing or deleting an existing one,
 * chosen by the "type" extra read in onCreate. initView has to run after type is read, because
 * type decides the title, whether the delete button shows and, in edit mode, fills the fields and
 * id from the serialized "date" extra. onClick checks the four fields, packs them with the stored
 * userId and the default flag into a request bean, and passes it to addShippingAddress or
 * updateShippingAddress; deletion goes to deleteShippingAddress. Each of the three turns its bean
 * into JSON, encrypts it with RSAUtil and sends it through HttpSubscribe. On success it closes the
 * screen; on failure it toasts the error.
 */
package com.ant.start.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ant.start.R;
import com.ant.start.bean.ListShippingAddressBean;
import com.ant.start.bean.PostBJAddressBean;
import com.ant.start.bean.PostDeleteAddressBean;
import com.ant.start.bean.PostMoreAddressBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.utils.LogUtils;
import com.ant.start.utils.RSAUtil;
import com.ant.start.utils.ShareUtils;

public class MoreOrBjAddressActivity extends BaseActivity implements View.OnClickListener {


    private TextView tv_title, tv_right;
    private EditText et_name, et_phone, et_ss, et_xxdz;
    private Bundle extras;
    private ListShippingAddressBean.PageInfoBean date;
    private String type = "1";//1为添加地址  其他为修改地址
    /**
     * Toggled by iv_yn_moren and sent as Is_default "1" or "0". It starts true, so a new address
     * is the default unless the user turns it off; edit mode overwrites it from the loaded
     * address.
     */
    private boolean ynMore = true; //默认是否是默认
    /**
     * Stays empty in add mode, where the delete button that reads it is hidden.
     */
    private String id = "";  // 修改地址id
    private PostMoreAddressBean postMoreAddressBean;
    private PostBJAddressBean postBJAddressBean;
    private ImageView iv_yn_moren;
    private PostDeleteAddressBean postDeleteAddressBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_address);
        extras = this.getIntent().getExtras();
        // getString falls back to "1", so a missing type extra opens the screen in add mode.
        type = extras.getString("type", "1");
        initView();
        initDate();
    }

    @Override
    protected void initView() {
        tv_title = findViewById(R.id.tv_title);
        iv_yn_moren = findViewById(R.id.iv_yn_moren);
        iv_yn_moren.setOnClickListener(this);
        findViewById(R.id.rl_back).setOnClickListener(this);
        tv_right = findViewById(R.id.tv_right);
        tv_right.setOnClickListener(this);
        findViewById(R.id.rl_querenduihuan).setOnClickListener(this);
        et_name = findViewById(R.id.et_name);
        et_phone = findViewById(R.id.et_phone);
        et_ss = findViewById(R.id.et_ss);
        et_xxdz = findViewById(R.id.et_xxdz);
        // Add mode hides the delete button. Any other type value counts as edit and needs a "date"
        // extra holding the address being edited.
        if (type.equals("1")) {
            tv_title.setText(getString(R.string.xzshdz));
            tv_right.setVisibility(View.GONE);
        } else {
            tv_title.setText(getString(R.string.bjshdz));
            tv_right.setVisibility(View.VISIBLE);
            date = (ListShippingAddressBean.PageInfoBean) extras.getSerializable("date");
            // Appending "" turns each value into a String, so the edit form starts out showing the
            // address's current values.
            et_name.setText(date.getConsignee() + "");
            et_phone.setText(date.getCellphone() + "");
            et_ss.setText(date.getRegion() + "");
            et_xxdz.setText(date.getAddress() + "");
            // The default flag and its image start from the loaded address, so saving without
            // touching it keeps the address's current default state.
            ynMore = date.isIs_default();
            if (ynMore) {
                iv_yn_moren.setBackgroundResource(R.mipmap.morenyes);
            } else {
                iv_yn_moren.setBackgroundResource(R.mipmap.morenno);
            }
            // Used by both the update and the delete request.
            id = date.getId() + "";
        }
    }

    @Override
    protected void initDate() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:  // 返回
                finish();
                break;
            case R.id.tv_right:  // 删除
                // Delete needs only the address id and the stored userId.
                postDeleteAddressBean = new PostDeleteAddressBean();
                postDeleteAddressBean.setId(id);
                postDeleteAddressBean.setUserId(ShareUtils.getString(MoreOrBjAddressActivity.this, "userId", ""));
                deleteShippingAddress(postDeleteAddressBean);
                break;
            case R.id.rl_querenduihuan:
                // Checks trimmed text, so a field holding only spaces counts as empty, but the
                // untrimmed text is what gets sent below. Example: a name of "  " shows the toast
                // and no request goes out.
                if (TextUtils.isEmpty(et_name.getText().toString().trim()) || TextUtils.isEmpty(et_phone.getText().toString().trim()) || TextUtils.isEmpty(et_ss.getText().toString().trim()) || TextUtils.isEmpty(et_xxdz.getText().toString().trim())) {
                    Toast.makeText(MoreOrBjAddressActivity.this, "" + "请仔细填写地址信息不能有空", Toast.LENGTH_SHORT).show();
                } else {
                    if (type.equals("1")) {  //添加地址
                        postMoreAddressBean = new PostMoreAddressBean();
                        postMoreAddressBean.setUserId(ShareUtils.getString(MoreOrBjAddressActivity.this, "userId", ""));
                        postMoreAddressBean.setConsignee(et_name.getText().toString());
                        postMoreAddressBean.setCellphone(et_phone.getText().toString());
                        postMoreAddressBean.setRegion(et_ss.getText().toString());
                        postMoreAddressBean.setAddress(et_xxdz.getText().toString());
                        // The boolean is sent as the string "1" for default and "0" otherwise.
                        if (ynMore) {
                            postMoreAddressBean.setIs_default("1");
                        } else {
                            postMoreAddressBean.setIs_default("0");
                        }
                        addShippingAddress(postMoreAddressBean);
                    } else {  //修改地址
                        postBJAddressBean = new PostBJAddressBean();
                        postBJAddressBean.setUserId(ShareUtils.getString(MoreOrBjAddressActivity.this, "userId", ""));
                        postBJAddressBean.setConsignee(et_name.getText().toString());
                        postBJAddressBean.setCellphone(et_phone.getText().toString());
                        postBJAddressBean.setRegion(et_ss.getText().toString());
                        postBJAddressBean.setAddress(et_xxdz.getText().toString());
                        // The edit request differs from the add request only by carrying the id of
                        // the address being changed.
                        postBJAddressBean.setId(id);
                        if (ynMore) {
                            postBJAddressBean.setIs_default("1");
                        } else {
                            postBJAddressBean.setIs_default("0");
                        }
                        updateShippingAddress(postBJAddressBean);
                    }
                }
                break;
            case R.id.iv_yn_moren:  // 是否默认选项
                // Each tap flips the flag and swaps the image to match; nothing is sent until the
                // confirm button is pressed.
                if (ynMore) {
                    ynMore = false;
                    iv_yn_moren.setBackgroundResource(R.mipmap.morenno);
                } else {
                    ynMore = true;
                    iv_yn_moren.setBackgroundResource(R.mipmap.morenyes);
                }
                break;
            default:
                break;
        }
    }


    //添加地址
    public void addShippingAddress(PostMoreAddressBean postBean) {
        // The bean is turned into JSON by baseGson, encrypted with the public key and wrapped by
        // getStartMapUtils.getStart before it is sent; OnSuccessAndFaultSub passes the reply to
        // the listener below.
        HttpSubscribe.addShippingAddress(getStartMapUtils.getStart(MoreOrBjAddressActivity.this, RSAUtil.encryptByPublic(baseGson.toJson(postBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e(result);
                // Closing after a successful add returns the user to the screen that opened this
                // one.
                finish();
            }

            @Override
            public void onFault(String errorMsg) {
                // On failure the form stays open with its contents, so the user can try again.
                Toast.makeText(MoreOrBjAddressActivity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, MoreOrBjAddressActivity.this));
    }

    // 删除地址
    public void deleteShippingAddress(PostDeleteAddressBean postBean) {
        // Same send path as addShippingAddress, carrying the delete bean.
        HttpSubscribe.deleteShippingAddress(getStartMapUtils.getStart(MoreOrBjAddressActivity.this, RSAUtil.encryptByPublic(baseGson.toJson(postBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e(result);
                finish();
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(MoreOrBjAddressActivity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, MoreOrBjAddressActivity.this));
    }


    // 编辑收货地址
    public void updateShippingAddress(PostBJAddressBean postBean) {
        // Same send path as addShippingAddress, carrying the edit bean with the address id.
        HttpSubscribe.updateShippingAddress(getStartMapUtils.getStart(MoreOrBjAddressActivity.this, RSAUtil.encryptByPublic(baseGson.toJson(postBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e(result);
                finish();
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(MoreOrBjAddressActivity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, MoreOrBjAddressActivity.this));
    }
}
