/*
 * Shows the club activity notices for the stored user and school, loads more as the user scrolls,
 * and opens a detail screen when a row is tapped. onCreateView reads the user and school ids from
 * the "user" preferences and builds the Retrofit service. It makes the first fetch only when a
 * user id is stored. onMessage replaces dataBeanList and mAdapter, and onMessageUpper appends to
 * that same list using endId, so loading more needs an earlier successful onMessage. The fragment
 * passes itself to the adapter as its OnTLayoutFour listener, and OnTabLayoutFour turns the given
 * views into links to ItemClubActivityFragment.
 */
package com.example.a11860_000.myschool.Fragment.HomePage.Club;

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

import com.example.a11860_000.myschool.Adapter.Group.ClubActivityFragmentAdapter;
import com.example.a11860_000.myschool.Feng.Group.ActivityMessage;
import com.example.a11860_000.myschool.Feng.MySchoolIdFeng;
import com.example.a11860_000.myschool.Fragment.Group.ItemClubActivityFragment;
import com.example.a11860_000.myschool.Interface.CallBack.OnTLayoutFour;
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
 * Registers as the adapter's click callback and, in onCreateView, as both the swipe-refresh and
 * the load-more listener.
 */
public class ClubActivityFragment extends Fragment implements OnTLayoutFour, SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {
    FragmentTransaction transaction;

    /**
     * Set once by initRetrofit; every request method below needs it to be non-null first.
     */
    PersonalData service;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    ListView mListView;
    RefreshLayout refreshLayout;
    String mUser_Id;
    String mSchoolId;
    /**
     * Id of the last item now in dataBeanList, sent as "id" by onMessageUpper to ask for the next
     * page; stays null until a non-empty page arrives.
     */
    String endId;
    /**
     * Written only by mySchoolName's successful response.
     */
    String mUserSchoolId;
    ClubActivityFragmentAdapter mAdapter;
    /**
     * Backs mAdapter directly, so appending to it in place and calling notifyDataSetChanged shows
     * new rows without building a new adapter.
     */
    List<ActivityMessage.DataBean> dataBeanList;
    public ClubActivityFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_club_activity, container, false);
        mListView = (ListView) v.findViewById(R.id.socialActivity_lv_id);
        refreshLayout = (RefreshLayout) v.findViewById(R.id.refreshLayout_id);
        preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        editor = preferences.edit();
        // Must run before onMessage, which uses service.
        initRetrofit();
        // An empty default means no stored user, and then no first fetch is made below.
        mUser_Id = preferences.getString("mUser_Id2", "");//取出ID
        Log.e("yh", "mStr--" + mUser_Id);
        mSchoolId = preferences.getString("schoolId", "");//取出ID
        Log.e("yh", "mSchoolId--" + mSchoolId);
        // Only the user id is checked, so an empty school id is still sent as it is.
        if (!mUser_Id.equals("")){
            onMessage();
        }


        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.holo_green_light);
        refreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, android.R.color.holo_green_light);
        // This fragment handles both gestures: onRefresh reloads the first page and onLoad appends
        // the next one.
        refreshLayout.setOnLoadListener(this);
        refreshLayout.setOnRefreshListener(this);
        return v;
    }
//接接社动通知消息
    public void onMessage() {

        // The request has no "id" key, so it asks for the list from the start rather than after
        // endId.
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", mUser_Id);
        map.put("school_id", mSchoolId);
        Call<ActivityMessage> call = service.getActivityMessage(map);
        call.enqueue(new Callback<ActivityMessage>() {
            @Override
            public void onResponse(Call<ActivityMessage> call, Response<ActivityMessage> response) {
                ActivityMessage feng = response.body();
                Log.e("yh", "" + feng);
                // Retrofit returns a null body for unsuccessful responses; a null body or a
                // detached fragment stops the callback before it touches views or getActivity().
                if (feng == null || getActivity() == null) {
                    return;
                }
                int code = feng.getCode();
                String message = feng.getInfo();
                // Only code 200 replaces the list; any other code leaves the previous list and
                // adapter on screen.
                if (code == 200) {
                    dataBeanList = feng.getData();
                    if (!dataBeanList.isEmpty()) {
                        // Example: a page whose last item has id "5" sets endId to "5", so the
                        // next load-more asks for items after it.
                        endId = dataBeanList.get(dataBeanList.size()-1).getId();
                    }
                    // A new adapter is built on every first-page fetch, so a refresh drops any
                    // appended pages and starts over.
                    mAdapter = new ClubActivityFragmentAdapter(getActivity(), dataBeanList);
                    mListView.setAdapter(mAdapter);
                    mAdapter.setOnClick(ClubActivityFragment.this);
                }
            }

            @Override
            public void onFailure(Call<ActivityMessage> call, Throwable t) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
//刷新
    @Override
    public void onRefresh() {
        // Waits 3 seconds and then issues the request; setRefreshing(false) runs right after
        // enqueue, so the spinner stops before the response arrives.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null) {
                    Log.e("yh", "下");
                    onMessage();
                    refreshLayout.setRefreshing(false);
                }
            }
        }, 3000);
    }
