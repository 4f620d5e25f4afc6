/*
 * Binds a list of part-time posting beans to list rows. Each row shows the title, address, a
 * relative "time ago" label, wage, content and a status label, and starts a background download of
 * the company logo. Each row then hands the posting id, company id and its layout to the listener
 * stored by setOnItemClick. getView calls that listener unconditionally, so setOnItemClick must
 * run before the list is shown. Static helpers convert between "yyyy-MM-dd HH:mm:ss" text and
 * millisecond timestamps.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.a11860_000.myschool.Feng.ConcurrentPostsPackaging;
import com.example.a11860_000.myschool.Fragment.Business.ItemPTS;
import com.example.a11860_000.myschool.Fragment.Business.ItemPartTimesFragment;
import com.example.a11860_000.myschool.R;
import com.example.a11860_000.myschool.RegisterLogin.RoundImageView;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PartTimesFragmentAdapter extends BaseAdapter {
    Context context;
    List<ConcurrentPostsPackaging.DataBean> listPackBean;
    /**
     * Shared by all rows. It is assigned for every row before it is shown.
     */
    String time;
    /**
     * Receives each row's ids and clickable layout. It stays null until setOnItemClick runs, and
     * getView dereferences it.
     */
    ItemPTS mItemPTS;
    public PartTimesFragmentAdapter(Context context, List<ConcurrentPostsPackaging.DataBean> listPackBean) {
        this.context=context;
        this.listPackBean=listPackBean;
    }

    @Override
    public int getCount() {
        return listPackBean.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every call inflates a new row instead of reusing convertView, so the views found below
        // always belong to this position and no text or image carries over from another row.
        View v= LayoutInflater.from(context).inflate(R.layout.business_parttimes_fragment_adapter_item,null);
        ConcurrentPostsPackaging.DataBean bean= listPackBean.get(position);
        RoundImageView business_bpfai_iv_id = v.findViewById(R.id.business_bpfai_iv_id);
        TextView business_bpfai_tv_id1 = v.findViewById(R.id.business_bpfai_tv_id1);
        TextView business_bpfai_tv_id2 = v.findViewById(R.id.business_bpfai_tv_id2);
        TextView business_bpfai_tv_id3 = v.findViewById(R.id.business_bpfai_tv_id3);
        TextView business_bpfai_tv_id5 = v.findViewById(R.id.business_bpfai_tv_id5);
        TextView business_bpfai_tv_id6 = v.findViewById(R.id.business_bpfai_tv_id6);
        TextView business_bpfai_tv_id4 = v.findViewById(R.id.business_bpfai_tv_id4);
        RelativeLayout mFirmLayout = v.findViewById(R.id.firmLayout_id);
        // add_time is treated as epoch milliseconds, because it is subtracted from the current
        // time in milliseconds.
        long beanTime = bean.getAdd_time();
        long timeOne = new Date().getTime();
        long times = timeOne - beanTime;
        // Picks the largest unit whose whole count is at least 1, with no month step and 365-day
        // years. For example, 90,000,000 ms gives 1 whole day, so the label is "1天前", even though
        // that is also 25 hours.
        if (times/1000/60/60/24/365>=1) {
            time = times/1000/60/60/24/365+"年前";
        } else if (times/1000/60/60/24>=1){
            time = times/1000/60/60/24+"天前";
        } else if (times/1000/60/60>=1) {
            time = times/1000/60/60+"小时前";
        } else if (times/1000/60>=1) {
            time = times/1000/60+"分前";
        } else {
            // A timestamp in the future gives a negative difference, which falls through every
            // branch above and is clamped to "0秒前".
            time =  Math.max(times/1000,0)+"秒前";
        }

        String headings =bean.getTitle();
        String address =bean.getAddress()+"";
        String rmb=bean.getWage();
        String text=  bean.getContent();
        // Concatenating with "" turns a null logo into the text "null", so only a truly empty path
        // skips the download below.
        String tu= bean.getCompany_logo()+"";
        int Part_id=bean.getId();
        int company_id=bean.getCompany_id();
        business_bpfai_tv_id1.setText(headings);
        business_bpfai_tv_id2.setText(address);
        business_bpfai_tv_id3.setText(time);
        business_bpfai_tv_id5.setText(rmb);
        business_bpfai_tv_id6.setText(text);
        // Only the codes 0, 1, 2 and 4 set a label. Any other value, such as 3, leaves the text
        // the layout was inflated with.
        int msum=bean.getIs_pay();
        if (msum==0){
            business_bpfai_tv_id4.setText("待审核");
        }else if (msum==1){
            business_bpfai_tv_id4.setText("进行中");
        }else if (msum==2){
            business_bpfai_tv_id4.setText("待互评");
        }else if (msum==4){
            business_bpfai_tv_id4.setText("已结束");
        }
        /*拿到图片路径后完成图片显示效果*/
        if (!tu.equals("")){
            // The download runs off the UI thread, and the image appears when it finishes, which
            // can be after the row is already on screen.
            displayImage(	tu,business_bpfai_iv_id);
        }
        // Wraps the two ids in a single-entry list under the keys "Part_id" and "company_id", the
        // shape the listener receives.
        List<Map<String,Object>> list=new ArrayList<>();
        Map<String,Object> listMap=new HashMap<>();
        listMap.put("Part_id",Part_id);
        listMap.put("company_id",company_id);
        list.add(listMap);
        // Runs on every getView, so the listener is handed a row's layout again each time that row
        // is re-rendered, for example while scrolling.
        mItemPTS.OnItemCheckChangeListener(list,mFirmLayout);
        return v;
    }

    //为imageview提供图片
    private void	displayImage(String	url,	RoundImageView	view)	{
        MyTask	task	=	new	MyTask(view);
        task.execute(url);
    }
    /**
     * Fetches params[0] and decodes it into a Bitmap on a background thread. onPostExecute then
     * sets the result on the UI thread.
     */
    class MyTask extends AsyncTask<String,	Integer,	Bitmap> {
        ImageView view;
        public	MyTask(RoundImageView	view)	{
            this.view	=	view;
        }
        @Override
        protected Bitmap doInBackground(String... params) {
            Bitmap bitmap	=	null;
            HttpURLConnection	con	=	null;
            InputStream	is	=	null;
            try	{
                URL	url	=	new	URL(params[0]);
                con	=	(HttpURLConnection)	url.openConnection();
                // A second argument would be written as the request body. displayImage passes only
                // the URL, so here the request only reads.
                if	(params.length	>	1)	{
                    con.setDoOutput(true);
                    OutputStream	os	=	con.getOutputStream();
                    os.write(params[1].getBytes());
                }
                is	=	con.getInputStream();
                // Any failure, such as a malformed URL, a network error or data that is not an
                // image, leaves bitmap null. Exceptions are printed, not thrown.
                bitmap	=	BitmapFactory.decodeStream(is);

            }	catch	(Exception	e)	{
                e.printStackTrace();
            }	finally	{
                // Runs whether or not the download succeeded, closing the stream and then
                // releasing the connection.
                if	(is	!=	null)	{
                    try	{
                        is.close();
                    }	catch	(Exception	e)	{
                        e.printStackTrace();
                    }
                }
                if	(con	!=	null)	{
                    con.disconnect();
                }
            }
            return	bitmap;
        }
        @Override
        protected void onPostExecute(Bitmap	s)	{
            super.onPostExecute(s);
            // On failure s is null, which clears the image view.
            view.setImageBitmap(s);
        }
    }
    /**
     * 将字符串转为时间戳
     */
    public static String getTime(String timeString) {
        // Returns the parsed epoch milliseconds as decimal text, read in the device's default time
        // zone. It returns null when the text does not match the pattern.
        String timeStamp = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date d;
            try {
                d = sdf.parse(timeString);
                long l = d.getTime();
                timeStamp = String.valueOf(l);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeStamp;
    }
    /*
     * 将时间戳转换为时间
     */
    public static String getStrTime(String timeStamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Non-numeric input throws NumberFormatException. The result is formatted in the device's
        // default time zone.
        Long l=  Long.valueOf(timeStamp);
        String times = sdf.format(new java.util.Date(l));
        return times;
    }
    public void  setOnItemClick(ItemPartTimesFragment mItemPTS){
            // Must be called before the adapter renders, since getView calls this listener for
            // every row.
            this.mItemPTS=mItemPTS;
    }

}
