/*
 * Drives the login screen: account-and-password login, QQ login through the Tencent SDK, WeChat
 * login through Umeng, and registration of a JPush alias. Each login path sends a Retrofit request
 * through the shared Login service, writes the returned user id, "single" value and profile fields
 * into the "user" SharedPreferences file, and then opens MainActivity, Perfecting or
 * LoginBinDingActivity. The QQ path runs qqTheLogin, loginListener, initOpenidAndToken, isRegister
 * and, for unbound accounts, onMessageUserInfo. The WeChat path runs authorization and then
 * onIsBangDing. The "isLoops" preference flag drives the dimmed, progress-bar overlay that inLoops
 * and outLoops show and clear.
 */
package com.example.a11860_000.myschool;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.example.a11860_000.myschool.Feng.UsersLogin.UsersLogin;
import com.example.a11860_000.myschool.Feng.qqwx.LoginIsQQ;
import com.example.a11860_000.myschool.Interface.Login;
import com.example.a11860_000.myschool.JiGuangPush.ExampleUtil;
import com.example.a11860_000.myschool.OpeningThePage.tui.APPActivityManager;
import com.example.a11860_000.myschool.RegisterLogin.Perfecting;
import com.example.a11860_000.myschool.RegisterLogin.PswFragment;
import com.example.a11860_000.myschool.RegisterLogin.PswFragmentTwo;
import com.example.a11860_000.myschool.RegisterLogin.QqLogin.registration.LoginBinDingActivity;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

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
 * A simple {@link Fragment} subclass.
 */
public class RegisterLoginFragment extends Fragment {

    /**
     * Holds the account text captured by loginPage; the success callback later stores it as
     * "shoujihao".
     */
    String name;
    Button RegisterLogin_btn_id;
    ProgressBar pbLoads;
    TextView mRetrievePassword;
    TextView RegisterLogin_textview_id1;
    ImageView RegisterLogin_imageview_qq;
    ImageView RegisterLogin_imageview_weixin;
    EditText mInputtingName;
    EditText mInputtingPsw;
    /**
     * Built by initRetrofit inside onCreateView before any click listener is attached, so every
     * request method can rely on it being set.
     */
    Login service;

