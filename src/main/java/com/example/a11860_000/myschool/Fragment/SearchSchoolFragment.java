/*
 * Lets the user pick a school, either from the list loaded on open or through a name search, saves
 * the choice in the "user" preferences, and then goes back. onCreateView binds the views with
 * ButterKnife, opens the preferences, builds the Retrofit service, wires the search and return
 * controls, and then loads the list with onSchool. Both requests replace the ListView's adapter
 * with a new SearchSchoolAdapter, which calls OnMejorsItemclick for each row. There, a tap saves
 * schoolName and schoolId and pops back to the previous page.
 */
package com.example.a11860_000.myschool.Fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.a11860_000.myschool.Adapter.SearchSchoolAdapter;
import com.example.a11860_000.myschool.Feng.SearchSchoolFeng;
import com.example.a11860_000.myschool.Interface.LogionMejorsIn;
import com.example.a11860_000.myschool.Interface.PersonalData;
import com.example.a11860_000.myschool.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class SearchSchoolFragment extends Fragment implements LogionMejorsIn {

    @BindView(R.id.search_school_content)
    EditText mContent;
    @BindView(R.id.ssearch_school_iv_id)
    ImageView mSearch;
    @BindView(R.id.search_school_lv)
    ListView mListView;
    Unbinder unbinder;

    /**
     * Looked up by hand rather than through ButterKnife, so unbind does not clear it.
     */
    ImageView mReturn;

    PersonalData service;
    SearchSchoolAdapter mAdapter;

    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_search_school, container, false);

        mReturn = v.findViewById(R.id.search_school_return);

        // Binding must come before onClicks and the requests, which use mSearch, mContent and
        // mListView.
        unbinder = ButterKnife.bind(this, v);

        // Opens the private "user" store that a picked school is written to.
        preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        editor = preferences.edit();

        // The service must exist before onSchool sends its request.
        initRetrofit();
        onClicks();

        onSchool();

        return v;

    }


    public void onSchool() {

        // The map stays empty, so this request carries no parameters.
        Map<String, Object> map = new HashMap<>();

        Call<SearchSchoolFeng> call = service.getSchoolName2(map);

        call.enqueue(new Callback<SearchSchoolFeng>() {
            @Override
            public void onResponse(Call<SearchSchoolFeng> call, Response<SearchSchoolFeng> response) {

                SearchSchoolFeng feng = response.body();
                // A null body or a detached fragment ends the callback before any view is touched.
                if (feng == null || getActivity() == null) return;

                Log.e("yh", "feng--" + feng);

                int code = feng.getCode();
                feng.getInfo();

                Log.e("yh", "code--" + code);

                if (code == 200) {

                    List<SearchSchoolFeng.DataBean> dateBeanList = feng.getData();

                    mAdapter = new SearchSchoolAdapter(getActivity(), dateBeanList);
                    mListView.setAdapter(mAdapter);
                    mAdapter.setOnClick(SearchSchoolFragment.this);


                } else {

                    // Any non-200 code clears the list without a message; the search path also
                    // shows a Toast in that case.
                    mListView.setAdapter(null);


                }

            }

            @Override
            public void onFailure(Call<SearchSchoolFeng> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });

    }


    public void onClicks() {

        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The leading empty-string concatenation means content is never null. Only a truly
                // empty field is rejected, so a field of spaces still searches.
                String content = "" + mContent.getText().toString();

                if (content.equals("")) {

                    Toast.makeText(getActivity(), "请输入搜索内容", Toast.LENGTH_SHORT).show();

                } else {

                    // onMessage reads the field again itself rather than taking content.
                    onMessage();

                }

            }
        });

        mReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getActivity().onBackPressed();

            }
        });

    }


    private void onMessage() {

        String content = mContent.getText().toString();

        Log.e("yh", "content--" + content);

        Map<String, Object> map = new HashMap<>();

        // The raw field text goes out as schoolname; for example, typing North sends
        // schoolname=North.
        map.put("schoolname", content);

        Call<SearchSchoolFeng> call = service.getSearch(map);

        call.enqueue(new Callback<SearchSchoolFeng>() {
            @Override
            public void onResponse(Call<SearchSchoolFeng> call, Response<SearchSchoolFeng> response) {

                SearchSchoolFeng feng = response.body();
                if (feng == null || getActivity() == null) return;

                Log.e("yh", "feng--" + feng);

                int code = feng.getCode();
                feng.getInfo();

                Log.e("yh", "code--" + code);

                if (code == 200) {

                    List<SearchSchoolFeng.DataBean> dateBeanList = feng.getData();

                    // Each search builds a fresh adapter, so earlier results are dropped.
                    mAdapter = new SearchSchoolAdapter(getActivity(), dateBeanList);
                    mListView.setAdapter(mAdapter);
                    mAdapter.setOnClick(SearchSchoolFragment.this);

                    mAdapter.notifyDataSetChanged();


                } else {

                    // With no match (any non-200 code), the list is emptied before the message is
                    // shown.
                    mListView.setAdapter(null);

                    Toast.makeText(getActivity(), "没有找到相关学校", Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onFailure(Call<SearchSchoolFeng> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void initRetrofit() {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://school.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(PersonalData.class);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the three ButterKnife-bound fields. A second call would throw, because the binding
        // clears its target.
        unbinder.unbind();
    }

    @Override
    public void OnMejorsItemclick(TextView tv, final List<Map<String, Object>> mList) {

        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String searchSchoolName = (String) mList.get(0).get("name");
                String searchSchoolId = (String) mList.get(0).get("schoolId");

                Log.e("yh", "searchSchoolName--" + searchSchoolName + "--searchSchoolId--"+searchSchoolId);


                // commit writes synchronously, so both keys are stored before onBackPressed leaves
                // the page.
                editor.putString("schoolName", searchSchoolName);
                editor.commit();

                editor.putString("schoolId", searchSchoolId);
                editor.commit();

                getActivity().onBackPressed();

            }
        });

    }

}
