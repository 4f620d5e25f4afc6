/*
 * Second check in the flow that PswFragmentTwo opens. The typed code must equal the "phone" value
 * that fragment saved; it is then posted, with the saved "phonecodeTwo" value, to
 * getVerificationTwo on a Retrofit Login proxy. Only result 506 advances: the entered code is
 * saved as "yanzhengmaTwo" in the "user" preferences, and AmendFragmentTwo replaces the main
 * container with this screen kept on the back stack. Other codes show the server's info as a
 * toast. onCreateView must run before verification, because it creates the editor and the service.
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
import android.widget.ImageView;
import android.widget.Toast;

import com.example.a11860_000.myschool.Feng.ProductChild;
import com.example.a11860_000.myschool.Interface.Login;
import com.example.a11860_000.myschool.R;
import com.example.a11860_000.myschool.RegisterLogin.MyEditText.VerifyCodeView;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class VerificationFragTwo extends Fragment {
    Button mDetermine;
    Login service;
    ImageView return_id10;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    VerifyCodeView RegisterLogin_vf_ed_two_id;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_verification_frag_two, container, false);
        mDetermine = (Button) v.findViewById(R.id.RegisterLogin_vf_btn_two_id);
        return_id10 = (ImageView)v.findViewById(R.id.return_id10);
        RegisterLogin_vf_ed_two_id = (VerifyCodeView) v.findViewById(R.id.RegisterLogin_vf_ed_two_id);
        preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        editor = preferences.edit();
        initRetrofit();
        mDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Defaults to "" when PswFragmentTwo never stored a value.
                String phone = preferences.getString("phone","");
                Log.e("yh","phone--"+phone);
                // No "" is appended here, so a null from getEditContent makes equals return false
                // instead of matching a text "null".
                String yanzhengma = RegisterLogin_vf_ed_two_id.getEditContent();
                // A mismatch shows a toast and sends no request; a match is checked again by the
                // server.
                if (phone.equals(yanzhengma)){
                    verification();
                }else{
                    Toast.makeText(getActivity(), "验证码有误，请重新输入！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        return_id10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        return v;
    }

    public void verification(){
        // shoujihaoTwo is read and logged but not sent; only the code and phonecodeTwo go into the
        // request map.
        String  shoujihao = preferences.getString("shoujihaoTwo","");
        Log.e("yh",shoujihao);
        String phonecode = preferences.getString("phonecodeTwo","");
        Log.e("yh",phonecode);
        // Declared final so the callback can save exactly the code that was sent.
        final String yanzhengma = RegisterLogin_vf_ed_two_id.getEditContent();
        Map<String,Object> map = new HashMap<>();
        map.put("code",yanzhengma);
        map.put("sjcode",phonecode);
        Call<ProductChild> call = service.getVerificationTwo(map);
        call.enqueue(new Callback<ProductChild>() {
            @Override
            public void onResponse(Call<ProductChild> call, Response<ProductChild> response) {
                ProductChild pcfeng = response.body();
                // Stops quietly on a null body or a detached fragment, since everything below
                // needs a live activity.
                if (pcfeng == null || getActivity() == null) return;
                Log.e("yh",""+pcfeng);
                int code = pcfeng.getCode();
                // commit writes synchronously, so yanzhengmaTwo is on disk before the transaction
                // is committed.
                if (code == 506) {
                    editor.putString("yanzhengmaTwo",yanzhengma);
                    editor.commit();
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .replace(R.id.Main_frameLayout_id,new AmendFragmentTwo())
                            .addToBackStack(null)
                            .commit();
                }else{
                    Toast.makeText(getActivity(), pcfeng.getInfo(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<ProductChild> call, Throwable t) {
                // Without this check, a failure arriving after detachment would pass a null
                // context to the toast.
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Scalars comes first, so String and primitive results are read raw and every other type is
     * parsed by Gson.
     */
    private void initRetrofit() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://school.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(Login.class);
    }
}
