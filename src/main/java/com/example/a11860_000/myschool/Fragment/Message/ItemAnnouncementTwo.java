/*
 * Shows the detail of one message, fetched from the server by the id passed in the fragment
 * arguments. The "type" argument picks the request: "1" calls getStudentDetails and "2" calls
 * getFirmPartDetails. Each response fills the heading, the HTML body (with inline images) and a
 * formatted time. initRetrofit must run before initView, because initView already sends the
 * request through service. The back text view just forwards to the activity's back handling.
 */
package com.example.a11860_000.myschool.Fragment.Message;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.example.a11860_000.myschool.Feng.Message.LetterDetails;
import com.example.a11860_000.myschool.Feng.Message.StudentDetails;
import com.example.a11860_000.myschool.Interface.Message;
import com.example.a11860_000.myschool.R;
import com.example.a11860_000.myschool.utils.html.URLImageGetter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.umeng.socialize.utils.DeviceConfig;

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
 * 详情页面
 */
public class ItemAnnouncementTwo extends Fragment {

    TextView mReturn;
    TextView mTime;
    TextView mContent;
    TextView mHeadings;
    TextView  mTvTime;         //时间
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    Message service;
    /**
     * Starts as "" so the type checks in initView can run even when there are no arguments; in
     * that case neither request is sent.
     */
    String type="";
    /**
     * Read from the "rec_id" argument and sent to the server under the key "id".
     */
    String mRecId;                                          //通知id
    private DisplayImageOptions options;

    /**
     * These three fields are overwritten by whichever response arrives. time first holds raw
     * seconds and is then replaced by the formatted string.
     */
    String  title;                                          //标题
    String  content;
    String time;
    public ItemAnnouncementTwo() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_item_announcement_two, container, false);

        // Order matters here: initView ends by calling onMessage or onMessageTwo, which
        // dereference service.
        initRetrofit();
        initView(v);

        //返回
        mReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        return v;
    }

    public void initView(View v){
        // Built before any request is sent, because the response callbacks pass these options to
        // URLImageGetter for the placeholders and caching of body images.
        options=new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.ic_launcher) //设置图片在下载期间显示的图片
                .showImageForEmptyUri(R.mipmap.ic_launcher)//设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.mipmap.ic_launcher)  //设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true)//设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)//设置下载的图片是否缓存在SD卡中
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(300))//是否图片加载好后渐入的动画时间
                .build();
        mReturn = (TextView) v.findViewById(R.id.Message_itemAnno_tv_id);
        mTime = (TextView) v.findViewById(R.id.Message_tv_dates);
        mContent = (TextView) v.findViewById(R.id.Message_tv_content);
        mHeadings = (TextView) v.findViewById(R.id.Message_tv_headings);
        mTvTime = (TextView) v.findViewById(R.id.tvTime_id);
        preferences=getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        editor=preferences.edit();
        //接收type值
        Bundle bundle=getArguments();
        if(bundle!=null){
            type=bundle.getString("type");
            mRecId=bundle.getString("rec_id");
        }
        // Any value other than "1" or "2" sends no request, so the text views keep their layout
        // defaults.
        if(type.equals("1")){
            mTvTime.setText("通知时间:");
            onMessage();
        }else if(type.equals("2")){
            mTvTime.setText("发布时间:");
            onMessageTwo();
        }

    }

    /**
     * 学生.评教消息
     */
    public void onMessage(){
        //请求集合
        Map<String,Object> map = new HashMap<>();
        map.put("id",mRecId);
        //联网请求
        Call<StudentDetails> call = service.getStudentDetails(map);
        call.enqueue(new Callback<StudentDetails>() {
            @Override
            public void onResponse(Call<StudentDetails> call, Response<StudentDetails> response) {

                StudentDetails feng = response.body();
                // A null body or a detached fragment ends the callback silently, so no views or
                // Toasts are touched without an activity.
                if (feng==null || getActivity() == null) {
                    return;
                }
                int code = feng.getCode();
                String info = feng.getInfo();
                if (code == 200) {
                    List<StudentDetails.DataBean> dataBean = feng.getData();
                     // Only the first entry of data is shown, so a 200 response is expected to
                     // carry at least one item.
                     title = dataBean.get(0).getTitle();             //标题
                     content = dataBean.get(0).getContent();
                     time = dataBean.get(0).getSend_time();          //时间
                    StringBuilder sbtit = new StringBuilder(title);

                    //标题
                    mHeadings.setText(Html.fromHtml(sbtit.toString()));
                    // The title goes through Html.fromHtml, so markup in it is rendered, and
                    // LinkMovementMethod makes any links in it tappable.
                    mHeadings.setMovementMethod(LinkMovementMethod.getInstance());
                    //内容
                    if(content!=null){
                        // The image getter resolves img tags in the HTML content. A null content
                        // leaves mContent unchanged.
                        mContent.setText(Html.fromHtml(content,new URLImageGetter(content, DeviceConfig.context,mContent,options),null));
                    }
                    //时间
                    long startTime = Long.parseLong(time);
                    time = getStrTime(startTime * 1000 + "");
                    mTime.setText(time);
                } else {
                    // For a non-200 code, the server's own info text is shown.
                    Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<StudentDetails> call, Throwable t) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 企业端消息
     */
    public void onMessageTwo(){
        //请求集合
        Map<String,Object> map = new HashMap<>();
        map.put("id",mRecId);
        //联网请求
        Call<LetterDetails> call = service.getFirmPartDetails(map);
        call.enqueue(new Callback<LetterDetails>() {
            @Override
            public void onResponse(Call<LetterDetails> call, Response<LetterDetails> response) {

                LetterDetails feng = response.body();
                if (feng==null || getActivity() == null) {
                    return;
                }
                int code = feng.getCode();
                String info = feng.getInfo();
                if (code == 200) {
                    List<LetterDetails.DataBean> dataBean = feng.getData();
                     // The firm branch mirrors onMessage, but the heading is the company name and
                     // the time comes from add_time.
                     title = dataBean.get(0).getCompany_name();//标题
                     content = dataBean.get(0).getContent();
                     time = dataBean.get(0).getAdd_time();     //时间

                    StringBuilder sbtit = new StringBuilder(title);
                    //标题
                    mHeadings.setText(Html.fromHtml(sbtit.toString()));
                    mHeadings.setMovementMethod(LinkMovementMethod.getInstance());
                    //内容
                    if(content!=null){
                        mContent.setText(Html.fromHtml(content,new URLImageGetter(content, DeviceConfig.context,mContent,options),null));
                    }
                    //时间
                    long startTime = Long.parseLong(time);
                    time = getStrTime(startTime * 1000 + "");
                    mTime.setText(time);
                }else {
                    Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<LetterDetails> call, Throwable t) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //转换时间格式
    public static String getStrTime(String timeStamp) {
        String timeString = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        //例如：cc_time=1291778220
        long l = Long.valueOf(timeStamp);
        timeString = sdf.format(new Date(l));
        return timeString;
    }

    //创建请求工具
    private void initRetrofit() {
        // Retrofit tries converters in the order they were added: the scalars converter handles
        // String and primitive bodies, and Gson handles the JSON models such as StudentDetails.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://school.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(Message.class);
    }
}
