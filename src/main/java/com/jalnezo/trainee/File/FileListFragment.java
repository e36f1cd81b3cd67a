/*
 * Shows a pull-to-refresh list of FileModel items, with the adapter and list model supplied
 * through the base class's require* hooks. When a row is tapped, its url and name start a
 * single-file download into FileDownloaderManager.downloadFilePath. refreshIndicator is visible
 * while the download is pending or progressing and hidden on completion or error. A completed file
 * is opened with OpenFileUtil. A name that resolves outside the download folder is refused with a
 * toast.
 */
package com.jalnezo.trainee.File;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnezo.hacommon.BaseClass.BaseListViewFragment;
import com.jalnezo.hacommon.Util.Util;
import com.jalnezo.trainee.Adapter.FileListAdapter;
import com.jalnezo.trainee.CustomerViews.RefreshIndicator;
import com.jalnezo.trainee.Model.FileModel;
import com.jalnezo.trainee.Model.FileModelItem;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.Utils.Filedownload.FileDownLoaderCallBack;
import com.jalnezo.trainee.Utils.Filedownload.FileDownloaderManager;
import com.jalnezo.trainee.Utils.OpenFileUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.midera.HAListView.HAListItemViewHolder;
import com.midera.HAListView.HAListViewAdapter;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.io.IOException;

public class FileListFragment extends BaseListViewFragment<FileModel, HAListItemViewHolder> implements AdapterView.OnItemClickListener {
    @Bind(R.id.refresh_indicator)
    RefreshIndicator refreshIndicator;

    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public FileListFragment() {
    }

    public static FileListFragment newInstance() {
        return new FileListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_file_list, container, false);
        ButterKnife.bind(this, view);
        // emptyIndicator is looked up by hand rather than through the binder.
        emptyIndicator = (LinearLayout) view.findViewById(R.id.empty_indicator);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        // Only a pull down from the top of the list triggers a refresh.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // If the model already holds items, the list is just redrawn. Otherwise the refresh
        // spinner is shown and a load starts.
        if (adapter.listModel.modelItems.size() > 0) {
            adapter.notifyDataSetChanged();
        } else {
            listView.setRefreshing(true);
            refreshData(true, null);
        }

        listView.setOnItemClickListener(this);

        initView();

        return view;
    }

    private void initView() {

    }

    @Override
    public HAListViewAdapter requireAdapter() {
        return new FileListAdapter(getActivity(), this);
    }

    @Override
    public FileModel requireListModel() {
        return new FileModel("100000");
    }

    @Override
    public HAListItemViewHolder requireViewHolder() {
        return null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is offset by one for the pull-to-refresh header
        FileModelItem rowData = adapter.listModel.modelItems.get(position - 1);
        // A null row is ignored. FileDownloader.setup is called on every tap before the download
        // starts.
        if (rowData != null) {
            FileDownloader.setup(getActivity());
            downloadFile(rowData.url, rowData.name);
        }
    }

    /**
     * Both paths are made canonical, which resolves .. segments, before the prefix test. The
     * separator is appended to base so that a sibling like /sd/dlx does not match /sd/dl. For
     * folder /sd/dl/ and path /sd/dl/../x, the target becomes /sd/x, which does not start with
     * /sd/dl/, so the result is false. An IOException also yields false.
     */
    private static boolean isInsideFolder(String folder, String path) {
        try {
            String base = new File(folder).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    public void downloadFile(String fileUrl, String fileName) {
        String filePath = FileDownloaderManager.downloadFilePath + fileName;
        // A rejected name shows the error toast and returns before any download starts.
        if (!isInsideFolder(FileDownloaderManager.downloadFilePath, filePath)) {
            Util.showToast(getActivity(), "下载文件失败", R.mipmap.icon_toast_error);
            return;
        }
        FileDownloaderManager.getInstance().startDownLoadFileSingle(fileUrl, filePath, new FileDownLoaderCallBack() {

            @Override
            public void downLoadPending(final BaseDownloadTask task, int soFarBytes, int totalBytes) {
                // Pending and progress both force the indicator visible; repeated progress calls
                // only reassert it.
                refreshIndicator.setVisibility(View.VISIBLE);
                Log.e("download", "=====Pending");
            }

            @Override
            public void downLoadCompleted(final BaseDownloadTask task) {
                // Hides the indicator before opening the file. Any exception from OpenFileUtil is
                // caught and printed here.
                refreshIndicator.setVisibility(View.GONE);
                try {
                    OpenFileUtil.openFile(task.getTargetFilePath(), getActivity());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.e("++++", task.getFilename() + "==" + task.getUrl() + "==" + task.getPath());
                Log.e("download", "=====Completed");
            }

            @Override
            public void downLoadError(final BaseDownloadTask task, final Throwable e) {
                // On error, hides the indicator and shows the same failure toast as the path
                // check.
                refreshIndicator.setVisibility(View.GONE);
                Util.showToast(getActivity(), "下载文件失败", R.mipmap.icon_toast_error);
                Log.e("download", "=====Error");
            }

            @Override
            public void downLoadProgress(final BaseDownloadTask task, int soFarBytes, int totalBytes) {
                refreshIndicator.setVisibility(View.VISIBLE);
                Log.e("download", "=====Progress");
            }

            @Override
            public void downLoadWarn(final BaseDownloadTask task) {
                // A warning is only logged and leaves the indicator as it was.
                Log.e("download", "=====Warn");
            }
        });
    }
}
