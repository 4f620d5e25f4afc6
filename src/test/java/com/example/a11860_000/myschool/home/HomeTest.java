/*
 * Covers the home tab against the test server: the start through GuideActivity into MainActivity,
 * picking the home school from the device's district or by search, campus news, the filtered and
 * paged jobs list, a job's details, applying, messaging the company, the route map and
 * collections. launch and start set up the app, standAt fakes the device's position and the
 * geocoder's address through DeviceGeocoder, and openJob and openMine lead to a job's details and
 * to 我的 entries. The tall screen keeps every list row laid out, so rows are found by text and
 * counted with getChildCount.
 */
package com.example.a11860_000.myschool.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.a11860_000.myschool.MainActivity;
import com.example.a11860_000.myschool.OpeningThePage.GuideActivity;
import com.example.a11860_000.myschool.R;
import com.example.a11860_000.myschool.ServerTestBase;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab's jobs and the start: choosing or searching the school, campus news,
 * browsing and filtering jobs, a job's details, applying, messaging the company, the map, collections. The device
 * has a tall screen, so each list shows all its rows.
 */
@Config(shadows = HomeTest.DeviceGeocoder.class, qualifiers = "h2000dp")
public class HomeTest extends ServerTestBase {

    /** The device's geocoder: Robolectric's keeps its address per instance, and MainActivity makes its own. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        static Address sAddress;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Ignores the coordinates and maxResults: the result is empty while sAddress is null,
            // else the one stored address.
            return sAddress == null ? Collections.<Address>emptyList() : Collections.singletonList(sAddress);
        }
    }

    /** The device stands at the given place: its position, and the address the geocoder gives for it. */
    static void standAt(double latitude, double longitude, String city, String district, String street) {
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Sets the network provider's last known location on the shadow LocationManager; the route
        // test later finds these same coordinates in the map's origin.
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        Address address = new Address(Locale.CHINA);
        address.setLocality(city);
        address.setSubLocality(district);
        // The address line joins city, district and street, e.g. 北京市 + 海淀区 + 中关村大街1号.
        address.setAddressLine(0, city + district + street);
        DeviceGeocoder.sAddress = address;
    }

    /** The app started as README's start does (GuideActivity → MainActivity). */
    static MainActivity launch() {
        GuideActivity guide = Robolectric.setupActivity(GuideActivity.class);
        // tapAndWaitStart taps 跳过 on the guide and yields the Intent passed to buildActivity, so
        // MainActivity starts with the extras the guide gives it.
        return Robolectric.buildActivity(MainActivity.class, tapAndWaitStart(guide, "跳过")).setup().get();
    }

    /**
     * A returning user's start (the home school 北方理工大学 chosen before), the seeded user logged in or not (""),
     * once the home lists its first tab.
     */
    static MainActivity start(String userId) {
        // Home school 1 is stored ahead, so the home lists that school's content from the start;
        // an empty userId is the logged-out case.
        login(userId).putString("schoolId", "1").putString("schoolName", "北方理工大学").putString("isLogin", "2").commit();
        MainActivity main = launch();
        // A child in the home list means its first tab has loaded.
        waitUntil(() -> ((ListView) main.findViewById(R.id.home_listview_id)).getChildCount() > 0);
        return main;
    }

    @Test
    public void startPicksTheDistrictsSchoolAndThePopupListSwitchesIt() {
        // Coordinates in 江宁区, for which the app picks the district's school.
        standAt(31.93, 118.83, "南京市", "江宁区", "双龙大道1号");
        MainActivity main = launch();
        View root = root(main);
        waitUntil(() -> findText(root, "南湖师范学院") != null);
        //-- 首次进入时首页在知道学校之前就请求了列表：等这些回复都落地
        waitMs(500);
        tapAndWait(root, "热门兼职", "奶茶店店员");
        // A job of the other school must not show, so the list follows the picked school.
        assertNull(findText(root, "餐厅服务员"));

        tap(root, "南湖师范学院");
        View popup = popup();
        waitUntil(() -> findText(popup, "北方理工大学") != null);
        // Picking the other school in the popup reloads the jobs, which the waits below tell by
        // the two lists swapping.
        tap(popup, "北方理工大学");
        waitUntil(() -> findText(root, "餐厅服务员") != null);
        assertNotNull(findText(root, "北方理工大学"));
        assertNull(findText(root, "奶茶店店员"));
    }

