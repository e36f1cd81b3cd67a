/*
 * Settings screen that shows the cache size and version name and turns taps on its rows into cache
 * clearing, navigation to sub-screens, an update check and logout. onCreateView inflates the
 * layout, binds the view fields through ButterKnife and then fills the title bar and labels. Every
 * tap reaches onClick, which compares the tapped view against the bound fields. The update check
 * sends the installed versionCode to the server, reads back a state code and either shows an
 * up-to-date dialog or passes the release details to UpdateManger.
 */
package com.jalnezo.trainee.Mine;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.jalnezo.hacommon.BaseClass.BaseFragment;
import com.jalnezo.hacommon.Const.AppConst;
import com.jalnezo.hacommon.LoginAccountInfo.LoginAccountInfo;
import com.jalnezo.hacommon.Request.HttpRequest;
import com.jalnezo.hacommon.Request.HttpResult;
import com.jalnezo.hacommon.Util.Util;
import com.jalnezo.trainee.Account.ModifyPasswordFragment;
import com.jalnezo.trainee.Account.WelcomeActivity;
import com.jalnezo.trainee.CustomerViews.CustomDialog;
import com.jalnezo.trainee.CustomerViews.RefreshIndicator;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.Utils.BadgeUtil;
import com.jalnezo.trainee.Utils.DataCleanManager;
import com.jalnezo.trainee.Utils.UpdateManger;
import com.midera.HAHttpRequest.HAHttpTask;
import com.midera.HAHttpRequest.HAHttpTaskExecutor;

import io.rong.imkit.RongIM;

import java.text.DecimalFormat;

import org.json.JSONObject;

/**
 * The fragment passes itself to UpdateManger as that class's Callback.
 */
public class SettingFragment extends BaseFragment implements UpdateManger.Callback {

    @Bind(R.id.titlebar_left)
    ImageView ivTitleBarLeft;
    @Bind(R.id.refresh_indicator)
    RefreshIndicator refreshIndicator;
    @Bind(R.id.titlebar_title)
    TextView tvTitle;
    @Bind(R.id.tv_cache_size)
    TextView tvCacheSize;
    @Bind(R.id.rl_clear_cache)
    RelativeLayout rlClearCache;
    @Bind(R.id.rl_about_us)
    RelativeLayout rlAboutUs;
    @Bind(R.id.bt_log_out)
    Button btLogOut;
    @Bind(R.id.rl_modify_password)
    RelativeLayout rlModifyPassword;
    @Bind(R.id.rl_modify_phone_number)
    RelativeLayout rlModifyPhoneNumber;
    @Bind(R.id.rl_check_new_version)
    RelativeLayout rlCheckNewVersion;
    @Bind(R.id.rl_feedback)
    RelativeLayout rlFeedBack;
    @Bind(R.id.tv_version_name)
    TextView tvVersionName;

    public SettingFragment() {
    }

    public static SettingFragment newInstance() {
        return new SettingFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container attaches the returned view
        // itself.
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        // Binding has to come before initTitleBar and initView, because both write to bound fields
        // and would hit null otherwise.
        ButterKnife.bind(this, view);
        initTitleBar();
        initView();
        return view;
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        tvTitle.setText(R.string.setting);
        ivTitleBarLeft.setImageResource(R.mipmap.back);
    }

