/*
 * Shows the details of one club or activity, picked by the "id" argument, and lets the user apply
 * to join it. onCreateView reads the stored ids and builds the Retrofit service. It then sends two
 * independent requests: one for the user's own school id and one for the club details. The details
 * callback fills the views and records whether is_pass came back null. Only after that does it
 * wire the enrol button, which checks both school ids before opening ApplyFragment. The static
 * helpers turn millisecond timestamps into the date strings shown.
 */
package com.example.a11860_000.myschool.Fragment.HomePage;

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
import com.example.a11860_000.myschool.Feng.GroupDetailsTwo;
import com.example.a11860_000.myschool.Feng.MySchoolIdFeng;
import com.example.a11860_000.myschool.Fragment.HomePage.Club.ApplyFragment;
import com.example.a11860_000.myschool.Interface.PersonalData;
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

public class ItemGroupFragment extends Fragment {
    @BindView(R.id.allah_title_id)
    TextView mAllahTitle;
    @BindView(R.id.title_tv_id2)
    TextView mTitle;
    @BindView(R.id.start_time_id)
    TextView mStartTime;
    @BindView(R.id.end_time_id)
    TextView mEndTime;
    @BindView(R.id.add_time_id)
    TextView mAddTime;
    @BindView(R.id.content_tv_id2)
    TextView mContent;
    @BindView(R.id.tu_iv_id)
    ImageView mTu;
    /**
     * These two views are found by hand rather than bound, so they can be used before
     * ButterKnife.bind runs and unbind does not clear them.
     */
    TextView mEnrol;
    TextView mReturn;

