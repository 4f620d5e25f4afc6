/*
 * Shows a school's student-union page. It reads the user id and school id from the "user"
 * SharedPreferences. Only when a user id is stored does it build the Retrofit service and enqueue
 * three requests: the user's school id, the school's details, and the first page of union
 * branches. The branch list goes to a StudentUnionAllAdapter, which calls back into Onclick so
 * that taps open StudentParticularsFragment. Pull-down re-fetches the first page, and pull-up
 * appends the next page, using the last branch_id seen (mEndId) as the cursor. The service field
 * must exist before any request method runs.
 */
package com.example.a11860_000.myschool.Fragment.HomePage.StudentUnion;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.example.a11860_000.myschool.Adapter.ClubStudentUnion.StudentUnionAllAdapter;
import com.example.a11860_000.myschool.Feng.ClubStudentUnion.StudentUnionAllTwo;
import com.example.a11860_000.myschool.Feng.MySchoolIdFeng;
import com.example.a11860_000.myschool.Feng.SchoolAll.SchoolAllFeng;
import com.example.a11860_000.myschool.Interface.CallBack.GroupTwoIn;
import com.example.a11860_000.myschool.Interface.StudentUnion;
import com.example.a11860_000.myschool.ListViewRefresh.RefreshLayout;
import com.example.a11860_000.myschool.R;
import com.example.a11860_000.myschool.RegisterLogin.RoundImageView;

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
 * Implements GroupTwoIn so the adapter can hand each row's views back here, and implements both
 * refresh-layout listeners for pull-down and pull-up.
 */
public class StudentUnionFragment extends Fragment implements GroupTwoIn, SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener{


