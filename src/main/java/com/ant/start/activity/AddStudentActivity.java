/*
 * Runs the add-student form: it collects the phone number, name, sex, birthday, market person,
 * channel, package, a payment split over five channels, a protocol number and a protocol image,
 * then submits them through AddStudentPresenter. Each lookup goes to the presenter, and the answer
 * comes back through an AddStudentView callback on this class (getQueryByMobile,
 * getSynchronizeUser, getReferrerByMobile, getQueryStoreMarket, getQueryStoreChannel,
 * getQueryPurchaseSetMeal, getAddOfficial). Submission is gated by the flags ynAdd and ynAddTJ,
 * which the check callbacks set and text edits clear. It also checks for payment voucher JSON that
 * this class reads from ShareUtils under pos_type, zfb_type, wx_type and xyb_type and clears in
 * onCreate. The protocol image is picked with PictureSelector and uploaded through OssService, and
 * the main-thread handler reacts to upload messages. The tTtype value recorded by the phone check
 * decides which presenter call submits the form.
 */
package com.ant.start.activity;

import android.app.DatePickerDialog;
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
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.ant.start.R;
import com.ant.start.adapter.MyChooseMarkAdapter;
import com.ant.start.adapter.MyChooseQDAdapter;
import com.ant.start.adapter.MyChooseTCAdapter;
import com.ant.start.bean.JsonQueryByMobileBean;
import com.ant.start.bean.JsonSynchronizeUserBean;
import com.ant.start.bean.PayTypeJsonBean;
import com.ant.start.bean.PostAddOfficialBean;
import com.ant.start.bean.PostAddVisitorBean;
import com.ant.start.bean.PostGetSynchronizeUserBean;
import com.ant.start.bean.PostModifyPhotoBean;
import com.ant.start.bean.PostQueryByMobileBean;
import com.ant.start.bean.PostQueryPurchaseSetMealBean;
import com.ant.start.bean.PostQueryStoreChannelBean;
import com.ant.start.bean.PostQueryStoreMarketBean;
import com.ant.start.bean.QueryPurchaseSetMealBean;
import com.ant.start.bean.QueryStoreChannelBean;
import com.ant.start.bean.QueryStoreMarketBean;
import com.ant.start.bean.TypePayBean;
import com.ant.start.isinterface.AddStudentView;
import com.ant.start.pictureselector.GlideEngine;
import com.ant.start.presenter.AddStudentPresenter;
import com.ant.start.utils.AliYunUtils;
import com.ant.start.utils.LogUtils;
import com.ant.start.utils.MediaFile;
import com.ant.start.utils.OssService;
import com.ant.start.utils.ShareUtils;
import com.ant.start.utils.TimeUtils;
import com.ant.start.utils.UIDisplayer;
import com.ant.start.view.weiget.JianChaDialog;
import com.ant.start.view.weiget.MyChooseMarkDialog;
import com.ant.start.view.weiget.MyChooseQDDialog;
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

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 新增学员的界面
 */

public class AddStudentActivity extends BaseActivity implements View.OnClickListener, AddStudentView, DatePickerDialog.OnDateSetListener {
    /**
     * Read from ShareUtils in onCreate before initView runs, because initView shows it in tv_bdmd.
     */
    private String storeName;
    private AddStudentPresenter addStudentPresenter;
    /**
     * Shared by the phone check and the referrer check; each click builds a fresh instance, so no
     * values carry over between the two requests.
     */
    private PostQueryByMobileBean postQueryByMobileBean;
    private PostAddVisitorBean postAddVisitorBean;
    /**
     * Any edit to et_cell_phone resets ynAdd, so a changed number must pass the check again before
     * submitting.
     */
    private EditText et_cell_phone, et_name;//手机号码，姓名
    /**
     * tv_hjje_number only shows the computed payment total after a failed amount check; tv_number
     * and tv_numbern show the remark lengths against 40 and 50.
     */
    private TextView tv_time, tv_number, tv_sex, tv_hjje_number, tv_pos_sc, tv_zfb_sc, tv_wx_sc, tv_xyb_sc, tv_tccs1,tv_numbern;
    /**
     * Captured once in initView; it seeds the default birthday text and the picker's starting
     * date. onDateSet never updates it, so the picker always reopens on the capture date.
     */
    private Calendar calendar;
    private DatePickerDialog dialog;
    private TextView tv_sr_choose, tv_bdmd, tv_kcgw;
    /**
     * The dialogs are built once in initView and reused; their click listeners are attached again
     * each time they are shown.
     */
    private UpdateSexDialog updateSexDialog;
    /**
     * Parsed only when the phone check returns non-empty JSON and the type is not "1".
     */
    private JsonQueryByMobileBean jsonQueryByMobileBean;
    /**
     * Shows the phone-check result and offers the sync (tB), cancel (qX) and close (canel)
     * buttons.
     */
    private JianChaDialog jianChaDialog;
    private TextView text, canel, qX, tB;
    /**
     * Holds the statusMap message from the phone check. Inside the handler's handleMessage, the
     * name msg refers to the Message parameter, not this field.
     */
    private String msg = "";
    /**
     * Main submit gate. It turns true only when the phone check returns empty JSON or the sync
     * returns non-empty JSON, and it turns false on any phone edit, on a non-empty check result or
     * on a failed sync.
     */
    private boolean ynAdd = false;
    /**
     * The handler treats this code like an upload success and only dismisses the progress dialog.
     */
    private static final int SETTING_OK = 88;
    private PostGetSynchronizeUserBean postGetSynchronizeUserBean;
    private JsonSynchronizeUserBean jsonSynchronizeUserBean;
    /**
     * Source of the name, birthday, market name and channel name that getSynchronizeUser copies
     * into the form.
     */
    private JsonSynchronizeUserBean.UserMapBean userMap;
    /**
     * An empty tv_sc_choose text blocks submission. After a sync both views hold a name or "--",
     * and both are disabled.
     */
    private TextView tv_sc_choose, tv_qd_choose;
    /**
     * Clicking it opens the image picker; once a picture is chosen it shows the local file.
     */
    private SimpleDraweeView sd_zst;
    private MyChooseTCDialog myChooseTCDialog;
    private PostQueryPurchaseSetMealBean postQueryPurchaseSetMealBean;
    private MyChooseTCAdapter myChooseTCAdapter;
    private QueryPurchaseSetMealBean queryPurchaseSetMealBean;
    /**
     * Replaced by every package query result. The item listener, registered once, reads this
     * field, so it always indexes the newest list.
     */
    private List<QueryPurchaseSetMealBean.PackageListBean> packageList = new ArrayList<>();
    private TextView tv_youhui, tv_sure_money, tv_juese;
    /**
     * The last package picked. Its price also fills ev_money, which stays editable.
     */
    private QueryPurchaseSetMealBean.PackageListBean packageListBean;
    private PostQueryStoreMarketBean postQueryStoreMarketBean;
    private QueryStoreMarketBean queryStoreMarketBean;
    /**
     * Replaced on every market query; the one click listener reads the field, so positions match
     * the list most recently shown.
     */
    private List<QueryStoreMarketBean.MarketListBean> marketList;
    private MyChooseMarkDialog myChooseMarkDialog;
    private MyChooseMarkAdapter myChooseMarkAdapter;
    /**
     * markId, qdId and packageId stay empty until picked and are sent as they are. tTtype picks
     * the submit call: "0" uses getAddOfficial, and any other value, including the initial empty
     * string, uses getPurchaseSetMealV6.
     */
    private String markId = "", qdId = "", packageId = "", tTtype = "";

