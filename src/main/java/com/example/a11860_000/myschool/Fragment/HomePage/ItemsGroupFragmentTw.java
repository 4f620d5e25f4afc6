/*
 * Shows the school's community posts in a ListView, with pull-to-refresh, load-more and a tap that
 * opens a post. onCreateView always builds the Retrofit service. When a user id is stored, it also
 * asks for the user's school id and fetches the first page of posts for the stored school id. A
 * refresh waits 3 s and refetches that first page into a new adapter. A load-more waits 2 s, sends
 * endId (the last post's String id), appends the new posts to dataBeanList and notifies the same
 * adapter. Both flows share dataBeanList, mAdapter and endId, and a load-more before the first
 * page has loaded only stops the spinner. Row clicks reach Onclick, which opens ItemGroupFragment
 * with the post id as a String argument.
 */
package com.example.a11860_000.myschool.Fragment.HomePage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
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

import com.example.a11860_000.myschool.Adapter.Group.ItemsGroupFragmentAdapter;
import com.example.a11860_000.myschool.Feng.Group.GroupCommunity;
import com.example.a11860_000.myschool.Feng.MySchoolIdFeng;
import com.example.a11860_000.myschool.Interface.CallBack.GroupTwoIn;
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
 * Serves as the adapter's row-click callback (GroupTwoIn), the pull-down listener and the
 * load-more listener of the same RefreshLayout.
 */
