/*
 * Shows the user's collected part-time jobs in a ListView, with pull-down refresh and pull-up
 * paging, and opens a job's detail screen or cancels its collection. onCreateView loads the stored
 * user id, creates the Retrofit service in initRetrofit and only then calls message(), so that
 * order must be kept. message() builds a new list and adapter, messageUpper() appends rows after
 * endId, and onClickListenerDelete removes a row once the server confirms; they share
 * dataBeanList, mAdapter and endId. Row clicks and deletes arrive from the adapter through
 * CollectGroupInformationTu.
 */
package com.example.a11860_000.myschool.Fragment.Mine.MyMine.Collect;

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

import com.example.a11860_000.myschool.Adapter.MyCollectionAdapter;
import com.example.a11860_000.myschool.Feng.Collect.JobMessage;
import com.example.a11860_000.myschool.Feng.FinishJob;
import com.example.a11860_000.myschool.Fragment.HomePage.ItemAreaFragment;
import com.example.a11860_000.myschool.Interface.CollectGroupInformationTu;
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
 * 收藏兼职.
 */

public class MyCollectionFragment extends Fragment implements CollectGroupInformationTu,
        SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {

    //listView
    ListView mListView;



    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    /**
     * Taken from key "mUser_Id2" of the "user" preferences in onCreateView; defaults to an empty
     * string and goes into every request as user_id.
     */
    String mUser_Id;
    /**
     * Assigned by initRetrofit; any request made before onCreateView would find it null.
     */
    Work service;
    //适配器
    MyCollectionAdapter mAdapter;
    /**
     * The list the adapter displays; replaced by message(), grown by messageUpper(), shrunk on a
     * confirmed cancel.
     */
    List<JobMessage.DataBean> dataBeanList;
    //最后一条数据的id
    String endId;

    //操作
    FragmentTransaction transaction;

    //刷新布局
    RefreshLayout refreshLayout;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_my_collection, container, false);

        mListView = v.findViewById(R.id.MyCollection_lv_id);
        refreshLayout = v.findViewById(R.id.refreshLayout_collectOne_id);

        // Private app preferences that hold the logged-in user's id.
        preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        editor = preferences.edit();
        mUser_Id = preferences.getString("mUser_Id2", "");
        Log.e("yh", "mUser_Id--" + mUser_Id);

        //网络请求
        initRetrofit();
        // First page is requested right away; initRetrofit must already have set service.
        message();

      refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.holo_green_light);
        //设置下拉刷新按钮的颜色
        refreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, android.R.color.holo_green_light);

        //设置手动加载更多
        refreshLayout.setOnLoadListener(this);
        //设置手动刷新
        refreshLayout.setOnRefreshListener(this);

        return v;
    }

    public void message() {

        Map<String, Object> map = new HashMap<>();
        map.put("user_id", mUser_Id);
        // Type 1 is sent for both listing and cancelling on this screen, so both target the same
        // collection.
        map.put("type", 1);

        Call<JobMessage> call = service.getMyCollection(map);
        call.enqueue(new Callback<JobMessage>() {
            @Override
            public void onResponse(Call<JobMessage> call, Response<JobMessage> response) {

                JobMessage feng = response.body();
                Log.e("yh", "" + feng);
                // A null body comes from an error status or a failed parse; a null activity means
                // the fragment is detached, and the adapter needs a Context.
                if (feng == null || getActivity() == null) {
                    return;
                }
                int code = feng.getCode();
                String info = feng.getInfo();

                if (code == 200) {
                    dataBeanList = feng.getData();
                    // Remembers the last row's aid as the paging cursor; an empty first page
                    // leaves endId null, so the next page request carries a null id.
                    if (!dataBeanList.isEmpty()) {
                        endId = dataBeanList.get(dataBeanList.size() - 1).getAid();
                    }

                    // A new adapter on each load means pull-down refresh replaces the rows rather
                    // than duplicating them.
                    mAdapter = new MyCollectionAdapter(getActivity(), dataBeanList);
                    //listView绑定适配器
                    if (mListView != null & mAdapter != null) {

                        mListView.setAdapter(mAdapter);

                        //接口中的方法
                        mAdapter.setItemOnClick(MyCollectionFragment.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<JobMessage> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 下拉刷新
     */

    @Override
    public void onRefresh() {

        // The Handler is bound to the main looper, so the delayed refresh runs where views may be
        // changed.
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null) {
                    Log.e("yh", "下");
                    // Three seconds after the pull, the first page is fetched again and endId is
                    // reset from its last row.
                    message();
                    refreshLayout.setRefreshing(false);
                }
            }
        };
        handler.postDelayed(runnable, 3000);
    }
    /**
     * 上拉加载
     */

    @Override
    public void onLoad() {

        // Same delayed pattern as refresh, with a two-second wait before loading the next page.
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null) {
                    Log.e("yh", "上");
                    messageUpper();
                    refreshLayout.setLoading(false);
                }
            }
        };
        handler.postDelayed(runnable, 2000);
    }

    public void messageUpper() {

        Map<String, Object> map = new HashMap<>();
        map.put("user_id", mUser_Id);
        map.put("type", 1);
        // endId tells the server where the previous page ended.
        map.put("id", endId);
        Call<JobMessage> call = service.getMyCollection(map);
        call.enqueue(new Callback<JobMessage>() {
            @Override
            public void onResponse(Call<JobMessage> call, Response<JobMessage> response) {

                JobMessage feng = response.body();
                Log.e("yh", "" + feng);
                if (feng == null) {
                    return;
                }
                int code = feng.getCode();
                String info = feng.getInfo();

                // The page is ignored unless the first load built the list and adapter, since this
                // call only appends.
                if (code == 200 && dataBeanList != null && mAdapter != null) {
                    List<JobMessage.DataBean> dataBeanListUpper = feng.getData();

                    // Each new row is added after the existing ones; e.g. 8 rows plus 4 new ones
                    // gives 12, and endId moves to the aid of the 12th.
                    for (int i = 0; i < dataBeanListUpper.size(); i++) {
                        dataBeanList.add(dataBeanListUpper.get(i));
                    }

                    if (!dataBeanList.isEmpty()) {
                        endId = dataBeanList.get(dataBeanList.size() - 1).getAid();
                    }
                    // One notify after the whole page is added redraws the list once.
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<JobMessage> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 网络请求
     **/
    private void initRetrofit() {
        //Retrofit实例化,相当于初始化操作.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://school-api.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // The generated Work client uses the base URL and the scalar and Gson converters set
        // above.
        service = retrofit.create(Work.class);
    }
    /**
     * 接口回调
     **/
    //item对于监听事件
    @Override
    public void Onclick(TextView TextView1, RelativeLayout mRlAllTwo, final List<Map<String, Object>> list) {

        // Both listeners read the row's fields from the map at index 0 only when tapped.
        TextView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String part_id = list.get(0).get("part_id").toString();
                String company_id = list.get(0).get("company_id").toString();

                Log.e("yh", "兼职id--" + part_id + "---企业id---" + company_id);

                // Opens the job detail screen in place of this list; the back stack entry lets
                // Back return here.
                ItemAreaFragment fragment = new ItemAreaFragment();
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.Main_frameLayout_id,fragment);
                transaction.addToBackStack(null);
                Bundle bundle = new Bundle();
                bundle.putString("part_id", part_id);
                bundle.putString("company_id", company_id);
                // part_id and company_id go in as arguments before commit, which ItemAreaFragment
                // can read when it starts.
                fragment.setArguments(bundle);
                transaction.commit();
            }
        });

        // The whole row layout opens the same detail screen with the same two ids as the text
        // view.
        mRlAllTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String part_id = list.get(0).get("part_id").toString();
                String company_id = list.get(0).get("company_id").toString();

                Log.e("yh", "兼职id--" + part_id + "---企业id---" + company_id);

                ItemAreaFragment fragment = new ItemAreaFragment();
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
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

    //取消收藏
    @Override
    public void onClickListenerDelete(List<Map<String, Object>> mList) {

        final String part_id = mList.get(0).get("part_id").toString();
        // company_id is read only for the log line; the cancel request sends user_id, part_id and
        // type.
        String company_id = mList.get(0).get("company_id").toString();
        final String position = mList.get(0).get("position").toString();
        Log.e("yh", "兼职id--" + part_id + "---企业id---" + company_id + "--position--" + position);

        Map<String, Object> map = new HashMap<>();
        map.put("user_id", mUser_Id);
        map.put("part_id", part_id);
        map.put("type", 1);

        // Removal from the list waits for the server's answer rather than happening right away.
        Call<FinishJob> call = service.getCancel(map);
        call.enqueue(new Callback<FinishJob>() {
            @Override
            public void onResponse(Call<FinishJob> call, Response<FinishJob> response) {

                FinishJob feng = response.body();
                // A null body or a detached fragment ends here with no message shown and no row
                // removed.
                if (feng == null || getActivity() == null) {
                    return;
                }
                Log.e("yh", "" + feng);
                int code = feng.getCode();
                String info = feng.getInfo();

                if (code == 200) {
                    //提示
                    Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();

                    // position arrives as a String; parseInt makes it an int so remove deletes by
                    // index, e.g. "0" drops the first row.
                    dataBeanList.remove(Integer.parseInt(position));
                    mAdapter.notifyDataSetChanged();

                } else {
                    // On any code other than 200 the server's info text is shown and the list is
                    // left unchanged.
                    Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<FinishJob> call, Throwable t) {
                if (getActivity() == null) return;
                // A network failure shows a short toast, but only while the fragment is still
                // attached.
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });

        // Runs right after the call is queued, before the cancel result is known.
        Log.e("yh", "取消收藏");
    }
}
