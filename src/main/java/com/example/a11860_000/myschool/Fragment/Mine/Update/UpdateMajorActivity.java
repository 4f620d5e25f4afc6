/*
 * Shows the majors of the user's saved school as an A–Z sorted list and saves the one tapped.
 * onCreate reads the user id and school id from the "user" preferences, and onmessage fetches that
 * school's majors if a school is stored. getData gives each major a section letter,
 * PinYinComparator sorts the list, and SortAdapter shows it. The adapter calls OnRadioButtonClick
 * for a row, which installs a click listener that sends that row's major id through upadteMajor. A
 * 200 reply shows the server's info text and closes the screen.
 */
package com.example.a11860_000.myschool.Fragment.Mine.Update;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.a11860_000.myschool.Adapter.SortAdapter;
import com.example.a11860_000.myschool.Feng.ClubStudentUnion.SortModel;
import com.example.a11860_000.myschool.Feng.TestRegistrationBag.SchoolMajorsFeng;
import com.example.a11860_000.myschool.Feng.ThePersonalData;
import com.example.a11860_000.myschool.Interface.PersonalData;
import com.example.a11860_000.myschool.Interface.RadioButtonIn;
import com.example.a11860_000.myschool.R;
import com.example.a11860_000.myschool.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 功能：修改专业   不用Frg
 */

public class UpdateMajorActivity extends AppCompatActivity implements RadioButtonIn {
    TextView mRetuen;
    ListView mListView;

    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    PersonalData service;

    //查找字母、姓名集合进行排序；
    PinYinComparator pinYinComparator;//拼音比较器
    /**
     * The sorted list handed to the adapter, so a row position read in OnRadioButtonClick indexes
     * this sorted order, not the server's order.
     */
    List<SortModel> namesList;
    List<SchoolMajorsFeng.DataBean> dataBeenList;
    SortAdapter adapter;

