/*
 * Lists the user's collected activity registrations in a ListView that supports pull-to-refresh
 * and load-more. Rows can be opened or removed through callbacks from the adapter. Every request
 * goes through the Retrofit Work service built in initRetrofit, with user_id taken from the
 * "mUser_Id2" preference and type 3. message loads the first page into a new adapter, messageUpper
 * appends the page after endId, and onClickListenerDelete removes one row when the server accepts.
 * dataBeanList, mAdapter and endId are shared by these callbacks, so message must have succeeded
 * once before load-more or delete can change the list.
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

import com.example.a11860_000.myschool.Adapter.Collect.ActivityRegistrationAdapter;
import com.example.a11860_000.myschool.Feng.Collect.ActivityRegistration;
import com.example.a11860_000.myschool.Feng.FinishJob;
import com.example.a11860_000.myschool.Fragment.Group.ItemClubActivityFragment;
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

public class CollectEnrollmentFragment extends Fragment implements CollectGroupInformationTu,
        SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {

    ListView mListView;
    ActivityRegistrationAdapter mAdapter;
    RefreshLayout refreshLayout;
    /**
     * Rows shown by mAdapter. message replaces this list, messageUpper appends to it and
     * onClickListenerDelete removes from it, all inside Retrofit callbacks.
     */
    List<ActivityRegistration.DataBean> dataBeanList;
    Work service;

    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    String mUser_Id;
    /**
     * aid of the last loaded row. It is sent as "id" so the next page continues after it, and it
     * stays null until a page with rows arrives.
     */
    String endId;
    FragmentTransaction transaction;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_collect_enrollment, container, false);

        mListView = (ListView) v.findViewById(R.id.enrollment_lv_id);
        refreshLayout = (RefreshLayout) v.findViewById(R.id.refreshLayout_collectTwo_id);

        preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        editor = preferences.edit();

        mUser_Id = preferences.getString("mUser_Id2", "");
        Log.e("yh", "mUser_Id--" + mUser_Id);

        // initRetrofit must run before message(), because message uses service.
        initRetrofit();

        message();

        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.holo_green_light);
        refreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, android.R.color.holo_green_light);
        refreshLayout.setOnLoadListener(this);
        refreshLayout.setOnRefreshListener(this);

        return v;
    }
    public void message(){
        Map<String, Object> map = new HashMap<>();
        map.put("user_id",mUser_Id);
        map.put("type",3);
        Call<ActivityRegistration> call = service.getActivityRegistration(map);
        call.enqueue(new Callback<ActivityRegistration>() {
            @Override
            public void onResponse(Call<ActivityRegistration> call, Response<ActivityRegistration> response) {

                ActivityRegistration feng = response.body();

                Log.e("yh", "" + feng);

                // Stops here when the response arrives after the fragment has left its activity,
                // since getActivity() is then null and no adapter can be built.
                if (feng == null || getActivity() == null) {
                    return;
                }

                int code = feng.getCode();
                String info = feng.getInfo();

                if (code == 200) {

                    dataBeanList = feng.getData();

                    // Example: a page of 10 rows whose last aid is "57" sets endId to "57", and
                    // the next load-more asks for rows after 57. An empty page leaves endId
                    // unchanged.
                    if (dataBeanList.size() > 0) {
                        endId = dataBeanList.get(dataBeanList.size() - 1).getAid();
                    }

                    // A new adapter is built on every first-page load, so a refresh drops any rows
                    // that load-more had appended.
                    mAdapter = new ActivityRegistrationAdapter(getActivity(), dataBeanList);

                    if (mListView != null & mAdapter != null) {

                        mListView.setAdapter(mAdapter);

                        // Hands this fragment to the adapter as its callback. Onclick and
                        // onClickListenerDelete are reached through it.
                        mAdapter.setOnClick(CollectEnrollmentFragment.this);
                    }

                }
            }

            @Override
            public void onFailure(Call<ActivityRegistration> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
    @Override
    public void onRefresh() {
        // The reload starts only after a 3000 ms delay. setRefreshing(false) runs right after the
        // request is queued, not when its response arrives.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // refreshLayout is null until onCreateView has run.
                if (refreshLayout != null) {
                    Log.e("yh", "下");
                    message();
                    refreshLayout.setRefreshing(false);
                }
            }
        }, 3000);
    }

    @Override
    public void onLoad() {
        // Load-more waits 2000 ms, then queues the next page and hides the loading indicator right
        // after queuing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null) {
                    Log.e("yh", "上");
                    messageUpper();
                    refreshLayout.setLoading(false);
                }
            }
        }, 2000);
    }
    public void messageUpper() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", mUser_Id);
        map.put("type",3);
        // endId is still null if no page with rows has loaded yet.
        map.put("id", endId);
        Call<ActivityRegistration> call = service.getActivityRegistration(map);
        call.enqueue(new Callback<ActivityRegistration>() {
            @Override
            public void onResponse(Call<ActivityRegistration> call, Response<ActivityRegistration> response) {

                ActivityRegistration feng = response.body();
                if (feng == null) return;

                Log.e("yh", "" + feng);

                int code = feng.getCode();
                String info = feng.getInfo();

                if (code == 200) {

                    // Appending needs the list and adapter created by message. Without them the
                    // page is dropped.
                    if (dataBeanList == null || mAdapter == null) {
                        return;
                    }

                    List<ActivityRegistration.DataBean> dataBeanListUpper = feng.getData();

                    for (int i = 0; i < dataBeanListUpper.size(); i++) {

                        dataBeanList.add(dataBeanListUpper.get(i));
                    }

                    // After appending, endId moves to the new last row, for example from row 10's
                    // aid to row 20's aid after a second page of 10 rows.
                    if (dataBeanList.size() > 0) {
                        endId = dataBeanList.get(dataBeanList.size() - 1).getAid();
                    }

                    // The adapter holds this same list object, so notifying it is enough to show
                    // the appended rows.
                    mAdapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onFailure(Call<ActivityRegistration> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * 初始化Retrofit
     */
    private void initRetrofit() {

        // Scalars is added before Gson. Retrofit tries converters in order, so String and
        // primitive bodies go to Scalars and model classes such as ActivityRegistration go to
        // Gson.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.myschool.example/")//设置域名
                .addConverterFactory(ScalarsConverterFactory.create())//设置数据解析器
                .addConverterFactory(GsonConverterFactory.create())//设置数据解析器
                .build();

        service = retrofit.create(Work.class);
    }

    /**
     * Receives a row's text view, its container and a one-element list whose map holds "id",
     * "zuzhi_id" and "sigup". Both views get the same handler.
     */
    @Override
    public void Onclick(TextView TextView1, RelativeLayout mLayoutRL, final List<Map<String, Object>> list) {
        TextView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The values are read when the view is tapped, not when the row is bound. A
                // missing key makes toString() throw a NullPointerException.
                String id = list.get(0).get("id").toString();
                String zuzhi_id = list.get(0).get("zuzhi_id").toString();
                String sigup = list.get(0).get("sigup").toString();

                Log.e("yh","id--"+id+"--zuzhi_id--"+zuzhi_id);

                ItemClubActivityFragment fragment = new ItemClubActivityFragment();
                // Replaces the whole main container and adds the change to the back stack, so Back
                // returns to this list.
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.Main_frameLayout_id,fragment);
                transaction.addToBackStack(null);

                Bundle bundle = new Bundle();
                bundle.putString("id",id);
                bundle.putString("zuzhi_id",zuzhi_id);
                bundle.putString("sigup",sigup);
                // The arguments are set before commit so ItemClubActivityFragment can read them
                // when it is created.
                fragment.setArguments(bundle);

                transaction.commit();
            }
        });

        mLayoutRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = list.get(0).get("id").toString();
                String zuzhi_id = list.get(0).get("zuzhi_id").toString();
                String sigup = list.get(0).get("sigup").toString();

                Log.e("yh","id--"+id+"--zuzhi_id--"+zuzhi_id);

                ItemClubActivityFragment fragment = new ItemClubActivityFragment();
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.Main_frameLayout_id,fragment);
                transaction.addToBackStack(null);

                Bundle bundle = new Bundle();
                bundle.putString("id",id);
                bundle.putString("zuzhi_id",zuzhi_id);
                bundle.putString("sigup",sigup);
                fragment.setArguments(bundle);

                transaction.commit();
            }
        });
    }

    /**
     * The one-element list carries "part_id" for the cancel request and "position", the index of
     * the row to drop from dataBeanList once the server returns code 200.
     */
    @Override
    public void onClickListenerDelete(List<Map<String, Object>> mList) {
        String part_id = mList.get(0).get("part_id").toString();
        // position is final because the response callback reads it later.
        final String position = mList.get(0).get("position").toString();

        Log.e("yh", "兼职id--" + part_id);

        Map<String, Object> map = new HashMap<>();
        map.put("user_id", mUser_Id);
        map.put("part_id", part_id);
        map.put("type",3);
        Call<FinishJob> call = service.getCancel(map);
        call.enqueue(new Callback<FinishJob>() {
            @Override
            public void onResponse(Call<FinishJob> call, Response<FinishJob> response) {

                FinishJob feng = response.body();
                if (feng == null || getActivity() == null) return;

                Log.e("yh", "" + feng);

                int code = feng.getCode();
                String info = feng.getInfo();

                if (code == 200) {

                    Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();

                    // Integer.parseInt turns the stored string into an int, so the index form of
                    // remove is called rather than remove(Object).
                    dataBeanList.remove(Integer.parseInt(position));

                    mAdapter.notifyDataSetChanged();

                } else {
                    // When the server answers with any code other than 200, its info text is
                    // shown.
                    Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<FinishJob> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });

        // This log runs right after the request is queued, before the server replies.
        Log.e("yh", "取消收藏");
    }
}
