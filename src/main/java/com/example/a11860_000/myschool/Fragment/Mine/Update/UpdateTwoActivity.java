/*
 * Screen for editing the gender field of the user's basic data. onCreate reads the user id, the
 * field key, a title and the current value from the launching intent, and sexSelect highlights the
 * matching option and installs toggle handlers. The confirm button calls loginPage, which sends
 * the choice through a Retrofit PersonalData service and goes back on code 200. The two flags nan
 * and nv are shared by the click handlers and loginPage, and each handler keeps exactly one of
 * them at 1.
 */
package com.example.a11860_000.myschool.Fragment.Mine.Update;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.example.a11860_000.myschool.Feng.ThePersonalData;
import com.example.a11860_000.myschool.Interface.PersonalData;
import com.example.a11860_000.myschool.R;
import com.example.a11860_000.myschool.utils.StatusBarUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 基本资料
 */

public class UpdateTwoActivity extends AppCompatActivity {

	//数据接口声明
    PersonalData service;
	//文本声明
    TextView mReturn, mDetermine, sex_nan, sex_nv, mTitle;
	//性别选中状态，1为选中
    int nan, nv, sex;
	//文本声明
    String mId, mType, mTitleValue, mContent;

    /**
     * The action bar is hidden and the status bar tinted before the views are bound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_two);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.colorblue);

        mReturn = (TextView) findViewById(R.id.Mine_item_uftwo_tv_id);
        mDetermine = (TextView) findViewById(R.id.Mine_item_uftwo_tv_id2);
        sex_nan = (TextView) findViewById(R.id.Mine_uftwo_sex_nan);
        sex_nv = (TextView) findViewById(R.id.Mine_uftwo_sex_nv);
        mTitle = (TextView) findViewById(R.id.Mine_item_uftwo_textView5);

		//开启网络请求服务
        initRetrofit();
		//nan初始化为选中
        nan = 1;

        mReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // "content" must be present, because sexSelect calls equals on it; "type" becomes the form
        // key that loginPage sends.
        Intent intent = getIntent();
        if (intent != null) {
            mId = intent.getStringExtra("id");
            mType = intent.getStringExtra("type");
            mTitleValue = intent.getStringExtra("title");
            mContent = intent.getStringExtra("content");
            Log.e("yh", "mId---" + mId);
            Log.e("yh", "mType---" + mType);
            Log.e("yh", "mContent---" + mContent);
            mTitle.setText(mTitleValue);
        }

		//性别选择
        sexSelect();

        mDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginPage(v);
            }
        });
    }

    /**
     * 性别选择
     */

    public void sexSelect() {
		//判断是否提交过性别，男作为基准值
        if (mContent.equals("男")) {
            // Only the view for the stored value is restyled; the other keeps its layout style. A
            // value that is neither option leaves nan at 1 with neither view highlighted.
            nan = 1;
            nv = 0;
			//设置控件为选中后样式
            sex_nan.setBackgroundResource(R.drawable.shixinyuan);
            sex_nan.setTextColor(Color.WHITE);
        }
		//判断是否提交过性别，女作为基准值
        else if (mContent.equals("女")) {
            nv = 1;
            nan = 0;
			//设置控件为选中后样式
            sex_nv.setBackgroundResource(R.drawable.shixinyuan);
            sex_nv.setTextColor(Color.WHITE);
        }

        /**
         * 选择男
         */

        sex_nan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping male always flips the selection: selected male hands it to female,
                // otherwise male takes it; either way nan and nv end up opposite.
                if (nan == 1) {
                    nan = 0;
                    sex_nan.setBackgroundResource(R.drawable.kongyuan);
                    sex_nan.setTextColor(Color.GRAY);
                    nv = 1;
                    sex_nv.setBackgroundResource(R.drawable.shixinyuan);
                    sex_nv.setTextColor(Color.WHITE);
                } else {
                    nan = 1;
                    sex_nan.setBackgroundResource(R.drawable.shixinyuan);
                    sex_nan.setTextColor(Color.WHITE);
                    nv = 0;
                    sex_nv.setBackgroundResource(R.drawable.kongyuan);
                    sex_nv.setTextColor(Color.GRAY);
                }
            }
        });

        /**
         * 选择女
         */

        sex_nv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the male handler: each tap flips the selection, and the two flags stay
                // opposite.
                if (nv == 1) {
                    nan = 1;
                    sex_nan.setBackgroundResource(R.drawable.shixinyuan);
                    sex_nan.setTextColor(Color.WHITE);
                    nv = 0;
                    sex_nv.setBackgroundResource(R.drawable.kongyuan);
                    sex_nv.setTextColor(Color.GRAY);
                } else {
                    nan = 0;
                    sex_nan.setBackgroundResource(R.drawable.kongyuan);
                    sex_nan.setTextColor(Color.GRAY);
                    nv = 1;
                    sex_nv.setBackgroundResource(R.drawable.shixinyuan);
                    sex_nv.setTextColor(Color.WHITE);
                }
            }
        });
    }

    /**
     * 提交性别
     *
     * @param v
     */

    public void loginPage(View v) {
        // Maps the flags to the submitted value, male 1 and female 2; since the flags are always
        // opposite, nan alone decides.
        if (nan == 1) {
            sex = 1;
        } else {
            sex = 2;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", mId);
        // The key comes from the intent's "type" extra, so the same request shape can update
        // whichever field the caller names.
        map.put(mType, sex);
        Call<ThePersonalData> call = service.getSexUpdate(map);
        call.enqueue(new Callback<ThePersonalData>() {
			/**
			 * 请求返回后成功后回调
			 * @param call
			 * @param response
			 */
            @Override
            public void onResponse(Call<ThePersonalData> call, Response<ThePersonalData> response) {
                ThePersonalData feng = response.body();
                // A null body, such as a non-2xx response that Gson did not convert, ends the
                // callback silently.
                if (feng == null) return;
                Log.e("yh", "" + feng);
				/*
				  *数据请求200通过，否则提示toast
				  */
                if (feng.getCode() == 200) {
                    // On Android, Retrofit delivers callbacks on the main thread, so the screen
                    // can be closed and toasts shown directly.
                    onBackPressed();
                } else {
                    Toast.makeText(UpdateTwoActivity.this, feng.getInfo(), Toast.LENGTH_SHORT).show();
                }
            }

            /**
             * 请求网络回调失败
             * @param call
             * @param t
             */
            @Override
            public void onFailure(Call<ThePersonalData> call, Throwable t) {
                // Shown for transport errors and for exceptions raised while converting the
                // response.
                Toast.makeText(UpdateTwoActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 网络服务
     */
    private void initRetrofit() {
        // Retrofit tries converters in the order they were added: scalars handles plain strings
        // and primitives, and Gson builds objects such as ThePersonalData.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("http://api.campus.example/")
                .addConverterFactory(ScalarsConverterFactory.create()).addConverterFactory(GsonConverterFactory.create()).build();
        service = retrofit.create(PersonalData.class);
    }
}
