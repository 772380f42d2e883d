/*
 * Shows one activity's details and runs the bottom action button. The extras give the activity id,
 * a store id, a "name" mode string and a store phone and name. On start, postDoingdetail fetches
 * the detail rows into the list and keeps the active bean for later taps. The button depends on
 * name. "店务活动" opens the sign-up list in DoingPeopleActivity, and "我的活动" dials the activity phone.
 * For "门店活动", the button dials if the user has already joined. Otherwise it opens a store-picker
 * dialog, whose confirm button signs the user up through userActive.
 */
package com.ant.start.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.ChooseStoreXQAdapter;
import com.ant.start.adapter.DoingXQAdapter;
import com.ant.start.bean.ActiveStoreBean;
import com.ant.start.bean.BackDoingXQBean;
import com.ant.start.bean.DoingXQBean;
import com.ant.start.bean.PostUserActiveBean;
import com.ant.start.bean.PostactiveStoreBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.utils.LogUtils;
import com.ant.start.utils.RSAUtil;
import com.ant.start.utils.ShareUtils;
import com.ant.start.view.weiget.Store2ActivityXQDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class DoingXQActivity extends BaseActivity implements View.OnClickListener {
    private Bundle extras;
    private String id = "";
    private String storeId = "";
    /**
     * Mode string from the "name" extra. initView, the detail response and onClick all compare it
     * against fixed literals to pick the button text and the click action.
     */
    private String name = "";
    private String phone = "";
    private String storename = "";
    private TextView tv_title_name;
    private RecyclerView rv_store;
    private DoingXQAdapter doingXQAdapter;
    private TextView tv_sure;
    private ImageView iv_ss;
    private DoingXQBean doingXQBean;
    private BackDoingXQBean backDoingXQBean;
    /**
     * Detail rows and activity info from the postDoingdetail response. They stay null until that
     * response arrives.
     */
    private List<BackDoingXQBean.DetailBean> detail;
    private BackDoingXQBean.ActiveBean active;
    private PostactiveStoreBean postactiveStoreBean;
    private ActiveStoreBean activeStoreBean;
    /**
     * Stores shown in the picker dialog. It is set either from an activeStore response or built
     * from the extras in onClick. The picker listeners read this field at tap time, so they always
     * see the current list.
     */
    private List<ActiveStoreBean.StoreListBean> storeList;
    private Store2ActivityXQDialog store2ActivityXQDialog;
    private ChooseStoreXQAdapter chooseStoreXQAdapter;
    private ActiveStoreBean.StoreListBean storeListBean;
    private RelativeLayout button;
    private PostUserActiveBean postUserActiveBean;
    /**
     * Id of the store last tapped in the picker, sent as shopId when the user signs up.
     */
    private String bmId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doing_xq);
        extras = getIntent().getExtras();
        // Reads the extras with no null check, so this screen expects to be started with extras.
        id = extras.getString("id", "");
        storeId = extras.getString("storeId", "");
        name = extras.getString("name", "");
        phone = extras.getString("phone", "");
        storename = extras.getString("storename", "");
        initView();
        initDate();
    }

    @Override
    protected void initView() {
        store2ActivityXQDialog = new Store2ActivityXQDialog(this, R.style.dialog);
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.rl_querenduihuan).setOnClickListener(this);
        tv_title_name = findViewById(R.id.tv_title_name);
        tv_title_name.setText("活动详情");
        tv_sure = findViewById(R.id.tv_sure);
        iv_ss = findViewById(R.id.iv_ss);
        rv_store = findViewById(R.id.rv_store);

        GridLayoutManager layoutManage = new GridLayoutManager(this, 1);
        layoutManage.setOrientation(GridLayoutManager.VERTICAL);
        layoutManage.setAutoMeasureEnabled(true);
        rv_store.setLayoutManager(layoutManage);
        doingXQAdapter = new DoingXQAdapter(R.layout.item_doing_xq);
        rv_store.setAdapter(doingXQAdapter);
        // Sets the first button text from the mode. The detail response may change it again once
        // the activity phone is known.
        if (name != null && !name.equals("")) {
            if (name.equals("我的活动")) {
                tv_sure.setText("咨询");
                iv_ss.setVisibility(View.GONE);
            } else if (name.equals("店务活动")) {
                tv_sure.setText("查看报名人员");
                iv_ss.setVisibility(View.GONE);
            }
        }


    }

    @Override
    protected void initDate() {
        doingXQBean = new DoingXQBean();
        doingXQBean.setId(id);
        doingXQBean.setStoreId(storeId);
        // The detail request carries the activity id, the store id from the extras and the stored
        // user id.
        doingXQBean.setUserId(ShareUtils.getString(this, "userId", ""));
        postDoingdetail(doingXQBean);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_querenduihuan:
                // In this mode the detail response must have arrived, because joined status
                // decides between dialing and signing up. A tap before that does nothing.
                if (name.equals("门店活动")) {
                    if (backDoingXQBean == null) {
                        return;
                    }
                    if (backDoingXQBean.isIsJoin()) {
                        try {
                            // Dialing uses the activity phone from the detail response. When no
                            // app can handle the dial intent, startActivity throws, and the catch
                            // shows a toast instead of crashing.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+active.getPhone()));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } catch (Exception e) {
                            Toast.makeText(this, "请勿在模拟机上使用此功能", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        // storeList is first set by an activeStore response or by this branch, so
                        // the first tap always asks the server for stores. After that, if the
                        // extras gave a real store id (neither "" nor "0"), the picker shows just
                        // that one store, built from the extras.
                        if (storeList != null&&!storeId.equals("")&& !storeId.equals("0")) {
                            ActiveStoreBean.StoreListBean storeListBean = new ActiveStoreBean.StoreListBean();
                            storeListBean.setId(storeId);
                            storeListBean.setPhone(phone);
                            storeListBean.setStoreName(storename);
                            storeList =new ArrayList<>();
                            storeList.add(storeListBean);
                            fuyong();
                        } else {
                            postactiveStoreBean = new PostactiveStoreBean();
                            postactiveStoreBean.setActiveId(id);
                            postactiveStoreBean.setUserId(ShareUtils.getString(this, "userId", ""));
                            activeStore(postactiveStoreBean);
                        }
                    }

                } else if (name.equals("我的活动")) {
                    try {
                        // Reads active with no null check, so in this mode the tap expects the
                        // detail response to have arrived.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+active.getPhone()));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (Exception e) {
                        Toast.makeText(this, "请勿在模拟机上使用此功能", Toast.LENGTH_SHORT).show();
                    }
                } else if (name.equals("店务活动")) {
                    // The activity id is passed on as the "id" extra, which DoingPeopleActivity
                    // reads.
                    startActivity(new Intent(this, DoingPeopleActivity.class).putExtra("id", "" + id));
                }
                break;
            case R.id.rl_back:
                finish();
                break;
        }
    }

    public void postDoingdetail(DoingXQBean doingXQBean) {
        HttpSubscribe.postDoingdetail(getStartMapUtils.getStart(this, RSAUtil.encryptByPublic(baseGson.toJson(doingXQBean))), new OnSuccessAndFaultSub(
                new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String result) {
                        LogUtils.e("" + result);
                        backDoingXQBean = baseGson.fromJson(result, BackDoingXQBean.class);
                        detail = backDoingXQBean.getDetail();
                        active = backDoingXQBean.getActive();
                        // Every mode except "店务活动" switches the button to consult once the
                        // activity has a phone number. This overrides what initView set from name
                        // alone.
                        if (!name.equals("店务活动")&&active.getPhone()!=null) {
                            tv_sure.setText("咨询");
                            iv_ss.setVisibility(View.GONE);
                        }
                        doingXQAdapter.setNewData(detail);

                    }

                    @Override
                    public void onFault(String errorMsg) {
                        Toast.makeText(DoingXQActivity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
                    }
                }, this));
    }

    public void activeStore(PostactiveStoreBean postactiveStoreBean) {
        HttpSubscribe.activeStore(getStartMapUtils.getStart(this, RSAUtil.encryptByPublic(baseGson.toJson(postactiveStoreBean))), new OnSuccessAndFaultSub(
                new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String result) {
                        LogUtils.e("" + result);
                        activeStoreBean = baseGson.fromJson(result, ActiveStoreBean.class);
                        storeList = activeStoreBean.getStoreList();
                        // The fresh store list goes through the same dialog path as the single
                        // store built from the extras.
                        fuyong();

                    }

                    @Override
                    public void onFault(String errorMsg) {
                        Toast.makeText(DoingXQActivity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();

                    }
                }, this));
    }

    private void fuyong() {
        // A tap while the dialog is showing closes it; otherwise the dialog opens.
        if (store2ActivityXQDialog.isShowing()) {
            store2ActivityXQDialog.dismiss();
        } else {
            store2ActivityXQDialog.show();
            // The adapter reference is fetched only on the first opening, so the listeners below
            // are attached once. Later openings just swap in the current storeList.
            if (chooseStoreXQAdapter == null) {
                chooseStoreXQAdapter = store2ActivityXQDialog.getKEJE();
                button = store2ActivityXQDialog.getButton();
                chooseStoreXQAdapter.setNewData(storeList);
                chooseStoreXQAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        bmId = "" + storeList.get(position).getId();
                        // Makes the tapped store the only selected one. For example, with 3 stores
                        // and a tap on position 1, the yn flags become false, true, false and bmId
                        // takes store 1's id.
                        for (int i = 0; i < storeList.size(); i++) {
                            if (i == position) {
                                storeList.get(i).setYn(true);
                            } else {
                                storeList.get(i).setYn(false);
                            }
                        }
                        // A full refresh redraws every row, so the row that lost its selection is
                        // redrawn too.
                        chooseStoreXQAdapter.notifyDataSetChanged();
                    }
                });
                chooseStoreXQAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        switch (view.getId()) {
                            // Tapping a row's tv_zixun child dials that store's phone. It uses the
                            // same catch as the other dial actions.
                            case R.id.tv_zixun:
                                try {
                                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri
                                            .parse("tel:"+storeList.get(position).getPhone()));
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                } catch (Exception e) {
                                    Toast.makeText(DoingXQActivity.this, "请勿在模拟机上使用此功能", Toast.LENGTH_SHORT).show();
                                }
                                break;

                        }
                    }
                });
                // The confirm button sends whichever store was tapped last, through bmId, as
                // shopId.
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        postUserActiveBean = new PostUserActiveBean();
                        postUserActiveBean.setActiveId(id);
                        postUserActiveBean.setShopId(bmId);
                        postUserActiveBean.setUserId(ShareUtils.getString(DoingXQActivity.this, "userId", ""));
                        userActive(postUserActiveBean);


                    }
                });
            } else {
                chooseStoreXQAdapter.setNewData(storeList);
            }
        }

    }

    public void userActive(PostUserActiveBean postUserActiveBean) {
        HttpSubscribe.userActive(getStartMapUtils.getStart(this, RSAUtil.encryptByPublic(baseGson.toJson(postUserActiveBean))), new OnSuccessAndFaultSub(
                new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String result) {
                        // On success the dialog is dismissed before finish, so it is closed while
                        // the activity is still alive. The user then goes back to the previous
                        // screen.
                        Toast.makeText(DoingXQActivity.this, "报名成功", Toast.LENGTH_SHORT).show();
                        store2ActivityXQDialog.dismiss();
                        finish();

                    }

                    @Override
                    public void onFault(String errorMsg) {
                        Toast.makeText(DoingXQActivity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();

                    }
                }, this));
    }
}