    @Test
    public void searchingASchoolMakesItTheHomeSchool() {
        MainActivity main = start("");
        View root = root(main);
        main.findViewById(R.id.Home_iv_id).performClick();
        waitUntil(() -> main.findViewById(R.id.search_school_content) != null && findText(root, "南湖师范学院") != null);
        EditText content = main.findViewById(R.id.search_school_content);
        // An empty search is refused by toast before any request.
        clickShowsToast(main, R.id.ssearch_school_iv_id, "请输入搜索内容");
        content.setText("东方");
        main.findViewById(R.id.ssearch_school_iv_id).performClick();
        waitToast("没有找到相关学校");

        content.setText("南湖");
        main.findViewById(R.id.ssearch_school_iv_id).performClick();
        // Search results replace the school list: the other school disappears and only the match
        // stays.
        waitUntil(() -> findText(root, "北方理工大学") == null && findText(root, "南湖师范学院") != null);
        tapAndWait(root, "南湖师范学院", "食堂新增夜宵窗口");
        assertNotNull(findText(root, "南湖师范学院"));
    }

    @Test
    public void campusNewsOpensAnArticleWithItsPictureAndSharesIt() {
        MainActivity main = start("");
        View root = root(main);
        tap(root, "校园资讯");
        waitUntil(() -> main.findViewById(R.id.school_name_tv_id) != null && findText(root, "我校学子在程序设计竞赛中获金奖") != null);
        assertEquals("北方理工大学", text(main, R.id.school_name_tv_id));

        tap(root, "我校学子在程序设计竞赛中获金奖");
        waitUntil(() -> main.findViewById(R.id.SingleNews_content_id) != null
                && text(main, R.id.SingleNews_content_id).startsWith("计算机学院代表队在区域赛中获得金奖。"));
        // The article's view count as the server gives it, 204 for this seed.
        assertEquals("204", text(main, R.id.SingleNews_sum_id));
        //-- 正文里的图片（服务器上 8×8 的 thumb.png）取来后换掉加载图
        waitUntil(() -> {
            Spanned text = (Spanned) ((TextView) main.findViewById(R.id.SingleNews_content_id)).getText();
            ImageSpan[] images = text.getSpans(0, text.length(), ImageSpan.class);
            // Exactly one ImageSpan with an 8-pixel-wide bitmap shows the placeholder has been
            // swapped for the fetched picture.
            return images.length == 1 && ((BitmapDrawable) images[0].getDrawable()).getBitmap().getWidth() == 8;
        });

        tap(root, "分享");
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // Share starts a chooser; the ACTION_SEND intent rides inside it as EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("我校学子在程序设计竞赛中获金奖", send.getStringExtra(Intent.EXTRA_SUBJECT));

        //-- 校园新闻页的“留言”打开消息
        tapAndWait(root, "返回", "留言");
        tapAndWait(root, "留言", "站内信");
    }

    /** The latest popup's content, once it shows the text. */
    static View popupWith(String text) {
        // popup() is read again after the wait, since the content checked is that of the latest
        // popup.
        waitUntil(() -> findText(popup(), text) != null);
        return popup();
    }

