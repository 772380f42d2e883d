/*
 * Lets the user search for cast receivers through the Lelink source SDK, pick one from a list,
 * connect to it, and then play the URL passed in the launching intent's "url" extra. onCreate
 * binds the SDK, and only when binding succeeds does it register the browse, connect and player
 * listeners held in fields. SDK callbacks reach the UI in two ways: they post toasts, or they send
 * messages to UIHandler. UIHandler replaces the device list, shows connect failures, and on a
 * successful connection records the device and calls startPlayMedia. The expected order is
 * therefore: search, tap a row to connect, then playback starts by itself; onDestroy stops
 * playback and unbinds.
 */
package com.ant.start.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.CastScreenAdapter;
import com.ant.start.bean.PostHomeIndexBean;
import com.ant.start.bean.SyBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hpplay.common.utils.LeLog;
import com.hpplay.sdk.source.api.IBindSdkListener;
import com.hpplay.sdk.source.api.IConnectListener;
import com.hpplay.sdk.source.api.ILelinkPlayerListener;
import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CastScreenActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout rl_back;
    private TextView tv_right;
    private TextView tv_title_name;
    private RecyclerView rv_hot;
    private CastScreenAdapter castScreenAdapter;
    private List<SyBean.HotVideoListBean> hotVideoList = new ArrayList<>();
    private SmartRefreshLayout refreshLayout;
    private int page;
    private Bundle bundle;
    /**
     * URL to cast, read once in onCreate; it stays empty when the intent has no extras or no "url"
     * key.
     */
    private String textUrl = "";
    /**
     * Message codes for UIHandler: search results, connect failures and connect successes carry
     * their payload in obj, while progress carries duration and position in arg1 and arg2.
     */
    private static final int MSG_SEARCH_RESULT = 100;
    private static final int MSG_CONNECT_FAILURE = 101;
    private static final int MSG_CONNECT_SUCCESS = 102;
    private static final int MSG_UPDATE_PROGRESS = 103;
    private UIHandler mUiHandler;
    private static final String APP_ID = "YOUR_APP_ID";
    private static final String APP_SECRET = "YOUR_APP_SECRET";
    private static final String TAG = "MainActivity";
    private TextView tv_sb_name;
    /**
     * Device of the latest successful connection, set by UIHandler just before it calls
     * startPlayMedia; while it is null, startPlayMedia shows a prompt and returns.
     */
    private LelinkServiceInfo mSelectInfo;
    private SyBean syBean;
    private PostHomeIndexBean postHomeIndexBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_castscreen);


        // With no extras at all the URL falls back to empty, the same as a missing "url" key.
        bundle = getIntent().getExtras();
        if (bundle == null) {
            textUrl = "";
        } else {
            textUrl = bundle.getString("url", "");
        }
        //初始化乐播平台，需要id和appsecret
        LelinkSourceSDK.getInstance().bindSdk(getApplicationContext()
                , APP_ID, APP_SECRET, new IBindSdkListener() {

                    @Override
                    public void onBindCallback(boolean success) {
                        LeLog.i("onBindCallback", "--------->" + success);
                        // Listeners are registered only after a successful bind, so a failed bind
                        // leaves search, connect and play without callbacks, while debug mode
                        // below is turned on either way.
                        if (success) {
                            initSDKStatusListener();
                        }
                        LelinkSourceSDK.getInstance().setDebugMode(true);
                    }
                }

        );
        // The handler is created here on the main thread, so messages sent from SDK callbacks are
        // handled there.
        mUiHandler = new UIHandler(this);
        initView();
        initDate();
    }

    /**
     * 设置SDK的搜索、连接和播放回调
     */
    void initSDKStatusListener() {
        //搜索接口回调，扫描到的设备通过此接口返回

        LelinkSourceSDK.getInstance().setBrowseResultListener(iBrowseListener);

        //连接状态回调，连接成功、连接断开通过此接口返回
        LelinkSourceSDK.getInstance().setConnectListener(iConnectListener);

        //设置播放监听
        LelinkSourceSDK.getInstance().setPlayListener(lelinkPlayerListener);


    }

    @Override
    protected void initView() {
        page = 1;
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);
        tv_sb_name = findViewById(R.id.tv_sb_name);
        rv_hot = findViewById(R.id.rv_hot);
        rl_back = findViewById(R.id.rl_back);
        tv_right = findViewById(R.id.tv_right);
        tv_right.setText("搜索");
        rl_back.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        tv_title_name = findViewById(R.id.tv_title_name);
        tv_title_name.setText("投屏");
        // A one-column grid laid out vertically, which shows the devices as a plain list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        gridLayoutManager.setAutoMeasureEnabled(true);
        rv_hot.setLayoutManager(gridLayoutManager);
        castScreenAdapter = new CastScreenAdapter(R.layout.item_hot2_adapter);
        rv_hot.setAdapter(castScreenAdapter);
        castScreenAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // allLelink and the adapter are filled in the same order from the same result,
                // so the clicked position indexes the matching device in allLelink.
                tv_sb_name.setText(allLelink.get(position).getName());
                // The name is shown at once, before the connection result comes back through
                // iConnectListener.
                connect(allLelink.get(position));
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_right:
                // Starts the SDK search; results arrive in iBrowseListener.onBrowse.
                LelinkSourceSDK.getInstance().startBrowse();
                break;

        }
    }

    /**
     * 搜索listen
     */
    IBrowseListener iBrowseListener = new IBrowseListener() {
        //返回搜索结果
        @Override
        public void onBrowse(int resultType, List<LelinkServiceInfo> lelinkServiceInfos) {
            LeLog.i(TAG, "-------------->list size : " + lelinkServiceInfos.size());
            // A result type of -1 is treated as failed authorization and only shows a toast; any
            // other type forwards the list to UIHandler, so the list is rebuilt on the main thread
            // rather than inside the SDK callback.
            if (resultType == -1) {
                mUiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), "授权失败", Toast.LENGTH_SHORT).show();
                    }
                });

            } else {
                if (mUiHandler != null) {
                    mUiHandler.sendMessage(Message.obtain(null, MSG_SEARCH_RESULT, lelinkServiceInfos));
                }
            }
        }
    };
    /**
     * Devices from the latest search result, in the same order as the adapter rows.
     */
    private List<LelinkServiceInfo> allLelink = new ArrayList<>();


    /**
     * 点击投屏时触发连接
     *
     * @param lelinkServiceInfo
     */
    void connect(LelinkServiceInfo lelinkServiceInfo) {
        // Only starts the connection; success or disconnection comes back through
        // iConnectListener.
        LelinkSourceSDK.getInstance().connect(lelinkServiceInfo);
    }

    /**
     * 连接状态回调，连接成功、连接断开通过此接口返回
     */
    IConnectListener iConnectListener = new IConnectListener() {
        @Override
        public void onConnect(LelinkServiceInfo info, int type) {
            LeLog.d(TAG, "onConnect:" + info.getName());
            //连接成功
            if (mUiHandler != null) {
                // The connection type goes in arg1 and the device in obj; UIHandler turns arg1
                // into a label, for example 3 gives "DLNA".
                mUiHandler.sendMessage(Message.obtain(null, MSG_CONNECT_SUCCESS, type, 0, info));
            }
        }

        @Override
        public void onDisconnect(LelinkServiceInfo lelinkServiceInfo, int what, int extra) {
            LeLog.d(TAG, "onDisconnect:" + lelinkServiceInfo.getName() + " disConnectType:" + what + " extra:" + extra);
            //连接断开
            String text = null;
            // Text is chosen from the two codes. what 212000 gives the device name plus 连接断开, or
            // pin码连接断开 when the name is empty. what 212010 picks by extra, so extra 212013 on a
            // device named A gives "A连接拒绝". Any other pair leaves text null, and UIHandler shows
            // no toast for a null obj.
            if (what == 212000) {
                if (mUiHandler != null) {
                    text = (TextUtils.isEmpty(lelinkServiceInfo.getName()) ? "pin码连接断开" : lelinkServiceInfo.getName() + "连接断开");
                }
            } else if (what == 212010) {
                if (extra == 212011) {
                    text = lelinkServiceInfo.getName() + "连接失败";
                } else if (extra == 212012) {
                    text = lelinkServiceInfo.getName() + "等待确认";
                } else if (extra == 212013) {
                    text = lelinkServiceInfo.getName() + "连接拒绝";
                } else if (extra == 212014) {
                    text = lelinkServiceInfo.getName() + "连接超时";
                } else if (extra == 212015) {
                    text = lelinkServiceInfo.getName() + "连接黑名单";
                }
            }
            if (mUiHandler != null) {
                mUiHandler.sendMessage(Message.obtain(null, MSG_CONNECT_FAILURE, text));
            }
        }

    };

    /**
     * 播放状态回调，各种播放状态（播放中、暂停、停止等）会通过此接口返回
     */
    ILelinkPlayerListener lelinkPlayerListener = new ILelinkPlayerListener() {
        // Shared across onError calls, so an error whose codes match no branch shows the text of
        // the previous error again.
        String text = null;

        @Override
        public void onStart() {
            // Each playback state only posts a toast through the handler, so the toast is shown on
            // the main thread.
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getApplicationContext(), "开始播放", Toast.LENGTH_SHORT).show();
                }
            });
        }

        @Override
        public void onPause() {
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getApplicationContext(), "暂停播放", Toast.LENGTH_SHORT).show();
                }
            });
        }

        @Override
        public void onCompletion() {
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getApplicationContext(), "播放完成", Toast.LENGTH_SHORT).show();
                }
            });
        }

        @Override
        public void onStop() {
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getApplicationContext(), "播放停止", Toast.LENGTH_SHORT).show();
                }
            });
        }

        @Override
        public void onError(int type, int code) {
            Log.d(TAG, "onError what:" + type + " extra:" + code);
            // 未匹配的错误码保留上一次的提示文字
            if (type == 210000) {
                if (code == 210001) {
                    text = "文件不存在";
                } else if (code == 210004) {
                    text = "IM TV不在线";
                } else if (code == 210002) {
                    // 不更新提示文字
                } else if (code == 210003) {
                    text = "IM不支持的媒体类型";
                } else {
                    text = "未知";
                }
            } else if (type == 211000) {
                if (code == 211001) {
                    text = "不支持镜像";
                } else if (code == 211002) {
                    text = "镜像权限拒绝";
                } else if (code == 211004) {
                    text = "设备不支持镜像";
                } else if (code == 211026) {
                    text = "请输入投屏码";
                }
            } else if (type == 211010) {
                if (code == 211012) {
                    text = "获取镜像信息出错";
                } else if (code == 211011) {
                    text = "获取镜像端口出错";
                } else if (code == 211026) {
                    text = "请输入投屏码";
                    mUiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                } else if (code == 211027) {
                    text = "投屏码模式不支持抢占";
                }
            } else if (type == 210010) {
                    if (code == 210012) {
                        text = "播放无响应";
                    } else if (code == 211026) {
                        text = "请输入投屏码";
                        mUiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    } else if (code == 22100) {
                        text = "老乐联不支持数据透传,请升级接收端的版本！";
                    } else if (code == 211027) {
                        text = "投屏码模式不支持抢占";
                    }
                } else if (type == 210030) {
                    if (code == 210012) {
                        text = "退出 播放无响应";
                    }
                } else if (type == 210020) {
                    if (code == 210012) {
                        text = "暂停无响应";
                    }
                } else if (type == 210040) {
                    if (code == 210012) {
                        text = "恢复无响应";
                    }
            } else if (type == 211005) {
                if (code == 211031) {
                    text = "接收端断开";
                } else if (code == 211030) {
                    text = "镜像被抢占";
                }
            } else if (type == 211020) {
                if (code == 211036) {
                    text = "镜像网络断开";
                }
            }
            // The runnable reads the listener's text field when it runs, not when it is posted, so
            // a second onError arriving in between changes what the first toast shows.
            if (mUiHandler != null) {
                mUiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }

        @Override
        public void onInfo(int what, int extra) {

        }

        @Override
        public void onLoading() {
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getApplicationContext(), "开始加载", Toast.LENGTH_SHORT).show();
                }
            });
        }

        @Override
        public void onSeekComplete(int position) {
        }

        @Override
        public void onPositionUpdate(long duration, long position) {
            if (mUiHandler != null) {
                Message msg = new Message();
                msg.what = MSG_UPDATE_PROGRESS;
                // Both longs are narrowed to int to fit the Message arguments; values beyond the
                // int range wrap.
                msg.arg1 = (int) duration;
                msg.arg2 = (int) position;
                mUiHandler.sendMessage(msg);
            }
        }


        @Override
        public void onVolumeChanged(float percent) {
        }
    };

    /**
     * Inner handler that holds the activity only weakly and drops messages once the activity has
     * been collected. It still reads the outer fields allLelink and castScreenAdapter directly and
     * calls the outer startPlayMedia.
     */
    private class UIHandler extends Handler {
        private WeakReference<CastScreenActivity> mReference;

        UIHandler(CastScreenActivity activity) {
            mReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            CastScreenActivity activity = mReference.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case MSG_SEARCH_RESULT:
                    // 在onBrowse中通过此消息发送搜索到的设备列表
                    try {
                        if (msg.obj != null) {
                            // Each result carries the full device list, so it replaces both the
                            // stored devices and the adapter data.
                            if (allLelink.size() == 0) {
                                allLelink.addAll((List<LelinkServiceInfo>) msg.obj);
                                castScreenAdapter.setNewData((List<LelinkServiceInfo>) msg.obj);
                            } else {
                                allLelink.clear();
                                allLelink.addAll((List<LelinkServiceInfo>) msg.obj);
                                castScreenAdapter.setNewData((List<LelinkServiceInfo>) msg.obj);
                            }
                        }
                    } catch (Exception e) {
                        // Any exception while replacing the list is only logged, and the message
                        // is otherwise ignored.
                        LeLog.w(TAG, e);
                    }
                    break;
                case MSG_CONNECT_FAILURE:
                    if (msg.obj != null) {
                        Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case MSG_CONNECT_SUCCESS:
                    // 连接成功后，获取连接的设备信息
                    String type;
                    try {
                        if (msg.obj != null) {
                            LelinkServiceInfo lelinkServiceInfo = (LelinkServiceInfo) msg.obj;
                            // arg1 maps to a label: 1 is Lelink, 3 is DLNA, 5 is NEW_LELINK, and
                            // any other value is IM. For example, arg1 5 for device B shows
                            // "NEW_LELINK  B连接成功".
                            if (msg.arg1 == 1) {

                                type = "Lelink";
                            } else {
                                if (msg.arg1 == 3) {
                                    type = "DLNA";
                                } else if (msg.arg1 == 5) {
                                    type = "NEW_LELINK";
                                } else {
                                    type = "IM";
                                }
                            }
                            Toast.makeText(activity, type + "  " + lelinkServiceInfo.getName() + "连接成功", Toast.LENGTH_SHORT).show();
                            // The device must be stored before startPlayMedia runs, because that
                            // method reads mSelectInfo and would otherwise prompt for a device
                            // instead of casting.
                            activity.mSelectInfo = lelinkServiceInfo;
                            startPlayMedia();
                        }
                    } catch (Exception e) {
                        LeLog.w(TAG, e);
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }

    /**
     * 调用cast接口开始投屏，用户连接成功一个设备后此方法才会被执行
     */
    void startPlayMedia() {

        if (mSelectInfo == null) {
            Toast.makeText(getApplicationContext(), "请选择接设备", Toast.LENGTH_SHORT).show();
            return;
        }
        // Casts the intent's URL to the connected device; the SDK reports the outcome through
        // lelinkPlayerListener.
        String url = textUrl;
        LeLog.i(TAG, "start play url:" + url + " type:" + "NetVideo");
        LelinkPlayerInfo lelinkPlayerInfo = new LelinkPlayerInfo();
        lelinkPlayerInfo.setUrl(url);
        lelinkPlayerInfo.setType(102);
        lelinkPlayerInfo.setLelinkServiceInfo(mSelectInfo);
        LelinkSourceSDK.getInstance().startPlayMedia(lelinkPlayerInfo);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Playback is stopped while the SDK is still bound, and only then is the SDK unbound.
        LelinkSourceSDK.getInstance().stopPlay();
        LelinkSourceSDK.getInstance().unBindSdk();
    }


    /**
     * Nothing is loaded at start; the list fills only after the user starts a search.
     */
    @Override
    protected void initDate() {


    }
}
