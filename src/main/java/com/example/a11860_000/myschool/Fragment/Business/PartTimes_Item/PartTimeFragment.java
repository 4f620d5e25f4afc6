/*
 * Lists the sign-ups for one part-time posting on the business side and lets the business sign
 * each person in or leave an evaluation. The company and posting IDs come from the user
 * SharedPreferences. The list request fills a ListView adapter, and the adapter passes each row's
 * buttons back through Onclick. A sign-in tap calls sign only for rows not yet signed in, and an
 * evaluation tap opens a dialog whose confirm button posts the comment and reloads the list on
 * success. All network calls use the one Retrofit service built in initRetrofit.
 */
package com.example.a11860_000.myschool.Fragment.Business.PartTimes_Item;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.a11860_000.myschool.Adapter.PartTimeFragmentAdapter;
import com.example.a11860_000.myschool.Feng.Enterprise.PartTimeList;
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

/**
 * Business端签到处
 */
public class PartTimeFragment extends Fragment implements MyPartTimeInterface {

    ListView business_ptf_lv_id;
    PartTimeFragmentAdapter mAdapter;

    BusinessSidePartTime service;

    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    /**
     * Company ID from preferences, defaulting to an empty string; it is sent with each evaluation.
     */
    String mCompany;
    /**
     * Posting ID from preferences, defaulting to an empty string; it keys the list request.
     */
    String mPartId;

