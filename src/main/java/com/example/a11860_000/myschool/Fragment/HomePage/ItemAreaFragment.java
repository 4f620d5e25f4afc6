/*
 * Shows the details of one part-time job and lets the user apply for it, contact the company, save
 * it, open its location in a map app, or view the company. onCreateView reads part_id and
 * company_id from the arguments and the user id from the "user" preferences, builds the Retrofit
 * Work service, wires the click handlers, and then starts onCollect and onMessage. The onMessage
 * response fills the views and sets the shared fields mJing, mWei, dizhi, cityname, isEnd and
 * mIsSucceed that the click handlers read later. A click made before that response arrives sees
 * the defaults: isEnd 0, mIsSucceed 1 and empty coordinates. Every request posts a map keyed by
 * part_id and user_id, and each screen change replaces Main_frameLayout_id.
 */
package com.example.a11860_000.myschool.Fragment.HomePage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.cretin.www.externalmaputilslibrary.OpenExternalMapAppUtils;
import com.example.a11860_000.myschool.Feng.Collect.PartTimeCollect;
import com.example.a11860_000.myschool.Feng.Individual.JobApplyFor;
import com.example.a11860_000.myschool.Feng.Letters;
import com.example.a11860_000.myschool.Fragment.Mine.MyMine.MyDialogThree;
import com.example.a11860_000.myschool.Fragment.Mine.MyMine.ResumeFragment;
import com.example.a11860_000.myschool.Interface.Work;
import com.example.a11860_000.myschool.R;
import com.example.a11860_000.myschool.RegisterLogin.RoundImageView;
import com.example.a11860_000.myschool.RegisterLoginFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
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

