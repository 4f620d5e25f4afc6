/*
 * Shows the user's collected exam-registration entries in a ListView, with pull-down refresh and
 * pull-up paging, and lets the user open an entry or remove it from the collection. onCreateView
 * reads the user id from preferences, builds the Retrofit service and then calls message(), so
 * initRetrofit must run before any request is made. message() replaces dataBeanList and the
 * adapter, messageUpper() appends the page after endId to that same list, and
 * onClickListenerDelete removes one row from it; all three share dataBeanList, mAdapter and endId.
 * The adapter calls back into Onclick and onClickListenerDelete through CollectGroupInformationTu.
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

import com.example.a11860_000.myschool.Adapter.Collect.ExamEnrolAdapter;
import com.example.a11860_000.myschool.Feng.Collect.ExamEnrol;
import com.example.a11860_000.myschool.Feng.FinishJob;
import com.example.a11860_000.myschool.Fragment.HomePage.ItemResearchFragment;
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
 * 收藏的考试报名.
 */

public class CollectTestRegistrationFragment extends Fragment implements CollectGroupInformationTu,
        SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener{

    //列表布局
    ListView mListView;

    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    /**
     * Read once in onCreateView from key "mUser_Id2" (an empty string if absent) and sent as
     * user_id in every request below.
     */
    String mUser_Id;
    /**
     * Null until initRetrofit runs in onCreateView, so message(), messageUpper() and
     * onClickListenerDelete all depend on that call having happened first.
     */
    Work service;
    //适配器
    ExamEnrolAdapter mAdapter;
    /**
     * Backing list handed to the adapter; every change to it below is followed by
     * notifyDataSetChanged so the ListView shows the same rows.
     */
    List<ExamEnrol.DataBean> dataBeanList;
    //最后一条数据的id
    String endId;
    //选中条目的id
    String mId;
    //操作
    FragmentTransaction transaction;
//刷新布局
    RefreshLayout refreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_collect_test_registration, container, false);
        mListView =v.findViewById(R.id.testRegistration_lv_id);
        refreshLayout = v.findViewById(R.id.refreshLayout_collectThree_id);

        // The "user" preferences file is private to the app; it supplies the stored id this screen
        // queries with.
        preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        editor = preferences.edit();
        mUser_Id = preferences.getString("mUser_Id2", "");
        Log.e("yh", "mUser_Id--" + mUser_Id);

        //网络请求
        initRetrofit();
        // Loads the first page as soon as the view exists, before any refresh gesture.
        message();

        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.holo_green_light);
        //设置下拉刷新按钮的颜色
        refreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, android.R.color.holo_green_light);
        //设置手动加载更多
        refreshLayout.setOnLoadListener(this);
        refreshLayout.setOnRefreshListener(this);

        return v;
    }

    //retorfit的网络请求
    public void message() {

        Map<String, Object> map = new HashMap<>();
        map.put("user_id", mUser_Id);
        // This screen sends type 2 both when listing and when cancelling, keeping both requests on
        // the same kind of collected item.
        map.put("type", 2);

        Call<ExamEnrol> call = service.getExamEnrol(map);
        call.enqueue(new Callback<ExamEnrol>() {
            @Override
            public void onResponse(Call<ExamEnrol> call, Response<ExamEnrol> response) {

                ExamEnrol feng = response.body();
                Log.e("yh", "feng--" + feng);
                // Retrofit gives a null body for non-2xx or unparsable replies; a null activity
                // means the fragment is detached, and the adapter needs a Context.
                if (feng == null || getActivity() == null) return;
                int code = feng.getCode();
                String info = feng.getInfo();

                if (code == 200) {

                    dataBeanList = feng.getData();
                    // endId is the paging cursor, the aid of the last row; e.g. rows with aid 5, 9
                    // and 12 give endId "12". An empty page leaves endId as it was.
                    if (!dataBeanList.isEmpty()) endId = dataBeanList.get(dataBeanList.size() - 1).getAid();

                    // A fresh adapter per call means a refresh replaces the shown rows instead of
                    // adding to them.
                    mAdapter = new ExamEnrolAdapter(getActivity(), dataBeanList);
                    //listView绑定适配器
                    if (mListView != null & mAdapter != null) {
                        mListView.setAdapter(mAdapter);

                        //适配器中接口的回调
                        mAdapter.setOnItemClick(CollectTestRegistrationFragment.this);

                        mAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call<ExamEnrol> call, Throwable t) {
                Log.e("yh", "onFailure--" + t);
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    @Override
    public void onRefresh() {
        // Created on the main thread, so the runnable also runs on the main thread and may touch
        // views.
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null) {
                    Log.e("yh", "下");
                    // Fires three seconds after the pull; refetches the first page, which swaps in
                    // a new list and resets endId.
                    message();
                    refreshLayout.setRefreshing(false);
                }
            }
        };
        handler.postDelayed(runnable, 3000);
    }

    //上拉布局
    @Override
    public void onLoad() {
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null) {
                    Log.e("yh", "上");
                    // Fires two seconds after the pull-up; asks for the rows after endId.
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
        map.put("type", 2);
        // Cursor for the next page; null if the first load has not set it yet.
        map.put("id", endId);
        Call<ExamEnrol> call = service.getExamEnrol(map);
        call.enqueue(new Callback<ExamEnrol>() {
            @Override
            public void onResponse(Call<ExamEnrol> call, Response<ExamEnrol> response) {

                ExamEnrol feng = response.body();
                Log.e("yh", "feng--" + feng);
                if (feng == null) return;
                int code = feng.getCode();
                String info = feng.getInfo();

                if (code == 200) {
                    List<ExamEnrol.DataBean> dataBeanListUpper = feng.getData();
                    // Drops the page if the first load never built a list and adapter, since there
                    // is nothing to append to.
                    if (dataBeanList == null || mAdapter == null) return;

                    // Appends in server order; e.g. 10 shown rows plus a page of 5 gives 15, and
                    // endId becomes the aid of row 15.
                    for (int i = 0; i < dataBeanListUpper.size(); i++) {
                        dataBeanList.add(dataBeanListUpper.get(i));
                    }

                    if (!dataBeanList.isEmpty()) endId = dataBeanList.get(dataBeanList.size() - 1).getAid();
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<ExamEnrol> call, Throwable t) {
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
        // Retrofit generates the Work implementation here; the base URL and the scalar and Gson
        // converters apply to all its calls.
        service = retrofit.create(Work.class);
    }
    /**
     * 接口回调
     **/
    //item对于监听事件
    @Override
    public void Onclick(TextView TextView1, RelativeLayout mLayoutRL, final List<Map<String, Object>> list) {

        // The map at index 0 of list carries the tapped row's fields, read lazily when the click
        // happens.
        TextView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String mGroupMessage2 = list.get(0).get("title").toString();
                // Kept in a field as well as passed on, so it reflects the most recently tapped
                // row.
                mId = list.get(0).get("id").toString();

                Log.e("yh", "mId--" + mId);

                ItemResearchFragment fragment = new ItemResearchFragment();
                // Replaces whatever is in Main_frameLayout_id; addToBackStack lets Back return to
                // this list.
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.Main_frameLayout_id,fragment);
                transaction.addToBackStack(null);

                Bundle bundle = new Bundle();
                bundle. putString("mId", mId);
                // Arguments are attached before commit so ItemResearchFragment can read "mId" when
                // it starts.
                fragment.setArguments(bundle);

                transaction.commit();

            }
        });


        // The whole row layout navigates the same way as the text view, reading only "id".
        mLayoutRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mId = list.get(0).get("id").toString();
                ItemResearchFragment fragment = new ItemResearchFragment();
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.Main_frameLayout_id,fragment);
                transaction.addToBackStack(null);

                Bundle bundle = new Bundle();
                bundle. putString("mId", mId);
                fragment.setArguments(bundle);

                transaction.commit();
            }
        });

    }

    //取消收藏
    @Override
    public void onClickListenerDelete(List<Map<String, Object>> mList) {

        // The adapter passes the row's part_id and its list position as map values, hence the
        // toString calls.
        final String part_id = mList.get(0).get("part_id").toString();
        final String position = mList.get(0).get("position").toString();
        Log.e("yh", "兼职id--" + part_id + "--position--" + position);


        Map<String, Object> map = new HashMap<>();
        map.put("user_id", mUser_Id);
        map.put("part_id", part_id);
        map.put("type", 2);

        Call<FinishJob> call = service.getCancel(map);
        call.enqueue(new Callback<FinishJob>() {
            @Override
            public void onResponse(Call<FinishJob> call, Response<FinishJob> response) {

                FinishJob feng = response.body();
                Log.e("yh", "" + feng);
                if (feng == null || getActivity() == null) return;
                int code = feng.getCode();
                String info = feng.getInfo();

                if (code == 200) {
                    //提示
                    Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();

                    // parseInt yields an int, so the remove(int index) overload runs; e.g.
                    // position "3" removes the fourth row.
                    dataBeanList.remove(Integer.parseInt(position));
                    mAdapter.notifyDataSetChanged();

                } else {
                    // The server's info message is shown on success and on any other code alike.
                    Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<FinishJob> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });

        // Logged as soon as the call is queued, before any reply arrives.
        Log.e("yh", "取消收藏");
    }
}
