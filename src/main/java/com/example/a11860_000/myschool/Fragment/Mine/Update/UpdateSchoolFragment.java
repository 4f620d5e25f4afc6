/*
 * Fragment form of the school picker: it fetches the schools, shows them sorted by pinyin and
 * saves the tapped one as the user's school. onCreateView finds the views and the "user"
 * preferences, reads the user id, builds the Retrofit service and starts the fetch with no
 * parameters. The response becomes SortModel rows with sort letters from getData, which are sorted
 * and given to SortAdapter. The adapter passes each row back through OnRadioButtonClick, where a
 * tap stores the row's id in str and calls upadteMajor. A 200 reply goes back, any other code
 * shows the server's message, and each callback checks that the fragment is still attached.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.a11860_000.myschool.Adapter.SortAdapter;
import com.example.a11860_000.myschool.Feng.ClubStudentUnion.SortModel;
import com.example.a11860_000.myschool.Feng.SchoolFeng;
import com.example.a11860_000.myschool.Feng.ThePersonalData;
import com.example.a11860_000.myschool.Interface.PersonalData;
import com.example.a11860_000.myschool.Interface.RadioButtonIn;
import com.example.a11860_000.myschool.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class UpdateSchoolFragment extends Fragment implements RadioButtonIn {

    PersonalData service;//数据接口

    TextView mRetuen;//返回,标题

    ListView mListView;//listview列表
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    String mUser_id;

    /**
     * 根据拼音来排列ListView里面的数据类
     */
    PinYinComparator pinYinComparator;
    /**
     * Raw school entries from the last successful fetch, turned into SortModel rows in the fetch
     * callback.
     */
    List<SchoolFeng.DataBean> dataBeenList;

    int mUserSchoolId;
    /**
     * Sorted rows given to the adapter; OnRadioButtonClick looks a row up here by position.
     */
    List<SortModel> namesList;
    SortAdapter adapter;
    /**
     * Id of the tapped school, written by the click handler and read by upadteMajor.
     */
    String str;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_update_school, container, false);
        // Must run before the preference read below, because findView is where preferences is
        // assigned.
        findView(v);
        mUser_id = preferences.getString("mUser_Id2", "");//用户id


        mRetuen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // Creates service, which onmessage and any later upadteMajor call both need, so it
        // precedes the fetch.
        initRetrofit();
        onmessage();
        return v;
    }

    /*
    初始化控件
     */
    public void findView(View v) {
        mRetuen = (TextView) v.findViewById(R.id.UpdateSchool_tv_id);
        mListView = (ListView) v.findViewById(R.id.updateSchool_lv_id);


        preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);//获取文件
        editor = preferences.edit();//获取编辑器

    }

    /*
    初始化retrofit
     */
    private void initRetrofit() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.school.example/")//实例网址
                .addConverterFactory(ScalarsConverterFactory.create())//支持string类型的返回值
                .addConverterFactory(GsonConverterFactory.create())//增加返回值为Gson的支持(以实体类返回)
                .build();
        service = retrofit.create(PersonalData.class);
    }

    /*
   获取学校
    */
    public void onmessage() {
        Map<String, Object> map = new HashMap<String, Object>();
        Call<SchoolFeng> call = service.getSchoolName(map);
        call.enqueue(new Callback<SchoolFeng>() {

            @Override
            public void onResponse(Call<SchoolFeng> call, Response<SchoolFeng> response) {
                SchoolFeng feng = response.body();
                Log.e("yh", "" + feng);
                // A late callback after the fragment has left its activity has no context for the
                // adapter, so it is dropped. A null body, as for non-2xx replies, is dropped the
                // same way.
                if (feng == null || getActivity() == null) {
                    return;
                }
                int code = feng.getCode();
                feng.getInfo();
                // Any other code leaves the list unfilled and shows nothing.
                if (code == 200) {//数据请求成功

                    dataBeenList = feng.getData();
                    Log.e("yh", "" + dataBeenList);
                    pinYinComparator = new PinYinComparator();
                    List<SortModel> mLists = new ArrayList<>();
                    for (int i = 0; i < dataBeenList.size(); ++i) {
                        SortModel sortModels = new SortModel();
                        sortModels.setId(dataBeenList.get(i).getId());
                        sortModels.setSelects(0);
                        // The school's schoolname becomes the SortModel name, and selects starts
                        // at 0.
                        sortModels.setName(dataBeenList.get(i).getSchoolname());
                        mLists.add(sortModels);
                    }

                    namesList = getData(mLists);
                    // Sorts in place, so the positions the adapter reports refer to this sorted
                    // order.
                    Collections.sort(namesList, pinYinComparator);
                    adapter = new SortAdapter(getActivity(), namesList);
                    // Passes this fragment to the adapter as its RadioButtonIn.
                    adapter.setOnClick(UpdateSchoolFragment.this);
                    mListView.setAdapter(adapter);
                }
            }

            @Override
            public void onFailure(Call<SchoolFeng> call, Throwable t) {
                // A toast needs a context, so the message is skipped once the fragment is
                // detached.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /*
    处理数据
     */
    private List<SortModel> getData(List<SortModel> mLists) {
        // Returns new SortModel copies, each tagged with the upper-cased first character of its
        // converted name, or "#" when that character is outside A to Z. Example: converted text
        // starting with "q" gives "Q"; text starting with "(" gives "#". The converted name must
        // be non-empty, because substring(0, 1) needs one character.
        List<SortModel> list = new ArrayList<>();
        for (int i = 0; i < mLists.size(); ++i) {
            SortModel sortModel = new SortModel();
            sortModel.setName(mLists.get(i).getName());
            sortModel.setId(mLists.get(i).getId());
            sortModel.setSelects(mLists.get(i).getSelects());;
            //汉字转换成拼音
            String pinyin = CharacterParser.getInstance().getSelling(mLists.get(i).getName());
            String sortString = pinyin.substring(0, 1).toUpperCase();
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetter(sortString);
            } else {
                sortModel.setSortLetter("#");
            }
            list.add(sortModel);
        }

        return list;
    }

    /*
   处理点击事件
    */
    @Override
    public void OnRadioButtonClick(LinearLayout rb, final List<Map<String, Object>> list) {
        // Each row layout gets a listener that reads the first map of the list the adapter
        // supplied with it.
        rb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String majorName = "" + list.get(0).get("majorName");
                // Concatenating with "" yields the text "null" for a missing key instead of
                // throwing.
                String majorId = "" + list.get(0).get("majorId");
                String majorSelect = "" + list.get(0).get("majorSelect");
                // The position entry must hold an Integer for this unboxing cast.
                int position = (int) list.get(0).get("position");
                Log.e("yh", "schoolName--" + majorName + "--schoolId--" + majorId + "--schoolSelect--" + majorSelect + "--position--" + position);
                Log.e("yh", "position--" + position + "----" + namesList.get(position).getSelects() + "----" + namesList.get(position).getName() + "----" + namesList.get(position).getId());
                // The id read under majorId is sent by upadteMajor as school_id, so str is set
                // before the call.
                str = majorId;
                Log.e("yh", str);
                upadteMajor();
            }
        });
    }

    /*
   修改学校
   */
    public void upadteMajor() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("user_id", mUser_id);
        // The chosen school is sent as the id string taken from the tapped row.
        map.put("school_id", str);
        Call<ThePersonalData> call = service.getMyUpdateSchool(map);
        call.enqueue(new Callback<ThePersonalData>() {

            @Override
            public void onResponse(Call<ThePersonalData> call, Response<ThePersonalData> response) {
                ThePersonalData feng = response.body();
                Log.e("yh", "" + feng);
                // Here a null body returns silently, whereas UpdateMajorFragment shows a failure
                // message for it.
                if (feng == null || getActivity() == null) {
                    return;
                }
                int code = feng.getCode();
                String info = feng.getInfo();
                if (code == 200) {//数据请求成功
                    Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
                    // On success this screen is closed through the activity's back handling.
                    getActivity().onBackPressed();
                } else {
                    // The server's info text explains why the change was refused.
                    Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ThePersonalData> call, Throwable t) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
