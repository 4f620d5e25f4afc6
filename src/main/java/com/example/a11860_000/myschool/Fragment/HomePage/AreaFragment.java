/*
 * Shows a school's part-time jobs in a list that the user can narrow by district, job category,
 * sort order or sex through four dropdown popups, or replace with keyword search results. Each
 * popup's 完成 button records a mode in myNum, resets mPageSum to 1, requests page one through the
 * Retrofit Work service and writes mode, id and name to the "user" preferences. From those,
 * onJudgment rebuilds the same filter whenever the view is created. Pull-to-refresh reloads page
 * one of the current mode, and load-more requests the next page and appends it to dataBeenList
 * behind the shared AreaFragmentAdapter. onCreateView must run findView and then initRetrofit
 * before onJudgment, because the restore both writes to views and sends requests. Tapping a job
 * row opens ItemAreaFragment with that row's part and company ids.
 */
package com.example.a11860_000.myschool.Fragment.HomePage;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.a11860_000.myschool.Adapter.AreaFragmentAdapter;
import com.example.a11860_000.myschool.Adapter.PopularPartTime.fenLeiOneGAdapter;
import com.example.a11860_000.myschool.Adapter.PopularPartTime.FenLeiAdapter;
import com.example.a11860_000.myschool.Feng.Individual.HotJobOneFeng;
import com.example.a11860_000.myschool.Feng.PopularPartTime.HotType;
import com.example.a11860_000.myschool.Feng.PopularPartTime.HotTypeArea;
import com.example.a11860_000.myschool.Interface.CallBack.HomeTLayoutTwo;
import com.example.a11860_000.myschool.Interface.PopularPartTime.JobClassify;
import com.example.a11860_000.myschool.Interface.PopularPartTime.JobClassifyOne;
import com.example.a11860_000.myschool.Interface.Work;
import com.example.a11860_000.myschool.ListViewRefresh.RefreshLayout;
import com.example.a11860_000.myschool.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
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
 * 地区列表的Fragment
 */

public class AreaFragment extends Fragment implements HomeTLayoutTwo, JobClassify, JobClassifyOne, SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {
    private static final long MIN_TIME = 10L;
    private static final float MIN_DISTANCE = 1000f;
    List<Map<String, Object>> HomePagelist;
    /**
     * The category highlighted in the 职位类型 popup. onMessage sets it to the first child of the
     * first category while mNext is 1, and a tap in the list sets it directly. That popup's 完成
     * copies it into mHotJobId and mHotJobName.
     */
    int ItemId;
    String ItemName;
    /**
     * Default-highlight switches for the category and district popups. A value of 1 lets the next
     * reply choose the first entry; 2 is set by a tap, so later reloads keep the tapped entry. The
     * matching 重置 buttons set them back to 1.
     */
    int mNext = 1, mNextJuLi = 1;
    String mKM, mStartTime, mEndTime, latitude, longtitude;
    /**
     * myNum is the list mode that refresh, load-more and onJudgment branch on: 0 unfiltered, 1
     * district, 2 category, 3 sort, 4 sex. mCodes and mCodesTwo flag a failed district or category
     * reply with 21 and 201. sortType 1 sends paixu=id and 2 sends paixu=wage.
     */
    int myNum = 0, mCodes, mCodesTwo, sortType = 1, mPosition;
    /**
     * True while the list shows search results. They come whole, with no page after them, so
     * load-more adds nothing until a first-page reply of a filter mode replaces them.
     */
    boolean mSearchList;
    /**
     * The highlighted district id in string form, as fenLeiOneGAdapter receives it and as 完成
     * compares it.
     */
    String mClearOne = "";
    /**
     * Built once in initRetrofit. Every request in this class goes through it, so it must be set
     * before onJudgment runs.
     */
    Work service;
    /**
     * Adapter for the main list. Each successful first-page or search reply replaces it, and
     * next-page replies append to its list and notify it. It stays null until the first success,
     * which is why the next-page replies check it before use.
     */
    AreaFragmentAdapter HPFAadapter;
    ListView Home_area_lv_id;
    /**
     * Holds the transaction of the latest detail navigation; a fresh one is begun on every row
     * click.
     */
    FragmentTransaction transaction;
    /**
     * The job rows behind HPFAadapter. Every first-page or search reply replaces the list, and
     * next-page replies grow it in place.
     */
    List<HotJobOneFeng.DataBean> dataBeenList;
    List<HotType.DataBean> dataBeanList;
    List<HotTypeArea.DataBean> dataBeanListOne;
    /**
     * Each popup method overwrites vu and popupWindow, so a handler that calls
     * popupWindow.dismiss() closes whichever popup was opened last.
     */
    View vu;
    PopupWindow popupWindow;
    ListView mSchoolList, mSchoolListOne;
    FenLeiAdapter mfenLeiAdapter;
    fenLeiOneGAdapter mAreaFenLeiAdapter;
    TextView mWanCheng, mChongZhi, pop_tv_id, mLatest, mWages, mNan, mNv, mChongZhiOne, mWanChengOne,
            mWanChengThree, mChongZhiThree, mWanChengFour, mChongZhiFour;
    ImageView mIvId1, mIvId2, mIvId3, mIvId4, mSeek;

    //筛选标识
    String sortName, mSexName, mHotJobName, mSchoolId, mOneHotJobName;

    LinearLayout mLinearLayoutOne, mLinearLayoutTwo, mLinearLayoutThree, mLinearLayoutFour;
    EditText mSearchContent;
    RefreshLayout refreshLayout;
    int mId;
    //分页
    int mPageSum = 1, mHotJobId, end_wage, start_wage, optionsId, mSex = 1, mOneHotJobId = 0;
    /**
     * Opened in findView on the "user" file. It supplies schoolId, and the 完成 handlers store
     * yhNum, yhId and yhName in it for onJudgment to read back.
     */
    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    String optionsName;
    TextView Home_quyu_id, Home_quyu_id2, Home_area_return_name1;
    TextView pop_tv_id2, mTvId1, mTvId2, mTvId3, mTvId4;
    LocationManager locationManager;

