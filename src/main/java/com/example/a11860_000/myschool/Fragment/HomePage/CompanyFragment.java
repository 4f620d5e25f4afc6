/*
 * Shows one company's details: a title, logo, large image, address and description. onCreateView
 * binds the views, takes the company id from the fragment arguments, builds a Retrofit service and
 * starts a single request. The callback fills the bound views and loads both images with Glide.
 * onDestroyView unbinds the views, which sets their fields to null, and the callback checks for
 * this before touching them.
 */
package com.example.a11860_000.myschool.Fragment.HomePage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.example.a11860_000.myschool.Feng.CompanyDetailsFeng;
import com.example.a11860_000.myschool.Interface.Work;
import com.example.a11860_000.myschool.R;
import com.example.a11860_000.myschool.RegisterLogin.RoundImageView;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class CompanyFragment extends Fragment {

    /**
     * The only view not bound by annotation; it is looked up by hand in onCreateView.
     */
    TextView mRetrun;
    Work service;
    String mCompanyId;
    @BindView(R.id.bigTitle_tv_id)
    TextView mBigTitle;
    @BindView(R.id.Home_company_iv_id11)
    RoundImageView mLogo;
    @BindView(R.id.companyfragment_iv_id)
    ImageView mBigTu;
    @BindView(R.id.companyfragment_content_id)
    TextView mContent;
    @BindView(R.id.Home_company_tv_id1)
    TextView mTitle;
    @BindView(R.id.Home_company_address)
    TextView mAddress;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_company, container, false);
        mRetrun = v.findViewById(R.id.Home_company_return_id1);
        // Fills every field annotated with BindView, and the returned Unbinder must be released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, v);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments mCompanyId stays null, and the request below still goes out with
            // that null value.
            mCompanyId = bundle.getString("companyId");
            Log.e("yh", "企业id---" + mCompanyId);
        }
        mRetrun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // initRetrofit must come first because onMessage uses the service field.
        initRetrofit();
        onMessage();
        return v;
    }

    public void onMessage() {
        Map<String,Object> map = new HashMap<>();
        map.put("company_id",mCompanyId);
        Call<CompanyDetailsFeng> call = service.getCompanyDetails(map);
        call.enqueue(new Callback<CompanyDetailsFeng>() {
            @Override
            public void onResponse(Call<CompanyDetailsFeng> call, Response<CompanyDetailsFeng> response) {
                CompanyDetailsFeng feng = response.body();
                Log.e("yh",""+feng);
                // A null mContent means the views were unbound in onDestroyView, so a late reply
                // is ignored.
                if (feng == null || mContent == null || getActivity() == null) {
                    return;
                }
                int code = feng.getCode();
                String info = feng.getInfo();
                if (code == 200){
                    CompanyDetailsFeng.DataBean dataBean = feng.getData();
                    // Concatenating with an empty string turns a null field into the text "null",
                    // which the checks below reject.
                    String logo = "" + dataBean.getCompany_logo();
                    String company_name = dataBean.getCompany_name();
                    String content = dataBean.getContent();
                    String img = "" + dataBean.getCompany_img();
                    String addresss = "" + dataBean.getCompany_addr();
                    mContent.setText(content);
                    mBigTitle.setText(company_name);
                    mTitle.setText(company_name);
                    mAddress.setText(addresss);
                    if (!(logo.equals("")|logo.equals("null"))){
                        logo = ("http://campus.example" + logo).replace("\\","/");
                        Log.e("yh","logo__"+logo);
                        Glide.with(getActivity()).load(logo).asBitmap().into(mLogo);
                    }
                    if (!(img.equals("")|img.equals("null"))){
                        img = ("http://campus.example" + img).replace("\\","/");
                        Log.e("yh","img__"+img);
                        Glide.with(getActivity()).load(img).asBitmap().into(mBigTu);
                    }
                }
            }

            @Override
            public void onFailure(Call<CompanyDetailsFeng> call, Throwable t) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    private void initRetrofit() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://campus.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(Work.class);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound fields to null; a response arriving after this is stopped by the mContent
        // check.
        unbinder.unbind();
    }

}
