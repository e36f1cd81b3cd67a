/*
 * Robolectric tests of the Message tab and the RongCloud IM screens: the work-notice list and its
 * unread badge, the contact picker, a private conversation, the group member screen and the IM
 * setup done at login. Tests seed work items straight into the stub server's store or through
 * WorkItemApi.review, log in, and read rows from the message tab fragment's adapter. IM messages
 * are inserted with insertIncomingMessage and read back through result callbacks, which run only
 * while the main looper idles, so each such call is followed by idleMainLooper. The helpers shown,
 * row and text find the tab's fragment, build a row from its adapter and read a TextView.
 */
package com.jalnezo.trainee.Message;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalnezo.hacommon.BaseClass.BaseListViewFragment;
import com.jalnezo.hacommon.Request.HttpRequest;
import com.jalnezo.trainee.Account.WelcomeAndLoginActivity;
import com.jalnezo.trainee.AppTestBase;
import com.jalnezo.trainee.MainActivity;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.RongCloud.Event.MyExtensionModule;
import com.jalnezo.trainee.Utils.AccountUtils;
import com.jalnezo.trainee.Work.SubmitWorkDetailFragment;
import com.midera.HAHttpRequest.HAHttpTask;
import com.midera.HAUtil.HANotificationCenter;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.activity.ConversationActivity;
import io.rong.imkit.model.UIMessage;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import stubserver.WorkItemApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MessageTest extends AppTestBase {

    /** A pending work item of the student, as itm/add stores it. */
    private long item(long studentId, int type) throws Exception {
        // nextId gives an id not yet used in the store, so the new item does not collide with
        // seeded records.
        long id = server.store.nextId();
        // The item starts with approved 0, empty reason, reviews and urls, and its createtime
        // holds the current epoch milliseconds as a string.
        server.store.list("items").put(new JSONObject().put("id", id).put("type", type).put("student_id", studentId)
                .put("teacher_id", 801).put("createtime", String.valueOf(System.currentTimeMillis())).put("approved", 0)
                .put("reason", "").put("reviews", "").put("urls", ""));
        return id;
    }

    /** The fragment shown in the message tab, once its list holds n rows. */
    private static BaseListViewFragment<?, ?> shown(MainActivity main, int n) throws Exception {
        // The fragment is looked up again on each check because the tab may swap fragments; the
        // wait ends only when its adapter holds exactly n rows.
        waitFor(() -> {
            BaseListViewFragment<?, ?> f = (BaseListViewFragment<?, ?>) main.getSupportFragmentManager().findFragmentById(R.id.tab_message);
            return f.adapter.getCount() == n;
        });
        // The fragment is fetched once more after the wait and returned.
        return (BaseListViewFragment<?, ?>) main.getSupportFragmentManager().findFragmentById(R.id.tab_message);
    }

    private static View row(BaseListViewFragment<?, ?> f, int i) {
        ListView list = ((PullToRefreshListView) f.getView().findViewById(R.id.list_view)).getRefreshableView();
        // The row is built by the adapter with no view to reuse, so it exists even though the list
        // is never laid out.
        return f.adapter.getView(i, null, list);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void reviewedItemShowsAsNoticeAndOpensItsDetail() throws Exception {
        // Student 20001 is the one that logs in, as the sender id student20001 in the chat test
        // shows.
        long mine = item(20001, 100007);
        WorkItemApi.review(mine, 1, null);
        // The second item is reviewed with -1 and belongs to student 20002, so the list must show
        // only one row.
        WorkItemApi.review(item(20002, 100007), -1, "照片不清楚"); // another student's notice
        MainActivity main = loginToMain();
        click(main, R.id.rb_message);
        assertEquals(View.VISIBLE, main.findViewById(R.id.tab_message).getVisibility());
        // shown with 1 waits until exactly one notice row is listed.
        View row = row(shown(main, 1), 0);
        assertEquals("工作通知", text(row, R.id.rc_title));
        assertEquals("您的申请已通过审核", text(row, R.id.rc_content));
        click(row);
        // Tapping the notice replaces the tab's content with the item's detail; its itm_id
        // argument is an int, widened to long for the comparison.
        SubmitWorkDetailFragment detail = (SubmitWorkDetailFragment) main.getSupportFragmentManager().findFragmentById(R.id.tab_message);
        assertEquals(mine, detail.getArguments().getInt("itm_id"));
    }

    @Test
    public void withdrawnItemNoticeToastsAfterReload() throws Exception {
        long id = item(20001, 100008);
        MainActivity main = loginToMain();
        // Before the item is withdrawn the notice list is empty, so any row seen later comes from
        // the withdrawal.
        View empty = main.getSupportFragmentManager().findFragmentById(R.id.tab_message).getView().findViewById(R.id.empty_indicator);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        // The test makes the itm/del request itself through the app's HttpRequest; the callback
        // only marks the request as done.
        HAHttpTask task = HttpRequest.makeTask(this);
        task.request.url = "http://api.internship.example:8080/fieldwork/api/student/itm/del";
        task.request.params.put("item_id", String.valueOf(id));
        final boolean[] done = {false};
        HttpRequest.getInstance().execute(task, t -> done[0] = true);
        waitFor(() -> done[0]);
        TextView badge = (TextView) main.findViewById(R.id.tv_message_count);
        assertEquals("1", badge.getText().toString()); // the new notice, unread
        assertEquals(View.VISIBLE, badge.getVisibility());
        // Posting this notification makes the notice fragment reload its list, which then holds
        // the withdrawal notice.
        HANotificationCenter.getInstance().postNotification("REFRESH_MESSAGE_WORK_NOTICE", null);
        View row = row(shown(main, 1), 0);
        // The badge disappears once the reloaded list has shown the notice.
        waitFor(() -> badge.getVisibility() == View.GONE);
        assertEquals("申请已撤回", text(row, R.id.rc_content));
        click(row);
        // Unlike a reviewed notice, tapping a withdrawn one only shows a toast and keeps the
        // notice list in the tab.
        assertEquals("该申请已被撤销", latestToast());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.tab_message) instanceof MessageWorkNoticeFragment);
    }

    @Test
    public void startWithSavedSessionConnectsImAndChatsWithAContact() throws Exception {
        RongIM.getInstance().disconnect(); // a restarted app: the IM is not connected, the session is saved
        MainActivity main = loginToMain();
        // The notice list is the message tab's first fragment, and its title bar's right text
        // opens the contacts.
        MessageWorkNoticeFragment notices = (MessageWorkNoticeFragment) main.getSupportFragmentManager().findFragmentById(R.id.tab_message);
        TextView contacts = (TextView) notices.getView().findViewById(R.id.titlebar_right_text);
        assertEquals("联系人", contacts.getText().toString());
        click(contacts);
        BaseListViewFragment<?, ?> select = shown(main, 2); // the class's teachers, not another class's
        assertTrue(select instanceof SelectContactFragment);
        View row = row(select, 0);
        assertEquals("张老师", text(row, R.id.tv_name));
        click(row);
        // Tapping a contact starts RongIM's ConversationActivity; the contact's IM id arrives as
        // the targetId query parameter of the intent's data.
        Intent chat = nextStarted(main);
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("teacher801", chat.getData().getQueryParameter("targetId"));
        // The contact's name has been registered with the IM, so findUserInfo resolves the target
        // id to it.
        assertEquals("张老师", RongIM.getInstance().findUserInfo("teacher801").getName());

        Activity conversation = Robolectric.buildActivity(ConversationActivity.class, chat).setup().get();
        // In the conversation layout the message list is child 1 and the input bar child 2; in the
        // bar the edit text is child 0 and the send button child 1.
        ViewGroup root = (ViewGroup) ((ViewGroup) conversation.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup bar = (ViewGroup) root.getChildAt(2);
        ListView messages = (ListView) root.getChildAt(1);
        // The sent message shows up at index before, the first position after the rows that were
        // already there.
        int before = messages.getAdapter().getCount();
        ((EditText) bar.getChildAt(0)).setText("老师好");
        click(bar.getChildAt(1));
        waitFor(() -> messages.getAdapter().getCount() == before + 1);
        UIMessage sent = (UIMessage) messages.getAdapter().getItem(before);
        assertEquals("老师好", ((TextMessage) sent.getContent()).getContent());
        // The sender is the logged-in student, so the IM connection was made for student 20001.
        assertEquals("student20001", sent.getSenderUserId());
    }

    @Test
    public void groupScreenListsMembersAndTogglesAll() throws Exception {
        MainActivity main = loginToMain();
        // startConversation only queues an activity intent here; nextStarted picks it up and
        // Robolectric builds the activity from it.
        RongIM.getInstance().startConversation(main, Conversation.ConversationType.GROUP, "grp601", "无锡实习小组");
        Activity conversation = Robolectric.buildActivity(ConversationActivity.class, nextStarted(main)).setup().get();
        ArrayList<View> found = new ArrayList<>();
        // The group info entry is found by its visible text, so no view id is needed.
        conversation.getWindow().getDecorView().findViewsWithText(found, "群组信息", View.FIND_VIEWS_WITH_TEXT);
        click(found.get(0));
        Intent info = nextStarted(conversation);
        // The intent is resolved through the package manager, so the check passes whether it names
        // its component or is matched by an intent filter.
        assertEquals(GroupMemberActivity.class.getName(), main.getPackageManager().resolveActivity(info, 0).activityInfo.name);
        GroupMemberActivity group = Robolectric.buildActivity(GroupMemberActivity.class, info).setup().get();
        // The member count in the title is loaded asynchronously, so the test waits for it.
        waitFor(() -> "群组信息(13人)".equals(text(group.getWindow().getDecorView(), R.id.titlebar_title)));
        assertEquals("无锡实习小组", text(group.getWindow().getDecorView(), R.id.tv_group_name));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // a frame lays the grids out
        RecyclerView members = (RecyclerView) group.findViewById(R.id.rv_group_member);
        assertEquals(10, members.getChildCount());
        // A name fits when text size times character count is within the cell width, for example
        // three characters at 40 px need at least 120 px.
        for (int i = 0; i < members.getChildCount(); i++) { // each name fits its cell whole: a Chinese character is 1em wide
            TextView name = (TextView) members.getChildAt(i).findViewById(R.id.tv_member_name);
            assertTrue(name.getText() + " in " + members.getChildAt(i).getWidth() + "px", name.getTextSize() * name.length() <= members.getChildAt(i).getWidth());
        }
        assertEquals("每周五前提交周报", text(group.getWindow().getDecorView(), R.id.tv_group_notice));
        // ll_open toggles the member grid between expanded and collapsed: here 12 items after
        // expanding and 10 after collapsing.
        click(group, R.id.ll_open);
        assertEquals(12, members.getAdapter().getItemCount());
        assertEquals("收起", text(group.getWindow().getDecorView(), R.id.tv_show_status));
        click(group, R.id.ll_open);
        assertEquals(10, members.getAdapter().getItemCount());
        assertEquals("展开全部成员", text(group.getWindow().getDecorView(), R.id.tv_show_status));
        // Tapping the first entry in the teacher list starts a private chat with teacher801.
        RecyclerView teachers = (RecyclerView) group.findViewById(R.id.rv_manager);
        click(teachers.getChildAt(0));
        Intent chat = nextStarted(group);
        assertEquals("teacher801", chat.getData().getQueryParameter("targetId"));
        assertEquals(ConversationActivity.class.getName(), main.getPackageManager().resolveActivity(chat, 0).activityInfo.name);

        // The same intent with target_id clss501 opens the class group, which has its own member
        // count and no notice set.
        info.putExtra("target_id", "clss501");
        GroupMemberActivity clss = Robolectric.buildActivity(GroupMemberActivity.class, info).setup().get();
        waitFor(() -> "群组信息(15人)".equals(text(clss.getWindow().getDecorView(), R.id.titlebar_title)));
        assertEquals("未设置", text(clss.getWindow().getDecorView(), R.id.tv_group_notice));
    }

    /**
     * Inserts a rich-content notice from admin11 whose extra JSON carries the item id and type,
     * then idles so the app's receive handling runs.
     */
    private static void notice(int itemId, int itemType) {
        RichContentMessage notice = RichContentMessage.obtain("工作通知", "您的申请已通过审核", "");
        // For item 7 and type 100007 the extra becomes {"item_id":7,"itemtype":100007}.
        notice.setExtra("{\"item_id\":" + itemId + ",\"itemtype\":" + itemType + "}");
        RongIMClient.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, "admin11", "admin11", null, notice, null);
        ShadowLooper.idleMainLooper();
    }

    private static List<Integer> noticeItemIds() throws Exception {
        final List<Message> found = new ArrayList<>();
        // Only RC:ImgTextMsg messages from admin11 are asked for, at most 100 of them; onSuccess
        // collects them once the looper idles.
        RongIM.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, "admin11", "RC:ImgTextMsg", -1, 100,
                new RongIMClient.ResultCallback<List<Message>>() {
                    public void onSuccess(List<Message> messages) {
                        found.addAll(messages);
                    }

                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
        ShadowLooper.idleMainLooper();
        List<Integer> ids = new ArrayList<>();
        for (Message m : found) {
            // Each message's item id is read from its extra JSON; optInt gives 0 if the key is
            // absent.
            ids.add(new JSONObject(((RichContentMessage) m.getContent()).getExtra()).optInt("item_id"));
        }
        return ids;
    }

    @Test
    public void imHousekeepingAfterLoginPinsAndCleansNotices() throws Exception {
        // These stored account values stand in for an earlier login, so the login screen can log
        // in when bt_login is pressed without typing.
        AccountUtils.setIsFirst(false);
        AccountUtils.saveLoginNumber("13800138000");
        AccountUtils.saveLoginPassword("123456");
        AccountUtils.saveLoginUniversityId("1001");
        AccountUtils.saveLoginUniversityName("江南职业技术学院");
        WelcomeAndLoginActivity login = Robolectric.buildActivity(WelcomeAndLoginActivity.class).setup().get();
        // Moves the looper clock 1 s ahead so the login screen's delayed startup messages run
        // before the click.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        click(login, R.id.bt_login);
        // The login screen finishes itself after a successful login.
        waitFor(login::isFinishing);

        // Every registered extension module must be the app's MyExtensionModule.
        for (Object module : RongExtensionManager.getInstance().getExtensionModules()) {
            assertTrue(module instanceof MyExtensionModule);
        }
        final List<String> pinned = new ArrayList<>();
        // Collects the target ids of the pinned conversations; the callback fills the list only
        // when the looper idles.
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            public void onSuccess(List<Conversation> list) {
                for (Conversation c : list) {
                    if (c.isTop()) pinned.add(c.getTargetId());
                }
            }

            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        ShadowLooper.idleMainLooper();
        // containsAll allows further pinned conversations besides these five.
        assertTrue(pinned.containsAll(Arrays.asList("13", "grp601", "clss501", "admin11", "admin14")));
        assertEquals("无锡实习小组", RongIM.getInstance().findGroupInfo("grp601").getName());

        notice(7, 100007);
        notice(8, 100008);
        notice(7, 100007); // the newer notice for item 7 replaces the older one
        // History lists newest first: after notices 7, 8, 7 the older 7 is gone, leaving the new 7
        // and then 8.
        assertEquals(Arrays.asList(7, 8), noticeItemIds());
        notice(8, -1); // withdrawn: its older notices go
        // Inserting type -1 for item 8 removes the older notice for 8, so the newest-first list
        // becomes 8 then 7.
        assertEquals(Arrays.asList(8, 7), noticeItemIds());

        final Object[] posted = {null};
        // The observer keeps the object posted under RONGCLOUD_MESSAGE and is removed once the
        // teacher's message has been handled.
        HANotificationCenter.getInstance().addNotificationObserver(this, "RONGCLOUD_MESSAGE", (o, u) -> posted[0] = o, null);
        RongIMClient.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, "teacher801", "teacher801", null,
                TextMessage.obtain("你好"), null);
        ShadowLooper.idleMainLooper();
        HANotificationCenter.getInstance().removeNotificationObserver(this);
        // A text message from a contact is passed on through the notification center as the
        // Message itself.
        assertEquals("teacher801", ((Message) posted[0]).getTargetId());
    }
}
