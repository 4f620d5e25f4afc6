/*
 * Shows the signed-in user's profile and lets them edit it, change the avatar, and link QQ, WeChat
 * and Alipay accounts. The profile is posted-for with the stored user id on create and on every
 * resume, and the JSON reply fills the text views, the avatar and the binding badges. The avatar
 * path runs from a bottom popup through a permission check, the camera or gallery, and
 * ClipImageActivity. The crop is then shown, written to a JPEG on external storage, uploaded, and
 * the profile is reloaded. QQ linking goes through Tencent login, a check of whether the openid is
 * already bound, then fetching the QQ nickname and posting the binding; WeChat follows the same
 * check-then-bind order through UMShareAPI. The shared "user" preferences carry the user id and
 * the binding markers that the click handlers read.
 */
package com.example.a11860_000.myschool;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.a11860_000.myschool.Feng.qqwx.LoginIsQQ;
import com.example.a11860_000.myschool.Feng.qqwx.WXBinding;
import com.example.a11860_000.myschool.Fragment.Mine.Update.BindingZFBActivity;
import com.example.a11860_000.myschool.Fragment.Mine.Update.UpdateActivity;
import com.example.a11860_000.myschool.Fragment.Mine.Update.UpdateMajorActivity;
import com.example.a11860_000.myschool.Fragment.Mine.Update.UpdateSchoolActivity;
import com.example.a11860_000.myschool.Fragment.Mine.Update.UpdateTwoActivity;
import com.example.a11860_000.myschool.Interface.Login;
import com.example.a11860_000.myschool.chart.ClipImageActivity;
import com.example.a11860_000.myschool.chart.util.FileUtil;
import com.example.a11860_000.myschool.chart.view.CircleImageView;
import com.example.a11860_000.myschool.utils.StatusBarUtils;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * onCreate must call init before initRetrofit, postAsynHttp and the listener setup, because those
 * read the views, preferences and myUser_Id that init assigns.
 */
public class PersonalDataActivity extends AppCompatActivity {
    /**
     * The seven rows open the edit screens for name, mobile, sex, age, school, major and
     * specialty, in that order, as wired in onClick().
     */
    LinearLayout Mine_pdf_id_iv1;
    LinearLayout Mine_pdf_id_iv2;
    LinearLayout Mine_pdf_id_iv3;
    LinearLayout Mine_pdf_id_iv4;
    LinearLayout Mine_pdf_id_iv5;
    LinearLayout Mine_pdf_id_iv6;
    LinearLayout Mine_pdf_id_iv7;
    //    姓名，电话，性别，年龄，学校，专业，特长
    TextView Mine_pd_tv_id_name;
    /**
     * Holds the username alongside Mine_pd_tv_id_name; its text is what the name-edit screen
     * receives as the current content.
     */
    TextView Mine_pd_tv_id3;
    TextView Mine_pd_tv_id_Mobile;
    TextView Mine_pd_tv_id_sex;
    TextView Mine_pd_tv_id_age;
    TextView Mine_pd_tv_id_school;
    TextView Mine_pd_tv_id_majors;
    TextView Mine_pd_tv_id_specialty;
    Button btn;


    FragmentTransaction transaction;
    LinearLayout mAvatar;
    CircleImageView mHeadPortrait;
    /**
     * Read from the "mUser_Id2" preference in init, with "" when absent, and sent as user_id in
     * the profile, upload and binding requests.
     */
    String myUser_Id;
    String mUser_Pic;
    /**
     * Both point at the private "user" preferences file; commit() writes synchronously, so values
     * are on disk before the next line runs.
     */
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    /**
     * A new client is assigned by each postAsynHttp and information call rather than reused.
     */
    OkHttpClient mOkHttpClient;

