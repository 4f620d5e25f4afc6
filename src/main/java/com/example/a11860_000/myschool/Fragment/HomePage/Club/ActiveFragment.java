/*
 * Shows a form for applying to a club activity. It reads the user id, school id and school name
 * from the "user" shared preferences, and the activity and organisation ids from the fragment
 * arguments. It then fetches the school's department tree to fill three linked spinners for the
 * first, second and third levels. The adapters call back into the ThreeLevel methods here; these
 * install selection listeners that record the chosen ids and rebuild the spinner below. When the
 * apply button passes the empty-field and phone checks, the ids, name and phone are posted through
 * a Retrofit service, and the screen closes after the reply.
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
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.a11860_000.myschool.Adapter.ClubStudentUnion.Active.ActiveClubAdapter;
import com.example.a11860_000.myschool.Adapter.ClubStudentUnion.Active.ActiveClubAdapterThree;
import com.example.a11860_000.myschool.Adapter.ClubStudentUnion.Active.ActiveClubAdapterTwo;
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
 * 社团活动申请
 */

public class ActiveFragment extends Fragment implements ThreeLevel{
    @BindView(R.id.active_return_id6)
    ImageView mReturn;                                                  //返回
    @BindView(R.id.active_school_name)
    TextView mSchoolNameTitle;         //学校名称
    @BindView(R.id.active_schoolName_id2)
    TextView mSchoolName;               //学校名称
    @BindView(R.id.active_schoolFaculty_id)
    Spinner mCollege;                                                   //院
    @BindView(R.id.active_xi_id)
    Spinner mXi;                                                        //系
    @BindView(R.id.active_schoolMajor_id1)
    Spinner mSchoolMajor;                                               //专业
    @BindView(R.id.active_myName_id)
    EditText mMyName;                                                 //自己的姓名
    @BindView(R.id.active_myphone_id)
    EditText mMyphone;                                                   //自己的电话
    @BindView(R.id.active_id1)
    TextView mApply;                                                   //申请社团活动
    /**
     * Opened on the "user" preferences file in onCreateView; PassValue reads from it, so it must
     * be set before that call.
     */
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    /**
     * Holds an empty string when no "mUser_Id2" entry is stored, which onCreateView treats as no
     * logged-in user.
     */
    String mUser_Id;                                                         //用户id
    /**
     * Activity id from the "id" argument, sent as active_id; stays null when the fragment has no
     * arguments.
     */
    String mId;
    /**
     * Organisation id from the "zuzhi_id" argument, sent as zuzhi_id; also null without arguments.
     */
    String mZuZhiId;
    /**
     * School id from preferences, used both to request the department tree and in the application
     * itself.
     */
    String mSchoolId;
    String mSchoolNames;
    /**学生联合会三级树状联动*/
    PersonalData service;
    /**
     * Adapters for the three spinners; the second and third are rebuilt whenever a selection one
     * level higher is made.
     */
    ActiveClubAdapter mAdapterOne;
    ActiveClubAdapterTwo mAdapterTwo;
    ActiveClubAdapterThree mAdapterThree;
    /**拿到学院id*/
    String mDepartmentId;
    /**拿到系id*/
    String mFacultyId;
    /**拿到专业id*/
    String mMajorId;
    /**学校名称*/
    ResumeClubSchoolAdapter mClubSchoolAdapter;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView, which sets every bound view
     * field back to null.
     */
    Unbinder unbinder;

