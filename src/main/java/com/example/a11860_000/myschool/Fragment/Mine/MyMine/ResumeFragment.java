/*
 * Shows and edits the signed-in user's resume. onCreateView binds the views and builds the
 * Retrofit service, then onJianLi fetches the saved resume and fills the text fields and the sex
 * toggle. It then starts a chain: onMessageSchool loads the school list, then onMessageOne loads
 * departments and onMessageSection loads majors for the chosen school, each preselecting the entry
 * whose id matches the saved one. The fragment registers itself with each spinner adapter as its
 * ThreeLevel listener, and those callbacks install item-selected listeners that update the
 * selected ids. Submit checks that the fields are filled and the phone number is valid, posts the
 * form through message(), and goes back on code 200.
 */
package com.example.a11860_000.myschool.Fragment.Mine.MyMine;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.a11860_000.myschool.Adapter.ClubStudentUnion.ResumeClubAdapter;
import com.example.a11860_000.myschool.Adapter.ClubStudentUnion.ResumeClubSchoolAdapter;
import com.example.a11860_000.myschool.Adapter.CustomSpinnerBaseAdapter;
import com.example.a11860_000.myschool.Adapter.Tissue.ResumeClubAdapterThreeTwo;
import com.example.a11860_000.myschool.Feng.JianLiFeng;
import com.example.a11860_000.myschool.Feng.SchoolFeng;
import com.example.a11860_000.myschool.Feng.TestRegistrationBag.SchoolDepartments;
import com.example.a11860_000.myschool.Feng.TestRegistrationBag.SchoolMajorsFeng;
import com.example.a11860_000.myschool.Interface.CallBack.ThreeLevel;
import com.example.a11860_000.myschool.Interface.Work;
import com.example.a11860_000.myschool.R;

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
 * 简历
 */

