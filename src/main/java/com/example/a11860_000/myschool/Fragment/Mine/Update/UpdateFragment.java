/*
 * Runs the same edit-and-send flow as UpdateActivity, hosted as a Fragment. onCreateView reads the
 * field data from the arguments Bundle and puts the current value in the hint, so the field starts
 * empty. Confirm sends any non-empty text, with no phone format check. Success goes back through
 * the host activity's onBackPressed. Both callbacks check getActivity() because the reply can
 * arrive after the fragment is detached.
 */
package com.example.a11860_000.myschool.Fragment.Mine.Update;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.a11860_000.myschool.Feng.ThePersonalData;
import com.example.a11860_000.myschool.Interface.PersonalData;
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
 * 功能：修改信息
 */
public class UpdateFragment extends Fragment {

    TextView Mine_item_uf_tv_id;
    ImageView Mine_item_uf_iv_id;
    EditText Mine_item_uf_et_id;
    TextView Mine_item_uf_tv_id2;
    TextView mTitle;

    String mContent;
    String mStr;
    String mId;
    String mType;
    String mTitleValue;

    //自定义sp
    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    PersonalData service;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.fragment_update, container,false);

        Mine_item_uf_tv_id=(TextView)v.findViewById(R.id.Mine_item_uf_tv_id);
        Mine_item_uf_iv_id=(ImageView)v.findViewById(R.id.Mine_item_uf_iv_id);
        Mine_item_uf_et_id=(EditText)v.findViewById(R.id.Mine_item_uf_et_id);
        Mine_item_uf_tv_id2=(TextView)v.findViewById(R.id.Mine_item_uf_tv_id2);
        mTitle=(TextView) v.findViewById(R.id.Mine_item_uf_textView5);

        // Reads the same "user" preferences file as the activities, so the user id comes from the
        // same "mUser_Id2" key.
        preferences=getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        editor =preferences.edit();

        // service must be built before the confirm listener can fire loginPage.
        initRetrofit();
        //返回
        Mine_item_uf_tv_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves through the host activity's own back handling instead of finishing
                // anything itself.
                getActivity().onBackPressed();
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

        Bundle bundle=getArguments();
        // Without arguments the field keeps its layout defaults, and mType and mTitleValue stay
        // null.
        if(bundle!=null){
            mId =bundle.getString("id");
            mType =bundle.getString("type");
            mTitleValue=bundle.getString("title");
            mContent=bundle.getString("content");
            Log.e("yh","mId---"+mId);
            Log.e("yh","mType---"+mType);
            Log.e("yh","mContent---"+mContent);

            mTitle.setText(mTitleValue);//标题
            // The old value is only a hint, so the user must type something before confirm sends
            // anything. There is no name-length rule here, unlike in the activity.
            Mine_item_uf_et_id.setHint(mContent);//修改内容

            if(mTitleValue.equals("修改手机号")){
                //限制手机输入格式为数字
                Mine_item_uf_et_id.setInputType(InputType.TYPE_CLASS_NUMBER);
                //限制手机输入长度
                Mine_item_uf_et_id.setFilters(new InputFilter[] {new InputFilter.LengthFilter(11)});
            }
            if(mTitleValue.equals("修改年龄")){
                Mine_item_uf_et_id.setInputType(InputType.TYPE_CLASS_NUMBER);
                //限制输入长度
                Mine_item_uf_et_id.setFilters(new InputFilter[] {new InputFilter.LengthFilter(2)});
            }
        }
        Mine_item_uf_tv_id2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //调用一次请求数据接口
                String str=Mine_item_uf_et_id.getText().toString()+"";
                // Any non-empty text is sent, including a phone number that would fail the
                // activity's isMobileNO check.
                if(!str.equals("")){
                    loginPage(v);
                }
            }});

        return v;
    }

    public void loginPage(View v) {
        Log.e("yh","user_id"+mId+"--mStr--"+mStr);
        String content =Mine_item_uf_et_id.getText().toString();
        // Same map as the activity: "user_id" from preferences, and the arguments' type key mapped
        // to the entered text.
        Map<String,Object> map=new HashMap<String,Object>();
        map.put("user_id",mStr);
        map.put(mType,content);
        Call<ThePersonalData> call=service.getMyUpdate(map);
        call.enqueue(new Callback<ThePersonalData>() {
            @Override
            public void onResponse(Call<ThePersonalData> call, Response<ThePersonalData> response) {
                ThePersonalData feng = response.body();
                Log.e("yh",""+feng);
                // After detach getActivity() is null, so returning early keeps Toast and
                // onBackPressed from getting a null activity.
                if (getActivity() == null){
                    return;
                }
                if (feng == null){
                    Toast.makeText(getActivity(), "修改失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (feng.getCode() == 200){
                    getActivity().onBackPressed();
                }else {
                    Toast.makeText(getActivity(), (feng.getInfo()), Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<ThePersonalData> call, Throwable t) {
                Log.e("yh","onFailure--"+t);
                if (getActivity() != null){
                    Toast.makeText(getActivity(), "修改失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void initRetrofit() {
        // Same converter order as the activity: scalars handle String and primitive types, and
        // Gson handles the response classes.
        Retrofit retrofit=new Retrofit.Builder().
                baseUrl("http://school-api.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service=retrofit.create(PersonalData.class);
    }
}
