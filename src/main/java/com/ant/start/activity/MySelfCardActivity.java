/*
 * Shows the user's card packages in a one-column list and lets each card be checked, activated or
 * navigated to. initDate loads the list through getMyPackage using the stored userId. ynJiHuo is
 * the YnJiHuoView callback that receives item actions: a check runs getCheckCard, whose reply
 * opens either an activation dialog or an info dialog, and the activation dialog's submit runs
 * getActiveCard, which reloads the list on success. Navigation parses the card's stored coordinate
 * and opens the Baidu or Amap app. Shared state is cardId, kept from the check for the later
 * activation, and packageList, which ynJiHuo indexes.
 */
package com.ant.start.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.MySelfCardAdapter;
import com.ant.start.bean.JsonCheckCardBean;
import com.ant.start.bean.JsonMyPackageBean;
import com.ant.start.bean.PostCheckCardBean;
import com.ant.start.bean.PostUserIdBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.isinterface.YnJiHuoView;
import com.ant.start.utils.LocationUtils;
import com.ant.start.utils.LogUtils;
import com.ant.start.utils.RSAUtil;
import com.ant.start.utils.ShareUtils;
import com.ant.start.view.weiget.ChooseJiHuoDialog;
import com.ant.start.view.weiget.NoJiHuoDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class MySelfCardActivity extends BaseActivity implements View.OnClickListener , YnJiHuoView {

    private MySelfCardAdapter mySelfCardAdapter;
    /**
     * Created once in initView and reused; getCheckCard toggles it and fills its text on each
     * check whose card can be activated.
     */
    private ChooseJiHuoDialog chooseJiHuoDialog;
    /**
     * Created once and reused for checks whose card cannot be activated; it has a single
     * acknowledge button.
     */
    private NoJiHuoDialog noJiHuoDialog;
    private TextView dialog_cancel_btn;
    private TextView dialog_submit_btn;
    private TextView dialog_zhi_dao_le;
    private PostUserIdBean postUserIdBean;
    private PostCheckCardBean postCheckCardBean;
    private JsonCheckCardBean jsonCheckCardBean;
    private JsonMyPackageBean jsonMyPackageBean;
    /**
     * Null until the first getMyPackage success; ynJiHuo indexes it by package and then by card.
     */
    private List<JsonMyPackageBean.PackageListBean> packageList;
    /**
     * Set by ynJiHuo on a check and read later by the submit button, so activation always targets
     * the most recently checked card.
     */
    private String cardId;
    private TextView tv_content;
    private TextView tv_content1;
    /**
     * Raw store coordinate as "lon,lat"; split into lon and lat by ynJiHuo.
     */
    private String coordinate;
    private String lon;
    private String lat;
    private String bd_lon;
    private String bd_lat;
    /**
     * Written by bd_decrypt and read right after it to build the Amap route URI.
     */
    private String gg_lon;
    private String gg_lat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_self_card);
        initView();
        initDate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initView() {
        chooseJiHuoDialog = new ChooseJiHuoDialog(MySelfCardActivity.this, R.style.dialog);
        noJiHuoDialog = new NoJiHuoDialog(MySelfCardActivity.this, R.style.dialog);
        findViewById(R.id.rl_back).setOnClickListener(this);
        RecyclerView rl_course=findViewById(R.id.rl_course);
        // A span count of 1 makes the grid behave as a plain vertical list.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(MySelfCardActivity.this,1);
        gridLayoutManager.setOrientation( LinearLayoutManager.VERTICAL);
        gridLayoutManager.setAutoMeasureEnabled(true);
        rl_course.setLayoutManager(gridLayoutManager);
        mySelfCardAdapter=new MySelfCardAdapter(R.layout.item_myself_card, MySelfCardActivity.this);
        rl_course.setAdapter(mySelfCardAdapter);
        mySelfCardAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    @Override
    protected void initDate() {
        postUserIdBean=new PostUserIdBean();
        // The userId comes from shared preferences and is "" if none is stored; the request is
        // sent either way.
        postUserIdBean.setUserId(ShareUtils.getString(MySelfCardActivity.this, "userId", ""));
        getMyPackage(postUserIdBean);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    //获取卡包数据
    public void getMyPackage(PostUserIdBean postUserIdBean) {
        // The bean is turned into JSON, encrypted with RSAUtil's public key and wrapped by
        // getStartMapUtils.getStart before sending; OnSuccessAndFaultSub routes the reply to the
        // listener below.
        HttpSubscribe.getMyPackage(getStartMapUtils.getStart(MySelfCardActivity.this, RSAUtil.encryptByPublic(baseGson.toJson(postUserIdBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e(result);
                jsonMyPackageBean = baseGson.fromJson(result, JsonMyPackageBean.class);
                packageList = jsonMyPackageBean.getPackageList();
                // setNewData replaces the whole adapter contents with the new package list.
                mySelfCardAdapter.setNewData(packageList);
            }
            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(MySelfCardActivity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, MySelfCardActivity.this));
    }

    //激活卡接口
    public void getActiveCard(PostCheckCardBean postCheckCardBean) {
        HttpSubscribe.getActiveCard(getStartMapUtils.getStart(MySelfCardActivity.this, RSAUtil.encryptByPublic(baseGson.toJson(postCheckCardBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e(result);
                Toast.makeText(MySelfCardActivity.this, "激活成功", Toast.LENGTH_SHORT).show();
                // After a successful activation the dialog closes and the list is fetched again,
                // so the card's new state shows.
                chooseJiHuoDialog.dismiss();
                postUserIdBean=new PostUserIdBean();
                postUserIdBean.setUserId(ShareUtils.getString(MySelfCardActivity.this, "userId", ""));
                getMyPackage(postUserIdBean);
            }
            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(MySelfCardActivity.this, ""+errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, MySelfCardActivity.this));
    }

    //检查卡状态接口
    public void getCheckCard(PostCheckCardBean postCheckCardBean) {
        HttpSubscribe.getCheckCard(getStartMapUtils.getStart(MySelfCardActivity.this, RSAUtil.encryptByPublic(baseGson.toJson(postCheckCardBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e(result);
                jsonCheckCardBean = baseGson.fromJson(result, JsonCheckCardBean.class);
                // A true activation flag opens the two-button dialog that can activate the card;
                // false opens the one-button notice. Both show the server's tips text.
                if(jsonCheckCardBean.isIsActivation()){
                // A reply that arrives while the dialog is open closes it instead of opening it
                // again.
                if (chooseJiHuoDialog.isShowing()) {
                    chooseJiHuoDialog.dismiss();
                } else {
                    chooseJiHuoDialog.show();
                    if (chooseJiHuoDialog != null) {
                        dialog_cancel_btn = chooseJiHuoDialog.getCancelTv();
                        dialog_submit_btn = chooseJiHuoDialog.getSubmitTv();
                        tv_content= chooseJiHuoDialog.getTv_content();
                        tv_content.setText(""+jsonCheckCardBean.getTips());
                        // Each button gets its own UpdateClickLsn, and they all share one switch
                        // on view id.
                        dialog_cancel_btn.setOnClickListener(new UpdateClickLsn());
                        dialog_submit_btn.setOnClickListener(new UpdateClickLsn());
                    }
                }
                } else {
                if (noJiHuoDialog.isShowing()) {
                    noJiHuoDialog.dismiss();
                } else {
                    noJiHuoDialog.show();
                    if (noJiHuoDialog != null) {
                        dialog_zhi_dao_le = noJiHuoDialog.getSubmitTv();
                        tv_content1= noJiHuoDialog.getTv_content();
                        tv_content1.setText(""+jsonCheckCardBean.getTips());
                        dialog_zhi_dao_le.setOnClickListener(new UpdateClickLsn());
                    }
                }
                }
            }
            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(MySelfCardActivity.this, ""+errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, MySelfCardActivity.this));
    }

    /**
     * packagePosition indexes packageList and position indexes that package's card list, so packageList must
     * already be loaded by getMyPackage. whichview 1 checks the card, 2 starts navigation, and any
     * other value does nothing.
     */
    @Override
    public void ynJiHuo(int packagePosition, int position, int whichview) {
        if (whichview == 1) {
            postCheckCardBean = new PostCheckCardBean();
            postCheckCardBean.setUserId(ShareUtils.getString(MySelfCardActivity.this, "userId", ""));
            // Kept in a field because the activation dialog's submit button later sends this same
            // id.
            cardId = packageList.get(packagePosition).getCardList().get(position).getCardId();
            postCheckCardBean.setCardId(cardId);
            getCheckCard(postCheckCardBean);
        } else if (whichview == 2) {
            // Reset on each call so values left from an earlier store cannot pass the empty check
            // below.
            lon = "";
            lat = "";
            try {
                 coordinate = packageList.get(packagePosition).getCardList().get(position).getCoordinate();
                 // For example "116.404,39.915" gives lon "116.404" and lat "39.915". A value with
                 // no comma throws, the catch logs it, lat stays "" and the user gets a toast.
                 lon = coordinate.split(",")[0];//按照逗号切割，并且取第一位。
                 lat = coordinate.split(",")[1];
            } catch (Exception e) {
                LogUtils.e("定位数据解析出现异常myselfcardactivity178");
            }
            if (lon.equals("") || lat.equals("")) {
                Toast.makeText(MySelfCardActivity.this, "门店地址异常", Toast.LENGTH_SHORT).show();
            } else {
                // Baidu Maps is tried first and takes the stored coordinate as is, in lat,lon
                // order; Amap is used only if Baidu is not installed.
                if (LocationUtils.isAvilible(MySelfCardActivity.this, "com.baidu.BaiduMap")) {
                    // The store name is URI-encoded so spaces, "|" or "&" in it cannot break the
                    // query.
                    Uri uri = Uri.parse("baidumap://map/direction?destination=latlng:"+ lat+","+ lon+ "|name:"+Uri.encode(packageList.get(packagePosition).getCardList().get(position).getStoreName())+ "&mode=driving");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } else if (LocationUtils.isAvilible(MySelfCardActivity.this, "com.autonavi.minimap")) {
                    // Amap needs the coordinate converted first, so bd_decrypt fills gg_lat and
                    // gg_lon before the URI is built.
                    bd_decrypt(Double.valueOf(lat),Double.valueOf(lon));
                    Uri uri = Uri.parse("amapuri://route/plan/?dlat=" +gg_lat
                        + "&dlon="+gg_lon
                            + "&dname="+Uri.encode(packageList.get(packagePosition).getCardList().get(position).getStoreName())+ "&dev=0&t=0" );
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } else {
                    Toast.makeText(MySelfCardActivity.this, "请安装第三方地图方可导航", Toast.LENGTH_SHORT).show();
                }
            }
        }

    }


    // 百度高德坐标转换
    void bd_encrypt(double gg_lat, double gg_lon) {
        double bd_lat;
        double bd_lon;
        double x = gg_lon, y = gg_lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * Math.PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * Math.PI);
        bd_lon = z * Math.cos(theta) + 0.0065;
        bd_lat = z * Math.sin(theta) + 0.006;

        this.bd_lat = bd_lat + "";
        this.bd_lon = bd_lon + "";
    }

    // 国测局坐标转换
    void bd_decrypt(double bd_lat, double bd_lon) {
        // Converts a Baidu coordinate for Amap: removes the offsets first, then subtracts the
        // radius and angle perturbations. The conversion is approximate, not exact. Results
        // overwrite gg_lat and gg_lon as strings.
        double gg_lat;
        double gg_lon;
        // The fixed offsets come off first, e.g. Baidu (39.915, 116.404) gives y = 39.909 and x =
        // 116.3975.
        double x = bd_lon - 0.0065, y = bd_lat - 0.006;
        // The angle is scaled by PI*3000/180, so the corrections are at most 0.00002 in radius and
        // 0.000003 radians in angle.
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI * 3000.0 / 180.0);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI * 3000.0 / 180.0);
        gg_lon = z * Math.cos(theta);
        gg_lat = z * Math.sin(theta);

        this.gg_lat = gg_lat + "";
        this.gg_lon = gg_lon + "";
    }

    /**
     * One listener class serves the buttons of both dialogs and dispatches on view id.
     */
    class UpdateClickLsn implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.dialog_cancel_btn:
                    chooseJiHuoDialog.dismiss();
                    break;
                case R.id.dialog_submit_btn:
                    // The activation dialog stays open until getActiveCard succeeds, because its
                    // success handler is what dismisses it.
                    postCheckCardBean = new PostCheckCardBean();
                    postCheckCardBean.setUserId(ShareUtils.getString(MySelfCardActivity.this, "userId", ""));
                    postCheckCardBean.setCardId(cardId);
                    getActiveCard(postCheckCardBean);
                    break;
                case R.id.dialog_zhi_dao_le:
                    noJiHuoDialog.dismiss();
                    break;
            }
        }
    }

}