    String locationProvider;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_area, container, false);
        // findView comes first because onJudgment writes into the title views and needs the
        // mSchoolId that findView reads from preferences.
        findView(v);
        initRetrofit();
        // onJudgment picks the saved mode and sends its first-page request, so it has to follow
        // initRetrofit, which creates service.
        onJudgment();
        onMyClick();
        //SwipeRefreshLayout 下拉刷新  刷新背景颜色 的设置
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.holo_green_light);
        refreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, android.R.color.holo_green_light);
        //设置上拉加载的监听器
        refreshLayout.setOnLoadListener(this);
        //设置下拉刷新的监听器
        refreshLayout.setOnRefreshListener(this);
        return v;
    }

    /**
     * Binds the list, the back button, the four tab headers with their arrow icons and the search
     * box. It then reads schoolId, which every list and district request sends as school_id.
     */
    public void findView(View v) {
        Home_area_lv_id = (ListView) v.findViewById(R.id.Home_area_lv_id);
        Home_area_return_name1 = (TextView) v.findViewById(R.id.Home_area_return_name1);//返回
        pop_tv_id = (TextView) v.findViewById(R.id.pop_tv_id);
        //四个部分
        mLinearLayoutOne = (LinearLayout) v.findViewById(R.id.distance_id1);//监听
        mLinearLayoutTwo = (LinearLayout) v.findViewById(R.id.distance_id2);//监听
        mLinearLayoutThree = (LinearLayout) v.findViewById(R.id.distance_id3);//监听
        mLinearLayoutFour = (LinearLayout) v.findViewById(R.id.distance_id4);//监听
        mTvId1 = (TextView) v.findViewById(R.id.distance_tv_id1);
        mTvId2 = (TextView) v.findViewById(R.id.distance_tv_id2);
        mTvId3 = (TextView) v.findViewById(R.id.distance_tv_id3);
        mTvId4 = (TextView) v.findViewById(R.id.distance_tv_id4);
        mIvId1 = (ImageView) v.findViewById(R.id.distance_iv_id1);
        mIvId2 = (ImageView) v.findViewById(R.id.distance_iv_id2);
        mIvId3 = (ImageView) v.findViewById(R.id.distance_iv_id3);
        mIvId4 = (ImageView) v.findViewById(R.id.distance_iv_id4);

        mSearchContent = (EditText) v.findViewById(R.id.searchContent_et_id);
        mSeek = (ImageView) v.findViewById(R.id.seek_iv_id);

        refreshLayout = (RefreshLayout) v.findViewById(R.id.hotOccupation_refreshLayout_id);
        // getActivity() is used here, so findView can only run while the fragment is attached, as
        // it is during onCreateView.
        preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        editor = preferences.edit();
        mSchoolId = preferences.getString("schoolId", "");
        Log.e("yh", "mSchoolId--" + mSchoolId);

    }

    /**
     * Wires the back button, the four tab headers and the search icon. A tab click first opens its
     * popup, then colors its own title rgb(0, 238, 255) with an up arrow and greys the other three
     * titles with down arrows.
     */
    public void onMyClick() {
        Home_area_return_name1.setOnClickListener(new View.OnClickListener() {/*返回键*/
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        //地区
        mLinearLayoutOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeTOne(v);
                mTvId1.setTextColor(Color.rgb(0, 238, 255));
                mTvId2.setTextColor(Color.GRAY);
                mTvId3.setTextColor(Color.GRAY);
                mTvId4.setTextColor(Color.GRAY);
                mIvId1.setBackgroundResource(R.mipmap.shangjiantou);
                mIvId2.setBackgroundResource(R.mipmap.xiajiantou);
                mIvId3.setBackgroundResource(R.mipmap.xiajiantou);
                mIvId4.setBackgroundResource(R.mipmap.xiajiantou);
            }
        });
        //职位类型
        mLinearLayoutTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //  <二级分类>
                HomeT(v);
                mTvId2.setTextColor(Color.rgb(0, 238, 255));
                mTvId1.setTextColor(Color.GRAY);
                mTvId3.setTextColor(Color.GRAY);
                mTvId4.setTextColor(Color.GRAY);

                mIvId1.setBackgroundResource(R.mipmap.xiajiantou);
                mIvId2.setBackgroundResource(R.mipmap.shangjiantou);
                mIvId3.setBackgroundResource(R.mipmap.xiajiantou);
                mIvId4.setBackgroundResource(R.mipmap.xiajiantou);
            }
        });
        //推荐排序
        mLinearLayoutThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //  <排序>
                HomeTThree(v);
                mTvId3.setTextColor(Color.rgb(0, 238, 255));
                mTvId2.setTextColor(Color.GRAY);
                mTvId1.setTextColor(Color.GRAY);
                mTvId4.setTextColor(Color.GRAY);
                mIvId1.setBackgroundResource(R.mipmap.xiajiantou);
                mIvId2.setBackgroundResource(R.mipmap.xiajiantou);
                mIvId3.setBackgroundResource(R.mipmap.shangjiantou);
                mIvId4.setBackgroundResource(R.mipmap.xiajiantou);
            }
        });
        //筛选
        mLinearLayoutFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //  <筛选>
                HomeTFour(v);
                mTvId4.setTextColor(Color.rgb(0, 238, 255));
                mTvId3.setTextColor(Color.GRAY);
                mTvId2.setTextColor(Color.GRAY);
                mTvId1.setTextColor(Color.GRAY);
                mIvId1.setBackgroundResource(R.mipmap.xiajiantou);
                mIvId2.setBackgroundResource(R.mipmap.xiajiantou);
                mIvId3.setBackgroundResource(R.mipmap.xiajiantou);
                mIvId4.setBackgroundResource(R.mipmap.shangjiantou);
            }
        });

        //搜索
        mSeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check is on the raw text, so a box holding only spaces passes and its
                // content is sent as the keyword.
                if (("" + mSearchContent.getText().toString()).equals("")) {
                    Toast.makeText(getActivity(), "请输入搜索内容", Toast.LENGTH_SHORT).show();
                } else {
                    onSeekMessage();
                }
            }
        });
    }

    //职位类型
    public void HomeT(View view) {
        // The popup is rebuilt from its layout on every header click, so the category list starts
        // empty until the reply to onMessage fills it.
        vu = LayoutInflater.from(getActivity()).inflate(R.layout.hot_recommended_iv_item, null);
        mSchoolList = (ListView) vu.findViewById(R.id.myClassification_id);
        mWanCheng = (TextView) vu.findViewById(R.id.hot_tv_wancheng_id1);//完成
        mChongZhi = (TextView) vu.findViewById(R.id.tv_chongzhi_id2);//重置
        popupWindow = new PopupWindow(vu);
        int width = LinearLayout.LayoutParams.FILL_PARENT;//布局工具
        int height = LinearLayout.LayoutParams.WRAP_CONTENT;//布局工具
        popupWindow.setWidth(width);
        popupWindow.setHeight(height);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);//触摸时
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(view);
        // The list is dimmed to half alpha while the popup is open. The dismiss listener below
        // sets it back to 1.0 on every close, including a 完成 click that calls dismiss().
        setBackgroundAlpha(0.5f);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                setBackgroundAlpha(1.0f);
            }
        });

        // Loads the categories into mSchoolList asynchronously. A 完成 click before the reply
        // arrives uses whatever ItemId and ItemName already hold.
        onMessage();

//完成
        mWanCheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mCodesTwo becomes 201 only when the category request in onMessage returns a
                // non-200 code, and a 200 reply there sets it back. While it is set, 完成 only
                // restores the default titles and closes the popup.
                if (mCodesTwo == 201) {
                    mTvId1.setText("区域");
                    mTvId2.setText("职位类型");
                    mTvId3.setText("推荐排序");
                    mTvId4.setText("筛选");
                    mIvId1.setBackgroundResource(R.mipmap.xiajiantou);
                    mIvId2.setBackgroundResource(R.mipmap.shangjiantou);
                    mIvId3.setBackgroundResource(R.mipmap.xiajiantou);
                    mIvId4.setBackgroundResource(R.mipmap.xiajiantou);
                    mChongZhi.setBackgroundResource(R.drawable.btn_yuanjiao_two);
                    mChongZhi.setTextColor(Color.GRAY);
                    mWanCheng.setBackgroundResource(R.drawable.btn_yuanjiao_one);
                    mWanCheng.setTextColor(Color.WHITE);
                    popupWindow.dismiss();
                } else {
                    // Applies the highlighted category as mode 2, then loads page one and saves
                    // the choice. For example, after a tap on a category with id 7, ItemId is 7,
                    // so mHotJobId becomes 7, onTwoUpload sends cat_id=7 and page=1, and yhNum=2
                    // and yhId=7 are stored for onJudgment.
                    mHotJobId = ItemId;
                    mHotJobName = ItemName;
                    Log.e("yh", "mHotJobId--" + mHotJobId + "--mHotJobName--" + mHotJobName);
                    myNum = 2;
                    mTvId1.setText("区域");
                    mTvId2.setText(mHotJobName);
                    mTvId3.setText("推荐排序");
                    mTvId4.setText("筛选");
                    mIvId1.setBackgroundResource(R.mipmap.xiajiantou);
                    mIvId2.setBackgroundResource(R.mipmap.shangjiantou);
                    mIvId3.setBackgroundResource(R.mipmap.xiajiantou);
                    mIvId4.setBackgroundResource(R.mipmap.xiajiantou);

                    // onTwoUpload sends the field mPageSum as the page, so the field has to be 1
                    // before the call.
                    mPageSum = 1;
                    Log.e("yh", "ye--" + mPageSum);
                    onTwoUpload(mHotJobId, mHotJobName);
                    // Each put is committed at once, and commit writes synchronously, so the saved
                    // mode, id and name are on disk before the popup closes.
                    editor.putInt("yhNum", myNum);
                    editor.commit();
                    editor.putInt("yhId", mHotJobId);
                    editor.commit();
                    editor.putString("yhName", mHotJobName);
                    editor.commit();
                    mChongZhi.setBackgroundResource(R.drawable.btn_yuanjiao_two);
                    mChongZhi.setTextColor(Color.GRAY);
                    mWanCheng.setBackgroundResource(R.drawable.btn_yuanjiao_one);
                    mWanCheng.setTextColor(Color.WHITE);
                    popupWindow.dismiss();
                }
            }
        });

