/*
 * Shows the part-time jobs for the school stored in the "user" preferences as a paged list and
 * adds the next page on each pull-up. onCreateView binds the views, builds the Work service and
 * sets the refresh styling before reading the school id, and loads the first page only when that
 * id is usable. mPageSum is the next page to ask for: allContent resets it to 1 and moves it to 2
 * on success, while allContentShang requests it and moves it on only when a page brings items,
 * appending them to dataBeenList. Row taps come back through OnTabLayoutTwo and open
 * ItemAreaFragment; two static helpers convert between date text and epoch milliseconds.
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

import com.example.a11860_000.myschool.Adapter.AreaFragmentAdapter;
import com.example.a11860_000.myschool.Feng.Individual.HotJobOneFeng;
import com.example.a11860_000.myschool.Fragment.HomePage.ItemAreaFragment;
import com.example.a11860_000.myschool.Interface.CallBack.HomeTLayoutTwo;
import com.example.a11860_000.myschool.Interface.Work;
import com.example.a11860_000.myschool.ListViewRefresh.RefreshLayout;
import com.example.a11860_000.myschool.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class HotJobFragment extends Fragment implements HomeTLayoutTwo,RefreshLayout.OnLoadListener {
    Work service;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    String mSchoolId;
    AreaFragmentAdapter HPFAadapter;
    RefreshLayout refreshLayout;
    ListView mListView;
    FragmentTransaction transaction;
    List<HotJobOneFeng.DataBean> dataBeenList;
    /**
     * Page number the next request sends; it starts at 1 and only grows through successful
     * responses.
     */
    int mPageSum = 1;

    public HotJobFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_hot_job, container, false);
        // init must run first: it assigns refreshLayout, used by pullDownStyle, and preferences,
        // read just below.
        init(v);
        initRetrofit();
        pullDownStyle();
        mSchoolId = preferences.getString("schoolId", "");
        Log.e("yh","mSchoolId--"+mSchoolId);
        // An empty school id or the text "null" skips the first load, so dataBeenList and
        // HPFAadapter stay null and later pull-ups change nothing.
        if (!(mSchoolId.equals("") | mSchoolId.equals("null"))){
            allContent();
        }
        return v;
    }

    public void init(View v) {
        refreshLayout = (RefreshLayout) v.findViewById(R.id.HomeHot_refreshLayout_id);
        mListView = (ListView) v.findViewById(R.id.HomeHot_area_lv_id);
        preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * 下拉刷新样式
     */
    public void pullDownStyle() {
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.holo_green_light);
        refreshLayout.setColorSchemeResources(R.color.colorAccent,
                R.color.colorPrimary, android.R.color.holo_green_light);
        refreshLayout.setOnLoadListener(this);
    }

    /**
     * 上拉刷新
     */
    @Override
    public void onLoad() {
        // The page request starts 2000 ms after the pull-up; the loading state is cleared only
        // when its response or failure arrives.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null) {
                    allContentShang();
                    Log.e("yh","上");
                }
            }
        }, 2000);
    }

    /**
     * 加载第一页兼职列表
     */
    private void allContent() {
        // Resetting to 1 makes this always a fresh first-page load, whatever pages were fetched
        // before.
        mPageSum = 1;
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("school_id", mSchoolId);
        map.put("page", mPageSum);
        Log.e("yh","mSchoolId--"+mSchoolId+"--mPageSum--"+mPageSum);
        Call<HotJobOneFeng> call = service.getTwoClassification(map);
        call.enqueue(new Callback<HotJobOneFeng>() {
            @Override
            public void onResponse(Call<HotJobOneFeng> call, retrofit2.Response<HotJobOneFeng> response) {
                HotJobOneFeng feng = response.body();
                Log.e("yh", "" + feng);
                // A null body or a detached fragment ends the callback before any view or counter
                // is changed.
                if (feng == null || getActivity() == null) {
                    return;
                }
                int code = feng.getCode();
                String info = feng.getInfo();
                if (code == 200) {
                    // After page 1 arrives mPageSum is 2, so the first pull-up asks for page 2.
                    mPageSum = mPageSum + 1;
                    Log.e("yh","ye--"+mPageSum);
                    dataBeenList = feng.getData();
                    Log.e("yh","shang"+dataBeenList.size());
                    // A new adapter over the received list replaces any earlier one, and the
                    // fragment registers as its row-click callback.
                    HPFAadapter = new AreaFragmentAdapter(getActivity(), dataBeenList);
                    mListView.setAdapter(HPFAadapter);
                    HPFAadapter.setItemOnClicks(HotJobFragment.this);
                    HPFAadapter.notifyDataSetChanged();
                }else {
                    // On a non-200 code the list is emptied and the server's info text is shown.
                    mListView.setAdapter(null);
                    Toast.makeText(getActivity(),info,Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<HotJobOneFeng> call, Throwable t) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * 加载下一页兼职列表
     */
    public void allContentShang() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("school_id", mSchoolId);
        // No reset here: the stored mPageSum is sent as is.
        map.put("page", mPageSum);
        Call<HotJobOneFeng> call = service.getTwoClassification(map);
        call.enqueue(new Callback<HotJobOneFeng>() {
            @Override
            public void onResponse(Call<HotJobOneFeng> call, retrofit2.Response<HotJobOneFeng> response) {
                // Loading ends before any check, so a null body or error code still allows the
                // next pull-up.
                refreshLayout.setLoading(false);
                HotJobOneFeng feng = response.body();
                Log.e("yh", "" + feng);
                if (feng == null) {
                    return;
                }
                int code = feng.getCode();
                String info = feng.getInfo();
                // Responses are ignored until allContent has produced a list and adapter, so a
                // pull-up before the first page lands appends nothing.
                if (code == 200 && dataBeenList != null && HPFAadapter != null) {
                    Log.e("yh","ye--"+mPageSum);
                    List<HotJobOneFeng.DataBean> dataBeenListOne = feng.getData();
                    // 没有更多数据时保持当前页码
                    if (dataBeenListOne.size()!=0){
                        // Example: at mPageSum 2, a page of 8 items adds them and moves to 3; an
                        // empty page leaves 2 so the same page is asked for again.
                        mPageSum = mPageSum + 1;
                        for (int i =0;i<dataBeenListOne.size();i++){
                            dataBeenList.add(dataBeenListOne.get(i));
                        }
                    }
                    Log.e("yh","shang"+dataBeenList.size());
                    HPFAadapter.notifyDataSetChanged();
                }
            }
            @Override
            public void onFailure(Call<HotJobOneFeng> call, Throwable t) {
                refreshLayout.setLoading(false);
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /*
    * retrofit
    * */
    private void initRetrofit() {
        Retrofit retrofit = new Retrofit.Builder().baseUrl("http://api.school.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create()).build();
        service = retrofit.create(Work.class);
    }

    /**
     * 时间换算成戳
     */
    public static String getTime(String timeString) {
        // Parses text in the pattern "yyyy年MM月dd日" in the default time zone and returns its epoch
        // milliseconds as a string; any exception while parsing is caught and null is returned.
        String timeStamp = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        try {
            Date d = sdf.parse(timeString);
            long l = d.getTime();
            timeStamp = String.valueOf(l);
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeStamp;
    }

    /**
     * 时间戳转换成正常时间格式
     **/
    public static String getStrTime(String timeStamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Long.valueOf throws NumberFormatException for null or non-numeric text and nothing here
        // catches it, so the input must be numeric text; the result uses the default time zone.
        long l = Long.valueOf(timeStamp);
        String s = sdf.format(new Date(l));
        return s;
    }

    /**
     * Called by the adapter once setItemOnClicks has registered this fragment; the text view and
     * the row layout get identical listeners.
     */
    @Override
    public void OnTabLayoutTwo(TextView textView, RelativeLayout mLayout, final List<Map<String, Object>> list) {

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the first map is read; its "id" is sent on as "part_id" alongside
                // "company_id".
                String part_id = list.get(0).get("id").toString();
                String company_id = list.get(0).get("company_id").toString();
                Log.e("yh", "兼职id--" + part_id + "---企业id---" + company_id);
                ItemAreaFragment fragment = new ItemAreaFragment();
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                // The detail fragment takes the place of Main_frameLayout_id's content, and the
                // back-stack entry lets Back return to this list.
                transaction.replace(R.id.Main_frameLayout_id, fragment);
                transaction.addToBackStack(null);

                Bundle bundle = new Bundle();
                bundle.putString("part_id", part_id);
                bundle.putString("company_id", company_id);
                fragment.setArguments(bundle);
                transaction.commit();
            }
        });

        mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String part_id = list.get(0).get("id").toString();
                String company_id = list.get(0).get("company_id").toString();
                Log.e("yh", "兼职id--" + part_id + "---企业id---" + company_id);
                ItemAreaFragment fragment = new ItemAreaFragment();
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.Main_frameLayout_id, fragment);
                transaction.addToBackStack(null);

                Bundle bundle = new Bundle();
                bundle.putString("part_id", part_id);
                bundle.putString("company_id", company_id);
                fragment.setArguments(bundle);
                transaction.commit();
            }
        });


    }
}
