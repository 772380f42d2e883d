/*
 * Lets the signed-in user edit a profile: avatar, display image, nickname, sex, dance age, dance
 * types and up to five honor entries. initDate asks EditInformation2Presenter for the profile by
 * the stored userId, and the UserInfo callback fills the views, userInfoBean, the two image keys
 * and the honor list. The dialogs write edits straight into userInfoBean and the views, and
 * nothing is sent until the submit row is pressed. Picked images come back through
 * onActivityResult, which previews them and uploads them through OssService, while the main-thread
 * handler closes the progress dialog. Submit packs the edited state into a PostEditMyMessageBean,
 * and the EditMyMessage callback returns result code 12 and closes the screen.
 */
package com.ant.start.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.HonorAdapter;
import com.ant.start.bean.HonorBenDiBean;
import com.ant.start.bean.PostEditMyMessageBean;
import com.ant.start.bean.PostModifyAddressBean;
import com.ant.start.bean.PostModifyPhotoBean;
import com.ant.start.bean.PostModifySignatureBean;
import com.ant.start.bean.PostUserInfoBean;
import com.ant.start.bean.UserInfoBean;
import com.ant.start.isinterface.EditInformation2View;
import com.ant.start.pictureselector.GlideEngine;
import com.ant.start.presenter.EditInformation2Presenter;
import com.ant.start.utils.AliYunUtils;
import com.ant.start.utils.MediaFile;
import com.ant.start.utils.OssService;
import com.ant.start.utils.ShareUtils;
import com.ant.start.utils.TimeUtils;
import com.ant.start.utils.UIDisplayer;
import com.ant.start.view.weiget.AddHonorDialog;
import com.ant.start.view.weiget.ChooseDanceLeiXingDialog;
import com.ant.start.view.weiget.UpdateDancNameDialog;
import com.ant.start.view.weiget.UpdateNameDialog;
import com.ant.start.view.weiget.UpdateSexDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;

import java.util.ArrayList;
import java.util.List;

public class EditInformation2Activity extends BaseActivity implements View.OnClickListener, EditInformation2View {

    /**
     * Attached in initDate and detached in onDestroy, so onDestroy relies on initDate having run
     * during onCreate.
     */
    private EditInformation2Presenter editInformationPresenter;
    /**
     * A new dialog is created for each image upload in onActivityResult, and the handler dismisses
     * whichever one is current, so it must exist before any message with code 1, 2, 3, 4 or 88 is
     * handled.
     */
    private ProgressDialog progressDialog;
    /**
     * The handler switches on these what values. UPDATE_PROGRESS has an empty case, and
     * DISPLAY_IMAGE and DISPLAY_INFO fall to default, so none of those three has any effect.
     */
    private static final int DOWNLOAD_OK = 1;
    private static final int DOWNLOAD_FAIL = 2;
    private static final int UPLOAD_OK = 3;
    private static final int UPLOAD_FAIL = 4;
    private static final int UPDATE_PROGRESS = 5;
    private static final int SETTING_OK = 88;
    private static final int DISPLAY_IMAGE = 6;
    private static final int DISPLAY_INFO = 7;
    /**
     * selectList receives the avatar picker result and is passed back to both pickers as the
     * preselected media. selectList_bg receives the display-image result.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private List<LocalMedia> selectList_bg = new ArrayList<>();
    private PictureParameterStyle mPictureParameterStyle;
    private PictureCropParameterStyle mCropParameterStyle;
    private PictureWindowAnimationStyle windowAnimationStyle;
    /**
     * Set in onCreate before any picker can open, and passed to both pickers as their theme.
     */
    private int themeId;
    /**
     * Request codes matched in onActivityResult: 100 returns from the square avatar picker and 101
     * from the 9:13 display-image picker.
     */
    protected final int SINGLE_PHOTO = 100;//选择头像
    protected final int SINGLE_BG_PHOTO = 101;//选择展示图
    private SimpleDraweeView sd_photo;
    private SimpleDraweeView sd_zst;
    private TextView tv_dance_age;
    private TextView tv_best_dance;
    private TextView tv_username;
    private TextView tv_sex;
    private TextView tv_address;
    private TextView tv_title_name;//标题
    /**
     * Request code used when opening LocationSActivity from the rl_2 case.
     */
    protected final int ADD_ADDRESS = 101;
    private OssService service;
    private UIDisplayer uiDisplayer;
    private PostUserInfoBean postUserInfoBean;
    private UserInfoBean userInfoBean;
    private AliYunUtils aliYunUtils;
    /**
     * Local file chosen in onActivityResult for the avatar. It is shown in sd_photo and uploaded
     * from the same path.
     */
    private String path;
    protected final String TAG = "TAG";
    /**
     * Computed from the picked file path and appended after the timestamp in both the stored key
     * and the upload key.
     */
    private String mimeTypeForFile;
    /**
     * Milliseconds at the moment of the pick. It is kept in a field so the stored key and the key
     * sent to OssService share the same value.
     */
    private long ltime;
    /**
     * Image values submitted as imgUrl and imgUrl1. UserInfo sets them to the server's current
     * URLs, a finished pick replaces one with the new "/images/..." key, and a failed upload
     * empties it again.
     */
    private String upLoadPhoto = "";
    private String upLoadPhoto_bg = "";
    /**
     * Records which image was picked last: "0" before any pick, "1" for the avatar, "2" for the
     * display image. The UPLOAD_FAIL case reads it to decide which key to clear.
     */
    private String type_photo = "0";
    /**
     * Local file chosen for the display image. It is shown in sd_zst and uploaded the same way as
     * path.
     */
    private String path_bg;
    //修改名字的pop/
    private UpdateNameDialog updateNameDialog;
    private TextView dialog_cancel_btn;
    private TextView dialog_submit_btn;
    private EditText update_name_edit;