public class ResumeFragment extends Fragment implements ThreeLevel, View.OnTouchListener{
    /**
     * Male and female toggle labels; their colours and backgrounds mirror the nan/nv flags.
     */
    TextView sex_nan;
    TextView sex_nv;
    /**
     * nan and nv are 1/0 flags that the click handlers keep opposite. sex is derived from nan only
     * at submit time: 1 for male, 2 for female.
     */
    int nan,nv,sex;//性别
    @BindView(R.id.resume_name)
    EditText mResumeName;
    @BindView(R.id.resume_age)
    EditText mResumeAge;
    @BindView(R.id.resume_intention)
    EditText mResumeIntention;
    @BindView(R.id.resume_phone)
    EditText mResumePhone;
    @BindView(R.id.resume_graduateSchool)
    Spinner mResumeGraduateSchool;//毕业学校
     Spinner mSchoolCourt;//学院
    @BindView(R.id.resume_majors)
    Spinner mResumeMajors;
    @BindView(R.id.resume_experience)
    EditText mResumeExperience;
    @BindView(R.id.resume_place)
    EditText mResumePlace;
    @BindView(R.id.resume_introduce)
    EditText mResumeIntroduce;
    Unbinder unbinder;
    TextView mSubmit;
    TextView mReturn;
    Work service;
    /**
     * Selected school, department and major ids, held as strings for the submit map. They stay
     * null until a spinner list loads or a selection listener sets them.
     */
    String mUserId,mMajorsId,mSchoolNameId,mSchoolYuanId;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    /**
     * Ids read from the saved resume. The "" defaults make the matching loops fall back to index 0
     * when no resume was loaded; gainSchoolname starts as null.
     */
    String gainSchool = "",gainSchoolname,gainDepartment_id = "",gainMajor = "";
/**
 * Order matters here: views are bound before listeners are attached, and the service is built
 * before the first request uses it.
 */
@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.fragment_resume,container,false);
        sex_nan=v.findViewById(R.id.Mine_sex_nan);
        sex_nv=v.findViewById(R.id.Mine_sex_nv);
        mSubmit=v.findViewById(R.id.Mine_resume_tv_id2);
        mReturn=v.findViewById(R.id.return_id20);
        mSchoolCourt=v.findViewById(R.id.resume_Schoolcourt_id);
        // Must come before the setOnTouchListener calls below, because those fields are only
        // assigned by this bind.
        unbinder=ButterKnife.bind(this,v);
    mResumeExperience.setOnTouchListener(this);
    mResumeIntroduce.setOnTouchListener(this);
    // The user id comes from the private "user" preferences under "mUser_Id2". It is an empty
    // string when absent and is then sent as such.
    preferences = getActivity().getSharedPreferences("user",Context.MODE_PRIVATE);
    editor = preferences.edit();
    mUserId = preferences.getString("mUser_Id2","");
        Log.e("yh","mUserId--"+mUserId);
        // Sets the default to male and wires the two toggle labels.
        mySex();
        mReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name=""+mResumeName.getText().toString();
                String age=""+mResumeAge.getText().toString();
                String intention=""+mResumeIntention.getText().toString();
                String phone=""+mResumePhone.getText().toString();
                String experience=""+mResumeExperience.getText().toString();
                String myIntroduce=""+mResumeIntroduce.getText().toString();
                String place=""+mResumePlace.getText().toString();
                // Uses non-short-circuit | on booleans, so every check runs, but the result is the
                // same as ||. Any single empty field stops submission with a toast; otherwise the
                // phone is validated before sending.
                if (name.equals("")|age.equals("")|intention.equals("")|phone.equals("")|experience.equals("")|myIntroduce.equals("")|place.equals("")){
                    Toast.makeText(getActivity(), "请填全简历！", Toast.LENGTH_SHORT).show();
                }else {
                    boolean isIPhone=isMobileNO(phone);
                    if (isIPhone){
                        message();
                    }else {
                        Toast.makeText(getActivity(), "手机号错误", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
        // Must run before onJianLi, since every request goes through service.
        initRetrofit();
        onJianLi();
        return v;
    }
    //加载具体赋值
    public static void setSpinnerItemSelectedByValue(Spinner spinner, String value){
        SpinnerAdapter apsAdapter = spinner.getAdapter();
        int k = apsAdapter.getCount();
        for(int i=0;i<k;i++){
            if(value.equals(apsAdapter.getItem(i).toString())){
                spinner.setSelection(i,true);// 默认选中项
                break;
            }
        }
    }
    /**
     * Requests the resume for mUserId and fills the form from the first returned record. The
     * callback runs on the main thread, so it may touch views directly.
     */
    public void onJianLi(){
    Map<String,Object>map=new HashMap<>();
    map.put("user_id",mUserId);
    Call<JianLiFeng> call=service.getJianLi(map);
    call.enqueue(new Callback<JianLiFeng>() {
        @Override
        public void onResponse(Call<JianLiFeng> call, Response<JianLiFeng> response) {
            JianLiFeng feng=response.body();
            // A null body covers non-2xx replies and empty bodies; a null activity means the
            // fragment has detached, so nothing is touched.
            if (feng == null || getActivity() == null) return;
            Log.e("yh",""+feng);
            int code=feng.getCode();
            feng.getInfo();
            if (code==200){
                // Only element 0 of the list is used; any further records are ignored.
                List<JianLiFeng.DataBean>dateBeanList=feng.getData();
                if (dateBeanList.size()!=0){
                    // Concatenating with "" turns a null getter result into the text "null", which
                    // is why each field below is checked against both "" and "null".
                    String username=""+dateBeanList.get(0).getUsername();
                    String age=""+dateBeanList.get(0).getAge();
                    String content=""+dateBeanList.get(0).getContact();
                    String place=""+dateBeanList.get(0).getPlace();
                    String intention=""+dateBeanList.get(0).getIntention();
                    gainSchool=""+dateBeanList.get(0).getSchool();
                    gainSchoolname=""+dateBeanList.get(0).getSchoolname();
                    gainDepartment_id=""+dateBeanList.get(0).getDepartment_id();
                    gainMajor=""+dateBeanList.get(0).getMajor();
                    String experience=""+dateBeanList.get(0).getExperience();
                    String introduce=""+dateBeanList.get(0).getIntroduce();
                    String gainSex=dateBeanList.get(0).getSex();
                    // Both branches call onMessageSchool, so the school list loads whether or not
                    // saved ids exist. Missing ids only mean the spinners keep index 0.
                    if (gainSchool.equals("")|gainDepartment_id.equals("")|gainMajor.equals("")){
                        onMessageSchool();
                    }else {
                        onMessageSchool();
                    }
                    // An empty or "null" value leaves the field blank and does not overwrite what
                    // is already there.
                    if (username.equals("")|username.equals("null")){

                    }else {
                        mResumeName.setText(username);
                    }
                    if (age.equals("")|age.equals("null")){

                    }else {
                        mResumeAge.setText(age);
                    }
                    if (intention.equals("")|intention.equals("null")){

                    }else {
                        mResumeIntention.setText(intention);
                    }
                    if (content.equals("")|content.equals("null")){

                    }else {
                        mResumePhone.setText(content);
                    }
                    if (experience.equals("")|experience.equals("null")){

                    }else {
                        mResumeExperience.setText(experience);
                    }
                    if (introduce.equals("")|introduce.equals("null")){

                    }else {
                        mResumeIntroduce.setText(introduce);
                    }
                    if (place.equals("")|place.equals("null")){

                    }else {
                        mResumePlace.setText(place);
                    }
                    // Only the exact string "1" means male. Any other value, including null,
                    // selects female; the constant-first equals avoids a null dereference.
                    if ("1".equals(gainSex)){
                        //男
                        nan=1;
                        sex_nan.setBackgroundResource(R.drawable.shixinyuan);
                        sex_nan.setTextColor(Color.WHITE);
                        nv=0;
                        sex_nv.setBackgroundResource(R.drawable.kongyuan);
                        sex_nv.setTextColor(Color.GRAY);
                    }else {
                        //女
                        nan=0;
                        sex_nan.setBackgroundResource(R.drawable.kongyuan);
                        sex_nan.setTextColor(Color.GRAY);
                        nv=1;
                        sex_nv.setBackgroundResource(R.drawable.shixinyuan);
                        sex_nv.setTextColor(Color.WHITE);
                    }

                }else {

                }

            }else {
                // For a non-200 code, the school list still loads; the gain ids are still "", so
                // index 0 is preselected everywhere.
                onMessageSchool();
            }
        }

        @Override
        public void onFailure(Call<JianLiFeng> call, Throwable t) {
            // Guards Toast, which needs an attached activity for its context.
            if (getActivity() == null) return;
            Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
        }
    });
    }
    /**
     * Either label flips the current choice. For example, with nan=1 and nv=0, tapping the male
     * label sets nan=0 and nv=1 and restyles both labels. nv starts at its int default 0, matching
     * the male default set here.
     */
    public void mySex(){
        //默认男
        nan=1;
        sex_nan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nan==1){
                    //女
                    nan=0;
                    sex_nan.setBackgroundResource(R.drawable.kongyuan);
                    sex_nan.setTextColor(Color.GRAY);
                    nv=1;
                    sex_nv.setBackgroundResource(R.drawable.shixinyuan);
                    sex_nv.setTextColor(Color.WHITE);
                }else {
                    //男
                    nan=1;
                    sex_nan.setBackgroundResource(R.drawable.shixinyuan);
                    sex_nan.setTextColor(Color.WHITE);
                    nv=0;
                    sex_nv.setBackgroundResource(R.drawable.kongyuan);
                    sex_nv.setTextColor(Color.GRAY);
                }
            }
        });

        sex_nv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nv==1){
                    //男
                    nan=1;
                    sex_nan.setBackgroundResource(R.drawable.shixinyuan);
                    sex_nan.setTextColor(Color.WHITE);
                    nv=0;
                    sex_nv.setBackgroundResource(R.drawable.kongyuan);
                    sex_nv.setTextColor(Color.GRAY);
                }else {
                    //女
                    nan=0;
                    sex_nan.setBackgroundResource(R.drawable.kongyuan);
                    sex_nan.setTextColor(Color.GRAY);
                    nv=1;
                    sex_nv.setBackgroundResource(R.drawable.shixinyuan);
                    sex_nv.setTextColor(Color.WHITE);
                }
            }
        });
    }
    /**
     * Loads every school with an empty query map, preselects the one matching gainSchool, and
     * records its id in mSchoolNameId. The department and major requests both read mSchoolNameId,
     * so they are started only after it is set.
     */
    public void onMessageSchool(){
        Map<String,Object>map=new HashMap<>();
        Call<SchoolFeng>call=service.getSchoolName(map);
        call.enqueue(new Callback<SchoolFeng>() {
            @Override
            public void onResponse(Call<SchoolFeng> call, Response<SchoolFeng> response) {
                SchoolFeng feng=response.body();
                if (feng == null || getActivity() == null) return;
                Log.e("yh",""+feng);
                int code=feng.getCode();
                feng.getInfo();
                // A non-200 code or an empty list clears the spinner and leaves mSchoolNameId and
                // the dependent spinners unchanged.
                if (code==200 && !feng.getData().isEmpty()){
                    List<SchoolFeng.DataBean> dataBeanList=feng.getData();//拿到数据
                    //运用Id不重复性进行循环找出索引
                    int isI = 0;
                    // With unique ids, at most one index matches; the default 0 stays when none
                    // does. For example, ids [3, 7, 9] with gainSchool "7" give isI = 1, so
                    // position 1 is selected and mSchoolNameId becomes "7".
                    for (int i = 0; i <dataBeanList.size() ; i++) {
                        String  idS=""+dataBeanList.get(i).getId();
                        if (idS.equals(gainSchool)){
                            isI = i;
                            Log.e("yhText","name--"+dataBeanList.get(i).getSchoolname()+"--id--"+dataBeanList.get(i).getId()+"--i--"+i);
                        }
                    }
                    //设置毕业学校
                    mClubSchoolAdapter=new ResumeClubSchoolAdapter(getActivity(),dataBeanList);
                    mResumeGraduateSchool.setAdapter(mClubSchoolAdapter);
                    // Registers the fragment so the adapter can deliver OnSection, which installs
                    // the school spinner's selection listener.
                    mClubSchoolAdapter.setOnClickJianLiSchool(ResumeFragment.this);
                    mResumeGraduateSchool.setSelection(isI,true);
                    // Records the preselected id so a submit without any spinner change still
                    // sends a school.
                    mSchoolNameId=""+dataBeanList.get(isI).getId();
                    String name=""+dataBeanList.get(isI).getSchoolname();
                    Log.e("yhtextXiao","id--"+mSchoolNameId+"--name--"+name+"--isI--"+isI);
                    onMessageOne();
                    onMessageSection();
                }else {
                    mResumeGraduateSchool.setAdapter(null);
                }

            }

            @Override
            public void onFailure(Call<SchoolFeng> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
    ResumeClubAdapter mAdapterOne;
    /**
     * Loads the departments of the school in mSchoolNameId and preselects the one whose id equals
     * gainDepartment_id, using index 0 if none matches.
     */
    public void onMessageOne(){
        Map<String,Object>map=new HashMap<>();
        map.put("school_id",mSchoolNameId);
        Call<SchoolDepartments>call=service.getSchoolFaculty(map);
        call.enqueue(new Callback<SchoolDepartments>() {
            @Override
            public void onResponse(Call<SchoolDepartments> call, Response<SchoolDepartments> response) {
                SchoolDepartments feng=response.body();
                if (feng == null || getActivity() == null) return;
                Log.e("yh",""+feng);
                int code=feng.getCode();
                feng.getInfo();
                if (code==200 && !feng.getData().isEmpty()){
                    List<SchoolDepartments.DataBean> oneBean=feng.getData();//拿到数据
                    int isI = 0;
                    for (int i = 0; i <oneBean.size() ; i++) {
                        String  idS=""+oneBean.get(i).getId();
                        if (idS.equals(gainDepartment_id)){
                            isI = i;
                            Log.e("yhText","name--"+oneBean.get(i).getName()+"--id--"+oneBean.get(i).getId()+"--i--"+i);
                        }
                    }
                    mAdapterOne=new ResumeClubAdapter(getActivity(),oneBean);
                    mSchoolCourt.setAdapter(mAdapterOne);
                    // Lets the adapter deliver OnNameOne, which installs the department spinner
                    // listener.
                    mAdapterOne.setJianJieCourt(ResumeFragment.this);
                    mSchoolCourt.setSelection(isI,true);
                    // Stores the preselected department id so submit has a value before the user
                    // touches the spinner.
                    mSchoolYuanId=""+oneBean.get(isI).getId();
                    String name=""+oneBean.get(isI).getName();
                    Log.e("yhtextYuan","id--"+mSchoolYuanId+"--name--"+name+"--isI--"+isI);
                    mAdapterOne.notifyDataSetChanged();
                }else {
                    mSchoolCourt.setAdapter(null);
                }

            }
            @Override
            public void onFailure(Call<SchoolDepartments> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
    ResumeClubAdapterThreeTwo mClubAdapterThreeTwo;
    /**
     * Majors are requested by school_id alone, so this list does not depend on the department
     * chosen. The preselected item is the one matching gainMajor, or index 0.
     */
    public void onMessageSection(){
        Map<String,Object>map=new HashMap<>();
        map.put("school_id",mSchoolNameId);
        Call<SchoolMajorsFeng>call=service.getSchoolMajors(map);
        call.enqueue(new Callback<SchoolMajorsFeng>() {
            @Override
            public void onResponse(Call<SchoolMajorsFeng> call, Response<SchoolMajorsFeng> response) {
                SchoolMajorsFeng feng=response.body();
                if (feng == null || getActivity() == null) return;
                Log.e("yh",""+feng);
                int code=feng.getCode();
                feng.getInfo();
                if (code==200 && !feng.getData().isEmpty()){
                    List<SchoolMajorsFeng.DataBean> oneBeanList=feng.getData();//拿到数据
                    //运用Id不重复性进行循环找出索引
                    int isI = 0;
                    for (int i = 0; i <oneBeanList.size() ; i++) {
                        String  idS=""+oneBeanList.get(i).getId();
                        if (idS.equals(gainMajor)){
                            isI = i;
                            Log.e("yhText","name--"+oneBeanList.get(i).getName()+"--id--"+oneBeanList.get(i).getId()+"--i--"+i);
                        }
                    }
                    mClubAdapterThreeTwo=new ResumeClubAdapterThreeTwo(getActivity(),oneBeanList);
                    mResumeMajors.setAdapter(mClubAdapterThreeTwo);
                    mClubAdapterThreeTwo.setOnJianLiMajors(ResumeFragment.this);
                    mResumeMajors.setSelection(isI,true);
                    // Stores the preselected major id for submit; OnNameThree's listener replaces
                    // it on later selections.
                    mMajorsId=""+oneBeanList.get(isI).getId();
                    String name=""+oneBeanList.get(isI).getName();
                    Log.e("yhtextZhuanYe","id--"+mMajorsId+"--name--"+name+"--isI--"+isI);
                    mClubAdapterThreeTwo.notifyDataSetChanged();
                }else {
                    mResumeMajors.setAdapter(null);
                }

            }

            @Override
            public void onFailure(Call<SchoolMajorsFeng> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Collects the form into a request map and posts it. The user id is re-read from preferences
     * rather than taken from mUserId.
     */
    public void message(){
        if (nan==1){
         sex=1;
        }else {
            sex=2;
        }
        Log.e("yh--","mMajorsId--"+mMajorsId+"--mSchoolYuanId--"+mSchoolYuanId);

        String mUser_Id=preferences.getString("mUser_Id2","");
        Log.e("yh","mUser_Id--"+mUser_Id);
        Map<String,Object>map=new HashMap<>();
        map.put("user_id",mUser_Id);
        map.put("username",mResumeName.getText().toString());
        map.put("sex",sex);
        map.put("age",mResumeAge.getText().toString());
        map.put("intention",mResumeIntention.getText().toString());
        map.put("contact",mResumePhone.getText().toString());
        // "".equals(null) is false, so these checks are null-tolerant. Any id that is null, empty
        // or "null" is left out of the map entirely, not sent blank.
        if (mSchoolNameId==null|"".equals(mSchoolNameId)|"null".equals(mSchoolNameId)){

        }else {
            map.put("school",mSchoolNameId);
        }
        if (mSchoolYuanId==null|"".equals(mSchoolYuanId)|"null".equals(mSchoolYuanId)){

        }else {
            map.put("department_id",mSchoolYuanId);
        }
        if (mMajorsId==null|"".equals(mMajorsId)|"null".equals(mMajorsId)){

        }else {
            map.put("major",mMajorsId);
        }
        Log.e("yh","mResumeIntroduce.getText().toString()--"+mResumeIntroduce.getText().toString());
        map.put("experience",mResumeExperience.getText().toString());
        map.put("introduce",mResumeIntroduce.getText().toString());
        map.put("place",mResumePlace.getText().toString());
        // The reply is declared as String, so the scalars converter returns the raw body, and code
        // and info are parsed by hand below.
        Call<String>call=service.getResume(map);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
              String  feng=response.body();
                if (feng == null || getActivity() == null) return;
                Log.e("yh",""+feng);


                // code stays 0 if parsing fails before it is read, which routes to the toast
                // branch showing whatever info was read.
                String info = null;
                int code=0;
                try {
                    JSONObject jsonObject=new JSONObject(feng);
                    info=jsonObject.getString("info");
                    code=jsonObject.getInt("code");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (code==200){
                    // A successful save returns to the previous screen instead of showing a
                    // message.
                    getActivity().onBackPressed();
                }else {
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
    public void onTheDefault(){
      // Builds spinner adapters from local string-array resources rather than from server data.
      String[] mStringsItem = getResources().getStringArray(R.array.School);
        String[] mStringsItem2 = getResources().getStringArray(R.array.SchoolCourt);
        String[] mStringsItem3 = getResources().getStringArray(R.array.SchoolMajor);
        CustomSpinnerBaseAdapter adapter1 = new CustomSpinnerBaseAdapter(getActivity(), mStringsItem);
        mResumeGraduateSchool.setAdapter(adapter1);
        CustomSpinnerBaseAdapter adapter2 = new CustomSpinnerBaseAdapter(getActivity(), mStringsItem2);
        mResumeMajors.setAdapter(adapter1);
        CustomSpinnerBaseAdapter adapter3 = new CustomSpinnerBaseAdapter(getActivity(), mStringsItem3);
        mSchoolCourt.setAdapter(adapter1);

    }
    /**
     * For the two multi-line fields, it stops the parent from intercepting the drag while the
     * field's text can scroll, so the drag scrolls the text. The parent regains interception on
     * ACTION_UP. Returning false lets the EditText still handle the touch itself (focus, cursor).
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean isTouch = false;
        switch (v.getId()) {
            case R.id.resume_experience:
                    isTouch = canVerticalScroll(mResumeExperience);
                break;
            case R.id.resume_introduce:
                    isTouch = canVerticalScroll(mResumeIntroduce);
                break;


        }
        if (isTouch) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return false;
    }
    //判断EditText能否垂直滚动
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;
        // Content exactly as tall as the visible area cannot scroll in either direction.
        if (scrollDifference == 0) {
            return false;
        }
        // True when the text can move up or down. For example, a layout height of 600 in a view of
        // 300 with 20+20 padding gives an extent of 260 and a difference of 340; scrollY 0 gives 0
        // < 339, so true. Shorter content gives a negative difference, for example -50, and
        // scrollY 0 then returns false.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings once the view hierarchy is gone.
        unbinder.unbind();
    }
    //    检测手机是否输入错误
    public static boolean isMobileNO(String mobiles) {
        // Accepts an optional 0, 86 or 17951 prefix, then 13x, 14x, 15x, 17x or 18x, then eight
        // digits, matched against the whole string. For example, "13812345678" and "8613812345678"
        // pass, while "19912345678" fails because 19 is not listed.
        Pattern p = Pattern.compile("^(0|86|17951)?(13[0-9]|15[0-9]|17[0-9]|18[0-9]|14[0-9])[0-9]{8}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }
    private void initRetrofit() {
        // The scalars converter is added first so Call<String> replies arrive as raw text. Types
        // it cannot handle, such as the response beans, fall through to Gson.
        Retrofit retrofit =new Retrofit.Builder()
                .baseUrl("http://server.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(Work.class);
    }
    /**
     * Adapter for the school spinner, created in onMessageSchool.
     */
    ResumeClubSchoolAdapter mClubSchoolAdapter;
    /**
     * Each call replaces the department spinner's single listener. That listener stores the id
     * passed to this callback as mSchoolYuanId, not an id looked up from the reported position i.
     */
    @Override
    public void OnNameOne(final String schoolId, final String name, int position, final int id, TextView tv, List<SchoolDepartments.DataBean.ErBean> departments) {
        mSchoolCourt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Log.e("yh-One",""+adapterView);
                Log.e("yh-One","schoolId--"+schoolId+"--name--"+name+"--position--"+i+"--id--"+id);
                mSchoolYuanId=""+id;
                Log.e("yh-One","学校Id--"+mSchoolNameId+"--院Id--"+mSchoolYuanId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                Log.e("yh-",""+adapterView);

            }
        });
    }

    @Override
    public void OnNameTwo(String name, int position, int id, TextView tv, List<SchoolDepartments.DataBean.ErBean.SanBean> ss) {
    }

    /**
     * Replaces the majors spinner's listener; on selection it stores the id captured from this
     * callback as mMajorsId.
     */
    @Override
    public void OnNameThree(final String name, final int position, final int id, TextView tv) {
        mResumeMajors.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Log.e("yh-Three",""+adapterView);

                Log.e("yh-Three","name--"+name+"--position--"+i+"--id--"+id);
                mMajorsId=""+id;
                Log.e("yh-Three","mMajorId--"+mMajorsId);
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                Log.e("yh-Three",""+adapterView);

            }
        });
    }


    /**
     * Replaces the school spinner's listener. On selection it stores the captured branch_id as
     * mSchoolNameId and reloads both departments and majors for it. Those reloads still preselect
     * by the saved gain ids, falling back to index 0.
     */
    @Override
    public void OnSection(final int branch_id, String branch_name, TextView tv) {
        mResumeGraduateSchool.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                mSchoolNameId=""+branch_id;
                Log.e("yh-four","学校Id--"+mSchoolNameId);
                onMessageOne();
                onMessageSection();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                Log.e("yh-four",""+adapterView);
            }
        });
    }
}