    @BindView(R.id.studentUnion_return_id4)
    TextView mReturn;//返回
    @BindView(R.id.studentUnion_iv_id)
    ImageView mTu;//封面图
    @BindView(R.id.school_name_id)
    TextView mSchoolName;//学校名称
    FragmentTransaction transaction;//碎片转换
    SharedPreferences preferences;//存储
    SharedPreferences.Editor editor;//存
    @BindView(R.id.studentUnion_lv_id)
    ListView mListView;//lv
    Unbinder unbinder;//解绑
    RefreshLayout refreshLayout;//刷新跟加载自定义
    StudentUnionAllAdapter mAdapter;//适配器
    /**
     * Replaced as a whole by onMessage, then grown in place by onMessageShang; it is the list
     * handed to the adapter.
     */
    List<StudentUnionAllTwo.DataBean> dataBeenList;//集合列表
    /**
     * Stays null until a first-page or appended response holds at least one item.
     */
    String mEndId;//数据最后一位的id
    RoundImageView mBadge;//校徽
    String mUserId;//登录返回的id
    String mSchoolId;//学校的id
    StudentUnion service;//联网
    Button mSchoolTieBa;//贴吧
    Button mSchoolWangZhan;//官网
    String mUserSchoolId;//我的学校id

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_student_union, container, false);

        // These four views are looked up by hand because ButterKnife binds only the four annotated
        // fields.
        refreshLayout = (RefreshLayout) v.findViewById(R.id.studentUnion_refreshLayout_id);
        mBadge = (RoundImageView) v.findViewById(R.id.tubiao_id3);
        mSchoolWangZhan = (Button) v.findViewById(R.id.guanwang_id3);
        mSchoolTieBa = (Button) v.findViewById(R.id.tieba_id3);

        // Must run before mReturn is used below, since the binding is what assigns mReturn.
        unbinder = ButterKnife.bind(this, v);

        //初始化得到sha存储对象
        preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        editor = preferences.edit();
        //返回
        mReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // An empty default means no stored login; the check below relies on it.
        mUserId = preferences.getString("mUser_Id2", "");//用户id
        Log.e("yh", "mUserId--" + mUserId);
        mSchoolId = preferences.getString("schoolId", "");//学校id
        Log.e("yh", "mSchoolId--" + mSchoolId);

        // With no user id, service stays null and nothing is requested; onRefresh and onLoad test
        // service for that reason.
        if (!mUserId.equals("")) {

            // Must come first, because each of the three request methods dereferences service.
            initRetrofit();

            // Responses may arrive in any order; none of the three uses another's result, since
            // each reads only ids already set above.
            mySchoolName();//得到我自己的学校id
            onSchoolAll();//学校的信息



            onMessage();

        }

        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.holo_green_light);
        refreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary,
                android.R.color.holo_green_light);
        // Pull-up ends up in onLoad and pull-down in onRefresh, both on this fragment.
        refreshLayout.setOnLoadListener(this);  //设置上拉加载
        refreshLayout.setOnRefreshListener(this);  //设置下拉刷新监听

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the four bound views, which is why late network callbacks check mSchoolName, mTu
        // and mListView for null before use.
        unbinder.unbind();//解绑
    }


    /**
     * 学校信息
     */
    public void onSchoolAll() {
        //集合存参
        Map<String, Object> map = new HashMap<>();
        // The server takes the school id under the key admin_id here.
        map.put("admin_id", mSchoolId);

        Call<SchoolAllFeng> call = service.getSchoolAll(map);
        call.enqueue(new Callback<SchoolAllFeng>() {
            @Override
            public void onResponse(Call<SchoolAllFeng> call, Response<SchoolAllFeng> response) {
                SchoolAllFeng feng = response.body();
                // Retrofit gives a null body for non-success responses, so those end quietly with
                // no toast.
                if (feng == null) {
                    return;
                }

                int code = feng.getCode();
                String info = feng.getInfo();
                Log.e("yh", feng + "-tutut");
                if (code == 200) {

                    SchoolAllFeng.DataBean dateBean = feng.getData();

                    // Appending "" turns a null value into the text "null", which is why each
                    // check below tests both "" and "null".
                    String badge = dateBean.getBadge() + "";//校徽
                    String cover = dateBean.getCover() + "";//图
                    String schoolname = dateBean.getSchoolname();//名字
                    String post_bar = dateBean.getPost_bar() + "";//帖吧
                    String website = dateBean.getSchool_website() + "";//网站

                    if (mSchoolName != null) {
                        mSchoolName.setText(schoolname);//学校名称
                    }
                    //校徽
                    if (!(badge.equals("") | badge.equals("null")) & mBadge != null & getActivity() != null) {
                        // The server sends a relative path that is prefixed with the host; a null
                        // badge became "null" above and skips this branch.
                        badge = "http://campus.example" + badge;
                        Glide.with(getActivity()).load(badge).asBitmap().into(mBadge);
                    }

                    //图
                    if (!(cover.equals("") | cover.equals("null")) & mTu != null & getActivity() != null) {
                        cover = "http://campus.example" + cover;
                        Glide.with(getActivity()).load(cover).asBitmap().into(mTu);
                    }

                    //点击贴吧
                    if (!(post_bar.equals("") | post_bar.equals("null"))) {
                        // The listener is attached only when a link exists; otherwise the button
                        // has no click action.
                        mSchoolTieBa.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Uri webpage = Uri.parse(post_bar);
                                Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
                                getActivity().startActivity(webIntent);
                            }
                        });
                    }
                    if (!(website.equals("") | website.equals("null"))) {
                        //点击官网
                        mSchoolWangZhan.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Uri webpage = Uri.parse(website);
                                Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
                                getActivity().startActivity(webIntent);
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(Call<SchoolAllFeng> call, Throwable t) {
                // getActivity() is null once the fragment is detached, so the toast is skipped
                // then.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 学生会列表
     */
    public void onMessage() {
        //集合存参
        Map<String, Object> map = new HashMap<>();
        // Sending no "id" key asks for the first page; onMessageShang adds the cursor.
        map.put("school_id", mSchoolId);
        Call<StudentUnionAllTwo> call = service.getStudentUnionTwo(map);
        call.enqueue(new Callback<StudentUnionAllTwo>() {
            @Override
            public void onResponse(Call<StudentUnionAllTwo> call, Response<StudentUnionAllTwo> response) {

                StudentUnionAllTwo feng = response.body();
                Log.e("yh", feng + "");
                // This also bails out when the fragment is detached, because the adapter below
                // needs the Activity as its context.
                if (feng == null || getActivity() == null) {
                    return;
                }
                int code = feng.getCode();
                String info = feng.getInfo();

                if (code == 200) {
                    dataBeenList = feng.getData();

                    // On an empty page mEndId keeps its previous value. For example, if the page's
                    // last item has branch_id "12", that becomes the cursor.
                    if (!dataBeenList.isEmpty()) {
                        mEndId = dataBeenList.get(dataBeenList.size() - 1).getBranch_id();
                    }
                    Log.e("yh", mEndId + "----");
                    // A new adapter is built each time, so a pull-down shows only the fresh first
                    // page.
                    mAdapter = new StudentUnionAllAdapter(getActivity(), dataBeenList);
                    if (mListView != null) {
                        mListView.setAdapter(mAdapter);
                        // Registers this fragment so the adapter can pass row views to Onclick.
                        mAdapter.setOnClick(StudentUnionFragment.this);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call<StudentUnionAllTwo> call, Throwable t) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    @Override
    public void onRefresh() {
        //下拉刷新
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null){
                Log.e("yh", "下");
                    if (service != null) {
                        // Only enqueues; the spinner below is hidden right away, not when the
                        // response arrives.
                        onMessage();
                    }
                //设置刷新完成收回加载条
                refreshLayout.setRefreshing(false);
            }
            }
        }, 3000);
    }

    @Override
    public void onLoad() {
        //上拉加载
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                if (refreshLayout != null){
                    if (service != null) {
                        onMessageShang();
                    } else {
                        //设置收回加载条
                        refreshLayout.setLoading(false);
                    }
            }
            }
        }, 2000);
    }

    /**
     * 上拉加载
     */
    public void onMessageShang() {
        //集合存参
        Map<String, Object> map = new HashMap<>();
        map.put("school_id", mSchoolId);
        // mEndId is the branch_id of the last item shown and serves as the paging cursor.
        map.put("id", mEndId);
        Call<StudentUnionAllTwo> call = service.getStudentUnionTwo(map);
        call.enqueue(new Callback<StudentUnionAllTwo>() {
            @Override
            public void onResponse(Call<StudentUnionAllTwo> call, Response<StudentUnionAllTwo> response) {
                // Cleared before any check, so the indicator stops on every response, including
                // one with a null body.
                refreshLayout.setLoading(false);

                StudentUnionAllTwo feng = response.body();
                Log.e("yh", feng + "");
                if (feng == null) {
                    return;
                }
                int code = feng.getCode();
                String info = feng.getInfo();

                if (code == 200) {
                    List<StudentUnionAllTwo.DataBean> dataBeenListShang = feng.getData();
                    // If the first page was never loaded, there is nothing to append to and the
                    // page is dropped.
                    if (dataBeenList == null || mAdapter == null) {
                        return;
                    }

                    // Appends in server order. For example, with a list ending at branch_id "7"
                    // and a page of "8" and "9", the list ends at "9" and mEndId becomes "9".
                    for (int i = 0; i < dataBeenListShang.size(); i++) {
                        dataBeenList.add(dataBeenListShang.get(i));
                    }

                    if (!dataBeenList.isEmpty()) {
                        mEndId = dataBeenList.get(dataBeenList.size() - 1).getBranch_id();
                    }


                    // The adapter was given dataBeenList, so notifying it shows the appended rows.
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<StudentUnionAllTwo> call, Throwable t) {
                refreshLayout.setLoading(false);
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /*获得用户的学校id*/
    public void mySchoolName() {
        //集合存参
        Map<String, Object> map = new HashMap<>();
        // The only input is the logged-in user's id read from preferences.
        map.put("user_id", mUserId);
        Call<MySchoolIdFeng> call = service.getMySchoolId(map);
        call.enqueue(new Callback<MySchoolIdFeng>() {
            @Override
            public void onResponse(Call<MySchoolIdFeng> call, Response<MySchoolIdFeng> response) {

                MySchoolIdFeng feng = response.body();
                Log.e("yh", feng + "");
                if (feng == null) {
                    return;
                }
                int code = feng.getCode();
                String info = feng.getInfo();
                if (code == 200) {
                    // Appending "" stores "null" when the server sends no school id.
                    mUserSchoolId = feng.getData().getSchool_id() + "";//用户的学校id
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
     * 定义Retrofit
     */
    private void initRetrofit() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://campus.example/")
                //支持json和字符串
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(StudentUnion.class);
    }

    /**
     * 条目点击
     */
    @Override
    public void Onclick(TextView textView, RelativeLayout mLayoutRL, final List<Map<String, Object>> list) {
        /*点击跳转详情*/
        //布局
        mLayoutRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each key must be present in list.get(0), since toString() on a missing entry
                // throws a NullPointerException.
                String id = list.get(0).get("id").toString();
                String club_id = list.get(0).get("club_id").toString();
                String branch_name = list.get(0).get("branch_name").toString();
                Log.e("yh", "id--" + id + "--branch_name--" + branch_name);
                StudentParticularsFragment fragment = new StudentParticularsFragment();
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                // Swaps the detail fragment into the host activity's main container, and the
                // back-stack entry lets back (and mReturn) return here.
                transaction.replace(R.id.Main_frameLayout_id, fragment);
                transaction.addToBackStack(null);
                //把我需要用的存取值放进新的碎片，string
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                bundle.putString("club_id", club_id);
                bundle.putString("branch_name", branch_name);
                // Arguments are attached before commit so the detail fragment has them when it is
                // created.
                fragment.setArguments(bundle);
                transaction.commit();
            }
        });
        //标题
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = list.get(0).get("id").toString();
                String club_id = list.get(0).get("club_id").toString();
                String branch_name = list.get(0).get("branch_name").toString();
                Log.e("yh", "id--" + id + "--branch_name--" + branch_name);
                StudentParticularsFragment fragment = new StudentParticularsFragment();
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.Main_frameLayout_id, fragment);
                transaction.addToBackStack(null);
                //把我需要用的存取值放进新的碎片，string
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                bundle.putString("club_id", club_id);
                bundle.putString("branch_name", branch_name);
                fragment.setArguments(bundle);
                transaction.commit();
            }
        });
    }

}
