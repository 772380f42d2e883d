/*
 * Shows a full-width dialog pinned to the bottom of the screen that lists choices in a
 * single-column vertical RecyclerView backed by ChooseUserAdapter. onCreate inflates the layout,
 * sizes the window and calls initView, which binds the views and attaches the adapter; only the
 * close icon's click handler is wired here. Callers fill the adapter and hook up the confirm
 * button and tv_qh through the three getters, which return null until onCreate has run on the
 * first show() or create().
 */
package com.ant.start.view.weiget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.ChooseUserAdapter;
import com.ant.start.bean.DanceBeanEditContentBean;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class UserQHDialog extends Dialog {

    private RelativeLayout rl_querenduihuan;
    private RecyclerView rl_choose;
    private RelativeLayout rl_choose_address;
    private ChooseUserAdapter chooseUserAdapter;
    private TextView tv_qh;
    private TextView tv_sure;


    public UserQHDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
    private Integer integerprice;
    private TextView tv_1;
    private EditText et_number;
    private TextView tv_jifen;
    private int integer;
    private String editable;
    private ImageView tv_zixun;
    private TextView tv_heji;//合计
    private TextView tv_address;//地址
    private TextView tv_shop_name;
    private TextView tv_username;
    private SimpleDraweeView sd_photo_shop;
    private List<DanceBeanEditContentBean.VideoCategoryListBean> dance;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_store_xq);
        // Taps outside the window do not dismiss it; the close icon or the back key still do.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        // Full width and content-driven height, combined with the bottom gravity below, make the
        // dialog a panel along the lower edge of the screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        initView();
    }

    private void initView() {

        rl_querenduihuan=findViewById(R.id.rl_querenduihuan);
        rl_choose=findViewById(R.id.rl_choose);
        tv_qh=findViewById(R.id.tv_qh);
        tv_sure=findViewById(R.id.tv_sure);
        // Overrides whatever text the layout gives this label.
        tv_sure.setText("确认选择");
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // A span count of 1 makes the grid behave as a plain vertical list.
        GridLayoutManager manager=new GridLayoutManager(getContext(),1);//列表
        manager.setOrientation(GridLayoutManager.VERTICAL);//纵向列表
        manager.setAutoMeasureEnabled(true);
        rl_choose.setLayoutManager(manager);//布局
        // No rows are given here; callers supply the data through getKEJE after the dialog is
        // created.
        chooseUserAdapter = new ChooseUserAdapter(R.layout.item_choose_user_adapter);
        rl_choose.setAdapter(chooseUserAdapter);//适配器绑定到控件

    }


    public ChooseUserAdapter getKEJE(){
        return chooseUserAdapter;
    }
    public RelativeLayout getButton() {
        return rl_querenduihuan;
    }
    public TextView gettv_qh(){
        return tv_qh;
    }
}