    @Test
    public void browsingJobsFiltersAndSearches() {
        MainActivity main = start("");
        View root = root(main);
        tapAndWait(root, "兼职", "英语培训助教");
        assertNotNull(findText(root, "商场传单派发"));
        assertNull(findText(root, "小程序开发兼职"));    //-- 已停止招聘
        assertNull(findText(root, "毕业季活动服务员"));  //-- 已结束

        //-- 区域：西二旗
        tap(root, "区域");
        View popup = popupWith("西二旗");
        tap(popup, "西二旗");
        tap(popup, "完成");
        // The filter applies on 完成; one job vanishing while another stays proves the new list has
        // arrived.
        waitUntil(() -> findText(root, "餐厅服务员") == null && findText(root, "商场传单派发") != null);
        // The area button now reads the chosen area.
        assertNotNull(findText(root, "西二旗"));
        //-- 职位类型：教育培训 → 家教
        tap(root, "职位类型");
        popup = popupWith("家教");
        tap(popup, "家教");
        tap(popupWith("完成"), "完成");
        waitUntil(() -> findText(root, "商场传单派发") == null && findText(root, "初中数学家教") != null);
        assertNull(findText(root, "英语培训助教"));
        //-- 排序：工资
        tap(root, "推荐排序");
        popup = popupWith("工资");
        tap(popup, "工资");
        tap(popup, "完成");
        ListView list = main.findViewById(R.id.Home_area_lv_id);
        // Sorted by wage, the first of five rows pays 200/日 and the last 100/日.
        waitUntil(() -> list.getChildCount() == 5 && findText(list.getChildAt(0), "200/日") != null);
        assertNotNull(findText(list.getChildAt(4), "100/日"));
        //-- 筛选：女（不限性别的也在）
        tap(root, "筛选");
        popup = popupWith("女");
        tap(popup, "女");
        tap(popup, "完成");
        // The female filter keeps female jobs and those open to either sex.
        waitUntil(() -> findText(root, "商场传单派发") == null && findText(root, "英语培训助教") != null);
        assertNotNull(findText(root, "餐厅服务员"));

        //-- 关键字
        clickShowsToast(main, R.id.seek_iv_id, "请输入搜索内容");
        type(main, R.id.searchContent_et_id, "家教");
        main.findViewById(R.id.seek_iv_id).performClick();
        waitUntil(() -> findText(root, "餐厅服务员") == null && findText(root, "初中数学家教") != null);
        assertNotNull(findText(root, "小学语文家教"));
    }

