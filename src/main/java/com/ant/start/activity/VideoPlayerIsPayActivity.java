/*
 * Hosts a details fragment and a comment fragment in one container and switches between them by
 * hiding and showing them, so each keeps its state. Both fragments get the launching Intent's
 * extras as arguments. After the activity is recreated, initView reuses the fragments already in
 * the fragment manager, found by class-name tag. It implements PlayerDetailsFragment.CallBackValue
 * so the details fragment can replace the title and video URL.
 */
package com.ant.start.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ant.start.R;
import com.ant.start.fragment.PlayerCommentFragment;
import com.ant.start.fragment.PlayerDetailsFragment;

public class VideoPlayerIsPayActivity extends BaseActivity implements View.OnClickListener, PlayerDetailsFragment.CallBackValue {
    private String testUrl;
    private Bundle bundle;
    private TextView tv_title_name;
    private TextView tv_comment;
    private TextView tv_xiangqing;
    private ImageView iv_xq;
    private ImageView iv_tv_comment;

    private Fragment playerDetailsFragment;
    private Fragment playerCommentFragment;
    /**
     * Placeholder that is never added; switchFragment replaces it with the first real fragment it
     * shows.
     */
    private Fragment currentFragment = new Fragment();
    private String name = "";//视频名称

    /**
     * On first use, a fragment is added under its class-name tag and the current one is hidden.
     * After that, the call only hides the current fragment and shows the target. The transaction
     * is returned uncommitted, so every caller must call commit.
     */
    private FragmentTransaction switchFragment(Fragment targetFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!targetFragment.isAdded()) {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.add(R.id.fl_player, targetFragment, targetFragment.getClass().getName());
        } else {
            transaction.hide(currentFragment).show(targetFragment);
        }
        currentFragment = targetFragment;
        return transaction;
    }

    {
        // Runs before onCreate. These fresh instances are discarded in initView if the fragment
        // manager already holds restored ones.
        playerDetailsFragment = new PlayerDetailsFragment();
        playerCommentFragment = new PlayerCommentFragment();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videoplayer);
        initView();
        initDate();
    }

    @Override
    protected void initView() {
        iv_xq = findViewById(R.id.iv_xq);
        findViewById(R.id.rl_back).setOnClickListener(this);
        tv_title_name = findViewById(R.id.tv_title_name);
        iv_tv_comment = findViewById(R.id.iv_tv_comment);
        tv_xiangqing = findViewById(R.id.tv_xiangqing);
        tv_comment = findViewById(R.id.tv_comment);
        tv_xiangqing.setOnClickListener(this);
        tv_comment.setOnClickListener(this);
        bundle = getIntent().getExtras();
        testUrl = bundle.getString("url", "");
        // The tags match those set in switchFragment, so after recreation these lookups return the
        // fragments added earlier.
        Fragment restoredDetails = getSupportFragmentManager().findFragmentByTag(PlayerDetailsFragment.class.getName());
        Fragment restoredComment = getSupportFragmentManager().findFragmentByTag(PlayerCommentFragment.class.getName());
        if (restoredDetails != null) {
            playerDetailsFragment = restoredDetails;
        } else {
            playerDetailsFragment.setArguments(bundle);
        }
        if (restoredComment != null) {
            playerCommentFragment = restoredComment;
        } else {
            playerCommentFragment.setArguments(bundle);
        }
        // After recreation, currentFragment becomes the comment fragment if it is still visible,
        // otherwise the details fragment, so the next switch hides the right one.
        if (restoredComment != null && !restoredComment.isHidden()) {
            currentFragment = restoredComment;
        } else if (restoredDetails != null) {
            currentFragment = restoredDetails;
        }
        // The title stays empty unless a non-empty "name" extra was passed.
        if (!bundle.getString("name", "").equals("")) {
            name = bundle.getString("name");
        }
        // An empty "url" only produces a toast; the details fragment is still shown below.
        if (!testUrl.equals("")) {
            tv_title_name.setText(name);
        } else {
            Toast.makeText(this, "视频地址有误", Toast.LENGTH_SHORT).show();
        }
        // Every start and recreation ends by showing the details tab.
        switchFragment(playerDetailsFragment).commit();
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
            // The indicator icons under the two tabs are swapped to match the fragment being
            // shown.
            case R.id.tv_xiangqing:
                iv_xq.setVisibility(View.VISIBLE);
                iv_tv_comment.setVisibility(View.GONE);
                switchFragment(playerDetailsFragment).commit();
                break;
            case R.id.tv_comment:
                iv_xq.setVisibility(View.GONE);
                iv_tv_comment.setVisibility(View.VISIBLE);
                switchFragment(playerCommentFragment).commit();
                break;
            default:
                break;
        }
    }

    @Override
    public void SendMessageValue(String strValue, String audioTitle) {
    }

    @Override
    public void UpdateTitle(String videoTitle, String videoUrl, String videoId) {
        name = videoTitle;
        testUrl = videoUrl;
        tv_title_name.setText(name);
    }
}
