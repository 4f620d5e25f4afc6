/*
 * Shows the signed-in user's on-site messages in a pull-to-refresh list, fetched through a
 * Retrofit Message service using the user id stored under "mUser_Id2" in the "user" preferences.
 * Pull-down reruns onMessage, which rebuilds or refreshes the adapter, and pull-up runs
 * onMessageUpper, which sends endId (the id of the last loaded item) and appends the returned
 * items. The adapter gets this fragment as its Messages callback, and through unClick and
 * onDeletes(TextView, ...) the fragment attaches listeners to the views passed in: one opens
 * ItemAnnouncementTwo, the other deletes through onDeletes(String), whose success reloads the
 * list. mDataBeanList, mAdapter and endId are shared state, written by the network callbacks as
 * each response arrives.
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.a11860_000.myschool.Adapter.Message.OnSiteMessageFragment;
import com.example.a11860_000.myschool.Feng.Message.OnSiteMessageFeng;
import com.example.a11860_000.myschool.Feng.Students;
import com.example.a11860_000.myschool.Interface.CallBack.Messages;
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
 * Implements Messages so the adapter can hand row views back for listener wiring, and both
 * RefreshLayout listener interfaces so one widget drives both reload and load-more.
 */
public class OnSiteMessage extends Fragment implements Messages,SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {
    ListView mListview;
    OnSiteMessageFragment mAdapter;
    FragmentTransaction mTransaction;
    /**
     * The list shown by the adapter; a full load replaces it, and onMessageUpper grows it in
     * place.
     */
    List<OnSiteMessageFeng.DataBean> mDataBeanList;
    Message service;
    SharedPreferences.Editor editor;
    SharedPreferences preferences;
    /**
     * mStr is the stored user id, or empty if none was saved; endId is the last loaded item's id
     * as a string and stays null until a non-empty page arrives.
     */
    String mStr,endId;
    @BindView(R.id.refreshLayout_id5)
    RefreshLayout refreshLayout;
    Unbinder unbinder;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_on_site_message, container, false);
        // The list view is looked up directly; only refreshLayout is bound by ButterKnife on the
        // next line.
        mListview = (ListView)v.findViewById(R.id.Message_listview_id2);
        unbinder=ButterKnife.bind(this,v);
        preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        editor =preferences.edit();
        // Must run before onMessage, which uses service.
        initRetrofit();
        mStr = preferences.getString("mUser_Id2","");
        Log.e("yh","mStr--"+mStr);
        // With no saved user id the first load is skipped, and the list has no adapter until a
        // later refresh gets a 200 response.
        if(!mStr.equals("")){
            onMessage(0);
        }
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.holo_green_light);
        refreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, android.R.color.holo_green_light);
        refreshLayout.setOnLoadListener(this);
        refreshLayout.setOnRefreshListener(this);
        return v;
    }

    @Override
    public void onRefresh() {
        // Waits 3000 ms on the main thread before reloading; the spinner is cleared as soon as the
        // request is enqueued, not when the response arrives.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // unbind in onDestroyView sets refreshLayout to null, so this check skips the
                // reload if the view was destroyed during the delay.
                if (refreshLayout != null) {
                    Log.e("yh","下");
                    onMessage(0);
                    refreshLayout.setRefreshing(false);
                }
            }
        }, 3000);
    }

    @Override
    public void onLoad() {
        // The same pattern with a 2000 ms delay, for load-more at the bottom of the list.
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
     * Fetches the first page for mStr. ispass 0 creates a fresh adapter and registers this
     * fragment as its callback; ispass 1 gives the new list to the existing adapter, so it needs
     * an earlier 0 load to have set mAdapter; any other value only updates mDataBeanList and
     * endId.
     */
    public void onMessage(final int ispass) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", mStr);
        Call<OnSiteMessageFeng> call = service.getFirmPartAll(map);
        call.enqueue(new Callback<OnSiteMessageFeng>() {
            @Override
            public void onResponse(Call<OnSiteMessageFeng> call, Response<OnSiteMessageFeng> response) {
                OnSiteMessageFeng feng = response.body();
                // Drops a response with no body, or one that arrives after the fragment has left
                // its activity, because the adapter and toasts need getActivity().
                if (feng == null || getActivity() == null) return;
                Log.e("yh", "" + feng);
                int code = feng.getCode();
                feng.getInfo();
                // Only code 200 changes the list; any other code leaves the current rows on
                // screen.
                if (code == 200) {
                    mDataBeanList = feng.getData();
                    // If the last item on the page has id 57, endId becomes "57"; an empty page
                    // keeps the previous endId.
                    if (!mDataBeanList.isEmpty()) endId = mDataBeanList.get(mDataBeanList.size()-1).getId()+"";
                    if(ispass==0) {
                        mAdapter = new OnSiteMessageFragment(getActivity(), mDataBeanList);
                        mListview.setAdapter(mAdapter);
                        mAdapter.setOnClick(OnSiteMessage.this);
                    } else if(ispass==1){
                           mAdapter.setData(mDataBeanList);
                           mAdapter.notifyDataSetChanged();
                    }
                }
            }


            @Override
            public void onFailure(Call<OnSiteMessageFeng> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Load-more request: the same endpoint as onMessage, with an extra "id" parameter set to
     * endId.
     */
    public void onMessageUpper() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", mStr);
        map.put("id",endId);
        Call<OnSiteMessageFeng> call = service.getFirmPartAll(map);
        call.enqueue(new Callback<OnSiteMessageFeng>() {
            @Override
            public void onResponse(Call<OnSiteMessageFeng> call, Response<OnSiteMessageFeng> response) {
                OnSiteMessageFeng feng = response.body();
                if (feng == null) return;
                Log.e("yh", "" + feng);
                int code = feng.getCode();
                feng.getInfo();
                // Results are ignored until a first load has created both the list and the
                // adapter.
                if (code == 200 && mDataBeanList != null && mAdapter != null) {
                     List<OnSiteMessageFeng.DataBean> mDataBeanLists = feng.getData();
                    // Appends to mDataBeanList, the list handed to the adapter, then notifies the
                    // adapter, so existing rows keep their positions.
                    for(int i=0;i<mDataBeanLists.size();i++){
                        mDataBeanList.add(mDataBeanLists.get(i));
                    }
                    // endId moves to the last appended item so the next pull-up continues from
                    // there; an empty page leaves it unchanged.
                    if (!mDataBeanList.isEmpty()) endId = mDataBeanList.get(mDataBeanList.size()-1).getId()+"";
                    mAdapter.notifyDataSetChanged();
                }
            }


            @Override
            public void onFailure(Call<OnSiteMessageFeng> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Adds the scalars converter ahead of Gson. Retrofit tries converters in the order they were
     * added, so String and primitive types go to scalars and the response beans go to Gson.
     */
    private void initRetrofit() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://school.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(Message.class);
    }

    /**
     * Deletes one message by id. On code 200 it reloads with onMessage(1), so the existing adapter
     * shows the updated list; the server's info text is shown as a toast on both success and error
     * codes.
     */
    public void onDeletes(String id){
        Map<String, Object> map = new HashMap<>();
        map.put("id",id);
        Call<Students> call = service.getDelestes(map);
        call.enqueue(new Callback<Students>() {
            @Override
            public void onResponse(Call<Students> call, Response<Students> response) {
                Students feng = response.body();
                if (feng == null || getActivity() == null) return;
                Log.e("yh", "" + feng);
                int code = feng.getCode();
                String info = feng.getInfo();
                if (code == 200) {
                    Toast.makeText(getActivity(),info,Toast.LENGTH_SHORT).show();
                    onMessage(1);
                }else{
                    Toast.makeText(getActivity(),info,Toast.LENGTH_SHORT).show();
                }
            }


            @Override
            public void onFailure(Call<Students> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(),"删除失败",Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void unClick(RelativeLayout mRelativeLayout, final List<Map<String, Object>> mList) {
        // Sets the click listener on the view passed in. The id is read from the first map in
        // mList at click time, not when the listener is set, and it must be stored as a String for
        // the cast to succeed.
        mRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = (String) mList.get(0).get("id");
                ItemAnnouncementTwo fragment = new ItemAnnouncementTwo();
                //获取Fragment 管理者
                mTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                // Replaces the main container with ItemAnnouncementTwo and puts the transaction on
                // the back stack so it can be popped; the fragment gets rec_id and type "2" as
                // arguments.
                mTransaction.replace(R.id.Main_frameLayout_id,fragment);
                mTransaction.addToBackStack(null);
                Bundle bundle = new Bundle();
                bundle.putString("rec_id", id);
                bundle.putString("type","2");
                fragment.setArguments(bundle);
                //提交
                mTransaction.commit();
            }
        });
    }

    @Override
    public void onDeletes(TextView mTextView, final List<Map<String, Object>> mList) {
        // Delete control: on click it reads the id the same way unClick does and passes it to
        // onDeletes(String).
        mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = (String) mList.get(0).get("id");
                onDeletes(id);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The view has to be focusable and focused, or the OnKeyListener below never receives key
        // events.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Acts only when Back is released and returns true so the event is not passed on;
                // every other key falls through.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    // Hands the activity to APPActivityManager.exitApp.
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
        // Clears refreshLayout, which the delayed refresh and load runnables check before they
        // touch the view.
        unbinder.unbind();
    }
}
