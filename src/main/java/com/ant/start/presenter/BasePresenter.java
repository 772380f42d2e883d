/*
 * Gives each presenter a helper for request parameters and a Gson. Because IntTypeAdapter is
 * registered for both String and Integer, JSON numbers read into String fields, and empty strings
 * read into Integer fields become null.
 */
package com.ant.start.presenter;

import com.ant.start.utils.GetStartMapUtils;
import com.ant.start.utils.IntTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * 各 Presenter 的基类：请求参数打包工具和共用的 Gson（与 BaseActivity 的 baseGson 同样构建）。
 */
public class BasePresenter {

    protected GetStartMapUtils getStartMapUtils = new GetStartMapUtils();

    public Gson baseGson = new GsonBuilder()
            .registerTypeAdapter(String.class, new IntTypeAdapter())
            .registerTypeAdapter(Integer.class, new IntTypeAdapter())
            .create();
}
