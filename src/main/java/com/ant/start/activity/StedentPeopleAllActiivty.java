/*
 * Shows a student totals screen: a horizontal row of tabs, one per adminId, above a vertical list
 * of totals entries. The first load and each tab tap build a request from the chosen adminId plus
 * the storeId and userId in shared preferences, which getStudentAggregate turns into JSON,
 * encrypts with the public key and sends. The reply replaces the parsed bean and both lists, marks
 * the tab matching selectedAdminId, and refills both adapters. Tapping an entry opens a detail
 * activity chosen by the entry's type, passing the whole parsed bean along.
 */
package com.ant.start.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.StudentAllTitleAdapter;
import com.ant.start.adapter.StudentPeopleAllAdapter;
import com.ant.start.bean.PostStudentAggregateBean;
import com.ant.start.bean.StudentAggregateBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.utils.LogUtils;
import com.ant.start.utils.RSAUtil;
import com.ant.start.utils.ShareUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class StedentPeopleAllActiivty extends BaseActivity implements View.OnClickListener {

    private RecyclerView rv_title;
    private RecyclerView rv_liebiaoId;
    private TextView tv_title_name;
    /**
     * The adminId of the marked tab; it starts at 0 for the first load and is changed only by a
     * tab tap.
     */
    private int selectedAdminId = 0;
    private StudentAllTitleAdapter studentTitleAdapter;
    private StudentPeopleAllAdapter studentPeopleAllAdapter;
    /**
     * The latest parsed reply, passed whole to every detail activity; it is null until the first
     * successful reply.
     */
    private StudentAggregateBean studentAggregateBean;
    private PostStudentAggregateBean postStudentAggregateBean;
    /**
     * Both lists are replaced on each reply and are the same lists the adapters show, so a click
     * position indexes them directly.
     */
    private List<StudentAggregateBean.JurisdictionBean> jurisdiction;
    private List<StudentAggregateBean.AggregateBean> aggregate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_peoplle_all);
        initView();
        initDate();
    }

    @Override
    protected void initView() {
        tv_title_name = findViewById(R.id.tv_title_name);
        tv_title_name.setText("学员总计");
        findViewById(R.id.rl_back).setOnClickListener(this);

        rv_title = findViewById(R.id.rv_title);
        // A one-span grid turned horizontal lays the tabs out as a single scrolling row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        gridLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        gridLayoutManager.setAutoMeasureEnabled(true);
        rv_title.setLayoutManager(gridLayoutManager);
        studentTitleAdapter = new StudentAllTitleAdapter(R.layout.item_student_title_adapter);
        rv_title.setAdapter(studentTitleAdapter);
        studentTitleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // selectedAdminId is updated before the request so the reply highlights this tab.
                // jurisdiction comes from the last reply, so position indexes the list the adapter
                // shows.
                selectedAdminId = jurisdiction.get(position).getAdminId();
                // A new request object is built on each tap, reading storeId and userId fresh from
                // preferences, with empty strings when absent.
                postStudentAggregateBean = new PostStudentAggregateBean();
                postStudentAggregateBean.setAdminId(selectedAdminId + "");
                postStudentAggregateBean.setStoreId(ShareUtils.getString(StedentPeopleAllActiivty.this, "storeId", ""));
                postStudentAggregateBean.setUserId(ShareUtils.getString(StedentPeopleAllActiivty.this, "userId", ""));
                getStudentAggregate(postStudentAggregateBean);
            }
        });

        rv_liebiaoId = findViewById(R.id.rv_liebiao);
        // A one-span vertical grid behaves as a plain list of totals entries.
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(this, 1);
        gridLayoutManager1.setOrientation(RecyclerView.VERTICAL);
        gridLayoutManager1.setAutoMeasureEnabled(true);
        rv_liebiaoId.setLayoutManager(gridLayoutManager1);
        studentPeopleAllAdapter = new StudentPeopleAllAdapter(R.layout.item_student_all_people_adapter);
        rv_liebiaoId.setAdapter(studentPeopleAllAdapter);

        studentPeopleAllAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The entry's type string picks the target screen: intention, onlineMember, all,
                // lost, signIn and tryCourse each map to their own activity, and any other type
                // goes to the last branch. For example, a tapped entry with type lost opens
                // StedentPeopleLSActiivty with the extras bean, type lost and that entry's name.
                if (aggregate.get(position).getType().equals("intention")) {
                    // This branch passes only the bean, with no type or name extras.
                    startActivity(new Intent(StedentPeopleAllActiivty.this, StedentPeopleYXActiivty.class)
                            .putExtra("bean", studentAggregateBean)
                    );
                } else if (aggregate.get(position).getType().equals("onlineMember")) {
                    // onlineMember passes the bean and type but no name.
                    startActivity(new Intent(StedentPeopleAllActiivty.this, StedentPeopleZJHYActiivty.class)
                            .putExtra("bean", studentAggregateBean)
                            .putExtra("type", studentAggregateBean.getAggregate().get(position).getType() + "")
                    );
                } else if (aggregate.get(position).getType().equals("all")) {
                    startActivity(new Intent(StedentPeopleAllActiivty.this, StedentPeopleZSActiivty.class)
                            .putExtra("bean", studentAggregateBean)
                            .putExtra("type", studentAggregateBean.getAggregate().get(position).getType() + "")
                            .putExtra("name", studentAggregateBean.getAggregate().get(position).getName() + "")

                    );
                } else if (aggregate.get(position).getType().equals("lost")) {
                    startActivity(new Intent(StedentPeopleAllActiivty.this, StedentPeopleLSActiivty.class)
                            .putExtra("bean", studentAggregateBean)
                            .putExtra("type", studentAggregateBean.getAggregate().get(position).getType() + "")
                            .putExtra("name", studentAggregateBean.getAggregate().get(position).getName() + "")

                    );
                } else if (aggregate.get(position).getType().equals("signIn")) {
                    startActivity(new Intent(StedentPeopleAllActiivty.this, StedentPeopleNTWSKActiivty.class)
                            .putExtra("type", studentAggregateBean.getAggregate().get(position).getType() + "")
                            .putExtra("name", studentAggregateBean.getAggregate().get(position).getName() + "")
                            .putExtra("bean", studentAggregateBean)

                    );
                }else if (aggregate.get(position).getType().equals("tryCourse")) {
                    startActivity(new Intent(StedentPeopleAllActiivty.this, StedentPeopleSKActiivty.class)
                            .putExtra("bean", studentAggregateBean)
                            .putExtra("type", studentAggregateBean.getAggregate().get(position).getType() + "")
                            .putExtra("name", studentAggregateBean.getAggregate().get(position).getName() + "")
                            .putExtra("bean", studentAggregateBean)
                    );
                } else {
                    // The fallback passes type, name and bean, so any type not matched above still
                    // opens a screen.
                    startActivity(new Intent(StedentPeopleAllActiivty.this, StedentPeopleGKWSYActiivty.class)
                            .putExtra("type", studentAggregateBean.getAggregate().get(position).getType() + "")
                            .putExtra("name", studentAggregateBean.getAggregate().get(position).getName() + "")
                            .putExtra("bean", studentAggregateBean)

                    );
                }
            }
        });
        // The first load runs after both adapters are set, so the reply has somewhere to go. It
        // uses selectedAdminId 0.
        postStudentAggregateBean = new PostStudentAggregateBean();
        postStudentAggregateBean.setAdminId(selectedAdminId + "");
        postStudentAggregateBean.setStoreId(ShareUtils.getString(StedentPeopleAllActiivty.this, "storeId", ""));
        postStudentAggregateBean.setUserId(ShareUtils.getString(StedentPeopleAllActiivty.this, "userId", ""));
        getStudentAggregate(postStudentAggregateBean);
    }

    @Override
    protected void initDate() {

    }

    @Override
    public void onClick(View view) {
        // Only the back area is registered with this listener, so other ids do nothing.
        if (view.getId() == R.id.rl_back) {
            finish();
        }
    }

    /**
     * The request is serialized with baseGson, encrypted with RSAUtil.encryptByPublic, and passed
     * through getStartMapUtils.getStart before HttpSubscribe sends it. The reply arrives as a
     * string in onSuccess, or as error text in onFault.
     */
    public void getStudentAggregate(PostStudentAggregateBean postStudentAggregateBean) {
        HttpSubscribe.getStudentAggregate(getStartMapUtils.getStart(this, RSAUtil.encryptByPublic(baseGson.toJson(postStudentAggregateBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e(result);
                // Parsing overwrites the previous bean and lists, so earlier tab marks are lost
                // and must be recomputed below.
                studentAggregateBean = baseGson.fromJson(result, StudentAggregateBean.class);
                jurisdiction = studentAggregateBean.getJurisdiction();
                aggregate = studentAggregateBean.getAggregate();
                // Every tab is reset, so only the tab whose adminId equals selectedAdminId stays marked. With
                // selectedAdminId 0, nothing is marked unless a tab has adminId 0.
                for (int i = 0; i < jurisdiction.size(); i++) {
                    // For example, with selectedAdminId 3 and tabs whose adminIds are 1, 3 and 5,
                    // only the second tab gets yn set to true.
                    if (jurisdiction.get(i).getAdminId() == selectedAdminId) {
                        jurisdiction.get(i).setYn(true);
                    } else {
                        jurisdiction.get(i).setYn(false);
                    }
                }
                // Both adapters get the new lists together, so the tab marks and the entries
                // reflect the same reply.
                studentTitleAdapter.setNewData(jurisdiction);
                studentPeopleAllAdapter.setNewData(aggregate);
            }

            @Override
            public void onFault(String errorMsg) {
                // Prefixing with an empty string makes a null message show as the text null rather
                // than failing.
                Toast.makeText(StedentPeopleAllActiivty.this, "" + errorMsg, Toast.LENGTH_SHORT).show();

            }
        }, this));
    }
}
