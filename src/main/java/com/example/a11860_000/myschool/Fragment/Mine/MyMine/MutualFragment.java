/*
 * Shows the signed-in user's part-time jobs from the getMutual endpoint in a list. Pull-to-refresh
 * reloads the first page and load-more appends the next one. The user id and a display flag come
 * from the "user" shared preferences. initRetrofit must run before message or messageUpper,
 * because both use the service it creates. message replaces mDateBeanList and the adapter, while
 * messageUpper appends to that same list; both keep endId set to the aid of the last row. Row
 * clicks arrive through the WithMutual callback and either open ItemCompanyActivity or swap in an
 * ItemAreaFragment.
 */
package com.example.a11860_000.myschool.Fragment.Mine.MyMine;

import android.content.Context;
import android.content.Intent;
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.a11860_000.myschool.Adapter.MutualFragmentAdapter;
import com.example.a11860_000.myschool.Feng.PartTimeJob;
import com.example.a11860_000.myschool.Fragment.HomePage.ItemAreaFragment;
import com.example.a11860_000.myschool.Fragment.HomePage.ItemCompanyActivity;
import com.example.a11860_000.myschool.Interface.WithMutual;
import com.example.a11860_000.myschool.Interface.Work;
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

public class MutualFragment extends Fragment implements WithMutual, SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener{

    ListView mContent;
    List<Map<String,Object>> HomePagelist;
    List<PartTimeJob.DataBean> mDateBeanList;
    MutualFragmentAdapter mfAadapter;

    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    int mType;

    String mUser_Id;
    Work service;
    String endId; //最后一个id  做加载更多时候使用
    RefreshLayout refreshLayout;

    LinearLayout mAbove;

