/*
 * Collects a number typed into an EditText and posts it, with product 1, through a Retrofit proxy
 * of Login. On a 207 result it stores the response values in the private "user" SharedPreferences
 * and replaces the main container with VerificationFragTwo. Any other code shows the server's info
 * text as a toast, and a network failure shows a fixed toast. onCreateView must run first, because
 * it opens the preferences editor and builds the service that postAsynHttp uses.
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

public class PswFragmentTwo extends Fragment {

    Button RegisterLogin_psw_btn_two_id;
    String s;
    String mCookie;
    EditText mContent;
    Login service;
    ImageView return_id7;

    /**
     * Both refer to the "user" file, and the single editor is reused for every write in the
     * response callback.
     */
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_psw_fragment_two, container, false);

        preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        editor = preferences.edit();
        RegisterLogin_psw_btn_two_id = (Button) v.findViewById(R.id.RegisterLogin_psw_btn_two_id);
        return_id7 = (ImageView)v.findViewById(R.id.return_id7);
        mContent = (EditText) v.findViewById(R.id.RegisterLogin_edittext_two_number);
        // The service is built before any listener is attached, so postAsynHttp never runs with a
        // null service.
        initRetrofit();
        RegisterLogin_psw_btn_two_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty field sends nothing, but whitespace-only text still passes; for example
                // " " is sent as the mobile value.
                if(!mContent.getText().toString().equals("")) {
                    postAsynHttp();
                }
            }
        });
        return_id7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        return v;
    }
    private void postAsynHttp() {
        // Captured as final so the callback stores exactly the text that was sent, even if the
        // field is edited while the request is in flight.
        final String  shoujihao = mContent.getText().toString();
        Map<String,Object> map = new HashMap<>();
        map.put("product",1);
        map.put("mobile",shoujihao);
        // enqueue runs the call in the background and delivers the callback on the main thread,
        // which is why the toasts and fragment transaction below may touch the UI.
        Call<ProductChild> call = service.getRegisterTwo(map);
        call.enqueue(new Callback<ProductChild>() {
            @Override
            public void onResponse(Call<ProductChild> call, Response<ProductChild> response) {
                ProductChild pcfeng = response.body();
                // A null body (for example from a non-2xx response) or a detached fragment ends
                // the callback silently; without the activity check, the toast and transaction
                // below would fail.
                if (pcfeng == null || getActivity() == null) return;
                Log.e("yh",""+pcfeng);
                int code = pcfeng.getCode();
                Log.e("yh",""+code);
                if (code == 207){
                    // Concatenating with "" turns the value into a String whatever getPhone
                    // returns.
                    String phone = pcfeng.getPhone()+"";
                    Log.e("yh","phone--"+phone);
                    // VerificationFragTwo compares the typed code against "phone" and sends
                    // "phonecodeTwo". Each commit writes synchronously, so all three keys are on
                    // disk before the new fragment is shown.
                    editor.putString("phone",phone);
                    editor.commit();
                    editor.putString("shoujihaoTwo",shoujihao);
                    editor.commit();
                    String phonecode = pcfeng.getPhonecode();
                    editor.putString("phonecodeTwo",phonecode);
                    editor.commit();
                    pcfeng.getPhonecode();
                    // addToBackStack lets the back image on the next screen return here.
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .replace(R.id.Main_frameLayout_id,new VerificationFragTwo())
                            .addToBackStack(null)
                            .commit();
                }else {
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

    /**
     * Scalars is registered before Gson, so String and primitive types are converted as raw text
     * and every other type falls through to Gson.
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