    public PartTimeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_part_time, container, false);
        business_ptf_lv_id = (ListView) v.findViewById(R.id.business_ptf_lv_id);
        //sp
        preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        editor = preferences.edit();
        //读取
        mCompany = preferences.getString("company_id", "");
        // Both IDs are read only when the view is created, so later changes to the preferences
        // take effect only after the view is recreated.
        mPartId = preferences.getString("part_id", "");
        Log.e("yh","兼职id--"+mPartId+"--公司id--"+mCompany);

        // The service must exist before onMessage queues its call.
        initRetrofit();
        onMessage();
        return v;
    }

    /**
     * Fetches the list for mPartId. On code 200 it sets a new adapter with this fragment as its
     * button callback. It is called again after a successful evaluation to refresh the rows.
     */
    public void onMessage() {
        //网络请求
        Map<String, Object> map = new HashMap<>();
        //标记
        map.put("part_id", mPartId);
        Call<PartTimeList> call = service.getPartTimeList(map);
        call.enqueue(new Callback<PartTimeList>() {
            @Override
            public void onResponse(Call<PartTimeList> call, Response<PartTimeList> response) {
                PartTimeList feng = response.body();
                // Returns early when the body cannot be converted or the fragment is detached, so
                // no adapter or toast is created without an activity.
                if (feng == null || getActivity() == null) {
                    return;
                }
                Log.e("yh----", feng + "");
                int code = feng.getCode();
                final String info = feng.getInfo();
                if (code == 200) {
                    List<PartTimeList.DataBean> listData = feng.getData();
                    //创建适配器
                    mAdapter = new PartTimeFragmentAdapter(getActivity(), listData);
                    business_ptf_lv_id.setAdapter(mAdapter);
                    mAdapter.setOnClick(PartTimeFragment.this);
                    mAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<PartTimeList> call, Throwable t) {
                // The throwable is logged before the detach check, so failures are recorded even
                // after the fragment has left.
                Log.e("yh", "兼职列表请求失败", t);
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 网络数据
     */
    private void initRetrofit() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.campus.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        service = retrofit.create(BusinessSidePartTime.class);
    }

    @Override
    public void Onclick(final Button mButtonLogin, Button mButtonAppraise, final Button myButtonFinish, final List<Map<String, Object>> list) {

        // Values are read from the first map of the list at tap time. + "" turns a missing value
        // into the text null, so a row without is_sign_in never matches 0 and the tap does
        // nothing.
        mButtonLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String type = list.get(0).get("is_sign_in") + "";
                final String id_pass = list.get(0).get("id_pass") + "";
                final String username = list.get(0).get("username") + "";
                final String user_id = list.get(0).get("user_id") + "";
                final String part_id = list.get(0).get("part_id") + "";
                final String id = list.get(0).get("id") + "";

                Log.e("yh", "id--" + id
                        + "--" + "user_id---" + user_id
                        + "part_id---" + part_id
                        + "username---" + username
                        + "type---" + type
                        + "--" + "id_pass--" + id_pass);

                // Only an is_sign_in value of 0 starts a sign-in; any other value, such as 1, is
                // ignored.
                if (type.equals("0")) {
                    //网络请求签到
                    sign(mButtonLogin, user_id, part_id);
                }
            }
        });

        mButtonAppraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String type = list.get(0).get("is_sign_in") + "";
                final String id_pass = list.get(0).get("id_pass") + "";
                final String username = list.get(0).get("username") + "";
                final String user_id = list.get(0).get("user_id") + "";
                final String part_id = list.get(0).get("part_id") + "";
                final String id = list.get(0).get("id") + "";

                Log.e("yh", "id--" + id
                        + "--" + "user_id---" + user_id
                        + "part_id---" + part_id
                        + "username---" + username
                        + "type---" + type
                        + "--" + "id_pass--" + id_pass);

                // The evaluation dialog opens only when id_pass is 2; any other value leaves the
                // tap without effect.
                if (id_pass.equals("2")) {
                    final MyDialogPenta dialog = new MyDialogPenta(getActivity());
                    dialog.show();
                    final EditText mAppraise = (EditText) dialog.findViewById(R.id.appraise_ET_id);
                    final TextView determine = (TextView) dialog.findViewById(R.id.dui_penta_tv);
                    determine.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //评价
                            final String content = mAppraise.getText().toString();


                            // The text is read when confirm is tapped, so an empty field is sent
                            // as an empty string.
                            Log.e("yh", content);
                            Log.e("yh", mCompany);
                            //网络请求
                            Map<String, Object> map = new HashMap<>();
                            // The request carries the row id, the user, the evaluation text and
                            // the company ID read from preferences.
                            map.put("id", id);
                            map.put("user_id", user_id);
                            map.put("content", content);
                            map.put("company_id",mCompany);
                            Call<PartTimeList> call = service.getCommentaries(map);
                            call.enqueue(new Callback<PartTimeList>() {
                                @Override
                                public void onResponse(Call<PartTimeList> call, Response<PartTimeList> response) {
                                    PartTimeList feng = response.body();
                                    if (feng == null || getActivity() == null) {
                                        return;
                                    }
                                    Log.e("yh----", feng + "");
                                    int code = feng.getCode();
                                    final String info = feng.getInfo();
                                    if (code == 200) {
                                        Log.e("yh----", "200");
                                        // On success the dialog closes and onMessage rebuilds the
                                        // list so the rows show the new state. On any other code
                                        // the dialog stays open and a toast shows the server info.
                                        dialog.dismiss();
                                        onMessage();
                                    } else {
                                        Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onFailure(Call<PartTimeList> call, Throwable t) {
                                    if (getActivity() == null) return;
                                    Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    });
                }
            }
        });
    }


    /**
     * 签到
     * @param mButton
     * @param user_id
     * @param part_id
     */
    public void sign(final Button mButton, String user_id, String part_id) {
        // Posts part_id and user_id to the sign-in call. On code 200 the tapped button is hidden
        // and a confirmation dialog is shown. Any other code shows the server info as a toast.
        Log.e("yh", "user_id---" + user_id
                + "part_id---" + part_id);
        Map<String, Object> map = new HashMap<>();

        map.put("part_id", part_id);
        map.put("user_id", user_id);
        Call<PartTimeList> call = service.getSign(map);
        call.enqueue(new Callback<PartTimeList>() {
            @Override
            public void onResponse(Call<PartTimeList> call, Response<PartTimeList> response) {
                PartTimeList feng = response.body();
                if (feng == null || getActivity() == null) {
                    return;
                }
                Log.e("yh----", feng + "");
                int code = feng.getCode();
                final String info = feng.getInfo();
                if (code == 200) {
                    Log.e("yh----", "200");
                    mButton.setVisibility(View.GONE);
                    MyDialogFour dialog = new MyDialogFour(getActivity());
                    dialog.show();
                } else {
                    Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<PartTimeList> call, Throwable t) {
                Log.e("yh", "签到请求失败", t);
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 评价
     * @param myButtonFinish
     * @param user_id
     * @param part_id
     */
    public void commentaries(Button myButtonFinish, String user_id, String part_id) {

    }
}