    Unbinder unbinder;
    FragmentTransaction transaction;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    PersonalData service;
    /**
     * mUserSchoolId stays null until the school-id request returns code 200, and the enrol handler
     * uses that null to spot a missing answer. mTitles is the club name handed on to
     * ApplyFragment.
     */
    String mId,mUser_Id,mUserSchoolId,mSchoolId,mIsPass,mTitles;
    /**
     * Stays 0 until details load. It becomes 1 when is_pass is null and 2 otherwise, and only 1
     * lets the enrol button open ApplyFragment.
     */
    int mIsSucceed;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_item_group, container, false);
        mEnrol = v.findViewById(R.id.Home_group_item_tv_id5);
        mReturn = v.findViewById(R.id.return_id5);
        preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        editor = preferences.edit();
        mReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        //传值
        PassValue();
        //网络
        initRetrofit();
        //获取用户的学校id
        mySchoolName();
        //内容
        onMessage();

        // Binding after the requests are queued still works because Retrofit delivers the
        // callbacks on the main thread, which only happens after this method returns.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    //获取用户的学校id
    public void mySchoolName() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", mUser_Id);
        Call<MySchoolIdFeng> call = service.getMySchoolId(map);
        call.enqueue(new Callback<MySchoolIdFeng>() {
            @Override
            public void onResponse(Call<MySchoolIdFeng> call, Response<MySchoolIdFeng> response) {
                MySchoolIdFeng feng = response.body();
                // Skips responses that arrive after the fragment has detached, when getActivity()
                // is null and no toast can be shown.
                if (feng == null || getActivity() == null) {
                    return;
                }
                Log.e("yh", "" + feng);
                int code = feng.getCode();
                String info = feng.getInfo();
                if (code == 200) {
                    // Appending "" turns the school id into a String so the enrol handler can
                    // compare it with mSchoolId from preferences.
                    mUserSchoolId = feng.getData().getSchool_id() + "";
                } else {
                    Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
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

    //传值
    public void PassValue() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mId = bundle.getString("id");
            Log.e("yh", "活动id社团id--" + mId);
        }
        // Each value falls back to "" when it was never stored.
        mUser_Id = preferences.getString("mUser_Id2", "");
        Log.e("yh", mUser_Id + "");
        mSchoolId = preferences.getString("schoolId", "");
        Log.e("yh", "mSchoolId--" + mSchoolId);
    }

    public void onMessage() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", mId);
        map.put("user_id", mUser_Id);
        Log.e("yh", "id---" + mId + "--user_id--" + mUser_Id);
        Call<GroupDetailsTwo> call = service.getDetails(map);
        call.enqueue(new Callback<GroupDetailsTwo>() {
            @Override
            public void onResponse(Call<GroupDetailsTwo> call, Response<GroupDetailsTwo> response) {
                // A response that arrives after onDestroyView would find the bound views already
                // nulled by unbind, so it is dropped.
                if (getView() == null || getActivity() == null) {
                    return;
                }
                GroupDetailsTwo feng = response.body();
                if (feng == null) {
                    return;
                }
                Log.e("yh", "feng---" + feng);
                int code = feng.getCode();
                String info = feng.getInfo();
                if (code == 200) {
                    GroupDetailsTwo.DataBean dataBean = feng.getData();
                    // Appending "" turns a null field into the text "null", which is why each
                    // value below is checked against both "" and "null".
                    String thumb = dataBean.getThumb() + "";
                    String add_times = dataBean.getAdd_time() + "";
                    String end_times = dataBean.getEnd_time() + "";
                    String start_times = dataBean.getStart_time() + "";
                    long add_time = 0;
                    // Server times are in seconds and are scaled to milliseconds; for example
                    // "1500000000" becomes 1500000000000. A missing time stays 0 and displays as
                    // the epoch start in the device time zone.
                    if (!(add_times.equals("") | add_times.equals("null"))) {
                        add_time = Long.parseLong(add_times) * 1000;
                    }
                    long end_time = 0;
                    if (!(end_times.equals("") | end_times.equals("null"))) {
                        end_time = Long.parseLong(end_times) * 1000;
                    }
                    long start_time = 0;
                    if (!(start_times.equals("") | start_times.equals("null"))) {
                        start_time = Long.parseLong(start_times) * 1000;
                    }
                    String title = dataBean.getClub_name();
                    String content = dataBean.getIntroduce();
                    Object is_pass = dataBean.getIs_pass();
                    // The enrol listener is attached only here, so tapping enrol does nothing
                    // until the details have loaded with code 200.
                    onClicks();
                    mTitles = title + "";
                    mAllahTitle.setText(title);
                    mTitle.setText(title);
                    mStartTime.setText(getStartTime(start_time + ""));
                    mEndTime.setText(getEndTime(end_time + ""));
                    mAddTime.setText(getAddTime(add_time + ""));
                    mContent.setText(content);
                    // A non-empty thumb is a relative path, so the server host is put in front of
                    // it before Glide loads it into mTu.
                    if (!(thumb.equals("") | thumb.equals("null"))) {
                        thumb = "http://school-app.example" + thumb;
                        Glide.with(getActivity()).load(thumb).asBitmap().into(mTu);
                    }
                    // is_pass is typed Object, and only whether it is null matters.
                    if (is_pass == null) {
                        mIsSucceed = 1;
                        Log.e("yh", "is_pass---" + is_pass + "---");
                    } else {
                        mIsSucceed = 2;
                        Log.e("yh", "is_pass---" + is_pass + "---");
                    }
                } else {
                    Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GroupDetailsTwo> call, Throwable t) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    public void onClicks() {
        mEnrol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the school id has not arrived or the request failed, this asks again and
                // shows a toast. The user has to tap again once the answer is in.
                if (mUserSchoolId == null) {
                    mySchoolName();
                    Toast.makeText(getActivity(), "获取失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Compares the stored school id with the user's school id as strings. On a
                // mismatch only a toast appears and nothing navigates.
                if (mSchoolId.equals(mUserSchoolId)) {
                    if (mIsSucceed == 1) {
                        // Replaces the main container and adds the change to the back stack, so
                        // Back returns to these details. The club id and name travel in the
                        // arguments.
                        ApplyFragment fragment = new ApplyFragment();
                        transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.Main_frameLayout_id, fragment);
                        transaction.addToBackStack(null);
                        Bundle bundle = new Bundle();
                        bundle.putString("id", mId);
                        bundle.putString("mTitles", mTitles);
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

    /**
     * Parses the string back to milliseconds, and Long.valueOf throws NumberFormatException on
     * non-numeric text. It then formats date, hour and minute in the default time zone.
     */
    public static String getAddTime(String timeStamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long l = Long.valueOf(timeStamp);
        String str = sdf.format(new Date(l));
        return str;
    }

    /**
     * Same parsing as getAddTime, but the output keeps only year, month and day.
     */
    public static String getStartTime(String timeStamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        long l = Long.valueOf(timeStamp);
        String str = sdf.format(new Date(l));
        return str;
    }

    /**
     * Keeps only month and day, so a 0 input shows the epoch's month and day.
     */
    public static String getEndTime(String timeStamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
        long l = Long.valueOf(timeStamp);
        String str = sdf.format(new Date(l));
        return str;
    }

    /**
     * Retrofit tries converters in the order added, so the scalars converter handles String and
     * primitive bodies and Gson maps the rest.
     */
    private void initRetrofit() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://school-app.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(PersonalData.class);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set at the end of onCreateView. Unbinding nulls the bound views, and a
        // second call throws IllegalStateException.
        unbinder.unbind();
    }
}
