/*
 * Lets the user edit one personal-data field and send the new value to the server. onCreate reads
 * the field's title, current value and server key from the launching Intent. It then sets the
 * EditText's input type and length from the title and wires the back, clear and confirm views.
 * Confirm calls loginPage, which posts the stored user id and the new value through the
 * PersonalData service built by initRetrofit. A 200 reply closes the screen; any other outcome
 * shows a toast and leaves the text for another try.
 */
package com.example.a11860_000.myschool.Fragment.Mine.Update;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.a11860_000.myschool.Feng.ThePersonalData;
import com.example.a11860_000.myschool.Interface.PersonalData;
import com.example.a11860_000.myschool.R;
import com.example.a11860_000.myschool.utils.StatusBarUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 功能：修改信息  不用frg
 */
public class UpdateActivity extends AppCompatActivity {
    TextView mTitle;
    TextView Mine_item_uf_tv_id;
    ImageView Mine_item_uf_iv_id;
    EditText Mine_item_uf_et_id;
    TextView Mine_item_uf_tv_id2;

    /**
     * Filled from the Intent in onCreate: mContent is the value shown for editing, mType is the
     * key under which loginPage sends the new value, and mTitleValue is the title that also picks
     * the input rules; mId is only logged, and mStr holds the user id read from preferences.
     */
    String mContent;
    String mStr;
    String mId;
    String mType;
    String mTitleValue;

