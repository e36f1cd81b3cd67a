/*
 * Fetches, by a numeric type, a download link and a list of image URLs from the server and shows
 * them. newInstance puts the arguments in the fragment's Bundle, and onCreate reads them back.
 * onCreateView binds the views, sets the title and starts getSampleInfo. The request callback
 * either calls updateUI or puts loadDataLayout into its error state, and the retry listener
 * repeats the same request. updateUI stores the link in mDownloadUrl, which OnClick reads to open
 * the link in another app or copy it to the clipboard.
 */
package com.jalnezo.trainee.Work.New;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnezo.hacommon.BaseClass.BaseFragment;
import com.jalnezo.hacommon.Request.HttpRequest;
import com.jalnezo.hacommon.Request.HttpResult;
import com.jalnezo.hacommon.Util.Util;
import com.jalnezo.trainee.Adapter.SimplePictureAdapter;
import com.jalnezo.trainee.CustomerViews.HorizontalListView;
import com.jalnezo.trainee.CustomerViews.LoadDataLayout;
import com.jalnezo.trainee.CustomerViews.RefreshIndicator;
import com.jalnezo.trainee.R;
import com.midera.HAHttpRequest.HAHttpTask;
import com.midera.HAHttpRequest.HAHttpTaskExecutor;
import com.lidong.photopicker.intent.PhotoPreviewIntent;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

import org.json.JSONArray;

public class EmploymentAgreementFragment extends BaseFragment {

    /**
     * Sent as the request's type parameter in string form, so the default 0 is sent as "0".
     */
    private int mType = 0;
    /**
     * Stays empty until a successful response arrives. It can become null if decoding fails, and
     * OnClick's isEmpty checks cover both cases.
     */
    private String mDownloadUrl = "";
    private int mFromEnter = 0;

    /**
     * Request code passed with the photo preview intent to startActivityForResult.
     */
    private static final int REQUEST_PREVIEW_CODE = 20;

    /**
     * The values are stored in the arguments Bundle rather than in fields, so onCreate can read
     * them back when the fragment is recreated.
     */
    public static EmploymentAgreementFragment newInstance(int type, int fromEnter) {
        EmploymentAgreementFragment fragment = new EmploymentAgreementFragment();
        Bundle args = new Bundle();
        args.putInt("type",type);
        args.putInt("from_enter",fromEnter);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is dereferenced directly, so the fragment must be created through
        // newInstance. Missing keys fall back to 0.
        mType = getArguments().getInt("type", 0);
        mFromEnter = getArguments().getInt("from_enter", 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_employment_agreement,container,false);
        // Binding has to come before initTitleView and initView, because both of them use the
        // bound view fields.
        ButterKnife.bind(this,view);
        initTitleView();
        initView();
        return view;
    }

    private void initTitleView() {
        tvTitle.setText(R.string.employment_agreement);
        ivTitleBarLeft.setImageResource(R.mipmap.back);
    }

