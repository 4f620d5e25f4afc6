/*
 * Lists the user's part-time jobs that are still awaiting review (is_pass 0), with pull-to-refresh
 * and load-more. The first page is fetched in onCreateView when a user id is saved, and it
 * replaces the list and adapter. Load-more sends the aid of the last loaded item as "id" and
 * appends the results to the same list. endId and mDateBeanList are shared by both fetches, so
 * load-more only works after a first page has arrived. The adapter reports each row back through
 * Onclick, which wires a tap that opens the job's detail fragment.
 */
package com.example.a11860_000.myschool.Fragment.Mine;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.a11860_000.myschool.Adapter.MyJob.UnderReviewAdapter;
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

/*
 * 待审核
 * */
public class ToAuditFragment extends Fragment implements GroupInformationTu, SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {
    ListView mListView;
    ImageView mReturn;
    LinearLayout mAbove;
    RefreshLayout refreshLayout;
    Work service;
    /**
     * Paging cursor: the aid of the last item shown. For example, if the list ends with aid "57",
     * the next load sends id=57; if that page comes back empty, endId stays "57".
     */
    String endId;
    /**
     * Read from preferences; a value of 1 hides this screen's title bar, and any other value,
     * including the default 0, keeps it and wires its back button.
     */
    int mType;
    List<PartTimeJob.DataBean> mDateBeanList;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    String mUser_Id;
    FragmentTransaction transaction;

    UnderReviewAdapter uFAadapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_to_audit, container, false);
        mListView = v.findViewById(R.id.MyMine_underway_lv_id2);
        mReturn = v.findViewById(R.id.return_id_1);
        mAbove = v.findViewById(R.id.toAudit_llTitle_id);
        refreshLayout = v.findViewById(R.id.refreshLayout_stateOne_id);
        preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        editor = preferences.edit();
        mType = preferences.getInt("myPartTime", 0);
        Log.e("yh", "type--" + mType);

        //类型为1时隐藏标题栏
        if (mType == 1) {
            mAbove.setVisibility(View.GONE);

        } else {
            // 返回
            mReturn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
        }

        initRetrofit();
        mUser_Id = preferences.getString("mUser_Id2", "");
        // With no saved user the first page is never requested, so mDateBeanList stays null and
        // load-more does nothing.
        if (!mUser_Id.equals("")) {

            message();
        }


        // Both listeners are this fragment, so pull-down calls onRefresh and the load gesture
        // calls onLoad.
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.holo_green_light);
        refreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, android.R.color.holo_green_light);
        refreshLayout.setOnLoadListener(this);
        refreshLayout.setOnRefreshListener(this);
        return v;
    }


    /*
     * 下拉刷新
     * */
    @Override
    public void onRefresh() {
        // After a 3000 ms delay the list is requested again, and the spinner is stopped right
        // after the call is queued, not when the reply comes back.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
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
        // Load-more waits 2000 ms, then queues the next page and clears the loading state without
        // waiting for the reply.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null) {
                    messageUpper();
                    refreshLayout.setLoading(false);
                }
            }
        }, 2000);
    }


    public void message() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("is_pass", 0);
        map.put("user_id", mUser_Id);

        Call<PartTimeJob> call = service.getOngoing(map);
        call.enqueue(new Callback<PartTimeJob>() {
            @Override
            public void onResponse(Call<PartTimeJob> call, Response<PartTimeJob> response) {
                PartTimeJob feng = response.body();
                Log.e("yh", "" + feng);
                if (feng == null || getActivity() == null) {
                    return;
                }
                int code = feng.getCode();
                feng.getInfo();


                if (code == 200) {


                    // The server's list becomes the shared list, so later load-more results are
                    // appended to this same object.
                    mDateBeanList = feng.getData();

                    // An empty first page leaves endId as it was, which may be the cursor from an
                    // earlier fetch.
                    if (!mDateBeanList.isEmpty()) {
                        endId = mDateBeanList.get(mDateBeanList.size() - 1).getAid();
                    }
                    // A new adapter is made on every first-page fetch, so the adapter's click
                    // callback must be set again each time.
                    uFAadapter = new UnderReviewAdapter(getActivity(), mDateBeanList);
                    mListView.setAdapter(uFAadapter);
                    uFAadapter.setItemOnClick(ToAuditFragment.this);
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


    /*
     * 上拉加载
     * */
    public void messageUpper() {
        Log.e("yh", "上");
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("is_pass", 0);
        map.put("user_id", mUser_Id);
        map.put("id", endId);

        Call<PartTimeJob> call = service.getOngoing(map);
        call.enqueue(new Callback<PartTimeJob>() {
            @Override
            public void onResponse(Call<PartTimeJob> call, Response<PartTimeJob> response) {
                PartTimeJob feng = response.body();
                Log.e("yh", "" + feng);
                if (feng == null) return;
                int code = feng.getCode();
                feng.getInfo();

                // The null check skips appending when no first page has loaded yet, since there is
                // no list to add to.
                if (code == 200 && mDateBeanList != null) {


                    List<PartTimeJob.DataBean> mDateBeanListUpper = feng.getData();
                    for (int i = 0; i < mDateBeanListUpper.size(); i++) {
                        mDateBeanList.add(mDateBeanListUpper.get(i));
                    }
                    if (!mDateBeanList.isEmpty()) {
                        endId = mDateBeanList.get(mDateBeanList.size() - 1).getAid();
                    }
                    Log.e("yh", "endId--" + endId);


                    Log.e("yh", "上");
                    // The adapter holds the same list object, so notifying it is enough to show
                    // the appended rows.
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


    private void initRetrofit() {
        Retrofit retrofit = new Retrofit.Builder().baseUrl("http://school.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(Work.class);

    }

    /**
     * Called by the adapter for each row; the click handler reads the "id" and "company_id" of the
     * first map in the row's list.
     */
    @Override
    public void Onclick(TextView textView, RelativeLayout mLayout, final List<Map<String, Object>> list) {
        mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //获取兼职id
                String part_id = list.get(0).get("id").toString();
                String company_id = list.get(0).get("company_id").toString();
                Log.e("yh", "兼职id--" + part_id + "---企业id---" + company_id);

                //跳转到兼职页面
                ItemAreaFragment fragment = new ItemAreaFragment();
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.Main_frameLayout_id, fragment);
                // Added to the back stack, so back returns to this list instead of leaving the
                // screen.
                transaction.addToBackStack(null);
                Bundle bundle = new Bundle();
                bundle.putString("part_id", part_id);
                bundle.putString("company_id", company_id);
                // The arguments are set before commit, so the new fragment can read them when it
                // is created.
                fragment.setArguments(bundle);
                transaction.commit();
            }
        });
    }
}
