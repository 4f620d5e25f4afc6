/*
 * Lets a signed-in user withdraw money. It shows the balance for the user id kept in the "user"
 * preferences and checks the typed amount on confirm. It then asks the server whether a payout
 * account and a withdrawal password exist, and from the answer opens the binding screen, a
 * set-password dialog, or a six-box password dialog whose completion submits the withdrawal and
 * reloads the balance. Every request goes through the service built by initRetrofit. The amount
 * string in content is written on confirm and later read by the dialog and the submit call.
 */
package com.example.a11860_000.myschool.Fragment.Mine.MyMine;

import android.content.Context;
import android.content.Intent;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.a11860_000.myschool.Feng.Account.AccountBalance;
import com.example.a11860_000.myschool.Feng.Students;
import com.example.a11860_000.myschool.Feng.WithdrawalsFeng;
import com.example.a11860_000.myschool.Fragment.Mine.Update.BindingZFBActivity;
import com.example.a11860_000.myschool.Fragment.Mine.Update.MyDialogPsw;
import com.example.a11860_000.myschool.Fragment.zfb.ZFBWith;
import com.example.a11860_000.myschool.Interface.PersonalData;
import com.example.a11860_000.myschool.R;
import com.jungly.gridpasswordview.GridPasswordView;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 提现界面
 */