    /**
     * Passed to Tencent.createInstance each time the QQ button is tapped.
     */
    private String APPID = "YOUR_QQ_APP_ID";
    private Tencent mTencent;
    public BaseUiListener mIUiListener;
    /**
     * Set by initOpenidAndToken from the QQ login result and read later by isRegister and
     * onMessageUserInfo, so it is only meaningful after a QQ login completes.
     */
    String openId;
    String result = "";
    private UserInfo mInfo;
    /**
     * Both fields point at the "user" preferences file, which every callback in this class writes
     * to and which inLoops reads.
     */
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    /**
     * These keep their defaults until getInPutAlias accepts an alias; aliasFF then copies them
     * into the request it builds.
     */
    int action = -1;
    boolean isAliasAction = false;
    String alias = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_register_login, container, false);
        mRetrievePassword = (TextView) v.findViewById(R.id.RegisterLogin_textview_id3);
        RegisterLogin_btn_id = (Button) v.findViewById(R.id.RegisterLogin_btn_id);
        RegisterLogin_textview_id1 = (TextView) v.findViewById(R.id.RegisterLogin_textview_id1);
        RegisterLogin_imageview_qq = (ImageView) v.findViewById(R.id.RegisterLogin_imageview_qq);
        RegisterLogin_imageview_weixin = (ImageView) v.findViewById(R.id.RegisterLogin_imageview_weixin);
        mInputtingName = (EditText) v.findViewById(R.id.RegisterLogin_edittext_number);
        mInputtingPsw = (EditText) v.findViewById(R.id.RegisterLogin_edittext_number2);
        pbLoads = (ProgressBar) v.findViewById(R.id.pbLoads);
        preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        editor = preferences.edit();
        // Clears any "isThreeLogin" marker left by an earlier third-party attempt, so Perfecting
        // sees it only when this session's QQ or WeChat path sets it again.
        editor.remove("isThreeLogin").commit();
        // JPush is initialised before aliasFF submits its alias request.
        init();
        aliasFF();
        onGuangBiao();
        initRetrofit();
        int isLoops = preferences.getInt("isLoops", 0);
        Log.e("yh", "isLoops--" + isLoops);
        // Restores the overlay from the persisted flag, so a third-party login still pending when
        // the view was recreated keeps the screen dimmed.
        inLoops();
        //进入密码页面忘记密码
        mRetrievePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.Main_frameLayout_id, new PswFragmentTwo()).addToBackStack(null).commit();
            }
        });
        //进入密码页面获认证码
        RegisterLogin_btn_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.Main_frameLayout_id, new PswFragment()).addToBackStack(null).commit();
            }
        });
        //登录
        RegisterLogin_textview_id1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Prefixing "" keeps the text a non-null String. Text that is empty, or literally
                // "null", counts as missing: an account of "abc" with an empty password shows the
                // toast and sends nothing.
                String str = "" + mInputtingName.getText().toString();
                String strpsw = "" + mInputtingPsw.getText().toString();
                if (str.equals("") | str.equals("null") | strpsw.equals("") | strpsw.equals("null")) {
                    Toast.makeText(RegisterLoginFragment.this.getActivity(), "请输入账号密码", Toast.LENGTH_SHORT).show();
                } else {
                    loginPage(v);
                }
            }
        });
        //QQ登录
        RegisterLogin_imageview_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qqTheLogin();
            }
        });
        //微信登录
        RegisterLogin_imageview_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weiXinTheLogin();
            }
        });
        return v;
    }
    //QQ登录
    public void qqTheLogin() {
        // A new Tencent instance is created on every tap, and login results are delivered to
        // loginListener.
        mTencent = Tencent.createInstance(APPID, getActivity());
        mIUiListener = new BaseUiListener();
        mTencent.login(this.getActivity(), "all", loginListener);
    }

    //微信登录
    public void weiXinTheLogin() {
        authorization(SHARE_MEDIA.WEIXIN);
    }
    //友盟微信登录
    private void authorization(SHARE_MEDIA share_media)  {
        // Only onComplete continues the flow; start, error and cancel are just logged, so the
        // overlay is never raised for those outcomes.
        UMShareAPI.get(getActivity()).getPlatformInfo(getActivity(), share_media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                Log.d("ContentValues", "onStart 授权开始");
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int status, Map<String, String> map) {
                Log.d("ContentValues", "onComplete 授权完成");
                //获取信息
                String uid = map.get("uid");
                String openid = map.get("openid");
                String unionid = map.get("unionid");
                String accessToken = map.get("access_token");
                String refreshToken = map.get("refresh_token");
                String expiresIn = map.get("expires_in");
                String name = map.get("name");
                String gender = map.get("gender");
                String iconUrl = map.get("iconurl");
                // Only the nickname and unionid go forward. The unionid is what the server
                // receives as "openid".
                onIsBangDing(name,unionid);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int status, Throwable throwable) {
                Log.d("ContentValues", "onError 授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int status) {
                Log.d("ContentValues", "onCancel 授权取消");
            }
        });
    }
    //判断是否绑定
    public void onIsBangDing(final String nickname, final String unionid) {
        // Raises the overlay flag before the request. In this class only outLoops resets it, on a
        // null body or a network failure.
        editor.putInt("isLoops", 1);
        editor.commit();
        Log.e("yhWXOP", "unionid--" + unionid);
        Map<String, Object> map = new HashMap<>();
        map.put("openid", unionid);
        Call<LoginIsQQ> call = service.getWeiXinLogin(map);
        call.enqueue(new Callback<LoginIsQQ>() {
            @Override
            public void onResponse(Call<LoginIsQQ> call, Response<LoginIsQQ> response) {
                LoginIsQQ feng = response.body();
                // Stops here when the fragment is no longer attached, because every later step
                // needs getActivity().
                if (getActivity() == null) return;
                if (feng == null) {
                    outLoops();
                    return;
                }
                Log.e("yhWXOP", "feng" + feng);
                int code = feng.getCode();
                feng.getInfo();
                // Code 200 means the WeChat account is already linked to a user. Any other code
                // sends the user to the binding screen.
                if (code == 200) {
                    String mobiles = "" + feng.getData().getMobile();
                    editor.putString("mobiles", mobiles);
                    editor.commit();
                    String single = feng.getSingle().getSingle();
                    String user_id = feng.getData().getUser_id();
                    Log.e("yhWXOP", "user_id" + user_id);
                    //传用户id
                    Log.e("yh", "登录成功了后返回");
                    editor.putString("mUser_Id2", "" + user_id);
                    editor.commit();
                    //传single
                    editor.putString("single", "" + single);
                    editor.commit();
                    //判断是否需要注册
                    String useer_name = "" + feng.getData().getUsername();
                    String head_pic = "" + feng.getData().getHead_pic();
                    if (!(useer_name.equals("")|useer_name.equals("null")|head_pic.equals("")|head_pic.equals("null"))) {//登录成功了去主页
                        Intent intent=new Intent(getActivity(),MainActivity.class);
                        startActivity(intent);
                    } else {//去注册
                        // A value of 1 marks the WeChat path for Perfecting; the QQ path writes 2.
                        editor.putInt("isThreeLogin", 1);
                        editor.commit();
                        editor.putString("unionid", unionid);
                        editor.commit();
                        Intent intent = new Intent(getActivity(), Perfecting.class);
                        startActivity(intent);
                    }
                } else {
                    // "wxIsQq" 1 together with the stored unionid and nickname tells
                    // LoginBinDingActivity that it is binding a WeChat account.
                    editor.putInt("wxIsQq", 1);
                    editor.commit();
                    editor.putString("unionid", unionid);
                    editor.commit();
                    editor.putString("nickname",nickname);
                    editor.commit();
                    Log.e("yh", "unionid--" + openId);
                    Intent intent = new Intent(getActivity(), LoginBinDingActivity.class);
                    getActivity().startActivity(intent);
                }
            }
            @Override
            public void onFailure(Call<LoginIsQQ> call, Throwable t) {
                if (getActivity() == null) return;
                outLoops();
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
    //登录页面
    public void loginPage(View v) {
        // The fields are read again here, without the "" prefix used for the emptiness check in
        // the click handler.
        name = mInputtingName.getText().toString();
        String psw = mInputtingPsw.getText().toString();
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", name);
        map.put("password", psw);
        Call<UsersLogin> call = service.getLoginPage(map);
        call.enqueue(new Callback<UsersLogin>() {
            @Override
            public void onResponse(Call<UsersLogin> call, Response<UsersLogin> response) {
                UsersLogin usersLogin = response.body();
                // A null body or a detached fragment returns without a message, so the user sees
                // no feedback in that case.
                if (usersLogin == null || getActivity() == null) return;
                Log.e("yh", usersLogin + "--");
                int code = usersLogin.getCode();
                Log.e("yh", "" + code);
                if (code == 200) {
                    String mobiles = "" + usersLogin.getMobile();
                    editor.putString("mobiles", mobiles);
                    editor.commit();
                    //传手机号
                    editor.putString("shoujihao", name);
                    editor.commit();
                    //传用户id
                    int user_id = usersLogin.getUser_id();
                    String single = usersLogin.getSingle().getSingle();
                    editor.putString("mUser_Id2", "" + user_id);
                    editor.commit();
                    //传single
                    editor.putString("single", "" + single);
                    editor.commit();
                    //判断是否需要注册
                    Integer school_id = usersLogin.getSchool_id();
                    String username = usersLogin.getUsername();
                    String head_pic = usersLogin.getHead_pic();
                    Log.e("yh", "school_id--" + school_id + "----username--" + username + "--head_pic--" + head_pic);
                    // With no school id the key is left as it was, and the user is routed to
                    // Perfecting below.
                    if (school_id != null) {
                        editor.putInt("mUser_SchoolId", school_id);
                        editor.commit();
                    }
                    // A null username or picture is stored as the text "null", while the routing
                    // check below still tests the raw nulls.
                    editor.putString("mUser_Name", "" + username);
                    editor.commit();
                    editor.putString("mUser_Pic", "" + head_pic);
                    editor.commit();
                    editor.putString("isLogin", "1");
                    editor.commit();

                    // If any of the three profile fields is missing, the user goes to Perfecting
                    // to complete it; otherwise straight to MainActivity.
                    if ((school_id == null) | (username == null) | (head_pic == null)) {//去注册
                        Intent intent1 = new Intent(getActivity(), Perfecting.class);
                        startActivity(intent1);
                    } else {//登录成功了去主页
                        Intent intent2 = new Intent(getActivity(), MainActivity.class);
                        startActivity(intent2);
                    }
                } else {
                    Toast.makeText(RegisterLoginFragment.this.getActivity(), "账号或密码错误", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<UsersLogin> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });

    }

    //EditText隐藏光标
    public void onGuangBiao() {
        // Cursors stay hidden until the field is first pressed. Returning false lets the EditText
        // still handle the touch itself, for focus and the keyboard.
        mInputtingName.setCursorVisible(false);
        mInputtingName.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    mInputtingName.setCursorVisible(true);
                }
                return false;
            }
        });
        mInputtingPsw.setCursorVisible(false);
        mInputtingPsw.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    mInputtingPsw.setCursorVisible(true);
                }
                return false;
            }
        });
    }

    private void initRetrofit() {
        // Retrofit picks the first converter that accepts a type, so String or primitive results
        // are read as plain text and all other types go through Gson.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.school.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(Login.class);
    }

    /**
     * Overrides only doComplete. Errors and cancels fall back to the toasts in BaseUiListener.
     */
    IUiListener loginListener = new BaseUiListener() {
        @Override
        protected void doComplete(JSONObject values) {
            Log.e("zhangwei", "AuthorSwitch_SDK:" + SystemClock.elapsedRealtime());
            initOpenidAndToken(values);
            isRegister();
        }
    };

    /**
     * getString throws when a key is absent; the exception is swallowed, and openId then keeps its
     * previous value. The token is applied only when all three values are non-empty.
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
     * Same flow as onIsBangDing, but it uses the QQ openId and the getIsQQLogin endpoint.
     */
    private void isRegister() {
        editor.putInt("isLoops", 1);
        editor.commit();
        Log.e("yh", "run: +zhucu");
        Map<String, Object> map = new HashMap<>();
        map.put("openid", openId);
        Call<LoginIsQQ> call = service.getIsQQLogin(map);
        call.enqueue(new Callback<LoginIsQQ>() {
            @Override
            public void onResponse(Call<LoginIsQQ> call, Response<LoginIsQQ> response) {
                LoginIsQQ pcfeng = response.body();
                if (getActivity() == null) return;
                if (pcfeng == null) {
                    outLoops();
                    return;
                }
                Log.e("yh", pcfeng + "--");
                pcfeng.getInfo();
                int code = pcfeng.getCode();
                if (code == 200) {
                    String mobiles = "" + pcfeng.getData().getMobile();
                    editor.putString("mobiles", mobiles);
                    editor.commit();
                    String single = pcfeng.getSingle().getSingle();
                    // The QQ path reads the user id from the top level of the response, while the
                    // WeChat path reads it from getData().
                    String user_id = "" + pcfeng.getUser_id();
                    //传用户id
                    Log.e("yh", "登录成功了后返回");
                    editor.putString("mUser_Id2", "" + user_id);
                    editor.commit();
                    //传single
                    editor.putString("single", "" + single);
                    editor.commit();
                    //判断是否需要注册
                    String useer_name = "" + pcfeng.getData().getUsername();
                    String head_pic = "" + pcfeng.getData().getHead_pic();
                    if (!(useer_name.equals("")|useer_name.equals("null")|head_pic.equals("")|head_pic.equals("null"))) {//登录成功了去主页
                        Intent intent=new Intent(getActivity(),MainActivity.class);
                        startActivity(intent);
                    } else {//去注册
                        // A value of 2 marks the QQ path, and openId is stored for Perfecting.
                        editor.putInt("isThreeLogin", 2);
                        editor.commit();
                        editor.putString("openId", openId);
                        editor.commit();
                        Intent intent = new Intent(getActivity(), Perfecting.class);
                        startActivity(intent);
                    }
                } else {//去绑定
                    // Unbound QQ accounts fetch the QQ profile first, and only then open the
                    // binding screen from onMessageUserInfo.
                    editor.putString("openId", openId);
                    editor.commit();
                    Log.e("yh", "注册去");
                    onMessageUserInfo();
                }
            }

            @Override
            public void onFailure(Call<LoginIsQQ> call, Throwable t) {
                if (getActivity() == null) return;
                outLoops();
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Needs mTencent to hold the token set by initOpenidAndToken, so it is valid only after a
     * completed QQ login. On success it stores the nickname and opens LoginBinDingActivity; errors
     * and cancels do nothing.
     */
    public void onMessageUserInfo() {

        IUiListener listener = new IUiListener() {
            @Override
            public void onError(UiError e) {
            }

            @Override
            public void onComplete(final Object response) {
                JSONObject object = (JSONObject) response;
                Log.e("yh--", "" + object);
                String nickname = null;
                try {
                    // A missing "nickname" leaves it null, which is later stored as "null". The
                    // figure URL is read but not kept.
                    nickname = object.getString("nickname");
                    object.getString("figureurl_qq_2");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                final String finalNickname = nickname;
                // Posts the preference writes and navigation to the main thread, whatever thread
                // the SDK callback arrives on.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //传名字
                        editor.putInt("wxIsQq", 0);
                        editor.commit();
                        editor.putInt("qq", 1);
                        editor.commit();
                        editor.putString("qqName", "" + finalNickname);
                        editor.commit();
                        editor.putString("openId", openId);
                        editor.commit();
                        Log.e("yh", "注册后返回openId--" + openId);
                        Intent intent = new Intent(getActivity(), LoginBinDingActivity.class);
                        getActivity().startActivity(intent);
                    }
                });
            }

            @Override
            public void onCancel() {
            }
        };
        mInfo = new UserInfo(getActivity(), mTencent.getQQToken());
        mInfo.getUserInfo(listener);
    }

    @Override
    public void onPause() {
        super.onPause();
        inLoops();
    }

    @Override
    public void onResume() {
        // Re-runs inLoops and aliasFF each time the fragment returns. Making the root view
        // focusable in touch mode and requesting focus lets its key listener receive the back key.
        super.onResume();
        inLoops();
        Log.e("yh生命周期", "11");
        aliasFF();
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                // Reacting only to ACTION_UP means one back press triggers one app exit, not two.
                if(event.getAction()== KeyEvent.ACTION_UP&& keyCode==KeyEvent.KEYCODE_BACK)
                {
                    APPActivityManager.exitApp(getActivity());
                    return true;
                }else
                {
                    return false;
                }
            }});
    }

    /**
     * Maps the flag onto the window. A stored 1 gives alpha 0.5 with a visible progress bar; any
     * other value, including the default 0, gives alpha 1 with the bar gone.
     */
    public void inLoops() {
        int isLoops = preferences.getInt("isLoops", 0);
        Log.e("yh", "isLoops--" + isLoops);
        if (isLoops == 1) {//进入判断
            setBackgroundAlpha(0.5f);
            pbLoads.setVisibility(ProgressBar.VISIBLE);
        } else {//退出判断
            setBackgroundAlpha(1f);
            pbLoads.setVisibility(ProgressBar.GONE);
        }
    }

    //第三方登录未完成：退出判断
    private void outLoops() {
        // Writes 0 before calling inLoops, so the overlay and the stored flag agree.
        editor.putInt("isLoops", 0);
        editor.commit();
        inLoops();
    }

    //隐身半透明
    public void setBackgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, not just this fragment's view; 0.5 is
        // half opacity.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The private constructor limits instances to this class. Subclasses such as loginListener put
     * their success handling in doComplete.
     */
    class BaseUiListener implements IUiListener {

        private BaseUiListener() {
        }

        @Override
        public void onComplete(Object response) {
            // Assumes the SDK hands back a JSONObject; the cast would throw on any other type.
            JSONObject jo = (JSONObject) response;
            Log.e("yh-", "" + response);
            doComplete(jo);
        }

        protected void doComplete(JSONObject values) {

        }

        @Override
        public void onError(UiError uiError) {
            // Both toasts need the fragment to be attached, since they use getActivity() as the
            // context.
            Toast.makeText(getActivity(), "登录失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel() {
            Toast.makeText(getActivity(), "登录取消", Toast.LENGTH_SHORT).show();
        }
    }
    //极光推送用户别名
    public void aliasFF() {
        // The alias is always the fixed text "00". Only if getInPutAlias accepts it does the
        // request carry an alias and ACTION_SET; otherwise action stays -1 and no alias is
        // attached.
        alias = getInPutAlias("00");
        Log.e("yh", "别名" + alias);
        Log.e("yh", "alias--" + alias);
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action = action;
        // Incrementing the shared sequence before the call gives each request its own number for
        // TagAliasOperatorHelper.
        TagAliasOperatorHelper.sequence++;
        if (isAliasAction) {
            tagAliasBean.alias = alias;
        }
        tagAliasBean.isAliasAction = isAliasAction;
        TagAliasOperatorHelper.getInstance().handleAction(getActivity().getApplicationContext(), TagAliasOperatorHelper.sequence, tagAliasBean);
    }

    /**
     * Returns null for empty text or text that ExampleUtil.isValidTagAndAlias rejects, leaving the
     * fields unchanged. For valid text it also sets isAliasAction and action as a side effect that
     * aliasFF depends on.
     */
    private String getInPutAlias(String str) {
        String alias = str;
        if (TextUtils.isEmpty(alias)) {
            Log.e("yh", "alias不能为空");
            alias = null;
        } else if (!ExampleUtil.isValidTagAndAlias(alias)) {
            Log.e("yh", "格式不对");
            alias = null;
        } else {
            isAliasAction = true;
            action = TagAliasOperatorHelper.ACTION_SET;
        }
        return alias;
    }

    /**
     * Uses the application context, so the initialisation is not tied to the activity's lifetime.
     */
    private void init() {
        // 初始化 JPush
        JPushInterface.init(getActivity().getApplicationContext());
    }

}
