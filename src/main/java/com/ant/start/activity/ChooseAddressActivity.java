/*
 * Shows the user's shipping addresses and either returns the tapped one to the caller or opens the
 * add/edit screen. The "type" extra picks the mode: "1" (the default when extras exist but lack
 * the key) lets a row tap return that entry, while any other value (set to "2" when there are no
 * extras) ignores row taps. onResume refetches the list every time the screen comes back, so
 * entries added or edited in MoreOrBjAddressActivity appear on return. onSuccess stores the
 * entries in pageInfo, which the row click handlers index by position.
 */
package com.ant.start.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.ListAddressAdapter;
import com.ant.start.bean.ListShippingAddressBean;
import com.ant.start.bean.PostBlbAddressBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.utils.RSAUtil;
import com.ant.start.utils.ShareUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.Serializable;
import java.util.List;

public class ChooseAddressActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout rl_back;
    private RecyclerView rl_ll;
    private RelativeLayout rl_querenduihuan;
    private Bundle extras;
    private String type = "1";
    private ListAddressAdapter listAddressAdapter;
    private ListShippingAddressBean listShippingAddressBean;
    private List<ListShippingAddressBean.PageInfoBean> pageInfo;
    private PostBlbAddressBean postBlbAddressBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_address);
        extras = getIntent().getExtras();
        if (null != extras) {
            type = extras.getString("type", "1");


        } else {

            type = "2";
        }
        initView();
        initDate();

    }

    @Override
    protected void initView() {
        rl_ll = findViewById(R.id.rl_ll);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(ChooseAddressActivity.this, 1);
        gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        gridLayoutManager.setAutoMeasureEnabled(true);
        rl_ll.setLayoutManager(gridLayoutManager);
        listAddressAdapter = new ListAddressAdapter(R.layout.item_list_address, type);
        rl_ll.setAdapter(listAddressAdapter);
        listAddressAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.rl_all:
                        if (type.equals("1")) {
                            // The selected entry goes back as a Serializable under the key "date"
                            // with result code 99.
                            setResult(99, new Intent().putExtra("date", (Serializable) pageInfo.get(position)));
                            finish();
                        }
                        break;
                    case R.id.rl_xg:
                        // Type "0" plus the entry under "date" opens the form for editing that
                        // entry, while rl_querenduihuan opens the same form with type "1" and no
                        // entry.
                        startActivity(new Intent(ChooseAddressActivity.this, MoreOrBjAddressActivity.class).putExtra("type", "0").putExtra("date", (Serializable) pageInfo.get(position)));
                        break;
                }
            }
        });
        rl_back = findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        rl_querenduihuan = findViewById(R.id.rl_querenduihuan);
    }

    @Override
    protected void onResume() {
        super.onResume();
        rl_querenduihuan.setOnClickListener(this);
        postBlbAddressBean = new PostBlbAddressBean();
        postBlbAddressBean.setUserId(ShareUtils.getString(ChooseAddressActivity.this, "userId", ""));
        // Requests the first page of up to 100 entries, so entries past the first 100 are not
        // listed.
        postBlbAddressBean.setLimit("100");
        postBlbAddressBean.setPage("1");
        listShippingAddress(postBlbAddressBean);
    }

    @Override
    protected void initDate() {


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_querenduihuan:
                startActivity(new Intent(this, MoreOrBjAddressActivity.class).putExtra("type", "1"));
                break;
        }

    }

    public void listShippingAddress(PostBlbAddressBean postBlbAddressBean) {

        // The request bean is turned into JSON, encrypted with the RSA public key and passed
        // through getStartMapUtils.getStart before sending; the response is parsed in onSuccess.
        HttpSubscribe.listShippingAddress(getStartMapUtils.getStart(ChooseAddressActivity.this, RSAUtil.encryptByPublic(baseGson.toJson(postBlbAddressBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                listShippingAddressBean = baseGson.fromJson(result, ListShippingAddressBean.class);
                pageInfo = listShippingAddressBean.getPageInfo();
                listAddressAdapter.setNewData(pageInfo);
            }

            @Override
            public void onFault(String errorMsg) {
                // Prefixing an empty string turns a null message into the text "null" instead of a
                // null argument.
                Toast.makeText(ChooseAddressActivity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();

            }
        }, ChooseAddressActivity.this));
    }

}
