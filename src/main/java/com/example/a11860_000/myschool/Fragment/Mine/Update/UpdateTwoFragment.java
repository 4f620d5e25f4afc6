/*
 * Fragment version of the gender editor: it reads the user id, field key, title and current value
 * from its arguments Bundle instead of an intent. It highlights the stored choice and keeps the
 * two flags nan and nv opposite as the user taps. On confirm it posts the user id and sex code (1
 * male, 2 female) through the PersonalData Retrofit service. Code 200 triggers the host activity's
 * back action; any other result shows a toast.
 */
package com.example.a11860_000.myschool.Fragment.Mine.Update;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.example.a11860_000.myschool.Feng.ThePersonalData;
import com.example.a11860_000.myschool.Interface.PersonalData;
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
 * 基本资料
 */

public class UpdateTwoFragment extends Fragment {

	//数据接口声明
    PersonalData service;
	//文本声明
    TextView mReturn, mDetermine, sex_nan, sex_nv, mTitle;
	//性别选中状态，1为选中
    int nan, nv, sex;
	//文本声明
    String mId, mType, mTitleValue, mContent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, since the fragment manager adds the returned view to
        // container itself.
        View v = inflater.inflate(R.layout.fragment_update_two, container, false);

        mReturn = (TextView) v.findViewById(R.id.Mine_item_uftwo_tv_id);
        mDetermine = (TextView) v.findViewById(R.id.Mine_item_uftwo_tv_id2);
        sex_nan = (TextView) v.findViewById(R.id.Mine_uftwo_sex_nan);
        sex_nv = (TextView) v.findViewById(R.id.Mine_uftwo_sex_nv);
        mTitle = (TextView) v.findViewById(R.id.Mine_item_uftwo_textView5);

		//开启网络请求服务
        initRetrofit();
		//nan初始化为选中
        nan = 1;

        mReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegates to the host activity's back handling rather than finishing anything
                // directly.
                getActivity().onBackPressed();
            }
        });

		//获取传过来的参数
        Bundle bundle = getArguments();
        // Without arguments, mContent stays null and the equals call in sexSelect throws.
        if (bundle != null) {
            mId = bundle.getString("id");
            mType = bundle.getString("type");
            mTitleValue = bundle.getString("title");
            mContent = bundle.getString("content");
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

        // Listeners capture the fields, so the view holds their state for the fragment's lifetime.
        return v;

    }

    /**
     * 性别选择
     */

    public void sexSelect() {
		//判断是否提交过性别，男作为基准值
        if (mContent.equals("男")) {
            // Only the view for the stored value is restyled; a value that is neither option
            // leaves nan at 1 and neither view highlighted.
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
                // Every tap flips the selection between the two views, so nan and nv stay
                // opposite.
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
                // Same flip as the male handler, starting from the female flag.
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
     * @param v
     */

    public void loginPage(View v) {
        // Only nan is read, since the handlers keep nv as its opposite: male sends 1, female sends
        // 2.
        if (nan == 1) {
            sex = 1;
        } else {
            sex = 2;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", mId);
        // The "type" argument names the field, so this value is posted under whatever key the
        // caller passed.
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
                // The response can arrive after the fragment has been detached; getActivity then
                // returns null, and the callback exits instead of dereferencing it.
                if (feng == null || getActivity() == null) return;
                Log.e("yh", "" + feng);
				/*
				  *数据请求200通过，否则提示toast
				  */
                if (feng.getCode() == 200) {
                    // Retrofit delivers this on the main thread, so the host activity can be
                    // navigated directly.
                    getActivity().onBackPressed();
                } else {
                    Toast.makeText(getActivity(), feng.getInfo(), Toast.LENGTH_SHORT).show();
                }
            }

            /**
             * 请求网络回调失败
             * @param call
             * @param t
             */
            @Override
            public void onFailure(Call<ThePersonalData> call, Throwable t) {
                // Same detachment check as in onResponse, because Toast needs a live context.
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 网络服务
     */
    private void initRetrofit() {
        // Scalars is consulted first for plain types, then Gson for bodies such as
        // ThePersonalData.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("http://api.campus.example/")
                .addConverterFactory(ScalarsConverterFactory.create()).addConverterFactory(GsonConverterFactory.create()).build();
        service = retrofit.create(PersonalData.class);
    }
}
