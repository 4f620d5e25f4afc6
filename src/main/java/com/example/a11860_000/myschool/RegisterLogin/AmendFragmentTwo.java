/*
 * Password reset for a user who is not logged in, keyed by the phone number stored under
 * "shoujihaoTwo" in the "user" preferences. After a length check, replace posts mobile, password
 * and password1, and then reads the reply as raw text, parsing info and code with org.json. Code
 * 200 clears the three "...Two" keys and moves to RegisterLoginFragment; anything else, including
 * an unparsable reply, only shows a message.
 */
package com.example.a11860_000.myschool.RegisterLogin;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.a11860_000.myschool.Interface.Login;
import com.example.a11860_000.myschool.R;
import com.example.a11860_000.myschool.RegisterLoginFragment;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * location: com.example.a11860_000.myschool.RegisterLogin
 *
 * brief:修改密码(未登陆)
 */

public class AmendFragmentTwo extends Fragment {
    ImageView return_id11;
    EditText mPasswordTwo,mPasswordOne;
    TextView mDetermine;

    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    Login service;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.fragment_amend_fragment_two, container, false);
        return_id11 = (ImageView) v.findViewById(R.id.return_id11);

        mPasswordTwo= (EditText) v.findViewById(R.id.modification_ed_id2);
        mPasswordOne= (EditText) v.findViewById(R.id.modification_ed_id1);
        mDetermine= (TextView) v.findViewById(R.id.RegisterLogin_amend_textview_two_id1);

        preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        // Editor kept for the success branch, which removes the reset keys.
        editor = preferences.edit();

        initRetrofit();

        return_id11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        mDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pswOnes=mPasswordOne.getText().toString();
                String pswTwos=mPasswordTwo.getText().toString();
                // The same rule as the other password screen: both fields need at least 6
                // characters, and they are not compared with each other here.
                if ((pswOnes.length() >= 6) & (pswTwos.length() >= 6)) {
                    replace(v);

                }else {
                    Toast.makeText(getActivity(),"密码长度最少6位！",Toast.LENGTH_SHORT).show();
                }
            }
        });
        return v;
    }
    public void replace(View v){
        // Empty string if the key is absent, and it is then sent as mobile as is.
        String shoujihao = preferences.getString("shoujihaoTwo", "");
        Log.e("yh",shoujihao);

        String phonecode = preferences.getString("phonecodeTwo", "");

        String yanzhengmaTwo = preferences.getString("yanzhengmaTwo", "");

        final String pswOne = mPasswordOne.getText().toString();
        String pswTwo = mPasswordTwo.getText().toString();
        // 请求json类型，加载对应参数
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", shoujihao);
        map.put("password", pswOne);
        map.put("password1", pswTwo);

        // With the result typed Call<String>, the scalars converter hands back the raw body text,
        // which is parsed by hand below.
        Call<String> call = service.getReplace(map);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String responseBody = response.body();
                if (responseBody == null || getActivity() == null) return;
                Log.e("yh", responseBody + "");

                String ca = null;
                // Defaults: 0 never equals 200, so any parse failure ends in the else branch.
                int code = 0;
                try {
                    JSONObject jsonobject = new JSONObject(responseBody);
                    ca = jsonobject.getString("info");
                    code = jsonobject.getInt("code");
                } catch (JSONException e) {
                    e.printStackTrace();
                    ca = "修改失败";
                }

                if(code == 200){
                    // Clears the reset keys, so later reads of them get the empty default.
                    editor.remove("shoujihaoTwo");
                    editor.remove("phonecodeTwo");
                    editor.remove("yanzhengmaTwo");
                    // apply writes in the background, unlike the commit calls in the other
                    // screens.
                    editor.apply();
                    Toast.makeText(getActivity(), ca, Toast.LENGTH_SHORT).show();
                    // RegisterLoginFragment replaces this screen, and back returns here.
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .replace(R.id.Main_frameLayout_id,new RegisterLoginFragment())
                            .addToBackStack(null)
                            .commit();

                } else {
                    Toast.makeText(getActivity(), ca, Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initRetrofit() {
        // The same converter order: raw strings first, with Gson for other types.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.school.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(Login.class);
    }
}
