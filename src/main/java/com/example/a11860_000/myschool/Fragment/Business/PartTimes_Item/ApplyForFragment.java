/*
 * Lists the applications made to one part-time job and opens an applicant's details on tap.
 * onCreateView resolves the job and company ids, builds the Retrofit service, then onMessage posts
 * the job id and, on code 200, shows the returned rows through ApplyForFragmentAdapter. The
 * fragment registers itself as the adapter's ItemPTSInterface, so the adapter hands a row layout
 * and its data back to Onclick, which wires the tap that opens ParticularsFragment in the main
 * frame.
 */
package com.example.a11860_000.myschool.Fragment.Business.PartTimes_Item;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.example.a11860_000.myschool.Adapter.ApplyForFragmentAdapter;
import com.example.a11860_000.myschool.Feng.EnterprisePartTimeApplicationList;
import com.example.a11860_000.myschool.Interface.BusinessSidePartTime;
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

public class ApplyForFragment extends Fragment implements ItemPTSInterface {
    ListView mApplyList;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    BusinessSidePartTime service;
    ApplyForFragmentAdapter mAdapter;
    List<Map<String, Object>> mlist;
    String mCompany, mPartId;
    FragmentTransaction transaction;

    public ApplyForFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_apply_for, container, false);
        mApplyList = (ListView) v.findViewById(R.id.business_aff_lv_id);

        preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        editor = preferences.edit();
        // The first page gets the ids as arguments from ConsentApplyFragment; a page shown by its
        // tab listener has none and reads the ids that listener stores in the "user" preferences.
        mCompany = preferences.getString("company_id", "");
        mPartId = preferences.getString("part_id", "");
        // Arguments override the stored ids completely; a key missing from the bundle yields null
        // rather than the stored value.
        if (getArguments() != null) {
            mCompany = getArguments().getString("company_id");
            mPartId = getArguments().getString("part_id");
        }
        Log.e("yh","兼职id--"+mPartId+"--公司id--"+mCompany);
        // Must run before onMessage, which calls service.
        initRetrofit();

        onMessage();
        return v;
    }

    public void onMessage() {
        Map<String, Object> map = new HashMap<>();
        map.put("part_id", mPartId);

        Call<EnterprisePartTimeApplicationList> call = service.getApplicationForm(map);
        call.enqueue(new Callback<EnterprisePartTimeApplicationList>() {
            @Override
            public void onResponse(Call<EnterprisePartTimeApplicationList> call, Response<EnterprisePartTimeApplicationList> response) {
                // The response can arrive after the fragment has left its activity; returning here
                // avoids building an adapter or toast without a context.
                if (getActivity() == null) {
                    return;
                }
                EnterprisePartTimeApplicationList feng = response.body();
                Log.e("yh----", feng + "");
                // A null body, as Retrofit gives for a non-2xx HTTP status, ends the callback with
                // no message.
                if (feng == null) {
                    return;
                }
                int code = feng.getCode();
                String info = feng.getInfo();
                // Only code 200 fills the list; any other code shows the server's info text and
                // leaves the list as it was.
                if (code == 200) {
                    List<EnterprisePartTimeApplicationList.DataBean> listData = feng.getData();
                    // A new adapter is made on each successful response and given this fragment as
                    // its click callback.
                    mAdapter = new ApplyForFragmentAdapter(getActivity(), listData);
                    mApplyList.setAdapter(mAdapter);
                    mAdapter.setOnClick(ApplyForFragment.this);
                } else {
                    Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<EnterprisePartTimeApplicationList> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initRetrofit() {//初始化
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.myschool.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(BusinessSidePartTime.class);
    }

    @Override
    public void Onclick(LinearLayout mLinearLayout, final List<Map<String, Object>> list) {
        mLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ids are read when the row is tapped, not when Onclick is called, so they
                // reflect the list's contents at tap time.
                String user_id = list.get(0).get("user_id").toString();
                String part_id = list.get(0).get("part_id").toString();
                Log.e("yh",user_id+"--"+part_id+"--"+list.get(0).get("name").toString());
                ParticularsFragment fragment = new ParticularsFragment();
                // The details page replaces the main frame and is back-stacked, so Back returns to
                // this list; the ids are set as arguments before commit.
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.Main_frameLayout_id,fragment);
                transaction.addToBackStack(null);
                Bundle bundle = new Bundle();
                bundle.putString("user_id",user_id);
                bundle.putString("part_id",part_id);
                fragment.setArguments(bundle);
                transaction.commit();
            }
        });
    }

}
