/*
 * Robolectric tests of the weekly-report flow, run through real activities. A test logs in, opens
 * the Work tab's grid, taps the item with id 100015 and walks screen to screen with follow, which
 * keeps each intent it consumes in started so a later receiveResult can answer that exact screen.
 * main and grid are filled by weeklyIndex on its first call and reused for the rest of the test.
 * Assertions check both what the screens show and what the server's store holds after a submit.
 * The list tests rely on the server's September 2025 reports, reached through openSeptember2025.
 */
package com.jalnezo.trainee.Weekly;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalnezo.trainee.AppTestBase;
import com.jalnezo.trainee.CustomerViews.HorizontalListView;
import com.jalnezo.trainee.MainActivity;
import com.jalnezo.trainee.Model.WorkGridModelItem;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.Work.Weekly.EditWeeklyReportActivity;
import com.jalnezo.trainee.Work.Weekly.WeeklyReportDetailActivity;
import com.jalnezo.trainee.Work.Weekly.WeeklyReportListActivity;
import com.jalnezo.trainee.Work.Weekly.WeeklyReportListFragment;
import com.jalnezo.trainee.Work.Weekly.WriteWeeklyReportActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WeeklyTest extends AppTestBase {

    /**
     * Report body shared by several tests; at 18 characters it passes the write screen's
     * fifteen-character minimum that submitNeedsTitleAndFifteenCharacters probes.
     */
    static final String TEXT = "本周学习了自动化测试脚本的编写方法。";
    /**
     * Null until weeklyIndex logs in; JUnit makes a new instance per test, so each test logs in
     * once.
     */
    MainActivity main;
    GridView grid;
    /**
     * Overwritten by every follow call; tests pass it to receiveResult so the right screen gets
     * the result.
     */
    Intent started;

    /**
     * Grants camera, storage, location, network, Wi-Fi and Bluetooth before each test, so the
     * write screen's permission checks for photos and location succeed.
     */
    @Before
    public void device() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS, Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN);
    }

    /** The screen the activity started, built from its intent. */
    <T extends Activity> T follow(Activity from, Class<T> cls) {
        // Takes the next intent the activity started; the assertion stops the test if it opened
        // some other screen.
        started = nextStarted(from);
        assertEquals(cls.getName(), started.getComponent().getClassName());
        // setup() runs create, start and resume, so the returned activity has its views inflated
        // and its start-up work begun.
        return Robolectric.buildActivity(cls, started).setup().get();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Where 实习周记 is in the Work tab's grid (logs in first). */
    int weeklyIndex() throws Exception {
        // Only the first call logs in and waits for the grid; later calls reuse main and grid, so
        // one test sees a single MainActivity.
        if (main == null) {
            main = loginToMain();
            click(main, R.id.rb_work);
            grid = (GridView) main.findViewById(R.id.tab_work).findViewById(R.id.gv_trainee_data);
            // The search below reads the adapter, so it must exist before the loop runs.
            waitFor(() -> grid.getAdapter() != null);
        }
        int i = 0;
        // Searches by item id rather than by a fixed position; there is no bound, so the item must
        // be in the grid.
        while (((WorkGridModelItem) grid.getAdapter().getItem(i)).id != 100015) {
            i++;
        }
        return i;
    }

    /** Taps 实习周记: with no report it starts the write screen. */
    WriteWeeklyReportActivity openWrite() throws Exception {
        int i = weeklyIndex();
        // performItemClick needs a view, so one is built from the adapter for position i; the row
        // id passed is just i.
        grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
        return follow(main, WriteWeeklyReportActivity.class);
    }

    /** Picks a photo in the picker; it is uploaded and shown beside the add tile. */
    static void addPhoto(Activity a) throws Exception {
        // Tapping the add area must start the picker, and that intent is taken so the result is
        // delivered against it.
        click(a, R.id.ll_add_picture);
        Intent picker = nextStarted(a);
        File photo = cameraPhoto("week.jpg");
        // The chosen path comes back in a one-element list under select_result, as the picker
        // returns it.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        HorizontalListView pictures = (HorizontalListView) a.findViewById(R.id.h_list_view);
        // A count of 2 means the uploaded photo plus the add tile; waiting covers the upload.
        waitFor(() -> pictures.getAdapter().getCount() == 2);
    }

    /** The month's page of the list screen once its rows are in. */
    static WeeklyReportListFragment page(WeeklyReportListActivity list, String month) throws Exception {
        // A one-element array lets the lambda hand the fragment out, since it cannot assign a
        // local.
        final WeeklyReportListFragment[] found = {null};
        waitFor(() -> {
            for (android.support.v4.app.Fragment f : list.getSupportFragmentManager().getFragments()) {
                // Needs both the month argument and a non-empty adapter, so the wait also covers
                // the rows loading; a month with no rows never matches.
                if (f instanceof WeeklyReportListFragment && month.equals(f.getArguments().getString("month"))
                        && ((WeeklyReportListFragment) f).adapter.getCount() > 0) {
                    found[0] = (WeeklyReportListFragment) f;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    static View row(WeeklyReportListFragment page, int i) {
        ListView view = ((PullToRefreshListView) page.getView().findViewById(R.id.list_view)).getRefreshableView();
        // Builds a fresh row from the adapter with the refreshable list as parent, so it works
        // whether or not the list has laid out its children.
        return page.adapter.getView(i, null, view);
    }

    static String rowText(WeeklyReportListFragment page, int i, int id) {
        return ((TextView) row(page, i).findViewById(id)).getText().toString();
    }

    /** From the write screen's title bar to the list, then to September 2025 with the year picker. */
    WeeklyReportListActivity openSeptember2025() throws Exception {
        WriteWeeklyReportActivity write = openWrite();
        // The right title button of the write screen leads to the report list.
        click(write, R.id.titlebar_right);
        WeeklyReportListActivity list = follow(write, WeeklyReportListActivity.class);
        // The year label ends in 年 once the list has filled it in.
        waitFor(() -> text(list, R.id.tv_year).endsWith("年"));
        click(list, R.id.rl_year);
        // The year choices are in the latest popup window, not among the activity's views.
        ListView years = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.list_view);
        // Position 0 of the year list is expected to be 2025, so picking it selects that year.
        assertEquals("2025年", ((TextView) years.getAdapter().getView(0, null, years).findViewById(R.id.tv_year)).getText().toString());
        years.performItemClick(null, 0, 0);
        // After a pick the label holds the bare year, without the 年 it showed at first.
        assertEquals("2025", text(list, R.id.tv_year));
        return list;
    }

    @Test
    public void writeThisWeekWithPhotoAndPlace() throws Exception {
        WriteWeeklyReportActivity write = openWrite();
        // Saved because follow overwrites started; the end of the test answers this intent to
        // reload main's grid.
        Intent toWrite = started;
        addPhoto(write);
        Address place = new Address(Locale.CHINA);
        place.setAddressLine(0, "无锡市滨湖区太湖大道100号");
        // Reflection reaches the Geocoder inside the activity's mGeocodeSearch object and stubs
        // its reverse-geocode answer, so the fix simulated below resolves to the fixed address
        // line.
        Field f = WriteWeeklyReportActivity.class.getDeclaredField("mGeocodeSearch");
        f.setAccessible(true);
        Object search = f.get(write);
        Field g = search.getClass().getDeclaredField("mGeocoder");
        g.setAccessible(true);
        shadowOf((Geocoder) g.get(search)).setFromLocation(Collections.singletonList(place));
        click(write, R.id.switch_view);
        // Turning location on shows 定位中 until a fix has been resolved.
        assertEquals("定位中", text(write, R.id.tv_location));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.49);
        fix.setLongitude(120.31);
        // The fix goes through the shadow location manager; the label then changes to the stubbed
        // address.
        shadowOf((LocationManager) write.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        waitFor(() -> text(write, R.id.tv_location).equals("无锡市滨湖区太湖大道100号"));

        type(write, R.id.et_title, "第一次写周记");
        type(write, R.id.et_content, TEXT);
        click(write, R.id.bt_submit);
        waitForToast("提交成功");
        // 100 is the result code the test later replays to main to reload the grid.
        assertEquals(100, shadowOf(write).getResultCode());
        JSONArray all = server.store.list("weeklies");
        // The new report is the last entry of the store's weeklies list.
        JSONObject mine = all.getJSONObject(all.length() - 1);
        assertEquals("无锡市滨湖区太湖大道100号", mine.getString("location"));
        // Photo urls start at the server's file base, showing the photo was uploaded and not sent
        // as a local path.
        assertTrue(mine.getString("urls").startsWith(StubServer.FILE_BASE));

        // the list opens on this month, where the week is now submitted and waits for review
        WeeklyReportListActivity list = follow(write, WeeklyReportListActivity.class);
        // The month page is chosen by the month the server stored.
        WeeklyReportListFragment month = page(list, mine.getString("month"));
        // weekidx counts from 1, so for example week 3 is row 2.
        int i = mine.getInt("weekidx") - 1;
        assertEquals("第" + (i + 1) + "周", rowText(month, i, R.id.tv_week_number));
        assertEquals("第一次写周记", rowText(month, i, R.id.tv_title));
        assertEquals("待审核", rowText(month, i, R.id.tv_status));
        click(row(month, i));
        WeeklyReportDetailActivity detail = follow(list, WeeklyReportDetailActivity.class);
        waitFor(() -> text(detail, R.id.tv_report_content).equals(TEXT));
        assertEquals("第一次写周记", text(detail, R.id.titlebar_title));
        // One photo in the detail grid: the one added above.
        assertEquals(1, ((GridView) detail.findViewById(R.id.grid_view)).getAdapter().getCount());
        // The evaluation section is hidden for this fresh report.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_evaluate).getVisibility());

        // result 100 reloads the Work grid: the item is the report now, so a tap opens the list
        shadowOf(main).receiveResult(toWrite, 100, null);
        // The index is recomputed on each poll; the item's itmId becomes the new report's id once
        // the grid reloads.
        waitFor(() -> ((WorkGridModelItem) grid.getAdapter().getItem(weeklyIndex())).itmId == mine.getLong("id"));
    }

    @Test
    public void submitNeedsTitleAndFifteenCharacters() throws Exception {
        WriteWeeklyReportActivity write = openWrite();
        // Each missing part gives its own toast, checked in order: title, then content, then
        // length.
        click(write, R.id.bt_submit);
        assertEquals("请填写周报标题", latestToast());
        type(write, R.id.et_title, "周记");
        click(write, R.id.bt_submit);
        assertEquals("请填写周报内容", latestToast());
        // Fourteen characters between two spaces on each side, 18 in all, yet rejected: the length
        // check does not count the outer spaces.
        type(write, R.id.et_content, "  十四个字的周记内容写得太少了  ");
        click(write, R.id.bt_submit);
        assertEquals("请输入15字以上周报内容", latestToast());
        // Three entries are expected after the three refused submits, so none of them added a
        // report.
        assertEquals(3, server.store.list("weeklies").length());
    }

    @Test
    public void keptDraftComesBackAndDiscardedOneGoes() throws Exception {
        WriteWeeklyReportActivity write = openWrite();
        type(write, R.id.et_title, "草稿标题");
        type(write, R.id.et_content, TEXT);
        addPhoto(write);
        // Leaving through the left title button with input present asks whether to keep the edit.
        click(write, R.id.titlebar_left);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("保留此次编辑？", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        // bt_save keeps the draft, and the activity then finishes.
        click(dialog.findViewById(R.id.bt_save));
        assertEquals("保存成功", latestToast());
        assertTrue(write.isFinishing());

        // Reopening restores title, body and photo; a count of 2 is the photo plus the add tile.
        WriteWeeklyReportActivity again = openWrite();
        assertEquals("草稿标题", text(again, R.id.et_title));
        assertEquals(TEXT, text(again, R.id.et_content));
        HorizontalListView pictures = (HorizontalListView) again.findViewById(R.id.h_list_view);
        assertEquals(2, pictures.getAdapter().getCount());
        // Row 1 is the photo; its delete icon drops it before the draft is saved again.
        click(pictures.getAdapter().getView(1, null, pictures).findViewById(R.id.iv_delete));
        click(again, R.id.titlebar_left);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_save));

        WriteWeeklyReportActivity kept = openWrite(); // the draft comes back without the removed photo
        assertEquals("草稿标题", text(kept, R.id.et_title));
        // rl_no_picture showing means the saved draft came back without a photo.
        assertEquals(View.VISIBLE, kept.findViewById(R.id.rl_no_picture).getVisibility());
        click(kept, R.id.titlebar_left);
        // bt_not_save discards the draft, so the next open starts empty.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_not_save));
        assertTrue(kept.isFinishing());

        WriteWeeklyReportActivity empty = openWrite();
        assertEquals("", text(empty, R.id.et_title));
        assertEquals(View.VISIBLE, empty.findViewById(R.id.rl_no_picture).getVisibility());
    }

    @Test
    public void browseByYearAndMonthAndReadComments() throws Exception {
        WeeklyReportListActivity list = openSeptember2025();
        WeeklyReportListFragment september = page(list, "9");
        // September 2025 is expected to hold five rows, and the first four cover the four status
        // labels.
        assertEquals(5, september.adapter.getCount());
        assertEquals("已通过", rowText(september, 0, R.id.tv_status));
        assertEquals("未通过", rowText(september, 1, R.id.tv_status));
        assertEquals("待审核", rowText(september, 2, R.id.tv_status));
        assertEquals("去完成", rowText(september, 3, R.id.tv_status));

        click(row(september, 0));
        WeeklyReportDetailActivity detail = follow(list, WeeklyReportDetailActivity.class);
        // The evaluation loads after the detail opens, so the wait comes before the other checks.
        waitFor(() -> text(detail, R.id.tv_evaluation_content).equals("内容充实，继续保持。"));
        assertEquals("张老师", text(detail, R.id.tv_teacher_name));
        // The rating is compared with zero tolerance.
        assertEquals(4f, ((android.widget.RatingBar) detail.findViewById(R.id.rating_bar)).getRating(), 0);
        assertEquals(1, ((GridView) detail.findViewById(R.id.grid_view)).getAdapter().getCount());
        click(row(september, 1));
        WeeklyReportDetailActivity failed = follow(list, WeeklyReportDetailActivity.class);
        // This report has no comment, so the evaluation shows 暂无评语.
        waitFor(() -> text(failed, R.id.tv_evaluation_content).equals("暂无评语"));
    }

    @Test
    public void fillMissedWeek() throws Exception {
        WeeklyReportListActivity list = openSeptember2025();
        WeeklyReportListFragment september = page(list, "9");
        // Row 3 is the week still to be written; tapping it opens the edit screen, not the detail.
        click(row(september, 3));
        EditWeeklyReportActivity edit = follow(list, EditWeeklyReportActivity.class);
        // The title field comes prefilled with that week's date range.
        assertEquals("09月22日-09月28日", text(edit, R.id.et_title));
        type(edit, R.id.et_content, TEXT);
        click(edit, R.id.bt_submit);
        waitForToast("提交成功");
        JSONArray all = server.store.list("weeklies");
        JSONObject filled = all.getJSONObject(all.length() - 1);
        // Stored as year 2025, month 9, week 4: row index 3 plus one.
        assertEquals("2025-9-4", filled.getString("year") + "-" + filled.getString("month") + "-" + filled.getString("weekidx"));

        // started holds the edit intent, so the list gets the edit screen's result code, reloads,
        // and row 3 turns 待审核.
        shadowOf(list).receiveResult(started, shadowOf(edit).getResultCode(), null);
        waitFor(() -> "待审核".equals(rowText(september, 3, R.id.tv_status)));
    }

    @Test
    public void editSubmittedReport() throws Exception {
        WeeklyReportListActivity list = openSeptember2025();
        // Row 2 holds the report waiting for review.
        click(row(page(list, "9"), 2));
        WeeklyReportDetailActivity detail = follow(list, WeeklyReportDetailActivity.class);
        // ll_parent becomes visible once the detail has loaded, so tv_edit can then be used.
        waitFor(() -> detail.findViewById(R.id.ll_parent).getVisibility() == View.VISIBLE);
        click(detail, R.id.tv_edit);
        EditWeeklyReportActivity edit = follow(detail, EditWeeklyReportActivity.class);
        assertEquals("09月15日-09月21日", text(edit, R.id.et_title));
        type(edit, R.id.et_content, TEXT);
        click(edit, R.id.bt_submit);
        // Unlike the missed-week flow, submitting an existing report asks for confirmation first.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("是否确认提交？", ((TextView) confirm.findViewById(R.id.tv_content)).getText().toString());
        click(confirm.findViewById(R.id.bt_save));
        waitForToast("提交成功");
        // The store's entry with id 6003, the report behind row 2, now holds the new content.
        assertEquals(TEXT, server.store.find("weeklies", "id", 6003).getString("content"));

        // started holds the edit intent from follow, so the detail receives the edit result and
        // reloads its content.
        shadowOf(detail).receiveResult(started, shadowOf(edit).getResultCode(), null);
        waitFor(() -> text(detail, R.id.tv_report_content).equals(TEXT));
    }
}
