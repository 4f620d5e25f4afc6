/*
 * Shows the signed-in user's student-union list with pull-down refresh and pull-up paging, and
 * opens a union screen when a row is tapped. onCreateView reads the user id from preferences,
 * builds the Retrofit service and sends the first request. onMessage replaces the list and adapter
 * only when the server returns rows, and onMessageUpper appends the next page, asking for rows
 * after endId. Each response overwrites is_pass from its first row. TissuePupilTwoAdapter calls
 * Onclick for each row, and Onclick picks one of two screens from that row's own is_pass value.
 */
package com.example.a11860_000.myschool.Fragment.Mine.MyMine.Tissue;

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

import com.example.a11860_000.myschool.Adapter.Tissue.TissuePupilOneAdapter;
import com.example.a11860_000.myschool.Adapter.Tissue.TissuePupilTwoAdapter;
import com.example.a11860_000.myschool.Feng.Tissue.TissueStudentUnionTwo;
import com.example.a11860_000.myschool.Fragment.HomePage.StudentUnion.StudentParticularsFragment;
import com.example.a11860_000.myschool.Fragment.Mine.MineStudentUnionFragment;
import com.example.a11860_000.myschool.Interface.CallBack.MyOrganizationFengTwo;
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

/**
 * A simple {@link Fragment} subclass.
 * 学生会
 */
public class TissuePupilFragment extends Fragment implements MyOrganizationFengTwo, SwipeRefreshLayout.OnRefreshListener , RefreshLayout.OnLoadListener {

    ListView mListView;

    /**
     * Built by initRetrofit; it must be set before either loader runs.
     */
    Work service;

    RefreshLayout refreshLayout;
    FragmentTransaction transaction;

    /**
     * Set by onMessage and extended by onMessageUpper. It is null until a first non-empty page
     * arrives.
     */
    List<TissueStudentUnionTwo.DataBean> dataBeanList;
    TissuePupilOneAdapter mAdapterOne;
    TissuePupilTwoAdapter mAdapterTwo;

    //定义获取token的对象和实体类
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    //定义获取到的token
    String mUser_id;
    //定义判断有没有办活动的权利
    String is_pass = "0";
    //定义查找下一页需要的ID
    String endId;


