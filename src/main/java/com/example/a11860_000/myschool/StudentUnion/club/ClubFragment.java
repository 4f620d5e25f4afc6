/*
 * Lists the members of the club whose admin id is stored in the "user" preferences, lets that
 * admin tick members and post a notice to them, and handles logging out. onCreateView binds the
 * views, builds the Retrofit service and loads page 1 through onMagess; pull-to-refresh reloads
 * page 1, and load-more calls onMagessUpper, which appends the next page. The adapter hands each
 * row to OnRadioButtonClick, which flips that member's flag in namesList and keeps the count in
 * sum; while sum is above zero the publish button is active and sends the ticked ids to
 * NoticeFragment. The logout button and the back key both clear the two login keys and show
 * LoginsFragment.
 */
package com.example.a11860_000.myschool.StudentUnion.club;

import android.content.Context;
import android.content.DialogInterface;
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
import com.example.a11860_000.myschool.OpeningThePage.tui.DialogUtils;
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

public class ClubFragment extends Fragment implements InStudent, SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {

    @BindView(R.id.club_lv_id)    ListView mListView;

    @BindView(R.id.club_posted_id)    TextView mPosted;

    /**
     * Found with findViewById rather than ButterKnife, so unbind does not clear them.
     */
    TextView mReturn,messageRecord;

    SharedPreferences preferences;

