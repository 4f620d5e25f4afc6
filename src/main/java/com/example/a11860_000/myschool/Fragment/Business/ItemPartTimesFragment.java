/*
 * Loads one filtered list of a company's posted part-time jobs from the server and opens a job's
 * detail page when its row is tapped. onCreateView builds the Retrofit service first, then calls
 * onMessage, which turns the "click" argument into request parameters. On success, onMessage
 * installs a PartTimesFragmentAdapter with this fragment as its item callback. The adapter then
 * hands rows to OnItemCheckChangeListener, which puts the row's part id into an
 * ItemPTsFragmentFragment and swaps it into the main container.
 */
package com.example.a11860_000.myschool.Fragment.Business;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.example.a11860_000.myschool.Adapter.PartTimesFragmentAdapter;
import com.example.a11860_000.myschool.Feng.ConcurrentPostsPackaging;
import com.example.a11860_000.myschool.Fragment.Business.PartTimes_Item.ItemPTsFragmentFragment;
import com.example.a11860_000.myschool.Interface.FirmPart;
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

public class ItemPartTimesFragment extends Fragment implements ItemPTS {

    ListView Business_fipt_lv_id;
    PartTimesFragmentAdapter mAdapter;
    FirmPart service;
    List<Map<String, Object>> HomePagelist;
    FragmentTransaction transaction;
    /**
     * Filter key taken from the fragment arguments; the branches below handle "0" to "4".
     */
    String click;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_item_part_times, container, false);

        Business_fipt_lv_id = v.findViewById(R.id.Business_fipt_lv_id);

        // Must run before onMessage, which sends its request through the service this assigns.
        initRetrofit();
        onMessage();

        return v;
    }


    public void onMessage() {

        Bundle bundle = getArguments();
        if (bundle != null) {
            click = bundle.getString("click");
        }

        Map<String, Object> map = new HashMap<>();

        // Every handled key sends company_id 2, and keys "1" to "4" also send is_pass. For
        // example, click "3" sends is_pass "2" and click "4" sends is_pass "4", while "0" sends no
        // is_pass. A key outside "0" to "4" leaves the map empty.
        if (click.equals("0")) {
            map.put("company_id", "2");
        } else if (click.equals("1")) {
            map.put("company_id", "2");
            map.put("is_pass", "0");
        } else if (click.equals("2")) {
            map.put("company_id", "2");
            map.put("is_pass", "1");
        } else if (click.equals("3")) {
            map.put("company_id", "2");
            map.put("is_pass", "2");
        } else if (click.equals("4")) {
            map.put("company_id", "2");
            map.put("is_pass", "4");
        }

        Call<ConcurrentPostsPackaging> call = service.getFirmPartAll(map);
        // enqueue runs the request in the background and delivers the callbacks on the main
        // thread, so the callbacks can touch views.
        call.enqueue(new Callback<ConcurrentPostsPackaging>() {
            @Override
            public void onResponse(Call<ConcurrentPostsPackaging> call, Response<ConcurrentPostsPackaging> response) {

                ConcurrentPostsPackaging feng = response.body();

                // A missing body, as with a non-2xx reply, or a fragment already detached from its
                // activity ends the callback before any view or Toast is used.
                if (feng == null || getActivity() == null) {
                    return;
                }

                Log.e("yh", "" + feng);

                int code = feng.getCode();

                if (code == 200) {

                    List<ConcurrentPostsPackaging.DataBean> listPackBean = feng.getData();

                    // A new adapter is built for each reply rather than refilling the old one.
                    mAdapter = new PartTimesFragmentAdapter(getActivity(), listPackBean);
                    Business_fipt_lv_id.setAdapter(mAdapter);
                    // Registers this fragment so the adapter can pass each row to
                    // OnItemCheckChangeListener.
                    mAdapter.setOnItemClick(ItemPartTimesFragment.this);
                    mAdapter.notifyDataSetChanged();

                } else {

                    // Any code other than 200 shows the server's info text and leaves the list as
                    // it was.
                    String info = feng.getInfo();

                    Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onFailure(Call<ConcurrentPostsPackaging> call, Throwable t) {

                Log.e("yh", "" + t);
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();

            }
        });

    }


    private void initRetrofit() {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://school.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(FirmPart.class);

    }


    @Override
    public void OnItemCheckChangeListener(final List<Map<String, Object>> list, RelativeLayout mLayout) {
        mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String Part_id = list.get(0).get("Part_id").toString();

                ItemPTsFragmentFragment fragment = new ItemPTsFragmentFragment();

                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.Main_frameLayout_id, fragment);
                transaction.addToBackStack(null);

                // The arguments are attached before commit, so the detail fragment has part_id
                // when it builds its view.
                Bundle bundle = new Bundle();
                bundle.putString("part_id", Part_id);
                fragment.setArguments(bundle);

                transaction.commit();

            }
        });

    }


}
