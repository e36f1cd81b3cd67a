/*
 * Tests the check-in tab and monthly statistics of the logged-in seed student: which status the
 * tab shows for the server's data, checking in at or away from the registered place, registering a
 * new place for review, and opening a day's detail from the calendar. Each test logs in through
 * loginToMain, then reads and taps views of the fragment that the container id in tab currently
 * holds. Location comes from a simulated GPS fix, together with geocoders fed through reflection.
 * Server data is changed directly in server.store, and a REFRESH_CHECK_IN_STATUS notification
 * makes the screen fetch it again.
 */
package com.jalnezo.trainee.CheckIn;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.haibin.calendarview.CalendarView;
import com.jalnezo.hacommon.LoginAccountInfo.LoginAccountInfo;
import com.jalnezo.trainee.AppTestBase;
import com.jalnezo.trainee.MainActivity;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.Utils.ButtonClickUtils;
import com.midera.HAUtil.HANotificationCenter;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;

import stubserver.WorkItemApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CheckInTest extends AppTestBase {

    /**
     * The address the fed geocoders return; tests expect it with a prefix in tv_address.
     */
    static final String PLACE = "江苏省无锡市滨湖区太湖大道100号";
    MainActivity main;
    /**
     * The container id that shown() reads; statistics tests switch it to the mine tab so that the
     * same helpers address that screen.
     */
    int tab = R.id.tab_check_in;

    @Before
    public void device() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before any screen is built so that location and network use needs no prompt.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS, Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        server.store.db.put("checkin_rest_weekdays", new JSONArray()); // every day a working day
    }

    /**
     * Returns whatever fragment the tab container holds now, so after a screen is pushed into it
     * the helpers address the pushed screen.
     */
    Fragment shown() {
        return main.getSupportFragmentManager().findFragmentById(tab);
    }

    String text(int id) {
        return ((TextView) shown().getView().findViewById(id)).getText().toString();
    }

    void type(int id, String text) {
        ((EditText) shown().getView().findViewById(id)).setText(text);
    }

    /**
     * Resetting the static time before every tap lets tests tap quickly in sequence without taps
     * being dropped.
     */
    void clickIn(int id) throws Exception {
        Field last = ButtonClickUtils.class.getDeclaredField("lastClickTime"); // past the double-click guard
        last.setAccessible(true);
        last.set(null, 0L);
        click(shown().getView().findViewById(id));
    }

    /** Logs in to the check-in tab and waits for the state. */
    void openTab(String state) throws Exception {
        main = loginToMain();
        // The status text fills from an HTTP answer, so the wait ends only on an exact match.
        waitFor(() -> state.equals(text(R.id.tv_checkin_status)));
    }

    /** The device reports a GPS fix; the geocoders of the shown screen name the place. */
    void locate(double lat, double lng, String place) throws Exception {
        Address a = new Address(Locale.CHINA);
        a.setAddressLine(0, place);
        // Any field of the shown fragment holding an object from the map library's package that
        // has an mGeocoder field gets its platform Geocoder set to return the one address; other
        // fields are skipped by the catch.
        for (Field f : shown().getClass().getDeclaredFields()) {
            f.setAccessible(true);
            Object holder = f.get(shown());
            if (holder != null && holder.getClass().getName().startsWith("com.amap.api")) {
                try {
                    Field g = holder.getClass().getDeclaredField("mGeocoder");
                    g.setAccessible(true);
                    shadowOf((Geocoder) g.get(holder)).setFromLocation(Collections.singletonList(a));
                } catch (NoSuchFieldException e) {
                    // not a geocoding helper
                }
            }
        }
        // The geocoders are fed first, so lookups set off by this fix already see the address.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        ShadowLooper.idleMainLooper();
    }

    JSONObject lastCheckIn() throws Exception {
        // The last appended record is the check-in just submitted; an empty list throws here.
        JSONArray all = server.store.list("checkins");
        return all.getJSONObject(all.length() - 1);
    }

    @Test
    public void tabShowsTodaysStateAndPosition() throws Exception {
        openTab("今日未签到");
        assertEquals("签到", text(R.id.titlebar_title));
        // The seed student's registered place comes from the login answer as coordId 1.
        assertEquals(1, LoginAccountInfo.getInstance().coordId);
        locate(31.4912, 120.3119, PLACE);
        waitFor(() -> ("当前位置：" + PLACE).equals(text(R.id.tv_address)));
    }

    void refresh(String state) throws Exception {
        // Posts the notification the tab listens for, then waits for the expected status.
        HANotificationCenter.getInstance().postNotification("REFRESH_CHECK_IN_STATUS", "");
        waitFor(() -> state.equals(text(R.id.tv_checkin_status)));
    }

    @Test
    public void stateFollowsTheStudentsData() throws Exception {
        openTab("今日未签到");
        // With all seven weekdays as rest days the tab reports a rest day. Changing the stored
        // uuid then makes the device mismatch, which surfaces only when check-in is tapped; its
        // dialog leads to PhoneChangeFragment. Unbinding after that turns the next refresh into a
        // toast.
        server.store.db.put("checkin_rest_weekdays", new JSONArray("[1,2,3,4,5,6,7]"));
        refresh("休息日，无需签到");
        server.store.db.put("checkin_rest_weekdays", new JSONArray());
        server.store.find("students", "id", 20001).put("uuid", "another-phone");
        refresh("今日未签到");
        clickIn(R.id.bt_checkin);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.tv_content)).getText().toString().startsWith("您的手机硬件不符"));
        click(dialog.findViewById(R.id.bt_positive));
        assertTrue(shown() instanceof com.jalnezo.trainee.Work.PhoneChangeFragment);
        server.store.find("students", "id", 20001).put("bind", false);
        HANotificationCenter.getInstance().postNotification("REFRESH_CHECK_IN_STATUS", "");
        waitForToast("尚未绑定手机，请重新登录");
    }

    @Test
    public void aClosedHomeScreenNoLongerTakesTheRefresh() throws Exception {
        openTab("今日未签到");
        // A second home screen is built and fully destroyed; the refresh must still reach the
        // first one's tab.
        ActivityController<MainActivity> closed = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        closed.pause().stop().destroy();
        refresh("今日未签到");
    }

    @Test
    public void checksInAtThePlace() throws Exception {
        openTab("今日未签到");
        clickIn(R.id.bt_checkin);
        // With no fix yet, tapping check-in gives a local toast and sends nothing.
        assertEquals("定位失败，请定位成功后签到。", latestToast());
        // This point is about 0.0001 degrees from the registered 31.4912, 120.3119, a few metres
        // away, so it counts as on site and is stored with stat 1.
        locate(31.4913, 120.3120, PLACE);
        clickIn(R.id.bt_checkin);
        waitForToast("签到成功");
        waitFor(() -> "今日已签到".equals(text(R.id.tv_checkin_status)));
        assertEquals("签到位置：" + PLACE, text(R.id.tv_address));
        assertTrue(text(R.id.bt_checkin).startsWith("已签到"));
        assertEquals(1, lastCheckIn().getInt("stat"));
    }

    @Test
    public void checksInAwayWithAReason() throws Exception {
        openTab("今日未签到");
        // About 0.012 degrees north and 0.018 degrees east of the registered place, roughly 1.3 km
        // plus 1.7 km, about 2.1 km in all, so check-in opens AddressIsNotFragment, requires a
        // reason and stores a distance over 500.
        locate(31.5032, 120.3301, "江苏省无锡市梁溪区中山路200号");
        clickIn(R.id.bt_checkin);
        assertTrue(shown() instanceof AddressIsNotFragment);
        clickIn(R.id.bt_submit);
        assertEquals("请填写原因", latestToast());
        type(R.id.et_content, "外出拜访客户");
        clickIn(R.id.bt_submit);
        waitForToast("签到成功");
        assertTrue(shown() instanceof CheckInFragment);
        waitFor(() -> "今日已签到（地址不符）".equals(text(R.id.tv_checkin_status)));
        assertEquals("外出拜访客户", lastCheckIn().getString("reason"));
        assertTrue(Float.parseFloat(lastCheckIn().getString("distance")) > 500);
    }

    /** Confirms the picker dialog as it stands (its first entries). */
    static void confirmPicker() {
        // Finds the confirm button by its label in the latest dialog's view tree and taps the
        // first match, leaving the wheels at their first entries.
        android.view.View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, "确定", android.view.View.FIND_VIEWS_WITH_TEXT);
        click(found.get(0));
    }

    @Test
    public void registersThePlaceForReview() throws Exception {
        // Removing the coordinate gives the seed student the no-address status.
        server.store.find("students", "id", 20001).remove("coordinate");
        openTab("未设置地址");
        clickIn(R.id.titlebar_right_text);
        assertTrue(shown() instanceof SetCheckInAddressFragment);
        locate(31.4912, 120.3119, PLACE);
        type(R.id.et_company_name, "无锡云帆软件有限公司");
        // Confirming each picker at its first entries yields area 110101 and trade 1 in the
        // submitted company.
        for (int picker : new int[]{R.id.tv_location, R.id.tv_work, R.id.tv_pay}) {
            clickIn(picker);
            confirmPicker();
        }
        assertEquals("北京市 市辖区 东城区", text(R.id.tv_location));
        assertEquals("互联网/IT", text(R.id.tv_work));
        type(R.id.et_company_address, "太湖大道100号");
        type(R.id.et_work, "测试工程师");
        type(R.id.et_company_contact_name, "陈工");
        // Seven digits are rejected locally before any submit.
        type(R.id.et_company_contact_phone, "1360013");
        clickIn(R.id.bt_submit);
        assertEquals("请填写正确企业联系人手机号码", latestToast());
        type(R.id.et_company_contact_phone, "13600136000");
        clickIn(R.id.bt_submit);
        waitForToast("已提交，请等待审核");
        assertTrue(shown() instanceof CheckInFragment);
        waitFor(() -> "等待审核中".equals(text(R.id.tv_checkin_status)));
        JSONObject item = server.store.find("items", "type", 100006);
        JSONObject company = item.getJSONObject("changework").getJSONObject("new_company");
        assertEquals("无锡云帆软件有限公司", company.getString("name"));
        assertEquals(110101, company.getInt("area_id"));
        assertEquals(1, company.getInt("trade_id"));
        assertEquals(company.getInt("id"), LoginAccountInfo.getInstance().companyId);
        // Approving the item (result 1) and refreshing brings back the normal daily status.
        WorkItemApi.review(item.getLong("id"), 1, "");
        HANotificationCenter.getInstance().postNotification("REFRESH_CHECK_IN_STATUS", "");
        waitFor(() -> "今日未签到".equals(text(R.id.tv_checkin_status)));
    }

    /** A stored check-in at 09:00 on the first day of the month that is delta months from now. */
    Calendar storeCheckIn(int delta, int stat, String reason) throws Exception {
        // Hour 9 is set but minutes and seconds keep the current values; for example, delta -1 on
        // 15 March gives 1 February at 09 and the current minute. The time is stored as a
        // millisecond string.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.MONTH, delta);
        day.set(Calendar.DAY_OF_MONTH, 1);
        day.set(Calendar.HOUR_OF_DAY, 9);
        server.store.list("checkins").put(new JSONObject().put("id", server.store.nextId()).put("student_id", 20001)
                .put("stat", stat).put("lng", "120.3301").put("lat", "31.5032").put("distance", "2107.4")
                .put("addr", "梁溪区中山路200号").put("reason", reason).put("time", String.valueOf(day.getTimeInMillis())));
        return day;
    }

    /** Taps the first day of the month: its cell in the first week row (weeks start on Sunday). */
    void tapFirstDay(Calendar day) {
        CalendarView view = (CalendarView) shown().getView().findViewById(R.id.calendar_view);
        // DAY_OF_WEEK runs 1 for Sunday through 7, so a Wednesday (4) gives x = 3.5/7 of the
        // width, the centre of the fourth column; y is the centre of the second of seven equal
        // bands. A single ACTION_UP at that point counts as the tap.
        float x = (day.get(Calendar.DAY_OF_WEEK) - 0.5f) * view.getWidth() / 7, y = 1.5f * view.getHeight() / 7;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /** In a language that writes decimal commas, the month's shares still draw. */
    @Test
    public void statisticsDrawInALanguageWithDecimalCommas() throws Exception {
        Locale before = Locale.getDefault();
        // The previous default is restored in finally so that other tests keep their locale.
        Locale.setDefault(Locale.GERMANY);
        try {
            Calendar lastMonth = storeCheckIn(-1, 1, "");
            main = loginToMain();
            click(main, R.id.rb_mine);
            tab = R.id.tab_mine;
            clickIn(R.id.tv_trainee_statistics);
            clickIn(R.id.iv_last); // a month with working days
            // The tap is repeated inside waitFor because the month's data arrives asynchronously,
            // and earlier taps may land before the day is drawn.
            waitFor(() -> {
                tapFirstDay(lastMonth);
                return shown() instanceof CheckInAddressDetailFragment;
            });
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void monthShowsCheckInsAndADayItsDetail() throws Exception {
        // A stored stat 2 with a reason opens AddressIsNotDetailFragment for its day, while stat 1
        // opens CheckInAddressDetailFragment; last month is reached through iv_last.
        Calendar thisMonth = storeCheckIn(0, 2, "外出拜访客户");
        Calendar lastMonth = storeCheckIn(-1, 1, "");
        main = loginToMain();
        click(main, R.id.rb_mine);
        tab = R.id.tab_mine;
        clickIn(R.id.tv_trainee_statistics);
        waitFor(() -> {
            tapFirstDay(thisMonth);
            return shown() instanceof AddressIsNotDetailFragment;
        });
        assertEquals("外出拜访客户", text(R.id.tv_reason));
        assertEquals("梁溪区中山路200号", text(R.id.tv_address));
        clickIn(R.id.titlebar_left);
        clickIn(R.id.iv_last);
        waitFor(() -> {
            tapFirstDay(lastMonth);
            return shown() instanceof CheckInAddressDetailFragment;
        });
        assertEquals("签到信息", text(R.id.titlebar_title));
    }
}
