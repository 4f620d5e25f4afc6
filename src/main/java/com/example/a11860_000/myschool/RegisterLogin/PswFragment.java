/*
 * First registration step. The user enters a phone number, and if it is not empty, postAsynHttp
 * sends it with product 1 through Login.getregister. Only a reply with code 207 leads on: it
 * stores the returned phone, the entered number and the SMS code in the "user" preferences, and
 * then replaces the screen with VerificationFrag. Any other code only shows the server's info. The
 * agreement text opens MyDialogAgreement, and the back icon returns.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.a11860_000.myschool.Feng.ProductChild;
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
 * location: com.example.a11860_000.myschool.RegisterLogin
 *
 * brief:注册第一步
 */

public class PswFragment extends Fragment {
    Button RegisterLogin_psw_btn_id;
    ImageView return_id8;
    TextView mXieYi;

    /**
     * A new dialog is created on each tap of the agreement text; only the latest one is kept here.
     */
    MyDialogAgreement dialog;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    EditText mContent;

    Login service;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_psw, container, false);

        preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        editor = preferences.edit();

        RegisterLogin_psw_btn_id = (Button) v.findViewById(R.id.RegisterLogin_psw_btn_id);
        return_id8 = (ImageView) v.findViewById(R.id.return_id8);
        mContent = (EditText) v.findViewById(R.id.RegisterLogin_edittext_number);
        mXieYi = (TextView) v.findViewById(R.id.xieyi_id);

        initRetrofit();
        RegisterLogin_psw_btn_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Prefixing "" just yields the text. Empty input blocks the request, but a number
                // of spaces still passes.
                String mobile = "" + mContent.getText().toString();
                if (mobile.equals("")) {
                    Toast.makeText(getActivity(), "请输入手机号", Toast.LENGTH_SHORT).show();

                } else {
                    postAsynHttp();
                }

            }
        });
        mXieYi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog=new MyDialogAgreement(getActivity());
                dialog.show();

            }
        });

        return_id8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        return v;
    }

    private void postAsynHttp() {
        // Read again at send time. final so the callback can store exactly the number that was
        // sent.
        final String shoujihao = mContent.getText().toString();

        // 请求json类型，加载对应参数
        Map<String, Object> map = new HashMap<>();
        // product is always 1 in this request.
        map.put("product", 1);
        map.put("mobile", shoujihao);

        Call<ProductChild> call = service.getregister(map);
        call.enqueue(new Callback<ProductChild>() {
            @Override
            public void onResponse(Call<ProductChild> call, Response<ProductChild> response) {

                ProductChild pcfeng = response.body();
                // Skips a failed HTTP status or a missing body, and a fragment already detached
                // from its activity.
                if (pcfeng == null || getActivity() == null) return;
                Log.e("yh", pcfeng + "--");

                final int it = pcfeng.getCode();
                Log.e("yh", it + "");

                // 207 is the only code that stores data and moves on; all other codes, including
                // 200, show the info text.
                if (it == 207) {
                    // Concatenating with "" turns the value into text; a null reference would be
                    // stored as the text "null".
                    final String phone = "" + pcfeng.getPhone();
                    Log.e("yh", "phone--" + phone);
                    editor.putString("phone", phone);
                    // Each commit writes to disk synchronously on the main thread before the next
                    // step.
                    editor.commit();

                    // AmendFragment.insert later reads this key as the phone number to send.
                    editor.putString("shoujihao", shoujihao);
                    editor.commit();

                    String phonecode = pcfeng.getPhonecode();
                    // AmendFragment.insert reads this key and then removes it.
                    editor.putString("phonecode", phonecode);//手机短信验证码
                    editor.commit();
                    phonecode = pcfeng.getPhonecode();

                    // VerificationFrag takes the Main_frameLayout_id container, and back returns
                    // to this screen.
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .replace(R.id.Main_frameLayout_id, new VerificationFrag())
                            .addToBackStack(null)
                            .commit();

                } else {
                    Toast.makeText(getActivity(), pcfeng.getInfo(), Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onFailure(Call<ProductChild> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void initRetrofit() {
        // Scalars is tried before Gson, so String results stay raw, and ProductChild replies are
        // parsed by Gson.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.school.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(Login.class);
    }


}
