/*
 * Shows one video course: it reads a course id from the launching intent, requests the course and
 * its media list, fills the header, the description and a five-column play list, and prepares the
 * embedded player with the first item. Control runs from onCreate to initView to getCourseDetail,
 * whose callback parses the reply and calls updateUI; the cover tap and the list item callback
 * then start playback. The lifecycle hooks pass back presses, pause and destroy on to the Jzvd
 * player statics. The media list field is shared by the adapter, the cover tap check and the
 * request callback.
 */
package com.jalnezo.trainee.Work.New.Video;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.jalnezo.hacommon.BaseClass.BaseActivity;
import com.jalnezo.hacommon.Request.HttpRequest;
import com.jalnezo.hacommon.Request.HttpResult;
import com.jalnezo.hacommon.Util.Util;
import com.jalnezo.trainee.Adapter.PlayListAdapter;
import com.jalnezo.trainee.CustomerViews.ExpandableTextView;
import com.jalnezo.trainee.CustomerViews.GridSpacingItemDecoration;
import com.jalnezo.trainee.CustomerViews.LoadDataLayout;
import com.jalnezo.trainee.Model.CourModelItem;
import com.jalnezo.trainee.Model.VideoUrlModelItem;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.Utils.ImageLoaderUtils;
import com.jalnezo.trainee.VideoPlayer.MyJzvdStd;
import com.midera.HAHttpRequest.HAHttpTask;
import com.midera.HAHttpRequest.HAHttpTaskExecutor;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/*
* 视频课程详情页
* */

