/*
 * Takes an admin account and password and posts them through a Retrofit Login service. On code 200
 * it stores the admin id and level in the "user" preferences, then replaces the main frame with
 * StudentUnionFragment. Any other code shows the server's info text, and a network failure shows a
 * fixed message. The views, the preferences editor and the service are all set up in onCreateView
 * before the click listener can fire. The response callbacks check getActivity again because they
 * may arrive after the fragment is detached.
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
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.a11860_000.myschool.Feng.ClubStudentUnion.ClubLoginIn;
import com.example.a11860_000.myschool.Interface.Login;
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
 * 学生会/社团管理员登录
 */
public class ClubLoginFragment extends Fragment {

    EditText mName, mPsw;   //--账号,密码
    TextView mLogin;        //--登录
    Login service;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_club_login, container, false);
        mName = (EditText) v.findViewById(R.id.clubLogin_name_id);
        mPsw = (EditText) v.findViewById(R.id.clubLogin_psw_id);
        mLogin = (TextView) v.findViewById(R.id.clubLogin_tv_id);
        preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        editor = preferences.edit();
        initRetrofit();
        mLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = mName.getText().toString();
                String psw = mPsw.getText().toString();
                // The single bar evaluates both sides but gives the same result as ||. Either
                // field being exactly "" stops the request.
                if (name.equals("") | psw.equals("")) {
                    Toast.makeText(getActivity(), "请输入账号密码", Toast.LENGTH_SHORT).show();
                } else {
                    onLogin(name, psw);
                }
            }
        });
        return v;
    }

    //--管理员登录
    public void onLogin(String name, String psw) {
        Map<String, Object> map = new HashMap<>();
        map.put("users_name", name);
        map.put("passwords", psw);
        Call<ClubLoginIn> call = service.getClubLoginPage(map);
        call.enqueue(new Callback<ClubLoginIn>() {
            @Override
            public void onResponse(Call<ClubLoginIn> call, Response<ClubLoginIn> response) {
                ClubLoginIn feng = response.body();
                // Without a body or an attached activity there is nothing to show or store, so the
                // callback returns early.
                if (feng == null || getActivity() == null) return;
                Log.e("yh", "" + feng);
                int code = feng.getCode();
                String info = feng.getInfo();
                if (code == 200) {
                    //--level 1 学生会, 2 社团
                    String level = "" + feng.getData().getLevel();
                    editor.putString("clubAdmin_id", "" + feng.getData().getAdmin_id());
                    editor.putString("isstudents", level);
                    // Level "1" stores 0 and any other level stores 1; for example "2" stores 1.
                    // Unlike the string keys above, this value is written as an int.
                    editor.putInt("studentUnion", level.equals("1") ? 0 : 1);
                    // The synchronous commit makes the new keys readable by the page that is shown
                    // next.
                    editor.commit();
                    // Not added to the back stack, so back does not return to the login form.
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.Main_frameLayout_id, new StudentUnionFragment()).commit();
                } else {
                    Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ClubLoginIn> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initRetrofit() {
        // Scalars is registered first, so strings and primitives use it and Gson converts the
        // response beans.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.school.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(Login.class);
    }
}