    /**
     * Shared by both logout paths, which remove "studentUnion" and "clubAdmin_id" through it.
     */
    SharedPreferences.Editor editor;
    String mManTwo="";
    /**
     * Raw rows from the server; page 1 replaces it and later pages are appended to it, so it
     * always holds every page loaded so far.
     */
    List<StudentFeng.DataBean> dateBeanList;
    /**
     * namesList backs the adapter and holds the select flags; mLists is the scratch list it is
     * copied from.
     */
    List<SortModel> mLists,namesList;
    StudentUnionLoginIn service;
    StudentUnionsAdapter mAdapter;
    String mClubAdmin_id;
    FragmentTransaction transaction;
    Unbinder unbinder;
    RefreshLayout refreshLayout;
    /**
     * Scratch strings for the publish click: str holds one id and strs the comma-joined result.
     */
    String str = "";
    String strs="";
    /**
     * Number of rows currently ticked; zero means the publish button is grey and has no listener.
     */
    int sum=0;
    /**
     * Last page loaded, reset to 1 by onMagess and advanced by onMagessUpper.
     */
    int mPage=1;
    public ClubFragment() {
        // Required empty public constructor
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_club, container, false);
        mReturn = view.findViewById(R.id.communityLogin_message_id);
        refreshLayout = view.findViewById(R.id.refreshLayout_loginClub_id);
        messageRecord = view.findViewById(R.id.message_record_id);
        // Must run before the sum check below, because mPosted is only assigned by this bind.
        unbinder = ButterKnife.bind(this, view);
        preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        editor = preferences.edit();
        mClubAdmin_id = preferences.getString("clubAdmin_id", "");
        Log.e("yh","mClubAdmin_id--"+mClubAdmin_id);
        // sum is a field, so a fragment instance coming back from the back stack can still hold a
        // nonzero count here; onMagess resets it once the list reloads.
        if (sum == 0){
            mPosted.setBackgroundResource(R.color.colorgrayness);
        }else{
            mPosted.setBackgroundResource(R.color.colorgraynesse);
            onItemClicks();
        }
        // Has to come before onMagess, which calls the service this creates.
        initRetrofit();
        onMagess();
        myReturn();
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.holo_green_light);
        refreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, android.R.color.holo_green_light);
        refreshLayout.setOnLoadListener(this);
        refreshLayout.setOnRefreshListener(this);
        return view;
    }
    public void myReturn() {
        // Opens the message record screen with level "2"; the back stack entry lets Back return to
        // this list.
        messageRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageRecordFragment messageRecordFragment = new MessageRecordFragment();
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.Main_frameLayout_id, messageRecordFragment);
                transaction.addToBackStack(null);
                Bundle bundle = new Bundle();
                bundle.putString("level","2");
                messageRecordFragment.setArguments(bundle);
                transaction.commit();
            }
        });
        //社团登录out
        mReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing both keys means the next login screen starts without a stored club
                // admin; no back stack entry is added, so Back cannot return here.
                editor.remove("studentUnion").commit();
                editor.remove("clubAdmin_id").commit();
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.Main_frameLayout_id, new LoginsFragment()).commit();
            }
        });
    }

    //名单重新加载或全部取消选中：发布通知变灰，不可点
    private void onNoneSelected() {
        sum = 0;
        mPosted.setBackgroundResource(R.color.colorgrayness);
        // Dropping the listener, not just greying the button, is what stops a post with no
        // recipients.
        mPosted.setOnClickListener(null);
    }

    /**
     * 发布按钮
     *
     */
    public void onItemClicks(){
        //发布按钮
        mPosted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("yh",""+sum);
                strs = "";
                // Builds the id list in row order, e.g. rows with ids 5 and 9 ticked give "5,9";
                // strs is cleared first so a second click does not repeat ids.
                for (int i = 0; i < namesList.size(); i++) {
                    Log.e("yh","yh"+namesList.get(i).getSelects()+namesList.get(i).getName()+namesList.get(i).getId());
                    if (namesList.get(i).getSelects() == 1) {//1为选中，0未选中
                        str =""+namesList.get(i).getId();    //选中项的ID
                        if (strs.equals("")){
                            strs = str;
                        }else {
                            strs += ","+str;
                        }
                    }
                }
                Log.e("yh",strs);

                NoticeFragment noticeFragment = new NoticeFragment();
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.Main_frameLayout_id, noticeFragment);
                transaction.addToBackStack(null);
                Bundle bundle = new Bundle();
                bundle.putString("postedId",strs);
                noticeFragment.setArguments(bundle);
                transaction.commit();

            }
        });
    }
    /**
     * Returns a new list of new SortModel objects carrying name, id, select flag and picture, so
     * later flag changes on the result do not touch the input list; an empty input gives an empty
     * list.
     */
    private List<SortModel> getData(List<SortModel> mLists) {

        List<SortModel> list = new ArrayList<SortModel>();
        for (int i = 0; i < mLists.size() ; i++) {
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
     * 我的社團
     *
     */

    public void onMagess() {
        // Resetting to 1 here keeps a later load-more asking for page 2.
        mPage=1;
        Map<String, Object> map = new HashMap<>();
        map.put("admin_id", mClubAdmin_id);
        map.put("type", 1);
        map.put("page", mPage);
        Call<StudentFeng> call = service.getUnion(map);
        call.enqueue(new Callback<StudentFeng>() {
            @Override
            public void onResponse(Call<StudentFeng> call, Response<StudentFeng> response) {
                StudentFeng studentFeng = response.body();
                // The view may have been destroyed while the request ran; unbind clears mListView,
                // so these checks skip the update instead of touching a dead view.
                if (studentFeng == null || getActivity() == null || mListView == null) return;
                Log.e("yh", "" + studentFeng);

                int code = studentFeng.getCode();
                studentFeng.getInfo();
                // Any code other than 200 leaves the current list and selection as they were.
                if (code ==200){
                    dateBeanList = studentFeng.getData();
                    mLists = new ArrayList<>();
                    for (int i = 0; i <dateBeanList.size() ; i++) {
                        SortModel sortModel = new SortModel();
                        sortModel.setName(dateBeanList.get(i).getUsername());
                        // Every reloaded row starts unticked, which is why sum is reset just
                        // after.
                        sortModel.setSelects(0);
                        sortModel.setTu(""+dateBeanList.get(i).getHead_pic());
                        sortModel.setId(dateBeanList.get(i).getUser_id());
                        mLists.add(sortModel);
                    }
                    namesList = getData(mLists);
                    onNoneSelected();
                    mAdapter = new StudentUnionsAdapter(getActivity(), namesList);
                    mListView.setAdapter(mAdapter);
                    // Registers this fragment so the adapter calls OnRadioButtonClick for its
                    // rows.
                    mAdapter.setOnItemClickTwo(ClubFragment.this);
                }
            }
            @Override
            public void onFailure(Call<StudentFeng> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void onRefresh() {
        // The reload starts after a 3 second delay, and the spinner is stopped as soon as the
        // request is queued, not when its answer arrives.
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
        // Same pattern as onRefresh with a 2 second delay; the loading indicator is cleared before
        // the next page has arrived.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null) {
                    // 这里可以加载某些数据
                    Log.e("yh", "上");
                    onMagessUpper();
                    refreshLayout.setLoading(false);
                }
            }
        }, 2000);
    }


    public void onMagessUpper() {
        // The page is advanced before the request, so each failure path below steps it back; e.g.
        // with page 1 shown a request for page 2 that returns nothing sets mPage back to 1, and
        // the next load asks for page 2 again.
        mPage++;
        Map<String, Object> map = new HashMap<>();
        map.put("admin_id", mClubAdmin_id);
        map.put("type", 1);
        map.put("page", mPage);
        Call<StudentFeng> call = service.getUnion(map);
        call.enqueue(new Callback<StudentFeng>() {
            @Override
            public void onResponse(Call<StudentFeng> call, Response<StudentFeng> response) {
                StudentFeng studentFeng = response.body();
                if (studentFeng == null || getActivity() == null || mListView == null) {
                    mPage -= 1;
                    return;
                }
                Log.e("yh", "" + studentFeng);
                int code = studentFeng.getCode();
                studentFeng.getInfo();
                // dateBeanList is null until a first page has loaded, so nothing is appended and
                // the page is rolled back.
                if (code ==200 && dateBeanList != null){
                    List<StudentFeng.DataBean> dateBeanLists = studentFeng.getData();
                    if (dateBeanLists.size()==0){
                        mPage -= 1;
                    }else{
                        // the page was already advanced before the request
                        for (int i = 0; i <dateBeanLists.size() ; i++) {
                            dateBeanList.add(dateBeanLists.get(i));
                        }
                        Log.e("yh","长度--"+dateBeanList.size());
                        // The whole list is rebuilt from every loaded row with all flags at 0, so
                        // ticks made before loading more are lost and sum is reset to match.
                        mLists = new ArrayList<>();
                        for (int i = 0; i <dateBeanList.size() ; i++) {
                            SortModel sortModel = new SortModel();
                            sortModel.setName(dateBeanList.get(i).getUsername());
                            sortModel.setSelects(0);
                            sortModel.setTu(""+dateBeanList.get(i).getHead_pic());
                            sortModel.setId(dateBeanList.get(i).getUser_id());
                            mLists.add(sortModel);
                        }
                        namesList = getData(mLists);
                        onNoneSelected();
                        mAdapter = new StudentUnionsAdapter(getActivity(), namesList);
                        mListView.setAdapter(mAdapter);
                        mAdapter.setOnItemClickTwo(ClubFragment.this);
                        // Scrolls to the last row, which is the end of the page just appended.
                        mListView.setSelection(namesList.size() - 1);
                    }
                }else{
                    mPage -= 1;

                }

            }
            @Override
            public void onFailure(Call<StudentFeng> call, Throwable t) {
                // Rolls the page back even when the fragment is gone, keeping mPage equal to the
                // last page that actually loaded.
                mPage -= 1;
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * retrofit
     */

    private void initRetrofit() {
        // The scalars converter is added before Gson, so String results are read as plain text and
        // other types are parsed as JSON.
        Retrofit retrofit = new Retrofit.Builder()
                //服务器的IP-->name
                .baseUrl("http://school.example/")
                //转换器t
                .addConverterFactory(ScalarsConverterFactory.create())
                //转换器Json
                .addConverterFactory(GsonConverterFactory.create())
                //获得Retrofit对象
                .build();
        service = retrofit.create(StudentUnionLoginIn.class);

    }

    @Override
    public void OnRadioButtonClick(LinearLayout mLinearLayout, final ImageView mImageView, final List<Map<String, Object>> list) {
        mLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String Name =""+list.get(0).get("Name");
                String Id =""+list.get(0).get("Id");
                String Select =""+list.get(0).get("Select");
                int position = (int) list.get(0).get("Position");
                Log.e("yh", "Name--"+Name+"--Id--"+Id+"--Select--"+Select+"--position--"+position);
                Log.e("yh", "position--"+position+"----"+namesList.get(position).getSelects()+"----"+namesList.get(position).getName()+
                        "----"+namesList.get(position).getId());
                // The stored flag in namesList, not the map's "Select" value, decides the toggle,
                // so repeated clicks on the same row alternate correctly.
                if (namesList.get(position).getSelects()==1){//选中变未选
                    mImageView.setBackgroundResource(R.mipmap.xiaokongyuan);
                    str = "";
                    Log.e("yh", str);
                    // Keeps sum equal to the number of rows whose flag is 1; e.g. two ticked rows
                    // and one untick give 1, so the button stays active.
                    sum -= 1;
                    namesList.get(position).setSelects(0);
                    if (sum == 0){
                        onNoneSelected();
                    }else{
                        mPosted.setBackgroundResource(R.color.colorgraynesse);
                        // Reinstalls the publish listener so a click gathers the current ticks.
                        onItemClicks();
                    }
                }else{//未选变选中
                    mImageView.setBackgroundResource(R.mipmap.xueshengduigou);
                    str = Id;
                    Log.e("yh", str);
                    namesList.get(position).setSelects(1);
                    sum += 1;
                    if (sum == 0){
                        mPosted.setBackgroundResource(R.color.colorgrayness);
                    }else{
                        mPosted.setBackgroundResource(R.color.colorgraynesse);
                        onItemClicks();
                    }
                }
            }
        });

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
    //点击返回键退出登录Start

    @Override
    public void onResume() {
        super.onResume();
        // The view must be focusable and focused for its key listener to receive the Back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up event is handled, so one press opens one dialog; returning true
                // keeps Back from popping the fragment.
                if (event.getAction() == KeyEvent.ACTION_UP) {  //只处理一次
                    if(keyCode == KeyEvent.KEYCODE_BACK){    //屏蔽返回键
                        mDalog();
                        return true;
                    }
                }
                // Other keys and events fall through to normal handling.
                return false;
            }
        });
    }
    public void mDalog(){
        // The confirm button logs out exactly like the logout text: it removes both login keys and
        // replaces this screen with LoginsFragment; the cancel button only closes the dialog.
        DialogUtils.showWithTwoBtn(getActivity(), "退出登录？", "确定", "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        editor.remove("studentUnion").commit();
                        editor.remove("clubAdmin_id").commit();
                        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.Main_frameLayout_id,new LoginsFragment()).commit();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
    }
    //点击返回键退出登录End
}
