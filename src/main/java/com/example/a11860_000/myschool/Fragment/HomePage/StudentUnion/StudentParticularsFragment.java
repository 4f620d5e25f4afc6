/*
 * Shows the details of one student-union department and lets the user apply to join it.
 * onCreateView reads the user id and the chosen school id from the "user" preferences, and the
 * department id, club id and name from the arguments. It then fires two independent requests:
 * mySchoolName stores the school the server has for the user, and onMessage fills the title, text,
 * times and image and records whether the user has already applied. Only a successful detail reply
 * makes onclicks arm the apply button. That button opens the enrolment form when the two school
 * ids match and no application exists yet.
 */
package com.example.a11860_000.myschool.Fragment.HomePage.StudentUnion;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.example.a11860_000.myschool.Feng.MySchoolIdFeng;
import com.example.a11860_000.myschool.Feng.StudentPartFengTwo;
import com.example.a11860_000.myschool.Fragment.HomePage.ItemGroupEnrolFragment;
import com.example.a11860_000.myschool.Interface.Work;
import com.example.a11860_000.myschool.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 功能：学联部门详情
 */

public class StudentParticularsFragment extends Fragment {

    /**
     * Holds the bindings made in onCreateView; onDestroyView releases them, which sets mTitle, mTu
     * and mContent back to null.
     */
    Unbinder unbinder;
    @BindView(R.id.particulars_item_title_id)
    TextView mTitle;
    @BindView(R.id.particulars_item_iv_id)
    ImageView mTu;
    @BindView(R.id.particulars_item_content_id)
    TextView mContent;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_student_particulars, container, false);
        mReturn = (ImageView) v.findViewById(R.id.particulars_return_id4);
        mJoin = (TextView) v.findViewById(R.id.studentPart_item_tv_id);
        mTime = (TextView) v.findViewById(R.id.studentUnion_item_time_id);
        mItemTitle = (TextView) v.findViewById(R.id.StudentUnionRL_title_tv_id2);
        mStartTime = (TextView) v.findViewById(R.id.start_time_id2);
        mEndTime = (TextView) v.findViewById(R.id.end_time_id2);
        // Must come after inflate, because the three annotated views are looked up inside v.
        unbinder = ButterKnife.bind(this, v);
        preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        editor = preferences.edit();
        mUserId = preferences.getString("mUser_Id2", "");
        Log.e("yh", "mUserId--" + mUserId);
        mSchoolId = preferences.getString("schoolId", "");
        Log.e("yh", "mSchoolId--" + mSchoolId);
        Bundle bundle = getArguments();
        // Without arguments, mId and mClub_id stay null and branch_name keeps its empty default,
        // so the request carries a null branch_id and the titles stay blank.
        if (bundle != null) {
            mId = bundle.getString("id");
            mClub_id = bundle.getString("club_id");
            branch_name = bundle.getString("branch_name");
            Log.e("yh", "活动id部门id--" + mId);
        }

        //Retrofit初始化
        initRetrofit();

        //请求网络数据
        mySchoolName();
        // The two requests run independently and their replies can arrive in either order, so
        // mUserSchoolId may still be null when the detail reply arms the button.
        onMessage();
        mReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        return v;
    }

    /*---------------------------------------学联部门接口------------------------------------------------*/

    public void onMessage() {
        Map<String, Object> map = new HashMap<>();
        map.put("branch_id", mId);
        map.put("user_id", mUserId);
        Call<StudentPartFengTwo> call = service.getStudentPart(map);
        call.enqueue(new Callback<StudentPartFengTwo>() {
            @Override
            public void onResponse(Call<StudentPartFengTwo> call, Response<StudentPartFengTwo> response) {
                StudentPartFengTwo feng = response.body();
                Log.e("yh----", "feng--" + feng);
                // Also stops when the fragment was detached before the reply, so nothing below
                // runs without an activity.
                if (feng == null || getActivity() == null) {
                    return;
                }
                int code = feng.getCode();
                feng.getInfo();
                if (code == 200) {
                    StudentPartFengTwo.DataBean dataBean = feng.getData();
                    // Joining with "" turns a null value into the text "null", which is why the
                    // time and thumb checks below test for both "" and "null".
                    String content = "" + dataBean.getIntroduce();
                    String s = "" + dataBean.getName();
                    String thumb = "" + dataBean.getThumb();
                    String add_time = dataBean.getAdd_time();
                    Object is_pass = dataBean.getIs_pass();
                    String start_time = "" + dataBean.getStart_time();
                    String end_time = "" + dataBean.getEnd_time();
                    Log.e("yh", "thumb--" + thumb);
                    // The apply button gets its listener only here, after a code-200 reply; until
                    // then a tap on it does nothing.
                    onclicks();
                    if (start_time.equals("") | start_time.equals("null")) {
                        start_time = "";
                    } else {
                        // The server sends times in seconds, while Date expects milliseconds, so
                        // 1500000000 becomes 1500000000000. The value is turned back into a string
                        // because the formatting helpers take a string.
                        long StartTime = Long.parseLong(start_time) * 1000;
                        start_time = getStartTime(StartTime + "");
                    }
                    if (end_time.equals("") | end_time.equals("null")) {
                        end_time = "";
                    } else {
                        long EndTime = Long.parseLong(end_time) * 1000;
                        end_time = getEndTime(EndTime + "");
                    }
                    // Unlike the start and end times, add_time is not joined with "" and gets no
                    // empty or "null" check before parsing.
                    long adL = Long.parseLong(add_time) * 1000;
                    // unbind in onDestroyView nulls mTitle, mTu and mContent, so these checks stop
                    // a late reply from writing into a destroyed view.
                    if (mTitle != null) {
                        mTitle.setText(branch_name);   // 标题
                    }
                    if (mItemTitle != null) {
                        mItemTitle.setText(branch_name);     // 标题
                    }
                    if (mContent != null) {
                        mContent.setText(content);// 内容
                    }
                    if (mTime != null) {
                        mTime.setText("" + getAddTime(adL + ""));// 创建时间
                    }
                    if (mStartTime != null) {
                        mStartTime.setText(start_time);// 开始时间
                    }
                    if (mEndTime != null) {
                        mEndTime.setText(end_time);  // 结束时间
                    }
                    // The server's thumb is a path; the host is added in front only when a path
                    // exists, and otherwise mTu keeps whatever the layout gives it.
                    if (!(thumb.equals("") | thumb.equals("null"))) {
                        if (mTu != null) {
                            thumb = "http://campus.example" + thumb;
                            Glide.with(getActivity()).load(thumb).asBitmap().into(mTu);// 图片

                        }
                    }
                    // A null is_pass gives 1, which lets the user apply; any other value gives 2,
                    // and the apply button then answers with the duplicate-application toast.
                    if (is_pass == null) {
                        mIsSucceed = 1;
                        Log.e("yh", "is_pass---" + is_pass + "---");
                    } else {
                        mIsSucceed = 2;
                        Log.e("yh", "is_pass---" + is_pass + "---");
                    }
                }
            }

            @Override
            public void onFailure(Call<StudentPartFengTwo> call, Throwable t) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /*-------------------------------------我的学校接口--------------------------------------*/
    public void mySchoolName() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", mUserId);
        Call<MySchoolIdFeng> call = service.getMySchoolId(map);
        call.enqueue(new Callback<MySchoolIdFeng>() {
            @Override
            public void onResponse(Call<MySchoolIdFeng> call, Response<MySchoolIdFeng> response) {
                MySchoolIdFeng feng = response.body();
                Log.e("yh", "" + feng);
                if (feng == null) {
                    return;
                }
                int code = feng.getCode();
                feng.getInfo();
                if (code == 200) {
                    // Stored as a string so it can be compared with the schoolId preference; a
                    // null school_id becomes the text "null".
                    mUserSchoolId = "" + feng.getData().getSchool_id();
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

    /*------------------------------------申请接口---------------------------------------------*/
    public void onclicks() {
        mJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the school reply has not arrived or failed, mUserSchoolId is still null,
                // equals returns false and the school-mismatch toast is shown.
                if (mSchoolId.equals(mUserSchoolId)) {
                    if (mIsSucceed == 1) {
                        ItemGroupEnrolFragment fragment = new ItemGroupEnrolFragment();
                        // Replaces the content of Main_frameLayout_id and goes on the back stack,
                        // so Back returns to these details. The bundle passes on the same id,
                        // club_id and branch_name this fragment received.
                        transaction = getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.Main_frameLayout_id, fragment);
                        transaction.addToBackStack(null);
                        Bundle bundle = new Bundle();
                        bundle.putString("id", mId);
                        bundle.putString("club_id", mClub_id);
                        bundle.putString("branch_name", branch_name);
                        fragment.setArguments(bundle);
                        transaction.commit();
                    } else {
                        Toast.makeText(getActivity(), "请勿重复申请", Toast.LENGTH_SHORT).show();

                    }
                } else {
                    Toast.makeText(getActivity(), "所选学校与您的学校不符，请修改后重试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /*-----------------------发布时间格式转换方法--------------------------------------------*/
    public static String getAddTime(String timeStamp) {
        // Takes milliseconds as a decimal string; Long.valueOf throws NumberFormatException on
        // non-numeric text. Formatting uses the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");//年-月-日 时-分
        long l = Long.valueOf(timeStamp); //获取时间戳
        String s = sdf.format(new Date(l));
        return s;
    }

    /*---------------------开始时间格式转换方法--------------------------------------------*/
    public static String getStartTime(String timeStamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");//年-月-日
        long l = Long.valueOf(timeStamp); //获取时间戳
        String s = sdf.format(new Date(l));
        return s;
    }

    /*---------------------结束时间格式转换方法--------------------------------------------*/
    public static String getEndTime(String timeStamp) {
        // Leaves out the year, so an end time shows only month and day.
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");// 月-日
        long l = Long.valueOf(timeStamp); //获取时间戳
        String s = sdf.format(new Date(l));
        return s;
    }

    /*----------------------Retrofit初始化--------------------------------------*/
    private void initRetrofit() {
        // Same setup as in the report screen: scalars first, so object replies such as
        // StudentPartFengTwo fall through to Gson.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://campus.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(Work.class);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the three bound views; the null checks in onMessage depend on this.
        unbinder.unbind();
    }

    /*-------------------------------------声明变量------------------------------------------*/
    Work service;// service接口对象
    ImageView mReturn; // 返回键
    FragmentTransaction transaction; // 事务
    SharedPreferences preferences; // 本地数据存储
    SharedPreferences.Editor editor;
    String mUserId;// 用户id
    String mSchoolId; // 所选学校id
    TextView mJoin; // 申请按钮
    TextView mTime; // 发布时间
    String mId;  // 部门id
    TextView mItemTitle; // 部门名称
    TextView mStartTime; //单元开始时间
    TextView mEndTime; // 单元结束时间
    /**
     * Stays 0 until a detail reply arrives, then is 1 when no application exists and 2 when one
     * does.
     */
    int mIsSucceed; // 当前用户是否申请
    String mClub_id; // 学联id
    String mUserSchoolId; // 我的学校
    String name = "";
    String branch_name = "";
}