    public ActiveFragment() {
        // Required empty public constructor
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_active,container,false);
        unbinder = ButterKnife.bind(this, v);
        // Order matters here: preferences must exist before PassValue. PassValue and initRetrofit
        // must both run before onMessageOne, because the tree request uses service and mSchoolId.
        preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        editor  = preferences.edit();
        //获取传递的值
        PassValue();
        //网络请求
        initRetrofit();
        //学校名称
        onMessageOne();
        // An empty stored user id makes the fragment replace itself in the main frame with the
        // login screen, and the apply button gets no click handler. The department request above
        // has already been sent either way.
        if (mUser_Id.equals("")){
            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.Main_frameLayout_id,new RegisterLoginFragment())
                    .commit();
        }else {
            //申请
            mApply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both fields must be non-empty, and the phone must then match isMobileNO,
                    // before onMessage sends anything.
                    String myNames = ""+ mMyName.getText().toString();
                    String myphones = ""+ mMyphone.getText().toString();
                    if(myNames.equals("") | myphones.equals("")){
                        Toast.makeText(getActivity(), "信息不能为空", Toast.LENGTH_SHORT).show();
                    }else {
                        if (isMobileNO(myphones)){
                            //网络请求
                            onMessage();
                        }else {
                            Toast.makeText(getActivity(), "手机号错误", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        }

        //返回
        mReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves the form the same way the system back key would, without submitting.
                getActivity().onBackPressed();
            }
        });
        return v;
    }
    /**获取传递的值*/
    public void PassValue(){
        // Missing keys fall back to empty strings, so mUser_Id, mSchoolId and mSchoolNames are
        // never null after these reads.
        mUser_Id = preferences.getString("mUser_Id2", "");
        Log.e("yh", "mStr--"+mUser_Id );
        // Arguments are optional; without them mId and mZuZhiId stay null and go into the request
        // map as null values.
        Bundle bundle = getArguments();
        if (bundle!= null){
            mId = bundle.getString("id");
            mZuZhiId = bundle.getString("zuzhi_id");
            Log.e("yh", "活动id--"+mId +"--社团id--"+ mZuZhiId);
        }
        mSchoolId = preferences.getString("schoolId", "");
        mSchoolNames = preferences.getString("schoolName", "");
        Log.e("yh", "mSchoolId--"+mSchoolId +"--mSchoolNames--"+ mSchoolNames);
        mSchoolName.setText(mSchoolNames);
    }

    /**申请社团活动*/
    public void onMessage(){
        // Reads the fields again; they hold the same text the click handler just validated, since
        // this runs straight from it.
        String myName = mMyName.getText().toString();
        String myphone = mMyphone.getText().toString();
        Log.e("yh", "用户id--"+mUser_Id +"--学校id--"+ mSchoolId + "--院id--"+ mDepartmentId + "--系id--"+ mFacultyId + "--专业id--"+ mMajorId + "--姓名--"+  myName+ "--电话--"+myphone);
        // The three level ids hold whatever was last stored: first the defaults picked in
        // onMessageOne, then ids recorded by the selection listeners. A level the tree lacks stays
        // null. For example, if the first department has no second level and nothing is selected,
        // department_id is set while system_id and major are null.
        Map<String,Object> map = new HashMap<>();
        map.put("user_id", mUser_Id);
        map.put("school_id", mSchoolId);
        map.put("department_id", mDepartmentId);
        map.put("system_id", mFacultyId);
        map.put("major", mMajorId);
        map.put("name", myName);
        map.put("phone", myphone);
        map.put("active_id", mId);
        map.put("zuzhi_id", mZuZhiId);
        map.put("type", 1);
        // The reply is typed as a raw String, which the scalars converter registered first in
        // initRetrofit supplies.
        Call<String> call = service.getUnios(map);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The reply can arrive after the fragment has left its activity; returning then
                // avoids toasts and back navigation without a context.
                if (getActivity() == null) {
                    return;
                }
                String body = response.body();
                Log.e("yh", ""+body );
                // A null body, as Retrofit gives for an unsuccessful HTTP status, is dropped
                // without any message.
                if (body == null) return;
                int code = 0;
                String info = null;
                try {
                    // Expects a JSON object with an int "code" and a string "info". A missing key
                    // or non-JSON text lands in the catch, which reports failure and keeps the
                    // screen open.
                    JSONObject jsonobject = new JSONObject(body);
                    code = jsonobject.getInt("code");
                    info = jsonobject.getString("info");
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "提交失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                // In both branches the server's info text is shown and the screen is closed.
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
                // On a transport failure the form stays open, so the user can submit again.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**学校*/
    public void onMessageOne(){
        // Requests the department tree for mSchoolId and preselects the first entry at each level
        // present, so the ids are set even if the user never touches a spinner.
        Map<String,Object> map = new HashMap<>();
        map.put("school_id",  mSchoolId);
        Call<SchoolDepartments> call = service.getSchoolFaculty(map);
        call.enqueue(new Callback<SchoolDepartments>() {
            @Override
            public void onResponse(Call<SchoolDepartments> call, Response<SchoolDepartments> response) {
                SchoolDepartments schoolDepartments = response.body();
                Log.e("yh", ""+schoolDepartments );
                // Nothing is shown for an empty body or when the fragment is detached.
                if (schoolDepartments == null || getActivity() == null) {
                    return;
                }
                int code = schoolDepartments.getCode();
                String info = schoolDepartments.getInfo();
                if (code==200) {
                    List<SchoolDepartments.DataBean> oneBean = schoolDepartments.getData();
                    // An empty department list leaves every spinner empty and all three level ids
                    // null.
                    if (oneBean.isEmpty()) {
                        return;
                    }
                    Log.e("yh", "--"+oneBean.get(0).getEr()+"--");
                    // Depth is detected by comparing a list's printed form with "[]", which is how
                    // an empty list prints. Example: if department 0 has er = [], only the first
                    // spinner is filled. If er[0].san = [], the first two are filled. Otherwise
                    // all three are, each defaulting to index 0.
                    String kong = "[]";
                    if (kong.equals(""+oneBean.get(0).getEr())){
                        mDepartmentId = ""+oneBean.get(0).getId();
                        //院
                        mAdapterOne = new ActiveClubAdapter(getActivity(),oneBean);
                        mCollege.setAdapter(mAdapterOne);
                        // Registering this fragment lets the adapter call OnNameOne, which
                        // installs the listener for this spinner.
                        mAdapterOne.setTakeTheValue(ActiveFragment.this);
                        mAdapterOne.notifyDataSetChanged();
                    }else if (kong.equals(""+oneBean.get(0).getEr().get(0).getSan())){
                        mDepartmentId = ""+oneBean.get(0).getId();
                        mFacultyId = ""+oneBean.get(0).getEr().get(0).getId();
                        //院
                        mAdapterOne = new ActiveClubAdapter(getActivity(),oneBean);
                        mCollege.setAdapter(mAdapterOne);
                        mAdapterOne.setTakeTheValue(ActiveFragment.this);
                        mAdapterOne.notifyDataSetChanged();
                        //系
                        mAdapterTwo = new ActiveClubAdapterTwo(getActivity(),oneBean.get(0).getEr());
                        mXi.setAdapter(mAdapterTwo);
                        mAdapterTwo.setTakeTheValueTwo(ActiveFragment.this);
                        mAdapterTwo.notifyDataSetChanged();
                    }else {
                        // Here department 0 and its first second-level entry both have children.
                        // The defaults are the first department, its first second-level entry and
                        // that entry's first major.
                        mDepartmentId = ""+oneBean.get(0).getId();
                        mFacultyId = ""+oneBean.get(0).getEr().get(0).getId();
                        mMajorId = ""+oneBean.get(0).getEr().get(0).getSan().get(0).getId();
                        Log.e("yh--1", "mDepartmentId--"+mDepartmentId +"--mFacultyId--"+ mFacultyId + "--mMajorId--"+ mMajorId);
                        //院
                        mAdapterOne = new ActiveClubAdapter(getActivity(),oneBean);
                        // The spinner fields are null once onDestroyView has unbound them, so
                        // adapters are only attached while the view still exists.
                        if (mAdapterOne!=null){
                            if (mCollege!=null){
                                mCollege.setAdapter(mAdapterOne);
                            }
                            mAdapterOne.setTakeTheValue(ActiveFragment.this);
                            mAdapterOne.notifyDataSetChanged();
                        }
                        //系
                        mAdapterTwo = new ActiveClubAdapterTwo(getActivity(),oneBean.get(0).getEr());
                        if (mAdapterTwo!=null){
                            if (mXi!=null){
                                mXi.setAdapter(mAdapterTwo);
                            }
                            mAdapterTwo.setTakeTheValueTwo(ActiveFragment.this);
                            mAdapterTwo.notifyDataSetChanged();
                        }
                        //专业
                        mAdapterThree = new ActiveClubAdapterThree(getActivity(),oneBean.get(0).getEr().get(0).getSan());
                        if (mAdapterThree!=null){
                            if (mSchoolMajor!=null){
                                mSchoolMajor.setAdapter(mAdapterThree);
                            }
                            mAdapterThree.setTakeTheValueThree(ActiveFragment.this);
                            mAdapterThree.notifyDataSetChanged();
                        }
                    }
                }else {
                    // A non-200 code shows the server's info text and leaves the spinners empty.
                    Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SchoolDepartments> call, Throwable t) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * 校验身份证格式
     * @param IDCard
     * @return boolean
     */
    public static boolean isIDCard(String IDCard){
        // Accepts exactly 15 digits, exactly 18 digits, or 17 digits followed by a digit or
        // X/x/Y/y; null gives false. Example: 17 digits plus "X" passes, while 16 digits fails
        // every alternative.
        boolean flag = false;
        if (IDCard != null) {
            String IDCardRegex = "(^\\d{15}$)|(^\\d{18}$)|(^\\d{17}(\\d|X|x|Y|y)$)";
            flag = IDCard.matches(IDCardRegex);
        }
        return flag;
    }
    /**
     * 检查是否是手机号格式
     * @param mobiles
     * @return boolean
     */
    public static boolean isMobileNO(String mobiles) {
        // Allows an optional 0, 86 or 17951 prefix, then a three-digit block starting 13 to 19,
        // then exactly eight digits, anchored at both ends. Example: "13812345678" matches as 138
        // plus 12345678, and "8613812345678" also matches, but "12812345678" fails because 12 is
        // not a listed block.
        Pattern p = Pattern.compile("^(0|86|17951)?(13[0-9]|15[0-9]|16[0-9]|17[0-9]|18[0-9]|19[0-9]|14[0-9])[0-9]{8}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }
    //    Retrofit
    private void initRetrofit() {
        // Scalars comes before Gson, so String return types such as the application reply get the
        // raw body, while typed ones such as SchoolDepartments are parsed by Gson.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.campus.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(PersonalData.class);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null until onCreateView binds them again.
        unbinder.unbind();
    }

    /**
     * Each call replaces the first spinner's listener. The listener ignores the selected row's own
     * position and ids. It stores the id captured from this call as mDepartmentId, then rebuilds
     * the second spinner from the departments list passed in, registering this fragment so
     * OnNameTwo runs for it.
     */
    @Override
    public void OnNameOne(final String schoolId, final String name, final int position, final int id, TextView tv, final List<SchoolDepartments.DataBean.ErBean> departments) {
        /**院(监听实现)*/
        mCollege.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long ids) {
                Log.e("yh-One", ""+ parent);
                Log.e("yh-One", "schoolId--"+ schoolId+"--name--"+ name +"--position--"+ position+"--id--"+id );
                // mFacultyId and mMajorId keep their previous values until their own listeners
                // run.
                mDepartmentId = ""+id;
                Log.e("yh-One", "mSchoolId--"+mSchoolId +"--mDepartmentId--"+ mDepartmentId);
                //系
                mAdapterTwo = new ActiveClubAdapterTwo(getActivity(),departments);
                mXi.setAdapter(mAdapterTwo);
                mAdapterTwo.setTakeTheValueTwo(ActiveFragment.this);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Log.e("yh-", ""+parent );
            }
        });
    }

    /**
     * Same pattern one level down: the second spinner's new listener stores the captured id as
     * mFacultyId and rebuilds the major spinner from ThreeBean.
     */
    @Override
    public void OnNameTwo(final String name, final int position, final int id, TextView tv, final List<SchoolDepartments.DataBean.ErBean.SanBean> ThreeBean) {
        /**系(监听实现)*/
        mXi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long ids) {
                Log.e("yh-Two", ""+ parent);
                Log.e("yh-Two", "name--"+ name +"--position--"+ position+"--id--"+id );
                mFacultyId = ""+id;
                Log.e("yh-Two", "mFacultyId--"+ mFacultyId);
                //专业
                mAdapterThree = new ActiveClubAdapterThree(getActivity(),ThreeBean);
                mSchoolMajor.setAdapter(mAdapterThree);
                mAdapterThree.setTakeTheValueThree(ActiveFragment.this);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Log.e("yh-Two", ""+parent );
            }
        });
    }

    /**
     * Bottom level: its listener only records the captured id as mMajorId, and no further spinner
     * is rebuilt.
     */
    @Override
    public void OnNameThree(final String name, final int position, final int id, TextView tv) {
        /**专业(监听实现)*/
        mSchoolMajor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long ids) {
                Log.e("yh-Three", ""+ parent);
                Log.e("yh-Three", "name--"+ name +"--position--"+ position+"--id--"+id );
                mMajorId = ""+id;
                Log.e("yh-Three", "mMajorId--"+ mMajorId);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Log.e("yh-Three", ""+parent );
            }
        });
    }

    @Override
    public void OnSection(int branch_id, String branch_name, TextView tv) {
    }
}
