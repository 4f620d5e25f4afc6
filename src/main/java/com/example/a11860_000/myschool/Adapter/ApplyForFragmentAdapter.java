/*
 * Fills a list of part-time applicants, each row showing a name and a head picture that MyTask
 * downloads over HttpURLConnection. While building each row, getView gives the row's LinearLayout
 * and a one-entry map to the ItemPTSInterface callback. The map holds name, picture URL, part_id
 * and user_id, with the ids as strings, so setOnClick must be called before the list is shown.
 * MyTask fetches and decodes the image off the main thread and then sets it on the row's
 * ImageView.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.a11860_000.myschool.Feng.EnterprisePartTimeApplicationList;
import com.example.a11860_000.myschool.Fragment.Business.PartTimes_Item.ApplyForFragment;
import com.example.a11860_000.myschool.Fragment.Business.PartTimes_Item.ItemPTSInterface;
import com.example.a11860_000.myschool.Fragment.Business.PartTimes_Item.ItemPTsFragmentFragment;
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

public class ApplyForFragmentAdapter extends BaseAdapter {
    Context context ;
    List<EnterprisePartTimeApplicationList.DataBean> mlist ;
    public ApplyForFragmentAdapter (Context context ,List<EnterprisePartTimeApplicationList.DataBean> mlist){
        this.context = context ;
        this.mlist = mlist ;
    }
    public void ApplyForFragmentAdapter (){
    }
    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    ItemPTSInterface mItemPTSInterface;
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final View v = LayoutInflater.from(context).inflate(R.layout.item_pts_adapter_item_two,null);
        RoundImageView mChart = v.findViewById(R.id.item_ipta_two_imageview_id);
        TextView mName = v.findViewById(R.id.item_ipta_two_tv_id);
        LinearLayout mLinearLayout = v.findViewById(R.id.item_ipta_two_ll_id);

        String name = mlist.get(position).getUsername();
        String tu = mlist.get(position).getHead_pic();
        int part_id = mlist.get(position).getPart_id();
        int user_id = mlist.get(position).getUser_id();
        mName.setText(name);
        // head_pic is joined to the host prefix with a slash. When head_pic is empty, the result
        // equals the bare prefix, which is the case the check below uses to skip the download.
        tu = "http://xy.campus.example/"+tu;

        // This local list shadows the field mlist, so from here to the end of the method mlist
        // means the one-entry map list, not the adapter's data.
        List<Map<String,Object>> mlist = new ArrayList<>();
        Map<String,Object> mMap = new HashMap<>();
        mMap.put("name",name);
        mMap.put("tu",tu);
        mMap.put("part_id",part_id+"");
        mMap.put("user_id",user_id+"");
        mlist.add(mMap);

        mItemPTSInterface.Onclick(mLinearLayout,mlist);
        if (!tu.equals("http://xy.campus.example/")){

            displayImage(tu+"", mChart);
        }

        return v;
    }
    private void displayImage(String tUrl, ImageView tImageView) {
        MyTask task = new MyTask(tImageView);
        //开启线程
        task.execute(tUrl);
    }

    /**
     * Both overloads store the same field, and each fragment type must implement ItemPTSInterface
     * for the assignment to compile. The last overload called wins.
     */
    public void setOnClick(ApplyForFragment mItemPTSInterface){
        this.mItemPTSInterface = mItemPTSInterface ;
    }
    public void setOnClick(ItemPTsFragmentFragment mItemPTSInterface){
        this.mItemPTSInterface = mItemPTSInterface ;
    }

    /**
     * Performs the download in doInBackground on a background thread and delivers the result to
     * onPostExecute on the main thread.
     */
    class MyTask extends AsyncTask<String, Integer, Bitmap> {
        ImageView view ;
        public MyTask (ImageView view ){
            this.view = view ;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            Bitmap bitmap = null;
            HttpURLConnection con = null;
            try {
                URL url = new URL(params[0]);
                con = (HttpURLConnection) url.openConnection();
                // A second parameter, when given, is written as a request body. displayImage
                // passes only the URL, so this branch is not taken from this adapter.
                if(params.length>1){
                    con.setDoOutput(true);
                    OutputStream os = con.getOutputStream();
                    os.write(params[1].getBytes());
                }
                InputStream is = con.getInputStream();
                bitmap = BitmapFactory.decodeStream(is);
                is.close();
            }  catch (Exception e) {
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
            // A null bitmap from a failed download clears the image.
            view.setImageBitmap(s);
        }
    }
}
