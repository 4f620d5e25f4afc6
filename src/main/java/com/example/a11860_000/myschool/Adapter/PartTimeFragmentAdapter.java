/*
 * Lists the applicants for a part-time job: each row shows a username, an avatar downloaded on a
 * background task, and up to three buttons whose visibility depends on the applicant's pass state
 * and sign-in flag. getView packs the row's ids and states into a one-map list and hands it, with
 * the three buttons, to the MyPartTimeInterface registered through setOnClick, which has to run
 * before rows are drawn. Avatars go through displayImage, which starts a new MyTask per row. The
 * task fetches the URL with HttpURLConnection and sets the decoded bitmap back on the UI thread.
 */
package com.example.a11860_000.myschool.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.a11860_000.myschool.Feng.Enterprise.PartTimeList;
import com.example.a11860_000.myschool.Fragment.Business.PartTimes_Item.MyPartTimeInterface;
import com.example.a11860_000.myschool.Fragment.Business.PartTimes_Item.PartTimeFragment;
import com.example.a11860_000.myschool.R;
import com.example.a11860_000.myschool.RegisterLogin.RoundImageView;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PartTimeFragmentAdapter extends BaseAdapter {
    Context context;
    List<PartTimeList.DataBean> mlists;
    MyPartTimeInterface mInterface;

    public PartTimeFragmentAdapter(Context context, List<PartTimeList.DataBean> mlist) {
        this.context = context;
        mlists = mlist;
    }

    @Override
    public int getCount() {
        return mlists.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_pts_adapter_item_three, null);
        RoundImageView mChart = (RoundImageView) v.findViewById(R.id.item_ipta_three_imageview_id);
        TextView mName = (TextView) v.findViewById(R.id.item_ipta_three_tv_id);
        Button mButtonLogin = (Button) v.findViewById(R.id.item_ipta_three_btn_id);
        Button myButtonFinish = (Button) v.findViewById(R.id.item_ipta_three_btn_id2);
        Button mButtonAppraise = (Button) v.findViewById(R.id.appraise_id);
        //上传图片路径
        Object head_pic = mlists.get(i).getHead_pic();
        //是否签到
        int is_sign_in = mlists.get(i).getIs_sign_in();
        //id
        int part_id = mlists.get(i).getPart_id();
        //user_id
        int user_id = mlists.get(i).getUser_id();
        //username
        String username = mlists.get(i).getUsername();
        //获取指示用户申请的到状态
        int id_pass = mlists.get(i).getIs_pass();
        //传邀请标签id下一个界面
        int id = mlists.get(i).getId();
        //赋值
        mName.setText(username);
        //根据申请状态和签到状态决定显示哪些按钮
        if (id_pass == 0) {
//            申请状态
            mButtonLogin.setVisibility(View.GONE);
            // Buttons start at their layout visibility and each branch only changes some of them;
            // pass state 0 hides mButtonLogin and mButtonAppraise.
            mButtonAppraise.setVisibility(View.GONE);
        } else if (id_pass == 1) {
            // Pass state 1 hides mButtonAppraise when is_sign_in is 0, and both mButtonLogin and
            // mButtonAppraise when it is 1; any other sign-in value changes nothing.
            if (is_sign_in == 0) {
//                立即参加
                mButtonAppraise.setVisibility(View.GONE);
            } else if (is_sign_in == 1) {
                mButtonLogin.setVisibility(View.GONE);
                mButtonAppraise.setVisibility(View.GONE);
            }
        } else if (id_pass == 2) {
            // Pass state 2 hides only mButtonLogin.
            mButtonLogin.setVisibility(View.GONE);
        } else if (id_pass == 3) {
            // States 3 and 4 hide mButtonLogin and force myButtonFinish visible, which no other
            // branch does.
            mButtonLogin.setVisibility(View.GONE);
            myButtonFinish.setVisibility(View.VISIBLE);
        } else if (id_pass == 4) {
            mButtonLogin.setVisibility(View.GONE);
            myButtonFinish.setVisibility(View.VISIBLE);
        } else {
            // Any unlisted pass state hides mButtonLogin and mButtonAppraise.
            mButtonLogin.setVisibility(View.GONE);
            mButtonAppraise.setVisibility(View.GONE);
        }
        List<Map<String, Object>> mlist = new ArrayList<>();
        Map<String, Object> mMap = new HashMap<>();
        mMap.put("username", username);
        // head_pic is an Object and is stored as text, so a null becomes "null" here even though
        // the image load below is skipped for null.
        mMap.put("head_pic", head_pic + "");
        mMap.put("is_sign_in", is_sign_in);
        mMap.put("id_pass", id_pass);
        mMap.put("part_id", part_id);
        mMap.put("user_id", user_id);
        mMap.put("id", id);
        mlist.add(mMap);
        // Throws unless setOnClick ran first, since mInterface starts null.
        mInterface.Onclick(mButtonLogin, mButtonAppraise, myButtonFinish, mlist);
        if (head_pic != null) {
            // The value is used as a full URL with no host prefix, unlike the Glide-loaded images
            // in the other adapters.
            displayImage(head_pic + "", mChart);
        }
        return v;
    }

    /**
     * Each task serves one image: it keeps the target view and writes the downloaded bitmap into
     * it when done.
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
                // A second parameter is written as the request body, and setDoOutput makes
                // HttpURLConnection send a POST. displayImage passes only the URL, so it issues a
                // plain GET.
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
                if (con != null) {
                    con.disconnect();
                }
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap s) {
            super.onPostExecute(s);
            // Runs on the UI thread; a null result clears the image view.
            view.setImageBitmap(s);

        }
    }

//    异步显示图片
    private void displayImage(String url, ImageView view) {
        // AsyncTask.execute must be called from the UI thread, which is where getView runs.
        MyTask task = new MyTask(view);
        task.execute(url);
    }

    public void ApplyForFragmentAdapter() {
    }

    public void setOnClick(PartTimeFragment mInterface) {
        this.mInterface = mInterface;
    }
}
