/*
 * Drives the 消息 tab of MainActivity for seeded users: each test calls openMessages, which writes
 * the login prefs, builds the activity, opens the tab and keeps its view tree in root for every
 * later find and tap. The tests then switch between the club and exam notice lists, the letters
 * and the announcements, open a row's detail page and delete rows. Deletions are checked again
 * after the list is fetched anew, so they must stick on the server. A user with no messages must
 * see no delete buttons, and the letters sub-tab must still be selected after leaving 消息 and
 * coming back.
 */
package com.example.a11860_000.myschool.message;

import android.view.View;
import android.widget.ListView;

import com.example.a11860_000.myschool.MainActivity;
import com.example.a11860_000.myschool.R;
import com.example.a11860_000.myschool.ServerTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** MainActivity → 消息: notices (社团通知 / 考试通知), 站内信 and 公告. */
public class MessagesTest extends ServerTestBase {

    /**
     * View tree of the activity built by the latest openMessages call; it is null until that call,
     * so each test must start with it.
     */
    private View root;

    //--以种子用户登录（像登录页那样写 prefs），打开底部“消息”
    private void openMessages(String userId) {
        login(userId).putString("isLogin", "1").commit();
        root = root(Robolectric.buildActivity(MainActivity.class).setup().get());
        tapWhenShown(root, "消息");
        // The 站内信 tab label shows that the messages screen has replaced the home tab.
        waitUntil(() -> findText(root, "站内信") != null);
    }

    @Test
    public void noticesOfClubsAndExamsAndANoticesPage() {
        openMessages("1");
        // The club notice list is the default; this waits for its first seeded row to load.
        waitUntil(() -> findText(root, "宣传部工作安排") != null);
        assertNotNull(findText(root, "摄影社例会通知"));
        tapAndWait(root, "考试通知", "普通话水平测试报名未通过");
        // Switching to exam notices replaces the list, so a club notice can no longer be found.
        assertNull(findText(root, "摄影社例会通知"));
        // Tapping a row opens its page; the wait is on the body text, and the page also shows the
        // title and a 通知时间 label.
        tapAndWait(root, "全国计算机等级考试（二级）报名审核通过", "您的报名已通过审核，请按时参加考试。");
        assertNotNull(findText(root, "全国计算机等级考试（二级）报名审核通过"));
        assertNotNull(findText(root, "通知时间:"));
    }

    @Test
    public void deletingNoticesUntilTheListIsEmpty() {
        openMessages("1");
        waitUntil(() -> findText(root, "宣传部工作安排") != null);
        // tapInRow taps the 删除 button within the row that holds this title.
        tapInRow(root, "宣传部工作安排", "删除");
        waitUntil(() -> findText(root, "宣传部工作安排") == null);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        tapInRow(root, "摄影社例会通知", "删除");
        ListView list = root.findViewById(R.id.inform_listview_id);
        // Deleting the last notice clears the adapter rather than leaving an empty one, so a null
        // adapter marks the empty list.
        waitUntil(() -> list.getAdapter() == null);
        //--再进来，服务端也已删掉；考试通知不受影响
        tapAndWait(root, "考试通知", "普通话水平测试报名未通过");
        tap(root, "社团通知");
        // Once the exam row is gone, the club list has been fetched again, so the deleted notice
        // must come from the server's data.
        waitUntil(() -> findText(root, "普通话水平测试报名未通过") == null);
        assertNull(findText(root, "摄影社例会通知"));
    }

    @Test
    public void lettersOpenOneAndDeleteOne() {
        openMessages("1");
        tapAndWait(root, "站内信", "启明教育科技有限公司");
        tapInRow(root, "青禾餐饮有限公司", "删除");
        waitUntil(() -> findText(root, "青禾餐饮有限公司") == null);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        tapAndWait(root, "启明教育科技有限公司", "您好，您申请的初中数学家教已通过，请于周二晚七点到岗。");
        assertNotNull(findText(root, "启明教育科技有限公司"));
        assertNotNull(findText(root, "发布时间:"));
    }

    @Test
    public void announcementsAndTheirPage() {
        openMessages("1");
        tapAndWait(root, "公告", "平台使用须知");
        assertNotNull(findText(root, "兼职安全提醒"));
        tapAndWait(root, "平台使用须知", "请勿向任何兼职方缴纳押金，遇到问题请及时举报。");
        assertNotNull(findText(root, "平台使用须知"));
    }

    @Test
    public void aUserWithNoMessagesSeesEmptyListsAndTheTabIsKept() {
        // Seeded user 2 has no notices and no letters.
        openMessages("2");
        tap(root, "考试通知");
        waitMs(500);   //--空列表没有可等的变化
        // With no rows there is no 删除 button anywhere on the screen.
        assertNull(findText(root, "删除"));
        tap(root, "站内信");
        //--离开再回到“消息”，仍是站内信（prefs 的 two）
        tap(root, "首页");
        // The 站内信 label disappearing shows that the home tab has replaced 消息.
        waitUntil(() -> findText(root, "站内信") == null);
        tap(root, "消息");
        // The letters list view appears when 消息 reopens on the sub-tab that was last chosen.
        waitUntil(() -> root.findViewById(R.id.Message_listview_id2) != null);
        waitMs(500);
        assertNull(findText(root, "删除"));
    }
}
