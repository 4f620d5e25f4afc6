/*
 * Lets the user edit one value; the request key, the screen title and the input hint all come from
 * the launching intent's extras. onCreate finds the views, reads the extras and the user id in
 * reception, builds the Retrofit client, and then wires the submit button to onMessage. onMessage
 * posts the user id together with the typed text, keyed by the type extra. The reply is only
 * logged, so the screen gives no feedback on success and stays open.
 */
package com.example.a11860_000.myschool.Fragment.Mine.Update;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.a11860_000.myschool.Interface.PersonalData;
import com.example.a11860_000.myschool.R;
import com.example.a11860_000.myschool.utils.StatusBarUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class BoundActivity extends AppCompatActivity {
    TextView mReturn;
    TextView mBoundTitle;
    EditText mBoundContent;
    TextView mBoundBtn;
    String mUserId;
    String mType;
    String mTitleValue;
    /**
     * Used only as the input's hint; it is never sent.
     */
    String mContent;
    PersonalData service;
    SharedPreferences.Editor editor;
    SharedPreferences preferences;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bound);
        StatusBarUtils.setWindowStatusBarColor(this,R.color.colorblue);
        mReturn = (TextView)findViewById(R.id.bound_tv_id);
        mBoundTitle = (TextView)findViewById(R.id.bound_title);
        mBoundContent = (EditText)findViewById(R.id.bound_et_content);
        mBoundBtn = (TextView)findViewById(R.id.bound_tv_btn);

        preferences = getSharedPreferences("user", MODE_PRIVATE);
        editor = preferences.edit();
        mReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // reception writes to the title and input views, so it must run after they are found
        // above.
        reception();
        initRetrofit();
        mBoundBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMessage();
            }
        });

    }
    public void reception(){
        mUserId = preferences.getString("mUser_Id2","");
        Log.e("yh", "mUserId--" + mUserId);

       Intent intent = getIntent();
        if (intent != null) {
            mType=intent.getStringExtra("type");
            mTitleValue=intent.getStringExtra("title");
            mContent=intent.getStringExtra("content");
            Log.e("yh", "mType---" + mType);
            Log.e("yh", "mTitleValue---" + mTitleValue);
            Log.e("yh", "mContent---" + mContent);
            mBoundTitle.setText(mTitleValue);
            mBoundContent.setHint(mContent);
        }
    }

    /**
     * The request map holds two entries: user_id, and one keyed by the type extra. For example,
     * type "k" with input "abc" sends k=abc. Empty input is sent as an empty string, with no check
     * first.
     */
    public  void onMessage(){
        String content =mBoundContent.getText().toString();
        Map<String, Object> map = new HashMap<>();
        map.put("user_id",mUserId);
        map.put(mType,content);
        // The scalars converter reads a Call<String> reply as raw text.
        Call<String> call = service.getBound(map);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String feng = response.body();
                Log.e("yh", "" + feng);


            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(BoundActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Same client setup as the other screens: scalars comes before Gson, so String replies stay as
     * text.
     */
    private void initRetrofit() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(PersonalData.class);
    }
}
