/*
 * Shows one notice. newInstance packs a title and a notice id into the fragment arguments, and
 * onCreate copies them into fields. onCreateView inflates the layout, binds views, fills the title
 * bar and starts a GET request for that id. The request callback parses the returned notice, and
 * updateUI wraps its content in a small HTML page loaded into the web view. Tapping the back image
 * pops the fragment.
 */
package com.jalnezo.trainee.Work;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnezo.hacommon.BaseClass.BaseFragment;
import com.jalnezo.hacommon.Request.HttpRequest;
import com.jalnezo.hacommon.Request.HttpResult;
import com.jalnezo.hacommon.Util.Util;
import com.jalnezo.trainee.CustomerViews.RefreshIndicator;
import com.jalnezo.trainee.Model.NotifyModelItem;
import com.jalnezo.trainee.R;
import com.midera.HAHttpRequest.HAHttpTask;
import com.midera.HAHttpRequest.HAHttpTaskExecutor;

import org.json.JSONObject;

/* 公告详情 */
public class NoticeDetailFragment extends BaseFragment {

    private String mTitle;
    private String mNoticeId;

    /**
     * The values go into arguments rather than constructor parameters so they survive when the
     * system recreates the fragment from saved state.
     */
    public static NoticeDetailFragment newInstance(String title, String notice_id) {
        NoticeDetailFragment fragment = new NoticeDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("notice_id", notice_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // getArguments() is read without a check, so the fragment must be created through
        // newInstance, which is what supplies the bundle.
        mTitle = getArguments().getString("title");
        mNoticeId = getArguments().getString("notice_id");
        super.onCreate(savedInstanceState);
    }

    // ui
    @Bind(R.id.refresh_indicator) RefreshIndicator refreshIndicator;
    @Bind(R.id.titlebar_title) TextView tvTitle;
    @Bind(R.id.titlebar_left) ImageView ivTitleBarLeft;
    @Bind(R.id.web_view) WebView webView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notice_detail, container, false);
        ButterKnife.bind(this, view);

        // Title setup runs after ButterKnife.bind, because tvTitle and ivTitleBarLeft stay null
        // until binding fills them.
        initTitleView();
        initView();

        return view;
    }

    private void initTitleView() {
        tvTitle.setText(mTitle);
        ivTitleBarLeft.setImageResource(R.mipmap.back);
    }

    private void initView() {
        getNoticeDetail(mNoticeId);
    }

    @OnClick(R.id.titlebar_left)
    public void onClick(View v) {
        // Only the back image is acted on, and any other view passed in is ignored.
        if (v.equals(ivTitleBarLeft)) {
            popFragment();
        }
    }

    // request get notice detail
    private void getNoticeDetail(String notice_id) {
        HAHttpTask task = HttpRequest.makeTask(this);
        task.addFilter(refreshIndicator);

        task.request.url = "http://api.notice-server.example:8080/fieldwork/api/student/univnotify/get";
        task.request.params.put("notify_id", notice_id);
        // 0 = GET
        task.request.method = HAHttpTask.HttpMethodGet;

        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                // 8 = task completed
                if (task.status == HAHttpTask.HttpTaskStatusSucceeded) {
                    HttpResult result = (HttpResult) task.result;
                    if (result.code == 0) {
                        JSONObject jsonObject = result.data.optJSONObject("Univnotify");
                        // If the Univnotify object is missing, the web view is left unchanged and
                        // no message is shown.
                        if (jsonObject != null) {
                            NotifyModelItem modelItem = new NotifyModelItem();
                            modelItem.parseJson(jsonObject);

                            updateUI(modelItem);
                        }
                    } else {
                        Util.showToast(getActivity(), result.message, R.mipmap.icon_toast_error);
                    }
                }
            }
        });
    }

    // 更新页面数据
    private void updateUI(NotifyModelItem modelItem) {

        String content = modelItem.content.toString();
        if (!TextUtils.isEmpty(content)) {
            // The viewport meta fits the page to the device width, and the img rule stretches
            // every image to 100% of that width so wide pictures do not scroll sideways.
            String html = "<!DOCTYPE html><html><head><title>公告</title><meta charset=\"UTF-8\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1,user-scalable=0\"><style>\n" +
                    "\t\timg{\n" +
                    "\t\t\twidth:100%;\n" +
                    "\t\t}" +
                    "</style></head><body>"+ content + "</body></html>";
            // With a null base URL, relative links in the notice have no origin to resolve
            // against. The text is decoded as UTF-8 to match the page's meta charset.
            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        }

    }
}