    @Test
    public void pullingUpTheJobsListLoadsItsNextPage() {
        for (int i = 1; i <= 8; i++) {
            // Eight extra jobs for company 1 make 13 in all, one more than a first page of 10
            // holds, so the next page adds 3.
            post("company/Publish/parttime", "company_id=1&title=library" + i + "&content=books&wage=80&address=library");
        }
        MainActivity main = start("");
        View root = root(main);
        tapAndWait(root, "兼职", "区域");
        ListView list = main.findViewById(R.id.Home_area_lv_id);
        waitUntil(() -> list.getCount() == 10);
        //-- 滑到列表底部，再上拉：手指从下往上滑
        list.setSelection(9);
        waitUntil(() -> list.getLastVisiblePosition() == 9);
        View refresh = main.findViewById(R.id.hotOccupation_refreshLayout_id);
        // Finger down at y 1500 and up at y 100, with moves between: an upward drag of 1400 px on
        // the refresh layout.
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 1500, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 800, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 10, 100, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 10, 100, 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));   //-- 加载前的 2 秒
        waitUntil(() -> list.getCount() == 13);
    }

    @Test
    public void aJobListedUnderAFilterLeadsBackToTheSameList() {
        MainActivity main = start("");
        View root = root(main);
        tapAndWait(root, "兼职", "商场传单派发");
        tap(root, "筛选");
        View popup = popupWith("女");
        tap(popup, "女");
        tap(popup, "完成");
        waitUntil(() -> findText(root, "商场传单派发") == null && findText(root, "英语培训助教") != null);

        //-- 再打开筛选（标签已是“女”），点了男却没按完成，点弹窗外面关掉它：列表仍是女的
        tap(root, "女");
        tap(popupWith("男"), "男");
        // Dismissing the popup without 完成 must leave the female filter in force.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        tap(root, "英语培训助教");
        waitUntil(() -> main.findViewById(R.id.enterpriseTitle) != null && text(main, R.id.enterpriseTitle).length() > 0);
        tap(root, "返回");
        // Returning from the job brings back the same filtered list, with the button still reading
        // 女.
        waitUntil(() -> findText(root, "招生海报设计") != null && findText(root, "英语培训助教") != null);
        assertNotNull(findText(root, "女"));
        assertNull(findText(root, "商场传单派发"));
    }

    /** From the home tab's hot jobs, the job's details. */
    static void openJob(MainActivity main, String title) {
        View root = root(main);
        tapAndWait(root, "热门兼职", title);
        tap(root, title);
        // A non-empty title means the job's details have loaded.
        waitUntil(() -> main.findViewById(R.id.enterpriseTitle) != null
                && text(main, R.id.enterpriseTitle).length() > 0);
    }

    /** Back from the job to the home, then 我的 and one of its entries, until the screen shows the text. */
    static void openMine(MainActivity main, String entry, String text) {
        tap(root(main), "返回");
        openMineEntry(main, entry, text);
    }

    @Test
    public void applyingForAJobPutsItUnderReview() {
        MainActivity main = start("1");
        View root = root(main);
        openJob(main, "商场传单派发");
        assertNotNull(findText(root, "100/日"));
        assertNotNull(findText(root, "青禾餐饮有限公司"));
        assertNotNull(findText(root, "在商场门口派发新店开业传单。"));

        tap(root, "申请");
        waitUntil(() -> dialog() != null);
        assertNotNull(findText(dialog(), "申请成功，请耐心等待商家审核"));
        // Closes the success dialog so the second 申请 tap reaches the page.
        ShadowDialog.getLatestDialog().dismiss();
        tapShowsToast(root, "申请", "请勿重复申请");

        openMine(main, "待审核", "商场传单派发");
    }

    @Test
    public void aJobAppliedForThisSecondShowsItsOwnAgeUnderReview() {
        //-- 同一个学生的两部手机：一部停在“我的”，另一部打开兼职
        MainActivity other = start("1");
        openJob(other, "商场传单派发");
        MainActivity main = start("1");
        View root = root(main);
        tapWhenShown(root, "我的");
        waitUntil(() -> findText(root, "待审核") != null);
        // Counting the rows first lets the wait below tell when the other phone's application is
        // stored.
        int applications = server.rows("applications").size();
        waitUntil(() -> System.currentTimeMillis() % 1000 < 100);   //--申请和列出落在同一秒里
        tap(root(other), "申请");
        waitUntil(() -> server.rows("applications").size() > applications);
        tapWhenShown(root, "待审核");
        waitUntil(() -> findText(root, "商场传单派发") != null);
        //-- 刚申请的一条在上，种子里的餐厅服务员在下
        assertNotNull(findText(root, "餐厅服务员"));
        View row = findText(root, "商场传单派发");
        while (!(row.getParent() instanceof AdapterView)) row = (View) row.getParent();
        String age = ((TextView) row.findViewById(R.id.audit_tv_id3)).getText().toString();
        // The age must read in seconds, e.g. 0秒前; \d+ also rules out a negative value.
        assertTrue(age, age.matches("\\d+秒前"));
    }

    @Test
    public void applyingNeedsALoginAndAResumeAndMessagingNoBlacklisting() {
        MainActivity out = start("");
        openJob(out, "商场传单派发");
        tap(root(out), "申请");
        // Logged out, 申请 leads to the login page, seen by its button.
        waitUntil(() -> out.findViewById(R.id.RegisterLogin_btn_id) != null);

        MainActivity two = start("2");  //-- 没有简历，被青禾餐饮拉黑
        openJob(two, "商场传单派发");
        tap(root(two), "沟通");
        waitToast("您已被该商家加入黑名单，无法沟通");
        tap(root(two), "申请");
        waitUntil(() -> two.findViewById(R.id.resume_name) != null);
        // The resume page already shows, so the toast is read without waiting.
        assertEquals("请先完善简历", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMessageReachesTheCompany() {
        MainActivity main = start("1");
        View root = root(main);
        openJob(main, "商场传单派发");
        // Without a current address the map is refused by toast.
        tapShowsToast(root, "查看地图", "未获取到当前地址");

        tapAndWait(root, "沟通", "发送");
        tapShowsToast(root, "发送", "请输入沟通内容");
        type(main, R.id.report_content_id, "请问周日还缺人吗？");
        tap(root, "发送");
        waitUntil(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()) && main.findViewById(R.id.enterpriseTitle) != null);
        // The newest letter row is the one just sent; it must go to company 1 from user 1.
        Map<String, Object> letter = server.rows("letters").get(server.rows("letters").size() - 1);
        assertEquals("请问周日还缺人吗？", letter.get("content"));
        assertEquals("to_company", letter.get("direction"));
        assertEquals(Arrays.asList(1, 1), Arrays.asList(letter.get("company_id"), letter.get("user_id")));
    }

    @Test
    public void theCompanyPageAndTheRouteFromWhereTheStudentIs() {
        standAt(39.98, 116.31, "北京市", "海淀区", "中关村大街1号");
        MainActivity main = start("1");
        View root = root(main);
        openJob(main, "商场传单派发");
        tap(root, "查看地图");
        Uri route = shadowOf(main).getNextStartedActivity().getData();
        // The route's origin is the position standAt gave the device; the destination is the job's
        // stored place.
        assertEquals("latlng:39.98,116.31|name:我的地点", route.getQueryParameter("origin"));
        assertEquals("latlng:40.050,116.310|name:西二旗万科广场", route.getQueryParameter("destination"));

        tapAndWait(root, "青禾餐饮有限公司", "连锁餐饮企业，长期招聘学生兼职服务员与活动人员。");
        assertNotNull(findText(root, "北京市海淀区中关村大街18号"));
    }

    @Test
    public void anAppliedOrEndedJobTakesNoApplication() {
        MainActivity main = start("1");
        View root = root(main);
        openJob(main, "餐厅服务员");
        tapShowsToast(root, "申请", "请勿重复申请");

        //-- 我的收藏里：已结束的、已停止招聘的
        openMine(main, "我的收藏", "毕业季活动服务员");
        tapAndWait(root, "毕业季活动服务员", "130/日");
        // An ended job refuses both applying and messaging.
        tapShowsToast(root, "申请", "兼职已结束");
        tapShowsToast(root, "沟通", "兼职已结束");
        tapAndWait(root, "返回", "小程序开发兼职");
        tapAndWait(root, "小程序开发兼职", "300/日");
        tap(root, "申请");
        // The stopped-recruiting refusal comes from the server, so it is awaited.
        waitToast("该兼职已停止招聘");
    }

    @Test
    public void aCollectedJobStaysInMyCollectionsUntilRemoved() {
        MainActivity main = start("1");
        View root = root(main);
        openJob(main, "商场传单派发");
        View heart = main.findViewById(R.id.collect_id1);
        tap(root, "收藏");
        waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast())
                && heart.getBackground() != null && shadowOf(heart.getBackground()).getCreatedFromResId() == R.mipmap.hongxin);

        openMine(main, "我的收藏", "商场传单派发");
        assertNotNull(findText(root, "初中数学家教"));
        View row = findText(root, "商场传单派发");
        // Climbs to the SwipeMenuLayout row, whose 删除 menu removes the collection.
        while (!(row instanceof SwipeMenuLayout)) {
            row = (View) row.getParent();
        }
        tap(row, "删除");
        waitUntil(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()) && findText(root, "商场传单派发") == null);

        // The other collection tabs keep their items, and the removed job stays gone from 兼职信息.
        tapAndWait(root, "活动报名", "年度街舞晚会");
        tapAndWait(root, "考试报名", "全国大学英语四级考试报名");
        tapAndWait(root, "兼职信息", "初中数学家教");
        assertNull(findText(root, "商场传单派发"));
    }
}
