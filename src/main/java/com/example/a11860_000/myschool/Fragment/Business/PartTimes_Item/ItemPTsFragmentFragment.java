/*
 * Shows the business-side detail page of one part-time posting. The posting ID arrives in the
 * fragment arguments, a Retrofit service is built, and two separate asynchronous requests are
 * queued with that same part_id: one fills the header text views and the logo, the other fills the
 * applicant list. Each callback returns early when the body is null or the fragment no longer has
 * an activity. The list adapter calls back into Onclick, which makes a row open an applicant
 * detail fragment, and a tap on the header opens an approval fragment; both replace the main frame
 * layout and push onto the back stack.
 */
package com.example.a11860_000.myschool.Fragment.Business.PartTimes_Item;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.a11860_000.myschool.Adapter.ApplyForFragmentAdapter;
import com.example.a11860_000.myschool.Feng.Enterprise.EnterpriseContent;
import com.example.a11860_000.myschool.Feng.EnterprisePartTimeApplicationList;
import com.example.a11860_000.myschool.Interface.BusinessSidePartTime;
import com.example.a11860_000.myschool.R;
import com.example.a11860_000.myschool.RegisterLogin.RoundImageView;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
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
 * Business端工作详情（兼职）
 */
public class ItemPTsFragmentFragment extends Fragment implements ItemPTSInterface {

    /**
     * Fields marked with BindView are filled by ButterKnife.bind in onCreateView; the unmarked
     * views are looked up by hand with findViewById.
     */
    @BindView(R.id.LordTitle_id)//主标题
            TextView mLordTitle;
    @BindView(R.id.PartTitle_id)//兼职标题
            TextView mPartTitle;
    @BindView(R.id.Wages_id)
    TextView mWages;
    @BindView(R.id.PartTime_id)//兼职截止日期
            TextView mPartTime;
    @BindView(R.id.Address_id2)
    TextView mAddress;
    /**
     * Back control, found by hand, so unbinding does not clear it.
     */
    TextView Business_ipff_return_id1;
    @BindView(R.id.HourFront_id)
    TextView mHourFront;
    @BindView(R.id.BusinessLogo_id)
    RoundImageView mBusinessLogo;
    @BindView(R.id.EnterpriseName_id)
    TextView mEnterpriseName;
    @BindView(R.id.StartTime_id2)
    TextView mStartTime;
    @BindView(R.id.PartContent_id)
    TextView mPartContent;
    ListView mApplyList;
    RelativeLayout mBusinessDescription;

    BusinessSidePartTime service;
    Unbinder unbinder;
    ApplyForFragmentAdapter madapter;
    /**
     * Posting ID read from the arguments key part_id; when no arguments were set it stays null,
     * and that null goes into both request maps.
     */
    String mPartId;
    /**
     * Relative age text last computed in content, for example 3小时前.
     */
    String time;

    /**
     * Shared by both click handlers and overwritten on each navigation.
     */
    FragmentTransaction transaction;