public class WithdrawalFragment extends Fragment {
    /**
     * Amount input; like mOK and mBalance it is assigned by the generated binding during
     * ButterKnife.bind and set back to null by unbind.
     */
    @BindView(R.id.tixian_et_content)
    EditText mContent;
    @BindView(R.id.tixian_determine_id)
    TextView mOK;
    /**
     * Not annotated, so it is looked up by hand in onCreateView and is left untouched by unbind.
     */
    ImageView mReturn;
    @BindView(R.id.mine_balance_id)
    TextView mBalance;
    /**
     * Null until initRetrofit runs in onCreateView; onBalance, onQuery, onSetPsw and onPayZFBments
     * all call through it.
     */
    PersonalData service;
    String mZFBAccount;
    Unbinder unbinder;
    /**
     * Amount text taken when confirm is tapped; onDialogs displays it and onPayZFBments sends it
     * unchanged as "amount", so later edits to the input do not reach the request.
     */
    String content;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    MyDialogPsw dialogpsw;
    MyDialogRemaining dialogYE;
    /**
     * User id read from the "mUser_Id2" preference, defaulting to an empty string when nothing is
     * stored.
     */
    String mUserId;
    public WithdrawalFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_withdrawal, container, false);
        mReturn = v.findViewById(R.id.return_id22);
        unbinder = ButterKnife.bind(this,v);
        preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        editor = preferences.edit();
        // Has to precede onBalance below, because onBalance enqueues a call on service.
        initRetrofit();
        mUserId = preferences.getString("mUser_Id2","");
        Log.e("yh","mUserId--"+mUserId);
        // With no stored id the balance request is skipped and the label keeps the text the layout
        // gives it.
        if(!mUserId.equals("")){
            onBalance();
        }
        mReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        mOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                content = ""+mContent.getText().toString();
                if(content.equals("")){
                    Toast.makeText(getActivity(), "请输入提现金额", Toast.LENGTH_SHORT).show();
                }else{
                    double mSum;
                    // Text such as "." or "1a" throws NumberFormatException and gets the same
                    // prompt as empty input; "12.5" parses to 12.5 and continues.
                    try {
                        mSum=Double.parseDouble(content);
                    } catch (NumberFormatException e) {
                        Toast.makeText(getActivity(), "请输入提现金额", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Only a positive amount moves on to the account query; "0" or "-3" gets the
                    // zero-amount message, and the amount is not compared with the balance here.
                    if(mSum>0){
                        onQuery();
                    }else{
                        Toast.makeText(getActivity(), "0元不用提现", Toast.LENGTH_SHORT).show();
                    }

                }

            }
        });

        return v;
    }

    /**
     * Shows the password dialog for an amount that already passed the checks; filling the last box
     * submits the withdrawal through onPayZFBments with the typed password.
     */
    public void onDialogs() {
        dialogYE = new MyDialogRemaining(getActivity());
        dialogYE.show();
        TextView mRMB=dialogYE.findViewById(R.id.dialog_rmb_id);
        GridPasswordView mPswBox=dialogYE.findViewById(R.id.gpv_normal);
        ImageView mDialogRetuen=dialogYE.findViewById(R.id.Return22);
        TextView mState=dialogYE.findViewById(R.id.state_id);
        mRMB.setText(content);
        mState.setText("提现金额");
        mPswBox.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {

            }//密码输入框密码改变的回调函数

            @Override
            public void onInputFinish(String psw) {
                Log.e("yhpsw","--psw--");
                // The dialog closes as soon as the request is enqueued, without waiting for the
                // result; the outcome arrives later as a toast.
                onPayZFBments(psw);
                dialogYE.dismiss();
            }//密码输入完毕的回调函数

        });
        mDialogRetuen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogYE.dismiss();
            }
        });
    }

    /**
     * Sends password, user id and amount as one map; a 200 code shows the server's message and
     * reloads the balance, any other code only shows the message.
     */
    public void onPayZFBments(String psw) {
        Map<String,Object> map=new HashMap<>();
        map.put("payment",psw);
        map.put("user_id",mUserId);
        map.put("amount",content);
        Log.e("yh","--mUserId--"+mUserId+"--content--"+content);
        Call<ZFBWith> call=service.getZFBWith(map);
        call.enqueue(new Callback<ZFBWith>() {
            @Override
            public void onResponse(Call<ZFBWith> call, Response<ZFBWith> response) {
                ZFBWith feng=response.body();
                // A missing body or a fragment no longer attached ends the callback quietly, since
                // Toast needs the activity as its context.
                if (feng == null || getActivity() == null) return;
                Log.e("yh","feng--"+feng);
                int code=feng.getCode();
                String info=feng.getInfo();
                if(code==200){
                    Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
                    onBalance();
                }else{
                    Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ZFBWith> call, Throwable t) {
                if (getActivity() == null) return;
                // A transport failure does not tell whether the withdrawal went through, so the
                // message asks the user to check the balance later.
                Toast.makeText(getActivity(), "网络错误，提现结果未知，请稍后查看余额", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void onQuery() {
        Map<String,Object> map=new HashMap<>();
        map.put("user_id",mUserId);
        Call<WithdrawalsFeng> call=service.getquery(map);
        call.enqueue(new Callback<WithdrawalsFeng>() {
            @Override
            public void onResponse(Call<WithdrawalsFeng> call, Response<WithdrawalsFeng> response) {
                WithdrawalsFeng feng=response.body();
                if (feng == null || getActivity() == null) return;
                Log.e("yh","feng--"+feng);
                int code=feng.getCode();
                String info=feng.getInfo();
                if(code==200){
                    WithdrawalsFeng.DataBean bean=feng.getData();
                    String alipays=""+bean.getAlipay();
                    String payment=""+bean.getPayment();
                    // An empty "alipay" value leads to BindingZFBActivity with that value as an
                    // extra; otherwise an empty payment value opens the set-password dialog, and
                    // only when both are present does the withdrawal password dialog appear.
                    if(alipays.equals("")){
                        Toast.makeText(getActivity(), "请绑定支付宝", Toast.LENGTH_SHORT).show();
                        Intent intent=new Intent(getActivity(),BindingZFBActivity.class);
                        intent.putExtra("alipay",alipays);
                        startActivity(intent);
                    }else{
                        if(payment.equals("")){
                            Toast.makeText(getActivity(), "请设置提现密码", Toast.LENGTH_SHORT).show();
                            onDialog();
                        }else{
                            onDialogs();
                        }
                    }

                }else{
                    Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<WithdrawalsFeng> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Two-field dialog for choosing a withdrawal password; it stays open until onSetPsw gets a 200
     * reply, so a rejected password can be typed again.
     */
    public void onDialog() {
        dialogpsw=new MyDialogPsw(getActivity());
        dialogpsw.show();
        EditText pswOne=dialogpsw.findViewById(R.id.dialog_pswone);
        EditText pswTwo=dialogpsw.findViewById(R.id.dialog_pswtwo);
        TextView confirm=dialogpsw.findViewById(R.id.dialog_confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pswOnes=""+pswOne.getText();
                String pswTwos=""+pswTwo.getText();
                // Either field empty shows a prompt; the two values are not compared here but sent
                // as payment and payment1 for the server to judge.
                if(pswOnes.equals("")|pswTwos.equals("")){
                    Toast.makeText(getActivity(), "请输入提现密码", Toast.LENGTH_SHORT).show();
                }else{
                    onSetPsw(pswOnes,pswTwos);
                }
            }
        });

    }

    /**
     * Stores the new withdrawal password for mUserId and closes the dialog only on a 200 code;
     * other codes just show the server's message.
     */
    public void onSetPsw(String pswOnes,String pswTwos ) {
        Map<String,Object> map=new HashMap<>();
        map.put("user_id",mUserId);
        map.put("payment",pswOnes);
        map.put("payment1",pswTwos);
        Call<Students> call=service.getDialogPsw(map);
        call.enqueue(new Callback<Students>() {
            @Override
            public void onResponse(Call<Students> call, Response<Students> response) {
                Students feng=response.body();
                if (feng == null || getActivity() == null) return;
                Log.e("yh",""+feng);
                int code=feng.getCode();
                String info=feng.getInfo();
                if(code==200){
                    Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
                    dialogpsw.dismiss();
                }else{
                    Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Students> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fetches the account balance and writes it into mBalance as a whole number.
     */
    public void onBalance() {
        Map<String,Object> map=new HashMap<>();
        map.put("user_id",mUserId);
        Call<AccountBalance> call=service.getAccountBalance(map);
        call.enqueue(new Callback<AccountBalance>() {
            @Override
            public void onResponse(Call<AccountBalance> call, Response<AccountBalance> response) {
                AccountBalance feng=response.body();
                if (feng == null || getActivity() == null) return;
                Log.e("yh","feng--"+feng);
                int code=feng.getCode();
                String info=feng.getInfo();
                if(code==200){
                    // Concatenation turns the value into text, a null becoming "null"; that or an
                    // empty string shows 0, otherwise it is parsed and the int cast drops the
                    // fraction, e.g. "128.90" gives 128 and the label 最多可提现128元.
                    String rmb=""+feng.getData().getUser_money();
                    if(rmb.equals("")|rmb.equals("null")){
                        mBalance.setText("最多可提现0元");
                    }else{
                        double doubleRMB=Double.parseDouble(rmb);
                        mBalance.setText("最多可提现"+(int)doubleRMB+"元");

                    }
                }else{
                    // Any non-200 code also shows a balance of 0 instead of the server's message.
                    mBalance.setText("最多可提现0元");
                }
            }

            @Override
            public void onFailure(Call<AccountBalance> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
    //配置retrofit
    private void initRetrofit() {
        // Scalars is registered before Gson, and Retrofit asks converter factories in that order,
        // so String and primitive types go to Scalars while the response beans fall through to
        // Gson.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://school-api.example/")//请求接口地址
                .addConverterFactory(ScalarsConverterFactory.create())//支持字符串
                .addConverterFactory(GsonConverterFactory.create())//请求结果转换为基本类和JavaBean
                .build();
        service = retrofit.create(PersonalData.class);//这里采用的是Java的动态代理模式
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the three bound views; the generated Unbinder throws IllegalStateException if this
        // runs a second time.
        unbinder.unbind();
    }
}
