/*
 * Shows one school's page: a header with its name, badge, cover and two link buttons, and below it
 * a paged list of campus news. onCreateView builds a Retrofit service, reads the school id from
 * the "user" preferences and starts two independent requests. onSchoolAll fills the header, and
 * onMessage loads the first news page into myDataBeanList and a new adapter. A pull-down gesture
 * reruns onMessage, while a pull-up gesture runs onLoad, which asks for the items after the cursor
 * endId and appends them. Both paths write endId and myDataBeanList, so onLoad drops any reply
 * that arrives after the cursor has moved. The adapter calls back into OnDetailsClick so that
 * tapping a news row opens its details page.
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
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.example.a11860_000.myschool.Adapter.CampusNewsFragmentAdapter;
import com.example.a11860_000.myschool.Feng.GroupNews;
import com.example.a11860_000.myschool.Feng.SchoolAll.SchoolAllFeng;
import com.example.a11860_000.myschool.Fragment.HomePage.NewsDetails.NewsDetailsFragment;
import com.example.a11860_000.myschool.Fragment.NavigationFragment1;
import com.example.a11860_000.myschool.Interface.NewsDetails.SchoolDetails;
import com.example.a11860_000.myschool.Interface.PersonalData;
import com.example.a11860_000.myschool.ListViewRefresh.RefreshLayout;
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
 * Serves three roles: the adapter's details-click callback through SchoolDetails, the pull-down
 * listener and the pull-up listener of RefreshLayout.
 */
public class CampusNewsFragment extends Fragment implements SchoolDetails,SwipeRefreshLayout.OnRefreshListener,RefreshLayout.OnLoadListener {

    /**
     * Reused by both details click handlers; each click begins and commits a fresh transaction
     * into this field.
     */
    FragmentTransaction transaction;
    ListView Home_campusnews_lv_id;
    TextView school_name;
    ImageView mCover, mBadge;
    Button mSchoolWangZhan, mSchoolTieBa;
    TextView Home_campusnews_return_id2;
    SharedPreferences preferences;
    List<Map<String, Object>> HomePagelist;

    RefreshLayout refreshLayout;
    TextView mMessage;
    PersonalData service;