    private PostQueryStoreChannelBean postQueryStoreChannelBean;
    private QueryStoreChannelBean queryStoreChannelBean;
    /**
     * Replaced on every channel query, read by the single item listener the same way as
     * marketList.
     */
    private List<QueryStoreChannelBean.ChannelListBean> channelList;
    private MyChooseQDDialog myChooseQDDialog;
    private MyChooseQDAdapter myChooseQDAdapter;
    /**
     * The five payment amounts (pos, zfb, wx, xyb, xj), the protocol number ev_xybh and the
     * received amount ev_money. They are read only at submit time.
     */
    private EditText ev_tv_pos, ev_tv_zfb, ev_tv_wx, ev_tv_xyb, ev_tv_xj, ev_xybh, ev_money;
    /**
     * tv_tj_choose holds the optional referrer phone, tv_bz the remark counted to 40, and tv_bzz
     * the package remark counted to 50.
     */
    private EditText tv_tj_choose, tv_bz,tv_bzz;
    private PostAddOfficialBean postAddOfficialBean;
    private PayTypeJsonBean payTypeJsonBean;
    /**
     * Channel type returned from TypeGiveMoneyAcitvity: "0", "1" and "2" each update their own
     * button, and any other value updates the xyb button.
     */
    private String type;
    private PayTypeJsonBean.ChannelJsonBean channelJsonBean;
    /**
     * Rebuilt from scratch on every successful submit, so entries never pile up across attempts.
     */
    private List<PayTypeJsonBean.ChannelJsonBean> channelJson;
    // 声明样式参数
    private PictureParameterStyle mPictureParameterStyle;
    // 声明裁剪参数设置
    private PictureCropParameterStyle mCropParameterStyle;
    // 声明动画参数设置
    private PictureWindowAnimationStyle windowAnimationStyle;
    /**
     * Millisecond timestamp taken when an image is picked; it makes each upload key distinct.
     */
    private long ltime;
    protected final String TAG = "TAG";

    /**
     * Request code for the image picker, matched in onActivityResult.
     */
    protected final int SINGLE_PHOTO = 100;
    /**
     * Passed back to the picker through selectionMedia, so the previous choice shows as selected;
     * each picker result replaces it.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    /**
     * Object path of the protocol image. It is set as soon as the upload starts and is cleared to
     * empty by the handler on UPLOAD_FAIL. The submit check only tests that it is non-empty.
     */
    private String upLoadPhoto = "";

    /**
     * mimeTypeForFile is appended as the file suffix of the upload key; path is the local file
     * chosen from the picker result.
     */
    private String mimeTypeForFile, path;
    /**
     * The upload helpers below are rebuilt for each picked image.
     */
    private AliYunUtils aliYunUtils;
    private UIDisplayer uiDisplayer;
    private OssService service;

    /**
     * Created and shown when an upload starts; the handler dismisses it on the upload and download
     * messages and on SETTING_OK.
     */
    private ProgressDialog progressDialog;

    /**
     * Picker theme, set in onCreate before any picker can open.
     */
    private int themeId;