    /**
     * These request codes tell apart the camera, gallery and crop results in onActivityResult and
     * the two permission results in onRequestPermissionsResult.
     */
    private static final int REQUEST_CAPTURE = 100;
    private static final int REQUEST_PICK = 101;
    private static final int REQUEST_CROP_PHOTO = 102;
    private static final int READ_EXTERNAL_STORAGE_REQUEST_CODE = 103;
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 104;
    /**
     * Used as the content type of the image file part in information().
     */
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("multipart/form-data");
    /**
     * Assigned by gotoCamera and read back when REQUEST_CAPTURE returns, so the camera result and
     * this field must belong to the same capture.
     */
    private File tempFile;
    /**
     * Set to 1 by the avatar row; it is sent to the crop screen and gates whether the cropped
     * bitmap is displayed and saved.
     */
    private int type;
    private String APPID = "YOUR_QQ_APP_ID";
    String result = "";
    /**
     * Recreated on every QQ row click; initOpenidAndToken stores the token and openid on it, and
     * onMessageUserInfo reads its QQ token.
     */
    private Tencent mTencent;
    private UserInfo mInfo;
    /**
     * Assigned on each QQ click, but the login call itself is given loginListener.
     */
    public BaseUiListener mIUiListener;
    /**
     * Openid from the QQ login reply; it is both the key for the already-bound check and the value
     * posted when binding.
     */
    String openId;
    /**
     * School id from the profile reply, also committed to preferences as "mUser_SchoolId".
     */
    int mySchool_Id;
    LinearLayout mBoundWeiXin;
    LinearLayout mBoundQQ;
    LinearLayout mBoundAlipay;
    /**
     * The three badges are made visible when the profile reply carries a QQ openid, a WeChat id or
     * an Alipay value that is neither "" nor "null".
     */
    TextView mIsBinding;
    TextView mIsWXBinding;
    TextView mIsZFBBinding;
    /**
     * Filled from the profile reply's "alipay" field and handed to BindingZFBActivity; it stays
     * null until the first successful reply arrives.
     */
    String mAlipay;
    /**
     * Retrofit proxy created by initRetrofit; every QQ and WeChat check or binding call goes
     * through it.
     */
    Login service;


    TextView mReturn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (getSupportActionBar() != null) {  // 防止在无ActionBar界面调用时出现空指针错误
            getSupportActionBar().hide();
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_data);
        StatusBarUtils.setWindowStatusBarColor(PersonalDataActivity.this, R.color.colorblue);
        init();
        initRetrofit();
        // onResume also calls postAsynHttp, so on first launch the profile request is sent once
        // here and once more when the activity resumes.
        postAsynHttp();
        onClick();
//        绑定
        bound();

        mReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * Wires the three binding rows; QQ and WeChat start third-party authorisation, whose callbacks
     * lead to the server checks, while Alipay opens its own screen.
     */
    public void bound() {
        mBoundWeiXin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
//                定义一个变量接收共享的微信的值
                String wxunionidstate = preferences.getString("wxunionidstate", "");
                Log.e("yh", wxunionidstate + "--wxunionidstate");
//                如果是没有绑定去授权
                if (wxunionidstate.equals("") | wxunionidstate.equals("null")) {
                    authorization(SHARE_MEDIA.WEIXIN);
                }
            }
        });
        mBoundQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Either branch creates a fresh Tencent instance and starts login with scope
                // "all"; completion goes through loginListener to initOpenidAndToken and then
                // isRegister.
                String userisqq = preferences.getString("userisqq", "");
                Log.e("yh", userisqq + "--userisqq");
                if (userisqq.equals("") | userisqq.equals("null")) {
                    mTencent = Tencent.createInstance(APPID, PersonalDataActivity.this);
                    mIUiListener = new BaseUiListener();
                    mTencent.login(PersonalDataActivity.this, "all", loginListener);
                } else {
                    mTencent = Tencent.createInstance(APPID, PersonalDataActivity.this);
                    mIUiListener = new BaseUiListener();
                    mTencent.login(PersonalDataActivity.this, "all", loginListener);
                }

            }
        });

        mBoundAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mAlipay is null if this is tapped before the profile reply has been processed.
                Intent intent = new Intent(PersonalDataActivity.this, BindingZFBActivity.class);
                intent.putExtra("alipay", mAlipay);
                startActivity(intent);
            }
        });
    }


    //    点击事件
    public void onClick() {
//        更改头像
        mAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // type must be 1 before the popup opens, because onActivityResult only displays
                // and saves the crop when type is 1.
                type = 1;
                uploadHeadImage();
            }
        });
