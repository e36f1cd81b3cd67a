/*
 * Tests of the Mine tab: the profile and contact list, avatar upload, editing the micro resume and
 * internship experiences. Built on MineScreens, each test opens the tab and then drives the editor
 * activities that the shown fragment starts for a result. started builds such an activity from the
 * queued request without taking it off the queue; finishAndHandBack takes the request, saves,
 * waits for the activity to finish and delivers its result to the main activity, after which the
 * fragment shows the stored data. Assertions check both the stub server's store and the screen.
 */
package com.jalnezo.trainee.Mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalnezo.hacommon.LoginAccountInfo.LoginAccountInfo;
import com.jalnezo.trainee.Account.FAQActivity;
import com.jalnezo.trainee.Common.Avatar.ImageSelectActivity;
import com.jalnezo.trainee.Mine.New.EditBasicInformationActivity;
import com.jalnezo.trainee.Mine.New.EditContentActivity;
import com.jalnezo.trainee.Mine.New.EditInternshipExperienceActivity;
import com.jalnezo.trainee.Mine.New.NewMicroResumeFragment;
import com.jalnezo.trainee.Mine.New.NewMineFragment;
import com.jalnezo.trainee.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;

import io.rong.imkit.RongIM;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineTest extends MineScreens {

    /**
     * The logged-in student's record in the stub store; changes to it show up on the next refresh.
     */
    private JSONObject student() {
        return server.store.find("students", "id", 20001);
    }

    private RecyclerView list(int id) {
        RecyclerView rv = (RecyclerView) view(id);
        // Measuring and laying out with fixed bounds of 1000 by 5000 px creates the row views, so
        // getChildAt returns rows instead of null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 5000);
        return rv;
    }

    /** Starts the screen the shown fragment asked for with the result it is waiting for. */
    private <T extends Activity> T started(Class<T> type) {
        // Peeking leaves the request queued, so finishAndHandBack or handBack can still take it
        // later.
        ShadowActivity.IntentForResult request = shadowOf(main).peekNextStartedActivityForResult();
        assertEquals(type.getName(), request.intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, request.intent).setup().get();
    }

    private void finishAndHandBack(Activity activity, int button) throws Exception {
        // The request is taken before saving, because handBack needs it to deliver the result to
        // the main activity.
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        click(activity, button);
        waitFor(activity::isFinishing);
        handBack(request, activity);
    }

    @Test
    public void profileContactsAndEntries() throws Exception {
        openMine();
        assertTrue(shown() instanceof NewMineFragment);
        assertEquals("李明", text(R.id.tv_user_name));
        assertEquals("江南职业技术学院 | 2019级", text(R.id.tv_university_name));
        assertEquals("无锡数码科技有限公司", text(R.id.tv_company_name));
        assertEquals("2k-3k", text(R.id.tv_salary));
        assertEquals("无锡市滨湖区太湖大道100号", text(R.id.tv_company_address));
        RecyclerView contacts = list(R.id.rv_contact);
        // The contact list holds five rows; the first is the tutor, whose SMS button starts an
        // smsto intent.
        assertEquals(5, contacts.getAdapter().getItemCount());
        View tutor = contacts.getChildAt(0);
        assertEquals("指导教师", text(tutor, R.id.tv_identity));
        click(tutor.findViewById(R.id.tv_short_message));
        assertEquals(Uri.parse("smsto:13600136000"), nextStarted(main).getData());
        click(contacts.getChildAt(1).findViewById(R.id.tv_call));
        Intent dial = nextStarted(main);
        // The call button opens the dialer with the number rather than placing a call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:13500135000"), dial.getData());

        // The store is changed first, so the pull-to-refresh that follows fetches the new name and
        // address.
        student().put("name", "李小明").put("home_addr", "江苏省苏州市");
        ((SmartRefreshLayout) view(R.id.refreshLayout)).autoRefresh();
        waitFor(() -> "李小明".equals(text(R.id.tv_user_name)));
        assertEquals("江苏省苏州市", text(R.id.tv_home_address));
        // The refreshed name is also written to the shared LoginAccountInfo.
        assertEquals("李小明", LoginAccountInfo.getInstance().userName);

        // On this screen the title bar's left button opens the FAQ screen.
        click(view(R.id.titlebar_left));
        assertEquals(FAQActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        click(view(R.id.tv_trainee_statistics));
        assertTrue(shown() instanceof TraineeStatisticsFragment);
    }

    private static String text(View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void newAvatarIsUploadedAndShown() throws Exception {
        openMine();
        click(view(R.id.iv_user_avatar));
        // The avatar dialog's option is pressed by its text, since no id is used for it.
        press("从相册选择");
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        // The image picker is asked for select type 2 with cropping turned on.
        assertEquals(2, request.getIntExtra("image_select_type", 0));
        assertTrue(request.getBooleanExtra("iscrop", false));
        ImageSelectActivity select = Robolectric.buildActivity(ImageSelectActivity.class, request).setup().get();
        Intent album = shadowOf(select).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, album.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/1");
        // The content resolver serves the test photo for the picked uri, so the picker reads a
        // real image.
        shadowOf(select.getContentResolver()).registerInputStream(picked, new FileInputStream(cameraPhoto("album.jpg")));
        // Delivering the album result makes the picker finish at once, before its result is handed
        // back.
        shadowOf(select).receiveResult(album, Activity.RESULT_OK, new Intent().setData(picked));
        assertTrue(select.isFinishing());
        handBack(request, select);

        waitForToast("头像上传成功");
        String avatar = student().getString("avatar");
        assertTrue(avatar.startsWith(StubServer.FILE_BASE));
        BitmapFactory.Options served = new BitmapFactory.Options();
        served.inJustDecodeBounds = true;
        try (InputStream in = new URL(avatar).openStream()) {
            BitmapFactory.decodeStream(in, null, served);
        }
        // Scaling the 1200 by 900 photo by 800/1200 gives 800 by 600, and the square crop keeps
        // the shorter side, so 600 by 600 is uploaded.
        assertEquals(600, served.outWidth); // the 1200x900 photo, bounded by 800 and cropped square
        assertEquals(600, served.outHeight);
        assertEquals(avatar, LoginAccountInfo.getInstance().userAvatar);
        // The new avatar url also becomes the IM portrait of the current user.
        assertEquals(Uri.parse(avatar), RongIM.getInstance().getCurrentUserInfo().getPortraitUri());
    }

    @Test
    public void resumeEditsAreStored() throws Exception {
        openMine();
        click(view(R.id.tv_micro_resume));
        assertTrue(shown() instanceof NewMicroResumeFragment);
        // The resume loads asynchronously; the skills text shows that loading is done.
        waitFor(() -> "Java；软件测试".equals(text(R.id.tv_skill)));
        assertEquals("修改", text(R.id.tv_modify_skill));
        assertEquals("江苏省无锡市滨湖区", text(R.id.tv_native_place));
        // The self-assessment section stays hidden while the resume has no self-assessment.
        assertEquals(View.GONE, view(R.id.ll_self_assessment).getVisibility());

        click(view(R.id.tv_modify_basic_information));
        EditBasicInformationActivity basic = started(EditBasicInformationActivity.class);
        assertEquals("13800138000", text(basic, R.id.et_phone_number));
        ((android.widget.EditText) basic.findViewById(R.id.et_phone_number)).setText("1391234");
        click(basic, R.id.bt_save);
        // A seven-digit number fails the phone format check; the editor stays open and nothing is
        // saved.
        assertEquals("请填写正确格式手机号码", latestToast());
        ((android.widget.EditText) basic.findViewById(R.id.et_phone_number)).setText("13912345678");
        ((android.widget.EditText) basic.findViewById(R.id.et_height)).setText("175");
        // Once the result is handed back, the fragment shows the stored phone and height.
        finishAndHandBack(basic, R.id.bt_save);
        assertEquals("修改成功", latestToast());
        JSONObject resume = server.store.find("resumes", "student_id", 20001);
        assertEquals("13912345678", resume.getJSONObject("info").getString("jobphone"));
        assertEquals(175, resume.getJSONObject("info").getInt("height"));
        assertEquals("13912345678", text(R.id.tv_phone_number));
        assertEquals("175", text(R.id.tv_height));

        click(view(R.id.tv_modify_self_assessment));
        EditContentActivity content = started(EditContentActivity.class);
        assertEquals("自我评价", text(content, R.id.titlebar_title));
        click(content, R.id.bt_save);
        // Saving empty content is refused with a prompt, and the editor stays open.
        assertEquals("请输入自我评价", latestToast());
        ((android.widget.EditText) content.findViewById(R.id.et_content)).setText("踏实认真");
        finishAndHandBack(content, R.id.bt_save);
        assertEquals("踏实认真", resume.getString("resume"));
        // Saving the self-assessment leaves the stored skills unchanged.
        assertEquals("Java；软件测试", resume.getString("skill"));
        assertEquals("踏实认真", text(R.id.tv_self_assessment));
        assertEquals(View.VISIBLE, view(R.id.ll_self_assessment).getVisibility());
    }

    @Test
    public void internshipExperienceAddedEditedDeleted() throws Exception {
        openMine();
        click(view(R.id.tv_micro_resume));
        waitFor(() -> list(R.id.rv_internship_experience).getAdapter().getItemCount() == 1);
        // An experience without an end shows "至今" after its start month.
        assertEquals("2022.07 - 至今", text(list(R.id.rv_internship_experience).getChildAt(0), R.id.tv_time));

        click(view(R.id.tv_add_internship));
        EditInternshipExperienceActivity add = started(EditInternshipExperienceActivity.class);
        ((android.widget.EditText) add.findViewById(R.id.et_company_name)).setText("无锡软件园");
        ((android.widget.EditText) add.findViewById(R.id.et_position)).setText("助理");
        ((android.widget.EditText) add.findViewById(R.id.et_content)).setText("整理文档");
        click(add, R.id.tv_start_time);
        // The start date picker is confirmed with its initial value, which is stored as
        // 2013-01-01.
        press("确定");
        click(add, R.id.tv_end_time);
        // Setting the first NumberPicker to 1 makes the end 2013.01, the same month as the start.
        find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.widget.NumberPicker.class, null)
                .get(0).setValue(1);
        press("确定");
        assertEquals("2013.01", text(add, R.id.tv_end_time));
        click(add, R.id.bt_save);
        // An end equal to the start is refused, since the start must come strictly before the end.
        assertEquals("起始日期必须早于结束日期", latestToast());
        click(add, R.id.tv_end_time);
        // Confirming the end picker with its initial value stores the end as 9999-12-31 and shows
        // no end date.
        press("确定");
        finishAndHandBack(add, R.id.bt_save);
        assertEquals("添加成功", latestToast());
        JSONArray stored = server.store.list("jobexps");
        // The seeded experience is at index 0 and the new one is appended at index 1.
        assertEquals(2, stored.length());
        assertEquals("2013-01-01", stored.getJSONObject(1).getString("start"));
        assertEquals("9999-12-31", stored.getJSONObject(1).getString("end"));
        assertEquals(2, list(R.id.rv_internship_experience).getAdapter().getItemCount());

        list(R.id.rv_internship_experience).getChildAt(1).performClick();
        EditInternshipExperienceActivity edit = started(EditInternshipExperienceActivity.class);
        assertEquals("无锡软件园", text(edit, R.id.et_company_name));
        ((android.widget.EditText) edit.findViewById(R.id.et_position)).setText("测试助理");
        finishAndHandBack(edit, R.id.bt_save);
        assertEquals("更新成功", latestToast());
        // stored is the store's live array, so it shows the updated title without being read
        // again.
        assertEquals("测试助理", stored.getJSONObject(1).getString("title"));
        assertEquals("测试助理", text(list(R.id.rv_internship_experience).getChildAt(1), R.id.tv_position));

        list(R.id.rv_internship_experience).getChildAt(1).performClick();
        EditInternshipExperienceActivity delete = started(EditInternshipExperienceActivity.class);
        // The delete path is closed by the dialog's confirm button and not by bt_save, so the
        // request is taken and handed back here by hand.
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        click(delete, R.id.titlebar_right_text);
        assertEquals("确定要删除本条实习经历吗？", dialogText(org.robolectric.shadows.ShadowDialog.getLatestDialog(), R.id.tv_content));
        press(R.id.bt_positive);
        waitFor(delete::isFinishing);
        handBack(request, delete);
        assertEquals("删除成功", latestToast());
        // Deleting removes the entry from the store, leaving only the seeded experience.
        assertEquals(1, stored.length());
        assertEquals(1, list(R.id.rv_internship_experience).getAdapter().getItemCount());
    }
}
