/*
 * Shows a sign-up form for a club or activity and posts the user's name, phone and a three-level
 * department choice to a remote service. onCreateView reads the stored user and school and the
 * passed id and title, and builds the Retrofit service. It then loads the school's department tree
 * into three spinners, seeding the department, faculty and major ids from the first entry of each
 * level. The spinner adapters call back through the ThreeLevel methods, which install selection
 * listeners that overwrite those ids and rebuild the next spinner's adapter. With no stored user
 * id the fragment is replaced by the login page; otherwise the submit button checks the input and
 * posts the form.
 */
package com.example.a11860_000.myschool.Fragment.HomePage.Club;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.a11860_000.myschool.Adapter.ClubStudentUnion.ClubAdapter;
import com.example.a11860_000.myschool.Adapter.ClubStudentUnion.ClubAdapterThree;
import com.example.a11860_000.myschool.Adapter.ClubStudentUnion.ClubAdapterTwo;
import com.example.a11860_000.myschool.Adapter.ClubStudentUnion.ResumeClubSchoolAdapter;
import com.example.a11860_000.myschool.Feng.TestRegistrationBag.SchoolDepartments;
import com.example.a11860_000.myschool.Interface.CallBack.ThreeLevel;
import com.example.a11860_000.myschool.Interface.PersonalData;
import com.example.a11860_000.myschool.R;
import com.example.a11860_000.myschool.RegisterLoginFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 申请报名
 */
