/*
 * Shows the notice list. It loads the first page on creation, reloads it on swipe-down and appends
 * more rows on pull-up. Swipe-down re-runs onMessage after 3 s, which replaces mDataBeanList and
 * the adapter. Pull-up runs onMessageUpper after 2 s: it sends endId, the id of the last row
 * loaded, and appends the results to the same list. The adapter calls back into unClick to make a
 * row open ItemAnnouncement. While this page has focus, the back key exits the app.
 */
package com.example.a11860_000.myschool.Fragment.Message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.a11860_000.myschool.Adapter.Inter.Announcement;
import com.example.a11860_000.myschool.Adapter.Message.MessageAdapter;
import com.example.a11860_000.myschool.Feng.Message.Notice;
import com.example.a11860_000.myschool.Interface.Message;
import com.example.a11860_000.myschool.ListViewRefresh.RefreshLayout;
import com.example.a11860_000.myschool.OpeningThePage.tui.APPActivityManager;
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
 *  消 息 页
 */
public class MessageFragment extends Fragment implements Announcement,
        SwipeRefreshLayout.OnRefreshListener,RefreshLayout.OnLoadListener{

    ListView Message_listview_id;
    List<Map<String, Object>> HomePagelist;
    MessageAdapter mAadapter;
    FragmentTransaction mTransaction;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    @BindView(R.id.refreshLayout_id6)
    RefreshLayout refreshLayout;
    Message service;
    /**
     * Shared by the adapter and onMessageUpper. Pages are appended to this same list, so the
     * adapter sees them after notifyDataSetChanged.
     */
    List<Notice.DataBean> mDataBeanList;
    /**
     * Null until the first successful load with at least one notice. Each load, full or appended,
     * resets it to the last row's id.
     */
    String endId;               //底部id
    Unbinder unbinder;
    public MessageFragment() { }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.fragment_message, container, false);
        Message_listview_id = (ListView) v.findViewById(R.id.Message_listview_id);
        preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        editor = preferences.edit();

        // Must run before refreshLayout is configured below, since ButterKnife assigns that field.
        unbinder = ButterKnife.bind(this, v);
        // initRetrofit creates service, which onMessage needs on the very next line.
        initRetrofit();
        onMessage();
        // 设置背景色
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.holo_green_light);
        // 设置进度圆圈的颜色
        refreshLayout.setColorSchemeResources( R.color.colorAccent, R.color.colorPrimary,
                                               android.R.color.holo_green_light);
        refreshLayout.setOnLoadListener(this);
        refreshLayout.setOnRefreshListener(this);

        return v;
    }

    @Override
    public void onRefresh() {
        // After the 3 s delay the full list is re-requested. The spinner is hidden right after the
        // request is queued, so it does not wait for the response.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // refreshLayout is null once unbind has run in onDestroyView, so a delayed run
                // after the view is gone does nothing.
                if (refreshLayout != null) {
                    Log.e("yh","下");
                    onMessage();
                    refreshLayout.setRefreshing(false);
                }
            }
        }, 3000);

    }
    @Override
    public void onLoad() {
        // Same pattern as onRefresh, with a 2 s delay, and setLoading(false) is called right after
        // the next-page request is queued.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null) {
                    Log.e("yh","上");
                  onMessageUpper();
                    refreshLayout.setLoading(false);
                }
            }
        }, 2000);
    }


    /**
     * An empty query map asks for the first page.
     */
    public void onMessage(){
        //请求集合
        Map<String,Object> map = new HashMap<>();

        //联网请求
        Call<Notice> call = service.getNotice(map);
        call.enqueue(new Callback<Notice>() {
            @Override
            public void onResponse(Call<Notice> call, Response<Notice> response) {

                Notice feng = response.body();
                Log.e("yh",""+feng);
                if (feng == null || getActivity() == null) {
                    return;
                }
                int code = feng.getCode();
                String info = feng.getInfo();
                if (code == 200) {
                    // The list is replaced, and a new adapter is set each time, so a refresh
                    // discards rows appended by earlier pull-ups.
                    mDataBeanList = feng.getData();
                    //获取底部id
                    if (!mDataBeanList.isEmpty()) {
                        endId = mDataBeanList.get(mDataBeanList.size() - 1).getId()+"";
                    }
                    mAadapter= new MessageAdapter(getActivity(),mDataBeanList);
                    Message_listview_id.setAdapter(mAadapter);
                    // Registers this fragment as the Announcement callback, so the adapter can
                    // hand rows to unClick.
                    mAadapter.setonTextViewCheck(MessageFragment.this);
                    mAadapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onFailure(Call<Notice> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });

    }

    //上拉
    public void onMessageUpper(){
        //请求集合
        Map<String,Object> map = new HashMap<>();
        // The last loaded id tells the server where the next page starts.
        map.put("id",endId);

        //联网请求
        Call<Notice> call = service.getNotice(map);
        call.enqueue(new Callback<Notice>() {
            @Override
            public void onResponse(Call<Notice> call, Response<Notice> response) {

                Notice feng = response.body();
                Log.e("yh",""+feng);
                if (feng == null) {
                    return;
                }
                int code = feng.getCode();
                String info = feng.getInfo();
                // Appending needs an earlier successful onMessage, because the list and adapter
                // only exist after it.
                if (code == 200 && mDataBeanList != null && mAadapter != null) {
                    List<Notice.DataBean> mDataBeanLists = feng.getData();
                    // Rows are added in place to the list the adapter already holds. An empty page
                    // leaves endId unchanged.
                    for(int i =0;i<mDataBeanLists.size();i++){
                        mDataBeanList.add(mDataBeanLists.get(i));
                    }
                    //获取底部id
                    if (!mDataBeanList.isEmpty()) {
                        endId = mDataBeanList.get(mDataBeanList.size() - 1).getId()+"";
                    }
                    mAadapter.notifyDataSetChanged();
                }
            }
            @Override
            public void onFailure(Call<Notice> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });

        }
    //创建请求工具
    private void initRetrofit() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://school.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(Message.class);
    }
    @Override
    public void unClick(RelativeLayout mRelativeLayout, final List<Map<String, Object>> mList) {
        mRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取列表传递值
                String content = (String) mList.get(0).get("content");
                String title = (String) mList.get(0).get("title");
                String time = (String) mList.get(0).get("time");
                int id = (int) mList.get(0).get("id");
                Log.e("yh",  "id--" + id);
                Fragment fragment = new ItemAnnouncement();
                mTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                mTransaction.replace(R.id.Main_frameLayout_id, fragment);
                // Putting the replace on the back stack lets the back key return to this list.
                mTransaction.addToBackStack(null);
                //通过bundle传递值
                Bundle bundle = new Bundle();
                // Unlike ItemAnnouncementTwo, the detail page here gets type "0" plus the text
                // fields themselves, not an id to fetch.
                bundle.putString("type", "0");
                bundle.putString("content", content);
                bundle.putString("title", title);
                bundle.putString("time", time);

                fragment.setArguments(bundle);
                mTransaction.commit();
            }


        });
    }

    @Override
    public void onResume() {
        super.onResume();
         // The root view must be focusable and hold focus, or it never receives the back key
         // event.
         getView().setFocusableInTouchMode(true);
         getView().requestFocus();
         getView().setOnKeyListener(new View.OnKeyListener() {
         @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
         // Only ACTION_UP is handled, so one back press triggers one exit. Returning true consumes
         // the event, so the activity's own back handling does not run as well.
         if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK){
            APPActivityManager.exitApp(getActivity());
            return true;
          }
         return false;
                         }
     });
   }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding releases the ButterKnife bindings and nulls the bound fields, which the
        // delayed refresh and load runnables check for.
        unbinder.unbind();
    }
}
