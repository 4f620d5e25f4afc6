/*
 * Drives the home screen: a banner carousel, five shortcut buttons that swap other fragments into
 * R.id.Main_frameLayout_id, a school picker popup, and one shared list that shows one of four
 * feeds chosen by a TabLayout. All requests go through the PersonalData service built in
 * initRetrofit. State is shared through the "user" SharedPreferences file (keys such as schoolId,
 * schoolName, isLogin, tops and mUser_Id2) and through the fields mTops, endId and mPageSum. Each
 * feed has a first-page method that replaces the list adapter and an Upper method that appends the
 * next batch; the Upper method is picked by mTops from the pull-to-load listener or onLoad. The
 * adapters get this fragment as their callback, and the interface methods near the end attach
 * click handlers that open detail fragments with ids in a Bundle.
 */
package com.example.a11860_000.myschool.Fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.a11860_000.myschool.Adapter.AreaFragmentAdapter;
import com.example.a11860_000.myschool.Adapter.CampusNewsFragmentAdapter;
import com.example.a11860_000.myschool.Adapter.Group.ClubActivityFragmentAdapter;
import com.example.a11860_000.myschool.Adapter.ResearFragmentAdapter;
import com.example.a11860_000.myschool.Adapter.SchoolList;
import com.example.a11860_000.myschool.Feng.Enquiries.ExamEnquiriesFeng;
import com.example.a11860_000.myschool.Feng.Group.ActivityMessage;
import com.example.a11860_000.myschool.Feng.GroupNews;
import com.example.a11860_000.myschool.Feng.Individual.HotJobOneFeng;
import com.example.a11860_000.myschool.Feng.RoastingTuFeng;
import com.example.a11860_000.myschool.Feng.SchoolFeng;
import com.example.a11860_000.myschool.Feng.StartSchoolFeng;
import com.example.a11860_000.myschool.Fragment.Group.ItemClubActivityFragment;
import com.example.a11860_000.myschool.Fragment.HomePage.AreaFragment;
import com.example.a11860_000.myschool.Fragment.HomePage.CampusNewsFragment;
import com.example.a11860_000.myschool.Fragment.HomePage.GroupFragment;
import com.example.a11860_000.myschool.Fragment.HomePage.HotJobs.HotCampusNewsFragment;
import com.example.a11860_000.myschool.Fragment.HomePage.HotJobs.HotClubActivityFragment;
import com.example.a11860_000.myschool.Fragment.HomePage.HotJobs.HotJobFragment;
import com.example.a11860_000.myschool.Fragment.HomePage.HotJobs.HotResearchFragment;
import com.example.a11860_000.myschool.Fragment.HomePage.ItemAreaFragment;
import com.example.a11860_000.myschool.Fragment.HomePage.ItemResearchFragment;
import com.example.a11860_000.myschool.Fragment.HomePage.NewsDetails.NewsDetailsFragment;
import com.example.a11860_000.myschool.Fragment.HomePage.ResearchFragment;
import com.example.a11860_000.myschool.Fragment.HomePage.StudentUnion.StudentUnionFragment;
import com.example.a11860_000.myschool.Interface.CallBack.HomeTLayoutTwo;
import com.example.a11860_000.myschool.Interface.CallBack.OnTLayoutFour;
import com.example.a11860_000.myschool.Interface.CallBack.OnTLayoutThree;
import com.example.a11860_000.myschool.Interface.NewsDetails.NewsDetails;
import com.example.a11860_000.myschool.Interface.NewsDetails.SchoolDetails;
import com.example.a11860_000.myschool.Interface.PersonalData;
import com.example.a11860_000.myschool.Interface.SchoolIN;
import com.example.a11860_000.myschool.ListViewRefresh.RefreshLayout;
import com.example.a11860_000.myschool.LoginsFragment;
import com.example.a11860_000.myschool.MyImageLoader;
import com.example.a11860_000.myschool.OpeningThePage.tui.APPActivityManager;
import com.example.a11860_000.myschool.R;
import com.example.a11860_000.myschool.utils.MyListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Implements the callback interfaces that the school list adapter and the four feed adapters
 * receive. Each adapter is given HomePageFragment.this inside a response callback, through
 * setOnclick, setOnHomeOne, onTabLayoutTwo, setOnTLayoutThree or onTLayoutFour.
 */
public class HomePageFragment extends Fragment implements View.OnClickListener, SchoolDetails, SchoolIN,NewsDetails,HomeTLayoutTwo,OnTLayoutThree,OnTLayoutFour, RefreshLayout.OnLoadListener {
        /**
         * The five shortcut buttons. Buttons 1 and 2 open their fragments directly. Buttons 3, 4
         * and 5 open LoginsFragment instead while mStr is empty.
         */
        LinearLayout homeBrnId1,homeBrnId2,homeBrnId3;
        LinearLayout homeBrnId4,homeBrnId5;
        LinearLayout mSchool;
        TextView mSchoolName;
        FragmentTransaction transaction;
        PersonalData service;
        PopupWindow popupWindow;
        ListView mSchoolList;
        List<Uri> list;
        //标题集合
        List<String> titleList;
        TabLayout mTabLayout;
        // 没有第一次进入app，SharedPreferences存数据
        SharedPreferences preferences;
        SharedPreferences.Editor editor;
        SchoolList mSchoolListAdapter;
        Banner banner;
        /**
         * mStr holds the value stored under mUser_Id2, or an empty string when that key is absent,
         * and it gates buttons 3 to 5. mSchoolId and mSchoolNameStr mirror the schoolId and
         * schoolName preferences. mSchoolId is read again from preferences at the start of each
         * first-page request.
         */
        String mStr,mSchoolId,mSchoolNameStr;
        List<GroupNews.DataBean> myDataBeanList;
        CampusNewsFragmentAdapter cnfAdapter;
        AreaFragmentAdapter HPFAadapter;
        AreaFragmentAdapter mAdapterTwo;
        ResearFragmentAdapter mAdapterThree;
        List<ExamEnquiriesFeng.DataBean> dataBeanThreeList;

        ClubActivityFragmentAdapter mAdapterFour;
        List<ActivityMessage.DataBean> dataBeanFourList;