public class ApplyFragment extends Fragment implements ThreeLevel {
    /**
     * The bound views below are filled in onCreateView and set back to null in onDestroyView, so
     * they can be used only while the fragment's view exists.
     */
    @BindView(R.id.apply_return_id6)//返回
            TextView mReturn;
    @BindView(R.id.apply_school_name)//学校名称
            TextView mSchoolNameTitle;
    @BindView(R.id.apply_schoolName_id2)//学校名称
            TextView mSchoolName;
    @BindView(R.id.apply_schoolFaculty_id)//学院
            Spinner mCollege;
    @BindView(R.id.apply_xi_id)//系
            Spinner mXi;
    @BindView(R.id.apply_schoolMajor_id1)//专业
            Spinner mSchoolMajor;
    @BindView(R.id.apply_myName_id)//我的姓名
            EditText mMyName;
    @BindView(R.id.apply_myphone_id)//手机号
            EditText mMyphone;
    @BindView(R.id.apply_id1)//报名
            TextView mApply;
    /**
     * Returned by the bind call in onCreateView; onDestroyView uses it to clear the bound views.
     */
    Unbinder unbinder;
    /*
    * 声明一个下拉列表的数组适配器
    * */
    ResumeClubSchoolAdapter mClubSchoolAdapter;
    /*
    * 声明一个下拉列表的数组适配器
    * */
    ClubAdapter mAdapterOne;
    /**
     * Adapters for the faculty and major spinners, rebuilt each time the level above them changes.
     */
    ClubAdapterTwo mAdapterTwo;
    ClubAdapterThree mAdapterThree;
    /*
    * 声明service对象
    * */
    PersonalData service;
    /*
    * 声明一个共享数据 并且读到shareddata目录下, 同时命名为user
    * */
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    /*
    * 声明变量
    * */
    String mUser_Id;
    String mId;//活动id和社团id
    String mTitles;//标题内容
    String mSchoolId;//学校id
    String mSchoolNames;//学校名称
    /**
     * The department, faculty and major ids start from the first entry of the loaded tree and then
     * follow spinner selection; an id stays null when its level has no entries and is sent that
     * way.
     */
    String mDepartmentId;//院id
    String mFacultyId;//系id
    String mMajorId;//专业id
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.fragment_apply, container, false);
         // Binding has to come before PassValue, which writes into the bound TextViews.
         unbinder = ButterKnife.bind(this, v);
        /*
        * 实例化共享数据
        * */
        preferences =getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        // The preferences must be read before PassValue, which takes the user id and school from
        // this store.
        editor=preferences.edit();
        // Order matters: PassValue sets mSchoolId and initRetrofit creates service, and
        // onMessageOne needs both for its request.
        PassValue();
        initRetrofit();
        onMessageOne();
        /*
        * 判断用户id是否为空
        * */
        if (mUser_Id.equals("")){
            /*
            * 为空跳转到注册登录页面
            * */
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.Main_frameLayout_id,new RegisterLoginFragment()).commit();
        }else {
           /*
           * 不为空提交报名
           * */
            mApply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /*
           * 获取编辑数据
           * */
                    String myNames="" + mMyName.getText().toString();
                    String myphones="" + mMyphone.getText().toString();
                    // Both sides are plain comparisons, so the non-short-circuit | gives the same
                    // result as ||; either field being empty shows the empty-info toast.
                    if (myNames.equals("")|myphones.equals("")){
                        Toast.makeText(getActivity(), "信息不能为空", Toast.LENGTH_SHORT).show();
                    }else if (isMobileNO(myphones)){
                        onMessage();
                    }else {
                        Toast.makeText(getActivity(), "手机号错误", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        /*
        * 实现点击返回
        * */
        mReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*
                * 出栈
                * */
                getActivity().onBackPressed();
            }
        });
        return v;
    }
    /*
    * 传值
    * 获取数据
    * */
    public void PassValue(){
        /*
              * 获取共享数据
              * */
        mUser_Id = preferences.getString("mUser_Id2", "");
        Log.e("yh","mStr--"+mUser_Id);
        // With no arguments, mId and mTitles stay null, so the title view is cleared and zuzhi_id
        // is sent as null.
        Bundle bundle = getArguments();
        /*
        * 不为空把值传递过来
        * */
        if (bundle != null) {
            /*
            * 活动id和社团id
            * */
            mId=bundle.getString("id");
            /*
            * 标题内容
            * */
            mTitles=bundle.getString("mTitles");
            Log.e("yh","活动id社团id--"+mId+"--标题内容--"+mTitles);
        }
        /*
        * 获取共享中的学校id和名称
        * */
        mSchoolId = preferences.getString("schoolId", "");
        mSchoolNames = preferences.getString("schoolName", "");
        Log.e("yh","mSchoolId--"+mSchoolId+"--mSchoolNames--"+mSchoolNames);
        /*
        * 设置展示数据
        * */
        mSchoolName.setText(mSchoolNames);
        mSchoolNameTitle.setText(mTitles);
    }
    /**
     * 提交信息
     */
    public void onMessage(){
        // The text is read again from the fields; it is the same text the click handler just
        // checked.
        String myName=mMyName.getText().toString();
        String myphone=mMyphone.getText().toString();
        Log.e("yh","用户id--"+mUser_Id+"--学校id--"+mSchoolId+"--院id--"+mDepartmentId+"--系id--"+mFacultyId+"--专业id--"+mMajorId+"--姓名--"+myName+"--电话--"+myphone+"--社团id--"+mId);
        // Request body for getUnio; any department, faculty or major id that was never set goes in
        // as null.
        Map<String,Object> map=new HashMap<>();
        map.put("user_id",mUser_Id);
        map.put("school_id",mSchoolId);
        map.put("department_id",mDepartmentId);
        map.put("system_id",mFacultyId);
        map.put("major",mMajorId);
        map.put("name",myName);
        map.put("phone",myphone);
        map.put("zuzhi_id",mId);
        map.put("type",1);
        Call<String> call = service.getUnio(map);
        // The request is enqueued rather than run here, so the reply arrives later through the
        // callbacks and the form stays responsive meanwhile.
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The fragment may be detached by the time the reply arrives; returning here keeps
                // the toast and onBackPressed from using a null activity.
                if (getActivity() == null) {
                    return;
                }
                String feng = response.body();
                Log.e("yh", "" + feng);
                // A missing body is ignored without any message, and the user stays on the form.
                if (feng == null) return;
                int code=0;
                String info=null;
                try {
                    // The body is expected to be JSON with an integer "code" and a string "info";
                    // malformed text or a missing key lands in the catch, which shows the failure
                    // toast and keeps the form open.
                    JSONObject jsonobject=new JSONObject(feng);
                    code=jsonobject.getInt("code");
                    info=jsonobject.getString("info");
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "提交失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Whatever code the server sends, its info is shown and the page closes; only a
                // parse failure or a network failure keeps the form open.
                if (code==200){
                    Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
                    getActivity().onBackPressed();
                }else {
                    Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
                    getActivity().onBackPressed();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (getActivity() == null) {
                    return;
                }
                // Network or conversion failure; the form stays filled so the user can submit
                // again.
                Toast.makeText(getActivity(), "提交失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Fills the spinners down to the deepest level that the first department reaches. For example,
     * if the first department has faculties but its first faculty has no majors, only the college
     * and faculty spinners get adapters and mMajorId stays null.
     */
    public void onMessageOne() {
        Map<String, Object> map = new HashMap<>();
        // mSchoolId is "" when no school is stored, and it is sent that way.
        map.put("school_id", mSchoolId);
        /*
        * 获取数据
        * */
        Call<SchoolDepartments> call = service.getSchoolFaculty(map);
        call.enqueue(new Callback<SchoolDepartments>() {
            @Override
            public void onResponse(Call<SchoolDepartments> call, Response<SchoolDepartments> response) {
                SchoolDepartments feng = response.body();
                Log.e("yh", "" + feng);
                // A null getView() means the view was destroyed and the spinners were unbound, so
                // there is nothing to fill.
                if (feng == null || getView() == null) {
                    return;
                }
                int code = feng.getCode();
                String info = feng.getInfo();
                if (code == 200) {
                    List<SchoolDepartments.DataBean> oneBean = feng.getData();
                    // An empty list returns before any adapter is set, leaving all three ids null.
                    if (oneBean.isEmpty()) {
                        return;
                    }
                    mDepartmentId=""+oneBean.get(0).getId();
                    // The branches compare a level's text form with "[]", which is how an empty
                    // java.util list prints, to decide whether a deeper level exists.
                    String kong="[]";
                    if (kong.equals(""+oneBean.get(0).getEr())) {
                        mAdapterOne = new ClubAdapter(getActivity(), oneBean);
                        mCollege.setAdapter(mAdapterOne);
                        // Registers this fragment as the adapter's ThreeLevel callback; the
                        // adapter later calls OnNameOne through it.
                        mAdapterOne.setTakeTheValue(ApplyFragment.this);
                        mAdapterOne.notifyDataSetChanged();
                    }else {
                        // The first department has faculties here; this checks whether its first
                        // faculty has any majors.
                        if (kong.equals(""+oneBean.get(0).getEr().get(0).getSan())) {
                            mFacultyId=""+oneBean.get(0).getEr().get(0).getId();
                            mAdapterOne = new ClubAdapter(getActivity(), oneBean);
                            mCollege.setAdapter(mAdapterOne);
                            mAdapterOne.setTakeTheValue(ApplyFragment.this);
                            mAdapterOne.notifyDataSetChanged();
                            mAdapterTwo = new ClubAdapterTwo(getActivity(), oneBean.get(0).getEr());
                            mXi.setAdapter(mAdapterTwo);
                            mAdapterTwo.setTakeTheValueTwo(ApplyFragment.this);
                            mAdapterTwo.notifyDataSetChanged();
                        }else {
                            // Deepest case: all three ids come from the first department, its
                            // first faculty and that faculty's first major, matching what the
                            // spinners show first.
                            mFacultyId=""+oneBean.get(0).getEr().get(0).getId();
                            mMajorId=""+oneBean.get(0).getEr().get(0).getSan().get(0).getId();
                            Log.e("yh--1","mDepartmentId--"+mDepartmentId+"--mFacultyId--"+mFacultyId+"--mMajorId--"+mMajorId);
                            mAdapterOne = new ClubAdapter(getActivity(), oneBean);
                            mCollege.setAdapter(mAdapterOne);
                            mAdapterOne.setTakeTheValue(ApplyFragment.this);
                            mAdapterOne.notifyDataSetChanged();
                            mAdapterTwo = new ClubAdapterTwo(getActivity(), oneBean.get(0).getEr());
                            mXi.setAdapter(mAdapterTwo);
                            mAdapterTwo.setTakeTheValueTwo(ApplyFragment.this);
                            mAdapterTwo.notifyDataSetChanged();
                            mAdapterThree = new ClubAdapterThree(getActivity(), oneBean.get(0).getEr().get(0).getSan());
                            mSchoolMajor.setAdapter(mAdapterThree);
                            mAdapterThree.setTakeTheValueThree(ApplyFragment.this);
                            mAdapterThree.notifyDataSetChanged();
                        }
                    }
                } else {
                    // Any code other than 200 leaves the spinners empty and shows the server's
                    // info.
                    Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SchoolDepartments> call, Throwable t) {
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * 判断是否是手机号
     */
    public static boolean isMobileNO(String mobiles) {
        // Accepts an optional prefix 0, 86 or 17951, then 1, a digit from 3 to 9, and eight more
        // digits. For example, 13812345678 matches as 138 plus eight digits, 8613812345678 matches
        // with the prefix 86, and a ten-digit number fails.
        String regExp="^(0|86|17951)?(13[0-9]|15[0-9]|16[0-9]|17[0-9]|18[0-9]|19[0-9]|14[0-9])[0-9]{8}$";
        Pattern p = Pattern.compile(regExp);
        Matcher m = p.matcher(mobiles);
        // matches() needs the whole string to fit the pattern, so leading or trailing spaces make
        // it fail.
        return m.matches();
    }
    private void initRetrofit() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(PersonalData.class);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound views to null; the binding throws if unbind is called a second time.
        unbinder.unbind();
    }
    /*
     * 实现第一个接口
     * 获取现在的位置
     * 在适配器类点击监听中传递过来的
     * */
    @Override
    public void OnNameOne(final String schoolId, final String name, final int position, final int id, final TextView tv, final List<SchoolDepartments.DataBean.ErBean> departments) {
        /*
       * 设置监听下拉列表的监听
       * */
        mCollege.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Each call to OnNameOne replaces the college spinner's listener, so only the id and
            // faculty list captured by the latest call are used when a selection fires.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id1) {
                Log.e("yh-One", "" + parent);
                // Here id is the int passed to OnNameOne, not the spinner's id1, and position
                // shadows the method's own parameter; for example, a captured id of 5 sets
                // mDepartmentId to "5".
                Log.e("yh-One", "schoolId--" + schoolId + "--name--" + name + "--position--" + position + "--id--" + id);
                /*
                * 获取院的id
                * */
                mDepartmentId=""+id;
                Log.e("yh-One", "mSchoolId--" + mSchoolId+"--mDepartmentId--"+mDepartmentId);
                /*
                 * 将获取的数据刷新到适配器中
                 * */
                mAdapterTwo = new ClubAdapterTwo(getActivity(), departments);
                // The faculty spinner gets a new adapter built from the captured list, while
                // mFacultyId changes only when that spinner's own listener fires.
                mXi.setAdapter(mAdapterTwo);
                mAdapterTwo.setTakeTheValueTwo(ApplyFragment.this);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Log.e("yh-", "" + parent);
            }
        });
    }

    /*
     * 实现第二个接口
     * 获取现在的位置
     * 在适配器类点击监听中传递过来的
     * */
    @Override
    public void OnNameTwo(final String name, final int position, final int id, final TextView tv, final List<SchoolDepartments.DataBean.ErBean.SanBean> ThreeBean) {
        /*
       * 设置监听下拉列表的监听
       * */
        mXi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Works like the college level: each OnNameTwo call replaces the listener, which
            // stores the captured faculty id and rebuilds the major spinner from ThreeBean.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id1) {
                Log.e("yh-Two", "" + parent);
                Log.e("yh-Two", "name--" + name + "--position--" + position + "--id--" + id);
                /*
                * 获取系的id
                * */
                mFacultyId=""+id;
                Log.e("yh-Two", "mFacultyId--" + mFacultyId);
                /*
                 * 将获取的数据刷新到适配器中
                 * */
                mAdapterThree = new ClubAdapterThree(getActivity(), ThreeBean);
                // The major adapter is rebuilt from the captured list and registers this fragment
                // so that it can call OnNameThree.
                mSchoolMajor.setAdapter(mAdapterThree);
                mAdapterThree.setTakeTheValueThree(ApplyFragment.this);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Log.e("yh-Two", "" + parent);
            }
        });
    }

    /*
     * 实现第三个接口
     * 获取现在的位置
     * 在适配器类点击监听中传递过来的
     * */
    @Override
    public void OnNameThree(final String name, final int position, final int id, final TextView tv) {
        /*
       * 设置监听下拉列表的监听
       * */
        mSchoolMajor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // The last level only stores the captured major id; no further spinner depends on it.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id1) {
                Log.e("yh-Three", "" + parent);
                Log.e("yh-Three", "name--" + name + "--position--" + position + "--id--" + id);
                mMajorId=""+id;
                Log.e("yh-Three", "mMajorId--" + mMajorId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Log.e("yh-Three", "" + parent);
            }
        });
    }

    /**
     * Part of ThreeLevel; this fragment does nothing with it.
     */
    @Override
    public void OnSection(int branch_id, String branch_name, TextView tv) {

    }

}
