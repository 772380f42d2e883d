/*
 * Lists video content in a one-column list and asks the server again on every edit of the search
 * box. initDate sends a first request with an empty keyword. After that, each text change stores
 * the new keyword and calls post, which builds a request with the stored storeId and userId.
 * getVideoContent numbers each request with requestSeq, so only the reply to the newest request
 * replaces the list.
 */
package com.ant.start.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.MovieContentAdapter;
import com.ant.start.bean.VideoContenJSONBean;
import com.ant.start.bean.VideoContentBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.utils.LogUtils;
import com.ant.start.utils.RSAUtil;
import com.ant.start.utils.ShareUtils;

import java.util.List;

public class MovieContentActivity extends BaseActivity implements View.OnClickListener {


    private MovieContentAdapter movieContentAdapter;
    private VideoContentBean videoContentBean;
    private List<VideoContenJSONBean.VideoListBean> videoList;
    private VideoContenJSONBean videoContenJSONBean;
    private String search = "";
    private EditText et_search;
    private TextView tv_title_name;
    private RecyclerView rv_liebiao;
    /**
     * Raised by one for each request; a reply whose number no longer matches belongs to an older
     * keyword and is ignored.
     */
    private int requestSeq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_content);
        initView();
        initDate();
    }

    @Override
    protected void initView() {
        tv_title_name = findViewById(R.id.tv_title_name);
        tv_title_name.setText("视频内容");
        et_search = findViewById(R.id.et_search);
        findViewById(R.id.rl_back).setOnClickListener(this);
        rv_liebiao = findViewById(R.id.rv_liebiao);
        // A grid with one span lays the items out as a single vertical column.
        GridLayoutManager layoutManager1 = new GridLayoutManager(MovieContentActivity.this, 1);
        layoutManager1.setOrientation(OrientationHelper.VERTICAL);
        layoutManager1.setAutoMeasureEnabled(true);
        rv_liebiao.setLayoutManager(layoutManager1);
        movieContentAdapter = new MovieContentAdapter(R.layout.item_movie_content);
        rv_liebiao.setAdapter(movieContentAdapter);
    }

    @Override
    protected void initDate() {
        // The first request uses the empty keyword, so the list starts unfiltered.
        post();
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both branches leave search holding the current text. Clearing the box sends an
                // empty keyword, which brings back the unfiltered list.
                if (s.toString().equals("")) {
                    search = "";
                    post();
                } else {
                    search = et_search.getText().toString();
                    post();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void post() {
        videoContentBean = new VideoContentBean();
        videoContentBean.setKeyword(search);
        // Asks for up to 500 items, so the list shown comes from this single request.
        videoContentBean.setSize("500");
        videoContentBean.setStoreId(ShareUtils.getString(MovieContentActivity.this, "storeId", ""));
        videoContentBean.setUserId(ShareUtils.getString(MovieContentActivity.this, "userId", ""));
        getVideoContent(videoContentBean);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:   //返回
                finish();
                break;
            default:
                break;
        }

    }

    //视频内容
    public void getVideoContent(VideoContentBean postBean) {
        // Captured for each request so the callback can compare it with the newest number.
        // Example: typing "ab" sends requests 1 and 2; if reply 1 arrives after request 2 was
        // sent, seq 1 does not equal requestSeq 2 and the reply is dropped.
        final int seq = ++requestSeq;
        HttpSubscribe.getVideoContent(getStartMapUtils.getStart(this, RSAUtil.encryptByPublic(baseGson.toJson(postBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e(result);
                if (seq != requestSeq) {
                    return;
                }
                videoContenJSONBean = baseGson.fromJson(result, VideoContenJSONBean.class);
                videoList = videoContenJSONBean.getVideoList();
                // setNewData replaces the adapter's whole list rather than adding to it.
                movieContentAdapter.setNewData(videoList);
            }

            @Override
            public void onFault(String errorMsg) {
                // Failures are shown whatever their sequence number, so a reply to an older
                // request can still raise a toast.
                Toast.makeText(MovieContentActivity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        }));
    }
}