    public TissuePupilFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_tissue_pupil, container, false);

        mListView = v.findViewById(R.id.tissuePupil_lv_id);
        refreshLayout = v.findViewById(R.id.refreshLayout_organizationTwo_id);

        // The id comes from the "user" file under "mUser_Id2" and becomes an empty string if the
        // key is absent.
        preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        editor = preferences.edit();
        mUser_id = preferences.getString("mUser_Id2", "");
        Log.e("yh", "mStr--" + mUser_id);

        // Must run before onMessage, which uses service straight away.
        initRetrofit();

        //开始获取值
        onMessage();


        //设置刷新时动画的颜色，可以设置4个
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.holo_green_light);
        refreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, android.R.color.holo_green_light);
        // This fragment answers both gestures: onRefresh for pull-down and onLoad for pull-up.
        refreshLayout.setOnLoadListener(this);
        //设置监听
        refreshLayout.setOnRefreshListener(this);

        return v;
    }


    //这是获取值的方法
    public void onMessage() {
        // For the first page only user_id is sent, with no "id", so paging starts from the
        // beginning.
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", mUser_id);

        Call<TissueStudentUnionTwo> call = service.getStudent(map);
        call.enqueue(new Callback<TissueStudentUnionTwo>() {
            @Override
            public void onResponse(Call<TissueStudentUnionTwo> call, Response<TissueStudentUnionTwo> response) {
                TissueStudentUnionTwo feng = response.body();
                Log.e("yh", "feng--" + feng);
                // A late response after the fragment has left its activity is dropped, because the
                // adapter needs getActivity().
                if (feng == null || getActivity() == null) {
                    return;
                }
                int code = feng.getCode();
                feng.getInfo();

                //开始处理数据
                if (code == 200 && !feng.getData().isEmpty()) {
                    //判断是否有权限
                    is_pass = feng.getData().get(0).getIs_pass();
                    //获取数据
                    dataBeanList = feng.getData();

                    //这里是获取下一页需要的ID
                    endId = dataBeanList.get(dataBeanList.size() - 1).getPid();

                    mAdapterTwo = new TissuePupilTwoAdapter(getActivity(), dataBeanList);

                    if ((mListView != null) & (mAdapterTwo != null)) {
                        mListView.setAdapter(mAdapterTwo);
                        // The click callback is registered right after a new adapter is attached.
                        // Each full load builds a fresh adapter, so it must be set again every
                        // time.
                        mAdapterTwo.setOnClicks(TissuePupilFragment.this);//设置点击事件
                        mAdapterTwo.notifyDataSetChanged();
                    }

                }
            }

            @Override
            public void onFailure(Call<TissueStudentUnionTwo> call, Throwable t) {
                // On failure only a toast is shown, and the list stays as it was.
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onRefresh() {

        // The request is sent after 3000 ms. The spinner is cleared as soon as the call is queued,
        // not when the answer arrives.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null) {
                    Log.e("yh", "下");
                    onMessage();

                    refreshLayout.setRefreshing(false);
                }
            }
        }, 3000);
    }

    @Override
    public void onLoad() {
        // Same pattern with a 2000 ms delay; setLoading(false) runs right after onMessageUpper
        // queues its call.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null) {
                    Log.e("yh", "上");
                    onMessageUpper();

                    refreshLayout.setLoading(false);
                }
            }
        }, 2000);
    }

    //这是上拉加载的方法
    public void onMessageUpper() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", mUser_id);
        // endId is null until a first non-empty page has loaded.
        map.put("id", endId);

        Call<TissueStudentUnionTwo> call = service.getStudent(map);
        call.enqueue(new Callback<TissueStudentUnionTwo>() {
            @Override
            public void onResponse(Call<TissueStudentUnionTwo> call, Response<TissueStudentUnionTwo> response) {
                TissueStudentUnionTwo feng = response.body();
                Log.e("yh", "feng--" + feng);
                if (feng == null) return;
                int code = feng.getCode();
                feng.getInfo();

                //开始处理数据
                if (code == 200 && !feng.getData().isEmpty() && dataBeanList != null && mAdapterTwo != null) {
                    //判断是否有权限
                    is_pass = feng.getData().get(0).getIs_pass();

                    List<TissueStudentUnionTwo.DataBean> dataBeanListUpper = feng.getData();
                    // New rows are added after the existing ones in server order. For example, 8
                    // rows shown plus 4 received gives 12, and endId comes from row 12.
                    for (int i = 0; i < dataBeanListUpper.size(); i++) {
                        dataBeanList.add(dataBeanListUpper.get(i));
                    }

                    //这里是获取下一页需要的ID
                    endId = dataBeanList.get(dataBeanList.size() - 1).getPid();

                    // The adapter already holds dataBeanList, so a notify redraws the added rows.
                    mAdapterTwo.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<TissueStudentUnionTwo> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }


    private void initRetrofit() {
        //定义Retrofit
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://school-api.example/") //root URL 服务器提供商提供的网址
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())//设置Json转换器
                .build();
        //生产Retrofit接口
        service = retrofit.create(Work.class);

    }

    //无论是哪一个条目点击都执行
    @Override
    public void Onclick(RelativeLayout mLayout, List<Map<String, Object>> list) {
        // The adapter passes in a row's layout and data; this replaces any earlier click listener
        // on that layout. The values are read at tap time.
        mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Concatenating with "" turns a missing key into the text "null", so a row without
                // is_pass opens the plain screen.
                String isPass = "" + list.get(0).get("is_pass");
                String branch_id = "" + list.get(0).get("branch_id");
                String club_id = "" + list.get(0).get("club_id");
                String branch_name = "" + list.get(0).get("branch_name");
                String school_id = "" + list.get(0).get("school_id");
                //1为有权限
                if (isPass.equals("1")) {
                    //申请权限的学生会条目 跳我的学生会条目
                    MineStudentUnionFragment fragment = new MineStudentUnionFragment();

                    // The transaction uses the activity's manager and its main container, so the
                    // whole screen is replaced. addToBackStack lets the back key return to these
                    // tabs.
                    transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.Main_frameLayout_id, fragment);
                    transaction.addToBackStack(null);
                    Bundle bundle = new Bundle();
                    bundle.putString("branch_id", branch_id);
                    bundle.putString("school_id", school_id);
                    fragment.setArguments(bundle);

                    transaction.commit();
                } else {
                    //展界面,跳转普通学生会条目
                    StudentParticularsFragment fragment = new StudentParticularsFragment();

                    transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.Main_frameLayout_id, fragment);
                    transaction.addToBackStack(null);
                    Bundle bundle = new Bundle();
                    // The details screen receives branch_id under the key "id", plus club_id and
                    // branch_name. The school_id value is used only in the branch above.
                    bundle.putString("id", branch_id);
                    bundle.putString("club_id", club_id);
                    bundle.putString("branch_name", branch_name);
                    fragment.setArguments(bundle);
                    transaction.commit();
                }
            }
        });
    }
}
