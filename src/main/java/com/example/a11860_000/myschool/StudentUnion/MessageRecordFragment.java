/*
 * Fragment that lists messages for the admin id stored in preferences and the "level" argument.
 * onCreateView binds the views, reads those values and builds the Retrofit service, then loads the
 * list with onMessage(0), which creates the adapter. Through the MessagesIn callbacks the adapter
 * hands over each row's layout and delete text: a row click opens MessageRecordDetails with the
 * row's id, and a delete click calls onDeletes. After a successful delete, onMessage(1) refreshes
 * the existing adapter in place.
 */
package com.example.a11860_000.myschool.StudentUnion;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.a11860_000.myschool.Adapter.StudentUnions.StudentUnionsMessage;
import com.example.a11860_000.myschool.Feng.ClubStudentUnion.MessagesFeng;
import com.example.a11860_000.myschool.Feng.Students;
import com.example.a11860_000.myschool.Interface.StudentUnions.MessagesIn;
import com.example.a11860_000.myschool.Interface.StudentUnions.StudentUnionLoginIn;
import com.example.a11860_000.myschool.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class MessageRecordFragment extends Fragment implements View.OnClickListener ,MessagesIn{

    @BindView(R.id.record_return)
    TextView mReturn;
    @BindView(R.id.record_listview)
    ListView mListview;

    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    StudentUnionsMessage mAdapter;

    String mClubAdmin_id;
    /**
     * Level from the "level" argument; it is sent together with the admin id to select which
     * messages are listed.
     */
    String mlevel;

    /**
     * Replaced on each row click with a new transaction; a transaction can only be committed once.
     */
    FragmentTransaction transaction;
    StudentUnionLoginIn service;
    Unbinder unbinder;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_message_record, container, false);
        unbinder = ButterKnife.bind(this, v);
        ininView();
        initRetrofit();
        // Mode 0 builds a new adapter, so the first load must use it.
        onMessage(0);

        return v;
    }

    public void ininView(){
        mReturn.setOnClickListener(this);

        preferences = getActivity().getSharedPreferences("user",Context.MODE_PRIVATE);
        editor = preferences.edit();
        mClubAdmin_id = preferences.getString("clubAdmin_id","");
        Log.e("yh","mClubAdmin_id--"+mClubAdmin_id);

        Bundle bundle = getArguments();//从活动上一个页面传过来的Bundle
        if (bundle != null) {
            mlevel = bundle.getString("level");
            Log.e("yh","mlevel---"+mlevel);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.record_return:
                getActivity().onBackPressed();
                break;
        }
    }

    /**
     * ispass picks how results are applied: 0 builds a new adapter and registers this fragment for
     * row callbacks, and 1 only swaps data into mAdapter. Mode 1 therefore needs an earlier
     * successful load with mode 0, and other values leave the list unchanged.
     */
    public void onMessage(final int ispass){
        Map<String,Object> map=new HashMap<String,Object>();
        map.put("admin_id",mClubAdmin_id);
        map.put("level",mlevel);
        Call<MessagesFeng> call= service.getMessage(map);
        call.enqueue(new Callback<MessagesFeng>() {
            @Override
            public void onResponse(Call<MessagesFeng> call, Response<MessagesFeng> response) {
                MessagesFeng feng=response.body();
                // Stops when the body is null, the views were unbound by onDestroyView, or the
                // fragment is detached.
                if (feng == null || mListview == null || getActivity() == null) return;
                Log.e("yh",""+feng);
                int code=feng.getCode();
                String info=feng.getInfo();
                if (code==200) {

                    List<MessagesFeng.DataBean> beanList = feng.getData();
                    if (ispass == 0) {
                        mAdapter = new StudentUnionsMessage(getActivity(), beanList);
                        mListview.setAdapter(mAdapter);
                        mAdapter.setOnItemClicks(MessageRecordFragment.this);
                    } else if (ispass == 1) {
                        mAdapter.setData(beanList);
                        mAdapter.notifyDataSetChanged();
                    }
                }else {
                    // Any code other than 200 empties the list by removing the adapter; mAdapter
                    // keeps its old reference.
                    mListview.setAdapter(null);
                }

            }

            @Override
            public void onFailure(Call<MessagesFeng> call, Throwable t) {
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

    //初始化 Retrofit并获取接口对象
    private void initRetrofit(){
        //Retrofit对象
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://school-api.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        //创建接口对象
        service = retrofit.create(StudentUnionLoginIn.class);
    }


    /**
     * Sends the id to the delete endpoint. On code 200 it shows the server info and reloads with
     * mode 1; otherwise it only shows the info.
     */
    public void onDeletes(String id){
        Map<String,Object> map=new HashMap<String,Object>();
        map.put("id",id);
        Call<Students> call= service.getDeletes(map);
        call.enqueue(new Callback<Students>() {
            @Override
            public void onResponse(Call<Students> call, Response<Students> response) {
                Students feng=response.body();
                if (feng == null || getActivity() == null) return;
                Log.e("yh",""+feng);
                int code=feng.getCode();
                String info=feng.getInfo();
                if (code==200){
                    Toast.makeText(getActivity(),info,Toast.LENGTH_SHORT).show();
                    onMessage(1);
                }else {
                    Toast.makeText(getActivity(),info,Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<Students> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onItemClicks(RelativeLayout mRelativeLayout,final List<Map<String, Object>> list) {
        mRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id=(String) list.get(0).get("id");
                final Fragment fragment = new MessageRecordDetails();
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                // Replaces whatever is in Main_frameLayout_id, and addToBackStack lets the details
                // screen's return button come back to this list.
                transaction.replace(R.id.Main_frameLayout_id, fragment);
                transaction.addToBackStack(null);
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                // Arguments are set before commit, so MessageRecordDetails can read "id" in
                // onCreateView.
                fragment.setArguments(bundle); //传递Bundle到碎片
                transaction.commit();
            }
        });
    }

    @Override
    public void onItemDeletes(TextView mTextView, final List<Map<String, Object>> list) {
        mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = (String) list.get(0).get("id");
                // Deletion runs asynchronously; the list refreshes only after the server reports
                // code 200.
                onDeletes(id);
            }
        });
    }
}
