/*
 * Shows one club activity's details and lets the user enrol in it or save it as a favourite.
 * onCreateView finds the views, opens the "user" shared preferences and runs PassValue, which
 * reads the activity ids from the arguments and the user and school ids from preferences. It then
 * builds the Retrofit service and fires three independent requests: the user's school id, the
 * activity details and the favourite state. Their callbacks fill shared fields such as
 * mUserSchoolId and mIsSucceed. The click handlers that isClick sets up read these fields later,
 * so the outcome of an enrol click depends on whether those responses have arrived.
 */
package com.example.a11860_000.myschool.Fragment.Group;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.example.a11860_000.myschool.Feng.Collect.PartTimeCollect;
import com.example.a11860_000.myschool.Feng.Group.ClubActivityFeng;
import com.example.a11860_000.myschool.Feng.MySchoolIdFeng;
import com.example.a11860_000.myschool.Fragment.HomePage.Club.ActiveFragment;
import com.example.a11860_000.myschool.Interface.PersonalData;
import com.example.a11860_000.myschool.R;
import com.example.a11860_000.myschool.RegisterLoginFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * A simple {@link Fragment} subclass.
 */
public class ItemClubActivityFragment extends Fragment {



    Unbinder unbinder;
    @BindView(R.id.clubActivity_title_id)
    TextView mAllahTitle;
    @BindView(R.id.clubActivity_title_tv_id2)
    TextView mTitle;
    @BindView(R.id.clubActivity_start_time_id)
    TextView mStartTime;
    @BindView(R.id.clubActivity_end_time_id)
    TextView mEndTime;
    @BindView(R.id.clubActivity_add_time_id)
    TextView mAddTime;
    @BindView(R.id.clubActivity_content_tv_id2)
    TextView mContent;
    @BindView(R.id.clubActivity_tu_iv_id)
    ImageView mTu;

    TextView mEnrol, mReturn,mXin;
    /**
     * Activity id and club id come from the arguments, and mUser_Id and mSchoolId come from
     * preferences, with "" when absent. mUserSchoolId is filled only by a successful mySchoolName
     * response.
     */
    String mId, mZuZhiId, mSigup, mUser_Id,mSchoolId,mUserSchoolId;//活动id,社团id
    PersonalData service;

    /**
     * Enrolment gate: 0 until the details response arrives, 1 when the server sends no is_pass
     * value, and 2 when it sends any value.
     */
    int mIsSucceed;

    SharedPreferences  preferences;
    protected boolean isVisible;
    SharedPreferences.Editor editor;
    FragmentTransaction transaction;
    /**
     * mIsPass starts as "0" but is replaced by the "is_pass" argument whenever arguments exist,
     * and then it is null if that key is missing.
     */
    String mIsPass = "0",mType;