public class VideoCourseDetailActivity extends BaseActivity implements PlayListAdapter.Callback {
    @Bind(R.id.titlebar_title)
    TextView tvTitle;
    @Bind(R.id.titlebar_left)
    ImageView ivLeft;
    @Bind(R.id.layout_load_data)
    LoadDataLayout loadDataLayout;
    @Bind(R.id.n_sv)
    NestedScrollView nestedScrollView;
    @Bind(R.id.rl_cover)
    RelativeLayout rlCover;
    @Bind(R.id.iv_cover)
    ImageView ivCover;
    @Bind(R.id.tv_title)
    TextView tvCourseTitle;
    @Bind(R.id.tv_course_number)
    TextView tvCourseNumber;
    @Bind(R.id.expand_text_view)
    ExpandableTextView expandableTextView;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.my_jz_video)
    MyJzvdStd myJzVideo;

    /**
     * Stays empty when the intent has no extras; when extras exist but lack "course_id",
     * Bundle.getString returns null and that null is sent as the request parameter.
     */
    private String mCourseId = "";
    /**
     * Items are added only inside the request callback, just before updateUI runs, so a non-empty
     * list means setUp has already given the player a URL.
     */
    private List<VideoUrlModelItem> mVideoUrlModelItemList = new ArrayList<>();
    private PlayListAdapter mPlayListAdapter;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the bound views in it.
        this.setContentView(R.layout.activity_video_course_detail);
        ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mCourseId = extras.getString("course_id");
        }
        initView();
        initTitleView();
    }


    private void initView() {
        // Has to run before getCourseDetail, which calls showLoading on this layout straight away.
        loadDataLayout.setBindView(nestedScrollView);
        initRecyclerView();
        initVideoPlayer();
        getCourseDetail(mCourseId);
    }

    private void initTitleView() {
        tvTitle.setText("课程详情");
        ivLeft.setImageResource(R.mipmap.back);
    }

    private void initVideoPlayer() {
        // Sets the fullscreen orientation to landscape and the normal orientation to portrait;
        // onPause writes the same values again through Jzvd.
        MyJzvdStd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        MyJzvdStd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    private void initRecyclerView() {
        // Five columns, with GridSpacingItemDecoration given the same count of 5 and a spacing of
        // 32.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(5, 32, false));
        recyclerView.setLayoutManager(gridLayoutManager);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        // The adapter gets the same list object the request callback fills, and this activity as
        // its Callback, so itemClick below receives taps on list entries.
        mPlayListAdapter = new PlayListAdapter(this, mVideoUrlModelItemList, this);
        recyclerView.setAdapter(mPlayListAdapter);
    }

    @OnClick({R.id.rl_cover, R.id.titlebar_left})
    public void OnClick(View v) {
        // One handler serves both registered ids, so the clicked view is matched against the bound
        // fields.
        if (v.equals(rlCover)) {
            // An empty list means the player has not been set up with any media yet, so the tap is
            // ignored and the cover stays visible.
            if (mVideoUrlModelItemList.size() > 0) {
                rlCover.setVisibility(View.GONE);
                myJzVideo.startVideo();
            }
        } else if (v.equals(ivLeft)) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // When the player consumes the back press, the activity stays open; otherwise the default
        // behaviour runs.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.goOnPlayOnPause();
        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases all Jzvd players only when the player field was bound, that is, when it is
        // non-null.
        if (myJzVideo != null) {
            Jzvd.releaseAllVideos();
        }
        Log.e("======", "=sadasdasdasd");
    }

    /**
     * 接口回调点击列表播放
     */
    @Override
    public void itemClick(VideoUrlModelItem videoUrlModelItem) {
        // Hides the cover and starts playback, then switches the player to the tapped item's url
        // and name at position 0.
        rlCover.setVisibility(View.GONE);
        myJzVideo.startVideo();
        myJzVideo.changeUrl(videoUrlModelItem.url, videoUrlModelItem.name, 0L);
    }


    /**
     * 获取课程信息接口
     */
    private void getCourseDetail(String course_id) {
        // The load-state layout shows loading here and later switches to success or error,
        // depending on the reply.
        loadDataLayout.showLoading();
        HAHttpTask task = HttpRequest.makeTask(this);
        task.request.url = "http://api.trainee-app.example:8080/fieldwork/api/student/coursemedia/list";
        task.request.params.put("course_id", course_id);
        task.request.method = HAHttpTask.HttpMethodGet;
        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                // A succeeded status with code 0 shows success; a non-zero code shows error plus a
                // toast with the server message; the Failed and Canceled statuses both show error.
                // A code-0 reply with null data shows success but leaves the page unfilled.
                if (task.status == HAHttpTask.HttpTaskStatusSucceeded) {
                    HttpResult result = (HttpResult) task.result;
                    if (result.code == 0) {
                        loadDataLayout.showSuccess();
                        if (result.data != null) {
                            JSONObject jsonObject = result.data.optJSONObject("course");
                            CourModelItem courModelItem = new CourModelItem();
                            courModelItem.parseJson(jsonObject);
                            JSONArray jsonArray = result.data.optJSONArray("coursemedia");
                            // A missing or empty "coursemedia" array adds nothing, and updateUI
                            // still fills the course header.
                            if (jsonArray != null && jsonArray.length() > 0) {
                                // Each parsed item is appended to the list object the adapter
                                // already holds.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.optJSONObject(i);
                                    VideoUrlModelItem videoUrlModelItem = new VideoUrlModelItem();
                                    videoUrlModelItem.parseJson(object);
                                    mVideoUrlModelItemList.add(videoUrlModelItem);
                                }
                            }
                            updateUI(courModelItem, mVideoUrlModelItemList);
                        }
                    } else {
                        loadDataLayout.showError();
                        Util.showToast(VideoCourseDetailActivity.this, result.message, R.mipmap.icon_toast_error);
                    }
                } else if (task.status == HAHttpTask.HttpTaskStatusFailed) {
                    loadDataLayout.showError();
                } else if (task.status == HAHttpTask.HttpTaskStatusCanceled) {
                    loadDataLayout.showError();
                }
            }
        });
    }

    private void updateUI(CourModelItem courModelItem, List<VideoUrlModelItem> mList) {
        // Points the field at the list passed in; when called from getCourseDetail, that is the
        // same object it already held.
        mVideoUrlModelItemList = mList;
        tvCourseTitle.setText(courModelItem.name);
        expandableTextView.setText(courModelItem.introduction);
        ImageLoaderUtils.loadOtherPicture(courModelItem.picUrl, ivCover);
        // Builds the lesson count text: for example, mediaNum 12 gives "共12课".
        tvCourseNumber.setText("共" + courModelItem.mediaNum + "课");
        // initRecyclerView runs before the request is made, so by this point the adapter exists
        // and refresh is the branch taken.
        if (mPlayListAdapter == null) {
            mPlayListAdapter = new PlayListAdapter(this, mList, this);
            recyclerView.setAdapter(mPlayListAdapter);
        } else {
            mPlayListAdapter.refresh(mList);
        }
        // With at least one item, the adapter's index is set to 0 and the list is redrawn, and the
        // player is set up with the first item's url and name, third argument 0, ready for the
        // cover tap.
        if (mList.size() > 0) {
            mPlayListAdapter.index = 0;
            mPlayListAdapter.notifyDataSetChanged();
            myJzVideo.setUp(mList.get(0).url, mList.get(0).name, 0);
        }
    }
}