    SharedPreferences.Editor editor;
    CampusNewsFragmentAdapter cnfAdapter;
    String mUser_Id;
    /**
     * Current news items; onMessage replaces the whole list and onLoad appends pages to it, and
     * the adapter is built from it.
     */
    List<GroupNews.DataBean> myDataBeanList;
    String mSchoolId;
    /**
     * Starts at 5 and grows by 5 after each non-empty pull-up load; in this class it is only
     * logged.
     */
    int numberId = 5;
    /**
     * Holds the article id of the last item in myDataBeanList, so a list ending with id 52 makes
     * the next pull-up request send 52; it stays 0 until a non-empty page arrives.
     */
    int endId;//最后一个当做下一次加载的开始

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_campus_news, container, false);
        Home_campusnews_lv_id = v.findViewById(R.id.Home_campusnews_lv_id);
        Home_campusnews_return_id2 = v.findViewById(R.id.Home_campusnews_return_id2);
        mMessage = v.findViewById(R.id.message_id);
        refreshLayout = v.findViewById(R.id.CampusNews_refreshLayout_id);
        mCover = v.findViewById(R.id.Home_campusnews_textview_id2);
        mBadge = v.findViewById(R.id.schoolBadge_iv_id);
        mSchoolWangZhan = v.findViewById(R.id.schoolWangZhan_id);
        mSchoolTieBa = v.findViewById(R.id.tieBa_id);
        school_name = v.findViewById(R.id.school_name_tv_id);
        // The private "user" preferences supply the ids read below, and the editor is kept for the
        // message click.
        preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        editor = preferences.edit();
        //返回上个fragment
        Home_campusnews_return_id2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        //留言跳转
        mMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // commit() writes synchronously, so the "message" flag is already stored when the
                // replacement below runs.
                editor.putString("message", "1");
                editor.commit();
                // This replace is not added to the back stack, so pressing back afterwards does
                // not return to this fragment.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.Main_frameLayout_id, new NavigationFragment1()).commit();
            }
        });

        // Must run before onSchoolAll and onMessage, because both use the service field it sets.
        initRetrofit();
        // A missing key yields an empty string, and that empty value is still sent as the request
        // parameter.
        mUser_Id = preferences.getString("mUser_Id2", "");
        Log.e("yh", "" + mUser_Id);
        mSchoolId = preferences.getString("schoolId", "");
        Log.e("yh", "mSchoolId--" + mSchoolId);
        // Both requests are queued at once, and their responses may arrive in either order because
        // each updates separate views.
        onSchoolAll();
        onMessage();
        //设置颜色
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.holo_green_light);
        refreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary,
                android.R.color.holo_green_light);
        // Pull-up gestures go to onLoad and pull-down gestures to onRefresh on this fragment.
        refreshLayout.setOnLoadListener(this);
        refreshLayout.setOnRefreshListener(this);
        return v;
    }

    /**
     * Requests the school record by admin_id and, on code 200, fills the school name, loads the
     * badge and cover images and wires the two link buttons. A null body or any other code leaves
     * the header unchanged.
     */
    public void onSchoolAll() {
        Map<String, Object> map = new HashMap<>();
        map.put("admin_id", mSchoolId);
        Call<SchoolAllFeng> call = service.getSchoolAll(map);
        call.enqueue(new Callback<SchoolAllFeng>() {
            @Override
            public void onResponse(Call<SchoolAllFeng> call, Response<SchoolAllFeng> response) {
                SchoolAllFeng feng = response.body();
                if (feng == null) {
                    return;
                }
                int code = feng.getCode();
                String info = feng.getInfo();
                Log.e("yh", "" + feng + "-tutut");
                if (code == 200) {
                    SchoolAllFeng.DataBean dateBean = feng.getData();
                    // Concatenating with an empty string turns a null field into the text "null",
                    // which is why each check below rejects both "" and "null".
                    String badge = "" + dateBean.getBadge();
                    String cover = "" + dateBean.getCover();
                    String schoolname = dateBean.getSchoolname();
                    String post_bar = "" + dateBean.getPost_bar();
                    String website = "" + dateBean.getSchool_website();
                    school_name.setText(schoolname);
                    // Relative badge paths get the base host prepended; for example "/img/b.png"
                    // becomes a full URL on that host.
                    if (!(badge.equals("") | badge.equals("null"))) {
                        badge = ("http://campus.example" + badge);
                        // Glide.with(getActivity()) needs an attached activity, and the reply can
                        // arrive after the fragment has been removed.
                        if (isAdded()) {
                            Glide.with(getActivity()).load(badge).asBitmap().centerCrop().into(new BitmapImageViewTarget(mBadge) {
                                @Override
                                protected void setResource(Bitmap resource) {
                                    // Wraps the downloaded bitmap in a drawable clipped to a
                                    // circle before it is shown.
                                    RoundedBitmapDrawable circularBitmapDrawable =
                                            RoundedBitmapDrawableFactory.create(getResources(), resource);
                                    circularBitmapDrawable.setCircular(true);
                                    mBadge.setImageDrawable(circularBitmapDrawable);
                                }
                            });
                        }
                    }
                    if (!(cover.equals("") | cover.equals("null"))) {
                        if (isAdded()) {
                            cover = ("http://campus.example" + cover);
                            Log.e("yh", cover);
                            Glide.with(getActivity()).load(cover).asBitmap().into(mCover);
                        }
                    }
                    // The buttons get a listener only when a value is present; without one,
                    // tapping them does nothing.
                    if (!(post_bar.equals("") | post_bar.equals("null"))){
                        mSchoolTieBa.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Unlike the images, the link is used exactly as the server sent
                                // it, with no host prefix, and opens in whatever app handles
                                // ACTION_VIEW.
                                Uri webpage = Uri.parse(post_bar);
                                Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
                                getActivity().startActivity(webIntent);
                            }
                        });
                    }
                    if (!(website.equals("") | website.equals("null"))){
                        mSchoolWangZhan.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Uri webpage = Uri.parse(website);
                                Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
                                getActivity().startActivity(webIntent);
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(Call<SchoolAllFeng> call, Throwable t) {
                if (getActivity() != null) {
                    // The activity check avoids building a toast with a null context after the
                    // fragment has detached.
                    Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //校园信息
    public void onMessage() {
        // Loads the first page by sending only school_id. On success it replaces the list, resets
        // the endId cursor and installs a new adapter, so earlier pull-up pages are discarded.
        Map<String, Object> map = new HashMap<>();
        map.put("school_id", mSchoolId);
        Call<GroupNews> call = service.getCampusNews(map);
        call.enqueue(new Callback<GroupNews>() {
            @Override
            public void onResponse(Call<GroupNews> call, Response<GroupNews> response) {
                GroupNews feng = response.body();
                // The reply can arrive after the fragment has detached, and the toast and adapter
                // below both need the activity.
                if (feng == null || getActivity() == null) {
                    return;
                }
                int code = feng.getCode();
                String info = feng.getInfo();
                Log.e("yh", "" + feng);
                if (code == 200) {
                    myDataBeanList = feng.getData();
                    Log.e("yh", "---" + myDataBeanList.size() + "条");
                    // On an empty page, the user sees a toast, and endId and the current adapter
                    // keep their previous values.
                    if (myDataBeanList.size() == 0) {
                        Toast.makeText(getActivity(), "还没有新闻呢！", Toast.LENGTH_SHORT).show();
                    } else {
                        //得到最后一个id
                        endId = myDataBeanList.get(myDataBeanList.size() - 1).getArticle_id();
                        Log.e("yh", "endId--" + endId);
                        // A new adapter is created on every successful first-page load, and this
                        // fragment is registered again as its click callback.
                        cnfAdapter = new CampusNewsFragmentAdapter(getActivity(), myDataBeanList);
                        Home_campusnews_lv_id.setAdapter(cnfAdapter);
                        cnfAdapter.setOnClick(CampusNewsFragment.this);
                        cnfAdapter.notifyDataSetChanged();
                    }
                }

            }

            @Override
            public void onFailure(Call<GroupNews> call, Throwable t) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        // Waits 3000 ms before reloading the first page; the refreshLayout check skips the work if
        // the field is null.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The spinner is cleared right after the request is queued, without waiting for
                // its result.
                if (refreshLayout != null) {
                    Log.e("yh", "下");
                    //改变内容

                    onMessage();
                    //停止刷新
                    refreshLayout.setRefreshing(false);
                }
            }
        }, 3000);
    }

    //上拉加载
    @Override
    public void onLoad() {
        // Waits 2000 ms, then requests the items following endId and appends them to the current
        // list.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null) {
                    //改变数据
                    final int startId = endId;//回复时游标已变（重复上拉）就不再添加
                    // Snapshotting endId lets the reply detect whether a refresh or another
                    // pull-up moved the cursor while this request was in flight.
                    Map<String, Object> map = new HashMap<>();
                    map.put("school_id", mSchoolId);
                    // The cursor is sent as "id"; before any page has loaded it is 0.
                    map.put("id", endId);
                    // The setLoading(false) call after enqueue clears the loading footer at once,
                    // independent of this reply.
                    Call<GroupNews> call = service.getCampusNews(map);
                    call.enqueue(new Callback<GroupNews>() {
                        @Override
                        public void onResponse(Call<GroupNews> call, Response<GroupNews> response) {
                            GroupNews feng = response.body();
                            Log.e("yh", "" + feng);
                            if (feng == null || getActivity() == null) {
                                return;
                            }
                            int code = feng.getCode();
                            String info = feng.getInfo();
                            // Appends only if the cursor is unchanged; for example, a request sent
                            // with endId 40 is dropped if a refresh has meanwhile set endId to 55.
                            if (code == 200 && startId == endId) {
                                List<GroupNews.DataBean> dataBeanList = feng.getData();
                                // The list is still null if no first page ever succeeded, so a
                                // fresh one is started here.
                                if (myDataBeanList == null) {
                                    myDataBeanList = new ArrayList<>();
                                }
                                for (int i = 0; i < dataBeanList.size(); i++) {
                                    myDataBeanList.add(dataBeanList.get(i));
                                }
                                Log.e("yh", "---" + myDataBeanList.size() + "条");
                                if (myDataBeanList.size() == 0) {
                                    Toast.makeText(getActivity(), "还没有新闻呢！", Toast.LENGTH_SHORT).show();
                                } else {
                                    //每次加5条
                                    numberId = numberId + 5;
                                    Log.e("yh", "" + numberId);
                                    // The new cursor is the last id in the merged list; an empty
                                    // page leaves it unchanged, so the next pull-up asks for the
                                    // same position again.
                                    endId = myDataBeanList.get(myDataBeanList.size() - 1).getArticle_id();
                                    Log.e("yh", "endId--" + endId);
                                    Log.e("yh", "上");
                                    // The adapter may not exist yet if the first page was empty or
                                    // failed, so the first non-empty pull-up builds it here.
                                    if (cnfAdapter == null) {
                                        cnfAdapter = new CampusNewsFragmentAdapter(getActivity(), myDataBeanList);
                                        Home_campusnews_lv_id.setAdapter(cnfAdapter);
                                        cnfAdapter.setOnClick(CampusNewsFragment.this);
                                    }
                                    cnfAdapter.notifyDataSetChanged();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<GroupNews> call, Throwable t) {
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    //停止刷新
                    refreshLayout.setLoading(false);
                }
            }
        }, 2000);
    }


    //异步加载图片
    class MyTask extends AsyncTask<String, Integer, Bitmap> {

        /**
         * The ImageView that receives the decoded bitmap in onPostExecute, on the UI thread.
         */
        ImageView view;

        public MyTask(ImageView view) {
            this.view = view;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            // params[0] is the image URL; an optional params[1] is written as the request body,
            // and setDoOutput(true) makes HttpURLConnection send a POST.
            Bitmap bitmap = null;
            HttpURLConnection con = null;
            try {
                URL url = new URL(params[0]);
                con = (HttpURLConnection) url.openConnection();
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
                // Disconnects whether decoding succeeded or threw, as long as the connection was
                // opened.
                if (con != null) {
                    con.disconnect();
                }
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            view.setImageBitmap(result);

        }
    }

    private void displayImage(String url, ImageView view) {
        MyTask task = new MyTask(view);
        task.execute(url);
    }


    /**
     * Converter order matters: Retrofit uses the first factory that accepts a type, so plain
     * String bodies go through the scalars converter and other types fall through to Gson.
     */
    private void initRetrofit() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://campus.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(PersonalData.class);
    }

    @Override
    public void OnDetailsClick(android.widget.RelativeLayout mRelativeLayout, TextView contentTv, final List<Map<String, Object>> list) {
        // Called by the adapter with a row's container, its text and its data. Both views open
        // NewsDetailsFragment for the article_id of the list's first entry.
        mRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires the map to hold an Integer under "article_id"; a missing key
                // fails with NullPointerException on unboxing, and a value of another type fails
                // with ClassCastException.
                int article_id = (int) list.get(0).get("article_id");
                Log.e("yh", "article_id--" + article_id);
                NewsDetailsFragment fragment = new NewsDetailsFragment();
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.Main_frameLayout_id, fragment);
                // Unlike the message click, this transaction is added to the back stack, so
                // pressing back returns to the news list.
                transaction.addToBackStack(null);
                Bundle bundle = new Bundle();
                bundle.putInt("article_id", article_id);
                fragment.setArguments(bundle);
                transaction.commit();
            }
        });
        // The text view gets the same handler, so clicks on the text open the article even if the
        // text view consumes the touch.
        contentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int article_id = (int) list.get(0).get("article_id");
                Log.e("yh", "article_id--" + article_id);
                NewsDetailsFragment fragment = new NewsDetailsFragment();
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.Main_frameLayout_id, fragment);
                transaction.addToBackStack(null);
                Bundle bundle = new Bundle();
                bundle.putInt("article_id", article_id);
                fragment.setArguments(bundle);
                transaction.commit();
            }
        });
    }

}