    public ItemPTsFragmentFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_item_pts, container, false);
        Business_ipff_return_id1 = (TextView) v.findViewById(R.id.Business_ipff_return_id1);
        mApplyList = (ListView) v.findViewById(R.id.Business_ipff_lv_id);
        mBusinessDescription = (RelativeLayout) v.findViewById(R.id.BusinessDescription_id);
        // Binding runs after the manual lookups and before content is called, so every bound view
        // exists before a response can write to it.
        unbinder = ButterKnife.bind(this, v);
        //接收数据
        Bundle bundle = getArguments();
        // The ID has to be read before the requests below are queued, because both put mPartId
        // into their parameter maps.
        if (bundle != null) {
            mPartId = bundle.getString("part_id");
            Log.e("yh","兼职id--"+mPartId+"--");
        }
        Business_ipff_return_id1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Behaves like the system back key, so a fragment added with addToBackStack is
                // popped.
                getActivity().onBackPressed();
            }
        });
        mBusinessDescription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConsentApplyFragment fragment = new ConsentApplyFragment();
                //拿到fragment事务
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                //添加替换
                transaction.replace(R.id.Main_frameLayout_id, fragment);
                //添加返回栈
                transaction.addToBackStack(null);
                //传值
                Bundle bundle = new Bundle();
                // mPartId is read when the header is tapped, not when the listener is created.
                bundle.putString("part_id", mPartId);
                fragment.setArguments(bundle);
                //提交事务
                transaction.commit();
            }
        });
        // initRetrofit must run first because content and onMessage both use service. The two
        // requests do not wait for each other and may finish in either order.
        initRetrofit();
        content();
        onMessage();
        return v;
    }

    /**
     * Requests the posting detail. On code 200 it writes title, wage, dates, address, company name
     * and content into the header. Any other code shows the server's info text as a toast.
     */
    public void content() {
        //网络请求
        Map<String, Object> map = new HashMap<>();
        map.put("part_id", mPartId);
        Call<EnterpriseContent> call = service.getEnterpriseContent(map);
        call.enqueue(new Callback<EnterpriseContent>() {
            @Override
            public void onResponse(Call<EnterpriseContent> call, Response<EnterpriseContent> response) {
                EnterpriseContent feng = response.body();
                Log.e("yh----", feng + "");
                // Returns when the body could not be converted or the fragment has left its
                // activity, so no view or toast is touched after detach.
                if (feng == null || getActivity() == null) {
                    return;
                }
                int code = feng.getCode();
                final String info = feng.getInfo();
                if (code == 200) {
                    final EnterpriseContent.DataBean dateBeanList = feng.getData();
                    dateBeanList.getId();
                    // Treated as milliseconds since the epoch, because it is subtracted from
                    // Date.getTime below.
                    final Long addtime = dateBeanList.getAdd_time();
                    final Object address = dateBeanList.getAddress();
                    dateBeanList.getCompany_id();
                    final String company_logo = dateBeanList.getCompany_logo();
                    final String company_name = dateBeanList.getCompany_name();
                    final String contents = dateBeanList.getContent();
                    final Object end_time = dateBeanList.getEnd_time();
                    final Object start_time = dateBeanList.getStart_time();
                    final String title = dateBeanList.getTitle();
                    final String wage = dateBeanList.getWage();

                    long timeOne = new Date().getTime();
                    // The code picks the largest whole unit that is at least 1, using integer
                    // division. For a difference of 90,000,000 ms the year test gives 0 and the
                    // day test gives 1, so the text is 1天前.
                    long times = timeOne - addtime;
                    //计算时间差
                    if (times / 1000 / 60 / 60 / 24 / 365 >= 1) {
                        time = times / 1000 / 60 / 60 / 24 / 365 + "年前";
                    } else if (times / 1000 / 60 / 60 / 24 >= 1) {
                        time = times / 1000 / 60 / 60 / 24 + "天前";
                    } else if (times / 1000 / 60 / 60 >= 1) {
                        time = times / 1000 / 60 / 60 + "小时前";
                    } else if (times / 1000 / 60 >= 1) {
                        time = times / 1000 / 60 + "分前";
                    } else {
                        // Only this last branch clamps. A posting time in the future gives a
                        // negative difference such as -5000, which fails every test above and
                        // shows 0秒前.
                        time = Math.max(times / 1000, 0) + "秒前";
                    }

                    mHourFront.setText(time);
                    mLordTitle.setText(title);
                    mPartTitle.setText(title);
                    mWages.setText(wage);
                    // end_time, address and start_time are plain Objects, so + "" turns them into
                    // text, and a null value shows as the word null.
                    mPartTime.setText(end_time + "");
                    mAddress.setText(address + "");
                    mEnterpriseName.setText(company_name);
                    mStartTime.setText(start_time + "");
                    mPartContent.setText(contents);

                    // The logo is fetched on its own AsyncTask only when a URL is present;
                    // otherwise the view is left unchanged.
                    if (company_logo != null) {
                        //加载企业头像
                        displayImage(company_logo, mBusinessLogo);
                    }
                } else {
                    Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<EnterpriseContent> call, Throwable t) {
                // Skips the toast once the fragment is detached, because getActivity then returns
                // null.
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Requests the applicants for the same posting. On code 200 it sets a new adapter over the
     * returned rows and gives it this fragment as its click callback.
     */
    public void onMessage() {
        //网络请求
        Map<String, Object> map = new HashMap<>();
        map.put("part_id", mPartId);
        Call<EnterprisePartTimeApplicationList> call = service.getApplicationForm(map);
        call.enqueue(new Callback<EnterprisePartTimeApplicationList>() {
            @Override
            public void onResponse(Call<EnterprisePartTimeApplicationList> call, Response<EnterprisePartTimeApplicationList> response) {
                EnterprisePartTimeApplicationList feng = response.body();
                if (feng == null || getActivity() == null) {
                    return;
                }
                int code = feng.getCode();
                final String info = feng.getInfo();
                if (code == 200) {

                    List<EnterprisePartTimeApplicationList.DataBean> listData = feng.getData();
                    //创建适配器
                    madapter = new ApplyForFragmentAdapter(getActivity(), listData);
                    // Each response that arrives installs a fresh adapter in place of any earlier
                    // one.
                    mApplyList.setAdapter(madapter);
                    madapter.setOnClick(ItemPTsFragmentFragment.this);
                    madapter.notifyDataSetChanged();

                } else {
                    Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<EnterprisePartTimeApplicationList> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 接口中的方法
     *
     * @param mLinearLayout
     * @param list
     */
    @Override
    public void Onclick(LinearLayout mLinearLayout, List<Map<String, Object>> list) {
        // Reads the first map of the list, so the list must be non-empty and its name, user_id and
        // part_id entries non-null, or toString throws. The values are captured when Onclick runs
        // and reused on every later tap.
        list.get(0).get("name").toString();
        final String user_id = list.get(0).get("user_id").toString();
        final String part_id = list.get(0).get("part_id").toString();

        Log.e("yh","part_id--"+part_id);
        Log.e("yh","user_id--"+user_id);

        // The listener opens the applicant detail fragment with user_id and part_id as arguments,
        // replacing the main frame and adding to the back stack.
        mLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ParticularsFragment fragment = new ParticularsFragment();
                //拿到fragment事务
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                //添加替换
                transaction.replace(R.id.Main_frameLayout_id, fragment);
                //添加返回栈
                transaction.addToBackStack(null);
                //传值
                Bundle bundle = new Bundle();
                bundle.putString("user_id", user_id);
                bundle.putString("part_id", part_id);
                fragment.setArguments(bundle);
                //提交事务
                transaction.commit();
            }
        });
    }

    /**
     * 字符串转时间戳
     */
    public static String getTime(String user_time) {
        // Parses text in the form yyyy-MM-dd HH:mm:ss in the default time zone and returns its
        // epoch milliseconds as a decimal string. Any exception, including a parse error, is
        // printed and the method returns null.
        String re_time = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d;
        try {
            try {
                d = sdf.parse(user_time);
                long l = d.getTime();
                String str = String.valueOf(l);
                re_time = str;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return re_time;
    }

    /**
     * 时间戳转字符串
     */
    public static String getStrTime(String cc_time) {
        String re_StrTime = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Long.valueOf throws NumberFormatException for non-numeric text, and nothing here catches
        // it. For example, "0" formats to 1970-01-01 00:00:00 when the default zone is UTC.
        long lcc_time = Long.valueOf(cc_time);
        re_StrTime = sdf.format(new Date(lcc_time));
        return re_StrTime;
    }

    /**
     * 加载网络图片
     *
     * @param imageURL
     * @param view
     */
    private void displayImage(String imageURL, RoundImageView view) {
        //创建MyTask任务对象 并依网络地址执行
        MyTask task = new MyTask(view);
        // Only the URL is passed, so MyTask skips its POST branch and sends a plain GET.
        task.execute(imageURL);
    }

    /**
     * 用异步任务处理网络通信
     */
    class MyTask extends AsyncTask<String, Integer, Bitmap> {

        /**
         * View the task writes to; the bitmap is set on it in onPostExecute, which runs on the
         * main thread.
         */
        ImageView view;

        public MyTask(RoundImageView view) {
            this.view = view;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            //请求/返回的结果
            Bitmap bitmap = null;
            HttpURLConnection con = null;
            try {
                //依网络地址创建URL对象
                URL url = new URL(params[0]);
                //获得网络连接
                con = (HttpURLConnection) url.openConnection();
                // A second parameter turns the request into a POST with that string as its body.
                // setDoOutput must be called before the output stream is opened.
                if (params.length > 1) {
                    //设置POST提交
                    con.setDoOutput(true);
                    OutputStream os = con.getOutputStream();
                    try {
                        //向输出流写入数据
                        os.write(params[1].getBytes());
                    } finally {
                        os.close();
                    }
                }
                //获得输入流
                InputStream is = con.getInputStream();
                // Any exception from the URL, the connection or the decoding is printed and leaves
                // bitmap null. The outer finally disconnects in every case.
                try {
                    //decodestream从流中获取图片
                    bitmap = BitmapFactory.decodeStream(is);
                } finally {
                    is.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (con != null) {
                    con.disconnect();
                }
            }
            //返回doInBackground中的方法之后的onPost的结果
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // A null bitmap from a failed load is handed to the view unchanged.
            super.onPostExecute(bitmap);
            //主线程更新图片
            view.setImageBitmap(bitmap);
        }
    }


    /**
     * 网络数据
     */
    private void initRetrofit() {
        // Scalars is registered before Gson, so Retrofit uses the scalars converter for plain
        // String and primitive types and Gson for the rest.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.campus.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(BusinessSidePartTime.class);
    }


}
