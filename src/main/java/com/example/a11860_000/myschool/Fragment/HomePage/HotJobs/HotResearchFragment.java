/*
 * Shows a list of exam registrations for the stored school and user, and opens a detail page when
 * a row is tapped. onCreateView reads both IDs from the "user" preferences. Only when both hold a
 * real value does it build the Retrofit service and send the list request and a school-ID lookup.
 * The list response fills dataBeanList and records the last item's id in endId. Each later onLoad
 * call waits two seconds, sends that id back and appends the returned rows to the same list the
 * adapter shows.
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

import com.example.a11860_000.myschool.Adapter.ResearFragmentAdapter;
import com.example.a11860_000.myschool.Feng.Enquiries.ExamEnquiriesFeng;
import com.example.a11860_000.myschool.Feng.MySchoolIdFeng;
import com.example.a11860_000.myschool.Fragment.HomePage.ItemResearchFragment;
import com.example.a11860_000.myschool.Interface.CallBack.OnTLayoutThree;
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
 * Serves both as the row-click callback handed to the adapter and as the load-more listener of the
 * refresh layout, so both paths share the fields below.
 */
public class HotResearchFragment extends Fragment implements OnTLayoutThree,RefreshLayout.OnLoadListener {

    ListView mListView;
    PersonalData service;

    /**
     * Filled from the tapped row's first map in the click handlers; only mId is passed on to the
     * detail page.
     */
    String mTitle, mPublishTime, mStartTime, mEndTime, mId,mThumb;
    /**
     * mSchoolId and mUser_Id come from preferences in onGain; mUserSchoolId is set as text from
     * the school lookup response.
     */
    String mSchoolId, mUser_Id, mUserSchoolId;

    FragmentTransaction transaction;
    ResearFragmentAdapter mAdapter;
    RefreshLayout refreshLayout;

