/*
 * Shows a paged list of student-union members fetched over Retrofit, lets the user tick members,
 * and hands the ticked ids as one comma-joined string to NoticeFragment. onCreateView reads
 * clubAdmin_id from the "user" preferences, builds the service, then requests page 1. Pull-down
 * refresh starts again from page 1, and pull-up load appends the next page. Each response rebuilds
 * namesList as a copy of mLists, installs a new adapter and resets the tick count. The adapter
 * calls back OnRadioButtonClick for each row, which flips that row's flag and adjusts sum; the
 * publish button works only while sum is above zero.
 */
package com.example.a11860_000.myschool.StudentUnion.student;

import android.content.Context;
import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.a11860_000.myschool.Adapter.StudentUnions.StudentUnionsAdapter;
import com.example.a11860_000.myschool.Feng.ClubStudentUnion.SortModel;
import com.example.a11860_000.myschool.Feng.ClubStudentUnion.StudentFeng;
import com.example.a11860_000.myschool.Interface.StudentUnions.InStudent;
import com.example.a11860_000.myschool.Interface.StudentUnions.StudentUnionLoginIn;
import com.example.a11860_000.myschool.ListViewRefresh.RefreshLayout;
import com.example.a11860_000.myschool.LoginsFragment;
import com.example.a11860_000.myschool.MainActivity;
import com.example.a11860_000.myschool.R;
import com.example.a11860_000.myschool.StudentUnion.MessageRecordFragment;
import com.example.a11860_000.myschool.StudentUnion.NoticeFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/*学生会登陆界面学生fragment*/
public class StudentFragment extends Fragment implements InStudent, SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {
    //发布按钮
    @BindView(R.id.student_posted_id)
    TextView mPosted;
    //listview控件
    @BindView(R.id.student_lv_id)
    ListView mListView;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, which nulls mPosted
     * and mListView.
     */
    Unbinder unbinder;
    //消息记录
    TextView mDetails;
    //退出登录
    TextView mReturn;
    //创建一个接口类对象
    StudentUnionLoginIn service;
    /**
     * Shared by onCreateView, which reads clubAdmin_id, and the logout listener, which removes
     * keys through editor.
     */
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    /**
     * Scratch strings: str holds the last single id, and strs is rebuilt from empty on each
     * publish click.
     */
    String str = "";
    String strs = "";
    FragmentTransaction transaction;
    /**
     * One view serves both pull-down refresh and pull-up load; this fragment is its listener for
     * both.
     */
    RefreshLayout refreshLayout;
    //已选中的数量
    int sum = 0;
    //联网集合
    List<StudentFeng.DataBean> dateBeanList;
    //适配器
    StudentUnionsAdapter mAdapter;
    //集合
    List<SortModel> namesList;
    //学生会admin_id
    String mClubAdmin_id;
    //分页
    int mPage = 1;
    //存储所有数据
    List<SortModel> mLists = new ArrayList<>();