//加载
    @Override
    public void onLoad() {
        // Waits 2 seconds before fetching; the loading flag is cleared in onMessageUpper's
        // callbacks, not here.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null) {
                    onMessageUpper();
                }
            }
        }, 2000);
    }
    //上加载
    public void onMessageUpper() {

        // Same request as onMessage, plus endId as "id" to ask for the page after the current last
        // item.
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", mUser_Id);
        map.put("school_id", mSchoolId);
        map.put("id", endId);
        Call<ActivityMessage> call = service.getActivityMessage(map);
        call.enqueue(new Callback<ActivityMessage>() {
            @Override
            public void onResponse(Call<ActivityMessage> call, Response<ActivityMessage> response) {
                // The loading indicator is cleared first, so it resets even when the body is null
                // or the code is not 200.
                refreshLayout.setLoading(false);
                ActivityMessage feng = response.body();
                Log.e("yh", "" + feng);
                if (feng == null) {
                    return;
                }
                int code = feng.getCode();
                String message = feng.getInfo();
                if (code == 200) {
                    // Appending needs the list and adapter that onMessage creates; without them
                    // the fetched page is dropped.
                    if (dataBeanList == null || mAdapter == null) {
                        return;
                    }
                    List<ActivityMessage.DataBean> dataBeanLists = feng.getData();
                    // Keeps server order; an empty page leaves endId unchanged, so the next
                    // load-more asks with the same id.
                    for(int i=0;i<dataBeanLists.size();i++){
                        dataBeanList.add(dataBeanLists.get(i));
                    }
                    Log.e("yh", "上");
                    if (!dataBeanList.isEmpty()) {
                        // Example: 10 rows ending at id "41" plus a page of 5 ending at "36" gives
                        // endId "36".
                        endId = dataBeanList.get(dataBeanList.size()-1).getId();
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    Log.e("yh", "info--" + message);
                }
            }

            @Override
            public void onFailure(Call<ActivityMessage> call, Throwable t) {
                refreshLayout.setLoading(false);
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Asks for the user's school id and stores it as text in mUserSchoolId; a failed call changes
     * nothing.
     */
    public void mySchoolName() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", mUser_Id);
        Call<MySchoolIdFeng> call = service.getMySchoolId(map);
        call.enqueue(new Callback<MySchoolIdFeng>() {
            @Override
            public void onResponse(Call<MySchoolIdFeng> call, Response<MySchoolIdFeng> response) {
                MySchoolIdFeng feng = response.body();
                Log.e("yh", "" + feng);
                int code = feng.getCode();
                String message = feng.getInfo();
                if (code == 200) {
                    // Concatenating with "" turns whatever getSchool_id returns into a String.
                    mUserSchoolId = "" + feng.getData().getSchool_id();
                }
            }

            @Override
            public void onFailure(Call<MySchoolIdFeng> call, Throwable t) {

            }
        });

    }

    /**
     * Retrofit uses the first converter that accepts a type, so String bodies go through the
     * scalars converter and other types through Gson.
     */
    private void initRetrofit() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://campus-api.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(PersonalData.class);
    }

    @Override
    public void OnTabLayoutFour(TextView textView1, RelativeLayout mLayoutRL, final List<Map<String, Object>> list) {
        mLayoutRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = list.get(0).get("id").toString();
                String zuzhi_id = list.get(0).get("zuzhi_id").toString();//组织id
                String sigup = list.get(0).get("sigup").toString();//是否报名
                Log.e("yh", "id--" + id + "--zuzhi_id--" + zuzhi_id);
                ItemClubActivityFragment fragment = new ItemClubActivityFragment();
                // Replacing the Main_frameLayout_id container and adding to the back stack lets
                // Back return to this list.
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.Main_frameLayout_id, fragment);
                transaction.addToBackStack(null);
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                bundle.putString("zuzhi_id", zuzhi_id);
                bundle.putString("sigup", sigup);
                // Opening from this screen always passes is_pass as "0".
                bundle.putString("is_pass", "0");
                fragment.setArguments(bundle);
                transaction.commit();
            }
        });
        // The text view opens exactly the same detail screen as the row layout.
        textView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = list.get(0).get("id").toString();
                String zuzhi_id = list.get(0).get("zuzhi_id").toString();//组织id
                String sigup = list.get(0).get("sigup").toString();//是否报名
                Log.e("yh", "id--" + id + "--zuzhi_id--" + zuzhi_id);
                ItemClubActivityFragment fragment = new ItemClubActivityFragment();
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.Main_frameLayout_id, fragment);
                transaction.addToBackStack(null);
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                bundle.putString("zuzhi_id", zuzhi_id);
                bundle.putString("sigup", sigup);
                bundle.putString("is_pass", "0");
                fragment.setArguments(bundle);
                transaction.commit();
            }
        });
    }
}
