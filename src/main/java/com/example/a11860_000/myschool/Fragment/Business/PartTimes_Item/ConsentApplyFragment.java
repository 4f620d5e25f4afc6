/*
 * Shows the details of one part-time job and, below them, two tabbed pages: the applications to it
 * and a job list. onCreateView takes part_id from the arguments, builds the Retrofit service and
 * calls content, which fetches the job. Only when that answer has code 200 does content fill the
 * text views, learn the company id and call myTablayout, so the tabs and first page appear only
 * after a successful fetch. The tab listener writes the ids into the "user" preferences that the
 * child pages read, and ButterKnife binds the text views in onCreateView and clears them in
 * onDestroyView.
 */
package com.example.a11860_000.myschool.Fragment.Business.PartTimes_Item;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.a11860_000.myschool.Feng.Enterprise.EnterpriseContent;
import com.example.a11860_000.myschool.Interface.BusinessSidePartTime;
import com.example.a11860_000.myschool.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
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
public class ConsentApplyFragment extends Fragment {
    /**
     * Tab pages by position: index 0 is the applications page, index 1 the job list; onTabSelected
     * indexes this list with the tab position, so its order must match the addTab calls.
     */
    List<Fragment> mList = new ArrayList<>();
    TabLayout mTabLayout;
    TextView mReturn;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    /**
     * Stays 0 until content succeeds, then holds the fetched company id that is passed on as text,
     * e.g. 7 becomes "7".
     */
    int mCompany;
    /**
     * mPartId comes from the arguments; time holds the relative-age label built in content.
     */
    String mPartId, time;
    BusinessSidePartTime service;
    FragmentTransaction transaction;
    Unbinder unbinder;
    @BindView(R.id.LordTitle_id2)
    TextView mLordTitle;
    @BindView(R.id.PartTitle_id2)
    TextView mPartTitle;
    @BindView(R.id.Wages_id2)
    TextView mWages;
    @BindView(R.id.PartTime_id2)
    TextView mPartTime;
    @BindView(R.id.Address_id3)
    TextView mAddress;
    @BindView(R.id.HourFront_id2)
    TextView mHourFront;
    @BindView(R.id.PartContent_id2)
    TextView mPartContent;

    /**
     * The page instances are created once here and reused on every tab switch, so each keeps its
     * field values between selections.
     */
    public ConsentApplyFragment() {
        mList.add(new ApplyForFragment());
        mList.add(new PartTimeFragment());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_consent_apply, container, false);
        mTabLayout = (TabLayout) v.findViewById(R.id.Business_cf_tablayout);
        mReturn = (TextView) v.findViewById(R.id.Business_cf_return_id1);
        // Fills the @BindView fields through ConsentApplyFragment_ViewBinding; they are null
        // before this and again after onDestroyView.
        unbinder = ButterKnife.bind(this, v);

        preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        editor = preferences.edit();

        // Without arguments mPartId stays null, and content then sends a null part_id.
        final Bundle bundle = getArguments();
        if (bundle != null) {
            mPartId = bundle.getString("part_id");
            Log.e("yh--", "兼职id--" + mPartId);
        }

        mReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Behaves like the system Back key.
                getActivity().onBackPressed();
            }
        });

        // Must run before content, which uses service.
        initRetrofit();

        content();

        return v;
    }

    /**
     * Called only from content's success path, once mCompany holds the fetched id, so the first
     * page receives the real company id.
     */
    public void myTablayout() {
        // The listener is attached after the first tab is added, so no callback shows the first
        // page. This transaction does it instead.
        final Fragment fragment = new ApplyForFragment();
        // This first page is a separate new ApplyForFragment, not mList.get(0), and gets its ids
        // as arguments rather than from preferences.
        transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.Business_cf_content, fragment);
        Bundle bundle = new Bundle();
        bundle.putString("company_id", mCompany + "");
        bundle.putString("part_id", mPartId);
        Log.e("yh", "兼职id--" + mPartId + "--公司id--" + mCompany);
        fragment.setArguments(bundle);
        transaction.commit();

        mTabLayout.addTab(mTabLayout.newTab().setText("申请列表"));
        mTabLayout.addTab(mTabLayout.newTab().setText("兼职列表"));
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                Fragment fragment = mList.get(position);
                // The ids are persisted before the page is shown, because these pages (no
                // arguments) read them from preferences. A null mPartId is stored as the text "null".
                editor.putString("company_id", mCompany + "");
                editor.commit();
                editor.putString("part_id", mPartId + "");
                editor.commit();
                // The same instance from mList is reused each time. Like the first page, this
                // transaction is not back-stacked.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.Business_cf_content, fragment).commit();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Retrofit on Android delivers callbacks on the main thread, so the handler below can set view
     * text directly.
     */
    public void content() {
        Map<String, Object> map = new HashMap<>();
        map.put("part_id", mPartId);

        Call<EnterpriseContent> call = service.getEnterpriseContent(map);
        call.enqueue(new Callback<EnterpriseContent>() {
            @Override
            public void onResponse(Call<EnterpriseContent> call, Response<EnterpriseContent> response) {
                // mHourFront is null once onDestroyView has unbound the views, so a response
                // arriving after the page is gone is dropped here.
                if (mHourFront == null) {
                    return;
                }
                EnterpriseContent feng = response.body();
                Log.e("yh----", feng + "");
                if (feng == null) {
                    return;
                }
                int code = feng.getCode();
                String info = feng.getInfo();
                if (code == 200) {
                    EnterpriseContent.DataBean dateBeanList = feng.getData();
                    dateBeanList.getId();
                    final Long addtime = dateBeanList.getAdd_time();
                    Object address = dateBeanList.getAddress();
                    // Stored for myTablayout and the tab listener, which both forward it to the
                    // child pages.
                    mCompany = dateBeanList.getCompany_id();
                    dateBeanList.getCompany_logo();
                    dateBeanList.getCompany_name();
                    final String contents = dateBeanList.getContent();
                    Object end_time = dateBeanList.getEnd_time();
                    dateBeanList.getStart_time();
                    final String title = dateBeanList.getTitle();
                    final String wage = dateBeanList.getWage();

                    // Age of the posting in milliseconds, assuming add_time is epoch milliseconds;
                    // add_time must not be null, since it is unboxed for the subtraction.
                    long timeOne = new Date().getTime();
                    long times = timeOne - addtime;
                    // Branches go from the largest unit down with whole-number division, so the
                    // first non-zero unit wins; a year counts as 365 days. E.g. 90,000,000 ms is
                    // 25 hours, which fails the year test and gives 1 with the day suffix.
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

                    // Under one second, or with a later add_time, this shows "0秒前".
                    mHourFront.setText(time);
                    mLordTitle.setText(title);
                    mPartTitle.setText(title);
                    mWages.setText(wage);
                    // end_time and address are Objects, so a missing value shows as the text
                    // "null".
                    mPartTime.setText(end_time + "");
                    mAddress.setText(address + "");
                    mPartContent.setText(contents);

                    // The tabs are built only after the texts are set and mCompany is known.
                    myTablayout();

                } else {
                    // A non-200 code shows the server's info and builds no tabs.
                    Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<EnterpriseContent> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initRetrofit() {//初始化
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.myschool.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(BusinessSidePartTime.class);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the bound views is what makes content's null check on mHourFront detect a
        // destroyed view.
        unbinder.unbind();
    }
}