public class ItemsGroupFragmentTw extends Fragment implements GroupTwoIn, SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener{
    //ListView集合
    List<Map<String, Object>> HomePagelist;
    ItemsGroupFragmentAdapter mAdapter;
    FragmentTransaction transaction;
    RefreshLayout refreshLayout;
    PersonalData service;
    /**
     * Holds the String id of the last post shown and is sent as "id" on load-more; it stays null
     * until a non-empty page arrives.
     */
    String endId;
    /**
     * Is null until the first successful onMessage response, which is also how onLoad tells
     * whether there is anything to extend.
     */
    List<GroupCommunity.DataBean> dataBeanList;
    ListView Homepage_group_items_lv_id;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    /**
     * mUserSchoolId is filled asynchronously by mySchoolName, while requests use mSchoolId from
     * preferences.
     */
    String mSchoolId,mUserSchoolId;
    String mUser_Id;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_items_group_fragment_tw, container, false);
        // The views are looked up directly, not bound, so the references are never cleared when
        // the view is destroyed.
        Homepage_group_items_lv_id = (ListView) v.findViewById(R.id.Homepage_group_items_lv_id);
        refreshLayout = (RefreshLayout) v.findViewById(R.id.refreshLayout_id2);

        /**
         * 得到当前登录状态的学校id
         */
        preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        editor = preferences.edit();
        // Runs before any request because onMessage, mySchoolName and onLoad use service without a
        // null check.
        initRetrofit();

        //得到当前学校的id ---》请求的属性值
        mSchoolId = preferences.getString("schoolId", "");
        Log.e("yh", "mSchoolId--" + mSchoolId);
        mUser_Id = preferences.getString("mUser_Id2", "");
        Log.e("yh", "mStr--" + mUser_Id);

        // With no stored user id nothing is fetched, dataBeanList stays null and load-more only
        // stops its spinner.
        if(!mUser_Id.equals("")){
            //网络请求
            mySchoolName();
            onMessage();
        }



        //刷新控件颜色
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.holo_green_light);
        refreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, android.R.color.holo_green_light);

        refreshLayout.setOnLoadListener(this);
        refreshLayout.setOnRefreshListener(this);

        return v;
    }

    /**
     * 网络请求-社区--本校社区
     */
    public void onMessage(){
        Map<String,Object> map = new HashMap<>();
        map.put("school_id",mSchoolId);
        Call<GroupCommunity> call = service.getGroupMessage(map);
        call.enqueue(new Callback<GroupCommunity>() {
            @Override
            public void onResponse(Call<GroupCommunity> call, Response<GroupCommunity> response) {
                GroupCommunity feng = response.body();
                // The response can arrive after the fragment detached, and the adapter and Toast
                // both need the Activity as their Context.
                if (feng == null || getActivity() == null) return;
                Log.e("yh", "" + feng);
                int code = feng.getCode();
                String info = feng.getInfo();
                //处理success下的数据
                if (code == 200) {
                    //解析集合
                    dataBeanList = feng.getData();
                    if (!dataBeanList.isEmpty()) {
                        // The last post's id becomes the load-more cursor; an empty page leaves
                        // the previous endId in place.
                        endId = dataBeanList.get(dataBeanList.size() - 1).getId();
                    }
                    Log.e("yh","endId--"+endId);

                    // A new adapter over the returned list makes refresh replace the rows rather
                    // than append to them.
                    mAdapter = new ItemsGroupFragmentAdapter(getActivity(),dataBeanList);
                    Homepage_group_items_lv_id.setAdapter(mAdapter);
                    // The adapter reports its rows back through Onclick, which attaches the
                    // navigation handlers.
                    mAdapter.setOnClick(ItemsGroupFragmentTw.this);
                    mAdapter.notifyDataSetChanged();

                }
            }
            @Override
            public void onFailure(Call<GroupCommunity> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
    public void mySchoolName(){
        Map<String,Object> map = new HashMap<>();
        map.put("user_id",mUser_Id);
        Call<MySchoolIdFeng> call = service.getMySchoolId(map);
        call.enqueue(new Callback<MySchoolIdFeng>() {
            @Override
            public void onResponse(Call<MySchoolIdFeng> call, Response<MySchoolIdFeng> response) {
                MySchoolIdFeng feng = response.body();
                // Only a field is written on success, so unlike the other callbacks this one does
                // not need the Activity.
                if (feng == null) return;
                Log.e("yh", "" + feng);
                int code = feng.getCode();
                String info = feng.getInfo();
                //处理success下的数据
                if (code == 200) {
                    // Concatenating with the empty string turns school_id into its String form,
                    // whatever type getSchool_id returns.
                    mUserSchoolId = "" + feng.getData().getSchool_id();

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
     * 初始化Retrofit
     */
    private void initRetrofit() {
        // Scalars comes before Gson, so String and primitive bodies are read as text and the
        // response objects fall through to Gson.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("http://school-api.example/").addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        service = retrofit.create(PersonalData.class);

    }

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them.
     */
    public ItemsGroupFragmentTw(){
    }
    @Override
    public void onRefresh(){
        // Runs the reload on the UI thread after a 3000 ms delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null) {
                    Log.e("yh","下");
                    onMessage();
                    // The spinner stops as soon as the request is queued, not when its response
                    // arrives.
                    refreshLayout.setRefreshing(false);
                }

            }
        }, 3000);
    }

    @Override
    public void onLoad() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A null dataBeanList means no first page has loaded yet, so there is no cursor to
                // page from.
                if (refreshLayout != null && dataBeanList == null) {
                    refreshLayout.setLoading(false);
                } else if (refreshLayout != null) {
                    //网络请求-社区
                    Map<String,Object> map = new HashMap<>();
                    map.put("school_id",mSchoolId);
                    // Passing endId asks the server for the posts after the last one shown.
                    map.put("id",endId);
                    Call<GroupCommunity> call = service.getGroupMessage(map);
                    call.enqueue(new Callback<GroupCommunity>() {
                        @Override
                        public void onResponse(Call<GroupCommunity> call, Response<GroupCommunity> response) {
                            // Stopping the spinner first keeps every early return below from
                            // leaving it running.
                            refreshLayout.setLoading(false);
                            GroupCommunity feng = response.body();
                            if (feng == null || getActivity() == null) return;
                            Log.e("yh", "" + feng);
                            int code = feng.getCode();
                            String info = feng.getInfo();
                            //处理success下的数据
                            if (code == 200) {
                                // Checks again because a refresh may have replaced the list and
                                // adapter while this request was in flight.
                                if (dataBeanList == null || mAdapter == null) return;
                                //解析集合
                                List<GroupCommunity.DataBean> dataBeanListShang = feng.getData();
                                // Appends into the list the adapter already holds, so
                                // notifyDataSetChanged shows the new rows below the old ones.
                                for (int i = 0; i < dataBeanListShang.size() ; i++) {
                                     GroupCommunity.DataBean dataBean = dataBeanListShang.get(i);
                                    dataBeanList.add(dataBean);
                                }
                                if (!dataBeanList.isEmpty()) {
                                    // Moves the cursor to the new last post, e.g. with 10 posts
                                    // plus 5 more, to the id of the 15th post.
                                    endId = dataBeanList.get(dataBeanList.size() - 1).getId();
                                }
                                Log.e("yh","endId--"+endId);
                                Log.e("yh","上");
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                        @Override
                        public void onFailure(Call<GroupCommunity> call, Throwable t) {
                            // Ends the loading state on network failure as well, before the
                            // Activity check.
                            refreshLayout.setLoading(false);
                            if (getActivity() == null) return;
                            Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }, 2000);
    }

    @Override
    public void Onclick(TextView TextView1, RelativeLayout mLayoutRL, final List<Map<String, Object>> list) {
        // The layout and the text view get the same handler, so tapping either one opens the post.
        mLayoutRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the first map in list is read; toString accepts any value type, but the
                // "id" entry must be present and non-null.
                String id = list.get(0).get("id").toString();
                Log.e("yh","id--"+id);
                ItemGroupFragment fragment = new ItemGroupFragment();
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.Main_frameLayout_id, fragment);
                // Adding to the back stack lets Back return from the post to this list.
                transaction.addToBackStack(null);
                Bundle bundle = new Bundle();
                bundle.putString("id",id);
                fragment.setArguments(bundle);
                transaction.commit();
            }
        });
        // Same navigation as the layout click, triggered from the text view.
        TextView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String id = list.get(0).get("id").toString();
                Log.e("yh","id--"+id);
                ItemGroupFragment fragment = new ItemGroupFragment();
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.Main_frameLayout_id, fragment);
                transaction.addToBackStack(null);
                Bundle bundle = new Bundle();
                bundle.putString("id",id);
                fragment.setArguments(bundle);
                transaction.commit();
            }
        });
    }
}