    private void initView() {
        try {
            // If measuring the cache throws, the trace is printed and the label keeps the text
            // from the layout.
            String totalCacheSize = DataCleanManager.getTotalCacheSize(getActivity());
            tvCacheSize.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The label uses the constant from AppConst, whereas the update check sends the
        // versionCode read from the package manager.
        tvVersionName.setText(AppConst.VERSION_NAME);
    }

    /**
     * The id list matches the eight views that the binder gives click listeners.
     */
    @OnClick({
            R.id.titlebar_left, R.id.rl_clear_cache, R.id.rl_about_us, R.id.bt_log_out, R.id.rl_modify_password,
            R.id.rl_modify_phone_number, R.id.rl_check_new_version, R.id.rl_feedback})
    public void onClick(View view) {
        // View does not override equals, so each comparison checks whether this is the exact bound
        // object.
        if (view.equals(ivTitleBarLeft)) {
            popFragment();
        } else if (view.equals(rlClearCache)) {
            // Clearing happens only after the user confirms in the dialog; the negative button
            // just closes it.
            final CustomDialog customDialog = new CustomDialog(getContext());
            customDialog.setTitle("确定清除缓存?");
            customDialog.setNegativeTitle("取消");
            customDialog.setPositiveTitle("清除");
            customDialog.setOnNegativeListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    customDialog.dismiss();
                }
            });
            customDialog.setOnPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The size is measured again after clearing so the label shows what is left on
                    // disk, not the old figure.
                    DataCleanManager.clearAllCache(getActivity());
                    try {
                        String totalCacheSize = DataCleanManager.getTotalCacheSize(getActivity());
                        tvCacheSize.setText(totalCacheSize);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    customDialog.dismiss();
                }
            });
            customDialog.show();
        } else if (view.equals(rlAboutUs)) {
            pushFragment(AboutUsFragment.newInstance());
        } else if (view.equals(rlModifyPassword)) {
            pushFragment(ModifyPasswordFragment.newInstance());
        } else if (view.equals(rlModifyPhoneNumber)) {
            pushFragment(ModifyPhoneNumberFragment.newInstance());
        } else if (view.equals(rlCheckNewVersion)) {
            // Tapping this row starts a network request; the result is handled asynchronously in
            // getVersion's listener.
            getVersion();
        } else if (view.equals(rlFeedBack)) {
            pushFragment(FeedBackFragment.newInstance());
        } else if (view.equals(btLogOut)) {
            // Logging out also needs confirmation first.
            final CustomDialog customDialog = new CustomDialog(getContext());
            customDialog.setTitle("确定退出登录?");
            customDialog.setNegativeTitle("取消");
            customDialog.setPositiveTitle("确定");
            customDialog.setOnNegativeListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    customDialog.dismiss();
                }
            });
            customDialog.setOnPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Local login state is cleared first, then the RongIM connection and session,
                    // and only then does the screen move to the welcome activity.
                    LoginAccountInfo.getInstance().logout();
                    // 断开融云连接
                    RongIM.getInstance().disconnect();
                    RongIM.getInstance().logout();
                    // finish() only schedules the activity to close, so getActivity() on the
                    // following lines still returns it.
                    getActivity().finish();
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), WelcomeActivity.class);
                    startActivity(intent);
                    // The launcher badge count is reset so no unread count stays visible after
                    // logout.
                    BadgeUtil.resetBadgeCount(getActivity(), R.mipmap.icon);
                    JPushInterface.setAlias(getActivity(), 0, "");
                    customDialog.dismiss();
                }
            });
            customDialog.show();
        }
    }

    /**
     * 版本更新
     */
    public void getVersion()
    {
        HAHttpTask task = HttpRequest.makeTask(this);
        task.addFilter(refreshIndicator);
        task.request.url = "http://api.trainee.example:8080/fieldwork/api/student/sysversion/update";
        task.request.params.put("platform", "android");
        // The server gets the integer versionCode of the installed package and decides from it
        // whether a newer release exists.
        task.request.params.put("version", String.valueOf(getVersionNumber()));
        task.request.params.put("type", "2");
        task.request.method = HAHttpTask.HttpMethodGet;
        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask ref) {
                // A task that did not succeed is ignored here, so the user sees no message for it.
                if (ref.status == HAHttpTask.HttpTaskStatusSucceeded) {
                    HttpResult result = (HttpResult) ref.result;
                    // A result code of 0 is success; any other code shows the server's message in
                    // an error toast.
                    if (result.code == 0) {  // 成功
                        if (result != null) {
                            JSONObject jsonObject = result.data;
                            int state = jsonObject.optInt("state");
                            // States 0 and 3 show a single-button up-to-date dialog, states 1 and
                            // 2 lead to the update prompt, and any other state does nothing.
                            if(state == 0 || state == 3) {
                                final CustomDialog customDialog = new CustomDialog(getContext());
                                customDialog.setTitle("已经是最新版本啦");
                                customDialog.setSingleButton(true);
                                customDialog.setPositiveTitle("确定");
                                customDialog.setOnPositiveListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        customDialog.dismiss();
                                    }
                                });
                                customDialog.show();
                            }
                            else if(state == 1 || state == 2)
                            {
                                JSONObject sysversion = jsonObject.optJSONObject("sysversion");
                                String updateUrl = sysversion.optString("update_url");
                                String version_name = sysversion.optString("version_name");
                                int size =  sysversion.optInt("size");
                                DecimalFormat df = new DecimalFormat("##0.0");
                                // size is divided by 1024 and formatted with one decimal place,
                                // for example 2560 becomes 2.5, which promptUpdate displays as
                                // 2.5MB.
                                float sizeMb = size / 1024.0f ;
                                int version_code = sysversion.optInt("version_code");
                                String content = sysversion.optString("content");
                                // The state is passed on so UpdateManger receives the server's
                                // update state along with the release details.
                                if(state > 0) {
                                    promptUpdate("版本更新", version_name, df.format(sizeMb), content, state, updateUrl,version_code, 1);
                                }
                            }
                        }
                    } else {
                        Util.showToast(getActivity(), result.message, R.mipmap.icon_toast_error);
                    }
                }
            }
        });
    }
    private void promptUpdate(String title, String version_name, String size, String content, int state, String updateUrl,int version_code,int type) {
        // A new UpdateManger is created for each prompt, and the size text gets the MB suffix
        // here, turning "2.5" into "2.5MB".
        new UpdateManger(getActivity(),this).checkUpdateInfo(getActivity(), title, version_name, size + "MB", content, state, updateUrl,version_code,1);
    }

    //版本号，返回int型数字
    public int getVersionNumber() {
        //获取软件的版本号,获取packagemanager的实例
        PackageManager packagemanager = getActivity().getPackageManager();
        //getPackageName()是当前应用的包名
        PackageInfo packInfo = null;
        try {
            // The package manager is asked about this app's own package, and only versionCode is
            // read from the result.
            packInfo = packagemanager.getPackageInfo(getActivity().getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The returned int is the value getVersion sends as the version parameter.
        int versionCode = packInfo.versionCode;
        return versionCode;
    }
    /**
     * Nothing is done here when UpdateManger reports that the download has finished.
     */
    @Override
    public void downloadApkFinish() {

    }

}
