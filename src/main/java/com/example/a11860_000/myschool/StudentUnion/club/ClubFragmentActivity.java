/*
 * Shows a club admin the paged list of members, lets them tick members, and opens a notice screen
 * for the ticked ones. onCreate reads the admin id from the "user" preferences, builds the
 * Retrofit service and loads page 1. Pull-down refresh reloads page 1, and pull-up load appends
 * the next page into the same lists. A click on a row's container goes through OnRadioButtonClick,
 * which flips that row's select flag and keeps selectedCount and the post button in step. The post
 * button joins the ticked ids into a comma list for NoticeFragment, and both fragments go into
 * Main_frameLayout_id on the back stack.
 */
package com.example.a11860_000.myschool.StudentUnion.club;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.a11860_000.myschool.Adapter.StudentUnions.StudentUnionsAdapter;
import com.example.a11860_000.myschool.Feng.ClubStudentUnion.SortModel;
import com.example.a11860_000.myschool.Feng.ClubStudentUnion.StudentFeng;
import com.example.a11860_000.myschool.Interface.StudentUnions.InStudent;
import com.example.a11860_000.myschool.Interface.StudentUnions.StudentUnionLoginIn;
import com.example.a11860_000.myschool.ListViewRefresh.RefreshLayout;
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

/**
 * The activity is the InStudent callback passed to the adapter, and it is also the refresh and
 * load listener of RefreshLayout.
 */
public class ClubFragmentActivity extends AppCompatActivity implements InStudent, SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {

