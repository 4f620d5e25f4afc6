/*
 * Shows a school's club page. onCreateView reads the school id and the last chosen tab from the
 * "user" preferences, builds a Retrofit service and requests the school details. When the reply
 * arrives, the school name, badge, cover and two links fill the header. Three tabs swap child
 * fragments into one container, and the chosen index is saved under "clubs" so the page reopens on
 * it. MyTask is a separate AsyncTask path that downloads one bitmap into a given view.
 */
package com.example.a11860_000.myschool.Fragment.HomePage;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.example.a11860_000.myschool.Feng.SchoolAll.SchoolAllFeng;
import com.example.a11860_000.myschool.Fragment.HomePage.Club.ClubActivityFragment;
import com.example.a11860_000.myschool.Interface.PersonalData;
import com.example.a11860_000.myschool.R;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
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
 * 社团
 */

public class GroupFragment extends Fragment{


    ImageView mBadge;
    ImageView mCover;
    Button mSchoolWangZhan;
    Button mSchoolTieBa;
    TabLayout mTabLayout;
    int mClubs;
    /**
     * Both start empty, so the two link buttons ignore taps until onSchoolAll stores the links
     * from a successful reply.
     */
    String post_bar = "";
    String website = "";
    TextView school_name;
    PersonalData service;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    String mSchoolId;//学校id
    TextView return_id4;

    /**
     * Child fragments indexed by tab position; the order must match the three tabs added in
     * onCreateView, because onTabSelected looks them up by index.
     */
    List<Fragment> mList = new ArrayList<>(); //页卡

    public GroupFragment() {
        mList.add(new ItemsGroupFragmentTw());
        mList.add(new ClubActivityFragment());
        mList.add(new ItemsGroupFragmentThree());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_group, container, false);
        return_id4 = v.findViewById(R.id.return_id4);
        mBadge = v.findViewById(R.id.tuBiao_iv_id2);
        mSchoolWangZhan = v.findViewById(R.id.guanWang_id2);
        mSchoolTieBa = v.findViewById(R.id.tieBa_id2);
        mCover = v.findViewById(R.id.Home_campusnews_textview_id2);
        mTabLayout = v.findViewById(R.id.Home_gftabs_two);
        school_name = v.findViewById(R.id.textView7);
        // Same "user" file that holds schoolId and the saved tab; a missing schoolId becomes the
        // empty string and is sent in the request as is.
        preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        editor = preferences.edit();
        mSchoolId = preferences.getString("schoolId", "");
        Log.e("yh","mSchoolId--"+mSchoolId);

        //初始化retrofit
        initRetrofit();
        // Must run after initRetrofit, since service is null until then and getSchoolAll would
        // throw.
        onSchoolAll();

