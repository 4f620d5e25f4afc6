/*
 * Collects the rest of a user's profile after sign-up or third-party login and submits it to the
 * server. The name and specialty come from text fields, sex from a two-button toggle, and age from
 * a NumberPicker popup. School and major come from popup lists loaded through Retrofit, and the
 * avatar is taken by camera or gallery, cropped in ClipImageActivity, and written to a JPEG file.
 * The adapters report taps back through Onclick and OnMejorsItemclick, which fill mSchoolId and
 * mMajorsId. The submit button checks every field, then posts a multipart form to one of three
 * endpoints chosen by the stored "isThreeLogin" value, and opens MainActivity on code 200.
 */
package com.example.a11860_000.myschool.RegisterLogin;

import android.Manifest;
import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.example.a11860_000.myschool.Adapter.PerfectingMajorsAdapter;
import com.example.a11860_000.myschool.Adapter.SchoolList;
import com.example.a11860_000.myschool.Feng.SchoolFeng;
import com.example.a11860_000.myschool.Feng.TestRegistrationBag.SchoolMajorsFeng;
import com.example.a11860_000.myschool.Interface.Login;
import com.example.a11860_000.myschool.Interface.LogionMejorsIn;
import com.example.a11860_000.myschool.Interface.PersonalData;
import com.example.a11860_000.myschool.Interface.SchoolIN;
import com.example.a11860_000.myschool.MainActivity;
import com.example.a11860_000.myschool.R;
import com.example.a11860_000.myschool.RegisterLogin.tu.MyPickerAdapter;
import com.example.a11860_000.myschool.chart.ClipImageActivity;
import com.example.a11860_000.myschool.chart.util.FileUtil;
import com.example.a11860_000.myschool.chart.view.CircleImageView;
import com.example.a11860_000.myschool.utils.StatusBarUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

//个人完善资料页面
public class Perfecting extends AppCompatActivity implements LogionMejorsIn,SchoolIN {

    TextView mToHomePage;                    //跳转首页
    PersonalData  serviceRetrofit;           //retrofit接口
    EditText insert_name;                    //姓名输入框
    EditText insert_specialty;               //特长输入框
    TextView sex_nan;                        //男
    TextView sex_nv;                         //女
    /**
     * nan and nv hold opposite 1/0 flags for the sex toggle; nan==1 means male is selected, and
     * the submit methods turn that into sex 1 (male) or 2 (female).
     */
    int nan=1;                               //男的判断
    int nv=0;                                //女的判断
    int sex;                                 //给后台的值
    TextView mAge;                           //年龄的值
    ImageView mAgeTu;                        //年龄的图
    ImageView age_text2;
    ImageView imageView2;
    LinearLayout mAgeLayout;                 //年龄布局
    LinearLayout mLayoutAll;                 //全布局
    /**
     * Camera output file, created in gotoCamera and read back in onActivityResult to build the URI
     * passed to the crop screen.
     */
    private File tempFile;
    CircleImageView mImageView;              //用户头像图片
    LinearLayout mSchoomLayout;              //学校选择布局
    LinearLayout mSchoolLayoutWidth;         //学校选择布局的宽
    TextView mSchoolName;                    //学校名称
    View mSchoolView;                        //学校布局的上窗口
    LinearLayout mMajorsLayout;              //专业选择布局
    LinearLayout mMajorsLayoutWidth;         //专业选择布局的宽
    TextView  mMajors;                       //专业名称
    ListView   mMajorsList;                  //专业集合list
    View mMajorsView;                        //专业布局的上窗口
    SchoolList mClubSchoolTwoAdapter;
    PerfectingMajorsAdapter mPerfectingMajorsAdapter;  //专业集合的适配器
    String mMajorsId;                         //专业id
    OkHttpClient mOkHttpClient;               //okhttp请求接口
    ArrayList<String> images;
    String url;
    ListView mSchoolList;                     //学校集合list
    SchoolList mSchoolListAdapter;            //学校集合的适配器
    PopupWindow popupWindow;                  //上窗口
    PopupWindow popupWindowMajors;            //专业上窗口
    /**
     * Controls what onMessageSection does with the first returned major: at 1 the shown major is
     * left alone, at 2 the first major becomes the current selection.
     */
    int  isOne=1;                             //选择专业适配器的判断
    boolean flag=false;
    /**
     * Starting value of the age picker; it begins at 18 and then keeps the last picked age, so
     * reopening the picker starts where the user left it.
     */
    int mAge_item=18;                         //年龄数据的默认值
    NumberPicker mNumPicAge;                  //年龄选择器
    /**
     * Empty means no school has been chosen yet; Onclick sets it from the adapter, and the majors
     * request is only sent once it is non-empty.
     */
    String mSchoolId="";                      //学校id
    MyPickerAdapter adapter;
    /**
     * Passed unchanged to the SchoolList adapter constructor.
     */
    int logins=1;
    /**
     * Backed by the private "user" preferences file, which holds the login values (phone, openId,
     * unionid, isThreeLogin) read when the form is submitted.
     */
    SharedPreferences preferences;           //取存储
    int mInts;
    int mIsThreeLogin;
    /**
     * Path of the saved, cropped avatar JPEG; it stays empty until saveBitmapFile runs, and
     * submission is refused while it is empty.
     */
    String mYuPathQQ="";
    Login service;
    SharedPreferences.Editor editor;         //存储

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The action bar is hidden whenever one is present, so the layout's own header is the only
        // title bar.
        if(getSupportActionBar()!=null)
        {
            getSupportActionBar().hide();
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfecting);

