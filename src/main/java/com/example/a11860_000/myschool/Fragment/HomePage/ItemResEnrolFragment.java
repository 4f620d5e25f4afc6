/*
 * Shows an enrolment form for one exam and submits it. The exam id and title come from the
 * fragment arguments, and the user and school come from the "user" preferences. onMessageOne loads
 * the school's three-level department, system and major list into three cascading spinners. The
 * fragment registers itself with each spinner adapter, and the ThreeLevel callbacks install
 * listeners that update the selected ids and rebuild the spinner below. Tapping apply validates
 * the typed fields and calls onMessage, which posts the ids and fields and on code 200 moves to
 * ResearchFragment. initRetrofit must run before either request, because both use the service
 * field it sets.
 */
package com.example.a11860_000.myschool.Fragment.HomePage;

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
 * Implements ThreeLevel so the spinner adapters can hand department, system and major choices back
 * to this fragment.
 */
public class ItemResEnrolFragment extends Fragment implements ThreeLevel {
    TextView mReturn, mApply;
    EditText mMoblieNumber;
    TextView mSchoolName;
    String mSchoolNames;
    Spinner mSchoolYuan, mSchoolXi, mSchoolMajor;
    PersonalData service;
    /**
     * Selected ids as strings, sent by onMessage as school_id, department_id, system_id and
     * major_id. The last three stay null until onMessageOne succeeds or a spinner listener sets
     * them.
     */
    String mSchoolNameId;
    String mSchoolYuanId;
    String mSchoolXiId;
    String mSchoolMajorId;
    ClubAdapter mAdapterOne;
    ResumeClubSchoolAdapter mClubSchoolAdapter;
    ClubAdapterTwo mAdapterTwo;
    ClubAdapterThree mAdapterThree;
    /**
     * Empty string when no user is stored; the apply button then opens the login screen instead of
     * submitting.
     */
    String mUser_Id;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    /**
     * Taken from the "mId" argument and sent as base_id; null when the fragment has no arguments.
     */
    String mExamId;
    /**
     * Filled by ButterKnife.bind in onCreateView and set back to null by unbinder.unbind in
     * onDestroyView.
     */
    @BindView(R.id.title_textView_id)
    TextView mTitle;
    String myTitle;
    Unbinder unbinder;