    //修改舞龄的pop/
    private UpdateDancNameDialog updateDanceAgeDialog;
    private TextView dialog_cancel_btn_dance;
    private TextView dialog_submit_btn_dance;
    private EditText update_name_edit_dance;

    //修改性别的pop/
    private UpdateSexDialog updateSexDialog;
    private String sexChoose;
    private ChooseDanceLeiXingDialog chooseDanceLeiXingDialog;

    //添加荣誉的pop
    private AddHonorDialog honorDialog;
    private TextView dialog_cancel_honor;
    private TextView dialog_submit_honor;
    private EditText update_honor_edit;
    private PostEditMyMessageBean postEditMyMessageBean;
    /**
     * Taken from userInfoBean each time the dance dialog opens. When that dialog's confirm button
     * is pressed, the select flags in this list are read back.
     */
    private List<UserInfoBean.DanceBean> dance;
    /**
     * Holds the last text accepted from the name dialog or the dance-age dialog.
     */
    private String content;
    //荣誉
    private RecyclerView rl_honor;
    private HonorAdapter honorAdapter;
    private PostModifySignatureBean postModifySignatureBean;
    private PostModifyAddressBean postModifyAddressBean;

    /**
     * Honor entries shown in rl_honor and serialised to JSON on submit. The add row refuses to
     * open its dialog once this list holds five entries.
     */
    private List<HonorBenDiBean> honorBenDiBeanList = new ArrayList<>();
    private HonorBenDiBean honorBenDiBean;

