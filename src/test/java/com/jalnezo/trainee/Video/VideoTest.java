/*
 * Tests the video course list and detail activities. Robolectric records the activities the app
 * starts without launching them, so each screen is built by hand from the intent that the previous
 * screen started. openList logs in and opens item 100021 of the trainee class grid. It then builds
 * the list and waits for both seed courses, and openCourse builds the detail screen in the same
 * way. The helpers are static.
 */
package com.jalnezo.trainee.Video;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalnezo.trainee.AppTestBase;
import com.jalnezo.trainee.File.FileTest;
import com.jalnezo.trainee.MainActivity;
import com.jalnezo.trainee.Model.CourModelItem;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.VideoPlayer.MyJzvdStd;
import com.jalnezo.trainee.Work.New.Video.VideoCourseDetailActivity;
import com.jalnezo.trainee.Work.New.Video.VideoCourseListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import cn.jzvd.Jzvd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

public class VideoTest extends AppTestBase {

    /** The next started activity of the class (skipping others, such as the home screen's permission request). */
    static Intent started(Activity activity, Class<?> cls) {
        Intent intent;
        // Takes started intents in order until one names the class. An intent with no component
        // compares as an empty name and is skipped, like any intent for another class.
        while (!cls.getName().equals((intent = nextStarted(activity)).getComponent() == null ? "" : intent.getComponent().getClassName())) {
        }
        return intent;
    }

    /** Waits until the list shows the courses named. */
    static void assertCourses(final VideoCourseListActivity list, final String names) throws Exception {
        waitFor(() -> {
            StringBuilder sb = new StringBuilder();
            // Joins the course names in adapter order with spaces and trims the end, so the two
            // courses give "软件测试入门 安全生产第一课".
            for (int i = 0; i < list.adapter.getCount(); i++) {
                sb.append(((CourModelItem) list.adapter.getItem(i)).name).append(' ');
            }
            return names.equals(sb.toString().trim());
        });
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    VideoCourseListActivity openList() throws Exception {
        // Logs in, opens item 100021 of the trainee class grid, and then builds the list activity
        // from the intent that main started.
        MainActivity main = FileTest.openItem(loginToMain(), R.id.gv_trainee_class, 100021);
        VideoCourseListActivity list = Robolectric.buildActivity(VideoCourseListActivity.class,
                started(main, VideoCourseListActivity.class)).setup().get();
        assertEquals("视频公开课", text(list, R.id.titlebar_title));
        assertCourses(list, "软件测试入门 安全生产第一课");
        return list;
    }

    static void pickDepartment(VideoCourseListActivity list, int row, String name) {
        click(list, R.id.rl_college);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView departments = (ListView) popup.getContentView().findViewById(R.id.list_view);
        assertEquals(3, departments.getAdapter().getCount()); // 全部 and the school's two
        // Row 0 is 全部 and rows 1 and 2 are the school's two departments; the label then shows the
        // chosen name.
        departments.performItemClick(null, row, row);
        ShadowLooper.idleMainLooper();
        assertEquals(name, text(list, R.id.cb_college));
    }

    /** Taps the course row and opens the detail screen it starts. */
    static VideoCourseDetailActivity openCourse(VideoCourseListActivity list, int row) {
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.list_view)).getRefreshableView();
        // Builds the row view from the adapter rather than from the laid-out list, so the row need
        // not be on screen to be tapped.
        click(list.adapter.getView(row, null, rows));
        return Robolectric.buildActivity(VideoCourseDetailActivity.class, started(list, VideoCourseDetailActivity.class)).setup().get();
    }

    @Test
    public void courseListFiltersByDepartment() throws Exception {
        VideoCourseListActivity list = openList();
        pickDepartment(list, 2, "机电工程学院");
        assertCourses(list, "安全生产第一课");
        pickDepartment(list, 1, "信息工程学院");
        assertCourses(list, "软件测试入门");
        pickDepartment(list, 0, "全部");
        assertCourses(list, "软件测试入门 安全生产第一课");
    }

    @Test
    public void courseShowsItsPlaylistAndPlaysTheChosenMedia() throws Exception {
        VideoCourseListActivity list = openList();
        VideoCourseDetailActivity detail = openCourse(list, 0);
        final RecyclerView playlist = (RecyclerView) detail.findViewById(R.id.recycler_view);
        // Waits for both lessons, then idles so that their view holders are laid out before one is
        // looked up.
        waitFor(() -> playlist.getAdapter().getItemCount() == 2);
        ShadowLooper.idleMainLooper();
        assertEquals("软件测试入门", text(detail, R.id.tv_title));
        assertEquals("共2课", text(detail, R.id.tv_course_number));

        MyJzvdStd player = (MyJzvdStd) detail.findViewById(R.id.my_jz_video);
        click(detail, R.id.rl_cover); // plays the first
        assertEquals(View.GONE, detail.findViewById(R.id.rl_cover).getVisibility());
        // Jzvd.CURRENT_JZVD must now be this player, and its source must be the first lesson's
        // URL.
        assertSame(player, Jzvd.CURRENT_JZVD);
        assertEquals("http://api.internship.example:8080/files/lesson1.mp4", player.jzDataSource.getCurrentUrl().toString());

        // Tapping the second lesson's number switches the player's source and title and puts it in
        // the preparing state.
        click(playlist.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rb_number));
        assertEquals("http://api.internship.example:8080/files/lesson2.mp4", player.jzDataSource.getCurrentUrl().toString());
        assertEquals("第二课 缺陷报告", player.jzDataSource.title);
        assertEquals(Jzvd.STATE_PREPARING, player.state);

        // a course the server no longer has: its refusal
        synchronized (server.store) {
            // Removes course 6202 from the store while the list still shows it, so opening row 1
            // brings the server's not-found toast.
            server.store.remove("courses", "id", 6202);
        }
        openCourse(list, 1);
        waitForToast("该课程不存在");
    }
}
