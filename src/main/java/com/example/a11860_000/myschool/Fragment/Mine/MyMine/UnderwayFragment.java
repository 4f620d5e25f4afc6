/*
 * Lists the signed-in user's ongoing part-time jobs from the getOngoing endpoint. Pull-to-refresh
 * reloads the first page and load-more appends the page after endId, the aid of the last row.
 * Settings come from the "user" shared preferences, and initRetrofit must run before any request
 * because every call goes through the service it builds. message replaces mDateBeanList and the
 * adapter, messageUpper appends to that list, and both keep endId current. Through the
 * GroupInformationTu callback each row gets a finish action, which posts to getFinish and reloads
 * on success, and a detail action that opens ItemAreaFragment.
 */
package com.example.a11860_000.myschool.Fragment.Mine.MyMine;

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

import com.example.a11860_000.myschool.Adapter.MyJob.UnderwayFragmentAdapter;
import com.example.a11860_000.myschool.Feng.FinishJob;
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

public class UnderwayFragment extends Fragment implements GroupInformationTu, SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {

    ListView MyMine_underway_lv_id;

    List<PartTimeJob.DataBean> mDateBeanList;
    UnderwayFragmentAdapter uFAadapter;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    String mUser_Id;
    Work service;
    String endId; //最后一个id  做加载更多时候使用
    RefreshLayout refreshLayout;
    TextView mReturn;
    FragmentTransaction transaction;
    int mType;

