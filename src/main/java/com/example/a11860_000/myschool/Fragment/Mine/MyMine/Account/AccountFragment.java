/*
 * Account screen that shows a balance and a list of payment records. onCreateView inflates the
 * views, reads the user id from the "user" SharedPreferences file, builds the Retrofit service and
 * then starts two async requests. Each request sends the stored user_id, and its callback fills
 * mBalance or sets a new AccountAdapter on mListView. The top-up button swaps in TopUpsFragment
 * and adds it to the back stack.
 */
package com.example.a11860_000.myschool.Fragment.Mine.MyMine.Account;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.a11860_000.myschool.Adapter.Account.AccountAdapter;
import com.example.a11860_000.myschool.Feng.Account.AccountBalance;
import com.example.a11860_000.myschool.Feng.Account.PaymentDetails;
import com.example.a11860_000.myschool.Fragment.TopUpsFragment;
import com.example.a11860_000.myschool.Interface.Account.MyAccount;
import com.example.a11860_000.myschool.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 我的账户：余额、充值提现、支付明细
 */
public class AccountFragment extends Fragment {

    TextView mReturn;       //--返回
    TextView mBalance;      //--余额
    TextView mTopUp;        //--充值/提现
    ListView mListView;     //--支付明细
    AccountAdapter mAdapter;
    /**
     * Replaced by each successful details response, never appended to, so it holds only the latest
     * list.
     */
    List<PaymentDetails.DataBean> dataBeanList;
    /**
     * Null until initRetrofit runs; onBalance and onDetails read it and would throw if they were
     * called earlier.
     */
    MyAccount service;
    SharedPreferences preferences;
    /**
     * Taken from preferences key "mUser_Id2" and defaults to an empty string when that key is
     * missing, so a request can still go out with user_id "".
     */
    String mUserId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_account, container, false);
        mReturn = (TextView) v.findViewById(R.id.account_return_id);
        mBalance = (TextView) v.findViewById(R.id.account_balance_id);
        mTopUp = (TextView) v.findViewById(R.id.account_topup_id);
        mListView = (ListView) v.findViewById(R.id.account_lv_id);
        preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        mUserId = preferences.getString("mUser_Id2", "");
        mReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        mTopUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps the whole Main_frameLayout_id container for TopUpsFragment;
                // addToBackStack(null) lets the back button bring this screen back.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.Main_frameLayout_id, new TopUpsFragment()).addToBackStack(null).commit();
            }
        });
        // Must come before the two request methods, because they call service.
        initRetrofit();
        onBalance();
        onDetails();
        return v;
    }

    //--账户余额
    public void onBalance() {
        // Only the user id is sent; both requests build the same one-entry map.
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", mUserId);
        Call<AccountBalance> call = service.getAccountBalance(map);
        // enqueue runs the request off the main thread; on Android, Retrofit delivers onResponse
        // and onFailure back on the main thread, so the views can be updated directly.
        call.enqueue(new Callback<AccountBalance>() {
            @Override
            public void onResponse(Call<AccountBalance> call, Response<AccountBalance> response) {
                AccountBalance feng = response.body();
                Log.e("yh", "feng--" + feng);
                // Default shown when the body is null, when code is not 200 or when data is
                // missing; each of those cases ends as "0元".
                String rmb = "0";
                if (feng != null && feng.getCode() == 200 && feng.getData() != null) {
                    // Concatenating with "" turns a null user_money into the text "null", so the
                    // next check maps both "" and "null" to "0"; for example, a null value becomes
                    // "null", which becomes "0".
                    rmb = "" + feng.getData().getUser_money();
                    // A single | evaluates both equals calls, which does not change the result
                    // here because both operands are plain boolean checks.
                    if (rmb.equals("") | rmb.equals("null")) {
                        rmb = "0";
                    }
                }
                mBalance.setText(rmb + "元");
            }

            @Override
            public void onFailure(Call<AccountBalance> call, Throwable t) {
                Log.e("yh", "balance--" + t);
                // When the fragment is detached, getActivity is null and there is no context for
                // the Toast, so the callback returns silently.
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //--支付明细
    public void onDetails() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", mUserId);
        Call<PaymentDetails> call = service.getPaymentDetails(map);
        call.enqueue(new Callback<PaymentDetails>() {
            @Override
            public void onResponse(Call<PaymentDetails> call, Response<PaymentDetails> response) {
                PaymentDetails feng = response.body();
                // Stops on an empty body or when the fragment is detached, because AccountAdapter
                // needs the activity as its context.
                if (feng == null || getActivity() == null) return;
                Log.e("yh", "feng--" + feng);
                if (feng.getCode() == 200) {
                    dataBeanList = feng.getData();
                    // A new adapter is made on each success instead of updating the old one, so
                    // the list always shows only this response.
                    mAdapter = new AccountAdapter(getActivity(), dataBeanList);
                    mListView.setAdapter(mAdapter);
                }
            }

            @Override
            public void onFailure(Call<PaymentDetails> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initRetrofit() {
        // Retrofit tries converters in the order they are added: Scalars handles String and
        // primitive types, and every other type, such as AccountBalance, falls through to Gson.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://school-api.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(MyAccount.class);
    }
}