    /**
     * Content view of the school popup, inflated anew on every HomeT call.
     */
    View vu;
    RefreshLayout refreshLayout;

    /**
     * Load-more cursor for the news, exam and club feeds: the id of the last row shown, sent as id
     * so the server returns the rows after it. onSeveralTop resets it to 0. The hot-job feed pages
     * with mPageSum instead.
     */
    int endId;

    TextView mTvOne,mTvTwo,mTvThree,mTvFour;

    MyListView mListView;
    /**
     * Read from preferences with the default "1". While it is "1", onCreateView runs onDefault. A
     * successful onDefault or onDefaultTwo stores "2", so later view creations skip the automatic
     * school pick.
     */
    String isLogin;
    /**
     * Banner captions, paired with image URLs by index. The length of this array caps how many
     * images viewPagers shows.
     */
    String [] titles = {"","","","",""};
    int [] pics = {R.drawable.a,R.drawable.b,R.drawable.c,R.drawable.d,R.drawable.e};
    List<HotJobOneFeng.DataBean> dataBeenList;
    /**
     * Full image URLs from the latest successful carousel response. OnRoastingTu rebuilds it and
     * viewPagers reads it.
     */
    ArrayList<String> mArrayList = new ArrayList<>();
    int lastPoint;
    /**
     * Index of the selected tab: 0 news, 1 hot jobs, 2 exam sign-up, 3 club activities. It is
     * saved under tops, and both load-more paths use it to choose the Upper method.
     */
    int index,mTops=0;
    /**
     * Next page to request for the hot-job feed. onTwoHot resets it to 1, and each reply that
     * advances paging raises it by one.
     */
    int mPageSum=1;
    ImageView Home_iv_id;
    List<Fragment> mLists = new ArrayList<>();
    TextView Home_quyu_one_id,Home_quyu_one_id2;
    /**
     * Fills mLists in the same order as the four tabs added in onCreateView, so tab positions 0 to
     * 3 index it directly in onTabSelected.
     */
    public HomePageFragment(){
        mLists.add(new HotCampusNewsFragment());
        mLists.add(new HotJobFragment());
        mLists.add(new HotResearchFragment());
        mLists.add(new HotClubActivityFragment());
    }

