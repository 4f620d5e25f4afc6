/*
 * Shows the signed-in user's exam list in a ListView, with pull-down reload and pull-up paging.
 * onCreateView binds the views, reads the stored account id, builds the Retrofit service and loads
 * the first page, so the setup calls must run before onMessage. onMessage replaces dataBeanList
 * and the adapter. onMessageUpper appends the page that follows endId, the id of the last loaded
 * row, and both calls move endId forward. The adapter calls Onclick with each row's layout, and
 * tapping a row opens ItemResearchFragment with that row's id and pass state.
 */
package com.example.a11860_000.myschool.Fragment.Mine.Update;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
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

import com.example.a11860_000.myschool.Adapter.ExaminationStateAdapter;
import com.example.a11860_000.myschool.Feng.TheTestConditionFeng;
import com.example.a11860_000.myschool.Fragment.HomePage.ItemResearchFragment;
import com.example.a11860_000.myschool.Interface.CallBack.GroupTwoIn;
import com.example.a11860_000.myschool.Interface.PersonalData;
import com.example.a11860_000.myschool.ListViewRefresh.RefreshLayout;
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

/**
 *  考试状态
 */

public class ExaminationStateFragment extends Fragment implements GroupTwoIn,SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {
    @BindView(R.id.state_refreshLayout_id)
    RefreshLayout mRefreshLayout;

    @BindView(R.id.state_socialActivity_lv_id)
    ListView mListView;      //集合控件

    /**
     * Shared list of loaded rows: onMessage replaces it, and onMessageUpper appends to it before
     * calling notifyDataSetChanged on the adapter built over it.
     */
    List<TheTestConditionFeng.DataBean> dataBeanList;
    ExaminationStateAdapter mAdapter;

    Unbinder unbinder;      //注解

    PersonalData service;      //接口

    SharedPreferences preferences;      //本地数据存储
    SharedPreferences.Editor editor;
    /**
     * Read from the "user" preferences under "mUser_Id2"; an empty string when nothing is stored.
     */
    String mUser_Id;   //存取的帐号

    FragmentTransaction transaction;

