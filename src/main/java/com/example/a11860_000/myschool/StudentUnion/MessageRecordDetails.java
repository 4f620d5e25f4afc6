/*
 * Fragment that shows the details of one message, chosen by the "id" argument. onCreateView binds
 * the views with ButterKnife, reads the id, builds the Retrofit service, and then sends one
 * asynchronous details request. This order matters because onMessage needs both mId and service.
 * On code 200 the reply fills the name, title, content and formatted time; any other code shows
 * the server's info in a toast. onDestroyView unbinds the views, and the callbacks check for that
 * before touching them.
 */
package com.example.a11860_000.myschool.StudentUnion;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.a11860_000.myschool.Feng.ClubStudentUnion.MessagesDetailsFeng;
import com.example.a11860_000.myschool.Interface.StudentUnions.StudentUnionLoginIn;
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

public class MessageRecordDetails extends Fragment implements View.OnClickListener {


    @BindView(R.id.record_return2)
    TextView mReturn;
    @BindView(R.id.record_title)
    TextView mTitle;
    @BindView(R.id.record_time)
    TextView mTime;
    @BindView(R.id.record_username)
    TextView mName;
    @BindView(R.id.record_content)
    TextView mContent;

    /**
     * Id of the message to show, read from the "id" argument; it stays null without arguments and
     * is then sent as a null value.
     */
    String mId;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    /**
     * Read from the "user" preferences with "" as the default; in this fragment it is only logged.
     */
    String mClubAdmin_id;

    StudentUnionLoginIn service;
    Unbinder unbinder;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_message_record_details, container, false);
        // Binding must come first because ininView sets a listener on mReturn.
        unbinder = ButterKnife.bind(this, v);
        ininView();
        initRetrofit();
        onMessage();
        return v;
    }

    public void ininView() {
        mReturn.setOnClickListener(this);

        preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        editor = preferences.edit();
        mClubAdmin_id = preferences.getString("clubAdmin_id", "");
        Log.e("yh", "mClubAdmin_id--" + mClubAdmin_id);

        Bundle bundle = getArguments();//从活动上一个页面传过来的Bundle
        if (bundle != null) {
            mId = bundle.getString("id");
            Log.e("yh", "mId---" + mId);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.record_return2:
                // Pops the back stack; MessageRecordFragment adds this fragment with
                // addToBackStack, so this returns to the list.
                getActivity().onBackPressed();
                break;
        }
    }

    public void onMessage() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", mId);
        Call<MessagesDetailsFeng> call = service.getMessageDetails(map);
        call.enqueue(new Callback<MessagesDetailsFeng>() {
            @Override
            public void onResponse(Call<MessagesDetailsFeng> call, Response<MessagesDetailsFeng> response) {
                MessagesDetailsFeng feng = response.body();
                // The reply can arrive after the fragment is detached; with no activity, no toast
                // or view update is attempted. A null body (error status or empty reply) is
                // ignored.
                if (getActivity() == null) return;
                if (feng != null) {
                    Log.e("yh", "" + feng);
                    int code = feng.getCode();
                    String info = feng.getInfo();
                    if (code == 200) {
                        // Each view is filled from a fixed getter: getUser to the name,
                        // getSchool_id to the title, getUsername to the content, and getHead_pic
                        // to the time.
                        String name = feng.getUser();
                        String title = feng.getSchool_id();
                        String content = feng.getUsername();
                        String time = feng.getHead_pic();
                        // The time string is taken as seconds and turned into milliseconds, e.g.
                        // "1500000000" becomes 1500000000000; a non-numeric or null string throws
                        // NumberFormatException.
                        long times = Long.parseLong(time) * 1000;
                        // unbind nulls all view fields together, so checking mName alone tells
                        // whether every view is still bound.
                        if (mName != null) {
                            mName.setText(name);
                        }
                        if (mName != null) {
                            mContent.setText(content);
                        }
                        if (mName != null) {
                            mTitle.setText(title);
                        }
                        if (mName != null) {
                            mTime.setText(getStrTime(times + ""));
                        }
                    } else {
                        Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<MessagesDetailsFeng> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Parses a millisecond timestamp string and formats it as "yyyy-MM-dd HH:mm" in the device's
     * default time zone; for example "0" gives "1970-01-01 00:00" in UTC.
     */
    public static String getStrTime(String timeStamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long l = Long.valueOf(timeStamp);
        String sd = sdf.format(new Date(l));//时间戳转换成时间
        return sd;
    }

    //初始化 Retrofit并获取接口对象
    private void initRetrofit() {
        //Retrofit对象
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://school-api.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        //创建接口对象
        service = retrofit.create(StudentUnionLoginIn.class);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; callbacks still pending then see mName as null and skip
        // the view updates.
        unbinder.unbind();
    }
}
