/*
 * Binds a QQ or WeChat login to an existing phone account. A click sends the typed phone number
 * and password to one of two Retrofit endpoints, together with the third-party id and nickname
 * read from the private "user" preferences. The stored wxIsQq flag picks the endpoint. On a 200
 * reply the user id and single token are saved, isLoops is set to 1, and the user goes to
 * Perfecting when the returned name or avatar is missing, otherwise to MainActivity. onCreate must
 * set up the views, preferences and service before any click can use them.
 */
package com.example.a11860_000.myschool.RegisterLogin.QqLogin.registration;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.a11860_000.myschool.Feng.qqwx.LoginIsQQ;
import com.example.a11860_000.myschool.Interface.Login;
import com.example.a11860_000.myschool.MainActivity;
import com.example.a11860_000.myschool.R;
import com.example.a11860_000.myschool.RegisterLogin.Perfecting;
import com.example.a11860_000.myschool.utils.StatusBarUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class LoginBinDingActivity extends AppCompatActivity {

    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    TextView mBinDing;
    /**
     * Read once in init. A value of 0, which is also the default when the key is absent, selects
     * the QQ endpoint; any other value selects WeChat.
     */
    int wxIsQq;
    //获取手机号码
    EditText mName;
    String mNameContent;
    //获取密码
    EditText mPsw;
    String mPswContent;
    //静态
    public static LoginBinDingActivity instance = null;
    /**
     * Created in initRetrofit and used by both binding calls, so it must exist before the first
     * click.
     */
    Login service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //去掉标题栏
        if (getSupportActionBar()!=null){
            getSupportActionBar().hide();
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_bin_ding);
        //设置顶部状态栏
        StatusBarUtils.setWindowStatusBarColor(this, R.color.colorblue);
        instance = this;
        // init runs first because onGuangBiao and onClicks dereference the views it finds, and the
        // click handlers use preferences and editor.
        init();
        initRetrofit();
        onGuangBiao();
        onClicks();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing only a matching reference means destroying an older copy leaves a newer
        // instance's reference in place.
        if (instance == this) {
            instance = null;
        }
    }

    //点击事件
    public void onClicks() {
        mBinDing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNameContent = mName.getText().toString() + "";
                mPswContent = mPsw.getText().toString() + "";
                //判断输入不能为空
                if (mNameContent.equals("") | mPswContent.equals("")) {
                    Toast.makeText(LoginBinDingActivity.this, "请输入要绑定的账户密码", Toast.LENGTH_SHORT).show();
                } else if (wxIsQq == 0) {
                    // QQ path; any wxIsQq other than 0 falls through to onWeiXinMessage.
                    onMessage();
                } else {
                    onWeiXinMessage();
                }
            }
        });
    }

    //qq验证登录接口
    private void onMessage() {
        // Missing keys yield empty strings, which are still put into the request map and sent.
        String qqName = preferences.getString("qqName", "");
        String openId = preferences.getString("openId", "");
        Log.e("yh", "openId--" + openId + "--qqName--" + qqName);
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mNameContent);
        map.put("password", mPswContent);
        map.put("openid", openId);
        map.put("qqname", qqName);
        // The map carries mobile, password, openid and qqname. enqueue runs the request in the
        // background and delivers callbacks on the main thread.
        Call<LoginIsQQ> call = service.getQQRegister(map);
        call.enqueue(new Callback<LoginIsQQ>() {
            @Override
            public void onResponse(Call<LoginIsQQ> call, Response<LoginIsQQ> response) {
                LoginIsQQ pcfeng = response.body();
                // A reply whose body could not be read, for example on a non-2xx HTTP status, ends
                // here with no toast or navigation.
                if (pcfeng == null) return;
                Log.e("yh", pcfeng + "--");
                int it = pcfeng.getCode();
                String info = pcfeng.getInfo();
                // Only code 200 counts as success. Other codes just show the server's info text
                // and write nothing to preferences.
                if (it == 200) {
                    //定义user_id,name,头像
                    LoginIsQQ.DataBean dataBean = pcfeng.getData();
                    // getData() and getSingle() are dereferenced without checks, so a 200 reply
                    // has to include both.
                    String single = pcfeng.getSingle().getSingle();
                    String user_id = dataBean.getUser_id();
                    // Appending "" turns a null username into the text "null", which the check
                    // below treats the same as empty.
                    String user_name = dataBean.getUsername() + "";
                    String head_pic = dataBean.getHead_pic() + "";
                    editor.putString("mUser_Id2", user_id + "");
                    editor.commit();
                    editor.putString("single", single + "");
                    editor.commit();
                    Toast.makeText(LoginBinDingActivity.this, info, Toast.LENGTH_SHORT).show();
                    // isLoops 1 marks a finished login; onBackPressed writes 0.
                    editor.putInt("isLoops", 1);
                    editor.commit();
                    // Example: username "Tom" with a null head_pic gives "null", so the user is
                    // sent to Perfecting instead of MainActivity.
                    if (user_name.equals("") | user_name.equals("null") | head_pic.equals("") | head_pic.equals("null")) {
                        // The QQ path stores 2; the WeChat path stores 1.
                        editor.putInt("isThreeLogin", 2);
                        editor.commit();
                        Intent intent = new Intent(LoginBinDingActivity.this, Perfecting.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(LoginBinDingActivity.this, MainActivity.class);
                        startActivity(intent);
                    }
                } else {
                    Toast.makeText(LoginBinDingActivity.this, info, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LoginIsQQ> call, Throwable t) {
                Toast.makeText(LoginBinDingActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //微信验证登录接口
    public void onWeiXinMessage() {
        // WeChat variant of onMessage, using the stored nickname and unionid. The unionid is sent
        // under the wxoppenid key.
        String wxname = preferences.getString("nickname", "");
        String wxunionid = preferences.getString("unionid", "");
        Log.e("yh", "wxname--" + wxname + "--wxunionid--" + wxunionid);
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mNameContent);
        map.put("password", mPswContent);
        map.put("wxoppenid", wxunionid);
        map.put("wxname", wxname);
        Call<LoginIsQQ> call = service.getWXRegister(map);
        call.enqueue(new Callback<LoginIsQQ>() {
            @Override
            public void onResponse(Call<LoginIsQQ> call, Response<LoginIsQQ> response) {
                LoginIsQQ pcfeng = response.body();
                if (pcfeng == null) return;
                Log.e("yh", pcfeng + "--");
                int it = pcfeng.getCode();
                String info = pcfeng.getInfo();
                if (it == 200) {
                    //定义user_id,name,头像
                    LoginIsQQ.DataBean dataBean = pcfeng.getData();
                    String single = pcfeng.getSingle().getSingle();
                    String user_id = dataBean.getUser_id();
                    String user_name = dataBean.getUsername() + "";
                    String head_pic = dataBean.getHead_pic() + "";
                    editor.putString("mUser_Id2", user_id + "");
                    editor.commit();
                    editor.putString("single", single + "");
                    editor.commit();
                    Toast.makeText(LoginBinDingActivity.this, info, Toast.LENGTH_SHORT).show();
                    editor.putInt("isLoops", 1);
                    editor.commit();
                    if (user_name.equals("") | user_name.equals("null") | head_pic.equals("") | head_pic.equals("null")) {
                        // The value 1 distinguishes this WeChat path from the QQ path's 2.
                        editor.putInt("isThreeLogin", 1);
                        editor.commit();
                        Intent intent = new Intent(LoginBinDingActivity.this, Perfecting.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(LoginBinDingActivity.this, MainActivity.class);
                        startActivity(intent);
                    }
                } else {
                    Toast.makeText(LoginBinDingActivity.this, info, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LoginIsQQ> call, Throwable t) {
                Toast.makeText(LoginBinDingActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Finds the two inputs and the bind button and opens the private "user" preferences. wxIsQq is
     * read only here, so a later change to it is not seen until the activity is created again.
     */
    public void init() {
        //获取手机号码
        mName = (EditText) findViewById(R.id.qq_club_RegisterLogin_edittext_number);
        //获取密码
        mPsw = (EditText) findViewById(R.id.qq_club_RegisterLogin_edittext_number2);
        //绑定
        mBinDing = (TextView) findViewById(R.id.qq_club_RegisterLogin_textview_id1);
        //获取存的数据
        preferences = getSharedPreferences("user", MODE_PRIVATE);
        //存数据
        editor = preferences.edit();
        //登录状态码
        wxIsQq = preferences.getInt("wxIsQq", 0);
        // Dropping isThreeLogin on each creation means it is set again only by a successful bind
        // that leads to Perfecting.
        editor.remove("isThreeLogin").commit();
    }

    //网络请求
    private void initRetrofit() {
        //搭建retrofit
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://school.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        //得到service
        service = retrofit.create(Login.class);
    }

    //重载onBackPressed方法
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        System.out.println("按下了back键--   onBackPressed()");
        //存放键为0
        editor.putInt("isLoops", 0);
        // Writing 0 undoes the isLoops marker when the user backs out of this screen.
        editor.commit();
        finish();
    }

    //光标出现
    public void onGuangBiao() {
        //光标隐藏
        mName.setCursorVisible(false);
        //手机号码
        mName.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    //光标出现
                    mName.setCursorVisible(true);
                }
                // Returning false lets the EditText still handle the touch, so focus and the
                // keyboard work as usual.
                return false;
            }
        });
        //光标隐藏
        mPsw.setCursorVisible(false);
        //手机密码
        mPsw.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    //光标出现
                    mPsw.setCursorVisible(true);
                }
                return false;
            }
        });
    }
}
