/*
 * Checks the code typed into a VerifyCodeView against the "phone" value saved in the "user"
 * preferences. Only on a match does it send that code, with the stored "phonecode" value, to
 * getVerification on a Retrofit Login proxy. Results 203 and 204 show the server's info text as a
 * toast. Any other code in a non-null body replaces the main container with AmendFragment and
 * keeps this screen on the back stack. onCreateView sets up the preferences and the service that
 * the click handler and verification both depend on, so neither may be used before the view is
 * created.
 */
package com.example.a11860_000.myschool.RegisterLogin;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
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

public class VerificationFrag extends Fragment{
    Button RegisterLogin_vf_btn_id;
    Login service;
    SharedPreferences preferences;
    /**
     * Assigned and committed only inside the success branch of the response callback.
     */
    FragmentTransaction transaction;
    ImageView return_id9;
    VerifyCodeView RegisterLogin_vf_et_id;
    SharedPreferences.Editor editor;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_verification2, container, false);
        preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        editor = preferences.edit();
        RegisterLogin_vf_btn_id = (Button) v.findViewById(R.id.RegisterLogin_vf_btn_id);
        return_id9 = (ImageView)v.findViewById(R.id.return_id9);
        RegisterLogin_vf_et_id = (VerifyCodeView) v.findViewById(R.id.RegisterLogin_vf_et_id);
        initRetrofit();
        RegisterLogin_vf_btn_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Falls back to "" when nothing was saved, so with no stored value only an empty
                // entry can match.
                String phone = preferences.getString("phone","");
                Log.e("yh","phone--"+phone);
                // Appending "" makes the result a String; a null from getEditContent becomes the
                // text "null", which never equals the empty default.
                String yanzhengma = RegisterLogin_vf_et_id.getEditContent()+"";
                // The comparison is local and exact, with no trimming or case folding. A mismatch
                // shows a toast and sends no request.
                if (phone.equals(yanzhengma)){
                    verification();
                }else{
                    Toast.makeText(getActivity(), "验证码有误，请重新输入！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        return_id9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        return v;
    }

    public void verification(){
        // These keys carry no Two suffix, unlike the ones VerificationFragTwo reads. shoujihao is
        // only logged and is not placed in the request.
        String  shoujihao = preferences.getString("shoujihao","");
        Log.e("yh",shoujihao);
        String phonecode = preferences.getString("phonecode","");
        Log.e("yh",phonecode);
        // The code is read again from the view instead of being passed in, so it reflects the
        // field's content when verification runs.
        String yanzhengma = RegisterLogin_vf_et_id.getEditContent()+"";
        Map<String,Object> map = new HashMap<>();
        map.put("code",yanzhengma);
        map.put("sjcode",phonecode);
        Call<ProductChild> call = service.getVerification(map);
        call.enqueue(new Callback<ProductChild>() {
            @Override
            public void onResponse(Call<ProductChild> call, Response<ProductChild> response) {
                ProductChild pcfeng = response.body();
                // A null body or a detached fragment ends the callback with no feedback; otherwise
                // the toasts and the getActivity() transaction would fail.
                if (pcfeng == null || getActivity() == null) return;
                Log.e("yh",""+pcfeng);
                int code = pcfeng.getCode();
                // 203 and 204 are handled identically. Every other code, including ones not listed
                // here, leads to AmendFragment.
                if (code == 203){
                    Toast.makeText(getActivity(), pcfeng.getInfo(), Toast.LENGTH_SHORT).show();
                }else if (code == 204){
                    Toast.makeText(getActivity(), pcfeng.getInfo(), Toast.LENGTH_SHORT).show();
                }else {
                    Fragment fragment = new AmendFragment();
                    transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.Main_frameLayout_id,fragment);
                    // With a null back-stack name, pressing back from AmendFragment pops back to
                    // this screen.
                    transaction.addToBackStack(null);
                    transaction.commit();
                }
            }

            @Override
            public void onFailure(Call<ProductChild> call, Throwable t) {
                // The activity check guards against a fragment that was detached before the
                // failure arrived.
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Scalars comes before Gson, so String and primitive responses are read as raw text and all
     * other types go to Gson.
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
