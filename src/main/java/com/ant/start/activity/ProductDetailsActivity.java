/*
 * Shows one course's details: a title from the launching intent, then name, level, category,
 * introduction, cover image and package tags from a single details request. onCreate reads
 * courseId and name and attaches ProductDetailsPresenter. initView binds the views, and initDate
 * sets up the tag list and sends the request, whose answer arrives in getProductDetailsView. The
 * tancan list is shared by the tag adapter and the response handler, so tags appear only after the
 * handler fills it and calls notifyDataChanged.
 */
package com.ant.start.activity;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ant.start.R;
import com.ant.start.bean.PostProductDetailsBean;
import com.ant.start.bean.ProductDetailsBean;
import com.ant.start.isinterface.ProductDetailsView;
import com.ant.start.presenter.ProductDetailsPresenter;
import com.ant.start.utils.ShareUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailsActivity extends BaseActivity implements View.OnClickListener, ProductDetailsView {
    private String name;
    private String courseId;
    private TextView tv_title_name, tv_name, tv_nandu, tv_age, tv_gaishu;
    private ProductDetailsPresenter productDetailsPresenter;
    private PostProductDetailsBean postProductDetailsBean;
    private Bundle bundle;
    /**
     * Backing list of the tag adapter, filled from the comma-separated package names in the
     * details response.
     */
    private List tancan;
    private TagAdapter tagAdapter;
    private ProductDetailsBean productDetailsBean;
    private ProductDetailsBean.CourseManageDtoBean courseManageDto;
    private TagFlowLayout taocunka;
    private SimpleDraweeView video_view;
    private RelativeLayout rl_backgourd;
    private ImageView iv_back;
    private String[] split;
    private String packageName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bundle = getIntent().getExtras();
        // The launching intent must carry extras; missing courseId or name keys fall back to empty
        // strings.
        courseId = bundle.getString("courseId", "");
        name = bundle.getString("name", "");
        productDetailsPresenter = new ProductDetailsPresenter();
        // Attach before initDate, which sends the details request through the presenter.
        productDetailsPresenter.attachView(this, this);
        setContentView(R.layout.activity_product_details);

        initView();
        initDate();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        productDetailsPresenter.detachView();
    }


    @Override
    protected void initView() {
        rl_backgourd= (RelativeLayout) findViewById(R.id.rl_backgourd);
        iv_back= (ImageView) findViewById(R.id.iv_back);
        findViewById(R.id.rl_back).setOnClickListener(this);
        // White back icon and white title are drawn over the shape_jb gradient background.
        iv_back.setBackgroundResource(R.mipmap.backwhite2);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        tv_title_name.setTextColor(getResources().getColor(R.color.white));
        Drawable drawable =getResources().getDrawable(R.drawable.shape_jb);
        rl_backgourd.setBackground(drawable);

        video_view = (SimpleDraweeView) findViewById(R.id.video_view);
        taocunka = (TagFlowLayout) findViewById(R.id.taocunka);
        findViewById(R.id.rl_back).setOnClickListener(this);
        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_nandu = (TextView) findViewById(R.id.tv_nandu);
        tv_age = (TextView) findViewById(R.id.tv_age);
        tv_gaishu = (TextView) findViewById(R.id.tv_gaishu);
        // The course name from the intent is shown as the title before the details response
        // arrives.
        tv_title_name.setText(name);


    }

    @Override
    protected void initDate() {
        // Created before the adapter because the adapter is built over this same list object,
        // which the response handler fills later.
        tancan = new ArrayList<>();
        tagAdapter = new TagAdapter<String>(tancan) {

            @Override
            public View getView(FlowLayout parent, int position, String s1) {
                // The root of the tag_tc layout must be a TextView, because the inflated view is
                // cast to one and given the tag text.
                TextView tv = (TextView) LayoutInflater.from(ProductDetailsActivity.this).inflate(R.layout.tag_tc, null);
                tv.setText(s1);
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
            }
        };
        taocunka.setAdapter(tagAdapter);
        postProductDetailsBean = new PostProductDetailsBean();
        postProductDetailsBean.setCourseId(courseId);
        postProductDetailsBean.setUserId(ShareUtils.getString(ProductDetailsActivity.this, "userId", ""));
        // One details request for the course id and the stored user id, or an empty string if none
        // is stored.
        productDetailsPresenter.getProductDetailsView(postProductDetailsBean);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void getProductDetailsView(String data) {
        productDetailsBean = baseGson.fromJson(data, ProductDetailsBean.class);
        courseManageDto = productDetailsBean.getCourseManageDto();
        packageName=courseManageDto.getPackageName();
        // packageName holds comma-separated names; for example "A,B" splits into two tags, A and
        // B, while an empty name clears all tags.
        if (!packageName.equals("")){
            split=packageName.split(",");
            for (int i=0; i<split.length; i++){
                // Names are appended without clearing first, so they add to whatever the list
                // already holds.
                tancan.add(split[i]);
            }
        }else {
            tancan.clear();
        }

        // Tells the flow layout the backing list changed so the tags are redrawn.
        tagAdapter.notifyDataChanged();
        tv_name.setText(courseManageDto.getName());
        tv_nandu.setText(courseManageDto.getLevelStr());
        tv_age.setText(courseManageDto.getCategoryName());
        tv_gaishu.setText(courseManageDto.getIntroduce());
        // The cover image is loaded into the drawee view from the imgUrl parsed as a Uri.
        Uri uri = Uri.parse(courseManageDto.getImgUrl() + "");
        video_view.setImageURI(uri);


    }

}
