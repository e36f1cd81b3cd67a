/*
 * Tests for the Work tab's home screen: the item grids, the notice ticker and notice list, where
 * each grid item type leads, and items handled through outside intents. The static helpers are
 * shared with WorkFormsTest and scope every lookup to the tab_work container, since other tabs
 * reuse some view ids. addItem writes pending records into the test server's store so the app's
 * next read of the student's items returns them; a test adds them before logging in when the first
 * load must see them, or before a refresh or reload otherwise.
 */
package com.jalnezo.trainee.Work;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.jalnezo.trainee.Account.FAQActivity;
import com.jalnezo.trainee.Account.WebViewActivity;
import com.jalnezo.trainee.AppTestBase;
import com.jalnezo.trainee.File.FileFragment;
import com.jalnezo.trainee.MainActivity;
import com.jalnezo.trainee.Model.ItmModelItem;
import com.jalnezo.trainee.Model.WorkGridModelItem;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.Work.New.EmploymentAgreementFragment;
import com.jalnezo.trainee.Work.New.EnterpriseQualificationFragment;
import com.jalnezo.trainee.Work.New.IndependentAccommodationFragment;
import com.jalnezo.trainee.Work.New.InternshipAgreementFragment;
import com.jalnezo.trainee.Work.New.PersonnelTrainingProgramFragment;
import com.jalnezo.trainee.Work.New.ScanQRCodeActivity;
import com.jalnezo.trainee.Work.New.SubmitSampleOneFragment;
import com.jalnezo.trainee.Work.New.Video.VideoCourseListActivity;
import com.jalnezo.trainee.Work.Weekly.WriteWeeklyReportActivity;
import com.midera.HAUtil.HANotificationCenter;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class WorkHomeTest extends AppTestBase {

    /** Opens the Work tab of the home screen and waits for its grids. */
    static MainActivity openWork(MainActivity main) throws Exception {
        // Selecting the tab's radio button builds the Work fragment; the grids are usable once the
        // data grid has an adapter, which openWork waits for.
        click(main, R.id.rb_work);
        final GridView data = (GridView) inWork(main, R.id.gv_trainee_data);
        waitFor(() -> data.getAdapter() != null);
        return main;
    }

    /** A view of the Work tab (other tabs use some of the same ids). */
    static View inWork(MainActivity main, int id) {
        // Searching from the tab container avoids matching a same-id view in another tab.
        return main.findViewById(R.id.tab_work).findViewById(id);
    }

    static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.tab_work);
    }

    static WorkGridModelItem item(MainActivity main, int gridId, int index) {
        // The adapter's items are the grid models whose id is the item type and whose itmId is the
        // student's record, 0 when none exists.
        return (WorkGridModelItem) ((GridView) inWork(main, gridId)).getAdapter().getItem(index);
    }

    /** Taps the item with the id in the grid. */
    static void clickItem(MainActivity main, int gridId, int itemId) {
        GridView grid = (GridView) inWork(main, gridId);
        // Linear search by type id; the click goes through performItemClick as a tap would, with
        // position and row id both set to the index.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (item(main, gridId, i).id == itemId) {
                grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
                // Runs the fragment transaction or activity start the tap queued, so callers can
                // assert on the result at once.
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        // A missing type fails the test rather than tapping nothing.
        throw new AssertionError("no item " + itemId);
    }

    static String names(MainActivity main, int gridId) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < ((GridView) inWork(main, gridId)).getAdapter().getCount(); i++) {
            sb.append(item(main, gridId, i).name).append(' ');
        }
        // Names joined by single spaces; trim drops the trailing one, and an empty grid gives an
        // empty string.
        return sb.toString().trim();
    }

    /** Adds a pending work item of the type for the seed student, as a submitted form does. */
    long addItem(int type) throws Exception {
        // The store's lock is held while taking an id and appending, so no other code locking the
        // store interleaves between the two.
        synchronized (server.store) {
            long id = server.store.nextId();
            // Fields mirror what a submitted form stores: pending, for the seed student 20001,
            // stamped now.
            server.store.list("items").put(new JSONObject().put("id", id).put("type", type).put("student_id", 20001)
                    .put("approved", 0).put("createtime", String.valueOf(System.currentTimeMillis())));
            return id;
        }
    }

    static void assertNoticeShown(MainActivity main, String title) throws Exception {
        // Fails with ClassCastException if the top screen is not a notice detail.
        final NoticeDetailFragment detail = (NoticeDetailFragment) shown(main);
        assertEquals(title, ((TextView) detail.getView().findViewById(R.id.titlebar_title)).getText().toString());
        final WebView web = (WebView) detail.getView().findViewById(R.id.web_view);
        // The body arrives through loadDataWithBaseURL once the detail request answers.
        waitFor(() -> Shadows.shadowOf(web).getLastLoadDataWithBaseURL() != null);
        // The notice body must contain the title followed by the fixed suffix.
        assertTrue(Shadows.shadowOf(web).getLastLoadDataWithBaseURL().data.contains(title + "，请同学们及时查看。"));
    }

    /** The text view under view showing the text, or null. */
    static View withText(View view, String text) {
        // Depth-first search that returns the first TextView whose whole text equals text; the
        // loop condition stops at the first match.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        View found = null;
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = withText(((ViewGroup) view).getChildAt(i), text);
        }
        return found;
    }

    @Test
    public void gridsShowSeedItemsAndTickerOpensNotice() throws Exception {
        // Added before login so the first load already places it in data slot 0.
        long itemId = addItem(100007);
        final MainActivity main = openWork(loginToMain());
        assertEquals("基础知识 实习安全课 实习普法 视频公开课 云课堂 实习指南", names(main, R.id.gv_trainee_class));
        assertEquals("实习计划 制度模版 人才培养方案", names(main, R.id.gv_trainee_file));
        assertEquals("手机变更 单位变更", names(main, R.id.gv_trainee_change));
        assertEquals("学费收缴 实习保险 未成年实习申请 实习申请表 企业资质 实习协议 自主住宿 实习日记 实习周记 实习报告 实习鉴定 就业协议 就业信息 毕业设计",
                names(main, R.id.gv_trainee_data));
        assertEquals(itemId, item(main, R.id.gv_trainee_data, 0).itmId);
        // No phone change exists yet, so its slot has no record.
        assertEquals(0, item(main, R.id.gv_trainee_change, 0).itmId);

        // pull to refresh reads the student's latest items again
        final long phoneItem = addItem(100005);
        ((PullToRefreshScrollView) inWork(main, R.id.scroll_view)).setRefreshing(false);
        // setRefreshing starts the pull-to-refresh reload, which picks up the record added after
        // the first load.
        waitFor(() -> item(main, R.id.gv_trainee_change, 0).itmId == phoneItem);
        // a submitted form patches its item in place
        ItmModelItem submitted = new ItmModelItem();
        // Only type and id are set; the notification routes the record to the slot of that type
        // without a server round trip.
        submitted.type = 100006;
        submitted.id = 777;
        HANotificationCenter.getInstance().postNotification("REFRESH_WORK_LIST_DATA", submitted);
        // Type 100006 is the company change, slot 1 of the change grid.
        assertEquals(777, item(main, R.id.gv_trainee_change, 1).itmId);

        TextSwitcher ticker = (TextSwitcher) inWork(main, R.id.auto_text_view);
        assertEquals("关于做好五一假期实习安全工作的通知", ((TextView) ticker.getCurrentView()).getText().toString());
        // Advancing the main looper 3 seconds lets the ticker switch to the next notice.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("2019级顶岗实习周记提交要求", ((TextView) ticker.getCurrentView()).getText().toString());
        // Tapping the ticker opens the notice currently shown.
        click(ticker);
        assertNoticeShown(main, "2019级顶岗实习周记提交要求");
    }

    @Test
    public void gridItemsOpenTheirScreens() throws Exception {
        addItem(100007);
        // Location and network permissions are granted before the screens that need them open.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS, Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN);
        MainActivity main = openWork(loginToMain());
        Object[][] routes = {
                {R.id.gv_trainee_class, 100001, ExamListFragment.class},
                {R.id.gv_trainee_file, 100003, PersonnelTrainingProgramFragment.class},
                {R.id.gv_trainee_file, 100004, FileFragment.class},
                {R.id.gv_trainee_change, 100005, PhoneChangeFragment.class},
                {R.id.gv_trainee_change, 100006, CompanyChangeFragment.class},
                {R.id.gv_trainee_data, 100007, SubmitWorkDetailFragment.class},
                {R.id.gv_trainee_data, 100008, SubmitWorkFragment.class},
                {R.id.gv_trainee_data, 100009, SubmitSampleOneFragment.class},
                {R.id.gv_trainee_data, 100011, EnterpriseQualificationFragment.class},
                {R.id.gv_trainee_data, 100012, InternshipAgreementFragment.class},
                {R.id.gv_trainee_data, 100013, IndependentAccommodationFragment.class},
                {R.id.gv_trainee_data, 100014, ReportFragment.class},
                {R.id.gv_trainee_data, 100018, EmploymentAgreementFragment.class},
                {R.id.gv_trainee_data, 100019, JobInformationFragment.class},
        };
        for (Object[] route : routes) { // each screen is pushed over the last; the grid's fragment stays below
            clickItem(main, (Integer) route[0], (Integer) route[1]);
            // The type id is the failure message, naming the route that went wrong.
            assertEquals(route[1] + "", ((Class<?>) route[2]).getName(), shown(main).getClass().getName());
        }
        // These two types start activities instead of pushing a fragment.
        clickItem(main, R.id.gv_trainee_class, 100021);
        assertEquals(VideoCourseListActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        clickItem(main, R.id.gv_trainee_data, 100015);
        assertEquals(WriteWeeklyReportActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void noticeListPagesAndOpensDetail() throws Exception {
        MainActivity main = openWork(loginToMain());
        // The forward arrow opens the full notice list.
        click(inWork(main, R.id.iv_forward));
        final NoticeListFragment list = (NoticeListFragment) shown(main);
        // The first page holds 10 notices.
        waitFor(() -> list.adapter.getCount() == 10);
        Thread.sleep(300); // the list loads twice as it opens (refreshing state and its own call): let both land
        ShadowLooper.idleMainLooper();
        PullToRefreshListView view = (PullToRefreshListView) list.getView().findViewById(R.id.list_view);
        // The second page appends 2 more, giving 12.
        list.onPullUpToRefresh(view); // what the pull-up gesture calls
        waitFor(() -> list.adapter.getCount() == 12); // the other school's notice is not listed
        // Position 11 is the last notice of the second page.
        click(list.adapter.getView(11, null, view.getRefreshableView()));
        assertNoticeShown(main, "实习成绩评定办法");
    }

    @Test
    public void unknownItemOpensItsUrlAndFaqIconOpensFaq() throws Exception {
        MainActivity main = openWork(loginToMain());
        // A type with no screen of its own opens its URL in the web view activity.
        clickItem(main, R.id.gv_trainee_class, 100024);
        Intent intent = nextStarted(main);
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        String url = "http://api.internship.example:8080/files/guide.html";
        assertEquals(url, intent.getExtras().getString("url"));
        // Building the activity from that same intent checks the URL really reaches the web view.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals(url, Shadows.shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());

        // The title bar's left icon on the Work screen opens the FAQ.
        click(shown(main).getView().findViewById(R.id.titlebar_left));
        assertEquals(FAQActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void itemsWithoutTheirOwnEndpoint() throws Exception {
        final MainActivity main = openWork(loginToMain());
        clickItem(main, R.id.gv_trainee_data, 100017);
        // Type 100017 only shows a toast.
        assertEquals("敬请期待", latestToast());

        clickItem(main, R.id.gv_trainee_class, 100023); // the partner app is not installed: its store page
        assertEquals("未安装", latestToast());
        Intent store = nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://a.app.qq.com/o/simple.jsp?pkgname=com.zjy.ykt&fromcase=40003", store.getDataString());

        // Camera and storage access are granted before the report item, which opens the scanner.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        clickItem(main, R.id.gv_trainee_data, 100016);
        Intent scan = nextStarted(main);
        assertEquals(ScanQRCodeActivity.class.getName(), scan.getComponent().getClassName());
        // The scanner gets the item's name and type id as extras.
        assertEquals("实习报告", scan.getStringExtra("title"));
        assertEquals(100016, scan.getIntExtra("item_type_id", 0));

        // the camera app's picture holds a QR code; the scan screen decodes it and answers 100
        ScanQRCodeActivity scanner = Robolectric.buildActivity(ScanQRCodeActivity.class, scan).setup().get();
        // Registering a camera activity for ACTION_IMAGE_CAPTURE lets the scan button's capture
        // intent resolve.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.applicationInfo = new ApplicationInfo();
        camera.activityInfo.packageName = camera.activityInfo.applicationInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "com.android.camera.Camera";
        Shadows.shadowOf(scanner.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        click(scanner, R.id.bt_scan);
        Intent capture = nextStarted(scanner);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // A 240 by 240 QR matrix is painted pixel by pixel, black for set modules, into the bitmap
        // the camera would return.
        BitMatrix code = new QRCodeWriter().encode("report-20001", BarcodeFormat.QR_CODE, 240, 240);
        Bitmap picture = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                picture.setPixel(x, y, code.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        // The picture comes back in the data extra, the way a camera returns a thumbnail.
        Shadows.shadowOf(scanner).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", picture));
        assertEquals("report-20001", ((TextView) scanner.findViewById(R.id.tv_result)).getText().toString());
        // The decoded text is shown and the scanner finishes with result code 100.
        assertEquals(100, Shadows.shadowOf(scanner).getResultCode());

        // back on the Work tab, result 100 reloads the grids
        final long reportItem = addItem(100016);
        // The scanner's result is handed to the Work tab as the answer to the scan request.
        Shadows.shadowOf(main).receiveResult(scan, Shadows.shadowOf(scanner).getResultCode(), Shadows.shadowOf(scanner).getResultIntent());
        // Data slot 9 is the report item, tenth in the grid order checked in the first test.
        waitFor(() -> item(main, R.id.gv_trainee_data, 9).itmId == reportItem);
    }
}