    /**
     * Order matters here: the picker styles are built first, the presenter is attached before any
     * click can call it, storeName is read before initView shows it, and the four voucher keys are
     * cleared so that vouchers left from an earlier visit cannot satisfy the submit checks.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_student);
        // 注意，此处使用的是PictureSelector的样式 非PictureSelectorWeChatStyle的样式
        themeId = R.style.picture_default_style;

        windowAnimationStyle = new PictureWindowAnimationStyle();
        // 获取默认样式
        getDefaultStyle();
        // The activity is passed as both the context and the view; onDestroy detaches it again.
        addStudentPresenter = new AddStudentPresenter();
        addStudentPresenter.attachView(this, this);
        this.storeName = ShareUtils.getString(this, "storeName", "");
        // An empty string under each key means "no voucher uploaded" for the submit checks and the
        // JSON building.
        ShareUtils.putString(this, "pos_type", "");
        ShareUtils.putString(this, "zfb_type", "");
        ShareUtils.putString(this, "wx_type", "");
        ShareUtils.putString(this, "xyb_type", "");
        // initView wires all the widgets; initDate has an empty body.
        initView();
        initDate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in onCreate.
        addStudentPresenter.detachView();
    }

    @Override
    protected void initView() {
        // Created up front so getQueryByMobile can fill it and show it later.
        jianChaDialog = new JianChaDialog(this, R.style.dialog);
        // Each of these ids is routed to the onClick switch below.
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.rl_sex).setOnClickListener(this);
        findViewById(R.id.rl_querenduihuan).setOnClickListener(this);
        findViewById(R.id.rl_jianyan).setOnClickListener(this);
        findViewById(R.id.tv_sc_choose).setOnClickListener(this);
        findViewById(R.id.rl_right).setOnClickListener(this);
        findViewById(R.id.rl_jianyan_tjr).setOnClickListener(this);
        findViewById(R.id.rl_quxiao).setOnClickListener(this);

        // The payment fields are not listened to; submit reads them directly.
        ev_tv_pos = (EditText) findViewById(R.id.ev_tv_pos);
        ev_tv_zfb = (EditText) findViewById(R.id.ev_tv_zfb);
        ev_tv_wx = (EditText) findViewById(R.id.ev_tv_wx);
        ev_tv_xyb = (EditText) findViewById(R.id.ev_tv_xyb);
        ev_tv_xj = (EditText) findViewById(R.id.ev_tv_xj);
        ev_xybh = (EditText) findViewById(R.id.ev_xybh);
        sd_zst = (SimpleDraweeView) findViewById(R.id.sd_zst);
        sd_zst.setOnClickListener(this);
        tv_hjje_number = (TextView) findViewById(R.id.tv_hjje_number);
        tv_pos_sc = (TextView) findViewById(R.id.tv_pos_sc);
        tv_zfb_sc = (TextView) findViewById(R.id.tv_zfb_sc);
        tv_wx_sc = (TextView) findViewById(R.id.tv_wx_sc);
        tv_xyb_sc = (TextView) findViewById(R.id.tv_xyb_sc);
        // The four voucher buttons open TypeGiveMoneyAcitvity with request code 911.
        tv_pos_sc.setOnClickListener(this);
        tv_zfb_sc.setOnClickListener(this);
        tv_wx_sc.setOnClickListener(this);
        tv_xyb_sc.setOnClickListener(this);
        tv_tccs1 = (TextView) findViewById(R.id.tv_tccs1);
        tv_bzz=(EditText)findViewById(R.id.tv_bzz);
        tv_numbern = (TextView) findViewById(R.id.tv_numbern);
        ev_money = (EditText) findViewById(R.id.ev_money);
        tv_qd_choose = (TextView) findViewById(R.id.tv_qd_choose);
        tv_qd_choose.setOnClickListener(this);
        tv_tj_choose = (EditText) findViewById(R.id.tv_tj_choose);
        // Any change to the referrer phone resets ynAddTJ, so an edited referrer must be checked
        // again.
        tv_tj_choose.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ynAddTJ = false;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // These three labels, together with ev_money and tv_tccs1, are filled when a package is
        // picked.
        tv_youhui = (TextView) findViewById(R.id.tv_youhui);
        tv_sure_money = (TextView) findViewById(R.id.tv_sure_money);
        tv_juese = (TextView) findViewById(R.id.tv_juese);
        tv_sc_choose = (TextView) findViewById(R.id.tv_sc_choose);
        tv_sr_choose = (TextView) findViewById(R.id.tv_sr_choose);
        // Clicking the birthday text opens a DatePickerDialog whose callback is onDateSet.
        tv_sr_choose.setOnClickListener(this);
        calendar = Calendar.getInstance();
        // Calendar months are zero-based, hence +1. Month and day both get a leading zero here,
        // so month 3 day 5 shows as "-03-05", as onDateSet does.
        if (calendar.get(Calendar.MONTH) + 1 < 10) {
            // Months 1 to 9 get the extra "0" in this branch; for example, month index 4 is shown
            // as "05".
            tv_sr_choose.setText(calendar.get(Calendar.YEAR) + "-0" + (calendar.get(Calendar.MONTH) + 1) + "-" + (calendar.get(Calendar.DAY_OF_MONTH) < 10 ? "0" : "") + calendar.get(Calendar.DAY_OF_MONTH));
        } else {
            // Months 10 to 12 need no padding; for example, month index 10 is shown as "11". The
            // day is still padded.
            tv_sr_choose.setText(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + (calendar.get(Calendar.DAY_OF_MONTH) < 10 ? "0" : "") + calendar.get(Calendar.DAY_OF_MONTH));
        }
        tv_bdmd = (TextView) findViewById(R.id.tv_bdmd);
        tv_bdmd.setText("绑定门店：" + storeName);
        tv_kcgw = (TextView) findViewById(R.id.tv_kcgw);
        // The course adviser is the logged-in user's nickname from ShareUtils, shown for display
        // only.
        tv_kcgw.setText("课程顾问：" + ShareUtils.getString(this, "nickname", ""));
        updateSexDialog = new UpdateSexDialog(this, R.style.dialog);
        // The titles passed here are shown in the picker dialogs.
        myChooseTCDialog = new MyChooseTCDialog(this, R.style.dialog, "选择套餐");
        myChooseMarkDialog = new MyChooseMarkDialog(this, R.style.dialog, "选择市场人员");
        myChooseQDDialog = new MyChooseQDDialog(this, R.style.dialog, "选择渠道");
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_number = (TextView) findViewById(R.id.tv_number);
        // Today's date is shown in dotted form using TimeUtils parts; it is for display only and
        // is never submitted.
        tv_time.setText(TimeUtils.getYear() + "." + TimeUtils.getMonth() + "." + TimeUtils.getDay());
        et_name = (EditText) findViewById(R.id.et_name);
        et_cell_phone = (EditText) findViewById(R.id.et_cell_phone);
        // Resetting ynAdd on every keystroke makes the submit check demand a fresh phone check.
        et_cell_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ynAdd = false;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tv_sex = (TextView) findViewById(R.id.tv_sex);
        tv_bz = (EditText) findViewById(R.id.tv_bz);
        // The remark watcher only updates the counter; it does not cut or block longer text.
        tv_bz.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts characters of the current text; for example, 12 characters shows "12/40".
                tv_number.setText(s.toString().length() + "/" + "40");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tv_bzz.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same counter for the package remark, shown against 50.
                tv_numbern.setText(s.toString().length() + "/" + "50");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Dispatches every registered view by id. Network actions only send a request, and their
     * results arrive later through the AddStudentView callbacks.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            // Checks the student phone; the answer arrives in getQueryByMobile, which sets ynAdd
            // and tTtype.
            case R.id.rl_jianyan:
                // Only emptiness is tested here; the number's format is left to the server.
                if (et_cell_phone.getText().toString().equals("")) {
                    Toast.makeText(this, "验证的手机号码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                postQueryByMobileBean = new PostQueryByMobileBean();
                postQueryByMobileBean.setPhone(et_cell_phone.getText().toString());
                // userId and storeId come from ShareUtils on every request; missing keys become
                // empty strings.
                postQueryByMobileBean.setUserId(ShareUtils.getString(this, "userId", ""));
                postQueryByMobileBean.setStoreId(ShareUtils.getString(this, "storeId", ""));
                addStudentPresenter.getQueryByMobile(postQueryByMobileBean);
                break;
            // Checks the referrer phone; the answer arrives in getReferrerByMobile, which sets
            // ynAddTJ.
            case R.id.rl_jianyan_tjr:
                if (tv_tj_choose.getText().toString().equals("")) {
                    Toast.makeText(this, "验证的手机号码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                postQueryByMobileBean = new PostQueryByMobileBean();
                postQueryByMobileBean.setPhone(tv_tj_choose.getText().toString());
                postQueryByMobileBean.setUserId(ShareUtils.getString(this, "userId", ""));
                postQueryByMobileBean.setStoreId(ShareUtils.getString(this, "storeId", ""));
                addStudentPresenter.getReferrerByMobile(postQueryByMobileBean);
                break;
            // Submit. The checks run in this order, and the first failing one shows its toast and
            // stops, so only a form that passes every check builds a request.
            case R.id.rl_querenduihuan:
                if (!ynAdd) {
                    Toast.makeText(this, "用户号码没有检验或者没通过", Toast.LENGTH_SHORT).show();
                } else if (!tv_tj_choose.getText().toString().equals("") && !ynAddTJ) {
                    Toast.makeText(this, "推荐人号码没有检验或者没通过", Toast.LENGTH_SHORT).show();
                } else if (et_name.getText().toString().equals("")) {
                    Toast.makeText(this, "姓名不能为空", Toast.LENGTH_SHORT).show();
                } else if (tv_sex.getText().toString().equals("")) {
                    Toast.makeText(this, "请选择性别", Toast.LENGTH_SHORT).show();
                } else if (tv_sr_choose.getText().toString().equals("")) {
                    Toast.makeText(this, "请选择用户生日日期", Toast.LENGTH_SHORT).show();
                } else if (tv_sc_choose.getText().toString().equals("")) {
                    Toast.makeText(this, "请选择市场人员", Toast.LENGTH_SHORT).show();
                } else if (ev_money.getText().toString().equals("")) {
                    Toast.makeText(this, "请输入实收金额", Toast.LENGTH_SHORT).show();
                } else if (!ev_tv_pos.getText().toString().equals("") && ShareUtils.getString(this, "pos_type", "").equals("")) {
                    Toast.makeText(this, "POS没有上传对应的支付凭证", Toast.LENGTH_SHORT).show();
                } else if (!ev_tv_zfb.getText().toString().equals("") && ShareUtils.getString(this, "zfb_type", "").equals("")) {
                    Toast.makeText(this, "支付宝没有上传对应的支付凭证", Toast.LENGTH_SHORT).show();
                } else if (!ev_tv_wx.getText().toString().equals("") && ShareUtils.getString(this, "wx_type", "").equals("")) {
                    Toast.makeText(this, "微信没有上传对应的支付凭证", Toast.LENGTH_SHORT).show();
                } else if (!ev_tv_xyb.getText().toString().equals("") && ShareUtils.getString(this, "xyb_type", "").equals("")) {
                    Toast.makeText(this, "效益宝没有上传对应的支付凭证", Toast.LENGTH_SHORT).show();
                } else if (!paymentsMatchAmount()) {
                    Toast.makeText(this, "总金额不对请核对后修改再提交", Toast.LENGTH_SHORT).show();
                } else if (ev_xybh.getText().toString().equals("")) {
                    Toast.makeText(this, "请输入协议编号", Toast.LENGTH_SHORT).show();
                }
                else if (upLoadPhoto.equals("")){
                    Toast.makeText(this, "请上传协议凭证", Toast.LENGTH_SHORT).show();
                }else {
                    postAddOfficialBean = new PostAddOfficialBean();
                    postAddOfficialBean.setProtocolNo(ev_xybh.getText().toString());
                    postAddOfficialBean.setProtocolImgUrl(upLoadPhoto);
                    payTypeJsonBean = new PayTypeJsonBean();
                    channelJson = new ArrayList<>();
                    // Each channel with stored voucher JSON adds one entry. Its amount is the
                    // field text, which can be empty if no amount was typed.
                    if (!ShareUtils.getString(this, "pos_type", "").equals("")) {
                        String posJson = ShareUtils.getString(this, "pos_type", "");
                        // The stored JSON is parsed as a TypePayBean; its imgUrl and number fill
                        // the entry's image and order number.
                        TypePayBean typePayBeanPos = baseGson.fromJson(posJson, TypePayBean.class);
                        channelJsonBean = new PayTypeJsonBean.ChannelJsonBean();
                        channelJsonBean.setAmount(ev_tv_pos.getText().toString());
                        // The codes sent are: pos 4, zfb 1, wx 2, xyb 3 and xj 0.
                        channelJsonBean.setDictValue("4");
                        channelJsonBean.setImgUrl(typePayBeanPos.getImgUrl());
                        channelJsonBean.setOrderNo(typePayBeanPos.getNumber());
                        channelJson.add(channelJsonBean);
                    }
                    if (!ShareUtils.getString(this, "zfb_type", "").equals("")) {
                        String zfbjson = ShareUtils.getString(this, "zfb_type", "");
                        TypePayBean typePayBeanzfb = baseGson.fromJson(zfbjson, TypePayBean.class);
                        channelJsonBean = new PayTypeJsonBean.ChannelJsonBean();
                        channelJsonBean.setAmount(ev_tv_zfb.getText().toString());
                        channelJsonBean.setDictValue("1");
                        channelJsonBean.setImgUrl(typePayBeanzfb.getImgUrl());
                        channelJsonBean.setOrderNo(typePayBeanzfb.getNumber());
                        channelJson.add(channelJsonBean);
                    }

                    if (!ShareUtils.getString(this, "wx_type", "").equals("")) {
                        String wxjson = ShareUtils.getString(this, "wx_type", "");
                        TypePayBean typePayBeanwx = baseGson.fromJson(wxjson, TypePayBean.class);
                        channelJsonBean = new PayTypeJsonBean.ChannelJsonBean();
                        channelJsonBean.setAmount(ev_tv_wx.getText().toString());
                        channelJsonBean.setDictValue("2");
                        channelJsonBean.setImgUrl(typePayBeanwx.getImgUrl());
                        channelJsonBean.setOrderNo(typePayBeanwx.getNumber());
                        channelJson.add(channelJsonBean);
                    }

                    if (!ShareUtils.getString(this, "xyb_type", "").equals("")) {
                        String xybjson = ShareUtils.getString(this, "xyb_type", "");
                        TypePayBean typePayBeanxyb = baseGson.fromJson(xybjson, TypePayBean.class);
                        channelJsonBean = new PayTypeJsonBean.ChannelJsonBean();
                        channelJsonBean.setAmount(ev_tv_xyb.getText().toString());
                        channelJsonBean.setDictValue("3");
                        channelJsonBean.setImgUrl(typePayBeanxyb.getImgUrl());
                        channelJsonBean.setOrderNo(typePayBeanxyb.getNumber());
                        channelJson.add(channelJsonBean);
                    }
                    // xj has no voucher, so it is added whenever its amount is non-empty, with an
                    // empty image and order number.
                    if (!ev_tv_xj.getText().toString().equals("")) {
                        channelJsonBean = new PayTypeJsonBean.ChannelJsonBean();
                        channelJsonBean.setAmount(ev_tv_xj.getText().toString());
                        channelJsonBean.setDictValue("0");
                        channelJsonBean.setImgUrl("");
                        channelJsonBean.setOrderNo("");
                        channelJson.add(channelJsonBean);
                    }

                    payTypeJsonBean.setChannelJson(channelJson);
                    // Serializes the entry list and then replaces every "/" with "\/". For
                    // example, a URL part "images/a.jpg" is sent as "images\/a.jpg".
                    postAddOfficialBean.setChannelJson(baseGson.toJson(payTypeJsonBean.getChannelJson()).replaceAll("/", "\\\\/"));


                    // Sends the birthday text as shown: the yyyy-MM-dd form from the picker, or
                    // whatever the sync put there.
                    postAddOfficialBean.setBirthday(tv_sr_choose.getText().toString());
                    postAddOfficialBean.setChannelId(qdId);
                    // Only the text "男" gives gender "1"; any other text, including the other
                    // option, gives "2".
                    if (tv_sex.getText().equals("男")) {
                        postAddOfficialBean.setGender("1");
                    } else {
                        postAddOfficialBean.setGender("2");
                    }
                    // After a sync markId and qdId keep their earlier values, which are empty
                    // unless a picker was used before the sync.
                    postAddOfficialBean.setMarketId(markId);
                    postAddOfficialBean.setPackageId(packageId);
                    postAddOfficialBean.setPhone(et_cell_phone.getText().toString());
                    postAddOfficialBean.setRealname(et_name.getText().toString());
                    // The referrer phone is always sent, as an empty string when none was entered.
                    postAddOfficialBean.setReferrerPhone(tv_tj_choose.getText().toString());
                    postAddOfficialBean.setRemark(tv_bz.getText().toString());
                    postAddOfficialBean.setSalesAmount(ev_money.getText().toString());
                    postAddOfficialBean.setSetMealRemark(tv_bzz.getText().toString());
                    postAddOfficialBean.setStoreId(ShareUtils.getString(this, "storeId", ""));
                    postAddOfficialBean.setUserId(ShareUtils.getString(this, "userId", ""));
                    // tTtype comes from the last phone check; a check that found no account sets
                    // it to "0".
                    if (tTtype.equals("0")) {
                        addStudentPresenter.getAddOfficial(postAddOfficialBean);
                    } else {
                        addStudentPresenter.getPurchaseSetMealV6(postAddOfficialBean);
                    }
                }
                break;
            case R.id.rl_quxiao:
                finish();
                break;
            // Opens the package list with type "1". The answer shows the package dialog through
            // getQueryPurchaseSetMeal.
            case R.id.rl_right:
                postQueryPurchaseSetMealBean = new PostQueryPurchaseSetMealBean();
                postQueryPurchaseSetMealBean.setType("1");
                postQueryPurchaseSetMealBean.setStoreId(ShareUtils.getString(AddStudentActivity.this, "storeId", ""));
                // Every package query from this screen sends studentId "-1".
                postQueryPurchaseSetMealBean.setStudentId("-1");
                postQueryPurchaseSetMealBean.setUserId(ShareUtils.getString(AddStudentActivity.this, "userId", ""));
                addStudentPresenter.getQueryPurchaseSetMeal(postQueryPurchaseSetMealBean);
                break;
            // Clicking again while the sex dialog is showing closes it; otherwise it opens, and
            // the man and woman buttons are given fresh listeners each time.
            case R.id.rl_sex:
                if (updateSexDialog.isShowing()) {
                    updateSexDialog.dismiss();
                } else {
                    updateSexDialog.show();
                    if (updateSexDialog != null) {
                        updateSexDialog.getTv_women().setOnClickListener(new UpdateClickLsn());
                        updateSexDialog.getTv_man().setOnClickListener(new UpdateClickLsn());
                    }
                }
                break;
            // Loads the store's market people; getQueryStoreMarket opens or closes the picker with
            // the result.
            case R.id.tv_sc_choose:
                postQueryStoreMarketBean = new PostQueryStoreMarketBean();
                postQueryStoreMarketBean.setUserId(ShareUtils.getString(this, "userId", ""));
                postQueryStoreMarketBean.setStoreId(ShareUtils.getString(this, "storeId", ""));
                addStudentPresenter.getQueryStoreMarket(postQueryStoreMarketBean);
                break;
            // Loads the store's channels; getQueryStoreChannel opens or closes the picker with the
            // result.
            case R.id.tv_qd_choose:
                postQueryStoreChannelBean = new PostQueryStoreChannelBean();
                postQueryStoreChannelBean.setUserId(ShareUtils.getString(this, "userId", ""));
                postQueryStoreChannelBean.setStoreId(ShareUtils.getString(this, "storeId", ""));
                addStudentPresenter.getQueryStoreChannel(postQueryStoreChannelBean);
                break;
            case R.id.tv_sr_choose:
                // The picker starts at the date captured in initView, not at the birthday text
                // currently shown.
                dialog = new DatePickerDialog(this, this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                dialog.show();
                break;
            case R.id.tv_pos_sc:
                // Each voucher button passes its channel type and any stored JSON, so an earlier
                // voucher opens for editing; the reply is handled by the 911 branch of
                // onActivityResult.
                startActivityForResult(new Intent(this, TypeGiveMoneyAcitvity.class).putExtra("type", "0").putExtra("json", ShareUtils.getString(this, "pos_type", "")), 911);
                break;
            case R.id.tv_wx_sc:
                startActivityForResult(new Intent(this, TypeGiveMoneyAcitvity.class).putExtra("type", "2").putExtra("json", ShareUtils.getString(this, "wx_type", "")), 911);
                break;
            case R.id.tv_xyb_sc:
                startActivityForResult(new Intent(this, TypeGiveMoneyAcitvity.class).putExtra("type", "3").putExtra("json", ShareUtils.getString(this, "xyb_type", "")), 911);
                break;
            case R.id.tv_zfb_sc:
                startActivityForResult(new Intent(this, TypeGiveMoneyAcitvity.class).putExtra("type", "1").putExtra("json", ShareUtils.getString(this, "zfb_type", "")), 911);
                break;
            case R.id.sd_zst:
                // 进入相册
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                        .theme(themeId)// 主题样式设置
                        .isWeChatStyle(false)// 是否开启微信图片选择风格
                        .setPictureStyle(mPictureParameterStyle)// 动态自定义相册主题
                        .setPictureCropStyle(mCropParameterStyle)// 动态自定义裁剪主题
                        .setPictureWindowAnimationStyle(windowAnimationStyle)// 自定义页面启动动画
                        .imageSpanCount(4)// 每行显示个数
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
                        .synOrAsy(true)//同步false或异步true 压缩
                        .withAspectRatio(9, 9)// 裁剪比例
                        .hideBottomControls(false)// 是否显示uCrop工具栏
                        .isGif(false)// 是否显示gif图片
                        .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                        .circleDimmedLayer(false)// 是否圆形裁剪
                        .showCropFrame(true)// 是否显示裁剪矩形边框
                        .showCropGrid(true)// 是否显示裁剪矩形网格
                        .openClickSound(false)// 是否开启点击声音
                        .selectionMedia(selectList)// 是否传入已选图片
                        .isDragFrame(false)// 是否可拖动裁剪框(固定)
                        .cutOutQuality(90)// 裁剪输出质量
                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                        .forResult(SINGLE_PHOTO);
                break;
            default:
                break;
        }
    }

    /**
     * Empty payment fields count as 0, and the five amounts must equal the received amount exactly
     * as decimals. For example, POS 100 plus WeChat 50 matches 150. Against 200 it fails and shows
     * "150.0" in tv_hjje_number. Non-numeric text makes Double.valueOf throw
     * NumberFormatException.
     */
    private boolean paymentsMatchAmount() {
        // An empty field is read as "0"; text that is not a number throws from Double.valueOf.
        double posAmount = Double.valueOf(ev_tv_pos.getText().toString().equals("") ? "0" : ev_tv_pos.getText().toString());
        double zfbAmount = Double.valueOf(ev_tv_zfb.getText().toString().equals("") ? "0" : ev_tv_zfb.getText().toString());
        double wxAmount = Double.valueOf(ev_tv_wx.getText().toString().equals("") ? "0" : ev_tv_wx.getText().toString());
        double xybAmount = Double.valueOf(ev_tv_xyb.getText().toString().equals("") ? "0" : ev_tv_xyb.getText().toString());
        double xjAmount = Double.valueOf(ev_tv_xj.getText().toString().equals("") ? "0" : ev_tv_xj.getText().toString());
        // Kept only for display on a mismatch; the comparison uses the BigDecimal sum below.
        double total = posAmount + zfbAmount + wxAmount + xybAmount + xjAmount;
        // BigDecimal.valueOf uses each double's shortest decimal form, so 0.1 plus 0.2 sums to
        // exactly 0.3 and matches a received 0.3, while the double total here would be
        // 0.30000000000000004.
        BigDecimal sum = BigDecimal.valueOf(posAmount).add(BigDecimal.valueOf(zfbAmount)).add(BigDecimal.valueOf(wxAmount)).add(BigDecimal.valueOf(xybAmount)).add(BigDecimal.valueOf(xjAmount));
        // ev_money was already checked as non-empty, but non-numeric text still throws here.
        double received = Double.valueOf(ev_money.getText().toString());
        // compareTo ignores scale, so sums such as 150.0 and 150.00 still count as equal.
        if (sum.compareTo(BigDecimal.valueOf(received)) == 0) {
            return true;
        } else {
            // The plain double total is shown, for example "150.0", and can show binary rounding
            // such as 0.30000000000000004.
            tv_hjje_number.setText("" + total);
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // onResult Callback
            switch (requestCode) {
                case SINGLE_PHOTO:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // 例如 LocalMedia 里面返回五种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                    // 4.media.getOriginalPath()); media.isOriginal());为true时此字段才有值
                    // 5.media.getAndroidQToPath();为Android Q版本特有返回的字段
                    for (LocalMedia media : selectList) {
                        Log.e(TAG, "压缩::" + media.getCompressPath());
                        Log.e(TAG, "原图::" + media.getPath());
                        Log.e(TAG, "裁剪::" + media.getCutPath());
                        Log.e(TAG, "是否开启原图::" + media.isOriginal());
                        Log.e(TAG, "原图路径::" + media.getOriginalPath());
                        Log.e(TAG, "Android Q 特有Path::" + media.getAndroidQToPath());
                    }
                    // On API 28 and later the cut path comes first, then the compressed path, then
                    // the Android Q path. If that gives null or empty, it falls back to the cut,
                    // compressed or original path. The test "isCompressed() || (isCut() &&
                    // isCompressed())" reduces to isCompressed().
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
                        // Fallback for when the first choice produced no usable path.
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
                        // Below API 28 the cut path is used only when the image is not also
                        // compressed; after that come the compressed path and then the original
                        // path.
                        if (selectList.get(0).isCut() && !selectList.get(0).isCompressed()) {
                            path = selectList.get(0).getCutPath();
                        } else {
                            if (selectList.get(0).isCompressed() || (selectList.get(0).isCut() && selectList.get(0).isCompressed())) {
                                path = selectList.get(0).getCompressPath();
                            } else {
                                path = selectList.get(0).getPath();
                            }
                        }
                        // The fallback below API 28 ends on the Android Q path instead of the
                        // original path.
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
                    // The local file is shown at once, before the upload has finished.
                    sd_zst.setImageURI(Uri.parse("file://" + path));
                    // UIDisplayer gets the handler, whose messages dismiss the progress dialog or
                    // clear upLoadPhoto.
                    uiDisplayer = new UIDisplayer(this, handler);
                    aliYunUtils = new AliYunUtils();
                    service = aliYunUtils.getService(this, uiDisplayer);

                    mimeTypeForFile = MediaFile.getMimeTypeForFile(path);

                    ltime = System.currentTimeMillis();
                    // The stored path is the upload key with a leading slash: "/images/" + year +
                    // month + "/" + timestamp + suffix, while the key uploaded below starts
                    // without the slash.
                    upLoadPhoto = "/images/" + TimeUtils.getYear() + TimeUtils.getMonth() + "/" + ltime + mimeTypeForFile;//这个就是上传成功后得到的地址
                    // Each pick makes a new progress dialog, which the handler dismisses.
                    progressDialog = new ProgressDialog(this);
                    progressDialog.setMessage("图片正在上传中~~~");
                    progressDialog.show();
                    // The upload runs asynchronously; the path above has already been recorded.
                    service.asyncPutImage("images/" + TimeUtils.getYear() + TimeUtils.getMonth() + "/" + ltime + mimeTypeForFile, path);
                    break;
                default:
                    break;
            }
        } else if (requestCode == 911 && resultCode == 911) {
            type = data.getExtras().getString("type", "");
            // Only the button label changes to "更改"; the voucher data itself is read from
            // ShareUtils at submit time.
            if (type.equals("0")) {
                tv_pos_sc.setText("更改");
            } else if (type.equals("1")) {
                tv_zfb_sc.setText("更改");
            } else if (type.equals("2")) {
                tv_wx_sc.setText("更改");
            } else {
                tv_xyb_sc.setText("更改");
            }
        }
    }

