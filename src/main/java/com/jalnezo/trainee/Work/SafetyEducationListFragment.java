/*
 * Shows a pull-to-refresh list of safety-education files, with the kind given as an int through
 * newInstance and read back in onCreate. Once the view is bound, the adapter is attached, and the
 * first page loads only if the adapter is still empty. A successful response with a non-empty list
 * redraws the adapter. Rows report clicks back through the view-holder listener that this fragment
 * implements.
 */
package com.jalnezo.trainee.Work;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnezo.hacommon.BaseClass.BaseListViewFragment;
import com.jalnezo.hacommon.Request.HttpResult;
import com.jalnezo.trainee.CustomerViews.RefreshIndicator;
import com.jalnezo.trainee.Download.SQLDownLoadInfo;
import com.jalnezo.trainee.Model.FileModelItem;
import com.jalnezo.trainee.Model.SafetyEducationModel;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.Utils.OpenFiles;
import com.jalnezo.trainee.ViewHolder.SafetyEducationListViewHolder;
import com.jalnezo.trainee.ViewHolderListener.SafetyEducationListViewHolderListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.midera.HAHttpRequest.HAHttpTask;
import com.midera.HAModel.HAModel;

import java.util.List;

public class SafetyEducationListFragment extends BaseListViewFragment<SafetyEducationModel, SafetyEducationListViewHolder> implements SafetyEducationListViewHolderListener {
    @Bind(R.id.refresh_indicator)
    RefreshIndicator refreshIndicator;
    @Bind(R.id.titlebar_title)
    TextView tvTitle;
    @Bind(R.id.titlebar_left)
    ImageView ivTitleBarLeft;

    private int mType;//安全教育文件类型

    /**
     * Storing the type in the arguments bundle lets it survive the system recreating the fragment;
     * a fragment created any other way has null arguments, and onCreate then fails.
     */
    public static SafetyEducationListFragment newInstance(int type) {
        SafetyEducationListFragment fragment = new SafetyEducationListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // mType is set before super.onCreate, so it is already valid for anything the base class
        // does during creation.
        mType = getArguments().getInt("type");
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notice_list, container, false);
        // Binding must come before initTitleView, which uses the bound title views.
        ButterKnife.bind(this, view);
        initTitleView();
        initView();

        emptyIndicator = (LinearLayout) view.findViewById(R.id.empty_indicator);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // An adapter still holding items from an earlier load is only redrawn, with no new
        // request; an empty one shows the refresh spinner and starts a load.
        if (adapter.listModel.modelItems.size() > 0) {
            adapter.notifyDataSetChanged();
        } else {
            listView.setRefreshing(true);
            refreshData(true, null);
        }
        return view;
    }

    private void initTitleView() {
        // Only type 100017 sets a title here; every other type keeps whatever text the layout
        // gives the title view.
        if (mType == 100017) {
            tvTitle.setText("论文设计");
        }
        ivTitleBarLeft.setImageResource(R.mipmap.back);
    }

    @OnClick(R.id.titlebar_left)
    public void onClick(View view) {
        // Acts only when the clicked view is the back icon, and then closes this fragment.
        if (view.equals(ivTitleBarLeft)) {
            popFragment();
        }
    }

    private void initView() {

    }

    private void selectDownloadFile(){

    }

    @Override
    public void onHAHttpTaskSucceededFilterExecute(HAHttpTask httpTask) {
        super.onHAHttpTaskSucceededFilterExecute(httpTask);
        // After the base handler, the list is redrawn only for server code 0 with a "list" array
        // holding at least one entry; optJSONArray gives null for a missing or non-array key.
        HttpResult httpResult = ((HttpResult) httpTask.result);
        if (httpResult.code == 0 && httpResult.data.optJSONArray("list") != null
                && httpResult.data.optJSONArray("list").length() > 0) {
            selectDownloadFile();
            this.checkCurrentDataIsDownloadFinish(adapter.listModel.modelItems);
            adapter.notifyDataSetChanged();
        }
    }

    private void checkCurrentDataIsDownloadFinish(List<FileModelItem> fileModelItems) {

    }

    @Override
    public void onClickListItem(HAModel haModel) {
        FileModelItem model = (FileModelItem)haModel;
    }

    @Override
    public SafetyEducationListViewHolder requireViewHolder() {
        SafetyEducationListViewHolder viewHolder = new SafetyEducationListViewHolder();
        viewHolder.setListener(this);
        return viewHolder;
    }

    @Override
    public SafetyEducationModel requireListModel() {
        SafetyEducationModel listModel = new SafetyEducationModel();
        return listModel;
    }

    private void openFile(int fileType, String savePath) {
        if(fileType == -1){
            toast("文件类型错误");
        }else{
            Intent intent = new Intent();
            switch (fileType){
                case 0:
                    intent = OpenFiles.getWordFileIntent(savePath);
                    startActivity(intent);
                    break;
                case 1:
                    intent = OpenFiles.getPdfFileIntent(savePath);
                    startActivity(intent);
                    break;
                case 2:
                    intent = OpenFiles.getTextFileIntent(savePath);
                    startActivity(intent);
                    break;
                case 3:
                    intent = OpenFiles.getExcelFileIntent(savePath);
                    startActivity(intent);
                    break;
            }
        }
    }

    private void downLoadSuccess(SQLDownLoadInfo sqlDownLoadInfo) {


    }

}
