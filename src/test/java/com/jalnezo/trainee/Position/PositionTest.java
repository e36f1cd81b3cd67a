/*
 * Exercises the Position tab of MainActivity: the list and its filters, paging, following,
 * applying, answering interviews and offers, company detail and the feedback banner. Each
 * sub-screen replaces the fragment in the tab_position container. shown(), view() and text()
 * therefore always resolve ids against whatever screen is on top. After each navigation the tests
 * call waitForScreen or waitFor before reading, because screen data arrives from requests.
 * PositionApi.answer changes an application on the server between screens, and the tests reopen
 * the detail screen from the tab to see the new state. openTab must run first, since it is what
 * sets main.
 */
package com.jalnezo.trainee.Position;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalnezo.trainee.AppTestBase;
import com.jalnezo.trainee.MainActivity;
import com.jalnezo.trainee.Mine.New.NewMicroResumeFragment;
import com.jalnezo.trainee.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubserver.PositionApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PositionTest extends AppTestBase {

    /**
     * Set by openTab; every helper that reaches the tab reads it.
     */
    private MainActivity main;

    private Fragment shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.tab_position);
    }

    private View view(int id) {
        return shown().getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Waits for the shown screen to be of the class, with its data loaded (its indicator gone). */
    private void waitForScreen(final Class<?> cls) throws Exception {
        // The class check keeps the previous screen from passing while the new one is still being
        // added. A screen without refresh_indicator counts as loaded as soon as it is shown.
        waitFor(() -> cls.isInstance(shown()) && (view(R.id.refresh_indicator) == null || view(R.id.refresh_indicator).getVisibility() == View.GONE));
    }

    /** A text view of each row laid out in a list. */
    private static List<String> rows(RecyclerView rv, int id) {
        // Only children that are laid out are read, so this gives the rows on screen rather than
        // every adapter item.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            texts.add(text(rv.getChildAt(i), id));
        }
        return texts;
    }

    private static void clickRow(RecyclerView rv, int position) {
        // Scrolling and then idling the looper lays the row out; without this,
        // findViewHolderForAdapterPosition can return null for an off-screen position.
        rv.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        click(rv.findViewHolderForAdapterPosition(position).itemView);
    }

    private RecyclerView positions() {
        return (RecyclerView) view(R.id.recycler_view);
    }

    private void openTab() throws Exception {
        main = loginToMain();
        click(main, R.id.rb_position);
        // The tab counts as ready once its recycler has an adapter.
        waitFor(() -> positions().getAdapter() != null);
    }

    /** Opens a filter popup and taps its rows (ListView positions, headers included). */
    private static void pick(View header, int... rows) {
        click(header);
        // Idles 50 ms so the popup is showing before its content view is read.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        View popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // A popup with one list_view takes one row. The place popup has a province list and an
        // area list, so rows[i] goes to the i-th list: pick(header, 10, 5) taps province row 10,
        // then area row 5.
        int[] lists = popup.findViewById(R.id.list_view) != null ? new int[]{R.id.list_view} : new int[]{R.id.lv_province, R.id.lv_area};
        for (int i = 0; i < rows.length; i++) {
            Shadows.shadowOf((ListView) popup.findViewById(lists[i])).performItemClick(rows[i]);
        }
        ShadowLooper.idleMainLooper();
    }

    private void waitForRows(final String... names) throws Exception {
        // Passes only when the indicator is hidden and the visible rows match the names exactly
        // and in order.
        waitFor(() -> view(R.id.refresh_indicator).getVisibility() == View.GONE
                && rows(positions(), R.id.tv_position_name).equals(Arrays.asList(names)));
    }

    /** The list of a pull-to-refresh screen, once it holds rows. */
    private ListView pullList() throws Exception {
        final ListView list = ((PullToRefreshListView) view(R.id.list_view)).getRefreshableView();
        // Waits until there is at least one child beyond the headers and footers; with 1 header
        // and 1 footer, that means 3 or more children.
        waitFor(() -> list.getChildCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        return list;
    }

    /** Drags the view by dy pixels, as a finger does. */
    private static void drag(View v, float dy) {
        // Builds one gesture with a shared down time, sending its events 20 ms apart at x = 100.
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // For dy = -250 the y values are 300, 175, 50 and 50, an upward drag that loads the next
        // page; dy = 250 drags down and refreshes.
        float[] ys = {300, 300 + dy / 2, 300 + dy, 300 + dy};
        for (int i = 0; i < actions.length; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, actions[i], 100, ys[i], 0));
        }
        ShadowLooper.idleMainLooper();
    }

    private static void answerDialog(int button) {
        // Taps the button on the most recent dialog, which is the one the last click opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(button));
    }

    @Test
    public void listShowsSeedPositionsAndFiltersNarrowIt() throws Exception {
        openTab();
        assertEquals("职位", text(R.id.titlebar_title));
        // The first page holds 10 positions.
        assertEquals(10, positions().getAdapter().getItemCount());
        View first = positions().getChildAt(0);
        assertEquals("软件测试实习生", text(first, R.id.tv_position_name));
        assertEquals("3k-5k", text(first, R.id.tv_salary));
        assertEquals("无锡数码科技有限公司", text(first, R.id.tv_company_name));
        assertEquals("江苏省无锡市滨湖区太湖大道100号", text(first, R.id.tv_location));
        assertEquals("实习职位", text(first, R.id.tv_position_type));
        assertEquals(Arrays.asList("无锡数码科技有限公司", "苏州精工制造有限公司"),
                rows((RecyclerView) view(R.id.rv_recommend), R.id.tv_company_name));

        // 江苏省 (row 10 after the 全国 header), then 苏州市 (row 5 after the 全部 header).
        pick(view(R.id.rl_work_place), 10, 5);
        waitForRows("数控车工", "质检员", "设备维护实习生");
        assertEquals("苏州市", text(R.id.tv_work_place));
        // Row 2 of the type popup narrows the Suzhou list to internship positions.
        pick(view(R.id.rl_position_type), 2);
        waitForRows("质检员", "设备维护实习生");
        assertEquals("实习职位", text(R.id.tv_position_type));
        // Nationwide again, then 互联网/IT.
        pick(view(R.id.rl_work_place), 0);
        waitForRows("软件测试实习生", "前端开发实习生", "质检员", "设备维护实习生"); // the rows on the screen
        assertEquals("全国", text(R.id.tv_work_place));
        pick(view(R.id.rl_industry), 1);
        waitForRows("软件测试实习生", "前端开发实习生");
        assertEquals("互联网/IT", text(R.id.tv_industry_name));
    }

    @Test
    public void loadMoreAppendsTheNextPageAndRefreshStartsOver() throws Exception {
        openTab();
        View refresh = view(R.id.refreshLayout);
        drag(refresh, -250);
        // Loading more appends the second page: 10 + 2 = 12.
        waitFor(() -> positions().getAdapter().getItemCount() == 12);
        // The last page is in: no further load.
        drag(refresh, -250);
        ShadowLooper.idleMainLooper();
        assertEquals(12, positions().getAdapter().getItemCount());
        // Dragging down reloads from the first page, so the count drops back to 10.
        drag(refresh, 250);
        waitFor(() -> positions().getAdapter().getItemCount() == 10);
    }

    @Test
    public void followShowsInTheFollowedListAndUnfollow() throws Exception {
        openTab();
        clickRow(positions(), 0);
        waitForScreen(PositionDetailFragment.class);
        assertEquals("职位详情", text(R.id.titlebar_title));
        assertEquals("软件测试实习生", text(R.id.tv_position_name));
        assertEquals("互联网/IT  100-499人", text(R.id.tv_company_industry));
        assertEquals("编写并执行测试用例，跟踪缺陷。", text(R.id.tv_work_content));
        assertEquals("投递简历", text(R.id.bt_apply));
        // Follows, unfollows and follows again, so the position ends up followed and appears in
        // the followed list.
        click(view(R.id.cb_collect));
        waitForToast("关注成功");
        click(view(R.id.cb_collect));
        waitForToast("取消关注成功");
        click(view(R.id.cb_collect));
        waitForToast("关注成功");
        click(view(R.id.titlebar_left));

        // The title bar's right button opens the followed list from the tab.
        click(view(R.id.titlebar_right));
        waitForScreen(CollectPositionListFragment.class);
        assertEquals("我的职位", text(R.id.titlebar_title));
        ListView list = pullList();
        // The first data row comes after the list's header views.
        View row = list.getChildAt(list.getHeaderViewsCount());
        assertEquals("软件测试实习生", text(row, R.id.tv_position_name));
        assertEquals("已收藏", text(row, R.id.tv_status));
        click(row);
        waitForScreen(PositionDetailFragment.class);
        assertTrue(((CheckBox) view(R.id.cb_collect)).isChecked());
        click(view(R.id.cb_collect));
        waitForToast("取消关注成功");
        assertTrue(!((CheckBox) view(R.id.cb_collect)).isChecked());
        // Two backs go from the detail screen to the followed list and then to the tab. The
        // reopened followed list is empty because the position was unfollowed.
        click(view(R.id.titlebar_left));
        click(view(R.id.titlebar_left));
        click(view(R.id.titlebar_right));
        waitFor(() -> view(R.id.empty_indicator).getVisibility() == View.VISIBLE);
    }

    @Test
    public void applyWithTheResumeOrGoCompleteIt() throws Exception {
        openTab();
        clickRow(positions(), 1);
        waitForScreen(PositionDetailFragment.class);
        click(view(R.id.bt_apply));
        // The negative button of the apply dialog leads to the micro-résumé screen; back returns
        // to the detail screen.
        answerDialog(R.id.bt_negative);
        waitForScreen(NewMicroResumeFragment.class);
        main.onBackPressed();
        ShadowLooper.idleMainLooper();

        click(view(R.id.bt_apply));
        assertEquals("是否使用当前微简历进行投递", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        // The positive button applies with the current résumé; both the button text and the top
        // hint then change.
        answerDialog(R.id.bt_positive);
        waitForToast("投递成功");
        assertEquals("简历审核中", text(R.id.bt_apply));
        assertEquals("【简历已投递】", text(R.id.tv_top_hint));
    }

    @Test
    public void acceptAnInterviewAndDeclineAnOffer() throws Exception {
        openTab();
        // 银行柜员: the seed's application, whose résumé passed.
        clickRow(positions(), 7);
        waitForScreen(PositionDetailFragment.class);
        assertEquals("【简历已通过】", text(R.id.tv_top_hint));
        assertEquals("确认面试", text(R.id.bt_apply));
        click(view(R.id.bt_apply));
        waitFor(() -> "【已同意面试】".equals(text(R.id.tv_top_hint)));
        // After the interview is accepted, the refuse button is hidden.
        assertEquals(View.GONE, view(R.id.bt_refuse).getVisibility());

        // Moves application 3008/20001 to status 3 with a message. The detail screen is reopened
        // from the tab so that it loads the new state and offers the accept-offer button.
        PositionApi.answer(3008, 20001, 3, "面试通过，欢迎加入");
        click(view(R.id.titlebar_left));
        clickRow(positions(), 7);
        waitForScreen(PositionDetailFragment.class);
        assertEquals("同意入职", text(R.id.bt_apply));
        click(view(R.id.bt_refuse));
        answerDialog(R.id.bt_negative);
        // Declining hides the whole button row.
        waitFor(() -> view(R.id.ll_button).getVisibility() == View.GONE);

        // An answer the employer has moved past is refused.
        PositionApi.answer(3008, 20001, 3, "面试通过，欢迎加入");
        click(view(R.id.titlebar_left));
        clickRow(positions(), 7);
        waitForScreen(PositionDetailFragment.class);
        // The status moves to -3 after the screen has loaded, so the screen still offers the
        // status-3 action and the server refuses it. The hint keeps the text loaded before.
        PositionApi.answer(3008, 20001, -3, "岗位已招满");
        click(view(R.id.bt_apply));
        waitForToast("当前状态不能进行此操作");
        assertEquals("【面试已通过】", text(R.id.tv_top_hint));
    }

    @Test
    public void companyShowsItsInfoPhotosAndPositions() throws Exception {
        openTab();
        // The first recommended company.
        clickRow((RecyclerView) view(R.id.rv_recommend), 0);
        waitForScreen(NewCompanyDetailFragment.class);
        assertEquals("公司详情", text(R.id.titlebar_title));
        assertEquals("江苏省无锡市滨湖区太湖大道100号", text(R.id.tv_company_address));
        assertEquals("民营企业", text(R.id.tv_company_type));
        assertEquals("100-499人", text(R.id.tv_company_number));
        assertEquals("专注于企业软件开发与测试服务，为实习生提供完善的培训与导师制度。", text(R.id.expandable_text));
        RecyclerView photos = (RecyclerView) view(R.id.rv_company_picture);
        assertEquals(2, photos.getAdapter().getItemCount());
        RecyclerView jobs = (RecyclerView) view(R.id.rv_position_list);
        // The company screen lists all four of its positions in this order.
        assertEquals(Arrays.asList("软件测试实习生", "Java开发工程师", "前端开发实习生", "运维助理"), rows(jobs, R.id.tv_position_name));
        click(view(R.id.tv_company_homepage));
        Intent browser = nextStarted(main);
        // The homepage link starts an ACTION_VIEW intent carrying the company's URL.
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://www.wxdigital.example", browser.getDataString());

        // A hot position, its company, and the same position again: back to where it was opened.
        clickRow(jobs, 3);
        waitForScreen(PositionDetailFragment.class);
        assertEquals("运维助理", text(R.id.tv_position_name));
        assertEquals("2k以上", text(R.id.tv_position_salary));
        Fragment detail = shown();
        click(view(R.id.ll_company_info));
        waitForScreen(NewCompanyDetailFragment.class);
        clickRow((RecyclerView) view(R.id.rv_position_list), 3);
        // Opening the same position from the company screen returns to the existing detail
        // fragment; the identity check rules out a new instance.
        assertTrue(shown() == detail);
    }

    @Test
    public void feedbackBannerAndListShowTheEmployersAnswer() throws Exception {
        // The answer is set before the tab opens, so the banner shows on the first load.
        PositionApi.answer(3008, 20001, -1, "很遗憾，您的简历未通过筛选");
        openTab();
        waitFor(() -> view(R.id.ll_feedback).getVisibility() == View.VISIBLE);
        assertEquals("南京金桥金融服务有限公司", text(R.id.tv_feedback_company_name));
        assertEquals("很遗憾，您的简历未通过筛选", text(R.id.tv_feedback_content));

        click(view(R.id.ll_feedback));
        waitForScreen(PositionFeedbackFragment.class);
        assertEquals("投递反馈", text(R.id.titlebar_title));
        ListView list = pullList();
        // The first data row comes after the list's header views.
        View row = list.getChildAt(list.getHeaderViewsCount());
        assertEquals("银行柜员", text(row, R.id.tv_position_name));
        assertEquals("简历被拒绝", text(row, R.id.tv_status));
        assertEquals("很遗憾，您的简历未通过筛选", text(row, R.id.expandable_text));
    }
}