    /**
     * The same list object is handed to the adapter, so rows appended in onLoad appear after
     * notifyDataSetChanged without a new adapter; it stays null until a list response with code
     * 200 arrives.
     */
    List<ExamEnquiriesFeng.DataBean> dataBeanList; //浏览
    /**
     * Id of the last item currently in dataBeanList, sent as "id" by onLoad to ask for the rows
     * that follow; it keeps its old value (0 at start) when a page comes back empty.
     */
    int endId;

    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_hot_research, container, false);
        mListView = (ListView) v.findViewById(R.id.HotHome_research_lv_id);
        refreshLayout = (RefreshLayout) v.findViewById(R.id.hotRefreshLayout_id3);
        //获取存在本地的数据
        preferences=  getActivity().getSharedPreferences("user",Context.MODE_PRIVATE);
        editor =preferences.edit();
        // Must run after the preferences are loaded; getString falls back to an empty string, so
        // both IDs are non-null for the check below.
        onGain();
        //学校ID和用户ID都有效时才请求数据
        if (!(mSchoolId.equals("") | mSchoolId.equals("null") | mUser_Id.equals("") | mUser_Id.equals("null"))) {
            initRetrofit();
            //我的学校名称接口
            mySchoolName();
            onMessage();
        }
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.holo_green_light);
        // 设置下拉刷新的按钮的颜色
        refreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, android.R.color.holo_green_light);
        // Registers this fragment so onLoad runs when the layout asks for more rows.
        refreshLayout.setOnLoadListener(this);
        return v;
    }
    /**
     * 读取本地保存的学校ID和用户ID
     */
    public void onGain() {
        mSchoolId=  preferences.getString("schoolId","");
        Log.e("yh","mSchoolId--"+mSchoolId);
        // The user ID is stored under the key "mUser_Id2"; a missing key yields an empty string,
        // which blocks the requests in onCreateView.
        mUser_Id=  preferences.getString("mUser_Id2","");
        Log.e("yh",""+mUser_Id);
    }
    /**
     * Requests the first page for the user and school; code 200 replaces dataBeanList and builds a
     * new adapter, and any other code empties the list view.
     */
    public void onMessage() {
        Log.e("yh", "onMessage");
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", mUser_Id);
        map.put("school_id", mSchoolId);
        Call<ExamEnquiriesFeng> call = service.getTestRegistration(map);
        call.enqueue(new retrofit2.Callback<ExamEnquiriesFeng>() {
            @Override
            public void onResponse(Call<ExamEnquiriesFeng> call, Response<ExamEnquiriesFeng> response) {
                ExamEnquiriesFeng feng = response.body();
                Log.e("yh", "" + feng);
                // Skips the update when the body did not parse or the fragment is no longer
                // attached, since the adapter needs getActivity.
                if (feng == null || getActivity() == null) {
                    return;
                }
                int code = feng.getCode();
                String info = feng.getInfo();
                if (code == 200) {
                    dataBeanList = feng.getData();
                    // Reads the last element only when there is one; an empty page leaves endId
                    // unchanged.
                    if (!dataBeanList.isEmpty()) {
                        endId = dataBeanList.get(dataBeanList.size() - 1).getId();
                    }
                    mAdapter = new ResearFragmentAdapter(getActivity(), dataBeanList);
                    mListView.setAdapter(mAdapter);
                    // Lets the adapter call OnTabLayoutThree so each row's views get click
                    // handlers.
                    mAdapter.setHotOnItemClick(HotResearchFragment.this);
                    mAdapter.notifyDataSetChanged();
                } else {
                    // dataBeanList is not touched here, so if no page was loaded before it stays
                    // null and onLoad will not ask for more.
                    mListView.setAdapter(null);
                }
            }

            @Override
            public void onFailure(Call<ExamEnquiriesFeng> call, Throwable t) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * 通过用户ID查询所在学校的ID
     */
    public void mySchoolName() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", mUser_Id);
        Call<MySchoolIdFeng> call2 = service.getMySchoolId(map);
        call2.enqueue(new retrofit2.Callback<MySchoolIdFeng>() {
            @Override
            public void onResponse(Call<MySchoolIdFeng> call, Response<MySchoolIdFeng> response) {
                MySchoolIdFeng feng = response.body();
                Log.e("yh", "" + feng);
                if (feng == null || getActivity() == null) {
                    return;
                }
                int code = feng.getCode();
                String info = feng.getInfo();
                if (code == 200) {
                    // Concatenating with an empty string turns the school id into text whatever
                    // its type, e.g. 12 becomes "12".
                    mUserSchoolId = "" + feng.getData().getSchool_id();
                } else {
                    Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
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
     * Called by the adapter for a row; the text view and the whole row layout both open the same
     * detail page.
     */
    @Override
    public void OnTabLayoutThree(TextView TextView1,RelativeLayout mLayoutRL,List<Map<String, Object>> list) {
        //    浏览
        TextView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the first map in list is read, so list needs at least one entry holding all
                // five keys; an empty list throws IndexOutOfBoundsException and a missing key
                // makes toString throw NullPointerException.
                mTitle=list.get(0).get("title").toString();
                mPublishTime=list.get(0).get("publish_time").toString();
                mStartTime=list.get(0).get("start_time").toString();
                mEndTime=list.get(0).get("end_time").toString();
                mId=list.get(0).get("id").toString();
                Log.e("yh","mId--"+mId);
                    ItemResearchFragment fragment = new ItemResearchFragment();
                    // Replaces the main container's content with the detail fragment;
                    // addToBackStack lets the back button return to this list.
                    transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.Main_frameLayout_id, fragment);
                    transaction.addToBackStack(null);
                    Bundle bundle = new Bundle();
                    bundle.putString("mId", mId);
                    // This list sends is_pass as "0" in both handlers.
                    bundle.putString("is_pass", "0");
                    fragment.setArguments(bundle);
                    transaction.commit();
            }
        });
        //    RelativeLayout
        mLayoutRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same steps as the text view handler above, so a tap anywhere on the row behaves
                // alike.
                mTitle=list.get(0).get("title").toString();
                mPublishTime=list.get(0).get("publish_time").toString();
                mStartTime=list.get(0).get("start_time").toString();
                mEndTime=list.get(0).get("end_time").toString();
                mId=list.get(0).get("id").toString();
                Log.e("yh","mId--"+mId);
                    ItemResearchFragment fragment = new ItemResearchFragment();
                    transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.Main_frameLayout_id, fragment);
                    transaction.addToBackStack(null);
                    Bundle bundle = new Bundle();
                    bundle.putString("mId", mId);
                    bundle.putString("is_pass", "0");
                    fragment.setArguments(bundle);
                    transaction.commit();
            }
        });
    }
    /**
     * Builds the service used by every request here; converters are tried in the order added, so
     * plain string bodies go to the scalars converter and the response classes fall through to
     * Gson.
     */
    private void initRetrofit() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://campus.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        service = retrofit.create(PersonalData.class);
    }

    @Override
    public void onLoad() {
        // The Handler is bound to the thread that calls onLoad, and the request starts 2000 ms
        // later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null) {
                    // Without a service or a first page there is no cursor to page from, so the
                    // loading indicator is turned off and nothing is sent.
                    if (service == null || dataBeanList == null) {
                        refreshLayout.setLoading(false);
                        return;
                    }
                    Map<String, Object> map = new HashMap<>();
                    map.put("user_id", mUser_Id);
                    map.put("school_id", mSchoolId);
                    // endId acts as the cursor: if the shown list ends with id 8, this sends id 8
                    // and the returned rows are appended after the current ones.
                    map.put("id", endId);
                    Call<ExamEnquiriesFeng> call = service.getTestRegistration(map);
                    call.enqueue(new retrofit2.Callback<ExamEnquiriesFeng>() {
                        @Override
                        public void onResponse(Call<ExamEnquiriesFeng> call, Response<ExamEnquiriesFeng> response) {
                            // Stops the loading indicator first so it ends even when the body is
                            // null or the code is not 200.
                            refreshLayout.setLoading(false);
                            ExamEnquiriesFeng feng = response.body();
                            Log.e("yh", "" + feng);
                            if (feng == null) {
                                return;
                            }
                            int code = feng.getCode();
                            String info = feng.getInfo();
                            if (code == 200) {
                                List<ExamEnquiriesFeng.DataBean> dataBeanListShang = feng.getData();
                                // Appends into the list the adapter already holds, then moves
                                // endId to the new last item; e.g. a list ending in id 8 plus a
                                // page ending in id 5 sets endId to 5.
                                for (int i=0; i < dataBeanListShang.size(); i++) {
                                    dataBeanList.add(dataBeanListShang.get(i));
                                }
                                if (!dataBeanList.isEmpty()) {
                                    endId = dataBeanList.get(dataBeanList.size() - 1).getId();
                                }
                                Log.e("yh","endId--"+endId);
                                Log.e("yh","上");
                                // mAdapter is non-null here because it is assigned in the same 200
                                // branch of onMessage that makes dataBeanList non-null.
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                        @Override
                        public void onFailure(Call<ExamEnquiriesFeng> call, Throwable t) {
                            // A failure also ends the loading indicator before showing the toast.
                            refreshLayout.setLoading(false);
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                Log.e("yh","上");
                }
            }
        }, 2000);
    }
}