        mSchoolTieBa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips both the initial empty value and the text "null" that onSchoolAll produces
                // when the server sends no link; otherwise the link opens in whatever app handles
                // ACTION_VIEW.
                if (!(post_bar.equals("") | post_bar.equals("null"))) {
                    Uri webpage = Uri.parse(post_bar);
                    Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
                    getActivity().startActivity(webIntent);
                }
            }
        });
        mSchoolWangZhan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same guard as the forum button, applied to the website link.
                if (!(website.equals("") | website.equals("null"))) {
                    Uri webpage = Uri.parse(website);
                    Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
                    getActivity().startActivity(webIntent);
                }
            }
        });

        mTabLayout.addTab(mTabLayout.newTab().setText("社团报名"));
        mTabLayout.addTab(mTabLayout.newTab().setText("社团活动"));
        mTabLayout.addTab(mTabLayout.newTab().setText("社团新闻"));

        // Restores the last tab: 0, 1 and 2 load the matching child fragment, and any other stored
        // value leaves the container untouched. For example, clubs=2 puts a new
        // ItemsGroupFragmentThree in the container and selects the third tab. This runs before the
        // listener below is attached, so select() here does not trigger a second replace.
        mClubs = preferences.getInt("clubs", 0);
        Log.e("yh","mClubs--"+mClubs);
        if(mClubs == 0){
            Fragment fragment = new ItemsGroupFragmentTw();
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.Home_gf_fl_id, fragment).commit();
            mTabLayout.getTabAt(0).select();
        }else if(mClubs == 1){
            Fragment fragment = new ClubActivityFragment();
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.Home_gf_fl_id, fragment).commit();
            mTabLayout.getTabAt(1).select();
        }else if(mClubs == 2){
            Fragment fragment = new ItemsGroupFragmentThree();
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.Home_gf_fl_id, fragment).commit();
            mTabLayout.getTabAt(2).select();
        }
        // On each selection, the tab index picks the fragment from mList and is saved under
        // "clubs" with a synchronous commit, and that fragment replaces the container content.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                Fragment fragment = mList.get(position);
                mClubs = position;
                editor.putInt("clubs",mClubs);
                editor.commit();
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.Home_gf_fl_id, fragment).commit();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        return_id4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        return v;
    }

    //获取学校信息
    public void onSchoolAll() {
        // The request carries a single admin_id parameter, filled with the stored school id.
        Map<String, Object> map = new HashMap<>();
        map.put("admin_id", mSchoolId);
        Call<SchoolAllFeng> call = service.getSchoolAll(map);
        call.enqueue(new Callback<SchoolAllFeng>() {
            @Override
            public void onResponse(Call<SchoolAllFeng> call, Response<SchoolAllFeng> response) {
                SchoolAllFeng feng = response.body();
                // A missing body, or a fragment already detached from its activity, ends the
                // callback here, so the views and Glide are not touched without a host.
                if (feng == null || getActivity() == null) {
                    return;
                }
                int code = feng.getCode();
                String info = feng.getInfo();
                Log.e("yh", feng + "-tutut");
                if (code == 200) {
                    SchoolAllFeng.DataBean dateBean = feng.getData();
                    // Concatenating with "" turns a null field into the text "null". For example,
                    // getBadge() returning null gives badge = "null", which the checks below treat
                    // like an empty value.
                    String badge = "" + dateBean.getBadge();
                    String cover = "" + dateBean.getCover();
                    String schoolname = dateBean.getSchoolname();
                    post_bar = "" + dateBean.getPost_bar();
                    website = "" + dateBean.getSchool_website();
                    Log.e("yh---","website--"+website+"--post_bar--"+post_bar);
                    school_name.setText(schoolname);
                    if (!(badge.equals("") | badge.equals("null"))) {
                        // The value from the server is appended to the fixed host to form the
                        // image address.
                        badge = "http://school-portal.example/" + badge;
                        if (isAdded()) {
                            // isAdded guards getActivity and getResources; setResource replaces
                            // the default bitmap handling with a circular RoundedBitmapDrawable.
                            Glide.with(getActivity()).load(badge).asBitmap().centerCrop().into(new BitmapImageViewTarget(mBadge) {
                                @Override
                                protected void setResource(Bitmap resource) {
                                    RoundedBitmapDrawable circularBitmapDrawable =
                                            RoundedBitmapDrawableFactory.create(getResources(), resource);
                                    circularBitmapDrawable.setCircular(true);
                                    mBadge.setImageDrawable(circularBitmapDrawable);
                                }
                            });
                        }
                    }
                    if (!(cover.equals("") | cover.equals("null")) && mCover != null & getActivity() != null) {
                        cover = "http://school-portal.example/" + cover;
                        Glide.with(getActivity()).load(cover).asBitmap().into(mCover);
                    }
                } else {
                    // Any code other than 200 shows the server's info text instead of filling the
                    // header.
                    Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<SchoolAllFeng> call, Throwable t) {
                Log.e("yh", "onSchoolAll failed", t);
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Starts MyTask with only a URL, so the download is a plain request with no body.
     */
    private void displayImage(String url, ImageView view) {
        final MyTask task = new MyTask(view);
        task.execute(url);

    }

    private void initRetrofit() {
        // Retrofit tries converters in the order added: the scalars one handles String and
        // primitive types, and the Gson one parses the rest, such as SchoolAllFeng.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://school-portal.example/")//设置网络请求的Url地址
                .addConverterFactory(ScalarsConverterFactory.create())//设置数据解析器
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(PersonalData.class);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Downloads one image off the main thread and sets it on the view handed to the constructor.
     */
    class MyTask extends AsyncTask<String, Integer, Bitmap> {

        ImageView view;

        public MyTask(ImageView view) {
            this.view = view;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            Bitmap bitmap = null;
            HttpURLConnection con = null;

            try {
                URL url = new URL(params[0]);
                con = (HttpURLConnection) url.openConnection();

                // A second parameter is written as the request body; setDoOutput makes
                // HttpURLConnection send it as a POST.
                if (params.length > 1) {
                    con.setDoOutput(true);
                    OutputStream os = con.getOutputStream();
                    os.write(params[1].getBytes());
                    os.close();
                }

                InputStream is = con.getInputStream();
                bitmap = BitmapFactory.decodeStream(is);
                is.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The connection is released whether or not decoding succeeded.
                if (con != null) {
                    con.disconnect();
                }
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            // Runs on the main thread, so the view can be updated here.
            view.setImageBitmap(result);
        }
    }

}