    /**
     * Order matters here: initRetrofit must run before onMagess, because onMagess dereferences
     * service.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_student, container, false);
        mReturn = v.findViewById(R.id.studentsLogin_message_id);
        refreshLayout = v.findViewById(R.id.refreshLayout_loginStudent_id);
        mDetails = v.findViewById(R.id.message_details_id);
        unbinder = ButterKnife.bind(this, v);
        // The "user" preferences file holds the keys this screen reads and clears (clubAdmin_id,
        // studentUnion).
        preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        editor = preferences.edit();
        //获取学生会admin_id
        mClubAdmin_id = preferences.getString("clubAdmin_id", "");
        Log.e("yh", "mClubAdmin_id--" + mClubAdmin_id);
        // sum lives on the fragment instance, so it can still be nonzero when the view is rebuilt
        // from the back stack; the new button then gets the publish listener again until the first
        // response resets it.
        if (sum == 0) {
            mPosted.setBackgroundResource(R.color.colorgrayness);
        } else {
            mPosted.setBackgroundResource(R.color.colorgraynesse);
            onItemClicks();
        }
        initRetrofit();
        onMagess();
        myReturn();
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.holo_green_light);
        refreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, android.R.color.holo_green_light);
        refreshLayout.setOnLoadListener(this);
        refreshLayout.setOnRefreshListener(this);
        return v;
    }

    //返回点击事件
    public void myReturn() {
        // Message-record link: opens MessageRecordFragment with argument level "1" and keeps this
        // screen on the back stack.
        mDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageRecordFragment fragment = new MessageRecordFragment();
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                //将显示位置中原来的fragment移除并将fragment添加进来（替换用法）
                transaction.replace(R.id.Main_frameLayout_id, fragment);
                //将事物添加到fragment管理器（返回栈）中
                transaction.addToBackStack(null);
                // Arguments are attached before commit, so the new fragment has them when it is
                // created.
                Bundle bundle = new Bundle();
                bundle.putString("level", "1");
                fragment.setArguments(bundle);
                //提交事物
                transaction.commit();
            }
        });
        // Logout: clears both login keys, then swaps in LoginsFragment without adding to the back
        // stack, so Back cannot return here.
        mReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.remove("studentUnion");
                editor.commit();
                editor.remove("clubAdmin_id");
                editor.commit();
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.Main_frameLayout_id, new LoginsFragment()).commit();
            }
        });
    }

    //名单重新加载或全部取消选中：发布通知变灰，不可点
    private void onNoneSelected() {
        // Detaching the listener means a grey button does nothing; this runs on every list
        // rebuild, because fresh rows all start unticked.
        sum = 0;
        mPosted.setBackgroundResource(R.color.colorgrayness);
        mPosted.setOnClickListener(null);
    }

    //发布点击时间
    public void onItemClicks() {
        // Publish: walks namesList and comma-joins the ids of rows whose selects is 1. Example:
        // rows with ids 3 and 7 ticked give "3,7". With nothing ticked the string stays "", but
        // this listener is attached only while sum > 0.
        mPosted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("yh", "" + sum);
                // Reset so that repeated clicks do not append to the previous click's ids.
                strs = "";
                for (int i = 0; i < namesList.size(); i++) {
                    Log.e("yh", "yh" + namesList.get(i).getSelects() + namesList.get(i).getName() + namesList.get(i).getId());
                    if (namesList.get(i).getSelects() == 1) {
                        str = "" + namesList.get(i).getId();
                        if (strs.equals("")) {
                            strs = str;
                        } else {
                            strs = strs + "," + str;
                        }
                    }
                }
                Log.e("yh", strs);
                NoticeFragment fragment = new NoticeFragment();
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                //将显示位置中原来的fragment移除并将fragment添加进来（替换用法）
                transaction.replace(R.id.Main_frameLayout_id, fragment);
                //将事物添加到fragment管理器（返回栈）中
                transaction.addToBackStack(null);
                //传递数据
                Bundle bundle = new Bundle();
                bundle.putString("postedId", strs);
                fragment.setArguments(bundle);
                //提交事物
                transaction.commit();
            }
        });
    }

    //复制集合数据
    private List<SortModel> getData(List<SortModel> mLists) {
        // Builds new SortModel objects field by field, so ticking rows in namesList changes the
        // copies and leaves every entry in mLists at selects 0.
        List<SortModel> lists = new ArrayList<>();
        for (int i = 0; i < mLists.size(); i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(mLists.get(i).getName());
            sortModel.setId(mLists.get(i).getId());
            sortModel.setSelects(mLists.get(i).getSelects());
            sortModel.setTu(mLists.get(i).getTu());
            //将每一条数据都装载到Lists中
            lists.add(sortModel);
        }
        //返回lists集合
        return lists;
    }

    //访问接口获取数据
    public void onMagess() {
        //第一次请求第一页,下拉刷新的时候也要用
        mPage = 1;
        // Query keys: branch_id from preferences, a fixed type of 2, and the page number.
        Map<String, Object> map = new HashMap<>();
        map.put("branch_id", mClubAdmin_id);
        map.put("type", 2);
        map.put("page", mPage);
        // enqueue runs the request off the UI thread and delivers the callback later, after
        // onMagess has returned.
        Call<StudentFeng> call = service.getStudent(map);
        call.enqueue(new Callback<StudentFeng>() {
            @Override
            public void onResponse(Call<StudentFeng> call, Response<StudentFeng> response) {
                //获取数据
                StudentFeng studentFeng = response.body();
                // Stops when there is no body or the fragment is detached or its views are
                // unbound, so released views are never touched.
                if (studentFeng == null || getActivity() == null || mListView == null) return;
                Log.e("yh", studentFeng + "");
                int code = studentFeng.getCode();
                studentFeng.getInfo();
                if (code == 200) {//数据请求成功
                    //获取data对象
                    dateBeanList = studentFeng.getData();
                    // Replaced rather than appended to, so a refresh drops all pages loaded
                    // earlier.
                    mLists = new ArrayList<>();
                    for (int i = 0; i < dateBeanList.size(); i++) {
                        SortModel sortModels = new SortModel();
                        sortModels.setName(dateBeanList.get(i).getUsername());
                        sortModels.setSelects(0);
                        sortModels.setTu("" + dateBeanList.get(i).getHead_pic());
                        sortModels.setId(dateBeanList.get(i).getUser_id());
                        //将对象填装到全局的集合中
                        mLists.add(sortModels);
                    }
                    //复制数据
                    namesList = getData(mLists);
                    // The rebuilt rows are all unticked, so the count and the button go back to
                    // the empty state.
                    onNoneSelected();
                    // A new adapter is created on each response and given this fragment as its
                    // row-click handler.
                    mAdapter = new StudentUnionsAdapter(getActivity(), namesList);
                    mListView.setAdapter(mAdapter);
                    mAdapter.setOnItemClick(StudentFragment.this);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<StudentFeng> call, Throwable t) {
                // No toast once detached, since getActivity() would be null.
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**下拉刷新，获取数据**/
    @Override
    public void onRefresh() {
        // Waits 3 s and then enqueues page 1. The spinner is cleared right after enqueue, not when
        // the response arrives.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null) {
                    Log.e("yh", "下");
                    // Also reset inside onMagess; either reset is enough on its own.
                    mPage = 1;
                    onMagess();
                    refreshLayout.setRefreshing(false);
                }
            }
        }, 3000);
    }

    /**上拉加载，获取数据**/
    @Override
    public void onLoad() {
        // Waits 2 s, then requests the next page and hides the loading footer straight away.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null) {
                    Log.e("yh", "上");
                    onMagessUpper();
                    refreshLayout.setLoading(false);
                }
            }
        }, 2000);
    }

    //访问接口获取数据
    public void onMagessUpper() {
        //每次上拉刷新前自加1
        mPage++;
        // Same query as onMagess, but with the incremented page.
        Map<String, Object> map = new HashMap<>();
        map.put("branch_id", mClubAdmin_id);
        map.put("type", 2);
        //获取数据方法的传递参数
        map.put("page", mPage);
        Call<StudentFeng> call = service.getStudent(map);
        call.enqueue(new Callback<StudentFeng>() {
            @Override
            public void onResponse(Call<StudentFeng> call, Response<StudentFeng> response) {
                //获取数据
                StudentFeng studentFeng = response.body();
                // On a missing body or a detached view the increment is undone, so the next
                // pull-up asks for the same page again. Example: mPage 2 becomes 3, the request
                // fails, and mPage goes back to 2.
                if (studentFeng == null || getActivity() == null || mListView == null) {
                    mPage = mPage - 1;
                    return;
                }
                Log.e("yh", studentFeng + "");
                int code = studentFeng.getCode();
                studentFeng.getInfo();
                if (code == 200) {//数据请求成功
                    //获取data对象
                    dateBeanList = studentFeng.getData();
                    // An empty page means there is nothing further, so the page number is rolled
                    // back rather than skipped.
                    if (dateBeanList.size() == 0) {
                        mPage = mPage - 1;
                    } else {
                        // New rows are appended to mLists, and namesList is then rebuilt from the
                        // whole list, so earlier ticks are lost; onNoneSelected resets sum to
                        // match.
                        for (int i = 0; i < dateBeanList.size(); i++) {
                            SortModel sortModels = new SortModel();
                            sortModels.setName(dateBeanList.get(i).getUsername());
                            sortModels.setSelects(0);
                            sortModels.setTu("" + dateBeanList.get(i).getHead_pic());
                            sortModels.setId(dateBeanList.get(i).getUser_id());
                            //将对象填装到全局的集合中
                            mLists.add(sortModels);
                        }
                        //复制数据
                        namesList = getData(mLists);
                        onNoneSelected();
                        mAdapter = new StudentUnionsAdapter(getActivity(), namesList);
                        mListView.setAdapter(mAdapter);
                        mAdapter.setOnItemClick(StudentFragment.this);
                        // A new adapter would show the list from the top, so it scrolls to the
                        // last row, where the newly added rows end.
                        mListView.setSelection(namesList.size() - 1);
                    }
                } else {
                    //要是请求失败他面的自加一就白加了
                    mPage = mPage - 1;
                }
            }

            @Override
            public void onFailure(Call<StudentFeng> call, Throwable t) {
                // Rolled back before the detach check, so the counter stays consistent even when
                // no toast can be shown.
                mPage = mPage - 1;
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onDestroyView() {
        // After unbind, mPosted and mListView are null; the network callbacks check mListView for
        // this.
        super.onDestroyView();
        //解除绑定
        unbinder.unbind();
    }

    //动态代理
    private void initRetrofit() {
        // Converters are tried in the order they are added: scalars handles String and primitive
        // bodies, and Gson handles the rest, such as StudentFeng.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.campus.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        //动态代理实现方法
        StudentUnionLoginIn service = retrofit.create(StudentUnionLoginIn.class);
        // Stored in the field, because the local variable of the same name shadows it.
        this.service = service;
    }

    //接口中的方法，予以实现
    @Override
    public void OnRadioButtonClick(LinearLayout mLinearLayout, final ImageView mImageView, final List<Map<String, Object>> mList) {
        //将接口点击事件获取
        mLinearLayout.setOnClickListener(new View.OnClickListener() {
            // The adapter passes the row layout, its tick image and a one-entry list of maps with
            // Name, Id, Select and Position. Only Position drives the toggle; the others are only
            // logged, apart from Id, which goes into str. Example: with sum 2, unticking one row
            // gives sum 1, and the button stays active.
            @Override
            public void onClick(View v) {
                String Name = "" + mList.get(0).get("Name");
                String Id = "" + mList.get(0).get("Id");
                String Select = "" + mList.get(0).get("Select");
                // The cast needs the Position value to be a boxed Integer, or it throws.
                int position = (int) mList.get(0).get("Position");
                Log.e("yh", "Name--" + Name + "--Id--" + Id + "--Select--" + Select + "--position--" + position);
                Log.e("yh", "position--" + position + "----" + namesList.get(position).getSelects() + "----" + namesList.get(position).getName() + "----" + namesList.get(position).getId());
                // The tick state is read from namesList, not from the map's Select entry, so it
                // stays correct across repeated clicks.
                if (namesList.get(position).getSelects() == 1) {
                    mImageView.setBackgroundResource(R.mipmap.xiaokongyuan);
                    str = "";
                    Log.e("yh", str);
                    sum = sum - 1;
                    namesList.get(position).setSelects(0);
                    // Removing the last tick greys the button and detaches its listener.
                    if (sum == 0) {
                        onNoneSelected();
                    } else {
                        mPosted.setBackgroundResource(R.color.colorgraynesse);
                        onItemClicks();
                    }
                } else {
                    mImageView.setBackgroundResource(R.mipmap.xueshengduigou);
                    str = Id;
                    Log.e("yh", str);
                    namesList.get(position).setSelects(1);
                    sum = sum + 1;
                    if (sum == 0) {
                        mPosted.setBackgroundResource(R.color.colorgrayness);
                    } else {
                        mPosted.setBackgroundResource(R.color.colorgraynesse);
                        // setOnClickListener replaces the earlier listener, so re-attaching it on
                        // every tick leaves exactly one.
                        onItemClicks();
                    }
                }
            }
        });
    }

    //跳转到主界面
    public void cancleSelect() {
        // Starts MainActivity as a new activity from this fragment's host.
        Intent intent = new Intent(getActivity(), MainActivity.class);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        View v = getView();
        // The root view must be focusable in touch mode and hold focus to receive key events
        // through setOnKeyListener.
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        v.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on key release, so one press swaps screens once. It bypasses the back
                // stack by swapping in LoginsFragment, and returning true consumes the event.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.Main_frameLayout_id, new LoginsFragment()).commit();
                    return true;
                }
                return false;
            }
        });
    }
}
