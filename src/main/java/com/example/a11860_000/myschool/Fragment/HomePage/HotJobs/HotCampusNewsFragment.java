/*
 * Shows the news list for the stored school and appends older items as the user scrolls.
 * onCreateView fetches the first page only when a school id is stored. Here only the load-more
 * listener is registered, not a refresh one. onMessage sets myDataBeanList, cnfAdapter and endId,
 * and onMessageUpper appends to that list using endId. Tapping a row or its text opens
 * NewsDetailsFragment with that row's article_id.
 */
package com.example.a11860_000.myschool.Fragment.HomePage.HotJobs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.a11860_000.myschool.Adapter.CampusNewsFragmentAdapter;
import com.example.a11860_000.myschool.Feng.GroupNews;
import com.example.a11860_000.myschool.Fragment.HomePage.NewsDetails.NewsDetailsFragment;
import com.example.a11860_000.myschool.Interface.NewsDetails.SchoolDetails;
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
 * Acts as the adapter's detail-click callback and as RefreshLayout's load-more listener.
 */
public class HotCampusNewsFragment extends Fragment implements SchoolDetails,RefreshLayout.OnLoadListener {
    FragmentTransaction transaction;
    ListView mListView;

    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    PersonalData service;
    RefreshLayout refreshLayout;
    String mUser_Id;
    String mSchoolId;
    CampusNewsFragmentAdapter cnfAdapter;
    List<GroupNews.DataBean> myDataBeanList;
/**
 * article_id of the last shown item, sent as "id" by onMessageUpper; it is 0 until a non-empty
 * page arrives.
 */
int endId;
    public HotCampusNewsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_hot_campus_news, container, false);
        refreshLayout = (RefreshLayout) v.findViewById(R.id.hotRefreshLayout_id2);
        mListView = (ListView) v.findViewById(R.id.Home_hotCampusnews_lv_id);
        mListView.setFocusable(false);
        preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        editor = preferences.edit();
        initRetrofit();
        mUser_Id = preferences.getString("mUser_Id2", "");//取出ID
        Log.e("yh", "" + mUser_Id);
        mSchoolId = preferences.getString("schoolId", "");//取出学校id
        Log.e("yh", "mSchoolId--" + mSchoolId);
        // The non-short-circuit | checks both sides and gives the same result as ||; no fetch is
        // made when the id is empty or the text "null".
        if (!(mSchoolId.equals("") | mSchoolId.equals("null"))) {
            onMessage();
        }
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.holo_green_light);
        refreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, android.R.color.holo_green_light);
        // No refresh listener is set here, so only reaching the bottom triggers a request.
        refreshLayout.setOnLoadListener(this);
        return v;
    }
