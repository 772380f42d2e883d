/*
 * Base for these fragments that fixes the lifecycle order subclasses rely on: onCreate stores the
 * hosting activity and builds baseGson, onCreateView returns the subclass's initView, and
 * onActivityCreated then calls initData, so views exist before data loading starts. It also
 * prepares an empty-state view and offers a helper that sets the status bar icon color.
 */
package com.ant.start.fragment;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ant.start.R;
import com.ant.start.utils.GetStartMapUtils;
import com.ant.start.utils.IntTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public abstract class BaseFragment extends Fragment {
    protected LayoutInflater mInflater;
    public Activity mActivity;
    private View emptyView;
    private ImageView emptyImage;
    private TextView emptyText;
    public Gson baseGson;
    protected GetStartMapUtils getStartMapUtils = new GetStartMapUtils();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        // IntTypeAdapter is registered for both String and Integer, so every subclass parses and
        // writes JSON for those types through it instead of Gson's built-in handling.
        baseGson = new GsonBuilder()
                .registerTypeAdapter(String.class, new IntTypeAdapter())
                .registerTypeAdapter(Integer.class, new IntTypeAdapter())
                .create();
        // Inflated without a parent, so it is only laid out once a caller adds it to a container.
        emptyView = LayoutInflater.from(mActivity).inflate(R.layout.empty_view_nodata, null);
        emptyText = emptyView.findViewById(R.id.empty_view_test);
        emptyImage = emptyView.findViewById(R.id.empty_view_poster);
    }

    public View getEmptyView() {
        return emptyView;
    }

    public TextView getEmptyText() {
        return emptyText;
    }

    public ImageView getEmptyImage() {
        return emptyImage;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView();
    }


    /**
     * 设置状态栏字体的颜色
     */
    public void setStatusTextColor() {
        // Light status bar icons need API 23; on older versions this method changes nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public abstract View initView();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    public void initData() {

    }

}
