/*
 * Shows one product's details and carries out the exchange of that product for a chosen quantity
 * and delivery address. onCreate reads the product id from the launching intent and attaches a
 * ShopXQPresenter. initView then asks the presenter for the details, and the reply arrives in
 * shoppingDetails, which fills the header views and the list and keeps shopXQBean. The confirm
 * button opens an LJDuiHuanDialog. Its address row starts ChooseAddressActivity with request code
 * 99, and the result overwrites the default address in shopXQBean. Its confirm row checks the
 * quantity and the address before shoppingConversion posts the exchange.
 */
package com.ant.start.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.ShopXQAdapter;
import com.ant.start.bean.ListShippingAddressBean;
import com.ant.start.bean.PostShopXQBean;
import com.ant.start.bean.PostShoppingCoverSion;
import com.ant.start.bean.ShopXQBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.isinterface.ShopXQView;
import com.ant.start.presenter.ShopXQPresenter;
import com.ant.start.utils.RSAUtil;
import com.ant.start.utils.ShareUtils;
import com.ant.start.view.weiget.LJDuiHuanDialog;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ShopXQNameActivity extends BaseActivity implements ShopXQView, View.OnClickListener {
    private RecyclerView rv_xq;
    private List<ShopXQBean.ShoppingDetailListBean> shoppingList;
    private ShopXQAdapter shopXQAdapter;
    private RelativeLayout rl_back;
    private RelativeLayout rl_querenduihuan;
    private Bundle extras;
    /**
     * Product id from the intent extra "id". It is sent in the details request and as the shopping
     * id of the exchange.
     */
    private String id = "";
    /**
     * Null until shoppingDetails runs. The confirm button checks it, so the dialog cannot open
     * before the details arrive.
     */
    private ShopXQBean shopXQBean;
    private TextView tv_shop_name;
    private TextView tv_shop_number;
    private ShopXQPresenter shopXQPresenter;
    private PostShopXQBean postShopXQBean;
    private LJDuiHuanDialog ljDuiHuanDialog;
    private ShopXQBean.ShoppingBean shopping;
    private TextView tv_jian;
    private SimpleDraweeView sd_photo;
    /**
     * This field and the next three are copied from the details reply and passed to the dialog
     * each time it is filled. Price is also multiplied into the result of a successful exchange.
     */
    private String name = "";
    private String price = "";
    private String purchases = "";
    private String imgUrl = "";
    private ListShippingAddressBean.PageInfoBean chosenAddress;
    private PostShoppingCoverSion postShoppingCoverSion;
    private RelativeLayout rl_qr;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopxq);
        extras = getIntent().getExtras();
        // The launching intent must carry extras. The default "" applies only when the bundle has
        // no "id".
        id = extras.getString("id", "");
        shopXQPresenter = new ShopXQPresenter();
        // The view is attached before initView because initView sends the details request, whose
        // reply calls back into this activity.
        shopXQPresenter.attachView(this, this);
        initView();
        initDate();
    }

    @Override
    public void shoppingDetails(String json) {
        shopXQBean = baseGson.fromJson(json, ShopXQBean.class);
        shoppingList = shopXQBean.getShoppingDetailList();
        shopping = shopXQBean.getShopping();
        name = shopping.getName();
        price = shopping.getPrice();
        purchases = shopping.getPurchases();
        imgUrl = shopping.getImgUrl();
        tv_shop_name.setText(name);
        tv_shop_number.setText(price);
        // A null or empty count is shown as zero exchanged.
        if (purchases != null && !purchases.equals("")) {
            tv_jian.setText("已兑换" + purchases + "件");
        } else {
            tv_jian.setText("已兑换0件");

        }

        sd_photo = (SimpleDraweeView) findViewById(R.id.sd_photo);
        // The "" prefix turns a null image URL into the text "null" instead of passing null.
        sd_photo.setImageURI("" + imgUrl);
        shopXQAdapter.setNewData(shoppingList);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the attachView call in onCreate.
        shopXQPresenter.detachView();
    }

    @Override
    protected void initView() {
        ljDuiHuanDialog = new LJDuiHuanDialog(ShopXQNameActivity.this, R.style.dialog);
        rv_xq = (RecyclerView) findViewById(R.id.rv_xq);
        rl_qr = findViewById(R.id.rl_qr);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        gridLayoutManager.setAutoMeasureEnabled(true);
        rv_xq.setLayoutManager(gridLayoutManager);
        shopXQAdapter = new ShopXQAdapter(R.layout.item_shop_xq);
        rv_xq.setAdapter(shopXQAdapter);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        tv_shop_name = (TextView) findViewById(R.id.tv_shop_name);
        tv_shop_number = (TextView) findViewById(R.id.tv_shop_number);
        tv_jian = (TextView) findViewById(R.id.tv_jian);
        rl_querenduihuan = (RelativeLayout) findViewById(R.id.rl_querenduihuan);
        rl_querenduihuan.setOnClickListener(this);
        findViewById(R.id.tv_dhsm).setOnClickListener(this);
        postShopXQBean = new PostShopXQBean();
        postShopXQBean.setId(id);
        postShopXQBean.setUserId(ShareUtils.getString(this, "userId", ""));
        shopXQPresenter.shoppingDetails(postShopXQBean);

    }

    @Override
    protected void initDate() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 99 is the request code used when the dialog's address row opens
            // ChooseAddressActivity.
            case 99:
                if (requestCode == 99) {
                    // A result without data leaves the current address as it is.
                    if (data != null) {
                        chosenAddress = (ListShippingAddressBean.PageInfoBean) data.getSerializableExtra("date");
                        // Copying the picked fields into the default address makes it the address
                        // the dialog shows and the exchange sends. The id is turned into a String
                        // with +"".
                        shopXQBean.getDefaultAddress().setConsignee(chosenAddress.getConsignee());
                        shopXQBean.getDefaultAddress().setAddress(chosenAddress.getAddress());
                        shopXQBean.getDefaultAddress().setCellphone(chosenAddress.getCellphone());
                        shopXQBean.getDefaultAddress().setRegion(chosenAddress.getRegion());
                        shopXQBean.getDefaultAddress().setId(chosenAddress.getId()+"");
                        // Refills the dialog with the newly picked address.
                        ljDuiHuanDialog.setDate(shopXQBean.getDefaultAddress(), name, price, purchases, imgUrl);
                    }
                }
                break;
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_querenduihuan:
                {
                    // The button toggles, so a second press closes an open dialog.
                    if (ljDuiHuanDialog.isShowing()) {
                        ljDuiHuanDialog.dismiss();
                    } else if (shopXQBean != null) {
                        ljDuiHuanDialog.show();
                        ljDuiHuanDialog.setDate(shopXQBean.getDefaultAddress(), name, price, purchases, imgUrl);
                        // Both listeners are set again on every opening, replacing the ones set
                        // before.
                        ljDuiHuanDialog.getChooseAddress().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startActivityForResult(new Intent(ShopXQNameActivity.this, ChooseAddressActivity.class)
                                        .putExtra("type", "1"), 99);
                            }
                        });
                        ljDuiHuanDialog.getRl_querenduihuan().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The quantity must be neither "0" nor empty. For example, "2"
                                // passes, while "0" or "" shows the zero-count toast.
                                if (!ljDuiHuanDialog.getText().equals("0")&&!ljDuiHuanDialog.getText().equals("")){
                                    // An address counts as chosen only when its id is non-null and
                                    // non-empty, as after a pick through request 99 or a default
                                    // address that has an id.
                                    if (shopXQBean.getDefaultAddress().getId()!=null&&!shopXQBean.getDefaultAddress().getId().equals("")){
                                        postShoppingCoverSion=new PostShoppingCoverSion();
                                        postShoppingCoverSion.setUserId(ShareUtils.getString(ShopXQNameActivity.this,"userId",""));
                                        postShoppingCoverSion.setAddressId(shopXQBean.getDefaultAddress().getId()+"");
                                        postShoppingCoverSion.setNumber(ljDuiHuanDialog.getText());
                                        postShoppingCoverSion.setShoppingId(id);
                                        // The dialog stays open while the request runs; success
                                        // closes the whole screen.
                                        shoppingConversion(postShoppingCoverSion);
                                    }else {
                                        Toast.makeText(ShopXQNameActivity.this, "地址不能为空", Toast.LENGTH_SHORT).show();
                                    }
                                }else {
                                    Toast.makeText(ShopXQNameActivity.this, "兑换数不能为0", Toast.LENGTH_SHORT).show();
                                }

                            }
                        });

                    }
                }
                break;
                case R.id.tv_dhsm:
                    startActivity(new Intent(this,DHShuoMingActivity.class));
                    break;
        }
    }
    /**
     * On success, returns result code 88 with the points spent (quantity × price) as the String extra "number",
     * then closes the screen. On failure, only the server message is shown.
     */
    public void shoppingConversion( PostShoppingCoverSion bean) {
        HttpSubscribe.shoppingConversion(getStartMapUtils.getStart(this, RSAUtil.encryptByPublic(baseGson.toJson(bean))),
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String result) {
                        Toast.makeText(ShopXQNameActivity.this, "兑换成功", Toast.LENGTH_SHORT).show();
                        String s = ljDuiHuanDialog.getText().toString();
                        // Quantity "3" with price "50" gives 3.0 × 50.0 = 150.0, sent as "150.0".
                        // Both strings must parse as numbers.
                        setResult(88,new Intent().putExtra("number",""+Double.valueOf(s) * Double.valueOf(price)));
                        finish();
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        // On failure the dialog and the screen stay open, so the exchange can be
                        // tried again.
                        Toast.makeText(ShopXQNameActivity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
                    }
                }, this));

    }
}