//        更改姓名用户昵称
        Mine_pdf_id_iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // UpdateActivity gets the user id, a screen title, a key naming the edited field,
                // and the value currently shown so it can prefill it.
                Intent intent = new Intent(PersonalDataActivity.this, UpdateActivity.class);
                intent.putExtra("id", "" + myUser_Id);
                intent.putExtra("title", "修改姓名");
                intent.putExtra("type", "username");
                intent.putExtra("content", Mine_pd_tv_id3.getText().toString());
                startActivity(intent);
            }
        });
//        更改电话号码
        Mine_pdf_id_iv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PersonalDataActivity.this, UpdateActivity.class);
                intent.putExtra("id", "" + myUser_Id);
                intent.putExtra("title", "修改手机号");
                intent.putExtra("type", "mobile");
                intent.putExtra("content", Mine_pd_tv_id_Mobile.getText().toString());
                startActivity(intent);
            }
        });
//        更改性别
        Mine_pdf_id_iv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sex uses UpdateTwoActivity, and the content passed is the displayed "男"/"女"
                // text, not the numeric code from the server.
                Intent intent = new Intent(PersonalDataActivity.this, UpdateTwoActivity.class);
                intent.putExtra("id", "" + myUser_Id);
                intent.putExtra("title", "修改性别");
                intent.putExtra("type", "sex");
                intent.putExtra("content", Mine_pd_tv_id_sex.getText().toString());
                startActivity(intent);
            }
        });
//        更改年龄
        Mine_pdf_id_iv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PersonalDataActivity.this, UpdateActivity.class);
                intent.putExtra("id", "" + myUser_Id);
                intent.putExtra("title", "修改年龄");
                intent.putExtra("type", "age");
                intent.putExtra("content", Mine_pd_tv_id_age.getText().toString());
                startActivity(intent);
            }
        });
//        更改所在学校
        Mine_pdf_id_iv5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // School and major screens are started with no extras, unlike the other rows.
                Intent intent = new Intent(PersonalDataActivity.this, UpdateSchoolActivity.class);
                startActivity(intent);
            }
        });
//        更改专业
        Mine_pdf_id_iv6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PersonalDataActivity.this, UpdateMajorActivity.class);
                startActivity(intent);
            }
        });