    TextView mReturn;
    StudentUnionLoginIn service;
    StudentUnionsAdapter mAdapter;
    /**
     * Backing list of the adapter, which holds the select flags by row position. Later pages clear
     * and refill it in place, so the adapter keeps the same reference.
     */
    List<SortModel> namesList;
    /**
     * All rows loaded so far, each with select 0. It is rebuilt on page 1, appended to on later
     * pages, and then copied into namesList.
     */
    List<SortModel> mLists;
    List<StudentFeng.DataBean> dateBeanList;
    FragmentTransaction transaction;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    RefreshLayout refreshLayout;
    /**
     * Sent as admin_id with every page request. It is an empty string if no clubAdmin_id is
     * stored.
     */
    String mClubAdmin_id;
    TextView messageRecord;
    String mManTwo = "";
    TextView mPosted;
    ListView mListView;
    /**
     * Holds the id of the last row ticked, or the last ticked id seen while the post button builds
     * its list.
     */
    String selectedId = "";
    /**
     * Rebuilt from empty as a comma list on each post-button click.
     */
    String selectedIds = "";
    /**
     * Number of rows in namesList whose select flag is 1. At zero the post button is grey and has
     * no click listener.
     */
    int selectedCount = 0;
    /**
     * Page last requested. It is raised before a load-more request and stepped back when that page
     * adds nothing.
     */
    int mPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_fragment);
        mReturn = findViewById(R.id.communityLogin_message_id);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout_loginClub_id);
        messageRecord = (TextView) this.findViewById(R.id.message_record_id);
        mPosted = (TextView) findViewById(R.id.club_posted_id);
        mListView = (ListView) findViewById(R.id.club_lv_id);

        preferences = getSharedPreferences("user", MODE_PRIVATE);
        editor = preferences.edit();
        mClubAdmin_id = preferences.getString("clubAdmin_id", "");
        Log.e("yh", "mClubAdmin_id--" + mClubAdmin_id);
        if (selectedCount == 0) {
            mPosted.setBackgroundResource(R.color.colorgrayness);
        } else {
            mPosted.setBackgroundResource(R.color.colorgraynesse);
            onItemClicks();
        }
        //初始化网络请求并加载第一页
        initRetrofit();
        onMagess();
        //返回
        myReturn();
        //设置刷新时动画的颜色，可以设置4个
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.holo_green_light);
        refreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, android.R.color.holo_green_light);
        // This activity is both listener, so onLoad handles pull-up and onRefresh handles
        // pull-down.
        refreshLayout.setOnLoadListener(this);
        refreshLayout.setOnRefreshListener(this);
    }

    public void myReturn() {
        //消息记录界面
        messageRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageRecordFragment fragment = new MessageRecordFragment();
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.Main_frameLayout_id, fragment);
                transaction.addToBackStack(null);
                Bundle bundle = new Bundle();
                bundle.putString("level", "2");
                // Arguments are set before commit, while the fragment is not yet added. The
                // "level" value is passed as the string "2".
                fragment.setArguments(bundle);
                transaction.commit();
            }
        });
        mReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each removal is written at once with commit() before MainActivity is started.
                editor.remove("studentUnion").commit();
                editor.remove("clubAdmin_id").commit();
                Intent intent = new Intent(ClubFragmentActivity.this, MainActivity.class);
                startActivity(intent);
            }
        });

    }

    //名单重新加载或全部取消选中：发布通知变灰，不可点
    private void onNoneSelected() {
        selectedCount = 0;
        mPosted.setBackgroundResource(R.color.colorgrayness);
        // Removing the listener makes clicks on the grey button do nothing.
        mPosted.setOnClickListener(null);
    }

    public void onItemClicks() {
        // Replaces any earlier listener. It is called again after each selection change that
        // leaves at least one row ticked.
        mPosted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("yh", "" + selectedCount);
                // Ticked ids are joined in list order with commas and no trailing comma. For
                // example, rows with ids 5 and 9 give "5,9". If no row is ticked, the string stays
                // empty.
                selectedIds = "";
                for (int i = 0; i < namesList.size(); i++) {
                    Log.e("yh", "yh" + namesList.get(i).getSelects() + namesList.get(i).getName() + namesList.get(i).getId());

                    if (namesList.get(i).getSelects() == 1) {
                        selectedId = namesList.get(i).getId() + "";
                        if (selectedIds.equals("")) {
                            selectedIds = selectedId;
                        } else {
                            selectedIds = selectedIds + "," + selectedId;
                        }
                    }
                }
                Log.e("yh", selectedIds);
                NoticeFragment fragment = new NoticeFragment();
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.Main_frameLayout_id, fragment);
                transaction.addToBackStack(null);
                Bundle bundle = new Bundle();
                bundle.putString("postedId", selectedIds);
                fragment.setArguments(bundle);
                transaction.commit();
            }
        });
    }

    /**
     * Copies each model into a new SortModel with the same name, id, select flag and picture.
     * namesList therefore holds its own objects, and ticking a row changes only the copy.
     */
    private List<SortModel> getData(List<SortModel> mLists) {
        List<SortModel> list = new ArrayList<>();
        for (int i = 0; i < mLists.size(); i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(mLists.get(i).getName());
            sortModel.setId(mLists.get(i).getId());
            sortModel.setSelects(mLists.get(i).getSelects());
            sortModel.setTu(mLists.get(i).getTu());
            list.add(sortModel);
        }
        return list;
    }

    /**
     * Loads page 1 and replaces everything: mLists is rebuilt from the response, namesList is
     * copied from it, the selection is reset, and a new adapter is set on the list view. A null
     * body or a code other than 200 leaves the current list as it is.
     */
    public void onMagess() {
        mPage = 1;
        Map<String, Object> map = new HashMap<>();
        map.put("admin_id", mClubAdmin_id);
        map.put("type", 1);
        map.put("page", mPage);

        Call<StudentFeng> call = service.getUnion(map);
        call.enqueue(new Callback<StudentFeng>() {
            @Override
            public void onResponse(Call<StudentFeng> call, Response<StudentFeng> response) {
                StudentFeng feng = response.body();
                if (feng == null) return;
                Log.e("yh", "" + feng);
                int code = feng.getCode();
                feng.getInfo();
                if (code == 200) {
                    dateBeanList = feng.getData();
                    mLists = new ArrayList<>();
                    for (int i = 0; i < dateBeanList.size(); i++) {
                        SortModel sortModels = new SortModel();
                        sortModels.setName(dateBeanList.get(i).getUsername());
                        sortModels.setSelects(0);
                        // Concatenating with "" turns a null head_pic into the text "null" rather
                        // than null.
                        sortModels.setTu(dateBeanList.get(i).getHead_pic() + "");
                        sortModels.setId(dateBeanList.get(i).getUser_id());
                        mLists.add(sortModels);
                    }
                    namesList = getData(mLists);
                    // Every new row has select 0, so the count is reset to match.
                    onNoneSelected();
                    mAdapter = new StudentUnionsAdapter(ClubFragmentActivity.this, namesList);
                    mListView.setAdapter(mAdapter);
                    // The adapter is handed this activity as its InStudent callback.
                    mAdapter.setOnItemClickTwos(ClubFragmentActivity.this);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<StudentFeng> call, Throwable t) {
                Toast.makeText(ClubFragmentActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void onRefresh() {
        //刷新延迟3000毫秒
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null) {
                    Log.e("yh", "下");
                    mPage = 1;
                    onMagess();
                    refreshLayout.setRefreshing(false);
                }

            }
        }, 3000);
    }

    @Override
    public void onLoad() {
        //设置加载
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

    /**
     * Requests the next page and appends it. mPage is raised first and lowered again on a null
     * body, a code other than 200, no adapter yet, an empty page or a failure, so the next pull
     * asks for the same page. For example, at mPage 2 the request asks for page 3, and an empty
     * reply puts mPage back to 2.
     */
    public void onMagessUpper() {
        mPage = mPage + 1;
        Map<String, Object> map = new HashMap<>();
        map.put("admin_id", mClubAdmin_id);
        map.put("type", 1);
        map.put("page", mPage);

        Call<StudentFeng> call = service.getUnion(map);
        call.enqueue(new Callback<StudentFeng>() {
            @Override
            public void onResponse(Call<StudentFeng> call, Response<StudentFeng> response) {
                StudentFeng feng = response.body();
                if (feng == null) {
                    mPage = mPage - 1;
                    return;
                }
                Log.e("yh", "" + feng);
                int code = feng.getCode();
                feng.getInfo();
                if (code == 200 && mAdapter != null) {
                    dateBeanList = feng.getData();
                    if (dateBeanList.size() == 0) {
                        mPage = mPage - 1;
                    } else {
                        for (int i = 0; i < dateBeanList.size(); i++) {
                            SortModel sortModels = new SortModel();
                            sortModels.setName(dateBeanList.get(i).getUsername());
                            sortModels.setSelects(0);
                            sortModels.setTu(dateBeanList.get(i).getHead_pic() + "");
                            sortModels.setId(dateBeanList.get(i).getUser_id());
                            mLists.add(sortModels);
                        }
                        // Rebuilding namesList from mLists sets every select flag back to 0.
                        // Earlier ticks are cleared, and onNoneSelected resets the count to match.
                        namesList.clear();
                        namesList.addAll(getData(mLists));
                        onNoneSelected();
                        mAdapter.notifyDataSetChanged();
                    }

                } else {
                    mPage = mPage - 1;
                }

            }

            @Override
            public void onFailure(Call<StudentFeng> call, Throwable t) {
                mPage = mPage - 1;
                Toast.makeText(ClubFragmentActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Scalars is registered before Gson, so String types are converted by it and all other types
     * fall through to Gson.
     */
    private void initRetrofit() {
        //获取retrofit实例
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://school-api.example/")//设置网络请求Url
                .addConverterFactory(ScalarsConverterFactory.create())//String类型转换工具
                .addConverterFactory(GsonConverterFactory.create())//json自动序列化
                .build();
        //获得网络请求接口
        service = retrofit.create(StudentUnionLoginIn.class);
    }

    /**
     * Receives a row's container, its tick image and a list whose first map carries Name, Id,
     * Select and Position. Only Position picks the row in namesList. A click on the container
     * toggles that row, changing the image, the select flag and selectedCount together.
     */
    @Override
    public void OnRadioButtonClick(LinearLayout mLinearLayout, ImageView mImageView, List<Map<String, Object>> list) {
        mLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String Name = list.get(0).get("Name") + "";
                String Id = list.get(0).get("Id") + "";
                String Select = list.get(0).get("Select") + "";
                // The cast unboxes the value, so Position must be stored as an Integer.
                int position = (int) list.get(0).get("Position");
                Log.e("yh", "Name--" + Name + "--Id--" + Id + "--Select--" + Select + "--position--" + position);
                Log.e("yh", "position--" + position + "----" + namesList.get(position).getSelects() + "----" + namesList.get(position).getName() + "----" + namesList.get(position).getId());
                if (namesList.get(position).getSelects() == 1) {
                    mImageView.setBackgroundResource(R.mipmap.xiaokongyuan);
                    selectedId = "";
                    Log.e("yh", selectedId);
                    // Unticking lowers the count. For example, with one row ticked the count drops
                    // to 0 and onNoneSelected greys the button.
                    selectedCount = selectedCount - 1;
                    namesList.get(position).setSelects(0);
                    if (selectedCount == 0) {
                        onNoneSelected();
                    } else {
                        mPosted.setBackgroundResource(R.color.colorgraynesse);
                        onItemClicks();
                    }
                } else {
                    // Ticking raises the count to at least 1, so the button turns active and gets
                    // its listener again.
                    mImageView.setBackgroundResource(R.mipmap.xueshengduigou);
                    selectedId = Id;
                    Log.e("yh", selectedId);
                    namesList.get(position).setSelects(1);
                    selectedCount = selectedCount + 1;
                    if (selectedCount == 0) {
                        mPosted.setBackgroundResource(R.color.colorgrayness);
                    } else {
                        mPosted.setBackgroundResource(R.color.colorgraynesse);
                        onItemClicks();
                    }
                }

            }
        });
    }
}