    private void initView() {
        loadDataLayout.setBindView(rlParent);

        // Retrying repeats the request with the current mType, so a failed load can be tried again
        // from the load layout.
        loadDataLayout.setRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSampleInfo(String.valueOf(mType));
            }
        });
        getSampleInfo(String.valueOf(mType));
    }

    @Bind(R.id.titlebar_left)
    ImageView ivTitleBarLeft;
    @Bind(R.id.refresh_indicator)
    RefreshIndicator refreshIndicator;
    @Bind(R.id.titlebar_title)
    TextView tvTitle;
    @Bind(R.id.layout_load_data)
    LoadDataLayout loadDataLayout;
    @Bind(R.id.rl_parent)
    RelativeLayout rlParent;
    @Bind(R.id.tv_download_url)
    TextView tvDownloadUrl;
    @Bind(R.id.bt_copy)
    Button btCopy;
    @Bind(R.id.show_list_view)
    HorizontalListView showListView;
    @Bind(R.id.tv_one)
    TextView tvOne;
    @Bind(R.id.tv_two)
    TextView tvTwo;
    @Bind(R.id.tv_three)
    TextView tvThree;

    @OnClick({R.id.titlebar_left, R.id.tv_download_url, R.id.bt_copy})
    public void OnClick(View view) {
        // The click source is identified by comparing it with the bound fields. A view not in the
        // @OnClick list falls through every branch and does nothing.
        if (view.equals(ivTitleBarLeft)) {
            popFragment();
        }
        else if (view.equals(tvDownloadUrl)) {
            // While no link has loaded, tapping the link does nothing.
            if (!TextUtils.isEmpty(mDownloadUrl)) {
                Uri uri = Uri.parse(mDownloadUrl);
                // ACTION_VIEW with the parsed URI lets the system choose a handler, for example a
                // browser for an http link.
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(it);
            }
        }
        else if (view.equals(btCopy)) {
            if (!TextUtils.isEmpty(mDownloadUrl)) {
                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                ClipData clipData = ClipData.newPlainText(mDownloadUrl, mDownloadUrl);
                cm.setPrimaryClip(clipData);
                Util.showToast(getActivity(), "下载链接已复制到粘贴板", R.mipmap.icon_toast_right);
            }
        }
    }

    /**
     * 按类型获取下载链接和图片列表
     */
    private void getSampleInfo(String type) {
        // Builds a GET task with one type parameter and attaches refreshIndicator to it as a
        // filter. The listener below runs when the task completes.
        HAHttpTask task = HttpRequest.makeTask(this);
        task.addFilter(refreshIndicator);
        task.request.url = "http://api.internship-service.example:8080/fieldwork/api/student/uidata/get";
        task.request.params.put("type", type);
        task.request.method = HAHttpTask.HttpMethodGet;
        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                // There are three outcomes. A success with code 0 updates the UI. A success with
                // any other code shows the error state and a toast with the server's message. A
                // failed or canceled task only shows the error state. A code 0 with null data
                // returns without changing the UI state.
                if (task.status == HAHttpTask.HttpTaskStatusSucceeded) {
                    HttpResult result = (HttpResult)task.result;
                    if (result.code == 0) {
                        if (result.data == null) {
                            return;
                        }
                        String url = null;
                        try {
                            // optString returns an empty string when data_url is absent, so url
                            // becomes empty rather than null. For example, "a%2Fb" decodes to
                            // "a/b". url stays null only if the charset is rejected.
                            url = URLDecoder.decode(result.data.optString("data_url"), "utf-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        ArrayList<String> urlList = new ArrayList<>();
                        // If true_img is missing or empty, the list stays empty and the image row
                        // shows no items. Each element is taken by position through optString.
                        JSONArray array = result.data.optJSONArray("true_img");
                        if (array != null && array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                                String temp = array.optString(i);
                                urlList.add(temp);
                            }
                        }
                        updateUI(url, urlList);

                    }
                    else {
                        loadDataLayout.showError();
                        Util.showToast(getActivity(), result.message, R.mipmap.icon_toast_error); //get info fail
                    }
                }
                else if (task.status == HAHttpTask.HttpTaskStatusFailed) {
                    loadDataLayout.showError();
                }
                else if (task.status == HAHttpTask.HttpTaskStatusCanceled) {
                    loadDataLayout.showError();
                }
            }
        });
    }

    /**
     * Shows the content, switches the load layout to success and saves the link for OnClick. It
     * then gives the image list to a new adapter, so each successful load or retry replaces the
     * previous images.
     */
    private void updateUI(String downloadUrl, final ArrayList<String> picUrlList) {
        rlParent.setVisibility(View.VISIBLE);
        loadDataLayout.showSuccess();
        mDownloadUrl = downloadUrl;
        tvDownloadUrl.setText(downloadUrl);
        final SimplePictureAdapter simplePictureAdapter = new SimplePictureAdapter(getActivity(), picUrlList);
        showListView.setAdapter(simplePictureAdapter);
        showListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap on an image with a non-empty URL opens the preview of the whole list at
                // the tapped position. For example, tapping the third image sets the current item
                // to 2.
                String url = (String)simplePictureAdapter.getItem(position);
                if (!TextUtils.isEmpty(url)) {
                    PhotoPreviewIntent intent = new PhotoPreviewIntent(getActivity());
                    intent.setCurrentItem(position);
                    intent.setPhotoPaths(picUrlList);
                    startActivityForResult(intent, REQUEST_PREVIEW_CODE);
                }

            }
        });
    }
}
