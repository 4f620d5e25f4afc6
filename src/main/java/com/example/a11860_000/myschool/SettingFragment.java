/*
 * Routes the clicks of six views to one handler. The about and pay-password rows open pages on the
 * main frame's back stack, the return row acts like back, and submit sends the feedback text. The
 * logout row removes the stored login keys from the "user" preferences and shows the first
 * navigation page. Feedback is posted asynchronously through a Retrofit service created in
 * onCreateView, so initRetrofit must run before any click can reach onFeedback. The reply's info
 * text is always toasted, and the box is cleared only on code 200.
 */
package com.example.a11860_000.myschool;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.a11860_000.myschool.Feng.ThePersonalData;
import com.example.a11860_000.myschool.Fragment.Mine.MyMine.AboutUsFragment;
import com.example.a11860_000.myschool.Fragment.Mine.MyMine.updatePSWFragment;
import com.example.a11860_000.myschool.Fragment.NavigationFragment1;
import com.example.a11860_000.myschool.Interface.AboutUsInterface;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/*
 * 设置：关于我们、修改支付密码、意见反馈、退出登录
 */
public class SettingFragment extends Fragment implements View.OnClickListener {

    TextView mReturn;       //--返回
    TextView mAboutUs;      //--关于我们
    TextView mUpdatePsw;    //--修改支付密码
    EditText mFeedback;     //--反馈内容
    TextView mSubmit;       //--提交反馈
    TextView mOut;          //--退出登录
    /**
     * Opened in onCreateView on the same "user" file that the login screens write to.
     */
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    /**
     * Null until initRetrofit runs.
     */
    AboutUsInterface service;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_setting, container, false);
        mReturn = (TextView) v.findViewById(R.id.setting_return_id);
        mAboutUs = (TextView) v.findViewById(R.id.setting_about_id);
        mUpdatePsw = (TextView) v.findViewById(R.id.setting_psw_id);
        mFeedback = (EditText) v.findViewById(R.id.setting_feedback_et_id);
        mSubmit = (TextView) v.findViewById(R.id.setting_feedback_tv_id);
        mOut = (TextView) v.findViewById(R.id.setting_out_id);
        preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        editor = preferences.edit();
        mReturn.setOnClickListener(this);
        mAboutUs.setOnClickListener(this);
        mUpdatePsw.setOnClickListener(this);
        mSubmit.setOnClickListener(this);
        mOut.setOnClickListener(this);
        // Called before the view is returned, so service is already set when the first click can
        // arrive.
        initRetrofit();
        return v;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_return_id:
                // Delegates to the activity's back handling, so this row behaves like the system
                // back key.
                getActivity().onBackPressed();
                break;
            case R.id.setting_about_id:
                // Added to the back stack so that back returns to the settings page.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.Main_frameLayout_id, new AboutUsFragment()).addToBackStack(null).commit();
                break;
            case R.id.setting_psw_id:
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.Main_frameLayout_id, new updatePSWFragment()).addToBackStack(null).commit();
                break;
            case R.id.setting_feedback_tv_id:
                // Only an exactly empty string is rejected; text made only of spaces is still
                // sent.
                if (mFeedback.getText().toString().equals("")) {
                    Toast.makeText(getActivity(), "请输入反馈内容", Toast.LENGTH_SHORT).show();
                } else {
                    onFeedback();
                }
                break;
            case R.id.setting_out_id:
                //--退出登录，清除登录信息
                editor.remove("mUser_Id2");
                editor.remove("single");
                editor.remove("mobiles");
                editor.remove("shoujihao");
                editor.remove("mUser_SchoolId");
                editor.remove("mUser_Name");
                editor.remove("mUser_Pic");
                editor.remove("studentName");
                editor.remove("studentTu");
                // The synchronous commit finishes before the next page is created, so that page
                // reads the logged-out state.
                editor.commit();
                // This replace is not added to the back stack, so back cannot undo it.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.Main_frameLayout_id, new NavigationFragment1()).commit();
                break;
        }
    }

    //--意见反馈
    public void onFeedback() {
        Map<String, Object> map = new HashMap<>();
        // Falls back to "" when no user id is stored, and the request is still sent with that
        // empty id.
        map.put("user_id", preferences.getString("mUser_Id2", ""));
        map.put("content", mFeedback.getText().toString());
        Call<ThePersonalData> call = service.getFeedback(map);
        call.enqueue(new Callback<ThePersonalData>() {
            @Override
            public void onResponse(Call<ThePersonalData> call, Response<ThePersonalData> response) {
                ThePersonalData feng = response.body();
                // A null body, such as a non-2xx reply, or a detached fragment ends the callback
                // silently.
                if (feng == null || getActivity() == null) return;
                Log.e("yh", "" + feng);
                int code = feng.getCode();
                String info = feng.getInfo();
                Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
                // Other codes leave the text in place so it can be sent again; the toast above
                // shows the server's message in either case.
                if (code == 200) {
                    mFeedback.setText("");
                }
            }

            @Override
            public void onFailure(Call<ThePersonalData> call, Throwable t) {
                // The check keeps a late failure from making a toast after the fragment has left
                // its activity.
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initRetrofit() {
        // Retrofit uses the first converter that accepts a type. Scalars takes strings and
        // primitives, and Gson handles everything else, such as the response beans.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://school.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(AboutUsInterface.class);
    }
}
