/*
 * Robolectric tests that open file screens from the Work tab's grid, check each list's rows
 * against the stub server's data, and download a row's file through FileDownloader to compare its
 * bytes and the intent that opens it. openItem and shown reach a screen, names waits for its list
 * adapter to fill, and downloadAndOpen taps a row and waits with waitForDelayed until the download
 * ends. Before each test the download service's binder is registered for bindService; it is built
 * once, kept in a static field and unbound after every test. The stub server's store is edited
 * under its lock so that the next refresh serves changed data.
 */
package com.jalnezo.trainee.File;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalnezo.hacommon.BaseClass.BaseListViewFragment;
import com.jalnezo.trainee.AppTestBase;
import com.jalnezo.trainee.MainActivity;
import com.jalnezo.trainee.Model.FileModelItem;
import com.jalnezo.trainee.Model.WorkGridModelItem;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.Utils.Filedownload.FileDownloaderManager;
import com.jalnezo.trainee.Work.New.PersonnelTrainingProgramFragment;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class FileTest extends AppTestBase {

    /** Opens the Work tab and taps the grid item with the id. */
    public static MainActivity openItem(MainActivity main, int gridId, int itemId) throws Exception {
        // The grid sits inside the Work tab's container, so that tab is selected before the grid
        // is looked up.
        click(main, R.id.rb_work);
        final GridView grid = (GridView) main.findViewById(R.id.tab_work).findViewById(gridId);
        // The grid's adapter fills asynchronously; without this wait the loop below could see no
        // items and end in the AssertionError.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Items are matched by their id field, not by position, so the grid's order does not
            // matter.
            if (((WorkGridModelItem) grid.getAdapter().getItem(i)).id == itemId) {
                // The click gets a view built fresh by the adapter, so it does not depend on the
                // grid being laid out; position and row id are both i.
                grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
                // Running the main looper carries out what the click posted, so shown finds the
                // newly opened fragment right after this returns.
                ShadowLooper.idleMainLooper();
                return main;
            }
        }
        // Reached only when no grid item has the requested id.
        throw new AssertionError("no item " + itemId);
    }

    static Fragment shown(MainActivity main) {
        // An opened screen replaces the Work tab's content, so the fragment in this container is
        // the one opened last.
        return main.getSupportFragmentManager().findFragmentById(R.id.tab_work);
    }

    /**
     * Static, so the service is created once and its binder is reused by every test in this class.
     */
    private static IBinder downloadService;

    /**
     * Robolectric answers bindService with no binder: as Android binds a service the manifest declares (the lookup
     * throws for one it lacks), hand FileDownloader its real service's binder (one service: it and the downloader
     * share statics), and unbind after each test.
     */
    @Before
    public void bindDownloadService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName service = new ComponentName(app, FileDownloadService.SeparateProcessService.class);
        // getServiceInfo throws for a service the manifest does not declare; this also checks that
        // the declared service runs in the ":filedownloader" process.
        assertEquals(app.getPackageName() + ":filedownloader", app.getPackageManager().getServiceInfo(service, 0).processName);
        if (downloadService == null) {
            // Built only on the first test; later tests reuse the same binder, because the service
            // and the downloader share static state.
            downloadService = Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get().onBind(new Intent());
        }
        // From here on, bindService for this component returns the real binder instead of none.
        shadowOf(app).setComponentNameAndServiceForBindService(service, downloadService);
    }

    @After
    public void unbindDownloadService() {
        // Unbinding lets the next test's downloader bind again to the freshly registered binder.
        FileDownloader.getImpl().unBindService();
    }

    /** Like waitFor, but moves the clock on: the downloader's callbacks are delayed messages. */
    static void waitForDelayed(Callable<Boolean> condition) throws Exception {
        // Each round moves the looper clock 20 ms and sleeps 10 ms in real time, so 500 rounds
        // give about 10 s of looper time and at least 5 s of real time.
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            if (condition.call()) {
                return;
            }
            // The real sleep gives the downloader's worker thread time to progress between checks
            // of the condition.
            Thread.sleep(10);
        }
        fail("condition not met in 5 s");
    }

    /** Waits for the list's rows and returns their names. */
    static String names(final BaseListViewFragment<?, ?> list, int count) throws Exception {
        // Waits for exactly count rows; a list that ends up with more never matches and the wait
        // times out.
        waitFor(() -> list.adapter.getCount() == count);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(((FileModelItem) list.adapter.getItem(i)).name).append(' ');
        }
        // Names are joined by single spaces and the trailing space is trimmed, so two rows give
        // "a.txt b.txt".
        return sb.toString().trim();
    }

    /** Taps the row, waits for the download and checks the file against the served one and the view intent. */
    static void downloadAndOpen(MainActivity main, BaseListViewFragment<?, ?> list, int row, String served, String type) throws Exception {
        while (nextStarted(main) != null) { // the home screen's permission request
        }
        ListView rows = ((PullToRefreshListView) list.getView().findViewById(R.id.list_view)).getRefreshableView();
        rows.performItemClick(null, row + 1, row + 1); // after the pull-to-refresh header
        final String name = ((FileModelItem) list.adapter.getItem(row)).name;
        // The saved file is expected in the downloader's directory under the row's displayed name,
        // not under the served file's name.
        final File file = new File(FileDownloaderManager.downloadFilePath + name);
        // A one-element array lets the lambda below store the intent it finds.
        final Intent[] open = {null};
        // The condition stores and tests the next started intent in one step; once the open intent
        // appears, the download has finished.
        waitForDelayed(() -> (open[0] = nextStarted(main)) != null);
        // The expected bytes come from the test resource stubserver/files/ plus served, such as
        // rules.txt, while the app saves the file under its listed name.
        assertArrayEquals(Files.readAllBytes(new File(StubServer.class.getResource("/stubserver/files/" + served).toURI()).toPath()),
                Files.readAllBytes(file.toPath()));
        assertEquals(Intent.ACTION_VIEW, open[0].getAction());
        assertEquals(Uri.fromFile(file), open[0].getData());
        // The MIME type is given by the caller, for example text/plain for a .txt row and
        // application/pdf for a .pdf row.
        assertEquals(type, open[0].getType());
    }

    @Test
    public void fileAndTemplateTabsListAndOpenTheirFiles() throws Exception {
        // The grid item with id 100004 opens a FileFragment, which holds two tabbed child lists.
        MainActivity main = openItem(loginToMain(), R.id.gv_trainee_file, 100004);
        FileFragment files = (FileFragment) shown(main);
        assertEquals("制度模版", ((TextView) files.getView().findViewById(R.id.titlebar_title)).getText().toString());
        // Both child lists exist from the start, the file list at index 0 and the template list at
        // index 1, so the template list can be read before its tab is shown.
        BaseListViewFragment<?, ?> fileTab = (BaseListViewFragment<?, ?>) files.getChildFragmentManager().getFragments().get(0);
        final BaseListViewFragment<?, ?> templateTab = (BaseListViewFragment<?, ?>) files.getChildFragmentManager().getFragments().get(1);
        assertEquals("实习管理规定.txt 实习安全须知.txt", names(fileTab, 2)); // not the other school's
        downloadAndOpen(main, fileTab, 0, "rules.txt", "text/plain");

        // The first child of the tabs view holds one view per tab; index 1 is the template tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) files.getView().findViewById(R.id.tabs)).getChildAt(0);
        assertEquals("模版", ((TextView) tabs.getChildAt(1)).getText().toString());
        click(tabs.getChildAt(1));
        // Tapping the second tab moves the pager to page 1.
        assertEquals(1, ((ViewPager) files.getView().findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals("实习请假申请表.txt", names(templateTab, 1));

        // a file the server no longer has: the download fails
        synchronized (server.store) {
            // Document 6003 now points to a file the stub server does not serve, so its download
            // must fail.
            server.store.find("docs", "id", 6003).put("url", StubServer.FILE_BASE + "gone.txt");
        }
        ((PullToRefreshListView) templateTab.getView().findViewById(R.id.list_view)).setRefreshing(false);
        // Waits until the refreshed row carries the new url, so the tap below downloads gone.txt
        // and not the old file.
        waitFor(() -> templateTab.adapter.getCount() == 1 && ((FileModelItem) templateTab.adapter.getItem(0)).url.endsWith("gone.txt"));
        ((PullToRefreshListView) templateTab.getView().findViewById(R.id.list_view)).getRefreshableView().performItemClick(null, 1, 1);
        // A failed download shows a toast and starts no activity; waitForDelayed is used because
        // the failure is reported through delayed messages.
        waitForDelayed(() -> "下载文件失败".equals(latestToast()));
    }

    @Test
    public void planAndProgrammeListTheirFiles() throws Exception {
        // The grid item with id 100022 opens a PersonnelTrainingProgramFragment, which is itself
        // the list.
        MainActivity main = openItem(loginToMain(), R.id.gv_trainee_file, 100022);
        PersonnelTrainingProgramFragment plan = (PersonnelTrainingProgramFragment) shown(main);
        assertEquals("人才培养方案", ((TextView) plan.getView().findViewById(R.id.titlebar_title)).getText().toString());
        assertEquals("软件技术专业人才培养方案.pdf", names(plan, 1));
        downloadAndOpen(main, plan, 0, "programme.pdf", "application/pdf");

        // The title bar's left button returns to the Work grid so that another item can be opened.
        click(plan.getView().findViewById(R.id.titlebar_left));
        // Item 100003 opens the same fragment class, but with its own title and its own list of
        // files.
        openItem(main, R.id.gv_trainee_file, 100003);
        PersonnelTrainingProgramFragment internship = (PersonnelTrainingProgramFragment) shown(main);
        assertEquals("实习计划", ((TextView) internship.getView().findViewById(R.id.titlebar_title)).getText().toString());
        assertEquals("2019级顶岗实习计划.txt", names(internship, 1));
    }
}