/*
* 兼职详情
* */
public class ItemAreaFragment extends Fragment {
    /**
     * These annotated views are filled by ButterKnife.bind in onCreateView; the unannotated views
     * are looked up with findViewById instead.
     */
    @BindView(R.id.theMainTitle_id)
    TextView mTheMainTitle;
    @BindView(R.id.jobTitle_id)
    TextView mJobTitle;
    @BindView(R.id.wage_id)
    TextView mWage;
    @BindView(R.id.jobTime_id)
    TextView mJobTime;
    TextView mJobEndTime;
    /**
     * Company longitude and latitude as strings. They stay "" until onMessage succeeds and become
     * "null" when the server sends no value, because the value is concatenated with "".
     */
    String mJing="";
    String mWei ="";
    @BindView(R.id.address_id)
    TextView mAddress;
    @BindView(R.id.hoursAgo_id)
    TextView mHoursAgo;
    TextView mBaiDuAddress;
    @BindView(R.id.enterprisePicture_id)
    RoundImageView mEnterprisePicture;
    @BindView(R.id.enterpriseTitle)
    TextView mEnterpriseTitle;
    @BindView(R.id.postedTime_id)
    TextView mPostedTime;
    @BindView(R.id.describeTitle_id)
    TextView mDescribeTitle;
    @BindView(R.id.describeContent_id)
    TextView mDescribeContent;
    TextView mApplyFor;
    TextView mLetterCommunication;
    TextView mReturn;
    RelativeLayout mCompany;
    FragmentTransaction transaction;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    String time;
    Unbinder unbinder;
    String mId;
    String mCompanyId;
    String mIsPass;
    TextView mCollect;
    String mUser_Id;
    Work service;
    /**
     * 1 means this user has no recorded application and 2 means they have one, either from a
     * non-null is_pass or after a successful apply. The apply handler sends any other value to the
     * login screen.
     */
    int mIsSucceed=1;
    /**
     * Set to 1 by onMessage once the current time is more than one day past the job's end time;
     * both the apply and the contact handlers block on it.
     */
    int isEnd=0;
    /**
     * Destination name and city for the route, both copied from the onMessage response.
     */
    String dizhi = "";
    String cityname = "";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_item_area, container, false);
        mApplyFor = view.findViewById(R.id.Home_itemarea_textview_id77);
        mLetterCommunication = view.findViewById(R.id.Home_itemarea_textview_id66);
        mReturn = view.findViewById(R.id.Home_itemarea_return_id1);
        mJobEndTime=view.findViewById(R.id.jobEndTime_ids);
        mCompany = view.findViewById(R.id.RelativeLayout_id);
        mCollect = view.findViewById(R.id.collect_id1);
        mBaiDuAddress = view.findViewById(R.id.viewMatch_parent_id);

        // Must run after inflation so the annotated fields resolve; onDestroyView releases the
        // binding through unbinder.
        unbinder= ButterKnife.bind(this,view);
        //步骤1:创建一个SharedPreferences对象
        preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        //步骤2： 实例化SharedPreferences.Editor对象
        editor = preferences.edit();
        // Has to come before onCollect and onMessage at the end of this method, since both use
        // service.
        initRetrofit();
        // Without arguments, mId and mCompanyId stay null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mId = bundle.getString("part_id");
            mCompanyId = bundle.getString("company_id");
            Log.e("yh","兼职id--"+mId+"---企业id---"+mCompanyId);
        }
        // An empty value here sends the collect, contact and apply actions to
        // RegisterLoginFragment instead of making a request.
        mUser_Id = preferences.getString("mUser_Id2","");
        Log.e("yh",mUser_Id+"");
        //沟通
        mLetterCommunication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the non-short-circuit |, so all three tests run. The login screen replaces
                // this one without a back stack entry.
                if (mUser_Id.equals("")|mId.equals("")|mId.equals("null")){
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .replace(R.id.Main_frameLayout_id,new RegisterLoginFragment())
                            .commit();
                }else {
                    // isEnd reflects the last onMessage response, so it is 0 until that arrives.
                    if (isEnd==1){
                        Toast.makeText(getActivity(),"兼职已结束",Toast.LENGTH_SHORT).show();
                }else{
                        Log.e("yh",mId);
                    onLetter();
                }
            }
            }
        });
        //返回
        mReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        //查看公司详情
        mCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CompanyFragment fragment = new CompanyFragment();
                //步骤1：对fragment进行实例化。
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                //步骤2：使用transaction.add（）或者transaction.replace（） 添加fragment。
                transaction.replace(R.id.Main_frameLayout_id, fragment);
                // Adding the transaction to the back stack lets the back action return from
                // CompanyFragment to this detail screen.
                transaction.addToBackStack(null);
                Bundle bundle = new Bundle();
                bundle.putString("companyId", mCompanyId);
                fragment.setArguments(bundle);
                //步骤3：使用transaction.commit（）提交事务。
                transaction.commit();
            }
        });
        mCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collecting needs only a user id; the server response decides the rest.
                if (mUser_Id.equals("")){
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .replace(R.id.Main_frameLayout_id,new RegisterLoginFragment())
                            .commit();
                }else {
                   collect();
                }

            }
        });
        //查看地址
        mBaiDuAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user's own position, read as strings from the "user" preferences; missing
                // values come back as "".
                String latitude=preferences.getString("latitude","");
                String longitude=preferences.getString("longitude","");
                Log.e("yh--","latitude--"+latitude+"--longitude--"+longitude);
                Log.e("yh",mJing+","+mWei);
                // Four outcomes. If the company coordinates are missing, the user's own point is
                // shown only when it is known. If the company coordinates are present, a route is
                // opened only when the user's position is known, and otherwise a toast is shown.
                if (mJing.equals("null")|mWei.equals("null")|mJing.equals("")|mWei.equals("")) {
                    //执行此方法,显示的只有用户所在的位置，改变地图中心点,不要画线
                    Toast.makeText(getActivity(), "公司添加地址有误", Toast.LENGTH_SHORT).show();
                    if (!(longitude.equals("null")|latitude.equals("null")|longitude.equals("")|latitude.equals(""))) {
                        // Both showMarker and showBrosserNavi take longitude first and latitude
                        // second.
                        showMarker(longitude, latitude);
                    }else {
                        Toast.makeText(getActivity(), "未获取到当前地址", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    if (longitude.equals("null")|latitude.equals("null")|longitude.equals("")|latitude.equals("")) {
                        //无法获取到当前所在位置，定位失败
                        Toast.makeText(getActivity(), "未获取到当前地址", Toast.LENGTH_SHORT).show();
                    } else {
                        //执行此方法，会显示用户所在位置和指定目的地
                        showBrosserNavi(longitude, latitude);
                    }
                }
            }
        });

        /*申请*/
        mApplyFor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ended check comes first, so a finished job shows the ended toast even for a
                // user who has already applied.
                if (isEnd==1){
                    Toast.makeText(getActivity(),"兼职已结束",Toast.LENGTH_SHORT).show();
            }else {
                // mIsSucceed becomes 2 after a successful apply or when onMessage sees a non-null
                // is_pass, which turns a second tap into the repeat-application toast.
                if (mIsSucceed == 1) {
                    if (mUser_Id.equals("")){
                        getActivity().getSupportFragmentManager().beginTransaction()
                                .replace(R.id.Main_frameLayout_id, new RegisterLoginFragment())
                                .commit();
                    }else {
                        applyFor();
                    }
                } else if (mIsSucceed == 2) {
                    Toast.makeText(getActivity(), "请勿重复申请", Toast.LENGTH_SHORT).show();
                }else {
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .replace(R.id.Main_frameLayout_id, new RegisterLoginFragment())
                            .commit();

                }
            }
            }
        });
        // Both requests start at the same moment and complete asynchronously in any order.
        onCollect();
        onMessage();
        return view;
    }

    /**
     * Queries the saved state of this job, with type 1, and shows the filled heart icon on code
     * 200. No branch here switches the icon back to its unfilled state.
     */
    public void onCollect(){
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", mUser_Id);
        map.put("part_id", mId);
        map.put("type", 1);
        Call<PartTimeCollect> call = service.getState(map);
        call.enqueue(new Callback<PartTimeCollect>() {
            @Override
            public void onResponse(Call<PartTimeCollect> call, Response<PartTimeCollect> response) {
                PartTimeCollect feng = response.body();
                Log.e("yh", "%%%--" + feng);
                // A missing body, such as an HTTP error response, leaves the icon unchanged.
                if (feng == null) {
                    return;
                }
                int code = feng.getCode();
                String info = feng.getInfo();
                if (code == 200) {
                 mCollect.setBackgroundResource(R.mipmap.hongxin);

                }
            }

            @Override
            public void onFailure(Call<PartTimeCollect> call, Throwable t) {
                // getActivity() is null once the fragment is detached, so the toast is skipped.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    //显示单个点
    private void showMarker(String longitude,String latitude) {
        // The two parts are joined with a comma and split again. For example, "116.3" and "39.9"
        // give "116.3,39.9", which splits into two parts.
        String ll=longitude+","+latitude;
        if (TextUtils.isEmpty(ll)) {
            Toast.makeText(getActivity(), "请填写经纬度", Toast.LENGTH_SHORT).show();
            return;
        }
        String[] lls = ll.split(",");
        if (lls.length < 2) {
            Toast.makeText(getActivity(), "经纬度格式有误", Toast.LENGTH_SHORT).show();
            return;
        }
        String name="当前地点";
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(getActivity(), "请填写地名", Toast.LENGTH_SHORT).show();
            return;
        }
        // The place description comes from the "myaddr" preference; when it is empty, a toast is
        // shown and no map opens.
        String myaddr=preferences.getString("myaddr","");
        String des = myaddr;
        if (TextUtils.isEmpty(des)){
            Toast.makeText(getActivity(), "请填写地名描述", Toast.LENGTH_SHORT).show();
            return;
        }
        // Hands the point to the external map library, which opens a map app showing a single
        // marker.
        OpenExternalMapAppUtils.openMapMarker(getActivity(), longitude, latitude, name, des, "校易笑");
    }
    //显示路线
    private void showBrosserNavi(String longitude,String latitude) {
        // mycity is only logged; the route uses cityname from the job data.
        String mycity=preferences.getString("mycity","");
        String sLL=longitude+","+latitude;
        // The destination is the company position set by onMessage, joined the same way as the
        // start point.
        String dLL= mJing+","+mWei;
        if (TextUtils.isEmpty(sLL)) {
            Toast.makeText(getActivity(), "请填写起点经纬度", Toast.LENGTH_SHORT).show();
            return;
        }
        String[] sLls = sLL.split(",");
        if (sLls.length < 2) {
            Toast.makeText(getActivity(), "起点经纬度格式有误", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(dLL)) {
            Toast.makeText(getActivity(), "请填写终点经纬度", Toast.LENGTH_SHORT).show();
            return;
        }
        String[] dLls = dLL.split(",");
        if (dLls.length < 2) {
            Toast.makeText(getActivity(), "终点经纬度格式有误", Toast.LENGTH_SHORT).show();
            return;
        }
        String sName="我的地点";
        // dizhi is built with StringBuilder, so a null address becomes the text "null" and passes
        // the empty check.
        String dName=dizhi;
        if (TextUtils.isEmpty(sName)) {
            Toast.makeText(getActivity(), "请填写起点地名", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(dName)) {
            Toast.makeText(getActivity(), "请填写终点地名", Toast.LENGTH_SHORT).show();
            return;
        }
        Log.e("yh","个人所在城市--"+mycity+"--获取的城市————"+cityname);
        // The start is the user's position and the end is the company's; the split parts are
        // passed in longitude, latitude order.
        OpenExternalMapAppUtils.openBrosserNaviMap(getActivity(), sLls[0], sLls[1], sName, dLls[0], dLls[1], dName, cityname, "校易笑");
    }
    /**
     * Sends the same map as onCollect to getCollect. On code 200 it calls onCollect again so the
     * icon matches the server, and in every case it toasts the server's info text.
     */
    public void collect(){
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", mUser_Id);
        map.put("part_id", mId);
        map.put("type", 1);
        Call<PartTimeCollect> call = service.getCollect(map);
        call.enqueue(new Callback<PartTimeCollect>() {
            @Override
            public void onResponse(Call<PartTimeCollect> call, Response<PartTimeCollect> response) {
                PartTimeCollect feng = response.body();
                Log.e("yh",""+feng);
                // Also returns when the fragment is detached, because both the toasts and
                // onCollect need the activity.
                if (feng == null || getActivity() == null) {
                    return;
                }
                int code = feng.getCode();
                String info = feng.getInfo();
                if (code==200){
                    onCollect();
                    Toast.makeText(getActivity(),info,Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(getActivity(),info,Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<PartTimeCollect> call, Throwable t) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
    // 设置判断申请兼职的方法  ，返回类型为String类型
    public void applyFor(){
       // The response is declared as String, so the scalars converter returns the raw body and it
       // is parsed by hand with JSONObject.
       Map<String, Object> map = new HashMap<>();
       map.put("part_id", mId);
       map.put("user_id", mUser_Id);
       Call<String> call = service.getApplyForJob(map);
       call.enqueue(new Callback<String>() {
           @Override
           public void onResponse(Call<String> call, Response<String> response) {
               String feng = response.body();
               if (feng == null || getActivity() == null) {
                   return;
               }
               Log.e("yh",""+feng);
               // If JSON parsing fails, code stays 0 and the final else branch runs with whatever
               // info holds.
               int code = 0;
               String info = null;
               try {
                   JSONObject jsonObject = new JSONObject(feng);
                code = jsonObject.getInt("code");
                info=jsonObject.getString("info");
               } catch (JSONException e) {
                   e.printStackTrace();
               }
               // Code 200 shows the confirmation dialog, marks the job as applied so further taps
               // toast instead, and greys the button.
               if (code==200){
                   MyDialogThree dialog = new MyDialogThree( getActivity());
                   dialog.show();
                   mIsSucceed = 2;
                   mApplyFor.setBackgroundResource(R.color.colorgraynessa);
               }else if(code==202){
                   getActivity().getSupportFragmentManager().beginTransaction()
                           .replace(R.id.Main_frameLayout_id,new ResumeFragment())
                           .addToBackStack(null).commit();

                   Toast.makeText(getActivity(),info,Toast.LENGTH_SHORT).show();
               }else {
                   Toast.makeText(getActivity(),info,Toast.LENGTH_SHORT).show();
               }
           }

           @Override
           public void onFailure(Call<String> call, Throwable t) {
               if (getActivity() != null) {
                   Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
               }
           }
       });

    }

    /**
     * Loads the job details and fills the views. It also sets dizhi, cityname, mJing, mWei,
     * mIsSucceed and isEnd, which the click handlers depend on. Each view is null-checked before
     * use.
     */
    public void onMessage(){

        Map<String, Object> map = new HashMap<>();
        map.put("part_id", mId);
        map.put("user_id", mUser_Id);
        Log.e("yh","mId"+mId);
        Call<JobApplyFor> call = service.getApplyFor(map);
        call.enqueue(new Callback<JobApplyFor>() {
            @Override
            public void onResponse(Call<JobApplyFor> call, Response<JobApplyFor> response) {
                JobApplyFor feng = response.body();
                if (feng == null || getActivity() == null) {
                    return;
                }
                Log.e("yh",new StringBuilder().append(feng).append("").toString());
                int code = feng.getCode();
                String info = feng.getInfo();
                if (code==200){
                    JobApplyFor.DataBean beanList = feng.getData();
                    String add_time = beanList.getAdd_time();
                    Object address = beanList.getAddress();
                    // Appending to a StringBuilder turns a null address into "null" rather than an
                    // empty string.
                    dizhi = new StringBuilder().append(address).append("").toString();
                    String company_logo = beanList.getCompany_logo()+"";
                    String company_name = beanList.getCompany_name();
                    String content = beanList.getContent();
                    String end_time = beanList.getEnd_time();
                    beanList.getId();
                    String start_time = beanList.getStart_time();
                    beanList.getPart_time();
                    String title = beanList.getTitle()+"";
                    String wage = beanList.getWage();
                    Object isSucceed = beanList.getIs_pass();
                     cityname = beanList.getCityname();
                    // Concatenating with "" turns null coordinates into "null", which the map
                    // click handler treats as missing.
                    mJing=beanList.getJing()+"";
                    mWei=beanList.getWei()+"";
                    Log.e("yh",mJing+","+mWei);
                    //转换时间戳
                    long isAddtime = Long.parseLong(add_time);
                    String postedTime =getStrTime(""+(isAddtime*1000));
                    //当发布兼职时为登录状态，显示已申请或未申请，未登录显示申请状态
                    long timeOne = new Date().getTime();
                    // Elapsed milliseconds are turned into the largest whole unit. For example,
                    // 90,000,000 ms is 90,000 s, 1,500 min and 25 h, which is 1 day and gives
                    // "1天前". Years are counted as 365 days, and a negative difference is shown as
                    // 0 seconds.
                    long times = timeOne - Long.parseLong(add_time) * 1000L;
                    if (times / 1000 / 60 / 60 / 24 / 365 >= 1) {
                        time = times / 1000 / 60 / 60 / 24 / 365 + "年前";
                    } else if (times / 1000 / 60 / 60 / 24 >= 1) {
                        time = times / 1000 / 60 / 60 / 24 + "天前";
                    } else if (times / 1000 / 60 / 60 >= 1) {
                        time = times / 1000 / 60 / 60 + "小时前";
                    } else if (times / 1000 / 60 >= 1) {
                        time = times / 1000 / 60 + "分前";
                    } else {
                        time = Math.max(times / 1000, 0) + "秒前";
                    }
                    // A null is_pass means no application is on record for this user.
                    if (isSucceed==null){
                        mIsSucceed=1;
                    }else {
                        mIsSucceed=2;
                    }

                    if (!(title==null)) {
                        if (mTheMainTitle!=null) {
                            mTheMainTitle.setText(title);
                        }
                        if (mJobTitle!=null) {
                            mJobTitle.setText(title);
                        }
                    }
                    if (mWage!=null) {
                        mWage.setText(wage + "/日");
                    }
                    // Start and end times are also in seconds and are scaled to milliseconds for
                    // getStrTime and the end check.
                    long start_time_long = Long.parseLong(start_time) * 1000;
                    long end_time_long = Long.parseLong(end_time) * 1000;

                    if (mJobTime!=null) {
                        mJobTime.setText(getStrTime(start_time_long + ""));
                    }
                    if (mJobEndTime!=null){
                        mJobEndTime.setText(getStrTime(end_time_long+""));
                    }
                    if (mAddress!=null) {
                        mAddress.setText(cityname + "");
                    }
                    if (mHoursAgo!=null) {
                        mHoursAgo.setText(time);
                    }
                    if (mEnterpriseTitle!=null) {
                        mEnterpriseTitle.setText(company_name);
                    }
                    if (mPostedTime!=null) {
                        mPostedTime.setText(postedTime);
                    }
                    if (mDescribeContent!=null) {
                        mDescribeContent.setText(content);
                    }

                    // The job counts as ended only 86,400,000 ms (one day) after end_time. For
                    // example, an end_time of midnight stays open until the following midnight.
                    if (timeOne>end_time_long+86400000){
                        isEnd=1;
                    }else {
                        isEnd=0;
                    }

                    // The logo is a relative path. It is prefixed with the service base address
                    // and its backslashes become forward slashes before Glide loads it as a
                    // bitmap.
                    if (!(company_logo.equals("null")|company_logo.equals(""))) {
                        if (mEnterprisePicture!=null) {
                            company_logo = "http://school.example/" + company_logo;
                            company_logo = company_logo.replace("\\", "/");
                            Glide.with(getActivity()).load(company_logo).asBitmap().into(mEnterprisePicture);
                        }
                    }

                }else {
                    // A code other than 200 shows the server's info text and leaves every field at
                    // its previous value.
                    Toast.makeText(getActivity(),info,Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JobApplyFor> call, Throwable t) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    //沟通
    public void onLetter(){
        // Asks the server to open a conversation. On code 200 it opens ItemReport on the back
        // stack with mCompanyId and part_id; otherwise it toasts the server's info.
        Map<String, Object> map = new HashMap<>();
        map.put("part_id", mId);
        map.put("user_id", mUser_Id);
        Call<Letters> call = service.getLetter(map);
        call.enqueue(new Callback<Letters>() {
            @Override
            public void onResponse(Call<Letters> call, Response<Letters> response) {
                Letters feng = response.body();
                if (feng == null || getActivity() == null) {
                    return;
                }
                int code = feng.getCode();
                String info = feng.getInfo();
                if (code == 200) {
                    ItemReport fragment = new ItemReport();
                    //步骤1：对fragment进行实例化。
                    transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    //步骤2：使用transaction.add（）或者transaction.replace（） 添加fragment。
                    transaction.replace(R.id.Main_frameLayout_id, fragment);
                    transaction.addToBackStack(null);
                    Bundle bundle = new Bundle();
                    bundle.putString("mCompanyId",mCompanyId);
                    bundle.putString("part_id", mId);
                    fragment.setArguments(bundle);
                    //步骤3：使用transaction.commit（）提交事务。
                    transaction.commit();
                } else {
                    Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Letters> call, Throwable t) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
    //Retrofit初始化
    private void initRetrofit(){
        // Retrofit tries converters in the order they are added. Scalars comes first so String
        // responses such as applyFor stay raw text, and Gson maps the typed bodies.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://school.example/")
                .addConverterFactory(ScalarsConverterFactory.create())//返回为字符串的解析
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(Work.class);
    }
    @Override
    public void onDestroyView() {
        // Releases the ButterKnife binding. Callbacks that arrive after this still null-check the
        // bound views before setting them.
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 将字符串转换成时间戳
     */
    public static String getTime(String timeString){
        // Parses "yyyy-MM-dd HH:mm:ss" text in the device's default time zone into a millisecond
        // count as a string, and returns null if parsing fails.
        String timeStamp = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d;
        try{
            d = sdf.parse(timeString);
            long l = d.getTime();
            timeStamp = String.valueOf(l);
        }catch(ParseException e){
            e.printStackTrace();
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return timeStamp;
    }
    //格式化时间戳
    public static String getStrTime(String timeStamp) {
        // Turns a millisecond count given as text into a yyyy-MM-dd date in the default time zone.
        // Non-numeric input makes Long.valueOf throw NumberFormatException.
        String timeString = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        long l = Long.valueOf(timeStamp);
        timeString = sdf.format(new Date(l));
        return timeString;
    }
}
