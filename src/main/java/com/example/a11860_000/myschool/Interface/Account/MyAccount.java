/*
 * Retrofit service with two form-encoded POST endpoints under server/User. One returns the
 * payment-detail list and the other returns the account balance.
 */
package com.example.a11860_000.myschool.Interface.Account;

import com.example.a11860_000.myschool.Feng.Account.AccountBalance;
import com.example.a11860_000.myschool.Feng.Account.PaymentDetails;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MyAccount {

    /**
     * Each map entry is sent as a form field. The returned Call does nothing until the caller
     * executes or enqueues it.
     */
    @FormUrlEncoded
    @POST("server/User/account")//获取支付明细列表
    Call<PaymentDetails> getPaymentDetails(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("server/User/balance")//获取账户余额
    Call<AccountBalance> getAccountBalance(@FieldMap Map<String, Object> map);
}
