/*
 * Shows a single approved student-union record as one row, with a school–name–branch title, the
 * introduction and a thumbnail loaded by Glide. MyTask is a separate image loader: it fetches a
 * bitmap over HttpURLConnection on a background thread and sets it on an ImageView on the main
 * thread. displayImage starts a new MyTask for a given URL and view.
 */
package com.example.a11860_000.myschool.Adapter.Tissue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.a11860_000.myschool.Feng.Tissue.StudentApproved;
import com.example.a11860_000.myschool.R;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class TissuePupilOneAdapter extends BaseAdapter{
    Context context;
    StudentApproved.DataBean dataBean;
    String time;
    public TissuePupilOneAdapter(Context context, StudentApproved.DataBean dataBean) {
        this.context = context;
        this.dataBean = dataBean;
    }

    @Override
    public int getCount() {
        // There is always exactly one row, built from the single bean given to the constructor,
        // whatever the position.
        return 1;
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
        View v = LayoutInflater.from(context).inflate(R.layout.tissuepupilone_item, null);
        ImageView mTu = (ImageView) v.findViewById(R.id.tissuePupil_item_iv_id);
        TextView mTitle = (TextView) v.findViewById(R.id.tissuePupil_item_title_id);
        TextView mContent = (TextView) v.findViewById(R.id.tissuePupil_item_content_id);
        String name = dataBean.getName();
        String branch_name = dataBean.getBranch_name();
        String schoolname = dataBean.getSchoolname();
        String content = dataBean.getIntroduce();
        String Thumb = dataBean.getThumb()+"";
        // Parts are joined with hyphens. For example, school "S", name "N" and branch "B" give
        // "S-N-B", and a null part shows as "null".
        mTitle.setText(schoolname+"-"+name+"-"+branch_name);
        mContent.setText(content);

        // An empty or literal "null" thumbnail is skipped. Otherwise the server base is put in
        // front, and the launcher icon is shown if loading fails.
        if (!(Thumb.equals("") | Thumb.equals("null"))) {
            Thumb = "http://files.example"+Thumb;
            Glide.with(context).load(Thumb).asBitmap().error(R.mipmap.ic_launcher).into(mTu);
        }

        return v;
    }
    /**
     * Each call makes a new task, because an AsyncTask instance can be executed only once.
     */
    private void displayImage(String url,ImageView view) {
        MyTask task = new MyTask(view);
        task.execute(url);
    }
    class MyTask extends AsyncTask<String, Integer, Bitmap> {
        ImageView view;
        public MyTask(ImageView view) {
            this.view = view;
        }
        @Override
        protected Bitmap doInBackground(String... params) {
            Bitmap bitmap = null;
            try {
                URL url = new URL(params[0]);
                HttpURLConnection con = (HttpURLConnection) url
                        .openConnection();
                // A second parameter, if given, is written as the request body in the platform
                // default charset. Turning on output makes HttpURLConnection send a POST instead
                // of a GET.
                if (params.length > 1) {
                    con.setDoOutput(true);
                    OutputStream os = con.getOutputStream();
                    os.write(params[1].getBytes());
                }
                InputStream is = con.getInputStream();
                // decodeStream returns null for data it cannot decode. Any exception is printed
                // and null is returned.
                bitmap = BitmapFactory.decodeStream(is);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap s) {
            super.onPostExecute(s);
            // Runs on the main thread. A null bitmap clears the ImageView.
            view.setImageBitmap(s);
        }
    };
}
