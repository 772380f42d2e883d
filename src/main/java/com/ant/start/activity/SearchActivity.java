/*
 * Swaps between two fragments in one container: qianFragment while the search box is empty, and
 * oldFragment once a search is submitted. switchFragment builds the hide/add/show transaction and
 * records the new current fragment, and each caller commits it. Submitting from the keyboard or
 * calling Search passes the text to oldFragment.postSearch, and clearing the box brings
 * qianFragment back.
 */
package com.ant.start.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ant.start.R;
import com.ant.start.bean.QianSearchBean;
import com.ant.start.fragment.OldFragment;
import com.ant.start.fragment.QianFragment;
import com.ant.start.utils.ShareUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Starts as a fragment that is never added; switchFragment replaces it with each target it
     * switches to.
     */
    private Fragment currentFragment = new Fragment();
    private QianFragment qianFragment=new QianFragment(this);
    private OldFragment oldFragment=new OldFragment();
    private EditText et_search;
    private TextView tv_cancel;
    private String search;
    private String searchString;
    private List<String> searchqian;
    private FragmentTransaction transaction;
    /**
     * A target that is not yet added is added to fl_search with its class name as tag, and an
     * added one is shown; the current fragment is hidden in both cases. The transaction is
     * returned uncommitted, so callers must commit it.
     */
    private FragmentTransaction switchFragment(Fragment targetFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!targetFragment.isAdded()) {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.add(R.id.fl_search, targetFragment, targetFragment.getClass().getName());
        } else {
            transaction.hide(currentFragment).show(targetFragment);
        }
        currentFragment = targetFragment;
        return transaction;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        // Saved terms are stored as QianSearchBean JSON under the key searchqian. An empty stored
        // string gives an empty list instead of being parsed.
        searchString = ShareUtils.getString(SearchActivity.this, "searchqian", "");
        if (!searchString.equals("")) {
            searchqian = baseGson.fromJson(ShareUtils.getString(SearchActivity.this, "searchqian", ""), QianSearchBean.class).getQianString();
        } else {
            searchqian = new ArrayList<>();
        }
        transaction = getSupportFragmentManager().beginTransaction();
        initView();
        initDate();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initView() {
        et_search = findViewById(R.id.et_search);
        tv_cancel = findViewById(R.id.tv_cancel);
        et_search.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        switchFragment(qianFragment).commit();
    }

    @Override
    protected void initDate() {
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only an empty box switches back, so typing keeps the results view until the text
                // is cleared.
                if (s.toString().equals(""))
                    switchFragment(qianFragment).commit();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // qianFragment also receives the submitted text. oldFragment gets "" as its
                    // second argument on the first search, before it is added, and "1" on later
                    // ones.
                    search=et_search.getText().toString().trim();
                    qianFragment.setDate(search);
                    if (!oldFragment.isAdded()){
                        oldFragment.postSearch(et_search.getText().toString().trim(),"");
                    switchFragment(oldFragment).commit();
                    }else {
                        oldFragment.postSearch(et_search.getText().toString().trim(),"1");
                        switchFragment(oldFragment).commit();
                    }
                    return  true;
                }
                return false;
            }
        });


    }



    protected void onPause() {
        super.onPause();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    /**
     * The switch happens before setText, which fires the text watcher. A non-empty string keeps
     * oldFragment shown, while an empty string switches straight back to qianFragment.
     */
    public void Search(String string){
        oldFragment.postSearch(string,"");
        switchFragment(oldFragment).commit();
        et_search.setText(string);
    }
}