    @BindView(R.id.examineeName_EditText_id)
    EditText mExamineeName;
    @BindView(R.id.IdentificationCard_EditText_id)
    EditText mIdentificationCard;
    @BindView(R.id.studentNumber_EditText_id)
    EditText mStudentNumber;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_item_res_enrol, container, false);
        mReturn = v.findViewById(R.id.Home_research_return_id3);
        mApply = v.findViewById(R.id.Home_research_res_item_tv_id1);
        mMoblieNumber = v.findViewById(R.id.MoblieNumber_EditText_id);
        mSchoolName = v.findViewById(R.id.sp_schoolname_id);
        mSchoolYuan = v.findViewById(R.id.sp_schoolyuan_id);
        mSchoolXi = v.findViewById(R.id.sp_schoolxi_id);
        mSchoolMajor = v.findViewById(R.id.sp_schoolMajor_id);
        // Must run before mTitle.setText below, since mTitle is only assigned by this bind.
        unbinder = ButterKnife.bind(this, v);
        // The private "user" preferences supply mUser_Id2, schoolId and schoolName; the editor is
        // kept but not written to here.
        preferences = getActivity().getSharedPreferences("user", getActivity().MODE_PRIVATE);
        editor = preferences.edit();

        /**
         * 获取传过来的值
         */
        Bundle bundle = getArguments();
        // With no arguments, mExamId and myTitle keep their null defaults.
        if (bundle != null) {
            mExamId = bundle.getString("mId");
            myTitle = bundle.getString("myTitle");
        }
        mTitle.setText(myTitle);

        // The empty default marks "not logged in", which the click handler tests with equals("").
        mUser_Id = preferences.getString("mUser_Id2", "");
        Log.e("yh", "mStr--" + mUser_Id);
        mSchoolNameId = preferences.getString("schoolId", "");
        mSchoolNames = preferences.getString("schoolName", "");
        Log.e("yh", "mSchoolNameId--" + mSchoolNameId + "--mSchoolNames--" + mSchoolNames);
        mSchoolName.setText(mSchoolNames);
        mReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // initRetrofit comes first because onMessageOne immediately calls
        // service.getSchoolFaculty.
        initRetrofit();
        onMessageOne();
        mApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The replace is committed without addToBackStack, so pressing back from the login
                // screen does not return to this form.
                if (mUser_Id.equals("")) {
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.Main_frameLayout_id, new RegisterLoginFragment()).commit();
                } else {
                    // Prefixing "" keeps every value non-null for isMobileNO, whose
                    // Pattern.matcher would throw on null.
                    String mMoblieNumbers = "" + mMoblieNumber.getText().toString();
                    String mExamineeNames = "" + mExamineeName.getText().toString();
                    String mIdentificationCards = "" + mIdentificationCard.getText().toString();
                    String mStudentNumbers = "" + mStudentNumber.getText().toString();
                    boolean boolean_mIdentificationCard = isIDCard(mIdentificationCards);
                    boolean boolean_mMoblieNumber = isMobileNO(mMoblieNumbers);
                    // Checks run in order: any empty field, then the ID number, then the phone
                    // number. Only when all pass is onMessage called, and each failure shows its
                    // own toast.
                    if (mMoblieNumbers.equals("") | mExamineeNames.equals("") | mIdentificationCards.equals("") | mStudentNumbers.equals("")) {
                        Toast.makeText(getActivity(), "信息不能为空", Toast.LENGTH_SHORT).show();
                    } else if (boolean_mIdentificationCard) {
                        Log.e("yhtexty", "localIdcards--" + mIdentificationCards);
                        if (boolean_mMoblieNumber) {
                            Log.e("yhtexty", "localMoblieNumbers--" + mMoblieNumbers);
                            onMessage();
                        } else {
                            Log.e("yhtextx", "localMoblieNumbers--" + mMoblieNumbers);
                            Toast.makeText(getActivity(), "手机号错误", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Log.e("yhtextx", "localIdcards--" + mIdentificationCards);
                        Toast.makeText(getActivity(), "身份证号错误", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        return v;
    }

    /**
     * Requests the faculty tree for mSchoolNameId and preselects the first entry at each level, so
     * a submit works even if the user never touches the spinners.
     */
    public void onMessageOne() {

        Map<String, Object> map = new HashMap<>();
        map.put("school_id", mSchoolNameId);
        Call<SchoolDepartments> batchListCall = service.getSchoolFaculty(map);
        batchListCall.enqueue(new Callback<SchoolDepartments>() {
            @Override
            public void onResponse(Call<SchoolDepartments> call, Response<SchoolDepartments> response) {
                SchoolDepartments feng = response.body();
                // A null body covers non-2xx or unconvertible responses. A null activity means the
                // fragment was detached before the reply, so no UI is touched.
                if (feng == null || getActivity() == null) {
                    return;
                }
                Log.e("yh", "" + feng);
                int code = feng.getCode();
                String info = feng.getInfo();
                if (code == 200) {
                    List<SchoolDepartments.DataBean> oneBean = feng.getData();
                    if (oneBean == null || oneBean.isEmpty()) {
                        return;
                    }
                    Log.e("yh", "--" + oneBean.get(0).getEr() + "--");
                    // The first department becomes the default department_id.
                    mSchoolYuanId = "" + oneBean.get(0).getId();
                    mAdapterOne = new ClubAdapter(getActivity(), oneBean);
                    mSchoolYuan.setAdapter(mAdapterOne);
                    mAdapterOne.setTakeTheValueExam(ItemResEnrolFragment.this);
                    mAdapterOne.notifyDataSetChanged();
                    // If the first department has no systems, the system and major ids become
                    // empty strings and the lower spinners keep whatever adapters they already
                    // had.
                    if (oneBean.get(0).getEr().size() == 0) {
                        mSchoolXiId = "";
                        mSchoolMajorId = "";
                    } else {
                        // In this branch Er has at least one entry. Its first item becomes the
                        // default system id and feeds the second spinner.
                        if (!(oneBean.get(0).getEr() + "").equals("[]")) {
                            mSchoolXiId = "" + oneBean.get(0).getEr().get(0).getId();
                            mAdapterOne = new ClubAdapter(getActivity(), oneBean);
                            mSchoolYuan.setAdapter(mAdapterOne);
                            mAdapterOne.setTakeTheValueExam(ItemResEnrolFragment.this);
                            mAdapterOne.notifyDataSetChanged();
                            /**
                             * 系部选择
                             * */
                            mAdapterTwo = new ClubAdapterTwo(getActivity(), oneBean.get(0).getEr());
                            mSchoolXi.setAdapter(mAdapterTwo);
                            mAdapterTwo.setTakeTheValueTwoExam(ItemResEnrolFragment.this);
                            mAdapterTwo.notifyDataSetChanged();
                        }
                        // When the first system's San list prints as anything other than "[]", its
                        // first entry becomes the default major id. Otherwise mSchoolMajorId keeps
                        // its earlier value.
                        if (!(oneBean.get(0).getEr().get(0).getSan() + "").equals("[]")) {
                            mSchoolXiId = "" + oneBean.get(0).getEr().get(0).getId();
                            mSchoolMajorId = "" + oneBean.get(0).getEr().get(0).getSan().get(0).getId();
                            Log.e("yh--1", "mSchoolYuanId--" + mSchoolYuanId + "--mSchoolXiId--" + mSchoolXiId
                                    + "--mSchoolMajorId--" + mSchoolMajorId);
                            // The department and system adapters are rebuilt again here before the
                            // major adapter is attached.
                            mAdapterOne = new ClubAdapter(getActivity(), oneBean);
                            mSchoolYuan.setAdapter(mAdapterOne);
                            mAdapterOne.setTakeTheValueExam(ItemResEnrolFragment.this);
                            mAdapterOne.notifyDataSetChanged();
                            /**
                             * 系部选择
                             * */
                            mAdapterTwo = new ClubAdapterTwo(getActivity(), oneBean.get(0).getEr());
                            mSchoolXi.setAdapter(mAdapterTwo);
                            mAdapterTwo.setTakeTheValueTwoExam(ItemResEnrolFragment.this);
                            mAdapterTwo.notifyDataSetChanged();
                            /**
                             * 专业选择
                             * */
                            mAdapterThree = new ClubAdapterThree(getActivity(), oneBean.get(0).getEr().get(0).getSan());
                            mSchoolMajor.setAdapter(mAdapterThree);
                            mAdapterThree.setTakeTheValueThreeExam(ItemResEnrolFragment.this);
                        }
                    }
                } else {
                    // Any code other than 200 shows the server's info text.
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
     * Rereads the fields instead of using the validated copies; the values are the same because
     * nothing runs in between.
     */
    public void onMessage() {
        String localMoblieNumber = mMoblieNumber.getText().toString();
        String localName = mExamineeName.getText().toString();
        String localIdcard = mIdentificationCard.getText().toString();
        String localStuno = mStudentNumber.getText().toString();
        Log.e("yh", "mSchoolNameId--" + mSchoolNameId + "--mSchoolYuanId--" + mSchoolYuanId + "--mSchoolXiId--" + mSchoolXiId
                + "--mSchoolMajorId--" + mSchoolMajorId);
        Log.e("yh1-", "mExamId--" + mExamId + "--mUser_Id--" + mUser_Id + "--mSchoolNameId--" + mSchoolNameId + "--mSchoolYuanId--" + mSchoolYuanId + "--mSchoolXiId--" + mSchoolXiId);
        Log.e("yh1-", "localIdcard--" + localIdcard + "--localStuno--" + localStuno + "--mSchoolMajorId--" + mSchoolMajorId +
                "--localMoblieNumber--" + localMoblieNumber + "--localName--" + localName + "--exam_id--" + mExamId);
        Map<String, Object> map = new HashMap<>();
        map.put("base_id", mExamId);
        map.put("user_id", mUser_Id);
        map.put("school_id", mSchoolNameId);
        map.put("department_id", mSchoolYuanId);
        map.put("system_id", mSchoolXiId);
        map.put("idcard", localIdcard);
        map.put("student_id", localStuno);
        map.put("major_id", mSchoolMajorId);
        map.put("phone", localMoblieNumber);
        map.put("name", localName);
        // The reply is read as a raw String through the scalars converter and parsed below with
        // JSONObject.
        Call<String> stringCall = service.getSoApply(map);
        stringCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // This check comes before body handling so a detached fragment never shows toasts
                // or runs transactions.
                if (getActivity() == null) {
                    return;
                }
                String feng = response.body();
                if (feng == null) {
                    Toast.makeText(getActivity(), "提交失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                Log.e("yh", "" + feng);
                // If parsing fails, for example because "info" or "code" is missing, code falls
                // back to 0 and info to the local failure text, so the else branch shows that
                // text.
                int code = 0;
                String info = null;
                try {
                    JSONObject jsonObject = new JSONObject(feng);
                    info = jsonObject.getString("info");
                    code = jsonObject.getInt("code");
                } catch (JSONException e) {
                    e.printStackTrace();
                    code = 0;
                    info = "提交失败";
                }
                if (code == 200) {
                    // Unlike the login redirect, this replace is added to the back stack, so back
                    // returns to this form.
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.Main_frameLayout_id, new ResearchFragment()).addToBackStack(null).commit();
                    Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    //    验证身份证号是否符合规则
    public static boolean isIDCard(String IDCard) {
        boolean done = false;
        if (IDCard != null) {
            String IDCardRegex = "(^\\d{15}$)|(^\\d{18}$)|(^\\d{17}(\\d|X|x|Y|y)$)";
            done = IDCard.matches(IDCardRegex);
        }

        return done;
    }

    //    验证手机号是否符合规则
    public static boolean isMobileNO(String mobiles) {
        Pattern p = Pattern.compile("^(0|86|17951)?(13[0-9]|15[0-9]|17[0-9]|18[0-9]|14[0-9]|16[0-9]|19[0-9])[0-9]{8}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    /**
     * Scalars is registered before Gson. String calls such as getSoApply therefore get the raw
     * body, while SchoolDepartments, which scalars cannot handle, falls through to Gson.
     */
    private void initRetrofit() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://school.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(PersonalData.class);
    }

    /**
     * Releases the bound views. Replies that arrive later still see these fields as null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Each call replaces the first spinner's item listener. On any selection, the listener stores
     * the id and departments captured from the latest call, not from the selected row's position.
     */
    @Override
    public void OnNameOne(String schoolId, String name, int position, int id, TextView tv, List<SchoolDepartments.DataBean.ErBean> departments) {
        mSchoolYuan.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long rowId) {
                Log.e("yh-One", "" + parent);
                Log.e("yh-One", "schoolId--" + schoolId + "--name--" + name + "--position--" + position + "--id--" + id);
                // mSchoolXiId is not reset here; it keeps its earlier value until the second
                // spinner's listener fires.
                mSchoolYuanId = "" + id;
                Log.e("yh-One", "mSchoolNameId--" + mSchoolNameId + "--mSchoolYuanId--" + mSchoolYuanId);

                /**
                 *
                 * 系部选择
                 * */
                mAdapterTwo = new ClubAdapterTwo(getActivity(), departments);
                mSchoolXi.setAdapter(mAdapterTwo);
                mAdapterTwo.setTakeTheValueTwoExam(ItemResEnrolFragment.this);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Log.e("yh-", "" + parent);
            }
        });

    }

    /**
     * Each call replaces the second spinner's listener. A selection stores the captured id as
     * mSchoolXiId and rebuilds the major spinner from the captured ThreeBean list.
     */
    @Override
    public void OnNameTwo(String name, int position, int id, TextView tv, List<SchoolDepartments.DataBean.ErBean.SanBean> ThreeBean) {
        mSchoolXi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long rowId) {
                Log.e("yh-Two", "" + parent);
                Log.e("yh-Two", "name--" + name + "--position--" + position + "--id--" + id);
                mSchoolXiId = "" + id;
                Log.e("yh-Two", "mSchoolXiId--" + mSchoolXiId);
                /**
                 * 专业选择
                 * */
                mAdapterThree = new ClubAdapterThree(getActivity(), ThreeBean);
                mSchoolMajor.setAdapter(mAdapterThree);
                mAdapterThree.setTakeTheValueThreeExam(ItemResEnrolFragment.this);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Log.e("yh-Two", "" + parent);
            }
        });
    }

    /**
     * Each call replaces the major spinner's listener, which only stores the captured id as
     * mSchoolMajorId.
     */
    @Override
    public void OnNameThree(String name, int position, int id, TextView tv) {
        mSchoolMajor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long rowId) {
                Log.e("yh-Three", "" + parent);
                Log.e("yh-Three", "name--" + name + "--position--" + position + "--id--" + id);
                mSchoolMajorId = "" + id;
                Log.e("yh-Three", "mSchoolMajorId--" + mSchoolMajorId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Log.e("yh-Three", "" + parent);
            }
        });
    }

    /**
     * Part of ThreeLevel but does nothing on this screen.
     */
    @Override
    public void OnSection(int branch_id, String branch_name, TextView tv) {

    }
}
