/*
 * Displays one weekly report with its student, text, pictures and tutor evaluation, fetched from
 * the server by the id in the launching intent. onCreate binds the views, reads the id and starts
 * the request; a successful reply is parsed into a model that updateUI stores and renders. The
 * stored model then drives the edit button, which opens the editor with it, and picture taps,
 * which open a photo preview. When the editor returns with result code 100 the report is fetched
 * again.
 */
package com.jalnezo.trainee.Work.Weekly;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnezo.hacommon.BaseClass.BaseActivity;
import com.jalnezo.hacommon.Request.HttpRequest;
import com.jalnezo.hacommon.Request.HttpResult;
import com.jalnezo.hacommon.Util.Util;
import com.jalnezo.trainee.Adapter.WeeklyDetailPictureAdapter;
import com.jalnezo.trainee.CustomerViews.NoScrollGridView;
import com.jalnezo.trainee.CustomerViews.RefreshIndicator;
import com.jalnezo.trainee.Model.WeeklyReportDetailModelItem;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.Utils.ImageLoaderUtils;
import com.midera.HAHttpRequest.HAHttpTask;
import com.midera.HAHttpRequest.HAHttpTaskExecutor;
import com.lidong.photopicker.intent.PhotoPreviewIntent;

import org.json.JSONObject;

public class WeeklyReportDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener{
    @Bind(R.id.titlebar_title)
    TextView tvTitle; //标题

    @Bind(R.id.titlebar_left)
    ImageView ivTitleBarLeft;//左上角导航栏

    @Bind(R.id.refresh_indicator)
    RefreshIndicator refreshIndicator;//加载数据

    @Bind(R.id.ll_parent)
    LinearLayout llParent; //父布局

    @Bind(R.id.iv_student_avatar)
    ImageView ivStudentAvatar; //头像

    @Bind(R.id.tv_student_name)
    TextView tvStudentName; //学生姓名

    @Bind(R.id.tv_edit)
    TextView tvEdit; //编辑

    @Bind(R.id.tv_location)
    TextView tvLocation; //地址

    @Bind(R.id.tv_report_content)
    TextView tvReportContent; //周报内容

    @Bind(R.id.grid_view)
    NoScrollGridView gridView;


    @Bind(R.id.ll_evaluate)
    LinearLayout llEvaluate; //评价

    @Bind(R.id.iv_teacher_avatar)
    ImageView ivTeacherAvatar; //导师头像

    @Bind(R.id.tv_teacher_name)
    TextView tvTeacherName; //导师名字

    @Bind(R.id.tv_date)
    TextView tvDate; //评价日期

    @Bind(R.id.tv_evaluation_content)
    TextView tvEvaluationContent; //评价内容

    @Bind(R.id.rating_bar)
    RatingBar ratingBar; //导师的评分



    //intent
    private static final int REQUEST_PREVIEW_CODE = 20;
    /**
     * Used both as the editor's request code and as the result code onActivityResult waits for; it
     * hides Activity.RESULT_OK, whose value is -1, so the editor must return 100 for a refresh.
     */
    public static final int RESULT_OK = 100;

    //var
    private String mWeeklyId = "";
    /**
     * Stays null until a reply is parsed, so edit and picture taps do nothing before the first
     * successful load.
     */
    private WeeklyReportDetailModelItem mWeeklyReportDetailModelItem = null;