    /**
     * endId is the paging cursor: the id of the last row loaded as text, and null until a
     * non-empty page arrives.
     */
    String mTitle ,mPublishTime ,mStartTime ,mEndTime ,mId, endId, mThumb;     //举办时间，结束时间 ,id值

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_examination_state2, container, false);

        // Binding must come before lowerParticulars, which calls methods on mRefreshLayout.
        unbinder = ButterKnife.bind(this, v);
        // mUser_Id and service must be set before onMessage builds and sends its request.
        initSharedPreferences();
        initRetrofit();
        onMessage();

        // 下拉
        lowerParticulars();

        return v;
    }


    @Override
    public void onRefresh() {
        // The Handler is made on the main thread, so the runnable runs there 3 s later. It queues
        // a fresh first-page request and stops the spinner at once, without waiting for the
        // response.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // unbind sets mRefreshLayout to null, so a delay that ends after the view is
                // destroyed does nothing.
                if(mRefreshLayout!=null){
                    Log.e("yh","下");
                    onMessage();
                    mRefreshLayout.setRefreshing(false);
                }
            }
        },3000);    //延时3s停止刷新
    }

    @Override
    public void onLoad() {
        // Same scheme as onRefresh with a 2 s delay: it queues the next-page request and clears
        // the loading state right away.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(mRefreshLayout!=null){
                    Log.e("yh","上");
                    onMessageUpper();
                    mRefreshLayout.setLoading(false);
                }
            }
        },2000);    //延时2s停止刷新
    }



    // 下拉初始
    public void onMessage(){
        // No "id" is sent here, so the server's first page is requested and replaces whatever was
        // loaded.
        Log.e("yh","mUser_Id"+mUser_Id);

        Map<String, Object> map = new HashMap<>();
        map.put("user_id", mUser_Id);
        Call<TheTestConditionFeng> call = service.getExamlist(map);
        call.enqueue(new Callback<TheTestConditionFeng>() {
            @Override
            public void onResponse(Call<TheTestConditionFeng> call, Response<TheTestConditionFeng> response) {
                TheTestConditionFeng feng = response.body();
                Log.e("yh",""+feng);
                // body() is null for a failed HTTP status or an empty body; without an attached
                // activity there is no context for the adapter.
                if(feng == null || getActivity() == null){ return; }
                int code = feng.getCode();
                feng.getInfo();

                if(code==200){
                    dataBeanList = feng.getData();

                    if(!dataBeanList.isEmpty()){
                        // Stores the last row's id as text, for example "42", so the next pull-up
                        // asks for rows after 42.
                        endId = dataBeanList.get(dataBeanList.size()-1).getId()+"";
                    }

                    // A new adapter is made on each reload, and the fragment registers itself for
                    // row clicks.
                    mAdapter = new ExaminationStateAdapter(getActivity(), dataBeanList );       //创建Adapter模块
                    mAdapter.setOnItemClick(ExaminationStateFragment.this);

                    if(mListView!=null & mAdapter!=null){mListView.setAdapter(mAdapter);}    //配置适配器

                }

            }
            @Override
            public void onFailure(Call<TheTestConditionFeng> call, Throwable t) {     // 请求失败
                Log.e("yh","onFailure--"+ t);
                if(getActivity()!=null){
                    Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    // 上拉设置
    public void onMessageUpper(){
        // Same request as onMessage plus "id" = endId, so the server returns the page after the
        // last loaded row.
        Log.e("yh","mUser_Id"+mUser_Id);

        Map<String, Object> map = new HashMap<>();
        map.put("user_id", mUser_Id);
        map.put("id", endId);
        Call<TheTestConditionFeng> call = service.getExamlist(map);
        call.enqueue(new Callback<TheTestConditionFeng>() {
            @Override
            public void onResponse(Call<TheTestConditionFeng> call, Response<TheTestConditionFeng> response) {

                TheTestConditionFeng feng = response.body();
                Log.e("yh",""+feng);
                if(feng == null){ return; }
                int code = feng.getCode();
                feng.getInfo();

                if(code==200){
                    List<TheTestConditionFeng.DataBean> dataBeanListUpper = feng.getData();    //集合
                    // Appends the rows one by one. An empty page changes neither the list nor
                    // endId.
                    for(int i =0 ; i<dataBeanListUpper.size();i++){
                        dataBeanList.add(dataBeanListUpper.get(i));


                    }

                    if(!dataBeanList.isEmpty()){
                        endId = dataBeanList.get(dataBeanList.size()-1).getId()+"";
                    }

                    // The list was changed in place, so the adapter is only told to redraw.
                    mAdapter.notifyDataSetChanged();
                }

            }
            @Override
            public void onFailure(Call<TheTestConditionFeng> call, Throwable t) {     // 请求失败
                if(getActivity()!=null){
                    Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //本地数据存储
    public void initSharedPreferences(){
        // Uses the private "user" preferences file that the other fragments here also read the
        // account id from.
        preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        editor = preferences.edit();

        mUser_Id = preferences.getString("mUser_Id2","");   //获取账号信息
        Log.e("yh","mUser_Id--"+ mUser_Id);




    }

    //下方详情设置
    public void lowerParticulars(){
        //设置进度条背景颜色
        mRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.holo_green_light);
        //设置进度条颜色变化
        mRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary,
                android.R.color.holo_green_light);
        // The fragment handles both gestures: pull-down calls onRefresh and pull-up calls onLoad.
        mRefreshLayout.setOnLoadListener(this);
        mRefreshLayout.setOnRefreshListener(this);

    }

    // 初始化
    private void initRetrofit() {
        // Retrofit tries converters in the order they are added. Scalars handles String and
        // primitive bodies, and Gson maps the rest, such as TheTestConditionFeng.
        Retrofit retrofit = new Retrofit.Builder()
                 .baseUrl("http://api.campus.example/")
                //新增响应工厂
                // 增加返回值为String的支持
                .addConverterFactory(ScalarsConverterFactory.create())
                // 增加返回值为Gson的支持(以实体类返回)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(PersonalData.class);
    }

    // 解绑
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, which the null checks in the delayed runnables rely on.
        unbinder.unbind();
    }


    @Override
    public void Onclick(TextView TextView, RelativeLayout mLayoutRL, final List<Map<String, Object>> list) {

        // The adapter passes each row's layout and data, and the click handler reads only the
        // first map in the list.
        mLayoutRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each key must be present in the map, because a missing key gives null and
                // toString then throws.
                mTitle = list.get(0).get("title").toString();
                mPublishTime = list.get(0).get("publish_time").toString();
                mStartTime = list.get(0).get("start_time").toString();
                mEndTime = list.get(0).get("end_time").toString();
                mId = list.get(0).get("id").toString();

                String is_pass = list.get(0).get("is_pass").toString();     // 参赛状态

                Log.e("yh","mId--"+ mId);

                ItemResearchFragment fragment = new ItemResearchFragment();

                // Replaces the main container's content and adds the step to the back stack, so
                // Back returns to this list.
                transaction = getActivity().getSupportFragmentManager().beginTransaction();// 开始事务

                transaction.replace(R.id.Main_frameLayout_id, fragment);// 替换内容
                transaction.addToBackStack(null);//返回栈添加(返回上一个碎片)

                Bundle bundle = new Bundle();
                bundle.putString("mId", mId);
                bundle.putString("is_pass", is_pass);

                // Arguments are attached before commit, so ItemResearchFragment can read "mId" and
                // "is_pass" when it is created.
                fragment.setArguments(bundle);              // 传值到 ItemResearchFragment

                transaction.commit();    // 提交事务
            }
        });
    }
}
