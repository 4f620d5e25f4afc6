/*
 * Shows the about-us page: the layout is inflated, two views are found by hand and two are bound
 * with ButterKnife, then a Retrofit service is built and one request is sent at once. The raw JSON
 * string is parsed by hand; on code 200 the title goes into the edit text, the HTML content into
 * the text view with tappable links, and an optional image path is loaded with Glide. Any other
 * code shows the server's info text in a toast. The views bound here are unbound in onDestroyView,
 * and the response handler checks for that before touching them.
 */
package com.example.a11860_000.myschool.Fragment.Mine.MyMine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.method.LinkMovementMethod;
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

import com.bumptech.glide.Glide;
import com.example.a11860_000.myschool.Interface.AboutUsInterface;
import com.example.a11860_000.myschool.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/*
 * 关于我们
 * */
public class AboutUsFragment extends Fragment {
    TextView AUF_tv_tui;
    ImageView img_tu;
    @BindView(R.id.AboutUs_EditText_id)
    EditText mTitle;            //标题
    @BindView(R.id.AboutUs_TextView_id)
    TextView mContent;          //内容
    Unbinder unbinder;
    AboutUsInterface service;
    StringBuilder sb;


    public AboutUsFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_about_us, container, false);
        AUF_tv_tui = v.findViewById(R.id.AUF_tv_tui);
        img_tu = v.findViewById(R.id.img_tu);
        // Binding must happen before onMessage runs, because the response handler writes into
        // mTitle and mContent.
        unbinder = ButterKnife.bind(this, v);


        // The back label just hands the press to the host activity, so whatever the back stack
        // holds decides where the user lands.
        AUF_tv_tui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // initRetrofit has to come first: onMessage calls straight into service and would find it
        // null otherwise.
        initRetrofit();
        onMessage();
        return v;
    }

    //关于我们
    public void onMessage() {
        Map<String, Object> map = new HashMap<String, Object>();

        Call<String> call = service.getAboutUs(map);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String feng = response.body();
                Log.e("yh", "" + feng);
                // The reply can arrive after the fragment has left its activity; returning here
                // keeps the toasts and Glide below from running without a context.
                if (feng == null || getActivity() == null) {
                    return;
                }

                // Starting at 0 means a parse failure is treated as a non-200 reply and falls to
                // the toast branch.
                int code = 0;
                String info = null;
                try {
                    JSONObject jsonObject = new JSONObject(feng);
                    code = jsonObject.getInt("code");
                    info = jsonObject.getString("info");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (code == 200) {

                    String content = null;
                    String title = null;
                    String img = null;
                    try {
                        JSONObject date = new JSONObject(feng);
                        JSONObject date2 = date.getJSONObject("data");

                        date2.getInt("id");
                        content = date2.getString("content");
                        title = date2.getString("title");
                        // Concatenating with "" turns a JSON null into the text "null", which is
                        // why the check below tests for both "" and "null".
                        img = "" + date2.get("img");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                    Log.e("yh", "title--" + title + "--content--" + content);
                    // ButterKnife's unbind clears the bound fields, so these are null once the
                    // view is destroyed while the call was still in flight.
                    if (mTitle == null || mContent == null) {
                        return;
                    }
                    mTitle.setText(title);



                    sb = new StringBuilder(content);
                    mContent.setText(Html.fromHtml(sb.toString()));
                    mContent.setMovementMethod(LinkMovementMethod.getInstance());
                    mContent.getText().toString();

                    if (!(img.equals("") | img.equals("null"))) {
                        // The server sends a relative path that may use backslashes; it is joined
                        // to the host and every backslash becomes a forward slash.
                        String image_null = ("http://school.example" + img).replace("\\", "/");
                        if (getActivity() != null) {
                            Glide.with(getActivity()).load(image_null).asBitmap().into(img_tu);
                        }
                    }


                } else {
                    Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }


    private void initRetrofit() {
        Retrofit retrofit = new Retrofit.Builder().baseUrl("http://school.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(AboutUsInterface.class);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
