/*
 * Lets the signed-in user link a payment account: the user requests a verification code, submits
 * the account with the typed code, and on success sets a withdrawal password in a dialog. Every
 * click arrives at onClick, which either starts the 60-second resend timer and calls onCode, or
 * checks both fields and calls onMessage. State passes between the requests through fields: onCode
 * stores the server's phonecode, onMessage sends it as sjcode, and a successful onMessage opens
 * onDialog, whose confirm button calls onSetPsw. The user id comes from the "user" preferences and
 * goes into each of the three requests.
 */
package com.example.a11860_000.myschool.Fragment.Mine.Update;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.a11860_000.myschool.Feng.Students;
import com.example.a11860_000.myschool.Feng.WXZFBPay.BindingZfb;
import com.example.a11860_000.myschool.Feng.WXZFBPay.BindingZfbCode;
import com.example.a11860_000.myschool.Interface.PersonalData;
import com.example.a11860_000.myschool.R;
import com.example.a11860_000.myschool.utils.StatusBarUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class BindingZFBActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.binding_return_id)TextView mReturn;
    @BindView(R.id.binding_et_content)EditText mZFBAccount;
    @BindView(R.id.binding_et_id)EditText mCode;
    @BindView(R.id.binding_tv_ids)TextView mBtn;
    @BindView(R.id.bound_tv_btn)TextView mBinding;
    @BindView(R.id.suer_id_phone2)TextView mPhone;
    /**
     * Built in initRetrofit, after initView; it is used only from click handlers, which cannot run
     * until onCreate has finished.
     */
    PersonalData service;
    SharedPreferences.Editor editor;
    SharedPreferences preferences;
    /**
     * Read from the "user" preferences under "mUser_Id2", so it is an empty string when nothing is
     * stored, and it is sent as is.
     */
    String mUserId;
    String phone = "";
    String mAlipay = "";
    /**
     * Only phonecode starts as ""; account and codes stay null until the bind button is pressed.
     * phonecode keeps "" until a code request gets a 207 reply, so a bind sent before then carries
     * an empty sjcode.
     */
    String codes,account,phonecode = "";
    MyDialogPsw dialogYE; //自定义dialog对象
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_zfb);
        StatusBarUtils.setWindowStatusBarColor(this,R.color.colorblue);
        ButterKnife.bind(this);
        initView();
        initRetrofit();
    }
    public void initView(){
        mBinding.setOnClickListener(this);
        mBtn.setOnClickListener(this);
        mReturn.setOnClickListener(this);
        preferences = getSharedPreferences("user", MODE_PRIVATE);
        editor = preferences.edit();
        mUserId = preferences.getString("mUser_Id2","");
        Log.e("yh", "mUserId--" + mUserId);

        Intent intent = getIntent();
        if (intent != null) {
            mAlipay=intent.getStringExtra("alipay");
        }
        // Prefills the account only when the extra is neither empty nor the literal text "null".
        if (!(mAlipay.equals("") | mAlipay.equals("null"))) {
            mZFBAccount.setText(mAlipay);
        }
        String mobiles = preferences.getString("mobiles", "");
        mPhone.setText(mobiles+"(手机号)");
    }

    /**
     * Set on each timer tick and cleared in onFinish. While it is set, taps on the send-code
     * button only log, so no second code request goes out during the countdown.
     */
    private boolean mRunning;

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.binding_return_id:
                finish();
                break;
            case R.id.binding_tv_ids:
                if (mRunning) {
                    Log.e("yh", "发送验证码--1");
                } else {
                    // The timer starts before the request is queued, so the countdown runs even if
                    // the request then fails.
                    downTimer.start();
                    onCode();
                    Log.e("yh", "发送验证码--2");
                }
                break;
            case R.id.bound_tv_btn:
                account =""+mZFBAccount.getText().toString();
                codes = ""+mCode.getText().toString();
                if (account.equals("")){
                    Toast.makeText(this,"请填写支付宝账号",Toast.LENGTH_SHORT).show();
                }else if (codes.equals("")){
                    Toast.makeText(this,"请填写验证码",Toast.LENGTH_SHORT).show();
                }else {
                    onMessage();
                }
                break;

        }
    }
    /**
     * Counts down 60 s in 1 s steps. Each tick shows the whole seconds left by integer division,
     * e.g. 45500 ms left shows 45. The null checks skip the text update when the button field is
     * not bound.
     */
    private CountDownTimer downTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mRunning = true;
            if (mBtn != null) {
                mBtn.setTextColor(Color.rgb(204, 204, 204));
                mBtn.setText(millisUntilFinished / 1000 + "秒后重发");
            }
        }

        @Override
        public void onFinish() {
            mRunning = false;
            if (mBtn != null) {
                mBtn.setTextColor(Color.RED);
                mBtn.setText("发送验证码");
            }
        }
    };


    /**
     * Asks the server to send a verification code, with "product" always 1. Retrofit gives a null
     * body for an error status, which shows a generic failure toast; any parsed reply shows the
     * server's info text.
     */
    public void onCode(){
        Map<String, Object> map = new HashMap<>();
        map.put("id", mUserId);
        map.put("product",1);
        Call<BindingZfbCode> call = service.getZfbcode(map);
        call.enqueue(new Callback<BindingZfbCode>() {
            @Override
            public void onResponse(Call<BindingZfbCode> call, Response<BindingZfbCode> response) {
                BindingZfbCode feng = response.body();
                if (feng == null) {
                    Toast.makeText(BindingZFBActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                Log.e("yh", "" + feng);
                int code = feng.getCode();
                String info = feng.getInfo();
                // Only 207 counts as sent. The server's phonecode and phone are kept, and
                // phonecode is later passed on by onMessage.
                if (code == 207) {
                    phonecode = "" + feng.getPhonecode();
                    phone = ""+feng.getPhone();
                    Log.e("yh", "发送验证码phonecode");
                    Toast.makeText(BindingZFBActivity.this, info, Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(BindingZFBActivity.this, info, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BindingZfbCode> call, Throwable t) {
                Toast.makeText(BindingZFBActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Submits the account, the server-issued phonecode as sjcode, the user-typed code as code, and
     * the user id. Only a 200 reply leads on to the password dialog; any other reply just shows
     * info.
     */
    public  void onMessage(){
        Log.e("yh", "发送验证码--alipay--"+account+"--code--"+codes);
        Map<String, Object> map = new HashMap<>();
        map.put("alipay", account);
        map.put("sjcode", phonecode);
        map.put("code", codes);
        map.put("id", mUserId);
        Call<BindingZfb> call = service.getBindingZFB(map);
        call.enqueue(new Callback<BindingZfb>() {
            @Override
            public void onResponse(Call<BindingZfb> call, Response<BindingZfb> response) {
                BindingZfb feng = response.body();
                if (feng == null) {
                    Toast.makeText(BindingZFBActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                Log.e("yh", "" + feng);
                if (feng.getCode()==200){
                    Toast.makeText(BindingZFBActivity.this,feng.getInfo(),Toast.LENGTH_SHORT).show();
                    Toast.makeText(BindingZFBActivity.this,"请设置提现密码",Toast.LENGTH_SHORT).show();
                    onDialog();
                }else{
                    Toast.makeText(BindingZFBActivity.this,feng.getInfo(),Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<BindingZfb> call, Throwable t) {
                Toast.makeText(BindingZFBActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });

    }
    /**
     * Shows the password dialog and wires its confirm button. The two fields are read when confirm
     * is tapped, not when the dialog opens.
     */
    public void onDialog() {
        dialogYE = new MyDialogPsw(this);
        dialogYE.show();

        EditText pswOne = (EditText) dialogYE.findViewById(R.id.dialog_pswone);//密码框一
        EditText pswTwo = (EditText) dialogYE.findViewById(R.id.dialog_pswtwo);//密码框二
        TextView confirm = (TextView) dialogYE.findViewById(R.id.dialog_confirm);//确定
        //确定
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pswOnes = "" + pswOne.getText();
                String pswTwos = "" + pswTwo.getText();
               // Both entries must be non-empty. This code does not check whether they match; both
               // go to the server as payment and payment1.
               if (pswOnes.equals("")|pswTwos.equals("")){
                    Toast.makeText(BindingZFBActivity.this,"请输入提现密码",Toast.LENGTH_SHORT).show();
               }else{
                   onSetPsw(pswOnes,pswTwos);
               }
            }


        });
    }

    /**
     * Sets the withdrawal password. The dialog closes only on a 200 reply. On any other reply or
     * on a failure it stays open, so the user can try again.
     */
    public  void onSetPsw(String pswOnes,String pswTwos){
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", mUserId);
        map.put("payment", pswOnes);
        map.put("payment1", pswTwos);
        Call<Students> call = service.getDialogPsw(map);
        call.enqueue(new Callback<Students>() {
            @Override
            public void onResponse(Call<Students> call, Response<Students> response) {
                Students feng = response.body();
                if (feng == null) {
                    Toast.makeText(BindingZFBActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                Log.e("yh", "" + feng);
                int code = feng.getCode();
                String info = feng.getInfo();
                if (code == 200) {
                    Toast.makeText(BindingZFBActivity.this, info, Toast.LENGTH_SHORT).show();
                    dialogYE.dismiss();
                }else{
                    Toast.makeText(BindingZFBActivity.this, info, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Students> call, Throwable t) {
                Toast.makeText(BindingZFBActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });

    }
    /**
     * Scalars is registered before Gson, and Retrofit uses the first converter that accepts a
     * type. String or primitive bodies are therefore read as raw text, while types such as
     * BindingZfb are parsed by Gson.
     */
    private void initRetrofit() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(PersonalData.class);
    }
}
