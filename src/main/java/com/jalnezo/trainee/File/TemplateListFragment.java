/*
 * Shows a pull-to-refresh list of file entries; tapping one downloads it into the download folder
 * and opens it. onCreateView inflates the layout, binds views, attaches the inherited list view to
 * the adapter, and either redraws loaded rows or starts a first refresh. onItemClick maps the
 * tapped row to a model item and passes its url and name to downloadFile. downloadFile checks that
 * the resulting path stays inside the download folder, then starts the download, whose callbacks
 * show or hide the refresh indicator.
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
import com.jalnezo.trainee.Adapter.TemplateListAdapter;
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

public class TemplateListFragment extends BaseListViewFragment<FileModel, HAListItemViewHolder> implements AdapterView.OnItemClickListener {
    public static TemplateListFragment newInstance(){
        return new TemplateListFragment();
    }

    @Bind(R.id.refresh_indicator)
    RefreshIndicator refreshIndicator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_template_list, container, false);
        // ButterKnife.bind must run before anything touches refreshIndicator, because the binder
        // is the only code here that sets it.
        ButterKnife.bind(this, view);
        emptyIndicator = (LinearLayout) view.findViewById(R.id.empty_indicator);

        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        // Rows already in the model are redrawn without reloading; an empty model shows the
        // refresh spinner and requests a first load.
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
        return new TemplateListAdapter(getActivity(), this);
    }

    @Override
    public FileModel requireListModel() {
        return new FileModel("100001");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the pull-to-refresh header takes position 0
        FileModelItem item = adapter.listModel.modelItems.get(position - 1);
        if (item!=null){
            FileDownloader.setup(getActivity());
            downloadFile(item.url, item.name);
        }

    }
    /**
     * Both the download folder and the candidate path are reduced to canonical form, so "." and
     * ".." segments and symbolic links are resolved before comparing, and any IOException counts
     * as outside. The base gets a trailing separator so that a sibling does not pass:
     * "/data/dl2/x".startsWith("/data/dl/") is false.
     */
    private static boolean isInsideDownloadFolder(String path) {
        try {
            String base = new File(String.valueOf(FileDownloaderManager.downloadFilePath)).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    public void downloadFile(String url, String targetPath) {
        // The item name is appended directly to downloadFilePath. A null name becomes the text
        // "null" here, but the null test below rejects it before the path is used.
        String fullPath = FileDownloaderManager.downloadFilePath + targetPath;
        // A name such as "../x.pdf" canonicalises outside the folder and fails here, so an error
        // toast is shown and no download starts.
        if (targetPath == null || !isInsideDownloadFolder(fullPath)) {
            Util.showToast(getActivity(), "下载文件失败", R.mipmap.icon_toast_error);
            Log.e("download", "=====Error");
            return;
        }
        // The indicator stays visible through the pending and progress callbacks and is hidden
        // only on completion or error; the warn callback only logs and leaves it as it was.
        FileDownloaderManager.getInstance().startDownLoadFileSingle(url, fullPath, new FileDownLoaderCallBack() {

            @Override
            public void downLoadPending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                refreshIndicator.setVisibility(View.VISIBLE);
                Log.e("download", "=====Pending");
            }

            @Override
            public void downLoadProgress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                refreshIndicator.setVisibility(View.VISIBLE);
                Log.e("download", "=====Progress");
            }

            @Override
            public void downLoadCompleted(BaseDownloadTask task) {
                refreshIndicator.setVisibility(View.GONE);
                // If the finished file cannot be opened, the stack trace is printed and an error
                // toast is shown. The indicator is already hidden at this point.
                try {
                    OpenFileUtil.openFile(task.getTargetFilePath(),getActivity());
                } catch (Exception e) {
                    e.printStackTrace();
                    // getActivity() returns null once the fragment is detached, so the toast is
                    // skipped in that case.
                    if (getActivity() != null) {
                        Util.showToast(getActivity(), "打开文件失败", R.mipmap.icon_toast_error);
                    }
                }
                Log.e("++++", task.getFilename()+"=="+task.getUrl()+"=="+task.getPath());
                Log.e("download", "=====Completed");
            }

            @Override
            public void downLoadWarn(BaseDownloadTask task) {
                Log.e("download", "=====Warn");
            }

            @Override
            public void downLoadError(BaseDownloadTask task, Throwable e) {
                refreshIndicator.setVisibility(View.GONE);
                Util.showToast(getActivity(), "下载文件失败", R.mipmap.icon_toast_error);
                Log.e("download", "=====Error");
            }
        });
    }


    @Override
    public HAListItemViewHolder requireViewHolder() {
        return null;
    }
}
