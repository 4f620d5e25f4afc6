/*
 * onCreateView binds the six inputs and the two buttons, builds the Retrofit service, and wires
 * Post to onMessage and Return to the activity's back handling. onMessage reads the inputs at tap
 * time, takes the company id from the "user" preferences, and sends one request whose reply is
 * read as a raw string and parsed with org.json.
 */
package com.example.a11860_000.myschool.Fragment.Business;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.a11860_000.myschool.Interface.BusinessSidePartTime;
import com.example.a11860_000.myschool.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Form for posting a part-time job. It sends the six fields plus a company id, and on code 200
 * moves to NavigationBusinessFragment.
 */
public class ReleaseOfPartTimeFragment extends Fragment {

    /**
     * mJobName supplies company_name in the request, not a job name.
     */
    EditText mJobTitle, mJobName, mJobAmount,
    mJobTime, mJobAddress, mJobContent;
    TextView mPosted,mReturn;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    BusinessSidePartTime service;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_release_of_part_time, container, false);

        mReturn = (TextView)v.findViewById(R.id.return_id17);
        mPosted = (TextView)v.findViewById(R.id.Business_ROPTF_id);
        mJobTitle = (EditText)v.findViewById(R.id.company_job_title_id);
        mJobName = (EditText)v.findViewById(R.id.company_job_name_id);
        mJobAmount = (EditText)v.findViewById(R.id.company_job_amount_id);
        mJobTime = (EditText)v.findViewById(R.id.company_job_jobTime_id);
        mJobAddress = (EditText)v.findViewById(R.id.company_job_address_id);
        mJobContent = (EditText)v.findViewById(R.id.company_job_jobContent_id);



        preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        editor = preferences.edit();

        // Must run before any Post tap, since onMessage uses service.
        initRetrofit();

        mPosted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap sends its own request.
                onMessage();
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

    public void onMessage(){
        // Inputs are sent exactly as typed, empty strings included; no field is checked here.
        String title = mJobTitle.getText().toString();

        String company_name = mJobName.getText().toString();

        String wage = mJobAmount.getText().toString();

        String part_time = mJobTime.getText().toString();

        String address = mJobAddress.getText().toString();

        String content = mJobContent.getText().toString();

        // Falls back to "2" when no companyId is stored (the company ItemPartTimesFragment lists).
        // An empty stored value counts as missing.
        String myCompanyId = "2";

        String companyId = preferences.getString("companyId","");
        if (!companyId.equals("")){
            myCompanyId = companyId;
        }

        // All values are strings, keyed by the parameter names the service receives.
        Map<String,Object> map = new HashMap<>();
        map.put("title",title);
        map.put("content",content);
        map.put("wage",wage);
        map.put("part_time",part_time);
        map.put("address",address);
        map.put("company_id",myCompanyId);
        map.put("company_name",company_name);

        Call<String> call = service.getPartTime(map);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String feng = response.body();
                // A null body or a detached fragment ends the callback with no message.
                if (feng == null || getActivity() == null) return;
                // code starts at 0, so a reply that is not valid JSON or lacks code falls to the
                // else branch, and info may then still be null. E.g. {"code":200,"info":"ok"}
                // gives code 200 and navigates.
                int code = 0;
                String info = null;
                try {
                    JSONObject jsonObject = new JSONObject(feng);
                    code = jsonObject.getInt("code");
                    info = jsonObject.getString("info");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (code==200){
                    // The new page is back-stacked, so Back returns to this form.
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.Main_frameLayout_id,
                            new NavigationBusinessFragment())
                            .addToBackStack(null).commit();
                }else {
                    Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // The stack trace is printed before the detached check, so failures are logged
                // even after the user has left.
                t.printStackTrace();
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Scalars is registered before Gson, so a Call<String> receives the body as raw text for
     * JSONObject; Gson handles any other response type.
     */
    private void initRetrofit() {//初始化
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.myschool.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(BusinessSidePartTime.class);
    }
}
