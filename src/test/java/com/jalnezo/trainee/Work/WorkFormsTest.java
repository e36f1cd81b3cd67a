/*
 * Robolectric tests drive the Work tab's change and data forms through validation and submission,
 * then reopen each item to check its detail screen against what the test server stored. The view
 * helpers look inside whichever fragment currently fills the container whose id is in tab, so a
 * test that moves to another tab must reassign tab before touching views. Most tests log in, open
 * the Work tab through WorkHomeTest's static helpers, tap a grid item by its type id, fill fields
 * and submit, then read the newest stored record with lastItem. Review outcomes are written
 * through WorkItemApi.review before an item is reopened.
 */
package com.jalnezo.trainee.Work;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.jalnezo.trainee.AppTestBase;
import com.jalnezo.trainee.CheckIn.CheckInFragment;
import com.jalnezo.trainee.MainActivity;
import com.jalnezo.trainee.R;
import com.lidong.photopicker.PhotoPreviewActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import stubserver.WorkItemApi;

import static com.jalnezo.trainee.Work.WorkHomeTest.clickItem;
import static com.jalnezo.trainee.Work.WorkHomeTest.item;
import static com.jalnezo.trainee.Work.WorkHomeTest.openWork;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WorkFormsTest extends AppTestBase {

    /**
     * Set by each test before any view helper runs; every helper reads through it.
     */
    MainActivity main;
    /**
     * Container that the view helpers search; JUnit builds a new instance per test, so each test
     * starts back on the Work tab.
     */
    int tab = R.id.tab_work;

    @Before
    public void permissions() {
        // Granted to the application before every test, so screens in these tests find the
        // permissions already held; CALL_PHONE is granted separately, only where a call is placed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS, Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN);
    }

    /**
     * Typed as Object so callers cast to the fragment they expect; with screens pushed into the
     * same container, the lookup returns the most recently added one.
     */
    Object shown() {
        return main.getSupportFragmentManager().findFragmentById(tab);
    }

    View view(int id) {
        // Works only once the fragment has created its view; getView is null before that.
        return ((android.support.v4.app.Fragment) shown()).getView().findViewById(id);
    }

    String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /**
     * setText triggers the field's text watchers, so counters and button states update as if the
     * user had typed; the diary and company tests rely on this.
     */
    void type(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    void clickIn(int id) {
        click(view(id));
    }

    /** Waits for the shown detail to load (its date set). */
    void loaded() throws Exception {
        // The date view stays empty until the detail request answers, which makes it a usable load
        // signal.
        waitFor(() -> !text(R.id.tv_date).isEmpty());
    }

    /**
     * GONE and INVISIBLE both count as not visible.
     */
    boolean visible(int id) {
        return view(id).getVisibility() == View.VISIBLE;
    }

    /** Confirms the shown picker dialog (its first entries). */
    static void confirmPicker() {
        ArrayList<View> found = new ArrayList<>();
        // The picker's confirm button is found by its label text in the latest dialog's view tree;
        // the current selection is kept, so each column's first entry is what gets submitted.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, "确定", View.FIND_VIEWS_WITH_TEXT);
        // Throws IndexOutOfBoundsException if no view with that label exists.
        click(found.get(0));
    }

    /** The device reports a GPS fix; the geocoders of the shown screen name the place. */
    void locate(String place) throws Exception {
        Address a = new Address(Locale.CHINA);
        a.setAddressLine(0, place);
        // Walks one level of the fragment's own fields: any value whose class lives under
        // com.amap.api. is searched for Geocoder fields.
        for (Field f : shown().getClass().getDeclaredFields()) {
            f.setAccessible(true);
            Object holder = f.get(shown());
            if (holder != null && holder.getClass().getName().startsWith("com.amap.api.")) {
                for (Field g : holder.getClass().getDeclaredFields()) {
                    if (g.getType() == Geocoder.class) {
                        g.setAccessible(true);
                        // Each Geocoder found is made to answer every reverse lookup with the
                        // single address.
                        shadowOf((Geocoder) g.get(holder)).setFromLocation(Collections.singletonList(a));
                    }
                }
            }
        }
        // Only after the geocoders are primed is the GPS fix delivered, so the lookup it triggers
        // gets the address.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.4912);
        fix.setLongitude(120.3119);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // Runs the location callbacks queued on the main looper before the test goes on.
        ShadowLooper.idleMainLooper();
    }

    JSONObject lastItem() throws Exception {
        // The record appended most recently to the items list; with an empty list the index is -1
        // and getJSONObject throws.
        return server.store.list("items").getJSONObject(server.store.list("items").length() - 1);
    }

    /** Submits a phone change from the shown form and confirms the dialog. */
    void submitPhoneChange(String reason) throws Exception {
        type(R.id.et_content, reason);
        clickIn(R.id.bt_submit);
        // Waits for a showing dialog whose content is exactly the success message, so an earlier
        // dialog still reported as latest does not end the wait too soon.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() && "提交成功, 正在等待老师审核, 审核结果将以工作通知的形式反馈给您, 请注意查收".equals(
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString()));
        // Confirming the dialog returns from the form to the grid screen, as the callers then
        // assert.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_positive));
    }

    @Test
    public void phoneChangeIsSubmittedAndShownPending() throws Exception {
        main = openWork(loginToMain());
        clickItem(main, R.id.gv_trainee_change, 100005);
        assertTrue(shown() instanceof PhoneChangeFragment);
        assertEquals("手机变更", text(R.id.titlebar_title));
        // With the reason empty the form refuses with a toast before anything is stored.
        clickIn(R.id.bt_submit);
        assertEquals("请填写变更原因", latestToast());
        submitPhoneChange("换了新手机");
        assertTrue(shown() instanceof NewWorkFragment);
        long id = lastItem().getLong("id");
        assertEquals(100005, lastItem().getInt("type"));
        // The grid's first change slot now carries the new record's id, so reopening it shows the
        // detail instead of the blank form.
        assertEquals(id, item(main, R.id.gv_trainee_change, 0).itmId);

        clickItem(main, R.id.gv_trainee_change, 100005);
        assertTrue(shown() instanceof PhoneChangeDetailFragment);
        loaded();
        assertEquals("换了新手机", text(R.id.tv_reason));
        assertEquals("李明", text(R.id.tv_user_name));
        // A pending item offers withdrawal and shows the approver; resubmit and the suggestion
        // block stay hidden until a rejection.
        assertTrue(visible(R.id.bt_cancel_audit) && visible(R.id.rl_approver));
        assertFalse(visible(R.id.bt_resubmit) || visible(R.id.ll_suggestion));
    }

    @Test
    public void phoneChangeFromCheckInTakesEffectOnApproval() throws Exception {
        // A stored device id differing from this device's makes check-in report a mismatch.
        server.store.find("students", "id", 20001).put("uuid", "another-phone");
        main = loginToMain();
        // Check-in views live in another container; the helpers follow tab.
        tab = R.id.tab_check_in;
        waitFor(() -> "今日未签到".equals(text(R.id.tv_checkin_status)));
        clickIn(R.id.bt_checkin); // the device does not match: the dialog offers the change form
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_positive));
        submitPhoneChange("旧手机坏了");
        assertTrue(shown() instanceof CheckInFragment);
        waitFor(() -> "等待审核中".equals(text(R.id.tv_checkin_status)));
        JSONObject change = lastItem();
        assertEquals("旧手机坏了", change.getString("reason"));

        // Approval is 1 with no suggestion; the notification that follows makes the check-in
        // screen query its status again.
        WorkItemApi.review(change.getLong("id"), 1, "");
        com.midera.HAUtil.HANotificationCenter.getInstance().postNotification("REFRESH_CHECK_IN_STATUS", "");
        waitFor(() -> "今日未签到".equals(text(R.id.tv_checkin_status)));
    }

    @Test
    public void rejectedPhoneChangeShowsTheReasonAndResubmits() throws Exception {
        main = openWork(loginToMain());
        clickItem(main, R.id.gv_trainee_change, 100005);
        submitPhoneChange("换了新手机");
        // A review of -1 rejects the item and stores the suggestion shown later.
        WorkItemApi.review(lastItem().getLong("id"), -1, "请说明旧手机的去向");
        clickItem(main, R.id.gv_trainee_change, 100005);
        loaded();
        assertEquals("修改意见：请说明旧手机的去向", text(R.id.tv_suggestion));
        assertEquals("张老师", text(R.id.tv_reviewer_name));
        assertTrue(visible(R.id.bt_resubmit) && visible(R.id.ll_suggestion));
        // Once rejected the item can no longer be withdrawn, only resubmitted.
        assertFalse(visible(R.id.bt_cancel_audit));

        clickIn(R.id.bt_resubmit);
        assertTrue(shown() instanceof PhoneChangeFragment);
        submitPhoneChange("旧手机已丢失");
        assertTrue(shown() instanceof NewWorkFragment);
        // The resubmission's record replaces the rejected one in the grid slot.
        assertEquals(lastItem().getLong("id"), item(main, R.id.gv_trainee_change, 0).itmId);
        clickItem(main, R.id.gv_trainee_change, 100005);
        waitFor(() -> "旧手机已丢失".equals(text(R.id.tv_reason)));
        assertTrue(visible(R.id.bt_cancel_audit));
    }

    @Test
    public void companyChangeNeedsAFixAndShowsTheNewCompany() throws Exception {
        main = openWork(loginToMain());
        clickItem(main, R.id.gv_trainee_change, 100006);
        assertTrue(shown() instanceof CompanyChangeFragment);
        assertEquals("无锡数码科技有限公司", text(R.id.et_company_name)); // from the profile
        type(R.id.et_reason, "原单位实习岗位取消");
        // The counter shows length over limit: the reason typed is 9 characters, so it reads 9/90.
        assertEquals("9/90", text(R.id.tv_reason_number));
        type(R.id.et_company_name, "无锡云帆软件有限公司");
        clickIn(R.id.bt_submit);
        // Submitting before any location fix is refused.
        assertEquals("定位失败，请定位成功后提交", latestToast());
        // Gives the form an address and a fix; the retry then succeeds.
        locate("江苏省无锡市滨湖区太湖大道100号");
        clickIn(R.id.bt_submit);
        waitForToast("提交成功");
        assertTrue(shown() instanceof NewWorkFragment);
        // The company change sits at index 1 of the change grid, after the phone change.
        assertEquals(lastItem().getLong("id"), item(main, R.id.gv_trainee_change, 1).itmId);

        clickItem(main, R.id.gv_trainee_change, 100006);
        assertTrue(shown() instanceof CompanyChangeDetailFragment);
        loaded();
        assertEquals("原单位实习岗位取消", text(R.id.tv_reason));
        assertEquals("无锡云帆软件有限公司", text(R.id.tv_company_name));
        assertEquals("江苏省无锡市滨湖区太湖大道100号", text(R.id.tv_address));
        assertTrue(visible(R.id.bt_cancel_audit));
        // Granted just before the call so the dial intent can start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        clickIn(R.id.tv_call); // the contact prefilled from the profile
        assertEquals("tel:13600136000", nextStarted(main).getDataString());
    }

    @Test
    public void jobInformationIsCheckedSubmittedAndShown() throws Exception {
        main = openWork(loginToMain());
        clickItem(main, R.id.gv_trainee_data, 100019);
        assertEquals("就业信息", text(R.id.titlebar_title));
        clickIn(R.id.bt_submit);
        assertEquals("请输入就业单位名称", latestToast());
        type(R.id.et_company_name, "无锡云帆软件有限公司");
        // Each picker is opened and confirmed with its default entries.
        for (int picker : new int[]{R.id.tv_industry, R.id.tv_company_type, R.id.tv_company_scale, R.id.tv_company_location, R.id.tv_pay}) {
            clickIn(picker);
            confirmPicker();
        }
        type(R.id.et_company_code, "91320200MA1XXXXX1");
        type(R.id.et_company_address, "太湖大道100号");
        type(R.id.et_work, "测试工程师");
        type(R.id.et_company_contact, "陈工");
        type(R.id.et_company_contact_phone, "13600136000");
        clickIn(R.id.bt_submit);
        // The 17-character code is refused; the 18-character one set next passes.
        assertEquals("请输入正确统一社会信用代码", latestToast());
        type(R.id.et_company_code, "91320200MA1XXXXX1Y");
        clickIn(R.id.bt_submit);
        waitForToast("提交成功");
        // Index 12 of the data grid is the job information slot.
        assertEquals(lastItem().getLong("id"), item(main, R.id.gv_trainee_data, 12).itmId);

        clickItem(main, R.id.gv_trainee_data, 100019);
        assertTrue(shown() instanceof JobInformationDetailFragment);
        loaded();
        assertEquals("无锡云帆软件有限公司", text(R.id.tv_company_name));
        assertEquals("91320200MA1XXXXX1Y", text(R.id.tv_company_code));
        // Scale and industry are the pickers' first entries taken by confirmPicker.
        assertEquals("20人以下", text(R.id.tv_company_scale));
        assertEquals("互联网/IT", text(R.id.tv_industry));
        assertEquals("陈工", text(R.id.tv_company_contact));
        assertTrue(visible(R.id.bt_cancel_audit));
    }

    @Test
    public void withdrawnItemOpensItsFormAgain() throws Exception {
        String pic = "http://api.internship.example:8080/files/work-item.png";
        // A pending record with two comma-separated photo URLs goes straight into the store, so
        // the detail opens without a submit.
        server.store.list("items").put(new JSONObject().put("id", 990001).put("type", 100007).put("student_id", 20001)
                .put("approved", 0).put("createtime", String.valueOf(System.currentTimeMillis())).put("urls", pic + "," + pic));
        main = openWork(loginToMain());
        clickItem(main, R.id.gv_trainee_data, 100007);
        assertTrue(shown() instanceof SubmitWorkDetailFragment);
        loaded();
        assertEquals("学费收缴", text(R.id.titlebar_title));
        GridView photos = (GridView) view(R.id.grid_view);
        assertEquals(2, photos.getAdapter().getCount());
        // Tapping the second photo opens the previewer at position 1.
        photos.performItemClick(photos.getAdapter().getView(1, null, photos), 1, 1);
        Intent preview = nextStarted(main);
        assertEquals(PhotoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(1, preview.getIntExtra(PhotoPreviewActivity.EXTRA_CURRENT_ITEM, 0));

        // Withdrawing deletes the record from the store and resets the grid slot to 0, so the next
        // tap opens the empty form.
        clickIn(R.id.bt_cancel_audit);
        waitForToast("撤回成功");
        assertTrue(shown() instanceof NewWorkFragment);
        assertEquals(0, item(main, R.id.gv_trainee_data, 0).itmId);
        assertEquals(null, server.store.find("items", "id", 990001));
        clickItem(main, R.id.gv_trainee_data, 100007);
        assertTrue(shown() instanceof SubmitWorkFragment);
    }

    @Test
    public void diaryOfFifteenCharactersIsStoredAndListed() throws Exception {
        main = openWork(loginToMain());
        clickItem(main, R.id.gv_trainee_data, 100014);
        assertEquals("实习日记", text(R.id.titlebar_title));
        String diary = "今天学习了接口测试的基本方法。";
        // Without its first character the text is 14 characters, one short of what enables the
        // button; the full diary is 15.
        type(R.id.et_content, diary.substring(1));
        assertFalse(view(R.id.bt_submit).isClickable());
        type(R.id.et_content, diary);
        assertTrue(view(R.id.bt_submit).isClickable());
        clickIn(R.id.bt_submit);
        waitForToast("提交成功");
        assertTrue(shown() instanceof NewWorkFragment);

        clickItem(main, R.id.gv_trainee_data, 100014);
        // The title bar's right action opens the report list.
        clickIn(R.id.titlebar_right);
        final StudentReportListFragment list = (StudentReportListFragment) shown();
        assertEquals("日志", text(R.id.titlebar_title));
        waitFor(() -> list.adapter.getCount() == 3); // the two seed diaries and the new one; not another student's
        // Row 0 is built against the list view as parent so its layout inflates as on screen.
        View row = list.adapter.getView(0, null, (android.view.ViewGroup) view(R.id.list_view));
        assertEquals("李明", ((TextView) row.findViewById(R.id.tv_user_name)).getText().toString());
        // Opening a row shows its author in the title and the diary text below.
        click(row);
        assertEquals("李明", text(R.id.titlebar_title));
        waitFor(() -> diary.equals(text(R.id.tv_content)));
    }
}
