/*
 * Screen for changing the password of the user whose phone number is saved in the "user"
 * SharedPreferences. The confirm button checks that both password fields hold at least 6
 * characters, and then insert sends the new password twice, plus the phone number, through the
 * Retrofit Login service. A reply with code 200 saves the new password locally and replaces the
 * screen with LoginsFragment; any other code only shows the server's info text. onCreateView must
 * run first, because it sets the preferences, editor and service that insert uses.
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

import com.example.a11860_000.myschool.Feng.ProductChild;
import com.example.a11860_000.myschool.Interface.Login;
import com.example.a11860_000.myschool.LoginsFragment;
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
 * brief:修改密码
 */

public class AmendFragment extends Fragment {
    TextView RegisterLogin_amend_textview_id1;
    EditText RegisterLogin_amend_et_psw_id1,RegisterLogin_amend_et_psw_id2,mPay1,mPay2;
    ImageView return_id12;

    SharedPreferences preferences;
    /**
     * One shared editor: changes staged on it, in onCreateView or insert, are written only when
     * commit is later called on this same object.
     */
    SharedPreferences.Editor editor;
    Login service;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.fragment_amend, container, false);

        // The same "user" file that PswFragment fills; the shoujihao and phonecode keys come from
        // there.
        preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        editor = preferences.edit();

        RegisterLogin_amend_textview_id1=(TextView)v.findViewById(R.id.RegisterLogin_amend_textview_id1);
        return_id12=(ImageView) v.findViewById(R.id.return_id12);
        RegisterLogin_amend_et_psw_id1= (EditText) v.findViewById(R.id.RegisterLogin_amend_et_psw_id1);
        RegisterLogin_amend_et_psw_id2= (EditText) v.findViewById(R.id.RegisterLogin_amend_et_psw_id2);

        mPay1= (EditText) v.findViewById(R.id.pay_pswone);
        mPay2= (EditText) v.findViewById(R.id.pay_pswtwo);

        // The service must exist before any click can reach insert.
        initRetrofit();

        RegisterLogin_amend_textview_id1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                String psw1s=RegisterLogin_amend_et_psw_id1.getText().toString();
                String psw2s=RegisterLogin_amend_et_psw_id2.getText().toString();
                String psw1ss=mPay1.getText().toString();
                String psw2ss=mPay2.getText().toString();


                // Only lengths are tested here. For example, "12345" and "123456" give the toast,
                // while two different 6-character values pass, and both go to the server as pwd
                // and pwd2.
                if ((psw1s.length() >= 6) & (psw2s.length() >= 6)) {
                    insert(v);
                }else {
                    Toast.makeText(getActivity(),"密码长度最少6位！",Toast.LENGTH_SHORT).show();
                }


            }
        });

        return_id12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        return v;
    }
    public void insert(View v){
        // Empty string when no number was saved; in that case the request is sent with an empty
        // phone.
        String shoujihao = preferences.getString("shoujihao", "");
        Log.e("yh",shoujihao);

        String phonecode = preferences.getString("phonecode", "");
        // Only staged on the shared editor. It is written when editor.commit() runs in the
        // code-200 branch, together with the new password; on any other reply the stored code
        // stays.
        editor.remove("phonecode");


        // final so the anonymous callback can save this value on success.
        final String psw1 = RegisterLogin_amend_et_psw_id1.getText().toString();
        String psw2 = RegisterLogin_amend_et_psw_id2.getText().toString();
        // 请求json类型，加载对应参数
        Map<String, Object> map = new HashMap<>();
        map.put("pwd", psw1);
        map.put("pwd2", psw2);
        map.put("phone", shoujihao);

        Call<ProductChild> call = service.getInsert(map);
        // enqueue returns at once. On Android, Retrofit calls onResponse or onFailure later on the
        // main thread, so toasts and fragment changes are allowed there.
        call.enqueue(new Callback<ProductChild>() {
            @Override
            public void onResponse(Call<ProductChild> call, Response<ProductChild> response) {

                ProductChild pcfeng = response.body();
                // The body is null when the HTTP status is not a success. getActivity() is null if
                // the fragment was detached before the reply arrived; returning avoids a toast
                // with no context.
                if (pcfeng == null || getActivity() == null) return;
                Log.e("yh", pcfeng + "");
                String ca=pcfeng.getInfo();
                Log.e("yh", ca);
                int code = pcfeng.getCode();
                // 201 and any other code other than 200 only show the server's info; only 200
                // changes state.
                if(code == 201) {
                    Toast.makeText(getActivity(), pcfeng.getInfo(), Toast.LENGTH_SHORT).show();

                } else if(code==200){
                    editor.putString("password",psw1);
                    editor.commit();
                    Toast.makeText(getActivity(), pcfeng.getInfo(), Toast.LENGTH_SHORT).show();
                    // addToBackStack lets the back key return from LoginsFragment to this screen.
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .replace(R.id.Main_frameLayout_id,new LoginsFragment())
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
        // Scalars comes first. Retrofit uses the first converter that accepts a type, so String
        // bodies stay raw text, and types such as ProductChild are parsed by Gson.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.school.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(Login.class);
    }

}
