/*
 * Shows two tag clouds on the search screen. One holds the user's recent queries, kept newest
 * first, capped at ten and saved to preferences as JSON in onPause. The other holds recommended
 * keywords, requested from the server with number 10 when the view is set up. Tapping any tag runs
 * SearchActivity.Search with its text. New queries enter the history through setDate, and the
 * delete button clears it.
 */
package com.ant.start.fragment;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ant.start.R;
import com.ant.start.activity.SearchActivity;
import com.ant.start.bean.PostSearchKeywordBean;
import com.ant.start.bean.QianSearchBean;
import com.ant.start.bean.SearchKeywordBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.utils.RSAUtil;
import com.ant.start.utils.ShareUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: QianFragment
 */

public class QianFragment extends BaseFragment implements View.OnClickListener {
    private View qianView;
    private TagFlowLayout search_flowlayout, search_recommend;
    private RelativeLayout rl_delet;
    private List<String> seachHoristyString;
    private TagAdapter tagAdapter, tagAdapter1;
    private QianSearchBean qianSearchBean;
    private SearchActivity searchActivity;
    private SearchKeywordBean searchKeywordBean;
    private PostSearchKeywordBean postSearchKeywordBean;
    private List<String> keywords; //推荐

    /**
     * The no-argument constructor leaves searchActivity null. initData then takes the host
     * activity if it is a SearchActivity, and tag taps need that reference set.
     */
    public QianFragment(SearchActivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    public QianFragment() {
    }


    @Override
    public View initView() {
        qianView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_qian, null);
        return qianView;
    }

    @Override
    public void initData() {
        super.initData();
        if (searchActivity == null && getActivity() instanceof SearchActivity) {
            searchActivity = (SearchActivity) getActivity();
        }
        findView();
    }

    private void findView() {
        search_flowlayout = qianView.findViewById(R.id.search_flowlayout);
        search_recommend = qianView.findViewById(R.id.search_recommend);  //推荐关键字
        rl_delet = qianView.findViewById(R.id.rl_delet);
        rl_delet.setOnClickListener(this);

        // History from the previous session is read back from the JSON that onPause stores under
        // searchqian; an empty value starts an empty list.
        if (!ShareUtils.getString(getContext(), "searchqian", "").equals("")) {
            seachHoristyString = baseGson.fromJson(ShareUtils.getString(getContext(), "searchqian", ""), QianSearchBean.class).getQianString();
        } else {
            seachHoristyString = new ArrayList<>();
        }
        //历史
        tagAdapter = new TagAdapter<String>(seachHoristyString) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.tag_tv, null);
                tv.setText(s);
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                // A tap on a history tag runs the search again with its text.
                searchActivity.Search(seachHoristyString.get(position));
            }
        };
        //推荐
        keywords = new ArrayList<>();
        tagAdapter1 = new TagAdapter<String>(keywords) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.tag_tv, null);
                tv.setText(s);
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                searchActivity.Search(keywords.get(position));
            }
        };
        search_recommend.setAdapter(tagAdapter1);

        search_flowlayout.setAdapter(tagAdapter);

        //请求关键字
        postSearchKeywordBean = new PostSearchKeywordBean();
        postSearchKeywordBean.setNumber("10");
        getSearchKeyword(postSearchKeywordBean);
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages with what 100 refresh the recommended tags; other messages are ignored.
            if (msg.what == 100) {
                tagAdapter1.notifyDataChanged();
            }
        }
    };

    /**
     * The same text can be added more than once. Example: with ten entries, adding X removes index
     * 9 and puts X at index 0, leaving ten.
     */
    public void setDate(String sStr) {
        if (seachHoristyString.size() >= 10) {
            // drop the oldest entry, newest entries are kept at the front
            seachHoristyString.remove(seachHoristyString.size() - 1);
            seachHoristyString.add(0, sStr);
        } else {
            seachHoristyString.add(0, sStr);
        }
        tagAdapter.notifyDataChanged();
    }

    public void getSearchKeyword(PostSearchKeywordBean postSearchKeywordBean) {
        // The request JSON is encrypted with RSAUtil.encryptByPublic and passed through
        // getStartMapUtils.getStart before sending.
        HttpSubscribe.getSearchKeyword(getStartMapUtils.getStart(getContext(), RSAUtil.encryptByPublic(baseGson.toJson(postSearchKeywordBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Log.e("TAG", result);
                searchKeywordBean = baseGson.fromJson(result, SearchKeywordBean.class);
                // Keywords are appended without clearing the list, so calling this again adds to
                // the existing tags.
                for (int i = 0; i < searchKeywordBean.getKeywords().size(); i++) {
                    keywords.add(searchKeywordBean.getKeywords().get(i));
                }
                tagAdapter1.notifyDataChanged();
            }

            @Override
            public void onFault(String errorMsg) {
                // A failure only shows the error text in a short toast.
                Toast.makeText(getContext(), errorMsg + "", Toast.LENGTH_SHORT).show();
            }
        }, getContext()));

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_delet:
                // Clears the list in memory; the empty list is written to preferences at the next
                // onPause.
                seachHoristyString.clear();
                tagAdapter.notifyDataChanged();
                break;

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saving in onPause means history added by setDate survives leaving the screen.
        qianSearchBean = new QianSearchBean();
        qianSearchBean.setQianString(seachHoristyString);
        ShareUtils.putString(getContext(), "searchqian", baseGson.toJson(qianSearchBean));
    }
}
