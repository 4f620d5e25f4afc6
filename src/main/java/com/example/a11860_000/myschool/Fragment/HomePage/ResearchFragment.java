/*
 * Shows a list of records fetched from the server for the stored user and school, with
 * pull-to-refresh, paged loading that continues after the last item's id, and keyword search.
 * onCreateView reads the saved ids and builds the Retrofit service, and it wires the network calls
 * and listeners only when a user id is stored. onMessage replaces the list, onLoad appends to it
 * and onFuzzyQuery replaces it with search results, all sharing dataBeanList, mAdapter and endId.
 * Row clicks come back through OnTabLayoutThree, which opens ItemResearchFragment with the chosen
 * item's id.
 */
package com.example.a11860_000.myschool.Fragment.HomePage;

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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.a11860_000.myschool.Adapter.ResearFragmentAdapter;
import com.example.a11860_000.myschool.Feng.Enquiries.ExamEnquiriesFeng;
import com.example.a11860_000.myschool.Feng.MySchoolIdFeng;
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

public class ResearchFragment extends Fragment implements View.OnClickListener,OnTLayoutThree,SwipeRefreshLayout.OnRefreshListener,RefreshLayout.OnLoadListener {
    TextView Home_research_return_id;
    ListView Home_research_lv_id;
    ImageView Home_research_iv_id;
    PopupWindow popupWindow;
    String mUser_Id;
    String mSchoolId;
    String mUserSchoolId;
    TextView mEndTv;
    ImageView mSearch;
    EditText mSearchContent;
    FragmentTransaction transaction;
    PersonalData service;
    String mTitle;
    String mPublishTime;
    String mStartTime;
    String mEndTime;
    /**
     * Backing list of the current adapter: onMessage and onFuzzyQuery replace it, and onLoad
     * appends to the same object in place.
     */
    List<ExamEnquiriesFeng.DataBean> dataBeanList;
    ResearFragmentAdapter mAdapter;
    /**
     * Paging cursor holding the id of the last item in dataBeanList, 0 until a non-empty first
     * page arrives; onLoad sends it as "id".
     */
    int endId;
    //下啦加载
    RefreshLayout refreshLayout;
    //考试ID
    String mId;
    String mThumb;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.fragment_research,container,false);
        Home_research_lv_id = v.findViewById(R.id.Home_research_lv_id);
        Home_research_iv_id = v.findViewById(R.id.Home_research_iv_id);
        Home_research_return_id = v.findViewById(R.id.Home_research_return_id);
        mSearchContent = v.findViewById(R.id.searchContent_id);
        mEndTv = v.findViewById(R.id.end_tv_id);
        mSearch = v.findViewById(R.id.search_iv_id);
        refreshLayout = v.findViewById(R.id.refreshLayout_id3);
        // Preferences must be opened here, before onGain reads them a few lines below.
        preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        editor = preferences.edit();
        //返回键
        Home_research_return_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // onGain has to run first because the user-id check below reads mUser_Id, and initRetrofit
        // has to run before any request because service is null until then.
        onGain();
        initRetrofit();
        // onGain defaults to "", so this never sees null; with no stored user id nothing loads,
        // and the search icon and both refresh gestures stay unwired.
        if (!mUser_Id.equals("")){
            mySchoolName();
            onMessage();
            //實現下拉刷新
            refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.holo_green_light);
            refreshLayout.setColorSchemeResources(R.color.colorAccent,R.color.colorPrimary,android.R.color.holo_green_light);
            // This fragment handles both gestures: onLoad for pulling up at the list end,
            // onRefresh for pulling down.
            refreshLayout.setOnLoadListener(this);
            refreshLayout.setOnRefreshListener(this);

            mSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String mContent = mSearchContent.getText().toString();
                    // Empty input is rejected first and an empty school id second, so a search
                    // request goes out only when both are non-empty.
                    if (mContent.equals("")){
                        Toast.makeText(getActivity(),"请输如查询内容！",Toast.LENGTH_SHORT).show();
                    }else {
                        if (mSchoolId.equals("")){
                            Toast.makeText(getActivity(),"请在主页先选择学校",Toast.LENGTH_SHORT).show();
                        }else {
                            onFuzzyQuery(mContent);
                        }
                    }
                }
            });
        }
        return v;
    }
    //获取本地存储的数据
    public void onGain(){
        mSchoolId = preferences.getString("schoolId","");
        Log.e("yh","mSchoolId--" + mSchoolId);
        mUser_Id = preferences.getString("mUser_Id2","");
        Log.e("yh",""+mUser_Id);

    }
     /**
      * Sends keyword and school_id; on code 200 the results replace the list with a new adapter,
      * otherwise the list is cleared and the server's info text is shown.
      */
     public void onFuzzyQuery(String mContent){
         Map<String, Object> map = new HashMap<>();
         map.put("keyword",mContent);
         map.put("school_id",mSchoolId);
         Call<ExamEnquiriesFeng> call = service.getFuzzyQuery(map);
         call.enqueue(new Callback<ExamEnquiriesFeng>() {
             @Override
             public void onResponse(Call<ExamEnquiriesFeng> call, Response<ExamEnquiriesFeng> response) {
                 ExamEnquiriesFeng feng = response.body();
                 Log.e("yh",""+feng);
                 // The body is null for a non-2xx or empty response, and getActivity() is null
                 // once the fragment is detached, so both cases stop before any Toast or adapter
                 // needs a context.
                 if (feng == null || getActivity() == null) return;
                 int code = feng.getCode();
                 String info = feng.getInfo();
                 if (code == 200){
                     dataBeanList = feng.getData();
                     mAdapter = new ResearFragmentAdapter(getActivity(),dataBeanList);
                     Home_research_lv_id.setAdapter(mAdapter);
                     // Registering this fragment is what routes row clicks into OnTabLayoutThree.
                     mAdapter.setOnItemClick(ResearchFragment.this);
                 }else {
                     Home_research_lv_id.setAdapter(null);
                     Toast.makeText(getActivity(),info,Toast.LENGTH_SHORT).show();
                 }
             }

             @Override
             public void onFailure(Call<ExamEnquiriesFeng> call, Throwable t) {
                 if (getActivity() == null) return;
                 Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
             }
         });
     }
    //下拉刷新
    @Override
    public void onRefresh() {
        // After a 3000 ms delay, clears the search text and reloads the first page; the spinner is
        // hidden right after the request is queued, not when its answer arrives.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout !=null){
                    Log.e("yh","下");
                    mSearchContent.setText("");
                    onMessage();
                    refreshLayout.setRefreshing(false);
                }
            }
        },3000);
    }
    //上拉加载
    @Override
    public void onLoad() {
        // After a 2000 ms delay, requests the page that follows endId and appends it. For example,
        // if the last shown item has id 57, the map carries id=57 and the returned items are added
        // after it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout!=null){
                    Map<String, Object> map = new HashMap<>();
                    map.put("user_id",mUser_Id);
                    map.put("school_id",mSchoolId);
                    map.put("id",endId);
                    Call<ExamEnquiriesFeng> call = service.getTestRegistration(map);
                    call.enqueue(new Callback<ExamEnquiriesFeng>() {
                        @Override
                        public void onResponse(Call<ExamEnquiriesFeng> call, Response<ExamEnquiriesFeng> response) {
                            // Loading is stopped before the null checks, and again in onFailure,
                            // so the indicator is cleared on every outcome.
                            refreshLayout.setLoading(false);
                            ExamEnquiriesFeng feng = response.body();
                            Log.e("yh","" + feng);
                            if (feng == null || getActivity() == null) return;
                            int code = feng.getCode();
                            String info = feng.getInfo();
                            if (code == 200){
                                // Without a first page there is no list or adapter to extend, so
                                // the reply is dropped.
                                if (dataBeanList == null) return;
                                List<ExamEnquiriesFeng.DataBean>  dataBeanListShang = feng.getData();
                                for (int i = 0;i<dataBeanListShang.size();i++){
                                    dataBeanList.add(dataBeanListShang.get(i));
                                }
                                // An empty page leaves endId unchanged; with 57 as the last id and
                                // no new items, the next pull asks for id=57 again.
                                if (!dataBeanList.isEmpty()) {
                                    endId = dataBeanList.get(dataBeanList.size() - 1).getId();
                                }
                                Log.e("yh","endId--" + endId);
                                Log.e("yh","上");
                                // Only a notify is needed because the adapter holds the same list
                                // object that was just extended.
                                mAdapter.notifyDataSetChanged();
                            }else {
                                Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<ExamEnquiriesFeng> call, Throwable t) {
                            refreshLayout.setLoading(false);
                            if (getActivity() == null) return;
                            Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                    Log.e("yh","上");
                }
            }
        },2000);
    }
    /**
     * Loads the first page: same user_id and school_id as onLoad but no id, then rebuilds the
     * adapter and resets endId from the new list.
     */
    public void onMessage(){
        Log.e("yh","onMessage");
        Map<String, Object> map = new HashMap<>();
        map.put("user_id",mUser_Id);
        map.put("school_id",mSchoolId);
        Call<ExamEnquiriesFeng> call = service.getTestRegistration(map);
        call.enqueue(new Callback<ExamEnquiriesFeng>() {
            @Override
            public void onResponse(Call<ExamEnquiriesFeng> call, Response<ExamEnquiriesFeng> response) {
                ExamEnquiriesFeng feng = response.body();
                Log.e("yh","" + feng);
                if (feng == null || getActivity() == null) return;
                int code = feng.getCode();
                String info = feng.getInfo();
                if (code == 200){
                    dataBeanList = feng.getData();
                    // An empty first page keeps the previous endId.
                    if (!dataBeanList.isEmpty()) {
                        endId = dataBeanList.get(dataBeanList.size() - 1).getId();
                    }
                    mAdapter = new ResearFragmentAdapter(getActivity(),dataBeanList);
                    Home_research_lv_id.setAdapter(mAdapter);
                    mAdapter.setOnItemClick(ResearchFragment.this);
                    mAdapter.notifyDataSetChanged();
                }else {
                    // Unlike the search, a non-200 code here clears the list without showing the
                    // server's message.
                    Home_research_lv_id.setAdapter(null);
                }
            }

            @Override
            public void onFailure(Call<ExamEnquiriesFeng> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });

    }
    @Override
    public void onClick(View v) {


    }


    /**
     * Asks the server for the user's school id and keeps it as text in mUserSchoolId; appending ""
     * turns a value of 12 into "12".
     */
    public void mySchoolName() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id",mUser_Id);
        Call<MySchoolIdFeng> call = service.getMySchoolId(map);
        call.enqueue(new Callback<MySchoolIdFeng>() {
            @Override
            public void onResponse(Call<MySchoolIdFeng> call, Response<MySchoolIdFeng> response) {
                MySchoolIdFeng  feng = response.body();
                if (feng == null || getActivity() == null) return;
                Log.e("yh",""+feng);
                int code = feng.getCode();
                String info = feng.getInfo();
                if (code == 200){
                    mUserSchoolId = feng.getData().getSchool_id()+"";
                }else {
                    Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<MySchoolIdFeng> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * The scalars converter is added before Gson because Retrofit uses the first converter that
     * accepts a type, and Gson would otherwise also take String results.
     */
    private void initRetrofit() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://school.example/")
                //  增加返回值为String的支持
                .addConverterFactory(ScalarsConverterFactory.create())
                //  增加返回值为Gson的支持(以实体类返回)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(PersonalData.class);

    }
    /**
     * Wires two views with the same action: reading the first map of list and opening
     * ItemResearchFragment. list must be non-empty and its first map must hold every key read
     * here, or toString() fails on the missing value.
     */
    @Override
    public void OnTabLayoutThree(TextView TextView1, RelativeLayout mLayoutRL,final List<Map<String, Object>> list) {
        TextView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTitle = list.get(0).get("title").toString();
                mPublishTime = list.get(0).get("publish_time").toString();
                mStartTime = list.get(0).get("start_time").toString();
                mEndTime = list.get(0).get("end_time").toString();
                mId = list.get(0).get("id").toString();
                Log.e("yh","mId--" + mId);
                ItemResearchFragment fragment = new ItemResearchFragment();
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.Main_frameLayout_id, fragment);
                // Putting the transaction on the back stack lets the return button's onBackPressed
                // come back to this list.
                transaction.addToBackStack(null);
                Bundle bundle = new Bundle();
                bundle.putString("mId", mId);
                // is_pass is always sent as "0" from this screen.
                bundle.putString("is_pass","0");
                fragment.setArguments(bundle);
                transaction.commit();

            }
        });
        // Same handler as the title view, so a tap anywhere on the row opens the same item.
        mLayoutRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTitle = list.get(0).get("title").toString();
                mPublishTime = list.get(0).get("publish_time").toString();
                mStartTime = list.get(0).get("start_time").toString();
                mEndTime = list.get(0).get("end_time").toString();
                mId = list.get(0).get("id").toString();
                Log.e("yh","mId--" + mId);
                ItemResearchFragment fragment = new ItemResearchFragment();
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.Main_frameLayout_id, fragment);
                transaction.addToBackStack(null);
                Bundle bundle = new Bundle();
                bundle.putString("mId", mId);
                bundle.putString("is_pass","0");
                fragment.setArguments(bundle);
                transaction.commit();
            }
        });
    }
}
