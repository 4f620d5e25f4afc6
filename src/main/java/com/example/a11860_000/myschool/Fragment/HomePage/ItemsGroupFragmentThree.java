/*
 * Loads the logged-in school's group news into a ListView, with pull-to-refresh and load-more.
 * onCreateView reads the school id and user id from the "user" SharedPreferences; only when a user
 * id is present does it build the Retrofit service and fetch the first page. A refresh waits 3 s
 * and refetches that first page, which replaces the adapter and list. A load-more waits 2 s, sends
 * endId as "id", appends the returned items to myDataBeanList and notifies the same adapter. All
 * of these share service, myDataBeanList, mAdapter and endId, so a load-more only takes effect
 * after a first page has arrived. The adapter reports each row back through OnDetailsClick, which
 * opens NewsDetailsFragment with that row's article_id.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.a11860_000.myschool.Adapter.GroupNewsAdapter;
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
 * Serves as the adapter's click callback (SchoolDetails), the pull-down listener and the load-more
 * listener of the same RefreshLayout.
 */
public class ItemsGroupFragmentThree extends Fragment implements SchoolDetails, SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener{
    @BindView(R.id.Groupnews_lv_id)
    ListView mGroupnews;
    Unbinder unbinder;
    PersonalData service;
    List<GroupNews.DataBean> myDataBeanList;
    /**
     * Holds the article_id of the last item shown and is sent as "id" on load-more to ask for the
     * items after it; it stays 0 until a non-empty page arrives.
     */
    int endId;
    GroupNewsAdapter mAdapter;
    FragmentTransaction transaction;
    RefreshLayout refreshLayout;
    /**
     * Grows by 5 after each load-more that leaves the list non-empty, e.g. 5, then 10, then 15.
     */
    int numberId = 5;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    /**
     * Both are read once in onCreateView and are the empty string when no value is stored.
     */
    String mSchoolId,mUser_Id;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_items_group_fragment_three, container, false);
        refreshLayout = (RefreshLayout) v.findViewById(R.id.ItemsGroup_refreshLayout_id);
        // Binding fills mGroupnews from the inflated view; the returned Unbinder is kept so
        // onDestroyView can clear the field again.
        unbinder = ButterKnife.bind(this,v);
        /**
         * 得到当前登录状态的学校id
         */
        preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        editor = preferences.edit();
        mSchoolId = preferences.getString("schoolId", "");
        Log.e("yh", "mSchoolId--" + mSchoolId);
        mUser_Id = preferences.getString("mUser_Id2", "");
        Log.e("yh", "mStr--" + mUser_Id);
        // With no stored user id, service stays null, so onMessage and onLoad never reach the
        // network.
        if(!mUser_Id.equals("")){
            initRetrofit();
            onMessage();
        }

        //刷新控件颜色
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.holo_green_light);
        refreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, android.R.color.holo_green_light);

        refreshLayout.setOnLoadListener(this);
        refreshLayout.setOnRefreshListener(this);
        return v;
    }

    public void onMessage(){
        // Guards refreshes that arrive when initRetrofit never ran because no user id was stored.
        if (service == null) {
            return;
        }
        Map<String,Object> map = new HashMap<>();
        map.put("school_id",mSchoolId);
        Call<GroupNews> call = service.getGroupNews(map);
        call.enqueue(new Callback<GroupNews>() {
            @Override
            public void onResponse(Call<GroupNews> call, Response<GroupNews> response) {
                GroupNews feng = response.body();
                Log.e("yh", "" + feng);
                // The callback can arrive after the fragment has detached, and the adapter and
                // Toast both need the Activity as their Context.
                if (feng == null || getActivity() == null) {
                    return;
                }
                int code = feng.getCode();
                String info = feng.getInfo();
                //处理success下的数据
                if (code == 200) {
                    //解析集合
                    myDataBeanList = feng.getData();
                    Log.e("yh","---"+myDataBeanList.size() +"条");
                    if (!myDataBeanList.isEmpty()) {
                        // The last item's article_id becomes the cursor for load-more; on an empty
                        // page endId keeps its previous value.
                        endId = myDataBeanList.get(myDataBeanList.size() - 1).getArticle_id();
                    }
                    Log.e("yh","endId--"+endId);

                    // A new adapter over the freshly returned list makes a refresh replace the
                    // rows instead of appending to them.
                    mAdapter = new GroupNewsAdapter(getActivity(),myDataBeanList);
                    // mGroupnews is null once onDestroyView has unbound the view, so a late
                    // response only stores data.
                    if (mGroupnews!=null & mAdapter != null){
                        mGroupnews.setAdapter(mAdapter);
                        // The adapter calls OnDetailsClick for its rows, which wires up the click
                        // handlers that open the details page.
                        mAdapter.setOnItemClick(ItemsGroupFragmentThree.this);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
            @Override
            public void onFailure(Call<GroupNews> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 初始化Retrofit
     */
    private void initRetrofit() {
        // Scalars is registered before Gson, so String and primitive bodies are read as plain text
        // and response objects such as GroupNews fall through to Gson.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("http://school-api.example/").addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(PersonalData.class);
    }
    /**
     * Fragments need a public no-argument constructor so the framework can re-create them.
     */
    public ItemsGroupFragmentThree(){
    }

    /**
     * 视图消失时，解绑
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears mGroupnews; the binding throws if unbind is called a second time.
        unbinder.unbind();
    }
    @Override
    public void onRefresh(){
        // The Handler posts to the thread that created it, the UI thread here, and runs the reload
        // after a 3000 ms delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null) {
                    Log.e("yh","下");
                    onMessage();
                    // The spinner stops right after the request is queued, before its response has
                    // arrived.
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
                // A null service means no user id was stored, so the load-more spinner is only
                // stopped.
                if (refreshLayout != null && service == null) {
                    refreshLayout.setLoading(false);
                } else if (refreshLayout != null) {
                    Map<String,Object> map = new HashMap<>();
                    map.put("school_id",mSchoolId);
                    // Passing endId asks for the items that follow the last article already shown.
                    map.put("id",endId);
                    Call<GroupNews> call = service.getGroupNews(map);
                    call.enqueue(new Callback<GroupNews>() {
                        @Override
                        public void onResponse(Call<GroupNews> call, Response<GroupNews> response) {
                            // The spinner is stopped first so that every early return below still
                            // ends the loading state.
                            refreshLayout.setLoading(false);
                            GroupNews feng = response.body();
                            Log.e("yh", "" + feng);
                            // myDataBeanList and mAdapter are still null until the first page has
                            // arrived, so a load-more before that drops its result.
                            if (feng == null || myDataBeanList == null || mAdapter == null || getActivity() == null) {
                                return;
                            }
                            int code = feng.getCode();
                            String info = feng.getInfo();
                            //处理success下的数据
                            if (code == 200) {
                                //解析集合
                                List<GroupNews.DataBean> dataBeanList = feng.getData();
                                for (int i = 0; i < dataBeanList.size() ; i++) {
                                    GroupNews.DataBean dataBean = dataBeanList.get(i);
                                    myDataBeanList.add(dataBean);
                                }
                                Log.e("yh","---"+myDataBeanList.size());
                                // This is true only when both the existing list and the new page
                                // are empty; e.g. 10 items plus 5 new ones gives 15 and takes the
                                // else branch.
                                if (myDataBeanList.size() == 0){
                                    Toast.makeText(getActivity(), "还没有新闻呢！", Toast.LENGTH_SHORT).show();
                                }else {
                                    numberId = numberId + 5;
                                    Log.e("yh",""+numberId);
                                    // Moves the cursor to the last appended item, e.g. to item
                                    // 15's article_id after 10 + 5.
                                    endId = myDataBeanList.get(myDataBeanList.size() - 1).getArticle_id();
                                    Log.e("yh","endId--"+endId);
                                    Log.e("yh","上");
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                        @Override
                        public void onFailure(Call<GroupNews> call, Throwable t) {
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
    public void OnDetailsClick(RelativeLayout mRelativeLayout, TextView textView, final List<Map<String, Object>> list) {
        // The row layout and the title text get identical handlers, so tapping either one opens
        // the same article.
        mRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the first map in list is read, and its "article_id" value must be an
                // Integer for the cast to unbox it.
                int article_id = (int) list.get(0).get("article_id");
                Log.e("yh","article_id--"+article_id);
                NewsDetailsFragment fragment = new NewsDetailsFragment();
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.Main_frameLayout_id, fragment);
                // Adding to the back stack lets Back return from the details page to this list.
                transaction.addToBackStack(null);
                Bundle bundle = new Bundle();
                bundle.putInt("article_id",article_id);
                fragment.setArguments(bundle);
                transaction.commit();
            }
        });
        // Same navigation as the layout click, triggered from the text view.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int article_id = (int) list.get(0).get("article_id");
                Log.e("yh","article_id--"+article_id);
                NewsDetailsFragment fragment = new NewsDetailsFragment();
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.Main_frameLayout_id, fragment);
                transaction.addToBackStack(null);
                Bundle bundle = new Bundle();
                bundle.putInt("article_id",article_id);
                fragment.setArguments(bundle);
                transaction.commit();
            }
        });
    }
}
