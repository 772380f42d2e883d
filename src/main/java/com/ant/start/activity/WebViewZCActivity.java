/*
 * Shows one of two bundled HTML pages, the user agreement or the privacy policy, in a
 * bridge-enabled WebView, chosen by the "type" extra of the launching intent. onCreate sets the
 * layout and then calls initView, which reads the extra, picks the asset URL and title, configures
 * the WebView, registers one JavaScript bridge handler and loads the page. initDate does nothing.
 * The JavaScript page can call the native handler "handleCallNative", which logs what it receives
 * and answers with a fixed string.
 */
package com.ant.start.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.ant.start.R;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;

public class WebViewZCActivity extends BaseActivity {

    private BridgeWebView webView;
    private String mUrl;
    private String type;
    private Bundle extras;
    private TextView tv_title,tv_quede;
    private boolean yn=false;
    private boolean isAliUrl=false;
    private String newmUrl;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        // The layout must be set first, because initView looks up its views with findViewById.
        initView();
        initDate();
    }



    @Override
    protected void initView() {
        webView = findViewById(R.id.webView);
        tv_title=findViewById(R.id.tv_title);
        extras=getIntent().getExtras();
        // The default of "" means a missing key still gives a non-null string, so the equals check
        // below cannot throw for that case.
        type=extras.getString("type","");
        // Only the exact value "1" picks the user agreement; any other value, including "", shows
        // the privacy policy.
        if (type.equals("1")){
            mUrl = "file:///android_asset/user-agreement.html";//用户协议
            tv_title.setText("用户协议");
        }else {
            mUrl = "file:///android_asset/privacy.html"; //隐私政策
            tv_title.setText("隐私政策");
        }
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        webView.setWebChromeClient(chromeClient);

        WebSettings settings = webView.getSettings();
        settings.setAllowFileAccess(true);
        // Together with wide viewport and overview mode, this lays the page out to fit the screen
        // width instead of a zoomed-in desktop width.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(false);


        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setBlockNetworkImage(false);
        // App cache, database and geolocation data go into directories private to this app; getDir
        // creates each one if it does not exist yet.
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setAppCachePath(getDir("appcache", MODE_PRIVATE).getPath());
        settings.setDatabasePath(getDir("databases", MODE_PRIVATE).getPath());
        settings.setGeolocationDatabasePath(getDir("geolocation", MODE_PRIVATE).getPath());
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // LOAD_NO_CACHE makes the page load fresh each time and skips any cached copy.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        // setMixedContentMode exists only from API 21, so older devices skip the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // DefaultHandler answers bridge messages that the page sends without naming a registered
        // handler.
        webView.setDefaultHandler(new DefaultHandler());
        webView.loadUrl(mUrl);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        // JavaScript that calls "handleCallNative" gets its data logged, and the reply passed to
        // onCallBack is delivered to the page's callback.
        webView.registerHandler("handleCallNative", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e("TAG", "handler = submitFromWeb, data from web = " + data);
                function.onCallBack("submitFromWeb exe, response data from Java");
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

            }
        });

    }

    /**
     * Sends every file chooser request to openFileChooseProcess: both legacy openFileChooser
     * overloads and onShowFileChooser do this. onShowFileChooser returns true to tell the WebView
     * the request is handled.
     */
    WebChromeClient chromeClient = new WebChromeClient(){
        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            Log.i("test", "openFileChooser 2");
            openFileChooseProcess();
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
            Log.i("test", "openFileChooser 1");
            openFileChooseProcess();
        }

        @Override
        public boolean onShowFileChooser(WebView webView,
                                         ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            Log.i("test", "openFileChooser 4:" + filePathCallback.toString());

            openFileChooseProcess();
            return true;
        }
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Confirming at once means no dialog is shown and the page's script continues as if
            // the alert were dismissed. The message is only logged.
            result.confirm();
            Log.e("Tag", message);
            return true;
        }
    };

    /**
     * Opens a system chooser over apps that can return an openable image, using request code 0 for
     * the result.
     */
    private void openFileChooseProcess() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "File Chooser"), 0);
    }

    @Override
    protected void initDate() {

    }
}
