/*
 * Store-affairs home screen that shows entries according to the user's roles. onCreate parses the
 * saved login JSON for a comma-separated role list. initView switches on the tiles each role
 * allows, and initDate posts the encrypted header request, fills the profile header and keeps the
 * reply. Three entries open web pages whose URLs come from that reply, so they show a toast
 * instead until it has loaded. Other entries launch screens, some passing the role list or the
 * storeId held in preferences at click time.
 */
package com.ant.start.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import com.ant.start.R;
import com.ant.start.bean.ChoreHomeBean;
import com.ant.start.bean.LoginBean;
import com.ant.start.bean.ShopAffairsBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.utils.RSAUtil;
import com.ant.start.utils.ShareUtils;
import com.ant.start.utils.StatusbarUtil3Kt;
import com.facebook.drawee.view.SimpleDraweeView;

public class ShopAffairsActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_title;
    private RelativeLayout rl_title;
    private NestedScrollView ns_scrollview;
    private ImageView iv_choose_1;
    private ImageView iv_choose_2;
    private ImageView iv_choose_3;
    private RelativeLayout rl_1;
    private RelativeLayout rl_2;
    private RelativeLayout rl_3;
    private RelativeLayout rl_4;
    private ImageView iv_search;
    private ImageView iv_add;
    private String login;
    private LoginBean loginBean;
    private String roleTypes;
    private ChoreHomeBean choreHomeBean;
    private ShopAffairsBean shopAffairsBean;

    private TextView tv_name;
    private TextView tv_shenfen;
    private TextView tv_store_name;
    private TextView tv_user_name;
    private SimpleDraweeView sd_photo;
    private ShopAffairsBean.HomeIndexBean homeIndex;

    /**
     * Set on each iv_add click to record whether a MARKET role already opened a screen.
     */
    private boolean ynAdd;
    /**
     * Role names from roleTypes. The visibility loop reads them, and so does each rl_chakan and
     * iv_add click.
     */
    private String[] split;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopaffairs);
        StatusbarUtil3Kt.setDarkMode(this);
        login = ShareUtils.getString(this, "login", "");
        loginBean = baseGson.fromJson(login, LoginBean.class);
        // roleTypes must be read before initView, which splits it. The login JSON must already be
        // saved.
        roleTypes = loginBean.getRoleTypes();
        initView();
        initDate();
    }

    @Override
    protected void initView() {
        tv_title = findViewById(R.id.tv_title);
        rl_title = findViewById(R.id.rl_title);
        ns_scrollview = findViewById(R.id.ns_scrollview);
        tv_title.setText("店务管理");
        sd_photo = findViewById(R.id.sd_photo);
        tv_name = findViewById(R.id.tv_name);
        tv_shenfen = findViewById(R.id.tv_shenfen);
        tv_store_name = findViewById(R.id.tv_store_name);
        tv_user_name = findViewById(R.id.tv_user_name);
        findViewById(R.id.rl_back).setOnClickListener(this);
        iv_choose_1 = findViewById(R.id.iv_choose_1);
        iv_choose_1.setOnClickListener(this);
        iv_choose_2 = findViewById(R.id.iv_choose_2);
        iv_choose_2.setOnClickListener(this);
        iv_choose_3 = findViewById(R.id.iv_choose_3);
        iv_choose_3.setOnClickListener(this);
        rl_1 = findViewById(R.id.rl_1);
        rl_1.setOnClickListener(this);
        rl_2 = findViewById(R.id.rl_2);
        rl_2.setOnClickListener(this);
        rl_3 = findViewById(R.id.rl_3);
        rl_3.setOnClickListener(this);
        rl_4 = findViewById(R.id.rl_4);
        rl_4.setOnClickListener(this);
        iv_search = findViewById(R.id.iv_search);
        iv_search.setOnClickListener(this);
        findViewById(R.id.rl_chakan).setOnClickListener(this);
        iv_add = findViewById(R.id.iv_add);
        iv_add.setOnClickListener(this);

        // Show the entries each of the user's roles has access to
        split = roleTypes.split(",");
        // Roles only ever switch views to VISIBLE, so several roles combine. For "MARKET,SHOP",
        // MARKET shows rl_4, rl_1, rl_2, iv_choose_1 and iv_add, then SHOP adds iv_choose_3 and
        // iv_search. Views that no role turns on keep the visibility the layout gives them.
        // Matching is exact and case-sensitive, so " SHOP" with a leading space, FRONT and unknown
        // names change nothing.
        for (int i = 0; i < split.length; i++) {
            if (split[i].equals("CONSULTANT")) {
                rl_4.setVisibility(View.VISIBLE);
                rl_1.setVisibility(View.VISIBLE);
                rl_2.setVisibility(View.VISIBLE);
                iv_choose_1.setVisibility(View.VISIBLE);
                iv_choose_2.setVisibility(View.VISIBLE);
                iv_add.setVisibility(View.VISIBLE);
            } else if (split[i].equals("MARKET")) {
                rl_4.setVisibility(View.VISIBLE);
                rl_1.setVisibility(View.VISIBLE);
                // Only MARKET swaps iv_add's background image; the click handler likewise sends
                // MARKET users to a different screen.
                iv_add.setBackgroundResource(R.mipmap.adduser2);
                iv_add.setVisibility(View.VISIBLE);
                rl_2.setVisibility(View.VISIBLE);
                iv_choose_1.setVisibility(View.VISIBLE);
            } else if (split[i].equals("FRONT")) {
            } else if (split[i].equals("MANAGER")) {
                rl_4.setVisibility(View.VISIBLE);
                rl_1.setVisibility(View.VISIBLE);
                rl_2.setVisibility(View.VISIBLE);
                iv_choose_1.setVisibility(View.VISIBLE);
                iv_choose_2.setVisibility(View.VISIBLE);
                iv_choose_3.setVisibility(View.VISIBLE);
                iv_search.setVisibility(View.VISIBLE);
                iv_add.setVisibility(View.VISIBLE);
            } else if (split[i].equals("TEACHER_FULL")) {
                // Both teacher roles get the same two tiles.
                rl_3.setVisibility(View.VISIBLE);
                rl_4.setVisibility(View.VISIBLE);
            } else if (split[i].equals("TEACHER_PART")) {
                rl_3.setVisibility(View.VISIBLE);
                rl_4.setVisibility(View.VISIBLE);
            } else if (split[i].equals("AGENCY")) {
                iv_choose_3.setVisibility(View.VISIBLE);
                rl_4.setVisibility(View.VISIBLE);
                iv_search.setVisibility(View.VISIBLE);
            } else if (split[i].equals("SHOP")) {
                rl_4.setVisibility(View.VISIBLE);
                iv_choose_3.setVisibility(View.VISIBLE);
                iv_search.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    protected void initDate() {
        choreHomeBean = new ChoreHomeBean();
        choreHomeBean.setStoreId(ShareUtils.getString(this, "storeId", ""));
        choreHomeBean.setUserId(ShareUtils.getString(this, "userId", ""));
        postChoreHome(choreHomeBean);
    }

    public void postChoreHome(ChoreHomeBean choreHomeBean) {
        HttpSubscribe.postChoreHome(getStartMapUtils.getStart(this, RSAUtil.encryptByPublic(baseGson.toJson(choreHomeBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                // The whole bean is kept because iv_choose_3, iv_search and rl_4 read their URLs
                // from it at click time.
                shopAffairsBean = baseGson.fromJson(result, ShopAffairsBean.class);
                homeIndex = shopAffairsBean.getHomeIndex();
                sd_photo.setImageURI(""+homeIndex.getImgUrl());
                tv_name.setText(homeIndex.getNickname());
                tv_shenfen.setText(homeIndex.getRoles());
                tv_store_name.setText(homeIndex.getStroeName());
                // The "" concatenation makes the count a String, so setText shows it as text: 12
                // becomes "12".
                tv_user_name.setText(""+homeIndex.getShopNum());
            }

            @Override
            public void onFault(String errorMsg) {
                // After a failure shopAffairsBean stays null, so the three web entries keep
                // showing the toast; initDate runs only from onCreate.
                Toast.makeText(ShopAffairsActivity.this, ""+errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_choose_1:
                // The raw comma-separated roleTypes string is passed on unchanged.
                startActivity(new Intent(this, PackageUsageActivity.class).putExtra("roleTypes", roleTypes));
                break;
            case R.id.iv_choose_2:
                startActivity(new Intent(this, StudentsFollowUpActivity.class).putExtra("roleTypes", roleTypes));
                break;
            case R.id.iv_choose_3:
                // shopAffairsBean is null until the header request succeeds, so a tap before then
                // shows a toast instead of opening a page.
                if (shopAffairsBean != null) {
                    startActivity(new Intent(this, WebViewActivity.class).putExtra("url", shopAffairsBean.getIntentionUrl()));
                } else {
                    Toast.makeText(this, "数据暂未加载完成", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rl_1:
                startActivity(new Intent(this, Store2ActivitiesAcitivity.class).putExtra("name", "店务活动").putExtra("storeId", ShareUtils.getString(this, "storeId", "")));
                break;
            case R.id.rl_2:
                // rl_2 and rl_3 open the same schedule screen, with type "0" here and "1" for
                // rl_3.
                startActivity(new Intent(this, ClassSchedule2dianwuActivity.class).putExtra("type", "0").putExtra("storeId", ShareUtils.getString(this, "storeId", "")));
                break;
            case R.id.rl_chakan:
                // Only users with a MARKET role open anything here. Each match calls
                // startActivity, so a role list naming MARKET twice starts the screen twice.
                for (int i = 0; i < split.length; i++) {
                    if (split[i].equals("MARKET")) {
                        startActivity(new Intent(this, StoreUserPeopleActiivty.class).putExtra("roleTypes", roleTypes));
                    }
                }
                break;
            case R.id.iv_search:
                if (shopAffairsBean != null) {
                    startActivity(new Intent(this, WebViewActivity.class).putExtra("url", shopAffairsBean.getMemberUrl()));
                } else {
                    Toast.makeText(this, "数据暂未加载完成", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.iv_add:
                // Market staff add tourists; every other role opens the store user list
                ynAdd = false;
                // Each MARKET entry starts AddTourists2Activity. ynAdd is cleared just before, so
                // the previous click's outcome does not carry over.
                for (int i = 0; i < split.length; i++) {
                    if (split[i].equals("MARKET")) {
                        ynAdd = true;
                        startActivity(new Intent(this, AddTourists2Activity.class));
                    }
                }
                // ynAdd is still false only when no role matched MARKET. For example,
                // "MANAGER,SHOP" opens StoreUserPeopleActiivty with the role list.
                if (!ynAdd) {
                    ynAdd = true;
                    startActivity(new Intent(this, StoreUserPeopleActiivty.class).putExtra("roleTypes", roleTypes));
                }
                break;
            case R.id.rl_3:
                startActivity(new Intent(this, ClassSchedule2dianwuActivity.class).putExtra("type", "1").putExtra("storeId", ShareUtils.getString(this, "storeId", "")));
                break;
            case R.id.rl_4:
                // The same loaded-data check as the other web entries, here for the teach URL.
                if (shopAffairsBean != null) {
                    startActivity(new Intent(this, WebViewActivity.class).putExtra("url", shopAffairsBean.getTeachUrl()));
                } else {
                    Toast.makeText(this, "数据暂未加载完成", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rl_back:
                finish();
                break;
        }
    }
}
