/*
 * Lets the user type a complaint about a student-union item and send it to the server.
 * onCreateView inflates the form and reads the user id, company id and item id from the "user"
 * preferences. It also builds the Retrofit service. The submit button then calls message, which
 * sends those three values and the typed text through Work.getReport. A reply with code 200 shows
 * the server's info and closes the screen; any other reply shows the info and leaves the form open
 * for another try.
 */
package com.example.a11860_000.myschool.Fragment.HomePage.StudentUnion;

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

import com.example.a11860_000.myschool.Feng.Students;
import com.example.a11860_000.myschool.Interface.Work;
import com.example.a11860_000.myschool.R;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 功能：学联最新活动举报的片段
 */

public class ItemInformFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_item_inform, container, false);
        mReturn = (TextView) v.findViewById(R.id.Inform_tv_id);
        mContent = (TextView) v.findViewById(R.id.Inform_content_id);
        mSubmit = (TextView) v.findViewById(R.id.Inform_tv_id2);
        // The "user" preferences are read only here, so values saved later are not seen until the
        // view is created again.
        preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        editor = preferences.edit();
        mReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only exactly empty text is refused; text made only of spaces passes and is sent.
                if (mContent.getText().toString().equals("")) {
                    Toast.makeText(getActivity(), "请输入投诉内容", Toast.LENGTH_SHORT).show();
                } else {
                    message();
                }


            }
        });
        // A missing key gives "", and that empty string is what goes into the report map.
        mUserId = preferences.getString("mUser_Id2", "");
        Log.e("yh", "mUserId--" + mUserId);
        mCompanyId = preferences.getString("company_id", "");
        Log.e("yh", "mCompanyId--" + mCompanyId);
        mId = preferences.getString("id", "");
        Log.e("yh", "mId--" + mId);

        //Retrofit初始化
        initRetrofit();

        // initRetrofit has already run by this point, so service is set before any tap on submit
        // can reach message.
        return v;
    }

   /*-------------------------------------投诉接口---------------------------------------------*/

    public void message() {
        // The text is read again at call time, so it is the same text that passed the empty check
        // in the click handler.
        final String content = mContent.getText().toString();
        Map<String, Object> map = new HashMap<>();
        map.put("company_id", mCompanyId);
        map.put("user_id", mUserId);
        map.put("id", mId);
        map.put("content", content);
        // Depends on service having been set by initRetrofit in onCreateView; it is null before
        // that.
        Call<Students> call = service.getReport(map);
        call.enqueue(new Callback<Students>() {
            @Override
            public void onResponse(Call<Students> call, Response<Students> response) {
                // The reply can arrive after the fragment has left its activity; returning here
                // keeps Toast and onBackPressed from running without an activity.
                if (getActivity() == null) {
                    return;
                }
                Students feng = response.body();
                Log.e("yh", "" + feng);
                // Retrofit gives a null body for non-2xx replies, so those get the generic failure
                // toast instead of the server's info.
                if (feng == null) {
                    Toast.makeText(getActivity(), "提交失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                int code = feng.getCode();
                String info = feng.getInfo();
                if (code == 200) {
                    Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
                    // Pops this form after a successful report and returns to the previous screen.
                    getActivity().onBackPressed();
                } else {
                    Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Students> call, Throwable t) {
                Log.e("yh", "onFailure--" + t);
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "提交失败，请检查网络", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void initRetrofit() {
        // Retrofit tries converters in the order they are added; the scalars converter handles
        // only String and primitive types, so Students replies fall through to Gson.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://campus.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(Work.class);
    }

    /*---------------------------------声明变量----------------------------------------------*/
    Work service; // service接口对象
    TextView mContent, mSubmit, mReturn;// 投诉内容输入框；、提交按钮；返回键
    SharedPreferences preferences; // 本地数据存储
    SharedPreferences.Editor editor;
    String mCompanyId;  // 公司id
    String mUserId;   // 用户id
    /**
     * Read from the "id" preference and sent as the report's "id" field.
     */
    String mId;
}
