/*
 * Fragment form of the single-value edit screen; the request key, title and hint come from the
 * fragment's arguments instead of intent extras. onCreateView inflates the layout, binds three
 * views through ButterKnife and finds the back button by hand. It then builds the Retrofit client,
 * fills the views in reception and wires submit to onMessage. Back goes to the host activity's
 * onBackPressed, and onDestroyView releases the bindings.
 */
package com.example.a11860_000.myschool.Fragment.Mine.Update;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.a11860_000.myschool.Interface.PersonalData;
import com.example.a11860_000.myschool.R;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class BoundFragment extends Fragment {
    /**
     * Not annotated, so ButterKnife never sets or clears it; onCreateView finds it directly.
     */
    TextView mReturn;
    @BindView(R.id.bound_title)TextView mBoundTitle;
    @BindView(R.id.bound_et_content)EditText mBoundContent;
    @BindView(R.id.bound_tv_btn)TextView mBoundBtn;
    String mUserId;
    String mType;
    String mTitleValue;
    String mContent;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView; each new view gets a new one.
     */
    Unbinder unbinder;

    PersonalData service;
    SharedPreferences.Editor editor;
    SharedPreferences preferences;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_bound, container, false);
        mReturn = (TextView)v.findViewById(R.id.bound_tv_id);

        // The annotated fields are null until this call, so reception and the submit listener must
        // come after it.
        unbinder= ButterKnife.bind(this, v);

        preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        editor = preferences.edit();
        initRetrofit();
        mReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        reception();
        mBoundBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMessage();
            }
        });
        return v;
    }
    public void reception(){
        mUserId = preferences.getString("mUser_Id2","");
        Log.e("yh", "mUserId--" + mUserId);

        // Without arguments the fields stay null, and the title and hint keep their layout values.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mType=bundle.getString("type");
            mTitleValue=bundle.getString("title");
            mContent=bundle.getString("content");
            Log.e("yh", "mType---" + mType);
            Log.e("yh", "mTitleValue---" + mTitleValue);
            Log.e("yh", "mContent---" + mContent);
            mBoundTitle.setText(mTitleValue);
            mBoundContent.setHint(mContent);

        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the three annotated fields back to null; a later onCreateView binds them again.
        unbinder.unbind();
    }
    public  void onMessage(){
        String content =mBoundContent.getText().toString();
        Map<String, Object> map = new HashMap<>();
        map.put("user_id",mUserId);
        // Same request shape as the activity: user_id, plus one entry keyed by the type argument.
        map.put(mType,content);
        Call<String> call = service.getBound(map);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String feng = response.body();
                Log.e("yh", "" + feng);


            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // The reply can arrive after the fragment is detached. getActivity() then returns
                // null, and a Toast would have no context.
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
    private void initRetrofit() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(PersonalData.class);
    }
}