    /**
     * Keeps isVisible equal to the hint the fragment manager passes in, after the superclass
     * records it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
        } else {
            isVisible = false;
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_item_club_activity, container, false);

        mEnrol = (TextView) v.findViewById(R.id.clubActivity_tv_id5);
        mReturn = (TextView) v.findViewById(R.id.clubActivity_return_id5);

        mXin = (TextView) v.findViewById(R.id.xin_id);


        unbinder = ButterKnife.bind(this, v);

        // Preferences must be opened before PassValue, which reads the user and school ids from
        // them.
        preferences  =  getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        editor = preferences.edit();


        // Order matters: PassValue sets the ids every request uses and needs mEnrol, initRetrofit
        // sets service, and only then can mySchoolName, onMessage and onCollect enqueue calls.
        PassValue();//传值id
        initRetrofit();
        mySchoolName();
        mReturn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });


        onMessage();

        onCollect();

        isClick();
        return v;
    }

    /**
     * Asks whether this activity is already among the user's favourites, sending type 3 with the
     * user and activity ids. A 200 reply switches mXin to the hongxin background, and any other
     * code leaves it as it is.
     */
    @SuppressLint("LongLogTag")
    public void onCollect(){
        Map<String,Object> map = new HashMap<>();
        map.put("user_id",mUser_Id);
        map.put("part_id",mId);
        map.put("type",3);
        Call<PartTimeCollect> call = service.getState(map);
        call.enqueue(new Callback<PartTimeCollect>() {
            @SuppressLint("LongLogTag")
            @Override
            public void onResponse(Call<PartTimeCollect> call, Response<PartTimeCollect> response) {
                PartTimeCollect feng = response.body();
                Log.e("yh","%%%--"+feng);
                if (feng == null) {
                    return;
                }
                int code = feng.getCode();
                String info = feng.getInfo();
                if (code == 200){
                    mXin.setBackgroundResource(R.mipmap.hongxin);
                }
            }

            @Override
            public void onFailure(Call<PartTimeCollect> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /*
    * 收藏
    * */
    public void collect(){

        // Saves the activity as a favourite with the same three fields as onCollect. On 200 it
        // reruns onCollect so the icon reflects the new state, and in every case it shows the
        // server's info text.
        Map<String,Object> map = new HashMap<>();
        map.put("user_id",mUser_Id);
        map.put("part_id",mId);
        map.put("type",3);
        Call<PartTimeCollect> call = service.getCollects(map);
        call.enqueue(new Callback<PartTimeCollect>() {
            @SuppressLint("LongLogTag")
            @Override
            public void onResponse(Call<PartTimeCollect> call, Response<PartTimeCollect> response) {
                PartTimeCollect feng = response.body();
                // An empty body or a detached fragment ends the callback without any toast.
                if (feng == null || getActivity() == null) return;
                Log.e("yh",""+feng);
                int code = feng.getCode();
                String info = feng.getInfo();

                if (code == 200){
                    onCollect();
                    Toast.makeText(getActivity(),info,Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(getActivity(),info,Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<PartTimeCollect> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Copies ids from the arguments and preferences into fields; with no arguments the activity
     * ids stay null. When is_pass is "1" the enrol button is hidden, so this must run after mEnrol
     * is found.
     */
    @SuppressLint("LongLogTag")
    public void PassValue() {
        Bundle arg = getArguments();
        if (arg != null) {
            mId = arg.getString("id");
            mZuZhiId = arg.getString("zuzhi_id");
            mSigup = arg.getString("sigup");
            mIsPass = arg.getString("is_pass");
            Log.e("yh", "活动id--" + mId + "--社团id--" + mZuZhiId + "--mSigup--" + mSigup );
        }

        mUser_Id = preferences.getString("mUser_Id2","");
        Log.e("yh", ""+mUser_Id);
        mSchoolId = preferences.getString("schoolId","");

        Log.e("yh", "mSchoolId--"+mSchoolId);

        if (mIsPass != null && mIsPass.equals("1")) {
            mEnrol.setVisibility(View.GONE);
        }
    }

    /**
     * Attaches the enrol and favourite handlers. The enrol handler checks, in order, that the
     * school lookup has answered, that the user's school matches the stored school, and that
     * mIsSucceed is 1.
     */
    @SuppressLint("LongLogTag")
    public void isClick() {
        Log.e("yh", "mIsSucceed--" + mIsSucceed);
        mEnrol.setOnClickListener(new OnClickListener() {
            @SuppressLint("LongLogTag")
            @Override
            public void onClick(View view) {
                Log.e("yh", "mIsSucceed----" + mIsSucceed);
                //判断等于1 满足条件，否则提交一次后不可重复提交
                if (mUserSchoolId == null) {
                    mySchoolName();
                    Toast.makeText(getActivity(), "获取失败", Toast.LENGTH_SHORT).show();
                } else if (mSchoolId.equals(mUserSchoolId)){

                    // mIsSucceed is 1 only after the details reply had no is_pass; before that
                    // reply it is 0, which falls through to the repeat-application toast.
                    if (mIsSucceed==1) {
                        ActiveFragment fragment = new ActiveFragment();

                        //开启事务、
                        transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        //添加页面
                        transaction.replace(R.id.Main_frameLayout_id, fragment);
                        //添加到返回栈
                        transaction.addToBackStack(null);
                        //传值 ：封装数据
                        Bundle bundle = new Bundle();

                        bundle.putString("id", mId );
                        bundle.putString("zuzhi_id", mZuZhiId);
                        //把参数给fragment；
                        fragment.setArguments(bundle);
                        //提交事务。
                        transaction.commit();
                    } else {
                        Toast.makeText(getActivity(), "请勿重复申请", Toast.LENGTH_SHORT).show();
                    }

                    }else {
                    Toast.makeText(getActivity(), "所选学校与您的学校不符，请修改后重试", Toast.LENGTH_SHORT).show();
                }




            }
        });

        mXin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty user id, the preferences default, means nobody is signed in, so the
                // login screen replaces the container without a back-stack entry and nothing is
                // saved.
                if (mUser_Id.equals("")){
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.Main_frameLayout_id, new RegisterLoginFragment()).commit();
                }else {
                    collect();
                }
            }
        });

    }


    /**
     * Looks up the signed-in user's school. On 200 the numeric school_id is stored as text in
     * mUserSchoolId for comparison with mSchoolId; on any other code the field keeps its previous
     * value.
     */
    public void mySchoolName(){

        Map<String,Object> map = new HashMap<>();
        map.put("user_id",mUser_Id);
        Call<MySchoolIdFeng> call = service.getMySchoolId(map);
        call.enqueue(new Callback<MySchoolIdFeng>() {
            @SuppressLint("LongLogTag")
            @Override
            public void onResponse(Call<MySchoolIdFeng> call, Response<MySchoolIdFeng> response) {

                MySchoolIdFeng feng = response.body();
                if (feng == null) return;
                Log.e("yh", ""+feng);
                int code = feng.getCode();
                String info = feng.getInfo();

                if (code == 200){

                    mUserSchoolId =feng.getData().getSchool_id()+"";

                }
            }

            @Override
            public void onFailure(Call<MySchoolIdFeng> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });


    }


    /**
     * Requests the activity details by activity id and user id, then fills the bound views and
     * sets mIsSucceed from is_pass.
     */
    @SuppressLint("LongLogTag")
    public void onMessage() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", mId);
        map.put("user_id", mUser_Id);
        Call<ClubActivityFeng> call = service.getClubActivity(map);
        call.enqueue(new Callback<ClubActivityFeng>() {
            @SuppressLint({"LongLogTag", "DefaultLocale"})
            @Override
            public void onResponse(Call<ClubActivityFeng> call, Response<ClubActivityFeng> response) {
                ClubActivityFeng feng = response.body();
                Log.e("yh", "feng---"+ feng + "");
                if (feng == null || getActivity() == null) {
                    return;
                }
                int code = feng.getCode();
                String info = feng.getInfo();

                if (code == 200) {

                    ClubActivityFeng.DataBean dataBean = feng.getData();
                    String thumb = dataBean.getThumb()+"";
                    // Server times are in seconds. Multiplying by 1000L gives milliseconds in long
                    // arithmetic, which is what Date expects; for example, 1500 becomes 1500000.
                    long add_time = dataBean.getAdd_time()*1000L;
                    long end_time = dataBean.getEnd_time()*1000L;
                    long start_time = dataBean.getStart_time()*1000L;

                    Log.e("yh",""+dataBean.getAdd_time());
                    Log.e("yh", "add_time-" + add_time + "-end_time-" + end_time + "-start_time-" + start_time);
                    String title = dataBean.getTitle();
                    String content = dataBean.getContent();
                    mType = dataBean.getType()+"";
                    Object is_pass = dataBean.getIs_pass();
                    // Any non-null is_pass, whatever its value, blocks enrolment through
                    // mIsSucceed 2.
                    if (is_pass == null) {
                        mIsSucceed = 1;
                        Log.e("yh", "is_pass---" + is_pass + "---");
                    } else {
                        mIsSucceed = 2;
                        Log.e("yh", "is_pass---" + is_pass + "---");
                    }

                    // Bound views are checked for null because unbind clears them if the view is
                    // destroyed while the request is still in flight.
                    if (mAllahTitle != null) {
                        mAllahTitle.setText(title);
                    }
                    if (mTitle !=null) {
                        mTitle.setText(title);
                    }
                    if (mStartTime !=null){
                    mStartTime.setText(getStartTime(start_time + ""));
                    }
                if (mEndTime != null) {
                    mEndTime.setText(getEndTime(end_time + ""));
                }
                if (mAddTime != null) {
                    mAddTime.setText(getAddTime(add_time + ""));
                }

                //设置内容
                if(mContent !=null) {
                    mContent.setText(content);
                }

                // thumb was built with +"", so a missing thumbnail reads "null". Any other value
                // gets the host prefixed and is loaded by Glide as a bitmap.
                if (!(thumb.equals("") | thumb.equals("null"))) {
                    if (mTu != null) {
                        thumb = "http://school.example" + thumb;
                        Glide.with(getActivity()).load(thumb).asBitmap().into(mTu);
                    }
                }
            }
        }

            @Override
            public void onFailure(Call<ClubActivityFeng> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();

            }

        });
    }

    /**
     * Formats a millisecond timestamp, given as decimal text, to year, month, day, hour and minute
     * in the device's default time zone. Long.valueOf throws on non-numeric text, but the callers
     * always pass a long turned into a string.
     */
    @SuppressLint("LongLogTag")
    public static String getAddTime(String timeStamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long l = Long.valueOf(timeStamp);
        String date = sdf.format(new Date(l));

        return date;
    }

    /**
     * Same conversion as getAddTime, keeping only the year-month-day part.
     */
    @SuppressLint("LongLogTag")
    public static String getStartTime(String timeStamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        long l = Long.valueOf(timeStamp);
        String date = sdf.format(new Date(l));

        return date;
    }

    /**
     * Same conversion again, keeping only month and day, so the end date shows no year.
     */
    @SuppressLint("LongLogTag")
    public static String getEndTime(String timeStamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
        long l = Long.valueOf(timeStamp);
        String date = sdf.format(new Date(l));

        return date;
    }


    /**
     * 创建Retrofit实例
     */
    private void initRetrofit() {
        //创建Retrofit实例
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://school.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        // Every request method relies on service being set here; converters are asked in
        // registration order, so scalars takes String and primitive bodies and Gson takes the
        // rest.
        service = retrofit.create(PersonalData.class);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, which the response handlers guard against; the views found with
        // findViewById keep their references.
        unbinder.unbind();

    }

}
