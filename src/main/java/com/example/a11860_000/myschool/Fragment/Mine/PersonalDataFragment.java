/*
 * Shows and edits the signed-in user's profile. On view creation and on every resume it posts the
 * stored user id to the user-center endpoint with OkHttp, then fills the name, mobile, sex, age,
 * school, major, specialty and avatar views on the UI thread. Each editable row opens an edit
 * screen on the back stack, so returning here resumes the fragment and reloads the data. The QQ
 * row runs a chain: Tencent login, a Retrofit check on the openid, a QQ user-info fetch, then a
 * bind request followed by a reload. The "user" SharedPreferences is shared state: it supplies the
 * user id and stores the school id and the "userisqq" flag that gates the QQ login.
 */
package com.example.a11860_000.myschool.Fragment.Mine;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.a11860_000.myschool.Feng.qqwx.LoginIsQQ;
import com.example.a11860_000.myschool.Fragment.Mine.Update.BoundFragment;
import com.example.a11860_000.myschool.Fragment.Mine.Update.UpdateFragment;
import com.example.a11860_000.myschool.Fragment.Mine.Update.UpdateMajorFragment;
import com.example.a11860_000.myschool.Fragment.Mine.Update.UpdateSchoolFragment;
import com.example.a11860_000.myschool.Fragment.Mine.Update.UpdateTuActivity;
import com.example.a11860_000.myschool.Fragment.Mine.Update.UpdateTwoFragment;
import com.example.a11860_000.myschool.Interface.Login;
import com.example.a11860_000.myschool.R;
import com.example.a11860_000.myschool.RegisterLogin.RoundImageView;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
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
 * Fragment 个人资料
 */

public class PersonalDataFragment extends Fragment {
    //TextView  返回键、姓名、手机、性别、年龄、学校、专业、特长
    TextView Mine_pd_tv_id, Mine_pd_tv_id_name, Mine_pd_tv_id3, Mine_pd_tv_id_Mobile
            , Mine_pd_tv_id_sex, Mine_pd_tv_id_age, Mine_pd_tv_id_school,
            Mine_pd_tv_id_majors, Mine_pd_tv_id_specialty, mIsBinding;
    //LinearLayout  上传头像、姓名、手机号、性别、年龄、学校、专业、特长
    LinearLayout mAvatar, Mine_pdf_id_iv1, Mine_pdf_id_iv2,
            Mine_pdf_id_iv3, Mine_pdf_id_iv4, Mine_pdf_id_iv5,
            Mine_pdf_id_iv6, Mine_pdf_id_iv7;
    //绑定微信、绑定qq、绑定支付宝
    LinearLayout mBoundWeiXin, mBoundQQ, mBoundAlipay;
    //碎片管理者
    FragmentTransaction transaction;
    /**
     * myUser_Id is read once in init from "mUser_Id2". It is passed as the "id" argument to the
     * edit fragments and as user_id in the QQ bind request.
     */
    String mUser_Pic, myUser_Id;  // myUser_Id 用户id
    /**
     * Holds the school_id from the last successful profile response; the same value is also saved
     * as "mUser_SchoolId".
     */
    int mySchool_Id;

    /**
     * Created only when the QQ row is clicked. initOpenidAndToken and onMessageUserInfo use it, so
     * they work only after that click has started a login.
     */
    private Tencent mTencent;
    private UserInfo mInfo;
    public BaseUiListener mIUiListener;
    /**
     * Set by initOpenidAndToken from the QQ login result. It is then sent to both the registration
     * check and the bind request.
     */
    String openId;
    Button btn;
    String result = "";
    /**
     * preferences and editor are assigned in init, and postAsynHttp uses both, so init must run
     * before any profile request.
     */
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    // 创建okhttp对象
    OkHttpClient mOkHttpClient;

    RoundImageView mHeadPortrait;

    /**
     * Retrofit proxy built by initRetrofit; isRegister and onMessageUserInfo call through it.
     */
    Login service;

    /**
     * Passed to Tencent.createInstance on each QQ row click.
     */
    private String APPID = "YOUR_QQ_APP_ID";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The order matters: init binds the views and opens preferences, which postAsynHttp and
        // the click setup rely on, and initRetrofit must run before any QQ flow reaches service.
        View v = inflater.inflate(R.layout.fragment_personal_data, container, false);
        init(v);    //初始化控件
        initRetrofit();
        // onResume also calls postAsynHttp, so a newly created fragment sends this profile request
        // twice.
        postAsynHttp();//进行访问服务器
        onClick();   //点击事件
        bound();     //绑定

