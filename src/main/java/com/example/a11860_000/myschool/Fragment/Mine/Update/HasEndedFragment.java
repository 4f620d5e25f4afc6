/*
 * Shows the user's part-time jobs from the work service's getOngoing call with is_pass set to 5.
 * It offers pull-down reload and pull-up paging keyed by endId, the aid of the last loaded row.
 * Views are found by id in onCreateView, which also reads the stored account id and the
 * "myPartTime" flag. A flag of 1 hides the top bar; any other value wires its return text to go
 * back. The first load happens only when an account id is stored. Tapping a row opens
 * ItemAreaFragment with that row's part id and company id.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.a11860_000.myschool.Adapter.MyJob.HasEndedAdapter;
import com.example.a11860_000.myschool.Feng.PartTimeJob;
import com.example.a11860_000.myschool.Fragment.HomePage.ItemAreaFragment;
import com.example.a11860_000.myschool.Interface.CallBack.GroupInformationTu;
import com.example.a11860_000.myschool.Interface.Work;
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
 *   三级 — 已结束
 */

public class HasEndedFragment extends Fragment implements GroupInformationTu ,SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {
    ListView mListView;
    LinearLayout mAbove;      // 上层布局

    /**
     * Shared rows: message replaces the list, messageUpper appends to it and refreshes uFAadapter.
     */
    List<PartTimeJob.DataBean> mDateBeanList ;
    HasEndedAdapter uFAadapter;

    FragmentTransaction transaction;

    /**
     * Read from preferences with 0 as the default, so only a stored 1 hides the top bar.
     */
    int mType;                      // 用来判断是否是我的兼职跳回来

    //上拉与下拉
    RefreshLayout refreshLayout;  //自定义下拉刷新的布局
    /**
     * endId holds the last row's aid, and stays null until a non-empty page arrives.
     */
    String mUser_Id, endId;     //帐号 与 结束id
    SharedPreferences preferences;      //本地数据存储
    SharedPreferences.Editor editor;

    Work service;

    TextView mReturn;           // 返回键

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v =  inflater.inflate(R.layout.fragment_has_ended, container, false);

        mListView = (ListView)v.findViewById(R.id.finished_lv_id);  //注册控件
        mAbove = (LinearLayout)v.findViewById(R.id.hasEndedAbove_id);   // 上方布局
        mReturn = (TextView)v.findViewById(R.id.return_id_2);        // 返回上个栈

        refreshLayout = (RefreshLayout)v.findViewById(R.id.refreshLayout_stateFour_id);     //上拉与下拉布局

        preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        editor = preferences.edit();

        mType = preferences.getInt("myPartTime",0);     // 接收int
        Log.e("yh","type--"+mType);

        // With the bar hidden, the return text gets no click listener.
        if(mType==1){
            mAbove.setVisibility(View.GONE);
        }else{
            mReturn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
        }

        // The service must exist before message sends a request.
        initRetrofit();

        mUser_Id = preferences.getString("mUser_Id2","");   //获取账号信息
        // With no stored account the first load is skipped, but a pull-down still calls message
        // with the empty id.
        if(!mUser_Id.equals(""))  message();


