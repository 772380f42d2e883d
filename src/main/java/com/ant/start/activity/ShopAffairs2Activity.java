/*
 * Store-affairs home screen. It reads the saved login JSON for the role list, then requests a
 * header summary for the saved store and user and fills the photo, name, role, store name and shop
 * count views. Most tiles open another screen, and several pass the storeId held in preferences at
 * click time. The switch-store tile requests the store list and toggles a picker dialog. Choosing
 * a store writes storeId and storeName back to preferences, so later clicks use the new store.
 * Network callbacks write fields that the picker's item listener reads later.
 */
package com.ant.start.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ant.start.R;
import com.ant.start.adapter.MyMenDianAdapter;
import com.ant.start.bean.ChoreHomeBean;
import com.ant.start.bean.ChoreStoreBean;
import com.ant.start.bean.LoginBean;
import com.ant.start.bean.PostBaseBean;
import com.ant.start.bean.ShopAffairsBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.utils.RSAUtil;
import com.ant.start.utils.ShareUtils;
import com.ant.start.utils.StatusbarUtil3Kt;
import com.ant.start.view.weiget.MyMenDianDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ShopAffairs2Activity extends BaseActivity implements View.OnClickListener {
    private TextView tv_shuju;
    private TextView tv_title;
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

    private String[] split;
    private PostBaseBean postBaseBean;
    private ChoreStoreBean choreStoreBean;
    /**
     * Latest store list from choreStore. Each reply replaces it, and the picker's item positions
     * index into it.
     */
    private List<ChoreStoreBean.StoreListBean> storeList;
    private MyMenDianDialog myMenDianDialog;
    /**
     * Null until the picker is first shown with data; choreStore uses that null to tell the first
     * show from later ones.
     */
    private MyMenDianAdapter myMenDianAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopaffairs2);
        StatusbarUtil3Kt.setDarkMode(this);
        // The login JSON must already be saved under "login". roleTypes is read here because
        // initView splits it, so this has to run before initView.
        login = ShareUtils.getString(this, "login", "");
        loginBean = baseGson.fromJson(login, LoginBean.class);
        roleTypes = loginBean.getRoleTypes();
        // initView must come before initDate, because the header request's callback writes into
        // the views that initView looks up.
        initView();
        initDate();
    }

    @Override
    protected void initView() {
        // Built once and reused for every store switch; its adapter is fetched only later, in
        // choreStore.
        myMenDianDialog = new MyMenDianDialog(this, R.style.dialog, "门店");
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("店务管理");
        tv_shuju = findViewById(R.id.tv_shuju);
        sd_photo = findViewById(R.id.sd_photo);
        tv_name = findViewById(R.id.tv_name);
        tv_shenfen = findViewById(R.id.tv_shenfen);
        tv_store_name = findViewById(R.id.tv_store_name);
        tv_user_name = findViewById(R.id.tv_user_name);
        tv_shuju.setOnClickListener(this);
        findViewById(R.id.tv_qudao).setOnClickListener(this);
        findViewById(R.id.rl_bc).setOnClickListener(this);
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.tv_student).setOnClickListener(this);
        findViewById(R.id.tv_people).setOnClickListener(this);
        findViewById(R.id.tv_huodong).setOnClickListener(this);
        findViewById(R.id.tv_dianyuankebiao).setOnClickListener(this);
        findViewById(R.id.tv_movie).setOnClickListener(this);
        findViewById(R.id.tv_shop).setOnClickListener(this);
        findViewById(R.id.tv_zh_biangen).setOnClickListener(this);
        findViewById(R.id.tv_gw).setOnClickListener(this);
        findViewById(R.id.tv_teacher).setOnClickListener(this);
        findViewById(R.id.tv_mark).setOnClickListener(this);
        findViewById(R.id.tv_my_class).setOnClickListener(this);
        findViewById(R.id.add_student).setOnClickListener(this);
        findViewById(R.id.add_student_yx).setOnClickListener(this);
        findViewById(R.id.tv_sk_shenqing).setOnClickListener(this);

        // Splits the comma-separated role list, e.g. "MANAGER,TEACHER_FULL" gives two entries.
        split = roleTypes.split(",");
    }

    @Override
    protected void initDate() {
        choreHomeBean = new ChoreHomeBean();
        // Both ids come from preferences and default to empty strings when nothing is saved; the
        // store picker later rewrites storeId.
        choreHomeBean.setStoreId(ShareUtils.getString(this, "storeId", ""));
        choreHomeBean.setUserId(ShareUtils.getString(this, "userId", ""));
        postChoreHome(choreHomeBean);
    }

    public void postChoreHome(ChoreHomeBean choreHomeBean) {
        // The bean is serialized to JSON, encrypted with the public key through RSAUtil, and
        // handed with this activity to getStartMapUtils.getStart before posting.
        // OnSuccessAndFaultSub, which is also given this activity, routes the reply to the
        // listener below.
        HttpSubscribe.postChoreHome(getStartMapUtils.getStart(this, RSAUtil.encryptByPublic(baseGson.toJson(choreHomeBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                // The reply is JSON for ShopAffairsBean. Only its homeIndex part is used here, to
                // fill the header.
                shopAffairsBean = baseGson.fromJson(result, ShopAffairsBean.class);
                homeIndex = shopAffairsBean.getHomeIndex();
                sd_photo.setImageURI("" + homeIndex.getImgUrl());
                tv_name.setText(homeIndex.getNickname());
                tv_shenfen.setText(homeIndex.getRoles());
                tv_store_name.setText(homeIndex.getStroeName());
                // Concatenating with "" makes the value a String, so setText treats it as text: a
                // shop count of 12 shows as "12". A null value shows as "null".
                tv_user_name.setText("" + homeIndex.getShopNum());
            }

            @Override
            public void onFault(String errorMsg) {
                // On failure only a toast appears, and the header views keep what they showed
                // before.
                Toast.makeText(ShopAffairs2Activity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dianyuankebiao:
                // Opens the schedule with type "0". storeId is read from preferences at click
                // time, so a store picked in the dialog applies here.
                startActivity(new Intent(this, ClassSchedule2dianwuDianZhangActivity.class).putExtra("type", "0").putExtra("storeId", ShareUtils.getString(this, "storeId", "")));
                break;
            case R.id.tv_my_class:
                // Same extras as the staff schedule, but with type "1" and the teacher-side
                // schedule screen.
                startActivity(new Intent(this, ClassSchedule2dianwuTeacherActivity.class).putExtra("type", "1").putExtra("storeId", ShareUtils.getString(this, "storeId", "")));
                break;
            case R.id.tv_zh_biangen:
                startActivity(new Intent(this, ZhangHaoZhuanHuaActivity.class));
                break;
            case R.id.tv_huodong:
                // storeId is read at click time here too, so it follows the last store picked.
                startActivity(new Intent(this, Store2ActivitiesAcitivity.class).putExtra("name", "店务活动").putExtra("storeId", ShareUtils.getString(this, "storeId", "")));
                break;
            case R.id.tv_people:
                startActivity(new Intent(this, PeopleTJActivity.class));
                break;
            case R.id.tv_qudao:
                startActivity(new Intent(this, QuDaoActiivty.class));
                break;
            case R.id.tv_shuju:
                startActivity(new Intent(this, DateTJActivity.class));
                break;
            case R.id.tv_movie:
                startActivity(new Intent(this, MovieContentActivity.class));
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_student:
                startActivity(new Intent(this, StedentPeopleAllActiivty.class));
                break;
            case R.id.tv_shop:
                startActivity(new Intent(this, ShopXQDianWuActivity.class));
                break;
            case R.id.tv_sk_shenqing:
                startActivity(new Intent(this, ShiKeShenQingActiivty.class));
                break;
            // Asks for the stores available to this user and org. The dialog opens or closes only
            // when the reply arrives, not on the tap itself.
            case R.id.rl_bc:
                postBaseBean = new PostBaseBean();
                postBaseBean.setUserId(ShareUtils.getString(this, "userId", ""));
                postBaseBean.setOrgId(ShareUtils.getString(this, "orgId", ""));
                choreStore(postBaseBean);
                break;

            case R.id.tv_teacher:
                startActivity(new Intent(this, PeopleTeacherXQActivity.class).putExtra("teacherId", ""));
                break;
            case R.id.tv_mark:
                startActivity(new Intent(this, PeopleTJMarkActivity.class).putExtra("adminId", ""));
                break;
            case R.id.tv_gw:
                startActivity(new Intent(this, PeopleGWXQActivity.class).putExtra("adminId", ""));
                break;
            case R.id.add_student:
                startActivity(new Intent(this, AddStudentActivity.class));

                break;
            case R.id.add_student_yx:
                startActivity(new Intent(this, AddStudentYXActivity.class));
                break;
        }
    }

    public void choreStore(PostBaseBean postBaseBean) {
        HttpSubscribe.choreStore(getStartMapUtils.getStart(this, RSAUtil.encryptByPublic(baseGson.toJson(postBaseBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                // Each reply replaces the storeList field before the dialog is touched. The item
                // listener reads that field when clicked, so a click indexes the list that was
                // last handed to the adapter.
                choreStoreBean = baseGson.fromJson(result, ChoreStoreBean.class);
                storeList = choreStoreBean.getStoreList();
                // Toggles the store picker; the adapter is wired up on first show only
                if (myMenDianDialog.isShowing()) {
                    // A reply that arrives while the dialog is open closes it without loading the
                    // adapter. The next reply reopens the dialog with fresh data.
                    myMenDianDialog.dismiss();
                } else {
                    myMenDianDialog.show();
                    if (myMenDianDialog != null) {
                        if (myMenDianAdapter == null) {
                            myMenDianAdapter = myMenDianDialog.getRV_choose();
                            myMenDianAdapter.setNewData(storeList);
                            // This listener is registered a single time. It reads the storeList
                            // field rather than a captured copy, so it still matches after later
                            // setNewData calls swap the list.
                            myMenDianAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // Writing storeId and storeName to preferences makes the
                                    // choice stick, because onClick and initDate read storeId from
                                    // there. Only the header's store name is updated; the other
                                    // header values remain those of the earlier request.
                                    ShareUtils.putString(ShopAffairs2Activity.this, "storeId", "" + storeList.get(position).getStoreId());
                                    ShareUtils.putString(ShopAffairs2Activity.this, "storeName", "" + storeList.get(position).getStoreName());
                                    tv_store_name.setText("" + storeList.get(position).getStoreName());

                                    myMenDianDialog.dismiss();
                                }
                            });

                        } else {
                            // The adapter's data is swapped here, but the listener and the adapter
                            // stay the same.
                            myMenDianAdapter.setNewData(storeList);
                        }

                    }

                }
            }

            @Override
            public void onFault(String errorMsg) {
                // On failure the dialog is neither shown nor hidden, and storeList is left as it
                // was.
                Toast.makeText(ShopAffairs2Activity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, this));
    }
}
