/*
 * Shows the details of one branch picked by the caller: its name, introduction and an optional
 * thumbnail image. onCreateView inflates the layout and binds the views through ButterKnife. It
 * then reads branch_id and school_id from the fragment arguments, builds the Retrofit service and
 * sends the request, in that order because each step uses what the one before it set. The
 * asynchronous callback fills the text views and loads the image with Glide when the code is 200,
 * or shows the server's info text as a toast otherwise. onDestroyView releases the bound views,
 * and the callback checks for that before touching them.
 */
package com.example.a11860_000.myschool.Fragment.Mine;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.example.a11860_000.myschool.Adapter.Tissue.TissuePupilOneAdapter;
import com.example.a11860_000.myschool.Feng.Tissue.StudentApprovedTwo;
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

public class MineStudentUnionFragment extends Fragment {

    /**
     * Looked up with findViewById rather than ButterKnife, so unbind never clears it; it gets the
     * same title as mTitle.
     */
    TextView mItemTitle;

    @BindView(R.id.state_one_return_id4)
    TextView mReturn;
    @BindView(R.id.state_one_title_id)
    TextView mTitle;
    @BindView(R.id.state_one_content_id)
    TextView mContent;
    @BindView(R.id.state_one_iv_id)
    ImageView mTu;


    /**
     * Opened in onCreateView from the private "user" file; PassValue reads the stored user id from
     * it.
     */
    SharedPreferences preferences;
    SharedPreferences.Editor editor;


    String mUser_id;
    String branch_id;
    String mSchoolId;
    TissuePupilOneAdapter mAdapterOne;

    /**
     * Set by initRetrofit; onMessageone dereferences it, so it must be created first.
     */
    Work service;

    /**
     * Returned by ButterKnife.bind and released in onDestroyView, after which the bound fields are
     * null.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_mine_student_union, container, false);
        mItemTitle = (TextView)v.findViewById(R.id.tissuePupil_item_title_id);

        // Binding must happen after inflating, and the click listener below needs mReturn to be
        // set by it.
        unbinder = ButterKnife.bind(this, v);

        preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        editor = preferences.edit();

        // Tapping mReturn leaves the screen through the activity's normal back handling.
        mReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // Order matters: PassValue reads the preferences opened above, and onMessageone needs the
        // service created by initRetrofit.
        PassValue();
        initRetrofit();
        onMessageone();

        return v;
    }

    /**
     * Without arguments, branch_id and mSchoolId stay null and go into the request map as null.
     */
    public void PassValue(){
        Bundle bundle = getArguments();
        if(bundle != null){
            branch_id = bundle.getString("branch_id");
            Log.e("yh","部门id--"+branch_id);

            mSchoolId = bundle.getString("school_id");
            Log.e("yh","部门id--"+mSchoolId);
        }

        // Falls back to an empty string when no id is stored.
        mUser_id = preferences.getString("mUser_Id2","");
        Log.e("yh","mStr--"+mUser_id);

    }

    /**
     * Sends branch_id and school_id through Work.getApproved and handles the reply later on the
     * callback.
     */
    public void onMessageone(){
            Map<String,Object> map = new HashMap<>();
            map.put("branch_id",branch_id);
            map.put("school_id",mSchoolId);
            Call<StudentApprovedTwo> call = service.getApproved(map);
            call.enqueue(new Callback<StudentApprovedTwo>() {
                @Override
                public void onResponse(Call<StudentApprovedTwo> call, Response<StudentApprovedTwo> response) {
                    StudentApprovedTwo feng = response.body();
                    Log.e("yh","feng--"+feng);
                    // The reply can arrive after the user has left. Bail out when there is no
                    // body, when the views are already unbound (mTitle is null), or when the
                    // fragment is detached.
                    if (feng == null || mTitle == null || getActivity() == null) {
                        return;
                    }
                    int code = feng.getCode();
                    String info = feng.getInfo();
                    if(code == 200){
                        StudentApprovedTwo.DataBean dataBean = feng.getData();

                        String title = dataBean.getName();
                        String content = dataBean.getIntroduce();
                        // Concatenating turns a null thumb into the text "null", which the check
                        // below treats like an empty value.
                        String Thumb = ""+dataBean.getThumb();


                        mTitle.setText(title);
                        mItemTitle.setText(title);

                        mContent.setText(content);

                        boolean y = Thumb.equals("") | Thumb.equals("null");
                        if (!y) {
                            String mTuPath = "http://school-server.example" + Thumb;
                            mTuPath = mTuPath.replace("\\","/");
                            Glide.with(getActivity()).load(mTuPath)
                                    .asBitmap()
                                    .into(mTu);
                        }

                    }else {
                        // Any code other than 200 shows the server's info message instead of the
                        // details.
                        Toast.makeText(getActivity(),info,Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<StudentApprovedTwo> call, Throwable t) {
                    // Skips the toast when detached, since there is no context to show it in.
                    if (getActivity() == null) return;
                    Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
                }
            });
    }

    private void initRetrofit() {

        // The scalars converter is added before Gson, so String results are returned raw and other
        // types are parsed as JSON.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://school-server.example/")
                .addConverterFactory(ScalarsConverterFactory.create())//Convert to String
                .addConverterFactory(GsonConverterFactory.create()) //Parse JSON
                .build();
        service = retrofit.create(Work.class);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views, so a late response finds mTitle null and stops.
        unbinder.unbind();
    }


}