//        更改特长
        Mine_pdf_id_iv7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PersonalDataActivity.this, UpdateActivity.class);
                intent.putExtra("id", "" + myUser_Id);
                intent.putExtra("title", "修改特长");
                intent.putExtra("type", "specialty");
                intent.putExtra("content", Mine_pd_tv_id_specialty.getText().toString());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        postAsynHttp();
    }

    //    Okhttp
    private void postAsynHttp() {
        Log.e("yh", "" + myUser_Id);
        mOkHttpClient = new OkHttpClient();
        // Posts user_id as a form field; if no id was stored, an empty string is sent.
        RequestBody formBody = new FormBody.Builder()
                .add("user_id", myUser_Id)
                .build();
        Request request = new Request.Builder()
                .url("http://campus-server.example/server/user/center")
                .post(formBody)
                .build();
        Call call = mOkHttpClient.newCall(request);
        // OkHttp runs these callbacks off the main thread, so every view update and toast below is
        // posted with runOnUiThread.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(PersonalDataActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }


            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so the text is kept here and reused for the log
                // and for parsing.
                String responseText = response.body().string();
                Log.e("yh", "资料--" + responseText);
                try {
                    JSONObject jsonObject = new JSONObject(responseText);
                    // getInt/getString throw JSONException when a key is missing; that jumps to
                    // the catch below, so no field is updated from a partial reply.
                    int code = jsonObject.getInt("code");
                    final String info = jsonObject.getString("info");
                    // Only code 200 fills the screen; any other code shows the server's info text
                    // as a toast.
                    if (code == 200) {
                        final JSONObject jsonObjectTwo = jsonObject.getJSONObject("data");
                        final String mobile = jsonObjectTwo.getString("mobile");
                        final String username = jsonObjectTwo.getString("username");
                        final int sex = jsonObjectTwo.getInt("sex");
                        final String age = jsonObjectTwo.getString("age");
//                        学校名称，
                        mySchool_Id = jsonObjectTwo.getInt("school_id");
                        final String schoolname = jsonObjectTwo.getString("schoolname");
                        String major = jsonObjectTwo.getString("major");
                        final String specialty = jsonObjectTwo.getString("specialty");
                        final String head_pic = jsonObjectTwo.getString("head_pic");
                        final String majorName = jsonObjectTwo.getString("name");
                        // getString yields "null" for JSON nulls, which the checks below treat the
                        // same as an empty value.
                        final String qqopenid=""+jsonObjectTwo.getString("qqopenid");
                        final String wxunionid=""+jsonObjectTwo.getString("wxoppenid");
                        mAlipay = ""+jsonObjectTwo.getString("alipay");
                        Log.e("yh","qqopenid--"+qqopenid);

                        // The school id is committed on the network thread before the UI update is
                        // posted.
                        editor.putInt("mUser_SchoolId", mySchool_Id);
                        editor.commit();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
//                                保存微信绑定过来的值
                                editor.putString("wxunionidstate", ""+wxunionid);
                                editor.commit();
                                if (!(wxunionid.equals("null")|wxunionid.equals(""))){
                                    mIsWXBinding.setVisibility(View.VISIBLE);
                                }
//                                保存qq已绑定
                                if (!(qqopenid.equals("null")|qqopenid.equals(""))) {
                                    editor.putString("userisqq", "" + qqopenid);
                                    editor.commit();
                                    mIsBinding.setVisibility(View.VISIBLE);
                                }

//                                显示支付宝绑定状态
                                if (!(mAlipay.equals("null")|mAlipay.equals(""))){
                                    mIsZFBBinding.setVisibility(View.VISIBLE);
                                }

                                // Sex code 1 maps to "男" and 2 to "女"; any other code leaves mySex
                                // null, and setText(null) shows an empty field.
                                String mySex = null;
                                if (sex == 1) {
                                    mySex = "男";
                                } else if (sex == 2) {
                                    mySex = "女";
                                }
                                Mine_pd_tv_id3.setText(username);
                                Mine_pd_tv_id_name.setText(username);
                                Mine_pd_tv_id_Mobile.setText(mobile);
                                Mine_pd_tv_id_sex.setText(mySex);
                                Mine_pd_tv_id_age.setText(age);
                                Mine_pd_tv_id_school.setText(schoolname);
                                if (majorName != null) {
                                    Mine_pd_tv_id_majors.setText(majorName);
                                }

                                Mine_pd_tv_id_specialty.setText(specialty);
                                // head_pic is a server-relative path appended to the host; an
                                // empty or "null" value leaves the current avatar in place.
                                if (!((head_pic + "").equals("")|(head_pic + "").equals("null"))){
                                    String mTu = "http://campus-server.example" + head_pic;
                                    Glide.with(PersonalDataActivity.this).load(mTu).asBitmap().into(mHeadPortrait);
                                }

                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(PersonalDataActivity.this, info, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    //    初始化控件
    public void init() {
        mReturn = findViewById(R.id.Mine_pd_tv_id);
        Mine_pdf_id_iv1 = (LinearLayout) findViewById(R.id.Mine_pdf_id_iv1);
        Mine_pdf_id_iv2 = (LinearLayout) findViewById(R.id.Mine_pdf_id_iv2);
        Mine_pdf_id_iv3 = (LinearLayout) findViewById(R.id.Mine_pdf_id_iv3);
        Mine_pdf_id_iv4 = (LinearLayout) findViewById(R.id.Mine_pdf_id_iv4);
        Mine_pdf_id_iv5 = (LinearLayout) findViewById(R.id.Mine_pdf_id_iv5);
        Mine_pdf_id_iv6 = (LinearLayout) findViewById(R.id.Mine_pdf_id_iv6);
        Mine_pdf_id_iv7 = (LinearLayout) findViewById(R.id.Mine_pdf_id_iv7);
        Mine_pd_tv_id_name = findViewById(R.id.Mine_pd_tv_id_name);
        Mine_pd_tv_id3 = (TextView) findViewById(R.id.Mine_pd_tv_id3);
        Mine_pd_tv_id_Mobile = (TextView) findViewById(R.id.Mine_pd_tv_id_Mobile);
        Mine_pd_tv_id_sex = (TextView) findViewById(R.id.Mine_pd_tv_id_sex);
        Mine_pd_tv_id_age = (TextView) findViewById(R.id.Mine_pd_tv_id_age);
        Mine_pd_tv_id_school = (TextView) findViewById(R.id.Mine_pd_tv_id_school);
        Mine_pd_tv_id_majors = (TextView) findViewById(R.id.Mine_pd_tv_id_majors);
        Mine_pd_tv_id_specialty = (TextView) findViewById(R.id.Mine_pd_tv_id_specialty);
//        头像
        mHeadPortrait = (CircleImageView) findViewById(R.id.Home_company_iv_id13);
//        绑定
        mBoundWeiXin = findViewById(R.id.boundWeiXin);
        mBoundQQ = findViewById(R.id.boundQQ);
        mBoundAlipay = findViewById(R.id.boundAlipay);
//        更换头像
        mAvatar = findViewById(R.id.updateTu_ll_id);
//        判断QQ有没有绑定
        mIsBinding = findViewById(R.id.isbinding_id);
//        判断是否已绑定WX
        mIsWXBinding = findViewById(R.id.iswxbinding_id);
//        判断是否绑定了支付宝
        mIsZFBBinding = findViewById(R.id.iszfbbinding_id);
//        获取用户ID
        preferences = getSharedPreferences("user", Context.MODE_PRIVATE);
        editor = preferences.edit();
        myUser_Id = preferences.getString("mUser_Id2", "");
        Log.e("yh", "myUser_Id--" + myUser_Id);

    }

    //    Qq登陆
    IUiListener loginListener = new BaseUiListener() {
        @Override
        protected void doComplete(JSONObject values) {
            Log.e("appdev", "AuthorSwitch_SDK:" + SystemClock.elapsedRealtime());
            initOpenidAndToken(values);
            isRegister();
        }
    };

    /**
     * Stores the QQ login result on mTencent only when access_token, expires_in and openid are all
     * non-empty. openId is assigned before that check, and any exception is swallowed, so
     * isRegister still runs afterwards with whatever openId holds.
     */
    public void initOpenidAndToken(JSONObject jsonObject) {
        try {
            String token = jsonObject.getString("access_token");
            String expires = jsonObject.getString("expires_in");
            openId = jsonObject.getString("openid");
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
                    && !TextUtils.isEmpty(openId)) {
                mTencent.setAccessToken(token, expires);
                mTencent.setOpenId(openId);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Template listener: onComplete casts the response and calls the doComplete hook, which does
     * nothing here and is overridden by loginListener; errors and cancels show a toast.
     */
    private class BaseUiListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            JSONObject jo = (JSONObject) response;
            // 响应中含有 access_token，不写入日志
            Log.e("yh-", "onComplete");
            doComplete(jo);
        }

        protected void doComplete(JSONObject values) {
        }

        @Override
        public void onError(UiError uiError) {
            Toast.makeText(
                    PersonalDataActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel() {
            Toast.makeText(
                    PersonalDataActivity.this, "登录取消", Toast.LENGTH_SHORT).show();

        }
    }

    //检查该QQ是否已绑定
    private void isRegister() {
        Log.e("yh", "run: +zhucu");
        Log.e("yh-", "" + openId);
        Map<String, Object> map = new HashMap<>();
        map.put("openid", openId);
        retrofit2.Call<LoginIsQQ> call = service.getIsQQLogin(map);
        call.enqueue(new retrofit2.Callback<LoginIsQQ>() {
            @Override
            public void onResponse(final retrofit2.Call<LoginIsQQ> call, final retrofit2.Response<LoginIsQQ> response) {
                final LoginIsQQ pcfeng = response.body();
                if (pcfeng == null) return;
                Log.e("yh", "pcfeng--" + pcfeng);
                final String info = pcfeng.getInfo();
                final int code = pcfeng.getCode();
                if (code == 200) {
                    Log.e("yh", "该账号已绑定" + info);
                    Toast.makeText(PersonalDataActivity.this, "该qq账号已绑定", Toast.LENGTH_SHORT).show();
                } else {
                    Log.e("yh", "绑定去");
                    onMessageUserInfo();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<LoginIsQQ> call, Throwable t) {
                Toast.makeText(PersonalDataActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //    绑定
    public void onMessageUserInfo() {
        com.tencent.tauth.IUiListener listener = new com.tencent.tauth.IUiListener() {
            @Override
            public void onError(UiError e) {
            }

            @Override
            public void onComplete(final Object response) {
                String nickname = null;
                JSONObject object = (JSONObject) response;
                Log.e("yh--", object + "");
                String faceImg = null;
                try {
                    // If either key is missing, the exception leaves nickname null and the binding
                    // request is still sent with that null value.
                    nickname = object.getString("nickname");
                    faceImg = object.getString("figureurl_qq_2");
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
                Log.e("yhopenId", "openId--" + openId);
//              开始绑定
                Map<String, Object> map = new HashMap<>();
                map.put("user_id", myUser_Id);
                map.put("qqname", nickname);
                map.put("openid", openId);
                retrofit2.Call<LoginIsQQ> call = service.getUserIsBindingQQ(map);
                call.enqueue(new retrofit2.Callback<LoginIsQQ>() {
                    @Override
                    public void onResponse(final retrofit2.Call<LoginIsQQ> call, final retrofit2.Response<LoginIsQQ> response) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                final LoginIsQQ pcfeng = response.body();
                                if (pcfeng == null) return;
                                Log.e("yh", "user去绑定中返回" + pcfeng);
                                final String info = pcfeng.getInfo();
                                int code = pcfeng.getCode();
                                if (code == 200) {
                                    Log.e("yh", "绑定成功");
                                    // Reloading the profile on success is what makes the QQ badge
                                    // appear and updates the stored QQ marker.
                                    postAsynHttp();
                                    Toast.makeText(PersonalDataActivity.this, info, Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(PersonalDataActivity.this, info, Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(retrofit2.Call<LoginIsQQ> call, Throwable t) {
                        Toast.makeText(PersonalDataActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onCancel() {
            }
        };
        mInfo = new UserInfo(this, mTencent.getQQToken());
        mInfo.getUserInfo(listener);
    }

    /**
     * Converters are tried in order: the scalars converter handles String and primitive bodies,
     * and Gson handles the rest, such as LoginIsQQ and WXBinding. The base URL must end in "/" for
     * Retrofit to accept it.
     */
    private void initRetrofit() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://campus-server.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(Login.class);
    }

    /**
     * 上传头像
     */
    private void uploadHeadImage() {

        View vie = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow, null);
        TextView btnCarema = (TextView) vie.findViewById(R.id.btn_camera);
        TextView btnPhoto = (TextView) vie.findViewById(R.id.btn_photo);
        TextView btnCancel = (TextView) vie.findViewById(R.id.btn_cancel);
        final PopupWindow popupWindow = new PopupWindow(vie,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //点击外部关闭
        popupWindow.setBackgroundDrawable(getResources().getDrawable(
                android.R.color.transparent));
        popupWindow.setOutsideTouchable(true);
        View bse = LayoutInflater.from(this).inflate(R.layout.activity_main, null);
        popupWindow.showAtLocation(bse, Gravity.BOTTOM, 0, 0);
        //添加窗口背景色
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1.0f;
                getWindow().setAttributes(params);

            }
        });
//        拍照
        btnCarema.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The photo is written to external storage, so the camera needs write permission.
                // Without it, a permission request is made, and onRequestPermissionsResult opens
                // the camera once it is granted. The popup is dismissed in both cases.
                if (ContextCompat.checkSelfPermission(PersonalDataActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(PersonalDataActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
                } else {
                    gotoCamera();
                }
                popupWindow.dismiss();
            }
        });
        //从相册选择
        btnPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ContextCompat.checkSelfPermission(PersonalDataActivity.this,
                        Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(PersonalDataActivity.this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                            READ_EXTERNAL_STORAGE_REQUEST_CODE);
                } else {
                    gotoPhoto();
                }
                popupWindow.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }

        });
    }

    /**
     * android 6.0 以上需要动态申请权限
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == WRITE_EXTERNAL_STORAGE_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                gotoCamera();
            }
        } else if (requestCode == READ_EXTERNAL_STORAGE_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                gotoPhoto();
            }
        }
    }

    //启动相册
    private void gotoPhoto() {
        Log.d("imagepick", "*****************打开图库********************");
        //跳转到调用系统图库
        Intent intent = new Intent(Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(Intent.createChooser(intent, "请选择图片"),
                REQUEST_PICK);
    }

    //启动相机
    private void gotoCamera() {
        Log.d("imagepick", "*****************打开相机********************");
        //用于保存调用相机拍照后所生成的文件
        tempFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg");
        //跳转到调用系统相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= 24) {
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri uriForFile = FileProvider.getUriForFile(this, "com.example.a11860_000.myschool.fileProvider", tempFile);
            if (uriForFile != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile);
            }
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    /**
     * Capture and pick both lead to the crop screen. The crop result is turned into a file path
     * and decoded; when type is 1, the bitmap is shown and saved, then uploaded once a saved path
     * exists.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //结果码不等于取消时候
        switch (requestCode) {
            case REQUEST_CAPTURE:
                if (resultCode == RESULT_OK) {
                    // This Uri only goes to the app's own crop activity, so a plain file Uri is
                    // used even on API 24 and above.
                    gotoClipActivity(Uri.fromFile(tempFile));
                }
                break;
            case REQUEST_PICK:
                if (resultCode == RESULT_OK) {
                    Uri uri = data.getData();
                    gotoClipActivity(uri);
                }
                break;
            case REQUEST_CROP_PHOTO:
                if (resultCode == RESULT_OK) {
                    final Uri uri = data.getData();
                    if (uri == null) {
                        // Returning here also skips the super call and the UMShareAPI forwarding
                        // at the end of the method.
                        return;
                    }
                    String cropImagePath = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
                    Bitmap bitMap = BitmapFactory.decodeFile(cropImagePath);
                    Log.e("yh", "tempFile--" + tempFile);
                    Log.e("yh", "uri--" + uri);
                    if (type == 1) {
                        mHeadPortrait.setImageBitmap(bitMap);
                        saveBitmapFile(bitMap);
                    }
                    // mYuPathQQ stays "" until saveBitmapFile has run once, so no upload is
                    // attempted before a crop has been saved.
                    if (!mYuPathQQ.equals("")) {
                        Log.e("yh", "mYuPathQQ--" + mYuPathQQ);
                        information();
                    }

                }

                break;
        }
        Log.d("yh", "-->onActivityResult " + requestCode + " resultCode=" + resultCode);
        // These two request codes are handed to the Tencent SDK together with the listener taken
        // from the first entry of a new LoginsFragment's mList.
        if (requestCode == 11101 || requestCode == 10102) {
//                获取授权码
            Tencent.onActivityResultData(requestCode, resultCode, data, ((RegisterLoginFragment) new LoginsFragment().mList.get(0)).mIUiListener);
        }
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI needs this result to finish the WeChat authorisation started in
        // authorization().
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 进入裁剪页面
     */
    public void gotoClipActivity(Uri uri) {
        if (uri == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(PersonalDataActivity.this, ClipImageActivity.class);
        //把拍照、相册获取回来的uri跳转去裁剪页面
        //裁剪图片的类型
        intent.putExtra("type", type);
        intent.setData(uri);
        startActivityForResult(intent, REQUEST_CROP_PHOTO);
    }

    /**
     * Path of the saved avatar JPEG; "" means nothing has been saved yet, which onActivityResult
     * checks before uploading.
     */
    String mYuPathQQ = "";

    //保存数据
    public void saveBitmapFile(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        mYuPathQQ = Environment.getExternalStorageDirectory().getPath() + "/qq.jpg";
        File file = new File(mYuPathQQ);
        try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //    上传图片
    public void information() {
        Log.e("yh", "" + myUser_Id);
        mOkHttpClient = new OkHttpClient();
        // The image part uses the full saved path as its file name and the file at that path as
        // its body, next to the user_id field.
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("user_id", myUser_Id)
                .addFormDataPart("image", mYuPathQQ, RequestBody.create(MEDIA_TYPE_PNG, new File(mYuPathQQ)))
                .build();
        Request request = new Request.Builder()
                .header("Authorization", "Client-ID " + "...")
                .url("http://campus-server.example/server/User/modifyimg")
                .post(requestBody)
                .build();
        mOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(PersonalDataActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read on the network thread, and the parsing and UI work are moved to
                // the main thread.
                final String responseBody = response.body().string();
                PersonalDataActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String responseText = null;
                        // code starts at 0, so a parse failure falls into the else branch and
                        // shows "上传失败" instead of the server text.
                        int code = 0;
                        String info = null;
                        try {
                            responseText = responseBody;
                            JSONObject jsonObject = new JSONObject(responseText);
                            code = jsonObject.getInt("code");
                            info = jsonObject.getString("info");
                        } catch (Exception e) {
                            e.printStackTrace();
                            info = "上传失败";
                        }
                        Log.e("yh", responseText);
                        if (code == 200) {
                            Log.e("yh", "yes");
                            // On success the profile is reloaded, so the avatar is then loaded
                            // from the server's head_pic.
                            postAsynHttp();

                        } else {
                            Toast.makeText(PersonalDataActivity.this, info, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    //授权绑定
    private void authorization(SHARE_MEDIA share_media) {
        UMShareAPI.get(this).getPlatformInfo(this, share_media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
//                授权开始的回调
                Log.d("ContentValues", "onStart 授权开始");
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
//                授权完成
                Log.d("ContentValues", "onComplete 授权完成");

                String uid = map.get("uid");
                String openid = map.get("openid");
                String unionid = map.get("unionid");
                String access_token = map.get("access_token");
                String refresh_token = map.get("refresh_token");
                String expires_in = map.get("expires_in");

                String name = map.get("name");
                String gender = map.get("gender");
                String iconurl = map.get("iconurl");
                onIsBangDing(name, unionid);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                Log.d("ContentValues", "onError 授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                Log.d("ContentValues", "onCancel 授权取消");
            }
        });
    }

    //检查该微信是否已绑定
    public void onIsBangDing(final String nickname, final String unionid) {
        editor.putInt("isLoops", 1);
        editor.commit();
        Log.e("yhWXOP", "unionid" + unionid);
        Map<String, Object> map = new HashMap<>();
        map.put("openid", unionid);
        retrofit2.Call<LoginIsQQ> call = service.getWeiXinLogin(map);
        call.enqueue(new retrofit2.Callback<LoginIsQQ>() {
            @Override
            public void onResponse(final retrofit2.Call<LoginIsQQ> call, final retrofit2.Response<LoginIsQQ> response) {
                final LoginIsQQ feng = response.body();
                if (feng == null) return;
                Log.e("yhWXOP", "feng" + feng);
                final int code = feng.getCode();
                String info = feng.getInfo();
                if (code == 200) {
                    Log.e("yh", "该账号已绑定");
                    Toast.makeText(PersonalDataActivity.this, "该微信已经绑定账号", Toast.LENGTH_SHORT).show();
                    postAsynHttp();
                } else {
                    Log.e("yh", "绑定去");
                    onMessageUserInfoWX(nickname, unionid);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<LoginIsQQ> call, Throwable t) {
                Toast.makeText(PersonalDataActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //微信绑定
    public void onMessageUserInfoWX(final String nickname, final String unionid) {
//              开始绑定
        Map<String, Object> map = new HashMap<>();
        map.put("wxoppenid", unionid);
        map.put("wxname", nickname);
        map.put("user_id", myUser_Id);
        retrofit2.Call<WXBinding> call = service.getUserIsBindingWX(map);
        call.enqueue(new retrofit2.Callback<WXBinding>() {
            @Override
            public void onResponse(final retrofit2.Call<WXBinding> call, final retrofit2.Response<WXBinding> response) {
                final WXBinding feng = response.body();
                if (feng == null) return;
                Log.e("yhWXOP", "feng" + feng);
                int code = feng.getCode();
                final String info = feng.getInfo();
                if (code == 200) {
                    Log.e("yh", "该账号已绑定");
                    Toast.makeText(PersonalDataActivity.this, info, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(PersonalDataActivity.this, info, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<WXBinding> call, Throwable t) {
                Toast.makeText(PersonalDataActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