    /**
     * The order matters. oninit sets preferences, editor and service, which the isLogin read,
     * onDefault and OnRoastingTu use right after it. The tabs are added before onSeveralTop
     * because onSeveralTop selects a tab by index.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             final Bundle savedInstanceState) {
        //加载布局
        View view = inflater.inflate(R.layout.fragment_home_page, container, false);
        //初始化
        oninit(view);
        isLogin = preferences.getString("isLogin","1");
        Log.e("yh",isLogin+"--------------");
        // onDefault is asynchronous, so the onSeveralTop call at the end of this method still
        // loads a feed at once with whatever schoolId is stored. onDefault reloads the feed after
        // it saves its school.
        if (isLogin.equals("1")){
            //如果没有数据默认请求
            onDefault();
        }
        //轮播图数据
        OnRoastingTu();
        //点击放大镜跳转早查询界面
        Home_iv_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each navigation here replaces the content of Main_frameLayout_id and adds the
                // transaction to the back stack, so the back key returns to this page.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.Main_frameLayout_id,new SearchSchoolFragment()).addToBackStack(null).commit();
            }
        });
        //初始化导航栏
        homeBrnId2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.Main_frameLayout_id,new AreaFragment()).addToBackStack(null).commit();
            }
        });
        homeBrnId1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.Main_frameLayout_id,new CampusNewsFragment()).addToBackStack(null).commit();
            }
        });
        homeBrnId3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mStr is assigned further down in this method, before any click can be delivered.
                // An empty value means no user id is stored, so the login screen opens in place of
                // the feature.
                if (mStr.equals("")){
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.Main_frameLayout_id,new LoginsFragment()).addToBackStack(null).commit();
                }else{
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.Main_frameLayout_id,new ResearchFragment()).addToBackStack(null).commit();
                }
            }
        });
        homeBrnId4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mStr.equals("")){
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.Main_frameLayout_id,new LoginsFragment()).addToBackStack(null).commit();
                }else{
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.Main_frameLayout_id,new GroupFragment()).addToBackStack(null).commit();
                }
            }
        });
        homeBrnId5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mStr.equals("")){
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.Main_frameLayout_id,new LoginsFragment()).addToBackStack(null).commit();
                }else{
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.Main_frameLayout_id,new StudentUnionFragment()).addToBackStack(null).commit();
                }
            }
        });
        //点击学校进行筛选
        mSchool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // HomeT uses v as the anchor, so the popup drops down under the school bar.
                HomeT(v);
            }
        });
        // Read after the listeners are registered. The listeners run only on later clicks, and by
        // then mStr holds this value.
        mStr = preferences.getString("mUser_Id2","");
        Log.e("yh","mStr--"+mStr);
        //获取学校id
        mSchoolId = preferences.getString("schoolId","");
        //获得学校名称
        mSchoolNameStr = preferences.getString("schoolName","");
        Log.e("yh","mSchoolId--"+mSchoolId+"--mSchoolNameStr--"+mSchoolNameStr);
        //判断有没有选择学校
        if (!(mSchoolId.equals("")|mSchoolNameStr.equals(""))){
            mSchoolName.setText(mSchoolNameStr);
        }
        // The tab order must match mLists and the mTops branches: position 0 news, 1 hot jobs, 2
        // exam sign-up, 3 club activities.
        mTabLayout.addTab(mTabLayout.newTab().setText("校园新闻"));
        mTabLayout.addTab(mTabLayout.newTab().setText("热门兼职"));
        mTabLayout.addTab(mTabLayout.newTab().setText("考证报名"));
        mTabLayout.addTab(mTabLayout.newTab().setText("社团活动"));
        //刚进来的时候请求那个界面
        onSeveralTop();
        return view;
    }

    /**
     * Binds the views, wires the pull layout, opens the user preferences and builds the Retrofit
     * service. It must run before any request or preference read in this class.
     */
    public void oninit(View view){
        homeBrnId1 = (LinearLayout) view.findViewById(R.id.Home_brn_id1);
        homeBrnId2 = (LinearLayout) view.findViewById(R.id.Home_brn_id2);
        homeBrnId3 = (LinearLayout) view.findViewById(R.id.Home_brn_id3);
        homeBrnId4 = (LinearLayout) view.findViewById(R.id.Home_brn_id4);
        homeBrnId5 = (LinearLayout) view.findViewById(R.id.Home_brn_id5);
        mSchool = (LinearLayout) view.findViewById(R.id.Home_school_id);
        mSchoolName = (TextView) view.findViewById(R.id.Home_school_textview_id2);
        mTabLayout = (TabLayout) view.findViewById(R.id.Home_tablayout_main);
        mListView = (MyListView) view.findViewById(R.id.home_listview_id);
        // The list cannot take input focus. onResume gives focus to the root view so that view
        // receives the back key.
        mListView.setFocusable(false);
        banner = (Banner) view.findViewById(R.id.banner);
        Home_iv_id = (ImageView) view.findViewById(R.id.Home_iv_id);
        final SmartRefreshLayout refreshLayouts = (SmartRefreshLayout) view.findViewById(R.id.refreshLayouts);
        refreshLayouts.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                // Pull-down refresh only waits 2000 ms and then ends the animation. No data is
                // reloaded on this path.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {


                        Log.e("yh", "下");
                        refreshLayouts.finishRefresh();

                    }
                }, 2000);
            }
        });

        refreshLayouts.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {

                // The load animation is ended after a 2000 ms delay, whether or not the request
                // started below has answered by then.
                refreshLayouts.finishLoadmore(2000);

                Log.e("yh", "上");
                // Dispatches on mTops. Each Upper method appends to the list that the matching
                // first-page method built. A value outside 0 to 3 sends nothing.
                if (mTops==0){
                    onOneNewsUpper();//校园新闻上拉加载
                }else if (mTops==1){
                    onTwoHotUpper();//热门兼职上拉加载
                }else if (mTops==2){
                    onThreeTheTestUpper();//考试报名上拉加载
                }else if (mTops==3){
                    onFourCommunityUpper();//社团活动上拉加载
                }
            }
        });
        // The listeners above read preferences and editor only when they fire, so it is enough to
        // assign these fields after registering them. Both must exist before onCreateView reads
        // isLogin.
        preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        editor = preferences.edit();

        // Clears these four keys from the user file each time the view is created. Each commit
        // writes synchronously before the next removal.
        editor.remove("yhNum").commit();
        editor.remove("yhId").commit();
        editor.remove("yhName").commit();
        editor.remove("isLoops").commit();
        // service is used by every request method, so this call must come before OnRoastingTu and
        // onDefault in onCreateView.
        initRetrofit();
    }

    @Override
    public void onStart() {
        super.onStart();

    }
    //一进来就判断点击哪个顶部，请求哪个顶部
    public void onSeveralTop(){

        //第一个参数是key, 如果你是第一次进入app, 那么该方法将返回第二个参数(默认值)
        mTops = preferences.getInt("tops",0);
        Log.e("yh","mTops--"+mTops);
        // Needs the four tabs to exist already, because getTabAt returns null for an index past
        // them. On the first call for a view, no tab listener is attached yet, so the branches
        // below perform the load themselves.
        mTabLayout.getTabAt(mTops).select();
        // endId starts at 0 before each first load. An Upper method sends 0 if no row has set it
        // yet.
        if (mTops==0){
            endId=0;
            onOneNews();//校园新闻
        }else if (mTops==1){
            endId=0;
            onTwoHot();//热门兼职
        }else if (mTops==2){
            endId=0;
            onThreeTheTest();//考试报名
        }else if (mTops==3){
            endId=0;
            onFourCommunity();//社团活动
        }
        //Tab被选择时调用
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Saves the position under tops so onSeveralTop restores this tab next time, then
                // runs the matching first-page load. endId is not reset on this path; the news,
                // exam and club loads overwrite it when their reply has rows.
                int position = tab.getPosition();
                Fragment fragment = mLists.get(position);
                mTops = position;
                Log.e("yh","mTops-"+mTops);
                editor.putInt("tops",mTops);
                editor.commit();
                mTabLayout.getTabAt(mTops).select();
                if (mTops==0){
                    onOneNews();//校园新闻
                }else if (mTops==1){
                    onTwoHot();//热门兼职
                }else if (mTops==2){
                    onThreeTheTest();//考试报名
                }else if (mTops==3){
                    onFourCommunity();//社团活动
                }
            }

            // Reselecting the current tab does nothing, so tapping it again does not reload the
            // list.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }
    //把图片放在一个数组里面
    public void viewPagers(){
        // Pairs URL i with title i. With five titles and eight URLs, only the first five images
        // are shown; with three URLs, only three are shown.
        list = new ArrayList<Uri>();
        titleList = new ArrayList<>();
        for (int i = 0; i < titles.length && i < mArrayList.size(); i++) {
            Uri uri =Uri.parse(mArrayList.get(i));
            list.add(uri);
            titleList.add(titles[i]);
        }
        banner.setBannerStyle(1);
//设置指示器的位置

        banner.setIndicatorGravity(17);
//设置图片加载器

        banner.setImageLoader(new MyImageLoader());
//设置图片集合

        banner.setImages(list);
//设置轮播的动画效果

        banner.setBannerAnimation(Transformer.CubeOut);
//设置轮播的标题集合

        banner.setBannerTitles(titleList);
//设置是否自动轮播（不设置则默认自动）

        banner.isAutoPlay(true);
//设置轮播的时间间隔

        banner.setDelayTime(2000);
        //开始执行,一定要写在最后面
        banner.start();


    }

    //轮播图数据
    public void OnRoastingTu(){
        // Sends an empty parameter map. Retrofit runs the call in the background and delivers
        // onResponse on Android's main thread, so views can be updated there.
        Map<String, Object> map = new HashMap<>();
        Call<RoastingTuFeng> call = null;
        call = service.getRoasting(map);
        call.enqueue(new Callback<RoastingTuFeng>() {
            @Override
            public void onResponse(Call<RoastingTuFeng> call, Response<RoastingTuFeng> response) {
                RoastingTuFeng feng = response.body();
                Log.e("yh",""+feng);
                // body() is null for a non-2xx reply or when nothing was converted. A null
                // activity means the fragment was detached before the reply arrived, so no view or
                // Toast is touched.
                if (feng == null || getActivity() == null) return;
                String info = feng.getInfo();

                int code = feng.getCode();
                // Only code 200 in the body counts as success. Any other code shows the server's
                // info text as a Toast.
                if (code==200){
                    List<RoastingTuFeng.DataBean> dateBean = feng.getData();
                    mArrayList.clear();
                    for (int i = 0; i < dateBean.size(); i++) {
                        // The server returns relative thumb paths; the host is prepended.
                        // mArrayList is cleared before the loop, so each call holds only the
                        // entries of the current response.
                        mArrayList.add("http://xy.school.example" + dateBean.get(i).getThumb());

                    }
                    // Rebuilds the banner from the fresh URL list on each successful reply.
                    viewPagers();
                }else{
                    Toast.makeText(getActivity(),info,Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<RoastingTuFeng> call, Throwable t) {
                // Same detached check before the failure Toast, since Toast needs a live context.
                if (getActivity() == null) return;
                Toast.makeText(getActivity(),"网络请求失败",Toast.LENGTH_SHORT).show();
            }
        });
    }
    //默认根据当前位置选择学校,第一次进来
    public void onDefault(){
        // Looks up a school by the value stored under qu, sent as name. The value is empty when
        // the key is absent.
        String mqu = preferences.getString("qu","");
        Log.e("yh","mqu--"+mqu);
        Map<String, Object> map = new HashMap<>();
        map.put("name", mqu);
        Call<StartSchoolFeng> call = null;
        call = service.getStartSchoolName(map);
        call.enqueue(new Callback<StartSchoolFeng>() {
            @Override
            public void onResponse(Call<StartSchoolFeng> call, Response<StartSchoolFeng> response) {
                StartSchoolFeng feng = response.body();
                Log.e("yh","开始的"+feng);
                if (feng == null) return;
                int code = feng.getCode();
                String info = feng.getInfo();
                // On success the school is stored and isLogin becomes "2", so the automatic pick
                // does not run on the next onCreateView. Each putString is committed on its own.
                if (code==200){
                    editor.putString("isLogin","2");
                    editor.commit();
                    StartSchoolFeng.DataBean dataBeenList = feng.getData();
                    editor.putString("schoolId",dataBeenList.getId()+"");
                    editor.commit();
                    editor.putString("schoolName",dataBeenList.getSchoolname());
                    editor.commit();
                    Log.e("yh","..."+dataBeenList.getId()+dataBeenList.getSchoolname());
                    mSchoolName.setText(dataBeenList.getSchoolname());
                    //第一次进来没有选择顶部
                    onSeveralTop();
                }else{
                    // Any non-200 code falls back to onDefaultTwo. A network failure only shows a
                    // Toast and leaves isLogin at "1", so the next onCreateView tries again.
                    onDefaultTwo();
                }

            }

            @Override
            public void onFailure(Call<StartSchoolFeng> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(),"网络请求失败",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fallback school pick. It requests the full school list with no parameters and adopts the
     * first entry.
     */
    public void onDefaultTwo(){
            Map<String, Object> map = new HashMap<>();
            Call<SchoolFeng> call = null;
            call = service.getSchoolName(map);
            call.enqueue(new Callback<SchoolFeng>() {
                @Override
                public void onResponse(Call<SchoolFeng> call, Response<SchoolFeng> response) {
                    SchoolFeng feng = response.body();
                    Log.e("yh",""+feng);
                    if (feng == null) return;
                    int code = feng.getCode();
                    String info = feng.getInfo();
                    if (code==200){
                        List<SchoolFeng.DataBean> dataBeenList = feng.getData();
                        // An empty list stores nothing and leaves isLogin at "1", so the pick is
                        // retried on the next onCreateView. A non-200 code also stores nothing.
                        if (dataBeenList.isEmpty()) return;
                        editor.putString("isLogin","2");
                        editor.commit();
                        editor.putString("schoolId",""+dataBeenList.get(0).getId());
                        editor.commit();
                        editor.putString("schoolName",dataBeenList.get(0).getSchoolname());
                        editor.commit();
                        //第一次进来没有选择顶部
                        onSeveralTop();
                        Log.e("yh","two..."+dataBeenList.get(0).getId()+dataBeenList.get(0).getSchoolname());
                        mSchoolName.setText(dataBeenList.get(0).getSchoolname());
                    }

                }

                @Override
                public void onFailure(Call<SchoolFeng> call, Throwable t) {
                    if (getActivity() == null) return;
                    Toast.makeText(getActivity(),"网络请求失败",Toast.LENGTH_SHORT).show();
                }
            });
    }

    /**
     * Shows the picker as a drop-down under view at once and fills it when the school list
     * arrives. Until then, the popup shows an empty list.
     */
    public void HomeT(View view){
        vu = LayoutInflater.from(getActivity()).inflate(
                R.layout.home_iv_item, null, false);
        mSchoolList = (ListView) vu.findViewById(R.id.mySchool_perfecting_id);
        // A new PopupWindow replaces popupWindow on every call, and Onclick dismisses whichever
        // one is stored there.
        popupWindow = new PopupWindow(vu);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside-touchable plus focusable lets a tap outside the popup, or the back key, close
        // it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(view);
        Map<String, Object> map = new HashMap<>();
        Call<SchoolFeng> call = null;
        call = service.getSchoolName(map);
        call.enqueue(new Callback<SchoolFeng>() {
            @Override
            public void onResponse(Call<SchoolFeng> call, Response<SchoolFeng> response) {
                SchoolFeng feng = response.body();
                Log.e("yh",""+feng);
                if (feng == null || getActivity() == null) return;
                int code = feng.getCode();
                String info = feng.getInfo();
                if (code==200){
                    List<SchoolFeng.DataBean> dataBeenList = feng.getData();
                    // The adapter receives this list and the value 2. setOnclick then hands it
                    // this fragment as the SchoolIN callback, which is implemented by Onclick
                    // below.
                    mSchoolListAdapter = new SchoolList(getActivity(),dataBeenList,2);
                    if (mSchoolList!=null&mSchoolListAdapter!=null){
                        mSchoolList.setAdapter(mSchoolListAdapter);
                    }
                    mSchoolListAdapter.setOnclick(HomePageFragment.this);

                }else{
                    Toast.makeText(getActivity(),info,Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<SchoolFeng> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(),"网络请求失败",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Required by View.OnClickListener. No view in this class registers the fragment itself as a
     * listener, so the method stays empty.
     */
    @Override
    public void onClick(View v) {
    }
    //初始化网络
    private void initRetrofit() {
        // Converter order matters. Retrofit asks the factories in the order they were added, so
        // String and primitive types go through the scalars converter and the response models go
        // through Gson. Retrofit also requires the base URL to end with a slash.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://xy.school.example/")
                // do not forget add converter factory
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(PersonalData.class);
    }

    /**
     * Wires one row's text view. A tap saves id and name as schoolId and schoolName, updates the
     * header label, closes the popup and reloads the current tab for the new school.
     */
    @Override
    public void Onclick(final int id, final String name,TextView tv) {
        //添加一个点击事件
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                Log.e("yh",id+"--"+name);
                // These commits must happen before onSeveralTop, whose first-page loads read
                // schoolId back from preferences.
                editor.putString("schoolId",id+"");
                editor.commit();
                editor.putString("schoolName",name+"");
                editor.commit();
                mSchoolName.setText(name);
                popupWindow.dismiss();
                //第一次进来没有选择顶部
                onSeveralTop();
            }
        });
    }

    /**
     * Part of an implemented interface. The click wiring for news rows lives in the other
     * OnDetailsClick overload, so this one stays empty.
     */
    @Override
    public void OnDetailsClick(int id, int type,final RelativeLayout mRelativeLayout) {
    }
    @Override
    public void onDestroy() {
        super.onDestroy();

            // Drops the clubs key from the user file when the fragment is destroyed.
            editor.remove("clubs").commit();

    }

    //校园新闻请求
    public void onOneNews(){
        // Clears the list first, so rows from the previous tab are not shown while the request is
        // in flight. An adapter is set again only for a 200 reply that has rows.
        mListView.setAdapter(null);
        // Read again here because Onclick, onDefault and onDefaultTwo change the school only in
        // preferences. onOneNewsUpper then reuses this field.
        mSchoolId = preferences.getString("schoolId","");
        Log.e("yh","mSchoolId--"+mSchoolId);
        Map<String,Object> map = new HashMap<>();
        map.put("school_id",mSchoolId);
        Call<GroupNews> call = null;
        call = service.getCampusNews(map);
        call.enqueue(new Callback<GroupNews>() {
            @SuppressLint("WrongConstant")
            @Override
            public void onResponse(Call<GroupNews> call, Response<GroupNews> response) {
                GroupNews feng = response.body();
                if (feng == null || getActivity() == null) return;
                int code = feng.getCode();
                String info = feng.getInfo();
                Log.e("yh",""+feng);
                if (code==200){
                    myDataBeanList = feng.getData();
                    Log.e("yh","---"+myDataBeanList.size()+"条");
                    // An empty first page shows a Toast and leaves the list empty and endId
                    // unchanged.
                    if (myDataBeanList.size()==0){
                        Toast.makeText(getActivity(),"还没有新闻呢！",Toast.LENGTH_SHORT).show();
                    }else{
                        // Example: rows with article_id 40, 38 and 35 leave endId at 35, which
                        // onOneNewsUpper then sends as id.
                        endId= myDataBeanList.get(myDataBeanList.size()-1).getArticle_id();
                        Log.e("yh","endId--"+endId);
                        cnfAdapter = new CampusNewsFragmentAdapter(getActivity(),myDataBeanList);
                        mListView.setAdapter(cnfAdapter);
                        cnfAdapter.setOnHomeOne(HomePageFragment.this);
                    }
                }else{
                    mListView.setAdapter(null);
                }

            }

            @Override
            public void onFailure(Call<GroupNews> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(),"网络请求失败",Toast.LENGTH_SHORT).show();
            }
        });
    }
    //校园新闻上拉加载
    public void onOneNewsUpper(){
        // Uses the mSchoolId field from the last first-page load rather than preferences, so
        // appended rows come from the same school as the rows already shown.
        Map<String,Object> map = new HashMap<>();
        map.put("school_id",mSchoolId);
        map.put("id",endId);
        Call<GroupNews> call = null;
        call = service.getCampusNews(map);
        call.enqueue(new Callback<GroupNews>() {
            @Override
            public void onResponse(Call<GroupNews> call, Response<GroupNews> response) {
                GroupNews feng = response.body();
                Log.e("yh",""+feng);
                // Drops the reply if no first page has been built yet (no list or no adapter) or
                // if the fragment is detached.
                if (feng == null || myDataBeanList == null || cnfAdapter == null || getActivity() == null) return;
                int code = feng.getCode();
                String info = feng.getInfo();

                if (code==200){
                    List<GroupNews.DataBean> dataBeanList = feng.getData();
                    // Appends to the same myDataBeanList that was passed to cnfAdapter, then
                    // notifyDataSetChanged redraws the list. With an empty batch, both the list
                    // and endId stay the same.
                    for (int i = 0; i < dataBeanList.size(); i++) {
                        myDataBeanList.add(dataBeanList.get(i));
                    }
                    Log.e("yh","---"+myDataBeanList.size()+"条");
                    if (myDataBeanList.size()==0){
                        Toast.makeText(getActivity(),"还没有新闻呢！",Toast.LENGTH_SHORT).show();
                    }else{
                        endId = myDataBeanList.get(myDataBeanList.size() - 1).getArticle_id();
                        Log.e("yh","endId--"+endId);
                        Log.e("yh","上");
                        cnfAdapter.notifyDataSetChanged();
                    }
                }
            }
            @Override
            public void onFailure(Call<GroupNews> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(),"网络请求失败",Toast.LENGTH_SHORT).show();
            }
        });
    }
    //第二个网络请求，热门兼职
    public void onTwoHot(){

        mListView.setAdapter(null);
        mSchoolId = preferences.getString("schoolId","");
        Log.e("yh","mSchoolId--"+mSchoolId);
        Map<String,Object> map = new HashMap<>();
        // Paging starts over here. Page 1 is requested, and a 200 reply moves mPageSum to 2, so
        // the first load-more asks for page 2.
        mPageSum=1;
        map.put("school_id",mSchoolId);
        map.put("page",mPageSum);
        Log.e("yh","mSchoolId--"+mSchoolId+"--mPageSum--"+mPageSum);
        Call<HotJobOneFeng> call = null;
        call = service.getTwoClassification(map);
        call.enqueue(new Callback<HotJobOneFeng>() {
            @Override
            public void onResponse(Call<HotJobOneFeng> call, Response<HotJobOneFeng> response) {
                HotJobOneFeng feng = response.body();
                Log.e("yh",""+feng);
                if (feng == null || getActivity() == null) return;
                int code = feng.getCode();
                String info = feng.getInfo();
                if (code==200){
                    // The counter advances on any 200 reply to page 1, even an empty one.
                    // onTwoHotUpper advances only when rows arrive.
                    mPageSum=mPageSum+1;
                    Log.e("yh","ye--"+mPageSum);
                    dataBeenList = feng.getData();
                    Log.e("yh","shang"+dataBeenList.size());
                    mAdapterTwo = new AreaFragmentAdapter(getActivity(),dataBeenList);
                    mListView.setAdapter(mAdapterTwo);
                    mAdapterTwo.onTabLayoutTwo(HomePageFragment.this);
                }else{
                    // A non-200 reply leaves the list empty and shows the server's info text.
                    mListView.setAdapter(null);
                    Toast.makeText(getActivity(),info,Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<HotJobOneFeng> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(),"网络请求失败",Toast.LENGTH_SHORT).show();
            }
        });
    }
    //热门兼职上拉加载
    public void onTwoHotUpper(){

        Map<String,Object> map = new HashMap<>();
        // Sends the current mPageSum. Example: after pages 1 and 2 have loaded, mPageSum is 3. A
        // reply with rows appends them and moves it to 4, while an empty reply leaves it at 3, so
        // the next pull asks for page 3 again.
        map.put("school_id",mSchoolId);
        map.put("page",mPageSum);
        Call<HotJobOneFeng> call = null;
        call = service.getTwoClassification(map);
        call.enqueue(new Callback<HotJobOneFeng>() {
            @Override
            public void onResponse(Call<HotJobOneFeng> call, Response<HotJobOneFeng> response) {
                HotJobOneFeng feng = response.body();
                Log.e("yh",""+feng);
                // Ignored until onTwoHot has built dataBeenList and mAdapterTwo. The reply touches
                // only the list and the adapter, not the activity.
                if (feng == null || dataBeenList == null || mAdapterTwo == null) return;
                int code = feng.getCode();
                String info = feng.getInfo();
                if (code==200){
                    Log.e("yh","ye--"+mPageSum);
                    List<HotJobOneFeng.DataBean> dataBeenListOne = feng.getData();
                    if (dataBeenListOne.size()==0){
                        // 没有更多数据，页码保持不变
                    }else{
                        mPageSum=mPageSum+1;
                        for (int i = 0; i < dataBeenListOne.size(); i++) {
                            dataBeenList.add(dataBeenListOne.get(i));
                        }
                    }
                    Log.e("yh","shang"+dataBeenList.size());
                    mAdapterTwo.notifyDataSetChanged();
                }
            }
            @Override
            public void onFailure(Call<HotJobOneFeng> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(),"网络请求失败",Toast.LENGTH_SHORT).show();
            }
        });
    }
    //第三个网络请求考试报名
    public void onThreeTheTest(){

        mListView.setAdapter(null);
        // Reads both the user id and schoolId again, because the exam feed is requested per user
        // and per school.
        mStr = preferences.getString("mUser_Id2","");
        Log.e("yh","mStr--"+mStr);
        mSchoolId = preferences.getString("schoolId","");
        Log.e("yh","mSchoolId--"+mSchoolId);
        Map<String,Object> map = new HashMap<>();
        map.put("user_id",mStr);
        map.put("school_id",mSchoolId);
        Call<ExamEnquiriesFeng> call = null;
        call = service.getTestRegistration(map);
        call.enqueue(new Callback<ExamEnquiriesFeng>() {
            @Override
            public void onResponse(Call<ExamEnquiriesFeng> call, Response<ExamEnquiriesFeng> response) {
                ExamEnquiriesFeng feng = response.body();
                Log.e("yh",""+feng);
                if (feng == null || getActivity() == null) return;
                int code = feng.getCode();
                String info = feng.getInfo();
                if (code==200){
                    dataBeanThreeList = feng.getData();
                    // With no rows, endId is left as it was.
                    if (dataBeanThreeList.size()!=0){
                        endId = dataBeanThreeList.get(dataBeanThreeList.size()-1).getId();
                    }
                    // Unlike the news feed, an empty list still gets an adapter, and no Toast is
                    // shown.
                    mAdapterThree = new ResearFragmentAdapter(getActivity(),dataBeanThreeList);
                    mListView.setAdapter(mAdapterThree);
                    mAdapterThree.setOnTLayoutThree(HomePageFragment.this);
                }else{
                    mListView.setAdapter(null);
                }

            }

            @Override
            public void onFailure(Call<ExamEnquiriesFeng> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(),"网络请求失败",Toast.LENGTH_SHORT).show();
            }
        });
    }
    //考试报名上拉加载
    public void onThreeTheTestUpper(){

        // Sends mStr and mSchoolId as captured by the last onThreeTheTest, plus endId, the id of
        // the last exam row shown.
        Map<String,Object> map = new HashMap<>();
        map.put("user_id",mStr);
        map.put("school_id",mSchoolId);
        map.put("id",endId);
        Call<ExamEnquiriesFeng> call = null;
        call = service.getTestRegistration(map);
        call.enqueue(new Callback<ExamEnquiriesFeng>() {
            @Override
            public void onResponse(Call<ExamEnquiriesFeng> call, Response<ExamEnquiriesFeng> response) {
                ExamEnquiriesFeng feng = response.body();
                Log.e("yh",""+feng);
                if (feng == null || dataBeanThreeList == null || mAdapterThree == null) return;
                int code = feng.getCode();
                String info = feng.getInfo();
                if (code==200){
                    List<ExamEnquiriesFeng.DataBean> dataBeanListShang = feng.getData();
                    // Example: rows up to id 12 are shown and a reply holds ids 13 and 14. Those
                    // are appended and endId becomes 14. An empty reply keeps endId at 12.
                    for (int i = 0; i < dataBeanListShang.size(); i++) {
                        dataBeanThreeList.add(dataBeanListShang.get(i));
                    }
                    if (dataBeanThreeList.size()!=0){
                        endId = dataBeanThreeList.get(dataBeanThreeList.size()-1).getId();
                    }
                    Log.e("yh","endId--"+endId);
                    Log.e("yh","上");
                    mAdapterThree.notifyDataSetChanged();
                }

            }
            @Override
            public void onFailure(Call<ExamEnquiriesFeng> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(),"网络请求失败",Toast.LENGTH_SHORT).show();
            }
        });
    }
    //第四个网络请求社团活动
    public void onFourCommunity(){

        mListView.setAdapter(null);
        // Like the exam feed, the club feed is requested per user and per school, so both values
        // are read again here.
        mStr = preferences.getString("mUser_Id2","");
        Log.e("yh","mStr--"+mStr);
        mSchoolId = preferences.getString("schoolId","");
        Log.e("yh","mSchoolId--"+mSchoolId);
        Map<String,Object> map = new HashMap<>();
        map.put("user_id",mStr);
        map.put("school_id",mSchoolId);
        Call<ActivityMessage> call = null;
        call = service.getActivityMessage(map);
        call.enqueue(new Callback<ActivityMessage>() {
            @Override
            public void onResponse(Call<ActivityMessage> call, Response<ActivityMessage> response) {
                ActivityMessage feng = response.body();
                Log.e("yh",""+feng);
                if (feng == null || getActivity() == null) return;
                int code = feng.getCode();
                String info = feng.getInfo();
                if (code==200){
                    dataBeanFourList = feng.getData();
                    if (dataBeanFourList.size()!=0){
                        // The club row id is a String here. Integer.parseInt throws
                        // NumberFormatException on a non-numeric id, which ends this callback
                        // before the adapter is set.
                        endId = Integer.parseInt(dataBeanFourList.get(dataBeanFourList.size()-1).getId());
                    }
                    mAdapterFour = new ClubActivityFragmentAdapter(getActivity(),dataBeanFourList);
                    mListView.setAdapter(mAdapterFour);
                    mAdapterFour.onTLayoutFour(HomePageFragment.this);
                }else{
                    mListView.setAdapter(null);
                }

            }

            @Override
            public void onFailure(Call<ActivityMessage> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(),"网络请求失败",Toast.LENGTH_SHORT).show();
            }
        });
    }
    //社团活动上拉加载
    public void onFourCommunityUpper(){

        // Same cursor paging as the exam feed, but a reply is applied only when it has rows, so an
        // empty batch neither redraws the list nor moves endId.
        Map<String,Object> map = new HashMap<>();
        map.put("user_id",mStr);
        map.put("school_id",mSchoolId);
        map.put("id",endId);
        Call<ActivityMessage> call = null;
        call = service.getActivityMessage(map);
        call.enqueue(new Callback<ActivityMessage>() {
            @Override
            public void onResponse(Call<ActivityMessage> call, Response<ActivityMessage> response) {
                ActivityMessage feng = response.body();
                Log.e("yh",""+feng);
                if (feng == null || dataBeanFourList == null || mAdapterFour == null) return;
                int code = feng.getCode();
                String info = feng.getInfo();
                if (code==200){
                    List<ActivityMessage.DataBean> dataBeanLists = feng.getData();
                    if (dataBeanLists.size()!=0){
                        for (int i = 0; i < dataBeanLists.size(); i++) {
                            dataBeanFourList.add(dataBeanLists.get(i));
                        }
                        // endId is parsed from the new last row; for example, "27" becomes 27.
                        endId = Integer.parseInt(dataBeanFourList.get(dataBeanFourList.size()-1).getId());
                        Log.e("yh","上");
                        mAdapterFour.notifyDataSetChanged();
                    }
                }
            }
            @Override
            public void onFailure(Call<ActivityMessage> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(),"网络请求失败",Toast.LENGTH_SHORT).show();
            }
        });
    }

    //列表加载接口
    @Override
    public void onLoad() {//上拉加载
        // Callback of RefreshLayout.OnLoadListener. It waits 2000 ms on a Handler bound to the
        // calling thread's Looper, then runs the same mTops dispatch as the SmartRefreshLayout
        // load-more listener.
        new Handler().postDelayed(new Runnable() {
            public void run() {

                if (mTops==0){
                    onOneNewsUpper();//校园新闻上拉加载
                }else if (mTops==1){
                    onTwoHotUpper();//热门兼职上拉加载
                }else if (mTops==2){
                    onThreeTheTestUpper();//考试报名上拉加载
                }else if (mTops==3){
                    onFourCommunityUpper();//社团活动上拉加载
                }
            }
        }, 2000);
    }
    //实现详情点击接口
    @SuppressLint("WrongViewCast")
    @Override
    public void OnDetailsClick(RelativeLayout mRelativeLayout, TextView OnDetailsClick, final List<Map<String, Object>> list) {
        // Both views get the same handler. The id is read from the first map of list when the view
        // is tapped, not when the handler is attached.
        mRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast unboxes the stored value, so article_id must be an Integer. A missing
                // key gives a NullPointerException, and any other type gives a ClassCastException.
                int article_id = (int) list.get(0).get("article_id");
                Log.e("yh","article_id--"+article_id);
                NewsDetailsFragment fragment = new NewsDetailsFragment();
                transaction = getActivity().getSupportFragmentManager().beginTransaction();

                transaction.replace(R.id.Main_frameLayout_id,fragment);
                transaction.addToBackStack(null);
                Bundle bundle = new Bundle();
                bundle.putInt("article_id", article_id);
                // The Bundle is attached before commit, so NewsDetailsFragment can read article_id
                // once it is created.
                fragment.setArguments(bundle);

                transaction.commit();

            }
        });
        // The text view opens the same news detail as the row layout.
        OnDetailsClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int article_id = (int) list.get(0).get("article_id");
                Log.e("yh","article_id--"+article_id);
                NewsDetailsFragment fragment = new NewsDetailsFragment();
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                //把Fragment转换成跳转的界面Fragment，点击屏幕要出现的Fragment
                transaction.replace(R.id.Main_frameLayout_id,fragment);
                transaction.addToBackStack(null);

                Bundle bundle = new Bundle();
                bundle.putInt("article_id", article_id);
                fragment.setArguments(bundle);

                transaction.commit();

            }
        });
    }
    //热门兼职网络请求成功会调
    @Override
    public void OnTabLayoutTwo(TextView TextView1, RelativeLayout mLayout, final List<Map<String, Object>> list) {
        TextView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the row's id as part_id, plus company_id, to ItemAreaFragment. toString
                // throws NullPointerException if either key is missing.
                String part_id = list.get(0).get("id").toString();
                String company_id = list.get(0).get("company_id").toString();
                Log.e("yh","兼职id--"+part_id+"---企业id---"+company_id);
                ItemAreaFragment fragment = new ItemAreaFragment();
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                //把Fragment转换成跳转的界面Fragment，点击屏幕要出现的Fragment
                transaction.replace(R.id.Main_frameLayout_id,fragment);
                transaction.addToBackStack(null);
                Bundle bundle = new Bundle();
                bundle.putString("part_id", part_id);
                bundle.putString("company_id", company_id);
                fragment.setArguments(bundle);
                transaction.commit();
            }
        });
        // The row layout opens the same hot-job detail as the text view.
        mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String part_id = list.get(0).get("id").toString();
                String company_id = list.get(0).get("company_id").toString();
                Log.e("yh","兼职id--"+part_id+"---企业id---"+company_id);
                ItemAreaFragment fragment = new ItemAreaFragment();
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                //把Fragment转换成跳转的界面Fragment，点击屏幕要出现的Fragment
                transaction.replace(R.id.Main_frameLayout_id,fragment);
                transaction.addToBackStack(null);
                Bundle bundle = new Bundle();
                bundle.putString("part_id", part_id);
                bundle.putString("company_id", company_id);
                fragment.setArguments(bundle);
                transaction.commit();
            }
        });
    }
    @Override
    public void OnTabLayoutThree(TextView TextView1,RelativeLayout mLayoutRL,final List<Map<String, Object>> list) {
        TextView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All five keys are read, so all must be present, since toString on a missing key
                // throws. Only id is passed on, under the key mId.
                String title = list.get(0).get("title").toString();
                String publish_time = list.get(0).get("publish_time").toString();
                String start_time = list.get(0).get("start_time").toString();
                String end_time = list.get(0).get("end_time").toString();
                final String mId = list.get(0).get("id").toString();

                Log.e("yh","mId--"+mId);
                ItemResearchFragment fragment = new ItemResearchFragment();
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                //把Fragment转换成跳转的界面Fragment，点击屏幕要出现的Fragment
                transaction.replace(R.id.Main_frameLayout_id,fragment);
                transaction.addToBackStack(null);
                Bundle bundle = new Bundle();
                bundle.putString("mId", mId);
                fragment.setArguments(bundle);
                transaction.commit();
            }
        });
        // The row layout opens the same exam detail as the text view.
        mLayoutRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = list.get(0).get("title").toString();
                String publish_time = list.get(0).get("publish_time").toString();
                String start_time = list.get(0).get("start_time").toString();
                String end_time = list.get(0).get("end_time").toString();
                final String mId = list.get(0).get("id").toString();
                Log.e("yh","mId--"+mId);
                ItemResearchFragment fragment = new ItemResearchFragment();
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                //把Fragment转换成跳转的界面Fragment，点击屏幕要出现的Fragment
                transaction.replace(R.id.Main_frameLayout_id,fragment);
                transaction.addToBackStack(null);
                Bundle bundle = new Bundle();
                bundle.putString("mId", mId);
                fragment.setArguments(bundle);
                transaction.commit();
            }
        });
    }
    @Override
    public void OnTabLayoutFour(TextView TextView1,RelativeLayout mLayoutRL,final List<Map<String, Object>> list) {
        mLayoutRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes id, zuzhi_id and sigup as Strings to ItemClubActivityFragment under the
                // same key names. Each key must be present for toString to succeed.
                String id = list.get(0).get("id").toString();
                String zuzhi_id = list.get(0).get("zuzhi_id").toString();
                String sigup = list.get(0).get("sigup").toString();

                Log.e("yh","id--"+id+"--zuzhi_id--"+zuzhi_id);
                ItemClubActivityFragment fragment = new ItemClubActivityFragment();
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                //把Fragment转换成跳转的界面Fragment，点击屏幕要出现的Fragment
                transaction.replace(R.id.Main_frameLayout_id,fragment);
                transaction.addToBackStack(null);
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                bundle.putString("zuzhi_id", zuzhi_id);
                bundle.putString("sigup", sigup);
                fragment.setArguments(bundle);
                transaction.commit();
            }
        });
        // The text view opens the same club activity detail as the row layout.
        TextView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = list.get(0).get("id").toString();
                String zuzhi_id = list.get(0).get("zuzhi_id").toString();
                String sigup = list.get(0).get("sigup").toString();
                Log.e("yh","id--"+id+"--zuzhi_id--"+zuzhi_id);
                ItemClubActivityFragment fragment = new ItemClubActivityFragment();
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                //把Fragment转换成跳转的界面Fragment，点击屏幕要出现的Fragment
                transaction.replace(R.id.Main_frameLayout_id,fragment);
                transaction.addToBackStack(null);
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                bundle.putString("zuzhi_id", zuzhi_id);
                bundle.putString("sigup", sigup);
                fragment.setArguments(bundle);
                transaction.commit();
            }
        });
    }
    //重写HomePageFragment的OnResume方法，然后添加listener，对返回事件进行监听
    @Override
    public void onResume() {
        super.onResume();
        // The key listener receives key events only while the root view holds focus. Focus is
        // therefore requested on every resume, for example after returning from a detail fragment
        // on the back stack.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on ACTION_UP, so one press of back runs exitApp once rather than on
                // both the down and up events. Returning true consumes the event, and other keys
                // fall through to normal handling.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    APPActivityManager.exitApp(getActivity());
                    return true;
                } else {
                    return false;
                }
            }
        });
    }
}