    TextView mReturn;
    FragmentTransaction transaction,mTransaction;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_mutual, container,false);
        mContent = v.findViewById(R.id.mine_mutual_lv_id);
        mAbove = v.findViewById(R.id.mutualAbove_id);
        mReturn = v.findViewById(R.id.return_id15);
        refreshLayout = (RefreshLayout)v.findViewById(R.id.refreshLayout_stateThree_id);

        //储存数据
        preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        editor = preferences.edit();
        // A missing "myPartTime" key reads as 0, which takes the else branch below.
        mType=preferences.getInt("myPartTime",0);
        Log.e("yh","type--"+mType);

        // With flag 1 the header holding the return button is hidden, so no listener is attached;
        // any other value keeps the header and makes return act like the system back button.
        if (mType==1){
            mAbove.setVisibility(View.GONE);
        }else {
            mReturn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });
        }



        //retrofit全局配置
        initRetrofit();

        //数据
        mUser_Id = preferences.getString("mUser_Id2","");

        // An empty id is the default when "mUser_Id2" was never stored; it skips the request and
        // leaves the list without an adapter.
        if (!mUser_Id.equals("")){
            message();
        }


        // 刷新ui
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.holo_green_light);

        // 设置刷新RefreshLayout监听器
        refreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary,
                android.R.color.holo_green_light);
        // Registering this fragment routes refresh gestures to onRefresh and load-more requests to
        // onLoad.
        refreshLayout.setOnLoadListener(this);
        refreshLayout.setOnRefreshListener(this);



        return v;
    }


    /**
     * Requests the first page with is_pass 2 and the user id; unlike messageUpper it sends no id
     * key.
     */
    public void message(){

        Map<String ,Object> map = new HashMap<>();
        map.put("is_pass",2);
        map.put("user_id",mUser_Id);
        Call<PartTimeJob> call = service.getMutual(map);
        call.enqueue(new Callback<PartTimeJob>() {
            @Override
            public void onResponse(Call<PartTimeJob> call, Response<PartTimeJob> response) {

                PartTimeJob feng = response.body();
                Log.e("yh",""+feng);
                // Retrofit delivers this callback on the main thread. A null body or a detached
                // fragment ends here, since the adapter needs the activity as its context.
                if (feng == null || getActivity() == null) {
                    return;
                }
                int code = feng.getCode();
                feng.getInfo();

                // Any code other than 200 leaves the current list and adapter untouched.
                if (code == 200){

                    mDateBeanList = feng.getData();
                    // For an empty first page endId keeps its previous value, which is null if no
                    // page has loaded yet.
                    if (!mDateBeanList.isEmpty()) {
                        endId = mDateBeanList.get(mDateBeanList.size() - 1).getAid();
                    }

                    // A fresh adapter is built over the new list on every successful load, so a
                    // refresh drops rows appended by earlier load-more calls; the adapter calls
                    // back into this fragment for row clicks.
                    mfAadapter = new MutualFragmentAdapter(getActivity(),mDateBeanList);
                    mContent.setAdapter(mfAadapter);
                    mfAadapter.setOnclickItem(MutualFragment.this);
                    mfAadapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<PartTimeJob> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void onRefresh() {
        // Handler() binds to the calling thread's looper, so run executes on the main thread 3000
        // ms later; the spinner is hidden right after the request is queued, not when its reply
        // arrives.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null) {
                    Log.e("yh","下");
                    message();
                    refreshLayout.setRefreshing(false);
                }
            }
        }, 3000);
    }

    @Override
    public void onLoad() {
        // Same pattern with a 2000 ms delay, clearing the loading indicator once the next-page
        // request is queued.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null) {
                    Log.e("yh","上");
                    messageUpper();
                    refreshLayout.setLoading(false);
                }
            }
        }, 2000);
    }

    /**
     * Fetches the page after endId with the same is_pass and user id as message, so paging stays
     * in the same filtered list.
     */
    public void messageUpper() {


        Map<String,Object> map = new HashMap<>();
        map.put("is_pass",2);
        map.put("user_id",mUser_Id);
        map.put("id",endId);
        Call<PartTimeJob> call = service.getMutual(map);
        call.enqueue(new Callback<PartTimeJob>() {
            @Override
            public void onResponse(Call<PartTimeJob> call, Response<PartTimeJob> response) {

                PartTimeJob feng = response.body();
                Log.e("yh",""+feng);
                if (feng == null) {
                    return;
                }
                int code = feng.getCode();
                feng.getInfo();
                // Appending needs the list built by message; if no first page has loaded,
                // mDateBeanList is null and the reply is dropped.
                if (code == 200 && mDateBeanList != null){
                    List<PartTimeJob.DataBean> mDateBeanListUpper = feng.getData();

                    for (int i=0;i<mDateBeanListUpper.size();i++){
                        mDateBeanList.add(mDateBeanListUpper.get(i));
                    }



                    // Example: a first page of 10 rows sets endId to the aid at index 9; a reply
                    // of 5 rows grows the list to 15 and moves endId to the aid at index 14, which
                    // the next load-more sends.
                    if (!mDateBeanList.isEmpty()) {
                        endId = mDateBeanList.get(mDateBeanList.size() - 1).getAid();
                    }

                    // No new adapter is built here; the existing one is only told that the list
                    // given to it in message has grown.
                    mfAadapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onFailure(Call<PartTimeJob> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Runs after onCreateView, so mUser_Id is already read; together with the call there, the
     * first page is requested again each time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (!mUser_Id.equals("")){
            message();
        }

    }

    //retrofit全局配置
    private void initRetrofit() {
        // The scalars converter is registered first, so plain String bodies are handled by it and
        // other types, such as PartTimeJob, fall through to Gson.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.parttime.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(Work.class);
    }


    //接口回调
    @Override
    public void OnItemCheckChangeListener(RelativeLayout mRLayout, LinearLayout mLayout, final List<Map<String, Object>> list) {

        // Only the first map of the list from the adapter is read, and it must contain "id" and
        // "company_id" or toString throws. Both values reach ItemCompanyActivity through the
        // shared "user" preferences rather than intent extras, and "pictureUrl" is removed so no
        // earlier value stays under that key.
        mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String id1 = list.get(0).get("id").toString();
                String id2 = list.get(0).get("company_id").toString();
                String pictureUrl = (String) list.get(0).get("company_name");

                editor.putString("id", "" + id1);
                editor.commit();
                editor.putString("company_id",""+id2);
                editor.commit();
                editor.remove("pictureUrl").commit();

                Intent intent = new Intent(getActivity(), ItemCompanyActivity.class);
                startActivity(intent);

            }
        });

        // Replaces the content of the activity's Main_frameLayout_id container with
        // ItemAreaFragment and adds the step to the back stack, so back returns to this list. The
        // arguments are attached before commit, so the new fragment has part_id and company_id
        // when it is created.
        mRLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String part_id = list.get(0).get("id").toString();
                String company_id = list.get(0).get("company_id").toString();
                Log.e("yh","兼职id--"+part_id+"---企业id---"+company_id);

                ItemAreaFragment fragment = new ItemAreaFragment();
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.Main_frameLayout_id,fragment);
                transaction.addToBackStack(null);

                Bundle bundle = new Bundle();

                bundle.putString("part_id",part_id);
                bundle.putString("company_id",company_id);

                fragment.setArguments(bundle);
                transaction.commit();

            }
        });

    }

}