//重置
        mChongZhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mChongZhi.setBackgroundResource(R.drawable.btn_yuanjiao_one);
                mChongZhi.setTextColor(Color.WHITE);
                mWanCheng.setBackgroundResource(R.drawable.btn_yuanjiao_two);
                mWanCheng.setTextColor(Color.GRAY);
                // 重置 only refetches the categories with mNext back at 1, which moves the highlight
                // to the first child. The list and myNum stay as they are until 完成 is pressed.
                mNext = 1;
                onMessage();
            }
        });
    }


    //职位类型  方法
    public void onMessage() {
        // Fetches the job categories with no parameters. With mNext == 1 the default highlight is
        // the first child of the first category, if there is one.
        Map<String, Object> map = new HashMap<>();
        // The category request takes an empty parameter map, so its result does not depend on the
        // school.
        Call<HotType> call = service.getType(map);
        call.enqueue(new Callback<HotType>() {
            @Override
            public void onResponse(Call<HotType> call, Response<HotType> response) {
                HotType feng = response.body();
                // response.body() is null for an unsuccessful HTTP status, and getActivity() is
                // null once the fragment is detached. Either case ends the callback before any
                // view is touched.
                if (feng == null || getActivity() == null) return;
                Log.e("yh", feng + "");
                int code = feng.getCode();
                String info = feng.getInfo();
                if (code == 200) {
                    // A good reply clears the failure flag that 完成 checks.
                    mCodesTwo = 0;
                    dataBeanList = feng.getData();
                    // The guard skips the default when the category list or the first category's
                    // child list is empty, leaving ItemId and ItemName as they were.
                    if (mNext == 1 && !dataBeanList.isEmpty() && !dataBeanList.get(0).getEr().isEmpty()) {
                        ItemId = dataBeanList.get(0).getEr().get(0).getCat_id();
                        ItemName = dataBeanList.get(0).getEr().get(0).getCat_name();
                    }

                    // The adapter receives ItemId so it can mark the highlighted child, and
                    // setOnClick registers this fragment with it as its click callback.
                    mfenLeiAdapter = new FenLeiAdapter(getActivity(), dataBeanList, ItemId);
                    mSchoolList.setAdapter(mfenLeiAdapter);
                    mfenLeiAdapter.setOnClick(AreaFragment.this);
                    mfenLeiAdapter.notifyDataSetChanged();
                } else {
                    // A non-200 code sets the flag and empties the popup list. A transport failure
                    // goes to onFailure instead and leaves mCodesTwo at its previous value.
                    mCodesTwo = 201;
                    mSchoolList.setAdapter(null);
                }

            }

            @Override
            public void onFailure(Call<HotType> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //职位类型
    @Override
    public void OnItemCheckChangeListener(final TextView mTextView, final HotType.DataBean.ErBean dataBean) {
        // Each category TextView gets a listener that records the tapped child as the highlight
        // and refetches the categories, so a new FenLeiAdapter repaints the mark. Setting mNext to
        // 2 keeps the reply from moving the highlight back to the first child.
        mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNext = 2;
                ItemId = dataBean.getCat_id();
                ItemName = dataBean.getCat_name();
                Log.e("yh", ItemId + ItemName);
                onMessageTwo();
            }
        });
    }

    //职位类型  方法
    public void onMessageTwo() {
        // Sends the same request as onMessage, but it does not touch mCodesTwo and keeps the
        // current popup list when the code is not 200.
        Map<String, Object> map = new HashMap<>();
        Call<HotType> call = service.getType(map);
        call.enqueue(new Callback<HotType>() {
            @Override
            public void onResponse(Call<HotType> call, Response<HotType> response) {
                HotType feng = response.body();
                if (feng == null || getActivity() == null) return;
                Log.e("yh", feng + "");
                String info = feng.getInfo();
                int code = feng.getCode();
                if (code == 200) {
                    dataBeanList = feng.getData();
                    if (mNext == 1 && !dataBeanList.isEmpty() && !dataBeanList.get(0).getEr().isEmpty()) {
                        ItemId = dataBeanList.get(0).getEr().get(0).getCat_id();
                        ItemName = dataBeanList.get(0).getEr().get(0).getCat_name();
                    }

                    mfenLeiAdapter = new FenLeiAdapter(getActivity(), dataBeanList, ItemId);
                    mSchoolList.setAdapter(mfenLeiAdapter);
                    mfenLeiAdapter.setOnClick(AreaFragment.this);
                    mfenLeiAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFailure(Call<HotType> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //推荐排序
    public void HomeTThree(View view) {
        // Sort popup. The two buttons change sortType as soon as they are tapped, before 完成, so
        // closing the popup another way keeps the new value without reloading. The next open and
        // the next mode-3 refresh or load-more then use that value.
        vu = LayoutInflater.from(getActivity()).inflate(R.layout.hot_recommended_three, null);
        mLatest = (TextView) vu.findViewById(R.id.hot_three_tv_xin_id2);//最新
        mWages = (TextView) vu.findViewById(R.id.hot_three_tv_gao_id2);//工资
        mChongZhiThree = (TextView) vu.findViewById(R.id.hot_three_tv_chongzhi_id2);//重置
        mWanChengThree = (TextView) vu.findViewById(R.id.hot_three_hot_tv_wancheng_id1);//完成

        popupWindow = new PopupWindow(vu);
        int width = LinearLayout.LayoutParams.FILL_PARENT;//布局工具
        int height = LinearLayout.LayoutParams.WRAP_CONTENT;//布局工具
        popupWindow.setWidth(width);
        popupWindow.setHeight(height);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);//触摸时
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(view);
        setBackgroundAlpha(0.5f);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });
//默认状态
        if (sortType == 1) {
            mLatest.setBackgroundResource(R.drawable.btn_yuanjiao_one);
            mLatest.setTextColor(Color.WHITE);
            mWages.setBackgroundResource(R.drawable.btn_yuanjiao_two);
            mWages.setTextColor(Color.GRAY);
        } else {
            mLatest.setBackgroundResource(R.drawable.btn_yuanjiao_two);
            mLatest.setTextColor(Color.GRAY);
            mWages.setBackgroundResource(R.drawable.btn_yuanjiao_one);
            mWages.setTextColor(Color.WHITE);
        }

//最新事件
        mLatest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortType = 1;
                mLatest.setBackgroundResource(R.drawable.btn_yuanjiao_one);
                mLatest.setTextColor(Color.WHITE);
                mWages.setBackgroundResource(R.drawable.btn_yuanjiao_two);
                mWages.setTextColor(Color.GRAY);
            }
        });
        //工资事件
        mWages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortType = 2;
                mLatest.setBackgroundResource(R.drawable.btn_yuanjiao_two);
                mLatest.setTextColor(Color.GRAY);
                mWages.setBackgroundResource(R.drawable.btn_yuanjiao_one);
                mWages.setTextColor(Color.WHITE);
            }
        });
        //完成
        mWanChengThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("yh", "sortType--" + sortType);
                if (sortType == 1) {
                    // sortName is taken from the button text and is used only for the header
                    // title.
                    sortName = mLatest.getText().toString();
                } else {
                    sortName = mWages.getText().toString();
                }
                mChongZhiThree.setBackgroundResource(R.drawable.btn_yuanjiao_two);
                mChongZhiThree.setTextColor(Color.GRAY);
                mWanChengThree.setBackgroundResource(R.drawable.btn_yuanjiao_one);
                mWanChengThree.setTextColor(Color.WHITE);

                mTvId3.setText(sortName);
                mTvId1.setText("区域");
                mTvId2.setText("职位类型");
                mTvId4.setText("筛选");
                mIvId1.setBackgroundResource(R.mipmap.xiajiantou);
                mIvId2.setBackgroundResource(R.mipmap.xiajiantou);
                mIvId3.setBackgroundResource(R.mipmap.shangjiantou);
                mIvId4.setBackgroundResource(R.mipmap.xiajiantou);

                // Mode 3 fetches page one sorted by sortType and stores sortType as yhId, which
                // onJudgment turns back into the title.
                myNum = 3;
                mPageSum = 1;
                Log.e("yh", "ye--" + mPageSum);
                onThreeUpload(sortType);
                //存储--判断状态
                editor.putInt("yhNum", myNum);
                editor.commit();
                editor.putInt("yhId", sortType);
                editor.commit();
                editor.putString("yhName", mHotJobName);
                editor.commit();
                popupWindow.dismiss();

            }
        });
        //重置事件
        mChongZhiThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 重置 returns the selection to 最新 without reloading; only 完成 applies it.
                sortType = 1;
                mLatest.setBackgroundResource(R.drawable.btn_yuanjiao_one);
                mLatest.setTextColor(Color.WHITE);
                mWages.setBackgroundResource(R.drawable.btn_yuanjiao_two);
                mWages.setTextColor(Color.GRAY);
                mChongZhiThree.setBackgroundResource(R.drawable.btn_yuanjiao_one);
                mChongZhiThree.setTextColor(Color.WHITE);
                mWanChengThree.setBackgroundResource(R.drawable.btn_yuanjiao_two);
                mWanChengThree.setTextColor(Color.GRAY);
            }
        });

    }

    //筛选
    public void HomeTFour(View view) {
        // Sex filter popup, built the same way as the sort popup. mSex changes on each button tap,
        // and only 完成 reloads the list.
        vu = LayoutInflater.from(getActivity()).inflate(R.layout.hot_recommended_four, null);
        mNan = (TextView) vu.findViewById(R.id.hot_four_tv_xin_id2);//男
        mNv = (TextView) vu.findViewById(R.id.hot_four_tv_gao_id2);//女
        mChongZhiFour = (TextView) vu.findViewById(R.id.hot_four_tv_chongzhi_id2);//重置
        mWanChengFour = (TextView) vu.findViewById(R.id.hot_four_hot_tv_wancheng_id1);//完成

        popupWindow = new PopupWindow(vu);
        int width = LinearLayout.LayoutParams.FILL_PARENT;//布局工具
        int height = LinearLayout.LayoutParams.WRAP_CONTENT;//布局工具
        popupWindow.setWidth(width);
        popupWindow.setHeight(height);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);//触摸时
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(view);
        setBackgroundAlpha(0.5f);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });
//默认状态
        if (mSex == 1) {
            mNan.setBackgroundResource(R.drawable.btn_yuanjiao_one);
            mNan.setTextColor(Color.WHITE);
            mNv.setBackgroundResource(R.drawable.btn_yuanjiao_two);
            mNv.setTextColor(Color.GRAY);
        } else {
            mNan.setBackgroundResource(R.drawable.btn_yuanjiao_two);
            mNan.setTextColor(Color.GRAY);
            mNv.setBackgroundResource(R.drawable.btn_yuanjiao_one);
            mNv.setTextColor(Color.WHITE);
        }

//男事件
        mNan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSex = 1;
                mNan.setBackgroundResource(R.drawable.btn_yuanjiao_one);
                mNan.setTextColor(Color.WHITE);
                mNv.setBackgroundResource(R.drawable.btn_yuanjiao_two);
                mNv.setTextColor(Color.GRAY);
            }
        });
        //女事件
        mNv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSex = 2;
                mNan.setBackgroundResource(R.drawable.btn_yuanjiao_two);
                mNan.setTextColor(Color.GRAY);
                mNv.setBackgroundResource(R.drawable.btn_yuanjiao_one);
                mNv.setTextColor(Color.WHITE);
            }
        });
        //完成
        mWanChengFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("yh", "mSex--" + mSex);
                if (mSex == 1) {
                    // The button text becomes the header title and is stored as yhName, which
                    // onJudgment shows again as the mode-4 title.
                    mSexName = mNan.getText().toString();
                } else {
                    mSexName = mNv.getText().toString();
                }
                mChongZhiFour.setBackgroundResource(R.drawable.btn_yuanjiao_two);
                mChongZhiFour.setTextColor(Color.GRAY);
                mWanChengFour.setBackgroundResource(R.drawable.btn_yuanjiao_one);
                mWanChengFour.setTextColor(Color.WHITE);

                mTvId4.setText(mSexName);
                mTvId1.setText("区域");
                mTvId2.setText("职位类型");
                mTvId3.setText("推荐排序");
                mIvId1.setBackgroundResource(R.mipmap.xiajiantou);
                mIvId2.setBackgroundResource(R.mipmap.xiajiantou);
                mIvId3.setBackgroundResource(R.mipmap.xiajiantou);
                mIvId4.setBackgroundResource(R.mipmap.shangjiantou);

                // Mode 4 reloads page one with sex set to mSex and stores mSex as yhId.
                myNum = 4;
                mPageSum = 1;
                Log.e("yh", "ye--" + mPageSum);
                onFourUpload(mSex);
                //存储--判断状态
                editor.putInt("yhNum", myNum);
                editor.commit();
                editor.putInt("yhId", mSex);
                editor.commit();
                editor.putString("yhName", mSexName);
                editor.commit();
                popupWindow.dismiss();
            }
        });
        //重置事件
        mChongZhiFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns the selection to 男 without reloading the list.
                mSex = 1;
                mNan.setBackgroundResource(R.drawable.btn_yuanjiao_one);
                mNan.setTextColor(Color.WHITE);
                mNv.setBackgroundResource(R.drawable.btn_yuanjiao_two);
                mNv.setTextColor(Color.GRAY);
                mChongZhiFour.setBackgroundResource(R.drawable.btn_yuanjiao_one);
                mChongZhiFour.setTextColor(Color.WHITE);
                mWanChengFour.setBackgroundResource(R.drawable.btn_yuanjiao_two);
                mWanChengFour.setTextColor(Color.GRAY);
            }
        });

    }


    //地区
    public void HomeTOne(View view) {
        // District popup. Its list comes from onOneMessage for the current school, and mClearOne
        // carries the highlighted district between the popup, its adapter and 完成.
        vu = LayoutInflater.from(getActivity()).inflate(R.layout.hot_recommended_one_iv_item, null);
        mSchoolListOne = (ListView) vu.findViewById(R.id.areaOne_myClassification_id);
        mWanChengOne = (TextView) vu.findViewById(R.id.areaOne_hot_tv_wancheng_id1);//完成
        mChongZhiOne = (TextView) vu.findViewById(R.id.areaOne_tv_chongzhi_id2);//重置
        popupWindow = new PopupWindow(vu);
        int width = LinearLayout.LayoutParams.FILL_PARENT;//布局工具
        int height = LinearLayout.LayoutParams.WRAP_CONTENT;//布局工具
        popupWindow.setWidth(width);
        popupWindow.setHeight(height);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);//触摸时
        popupWindow.setFocusable(true);

        popupWindow.showAsDropDown(view);
        setBackgroundAlpha(0.5f);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });


        onOneMessage();

//完成
        mWanChengOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mCodes becomes 21 when the district request in onOneMessage returns a non-200
                // code, and a 200 reply there sets it back. While it is set, 完成 only closes the
                // popup, resetting the titles when area mode is already active.
                if (mCodes == 21) {
                    if (myNum == 1) {
                        mTvId1.setText("区域");
                        mTvId2.setText("职位类型");
                        mTvId3.setText("推荐排序");
                        mTvId4.setText("筛选");
                        mIvId1.setBackgroundResource(R.mipmap.shangjiantou);
                        mIvId2.setBackgroundResource(R.mipmap.xiajiantou);
                        mIvId3.setBackgroundResource(R.mipmap.xiajiantou);
                        mIvId4.setBackgroundResource(R.mipmap.xiajiantou);
                    }
                    mChongZhiOne.setBackgroundResource(R.drawable.btn_yuanjiao_two);
                    mChongZhiOne.setTextColor(Color.GRAY);
                    mWanChengOne.setBackgroundResource(R.drawable.btn_yuanjiao_one);
                    mWanChengOne.setTextColor(Color.WHITE);
                    popupWindow.dismiss();
                } else {

                    // Finds the district whose id, as a string, equals mClearOne. With districts 3
                    // and 5 and mClearOne "5", the match is at index 1, giving mOneHotJobId 5 and
                    // mode 1. With no match, myNum and the district fields keep their earlier
                    // values, and the request and saved state below use those values.
                    for (int i = 0; dataBeanListOne != null && i < dataBeanListOne.size(); i++) {
                        if (mClearOne.equals("" + dataBeanListOne.get(i).getId())) {
                            mOneHotJobId = dataBeanListOne.get(i).getId();
                            mOneHotJobName = dataBeanListOne.get(i).getName();
                            myNum = 1;
                        }

                    }
                    Log.e("yh", "mOneHotJobId--" + mOneHotJobId + "--mOneHotJobName--" + mOneHotJobName);

                    // Titles change only when the mode is district; any other mode left in myNum
                    // keeps its header texts.
                    if (myNum == 1) {
                        mTvId1.setText(mOneHotJobName);
                        mTvId2.setText("职位类型");
                        mTvId3.setText("推荐排序");
                        mTvId4.setText("筛选");
                        mIvId1.setBackgroundResource(R.mipmap.shangjiantou);
                        mIvId2.setBackgroundResource(R.mipmap.xiajiantou);
                        mIvId3.setBackgroundResource(R.mipmap.xiajiantou);
                        mIvId4.setBackgroundResource(R.mipmap.xiajiantou);
                    }

                    // onOneUpload sends mPageSum as the page, so the field is reset first.
                    mPageSum = 1;
                    Log.e("yh", "ye--" + mPageSum);
                    onOneUpload(mOneHotJobId, mOneHotJobName);
                    editor.putInt("yhNum", myNum);
                    editor.commit();
                    editor.putInt("yhId", mOneHotJobId);
                    editor.commit();
                    editor.putString("yhName", mOneHotJobName);
                    editor.commit();
                    mChongZhiOne.setBackgroundResource(R.drawable.btn_yuanjiao_two);
                    mChongZhiOne.setTextColor(Color.GRAY);
                    mWanChengOne.setBackgroundResource(R.drawable.btn_yuanjiao_one);
                    mWanChengOne.setTextColor(Color.WHITE);
                    popupWindow.dismiss();

                }
            }
        });