    String mUser_id;
    /**
     * Holds the chosen major id as text; it is set just before upadteMajor reads it.
     */
    String str;
    //school 选择的学校id（只是学校）
    int mUserSchoolId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_major);

        StatusBarUtils.setWindowStatusBarColor(this, R.color.colorblue);
        // findView opens the preferences, so it must run before the getString and getInt calls
        // below.
        findView();

        mUser_id = preferences.getString("mUser_Id2", "");
        mUserSchoolId = preferences.getInt("mUser_SchoolId", 111111);
        Log.e("yh", "mUserSchoolId--"+mUserSchoolId + "--mUser_id--" + mUser_id);

        mRetuen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Must precede onmessage, which uses service at once.
        initRetrofit();
        // getInt returns 111111 when no school id is stored; then only a toast is shown and the
        // list stays empty.
        if (mUserSchoolId == 111111) {
            Toast.makeText(UpdateMajorActivity.this, "请先选择学校", Toast.LENGTH_SHORT).show();
        } else {
            onmessage();
        }
    }

    public void findView() {
        mRetuen=(TextView)findViewById(R.id.UpdateMajor_tv_id);
        mListView=(ListView)findViewById(R.id.updateMajor_lv_id);
        preferences = getSharedPreferences("user", MODE_PRIVATE);
        editor = preferences.edit();
    }

    public void onmessage() {

        // One entry: the school id as an Integer under "school_id".
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("school_id", mUserSchoolId);
        Call<SchoolMajorsFeng> call = service.getSchoolMajors(map);
        call.enqueue(new retrofit2.Callback<SchoolMajorsFeng>() {
            @Override
            public void onResponse(Call<SchoolMajorsFeng> call, Response<SchoolMajorsFeng> response) {
                SchoolMajorsFeng feng = response.body();
                Log.e("yh", "" + feng);
                if (feng == null) {
                    Toast.makeText(UpdateMajorActivity.this, "加载专业失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Any code other than 200 leaves the list empty and shows no message.
                int code = feng.getCode();
                feng.getInfo();
                if (code == 200) {
                    dataBeenList = feng.getData();
                    Log.e("yh", "" + dataBeenList);

                    //实例化汉字转拼音工具类
                    pinYinComparator = new PinYinComparator();
                    List<SortModel> mLists = new ArrayList<>();
                    // Each server entry becomes a SortModel with its id and name. Selects is set
                    // to 0, so no row starts selected.
                    for (int i = 0; i < dataBeenList.size(); i++) {
                        SortModel sortModels = new SortModel();
                        sortModels.setId(dataBeenList.get(i).getId());//专业id
                        sortModels.setSelects(0);//选择框是否选中
                        sortModels.setName(dataBeenList.get(i).getName());//专业name
                        mLists.add(sortModels);
                    }
                    // getData returns fresh copies with a sort letter added, and Collections.sort
                    // then reorders namesList in place.
                    namesList = getData(mLists);
                    // 根据a-z进行排序源数据
                    Collections.sort(namesList, pinYinComparator);
                    adapter = new SortAdapter(UpdateMajorActivity.this, namesList);
                    adapter.setOnClickActivity(UpdateMajorActivity.this);
                    mListView.setAdapter(adapter);
                }
            }

            @Override
            public void onFailure(Call<SchoolMajorsFeng> call, Throwable t) {
                Toast.makeText(UpdateMajorActivity.this, "加载专业失败，请检查网络", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Copies name, id and selects into a new SortModel. The sort letter is the first character of
     * the spelling that CharacterParser gives for the name, uppercased. A spelling starting with
     * 'r' gives "R", and one starting with a digit or symbol gives "#".
     */
    private List<SortModel> getData(List<SortModel> mLists) {
        List<SortModel> list = new ArrayList<>();
        for (int i = 0; i < mLists.size(); i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(mLists.get(i).getName()); //专业名称
            sortModel.setId(mLists.get(i).getId());//专业id
            sortModel.setSelects(mLists.get(i).getSelects());//选择框是否选中
            String pinyin = CharacterParser.getInstance().getSelling(mLists.get(i).getName());//汉字转换成拼音
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetter(sortString);
            } else {
                sortModel.setSortLetter("#");
            }
            list.add(sortModel);
        }
        return list;
    }

    @Override
    public void OnRadioButtonClick(LinearLayout rb, final List<Map<String, Object>> list) {
        rb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = list.get(0).get("majorName") + "";
                // Concatenating with "" turns the id into a String, and a missing id becomes the
                // text "null".
                String id = list.get(0).get("majorId") + "";
                String select = list.get(0).get("majorSelect") + "";
                int position = (int) list.get(0).get("position");
                Log.e("yh", "schoolName--" + name + "--schoolId--" + id + "--schoolSelect--" + select + "--position--" + position);
                // position is used only to log the matching entry of namesList.
                Log.e("yh", "position--" + position + "----" + namesList.get(position).getSelects() + "----" + namesList.get(position).getName() + "----" + namesList.get(position).getId());

                str = id;
                Log.e("yh", str);
                upadteMajor();
            }
        });
    }

    //请求修改专业接口
    public void upadteMajor() {

        // Sends the user id from preferences and the chosen major id under "major".
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("user_id", mUser_id);
        map.put("major", str);
        Call<ThePersonalData> call = service.getMyUpdateMajor(map);
        call.enqueue(new retrofit2.Callback<ThePersonalData>() {
            @Override
            public void onResponse(Call<ThePersonalData> call, Response<ThePersonalData> response) {
                ThePersonalData feng = response.body();
                Log.e("yh", "" + feng);
                if (feng == null) {
                    Toast.makeText(UpdateMajorActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                int code = feng.getCode();
                String info = feng.getInfo();
                // The server's info text is shown on success before the screen closes, and it is
                // also the message shown for any other code.
                if (code == 200) {
                    Toast.makeText(UpdateMajorActivity.this, info, Toast.LENGTH_SHORT).show();
                    onBackPressed();
                }else {
                    Toast.makeText((UpdateMajorActivity.this), info, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ThePersonalData> call, Throwable t) {
                Toast.makeText(UpdateMajorActivity.this, "修改失败，请检查网络", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initRetrofit() {
        Retrofit retrofit = new Retrofit.Builder().
                baseUrl("http://school-api.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(PersonalData.class);
    }
}
