/*
 * Loads one news article by its id and fills the detail views with its time, view count, title,
 * HTML content and thumbnail, and lets the user share it to QQ. onCreateView runs the steps in a
 * fixed order. initRetrofit creates the service and image options, ButterKnife binds the views,
 * reception reads the article id, and only then does onMessage send the request. The reply arrives
 * later, so the callback checks that the fragment is still attached and that each view is still
 * bound. onDestroyView unbinds, and the binding nulls those fields.
 */
package com.example.a11860_000.myschool.Fragment.HomePage.NewsDetails;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.example.a11860_000.myschool.Feng.NewsDetails;
import com.example.a11860_000.myschool.Interface.PersonalData;
import com.example.a11860_000.myschool.R;
import com.example.a11860_000.myschool.utils.html.URLImageGetter;
import com.example.a11860_000.myschool.youmeng.ShareUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class NewsDetailsFragment extends Fragment {

    /**
     * Set from the "article_id" argument; it stays 0 when no arguments were given, and 0 is then
     * sent as the id.
     */
    int mArticleId;
    LinearLayout mNews;
    TextView mSharing;

    @BindView(R.id.SingleNews_title_id)
    TextView mTitle;
    @BindView(R.id.SingleNews_time_id)
    TextView mTime;
    @BindView(R.id.SingleNews_sum_id)
    TextView mSum;
    @BindView(R.id.SingleNews_iv_id)
    ImageView mTu;
    @BindView(R.id.SingleNews_content_id)
    TextView mContent;
    @BindView(R.id.News_return_id)
    TextView mReturn;

    /**
     * Mirrors the user-visible hint and is updated on every call to setUserVisibleHint.
     */
    protected boolean isVisible = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
        } else {
            isVisible = false;
        }
    }

    /**
     * Holds the ButterKnife binding so onDestroyView can release the bound views.
     */
    Unbinder unbinder;

    PersonalData service;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_news_details, container, false);
        initRetrofit();
        mNews = (LinearLayout) v.findViewById(R.id.news_id_1);
        //分享或收藏
        mSharing = (TextView) v.findViewById(R.id.sharing_news_id);
        //初始化黄油刀
        unbinder = ButterKnife.bind(this, v);
        findView(v);
        // Must come before onMessage, which sends mArticleId.
        reception();
        onMessage();

        mReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Behaves like the system back key, which pops this page when it was added to the
                // back stack.
                getActivity().onBackPressed();
            }
        });
        return v;
    }

    public void reception() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mArticleId = bundle.getInt("article_id");
            Log.e("yh", "mArticleId---" + mArticleId);
        }
    }

    public void findView(View v) {
    }

    public void onMessage() {
        Map<String, Object> map = new HashMap<>();
        map.put("article_id", mArticleId);
        Call<NewsDetails> call = service.getNewsDetails(map);
        call.enqueue(new retrofit2.Callback<NewsDetails>() {
            @Override
            public void onResponse(Call<NewsDetails> call, Response<NewsDetails> response) {
                // The fragment may be detached by the time the reply arrives, and without an
                // activity neither toasts nor Glide can run.
                if (getActivity() == null) {
                    return;
                }
                NewsDetails feng = response.body();
                Log.e("yh", "feng--" + feng);
                if (feng == null) {
                    Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                int code = feng.getCode();
                String info = feng.getInfo();
                if (code == 200) {
                    final NewsDetails.DataBean dataBean = feng.getData();
                    //时间
                    if (mTime != null) {
                        // add_time holds seconds, so it is multiplied by 1000 to get milliseconds
                        // for getStrTime, e.g. "1500000000" becomes 1500000000000; a non-numeric
                        // value throws NumberFormatException.
                        mTime.setText(NewsDetailsFragment.getStrTime((Long.parseLong(dataBean.getAdd_time()) * 1000) + ""));
                    }
                    //    浏览的人数
                    if(mSum != null) {
                        mSum.setText(dataBean.getClick() + "");
                    }
                    //    内容
                    final String content = dataBean.getContent();
                    //    标题
                    if (mTitle != null) {
                        StringBuilder sbtit = new StringBuilder(dataBean.getTitle());
                        // The title is rendered as HTML, and the movement method makes any links
                        // in it clickable.
                        mTitle.setText(Html.fromHtml(sbtit.toString()));
                        mTitle.setMovementMethod(LinkMovementMethod.getInstance());
                    }
                    //    图片
                    if (mContent != null && content != null) {
                        // URLImageGetter gets the content view and the options built in
                        // initRetrofit to fetch images named in the HTML, so options must already
                        // exist here.
                        mContent.setText(Html.fromHtml(content, new URLImageGetter(content, getActivity(), mContent, options), null));
                    }
                    // Appending an empty string turns a null thumb into "null", which the check
                    // below treats as no image.
                    String thumbs = dataBean.getThumb() + "";
                    if (!(thumbs.equals("") | thumbs.equals("null"))) {
                        if(mTu != null) {
                            // The thumb is a path on the server, so the host is prefixed before
                            // loading.
                            thumbs = "http://campus.example" + thumbs;
                            Glide.with(getActivity())
                                    .load(thumbs)
                                    .asBitmap()
                                    .into(mTu);
                        }
                    }
                    // Copied into a final local for the click handler; without a thumb it keeps
                    // its unprefixed value.
                    final String finalThumbs = thumbs;
                    //分享
                    if (mSharing != null) {
                        mSharing.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Shares to QQ with the thumb URL as both link and image, the raw
                                // title, and the text of the rendered content.
                                ShareUtils.shareWeb(getActivity(), finalThumbs, dataBean.getTitle(), mContent.getText().toString(), finalThumbs, R.drawable.logo, SHARE_MEDIA.QQ);
                            }
                        });
                    }
                } else {
                    Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<NewsDetails> call, Throwable t) {
                Log.e("yh", "onFailure--" + t);
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "网络错误，加载失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Builds both the service and the image options, so it must run before onMessage.
     */
    private void initRetrofit() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://campus.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(PersonalData.class);
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.ic_launcher) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.mipmap.ic_launcher) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.mipmap.ic_launcher) // 设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
                .considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
                .bitmapConfig(Bitmap.Config.RGB_565)
                // 设置图片以如何的编码方式显示
                .displayer(new FadeInBitmapDisplayer(300))
                // 图片加载好后渐入的动画时间
                .build();
    }

    private DisplayImageOptions options;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; replies arriving later see them as null and skip those
        // updates.
        unbinder.unbind();
    }

    /**
     * Formats a millisecond timestamp string as yyyy-MM-dd HH:mm in the device's default time
     * zone; non-numeric input throws NumberFormatException.
     */
    public static String getStrTime(String timeStamp) {
        String timeString = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");// 定义格式，不显示毫秒
        long l = Long.valueOf(timeStamp);
        timeString = sdf.format(new Date(l));
        return timeString;
    }

}
