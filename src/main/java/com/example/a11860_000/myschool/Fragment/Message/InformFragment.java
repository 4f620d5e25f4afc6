/*
 * Shows the signed-in user's registration notices in one list that switches between two feeds:
 * mType 0 loads through getTestRegistration into an InformAdapter, and mType 1 loads through
 * getInteriorEnrol into an InformAdapterTwo. The chosen mode is kept in the "myType" preference
 * and restored in onResume, which also loads the first page. Pull-to-refresh reloads that page.
 * Loading more sends the id of the last shown item, kept in endId, and appends the result. Row
 * taps and delete taps come back through the MessagesTwo callbacks: a tap opens a detail fragment,
 * and a delete reloads the current feed.
 */
package com.example.a11860_000.myschool.Fragment.Message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.a11860_000.myschool.Adapter.Message.InformAdapter;
import com.example.a11860_000.myschool.Adapter.Message.InformAdapterTwo;
import com.example.a11860_000.myschool.Feng.Message.StudentUnions;
import com.example.a11860_000.myschool.Feng.Message.TestRegistrationMessage;
import com.example.a11860_000.myschool.Feng.Students;
import com.example.a11860_000.myschool.Interface.CallBack.MessagesTwo;
import com.example.a11860_000.myschool.Interface.Message;
import com.example.a11860_000.myschool.ListViewRefresh.RefreshLayout;
import com.example.a11860_000.myschool.OpeningThePage.tui.APPActivityManager;
import com.example.a11860_000.myschool.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/*
 *学生通知界面
 */
