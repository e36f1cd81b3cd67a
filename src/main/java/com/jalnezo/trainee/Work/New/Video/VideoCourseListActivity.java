/*
 * Lists video courses in a pull-to-refresh list, optionally filtered by a department chosen from a
 * popup, and opens the detail screen for a tapped course. The base list activity drives loading:
 * it asks this class for the list model and the view holder, and calls the two HTTP filters, one
 * adding the department parameter to each request and one collecting the department list from each
 * successful reply. The college list, the selected id and the selected position are shared between
 * the reply filter, the popup opened from the college row and the popup's item listener.
 */
package com.jalnezo.trainee.Work.New.Video;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnezo.hacommon.BaseClass.BaseListViewActivity;
import com.jalnezo.hacommon.Request.HttpResult;
import com.jalnezo.trainee.Model.CollegeModelItem;
import com.jalnezo.trainee.Model.CourModelItem;
import com.jalnezo.trainee.Model.CourseModel;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.ViewHolder.CourseListViewHolder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.midera.HAHttpRequest.HAHttpTask;
import com.midera.HAListView.HAListItemViewHolder;
import com.midera.HAModel.HAModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 视频课程列表界面
 */
public class VideoCourseListActivity extends BaseListViewActivity<CourseModel, CourseListViewHolder> implements HAHttpTask.HAHttpTaskSucceededFilter, HAListItemViewHolder.HAListItemViewClickListener {
    @Bind(R.id.titlebar_title)
    TextView tvTitle;
    @Bind(R.id.titlebar_left)
    ImageView ivLeft;
    @Bind(R.id.rl_college)
    RelativeLayout rlCollege;
    @Bind(R.id.cb_college)
    CheckBox cbCollege;

    private CollegeListPopupWindow mCollegeListPopupWindow;
    private ArrayList<CollegeModelItem> mCollegeModelItemList = new ArrayList<>();
    private String mCollegeId = "";
    /**
     * -1 means no department has been picked; the value is passed to the popup as the current
     * selection.
     */
    private int mCollegeSelectedPosition=-1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_video_course_list);
        ButterKnife.bind(this);
        initTitleBar();
        // emptyIndicator, listView and adapter come from the base class, and the adapter is
        // attached before any refresh starts.
        emptyIndicator = (LinearLayout) findViewById(R.id.empty_indicator);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // If the model already holds items they are only redrawn; otherwise the refresh spinner is
        // shown and a first load is requested.
        if (adapter.listModel.modelItems.size() > 0) {
            adapter.notifyDataSetChanged();
        } else {
            listView.setRefreshing(true);
            refreshData(true, null);
        }
    }


    private void initTitleBar() {
        tvTitle.setText(R.string.video_course);
        ivLeft.setImageResource(R.mipmap.back);
    }

    @OnClick({R.id.rl_college,R.id.titlebar_left})
    public void OnClick(View v) {
        if(v.equals(ivLeft)){
            finish();
        }else if (v.equals(rlCollege)) {
            // The department list is filled only from a successful reply, so the tap does nothing
            // until then; a new popup is built on each tap with the current selected position.
            if (mCollegeModelItemList.size() > 0) {
                mCollegeListPopupWindow = new CollegeListPopupWindow(this, mCollegePopupItemListener, mCollegeModelItemList,mCollegeSelectedPosition);
                mCollegeListPopupWindow.show(rlCollege);
            }
        }
    }

    @Override
    public CourseModel requireListModel() {
        return new CourseModel();
    }

    @Override
    public CourseListViewHolder requireViewHolder() {
        CourseListViewHolder courseListViewHolder = new CourseListViewHolder();
        // Registering this activity as the listener sends each row's click to onClickListItem.
        courseListViewHolder.setListener(this);
        return courseListViewHolder;
    }


    @Override
    public void onHAHttpTaskBuildParamsFilterExecute(HAHttpTask task) {
        super.onHAHttpTaskBuildParamsFilterExecute(task);
        // An empty id sends no department_id, so the list stays unfiltered until a department is
        // picked.
        if (!TextUtils.isEmpty(mCollegeId)) {
            task.request.params.put("department_id", mCollegeId);
        }
    }


    @Override
    public void onHAHttpTaskSucceededFilterExecute(HAHttpTask task) {
        super.onHAHttpTaskSucceededFilterExecute(task);
        HttpResult result = (HttpResult) task.result;
        if (result.code == 0) {
            JSONArray jsonArray = result.data.optJSONArray("department");
            // A missing or empty "department" array keeps the previous list; a non-empty one
            // replaces it entirely.
            if (jsonArray != null && jsonArray.length() > 0) {
                mCollegeModelItemList.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    CollegeModelItem collegeModelItem=new CollegeModelItem();
                    collegeModelItem.parseJson(jsonObject);
                    mCollegeModelItemList.add(collegeModelItem);
                }
            }
        }
    }


    @Override
    public void onClickListItem(HAModel haModel) {
        // The cast expects the list model to hold CourModelItem rows; the id is sent under
        // "course_id", the key VideoCourseDetailActivity reads in onCreate.
        CourModelItem courModelItem = (CourModelItem) haModel;
        if (courModelItem != null) {
            Intent intent=new Intent();
            intent.setClass(this,VideoCourseDetailActivity.class);
            Bundle bundle=new Bundle();
            bundle.putString("course_id",courModelItem.id);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * 学院列表点击事件
     */
    private AdapterView.OnItemClickListener mCollegePopupItemListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The clicked department is read back from the popup's own adapter at the tapped
            // position; the listener field is created with the activity, so it exists before any
            // popup is built with it.
            CollegeModelItem collegeModelItem = (CollegeModelItem) parent.getAdapter().getItem(position);
            if (collegeModelItem != null) {
                // Position and id are stored before the refresh, so the next popup marks this row
                // and the next request carries this department_id through the build-params filter.
                mCollegeSelectedPosition=position;
                mCollegeId = collegeModelItem.id;
                mCollegeListPopupWindow.dismiss();
                cbCollege.setText(collegeModelItem.name);
                listView.setRefreshing(true);
            }
        }
    };
}
