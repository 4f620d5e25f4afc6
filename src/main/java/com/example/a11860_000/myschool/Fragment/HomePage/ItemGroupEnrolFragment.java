/*
 * Shows a sign-up form for an activity and posts the user's entry. PassValue reads the activity
 * id, club id and branch name from the arguments, and the user and school from the "user"
 * SharedPreferences. onMessageOne then fetches the school's department tree and fills three
 * cascading spinners, with default ids taken from the first entries. The adapters get this
 * fragment as their ThreeLevel callback. The OnName methods install selection listeners that
 * overwrite those ids and rebuild the lower spinners. The confirm button checks the name and
 * phone, then onMessage posts every collected id.
 */
package com.example.a11860_000.myschool.Fragment.HomePage;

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
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.a11860_000.myschool.Adapter.ClubStudentUnion.ResumeClubSchoolAdapter;
import com.example.a11860_000.myschool.Adapter.Schoollinkage.union.ProvinceUnionAdapter;
import com.example.a11860_000.myschool.Adapter.Schoollinkage.union.ProvinceUnionAdapterThree;
import com.example.a11860_000.myschool.Adapter.Schoollinkage.union.ProvinceUnionAdapterTwo;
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

public class ItemGroupEnrolFragment extends Fragment implements ThreeLevel {
    @BindView(R.id.myName_id)
    EditText mMyName;
    @BindView(R.id.myphone_id)
    EditText mMyphone;
    /**
     * Opened on the "user" file in onCreateView; read for the keys mUser_Id2, schoolId and
     * schoolName.
     */
    SharedPreferences preferences;
    TextView mSchool;
    /**
     * SharedPreferences.Editor 是用于读写配置文件
     */
    SharedPreferences.Editor editor;
    PersonalData service;
    ImageView mReturn;
    TextView mDetermine;
    Unbinder unbinder;
    @BindView(R.id.schoolName_id2)
    Spinner mSchoolName;
    @BindView(R.id.schoolFaculty_id)
    Spinner mSchoolFaculty;
    Spinner mSchoolMajor;
    ResumeClubSchoolAdapter mClubSchoolAdapter;
    ResumeClubSchoolAdapter mProvinceSectionAdapter;
    ProvinceUnionAdapter mAdapterOne;
    ProvinceUnionAdapterTwo mAdapterTwo;
    ProvinceUnionAdapterThree mAdapterThree;
    //用户id
    String mUser_Id;
    //活动id
    String mId;
    //社团id
    String mClub_id;
    //学校id
    String mSchoolId;
    /**
     * Sent as department_id, system_id and major. They start from the first entries of the fetched
     * tree and are then replaced by spinner selections; faculty and major become "" when that
     * level has no entries.
     */
    String mDepartmentId;
    String mFacultyId;
    String mMajorId;
    String name = "";
    String branch_name = "";
    String mSchoolNames;
    TextView mySchool_name;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_item_group_enrol, container, false);
        mSchool = (TextView) v.findViewById(R.id.mySchool_id);
        mReturn = (ImageView) v.findViewById(R.id.return_id6);
        mDetermine = (TextView) v.findViewById(R.id.Home_group_enrol_item_tv_id1);
        mSchoolMajor = (Spinner) v.findViewById(R.id.schoolMajor_id1);
        mySchool_name = (TextView) v.findViewById(R.id.school_name);
        //ButterKnife绑定 初始化
        unbinder = ButterKnife.bind(this, v);
        //加载SharedPreferences   这种方式获取的SharePreferences和Activity中是相同的
        preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        editor = preferences.edit();
        //点击事件
        mReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        // Order matters: PassValue needs preferences and the found views, and initRetrofit must
        // set service before onMessageOne uses it to fetch with the mSchoolId that PassValue
        // loaded.
        PassValue();
        initRetrofit();
        onMessageOne();
        // mUser_Id defaults to "" and is never null here. With no stored user the login fragment
        // replaces this one, and the confirm button never gets a listener.
        if (mUser_Id.equals("")) {
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.Main_frameLayout_id, new RegisterLoginFragment()).commit();
        } else {
            mDetermine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String myNames = mMyName.getText().toString();
                    String myphones = mMyphone.getText().toString();
                    // The single | evaluates both checks; either empty field shows the toast. A
                    // phone must pass isMobileNO before onMessage runs.
                    if (myNames.equals("") | myphones.equals("")) {
                        Toast.makeText(getActivity(), "信息不能为空", Toast.LENGTH_SHORT).show();
                    } else if (isMobileNO(myphones)) {
                        onMessage();
                    } else {
                        Toast.makeText(getActivity(), "手机号错误", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears only the four ButterKnife-bound fields; the views found by findViewById stay
        // referenced.
        unbinder.unbind();
    }

      /*
    传递过来的值，这个页面用到的值，用户指数，学校id
     */

    public void PassValue() {
        // Arguments are optional; without them mId and mClub_id stay null and the branch name
        // shown stays "".
        Bundle bundle = getArguments();
        if (bundle != null) {
            mId = bundle.getString("id");
            mClub_id = bundle.getString("club_id");
            branch_name = bundle.getString("branch_name");
            Log.e("yh", "活动id---" + mId + "--学生会id--" + mClub_id);
        }
        mySchool_name.setText(branch_name);
        mUser_Id = preferences.getString("mUser_Id2", "");
        Log.e("yh", "mStr--" + mUser_Id);
        mSchoolId = preferences.getString("schoolId", "");
        mSchoolNames = preferences.getString("schoolName", "");
        Log.e("yh", "mSchoolId--" + mSchoolId + "--mSchoolNames--" + mSchoolNames);
        mSchool.setText(mSchoolNames);
    }

     /* 第一、二个Spinner数据获取
     */

    public void onMessageOne() {
        //retrofit发送post请求
        Map<String, Object> map = new HashMap<>();
        map.put("school_id", mSchoolId);
        // school_id is "" when the preference was never stored.
        Call<SchoolDepartments> call = service.getSchoolFaculty(map);
        call.enqueue(new Callback<SchoolDepartments>() {
            @Override
            public void onResponse(Call<SchoolDepartments> call, Response<SchoolDepartments> response) {
                //获得结果的
                SchoolDepartments feng = response.body();
                // A null body, for a non-2xx status or an unparsed reply, or a fragment no longer
                // attached, ends the callback with nothing changed.
                if (feng == null || getActivity() == null) return;
                Log.e("yh", "" + feng);
                int code = feng.getCode();
                feng.getInfo();
                if (code == 200) {
                    List<SchoolDepartments.DataBean> oneBean = feng.getData();
                    // An empty list leaves the ids unset and the spinners without adapters.
                    if (oneBean.isEmpty()) return;
                    // Defaults let a user submit without touching the spinners. For example, if
                    // the first department's first faculty has no majors, mMajorId is "" and the
                    // major spinner gets an empty list.
                    mDepartmentId = oneBean.get(0).getId() + "";
                    Log.e("yh--", "--" + oneBean.get(0).getEr() + "--");
                    mAdapterOne = new ProvinceUnionAdapter(getActivity(), oneBean);
                    mSchoolName.setAdapter(mAdapterOne);
                    // Registers this fragment as the adapter's ThreeLevel callback, the route by
                    // which OnNameOne is reached.
                    mAdapterOne.setTakeTheValue(ItemGroupEnrolFragment.this);
                    mAdapterOne.notifyDataSetChanged();
                    // With no faculties under the first department, the faculty and major spinners
                    // keep whatever adapters they had.
                    if (oneBean.get(0).getEr().size() == 0) {
                        mFacultyId = "";
                        mMajorId = "";
                    } else {
                        mFacultyId = oneBean.get(0).getEr().get(0).getId() + "";
                        mMajorId = oneBean.get(0).getEr().get(0).getSan().isEmpty() ? "" : oneBean.get(0).getEr().get(0).getSan().get(0).getId() + "";
                        Log.e("yh--1", "mDepartmentId--" + mDepartmentId + "--mFacultyId--" + mFacultyId + "--mMajorId--" + mMajorId);
                        mAdapterTwo = new ProvinceUnionAdapterTwo(getActivity(), oneBean.get(0).getEr());
                        mSchoolFaculty.setAdapter(mAdapterTwo);
                        mAdapterTwo.setTakeTheValueTwo(ItemGroupEnrolFragment.this);
                        mAdapterTwo.notifyDataSetChanged();
                        mAdapterThree = new ProvinceUnionAdapterThree(getActivity(), oneBean.get(0).getEr().get(0).getSan());
                        mSchoolMajor.setAdapter(mAdapterThree);
                        mAdapterThree.setTakeTheValueThree(ItemGroupEnrolFragment.this);
                        mAdapterThree.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call<SchoolDepartments> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

        /*
    拿到这个活动的id,用户id,学校id,之后，提交，然后返回到首页功能界面。
     */

    public void onMessage() {
        //获得 数据
        String myName = mMyName.getText().toString();
        String myphone = mMyphone.getText().toString();
        Log.e("yh", "用户id--" + mUser_Id + "--学校id--" + mSchoolId + "--院id--" + mDepartmentId + "--系id--" + mFacultyId + "--专业id--" + mMajorId + "--姓名--" + myName + "--电话--" + myphone + "--活动id--" + mId);
        //retrofit发送post请求
        Map<String, Object> map = new HashMap<>();
        // branch_id carries the activity id, union_id the club id, and type is always 2; null ids
        // (no arguments, failed fetch) go in as null values.
        map.put("user_id", mUser_Id);
        map.put("school_id", mSchoolId);
        map.put("department_id", mDepartmentId);
        map.put("system_id", mFacultyId);
        map.put("major", mMajorId);
        map.put("branch_id", mId);
        map.put("name", myName);
        map.put("phone", myphone);
        map.put("type", 2);
        map.put("union_id", mClub_id);
        // The reply comes back as raw text through the scalars converter and is parsed by hand
        // below.
        Call<String> call = service.getUnio(map);
//        执行
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                //获得结果的
                String feng = response.body();
                if (feng == null || getActivity() == null) return;
                Log.e("yh", "" + feng);
                // Defaults mean a body that fails to parse falls to the else branch. info is then
                // null if the failure came at or before reading it.
                int code = 0;
                String info = null;
                JSONObject jsonobject;
                try {
                    jsonobject = new JSONObject(feng);
                    code = jsonobject.getInt("code");
                    info = jsonobject.getString("info");
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                if (code == 200) {
                    Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
                    // Success leaves the form by popping back to the previous screen.
                    getActivity().onBackPressed();
                } else {
                    Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /*
    验证手机号码
     */
    public static boolean isMobileNO(String mobiles) {
        // Optional prefix 0, 86 or 17951, then 13x, 14x, 15x, 17x or 18x, then eight digits. So
        // "13812345678" and "8613812345678" pass, while "16612345678" and "+8613812345678" fail.
        Pattern p = Pattern.compile("^(0|86|17951)?(13[0-9]|15[0-9]|17[0-9]|18[0-9]|14[0-9])[0-9]{8}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    /*
Retrofit框架初始化
 */
    private void initRetrofit() {
        // Scalars goes first so String replies stay raw text; types it cannot handle, such as
        // SchoolDepartments, fall through to Gson.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.example/")
                .addConverterFactory(ScalarsConverterFactory.create())//String
                .addConverterFactory(GsonConverterFactory.create())//数据回调//数据转Json  Gson
                .build();
        //获取接口类
        service = retrofit.create(PersonalData.class);
    }

    @Override
    public void OnNameOne(String schoolId, String name, int position, int id, TextView tv, List<SchoolDepartments.DataBean.ErBean> departments) {
        mSchoolName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long ids) {
                Log.e("yh-One", "" + parent);
                Log.e("yh-One", "schoolId--" + schoolId + "--name--" + name + "--position--" + position + "--id--" + id);
                // mFacultyId and mMajorId keep their old values until the rebuilt lower spinners
                // report a selection.
                mSchoolId = schoolId;
                mDepartmentId = id + "";
                Log.e("yh-One", "mSchoolId--" + mSchoolId + "--mDepartmentId--" + mDepartmentId);
                mAdapterTwo = new ProvinceUnionAdapterTwo(getActivity(), departments);
                mSchoolFaculty.setAdapter(mAdapterTwo);
                mAdapterTwo.setTakeTheValueTwo(ItemGroupEnrolFragment.this);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Log.e("yh-", "" + parent);
            }
        });

    }

    @Override
    public void OnNameTwo(String name, int position, int id, TextView tv, List<SchoolDepartments.DataBean.ErBean.SanBean> ThreeBean) {
        mSchoolFaculty.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
                Log.e("yh-Two", "" + parent);
                Log.e("yh-Two", "name--" + name + "--position--" + position + "--id--" + id);
                mFacultyId = id + "";
                Log.e("yh-Two", "mFacultyId--" + mFacultyId);
                mAdapterThree = new ProvinceUnionAdapterThree(getActivity(), ThreeBean);
                mSchoolMajor.setAdapter(mAdapterThree);
                mAdapterThree.setTakeTheValueThree(ItemGroupEnrolFragment.this);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Log.e("yh-Two", "" + parent);
            }
        });
    }

    @Override
    public void OnNameThree(String name, int position, int id, TextView tv) {
        mSchoolMajor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
                Log.e("yh-Three", "" + parent);
                Log.e("yh-Three", "name--" + name + "--position--" + position + "--id--" + id);
                mMajorId = id + "";
                Log.e("yh-Three", "mMajorId--" + mMajorId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Log.e("yh-Three", "" + parent);
            }
        });
    }

    @Override
    public void OnSection(int branch_id, String branch_name, TextView tv) {

    }
}
