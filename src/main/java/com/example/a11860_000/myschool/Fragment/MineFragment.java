/*
 * Builds the "mine" tab: it shows the cached user name and avatar from the "user"
 * SharedPreferences and, when a user id is stored, fetches the profile with Retrofit to refresh
 * the header and the cache. Every entry row is wired to the same gate: an empty mUser_Id replaces
 * Main_frameLayout_id with LoginsFragment, and otherwise with that row's own screen, always adding
 * the change to the back stack. The order of calls matters: initView must fill the view fields
 * before signIn attaches listeners, and initRetrofit must create service before onMessage runs.
 * onResume re-reads the id, fetches the profile again and makes Back exit the app.
 */
package com.example.a11860_000.myschool.Fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.a11860_000.myschool.Feng.MyData;
import com.example.a11860_000.myschool.Fragment.Mine.MyMine.Account.AccountFragment;
import com.example.a11860_000.myschool.Fragment.Mine.MyMine.AllPartTime.AllPartTimeFragment;
import com.example.a11860_000.myschool.Fragment.Mine.MyMine.Collect.CollectFragment;
import com.example.a11860_000.myschool.Fragment.Mine.MyMine.ExaminationApplyForStateFragment;
import com.example.a11860_000.myschool.Fragment.Mine.MyMine.MutualFragment;
import com.example.a11860_000.myschool.Fragment.Mine.MyMine.ResumeFragment;
import com.example.a11860_000.myschool.Fragment.Mine.MyMine.Tissue.TissueFragment;
import com.example.a11860_000.myschool.Fragment.Mine.MyMine.UnderwayFragment;
import com.example.a11860_000.myschool.Fragment.Mine.MyMine.WithdrawalFragment;
import com.example.a11860_000.myschool.Fragment.Mine.ToAuditFragment;
import com.example.a11860_000.myschool.Fragment.Mine.Update.HasEndedFragment;
import com.example.a11860_000.myschool.Interface.PersonalData;
import com.example.a11860_000.myschool.LoginsFragment;
import com.example.a11860_000.myschool.OpeningThePage.tui.APPActivityManager;
import com.example.a11860_000.myschool.PersonalDataActivity;
import com.example.a11860_000.myschool.R;
import com.example.a11860_000.myschool.RegisterLogin.RoundImageView;
import com.example.a11860_000.myschool.SettingFragment;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class MineFragment extends Fragment {
    TextView mSetting;
    Button mSetUp;
    LinearLayout mUnderway;
    LinearLayout mMutual;
    RoundImageView mHeadPortrait;
    TextView mLogin;
    LinearLayout mPersonalResume, mMyCollection;//--个人简历,--我的收藏

    /**
     * An empty string means not logged in. It is read from the "mUser_Id2" key in onCreateView and
     * again in onResume, and the click listeners read this field at click time.
     */
    String mUser_Id;    //--判断用户登录的Id
    /**
     * The login tap only navigates while mLogin shows exactly this text. Once onMessage sets a
     * name, or sets an empty label, tapping the label does nothing.
     */
    String mSum = "登录/注册";//--判断用户是否登录
    LinearLayout mAudit, mFinish;   //--待审核,已结束
    LinearLayout mTissue;//--组织

    LinearLayout
            mAllPartTimeLayout, //--全部兼职
            mAccount,   //--账户
            mPerfectData;   //--完善资料
    LinearLayout mActivity; //--我的活动
    /**
     * Assigned in onCreateView; onResume reads from it, which relies on the view being created
     * before the fragment resumes.
     */
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    /**
     * Created by initRetrofit; onMessage calls it without a null check.
     */
    PersonalData service;
    /**
     * Replaced on each profile response with code 200 and saved under the "alipay" key.
     */
    String alipay = "";

    LinearLayout mTopUp;    //--充值
    String mUser_Pic;   //--用户头像

    String studentName;
    String studentTu;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        initView(view);

        preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        editor = preferences.edit();
        //--清除兼职审核状态
        editor.remove("examinationState").commit();
        // Both removals are committed synchronously each time the view is created, so these keys
        // are already cleared before any screen opened from here reads them.
        editor.remove("isLoops").commit();
        // Must run before the onMessage call below, which uses service.
        initRetrofit();

        mUser_Id = preferences.getString("mUser_Id2", "");
        studentName = preferences.getString("studentName", "");
        studentTu = preferences.getString("studentTu", "");
        if (!mUser_Id.equals("")) {//--不为空时
            // The single | evaluates both equals calls. The cached values are shown only when both
            // are non-empty, so a saved name with an empty picture URL shows neither.
            if (!(studentName.equals("") | studentTu.equals(""))) {//--判断是否存在,或为空
                mLogin.setText(studentName);
                Glide.with(getActivity()).load(studentTu).asBitmap().into(mHeadPortrait);
            }
            // The avatar only becomes clickable if an id existed when the view was created;
            // logging in later does not attach this listener.
            mHeadPortrait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), PersonalDataActivity.class);
                    startActivity(intent);
                }
            });
            // onResume also calls onMessage right after the view is created, so a logged-in user
            // usually triggers two profile requests on first display.
            onMessage();//--请求用户信息
        }


        // Needs the fields set by initView above, or the setOnClickListener calls would hit null
        // views.
        signIn();
        //--用户登陆
        mLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSum.equals(mLogin.getText().toString())) {//--如果相等,证明没有登录
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.Main_frameLayout_id, new LoginsFragment()).addToBackStack(null).commit();
                }
            }
        });


        return view;
    }

    public void initView(View view) {
        //--设置
        mSetting = (TextView) view.findViewById(R.id.Mine_textview_id);
        //--个人简历
        mPersonalResume = (LinearLayout) view.findViewById(R.id.PersonalResume);
        //--个人中心
        mSetUp = (Button) view.findViewById(R.id.Mine_btn_setup_id);
        //--进行中
        mUnderway = (LinearLayout) view.findViewById(R.id.Mine_ll_id2);
        //--互评
        mMutual = (LinearLayout) view.findViewById(R.id.Mine_ll_id3);
        //--我的收藏
        mMyCollection = (LinearLayout) view.findViewById(R.id.myCollection_id);
        //--头像
        mHeadPortrait = (RoundImageView) view.findViewById(R.id.Mine_imageview_id);
        //--登录/注册
        mLogin = (TextView) view.findViewById(R.id.Mine_textview_id1);
        //--待审核
        mAudit = (LinearLayout) view.findViewById(R.id.Mine_ll_id1);
        //--已结束
        mFinish = (LinearLayout) view.findViewById(R.id.Mine_ll_id4);
        //--组织
        mTissue = (LinearLayout) view.findViewById(R.id.organization_id);
        //--全部兼职
        mAllPartTimeLayout = (LinearLayout) view.findViewById(R.id.allpart_llayout_id);
        //--账户
        mAccount = (LinearLayout) view.findViewById(R.id.account_ll_id);
        //--完善资料
        mPerfectData = (LinearLayout) view.findViewById(R.id.perfect_ll_id);
        //--我的活动
        mActivity = (LinearLayout) view.findViewById(R.id.myActivity_id);
        //--充值
        mTopUp = (LinearLayout) view.findViewById(R.id.mine_top_up);
    }

    //--获取用户信息
    public void onMessage() {
        // The request carries a single key, user_id, holding the current mUser_Id, which may be
        // stale if the stored id changed after this point.
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", mUser_Id);
        Call<MyData> call = service.getZiLiao(map);
        // The request runs asynchronously; on Android, Retrofit delivers both callbacks on the
        // main thread, so the UI can be touched here.
        call.enqueue(new Callback<MyData>() {
            @Override
            public void onResponse(Call<MyData> call, Response<MyData> response) {
                MyData feng = response.body();
                // body() is null for a non-2xx response or an empty body, and such replies are
                // dropped without any message.
                if (feng == null) return;
                Log.e("yh", feng + "---");
                int code = feng.getCode();
                feng.getInfo();
                // Any code other than 200 leaves the header and the cache unchanged.
                if (code == 200) {
                    String name, mTu;

                    // Appending "" turns a null value into the string "null", which is why the
                    // checks below test for both "" and "null".
                    name = feng.getData().getUsername() + "";
                    mTu = feng.getData().getHead_pic() + "";
                    alipay = feng.getData().getAlipay() + "";
                    editor.putString("alipay", alipay);
                    editor.commit();

                    // The server returns a relative path, which is prefixed with the host. An
                    // empty or "null" path skips loading and keeps any cached studentTu.
                    if (!(mTu.equals("") | mTu.equals("null"))) {
                        mTu = "http://app.example" + mTu;
                        //--设置图片
                        if (getActivity() != null) {
                            Glide.with(getActivity()).load(mTu).asBitmap().into(mHeadPortrait);
                            editor.putString("studentTu", mTu + "");
                            editor.commit();
                            Log.e("yh", mUser_Pic + "--mUser_Pic全");
                        }
                    }
                    Log.e("yh", "name--" + name + "--");
                    //--设置名字
                    if (name.equals("") | name.equals("null")) {
                        mLogin.setText("");
                    } else {
                        editor.putString("studentName", name + "");
                        editor.commit();
                        mLogin.setText(name);
                    }

                }

            }

            @Override
            public void onFailure(Call<MyData> call, Throwable t) {
                // No toast if the fragment was detached while the request was pending.
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });

    }

    //--跳转
    public void signIn() {
        // Despite the field's name, a logged-in tap opens WithdrawalFragment.
        mTopUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mUser_Id is checked when the tap happens, so an id refreshed by onResume takes
                // effect without re-attaching the listeners.
                if (mUser_Id.equals("")) {
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.Main_frameLayout_id, new LoginsFragment()).addToBackStack(null).commit();
                } else {
                    //--跳转提现页面
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.Main_frameLayout_id, new WithdrawalFragment()).addToBackStack(null).commit();
                }
            }
        });

        //--跳转个人设置
        mSetUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUser_Id.equals("")) {
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.Main_frameLayout_id, new LoginsFragment()).addToBackStack(null).commit();
                } else {
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.Main_frameLayout_id, new SettingFragment()).addToBackStack(null).commit();
                }
            }
        });
        //--跳转进行中
        mUnderway.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUser_Id.equals("")) {
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.Main_frameLayout_id, new LoginsFragment()).addToBackStack(null).commit();
                } else {
                    // "myPartTime" is set to 0 for the underway, mutual, audit and finished rows
                    // and to 1 for the all-part-time row. It is committed before the next fragment
                    // is created.
                    editor.putInt("myPartTime", 0);
                    editor.commit();
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.Main_frameLayout_id, new UnderwayFragment()).addToBackStack(null).commit();
                }
            }
        });
        //--跳转互评
        mMutual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUser_Id.equals("")) {
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.Main_frameLayout_id, new LoginsFragment()).addToBackStack(null).commit();
                } else {
                    editor.putInt("myPartTime", 0);
                    editor.commit();
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.Main_frameLayout_id, new MutualFragment()).addToBackStack(null).commit();
                }
            }
        });

        mAudit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUser_Id.equals("")) {
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.Main_frameLayout_id, new LoginsFragment()).addToBackStack(null).commit();
                } else {
                    editor.putInt("myPartTime", 0);
                    editor.commit();
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.Main_frameLayout_id, new ToAuditFragment()).addToBackStack(null).commit();
                }
            }
        });
        //--跳转已结束
        mFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUser_Id.equals("")) {
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.Main_frameLayout_id, new LoginsFragment()).addToBackStack(null).commit();
                } else {
                    editor.putInt("myPartTime", 0);
                    editor.commit();
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.Main_frameLayout_id, new HasEndedFragment()).addToBackStack(null).commit();
                }
            }
        });


        //--跳转完善资料
        mPerfectData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUser_Id.equals("")) {
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.Main_frameLayout_id, new LoginsFragment()).addToBackStack(null).commit();
                } else {
                    // jump checks mUser_Id again; here it is non-empty, so jump goes to
                    // PersonalDataActivity.
                    jump(v);
                }
            }
        });
        //--跳转 --个人简历
        mPersonalResume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUser_Id.equals("")) {
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.Main_frameLayout_id, new LoginsFragment()).addToBackStack(null).commit();
                } else {
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.Main_frameLayout_id, new ResumeFragment()).addToBackStack(null).commit();

                }
            }
        });
        //--跳转 --我的收藏
        mMyCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUser_Id.equals("")) {
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.Main_frameLayout_id, new LoginsFragment()).addToBackStack(null).commit();
                } else {
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.Main_frameLayout_id, new CollectFragment()).addToBackStack(null).commit();

                }

            }
        });

        //--跳转 -- 组织
        mTissue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUser_Id.equals("")) {
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.Main_frameLayout_id, new LoginsFragment()).addToBackStack(null).commit();
                } else {
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.Main_frameLayout_id, new TissueFragment()).addToBackStack(null).commit();
                }
            }
        });

        //--跳转 -- 全部兼职
        mAllPartTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUser_Id.equals("")) {
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.Main_frameLayout_id, new LoginsFragment()).addToBackStack(null).commit();
                } else {
                    editor.putInt("myPartTime", 1);
                    editor.commit();
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.Main_frameLayout_id, new AllPartTimeFragment()).addToBackStack(null).commit();
                }
            }
        });
        //--跳转 -- 账户
        mAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUser_Id.equals("")) {
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.Main_frameLayout_id, new LoginsFragment()).addToBackStack(null).commit();
                } else {
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.Main_frameLayout_id, new AccountFragment()).addToBackStack(null).commit();
                }
            }
        });

        //--跳转 -- 我的活动
        mActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUser_Id.equals("")) {
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.Main_frameLayout_id, new LoginsFragment()).addToBackStack(null).commit();
                } else {
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.Main_frameLayout_id, new ExaminationApplyForStateFragment()).addToBackStack(null).commit();
                }
            }
        });
    }

    /**
     * Unlike the fragment rows, a logged-in user is sent to a separate Activity instead of a
     * fragment replacement.
     */
    public void jump(View v) {
        //--判断用户是否登录
        if (mUser_Id.equals("")) {
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.Main_frameLayout_id, new LoginsFragment()).addToBackStack(null).commit();
        } else {
            Intent intent = new Intent(getActivity(), PersonalDataActivity.class);
            startActivity(intent);
        }
    }

    private void initRetrofit() {
        // Converter order matters, because Retrofit uses the first factory that accepts a type.
        // Scalars takes String and primitive bodies, and Gson handles the rest, such as MyData.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("http://app.example/").addConverterFactory(ScalarsConverterFactory.create()).addConverterFactory(GsonConverterFactory.create()).build();
        service = retrofit.create(PersonalData.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read so that a login or logout committed to the prefs while this screen was away is
        // seen by the fetch and by the click listeners.
        mUser_Id = preferences.getString("mUser_Id2", "");
        //--判断用户登录的ID是否存在
        if (!mUser_Id.equals("")) {
            onMessage();
        }
        // The root view must be focusable and hold focus to receive key events. Each resume
        // replaces the previous key listener, because a view holds only one.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the release of Back is handled; returning true consumes it, so the back
                // stack is not popped and the app exits instead.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    APPActivityManager.exitApp(getActivity());
                    return true;
                }
                return false;
            }
        });
    }
}
