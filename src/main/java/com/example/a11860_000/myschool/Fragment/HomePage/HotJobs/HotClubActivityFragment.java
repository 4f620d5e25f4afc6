/*
 * Shows the club activities for the stored user and school in a list, fetched through Retrofit,
 * and appends further pages on pull-up with the last item's id as a cursor. onCreateView reads the
 * user and school ids from the "user" preferences; with both present it starts the school lookup
 * and the first request, and with a user id it registers the pull-up listener. onMessage replaces
 * dataBeanList and the adapter and sets endId, which onMessageUpper later sends and advances as it
 * appends to that same list. Rows report taps through OnTabLayoutFour, which opens
 * ItemClubActivityFragment for the tapped row.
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

public class HotClubActivityFragment extends Fragment implements OnTLayoutFour,RefreshLayout.OnLoadListener{

    PersonalData service;
    List<ActivityMessage.DataBean> dataBeanList;
    ClubActivityFragmentAdapter mAdapter;
    FragmentTransaction transaction;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    RefreshLayout refreshLayout;
    ListView mListView;
    /**
     * endId holds the id of the last item in dataBeanList and is null until a non-empty first page
     * arrives; mUserSchoolId is filled by mySchoolName's response.
     */
    String endId,mUser_Id,mSchoolId,mUserSchoolId;
    public HotClubActivityFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_hot_club_activity, container, false);
        refreshLayout = (RefreshLayout)v.findViewById(R.id.HotRefreshLayout_id);
        mListView = (ListView)v.findViewById(R.id.HotSocialActivity_lv_id);
        // Both ids come from the same private "user" preferences file; a missing key yields an
        // empty string, which the checks below treat as absent.
        preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        editor = preferences.edit();
        initRetrofit();
        mUser_Id = preferences.getString("mUser_Id2", "");
        Log.e("yh","mStr--"+mUser_Id);
        mSchoolId = preferences.getString("schoolId", "");
        Log.e("yh","mSchoolId--"+mSchoolId);
        if (!mUser_Id.equals("")) {
            // A school id stored as the text "null" counts as missing just like an empty one, so
            // neither request is sent.
            if (!(mSchoolId.equals("") | mSchoolId.equals("null"))){
                mySchoolName();
                onMessage();
            }
            // The styling and listener are set whenever a user id exists, even if the school check
            // skipped the first load; a pull-up then reaches onMessageUpper with mAdapter still
            // null, and its response is ignored.
            refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.holo_green_light);
            refreshLayout.setColorSchemeResources(R.color.colorAccent,
                    R.color.colorPrimary, android.R.color.holo_green_light);
            refreshLayout.setOnLoadListener(this);
                   }
        return v;
    }

    /**
     * 加载社团活动列表
     */
    public void onMessage() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("user_id", mUser_Id);
        map.put("school_id", mSchoolId);
        // The first page uses the same call as the pull-up request, just without an "id" entry in
        // the map.
        Call<ActivityMessage> call = service.getActivityMessage(map);
        call.enqueue(new Callback<ActivityMessage>() {
            @Override
            public void onResponse(Call<ActivityMessage> call, Response<ActivityMessage> response) {
                ActivityMessage feng = response.body();
                Log.e("yh", "" + feng);
                // The body is null when the response is unsuccessful or cannot be converted;
                // getActivity() is null once the fragment has detached, so no views or adapter are
                // touched then.
                if (feng == null || getActivity() == null) return;
                int code = feng.getCode();
                String info = feng.getInfo();
                if (code == 200) {
                    dataBeanList = feng.getData();
                    // With 10 items, endId becomes the id of the item at index 9; an empty list
                    // leaves endId as it was.
                    if (dataBeanList.size() > 0) endId = dataBeanList.get(dataBeanList.size()-1).getId();
                    // A fresh adapter is built on each full load and the fragment registers itself
                    // as its click callback, so row taps arrive in OnTabLayoutFour.
                    mAdapter = new ClubActivityFragmentAdapter(getActivity(), dataBeanList);
                    mListView.setAdapter(mAdapter);
                    mAdapter.setHotOnClick(HotClubActivityFragment.this);
                }else {
                    // Any code other than 200 empties the list view; dataBeanList, mAdapter and
                    // endId keep their old values.
                    mListView.setAdapter(null);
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
    /**
     *
     *LisView刷新
     */
    @Override
    public void onLoad() {
        // The fetch starts only after 2000 ms. setLoading(false) runs when the response or the
        // failure arrives, so no second pull-up starts while a page is on its way.
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                if (refreshLayout != null) {
                    onMessageUpper();
                }
            }
        }, 2000);
    }
    /**
     * 上刷新
     */
    public void onMessageUpper() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("user_id", mUser_Id);
        map.put("school_id", mSchoolId);
        // Sending endId as "id" is the only difference from onMessage's request, so this request
        // is tied to the last item currently shown.
        map.put("id", endId);
        Call<ActivityMessage> call = service.getActivityMessage(map);
        call.enqueue(new Callback<ActivityMessage>() {
            @Override
            public void onResponse(Call<ActivityMessage> call, Response<ActivityMessage> response) {
                // Loading is cleared before any check, so an empty body or a non-200 code still
                // lets the next pull-up start.
                refreshLayout.setLoading(false);
                ActivityMessage feng = response.body();
                Log.e("yh", "" + feng);
                if (feng == null) return;
                int code = feng.getCode();
                String info = feng.getInfo();
                if (code == 200) {
                    List<ActivityMessage.DataBean> dataBeanLists = feng.getData();
                    // An empty page, or one before a first list came, leaves both the list and endId
                    // unchanged, so the next pull-up asks from the same cursor.
                    if (dataBeanLists.size()==0 || mAdapter == null){
                    }else {
                        // New items are added to dataBeanList, the list mAdapter was built with in
                        // onMessage, rather than replacing it.
                        for (int i=0;i<dataBeanLists.size();i++){
                            dataBeanList.add(dataBeanLists.get(i));
                        }
                        // With 10 items shown and 5 received, endId moves to the id at index 14.
                        endId = dataBeanList.get(dataBeanList.size()-1).getId();
                        Log.e("yh","上");
                        mAdapter.notifyDataSetChanged();
                    }

                }
            }

            @Override
            public void onFailure(Call<ActivityMessage> call, Throwable t) {
                // Clearing loading on failure too keeps the pull-up usable after a network error.
                refreshLayout.setLoading(false);
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * 获取用户的学校id
     */
    public void mySchoolName(){
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("user_id", mUser_Id);
        Call<MySchoolIdFeng > call = service.getMySchoolId(map);
        call.enqueue(new Callback<MySchoolIdFeng >() {
            @Override
            public void onResponse(Call<MySchoolIdFeng > call, retrofit2.Response<MySchoolIdFeng > response) {
                MySchoolIdFeng  feng = response.body();
                Log.e("yh", "" + feng);
                if (feng == null) return;
                int code = feng.getCode();
                String info = feng.getInfo();
                if (code == 200) {
                    // The school id is turned into text by string concatenation; a non-200 code
                    // leaves mUserSchoolId unchanged.
                    mUserSchoolId = ""+feng.getData().getSchool_id();
                }
            }
            @Override
            public void onFailure(Call<MySchoolIdFeng> call, Throwable t) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * 解析数据
     */
    private void initRetrofit() {
        // Retrofit asks converter factories in the order added, so strings and primitives go
        // through the scalars converter and other types fall through to Gson.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("http://api.school.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create()).build();
        service = retrofit.create(PersonalData.class);
    }

    /**
     * Called by the adapter for a row once setHotOnClick has registered this fragment; the row's
     * title view and its layout both get a listener that opens the same detail page.
     */
    @Override
    public void OnTabLayoutFour(TextView textView, RelativeLayout mLayoutRL, final List<Map<String, Object>> list) {
        mLayoutRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first map of the list is read; a missing key makes toString throw
                // inside the click.
                String id = list.get(0).get("id").toString();
                String zuzhi_id = list.get(0).get("zuzhi_id").toString();
                String sigup = list.get(0).get("sigup").toString();
                Log.e("yh", "id--" + id + "--zuzhi_id--" + zuzhi_id);
                ItemClubActivityFragment fragment = new ItemClubActivityFragment();
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                // The detail fragment replaces the host activity's Main_frameLayout_id container,
                // and the back-stack entry lets Back return to this list.
                transaction.replace(R.id.Main_frameLayout_id, fragment);
                transaction.addToBackStack(null);
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                bundle.putString("zuzhi_id", zuzhi_id);
                bundle.putString("sigup", sigup);
                // is_pass is always sent as "0" from this list.
                bundle.putString("is_pass","0");
                // Arguments are attached before commit so the new fragment can read them once it
                // is added.
                fragment.setArguments(bundle);
                transaction.commit();
            }
        });

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = list.get(0).get("id").toString();
                String zuzhi_id = list.get(0).get("zuzhi_id").toString();
                String sigup = list.get(0).get("sigup").toString();
                Log.e("yh", "id--" + id + "--zuzhi_id--" + zuzhi_id);
                ItemClubActivityFragment fragment = new ItemClubActivityFragment();
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.Main_frameLayout_id, fragment);
                transaction.addToBackStack(null);
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                bundle.putString("zuzhi_id", zuzhi_id);
                bundle.putString("sigup", sigup);
                bundle.putString("is_pass","0");
                fragment.setArguments(bundle);
                transaction.commit();

            }
        });

    }
}
