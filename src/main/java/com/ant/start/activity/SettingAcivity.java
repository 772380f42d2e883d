/*
 * Settings screen that shows the cache size and the app version, and sends each row tap to one
 * click handler. onCreate inflates the layout and calls initView, which registers this activity as
 * the listener, builds the invitation-code dialog and fills the two labels. Some rows open other
 * activities. The clear-cache row empties the cache and re-reads its size. The logout row clears
 * the stored userId and the local history table. The update row first requests storage permissions
 * and, only when they are granted, posts an encrypted request whose upgrade value decides what
 * follows.
 */
package com.ant.start.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ant.start.R;
import com.ant.start.bean.HistoryVidewBeanDao;
import com.ant.start.bean.PostBaseBean;
import com.ant.start.bean.UpgradeBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.utils.DataCleanManager;
import com.ant.start.utils.FinishActivityManager;
import com.ant.start.utils.RSAUtil;
import com.ant.start.utils.ShareUtils;
import com.ant.start.utils.UpdateAppUtilsKotlin;
import com.ant.start.view.weiget.EnterInvitationCodeDialog;
import com.ant.start.view.weiget.UpdateAppDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import org.litepal.LitePal;

public class SettingAcivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_cash;
    private TextView tv_banben;
    /**
     * Assigned only in requestRxPermissions, anew each time the update row is tapped.
     */
    private RxPermissions rxPermissions;
    private UpdateAppDialog updateAppDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // initView must run after setContentView because every findViewById in it looks up the
        // layout that was just inflated.
        initView();
        initDate();

    }

    /**
     * Built once in initView and reused; tapping rl_2 switches it between shown and dismissed.
     */
    private EnterInvitationCodeDialog enterInvitationCodeDialog;
    private TextView dialog_cancel_btn;//取消按钮
    private TextView dialog_submit_btn;//确定按钮
    private EditText update_name_edit;
    /**
     * Holds the most recent parsed upgrade response and is overwritten by each successful check.
     */
    private UpgradeBean upgradeBean;
    private TextView tv_title_name;

    @Override
    protected void initView() {
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.iv_erweima).setOnClickListener(this);
        findViewById(R.id.rl_address).setOnClickListener(this);
        findViewById(R.id.tv_c).setOnClickListener(this);
        findViewById(R.id.rl_2).setOnClickListener(this);
        findViewById(R.id.rl_3).setOnClickListener(this);
        findViewById(R.id.rl_5).setOnClickListener(this);
        findViewById(R.id.rl_6).setOnClickListener(this);
        findViewById(R.id.rl_4).setOnClickListener(this);
        findViewById(R.id.tv_tuichu).setOnClickListener(this);
        findViewById(R.id.tv_xieyi).setOnClickListener(this);
        findViewById(R.id.tv_yszc).setOnClickListener(this);
        tv_cash = (TextView) findViewById(R.id.tv_cash);
        tv_banben = (TextView) findViewById(R.id.tv_banben);
        tv_title_name = (TextView) findViewById(R.id.tv_title_name);

        tv_title_name.setText(getResources().getString(R.string.setting));

        // Only built here with the dialog style; it is not shown until rl_2 is tapped.
        enterInvitationCodeDialog = new EnterInvitationCodeDialog(SettingAcivity.this, R.style.dialog);
        // If reading the cache size fails, the error is only logged and tv_cash keeps its layout
        // text.
        try {
            String cacheSize = DataCleanManager.getTotalCacheSize(SettingAcivity.this);
            tv_cash.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // getVersionName declares a checked exception for the package lookup, so a failure is
        // logged and the screen still opens.
        try {
            String banben = getVersionName(this);
            tv_banben.setText(banben);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取当前apk版本名
     */
    public String getVersionName(Context context) throws Exception {
        // Looks up this app's own package with flags 0, which is enough for versionName; the
        // caller shows the string as it is.
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
        return info.versionName;
    }

    /**
     * Both storage permissions are requested together, so the Boolean delivered to the consumer is
     * true only when every one is granted. On a grant the upgrade check runs with an empty
     * PostBaseBean. On a denial a toast says the feature can't be used without the permission, and
     * the activity finishes.
     */
    private void requestRxPermissions() {
        rxPermissions = new RxPermissions(SettingAcivity.this);
        rxPermissions.request("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            getUpgrade(new PostBaseBean());
                            // 获得权限后的逻辑
                        } else {
                            Toast.makeText(SettingAcivity.this, "用户拒绝使用权限无法使用应用功能", Toast.LENGTH_SHORT).show();
                            SettingAcivity.this.finish();
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_address:
                startActivityForResult(new Intent(SettingAcivity.this, ChooseAddressActivity.class).
                        putExtra("type", "2"), 99);
                break;
            case R.id.tv_tuichu:
                // LoginActivity is started before the userId preference and all
                // HistoryVidewBeanDao rows are deleted. The Handler then posts the
                // FinishActivityManager call to the main thread 500 ms later, after that
                // startActivity has already been issued.
                startActivity(new Intent(this, LoginActivity.class));
                ShareUtils.deleShare(this, "userId");
                LitePal.deleteAll(HistoryVidewBeanDao.class);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        FinishActivityManager.getManager().finishActivity(LoginActivity.class);
                    }
                }, 500);
                break;
            case R.id.tv_c:

                Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();
                break;
            case R.id.rl_2:
                // A second tap closes the open dialog. On each opening the buttons are fetched
                // after show() and given a new UpdateClickLsn, which replaces the previous
                // listener.
                if (enterInvitationCodeDialog.isShowing()) {
                    enterInvitationCodeDialog.dismiss();
                } else {
                    enterInvitationCodeDialog.show();
                    if (enterInvitationCodeDialog != null) {
                        dialog_cancel_btn = enterInvitationCodeDialog.getCancelTv();
                        dialog_submit_btn = enterInvitationCodeDialog.getSubmitTv();
                        update_name_edit = enterInvitationCodeDialog.getUpdateNameEt();
                        dialog_cancel_btn.setOnClickListener(new UpdateClickLsn());
                        dialog_submit_btn.setOnClickListener(new UpdateClickLsn());
                    }
                }

                break;
            case R.id.rl_3:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.rl_4:
                // The update check only starts from inside the permission callback in
                // requestRxPermissions.
                requestRxPermissions();
                break;
            case R.id.rl_5:
                // The cache is cleared first and then re-measured, so the label shows what
                // remains; if re-reading fails, the old size stays on screen.
                DataCleanManager.clearAllCache(this);
                try {
                    String cacheSize = DataCleanManager.getTotalCacheSize(SettingAcivity.this);
                    tv_cash.setText(cacheSize);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.rl_6:
                startActivity(new Intent(this, CustomerFeedbackActivity.class));
                break;
            case R.id.tv_yszc:
                // The WebViewZCActivity launches for tv_yszc and tv_xieyi differ only in the type
                // extra, "2" here and "1" below.
                startActivity(new Intent(this, WebViewZCActivity.class).
                        putExtra("type", "2"));
                break;
            case R.id.tv_xieyi:
                startActivity(new Intent(this, WebViewZCActivity.class).
                        putExtra("type", "1"));
                break;
            case R.id.iv_erweima:

                break;

            default:
                break;
        }
    }

    /**
     * The bean is turned into JSON with baseGson, encrypted with RSAUtil.encryptByPublic, wrapped
     * by getStartMapUtils.getStart and posted through HttpSubscribe.getUpgrade. In the callback,
     * upgrade 0 shows the already-latest toast. Values 1 and 2 both pass that same number and the
     * download URL to UpdateAppUtilsKotlin's getIndes. Any other value does nothing. A fault shows
     * its message in a toast.
     */
    public void getUpgrade(PostBaseBean postBaseBean) {

        HttpSubscribe.getUpgrade(getStartMapUtils.getStart(SettingAcivity.this, RSAUtil.encryptByPublic(SettingAcivity.this.baseGson.toJson(postBaseBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String json) {
                upgradeBean = baseGson.fromJson(json, UpgradeBean.class);
                if (upgradeBean.getUpgrade() == 0) {
                    Toast.makeText(SettingAcivity.this, "当前已是最新版本", Toast.LENGTH_SHORT).show();
                } else if (upgradeBean.getUpgrade() == 1) {
                    UpdateAppUtilsKotlin.Companion.getInstance().getIndes(SettingAcivity.this, 1, upgradeBean.getDownloadUrl());
                } else if (upgradeBean.getUpgrade() == 2) {
                    UpdateAppUtilsKotlin.Companion.getInstance().getIndes(SettingAcivity.this, 2, upgradeBean.getDownloadUrl());
                }
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(SettingAcivity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, SettingAcivity.this));

    }
    /**
     * Serves both the cancel and the submit button of the dialog, and either one dismisses it; an
     * unknown id returns before the dismiss call after the switch.
     */
    public class UpdateClickLsn implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.dialog_cancel_btn:
                    enterInvitationCodeDialog.dismiss();
                    break;
                case R.id.dialog_submit_btn:
                    enterInvitationCodeDialog.dismiss();
                    break;
                default:
                    return;
            }
            enterInvitationCodeDialog.dismiss();
        }
    }
    @Override
    protected void initDate() {

    }


}
