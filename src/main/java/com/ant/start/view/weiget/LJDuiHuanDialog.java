/*
 * Bottom sheet for redeeming an item for points. setDate fills in the address, item details and
 * unit price, and the quantity field with its minus and plus buttons drives a total equal to
 * quantity times unitPrice. setDate needs the views made in onCreate, so it runs after show. It
 * must also run before any quantity edit, because the watcher and buttons unbox unitPrice. The
 * caller attaches listeners to the address and confirm areas and reads the quantity through
 * getText.
 */
package com.ant.start.view.weiget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.ant.start.R;
import com.ant.start.bean.ShopXQBean;
import com.ant.start.utils.LogUtils;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 立即兑换dialog
 */
public class LJDuiHuanDialog extends Dialog implements View.OnClickListener {
    private TextView tv_1, tv_username, tv_address, tv_shop_name, tv_jifen, tv_heji;
    private SimpleDraweeView sd_photo_shop;
    private RelativeLayout rl_choose_address, rl_querenduihuan;
    private EditText et_number;
    private String editable;
    /**
     * Working copy of the quantity, re-parsed from et_number on each button press.
     */
    private int quantity;
    /**
     * Points per item, set by setDate, and 0 when the given cost is an empty string.
     */
    private Integer unitPrice;

    public LJDuiHuanDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ljdh);
        // Unlike the other sheets here, an outside tap cancels this one.
        setCanceledOnTouchOutside(true);   //touchoutsidetocanceldialog
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        initView();
    }

    private void initView() {
        rl_choose_address = (RelativeLayout) findViewById(R.id.rl_choose_address);
        tv_1 = (TextView) findViewById(R.id.tv_1);
        tv_username = (TextView) findViewById(R.id.tv_username);
        tv_address = (TextView) findViewById(R.id.tv_address);
        sd_photo_shop = (SimpleDraweeView) findViewById(R.id.sd_photo_shop);
        tv_shop_name = (TextView) findViewById(R.id.tv_shop_name);
        tv_jifen = (TextView) findViewById(R.id.tv_jifen);
        et_number = (EditText) findViewById(R.id.et_number);
        rl_querenduihuan = (RelativeLayout) findViewById(R.id.rl_querenduihuan);
        tv_heji = (TextView) findViewById(R.id.tv_heji);
        findViewById(R.id.iv_jie).setOnClickListener(this);
        findViewById(R.id.iv_jia).setOnClickListener(this);
        et_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recomputes the total on every edit, including edits made by the buttons and by
                // setDate. Empty text gives 0; for example, "3" with a unitPrice of 50 shows 150.
                editable = et_number.getText().toString();
                if (editable.equals("")) {
                    tv_heji.setText("合计：0积分");
                } else {
                    tv_heji.setText("合计：" + (Integer.valueOf(editable) * (unitPrice)) + "积分");
                }


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * The caller attaches the address-picking action to this view.
     */
    public RelativeLayout getChooseAddress() {

        return rl_choose_address;
    }

    /**
     * Raw quantity text; it can be empty if the user cleared the field.
     */
    public String getText() {

        return et_number.getText().toString();
    }

    public RelativeLayout getRl_querenduihuan() {

        return rl_querenduihuan;
    }

    /**
     * Parses the cost into unitPrice and shows it as the starting total, whatever the quantity
     * field holds. Any exception, such as a non-numeric cost or a null address, is logged and
     * shown as a toast. Fields set before the failing line keep their new values, and later ones
     * stay as they were. For example, a cost of "abc" fails at parsing, so unitPrice and every
     * label are left unchanged.
     */
    public void setDate(ShopXQBean.DefaultAddressBean defaultAddress, String shopName, String Costpoints, String shopId, String shopImage) {
        try {
            if (Costpoints.equals("")) {
                unitPrice = 0;
            } else {
                unitPrice = Integer.valueOf(Costpoints);
            }
            tv_heji.setText("合计：" + unitPrice + "积分");
            tv_1.setText("" + defaultAddress.getConsignee());
            tv_username.setText("" + defaultAddress.getCellphone());
            tv_address.setText(defaultAddress.getRegion() + defaultAddress.getAddress());
            // The "" prefix turns a null image into the text "null" instead of passing null.
            sd_photo_shop.setImageURI("" + shopImage);
            tv_shop_name.setText(shopName);
            tv_jifen.setText(Costpoints);
        } catch (Exception e) {
            LogUtils.e("异常数据LJDuiHuanDialog"+e);
            Toast.makeText(getContext(),"商品数据异常",Toast.LENGTH_SHORT).show();
        }


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Minus leaves the quantity unchanged when the field is empty or at 1, showing a toast
            // in both cases, so it never goes below 1. Otherwise it decrements, for example from 3
            // to 2. The setText also fires the watcher, which computes the same total as the
            // following line.
            case R.id.iv_jie:
                if (et_number.getText().toString().equals("")) {
                    Toast.makeText(getContext(), "单次最低可买件数不能低于1件", Toast.LENGTH_SHORT).show();
                    break;
                }
                quantity = Integer.valueOf(et_number.getText().toString());
                if (quantity > 1) {
                    quantity--;
                    et_number.setText("" + quantity);
                    tv_heji.setText("合计：" + (Integer.valueOf(et_number.getText().toString()) * (unitPrice)) + "积分");

                } else {
                    Toast.makeText(getContext(), "单次最低可买件数不能低于1件", Toast.LENGTH_SHORT).show();
                }

                break;
            // Plus turns an empty field into 1 and otherwise adds one, for example from 4 to 5,
            // which gives 100 with a unitPrice of 20. No upper limit is applied here.
            case R.id.iv_jia:
                if (et_number.getText().toString().equals("")) {
                    quantity = 1;
                    et_number.setText("" + quantity);
                    tv_heji.setText("合计：" + (Integer.valueOf(et_number.getText().toString()) * (unitPrice)) + "积分");
                    break;
                }
                quantity = Integer.valueOf(et_number.getText().toString());
                quantity++;
                et_number.setText("" + quantity);
                tv_heji.setText("合计：" + (Integer.valueOf(et_number.getText().toString()) * (unitPrice)) + "积分");

                break;
        }
    }
}