    //自定义sp
    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    PersonalData service;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_update);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.colorblue);

        Mine_item_uf_tv_id=(TextView)findViewById(R.id.Mine_item_uf_tv_id);
        Mine_item_uf_iv_id=(ImageView)findViewById(R.id.Mine_item_uf_iv_id);
        Mine_item_uf_et_id=(EditText)findViewById(R.id.Mine_item_uf_et_id);
        Mine_item_uf_tv_id2=(TextView)findViewById(R.id.Mine_item_uf_tv_id2);
        mTitle=(TextView) findViewById(R.id.Mine_item_uf_textView5);

        preferences=getSharedPreferences("user", MODE_PRIVATE);
        editor =preferences.edit();

        // service must exist before the confirm view is clicked, because loginPage calls it
        // directly.
        initRetrofit();
        onGuangBiao();
        //返回
        Mine_item_uf_tv_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //点击删除当前的所有内容
        Mine_item_uf_iv_id.setOnClickListener(new View.OnClickListener() {//清除
            @Override
            public void onClick(View v) {
                Mine_item_uf_et_id.setText("");
            }});

        //mStr是user——id，用来当参数
        mStr=preferences.getString("mUser_Id2","");
        Log.e("yh","mStr--"+mStr);

        //获得intent中的数据
        Intent intent =getIntent();
        if(intent!=null){
            mId = intent.getStringExtra("id");
            mType = intent.getStringExtra("type");
            mTitleValue = intent.getStringExtra("title");
            mContent = intent.getStringExtra("content");

            Log.e("yh","mId---"+mId);
            Log.e("yh","mType---"+mType);
            Log.e("yh","mContent---"+mContent);

            mTitle.setText(mTitleValue);//标题
            // The field starts filled with the current value, so confirm can resend it unchanged;
            // the clear icon empties it.
            Mine_item_uf_et_id.setText(mContent);//修改内容

            // The title string picks the rules, and titles not listed keep the layout's defaults.
            // For the phone title the 11-character limit means the prefixed forms that isMobileNO
            // accepts cannot be typed, so only a bare 11-digit number gets through.
            if(mTitleValue.equals("修改手机号")){
                //限制手机输入格式为数字
                Mine_item_uf_et_id.setInputType(InputType.TYPE_CLASS_NUMBER);
                //限制手机输入长度
                Mine_item_uf_et_id.setFilters(new InputFilter[] {new InputFilter.LengthFilter(11)});
            }
            if(mTitleValue.equals("修改姓名")){
                Mine_item_uf_et_id.setFilters(new InputFilter[] {new InputFilter.LengthFilter(8)});
            }
            // Two digits means the age can only be 0 to 99.
            if(mTitleValue.equals("修改年龄")){
                Mine_item_uf_et_id.setInputType(InputType.TYPE_CLASS_NUMBER);
                //限制输入长度
                Mine_item_uf_et_id.setFilters(new InputFilter[] {new InputFilter.LengthFilter(2)});
            }
        }

        //点击确定
        Mine_item_uf_tv_id2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //调用一次请求数据接口
                String contents=Mine_item_uf_et_id.getText().toString()+"";
                // Empty text sends nothing and shows nothing. Text made only of spaces is not
                // trimmed, so it is sent. Only the phone title is format-checked before sending.
                if(!contents.equals("")){
                    if(mTitleValue.equals("修改手机号")){
                        if(isMobileNO(contents)){
                            loginPage(v);
                        }else {
                            Toast.makeText((UpdateActivity.this), "手机号错误", Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        loginPage(v);
                    }
                }
            }});

    }

    /**
     * Builds a two-entry map: "user_id" from preferences (not mId), and the Intent's type key
     * mapped to the entered text. For example, type "x" and text "abc" give {user_id=<stored id>,
     * x=abc}. enqueue runs the call off the main thread, and Retrofit on Android delivers the
     * callbacks on the main thread, so the toasts can be shown there.
     */
    public void loginPage(View v) {

        Log.e("yh","user_id"+mId+"--mStr--"+mStr);
        String content =Mine_item_uf_et_id.getText().toString();

        Map<String,Object> map=new HashMap<String,Object>();
        map.put("user_id",mStr);
        map.put(mType,content);
        Call<ThePersonalData> call=service.getMyUpdate(map);
        call.enqueue(new retrofit2.Callback<ThePersonalData>() {
            @Override
            public void onResponse(Call<ThePersonalData> call, Response<ThePersonalData> response) {
                // body() is null when the HTTP status is not successful or the body is empty, and
                // that is reported the same way as a network failure.
                ThePersonalData feng = response.body();
                Log.e("yh",""+feng);
                if (feng == null){
                    Toast.makeText((UpdateActivity.this), "修改失败", Toast.LENGTH_SHORT).show();
                } else if (feng.getCode() == 200){
                    onBackPressed();
                }else {
                    Toast.makeText((UpdateActivity.this), (feng.getInfo()), Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<ThePersonalData> call, Throwable t) {
                Toast.makeText((UpdateActivity.this), "修改失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initRetrofit() {
        // Retrofit uses the first converter factory that accepts a type. The scalars factory is
        // added first, so it handles String and primitive types, and types such as ThePersonalData
        // fall through to Gson.
        Retrofit retrofit=new Retrofit.Builder().
                baseUrl("http://school-api.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service=retrofit.create(PersonalData.class);
    }

    /**
     * 匹配手机号码
     * @param mobiles
     * @return
     */
    public static boolean isMobileNO(String mobiles) {
        // The pattern allows an optional prefix 0, 86 or 17951, then 13, 14, 15, 17 or 18 followed
        // by one digit, then eight digits. For example, "15" plus nine more digits (11 in total)
        // matches, while a number starting "16" or a 10-digit string fails. The pattern is
        // compiled again on every call.
        Pattern p = Pattern.compile("^(0|86|17951)?(13[0-9]|15[0-9]|17[0-9]|18[0-9]|14[0-9])[0-9]{8}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    /**
     * The cursor is hidden at first and shown on the first ACTION_DOWN, and it is never hidden
     * again. Returning false lets the EditText still handle the touch, so focus and the keyboard
     * work as usual.
     */
    public void onGuangBiao() {//这是光标显隐的方法
        Mine_item_uf_et_id.setCursorVisible(false);// 实际效果是焦点仍然有，但是不显示光标
        //光标
        Mine_item_uf_et_id.setOnTouchListener(new  View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN){
                    Mine_item_uf_et_id.setCursorVisible(true);// 再次点击显示光标
                }
                return false;
            }
        });
    }
}
