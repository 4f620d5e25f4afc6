/*
 * Shows one club's details: its name, twice, plus its introduction and picture. The club comes
 * from the "zuZhiId" and "school_id" arguments. onCreateView finds the views and makes the return
 * text go back. It then runs PassValue, initRetrofit and onMessageone in that order, because the
 * request uses the ids that PassValue reads and the service that initRetrofit builds. The response
 * fills the text views and, when a thumb path is present, loads the picture with Glide.
 */
package com.example.a11860_000.myschool.Fragment.Mine.Update;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.a11860_000.myschool.Adapter.Tissue.TissuePupilOneAdapter;
import com.example.a11860_000.myschool.Feng.TestRegistrationBag.CommunityFengTwo;
import com.example.a11860_000.myschool.Interface.Work;
import com.example.a11860_000.myschool.R;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 *  我的 -- 社团
 */

public class MineCommunityFragment extends Fragment {
    TextView mItemTitle ,mTitle, mContent ;          // 标识符 ，标题 ，内容

    TissuePupilOneAdapter mAdapterOne;

    ImageView mTu ;           // 图片

    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    String mUser_id ;      //用户 id

    /**
     * Both ids come from the fragment arguments and stay null when no arguments were set.
     */
    String mZuZhiId ,mSchoolId;    //组织id ，学校id

    TextView mReturn;       // 返回上一个栈

    Work service;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_mine_community, container, false);

        mItemTitle = (TextView)v.findViewById(R.id.Community_item_title_id);    // 标识符
        mReturn = (TextView)v.findViewById(R.id.Community_return_id4);          // 返回
        mTitle = (TextView)v.findViewById(R.id.Community_title_id);         // 标题
        mTu = (ImageView)v.findViewById(R.id.Community_one_iv_id);          // 图片
        mContent = (TextView)v.findViewById(R.id.Community_one_content_id);

        preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        editor = preferences.edit();

        mReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        PassValue();
        initRetrofit();
        onMessageone();

        return v;
    }

    // 获取上个模块所传来的值
    public void PassValue(){
        // With no bundle, both ids stay null and the request is sent without a real club or
        // school.
        Bundle bundle = getArguments();
        if(bundle!=null){
            mZuZhiId = bundle.getString("zuZhiId");        //  组织id
            Log.e("yh","社团id--"+ mZuZhiId);

            mSchoolId = bundle.getString("school_id");      // 学校id
            Log.e("yh","学校id--"+ mSchoolId);

        }

        // The account id is read from the shared "user" preferences, with an empty string as the
        // default.
        mUser_id = preferences.getString("mUser_Id2","");   //获取账号信息

        Log.e("yh","mStr--"+ mUser_id+ "--mSchoolId--"+mSchoolId);

    }

    //获取社团详情
    public void onMessageone(){

        Map<String, Object> map = new HashMap<>();
        map.put("zuzhi_id",mZuZhiId);
        map.put("school_id", mSchoolId);
        Call<CommunityFengTwo> call = service.getCommunity(map);
        call.enqueue(new Callback<CommunityFengTwo>() {
            @Override
            public void onResponse(Call<CommunityFengTwo> call, Response<CommunityFengTwo> response) {
                // Returns before touching views or Glide once the fragment is detached.
                if (getActivity() == null) {
                    return;
                }
                CommunityFengTwo feng = response.body();

                Log.e("yh","feng--"+feng);
                if (feng == null) {
                    return;
                }

                int code = feng.getCode();
                String mInfo = feng.getInfo();

                if(code==200){
                    CommunityFengTwo.DataBean dataBean = feng.getData();

                    String title =   dataBean.getClub_name();             //标题
                    String content = dataBean.getIntroduce();              //内容
                    // Appending "" turns a null thumb into the text "null", which is why the check
                    // below also tests for "null".
                    String Thumb =  dataBean.getThumb()+"";            //图片
                    mTitle.setText(title);
                    mItemTitle.setText(title);
                    mContent.setText(content);

                    Log.e("yh","ThumbW--"+Thumb);

                    // With no picture path the ImageView keeps whatever the layout gave it.
                    if(Thumb.equals("")|Thumb.equals("null")){

                    }else{

                        // The server's root is put in front of the relative path, and backslashes
                        // are then turned into slashes; for example "\img\a.png" becomes
                        // "/img/a.png".
                        Thumb = "http://api.campus.example" +Thumb;
                        Log.e("yh","ThumbN1--"+Thumb);
                        Thumb = Thumb.replace("\\", "/");
                        Log.e("yh","ThumbN2--"+Thumb);

                        // asBitmap makes Glide decode the image as a still bitmap before putting
                        // it in mTu.
                        Glide.with(getActivity()).load(Thumb).asBitmap().into(mTu);
                    }
                }else{
                    // On any code other than 200, the server's info text is shown as a toast.
                    Toast.makeText(getActivity() ,mInfo, Toast.LENGTH_SHORT).show();
                }


            }
            @Override
            public void onFailure(Call<CommunityFengTwo> call, Throwable t) {
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    // 初始化
    private void initRetrofit() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.campus.example/")
                //新增响应工厂
                // 增加返回值为String的支持
                .addConverterFactory(ScalarsConverterFactory.create())
                // 增加返回值为Gson的支持(以实体类返回)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(Work.class);
    }
}
