/*
 * Lists the activities the signed-in user has applied for, in a pull-to-refresh list fed by the
 * Retrofit PersonalData service and keyed by the user id stored under "mUser_Id2" in the "user"
 * preferences. Pull-down reruns onMessage, which always builds a new ApplicationsAdapter from the
 * fresh list. Pull-up runs onMessageUpper, which sends endId (the aid of the last loaded item) and
 * appends the returned items into the same list. The adapter gets this fragment through
 * setOnItemClick, and Onclick uses that hook to open ItemClubActivityFragment with the clicked
 * item's fields as arguments.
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.a11860_000.myschool.Adapter.ApplicationsAdapter;
import com.example.a11860_000.myschool.Feng.ApplicationsFeng;
import com.example.a11860_000.myschool.Fragment.Group.ItemClubActivityFragment;
import com.example.a11860_000.myschool.Interface.CallBack.applicationsInterface;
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
 * Implements applicationsInterface for row click wiring from the adapter, and both RefreshLayout
 * listener interfaces so one widget drives both reload and load-more.
 */
public class ApplicationsFragment extends Fragment implements applicationsInterface,SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {
    SharedPreferences.Editor editor;
    SharedPreferences preferences;
   @BindView(R.id.applications_socialActivity_lv_id)
   ListView mListview;
    ApplicationsAdapter mAdapter;
    /**
     * mUser_Id is the stored user id, or empty if none was saved; endId holds the aid of the last
     * loaded item and stays null until a non-empty page arrives.
     */
    String mUser_Id,endId;
    PersonalData service;
    @BindView(R.id.applications_refreshLayout_id)
    RefreshLayout refreshLayout;
    FragmentTransaction transaction;
    Unbinder unbinder;
    List<ApplicationsFeng.DataBean> dataBeanList;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_applications, container, false);
        // Binds mListview and refreshLayout, which are used below and in the network callbacks.
        unbinder= ButterKnife.bind(this,v);
        preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        editor =preferences.edit();
        mUser_Id = preferences.getString("mUser_Id2","");
        initRetrofit();
        // Runs whether or not a user id was stored, so an empty user_id can be sent.
        onMessage();
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.holo_green_light);
        refreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, android.R.color.holo_green_light);
        refreshLayout.setOnLoadListener(this);
        refreshLayout.setOnRefreshListener(this);
        return v;
    }

    @Override
    public void onRefresh() {
        // Waits 3000 ms before reloading; the spinner is cleared right after the request is
        // enqueued, not when the response comes back.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // refreshLayout is set to null by unbind in onDestroyView, so a destroyed view
                // skips the delayed work.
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
        // The same pattern with a 2000 ms delay, for load-more.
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
     * Full load: on code 200 it replaces dataBeanList, updates endId and sets a new adapter on the
     * list, dropping any items appended by earlier load-more calls.
     */
    public void onMessage(){
        Log.e("yh","mUser_Id"+mUser_Id);
        Map<String, Object> map = new HashMap<>();
        map.put("user_id",mUser_Id);
        Call<ApplicationsFeng> call = service.getApplyForActivity(map);
        call.enqueue(new Callback<ApplicationsFeng>() {
            @Override
            public void onResponse(Call<ApplicationsFeng> call, Response<ApplicationsFeng> response) {
                ApplicationsFeng feng = response.body();
                Log.e("yh", "" + feng);
                // Stops when there is no body or the fragment no longer has an activity, because
                // the adapter constructor needs getActivity().
                if (feng == null || getActivity() == null) {
                    return;
                }
                int code = feng.getCode();
                feng.getInfo();
                if (code == 200) {
                    dataBeanList = feng.getData();
                    if (!dataBeanList.isEmpty()) {
                        // If the last item's aid is "12", endId becomes "12"; an empty page keeps
                        // the previous endId.
                        endId=dataBeanList.get(dataBeanList.size()-1).getAid();
                    }
                    mAdapter = new ApplicationsAdapter(getActivity(),dataBeanList);
                   mAdapter.setOnItemClick(ApplicationsFragment.this);
                    // mListview is set to null by unbind, so this guards a response that arrives
                    // after the view is destroyed.
                    if(mListview!=null&mAdapter!=null){
                        mListview.setAdapter(mAdapter);
                    }
                }
            }


            @Override
            public void onFailure(Call<ApplicationsFeng> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Load-more request: the same endpoint as onMessage, with an extra "id" parameter set to
     * endId.
     */
    public void onMessageUpper(){
        Log.e("yh","mUser_Id"+mUser_Id);
        Map<String, Object> map = new HashMap<>();
        map.put("user_id",mUser_Id);
        map.put("id",endId);
        Call<ApplicationsFeng> call = service.getApplyForActivity(map);
        call.enqueue(new Callback<ApplicationsFeng>() {
            @Override
            public void onResponse(Call<ApplicationsFeng> call, Response<ApplicationsFeng> response) {
                ApplicationsFeng feng = response.body();
                Log.e("yh", "" + feng);
                // Results are ignored until a full load has set dataBeanList and mAdapter.
                if (feng == null || dataBeanList == null || mAdapter == null) {
                    return;
                }
                int code = feng.getCode();
                feng.getInfo();
                if (code == 200) {
                    List<ApplicationsFeng.DataBean> dataBeanListUpper = feng.getData();
                    // Appends into dataBeanList, the list passed to the current adapter, and then
                    // notifies the adapter.
                    for(int i=0;i<dataBeanListUpper.size();i++){
                        dataBeanList.add(dataBeanListUpper.get(i));
                    }
                    if (!dataBeanList.isEmpty()) {
                        endId=dataBeanList.get(dataBeanList.size()-1).getAid();
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }


            @Override
            public void onFailure(Call<ApplicationsFeng> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Adds the scalars converter before Gson; Retrofit checks converters in that order, so the
     * response beans fall through to Gson.
     */
    private void initRetrofit() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://school.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(PersonalData.class);
    }
    @Override
    public void Onclick(RelativeLayout mRelativeLayout, final List<Map<String, Object>> list) {
        mRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = list.get(0).get("id").toString();
                String zuzhi_id = list.get(0).get("zuzhi_id").toString();
                String sigup = list.get(0).get("sigup").toString();
                String is_pass = list.get(0).get("is_pass").toString();
                Log.e("yh","id--"+id+"--is_pass--"+is_pass);
                ItemClubActivityFragment fragment = new ItemClubActivityFragment();
                //获取Fragment 管理者
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.Main_frameLayout_id,fragment);
                // The transaction goes on the back stack so it can be popped; the four values
                // reach ItemClubActivityFragment as string arguments.
                transaction.addToBackStack(null);
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                bundle.putString("zuzhi_id", zuzhi_id);
                bundle.putString("sigup", sigup);
                bundle.putString("is_pass", is_pass);
                fragment.setArguments(bundle);
                //提交
                transaction.commit();
            }
        });
    }


}
