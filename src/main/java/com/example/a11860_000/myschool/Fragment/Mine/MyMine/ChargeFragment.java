/*
 * Lets the user top up a balance by Alipay or WeChat Pay. A tap on the confirm button checks that
 * an amount was typed, then opens a dialog with the two payment choices. Each choice posts the
 * typed amount and the user id stored in the "user" preferences to the server. The server returns
 * either an Alipay order string, which goes to the Alipay helper, or the fields of a WeChat
 * request, which are copied into a PayReq and sent through the WeChat SDK. onCreateView must run
 * initView and initRetrofit before onClicks, because the click handlers read mUserId, iwxapi and
 * service.
 */
package com.example.a11860_000.myschool.Fragment.Mine.MyMine;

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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.a11860_000.myschool.Feng.WXZFBPay.WeiXinPay;
import com.example.a11860_000.myschool.Feng.WXZFBPay.ZFBPay;
import com.example.a11860_000.myschool.Fragment.TopUpDiaLog.MyDialogTopUp;
import com.example.a11860_000.myschool.Interface.BusinessSidePartTime;
import com.example.a11860_000.myschool.R;
import com.example.a11860_000.myschool.utils.MyALipayUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/*
 * 充值
 * */
public class ChargeFragment extends Fragment {
    Unbinder unbinder;
    @BindView(R.id.charge_et_content)
    EditText mContent;      //充值金额
    @BindView(R.id.charge_determine_id)
    TextView mOK;           //确定
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    int mSum;
    private IWXAPI iwxapi;
    BusinessSidePartTime service;
    /**
     * Read once in initView; if no user is saved it stays "", and that empty id is still sent with
     * the payment request.
     */
    String mUserId;

    public ChargeFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_charge, container, false);
        unbinder = ButterKnife.bind(this, v);

        initView();
        initRetrofit();
        onClicks();

        return v;
    }

    public void initView() {
        preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        editor = preferences.edit();
        // The SDK object is created with no app id here; the real id comes from the server reply
        // and is registered just before sending.
        iwxapi = WXAPIFactory.createWXAPI(getActivity(), null);

        mUserId = preferences.getString("mUser_Id2", "");
        Log.e("yh", "mUserId--" + mUserId);
    }


    public void onClicks() {
        mOK.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only emptiness is checked: any other text, including non-numbers, goes to the
                // server unchanged as "wages".
                String s = "" + mContent.getText().toString();
                if (s.equals("")) {

                    Toast.makeText(getActivity(), "请输入充值金额", Toast.LENGTH_SHORT).show();
                } else {

                    onDialogs();
                }
            }
        });
    }


    /**
     * The dialog must be shown before findViewById, because its content view is only set up at
     * that point.
     */
    public void onDialogs() {
        final MyDialogTopUp dialog = new MyDialogTopUp(getActivity());
        dialog.show();
        LinearLayout mZhiFuBao = dialog.findViewById(R.id.zhifubao_id2);
        LinearLayout mWeiXin = dialog.findViewById(R.id.weixin_id2);
        ImageView mExit = dialog.findViewById(R.id.return_id21);


        //支付宝充值
        mZhiFuBao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPayZFBments();
                // The dialog is closed as soon as the Alipay request is queued; the WeChat branch
                // below leaves it open.
                dialog.dismiss();
            }
        });

        //微信
        mWeiXin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPayments();


            }
        });
        //返回
        mExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }


    /*
     * 支付宝支付
     * */
    public void onPayZFBments() {
        Map<String, Object> map = new HashMap<String, Object>();
        // The amount is read from the field at the moment of the tap, so edits made after the
        // dialog opened are included.
        map.put("wages", mContent.getText().toString());
        map.put("user_id", mUserId);
        Call<ZFBPay> call = service.getZFBTopUp(map);
        call.enqueue(new Callback<ZFBPay>() {
            @Override
            public void onResponse(Call<ZFBPay> call, Response<ZFBPay> response) {
                ZFBPay feng = response.body();
                if (feng == null || getActivity() == null) return;
                Log.e("yh", "feng--" + feng);
                int code = feng.getCode();
                String info = feng.getInfo();


                // For Alipay the server's code is an int, while the WeChat reply below carries it
                // as a String.
                if (code == 200) {
                    String orderInfo = feng.getData();
                    MyALipayUtils.ALiPayBuilder builder = new MyALipayUtils.ALiPayBuilder();
                    // The data field is the whole signed order string; it is passed on as it is,
                    // without further parsing.
                    builder.build().toALiPay(getActivity(), orderInfo);


                } else {
                    Toast.makeText(getActivity(), "" + info, Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<ZFBPay> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });

    }


    /*
     * 微信支付
     * */
    public void onPayments() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("wages", mContent.getText().toString());
        map.put("user_id", mUserId);
        Call<WeiXinPay> call = service.getTopUp(map);

        call.enqueue(new Callback<WeiXinPay>() {
            @Override
            public void onResponse(Call<WeiXinPay> call, Response<WeiXinPay> response) {
                WeiXinPay feng = response.body();
                if (feng == null || getActivity() == null) return;
                Log.e("yh", "" + feng);
                String code = feng.getCode();
                feng.getInfo();
                // Comparing with the literal keeps this from throwing when code is null, since
                // equals on null just returns false.
                if (code.equals("200")) {
                    String appid = feng.getData().getAppid();
                    String noncestr = feng.getData().getNoncestr();
                    String packageX = feng.getData().getPackageX();
                    int partnerid = feng.getData().getPartnerid();
                    String prepayid = feng.getData().getPrepayid();
                    String sign = feng.getData().getSign();
                    String timestamp = feng.getData().getTimestamp();


                    PayReq request = new PayReq();
                    request.appId = appid;
                    // The partner id arrives as an int but PayReq holds strings, so it is turned
                    // to text, for example 12345 becomes "12345".
                    request.partnerId = partnerid + "";
                    request.prepayId = prepayid;
                    request.packageValue = packageX;
                    request.nonceStr = noncestr;
                    request.timeStamp = timestamp;
                    request.sign = sign;
                    // Registering with the app id from this reply must come before sendReq;
                    // otherwise the SDK object built without an id would send an unregistered
                    // request.
                    iwxapi.registerApp(appid);
                    iwxapi.sendReq(request);

                } else {

                    Toast.makeText(getActivity(), "" + feng.getInfo(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<WeiXinPay> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    private void initRetrofit() {
        Retrofit retrofit = new Retrofit.Builder().baseUrl("http://school.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(BusinessSidePartTime.class);

    }
}
