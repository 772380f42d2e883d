/*
 * Collects a visitor's name, phone, optional gender and remark, sends them as one encrypted
 * request, and closes the screen on success. onCreate builds the views through initView, which
 * sets the date label, the remark counter and the click handlers. Tapping the sex row opens
 * UpdateSexDialog, and its two options write the chosen label into tv_sex through UpdateClickLsn.
 * The confirm row reads every field into a PostAddVisitorBean and passes it to getAddVisitor.
 */
package com.ant.start.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ant.start.R;
import com.ant.start.bean.PostAddVisitorBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.utils.RSAUtil;
import com.ant.start.utils.ShareUtils;
import com.ant.start.utils.TimeUtils;
import com.ant.start.view.weiget.UpdateSexDialog;

public class AddTourists2Activity extends BaseActivity implements View.OnClickListener {
    private EditText et_name;
    private EditText et_cell_phone;
    private TextView tv_sex;
    private EditText tv_bz;
    private TextView tv_time;
    private TextView tv_number;
    /**
     * Created once in initView and reused on every tap of the sex row, so its showing state
     * decides whether a tap opens or closes it.
     */
    private UpdateSexDialog updateSexDialog;
    private PostAddVisitorBean postAddVisitorBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_tourists2);
        initView();
        initDate();
    }

    @Override
    protected void initView() {
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.rl_sex).setOnClickListener(this);
        findViewById(R.id.rl_querenduihuan).setOnClickListener(this);
        updateSexDialog = new UpdateSexDialog(this, R.style.dialog);
        tv_time = findViewById(R.id.tv_time);
        tv_number = findViewById(R.id.tv_number);
        // Shows today's date as year.month.day from TimeUtils; it is only displayed and is never
        // put into the request.
        tv_time.setText(TimeUtils.getYear() + "." + TimeUtils.getMonth() + "." + TimeUtils.getDay());
        et_name = findViewById(R.id.et_name);
        et_cell_phone = findViewById(R.id.et_cell_phone);
        tv_sex = findViewById(R.id.tv_sex);
        tv_bz = findViewById(R.id.tv_bz);
        tv_bz.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the remark length after each edit, so 12 characters reads 12/40; the
                // watcher only reports the count and does not cut the text.
                tv_number.setText(s.toString().length() + "/40");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_sex:
                if (updateSexDialog.isShowing()) {
                    updateSexDialog.dismiss();
                } else {
                    updateSexDialog.show();
                    if (updateSexDialog != null) {
                        // New listeners are set on both option views each time the dialog opens,
                        // so every pick goes through UpdateClickLsn.
                        updateSexDialog.getTv_women().setOnClickListener(new UpdateClickLsn());
                        updateSexDialog.getTv_man().setOnClickListener(new UpdateClickLsn());
                    }
                }
                break;
            case R.id.rl_querenduihuan:
                // Name and phone must both be non-empty; either failure shows the same toast and
                // nothing is sent, while remark and gender may stay blank.
                if (!et_name.getText().toString().equals("")) {
                    if (!et_cell_phone.getText().toString().equals("")) {
                        postAddVisitorBean = new PostAddVisitorBean();
                        // userId comes from shared preferences and falls back to an empty string
                        // when none is stored.
                        postAddVisitorBean.setUserId(ShareUtils.getString(this, "userId", ""));
                        postAddVisitorBean.setName(et_name.getText().toString());
                        postAddVisitorBean.setPhone(et_cell_phone.getText().toString());
                        postAddVisitorBean.setRemark(tv_bz.getText().toString());
                        // The gender code comes from the displayed label: 男 gives 1, 女 gives 2,
                        // and any other text gives 0.
                        if (tv_sex.getText().equals("男")) {
                            postAddVisitorBean.setGender("1");
                        } else if (tv_sex.getText().equals("女")) {
                            postAddVisitorBean.setGender("2");
                        } else {
                            postAddVisitorBean.setGender("0");
                        }
                        getAddVisitor(postAddVisitorBean);
                    } else {
                        Toast.makeText(AddTourists2Activity.this, "姓名和手机号不能为空", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(AddTourists2Activity.this, "姓名和手机号不能为空", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    public void getAddVisitor(PostAddVisitorBean postAddVisitorBean) {
        // The bean is turned into JSON with baseGson, encrypted by RSAUtil.encryptByPublic and
        // passed with this activity to getStartMapUtils.getStart before HttpSubscribe sends it;
        // success shows a toast and finishes, and a fault leaves the form filled for another try.
        HttpSubscribe.getAddVisitor(getStartMapUtils.getStart(AddTourists2Activity.this, RSAUtil.encryptByPublic(baseGson.toJson(postAddVisitorBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Toast.makeText(AddTourists2Activity.this, "添加完毕", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onFault(String errorMsg) {
                // Appending an empty string turns a null errorMsg into the text null instead of
                // passing null to the toast.
                Toast.makeText(AddTourists2Activity.this, errorMsg + "", Toast.LENGTH_SHORT).show();
            }

        }, this));
    }

    @Override
    protected void initDate() {

    }

    /**
     * Writes the string resource of the tapped option into tv_sex and closes the dialog; the
     * confirm step later compares that text with 男 and 女, so the resources decide which gender
     * code is sent.
     */
    class UpdateClickLsn implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_women:
                    tv_sex.setText(getResources().getString(R.string.women));
                    updateSexDialog.dismiss();
                    break;
                case R.id.tv_man:
                    tv_sex.setText(getResources().getString(R.string.man));
                    updateSexDialog.dismiss();
                    break;
            }
        }
    }
}