        Mine_pd_tv_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Hands the back press to the activity, which pops the back-stack entry that
                // opened this fragment.
                getActivity().onBackPressed();

            }
        });

        return v;

    }

    /**
     * 绑定微信、QQ、支付宝
     */
    public void bound() {
        //绑定微信
        mBoundWeiXin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces the main container with BoundFragment and adds the change to the back
                // stack. Pressing back then recreates this fragment's view, and onResume reloads
                // the profile. The Bundle carries the title, a type code of "1" here and "3" for
                // the Alipay row, and the prompt text.
                BoundFragment fragment = new BoundFragment();
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.Main_frameLayout_id, fragment);
                transaction.addToBackStack(null);
                Bundle bundle = new Bundle();
                bundle.putString("title", "绑定微信");
                bundle.putString("type", "1");
                bundle.putString("content", "请输入微信账号");
                fragment.setArguments(bundle);
                transaction.commit();

            }
        });

        //绑定QQ
        mBoundQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //未绑定QQ时才进行QQ登录授权
                String userisqq = preferences.getString("userisqq", "");
                Log.e("pd", userisqq + "--userisqq");
                if (userisqq.equals("") | userisqq.equals("null")){

                    // A new Tencent instance is created on each click. The login asks for the
                    // "all" scope and reports to loginListener, whose doComplete continues the
                    // binding chain.
                    mTencent = Tencent.createInstance(APPID, getActivity());
                    mIUiListener = new BaseUiListener();
                    mTencent.login(getActivity(), "all", loginListener);

                }



            }
        });

        //绑定支付宝
        mBoundAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开认证界面
                BoundFragment fragment = new BoundFragment();
                transaction = getActivity()
                        .getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.Main_frameLayout_id,
                        fragment);
                transaction.addToBackStack(null);
                Bundle bundle = new Bundle();
                bundle.putString("title", "绑定支付宝");
                bundle.putString("type", "3");
                bundle.putString("content", "请输入支付宝账号");
                fragment.setArguments(bundle);
                transaction.commit();
            }
        });
    }

    /**
     * 点击事件
     */
    public void onClick() {


        //修改头像
        mAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Avatar editing runs in a separate activity; returning from it resumes this
                // fragment, which triggers a reload.
                Intent intent = new Intent(getActivity(),UpdateTuActivity.class);
                startActivity(intent);


            }
        });
        //修改姓名
        Mine_pdf_id_iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Name edits use UpdateFragment with type "username". The current text comes from
                // Mine_pd_tv_id3, which postAsynHttp fills with the same username as
                // Mine_pd_tv_id_name.
                UpdateFragment fragment = new UpdateFragment();
                transaction = getActivity()
                        .getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.Main_frameLayout_id,
                        fragment);
                transaction.addToBackStack(null);
                Bundle bundle = new Bundle();
                bundle.putString("id", "" + myUser_Id);
                bundle.putString("title", "修改姓名");
                bundle.putString("type", "username");
                bundle.putString("content", Mine_pd_tv_id3.getText().toString());
                fragment.setArguments(bundle);
                transaction.commit();

            }
        });
        //修改手机号
        Mine_pdf_id_iv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as the name row, with type "mobile" and the displayed phone number
                // as the initial content.
                UpdateFragment fragment = new UpdateFragment();
                transaction = getActivity()
                        .getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.Main_frameLayout_id,
                        fragment);
                transaction.addToBackStack(null);
                Bundle bundle = new Bundle();
                bundle.putString("id", "" + myUser_Id);
                bundle.putString("title", "修改手机号");
                bundle.putString("type", "mobile");
                bundle.putString("content", Mine_pd_tv_id_Mobile.getText().toString());
                fragment.setArguments(bundle);
                transaction.commit();

            }
        });
        //修改性别
        Mine_pdf_id_iv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sex uses UpdateTwoFragment instead. The content passed is the displayed "男" or
                // "女", or empty text when the server's sex code was neither 1 nor 2.
                UpdateTwoFragment fragment = new UpdateTwoFragment();
                transaction = getActivity()
                        .getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.Main_frameLayout_id,
                        fragment);
                transaction.addToBackStack(null);
                Bundle bundle = new Bundle();
                bundle.putString("id", "" + myUser_Id);
                bundle.putString("title", "修改性别");
                bundle.putString("type", "sex");
                bundle.putString("content", Mine_pd_tv_id_sex.getText().toString());
                fragment.setArguments(bundle);
                transaction.commit();

            }
        });

        //修改年龄
        Mine_pdf_id_iv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern, with type "age" and the displayed age as the initial content.
                UpdateFragment fragment = new UpdateFragment();
                transaction = getActivity()
                        .getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.Main_frameLayout_id,
                        fragment);
                transaction.addToBackStack(null);
                Bundle bundle = new Bundle();
                bundle.putString("id", "" + myUser_Id);
                bundle.putString("title", "修改年龄");
                bundle.putString("type", "age");
                bundle.putString("content", Mine_pd_tv_id_age.getText().toString());
                fragment.setArguments(bundle);
                transaction.commit();

            }
        });

        //修改学校
        Mine_pdf_id_iv5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //加载学校列表碎片
                getActivity().getSupportFragmentManager().beginTransaction().
                        replace(R.id.Main_frameLayout_id, new UpdateSchoolFragment())
                        .addToBackStack(null).commit();

            }
        });

        //修改专业
        Mine_pdf_id_iv6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //加载专业列表碎片
                getActivity().getSupportFragmentManager().beginTransaction().
                        replace(R.id.Main_frameLayout_id, new UpdateMajorFragment())
                        .addToBackStack(null).commit();

            }
        });

        //修改特长
        Mine_pdf_id_iv7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern, with type "specialty" and the displayed specialty as the initial
                // content.
                UpdateFragment fragment = new UpdateFragment();
                transaction = getActivity()
                        .getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.Main_frameLayout_id,
                        fragment);
                transaction.addToBackStack(null);
                Bundle bundle = new Bundle();
                bundle.putString("id", "" + myUser_Id);
                bundle.putString("title", "修改特长");
                bundle.putString("type", "specialty");
                bundle.putString("content", Mine_pd_tv_id_specialty.getText().toString());
                fragment.setArguments(bundle);
                transaction.commit();
            }
        });
    }

    /**
     * 重写onResume方法
     */
    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so changes saved in the edit screens appear when the user comes
        // back.
        postAsynHttp();//进行访问服务器

    }

    /**
     * 服务器连接
     */
    private void postAsynHttp() {
        //得到用户id
        String mUser_id = preferences.getString("mUser_Id2", "");
        //定义一个okHttp对象
        Log.e("pd", "" + mUser_id);
        // A new client is built for each request.
        mOkHttpClient = new OkHttpClient();
        //第一步先拿到formBody
        RequestBody formBody = new FormBody.Builder()//拿到请求体的对象
                .add("user_id", mUser_id) //添加参数
                .build(); //构建
        //第二步拿到请求路径，生产post，拿到请求对象
        Request request = new Request.Builder()
                .url("http://school-api.example/server/user/center")
                .post(formBody)
                .build();

        // enqueue delivers both callbacks on an OkHttp worker thread. This is why failures go
        // through showToast and view updates through runOnUiThread.
        Call call = mOkHttpClient.newCall(request);
        //异步请求
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToast("网络请求失败");
            }

            //拿到json的数据了
            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read once into str and then parsed.
                String str = response.body().string();
                Log.e("pd", "资料--" + str);

                try {
                    JSONObject jsonObject = new JSONObject(str);
                    // getInt and getString throw JSONException when a key is missing. The catch
                    // below only prints the stack trace, so a malformed reply updates no views and
                    // shows no toast.
                    final int code = jsonObject.getInt("code");
                    final String info = jsonObject.getString("info");
                    // Only code 200 fills the views; any other code shows the server's info text.
                    if (code == 200) {
                        JSONObject jsonObjectTwo = jsonObject.getJSONObject("data");
                        //手机号
                        String mobile = jsonObjectTwo.getString("mobile");
                        //昵称
                        String username = jsonObjectTwo.getString("username");
                        //性别
                        final int sex = jsonObjectTwo.getInt("sex");
                        //年龄
                        String age = jsonObjectTwo.getString("age");
                        //学校ID
                        mySchool_Id = jsonObjectTwo.getInt("school_id");
                        //学校名
                        String schoolname = jsonObjectTwo.getString("schoolname");
                        //专业ID
                        String major = jsonObjectTwo.getString("major");
                        //特长
                        String specialty = jsonObjectTwo.getString("specialty");
                        //用户图片
                        String head_pic = jsonObjectTwo.getString("head_pic");
                        //专业名
                        final String majorName = jsonObjectTwo.getString("name");
                        // A JSON null comes back from org.json's getString as the text "null". The
                        // UI block below treats that text the same as an empty value.
                        final String qqopenid = ""  + jsonObjectTwo.getString("qqopenid");
                        Log.e("pd","qqopenid--" + qqopenid);

                        // This preference write happens on the worker thread, before the activity
                        // check, so it is saved even if the fragment has already left.
                        editor.putInt("mUser_SchoolId", mySchool_Id);
                        editor.commit();

                        // Final copies let the anonymous Runnable capture these values.
                        final String finalHead_pic = head_pic;
                        final String finalName = username;
                        final String finalMobile = mobile;
                        final String finalAge = age;
                        final String finalSpecialty = specialty;
                        final String finalSchoolname = schoolname;

                        // getActivity() returns null once the fragment is detached. In that case
                        // the view updates are skipped, because the views no longer belong to a
                        // live screen.
                        final FragmentActivity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // Both branches store qqopenid as "userisqq". Only a real openid
                                // also reveals the mIsBinding label, and the QQ row's click
                                // handler checks this same preference value.
                                if (qqopenid.equals("null")|qqopenid.equals("")){

                                    editor.putString("userisqq",""+qqopenid);
                                    editor.commit();


                                }else {
                                    editor.putString("userisqq",""+qqopenid);
                                    editor.commit();
                                    mIsBinding.setVisibility(View.VISIBLE);
                                }


                                //性别判断
                                String mySex = null;
                                // Maps the server code to display text. For example, 1 gives "男"
                                // and 2 gives "女", while any other value such as 0 leaves mySex
                                // null, and setText(null) shows an empty field.
                                if (sex == 1) {
                                    mySex = "男";
                                } else if (sex == 2) {
                                    mySex = "女";
                                }
                                Mine_pd_tv_id3.setText(finalName);
                                Mine_pd_tv_id_name.setText(finalName);
                                Mine_pd_tv_id_Mobile.setText(finalMobile);
                                Mine_pd_tv_id_sex.setText(mySex);
                                Mine_pd_tv_id_age.setText(finalAge);
                                Mine_pd_tv_id_school.setText(finalSchoolname);
                                if (majorName != null) {
                                    Mine_pd_tv_id_majors.setText(majorName);
                                }
                                Mine_pd_tv_id_specialty.setText(finalSpecialty);
                                if (!(("" + finalHead_pic).equals("")|("" + finalHead_pic).equals("null"))) {
                                    String mTu = "http://school-api.example" + finalHead_pic;
                                    Glide.with(activity).load(mTu).asBitmap()
                                            .into(mHeadPortrait);
                                }
                            }
                        });
                    } else {
                        // Non-200 codes pass the server's info to showToast, which moves the toast
                        // to the main thread.
                        showToast(info);
                    }

                } catch (JSONException e) {
                    // Parse errors are only printed; the screen keeps whatever it showed before.
                    e.printStackTrace();
                }
            }
        });

    }

    //OkHttp 的回调不在主线程：提示放到主线程，页面已离开就不提示
    private void showToast(final String text) {
        // Captured once so the null check and the Runnable use the same activity reference.
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 初始化控件
     */
    public void init(View v) {
        //TextView   返回键
        Mine_pd_tv_id = v.findViewById(R.id.Mine_pd_tv_id);

        //修改姓名、手机号、性别、年龄、学校、专业、特长
        Mine_pdf_id_iv1 = v.findViewById(R.id.Mine_pdf_id_iv1);
        // Each Mine_pdf_id_ivN row matches, in order, name, mobile, sex, age, school, major and
        // specialty, as wired in onClick.
        Mine_pdf_id_iv2 = v.findViewById(R.id.Mine_pdf_id_iv2);
        Mine_pdf_id_iv3 = v.findViewById(R.id.Mine_pdf_id_iv3);
        Mine_pdf_id_iv4 = v.findViewById(R.id.Mine_pdf_id_iv4);
        Mine_pdf_id_iv5 = v.findViewById(R.id.Mine_pdf_id_iv5);
        Mine_pdf_id_iv6 = v.findViewById(R.id.Mine_pdf_id_iv6);
        Mine_pdf_id_iv7 = v.findViewById(R.id.Mine_pdf_id_iv7);

        //TextView  姓名、手机、性别、年龄、学校、专业、特长
        Mine_pd_tv_id_name = v.findViewById(R.id.Mine_pd_tv_id_name);
        Mine_pd_tv_id3 = v.findViewById(R.id.Mine_pd_tv_id3);
        Mine_pd_tv_id_Mobile = v.findViewById(R.id.Mine_pd_tv_id_Mobile);
        Mine_pd_tv_id_sex = v.findViewById(R.id.Mine_pd_tv_id_sex);
        Mine_pd_tv_id_age = v.findViewById(R.id.Mine_pd_tv_id_age);
        Mine_pd_tv_id_school = v.findViewById(R.id.Mine_pd_tv_id_school);
        Mine_pd_tv_id_majors = v.findViewById(R.id.Mine_pd_tv_id_majors);
        Mine_pd_tv_id_specialty = v.findViewById(R.id.Mine_pd_tv_id_specialty);

        //RoundImageView 头像
        mHeadPortrait = v.findViewById(R.id.Home_company_iv_id13);
        //绑定微信、绑定QQ 绑定支付宝
        mBoundWeiXin = v.findViewById(R.id.boundWeiXin);
        mBoundQQ = v.findViewById(R.id.boundQQ);
        mBoundAlipay = v.findViewById(R.id.boundAlipay);
        //修改头像
        mAvatar = v.findViewById(R.id.updateTu_ll_id);
        // Hidden until postAsynHttp finds a non-empty qqopenid and makes it visible.
        mIsBinding = v.findViewById(R.id.isbinding_id);


        // Opens the private "user" preferences shared with the rest of the app. myUser_Id is taken
        // from it only once, here.
        preferences = getActivity().getSharedPreferences("user", getActivity().MODE_PRIVATE);
        editor = preferences.edit();
        myUser_Id = preferences.getString("mUser_Id2", "");
        Log.e("pd", "myUser_Id--" + myUser_Id);


    }

    /**
     * Gets a successful QQ login through BaseUiListener.onComplete, which casts the result to
     * JSONObject. It first stores the token and openid, then checks whether that openid is already
     * registered.
     */
    IUiListener loginListener = new BaseUiListener() {
        @Override
        protected void doComplete(JSONObject values) {

            Log.e("pdlogin", "AuthorSwitch_SDK:" + SystemClock.elapsedRealtime());
            initOpenidAndToken(values);
            isRegister();

        }
    };

    /**
     * Reads access_token, expires_in and openid. A missing key throws, and the empty catch then
     * leaves openId at its previous value, which is null on the first login. The token and openid
     * are given to mTencent only when all three are non-empty, though openId itself is assigned
     * before that check.
     */
    public void initOpenidAndToken(JSONObject jsonObject) {

        try {
            String token = jsonObject.getString("access_token");
            String expires = jsonObject.getString("expires_in");
            openId = jsonObject.getString("openid");
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires) && !TextUtils.isEmpty(openId)) {
                mTencent.setAccessToken(token, expires);
                mTencent.setOpenId(openId);
            }
        } catch (Exception e) {
        }


    }
    /**
     * Asks the server whether openId is already linked to an account. Code 200 stops the flow with
     * an "already bound" toast; any other code continues to fetch the QQ profile and bind it to
     * this user.
     */
    private void isRegister() {
        Log.e("pd", "run: +zhucu");
        Map<String, Object> map = new HashMap<>();
        map.put("openid", openId);
        retrofit2.Call<LoginIsQQ> call = service.getIsQQLogin(map);
        call.enqueue(new retrofit2.Callback<LoginIsQQ>() {
            @Override
            public void onResponse(retrofit2.Call<LoginIsQQ> call,
                                   retrofit2.Response<LoginIsQQ> response) {
                LoginIsQQ pcfeng = response.body();
                // A null body, for example from a non-2xx response, or a detached fragment ends
                // the flow silently.
                if (pcfeng == null || getActivity() == null) return;
                Log.e("pd", pcfeng + "--");

                String info = pcfeng.getInfo();
                if (pcfeng.getCode() == 200) {
                    Log.e("pd", "该账号已绑定");

                    // Retrofit on Android delivers callbacks on the main thread, so this toast can
                    // be shown directly.
                    Toast.makeText(getActivity(), "该账号已绑定", Toast.LENGTH_SHORT).show();
                } else {
                    Log.e("pd", "绑定去");
                    onMessageUserInfo();


                }

            }

            @Override
            public void onFailure(retrofit2.Call<LoginIsQQ> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }



    public void onMessageUserInfo() {
        // Handles the QQ user-info reply. onError and onCancel are empty, so a failure here ends
        // the binding chain with no message.
        IUiListener listener = new IUiListener() {
            @Override
            public void onError(UiError e) {

            }

            @Override
            public void onComplete(final Object response) {

                // If nickname or figureurl_qq_2 is missing, the JSONException is printed, and
                // userName may stay null and be sent as qqname.
                JSONObject object = (JSONObject) response;
                Log.e("pd--", "" + object);
                String userName = null;
                String iconUrl = null;
                try {
                    userName = object.getString("nickname");
                    iconUrl = object.getString("figureurl_qq_2");
                } catch (JSONException e) {
                    e.printStackTrace();
                }



                // The bind request links this app user (myUser_Id from init) to the QQ openid and
                // records the QQ nickname.
                Map<String, Object> map = new HashMap<>();
                map.put("user_id",myUser_Id);
                map.put("qqname",userName);
                map.put("openid",openId);
                retrofit2.Call<LoginIsQQ> qqncall = service.
                        getUserIsBindingQQ(map);
                qqncall.enqueue(new retrofit2.Callback<LoginIsQQ>() {
                    @Override
                    public void onResponse(retrofit2.Call<LoginIsQQ> call,
                                           final retrofit2.Response<LoginIsQQ> response) {
                        // Checked before posting because getActivity() would be null after
                        // detachment.
                        if (getActivity() == null) return;
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LoginIsQQ pcfeng =   response.body();
                                if (pcfeng == null) {
                                    return;
                                }
                                Log.e("pd", "user去绑定中返回" + pcfeng);
                                String info = pcfeng.getInfo();
                                // On success the profile is reloaded. The reply's qqopenid then
                                // updates "userisqq" and reveals the binding label, so further QQ
                                // row clicks do nothing. Either way the server's info text is
                                // shown.
                                if (pcfeng.getCode() == 200) {

                                    Log.e("pd", "绑定成功");

                                    postAsynHttp();

                                    Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
                                }else {
                                    Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
                                }

                            }
                        });

                    }

                    @Override
                    public void onFailure(retrofit2.Call<LoginIsQQ> call, Throwable t) {
                        if (getActivity() == null) return;
                        Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
                    }
                });

            }

            @Override
            public void onCancel() {

            }
        };
        // Needs the token set by initOpenidAndToken, so it can only run after a completed login.
        mInfo = new UserInfo(getActivity(), mTencent.getQQToken());
        mInfo.getUserInfo(listener);

    }

    /**
     * Converter order matters: Retrofit asks each factory in turn, and the scalars one handles
     * only strings, primitives and their wrappers. Response types such as LoginIsQQ therefore fall
     * through to Gson.
     */
    private void initRetrofit() {
        //解析方式，字符串与Gson解析
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://school-api.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        //生成代理对象
        service = retrofit.create(Login.class);
    }
    /**
     * Adapts the Tencent callback to a typed hook: onComplete casts the result and forwards it to
     * doComplete, which subclasses override. Errors and cancellations show "登录失败" and "登录取消".
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            JSONObject jo = (JSONObject) response;
            Log.e("pd-", "" + response);
            doComplete(jo);
        }

        /**
         * Empty by default; loginListener overrides it to continue the QQ binding chain.
         */
        protected void doComplete(JSONObject values) {
        }

        @Override
        public void onError(UiError uiError) {

            Toast.makeText(getActivity(), "登录失败",
                    Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onCancel() {

            Toast.makeText(getActivity(), "登录取消",
                    Toast.LENGTH_SHORT).show();

        }
    }
}
