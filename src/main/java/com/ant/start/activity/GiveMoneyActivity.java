/*
 * Records a package purchase for one student: the user picks a package from a server list, spreads
 * the sale amount over the POS, zfb, wx, xyb and cash fields, and attaches a voucher for each
 * non-cash channel plus a protocol image, then submits. Per-channel voucher JSON is kept in
 * ShareUtils under the keys pos_type, zfb_type, wx_type and xyb_type, which onCreate resets. The
 * submit handler reads those keys back. The protocol image is chosen with PictureSelector and
 * uploaded through OssService, and a main-thread handler receives the upload outcome. Package
 * queries and the purchase use the same request path: the bean goes to Gson JSON, is encrypted by
 * RSAUtil, wrapped by getStartMapUtils and sent through HttpSubscribe.
 */
package com.ant.start.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.ant.start.R;
import com.ant.start.adapter.MyChooseTCAdapter;
import com.ant.start.bean.PayTypeJsonBean;
import com.ant.start.bean.PostAddOfficialBean;
import com.ant.start.bean.PostAddVisitorBean;
import com.ant.start.bean.PostModifyPhotoBean;
import com.ant.start.bean.PostPurchaseSetMealBean;
import com.ant.start.bean.PostQueryPurchaseSetMealBean;
import com.ant.start.bean.QueryPurchaseSetMealBean;
import com.ant.start.bean.TypePayBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.pictureselector.GlideEngine;
import com.ant.start.utils.AliYunUtils;
import com.ant.start.utils.MediaFile;
import com.ant.start.utils.OssService;
import com.ant.start.utils.RSAUtil;
import com.ant.start.utils.ShareUtils;
import com.ant.start.utils.TimeUtils;
import com.ant.start.utils.UIDisplayer;
import com.ant.start.view.weiget.MyChooseTCDialog;
import com.ant.start.view.weiget.UpdateSexDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * State shared between steps lives in fields. packageListBean is set only by the package dialog's
 * item click and gates submission. upLoadPhoto is set when an image upload starts and cleared when
 * it fails. The four voucher JSON strings are read from ShareUtils rather than held in fields.
 */
