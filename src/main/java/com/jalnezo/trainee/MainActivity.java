package com.jalnezo.trainee;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalnezo.hacommon.BaseClass.BaseActivity;
import com.jalnezo.hacommon.LoginAccountInfo.LoginAccountInfo;
import com.jalnezo.hacommon.Request.ApiCommonData;
import com.jalnezo.trainee.CheckIn.CheckInFragment;
import com.jalnezo.trainee.Message.MessageWorkNoticeFragment;
import com.jalnezo.trainee.Mine.New.NewMineFragment;
import com.jalnezo.trainee.Position.NewPositionListFragment;
import com.jalnezo.trainee.RongCloud.RongCloudConnectUtils;
import com.jalnezo.trainee.Utils.MPermissionUtils;
import com.jalnezo.trainee.Work.NewWorkFragment;
import com.midera.HAUtil.HANotificationCenter;

import io.rong.imlib.RongIMClient;

/**
 * The home after login: five tabs, each the root of its own fragment stack.
 */
public class MainActivity extends BaseActivity implements HANotificationCenter.HANotificationListener, RongCloudConnectUtils.Callback {

    private static final int[] TABS = {R.id.tab_check_in, R.id.tab_work, R.id.tab_position, R.id.tab_message, R.id.tab_mine};
    private static final int[] BUTTONS = {R.id.rb_check_in, R.id.rb_work, R.id.rb_position, R.id.rb_message, R.id.rb_mine};

    private int currentTab;
    private TextView tvMessageCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tvMessageCount = (TextView) findViewById(R.id.tv_message_count);
        // A start with the saved session (the login connects the IM itself) connects with the saved token.
        if (RongIMClient.getInstance().getCurrentConnectionStatus() != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            new RongCloudConnectUtils(this, this).connect(LoginAccountInfo.getInstance().rongToken);
        }
        if (savedInstanceState == null) {
            Fragment[] roots = {CheckInFragment.newInstance(), NewWorkFragment.newInstance(), NewPositionListFragment.newInstance(),
                    MessageWorkNoticeFragment.newInstance(), NewMineFragment.newInstance()};
            for (int i = 0; i < TABS.length; i++) {
                getSupportFragmentManager().beginTransaction().add(TABS[i], roots[i]).commitAllowingStateLoss();
            }
        }
        ((RadioGroup) findViewById(R.id.rg_tabs)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < BUTTONS.length; i++) {
                    findViewById(TABS[i]).setVisibility(BUTTONS[i] == checkedId ? View.VISIBLE : View.GONE);
                    if (BUTTONS[i] == checkedId) {
                        currentTab = i;
                    }
                }
            }
        });
        HANotificationCenter.getInstance().addNotificationObserver(this, "MESSAGE_COUNT", this, null);
    }

    /**
     * MESSAGE_COUNT: the unread count on the message tab.
     */
    @Override
    public void onNotification(Object object, Object userInfo) {
        final int count = ApiCommonData.getInstance().msgCount;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvMessageCount.setText(count > 99 ? "99+" : String.valueOf(count));
                tvMessageCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void connectSucceed() {
    }

    @Override
    public void connectFailed() {
    }

    /**
     * Permissions that the tabs' fragments ask for through this activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Back pops the shown tab's stack; at its root it leaves the app.
     */
    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        int count = fm.getBackStackEntryCount();
        if (count > 0 && ("stack" + TABS[currentTab]).equals(fm.getBackStackEntryAt(count - 1).getName())) {
            fm.popBackStack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        HANotificationCenter.getInstance().removeNotificationObserver(this);
        super.onDestroy();
    }
}