    /**
     * Bound to the main looper, so the dialog and Toast calls below run on the UI thread whichever
     * thread posts the message. Each UIDisplayer built in onActivityResult is given this handler.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        private PostModifyPhotoBean postModifyPhotoBean;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOAD_OK:  //下载成功
                    // The success cases only close the progress dialog, which leaves in place the
                    // key that onActivityResult already stored.
                    progressDialog.dismiss();
                    break;
                case DOWNLOAD_FAIL: //下载失败
                    String status = (String) msg.obj;
                    progressDialog.dismiss();
                    break;
                case UPLOAD_OK: //上传成功
                    progressDialog.dismiss();
                    break;
                case UPLOAD_FAIL:   //上传失败
                    // Only the key of the image whose upload failed is cleared, so submit sends an
                    // empty value for it. The preview still shows the local file.
                    if (type_photo.equals("1")) {
                        upLoadPhoto = "";
                    } else if (type_photo.equals("2")) {
                        upLoadPhoto_bg = "";
                    }
                    String status2 = (String) msg.obj;
                    progressDialog.dismiss();
                    Toast.makeText(EditInformation2Activity.this, "上传图片失败！", Toast.LENGTH_SHORT).show();
                    break;
                case UPDATE_PROGRESS:   //更新进度
                    break;
                case SETTING_OK:
                    progressDialog.dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The order matters here. The picker theme and styles are prepared first, initView then
     * creates the views, dialogs and adapter, and only after that does initDate request the
     * profile whose callback fills them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_information2);
        themeId = R.style.picture_default_style;
        windowAnimationStyle = new PictureWindowAnimationStyle();
        getDefaultStyle();
        initView();
        initDate();
    }

    /**
     * Every dialog is built once here and reused. Each later click on its row toggles it between
     * shown and dismissed.
     */
    @Override
    protected void initView() {
        chooseDanceLeiXingDialog = new ChooseDanceLeiXingDialog(this, R.style.dialog);
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.rl_danceacg).setOnClickListener(this);
        findViewById(R.id.rl_photo).setOnClickListener(this);
        findViewById(R.id.rl_name).setOnClickListener(this);
        findViewById(R.id.rl_sex).setOnClickListener(this);
        findViewById(R.id.rl_scwuzhong).setOnClickListener(this);
        findViewById(R.id.rl_querenduihuan).setOnClickListener(this);
        // rl_ is the add-honor row.
        findViewById(R.id.rl_).setOnClickListener(this);//添加荣誉
        sd_photo = (SimpleDraweeView) findViewById(R.id.sd_photo);
        sd_zst = (SimpleDraweeView) findViewById(R.id.sd_zst);
        sd_zst.setOnClickListener(this);
        tv_dance_age = (TextView) findViewById(R.id.tv_dance_age);
        tv_best_dance = (TextView) findViewById(R.id.tv_best_dance);
        tv_username = (TextView) findViewById(R.id.tv_username);
        tv_sex = (TextView) findViewById(R.id.tv_sex);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        tv_title_name.setText(getResources().getString(R.string.editinformation));
        updateNameDialog = new UpdateNameDialog(this, R.style.dialog);
        honorDialog = new AddHonorDialog(this, R.style.dialog);
        updateDanceAgeDialog = new UpdateDancNameDialog(this, R.style.dialog);
        updateSexDialog = new UpdateSexDialog(this, R.style.dialog);
        //荣誉列表
        rl_honor = findViewById(R.id.rl_honor);
        // A one-column grid, so the honors stack as a vertical list.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        gridLayoutManager.setAutoMeasureEnabled(true);
        rl_honor.setLayoutManager(gridLayoutManager);
        honorAdapter = new HonorAdapter(R.layout.item_honor_adapter);
        rl_honor.setAdapter(honorAdapter);
        // The delete control inside an item removes that row by its adapter position.
        honorAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.rl_delete:
                        honorAdapter.remove(position);
                        break;
                }
            }
        });
    }

    /**
     * Only RESULT_OK is handled, so a cancelled pick leaves the current images and keys unchanged.
     * Both request codes run the same steps: pick a path, preview it, build a key and start the
     * upload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SINGLE_PHOTO://相册
                    //更换个人头像
                    type_photo = "1";
                    // The code then reads index 0, so the result must hold at least one item or
                    // get(0) throws.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                        Log.e(TAG, "压缩::" + media.getCompressPath());
                        Log.e(TAG, "原图::" + media.getPath());
                        Log.e(TAG, "裁剪::" + media.getCutPath());
                        Log.e(TAG, "是否开启原图::" + media.isOriginal());
                        Log.e(TAG, "原图路径::" + media.getOriginalPath());
                        Log.e(TAG, "Android Q 特有Path::" + media.getAndroidQToPath());
                    }
                    // 只取第一张图片
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        if (selectList.get(0).isCut()) {
                            // 是否裁剪
                            path = selectList.get(0).getCutPath();
                        } else {
                            if (selectList.get(0).isCompressed() || (selectList.get(0).isCut() && selectList.get(0).isCompressed())) {
                                // 是否压缩
                                path = selectList.get(0).getCompressPath();
                            } else {
                                // 原图地址
                                path = selectList.get(0).getAndroidQToPath();
                            }
                        }
                        // This branch is empty on purpose, because a usable path is kept as it is.
                        if (path != null && !path.equals("")) {

                        } else {
                            // The retry repeats the same order but ends with getPath. Only the
                            // case with neither crop nor compression can give a different result
                            // on this pass.
                            if (selectList.get(0).isCut()) {
                                // 是否裁剪
                                path = selectList.get(0).getCutPath();
                            } else {
                                if (selectList.get(0).isCompressed() || (selectList.get(0).isCut() && selectList.get(0).isCompressed())) {
                                    // 是否压缩
                                    path = selectList.get(0).getCompressPath();
                                } else {
                                    // 原图地址
                                    path = selectList.get(0).getPath();
                                }
                            }
                        }
                    } else {
                        // Below Android P the crop path is used only when the image was not also
                        // compressed, so a cropped and compressed image takes the compressed file.
                        // An image with neither uses getPath.
                        if (selectList.get(0).isCut() && !selectList.get(0).isCompressed()) {
                            // 是否裁剪
                            path = selectList.get(0).getCutPath();
                        } else {
                            if (selectList.get(0).isCompressed() || (selectList.get(0).isCut() && selectList.get(0).isCompressed())) {
                                // 是否压缩
                                path = selectList.get(0).getCompressPath();
                            } else {
                                // 原图地址
                                path = selectList.get(0).getPath();
                            }
                        }
                        if (path != null && !path.equals("")) {

                        } else {
                            // When the first pass gave null or an empty string, the same order is
                            // retried with getAndroidQToPath as the last choice.
                            if (selectList.get(0).isCut() && !selectList.get(0).isCompressed()) {
                                // 是否裁剪
                                path = selectList.get(0).getCutPath();
                            } else {
                                if (selectList.get(0).isCompressed() || (selectList.get(0).isCut() && selectList.get(0).isCompressed())) {
                                    // 是否压缩
                                    path = selectList.get(0).getCompressPath();
                                } else {
                                    // 原图地址
                                    path = selectList.get(0).getAndroidQToPath();
                                }
                            }
                        }
                    }
                    // Shows the local file at once, before the upload has finished.
                    sd_photo.setImageURI(Uri.parse("file://" + path));
                    // A new UIDisplayer, AliYunUtils and OssService are created for each pick, and
                    // the UIDisplayer is tied to handler.
                    uiDisplayer = new UIDisplayer(EditInformation2Activity.this, handler);
                    aliYunUtils = new AliYunUtils();
                    service = aliYunUtils.getService(EditInformation2Activity.this, uiDisplayer);
                    mimeTypeForFile = MediaFile.getMimeTypeForFile(path);
                    ltime = System.currentTimeMillis();
                    // The stored key starts with a slash, but the key handed to asyncPutImage does
                    // not. Both use the same ltime, year, month and mime value. Example: with
                    // ltime T and mime value M, the stored value is "/images/" + year + month +
                    // "/" + T + M.
                    upLoadPhoto = "/images/" + TimeUtils.getYear() + TimeUtils.getMonth() + "/" + ltime + mimeTypeForFile;
                    // A fresh progress dialog is created for each upload. The field then points to
                    // it, so the handler dismisses this latest one.
                    progressDialog = new ProgressDialog(EditInformation2Activity.this);
                    progressDialog.setMessage("图片正在上传中~~~");
                    progressDialog.show();
                    // The progress dialog stays open until handler receives one of the codes that
                    // dismiss it.
                    service.asyncPutImage("images/" + TimeUtils.getYear() + TimeUtils.getMonth() + "/" + ltime + mimeTypeForFile, path);
                    break;
                // Follows the same steps as the avatar case, but writes type "2", selectList_bg,
                // path_bg and upLoadPhoto_bg, and previews into sd_zst.
                case SINGLE_BG_PHOTO://相册
                    //更换展示图
                    type_photo = "2";
                    selectList_bg = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList_bg) {
                        Log.e(TAG, "压缩::" + media.getCompressPath());
                        Log.e(TAG, "原图::" + media.getPath());
                        Log.e(TAG, "裁剪::" + media.getCutPath());
                        Log.e(TAG, "是否开启原图::" + media.isOriginal());
                        Log.e(TAG, "原图路径::" + media.getOriginalPath());
                        Log.e(TAG, "Android Q 特有Path::" + media.getAndroidQToPath());
                    }
                    // 只取第一张图片
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        // Android P and later: crop, then compressed, then getAndroidQToPath, with
                        // getPath as the fallback on the retry.
                        if (selectList_bg.get(0).isCut()) {
                            // 是否裁剪
                            path_bg = selectList_bg.get(0).getCutPath();
                        } else {
                            if (selectList_bg.get(0).isCompressed() || (selectList_bg.get(0).isCut() && selectList_bg.get(0).isCompressed())) {
                                // 是否压缩
                                path_bg = selectList_bg.get(0).getCompressPath();
                            } else {
                                // 原图地址
                                path_bg = selectList_bg.get(0).getAndroidQToPath();
                            }
                        }
                        if (path_bg != null && !path_bg.equals("")) {

                        } else {
                            if (selectList_bg.get(0).isCut()) {
                                // 是否裁剪
                                path_bg = selectList_bg.get(0).getCutPath();
                            } else {
                                if (selectList_bg.get(0).isCompressed() || (selectList_bg.get(0).isCut() && selectList_bg.get(0).isCompressed())) {
                                    // 是否压缩
                                    path_bg = selectList_bg.get(0).getCompressPath();
                                } else {
                                    // 原图地址
                                    path_bg = selectList_bg.get(0).getPath();
                                }
                            }
                        }
                    } else {
                        // Below Android P: crop only when not compressed, then compressed, then
                        // getPath, with getAndroidQToPath as the fallback on the retry.
                        if (selectList_bg.get(0).isCut() && !selectList_bg.get(0).isCompressed()) {
                            // 是否裁剪
                            path_bg = selectList_bg.get(0).getCutPath();
                        } else {
                            if (selectList_bg.get(0).isCompressed() || (selectList_bg.get(0).isCut() && selectList_bg.get(0).isCompressed())) {
                                // 是否压缩
                                path_bg = selectList_bg.get(0).getCompressPath();
                            } else {
                                // 原图地址
                                path_bg = selectList_bg.get(0).getPath();
                            }
                        }
                        if (path_bg != null && !path_bg.equals("")) {

                        } else {
                            if (selectList_bg.get(0).isCut() && !selectList_bg.get(0).isCompressed()) {
                                // 是否裁剪
                                path_bg = selectList_bg.get(0).getCutPath();
                            } else {
                                if (selectList_bg.get(0).isCompressed() || (selectList_bg.get(0).isCut() && selectList_bg.get(0).isCompressed())) {
                                    // 是否压缩
                                    path_bg = selectList_bg.get(0).getCompressPath();
                                } else {
                                    // 原图地址
                                    path_bg = selectList_bg.get(0).getAndroidQToPath();
                                }
                            }
                        }
                    }
                    // The preview, key and upload mirror the avatar case. Only the display-image
                    // fields differ.
                    sd_zst.setImageURI(Uri.parse("file://" + path_bg));
                    uiDisplayer = new UIDisplayer(EditInformation2Activity.this, handler);
                    aliYunUtils = new AliYunUtils();
                    service = aliYunUtils.getService(EditInformation2Activity.this, uiDisplayer);
                    mimeTypeForFile = MediaFile.getMimeTypeForFile(path_bg);
                    ltime = System.currentTimeMillis();
                    // Built with the same rules as upLoadPhoto, with a leading slash that the
                    // upload key below does not have.
                    upLoadPhoto_bg = "/images/" + TimeUtils.getYear() + TimeUtils.getMonth() + "/" + ltime + mimeTypeForFile;
                    progressDialog = new ProgressDialog(EditInformation2Activity.this);
                    progressDialog.setMessage("图片正在上传中~~~");
                    progressDialog.show();
                    service.asyncPutImage("images/" + TimeUtils.getYear() + TimeUtils.getMonth() + "/" + ltime + mimeTypeForFile, path_bg);
                    break;
            }
        }

    }

    /**
     * The only request field is the stored userId, or an empty string when none has been saved.
     */
    @Override
    protected void initDate() {
        editInformationPresenter = new EditInformation2Presenter();
        editInformationPresenter.attachView(this, this);
        postUserInfoBean = new PostUserInfoBean();
        postUserInfoBean.setUserId(ShareUtils.getString(EditInformation2Activity.this, "userId", ""));
        editInformationPresenter.getUserInfo(postUserInfoBean);
    }

    /**
     * Pairs with the attachView call in initDate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        editInformationPresenter.detachView();
    }

    /**
     * Parses the profile JSON and seeds the state that submit reads later. The two image keys take
     * the current image URLs, so a user who changes no image sends the existing ones back. Each
     * value is joined to "", so a null field becomes the text "null" in its view or URI.
     */
    @Override
    public void UserInfo(String json) {
        userInfoBean = baseGson.fromJson(json, UserInfoBean.class);
        upLoadPhoto = userInfoBean.getImgUrl();
        upLoadPhoto_bg = userInfoBean.getImgUrl1();
        sd_photo.setImageURI(Uri.parse("" + userInfoBean.getImgUrl()));
        sd_zst.setImageURI(Uri.parse("" + userInfoBean.getImgUrl1()));
        tv_username.setText("" + userInfoBean.getNickname());
        tv_sex.setText("" + userInfoBean.getSex());
        tv_dance_age.setText("" + userInfoBean.getDanceAge());
        // Shows getDanceTypeList as it comes. The dance dialog later replaces this text with the
        // chosen names joined by "/".
        tv_best_dance.setText("" + userInfoBean.getDanceTypeList());
        // The honor field holds a JSON array string. When it is null or empty the list starts
        // empty, and in both cases the adapter receives the new list.
        if (userInfoBean.getHonor() != null && !userInfoBean.getHonor().equals("")) {
            honorBenDiBeanList = baseGson.fromJson(userInfoBean.getHonor(),
                    new TypeToken<List<HonorBenDiBean>>() {
                    }.getType());
            honorAdapter.setNewData(honorBenDiBeanList);
        } else {
            honorBenDiBeanList = new ArrayList<>();
            honorAdapter.setNewData(honorBenDiBeanList);
        }
    }

    /**
     * Presenter callback for the edit request. The json is not read, and the caller receives
     * result code 12 with an empty Intent.
     */
    @Override
    public void EditMyMessage(String json) {
        setResult(12, new Intent());
        finish();
    }

    /**
     * Dispatches the screen's rows. The edit rows only change userInfoBean, the views and the
     * honor list, and only the submit row sends anything to the server.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_danceacg:
                //更改舞龄
                // Until the profile has loaded there is nothing to edit, so this row and the name,
                // sex, dance-type and submit rows do nothing.
                if (userInfoBean == null) {
                    break;
                }
                // On each opening, the dialog's buttons and text box are fetched after show() and
                // given a new UpdateClickLsn, which routes every button by its view id.
                UpdateClickLsn updateDanceAgeClickLsn = new UpdateClickLsn();
                if (updateDanceAgeDialog.isShowing()) {
                    updateDanceAgeDialog.dismiss();
                } else {
                    updateDanceAgeDialog.show();
                    if (updateDanceAgeDialog != null) {
                        dialog_cancel_btn_dance = updateDanceAgeDialog.getCancelTv();
                        dialog_submit_btn_dance = updateDanceAgeDialog.getSubmitTv();
                        update_name_edit_dance = updateDanceAgeDialog.getUpdateNameEt();
                        // Fills in the current dance age, so pressing confirm without typing keeps
                        // that value.
                        if (userInfoBean != null && userInfoBean.getDanceAge() != null) {
                            update_name_edit_dance.setText(userInfoBean.getDanceAge());
                        }
                        dialog_cancel_btn_dance.setOnClickListener(updateDanceAgeClickLsn);
                        dialog_submit_btn_dance.setOnClickListener(updateDanceAgeClickLsn);
                    }
                }
                break;
            // Opens a single-pick image gallery with camera, a square crop and compression. The
            // result returns to onActivityResult under SINGLE_PHOTO.
            case R.id.rl_photo:
                //更换头像
                PictureSelector.create(EditInformation2Activity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .theme(themeId)
                        .isWeChatStyle(false)
                        .setPictureStyle(mPictureParameterStyle)
                        .setPictureCropStyle(mCropParameterStyle)
                        .setPictureWindowAnimationStyle(windowAnimationStyle)
                        .imageSpanCount(4)
                        .isOriginalImageControl(false)
                        .selectionMode(PictureConfig.SINGLE)
                        .isSingleDirectReturn(true)
                        .previewImage(true)
                        .previewVideo(false)
                        .enablePreviewAudio(false)
                        .isCamera(true)
                        .isZoomAnim(true)
                        .enableCrop(true)
                        .compress(true)
                        .compressQuality(80)
                        .synOrAsy(true)
                        .withAspectRatio(9, 9)
                        .hideBottomControls(false)
                        .isGif(false)
                        .freeStyleCropEnabled(false)
                        .circleDimmedLayer(false)
                        .showCropFrame(true)
                        .showCropGrid(true)
                        .openClickSound(false)
                        .selectionMedia(selectList)
                        .isDragFrame(false)
                        .cutOutQuality(90)
                        .minimumCompressSize(100)
                        .forResult(SINGLE_PHOTO);
                break;
            case R.id.rl_name:
                //更换用户名字
                if (userInfoBean == null) {
                    break;
                }
                // The name dialog is wired the same way as the dance-age dialog, and the current
                // nickname is filled in.
                UpdateClickLsn onClickLsn = new UpdateClickLsn();
                if (updateNameDialog.isShowing()) {
                    updateNameDialog.dismiss();
                } else {
                    updateNameDialog.show();
                    if (updateNameDialog != null) {
                        dialog_cancel_btn = updateNameDialog.getCancelTv();
                        dialog_submit_btn = updateNameDialog.getSubmitTv();
                        update_name_edit = updateNameDialog.getUpdateNameEt();
                        if (userInfoBean != null && userInfoBean.getNickname() != null) {
                            update_name_edit.setText(userInfoBean.getNickname());
                        }
                        dialog_cancel_btn.setOnClickListener(onClickLsn);
                        dialog_submit_btn.setOnClickListener(onClickLsn);
                    }
                }
                break;
            case R.id.rl_sex:
                //选择性别
                if (userInfoBean == null) {
                    break;
                }
                // Both sex options share one listener, which stores the chosen string in
                // userInfoBean.
                UpdateClickLsn ClickLsn = new UpdateClickLsn();
                if (updateSexDialog.isShowing()) {
                    updateSexDialog.dismiss();
                } else {
                    updateSexDialog.show();
                    // Any sex other than "男", or none, preselects the female option.
                    sexChoose = userInfoBean.getSex();
                    if ("男".equals(sexChoose)) {
                        updateSexDialog.setDate(true);
                    } else {
                        updateSexDialog.setDate(false);
                    }
                    if (updateSexDialog != null) {
                        updateSexDialog.getTv_women().setOnClickListener(ClickLsn);
                        updateSexDialog.getTv_man().setOnClickListener(ClickLsn);
                    }
                }
                break;
            // Uses the same picker setup as the avatar, but with a 9:13 crop and SINGLE_BG_PHOTO,
            // and passes selectList as the preselected media.
            case R.id.sd_zst:
                //更换展示图
                PictureSelector.create(EditInformation2Activity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .theme(themeId)
                        .isWeChatStyle(false)
                        .setPictureStyle(mPictureParameterStyle)
                        .setPictureCropStyle(mCropParameterStyle)
                        .setPictureWindowAnimationStyle(windowAnimationStyle)
                        .imageSpanCount(4)
                        .isOriginalImageControl(false)
                        .selectionMode(PictureConfig.SINGLE)
                        .isSingleDirectReturn(true)
                        .previewImage(true)
                        .previewVideo(false)
                        .enablePreviewAudio(false)
                        .isCamera(true)
                        .isZoomAnim(true)
                        .enableCrop(true)
                        .compress(true)
                        .compressQuality(80)
                        .synOrAsy(true)
                        .withAspectRatio(9, 13)
                        .hideBottomControls(false)
                        .isGif(false)
                        .freeStyleCropEnabled(false)
                        .circleDimmedLayer(false)
                        .showCropFrame(true)
                        .showCropGrid(true)
                        .openClickSound(false)
                        .selectionMedia(selectList)
                        .isDragFrame(false)
                        .cutOutQuality(90)
                        .minimumCompressSize(100)
                        .forResult(SINGLE_BG_PHOTO);
                break;
            case R.id.rl_scwuzhong:
                //选择舞种
                if (userInfoBean == null) {
                    break;
                }
                if (chooseDanceLeiXingDialog.isShowing()) {
                    chooseDanceLeiXingDialog.dismiss();
                } else {
                    chooseDanceLeiXingDialog.show();
                    // The dance list is read from userInfoBean on each opening and handed to the
                    // dialog. Its confirm button is handled in UpdateClickLsn under
                    // rl_querenduihuan.
                    dance = userInfoBean.getDance();
                    chooseDanceLeiXingDialog.setDate(dance);
                    chooseDanceLeiXingDialog.getButtonQR().setOnClickListener(new UpdateClickLsn());
                }
                break;
            case R.id.rl_querenduihuan:
                //提交修改
                if (userInfoBean == null) {
                    break;
                }
                // A new request bean is built on each press from the current edited state.
                postEditMyMessageBean = new PostEditMyMessageBean();
                // Every field is read from userInfoBean, which the dialogs edit in place.
                postEditMyMessageBean.setDanceAge(userInfoBean.getDanceAge());
                postEditMyMessageBean.setDanceType(userInfoBean.getDanceTypeIds());
                // Gender is sent as "1" only when the sex text equals "男", and any other text,
                // including the women string or none, sends "2". R.string.man must therefore read
                // exactly "男", or a male choice made in the dialog is sent as "2".
                if ("男".equals(userInfoBean.getSex())) {
                    postEditMyMessageBean.setGender("1");
                } else {
                    postEditMyMessageBean.setGender("2");
                }

                // Serialises the current honor list, which gives "[]" when there are no honors.
                String honor = baseGson.toJson(honorBenDiBeanList);

                postEditMyMessageBean.setHonor(honor);
                // Each image value is one of three things: the URL loaded in UserInfo, a new
                // upload key, or "" after a failed upload.
                postEditMyMessageBean.setImgUrl(upLoadPhoto);
                postEditMyMessageBean.setImgUrl1(upLoadPhoto_bg);
                postEditMyMessageBean.setNickname(userInfoBean.getNickname());
                // The userId is read again from ShareUtils instead of being taken from the loaded
                // profile.
                postEditMyMessageBean.setUserId(ShareUtils.getString(this, "userId", ""));
                editInformationPresenter.getEditMyMessage(postEditMyMessageBean);
                break;
            case R.id.rl_:
                //添加荣誉
                if (honorBenDiBeanList.size() >= 5) {
                    Toast.makeText(this, "荣誉最多5条", Toast.LENGTH_SHORT).show();
                } else {
                    UpdateClickLsn updateClickLsn = new UpdateClickLsn();
                    if (honorDialog.isShowing()) {
                        honorDialog.dismiss();
                    } else {
                        honorDialog.show();
                        if (honorDialog != null) {
                            dialog_cancel_honor = honorDialog.getCancelTv();
                            dialog_submit_honor = honorDialog.getSubmitTv();
                            update_honor_edit = honorDialog.getUpdateNameEt();
                            // The text box is cleared on each opening so the previous honor text
                            // does not reappear.
                            update_honor_edit.setText("");
                            dialog_cancel_honor.setOnClickListener(updateClickLsn);
                            dialog_submit_honor.setOnClickListener(updateClickLsn);
                        }
                    }
                }
                break;
            case R.id.rl_2:
                //添加地址
                startActivityForResult(new Intent(this, LocationSActivity.class), ADD_ADDRESS);
                break;
        }
    }

    //更改信息监听类
    class UpdateClickLsn implements View.OnClickListener {
        /**
         * Shared by every dialog button and chosen by view id, so any instance can serve any
         * dialog. Each accepted edit updates both the on-screen text and userInfoBean, which
         * submit reads.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.dialog_cancel_btn:
                    //关闭修改名字弹框
                    updateNameDialog.dismiss();
                    break;
                case R.id.dialog_submit_btn:
                    //确认修改名字
                    if (update_name_edit.getText().length() > 0) {
                        content = update_name_edit.getText().toString();
                        tv_username.setText(content);
                        userInfoBean.setNickname(content);
                        updateNameDialog.dismiss();
                    } else {
                        Toast.makeText(EditInformation2Activity.this, "名字不能为空", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.tv_women:
                    //更改为女
                    tv_sex.setText(getResources().getString(R.string.women));
                    userInfoBean.setSex(getResources().getString(R.string.women));
                    updateSexDialog.dismiss();
                    break;
                case R.id.tv_man:
                    //更改为男
                    tv_sex.setText(getResources().getString(R.string.man));
                    userInfoBean.setSex(getResources().getString(R.string.man));
                    updateSexDialog.dismiss();
                    break;
                case R.id.rl_querenduihuan:
                    //选择舞种完成
                    String danceTypeId = "";
                    String danceTypeName = "";
                    for (int i = 0; i < dance.size(); i++) {
                        if (dance.get(i).getSelect()) {
                            if (danceTypeName.equals("")) {
                                danceTypeName = danceTypeName + dance.get(i).getName();
                            } else {
                                danceTypeName = danceTypeName + "/" + dance.get(i).getName();
                            }
                            if (danceTypeId.equals("")) {
                                danceTypeId = danceTypeId + dance.get(i).getId();
                            } else {
                                danceTypeId = danceTypeId + "," + dance.get(i).getId();
                            }
                        }
                    }
                    // Only the id string goes into userInfoBean for submit. The names are only
                    // displayed.
                    userInfoBean.setDanceTypeIds(danceTypeId);
                    tv_best_dance.setText(danceTypeName);
                    chooseDanceLeiXingDialog.dismiss();
                    break;
                case R.id.dialog_cancel_btn_dance:
                    //关闭修改舞龄弹框
                    updateDanceAgeDialog.dismiss();
                    break;
                case R.id.dialog_submit_btn_dance:
                    //确认修改舞龄
                    if (update_name_edit_dance.getText().length() > 0) {
                        content = update_name_edit_dance.getText().toString();
                        tv_dance_age.setText(content);
                        userInfoBean.setDanceAge(content);
                        updateDanceAgeDialog.dismiss();
                    } else {
                        Toast.makeText(EditInformation2Activity.this, "舞龄不能为空", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.dialog_cancel_honor:
                    //取消荣誉
                    honorDialog.dismiss();
                    break;
                case R.id.dialog_submit_honor:
                    //完成荣誉
                    honorBenDiBean = new HonorBenDiBean();
                    honorBenDiBean.setHonorName(update_honor_edit.getText().toString());
                    // Appends the entry through the adapter. The limit of five is checked only
                    // when the add row is clicked.
                    honorAdapter.addData(honorBenDiBean);
                    honorDialog.dismiss();
                    break;
            }
        }
    }

    /**
     * Builds the picker and crop styles once in onCreate, and both pickers pass them on unchanged.
     */
    private void getDefaultStyle() {
        mPictureParameterStyle = new PictureParameterStyle();
        // 是否改变状态栏字体颜色(黑白切换)
        mPictureParameterStyle.isChangeStatusBarFontColor = false;
        // 是否开启右下角已完成(0/9)数字样式
        mPictureParameterStyle.isOpenCompletedNumStyle = false;
        // 是否开启类似QQ相册带数字选择风格
        mPictureParameterStyle.isOpenCheckNumStyle = false;
        // 状态栏背景色
        mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#FFFFFF");
        // 标题栏背景色
        mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#FFFFFF");
        // 标题箭头及文件夹选中样式
        mPictureParameterStyle.pictureTitleUpResId = R.mipmap.ic_orange_arrow_up;
        mPictureParameterStyle.pictureTitleDownResId = R.mipmap.ic_orange_arrow_down;
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;

        //左边返回键
        mPictureParameterStyle.pictureLeftBackIcon = R.mipmap.back;
        //标题color
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(this, R.color.black);
        //标题右边取消文字颜色
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(this, R.color.black);
        //相册列表勾选图片样式
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_checkbox_selector;

        //这是相册的列表页面中下面背景色
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(this, R.color.picture_color_grey);
        //这是对 选中/已完成 的 数字指示器 的颜色
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;

        //这是预览界面 预览文字字体颜色
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(this, R.color.picture_color_fa632d);
        //这是未选择时预览文字字体颜色
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(this, R.color.picture_color_white);

        //已完成/未完成按钮文字颜色
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(this, R.color.picture_color_fa632d);
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(this, R.color.picture_color_white);
        //预览界面 底部背景颜色
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(this, R.color.picture_color_grey);

        //预览界面 删除按钮图标
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;
        // 原图按钮勾选样式
        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_wechat_checkbox;
        // 原图文字颜色
        mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(this, R.color.app_color_white);
        //外部预览界面是否显示删除按钮
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;
        mPictureParameterStyle.pictureNavBarColor = Color.parseColor("#393a3e");
        // The crop style reuses the status-bar font flag from the picker style, so both screens
        // treat the status bar text the same way.
        mCropParameterStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(this, R.color.app_color_grey),
                ContextCompat.getColor(this, R.color.app_color_grey),
                Color.parseColor("#393a3e"),
                ContextCompat.getColor(this, R.color.app_color_white),
                mPictureParameterStyle.isChangeStatusBarFontColor
        );
    }
}