    @Override
    public void getQueryByMobile(String json, final String tTtype) {
        if (json.equals("")) {
            // Sets the field; inside this method the parameter has the same name and shadows it.
            this.tTtype = "0";
        } else {
            this.tTtype = tTtype;
        }
        if (json.equals("")) {
            ynAdd = true;
            Toast.makeText(this, "当前手机无账号可正常新增会员", Toast.LENGTH_SHORT).show();
        } else {
            ynAdd = false;
            // For type "1" the raw JSON text is shown as the dialog's content; other types parse
            // it and show statusMap.msg.
            if (tTtype.equals("1")) {
                ynAdd = false;
                jianChaDialog.setContent(json);
            } else {
                jsonQueryByMobileBean = baseGson.fromJson(json, JsonQueryByMobileBean.class);
                msg = jsonQueryByMobileBean.getStatusMap().getMsg();
                jianChaDialog.setContent(msg);
            }

            // The dialog receives the callback's type, whether or not the JSON was parsed.
            jianChaDialog.setType(tTtype);

            // If the dialog is already showing, this result only closes it and no listeners are
            // attached.
            if (jianChaDialog.isShowing()) {
                jianChaDialog.dismiss();
            } else {
                jianChaDialog.show();
                if (jianChaDialog != null) {
                    canel = jianChaDialog.getCanel();
                    qX = jianChaDialog.getQX();
                    tB = jianChaDialog.getTB();
                    // The sync button sends the phone field's current text; its answer arrives in
                    // getSynchronizeUser.
                    tB.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            postGetSynchronizeUserBean = new PostGetSynchronizeUserBean();
                            postGetSynchronizeUserBean.setPhone(et_cell_phone.getText().toString());
                            postGetSynchronizeUserBean.setUserId(ShareUtils.getString(AddStudentActivity.this, "userId", ""));
                            postGetSynchronizeUserBean.setStoreId(ShareUtils.getString(AddStudentActivity.this, "storeId", ""));
                            addStudentPresenter.getSynchronizeUser(postGetSynchronizeUserBean);
                            jianChaDialog.dismiss();
                        }
                    });
                    qX.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            jianChaDialog.dismiss();
                        }
                    });
                    canel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            jianChaDialog.dismiss();
                        }
                    });
                }
            }
        }
    }

    @Override
    public void getSynchronizeUser(String json) {
        if (!json.equals("")) {
            jsonSynchronizeUserBean = baseGson.fromJson(json, JsonSynchronizeUserBean.class);
            userMap = jsonSynchronizeUserBean.getUserMap();
            et_name.setText(userMap.getRealname());
            tv_sr_choose.setText(userMap.getBirthday());
            // An empty name is shown as "--", which is not empty, so the market check in submit
            // passes.
            if (userMap.getMarketName().equals("")) {
                tv_sc_choose.setText("--");
            } else {
                tv_sc_choose.setText(userMap.getMarketName());
            }
            if (userMap.getChannelName().equals("")) {
                tv_qd_choose.setText("--");
            } else {
                tv_qd_choose.setText(userMap.getChannelName());
            }
            // Disabling both views stops their clicks from reaching onClick, so markId and qdId
            // cannot change after a sync.
            tv_sc_choose.setEnabled(false);
            tv_qd_choose.setEnabled(false);
            ynAdd = true;
        } else {
            ynAdd = false;
            Toast.makeText(AddStudentActivity.this, "同步数据查询出错", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Referrer gate: set by getReferrerByMobile and reset by any edit to the referrer field.
     */
    private boolean ynAddTJ = false;

    @Override
    public void getReferrerByMobile(String json) {
        // Set to true whenever this callback runs; the json argument is not read.
        ynAddTJ = true;
        Toast.makeText(AddStudentActivity.this, "当前手机正确", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getAddOfficial(String json) {
        // On success a toast is shown and the screen closes.
        Toast.makeText(AddStudentActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
        finish();
    }


    @Override
    public void getQueryStoreMarket(String json) {
        LogUtils.e(json);
        queryStoreMarketBean = baseGson.fromJson(json, QueryStoreMarketBean.class);
        marketList = queryStoreMarketBean.getMarketList();
        if (myChooseMarkDialog.isShowing()) {
            myChooseMarkDialog.dismiss();
        } else {
            myChooseMarkDialog.show();
            if (myChooseMarkDialog != null) {
                // The adapter and its item listener are wired only on the first result; later
                // results just replace the data.
                if (myChooseMarkAdapter == null) {
                    myChooseMarkAdapter = myChooseMarkDialog.getRV_choose();
                    myChooseMarkAdapter.setNewData(marketList);
                    myChooseMarkAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Stores the picked person's id for submission and shows the realname.
                            markId = marketList.get(position).getId();
                            tv_sc_choose.setText(marketList.get(position).getRealname().toString());
                            myChooseMarkDialog.dismiss();
                        }
                    });
                } else {
                    myChooseMarkAdapter.setNewData(marketList);
                }
            }
        }
    }

    @Override
    public void getQueryStoreChannel(String json) {
        LogUtils.e(json);
        queryStoreChannelBean = baseGson.fromJson(json, QueryStoreChannelBean.class);
        channelList = queryStoreChannelBean.getChannelList();
        if (myChooseQDDialog.isShowing()) {
            myChooseQDDialog.dismiss();
        } else {
            myChooseQDDialog.show();
            if (myChooseQDDialog != null) {
                if (myChooseQDAdapter == null) {
                    myChooseQDAdapter = myChooseQDDialog.getRV_choose();
                    myChooseQDAdapter.setNewData(channelList);
                    myChooseQDAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Stores the picked channel's id for submission and shows its name.
                            qdId = channelList.get(position).getId();
                            tv_qd_choose.setText(channelList.get(position).getChannelName().toString());
                            myChooseQDDialog.dismiss();
                        }
                    });
                } else {
                    myChooseQDAdapter.setNewData(channelList);
                }
            }
        }
    }

    @Override
    public void getQueryPurchaseSetMeal(String json) {
        queryPurchaseSetMealBean = baseGson.fromJson(json, QueryPurchaseSetMealBean.class);
        packageList = queryPurchaseSetMealBean.getPackageList();
        myChooseTCDialog.show();
        if (myChooseTCDialog != null) {
            if (myChooseTCAdapter == null) {
                myChooseTCAdapter = myChooseTCDialog.getRV_choose();
                myChooseTCAdapter.setNewData(packageList);
                myChooseTCAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Picking a package fills its id, name, rate, price and count-and-day
                        // text, and also overwrites ev_money with the price.
                        packageListBean = packageList.get(position);
                        packageId = packageListBean.getPackageId();
                        tv_juese.setText(packageListBean.getPackageName());
                        tv_youhui.setText(packageListBean.getRate());
                        tv_sure_money.setText(packageListBean.getPrice());
                        ev_money.setText(packageListBean.getPrice());
                        tv_tccs1.setText(packageListBean.getNumberAndDay());
                        myChooseTCDialog.dismiss();
                    }
                });
                // The tab listeners are set only on the first result, together with the adapter.
                myChooseTCDialog.getTv_1().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        postQueryPurchaseSetMealBean = new PostQueryPurchaseSetMealBean();
                        postQueryPurchaseSetMealBean.setType("1");
                        postQueryPurchaseSetMealBean.setStoreId(ShareUtils.getString(AddStudentActivity.this, "storeId", ""));
                        postQueryPurchaseSetMealBean.setStudentId("-1");
                        postQueryPurchaseSetMealBean.setUserId(ShareUtils.getString(AddStudentActivity.this, "userId", ""));
                        addStudentPresenter.getQueryPurchaseSetMeal(postQueryPurchaseSetMealBean);
                    }
                });
                myChooseTCDialog.getTv_2().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        postQueryPurchaseSetMealBean = new PostQueryPurchaseSetMealBean();
                        postQueryPurchaseSetMealBean.setType("0");
                        postQueryPurchaseSetMealBean.setStoreId(ShareUtils.getString(AddStudentActivity.this, "storeId", ""));
                        postQueryPurchaseSetMealBean.setStudentId("-1");
                        postQueryPurchaseSetMealBean.setUserId(ShareUtils.getString(AddStudentActivity.this, "userId", ""));
                        addStudentPresenter.getQueryPurchaseSetMeal(postQueryPurchaseSetMealBean);
                    }
                });
                myChooseTCDialog.getTv_3().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        postQueryPurchaseSetMealBean = new PostQueryPurchaseSetMealBean();
                        postQueryPurchaseSetMealBean.setType("2");
                        postQueryPurchaseSetMealBean.setStoreId(ShareUtils.getString(AddStudentActivity.this, "storeId", ""));
                        postQueryPurchaseSetMealBean.setStudentId("-1");
                        postQueryPurchaseSetMealBean.setUserId(ShareUtils.getString(AddStudentActivity.this, "userId", ""));
                        addStudentPresenter.getQueryPurchaseSetMeal(postQueryPurchaseSetMealBean);
                    }
                });
            } else {
                myChooseTCAdapter.setNewData(packageList);
            }
        }
    }

    /**
     * Puts the localized man or woman string into tv_sex. Submit compares that text with "男", so
     * the value of R.string.man decides which entry maps to gender "1".
     */
    class UpdateClickLsn implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_man:
                    tv_sex.setText(AddStudentActivity.this.getResources().getString(R.string.man));
                    updateSexDialog.dismiss();
                    break;
                case R.id.tv_women:
                    tv_sex.setText(AddStudentActivity.this.getResources().getString(R.string.women));
                    updateSexDialog.dismiss();
                    break;
            }
        }
    }


    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // 月和日补零，格式 yyyy-MM-dd
        tv_sr_choose.setText(year + "-" + (month + 1 < 10 ? "0" : "") + (month + 1) + "-" + (dayOfMonth < 10 ? "0" : "") + dayOfMonth);
    }

    @Override
    protected void initDate() {

    }

    /**
     * Message codes for the handler below. DISPLAY_IMAGE and DISPLAY_INFO have no case there, and
     * UPDATE_PROGRESS does nothing.
     */
    private static final int DOWNLOAD_OK = 1;
    private static final int DOWNLOAD_FAIL = 2;
    private static final int UPLOAD_OK = 3;
    private static final int UPLOAD_FAIL = 4;
    private static final int UPDATE_PROGRESS = 5;
    private static final int DISPLAY_IMAGE = 6;
    private static final int DISPLAY_INFO = 7;
    /**
     * Bound to the main looper, so its dialog and toast calls run on the UI thread whatever thread
     * sends the messages.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        private PostModifyPhotoBean postModifyPhotoBean;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOAD_OK:
                    progressDialog.dismiss();
                    break;
                case DOWNLOAD_FAIL:
                    String exception = (String) msg.obj;

                    progressDialog.dismiss();
                    break;
                case UPLOAD_OK:
                    progressDialog.dismiss();
                    break;
                case UPLOAD_FAIL:
                    // Clearing upLoadPhoto makes submit ask for the protocol image again.
                    upLoadPhoto = "";
                    String exception2 = (String) msg.obj;
                    progressDialog.dismiss();
                    Toast.makeText(AddStudentActivity.this, "上传图片失败！", Toast.LENGTH_SHORT).show();
                    break;
                case UPDATE_PROGRESS:

                    break;
                case SETTING_OK:
                    progressDialog.dismiss();
                    break;
            }
        }
    };

    /**
     * 原生相册自定义样式
     */
    private void getDefaultStyle() {
        mPictureParameterStyle = new PictureParameterStyle();
        // 是否改变状态栏字体颜色(黑白切换)
        mPictureParameterStyle.isChangeStatusBarFontColor = false;
        // 是否开启右下角已完成(0/9)字体颜色与背景色，而不是使用icon
        mPictureParameterStyle.isOpenCompletedNumStyle = false;
        // 是否开启类似QQ相册带数字选择效果的样式
        mPictureParameterStyle.isOpenCheckNumStyle = false;
        // 状态栏背景色
        mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#FFFFFF");
        // 相册列表标题栏背景色
        mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#FFFFFF");
        // 相册列表标题栏右侧上拉箭头
        mPictureParameterStyle.pictureTitleUpResId = R.mipmap.ic_orange_arrow_up;
        // 相册列表标题栏右侧下拉箭头
        mPictureParameterStyle.pictureTitleDownResId = R.mipmap.ic_orange_arrow_down;
        // 相册文件夹列表选中图标样式
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        // 相册返回箭头
        mPictureParameterStyle.pictureLeftBackIcon = R.mipmap.back;
        // 标题栏字体颜色
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(this, R.color.black);
        // 相册右侧取消按钮字体颜色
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
        // 相册列表底下完成文字色值(完成按钮可点击时的色值)
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(this, R.color.picture_color_fa632d);
        // 相册列表底下不可完成文字色值(完成按钮不可点击时的色值)
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(this, R.color.picture_color_white);
        // 预览界面底部背景色
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(this, R.color.picture_color_grey);
        // 外部预览界面删除按钮样式
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;
        // 原图按钮勾选样式
        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_wechat_checkbox;
        // 原图文字颜色
        mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(this, R.color.app_color_white);
        // 外部预览界面是否显示删除按钮
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;

        // 设置NavBar Color
        mPictureParameterStyle.pictureNavBarColor = Color.parseColor("#393a3e");

        // The crop style takes its last argument from the parameter style's status-bar flag, so
        // both styles agree on it.
        mCropParameterStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(this, R.color.app_color_grey),
                ContextCompat.getColor(this, R.color.app_color_grey),
                Color.parseColor("#393a3e"), // 设置NavBar Color
                ContextCompat.getColor(this, R.color.app_color_white),
                mPictureParameterStyle.isChangeStatusBarFontColor);
    }
}