    LinearLayout mAbove;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_underway, container,false);
        MyMine_underway_lv_id = v.findViewById(R.id.MyMine_underway_lv_id);
        mReturn = v.findViewById(R.id.return_id14);
        mAbove = v.findViewById(R.id.underwayAbove_id);
        refreshLayout = (RefreshLayout)v.findViewById(R.id.refreshLayout_stateTwo_id);

        //储存
        preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        editor = preferences.edit();
        // A missing "myPartTime" key reads as 0 and keeps the header.
        mType=preferences.getInt("myPartTime",0);
        Log.e("yh","type--"+mType);

        // Flag 1 hides the header with the return button, so no listener is attached; any other
        // value makes return act like the system back button.
        if (mType==1){
            mAbove.setVisibility(View.GONE);
        }else {
            mReturn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });
        }

        //retrofit全局配置
        initRetrofit();

        //请求数据
        mUser_Id = preferences.getString("mUser_Id2","");
        Log.e("yh","mUser_Id--"+mUser_Id);
        // An empty id is the default when "mUser_Id2" was never stored; it skips the first request
        // and leaves the list empty.
        if (!mUser_Id.equals("")){
            message();
        }


        // 刷新ui
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.holo_green_light);
        // 设置刷新RefreshLayout监听器
        refreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary,
                android.R.color.holo_green_light);
        // Registering this fragment routes refresh gestures to onRefresh and load-more requests to
        // onLoad.
        refreshLayout.setOnLoadListener(this);
        refreshLayout.setOnRefreshListener(this);

        return v;
    }


    /**
     * Requests the first page with is_pass 1 and the user id; unlike messageUpper it sends no id
     * key.
     */
    public void message(){
        Log.e("yh","message");
        Map<String ,Object> map = new HashMap<>();
        map.put("is_pass",1);
        map.put("user_id",mUser_Id);
        Call<PartTimeJob> call = service.getOngoing(map);
        call.enqueue(new Callback<PartTimeJob>() {
            @Override
            public void onResponse(Call<PartTimeJob> call, Response<PartTimeJob> response) {

                PartTimeJob feng = response.body();
                Log.e("yh",""+feng);
                // A null body or a detached fragment stops here, since building the adapter needs
                // the activity as its context.
                if (feng == null || getActivity() == null) return;
                int code = feng.getCode();
                feng.getInfo();

                if (code == 200){
                    Log.e("yh","if");
                    mDateBeanList = feng.getData();
                    // An empty first page leaves endId as it was, which is null before any page
                    // has loaded.
                    if (!mDateBeanList.isEmpty()) endId = mDateBeanList.get(mDateBeanList.size() - 1).getAid();
                    // A new adapter over the new list replaces the old one on every success, so
                    // rows added by load-more are dropped on refresh; this fragment is then set to
                    // receive its row callbacks.
                    uFAadapter = new UnderwayFragmentAdapter(getActivity(),mDateBeanList,0);
                    MyMine_underway_lv_id.setAdapter(uFAadapter);

                    uFAadapter.setMyOnclick(UnderwayFragment.this);
                    uFAadapter.notifyDataSetChanged();
                }else {
                    // A non-200 code clears the shown list by removing the adapter, whereas a null
                    // body above keeps what is shown.
                    MyMine_underway_lv_id.setAdapter(null);
                    Log.e("yh","else");
                }

            }

            @Override
            public void onFailure(Call<PartTimeJob> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void onRefresh() {
        // Runs on the main thread 3000 ms after the pull, since Handler() uses the caller's
        // looper; the spinner is hidden as soon as the request is queued rather than when the
        // reply arrives.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null) {
                    Log.e("yh","下");
                    message();
                    refreshLayout.setRefreshing(false);
                }
            }
        }, 3000);
    }

    @Override
    public void onLoad() {
        // Same pattern after 2000 ms, clearing the loading indicator once the next-page request is
        // queued.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null) {
                    Log.e("yh","上");
                    messageUpper();
                    refreshLayout.setLoading(false);
                }
            }
        }, 2000);
    }

    //加载更多
    public void messageUpper() {
        // Fetches the page after endId with the same is_pass and user id as message, so paging
        // stays in the same filtered list.
        Log.e("yh","message");
        Map<String,Object> map = new HashMap<>();
        map.put("is_pass",1);
        map.put("user_id",mUser_Id);
        map.put("id",endId);
        Call<PartTimeJob> call = service.getOngoing(map);
        call.enqueue(new Callback<PartTimeJob>() {
            @Override
            public void onResponse(Call<PartTimeJob> call, Response<PartTimeJob> response) {

                PartTimeJob feng = response.body();
                Log.e("yh",""+feng);
                if (feng == null) return;
                int code = feng.getCode();
                feng.getInfo();

                // Appending needs the list from message; before any first page has loaded,
                // mDateBeanList is null and the reply is dropped. Unlike message, a non-200 code
                // here leaves the list as shown.
                if (code == 200 && mDateBeanList != null){
                    Log.e("yh","if");
                    List<PartTimeJob.DataBean> mDateBeanListUpper = feng.getData();

                    for (int i=0;i<mDateBeanListUpper.size();i++){
                        mDateBeanList.add(mDateBeanListUpper.get(i));
                    }

                    // Example: a first page of 8 rows sets endId to the aid at index 7; a reply of
                    // 4 grows the list to 12 and moves endId to the aid at index 11.
                    if (!mDateBeanList.isEmpty()) endId = mDateBeanList.get(mDateBeanList.size() - 1).getAid();

                    // The adapter built in message is kept and only told that the list given to it
                    // has grown.
                    uFAadapter.notifyDataSetChanged();

                }


            }

            @Override
            public void onFailure(Call<PartTimeJob> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //retrofit全局配置
    private void initRetrofit() {
        // Scalars is registered first, so String bodies use it and types such as PartTimeJob and
        // FinishJob fall through to Gson.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.parttime.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(Work.class);
    }

    /**
     * The adapter hands over a row's views and a list of which only the first map is read. That
     * map must contain "id", and the detail action also needs "company_id".
     */
    @Override
    public void Onclick(TextView mTextView, RelativeLayout mLayout, final List<Map<String, Object>> list) {

        //完成兼职：进行中 → 待互评
        mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, Object> map = new HashMap<>();
                map.put("user_id", mUser_Id);
                // The raw "id" object goes into the request map unconverted, while the detail
                // action below turns it into a String.
                map.put("part_id", list.get(0).get("id"));
                Call<FinishJob> call = service.getFinish(map);
                call.enqueue(new Callback<FinishJob>() {
                    @Override
                    public void onResponse(Call<FinishJob> call, Response<FinishJob> response) {
                        // The server's info text is shown whatever the code. Only code 200 calls
                        // message, which fetches the list again from the first page.
                        FinishJob feng = response.body();
                        if (feng == null || getActivity() == null) return;
                        Toast.makeText(getActivity(), feng.getInfo(), Toast.LENGTH_SHORT).show();
                        if (feng.getCode() == 200) {
                            message();
                        }
                    }

                    @Override
                    public void onFailure(Call<FinishJob> call, Throwable t) {
                        if (getActivity() == null) return;
                        Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

        //点击跳转
        mLayout.setOnClickListener(new View.OnClickListener() {
            // Replaces the activity's Main_frameLayout_id container with ItemAreaFragment and adds
            // it to the back stack, so back returns here. part_id and company_id are set as
            // arguments before commit, so the fragment has them when it is created.
            @Override
            public void onClick(View view) {

                String part_id = list.get(0).get("id").toString();
                String company_id = list.get(0).get("company_id").toString();
                Log.e("yh","兼职id--"+part_id+"---企业id---"+company_id);

                ItemAreaFragment fragment = new ItemAreaFragment();
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.Main_frameLayout_id,fragment);
                transaction.addToBackStack(null);

                Bundle bundle = new Bundle();

                bundle.putString("part_id",part_id);
                bundle.putString("company_id",company_id);

                fragment.setArguments(bundle);
                transaction.commit();

            }
        });

    }
}
