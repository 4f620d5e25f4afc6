/*
 * Lets a user write a notice title and body and post it to the server through a Retrofit service
 * that is built on each view creation. onCreateView reads the admin id and the "isstudents" flag
 * from the "user" preferences and the target "postedId" from the fragment arguments, then wires
 * the back and post buttons. Posting calls onMagess, which packs those values with the typed text
 * into a request map. On code 200 it shows a confirmation dialog, otherwise a toast with the
 * server's info. The ButterKnife binding made in onCreateView is released in onDestroyView.
 */
package com.example.a11860_000.myschool.StudentUnion;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.a11860_000.myschool.Feng.ClubStudentUnion.SendAMessage;
import com.example.a11860_000.myschool.Interface.StudentUnions.StudentUnionLoginIn;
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
 * 通知界面
 */
public class NoticeFragment extends Fragment {

    @BindView(R.id.notice_return_id)
    TextView mReturn;
    @BindView(R.id.notice_posted_id)
    TextView mPosted;
    @BindView(R.id.notice_title_et_id)
    EditText mTitle;
    @BindView(R.id.notice_content_id)
    EditText mContent;


    /**
     * Handle returned by ButterKnife.bind, kept so onDestroyView can clear the bound view
     * references.
     */
    Unbinder unbinder;
    String title;
    String content;
    /**
     * Id of the user the notice goes to, sent as "user_id"; it stays null when the fragment has no
     * arguments.
     */
    String postedId;
    /**
     * Flag read from preferences; "1" selects level 1 in the request, and anything else, including
     * the "" default, selects level 2.
     */
    String isType;
    /**
     * Retrofit proxy created in initRetrofit; onMagess needs it set before the post button is
     * pressed.
     */
    StudentUnionLoginIn service;
    String mClubAdmin_id;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    public NoticeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_notice, container, false);
        unbinder = ButterKnife.bind(this, v);

        // Both missing keys fall back to "", so isType is never null when onMagess compares it.
        preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        editor = preferences.edit();
        mClubAdmin_id = preferences.getString("clubAdmin_id", "");
        Log.e("yh", "mClubAdmin_id--" + mClubAdmin_id);
        isType = preferences.getString("isstudents", "");
        Log.e("yh", "isType--" + isType);

        Bundle bundle = getArguments();
        if (bundle != null) {
            postedId = bundle.getString("postedId");
            Log.e("yh", "postedId---" + postedId);
        }


        // Must run before the post listener can fire, otherwise service would still be null in
        // onMagess.
        initRetrofit();


        mReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The return button hands off to the host activity's back handling, and the
                // activity decides what that does.
                getActivity().onBackPressed();
            }
        });
        mPosted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                title = mTitle.getText().toString();
                content = mContent.getText().toString();
                onMagess();
            }
        });
        return v;
    }


    /**
     * Builds the form map from the current field text, not from the title and content fields, so
     * the request always matches what is on screen when it is sent. Example: isType "1" and title
     * "A" give {user_id, title "A", content, admin_id, level 1}.
     */
    public void onMagess() {
        String title = mTitle.getText().toString();
        String content = mContent.getText().toString();
        Log.e("yh", "user_id--" + postedId + "--title--" + title + "--content--" + content + "--admin_id--" + mClubAdmin_id);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("user_id", postedId);
        map.put("title", title);
        map.put("content", content);
        map.put("admin_id", mClubAdmin_id);
        if (isType.equals("1")) {
            map.put("level", 1);
        } else {
            map.put("level", 2);
        }
        Call<SendAMessage> call = service.getStudentUnion(map);
        // enqueue runs the request in the background and delivers the callbacks on the main
        // thread, so the UI calls below are allowed.
        call.enqueue(new Callback<SendAMessage>() {
            @Override
            public void onResponse(Call<SendAMessage> call, Response<SendAMessage> response) {
                SendAMessage feng = response.body();
                // Skips a missing body, and also a response that arrives after the fragment has
                // left its activity, since the dialog and toast need a non-null getActivity.
                if (feng == null || getActivity() == null) return;
                Log.e("yh", "" + feng);
                int code = feng.getCode();
                String info = feng.getInfo();
                if (code == 200) {

                    // On success a custom dialog is shown. Its confirm text and its cancel image
                    // both only dismiss it, so the form keeps its contents.
                    final MyDialogStudentUnion dialog = new MyDialogStudentUnion(getActivity());
                    dialog.show();

                    TextView mConfirm = (TextView) dialog.findViewById(R.id.studentUnion_confirm_id);
                    ImageView mCancel = (ImageView) dialog.findViewById(R.id.cancel_id);

                    mConfirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    mCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }else{
                    // Any code other than 200 shows the info message the server sent.
                    Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SendAMessage> call, Throwable t) {
                // The same detachment guard as in onResponse, applied before showing the
                // network-failure toast.
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void initRetrofit() {
        // The scalars converter is registered first, so it handles plain String bodies, and other
        // types such as SendAMessage fall through to Gson.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://school-api.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        service = retrofit.create(StudentUnionLoginIn.class);

    }
}