public class InformFragment extends Fragment implements MessagesTwo, SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView. Unbinding sets the
     * three bound views to null.
     */
    Unbinder unbinder;
    @BindView(R.id.club_idone)
    TextView mClubId;

    @BindView(R.id.exam_idone)
    TextView mExamId;
    @BindView(R.id.refreshLayout_id4)
    RefreshLayout refreshLayout;

    ListView mListview;
    Message service;
    /**
     * Rows of the mType 0 feed. The list is shared with mAdapter, so the items that
     * onMessageoneUpper appends show up after notifyDataSetChanged.
     */
    List<TestRegistrationMessage.DataBean> mDataBeanList;
    /**
     * Rows of the mType 1 feed, shared with mAdapterTwo in the same way.
     */
    List<StudentUnions.DataBean> mDataBeanListSch;

    InformAdapter mAdapter;
    InformAdapterTwo mAdapterTwo;

    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    FragmentTransaction mTransaction;
    /**
     * Selects the feed: 0 uses onMessageone and onMessageoneUpper, 1 uses onMessage and
     * onMessageUpper. The button clicks and onResume set it, and onRefresh, onLoad and onDeletes
     * read it.
     */
    int mType=1;
    /**
     * User id read from the "mUser_Id2" preference. When it is empty, the buttons and onResume
     * skip all loading.
     */
    String mStr;
    /**
     * Paging cursor: the id of the last row now shown. The first-page loaders clear it and then
     * set it from the response, and the load-more calls send it as "id".
     */
    String endId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_inform, container, false);
        mListview = (ListView) v.findViewById(R.id.inform_listview_id);
        unbinder = ButterKnife.bind(this, v);
        preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        editor = preferences.edit();
        // service must exist before any click or onResume triggers a request.
        initRetrofit();
        mStr = preferences.getString("mUser_Id2", "");
        Log.e("yh","mStr--"+mStr);
        /*
         *校内报名按钮点击监听事件
         */
        mClubId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mType=0;
                // Persisting the choice lets onResume reopen the same feed after the fragment
                // comes back.
                editor.putInt("myType",0);
                editor.commit();
                mClubId.setBackgroundResource(R.drawable.btn_yuanjiao_oneone);
                mExamId.setBackgroundResource(R.drawable.btn_yuanjiao_twotwo);
                if(!mStr.equals("")){
                    onMessageone(0);
                }

            }
        });
        /*
         *考试报名报名按钮点击监听事件
         */
        mExamId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mType=1;
                editor.putInt("myType",1);
                editor.commit();
                mClubId.setBackgroundResource(R.drawable.btn_yuanjiao_twotwo);
                mExamId.setBackgroundResource(R.drawable.btn_yuanjiao_oneone);
                if(!mStr.equals("")){
                    onMessage(0);
                }

            }
        });
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.holo_green_light);
        refreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, android.R.color.holo_green_light);
        refreshLayout.setOnLoadListener(this);
        refreshLayout.setOnRefreshListener(this);
        return v;
    }
    /*
     *考试报名接口
     */
    public void onMessage(final int ispass){
        // Cleared first, so a failed or empty response leaves no stale cursor from the other feed.
        endId="";
        Map<String,Object> map=new HashMap<>();
        map.put("user_id",mStr);
        Call<StudentUnions> call = service.getInteriorEnrol(map);
        call.enqueue(new Callback<StudentUnions>() {
            @Override
            public void onResponse(Call<StudentUnions> call, Response<StudentUnions> response) {
                StudentUnions feng = response.body();
                // The fragment may have been detached while the request was in flight. Touching
                // the list or Context then is skipped.
                if (getActivity() == null) return;
                if(feng!=null){
                    Log.e("yh", "" + feng);
                    int code = feng.getCode();
                    String info = feng.getInfo();
                    if (code == 200) {
                        mDataBeanListSch = feng.getData();
                        if(!mDataBeanListSch.isEmpty()){
                            // The last row's id becomes the cursor. For example, rows with ids 9,
                            // 7 and 4 leave endId = "4" for the next onLoad.
                            endId=mDataBeanListSch.get(mDataBeanListSch.size()-1).getId();
                        }
                        if(ispass==0){
                            mAdapterTwo = new InformAdapterTwo(getActivity(),mDataBeanListSch);
                            mListview.setAdapter(mAdapterTwo);
                            mAdapterTwo.setOnClick(InformFragment.this);
                        }else if(ispass==1){
                            mAdapterTwo.setData(mDataBeanListSch);
                            mAdapterTwo.notifyDataSetChanged();
                        }

                    }else {
                        // A non-200 code or an empty body clears the list rather than keeping old
                        // rows.
                        mListview.setAdapter(null);
                    }
                }else {
                    mListview.setAdapter(null);
                }


            }

            @Override
            public void onFailure(Call<StudentUnions> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /*
     *校内报名接口
     */
    public void onMessageone(final int ispass){
        endId="";
        Map<String,Object> map=new HashMap<>();
        map.put("user_id",mStr);
        Call<TestRegistrationMessage> call = service.getTestRegistration(map);
        call.enqueue(new Callback<TestRegistrationMessage>() {
            @Override
            public void onResponse(Call<TestRegistrationMessage> call, Response<TestRegistrationMessage> response) {
                TestRegistrationMessage feng = response.body();
                if (getActivity() == null) return;
                if(feng!=null){
                    Log.e("yh", "" + feng);
                    int code = feng.getCode();
                    String info = feng.getInfo();
                    if (code == 200) {
                        mDataBeanList = feng.getData();
                        if(!mDataBeanList.isEmpty()){
                            endId=""+mDataBeanList.get(mDataBeanList.size()-1).getId();
                        }
                        if(ispass==0){
                            mAdapter = new InformAdapter(getActivity(),mDataBeanList);
                            mListview.setAdapter(mAdapter);
                            mAdapter.setOnClick(InformFragment.this);
                        }else if(ispass==1){
                            mAdapter.setData(mDataBeanList);
                            mAdapter.notifyDataSetChanged();
                        }

                    }else {
                        mListview.setAdapter(null);
                    }
                }else {
                    mListview.setAdapter(null);
                }


            }

            @Override
            public void onFailure(Call<TestRegistrationMessage> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });

    }
    /*
     *数据刷新监听事件
     */
    @Override
    public void onRefresh() {

        // Waits 3 s, then restarts the current feed from its first page. The null check skips the
        // work if the view was destroyed during the delay, since unbinding nulls refreshLayout.
        // The spinner stops right after the request is queued, not when its response arrives.
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                if (refreshLayout != null) {
                    Log.e("yh","下");
                    if(mType==0){
                        onMessageone(0);
                    }else {
                        onMessage(0);
                    }
                    refreshLayout.setRefreshing(false);

                }
            }
        }, 3000);
    }
    /*
     *再次获取数据监听事件
     */
    @Override public void onLoad() {

        // Same pattern as onRefresh with a 2 s delay, but it appends the next page instead of
        // reloading.
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                if (refreshLayout != null) {
                    Log.e("yh","上");
                    if(mType==0){
                        onMessageoneUpper();
                    }else {
                        onMessageUpper();
                    }
                    refreshLayout.setLoading(false);
                }
            }
        }, 2000);
    }
    /*
           *校内报名再次获取数据接口
           */
    public void onMessageoneUpper(){
        Map<String,Object> map=new HashMap<>();
        map.put("user_id",mStr);
        map.put("id",endId);
        Call<TestRegistrationMessage> call = service.getTestRegistration(map);
        call.enqueue(new Callback<TestRegistrationMessage>() {
            @Override
            public void onResponse(Call<TestRegistrationMessage> call, Response<TestRegistrationMessage> response) {
                TestRegistrationMessage feng = response.body();
                if(feng!=null){
                    Log.e("yh", "" + feng);
                    int code = feng.getCode();
                    String info = feng.getInfo();
                    // Appending needs a first page already loaded for this feed, meaning the list
                    // and adapter both exist. Otherwise the response is dropped.
                    if (code == 200 && mDataBeanList != null && mAdapter != null) {
                        List<TestRegistrationMessage.DataBean> mDataBeanLists = feng.getData();
                        for (int i = 0; i <mDataBeanLists.size() ; i++) {
                            mDataBeanList.add(mDataBeanLists.get(i));
                        }
                        // If the new page is empty, the cursor stays on the same last row.
                        if(!mDataBeanList.isEmpty()){
                            endId=""+mDataBeanList.get(mDataBeanList.size()-1).getId();
                        }
                        mAdapter.notifyDataSetChanged();

                    }
                }

            }

            @Override
            public void onFailure(Call<TestRegistrationMessage> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /*
     *考试报名再次获取数据接口
     */
    public void onMessageUpper(){
        Map<String,Object> map=new HashMap<>();
        map.put("user_id",mStr);
        map.put("id",endId);
        Call<StudentUnions> call = service.getInteriorEnrol(map);
        call.enqueue(new Callback<StudentUnions>() {
            @Override
            public void onResponse(Call<StudentUnions> call, Response<StudentUnions> response) {
                StudentUnions feng = response.body();
                if(feng!=null){
                    Log.e("yh", "" + feng);
                    int code = feng.getCode();
                    String info = feng.getInfo();
                    if (code == 200 && mDataBeanListSch != null && mAdapterTwo != null) {
                        List<StudentUnions.DataBean> mDataBeanLists = feng.getData();
                        for (int i = 0; i <mDataBeanLists.size() ; i++) {
                            mDataBeanListSch.add(mDataBeanLists.get(i));
                        }
                        if(!mDataBeanListSch.isEmpty()){
                            endId = "" + mDataBeanListSch.get(mDataBeanListSch.size() - 1).getId();
                        }
                        mAdapterTwo.notifyDataSetChanged();
                    }

                }


            }

            @Override
            public void onFailure(Call<StudentUnions> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /*
     *页面重新onResume的时候走该方法
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!mStr.equals("")) {
            // Defaults to 1, so the feed using getInteriorEnrol is shown until the user taps the
            // other button. This call always loads with ispass 0 and builds a fresh adapter.
            mType=preferences.getInt("myType",1);
            Log.e("yh",mType+"--mType");
            if(mType==0){
                mClubId.setBackgroundResource(R.drawable.btn_yuanjiao_oneone);
                mExamId.setBackgroundResource(R.drawable.btn_yuanjiao_twotwo);
                onMessageone(0);
            }else if(mType==1){
                mClubId.setBackgroundResource(R.drawable.btn_yuanjiao_twotwo);
                mExamId.setBackgroundResource(R.drawable.btn_yuanjiao_oneone);
                onMessage(0);
            }
        }
        //监听返回键
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener( new View.OnKeyListener(){
            @Override
            public boolean onKey( View v,  int keyCode,  KeyEvent event )
            {
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK )
                {
                    APPActivityManager.exitApp(getActivity());

                    return true;
                }
                return false;
            }
        } );

    }
    /*
     *retrofit配置
     */
    private void initRetrofit() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://xy.school.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(Message.class);
    }
    /*
    *页面销毁走该方法
    */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
    /*
     *删除接口
     */
    public void onDeletes(String rec_id){
        Map<String,Object> map=new HashMap<>();
        map.put("id",rec_id);
        Call<Students> call = service.getDeletes(map);
        call.enqueue(new Callback<Students>() {
            @Override
            public void onResponse(Call<Students> call, Response<Students> response) {
                Students feng = response.body();
                Log.e("yh", "" + feng);
                if (getActivity() == null) return;
                if (feng == null) {
                    Toast.makeText(getActivity(), "删除失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                int code = feng.getCode();
                String info = feng.getInfo();
                if (code == 200) {
                    Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
                    if(mType == 0){
                        onMessageone(1);
                    }else if(mType == 1){
                        onMessage(1);
                    }
                }else {
                    Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<Students> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "删除失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /*
     *跳转详情界面接口实现
     */
    @Override
    public void unClick(RelativeLayout mRelativeLayout, final List<Map<String, Object>> mList) {
        // The adapter hands over a row layout and its item data. Only the first map's "rec_id" is
        // used.
        mRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String rec_id= (String) mList.get(0).get("rec_id");
                ItemAnnouncementTwo fragment=new ItemAnnouncementTwo();
                mTransaction=getActivity().getSupportFragmentManager().beginTransaction();
                mTransaction.replace(R.id.Main_frameLayout_id,fragment);
                // Added to the back stack, so back returns to this list instead of leaving the
                // host screen.
                mTransaction.addToBackStack(null);
                Bundle bundle=new Bundle();
                // Opens the detail fragment with type "1" and the row's rec_id.
                bundle.putString("type","1");
                bundle.putString("rec_id",rec_id);
                fragment.setArguments(bundle);
                mTransaction.commit();


            }
        });
    }
    /*
     *删除接口实现
     */
    @Override
    public void onDelsetes(TextView mTextView, final List<Map<String, Object>> mList) {
        // Wires the row's delete control to onDeletes with the row's rec_id. The list refresh
        // happens only after the server confirms.
        mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String rec_id = (String) mList.get(0).get("rec_id");
                Log.e("yh", "删除id--16842960");
                onDeletes(rec_id);

            }
        });

    }
}
