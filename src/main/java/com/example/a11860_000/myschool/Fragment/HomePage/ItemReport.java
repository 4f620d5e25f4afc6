/*
 * Lets the user write a message to a company and submit it. The company and part ids come from the
 * fragment arguments, and the user id comes from the "user" preferences. If any of the three is
 * empty, confirming opens the login screen instead of sending. A reply with code 200 replaces this
 * screen with ItemAreaFragment and passes both ids on, while any other code or a failed request
 * only shows a toast.
 */
package com.example.a11860_000.myschool.Fragment.HomePage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.a11860_000.myschool.Feng.GetInfoFeng;
import com.example.a11860_000.myschool.Interface.Work;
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

public class ItemReport extends Fragment {
    TextView  mReturn;
    EditText mReportContent;
    TextView mDetermine;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    Work service;
    FragmentTransaction transaction;

    /**
     * The ids start as "" so that, without arguments, the confirm handler treats them as missing.
     */
    String mCompanyId = "",user_id,part_id="";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.fragment_item_report, container, false);
        mReturn=v.findViewById(R.id.Home_item_report_tv_id);
        mDetermine=v.findViewById(R.id.Home_item_report_tv_id2);
        mReportContent=v.findViewById(R.id.report_content_id);
        preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        editor = preferences.edit();
//网络
        initRetrofit();

        user_id= preferences.getString("mUser_Id2","");
        Log.e("yh",user_id);

        Bundle bundle=getArguments();
        if (bundle!=null){
            mCompanyId=bundle.getString("mCompanyId");
            part_id=bundle.getString("part_id");
            Log.e("yh","公司id---"+mCompanyId);
        }
        mDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is not trimmed, so content made only of spaces counts as entered.
                if (("" + mReportContent.getText().toString()).equals("")) {
                    Toast.makeText(getActivity(), "请输入沟通内容", Toast.LENGTH_SHORT).show();
                } else {
                    // The single | evaluates all three checks. If any id is empty, the login
                    // fragment is pushed onto the back stack.
                    if (mCompanyId.equals("") | part_id.equals("") |user_id.equals("")){
                        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.Main_frameLayout_id,new LoginsFragment()).addToBackStack(null).commit();
                    }else {
                        // Both ids must be decimal integer strings for Integer.parseInt. part_id
                        // is not sent; it is only passed on after success.
                        int inUser_id = Integer.parseInt(user_id);
                        int inCompanyId = Integer.parseInt(mCompanyId);

                        String content = mReportContent.getText().toString();
                        onMessage(inUser_id, inCompanyId, content);
                    }
                }
            }
        });
        mReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        return v;
    }

    /**
     * Sends the two ids as integers together with the raw text through getCommunication, and
     * reacts asynchronously.
     */
    public void onMessage(int inUser_id,int inCompanyId,String content){
        Log.e("yh", "user_id--" + inUser_id + "--company_id--" + inCompanyId + "--content--" + content);
        Map<String, Object> map = new HashMap<>();
        map.put("company_id",inCompanyId);
        map.put("user_id", inUser_id);
        map.put("content",content );
        Call<GetInfoFeng> call = service.getCommunication(map);
        call.enqueue(new Callback<GetInfoFeng>() {
            @Override
            public void onResponse(Call<GetInfoFeng> call, Response<GetInfoFeng> response) {
                // Drops replies that arrive after the fragment has detached.
                if (getActivity() == null) {
                    return;
                }
                GetInfoFeng feng = response.body();
                Log.e("yh", "" + feng);
                // Retrofit returns a null body for unsuccessful HTTP statuses or an empty reply,
                // and that case is reported as a failed submit.
                if (feng == null) {
                    Toast.makeText(getActivity(), "提交失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                String info = feng.getInfo();
                int code = feng.getCode();
                if (code==200){
                    Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
                    ItemAreaFragment fragment = new ItemAreaFragment();
                    transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.Main_frameLayout_id, fragment);
                    transaction.addToBackStack(null);
                    Bundle bundle = new Bundle();
                    // The next screen reads the keys "part_id" and "company_id", while this screen
                    // reads "mCompanyId".
                    bundle.putString("part_id", part_id);
                    bundle.putString("company_id", mCompanyId);
                    fragment.setArguments(bundle);
                    transaction.commit();
                }else {
                    Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetInfoFeng> call, Throwable t) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * Uses the same base URL and converter order as the other home page fragments, but creates the
     * Work interface.
     */
    private void initRetrofit() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://school-app.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(Work.class);

    }
}