//重置
        mChongZhiOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mChongZhiOne.setBackgroundResource(R.drawable.btn_yuanjiao_one);
                mChongZhiOne.setTextColor(Color.WHITE);
                mWanChengOne.setBackgroundResource(R.drawable.btn_yuanjiao_two);
                mWanChengOne.setTextColor(Color.GRAY);
                // Refetching with mNextJuLi at 1 moves the highlight back to the first district;
                // nothing is applied until 完成.
                mNextJuLi = 1;
                onOneMessage();
            }
        });
    }

    //地区  方法
    public void onOneMessage() {
        // Districts are requested for the current school. With mNextJuLi == 1 the first district,
        // if there is one, becomes the highlight.
        Map<String, Object> map = new HashMap<>();
        map.put("school_id", mSchoolId);
        Call<HotTypeArea> call = service.getTypeArea(map);
        call.enqueue(new Callback<HotTypeArea>() {
            @Override
            public void onResponse(Call<HotTypeArea> call, Response<HotTypeArea> response) {
                HotTypeArea feng = response.body();
                if (feng == null || getActivity() == null) return;
                Log.e("yh", feng + "");
                String info = feng.getInfo();
                int code = feng.getCode();
                if (code == 200) {
                    // A good reply clears the flag that 完成 checks. The new data replaces
                    // dataBeanListOne, which is the list 完成 searches.
                    mCodes = 0;
                    dataBeanListOne = feng.getData();
                    // The default applies only while mNextJuLi is 1 and the list has entries;
                    // otherwise mClearOne keeps the previous highlight.
                    if (mNextJuLi == 1 && !dataBeanListOne.isEmpty()) {
                        mClearOne = "" + dataBeanListOne.get(0).getId();
                    }
                    Log.e("yh", "mClearOne--" + mClearOne);
                    // The adapter receives mClearOne to mark the highlight, and it gets this
                    // fragment both through its constructor and through setOnClick.
                    mAreaFenLeiAdapter = new fenLeiOneGAdapter(getActivity(), dataBeanListOne, AreaFragment.this, mClearOne);
                    mSchoolListOne.setAdapter(mAreaFenLeiAdapter);
                    mAreaFenLeiAdapter.setOnClick(AreaFragment.this);

                } else {
                    // A non-200 code sets the flag and empties the popup list. onFailure leaves
                    // mCodes unchanged.
                    mCodes = 21;
                    mSchoolListOne.setAdapter(null);
                }

            }

            @Override
            public void onFailure(Call<HotTypeArea> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //地区
    @Override
    public void OnItemCheckChangeListener(final TextView mTextView, final HotTypeArea.DataBean dataBean) {
        // Tapping a district stores its id as mClearOne and refetches, so a new fenLeiOneGAdapter
        // repaints the mark. Setting mNextJuLi to 2 keeps the reply from resetting the highlight
        // to the first district.
        mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNextJuLi = 2;
                mClearOne = "" + dataBean.getId();
                Log.e("yh", mClearOne + dataBean.getName());
                onOneMessageTwo();
            }
        });
    }

    //地区  方法
    public void onOneMessageTwo() {
        // Unlike onOneMessage, it leaves mCodes alone, so 完成 still follows the last onOneMessage
        // result.
        Map<String, Object> map = new HashMap<>();
        map.put("school_id", mSchoolId);
        Call<HotTypeArea> call = service.getTypeArea(map);
        call.enqueue(new Callback<HotTypeArea>() {
            @Override
            public void onResponse(Call<HotTypeArea> call, Response<HotTypeArea> response) {
                HotTypeArea feng = response.body();
                if (feng == null || getActivity() == null) return;
                Log.e("yh", feng + "");
                String info = feng.getInfo();
                int code = feng.getCode();
                if (code == 200) {
                    dataBeanListOne = feng.getData();
                    mAreaFenLeiAdapter = new fenLeiOneGAdapter(getActivity(), dataBeanListOne, AreaFragment.this, mClearOne);
                    mSchoolListOne.setAdapter(mAreaFenLeiAdapter);
                    mAreaFenLeiAdapter.setOnClick(AreaFragment.this);
                    mAreaFenLeiAdapter.notifyDataSetChanged();

                } else {
                    mSchoolListOne.setAdapter(null);
                }

            }

            @Override
            public void onFailure(Call<HotTypeArea> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //默认的进来显示全部  方法  一开始
    private void allContent() {
        // Loads page one of the unfiltered list. Only school_id and page are sent to
        // getTwoClassification, the same call that the category, sort and sex modes use with one
        // extra parameter.
        mPageSum = 1;
        Log.e("yh", "---" + myNum + "---");
        Log.e("yh", "默认的进来显示全部");
        Map<String, Object> map = new HashMap<>();
        map.put("school_id", mSchoolId);
        map.put("page", mPageSum);
        //接口
        Call<HotJobOneFeng> call = service.getTwoClassification(map);
        call.enqueue(new Callback<HotJobOneFeng>() {
            @Override
            public void onResponse(Call<HotJobOneFeng> call, Response<HotJobOneFeng> response) {
                HotJobOneFeng feng = response.body();
                if (feng == null || getActivity() == null) return;
                Log.e("yh", feng + "");
                int code = feng.getCode();
                String info = feng.getInfo();
                if (code == 200) {
                    dataBeenList = feng.getData();
                    mSearchList = false;
                    Log.e("yh", "shang" + dataBeenList.size());
                    HPFAadapter = new AreaFragmentAdapter(getActivity(), dataBeenList);
                    Home_area_lv_id.setAdapter(HPFAadapter);
                    HPFAadapter.setItemOnClick(AreaFragment.this);
                    HPFAadapter.notifyDataSetChanged();
                } else {
                    // On a non-200 code the ListView loses its adapter and the server's info text
                    // is shown, while dataBeenList and HPFAadapter keep the previous data.
                    Home_area_lv_id.setAdapter(null);
                    Log.e("yh", feng + "");
                    Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<HotJobOneFeng> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
    //地区

    private void onOneUpload(int mOneHotJobId, String mOneHotJobName) {
        Log.e("yh", "区域");
        Log.e("yh", "" + mOneHotJobId);
        Log.e("yh", "" + mOneHotJobName);
        Map<String, Object> map = new HashMap<>();
        map.put("school_id", mSchoolId);
        map.put("district_id", mOneHotJobId);
        map.put("page", mPageSum);
        Call<HotJobOneFeng> call = service.getWages(map);
        call.enqueue(new Callback<HotJobOneFeng>() {
            @Override
            public void onResponse(Call<HotJobOneFeng> call, Response<HotJobOneFeng> response) {
                HotJobOneFeng feng = response.body();
                if (feng == null || getActivity() == null) return;
                Log.e("yh", feng + "");
                int code = feng.getCode();
                String info = feng.getInfo();
                if (code == 200) {
                    dataBeenList = feng.getData();
                    mSearchList = false;
                    HPFAadapter = new AreaFragmentAdapter(getActivity(), dataBeenList);
                    Home_area_lv_id.setAdapter(HPFAadapter);
                    HPFAadapter.setItemOnClick(AreaFragment.this);
                    HPFAadapter.notifyDataSetChanged();

                } else {

                    // Unlike the other first-page requests, a non-200 code here empties the list
                    // without showing a toast.
                    Home_area_lv_id.setAdapter(null);
                    Log.e("yh", feng + "");
                }

            }

            @Override
            public void onFailure(Call<HotJobOneFeng> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
    //职位类型

    private void onTwoUpload(int mHotJobId, String mHotJobName) {
        // Category mode takes cat_id from the mHotJobId parameter; the name is only logged.
        Log.e("yh", "职位类型");
        Log.e("yh", "" + mHotJobId);
        Log.e("yh", "" + mHotJobName);
        Map<String, Object> map = new HashMap<>();
        map.put("school_id", mSchoolId);
        map.put("page", mPageSum);
        map.put("cat_id", mHotJobId);
        Log.e("yh", "mPageSum分类id--" + mPageSum);
        //接口
        Call<HotJobOneFeng> call = service.getTwoClassification(map);
        call.enqueue(new Callback<HotJobOneFeng>() {
            @Override
            public void onResponse(Call<HotJobOneFeng> call, Response<HotJobOneFeng> response) {
                HotJobOneFeng feng = response.body();
                if (feng == null || getActivity() == null) return;
                Log.e("yh", feng + "");
                int code = feng.getCode();
                String info = feng.getInfo();
                if (code == 200) {
                    dataBeenList = feng.getData();
                    mSearchList = false;
                    // setAdapter with the new adapter redraws the list, so no notifyDataSetChanged
                    // follows here.
                    HPFAadapter = new AreaFragmentAdapter(getActivity(), dataBeenList);
                    //点击事件
                    Home_area_lv_id.setAdapter(HPFAadapter);
                    HPFAadapter.setItemOnClick(AreaFragment.this);
                } else {
                    Home_area_lv_id.setAdapter(null);
                    Log.e("yh", feng + "");
                    Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<HotJobOneFeng> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
    //推荐排序

    public void onThreeUpload(int sortType) {
        Log.e("yh", "推荐排序");
        Log.e("yh", "" + sortType);
        // The sort key is sent as paixu: sortType 1 gives "id" and any other value gives "wage".
        // For example, sortType 2 requests page 1 with paixu=wage.
        String str = "";
        if (sortType == 1) {
            str = "id";
        } else {
            str = "wage";
        }
        Map<String, Object> map = new HashMap<>();
        map.put("school_id", mSchoolId);
        map.put("page", mPageSum);
        map.put("paixu", str);
        //接口
        Call<HotJobOneFeng> call = service.getTwoClassification(map);
        call.enqueue(new Callback<HotJobOneFeng>() {
            @Override
            public void onResponse(Call<HotJobOneFeng> call, Response<HotJobOneFeng> response) {
                HotJobOneFeng feng = response.body();
                if (feng == null || getActivity() == null) return;
                Log.e("yh", feng + "");
                int code = feng.getCode();
                String info = feng.getInfo();
                if (code == 200) {
                    dataBeenList = feng.getData();
                    mSearchList = false;
                    HPFAadapter = new AreaFragmentAdapter(getActivity(), dataBeenList);
                    //点击事件
                    Home_area_lv_id.setAdapter(HPFAadapter);
                    HPFAadapter.setItemOnClick(AreaFragment.this);
                    HPFAadapter.notifyDataSetChanged();
                } else {
                    Home_area_lv_id.setAdapter(null);
                    Log.e("yh", feng + "");
                    Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<HotJobOneFeng> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });

    }

    public void onFourUpload(int mSex) {
        Log.e("yh", "筛选");
        Log.e("yh", "" + mSex);
        // Sex mode sends mSex as the sex parameter, 1 for 男 or 2 for 女 as set by the popup.
        Map<String, Object> map = new HashMap<>();
        map.put("school_id", mSchoolId);
        map.put("page", mPageSum);
        map.put("sex", mSex);
        //接口
        Call<HotJobOneFeng> call = service.getTwoClassification(map);
        call.enqueue(new Callback<HotJobOneFeng>() {
            @Override
            public void onResponse(Call<HotJobOneFeng> call, Response<HotJobOneFeng> response) {
                HotJobOneFeng feng = response.body();
                if (feng == null || getActivity() == null) return;
                Log.e("yh", feng + "");
                int code = feng.getCode();
                String info = feng.getInfo();
                if (code == 200) {
                    dataBeenList = feng.getData();
                    mSearchList = false;
                    HPFAadapter = new AreaFragmentAdapter(getActivity(), dataBeenList);
                    //点击事件
                    Home_area_lv_id.setAdapter(HPFAadapter);
                    HPFAadapter.setItemOnClick(AreaFragment.this);
                    HPFAadapter.notifyDataSetChanged();
                } else {
                    Home_area_lv_id.setAdapter(null);
                    Log.e("yh", feng + "");
                    Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<HotJobOneFeng> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //默认的进来显示全部  加载下一页
    private void allContentUpper() {

        // The page asked for is fixed when the request is built and compared with mPageSum when
        // the reply comes back. For example, with mPageSum 2 the request is for page 3. If a
        // refresh resets mPageSum to 1 before the reply arrives, 3 is not 1 + 1, so the reply is
        // discarded.
        final int allContentPageSum = mPageSum + 1;
        Log.e("yh", "2---" + myNum + "---2");
        Log.e("yh", "默认的进来显示全部上");
        Map<String, Object> map = new HashMap<>();
        map.put("school_id", mSchoolId);
        map.put("page", allContentPageSum);
        //接口
        Call<HotJobOneFeng> call = service.getTwoClassification(map);
        call.enqueue(new Callback<HotJobOneFeng>() {
            @Override
            public void onResponse(Call<HotJobOneFeng> call, Response<HotJobOneFeng> response) {
                HotJobOneFeng feng = response.body();
                // Only a null body ends the callback here, since the success path touches only the
                // adapter and list and not the activity.
                if (feng == null) return;
                Log.e("yh", feng + "");
                int code = feng.getCode();
                String info = feng.getInfo();
                if (code == 200 && HPFAadapter != null && allContentPageSum == mPageSum + 1) {
                    // The counter moves in the callback, not when the request is sent, so two
                    // pulls fired before the first reply both ask for the same page; a reply for
                    // a page that is no longer the next one is dropped.
                    mPageSum = mPageSum + 1;
                    Log.e("yh", "ye--" + mPageSum);
                    List<HotJobOneFeng.DataBean> dataBeenListOne = feng.getData();
                    // An empty page adds nothing but still advances mPageSum, so the next pull
                    // asks for the page after it.
                    if (dataBeenListOne.size() != 0) {
                        for (int i = 0; i < dataBeenListOne.size(); i++) {
                            dataBeenList.add(dataBeenListOne.get(i));
                        }
                    }
                    HPFAadapter.notifyDataSetChanged();

                }

            }

            @Override
            public void onFailure(Call<HotJobOneFeng> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
    //地区上

    private void onOneUploadUpper(int mOneHotJobId, String mOneHotJobName) {
        // Loads the next page of the district mode through getWages, as onOneUpload does. The
        // reply is accepted under the same page check as allContentUpper.
        final int onOneUploadPageSum = mPageSum + 1;
        Log.e("yh", "区域上");
        Log.e("yh", "" + mOneHotJobId);
        Log.e("yh", "" + mOneHotJobName);
        Map<String, Object> map = new HashMap<>();
        map.put("school_id", mSchoolId);
        map.put("district_id", mOneHotJobId);
        map.put("page", onOneUploadPageSum);
        Call<HotJobOneFeng> call = service.getWages(map);
        call.enqueue(new Callback<HotJobOneFeng>() {
            @Override
            public void onResponse(Call<HotJobOneFeng> call, Response<HotJobOneFeng> response) {

                HotJobOneFeng feng = response.body();
                if (feng == null) return;
                Log.e("yh", feng + "");

                int code = feng.getCode();
                String info = feng.getInfo();
                if (code == 200 && HPFAadapter != null && onOneUploadPageSum == mPageSum + 1) {
                    mPageSum = mPageSum + 1;
                    Log.e("yh", "ye--" + mPageSum);
                    List<HotJobOneFeng.DataBean> dataBeenListOne = feng.getData();
                    if (dataBeenListOne.size() != 0) {
                        for (int i = 0; i < dataBeenListOne.size(); i++) {
                            dataBeenList.add(dataBeenListOne.get(i));
                        }
                    }
                    HPFAadapter.notifyDataSetChanged();

                }

            }

            @Override
            public void onFailure(Call<HotJobOneFeng> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
    //职位类型上

    private void onTwoUploadUpper(int mHotJobId, String mHotJobName) {
        // Loads the next page of the category mode with the same cat_id, accepted under the page
        // check used by allContentUpper.
        final int onTwoUploadPageSum = mPageSum + 1;
        Log.e("yh", "职位类型上");
        Log.e("yh", "" + mHotJobId);
        Log.e("yh", "" + mHotJobName);
        Map<String, Object> map = new HashMap<>();
        map.put("school_id", mSchoolId);
        map.put("page", onTwoUploadPageSum);
        map.put("cat_id", mHotJobId);
        //接口
        Call<HotJobOneFeng> call = service.getTwoClassification(map);
        call.enqueue(new Callback<HotJobOneFeng>() {
            @Override
            public void onResponse(Call<HotJobOneFeng> call, Response<HotJobOneFeng> response) {
                HotJobOneFeng feng = response.body();
                if (feng == null) return;
                Log.e("yh", feng + "");
                int code = feng.getCode();
                String info = feng.getInfo();
                if (code == 200 && HPFAadapter != null && onTwoUploadPageSum == mPageSum + 1) {
                    mPageSum = mPageSum + 1;
                    Log.e("yh", "ye--" + mPageSum);
                    List<HotJobOneFeng.DataBean> dataBeenListOne = feng.getData();
                    if (dataBeenListOne.size() != 0) {
                        for (int i = 0; i < dataBeenListOne.size(); i++) {
                            dataBeenList.add(dataBeenListOne.get(i));
                        }
                    }
                    HPFAadapter.notifyDataSetChanged();

                }

            }

            @Override
            public void onFailure(Call<HotJobOneFeng> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
    //推荐排序上

    public void onThreeUploadUpper(int sortType) {
        // Loads the next page of the sort mode; paixu is derived from sortType as in
        // onThreeUpload.
        final int onThreeUploadPageSum = mPageSum + 1;
        Log.e("yh", "推荐排序上");
        Log.e("yh", "" + sortType);
        String str = "";
        if (sortType == 1) {
            str = "id";
        } else {
            str = "wage";
        }
        Map<String, Object> map = new HashMap<>();
        map.put("school_id", mSchoolId);
        map.put("page", onThreeUploadPageSum);
        map.put("paixu", str);
        //接口
        Call<HotJobOneFeng> call = service.getTwoClassification(map);
        call.enqueue(new Callback<HotJobOneFeng>() {
            @Override
            public void onResponse(Call<HotJobOneFeng> call, Response<HotJobOneFeng> response) {
                HotJobOneFeng feng = response.body();
                if (feng == null) return;
                Log.e("yh", feng + "");
                int code = feng.getCode();
                String info = feng.getInfo();
                if (code == 200 && HPFAadapter != null && onThreeUploadPageSum == mPageSum + 1) {
                    mPageSum = mPageSum + 1;
                    Log.e("yh", "ye--" + mPageSum);
                    List<HotJobOneFeng.DataBean> dataBeenListOne = feng.getData();
                    if (dataBeenListOne.size() != 0) {
                        for (int i = 0; i < dataBeenListOne.size(); i++) {
                            dataBeenList.add(dataBeenListOne.get(i));
                        }
                    }
                    HPFAadapter.notifyDataSetChanged();

                }

            }

            @Override
            public void onFailure(Call<HotJobOneFeng> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });

    }
    //筛选上

    public void onFourUploadUpper(int mSex) {
        // Same paging rule as allContentUpper, for the query with sex.
        final int onFourPageSum = mPageSum + 1;
        Log.e("yh", "筛选上");
        Log.e("yh", "" + mSex);
        Map<String, Object> map = new HashMap<>();
        map.put("school_id", mSchoolId);
        map.put("page", onFourPageSum);
        map.put("sex", mSex);
        //接口
        Call<HotJobOneFeng> call = service.getTwoClassification(map);
        call.enqueue(new Callback<HotJobOneFeng>() {
            @Override
            public void onResponse(Call<HotJobOneFeng> call, Response<HotJobOneFeng> response) {
                HotJobOneFeng feng = response.body();
                if (feng == null) return;
                Log.e("yh", feng + "");
                int code = feng.getCode();
                String info = feng.getInfo();
                if (code == 200 && HPFAadapter != null && onFourPageSum == mPageSum + 1) {
                    mPageSum = mPageSum + 1;
                    Log.e("yh", "ye--" + mPageSum);
                    List<HotJobOneFeng.DataBean> dataBeenListOne = feng.getData();
                    if (dataBeenListOne.size() != 0) {
                        for (int i = 0; i < dataBeenListOne.size(); i++) {
                            dataBeenList.add(dataBeenListOne.get(i));
                        }
                    }
                    HPFAadapter.notifyDataSetChanged();

                }

            }

            @Override
            public void onFailure(Call<HotJobOneFeng> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        // After a fixed 3000 ms delay, page one of the current myNum mode is requested. The
        // spinner is stopped right after enqueuing, not when the reply arrives.
        Log.e("yh", "下拉刷新");
        //实现下拉刷新的操作
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null) {
                    Log.e("yh", "下");
                    // This ignores mSearchList, so a refresh while search results are shown brings
                    // back the current filter mode, and a successful reply there turns search mode
                    // off.
                    if (myNum == 0) {
                        //判断状态
                        Log.e("yh", "下拉刷新0");
                        // allContent sets mPageSum to 1 itself. The other branches reset it before
                        // calling, because their requests read the field.
                        allContent();
                        mPageSum = 1;
                    } else if (myNum == 1) {
                        mPageSum = 1;
                        onOneUpload(mOneHotJobId, mOneHotJobName);
                    } else if (myNum == 2) {
                        mPageSum = 1;
                        onTwoUpload(mHotJobId, mHotJobName);
                    } else if (myNum == 3) {
                        mPageSum = 1;
                        onThreeUpload(sortType);
                    } else if (myNum == 4) {
                        mPageSum = 1;
                        onFourUpload(mSex);
                    }
                    //结束下拉刷新
                    refreshLayout.setRefreshing(false);
                }
            }
        }, 3000);
    }

    //上拉加载
    @Override
    public void onLoad() {
        // After a fixed 2000 ms delay, the next page of the mode chosen by myNum is requested, and
        // the loading indicator is cleared right after enqueuing. While the list shows search
        // results (mSearchList), a pull requests nothing.
        Log.e("yh", "上拉加载");
        //实现上拉加载的操作
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null) {
                    //实现上拉加载的操作
                    if (mSearchList) {
                        Log.e("yh", "搜索结果");
                    } else if (myNum == 0) {
                        Log.e("yh", "上拉加载0");
                        allContentUpper();
                    } else if (myNum == 1) {
                        onOneUploadUpper(mOneHotJobId, mOneHotJobName);
                    } else if (myNum == 2) {
                        onTwoUploadUpper(mHotJobId, mHotJobName);
                    } else if (myNum == 3) {
                        onThreeUploadUpper(sortType);
                    } else if (myNum == 4) {
                        onFourUploadUpper(mSex);
                    }
                    //结束上拉加载
                    Log.e("yh", "上");
                    refreshLayout.setLoading(false);
                }

            }
        }, 2000);
    }

    //搜索
    public void onSeekMessage() {

        // Only the keyword is sent, with no school_id or page, and the results replace the list.
        String content = mSearchContent.getText().toString();
        // The keyword is sent as typed. myNum is left alone, so a later refresh goes back to the
        // filter mode that was active before the search.
        Map<String, Object> map = new HashMap<>();
        map.put("keyword", content);
        //接口
        Call<HotJobOneFeng> call = service.getHotsearch(map);
        call.enqueue(new Callback<HotJobOneFeng>() {
            @Override
            public void onResponse(Call<HotJobOneFeng> call, Response<HotJobOneFeng> response) {
                HotJobOneFeng feng = response.body();
                if (feng == null || getActivity() == null) return;
                Log.e("yh", feng + "");
                int code = feng.getCode();
                String info = feng.getInfo();
                if (code == 200) {
                    Log.e("yh", "ye--" + mPageSum);
                    // Search results replace dataBeenList and the adapter without any page
                    // counting; mPageSum is only logged here.
                    dataBeenList = feng.getData();
                    mSearchList = true;
                    Log.e("yh", "shang" + dataBeenList.size());
                    HPFAadapter = new AreaFragmentAdapter(getActivity(), dataBeenList);
                    Home_area_lv_id.setAdapter(HPFAadapter);
                    HPFAadapter.setItemOnClick(AreaFragment.this);
                    HPFAadapter.notifyDataSetChanged();
                } else {
                    // On a non-200 code the ListView is cleared and the detached old adapter is
                    // notified; dataBeenList and mSearchList keep their previous values.
                    Home_area_lv_id.setAdapter(null);
                    if (HPFAadapter != null) {
                        HPFAadapter.notifyDataSetChanged();
                    }
                    Log.e("yh", feng + "");
                    Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<HotJobOneFeng> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * 根据保存的筛选状态设置标题并加载列表
     */
    public void onJudgment() {
        // Restores the filter saved by a 完成 handler; 0, when nothing is saved, shows the
        // unfiltered list. yhId and yhName are read into optionsId and optionsName, and the
        // branches below copy them into the fields of the saved mode; the sort order keeps no
        // label in yhName, so its title follows from yhId.
        myNum = preferences.getInt("yhNum", 0);
        optionsId = preferences.getInt("yhId", 0);
        optionsName = preferences.getString("yhName", "");
        Log.e("yh", "myNum--" + myNum);

        // A stored yhNum outside 0 to 4 matches no branch, so no list request is sent.
        if (myNum == 0) {
            mTvId1.setTextColor(Color.rgb(0, 238, 255));
            mIvId1.setBackgroundResource(R.mipmap.shangjiantou);
            mIvId2.setBackgroundResource(R.mipmap.xiajiantou);
            mIvId3.setBackgroundResource(R.mipmap.xiajiantou);
            mIvId4.setBackgroundResource(R.mipmap.xiajiantou);
            mTvId2.setTextColor(Color.GRAY);
            mTvId3.setTextColor(Color.GRAY);
            mTvId4.setTextColor(Color.GRAY);
            // Mode 0 only sets colors and arrows; the title texts keep their layout values.
            allContent();
        } else if (myNum == 1) {
            mTvId1.setTextColor(Color.rgb(0, 238, 255));
            mTvId2.setTextColor(Color.GRAY);
            mTvId3.setTextColor(Color.GRAY);
            mTvId4.setTextColor(Color.GRAY);
            // The saved district id and name become the active district, so refresh and load-more
            // in mode 1 use them.
            mOneHotJobId = optionsId;
            mOneHotJobName = optionsName;
            mTvId1.setText(mOneHotJobName);
            mTvId2.setText("职位类型");
            mTvId3.setText("推荐排序");
            mTvId4.setText("筛选");
            mIvId1.setBackgroundResource(R.mipmap.shangjiantou);
            mIvId2.setBackgroundResource(R.mipmap.xiajiantou);
            mIvId3.setBackgroundResource(R.mipmap.xiajiantou);
            mIvId4.setBackgroundResource(R.mipmap.xiajiantou);
            mPageSum = 1;
            Log.e("yh", "ye--" + mPageSum);
            onOneUpload(mOneHotJobId, mOneHotJobName);
        } else if (myNum == 2) {
            mTvId2.setTextColor(Color.rgb(0, 238, 255));
            mTvId1.setTextColor(Color.GRAY);
            mTvId3.setTextColor(Color.GRAY);
            mTvId4.setTextColor(Color.GRAY);
            mTvId1.setText("区域");
            mHotJobId = optionsId;
            mHotJobName = optionsName;
            mTvId2.setText(mHotJobName);
            mTvId3.setText("推荐排序");
            mTvId4.setText("筛选");
            mIvId1.setBackgroundResource(R.mipmap.xiajiantou);
            mIvId2.setBackgroundResource(R.mipmap.shangjiantou);
            mIvId3.setBackgroundResource(R.mipmap.xiajiantou);
            mIvId4.setBackgroundResource(R.mipmap.xiajiantou);
            mPageSum = 1;
            Log.e("yh", "ye--" + mPageSum);
            onTwoUpload(mHotJobId, mHotJobName);

        } else if (myNum == 3) {
            mTvId3.setTextColor(Color.rgb(0, 238, 255));
            mTvId2.setTextColor(Color.GRAY);
            mTvId1.setTextColor(Color.GRAY);
            mTvId4.setTextColor(Color.GRAY);
            mTvId1.setText("区域");
            mTvId2.setText("职位类型");
            // For example, yhId 2 gives sortType 2, the title 工资 and a page-one request with
            // paixu=wage. Any value other than 1 maps to 工资.
            sortType = optionsId;
            sortName = sortType == 1 ? "最新" : "工资";
            mTvId3.setText(sortName);
            mTvId4.setText("筛选");
            mIvId1.setBackgroundResource(R.mipmap.xiajiantou);
            mIvId2.setBackgroundResource(R.mipmap.xiajiantou);
            mIvId3.setBackgroundResource(R.mipmap.shangjiantou);
            mIvId4.setBackgroundResource(R.mipmap.xiajiantou);
            mPageSum = 1;
            Log.e("yh", "ye--" + mPageSum);
            onThreeUpload(sortType);
        } else if (myNum == 4) {
            mTvId4.setTextColor(Color.rgb(0, 238, 255));
            mTvId3.setTextColor(Color.GRAY);
            mTvId2.setTextColor(Color.GRAY);
            mTvId1.setTextColor(Color.GRAY);
            mTvId1.setText("区域");
            mTvId2.setText("职位类型");
            mTvId3.setText("推荐排序");
            // mSex and its label come straight from yhId and yhName, as saved by the sex popup's
            // 完成.
            mSex = optionsId;
            mSexName = optionsName;
            mTvId4.setText(mSexName);
            mIvId1.setBackgroundResource(R.mipmap.xiajiantou);
            mIvId2.setBackgroundResource(R.mipmap.xiajiantou);
            mIvId3.setBackgroundResource(R.mipmap.xiajiantou);
            mIvId4.setBackgroundResource(R.mipmap.shangjiantou);
            mPageSum = 1;
            Log.e("yh", "ye--" + mPageSum);
            onFourUpload(mSex);
        }

    }

    /**
     * The scalars converter is registered before Gson. Retrofit tries converter factories in
     * order, so String results go to scalars and model types such as HotJobOneFeng fall through to
     * Gson.
     */
    private void initRetrofit() {
        Retrofit retrofit = new Retrofit.Builder().baseUrl("http://backend.example/")
                .addConverterFactory(ScalarsConverterFactory.create())//返回字符
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        service = retrofit.create(Work.class);
    }

    /**
     * 日期字符串转换成时间戳
     */
    public static String getTime(String timeString) {
        // Parses a date written as year, 年, month, 月, day, 日 in the default time zone and returns
        // its epoch milliseconds as a decimal string. A string that fails to parse has its stack
        // trace printed and yields null.
        String timeStamp = null;
        // A new formatter is created per call because SimpleDateFormat instances keep parsing
        // state and are not thread-safe.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        Date d;
        try {
            d = sdf.parse(timeString);
            long l = d.getTime();
            timeStamp = String.valueOf(l);
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeStamp;

    }

    /**
     * 时间戳转换成字符串
     */
    public static String getStrTime(String timeStamp) {
        // Formats an epoch-millisecond string as yyyy-MM-dd HH:mm:ss in the default time zone. A
        // non-numeric or null argument makes Long.valueOf throw NumberFormatException, which is
        // not caught here.
        String timeString = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long l = Long.valueOf(timeStamp);
        timeString = sdf.format(new Date(l));
        return timeString;
    }

    /**
     * Both the row layout and its title open the same detail screen. The ids always come from
     * list.get(0), the first map of the list passed in for this row.
     */
    @Override
    public void OnTabLayoutTwo(final TextView TextView1, RelativeLayout mLayout, final List<Map<String, Object>> list) {
        mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String part_id = list.get(0).get("id").toString();
                String company_id = list.get(0).get("company_id").toString();
                Log.e("yh", "兼职id--" + part_id + "---企业id---" + company_id);
                ItemAreaFragment HJOFragment = new ItemAreaFragment();
                // replace puts ItemAreaFragment into Main_frameLayout_id, and addToBackStack lets
                // back return here. This fragment's view is then rebuilt, and onJudgment reloads
                // the saved filter.
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.Main_frameLayout_id, HJOFragment);
                transaction.addToBackStack(null);
                Bundle bundle = new Bundle();
                bundle.putString("part_id", part_id);
                bundle.putString("company_id", company_id);
                HJOFragment.setArguments(bundle);
                transaction.commit();
            }
        });
        //标题的监听
        TextView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String part_id = list.get(0).get("id").toString();
                String company_id = list.get(0).get("company_id").toString();
                Log.e("yh", "兼职id--" + part_id + "---企业id---" + company_id);
                ItemAreaFragment HJOFragment = new ItemAreaFragment();
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.Main_frameLayout_id, HJOFragment);
                transaction.addToBackStack(null);
                Bundle bundle = new Bundle();
                bundle.putString("part_id", part_id);
                bundle.putString("company_id", company_id);
                HJOFragment.setArguments(bundle);
                transaction.commit();
            }
        });

    }

    /**
     * 设置列表的透明度
     *
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Only the ListView's alpha changes; the headers and search box stay at full opacity.
        Home_area_lv_id.setAlpha(bgAlpha);
    }

}
