/*
 * Shows the detail page of one research item, chosen by the "mId" argument, and lets the user
 * toggle a collection mark and start an application. onCreateView reads the user id and school id
 * from the "user" SharedPreferences and builds the Retrofit service. It then fires three
 * independent async requests: the item detail (onMessage), the user's school id (mySchoolName) and
 * the collected state (onCollect). Their callbacks fill mIsSucceed and mUserSchoolId, which the
 * apply click handler set up in onEnrol checks before replacing the main container with
 * ItemResEnrolFragment. initRetrofit must run before any request method, since each one uses
 * service.
 */
package com.example.a11860_000.myschool.Fragment.HomePage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.example.a11860_000.myschool.Feng.Collect.PartTimeCollect;
import com.example.a11860_000.myschool.Feng.MySchoolIdFeng;
import com.example.a11860_000.myschool.Feng.SoExam;
import com.example.a11860_000.myschool.Interface.PersonalData;
import com.example.a11860_000.myschool.R;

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

public class ItemResearchFragment extends Fragment {
    @BindView(R.id.startTime_id)
    TextView mStartTime;
    @BindView(R.id.endTime_id)
    TextView mEndTime;
    @BindView(R.id.item_title_tv_id)
    TextView mItemTitle;
    @BindView(R.id.content_tv_id)
    TextView mContent;
    @BindView(R.id.mainTitle_tv_id)
    TextView mMainTitle;
    TextView mApply;
    TextView mSmallTitle;
    TextView mPublishTime;
    TextView Home_research_return_id2, mExamCollect;
    ImageView myThumb;
    Unbinder unbinder;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    String myId, mSchoolId, mUserSchoolId, mUser_Id;
    String myTitle, myStartTime, myEndTime, myContent, myPublishTime, myDescription;
    String mType = "null";
    String mThumb = "";
    /**
     * Starts as "0" but is overwritten from the bundle, where getString returns null if "is_pass"
     * is absent.
     */
    String mIsPass = "0";
    /**
     * Stays 0 until a detail response succeeds, then becomes 1 (is_pass was null, so applying is
     * allowed) or 2 (already applied); onEnrol branches on these three values.
     */
    int mIsSucceed;
    PersonalData service;
    FragmentTransaction transaction;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.fragment_item_research, container, false);
        mApply=v.findViewById(R.id.Home_research_item_tv_id5);
        Home_research_return_id2=v.findViewById(R.id.Home_research_return_id2);
        mSmallTitle=v.findViewById(R.id.Home_research_item_textview_id2);
        mPublishTime=v.findViewById(R.id.Home_research_item_textview_id);
        mExamCollect=v.findViewById(R.id.examCollect_id);
        myThumb=v.findViewById(R.id.thumb_tu_id);
        // Fills the five @BindView fields; it must run after inflation and before any onMessage
        // callback writes to them.
        unbinder = ButterKnife.bind(this, v);
        // Absent keys give "" here, so mUser_Id and mSchoolId are never null even when the user
        // data was never stored.
        preferences= getActivity().getSharedPreferences("user",Context.MODE_PRIVATE);
        editor=preferences.edit();
        Bundle bundle=getArguments();
        if(bundle!=null){
            myId=bundle.getString("mId");
            mIsPass=bundle.getString("is_pass");
        }
        mUser_Id=preferences.getString("mUser_Id2","");
        Log.e("yh",""+mUser_Id);
        mSchoolId=preferences.getString("schoolId","");
        Log.e("yh","mSchoolId--"+mSchoolId);
        // The null check comes first because a bundle without "is_pass" leaves mIsPass null.
        if(mIsPass!=null&&mIsPass.equals("1")){
            //若是已通过审过，让报名按钮隐藏
            mApply.setVisibility(View.GONE);
        }
        // The three requests below are asynchronous and may complete in any order, so each
        // callback fills only its own fields.
        initRetrofit();
        mySchoolName();
        onMessage();
        onCollect();
        Home_research_return_id2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        mExamCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                examCollect();
            }
        });
        // Only attaches the click listener; the school and status checks run at click time, after
        // the responses have had a chance to arrive.
        onEnrol();
        return v;
    }
    //    判断是否收藏
    public void onCollect() {
        // Same user_id, part_id and type values as examCollect, so both calls address the same
        // collection record.
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", mUser_Id);
        map.put("part_id", myId);
        map.put("type", 2);
        Call<PartTimeCollect> call = service.getState(map);
        call.enqueue(new Callback<PartTimeCollect>() {
            @Override
            public void onResponse(Call<PartTimeCollect> call, Response<PartTimeCollect> response) {
                PartTimeCollect feng = response.body();
                Log.e("yh", "%%%--" + feng);
                // Retrofit gives a null body for non-2xx or unparsable responses; the icon is then
                // left as it is.
                if (feng == null) {
                    return;
                }
                int code = feng.getCode();
                String info = feng.getInfo();
                // Only code 200 switches to the red-heart background; any other code leaves the
                // current background unchanged.
                if (code == 200) {
                    mExamCollect.setBackgroundResource(R.mipmap.hongxin);
                }

            }

            @Override
            public void onFailure(Call<PartTimeCollect> call, Throwable t) {
                // getActivity is null once the fragment is detached, and a Toast then has no
                // context.
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });

    }
    public void examCollect() {
//        收藏
        Map<String, Object> map = new HashMap<>();
        map.put("part_id", myId);
        map.put("user_id", mUser_Id);
        map.put("type", 2);
        Call<PartTimeCollect> call = service.getExamCollect(map);
        call.enqueue(new Callback<PartTimeCollect>() {
            @Override
            public void onResponse(Call<PartTimeCollect> call, Response<PartTimeCollect> response) {
                PartTimeCollect feng = response.body();
                Log.e("yh", "" + feng);
                if (getActivity() == null) return;
                if (feng == null) {
                    Toast.makeText(getActivity(), "获取失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                int code = feng.getCode();
                String info = feng.getInfo();
                if (code == 200) {
                    // On success the state is queried again through onCollect so the icon follows
                    // the server's new state.
                    onCollect();
                    Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<PartTimeCollect> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });

    }
    //  获取研究内容的详情
    public void onMessage() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", myId);
        map.put("user_id", mUser_Id);
        Call<SoExam> call = service.getSoExam(map);
        call.enqueue(new Callback<SoExam>() {
            @Override
            public void onResponse(Call<SoExam> call, Response<SoExam> response) {
                SoExam feng = response.body();
                Log.e("yh", "" + feng);
                if (getActivity() == null) return;
                // A null body or any code other than 200 falls to the else branch and shows the
                // failure toast.
                if (feng != null && feng.getCode() == 200) {
                    SoExam.DataBean dataBean = feng.getData();
                    myTitle = dataBean.getTitle();
                    myStartTime = dataBean.getStart_time();
                     myContent=dataBean.getContent();
                    // Concatenating with "" turns a null description into the text "null", which
                    // the check below maps to empty.
                    myDescription=""+dataBean.getDescription1();
                    myEndTime=dataBean.getEnd_time();
                    myPublishTime=dataBean.getPublish_time();
                    mType = "" + dataBean.getType();
                    mThumb= "" + dataBean.getThumb();
                   Object isSucceed=dataBean.getIs_pass();
                    Log.e("yh","返回的--"+mType);
                    if (mSmallTitle!=null){
                        mSmallTitle.setText(myTitle);
                    }
                    if (mMainTitle!=null){
                        mMainTitle.setText(myTitle);
                    }
                    // The server times are in seconds; appending "000" makes a millisecond string
                    // for getAddTime, e.g. "1500000000" becomes "1500000000000".
                    mPublishTime.setText(getAddTime(myPublishTime+"000"));
                    if (mStartTime!=null){
                        mStartTime.setText(getAddTime(myStartTime+"000"));
                    }
                    if (mEndTime!=null){
                        mEndTime.setText(getAddTime(myEndTime+"000"));
                    }
                    if (mItemTitle!=null){
                        mItemTitle.setText(myContent);
                    }
                    if(myDescription.equals("null")){
                        myDescription="";
                    }
                    if (mContent!=null){
                        mContent.setText(myDescription);
                    }
                    // The non-short-circuit | evaluates both tests; an empty path or "null" (a
                    // null thumb after the "" concatenation) means no image is loaded.
                    boolean b=mThumb.equals("")|mThumb.equals("null");
                    if(!b){
                        if (myThumb!=null){
                            // The thumb is a relative path, so it is prefixed with the server base
                            // before Glide loads it.
                            mThumb="http://school.example"+mThumb;
                            Glide.with(getActivity()).load(mThumb).asBitmap().into(myThumb);
                        }

                    }
                    // is_pass 为空时允许报名，否则视为已申请
                   if(isSucceed==null){
                       mIsSucceed=1;
                       Log.e("yh","isSucceed---"+isSucceed+"---");
                   }else {
                       mIsSucceed=2;
                       Log.e("yh","isSucceednull---"+isSucceed+"---");
                   }
                } else {
                    Toast.makeText(getActivity(), "获取失败", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<SoExam> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();

            }
        });
    }

    //    研究内容报名
    public  void  onEnrol(){
        mApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mUserSchoolId stays null until a mySchoolName callback succeeds, so the click
                // re-requests it and asks the user to retry.
                if(mUserSchoolId==null){
                    mySchoolName();
                    Toast.makeText(getActivity(),"获取失败",Toast.LENGTH_SHORT).show();
                    return;
                }
                // Both ids are compared as strings; mSchoolId is "" if the preference is missing,
                // which never equals a fetched id of the form "" + value.
                if(mSchoolId.equals(mUserSchoolId)){
                    // 1 means details loaded and not yet applied, 0 means the detail response has
                    // not succeeded yet so it is fetched again, and any other value means already
                    // applied.
                    if(mIsSucceed==1){
                        ItemResEnrolFragment fragment=new ItemResEnrolFragment();
                       // addToBackStack lets the back button (and this page's return view) come
                       // back to this detail page.
                       transaction =getActivity().getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.Main_frameLayout_id,fragment);
                        transaction.addToBackStack(null);
                        // mIsSucceed is 1 only after a successful detail response, so myTitle is
                        // already set when it is passed here.
                        Bundle bundle=new Bundle();
                        bundle.putString("mId",myId);
                        bundle.putString("myTitle",myTitle);
                        fragment.setArguments(bundle);
                        transaction.commit();
                    } else if(mIsSucceed==0){
                        onMessage();
                        Toast.makeText(getActivity(),"获取失败",Toast.LENGTH_SHORT).show();
                    } else {
                         Toast.makeText(getActivity(),"请勿重复申请",Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(getActivity(),"所选学校与您的学校不符，请修改后重试",Toast.LENGTH_SHORT).show();
                }


            }
        });
    }
    //  获取用户详情

    public void mySchoolName() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", mUser_Id);
        Call<MySchoolIdFeng> call = service.getMySchoolId(map);
        call.enqueue(new Callback<MySchoolIdFeng>() {
            @Override
            public void onResponse(Call<MySchoolIdFeng> call, Response<MySchoolIdFeng> response) {
                MySchoolIdFeng feng = response.body();
                Log.e("yh", "" + feng);
                if (getActivity() == null) return;
                if (feng == null) {
                    Toast.makeText(getActivity(), "获取失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                int code = feng.getCode();
                String info = feng.getInfo();
                if (code == 200) {
                    // Stored as a string so onEnrol can compare it with the school id read from
                    // preferences.
                    mUserSchoolId = "" + feng.getData().getSchool_id();

                } else {
                    Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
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
     * Formats a millisecond timestamp string as "yyyy-MM-dd HH:mm" in the device's default time
     * zone; Long.valueOf throws NumberFormatException for any non-numeric input.
     */
    public static String getAddTime(String timeStamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // 时间戳转换成时间
        long l=Long.valueOf(timeStamp);
        String sd = sdf.format(new Date(l));

        return sd;
    }
    /**
     * Retrofit uses the first converter that accepts a type, so scalars handles String and
     * primitive bodies and Gson maps the response beans.
     */
    private void initRetrofit() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://school.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(PersonalData.class);

    }
    //绑定的解绑定
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