        //设置进度条背景颜色
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.holo_green_light);
        //设置进度条颜色变化
        refreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary,
                android.R.color.holo_green_light);
        refreshLayout.setOnLoadListener(this);
        refreshLayout.setOnRefreshListener(this);

        return v;
    }

    //  下拉 消息设置
    public void message(){

        Map<String, Object> map = new HashMap<>();
        // The filter value 5 is sent with every request, both first page and next page.
        map.put("is_pass", 5);
        map.put("user_id", mUser_Id);
        Call<PartTimeJob> call = service.getOngoing(map);
        call.enqueue(new Callback<PartTimeJob>() {
            @Override
            public void onResponse(Call<PartTimeJob> call, Response<PartTimeJob> response) {
                PartTimeJob feng = response.body();

                Log.e("yh",""+feng);
                // A null body or detached fragment ends the callback before any view or context is
                // used.
                if(feng == null || getActivity() == null) return;

                int code = feng.getCode();
                feng.getInfo();

                if(code==200){

                    mDateBeanList = feng.getData();    //集合

                    // Paging uses getAid, not the row's "id" that the click handler reads.
                    if(!mDateBeanList.isEmpty()) endId = mDateBeanList.get(mDateBeanList.size()-1).getAid();     //  获取最后id

                    // A new adapter is made on each reload and this fragment registers itself for
                    // row clicks.
                    uFAadapter = new HasEndedAdapter(getActivity(), mDateBeanList);

                    mListView.setAdapter(uFAadapter);                   //适配器

                    uFAadapter.setOnItemClick(HasEndedFragment.this); //接口

                    uFAadapter.notifyDataSetChanged();      // 校对数据
                }

            }
            @Override
            public void onFailure(Call<PartTimeJob> call, Throwable t) {     // 请求失败
                if(getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    // 下拉
    @Override
    public void onRefresh() {
        // Runs on the main thread after 3 s: it reloads the first page and stops the spinner
        // without waiting for the response.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(refreshLayout!=null){
                    Log.e("yh","下");
                    message();
                    refreshLayout.setRefreshing(false);
                }
            }
        },3000);
    }

    // 上拉
    @Override
    public void onLoad() {
        // After 2 s it asks for the next page and clears the loading state right away.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(refreshLayout!=null){
                    Log.e("yh","上");
                    messageUpper();
                    refreshLayout.setLoading(false);
                }
            }
        },2000);
    }

    // 上拉设置
    public void messageUpper(){

        Map<String, Object> map = new HashMap<>();
        map.put("is_pass", 5);
        map.put("user_id", mUser_Id);
        // endId is the cursor. If no page has loaded yet it is null.
        map.put("id", endId);
        Call<PartTimeJob> call = service.getOngoing(map);
        call.enqueue(new Callback<PartTimeJob>() {
            @Override
            public void onResponse(Call<PartTimeJob> call, Response<PartTimeJob> response) {

                PartTimeJob feng = response.body();
                Log.e("yh",""+feng);
                if(feng == null) return;

                int code = feng.getCode();
                feng.getInfo();

                if(code==200){
                    // A next page that arrives before any first page has loaded is dropped, since
                    // there is no list or adapter to extend.
                    if(mDateBeanList == null || uFAadapter == null) return;
                    List<PartTimeJob.DataBean> mDateBeanListUpper = feng.getData();    //集合
                    // Appends the rows in order. An empty page leaves both the list and endId as
                    // they were.
                    for(int i = 0 ; i<mDateBeanListUpper.size();i++){
                        mDateBeanList.add(mDateBeanListUpper.get(i));
                    }

                    if(!mDateBeanList.isEmpty()) endId =  mDateBeanList.get(mDateBeanList.size()-1).getAid();     //  获取最后id
                    uFAadapter.notifyDataSetChanged();
                }

            }
            @Override
            public void onFailure(Call<PartTimeJob> call, Throwable t) {     // 请求失败
                if(getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    // 初始化
    private void initRetrofit() {
        // Converters are tried in order: Scalars for String and primitive bodies, Gson for model
        // classes such as PartTimeJob.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.campus.example/")
                //新增响应工厂
                // 增加返回值为String的支持
                .addConverterFactory(ScalarsConverterFactory.create())
                // 增加返回值为Gson的支持(以实体类返回)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(Work.class);
    }

    // 接口回调
    @Override
    public void Onclick(TextView TextView, RelativeLayout mLayout, final List<Map<String, Object>> list) {

        // Only the first map of the row's data is used.
        mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each key must exist in the map, because a missing key gives null and toString
                // then throws.
                String part_id = list.get(0).get("id").toString();      //  兼职id
                String company_id = list.get(0).get("company_id").toString();     // 企业id


                Log.e("yh","兼职id--"+ part_id+"---企业id---" + company_id);


                ItemAreaFragment fragment = new ItemAreaFragment();
                // Replaces the main container's content and keeps this step on the back stack, so
                // Back returns to the list.
                transaction = getActivity().getSupportFragmentManager().beginTransaction();// 开始事务

                transaction.replace(R.id.Main_frameLayout_id, fragment);// 替换内容
                transaction.addToBackStack(null);//返回栈添加(返回上一个碎片)

                Bundle bundle = new Bundle();
                bundle.putString("part_id", part_id);         // 兼职 id
                bundle.putString("company_id", company_id);     // 企业id

                // Arguments must be set before commit, so the detail fragment sees both ids when
                // it is created.
                fragment.setArguments(bundle);              // 传值到 ItemAreaFragment

                transaction.commit();    // 提交事务
            }
        });
    }
}
