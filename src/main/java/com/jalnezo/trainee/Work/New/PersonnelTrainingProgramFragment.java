/*
 * Shows a pull-to-refresh list of files for the signed-in user's department, and downloads and
 * opens a file when its row is tapped. newInstance stores a screen type, which picks the title and
 * the type parameter added to the list request in onHAHttpTaskBuildParamsFilterExecute.
 * requireAdapter and requireListModel supply a PersonnelTrainingProgramAdapter and a
 * PersonnelTrainingProgramModel. onCreateView wires up the list and starts a refresh only when the
 * model is empty. A row tap passes the item's URL and name to downloadFile, which refuses any
 * target outside the download folder and shows or hides the refresh indicator from the
 * downloader's callbacks.
 */
package com.jalnezo.trainee.Work.New;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnezo.hacommon.BaseClass.BaseListViewFragment;
import com.jalnezo.hacommon.LoginAccountInfo.LoginAccountInfo;
import com.jalnezo.trainee.Adapter.PersonnelTrainingProgramAdapter;
import com.jalnezo.trainee.CustomerViews.RefreshIndicator;
import com.jalnezo.trainee.Model.FileModelItem;
import com.jalnezo.trainee.Model.PersonnelTrainingProgramModel;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.Utils.Filedownload.FileDownLoaderCallBack;
import com.jalnezo.trainee.Utils.Filedownload.FileDownloaderManager;
import com.jalnezo.trainee.Utils.OpenFileUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.midera.HAHttpRequest.HAHttpTask;
import com.midera.HAListView.HAListItemViewHolder;
import com.midera.HAListView.HAListViewAdapter;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.io.IOException;

public class PersonnelTrainingProgramFragment extends BaseListViewFragment<PersonnelTrainingProgramModel, HAListItemViewHolder> implements AdapterView.OnItemClickListener {

    @Bind(R.id.refresh_indicator)
    RefreshIndicator refreshIndicator;
    @Bind(R.id.titlebar_title)
    TextView tvTitle;
    @Bind(R.id.titlebar_left)
    ImageView ivTitleBarLeft;
    @Bind(R.id.tv_college_name)
    TextView tvCollegeName;

    /**
     * Holds the screen type from the arguments. Only 100022 and 100003 change the title and the
     * request's type parameter.
     */
    private int mItemType = 0;

    public static PersonnelTrainingProgramFragment newInstance(int type) {
        PersonnelTrainingProgramFragment personnelTrainingProgramFragment = new PersonnelTrainingProgramFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        personnelTrainingProgramFragment.setArguments(bundle);
        return personnelTrainingProgramFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read without a null check, so the fragment must come from newInstance.
        mItemType = getArguments().getInt("type");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personnel_training_program, container, false);
        ButterKnife.bind(this, view);
        // The empty indicator is looked up by hand after binding, and it must be a LinearLayout in
        // this layout or the cast fails.
        emptyIndicator = (LinearLayout) view.findViewById(R.id.empty_indicator);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // When the model already holds items, the list is only redrawn. Otherwise the refresh
        // spinner is shown and a refresh starts.
        if (adapter.listModel.modelItems.size() > 0) {
            adapter.notifyDataSetChanged();
        } else {
            listView.setRefreshing(true);
            refreshData(true, null);
        }
        listView.setOnItemClickListener(this);
        initView();
        initTitleView();
        return view;
    }

    private void initView() {
        tvCollegeName.setText(LoginAccountInfo.getInstance().departmentName);
    }

    private void initTitleView() {
        // Any other type leaves the title as the layout sets it.
        switch (mItemType) {
            case 100022:
                tvTitle.setText("人才培养方案");
                break;
            case 100003:
                tvTitle.setText("实习计划");
                break;
        }
        ivTitleBarLeft.setImageResource(R.mipmap.back);
    }

    @OnClick({R.id.titlebar_left})
    public void onClick(View view) {
        if (view.equals(ivTitleBarLeft)) {
            popFragment();
        }
    }

    @Override
    public void onHAHttpTaskBuildParamsFilterExecute(HAHttpTask task) {
        super.onHAHttpTaskBuildParamsFilterExecute(task);
        // The screen type maps to a different request value: 100022 sends type=100003 and 100003
        // sends type=100002. Any other type adds nothing here.
        if (mItemType == 100022) {
            task.request.params.put("type", "100003");
        } else if (mItemType == 100003) {
            task.request.params.put("type", "100002");
        }
    }


    @Override
    public HAListViewAdapter requireAdapter() {
        return new PersonnelTrainingProgramAdapter(getActivity(), this);
    }

    @Override
    public PersonnelTrainingProgramModel requireListModel() {
        return new PersonnelTrainingProgramModel();
    }

    @Override
    public HAListItemViewHolder requireViewHolder() {
        return null;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // List positions are offset by one from the model, so tapping position 1 reads modelItems
        // index 0.
        FileModelItem fileModelItem = adapter.listModel.modelItems.get(i - 1);//从1开始
        if (fileModelItem != null) {
            // The downloader is set up with the activity on every tap, before the download starts.
            FileDownloader.setup(getActivity());
            downloadFile(fileModelItem.url, fileModelItem.name);
        }

    }

    private static boolean isInsideDownloadFolder(String path) {
        try {
            // Both paths are made canonical before they are compared, which resolves parts such as
            // "..".
            String base = new File(FileDownloaderManager.downloadFilePath).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            // The base gets a trailing separator, so with a base of "/dl" a sibling like "/dl2/x"
            // does not match while "/dl/x" does. An IOException on either path rejects the target.
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    public void downloadFile(String downUrl, String savePath) {
        // The name is appended directly to the folder path, so a name like "../a.pdf" resolves
        // outside the folder and is refused by the check below.
        String targetPath = FileDownloaderManager.downloadFilePath + savePath;
        if (!isInsideDownloadFolder(targetPath)) {
            Log.e("download", "=====Error");
            return;
        }
        FileDownloaderManager.getInstance().startDownLoadFileSingle(downUrl, targetPath, new FileDownLoaderCallBack() {
            @Override
            public void downLoadPending(BaseDownloadTask baseDownloadTask, int soFarBytes, int totalBytes) {
                // Pending and progress show the indicator, completion and error hide it, and a
                // warning leaves it as it is.
                refreshIndicator.setVisibility(View.VISIBLE);
                Log.e("download", "=====Pending");
            }

            @Override
            public void downLoadCompleted(BaseDownloadTask baseDownloadTask) {
                refreshIndicator.setVisibility(View.GONE);
                // Once the task finishes, the file is opened from the target path it reports.
                OpenFileUtil.openFile(baseDownloadTask.getTargetFilePath(), getActivity());
                Log.e("++++", baseDownloadTask.getFilename() + "==" + baseDownloadTask.getUrl() + "==" + baseDownloadTask.getPath());
                Log.e("download", "=====Completed");
            }

            @Override
            public void downLoadError(BaseDownloadTask baseDownloadTask, Throwable e) {
                refreshIndicator.setVisibility(View.GONE);
                Log.e("download", "=====Error");
            }

            @Override
            public void downLoadProgress(BaseDownloadTask baseDownloadTask, int soFarBytes, int totalBytes) {
                refreshIndicator.setVisibility(View.VISIBLE);
                Log.e("download", "=====Progress");
            }

            @Override
            public void downLoadWarn(BaseDownloadTask baseDownloadTask) {
                Log.e("download", "=====Warn");
            }
        });
    }
}