public class GiveMoneyActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_number;
    private TextView tv_hjje_number;
    private TextView tv_phone;
    private TextView tv_time;
    private TextView tv_sex;
    private EditText ev_xybh;
    private EditText ev_tv_pos;
    private EditText ev_tv_zfb;
    private EditText ev_tv_wx;
    private EditText ev_tv_xyb;
    private EditText ev_tv_xj;
    private EditText et_name;
    private EditText et_cell_phone, tv_bz;
    private UpdateSexDialog updateSexDialog;
    private TextView tv_pos_sc;
    private TextView tv_zfb_sc;
    private TextView tv_wx_sc;
    private TextView tv_xyb_sc;
    /**
     * Channel code taken from the voucher screen's result in onActivityResult; it decides which
     * voucher button is relabelled.
     */
    private String type;
    private MyChooseTCDialog packageDialog;
    private MyChooseTCAdapter packageAdapter;
    private QueryPurchaseSetMealBean queryPurchaseSetMealBean;
    private PostQueryPurchaseSetMealBean postQueryPurchaseSetMealBean;
    /**
     * Replaced wholesale by each package query response, so the dialog's item click indexes
     * whatever list is current at click time.
     */
    private List<QueryPurchaseSetMealBean.PackageListBean> packageList = new ArrayList<>();
    private String name;
    private TextView tv_youhui;
    private TextView tv_juese, tv_tccs1;
    private TextView tv_sure_money;
    /**
     * Null until a package is picked in the dialog; the submit handler refuses to continue while
     * it is null.
     */
    private QueryPurchaseSetMealBean.PackageListBean packageListBean;
    private EditText ev_money;
    //套餐id
    private String packageId;
    //学生id
    private String studentId;
    private PostPurchaseSetMealBean postPurchaseSetMealBean;
    //支付方式列表的外层实体
    private PayTypeJsonBean payTypeJsonBean;
    //支付类型数组
    private List<PayTypeJsonBean.ChannelJsonBean> channelJson;
    private PayTypeJsonBean.ChannelJsonBean channelJsonBean;
    private PostAddOfficialBean postAddOfficialBean;
    private PostAddVisitorBean postAddVisitorBean;
    /**
     * Kept from the launching intent in onCreate; only name and studentId are read from it.
     */
    private Bundle extras;

    @Override
    protected void initDate() {

    }

    /**
     * Album and crop styles are filled by getDefaultStyle in onCreate and handed to the picker
     * when the image view is tapped.
     */
    private PictureParameterStyle mPictureParameterStyle;
    private PictureCropParameterStyle mCropParameterStyle;
    /**
     * Picker theme resource, set in onCreate before any picker can open.
     */
    private int themeId;
    private PictureWindowAnimationStyle windowAnimationStyle;
    private SimpleDraweeView sd_zst;
    protected final String TAG = "TAG";
    /**
     * Request code for the image picker; onActivityResult matches its RESULT_OK branch on this
     * value.
     */
    protected final int SINGLE_PHOTO = 100;
    /**
     * Holds the picker's last result. It is passed back to the picker as the preselection, and its
     * first item decides which file is uploaded.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private String path;
    /**
     * Rebuilt on every image pick, together with the OSS service it produces.
     */
    private AliYunUtils aliYunUtils;
    private OssService service;
    private String mimeTypeForFile;
    /**
     * Millisecond timestamp taken when an upload starts; it forms part of both the object key and
     * the stored path.
     */
    private long ltime;
    private UIDisplayer uiDisplayer;
    private ProgressDialog progressDialog;
    /**
     * Message codes the handler switches on; the handler is given to UIDisplayer when an upload
     * starts.
     */
    private static final int DOWNLOAD_OK = 1;
    private static final int DOWNLOAD_FAIL = 2;
    private static final int UPLOAD_OK = 3;
    private static final int UPLOAD_FAIL = 4;
    private static final int UPDATE_PROGRESS = 5;
    private static final int DISPLAY_IMAGE = 6;
    private static final int DISPLAY_INFO = 7;
    private static final int SETTING_OK = 88;
    //上传后的图片路径
    private String upLoadPhoto = "";

    /**
     * Bound to the main looper, so it can dismiss progressDialog and show toasts no matter which
     * thread posts the message. Every code except UPDATE_PROGRESS, DISPLAY_IMAGE and DISPLAY_INFO
     * dismisses the dialog that onActivityResult created.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        private PostModifyPhotoBean postModifyPhotoBean;

        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case DOWNLOAD_OK:
                    progressDialog.dismiss();
                    break;
                case DOWNLOAD_FAIL:
                    String errorMsg = (String) message.obj;
                    progressDialog.dismiss();
                    break;
                case UPLOAD_OK:
                    progressDialog.dismiss();
                    break;
                case UPLOAD_FAIL:
                    // Clearing the stored path makes the protocol-image check in the submit
                    // handler fail again, so the user has to pick and upload a new image.
                    upLoadPhoto = "";
                    String msg = (String) message.obj;
                    progressDialog.dismiss();
                    Toast.makeText(GiveMoneyActivity.this, "上传图片失败！", Toast.LENGTH_SHORT).show();
                    break;
                case SETTING_OK:
                    progressDialog.dismiss();
                    break;
                case UPDATE_PROGRESS:
                    break;
                case DISPLAY_IMAGE:
                    break;
                case DISPLAY_INFO:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_give_money);
        // The launching intent must carry extras. If the name or studentId key is missing, that
        // value falls back to an empty string.
        extras = getIntent().getExtras();
        name = extras.getString("name", "");
        studentId = extras.getString("studentId", "");
        themeId = R.style.picture_default_style;
        windowAnimationStyle = new PictureWindowAnimationStyle();
        // Must run before initView so the style fields are ready before the image view can be
        // tapped.
        getDefaultStyle();
        // Voucher JSON persists in ShareUtils across screens, so the four keys are cleared here.
        // Otherwise vouchers left over from an earlier purchase would pass the submit checks and
        // be sent with this one.
        ShareUtils.putString(GiveMoneyActivity.this, "pos_type", "");
        ShareUtils.putString(GiveMoneyActivity.this, "zfb_type", "");
        ShareUtils.putString(GiveMoneyActivity.this, "wx_type", "");
        ShareUtils.putString(GiveMoneyActivity.this, "xyb_type", "");
        initView();
        initDate();
    }

    @Override
    protected void initView() {
        // Created once here. Every package query shows this same dialog and reuses its adapter.
        packageDialog = new MyChooseTCDialog(this, R.style.dialog, "选择套餐");
        ev_money = (EditText) findViewById(R.id.ev_money);
        tv_youhui = (TextView) findViewById(R.id.tv_youhui);
        tv_sure_money = (TextView) findViewById(R.id.tv_sure_money);
        tv_tccs1 = (TextView) findViewById(R.id.tv_tccs1);
        tv_juese = (TextView) findViewById(R.id.tv_juese);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        // The tv_phone view shows the name passed in by the caller, not a phone number.
        tv_phone.setText(name);
        ev_xybh = (EditText) findViewById(R.id.ev_xybh);
        tv_hjje_number = (TextView) findViewById(R.id.tv_hjje_number);
        ev_tv_pos = (EditText) findViewById(R.id.ev_tv_pos);
        ev_tv_zfb = (EditText) findViewById(R.id.ev_tv_zfb);
        ev_tv_wx = (EditText) findViewById(R.id.ev_tv_wx);
        ev_tv_xyb = (EditText) findViewById(R.id.ev_tv_xyb);
        ev_tv_xj = (EditText) findViewById(R.id.ev_tv_xj);
        sd_zst = (SimpleDraweeView) findViewById(R.id.sd_zst);
        sd_zst.setOnClickListener(this);
        tv_pos_sc = (TextView) findViewById(R.id.tv_pos_sc);
        tv_zfb_sc = (TextView) findViewById(R.id.tv_zfb_sc);
        tv_wx_sc = (TextView) findViewById(R.id.tv_wx_sc);
        tv_xyb_sc = (TextView) findViewById(R.id.tv_xyb_sc);
        tv_pos_sc.setOnClickListener(this);
        tv_zfb_sc.setOnClickListener(this);
        tv_wx_sc.setOnClickListener(this);
        tv_xyb_sc.setOnClickListener(this);
        // Back and cancel both close the screen; rl_right opens the package list and
        // rl_querenduihuan submits.
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.rl_quxiao).setOnClickListener(this);
        findViewById(R.id.rl_sex).setOnClickListener(this);
        findViewById(R.id.rl_querenduihuan).setOnClickListener(this);
        findViewById(R.id.rl_right).setOnClickListener(this);
        updateSexDialog = new UpdateSexDialog(this, R.style.dialog);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_number = (TextView) findViewById(R.id.tv_number);
        // Joins the year, month and day from TimeUtils with dots; no padding is added here.
        tv_time.setText(TimeUtils.getYear() + "." + TimeUtils.getMonth() + "." + TimeUtils.getDay());
        et_name = (EditText) findViewById(R.id.et_name);
        et_cell_phone = (EditText) findViewById(R.id.et_cell_phone);
        tv_sex = (TextView) findViewById(R.id.tv_sex);
        tv_bz = ((EditText) findViewById(R.id.tv_bz));
        tv_bz.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the remark length against 50; for example, 12 characters display as
                // "12/50". This only shows the count and does not limit the text.
                tv_number.setText(s.toString().length() + "/50");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
            case R.id.rl_quxiao:
                finish();
                break;
            case R.id.rl_querenduihuan:
                // Checks run in this order: a package is chosen, a sale amount is present, every
                // channel with an amount has a voucher, the channel sum equals the sale amount, a
                // protocol number is entered, and a protocol image is uploaded. The first failing
                // check shows a toast and returns without sending anything.
                if (packageListBean == null) {
                    Toast.makeText(this, "请选择套餐", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (ev_money.getText().toString().equals("")) {
                    Toast.makeText(this, "请输入实际购买金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A non-empty POS amount needs voucher JSON stored under pos_type. The zfb, wx and
                // xyb checks below follow the same pattern. Cash has no voucher check.
                if (!ev_tv_pos.getText().toString().equals("")) {
                    if (ShareUtils.getString(this, "pos_type", "").equals("")) {
                        Toast.makeText(GiveMoneyActivity.this, "POS没有上传对应的支付凭证", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                if (!ev_tv_zfb.getText().toString().equals("")) {
                    if (ShareUtils.getString(this, "zfb_type", "").equals("")) {
                        Toast.makeText(GiveMoneyActivity.this, "支付宝没有上传对应的支付凭证", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                if (!ev_tv_wx.getText().toString().equals("")) {
                    if (ShareUtils.getString(this, "wx_type", "").equals("")) {
                        Toast.makeText(GiveMoneyActivity.this, "微信没有上传对应的支付凭证", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                if (!ev_tv_xyb.getText().toString().equals("")) {
                    if (ShareUtils.getString(this, "xyb_type", "").equals("")) {
                        Toast.makeText(GiveMoneyActivity.this, "效益宝没有上传对应的支付凭证", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }


                // This runs after the empty check on ev_money. paymentsMatchAmount parses that field and
                // would throw on "".
                if (!paymentsMatchAmount()) {
                    Toast.makeText(this, "总金额不对请核对后修改再提交", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The protocol number goes into both postAddOfficialBean and the purchase bean.
                if (ev_xybh.getText().toString().equals("")) {
                    Toast.makeText(GiveMoneyActivity.this, "请输入协议编号", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Empty until an upload starts in onActivityResult, and empty again after
                // UPLOAD_FAIL.
                if (upLoadPhoto.equals("")) {
                    Toast.makeText(GiveMoneyActivity.this, "请上传协议凭证", Toast.LENGTH_SHORT).show();
                    return;
                }

                postAddOfficialBean = new PostAddOfficialBean();
                postAddOfficialBean.setProtocolNo(ev_xybh.getText().toString());
                postAddOfficialBean.setProtocolImgUrl(upLoadPhoto);

                //转换json数据格式
                payTypeJsonBean = new PayTypeJsonBean();
                // One entry is added for each channel whose voucher JSON is stored, in the order
                // POS, zfb, wx, xyb, then cash. Each entry takes that channel's amount text as
                // typed.
                channelJson = new ArrayList<>();
                if (!ShareUtils.getString(GiveMoneyActivity.this, "pos_type", "").equals("")) {
                    //拿到pos的实体
                    String pos_data = ShareUtils.getString(GiveMoneyActivity.this, "pos_type", "");
                    // The stored string is parsed as a TypePayBean; its image URL and number
                    // become the entry's image URL and order number.
                    TypePayBean typePayBean = baseGson.fromJson(pos_data, TypePayBean.class);
                    channelJsonBean = new PayTypeJsonBean.ChannelJsonBean();
                    channelJsonBean.setAmount(ev_tv_pos.getText().toString());
                    // POS is sent as dictionary value 4; zfb, wx and xyb below use 1, 2 and 3,
                    // matching the mapping written at the cash entry.
                    channelJsonBean.setDictValue("4");
                    channelJsonBean.setImgUrl(typePayBean.getImgUrl());
                    channelJsonBean.setOrderNo(typePayBean.getNumber());
                    channelJson.add(channelJsonBean);
                }
                if (!ShareUtils.getString(GiveMoneyActivity.this, "zfb_type", "").equals("")) {
                    //拿到支付宝的实体
                    String zfb_data = ShareUtils.getString(GiveMoneyActivity.this, "zfb_type", "");
                    TypePayBean typePayBean = baseGson.fromJson(zfb_data, TypePayBean.class);
                    channelJsonBean = new PayTypeJsonBean.ChannelJsonBean();
                    channelJsonBean.setAmount(ev_tv_zfb.getText().toString());
                    channelJsonBean.setDictValue("1");
                    channelJsonBean.setImgUrl(typePayBean.getImgUrl());
                    channelJsonBean.setOrderNo(typePayBean.getNumber());
                    channelJson.add(channelJsonBean);
                }
                if (!ShareUtils.getString(GiveMoneyActivity.this, "wx_type", "").equals("")) {
                    //拿到微信的实体
                    String wx_data = ShareUtils.getString(GiveMoneyActivity.this, "wx_type", "");
                    TypePayBean typePayBean = baseGson.fromJson(wx_data, TypePayBean.class);
                    channelJsonBean = new PayTypeJsonBean.ChannelJsonBean();
                    channelJsonBean.setAmount(ev_tv_wx.getText().toString());
                    channelJsonBean.setDictValue("2");
                    channelJsonBean.setImgUrl(typePayBean.getImgUrl());
                    channelJsonBean.setOrderNo(typePayBean.getNumber());
                    channelJson.add(channelJsonBean);
                }
                if (!ShareUtils.getString(GiveMoneyActivity.this, "xyb_type", "").equals("")) {
                    //拿到效益宝的实体
                    String xyb_data = ShareUtils.getString(GiveMoneyActivity.this, "xyb_type", "");
                    TypePayBean typePayBean = baseGson.fromJson(xyb_data, TypePayBean.class);
                    channelJsonBean = new PayTypeJsonBean.ChannelJsonBean();
                    channelJsonBean.setAmount(ev_tv_xyb.getText().toString());
                    channelJsonBean.setDictValue("3");
                    channelJsonBean.setImgUrl(typePayBean.getImgUrl());
                    channelJsonBean.setOrderNo(typePayBean.getNumber());
                    channelJson.add(channelJsonBean);
                }
                // Cash is included whenever its amount field is non-empty, with an empty image URL
                // and order number, since it has no voucher.
                if (!ev_tv_xj.getText().toString().equals("")) {
                    channelJsonBean = new PayTypeJsonBean.ChannelJsonBean();
                    channelJsonBean.setAmount(ev_tv_xj.getText().toString());
                    //0=现金,1=支付宝,2=微信,3=刷卡-效益宝,4=刷卡-POS 支付方式
                    channelJsonBean.setDictValue("0");
                    channelJsonBean.setImgUrl("");
                    //订单号
                    channelJsonBean.setOrderNo("");
                    channelJson.add(channelJsonBean);
                }
                payTypeJsonBean.setChannelJson(channelJson);

                postPurchaseSetMealBean = new PostPurchaseSetMealBean();
                // The package id is concatenated with an empty string so it is sent as text.
                postPurchaseSetMealBean.setPackageId(packageListBean.getPackageId() + "");
                postPurchaseSetMealBean.setRemark(tv_bz.getText().toString());
                // The sale amount is the editable field. The package dialog pre-fills it with the
                // price, but the user may change it, so it can differ from tv_sure_money.
                postPurchaseSetMealBean.setSalesAmount(ev_money.getText().toString());
                postPurchaseSetMealBean.setStoreId(ShareUtils.getString(GiveMoneyActivity.this, "storeId", ""));
                postPurchaseSetMealBean.setStudentId(studentId);
                postPurchaseSetMealBean.setUserId(ShareUtils.getString(GiveMoneyActivity.this, "userId", ""));
                // After Gson serialisation, every forward slash becomes a backslash followed by a
                // slash; for example "/images/a.jpg" inside an image URL is sent as
                // "\/images\/a.jpg". The replacement needs four backslashes in the source to
                // produce one literal backslash.
                postPurchaseSetMealBean.setChannelJson(baseGson.toJson(payTypeJsonBean.getChannelJson()).replaceAll("/", "\\\\/"));
                postPurchaseSetMealBean.setProtocolNo(ev_xybh.getText().toString());
                postPurchaseSetMealBean.setProtocolImgUrl(upLoadPhoto);

                // Sends the purchase; the screen closes only when the server reports success.
                getPurchaseSetMeal(postPurchaseSetMealBean);


                break;
            case R.id.rl_right:
                //获取套餐列表
                postQueryPurchaseSetMealBean = new PostQueryPurchaseSetMealBean();
                // Opens the package list with type "1", the same type the dialog's first tab
                // requests. The student id is sent as "-1", with the store and user ids taken from
                // ShareUtils.
                postQueryPurchaseSetMealBean.setType("1");
                postQueryPurchaseSetMealBean.setStoreId(ShareUtils.getString(GiveMoneyActivity.this, "storeId", ""));
                postQueryPurchaseSetMealBean.setStudentId("-1");
                postQueryPurchaseSetMealBean.setUserId(ShareUtils.getString(GiveMoneyActivity.this, "userId", ""));
                getQueryPurchaseSetMeal(postQueryPurchaseSetMealBean);
                break;
            case R.id.sd_zst:

                // Opens the gallery for a single image with the camera allowed, compression at
                // quality 80 and no cropping. Passing selectList preselects the previous pick. The
                // result returns to onActivityResult under SINGLE_PHOTO.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .theme(themeId)//主题样式设置
                        .isWeChatStyle(false)// 是否开启微信图片选择风格
                        .setPictureStyle(mPictureParameterStyle)//动态自定义相册主题
                        .setPictureCropStyle(mCropParameterStyle)// 动态自定义裁剪主题
                        .setPictureWindowAnimationStyle(windowAnimationStyle)// 自定义相册启动退出动画
                        .imageSpanCount(4)// 每行显示个数 int
                        .isOriginalImageControl(false)// 是否显示原图控制按钮
                        .selectionMode(PictureConfig.SINGLE)// 单选
                        .isSingleDirectReturn(true)// 单选模式下是否直接返回
                        .previewImage(true)// 是否可预览图片
                        .previewVideo(false)// 是否可预览视频
                        .enablePreviewAudio(false) // 是否可播放音频
                        .isCamera(true)// 是否显示拍照按钮
                        .isZoomAnim(true)// 图片列表点击 缩放效果
                        .enableCrop(false)// 是否裁剪
                        .compress(true)// 是否压缩
                        .compressQuality(80)// 图片压缩后输出质量 0~ 100
                        .synOrAsy(true)//同步true或异步false 压缩
                        .withAspectRatio(9, 9)// 裁剪比例
                        .hideBottomControls(false)// 是否隐藏uCrop工具栏
                        .isGif(false)// 是否显示gif图片
                        .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                        .circleDimmedLayer(false)// 是否圆形裁剪
                        .showCropFrame(true)// 是否显示裁剪矩形边框
                        .showCropGrid(true)// 是否显示裁剪矩形网格
                        .openClickSound(false)// 是否开启点击声音
                        .selectionMedia(selectList)// 传入已选图片
                        .isDragFrame(false)// 是否可拖动裁剪框(固定)
                        .cutOutQuality(90)// 裁剪输出质量
                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                        .forResult(SINGLE_PHOTO);

                break;
            case R.id.tv_pos_sc:
                // Each voucher button opens TypeGiveMoneyAcitvity with its channel code ("0" POS,
                // "1" zfb, "2" wx, "3" xyb) and the JSON currently stored for that channel, using
                // request code 911. onActivityResult expects 911 back as the result code as well.
                startActivityForResult(new Intent(GiveMoneyActivity.this, TypeGiveMoneyAcitvity.class).putExtra("type", "0").putExtra("json", ShareUtils.getString(GiveMoneyActivity.this, "pos_type", "")), 911);
                break;
            case R.id.tv_zfb_sc:
                startActivityForResult(new Intent(GiveMoneyActivity.this, TypeGiveMoneyAcitvity.class).putExtra("type", "1").putExtra("json", ShareUtils.getString(GiveMoneyActivity.this, "zfb_type", "")), 911);
                break;
            case R.id.tv_wx_sc:
                startActivityForResult(new Intent(GiveMoneyActivity.this, TypeGiveMoneyAcitvity.class).putExtra("type", "2").putExtra("json", ShareUtils.getString(GiveMoneyActivity.this, "wx_type", "")), 911);
                break;
            case R.id.tv_xyb_sc:
                startActivityForResult(new Intent(GiveMoneyActivity.this, TypeGiveMoneyAcitvity.class).putExtra("type", "3").putExtra("json", ShareUtils.getString(GiveMoneyActivity.this, "xyb_type", "")), 911);
                break;
        }
    }

    /**
     * Adds the five channel fields, counting a blank field as 0, and compares the total with the
     * sale amount. For example, POS 100 and cash 50.5 against a sale amount of 150.5 give a sum of
     * 150.5 and return true. Against 200 the method writes "150.5" into tv_hjje_number and returns
     * false, so that label changes only on a mismatch.
     */
    private boolean paymentsMatchAmount() {
        double channelSum = Double.valueOf(ev_tv_pos.getText().toString().equals("") ? "0" : ev_tv_pos.getText().toString()) + Double.valueOf((ev_tv_zfb.getText().toString().equals("") ? "0" : ev_tv_zfb.getText().toString())) + Double.valueOf((ev_tv_wx.getText().toString().equals("") ? "0" : ev_tv_wx.getText().toString())) + Double.valueOf((ev_tv_xyb.getText().toString().equals("") ? "0" : ev_tv_xyb.getText().toString())) + Double.valueOf((ev_tv_xj.getText().toString().equals("") ? "0" : ev_tv_xj.getText().toString()));
        // 小数相加有精度误差，按极小差值判断相等
        if (Math.abs(channelSum - Double.valueOf(ev_money.getText().toString())) < 0.000001) {
            return true;
        } else {
            tv_hjje_number.setText(channelSum + "");
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK is -1, so a voucher screen that returns 911 as its result code skips this
        // branch and reaches the else-if below.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case SINGLE_PHOTO:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // Logs every candidate path of the picked image; nothing below depends on
                    // this.
                    for (LocalMedia media : selectList) {
                        Log.e(TAG, "压缩::" + media.getCompressPath());
                        Log.e(TAG, "原图::" + media.getPath());
                        Log.e(TAG, "裁剪::" + media.getCutPath());
                        Log.e(TAG, "是否开启原图::" + media.isOriginal());
                        Log.e(TAG, "原图路径::" + media.getOriginalPath());
                        Log.e(TAG, "Android Q 特有Path::" + media.getAndroidQToPath());
                    }


                    // From API 28 the crop path is preferred, then the compressed path, then the
                    // Android Q copy path. The test isCompressed() || (isCut() && isCompressed())
                    // equals isCompressed() alone. With cropping off and compression on, as
                    // configured for the picker, a compressed image takes the compressed path.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        if (selectList.get(0).isCut()) {
                            path = selectList.get(0).getCutPath();
                        } else {
                            if (selectList.get(0).isCompressed() || (selectList.get(0).isCut() && selectList.get(0).isCompressed())) {
                                path = selectList.get(0).getCompressPath();
                            } else {
                                path = selectList.get(0).getAndroidQToPath();
                            }
                        }
                        // If the first choice is null or empty, the same order is tried again with
                        // the original path in place of the Android Q path.
                        if (path == null || path.equals("")) {
                            if (selectList.get(0).isCut()) {
                                path = selectList.get(0).getCutPath();
                            } else {
                                if (selectList.get(0).isCompressed() || (selectList.get(0).isCut() && selectList.get(0).isCompressed())) {
                                    path = selectList.get(0).getCompressPath();
                                } else {
                                    path = selectList.get(0).getPath();
                                }
                            }
                        }
                    } else {
                        // Below API 28 the crop path is used only for an uncompressed crop;
                        // otherwise the compressed path is used, then the original path.
                        if (selectList.get(0).isCut() && !selectList.get(0).isCompressed()) {
                            path = selectList.get(0).getCutPath();
                        } else {
                            if (selectList.get(0).isCompressed() || (selectList.get(0).isCut() && selectList.get(0).isCompressed())) {
                                path = selectList.get(0).getCompressPath();
                            } else {
                                path = selectList.get(0).getPath();
                            }
                        }

                        // This fallback mirrors the branch above but ends with the Android Q path
                        // instead of the original path.
                        if (path == null || path.equals("")) {
                            if (selectList.get(0).isCut() && !selectList.get(0).isCompressed()) {
                                path = selectList.get(0).getCutPath();
                            } else {
                                if (selectList.get(0).isCompressed() || (selectList.get(0).isCut() && selectList.get(0).isCompressed())) {
                                    path = selectList.get(0).getCompressPath();
                                } else {
                                    path = selectList.get(0).getAndroidQToPath();
                                }
                            }
                        }
                    }


                    // Shows the local file as a preview straight away, before the upload has
                    // finished.
                    sd_zst.setImageURI(Uri.parse("file://" + path));
                    // The displayer holds the activity handler, which is how the upload outcome
                    // codes reach handleMessage.
                    uiDisplayer = new UIDisplayer(GiveMoneyActivity.this, handler);
                    aliYunUtils = new AliYunUtils();
                    service = aliYunUtils.getService(GiveMoneyActivity.this, uiDisplayer);
                    mimeTypeForFile = MediaFile.getMimeTypeForFile(path);
                    ltime = System.currentTimeMillis();
                    // The stored path is assigned as soon as the upload starts, and only
                    // UPLOAD_FAIL clears it. It equals the object key with a leading slash added:
                    // for timestamp T and suffix S it is "/images/" + year + month + "/" + T + S,
                    // while the key given to asyncPutImage begins at "images/".
                    upLoadPhoto = "/images/" + TimeUtils.getYear() + TimeUtils.getMonth() + "/" + ltime + mimeTypeForFile;
                    // A new progress dialog replaces the field on every pick. The handler
                    // dismisses whichever dialog the field holds when a message arrives.
                    progressDialog = new ProgressDialog(GiveMoneyActivity.this);
                    progressDialog.setMessage("图片正在上传中~~~");
                    progressDialog.show();
                    // Year and month are joined with no separator, and the MediaFile value is
                    // appended directly after the millisecond timestamp with nothing in between.
                    service.asyncPutImage("images/" + TimeUtils.getYear() + TimeUtils.getMonth() + "/" + ltime + mimeTypeForFile, path);

                    break;
            }
        } else if (requestCode == 911 && resultCode == 911) {
            // The voucher screen must return extras with a "type" key. Any value other than "0",
            // "1" or "2", including an empty one, relabels the xyb button.
            type = data.getExtras().getString("type", "");
            //POS信息
            if (type.equals("0")) {
                // Only the label changes here. The voucher data itself is read from ShareUtils
                // when the user submits.
                tv_pos_sc.setText("更改");
            }
            //支付宝信息
            else if (type.equals("1")) {
                tv_zfb_sc.setText("更改");
            }
            //微信信息
            else if (type.equals("2")) {
                tv_wx_sc.setText("更改");
            }
            //效益宝信息
            else {
                tv_xyb_sc.setText("更改");
            }
        }
    }

    /**
     * Each successful response replaces packageList and shows the dialog. Listeners are attached
     * only the first time, while packageAdapter is still null. Later responses, including those
     * triggered by the dialog's own tabs, only swap the adapter's data, so the first listeners
     * stay in use.
     */
    public void getQueryPurchaseSetMeal(PostQueryPurchaseSetMealBean bean) {
        HttpSubscribe.getQueryPurchaseSetMeal(getStartMapUtils.getStart(this, RSAUtil.encryptByPublic(baseGson.toJson(bean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                // The response must hold a package list; the adapter and item click both rely on
                // it.
                queryPurchaseSetMealBean = baseGson.fromJson(result, QueryPurchaseSetMealBean.class);
                packageList = queryPurchaseSetMealBean.getPackageList();
                packageDialog.show();
                if (packageDialog != null) {
                    if (packageAdapter == null) {
                        packageAdapter = packageDialog.getRV_choose();
                        packageAdapter.setNewData(packageList);
                        packageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Reads the packageList field at click time rather than a captured
                                // copy, so the position indexes the latest response shown in the
                                // adapter.
                                packageListBean = packageList.get(position);
                                packageId = packageListBean.getPackageId();
                                tv_juese.setText(packageListBean.getPackageName());
                                tv_youhui.setText(packageListBean.getRate());
                                tv_sure_money.setText(packageListBean.getPrice());
                                // Pre-fills the sale amount with the package price.
                                // paymentsMatchAmount compares the channel totals against this
                                // field, which the user may still edit.
                                ev_money.setText(packageListBean.getPrice());
                                tv_tccs1.setText(packageListBean.getNumberAndDay());
                                packageDialog.dismiss();
                            }
                        });
                        // The three tabs query again with types "1", "0" and "2". Each call
                        // re-enters this method and, on success, reaches the else branch below.
                        packageDialog.getTv_1().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                postQueryPurchaseSetMealBean = new PostQueryPurchaseSetMealBean();
                                postQueryPurchaseSetMealBean.setType("1");
                                postQueryPurchaseSetMealBean.setStoreId(ShareUtils.getString(GiveMoneyActivity.this, "storeId", ""));
                                postQueryPurchaseSetMealBean.setStudentId("-1");
                                postQueryPurchaseSetMealBean.setUserId(ShareUtils.getString(GiveMoneyActivity.this, "userId", ""));
                                getQueryPurchaseSetMeal(postQueryPurchaseSetMealBean);
                            }
                        });
                        packageDialog.getTv_2().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                postQueryPurchaseSetMealBean = new PostQueryPurchaseSetMealBean();
                                postQueryPurchaseSetMealBean.setType("0");
                                postQueryPurchaseSetMealBean.setStoreId(ShareUtils.getString(GiveMoneyActivity.this, "storeId", ""));
                                postQueryPurchaseSetMealBean.setStudentId("-1");
                                postQueryPurchaseSetMealBean.setUserId(ShareUtils.getString(GiveMoneyActivity.this, "userId", ""));
                                getQueryPurchaseSetMeal(postQueryPurchaseSetMealBean);
                            }
                        });
                        packageDialog.getTv_3().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                postQueryPurchaseSetMealBean = new PostQueryPurchaseSetMealBean();
                                postQueryPurchaseSetMealBean.setType("2");
                                postQueryPurchaseSetMealBean.setStoreId(ShareUtils.getString(GiveMoneyActivity.this, "storeId", ""));
                                postQueryPurchaseSetMealBean.setStudentId("-1");
                                postQueryPurchaseSetMealBean.setUserId(ShareUtils.getString(GiveMoneyActivity.this, "userId", ""));
                                getQueryPurchaseSetMeal(postQueryPurchaseSetMealBean);
                            }
                        });
                    } else {
                        // The adapter and its listeners already exist, so only the data is
                        // replaced.
                        packageAdapter.setNewData(packageList);
                    }
                }
            }

            @Override
            public void onFault(String errorMsg) {
                // The error text is shown as received; the dialog and the chosen package are left
                // unchanged.
                Toast.makeText(GiveMoneyActivity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * Sends the purchase bean through the same encrypt-and-wrap path as the package query. On
     * success it toasts and finishes the screen. On failure it toasts and keeps every entered
     * field, so the user can submit again.
     */
    public void getPurchaseSetMeal(PostPurchaseSetMealBean bean) {
        HttpSubscribe.getPurchaseSetMealV5(getStartMapUtils.getStart(this, RSAUtil.encryptByPublic(baseGson.toJson(bean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Toast.makeText(GiveMoneyActivity.this, "购买成功", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(GiveMoneyActivity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * Fills the album and crop style fields that the image view click passes to PictureSelector;
     * onCreate runs it before any click can occur. The crop style takes two app grey colours, the
     * same dark navigation colour as the album, white, and the album's status bar font flag.
     */
    private void getDefaultStyle() {
        mPictureParameterStyle = new PictureParameterStyle();
        // 是否改变状态栏字体颜色(黑白切换)
        mPictureParameterStyle.isChangeStatusBarFontColor = false;
        // 是否开启右下角已完成(0/9)风格
        mPictureParameterStyle.isOpenCompletedNumStyle = false;
        // 是否开启类似QQ相册带数字选择风格
        mPictureParameterStyle.isOpenCheckNumStyle = false;
        // 相册状态栏背景色
        mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#FFFFFF");
        // 相册列表标题栏背景色
        mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#FFFFFF");
        // 相册列表标题栏右侧上拉箭头
        mPictureParameterStyle.pictureTitleUpResId = R.mipmap.ic_orange_arrow_up;
        // 相册列表标题栏右侧下拉箭头
        mPictureParameterStyle.pictureTitleDownResId = R.mipmap.ic_orange_arrow_down;
        // 相册文件夹列表选中圆点
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        // 相册返回箭头
        mPictureParameterStyle.pictureLeftBackIcon = R.mipmap.back;
        // 标题栏字体颜色
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(this, R.color.black);
        // 相册右侧按钮字体颜色
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(this, R.color.black);
        // 相册列表勾选图片样式
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_checkbox_selector;
        // 相册列表底部背景色
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(this, R.color.picture_color_grey);
        // 已选数量圆点背景样式
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;
        // 相册列表底下预览文字色值(预览按钮可点击时的色值)
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(this, R.color.picture_color_fa632d);
        // 相册列表底下不可预览文字色值(预览按钮不可点击时的色值)
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(this, R.color.picture_color_white);
        // 相册列表已完成色值(已完成 可点击色值)
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(this, R.color.picture_color_fa632d);
        // 相册列表未完成色值(请选择 不可点击色值)
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(this, R.color.picture_color_white);
        //预览界面底部背景色
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(this, R.color.picture_color_grey);
        //外部预览界面删除按钮样式
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;
        //原图按钮勾选样式  需设置.isOriginalImageControl(true); 才有效
        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_wechat_checkbox;
        //原图文字颜色 需设置.isOriginalImageControl(true); 才有效
        mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(this, R.color.app_color_white);
        //外部预览界面是否显示删除按钮
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;
        //导航栏颜色
        mPictureParameterStyle.pictureNavBarColor = Color.parseColor("#393a3e");
        // 裁剪主题
        mCropParameterStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(this, R.color.app_color_grey),
                ContextCompat.getColor(this, R.color.app_color_grey),
                Color.parseColor("#393a3e"),
                ContextCompat.getColor(this, R.color.app_color_white),
                mPictureParameterStyle.isChangeStatusBarFontColor);
    }
}
