/*
 * Shows one applicant's details for a part-time job and lets the business side accept the
 * application. onCreateView inflates the layout, wires the back and consent buttons, builds the
 * Retrofit service, then calls onMessage. onMessage reads user_id and part_id from the fragment
 * arguments and requests the application details, which fill the bound text views. The consent
 * button later posts the same two ids to the consent endpoint, so it relies on onMessage having
 * stored them and on initRetrofit having set service. Bound views are released in onDestroyView,
 * and each network callback checks for a live view or activity before touching the UI.
 */
package com.example.a11860_000.myschool.Fragment.Business.PartTimes_Item;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.a11860_000.myschool.Feng.ApplicationDetails;
import com.example.a11860_000.myschool.Feng.Enterprise.PartTimeList;
import com.example.a11860_000.myschool.Interface.BusinessSidePartTime;
import com.example.a11860_000.myschool.R;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ParticularsFragment extends Fragment {

    /**
     * Back button, looked up with findViewById rather than bound, so unbind in onDestroyView
     * leaves this reference in place.
     */
    TextView Business_pf_return_id1;
    Unbinder unbinder;
    @BindView(R.id.apply_name)
    TextView applyName;
    @BindView(R.id.apply_sex)
    TextView applySex;
    @BindView(R.id.apply_place)
    TextView applyPlace;
    @BindView(R.id.apply_age)
    TextView applyAge;
    @BindView(R.id.apply_intention)
    TextView applyIntention;
    @BindView(R.id.apply_contact)
    TextView applyContact;
    @BindView(R.id.apply_school)
    TextView applySchool;
    @BindView(R.id.apply_major)
    TextView applyMajor;
    @BindView(R.id.apply_experience)
    TextView applyExperience;
    @BindView(R.id.apply_introduce)
    TextView applyIntroduce;
    @BindView(R.id.apply_submit_time)
    TextView applySubmitTime;

    /**
     * Ids of the applicant and the part-time job, copied from the arguments by onMessage and
     * reused by the consent request; they stay null when there are no arguments.
     */
    String mUser_Id,mPart_Id;

    /**
     * Retrofit client for the business-side endpoints; it is null until initRetrofit runs, so
     * every request must come after that call.
     */
    BusinessSidePartTime service;
    TextView mConsent;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_particulars,container,false);

        Business_pf_return_id1 = (TextView) v.findViewById(R.id.Business_pf_return_id1);

        mConsent = (TextView) v.findViewById(R.id.Business_pf_textview_id77);

        // Binding assigns the @BindView fields, and the returned Unbinder is kept so onDestroyView
        // can clear them.
        unbinder = ButterKnife.bind(this, v);
        //点击退出
        Business_pf_return_id1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        // Accepting sends the ids stored by onMessage, which has already run by the time the view
        // can be clicked.
        mConsent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                //--同意申请
                Map<String,Object> map = new HashMap<>();
                map.put("user_id",mUser_Id);
                map.put("part_id",mPart_Id);
                Call<PartTimeList> call = service.getConsent(map);
                call.enqueue(new Callback<PartTimeList>() {
                    @Override
                    public void onResponse(Call<PartTimeList> call, Response<PartTimeList> response) {
                        // An empty body or a detached fragment leaves nowhere to show the server's
                        // info message, so the result is dropped.
                        if (response.body() == null || getActivity() == null) return;
                        Toast.makeText(getActivity(),response.body().getInfo(),Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(Call<PartTimeList> call, Throwable t) {
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(),"同意申请失败",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
        // initRetrofit must precede onMessage, because onMessage calls service straight away.
        initRetrofit();
        onMessage();

        return v;
    }

    @SuppressLint("LongLogTag")
    public void onMessage(){

        Bundle bundle = getArguments();
        // Without arguments both ids remain null, and the request below still goes out with null
        // values in the map.
        if (bundle != null){
            mUser_Id = bundle.getString("user_id");
            mPart_Id = bundle.getString("part_id");

            Log.e("yh","mUser_Id---"+mUser_Id+"---mPart_Id---"+mPart_Id);
        }

        Map<String,Object> map = new HashMap<>();
        map.put("user_id",mUser_Id);
        map.put("part_id",mPart_Id);
        Call<ApplicationDetails> call = service.getApplicationDetails(map);
        call.enqueue(new Callback<ApplicationDetails>() {
            @SuppressLint("LongLogTag")
            @Override
            public void onResponse(Call<ApplicationDetails> call, Response<ApplicationDetails> response) {
                ApplicationDetails feng = response.body();
                Log.e("yh",feng+"");
                // getView() is null once the view is destroyed, and the bound fields are then null
                // too, so the response is ignored rather than written into released views.
                if (feng == null || getView() == null) {
                    return;
                }
                int code = feng.getCode();
                String info = feng.getInfo();

                // Only code 200 fills the form; any other code shows the server's info text as a
                // toast.
                if (code == 200){

                    String username = feng.getData().getUsername();
                    String age = feng.getData().getAge();
                    String contact = feng.getData().getContact();
                    String experience = feng.getData().getExperience();
                    String intention = feng.getData().getIntention();
                    String introduce = feng.getData().getIntroduce();
                    String major = feng.getData().getMajor();
                    String place = feng.getData().getPlace();
                    String school = feng.getData().getSchool();
                    int sex = feng.getData().getSex();
                    // Appending an empty string turns a missing submit time into the text "null",
                    // which the check further down filters out.
                    String submit_time = feng.getData().getSubmit_time()+"";
                    feng.getData().getUser_id();
                    feng.getData().getPart_id();

                    applyName.setText(username);
                    // Sex 1 shows the male label and 2 the female label; any other value leaves
                    // the layout's text unchanged.
                    if (sex == 1){
                        applySex.setText("男");
                    }else if (sex == 2){
                        applySex.setText("女");
                    }
                    applyPlace.setText(place);
                    applyAge.setText(age);
                    applyIntention.setText(intention);
                    applyContact.setText(contact);
                    applySchool.setText(school);
                    applyMajor.setText(major);
                    applyExperience.setText(experience);
                    applyIntroduce.setText(introduce);
                    // The submit time is shown only when it is neither "null" nor empty; for
                    // example, a null field becomes "null" and is skipped.
                    if (!(submit_time.equals("null")|submit_time.equals(""))){
                        applySubmitTime.setText(submit_time);
                    }


                }else {
                    Toast.makeText(getActivity(),info,Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<ApplicationDetails> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(),"网络请求失败",Toast.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * The scalars converter is registered first, and Retrofit asks converters in order, so String
     * and primitive bodies go to it while JSON objects fall through to Gson.
     */
    private void initRetrofit() {
        //创建Retrofit实例
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://school.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        service = retrofit.create(BusinessSidePartTime.class);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound text views; a second unbind would throw, since the binding refuses to
        // clear twice.
        unbinder.unbind();
    }
}
