/*
 * Provides the shared base for the app's activities. onCreate styles the status bar, reports app
 * start to the push agent, registers the activity with FinishActivityManager, starts a location
 * client and builds the Gson used for requests and responses. Each location fix is stored in
 * ShareUtils as strings and then triggers the goHomeactivity hook. The client is restarted in
 * onResume if it stopped, and released in onDestroy. Subclasses supply initView and initDate and
 * must let this onCreate run before they use baseGson or the location client.
 */
package com.ant.start.activity;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.ant.start.utils.FinishActivityManager;
import com.ant.start.utils.GetStartMapUtils;
import com.ant.start.utils.IntTypeAdapter;
import com.ant.start.utils.ShareUtils;
import com.ant.start.utils.StatusbarUtil3Kt;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.umeng.message.PushAgent;

public abstract class BaseActivity extends AppCompatActivity {

    protected abstract void initView();

    protected abstract void initDate();

    /**
     * Wraps encrypted request payloads into the parameter map that subclasses pass to
     * HttpSubscribe.
     */
    protected GetStartMapUtils getStartMapUtils = new GetStartMapUtils();
    public LocationClient locationClient;

    /**
     * This stays null until onCreate builds it.
     */
    public Gson baseGson;

    /**
     * An empty hook, called after every stored location fix. Subclasses override it to act once a
     * position is known.
     */
    protected void goHomeactivity() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate always runs before onResume and creates the client, so locationClient is set
        // here.
        if (!locationClient.isStarted()) {
            locationClient.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The listener is unregistered before stopping so no late fix writes through a destroyed
        // activity.
        locationClient.unRegisterLocationListener(bdAbstractLocationListener);
        locationClient.stop();
        super.onDestroy();
    }

    BDAbstractLocationListener bdAbstractLocationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Null results and server-error fixes are skipped. Values are stored through string
            // concatenation, so a null city or address is saved as the text "null".
            if (null != location && location.getLocType() != BDLocation.TypeServerError) {
                ShareUtils.putAddressString(BaseActivity.this, "latitude", location.getLatitude() + "");
                ShareUtils.putAddressString(BaseActivity.this, "longitude", location.getLongitude() + "");
                ShareUtils.putAddressString(BaseActivity.this, "City", location.getCity() + "");
                ShareUtils.putAddressString(BaseActivity.this, "Addresss", location.getAddrStr() + "");
                goHomeactivity();
            }
        }
    };

    public void initLocationOption() {
        locationClient = new LocationClient(this);
        //声明LocationClient类实例并配置定位参数
        LocationClientOption locationClientOption = new LocationClientOption();
        //注册监听函数
        locationClient.registerLocationListener(bdAbstractLocationListener);
        //设置定位模式：高精度
        locationClientOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //设置返回经纬度坐标类型：国测局坐标
        locationClientOption.setCoorType("gcj02");
        //设置发起定位请求的间隔，单位ms
        locationClientOption.setScanSpan(1000);
        locationClientOption.setIsNeedAddress(true);
        locationClientOption.setIsNeedLocationDescribe(true);
        locationClientOption.setNeedDeviceDirect(false);
        locationClientOption.setLocationNotify(true);
        locationClientOption.setIgnoreKillProcess(true);
        locationClientOption.setIsNeedLocationDescribe(true);
        //设置是否需要POI结果
        locationClientOption.setIsNeedLocationPoiList(true);
        locationClientOption.SetIgnoreCacheException(false);
        locationClientOption.setOpenGps(true);
        locationClientOption.setIsNeedAltitude(false);
        locationClientOption.setOpenAutoNotifyMode();
        locationClientOption.setOpenAutoNotifyMode(3000, 1, 1);
        //设置定位参数
        locationClient.setLocOption(locationClientOption);
        locationClient.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusbarUtil3Kt.setStatusBarTraslucent(this);
        StatusbarUtil3Kt.setLightMode(this);
        PushAgent.getInstance(BaseActivity.this).onAppStart();
        FinishActivityManager.getManager().addActivity(this);
        // locationClient is an instance field, so each activity instance creates and starts its
        // own client here.
        if (locationClient == null) {
            initLocationOption();
        }
        // IntTypeAdapter is registered for both String and Integer. It therefore applies to
        // request JSON and response parsing alike in subclasses.
        baseGson = new GsonBuilder()
                .registerTypeAdapter(String.class, new IntTypeAdapter())
                .registerTypeAdapter(Integer.class, new IntTypeAdapter())
                .create();

        // The class name of each created activity is logged under the tag "CLASSNAME".
        Log.e("CLASSNAME", getLocalClassName() + "");
    }
}