        //沉性状态栏
        StatusBarUtils.setWindowStatusBarColor(this,R.color.colorblue);
        //布局
        initView();
        //存储
        preferences=getSharedPreferences("user", Context.MODE_PRIVATE);
        // The editor is kept as a field and shared with the submit callbacks and onDestroy, which
        // remove keys through it.
        editor=preferences.edit();
        // "isLoops" is removed every time this screen is created, before any other setup runs.
        editor.remove("isLoops").commit();
        // 判断输入框光标
        onGuangBiao();
//        确定选择的性别
        mySex();
        // 请求接口
        initRetrofit();
        //设置点击事件
        onClicks();
    }

    //        设置点击事件
    public void onClicks(){
        //点击用户头像
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks the coming crop result as the avatar; onActivityResult only shows and
                // saves the cropped image when type is 1.
                type=1;
                uploadHeadImage();
            }
        });
        //学校布局
        mSchoomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Each tap builds a new school popup and starts a fresh school-list request.
                onPopupWindow(view);



            }
        });
        //专业布局
        mMajorsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The majors list opens unless no school id is stored and the school label still
                // shows the "请选择" placeholder; both conditions must hold for the tap to be
                // ignored.
                if(mSchoolId.equals("")&mSchoolName.getText().toString().equals("请选择"))
                {

                }else{
                    // onPopupWindowMajors immediately sets isOne to 2 before fetching, so the
                    // reload from the popup also resets the shown major to the first one returned.
                    isOne=1;
                    onPopupWindowMajors(view);
                }

            }
        });
        //跳转首页
        mToHomePage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Concatenating with an empty string turns the id into text before it is logged
                // and later sent as the "major" form field.
                mMajorsId=""+mMajorsId;//专业id
                String name=""+insert_name.getText().toString();//姓名
                String techang=""+insert_specialty.getText().toString();//特长
                Log.e("yh","mMajorsId--"+mMajorsId+"--name--"+name+"--techang--"+techang);

                //如果选择专业 学校 年龄未完成的话
                if (mSchoolName.getText().toString().equals("请选择")|mMajors.getText().toString().equals("请选择")|mAge.getText().toString().equals("请选择")|name.equals("")|name.equals("null")|techang.equals("")|techang.equals("null")|mYuPathQQ.equals("")) {
                    Toast.makeText(Perfecting.this,"请填全信息!",Toast.LENGTH_SHORT).show();
                }else{
                    // isThreeLogin picks the endpoint: 0 (also the default when the key is
                    // missing) posts with the phone number, 1 with the WeChat id, 2 with the QQ
                    // id; any other value sends nothing.
                    mIsThreeLogin=preferences.getInt("isThreeLogin",0);
                    Log.e("yh","mIsThreeLogin--"+mIsThreeLogin);
                    if(mIsThreeLogin==0) {
                        Log.e("yh","mIsThreeLogin--"+mIsThreeLogin);
                        information(view);
                    }else if(mIsThreeLogin==1){
                        Log.e("yh","WXmIsThreeLogin--"+mIsThreeLogin);
                        informationWX(view);
                    }else if(mIsThreeLogin==2) {
                        Log.e("yh", "QQmIsThreeLogin--"+mIsThreeLogin);
                        informationQQ(view);
                    }
                }

            }
        });

        //年龄的栏目
        mAge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                age(view);

            }
        });
        //年龄的图
        mAgeTu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                age(view);
            }
        });


    }

    // 学校的popupItem
    public void  onPopupWindow(View view){

        // A new list view is inflated on every open, and onSchoolName fills this mSchoolList
        // instance when its response arrives.
        mSchoolView=LayoutInflater.from(this).inflate(R.layout.home_perfecting_item,null);
        mSchoolList=(ListView)mSchoolView.findViewById(R.id.mySchool_id);


        //设置宽高
        popupWindow = new PopupWindow(mSchoolView);
        int width=LinearLayout.LayoutParams.MATCH_PARENT;
        // Height is a fixed 400 pixels, so a long school list scrolls inside the popup.
        int height=400;
        popupWindow.setWidth(width);
        popupWindow.setHeight(height);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);

        // The popup is anchored directly under the tapped school row and stretches the full width.
        popupWindow.showAsDropDown(view);


        // Set after showing, so under PopupWindow's rules the focusable flag only applies on a
        // later show or update(); the majors popup sets it before showing.
        popupWindow.setFocusable(true);

        // The list is empty when the popup first appears and is filled asynchronously by the
        // Retrofit callback.
        onSchoolName();

    }

    //专业的popupItem
    public void onPopupWindowMajors(View view){

        mMajorsView=LayoutInflater.from(this).inflate(R.layout.home_perfecting_majors_item,null);
        mMajorsList=(ListView)mMajorsView.findViewById(R.id.myMajors_id);


        //设置宽高
        popupWindowMajors = new PopupWindow(mMajorsView);
        int width=LinearLayout.LayoutParams.MATCH_PARENT;
        int height=400;
        popupWindowMajors.setWidth(width);
        popupWindowMajors.setHeight(height);
        popupWindowMajors.setOutsideTouchable(true);
        popupWindowMajors.setTouchable(true);

        popupWindowMajors.setFocusable(true);
        popupWindowMajors.showAsDropDown(view);

        // With isOne at 2, the response replaces the current major with the first major of the
        // chosen school.
        isOne=2;
        // Without a school id nothing is requested, and the popup stays empty.
        if(!mSchoolId.equals("")){

            // 从服务器获取专业信息
            onMessageSection();

        }

    }
    //        确定选择的性别
    public void mySex(){
        // Male is the initial selection each time the listeners are installed.
        nan=1;
        // Each button switches the pair rather than only selecting itself: tapping male while male
        // is selected switches to female, and tapping it again switches back; nan and nv stay
        // opposite in every branch.
        sex_nan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(nan==1){
                    nan=0;
                    sex_nan.setBackgroundResource(R.drawable.kongyuan);
                    sex_nan.setTextColor(Color.GRAY);
                    nv=1;
                    sex_nv.setBackgroundResource(R.drawable.shixinyuan);
                    sex_nv.setTextColor(Color.WHITE);
                }else{
                    nan=1;
                    sex_nan.setBackgroundResource(R.drawable.shixinyuan);
                    sex_nan.setTextColor(Color.WHITE);
                    nv=0;
                    sex_nv.setBackgroundResource(R.drawable.kongyuan);
                    sex_nv.setTextColor(Color.GRAY);
                }

            }
        });
        sex_nv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(nv==1){
                    nan=1;
                    sex_nan.setBackgroundResource(R.drawable.shixinyuan);
                    sex_nan.setTextColor(Color.WHITE);
                    nv=0;
                    sex_nv.setBackgroundResource(R.drawable.kongyuan);
                    sex_nv.setTextColor(Color.GRAY);
                }else{
                    nan=0;
                    sex_nan.setBackgroundResource(R.drawable.kongyuan);
                    sex_nan.setTextColor(Color.GRAY);
                    nv=1;
                    sex_nv.setBackgroundResource(R.drawable.shixinyuan);
                    sex_nv.setTextColor(Color.WHITE);
                }

            }
        });
    }
    // 信息填到后台     未三方登陆的信息
    public void information(View v){

        // Sex is recomputed at submit time from the toggle: nan 1 gives 1, anything else gives 2.
        if(nan==1){
            sex=1;
        }else{
            sex=2;
        }

        // The phone number saved earlier in the login flow; an empty string is sent if it was
        // never stored.
        String shoujihao=preferences.getString("shoujihao","");
        Log.e("yh",""+shoujihao );
        preferences.getString("password","");
        Log.e("yh","mYuPathQQ--"+mYuPathQQ);
        String insert_name_str=insert_name.getText().toString();
        String insert_specialty_str=insert_specialty.getText().toString();
        // A new OkHttp client is built for each submission.
        mOkHttpClient=new OkHttpClient();
        MediaType MEDIA_TYPE_PNG = MediaType.parse("multipart/form-data");

        // The image part uses the full file path as its filename and streams the file at mYuPathQQ
        // as the content.
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("mobile",shoujihao)
                .addFormDataPart("username",insert_name_str)
                .addFormDataPart("sex",""+sex)
                .addFormDataPart("age",mAge.getText().toString())
                .addFormDataPart("school_id",mSchoolId)
                .addFormDataPart("major",mMajorsId)
                .addFormDataPart("specialty",insert_specialty_str)
                .addFormDataPart("image",mYuPathQQ, RequestBody.create(MEDIA_TYPE_PNG,new File(mYuPathQQ)))
                .build();
        Request request = new Request.Builder()
                .header("Authorization", "Client-ID ...")
                .url("http://school-api.example/server/User/perfectinfo")
                .post(requestBody)
                .build();
        // enqueue runs the call on OkHttp's background threads, so every toast and screen change
        // below is posted back with runOnUiThread.
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                Log.e("失败了",e.toString());
                Perfecting.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(Perfecting.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {

                // The body is read to a string on the background thread, before switching threads,
                // because a response body can only be consumed once.
                final String body=response.body().string();
                Perfecting.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        String str =null;
                        String info=null;
                        // If the body is not JSON or lacks "code", the parse throws, code stays 0,
                        // and the else branch shows the toast instead of moving on.
                        int code=0;
                        try {
                            str=body;
                            JSONObject jsonObject=new JSONObject(str);
                            code=jsonObject.getInt("code");
                            info=jsonObject.getString("info");
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        Log.e("yh",str);

                        // On success the stored phone number and picture values are removed and
                        // MainActivity is started; this activity is not finished, so it stays on
                        // the back stack.
                        if(code==200){

                               //清除存储的值
                               editor.remove("shoujihao");
                               editor.remove("pictureUrl");
                               editor.remove("pictureName");
                               editor.commit();


                               Intent intent = new Intent(Perfecting.this, MainActivity.class);
                               startActivity(intent);

                        } else {
                            Toast.makeText(Perfecting.this, info, Toast.LENGTH_SHORT).show();
                        }

                    }
                });


            }
        });

    }

    //  信息填到后台     QQ三方登陆的信息
    public void informationQQ(View v){

        if(nan==1){
            sex=1;
        }else{
            sex=2;
        }

         // The QQ openId stored by the QQ login step; it replaces the phone number as the account
         // key in this request.
         String mQqopenId=preferences.getString("openId","");
        Log.e("yh","mQqopenId-----"+mQqopenId);
        Log.e("yh","mYuPathQQ--"+mYuPathQQ);
        String insert_name_str=insert_name.getText().toString();
        String insert_specialty_str=insert_specialty.getText().toString();
        Log.e("yh","openid--"+mQqopenId+"--username--"+insert_name_str+"--sex--"+sex+"--age--"+mAge.getText().toString()+"--school_id--"+mSchoolId+"--major--"+mMajorsId+"--specialty--"+insert_specialty_str);
        mOkHttpClient=new OkHttpClient();
        MediaType MEDIA_TYPE_PNG = MediaType.parse("multipart/form-data");

        // Same form as the phone-number submission except the first field, "qqopenid".
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("qqopenid",mQqopenId)
                .addFormDataPart("username",insert_name_str)
                .addFormDataPart("sex",""+sex)
                .addFormDataPart("age",mAge.getText().toString())
                .addFormDataPart("school_id",mSchoolId)
                .addFormDataPart("major",mMajorsId)
                .addFormDataPart("specialty",insert_specialty_str)
                .addFormDataPart("image",mYuPathQQ, RequestBody.create(MEDIA_TYPE_PNG,new File(mYuPathQQ)))
                .build();
        Request request = new Request.Builder()
                .header("Authorization", "Client-ID ...")
                .url("http://school-api.example/server/user/qqperfectinfo")
                .post(requestBody)
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Perfecting.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(Perfecting.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {

                final String body=response.body().string();
                Perfecting.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        String str =null;
                        String info=null;
                        int code=0;
                        try {
                            str=body;
                            JSONObject jsonObject=new JSONObject(str);
                            code=jsonObject.getInt("code");
                            info=jsonObject.getString("info");
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        Log.e("yh",str);

                        // Unlike the phone-number path, only the picture keys are cleared here;
                        // "shoujihao" is left in storage.
                        if(code==200){

                            //两项值全部清零
                            editor.remove("pictureUrl");
                            editor.remove("pictureName");
                            editor.commit();


                            Intent intent = new Intent(Perfecting.this, MainActivity.class);
                            startActivity(intent);

                        } else {
                            Toast.makeText(Perfecting.this, info, Toast.LENGTH_SHORT).show();
                        }

                    }
                });


            }
        });

    }

    //  信息填到后台     WX三方登陆的信息
    public void informationWX(View v){

        if(nan==1){
            sex=1;
        }else{
            sex=2;
        }

        // The WeChat unionid from storage is sent under the "wxoppenid" field name.
        String mWXUnionid=preferences.getString("unionid","");
        Log.e("yh","mWXUnionid-----"+mWXUnionid);
        Log.e("yh","mYuPathQQ--"+mYuPathQQ);
        String insert_name_str=insert_name.getText().toString();
        String insert_specialty_str=insert_specialty.getText().toString();
        mOkHttpClient=new OkHttpClient();
        MediaType MEDIA_TYPE_PNG = MediaType.parse("multipart/form-data");

        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("wxoppenid",mWXUnionid)
                .addFormDataPart("username",insert_name_str)
                .addFormDataPart("sex",""+sex)
                .addFormDataPart("age",mAge.getText().toString())
                .addFormDataPart("school_id",mSchoolId)
                .addFormDataPart("major",mMajorsId)
                .addFormDataPart("specialty",insert_specialty_str)
                .addFormDataPart("image",mYuPathQQ, RequestBody.create(MEDIA_TYPE_PNG,new File(mYuPathQQ)))
                .build();
        Request request = new Request.Builder()
                .header("Authorization", "Client-ID ...")
                .url("http://school-api.example/server/user/wxperfectinfo")
                .post(requestBody)
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Perfecting.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(Perfecting.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {

                final String body=response.body().string();
                Perfecting.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        String str =null;
                        String info=null;
                        int code=0;
                        try {
                            str=body;
                            JSONObject jsonObject=new JSONObject(str);
                            code=jsonObject.getInt("code");
                            info=jsonObject.getString("info");
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        Log.e("yh",str);

                        if(code==200){
                            //两项值全部清零
                            editor.remove("pictureUrl");
                            editor.remove("pictureName");
                            editor.commit();


                            Intent intent = new Intent(Perfecting.this, MainActivity.class);
                            startActivity(intent);

                        } else {
                            Toast.makeText(Perfecting.this, info, Toast.LENGTH_SHORT).show();
                        }

                    }
                });


            }
        });

    }


    // 年龄
    public void age(View v){
        // A new picker popup is built on every tap; it is stored in the same popupWindow field the
        // school popup uses, so Onclick's dismiss targets whichever of the two was assigned last.
        final View vu=LayoutInflater.from(this).inflate(R.layout.age_item,null);
        mNumPicAge=(NumberPicker)vu.findViewById(R.id.age_NumberPicker_id);


        //设置宽高
        popupWindow = new PopupWindow(vu);
        int width= ViewGroup.LayoutParams.MATCH_PARENT;
        int height=ViewGroup.LayoutParams.WRAP_CONTENT;
        popupWindow.setWidth(width);
        popupWindow.setHeight(height);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);

        popupWindow.setFocusable(true);

        popupWindow.showAsDropDown(v);

        // Ages range from 1 to 120, and the picker starts at mAge_item (18 the first time).
        mNumPicAge.setMinValue(1);
        mNumPicAge.setMaxValue(120);
        mNumPicAge.setValue(mAge_item);
        mNumPicAge.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // The label only changes when the picker value changes; opening and closing
                // without scrolling keeps the "请选择" placeholder, which still blocks submission.
                // Example: scrolling from 18 to 20 sets the label to "20" and the next popup
                // starts at 20.
                mAge_item=newVal;
                mAge.setText(""+mNumPicAge.getValue());
            }
        });

    }

    //    学校选择接口
    public  void onSchoolName(){
        // The school list request carries no parameters.
        Map<String,Object> map=new HashMap<>();
        retrofit2.Call<SchoolFeng> call=serviceRetrofit.getSchoolName(map);
        call.enqueue(new retrofit2.Callback<SchoolFeng>() {
            @Override
            public void onResponse(retrofit2.Call<SchoolFeng> call, retrofit2.Response<SchoolFeng> response) {
                SchoolFeng feng=response.body();
                // A missing body, as with a non-2xx status, is ignored silently and the list stays
                // empty.
                if (feng == null) return;
                Log.e("yh",""+feng);
                int code=feng.getCode();
                feng.getInfo();
                if(code==200){
                    List<SchoolFeng.DataBean> dataBeenList=feng.getData();
                    // The adapter is only set when the server returned at least one school and the
                    // popup's list view exists; Retrofit on Android delivers this callback on the
                    // main thread, so the view can be touched directly.
                    if(dataBeenList.size()!=0&mSchoolList!=null)
                    {

                        mSchoolListAdapter=new SchoolList(Perfecting.this,dataBeenList,logins);
                        mSchoolList.setAdapter(mSchoolListAdapter);

                        // Registers this activity as the adapter's SchoolIN callback, which routes
                        // row taps to Onclick.
                        mSchoolListAdapter.setOnClicks(Perfecting.this);
                    }
                }

            }

            @Override
            public void onFailure(retrofit2.Call<SchoolFeng> call, Throwable t) {
                Toast.makeText(Perfecting.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

        });


    }

    //    专业选择接口
    public  void onMessageSection(){
        Map<String,Object> map=new HashMap<>();
        // The majors request is scoped to the selected school's id.
        map.put("school_id",mSchoolId);
        retrofit2.Call<SchoolMajorsFeng> call=serviceRetrofit.getSchoolMajors(map);
        call.enqueue(new retrofit2.Callback<SchoolMajorsFeng>() {
            @Override
            public void onResponse(retrofit2.Call<SchoolMajorsFeng> call, retrofit2.Response<SchoolMajorsFeng> response) {
                SchoolMajorsFeng feng=response.body();
                if (feng == null) return;
                Log.e("yh",""+feng);
                int code=feng.getCode();
                feng.getInfo();
                if(code==200){
                    List<SchoolMajorsFeng.DataBean> oneBeanList=feng.getData();
                    // When isOne is 1 the current major is kept; otherwise a non-empty list
                    // selects its first entry. Example: after a school is tapped, Onclick sets
                    // isOne to 2, so that school's first major appears in the label with its id in
                    // mMajorsId before the majors popup is opened.
                    if(isOne==1){


                    }else if(!oneBeanList.isEmpty()){

                        mMajorsId=""+oneBeanList.get(0).getId();
                        String majorsName=oneBeanList.get(0).getName();
                        mMajors.setText(majorsName);
                        Log.e("yh", "mMajorsId--"+mMajorsId);
                    }
                    // mMajorsList stays null until the majors popup has been opened once; before
                    // that, only the first-major selection above takes effect.
                    if(mMajorsList!=null)
                    {
                        mPerfectingMajorsAdapter=new PerfectingMajorsAdapter(Perfecting.this,oneBeanList);
                        mMajorsList.setAdapter(mPerfectingMajorsAdapter);

                        // Registers this activity as the adapter's callback, which routes row taps
                        // to OnMejorsItemclick.
                        mPerfectingMajorsAdapter.setTakeTheValueThree(Perfecting.this);

                    }
                }

            }

            @Override
            public void onFailure(retrofit2.Call<SchoolMajorsFeng> call, Throwable t) {
                Toast.makeText(Perfecting.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

        });


    }
    //   设置窗口背景透明度
    public void setBackgroundAlpha(float alpha){

        // Alpha is applied to the whole activity window, from 0 (transparent) to 1 (opaque).
        WindowManager.LayoutParams lp=getWindow().getAttributes();
        lp.alpha=alpha;
        getWindow().setAttributes(lp);

    }

    //    请求接口
    private void initRetrofit(){
        // Converter order matters: Retrofit uses the first factory that accepts a type, so strings
        // and primitives go to the scalars converter and other types, such as SchoolFeng, to Gson.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://school-api.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // serviceRetrofit must be created here before the school or majors popups can send
        // requests.
        serviceRetrofit = retrofit.create(PersonalData.class);


    }

    //  布局
    private void initView(){
        // All view lookups happen here, and onCreate runs this before the cursor, sex and click
        // setup that use these fields.
        mToHomePage = (TextView)findViewById(R.id.RegisterLogin_perfecting_textview_id1);
        insert_name=(EditText) findViewById(R.id.insert_name) ;
        insert_specialty=(EditText) findViewById(R.id.insert_specialty);

        sex_nan=(TextView) findViewById(R.id.sex_nan);
        sex_nv=(TextView) findViewById(R.id.sex_nv);

        mAge=(TextView)findViewById(R.id.age_text1);
        mAgeTu=(ImageView)findViewById(R.id.age_text2);

        mAgeLayout=(LinearLayout)findViewById(R.id.layout_age_id);


        mImageView=(CircleImageView)findViewById(R.id.perfect_civ_id);
        mLayoutAll=(LinearLayout)findViewById(R.id.layout_all_id);

        //        学校选择布局
        mSchoomLayout=(LinearLayout)findViewById(R.id.layout_schoolname);
        mSchoolLayoutWidth=(LinearLayout)findViewById(R.id.layout_schoolwidth);
//        学校名称
        mSchoolName=(TextView)findViewById(R.id.tv_schoolname);
        //        专业选择布局
        mMajorsLayout=(LinearLayout)findViewById(R.id.layout_majorsname);
        mMajorsLayoutWidth=(LinearLayout)findViewById(R.id.layout_majorswidth);
//        专业名称
        mMajors=(TextView)findViewById(R.id.tv_majorsname);

    }

    /**
     * Request codes that route results back in onActivityResult and onRequestPermissionsResult.
     */
    private static final int REQUEST_CAPTURE = 100;
    private static final int REQUEST_PICK = 101;
    private static final int REQUEST_CROP_PHOTO = 102;
    private static final int READ_EXTERNAL_STORAGE_REQUEST_CODE = 103;
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 104;

    /**
     * Stays 0 until the avatar is tapped; it is also passed to the crop screen as the "type"
     * extra.
     */
    private int type;//1为头像框


    /**
     * 上传头像
     */
    private void uploadHeadImage() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow, null);
        TextView btnCarema = (TextView) view.findViewById(R.id.btn_camera);
        TextView btnPhoto = (TextView) view.findViewById(R.id.btn_photo);
        TextView btnCancel = (TextView) view.findViewById(R.id.btn_cancel);
        // This local popup shadows the popupWindow field, so the school and age popups are
        // unaffected by it.
        final PopupWindow popupWindow = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        // Giving the popup a background lets taps outside it close it together with
        // setOutsideTouchable.
        popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        popupWindow.setOutsideTouchable(true);
        View parent = LayoutInflater.from(this).inflate(R.layout.activity_main, null);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        // The activity dims to half opacity while the sheet is open, and the dismiss listener
        // restores full opacity however the sheet closes.
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
        btnCarema.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera path needs write-storage permission for the photo file; if it is
                // missing, permission is requested and gotoCamera runs later from
                // onRequestPermissionsResult once granted.
                if (ContextCompat.checkSelfPermission(Perfecting.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(Perfecting.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
                } else {
                    gotoCamera();
                }
                // The sheet closes whether the action started right away or is waiting for the
                // permission answer.
                popupWindow.dismiss();
            }
        });
        btnPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gallery path needs read-storage permission; as with the camera, a missing
                // permission defers gotoPhoto to the permission result.
                if (ContextCompat.checkSelfPermission(Perfecting.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(Perfecting.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, READ_EXTERNAL_STORAGE_REQUEST_CODE);
                } else {
                    gotoPhoto();
                }
                popupWindow.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // If permission is denied nothing happens, and the user has to tap the camera or gallery
        // button again.
        switch (requestCode) {
            case WRITE_EXTERNAL_STORAGE_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)//存储权限，通过后打开相机
                {
                    gotoCamera();
                }
                break;
            case READ_EXTERNAL_STORAGE_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    gotoPhoto();
                }
                break;
        }
    }

    /**
     * 打开系统相册
     */
    private void gotoPhoto() {
        Log.d("photo", "*****************打开图库********************");
        //跳转到调用系统图库
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The pick intent is wrapped in a chooser, and its result returns as REQUEST_PICK with the
        // image URI in the intent data.
        startActivityForResult(Intent.createChooser(intent, "请选择图片"), REQUEST_PICK);
    }

    /*
    提供android 7.0以上访问应用自己私有目录文件的方法。返回的是私有目录的file的URI路径
     */
    private static final String AUTHORITY = "com.example.a11860_000.myschool.fileProvider";

    /**
     * 打开相机
     */
    private void gotoCamera() {
        Log.d("photo", "*****************打开相机********************");
        //用于保存调用相机拍照后所生成的文件
        tempFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg");
        //跳转到调用系统相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= 24) {           //如果在Android7.0以上,使用FileProvider获取Uri
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(this, AUTHORITY, tempFile);
            if (contentUri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
            }
        } else {    //否则使用Uri.fromFile(file)方法获取Uri
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        // The camera writes the photo into tempFile, and onActivityResult reads it back from
        // there.
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    private static final int QUERY_EXTERNAL_IMAGE = 0x1111;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera and gallery results both flow into the crop screen, and only the crop result is
        // decoded and kept; cancelled results in any case do nothing.
        Uri uri;
        switch (requestCode) {
            case REQUEST_CAPTURE:
                if (resultCode == RESULT_OK) {
                    // The camera returns no data URI when EXTRA_OUTPUT is set, so the URI is
                    // rebuilt from tempFile.
                    uri = Uri.fromFile(tempFile);//生成Uri
                    //打开裁剪界面
                    gotoClipActivity(uri);
                }
                break;
            case REQUEST_PICK:
                if (resultCode == RESULT_OK) {
                    uri = data.getData();//生成Uri
                    //打开裁剪界面
                    gotoClipActivity(uri);
                }
                break;
            case REQUEST_CROP_PHOTO:
                if (resultCode == RESULT_OK) {
                    // The crop screen returns the cropped image URI, which is converted to a file
                    // path and decoded into a bitmap.
                    final Uri resultUri = data.getData();
                    if (null != resultUri) {
                        //拿到待上传文件路径
                        String cropImagePath = FileUtil.getRealFilePathFromUri(getApplicationContext(), resultUri);
                        //将图片显示到界面上
                        Bitmap bitMap = BitmapFactory.decodeFile(cropImagePath);
                        Log.e("yh",""+"tempFile--"+tempFile);
                        Log.e("yh",""+"uri--"+resultUri);
                        // The bitmap is shown and saved only when the flow began from the avatar
                        // tap.
                        if (type == 1) {
                            mImageView.setImageBitmap(bitMap);
                            saveBitmapFile(bitMap);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    public void gotoClipActivity(Uri uri) {
        // A null URI, for example a gallery result without data, means no crop screen is opened.
        if (uri == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, ClipImageActivity.class);
        // The type is forwarded so the crop screen knows which image it is cropping.
        intent.putExtra("type", type);
        intent.setData(uri);
        startActivityForResult(intent, REQUEST_CROP_PHOTO);
    }

    public void saveBitmapFile(Bitmap bitmap){
        // A failed decode gives a null bitmap, which leaves the previous avatar path untouched.
        if(bitmap==null){
            return;
        }
        // Every crop overwrites the same "qq.jpg" at the root of external storage; the path is
        // assigned before writing, so it is non-empty even if the write below fails.
        mYuPathQQ=Environment.getExternalStorageDirectory().getPath()+"/qq.jpg";
        File file=new File(mYuPathQQ);//将要保存图片的路径
        try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file))) {
            // JPEG at quality 100; the try-with-resources closes the stream after the flush.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("失败了","图片保存失败");
        }
    }



    // 判断输入框光标
    public void onGuangBiao(){


        // The cursor stays hidden until the field is first touched; returning false lets the
        // EditText still handle the touch, so focus and the keyboard work as usual, and the cursor
        // stays visible afterwards.
        insert_name.setCursorVisible(false);
        insert_name.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                        insert_name.setCursorVisible(true);
                        break;
                }
                return false;
            }
        });
        insert_specialty.setCursorVisible(false);
        insert_specialty.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                        insert_specialty.setCursorVisible(true);
                        break;
                }
                return false;
            }
        });
    }

    @Override
    public void Onclick(final int id, final String name, TextView tv) {
        // Called by the school adapter for a row; only a listener is attached here, and the
        // selection happens when that row is tapped.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("yh", id+"--"+name);
                // Example: a row with id 7 sets mSchoolId to "7" and shows its name in place of
                // the placeholder.
                mSchoolId=""+id;
                mSchoolName.setText(name);
                // Setting isOne to 2 before onMessageSection makes the response select that
                // school's first major, replacing any major chosen for the previous school.
                isOne=2;
                popupWindow.dismiss();
                onMessageSection();
            }
        });
    }

    @Override
    public void OnMejorsItemclick(TextView tv, final List<Map<String, Object>> mList) {
        // Reads the first map in the list given by the majors adapter; its "name" becomes the
        // label and "three_Id" the major id sent on submit.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name=mList.get(0).get("name").toString();
                String three_Id=mList.get(0).get("three_Id").toString();
                mList.get(0).get("position").toString();

                mMajorsId = three_Id;
                mMajors.setText(name);
                Log.e("yh","mMajorsId--"+mMajorsId+"--name--"+name);
                popupWindowMajors.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isThreeLogin is cleared when this screen is destroyed, so a later visit submits as a
        // phone-number user unless the value is stored again.
        editor .remove("isThreeLogin").commit();
    }
}
