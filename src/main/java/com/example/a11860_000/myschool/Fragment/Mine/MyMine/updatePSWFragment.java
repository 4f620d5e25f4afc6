/*
 * Changes the payment password after a verification code check. The send label starts a 60-second
 * countdown that blocks resending and requests a code, and the reply's phonecode is kept for
 * submitting. Submit checks that both passwords are filled, equal and six characters long and that
 * a code was typed, then onMessage sends the new password, the stored phonecode, the typed code
 * and the user id, leaving the screen on success. onCreateView binds views, reads user id and
 * phone from preferences, then builds the Retrofit service both requests need.
 */
package com.example.a11860_000.myschool.Fragment.Mine.MyMine;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.a11860_000.myschool.Feng.WXZFBPay.BindingZfb;
import com.example.a11860_000.myschool.Feng.WXZFBPay.BindingZfbCode;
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
 * 修改支付密码界面
 */
public class updatePSWFragment extends Fragment implements View.OnClickListener {
    @BindView(R.id.update_return_id)
    TextView mReturn;
    @BindView(R.id.update_psw1)
    EditText mPsw1;
    @BindView(R.id.update_psw2)
    EditText mPsw2;
    @BindView(R.id.update_et_yan)
    EditText mYan;
    /**
     * Send-code label, also used to show the remaining countdown seconds.
     */
    @BindView(R.id.update_tv_fa)
    TextView mFa;
    @BindView(R.id.update_tv_btn)
    TextView mBtn;
    @BindView(R.id.user_id_phone)
    TextView mPhone;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    Unbinder unbinder;
    Work service;
    String mUser_id;
    /**
     * phonecode starts empty and is only filled by a 207 reply in onCode; until then onMessage
     * sends it as an empty sjcode.
     */
    String account,phone="",phonecode="";
    String codes;
    /**
     * True from the first tick until onFinish; while set, taps on the send label only log.
     */
    private boolean mRunning;
    public updatePSWFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v=inflater.inflate(R.layout.fragment_update_psw, container, false);
        // Binding has to come first because initView sets listeners on the bound views.
        unbinder= ButterKnife.bind(this,v);
        initView();
        initRetrofit();
        return v;
    }
    /**
     * Counts 60000 ms in 1000 ms steps; the label shows whole seconds left, e.g. 59000 ms gives
     * 59秒后重发. One instance serves the fragment, and start() restarts it from the full minute.
     */
    private CountDownTimer downTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            //onTick 当前计数的时间
            mRunning = true;
            // The timer is not stopped in onDestroyView, so a tick can arrive after unbind has set
            // mFa to null.
            if (mFa != null){
                mFa.setTextColor(Color.rgb(204, 204, 204));
                mFa.setText(millisUntilFinished / 1000+"秒后重发");
            }
        }

        @Override
        public void onFinish() {
            //onFinish 计数完毕要做的事
            mRunning = false;
            if (mFa != null) {
                mFa.setTextColor(Color.RED);
                mFa.setText("发送验证码");
        }

        }
    };
    public void initView() {
        preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        editor = preferences.edit();
        mReturn.setOnClickListener(this);
        mBtn.setOnClickListener(this);
        mFa.setOnClickListener(this);
        mUser_id=preferences.getString("mUser_Id2","");
        Log.e("yh","mUser_id--"+mUser_id);
        String mobiles=preferences.getString("mobiles","");
        // Shows the stored mobile number, or only the suffix when none is saved.
        mPhone.setText(mobiles+"(手机号)");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.update_return_id:
                getActivity().onBackPressed();
                break;
            case R.id.update_tv_fa:
                if (mRunning) {
                    Log.e("yh","发送验证码--1");
                } else {
                    // The countdown starts before the request so a quick second tap is already
                    // blocked; onCode's failure path resets it.
                    downTimer.start();
                    onCode();
                    Log.e("yh","发送验证码--2");
                }
                break;
            case R.id.update_tv_btn:
                codes=""+mYan.getText().toString();
                String psw1=""+mPsw1.getText().toString();
                String psw2=""+mPsw2.getText().toString();
               // Checks run in order: any empty field, then mismatch, then length, then code; e.g.
               // "12345" twice passes the match but fails with 支付密码为6位.
               if(psw1.equals("")|psw2.equals("")){
                   Toast.makeText(getActivity(), "支付密码不能为空", Toast.LENGTH_SHORT).show();
               }else if(psw1.equals(psw2)){
                   if(psw1.length()==6){
                       if(codes.equals("")){
                           Toast.makeText(getActivity(), "请填写验证码", Toast.LENGTH_SHORT).show();
                       }else{
                           onMessage();
                       }
                   }else{
                       Toast.makeText(getActivity(), "支付密码为6位", Toast.LENGTH_SHORT).show();

                   }
               }else{
                   Toast.makeText(getActivity(), "支付密码不一致", Toast.LENGTH_SHORT).show();
               }
                break;
        }
    }

    /**
     * Requests a code for mUser_id with product 1; only code 207 counts as sent and stores
     * phonecode and phone, other codes show the message while the countdown keeps running.
     */
    public void onCode() {
        Map<String,Object> map=new HashMap<>();
        map.put("id",mUser_id);
        map.put("product",1);
        Call<BindingZfbCode> call=service.getUpdatePasswordFa(map);
        call.enqueue(new Callback<BindingZfbCode>() {
            @Override
            public void onResponse(Call<BindingZfbCode> call, Response<BindingZfbCode> response) {
                BindingZfbCode feng=response.body();
                Log.e("yh","feng--"+feng);
                if(feng==null || getActivity() == null){
                    return;
                }
                int code=feng.getCode();
                String info=feng.getInfo();
                if(code==207){
                    phonecode=""+feng.getPhonecode();
                    phone=""+feng.getPhone();
                    Log.e("yh","发送验证码phonecode"+phonecode);
                    Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BindingZfbCode> call, Throwable t) {
                // cancel() alone never calls onFinish, so it is called directly to clear mRunning
                // and restore the label, letting the user resend at once.
                downTimer.cancel();
                downTimer.onFinish();
                if(getActivity()!=null){
                    Toast.makeText(getActivity(), "验证码发送失败，请检查网络", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    public void onMessage() {
        Log.e("yh","发送验证码phonecode"+phonecode+"--sjcode--"+phonecode+"--code--"+codes);
        Map<String,Object> map=new HashMap<>();
        map.put("payment",mPsw1.getText().toString());
        map.put("sjcode",phonecode);
        map.put("code",codes);
        map.put("id",mUser_id);
        Call<BindingZfb> call=service.getUpdatePassword(map);
        call.enqueue(new Callback<BindingZfb>() {
            @Override
            public void onResponse(Call<BindingZfb> call, Response<BindingZfb> response) {
                BindingZfb feng=response.body();
                Log.e("yh",""+feng);
                // The activity check comes first so the empty-body case below can still show a
                // toast.
                if(getActivity()==null){
                    return;
                }
                if(feng==null){
                    Toast.makeText(getActivity(), "修改失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                int code=feng.getCode();
                String info=feng.getInfo();
                if(code==200){
                    Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
                    getActivity().onBackPressed();
                }else{
                    Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BindingZfb> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
    //配置retrofit
    private void initRetrofit() {
        // Converter factories are tried in the order added: Scalars takes String and primitive
        // types, and the response beans go on to Gson.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://school-api.example/")//请求接口地址
                .addConverterFactory(ScalarsConverterFactory.create())//支持字符串
                .addConverterFactory(GsonConverterFactory.create())//请求结果转换为基本类和JavaBean
                .build();
        service = retrofit.create(Work.class);//这里采用的是Java的动态代理模式
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the seven bound views to null; the countdown may still run, which is why its
        // callbacks check mFa.
        unbinder.unbind();
    }
}