@Override
    //上加载的方法
    public void onLoad() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null) {
                    onMessageUpper();
                }
            }
        }, 2000);
    }

    /**
     * Sends only the school id, so the server returns the first page.
     */
    public void onMessage() {
        Map<String, Object> map = new HashMap<>();
                 /*
            school_id	是	学校id
            */
        map.put("school_id", mSchoolId);
        Call<GroupNews> call = service.getCampusNews(map);
        call.enqueue(new Callback<GroupNews>() {
            @Override
            public void onResponse(Call<GroupNews> call, Response<GroupNews> response) {
                GroupNews feng = response.body();
                // Stops on a null body, which Retrofit gives for unsuccessful responses, or when
                // the fragment is no longer attached.
                if (feng == null || getActivity() == null) {
                    return;
                }
                int code = feng.getCode();
                String info = feng.getInfo();
                Log.e("yh", "" + feng);
                if (code == 200) {
                    myDataBeanList = feng.getData();
                   Log.e("yh","---"+myDataBeanList.size()+"条");
                    // An empty first page shows a toast and sets no adapter, but myDataBeanList is
                    // still the empty list, so a later load-more can fill it.
                    if (myDataBeanList.size() == 0) {
                        Toast.makeText(getActivity(), "还没有新闻呢！", Toast.LENGTH_SHORT).show();
                    } else {
                        // Example: if the last of 20 articles has article_id 137, endId becomes
                        // 137 and the next load asks for items after 137.
                        endId =  myDataBeanList.get( myDataBeanList.size()-1).getArticle_id();
                        Log.e("yh","endId--"+endId);
                        cnfAdapter = new CampusNewsFragmentAdapter(getActivity(), myDataBeanList);
                        mListView.setAdapter(cnfAdapter);
                        cnfAdapter.setOnClickHot(HotCampusNewsFragment.this);
                        cnfAdapter.notifyDataSetChanged();
                    }

                } else {
                    // Clears the list view on a non-200 code, but myDataBeanList, cnfAdapter and
                    // endId keep their earlier values.
                    mListView.setAdapter(null);

                }

            }

            @Override
            public void onFailure(Call<GroupNews> call, Throwable t) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void onMessageUpper() {
        Map<String, Object> map = new HashMap<>();
                 /*
            school_id	是	学校id
         id    当前显示最后一条id
            */
        map.put("school_id", mSchoolId);
        // endId is put in as an int.
        map.put("id", endId);
        Call<GroupNews> call = service.getCampusNews(map);
        call.enqueue(new Callback<GroupNews>() {
            @Override
            public void onResponse(Call<GroupNews> call, Response<GroupNews> response) {
                // Cleared first so the loading indicator resets even when the body is null or the
                // code is not 200.
                refreshLayout.setLoading(false);
                GroupNews feng = response.body();
                Log.e("yh", "" + feng);
                if (feng == null || getActivity() == null) {
                    return;
                }
                int code = feng.getCode();
                String info = feng.getInfo();
                if (code == 200) {
                    List<GroupNews.DataBean> dataBeanList = feng.getData();
                    // Without a list from onMessage there is nothing to append to, so the page is
                    // dropped.
                    if (myDataBeanList == null) {
                        return;
                    }
                    // Appends in server order to the same list the adapter shows.
                    for (int i = 0; i < dataBeanList.size(); i++) {
                        myDataBeanList.add(dataBeanList.get(i));
                    }
                    Log.e("yh","---"+ myDataBeanList.size()+"条");
                    if (myDataBeanList.size() == 0) {
                        Toast.makeText(getActivity(), "还没有新闻呢！", Toast.LENGTH_SHORT).show();
                    } else {
                        endId =  myDataBeanList.get( myDataBeanList.size()-1).getArticle_id();
                        Log.e("yh","endId--"+endId);
                        Log.e("yh","上");
                        // The adapter may not exist yet when the first page was empty; it is built
                        // here the first time rows arrive.
                        if (cnfAdapter == null) {
                            cnfAdapter = new CampusNewsFragmentAdapter(getActivity(), myDataBeanList);
                            mListView.setAdapter(cnfAdapter);
                            cnfAdapter.setOnClickHot(HotCampusNewsFragment.this);
                        }
                        cnfAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call<GroupNews> call, Throwable t) {
                refreshLayout.setLoading(false);
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void initRetrofit() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://campus-api.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(PersonalData.class);
    }

    @Override
    public void OnDetailsClick(RelativeLayout mRelativeLayout, TextView contentTv, final List<Map<String, Object>> list) {
        mRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The map value must be an Integer for this cast to work; any other type throws a
                // ClassCastException on click.
                int article_id = (Integer) list.get(0).get("article_id");
                Log.e("yh", "article_id--" + article_id);
                NewsDetailsFragment fragment = new NewsDetailsFragment();
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                // Replacing the Main_frameLayout_id container and adding to the back stack lets
                // Back return to the news list.
                transaction.replace(R.id.Main_frameLayout_id, fragment);
                transaction.addToBackStack(null);
                Bundle bundle = new Bundle();
                bundle.putInt("article_id", article_id);
                fragment.setArguments(bundle);
                transaction.commit();
            }
        });
        // The content text opens the same detail screen as the row layout.
        contentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int article_id = (Integer) list.get(0).get("article_id");
                Log.e("yh", "article_id--" + article_id);
                NewsDetailsFragment fragment = new NewsDetailsFragment();
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.Main_frameLayout_id, fragment);
                transaction.addToBackStack(null);
                Bundle bundle = new Bundle();
                bundle.putInt("article_id", article_id);
                fragment.setArguments(bundle);
                transaction.commit();
            }
        });

    }
}