    private WeeklyDetailPictureAdapter mWeeklyDetailPictureAdapter;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weekly_report_detail);
        // Binding must follow setContentView, since views are looked up in the content just set,
        // and must precede initView, whose request uses refreshIndicator.
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();

        // Without extras the id stays an empty string and the request is still sent with it.
        if(bundle != null) {
            mWeeklyId = bundle.getString("weekly_id");
        }

        initTitleView();
        initView();
    }

    private void initTitleView(){
        ivTitleBarLeft.setImageResource(R.mipmap.new_back);
    }

    private void initView(){
        getWeeklyReportDetail(mWeeklyId);
    }

    @OnClick({R.id.titlebar_left, R.id.tv_edit})
    public void onClick(View v){
        if(v.equals(ivTitleBarLeft)){
            finish();
        }else if (v.equals(tvEdit)){
            // Ignored until a report has loaded, since the editor is handed the loaded model.
            if(mWeeklyReportDetailModelItem != null) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                intent.setClass(this, EditWeeklyReportActivity.class);
                bundle.putInt("action", 3);
                bundle.putSerializable("weekly_detail_model", mWeeklyReportDetailModelItem);
                intent.putExtras(bundle);
                startActivityForResult(intent, RESULT_OK);
            }
        }
    }

    //http_request
    private void getWeeklyReportDetail(String id){
        HAHttpTask task = HttpRequest.makeTask(this);
        task.addFilter(refreshIndicator);
        task.request.url = "http://api.weekly-service.example:8080/fieldwork/api/student/weekly/get";
        task.request.params.put("weekly_id", id);
        task.request.method = HAHttpTask.HttpMethodGet;
        // Only a succeeded task with code 0 and non-null data updates the screen; a non-zero code
        // shows the server's message as an error toast, and a task that did not succeed leaves the
        // screen unchanged.
        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                // 8: request succeeded
                if (task.status == HAHttpTask.HttpTaskStatusSucceeded) {
                    HttpResult result = (HttpResult) task.result;
                    if (result.code == 0) {
                        if (result.data != null) {
                            // optJSONObject yields null when the reply has no "weekly" object, and
                            // that null is handed to parseJson as is.
                            JSONObject objWeekly = result.data.optJSONObject("weekly");
                            WeeklyReportDetailModelItem item = new WeeklyReportDetailModelItem();
                            item.parseJson(objWeekly);
                            updateUI(item);
                        }
                    } else {
                        Util.showToast(WeeklyReportDetailActivity.this, result.message, R.mipmap.icon_toast_error);
                    }
                }
            }
        });

    }
    private void updateUI(WeeklyReportDetailModelItem item){
        // Stored first so that edit and picture taps see the newest report.
        mWeeklyReportDetailModelItem = item;
        // The parent layout becomes visible only here, after a successful load.
        llParent.setVisibility(View.VISIBLE);
        tvStudentName.setText(item.studentName);
        ImageLoaderUtils.loadUserAvatar(item.studentAvatar, ivStudentAvatar);
        if(!TextUtils.isEmpty(item.location)){
            tvLocation.setText(item.location);
            tvLocation.setVisibility(View.VISIBLE);
        }else {
            tvLocation.setVisibility(View.GONE);
        }

        tvTitle.setText(item.title);
        tvReportContent.setText(item.content);
        tvTeacherName.setText(item.teacherName);
        ImageLoaderUtils.loadTutorAvatar(item.teacherAvatar, ivTeacherAvatar);
        // The evaluation block shows only for a positive score, so a score of 0 hides it even when
        // review text exists; the text and rating below are still filled in.
        if(Float.valueOf(item.score) > 0.0f){
            llEvaluate.setVisibility(View.VISIBLE);
        }else {
            llEvaluate.setVisibility(View.GONE);
        }
        if(TextUtils.isEmpty(item.reviews)) {
            tvEvaluationContent.setText("暂无评语");
        }else {
            tvEvaluationContent.setText(item.reviews);
        }
        ratingBar.setRating(Float.valueOf(item.score));
        tvDate.setText(item.reviewsTime);

        // A new adapter is made on every load, so a refresh after editing replaces the whole
        // picture grid.
        mWeeklyDetailPictureAdapter = new WeeklyDetailPictureAdapter(this, item.pictureUrlList);
        gridView.setAdapter(mWeeklyDetailPictureAdapter);
        gridView.setOnItemClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Refetches with the stored id whenever the result code is 100, whatever the request code
        // was.
        if(resultCode == RESULT_OK){
            getWeeklyReportDetail(mWeeklyId);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped position becomes the preview's starting page over the whole picture list of
        // the loaded model.
        if(mWeeklyReportDetailModelItem != null) {
            PhotoPreviewIntent intent = new PhotoPreviewIntent(WeeklyReportDetailActivity.this);
            intent.setCurrentItem(position);
            intent.setPhotoPaths(mWeeklyReportDetailModelItem.pictureUrlList);
            this.startActivityForResult(intent, REQUEST_PREVIEW_CODE);
        }
    }
}
