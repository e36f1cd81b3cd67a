/*
 * Shows the internship agreement screen: a title bar, a download link with a copy button, and a
 * horizontal strip of sample pictures, all filled from one GET request. The fragment has to be
 * created through newInstance, because onCreate reads its type from the arguments bundle and sends
 * that type as the request's type parameter. onCreateView binds the views and starts the request.
 * getSampleInfo parses the reply and hands the decoded link and picture URLs to updateUI, which
 * reveals the content and stores the link in mDownloadUrl. The shared OnClick handler later reads
 * mDownloadUrl to open or copy the link, and does nothing while it is empty.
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

/**
 * 实习协议
 */

public class InternshipAgreementFragment extends BaseFragment {

    @Bind(R.id.refresh_indicator)
    RefreshIndicator refreshIndicator;
    @Bind(R.id.titlebar_title)
    TextView tvTitle;
    @Bind(R.id.titlebar_left)
    ImageView ivTitleBarLeft;
    @Bind(R.id.layout_load_data)
    LoadDataLayout loadDataLayout;
    @Bind(R.id.rl_parent)
    RelativeLayout rlParent;
    @Bind(R.id.tv_one)
    TextView tvOne;
    @Bind(R.id.tv_download_url)
    TextView tvDownloadUrl;
    @Bind(R.id.bt_copy)
    Button btCopy;
    @Bind(R.id.tv_two)
    TextView tvTwo;
    @Bind(R.id.show_list_view)
    HorizontalListView showListView;
    @Bind(R.id.tv_three)
    TextView tvThree;

    /**
     * Holds the type read from the arguments, sent as a string in every request's type parameter.
     */
    private int mType = 0;
    /**
     * Starts empty, so open and copy do nothing until a successful reply arrives. It can also
     * become null when decoding fails, and TextUtils.isEmpty treats null the same way.
     */
    private String mDownloadUrl = "";
    /**
     * Request code passed when the photo preview activity is started from the picture strip.
     */
    private static final int REQUEST_PREVIEW_CODE = 20;
    private int mFromEnter = 0;

    /**
     * Both values go into the arguments bundle, and onCreate reads them back under the same keys.
     */
    public static InternshipAgreementFragment newInstance(int type, int fromEnter) {
        InternshipAgreementFragment instance = new InternshipAgreementFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("from_enter", fromEnter);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is dereferenced without a null check, so an instance made with the bare
        // constructor fails here.
        mType = getArguments().getInt("type");
        mFromEnter = getArguments().getInt("from_enter");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_internship_agreement, container, false);
        // Views must be bound before initTitleView and initView run, because both write to the
        // bound fields.
        ButterKnife.bind(this, view);
        initTitleView();
        initView();
        return view;
    }

    private void initTitleView() {
        tvTitle.setText(R.string.internship_agreement);
        ivTitleBarLeft.setImageResource(R.mipmap.back);
    }

    private void initView() {
        loadDataLayout.setBindView(rlParent);
        // Tapping retry in the load layout repeats the same request with the unchanged type.
        loadDataLayout.setRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getSampleInfo(String.valueOf(mType));

            }
        });
        getSampleInfo(String.valueOf(mType));
    }

    @OnClick({R.id.titlebar_left, R.id.tv_download_url, R.id.bt_copy})
    public void OnClick(View view) {
        // One handler serves three views, and the branch is chosen by identity against the bound
        // fields.
        if (view.equals(ivTitleBarLeft)) {
            popFragment();
        } else if (view.equals(tvDownloadUrl)) {
            if (!TextUtils.isEmpty(mDownloadUrl)) {
                Uri url = Uri.parse(mDownloadUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, url);
                startActivity(intent);
            }

        } else if (view.equals(btCopy)) {
            if (!TextUtils.isEmpty(mDownloadUrl)) {
                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // The link text serves as both the clip label and the clip content.
                cmb.setPrimaryClip(ClipData.newPlainText(mDownloadUrl, mDownloadUrl));
                Util.showToast(getActivity(), "下载链接已复制到粘贴板", R.mipmap.icon_toast_right);
            }
        }

    }


    /**
     * 获取资料链接
     */
    private void getSampleInfo(String type) {
        HAHttpTask haHttpTask = HttpRequest.makeTask(this);
        haHttpTask.addFilter(refreshIndicator);
        haHttpTask.request.url = "http://api.trainee.example:8080/fieldwork/api/student/uidata/get";
        // The type travels as a string query parameter, e.g. mType 3 is sent as type=3.
        haHttpTask.request.params.put("type", type);
        haHttpTask.request.method = HAHttpTask.HttpMethodGet;
        HttpRequest.getInstance().execute(haHttpTask, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {

            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                // A succeeded task with code 0 and non-null data fills the screen, while code 0
                // with null data changes nothing. Any other code shows the error layout plus the
                // server message. Failed and canceled tasks show the error layout only.
                if (task.status == HAHttpTask.HttpTaskStatusSucceeded) {
                    HttpResult httpResult = (HttpResult) task.result;
                    if (httpResult.code == 0) {
                        if (httpResult.data != null) {
                            String downloadUrl = null;
                            try {
                                // optString yields an empty string when data_url is absent.
                                // Decoding turns escapes back into characters, e.g. "a%2Fb+c"
                                // becomes "a/b c". If the decode throws, downloadUrl stays null.
                                downloadUrl = URLDecoder.decode(httpResult.data.optString("data_url"), "utf-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            ArrayList<String> picUrlList = new ArrayList<>();
                            // true_img is optional: a missing or empty array gives an empty
                            // picture list rather than an error. Each element is taken as a
                            // string.
                            JSONArray jsonArray = httpResult.data.optJSONArray("true_img");
                            if (jsonArray != null && jsonArray.length() > 0) {
                                for (int counter = 0; counter < jsonArray.length(); counter++) {
                                    picUrlList.add(jsonArray.optString(counter));
                                }
                            }
                            updateUI(downloadUrl, picUrlList);

                        }
                    } else {
                        loadDataLayout.showError();
                        Util.showToast(getActivity(), httpResult.message, R.mipmap.icon_toast_error);
                    }
                } else if (task.status == HAHttpTask.HttpTaskStatusFailed) {
                    loadDataLayout.showError();
                } else if (task.status == HAHttpTask.HttpTaskStatusCanceled) {
                    loadDataLayout.showError();
                }
            }

        });
    }

    private void updateUI(String downloadUrl, final ArrayList<String> picUrlList) {
        // The content container is made visible before the load layout switches to its success
        // state.
        rlParent.setVisibility(View.VISIBLE);
        loadDataLayout.showSuccess();
        // Stored for the click handler. A null or empty value keeps the open and copy actions
        // inactive.
        this.mDownloadUrl = downloadUrl;
        tvDownloadUrl.setText(downloadUrl);
        final SimplePictureAdapter simplePictureAdapter = new SimplePictureAdapter(getActivity(), picUrlList);
        showListView.setAdapter(simplePictureAdapter);
        showListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Empty entries are ignored. Otherwise the preview opens over the whole list at
                // the tapped position, so tapping the third picture starts it at index 2.
                String url = (String) simplePictureAdapter.getItem(i);
                if (!TextUtils.isEmpty(url)) {
                    PhotoPreviewIntent photoPreviewIntent = new PhotoPreviewIntent(getActivity());
                    photoPreviewIntent.setCurrentItem(i);
                    photoPreviewIntent.setPhotoPaths(picUrlList);
                    startActivityForResult(photoPreviewIntent, REQUEST_PREVIEW_CODE);
                }
            }
        });
    }

}
