/*
 * Lets the user pick one picture in a grid and upload it as a multipart POST, together with the
 * user id, both of which are read from the "user" shared preferences. onCreate wires the buttons
 * and builds the grid through init, and the confirm button calls onUpload. onActivityResult
 * receives picked photo paths into the images list that the adapter displays. The adapter calls
 * toMax and lowerThanMax back to trim or re-add the empty trailing slot. A response with code 200
 * clears the stored picture keys and closes the screen; any other outcome shows a toast.
 */
package com.example.a11860_000.myschool.Fragment.Mine.Update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.a11860_000.myschool.R;
import com.example.a11860_000.myschool.RegisterLogin.tu.MyPickerAdapter;
import com.example.a11860_000.myschool.RegisterLogin.tu.OnNumChangeListener;
import com.example.a11860_000.myschool.utils.StatusBarUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 基本资料
 */

public class UpdateTuActivity extends AppCompatActivity implements OnNumChangeListener {

    //选择图片的请求码
    private static final int QUERY_EXTERNAL_IMAGE = 0X1111;
	//上传文件格式声明
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("multipart/form-data");

    TextView mReturn, mConfirm;
    GridView gridView;
    MyPickerAdapter adapter;
    /**
     * Paths shown by the grid adapter; init seeds it with one empty string as the trailing slot,
     * and new picks are inserted in front of it.
     */
    ArrayList<String> images;
    /**
     * Passed to the adapter as its limit; init fixes it at 1.
     */
    int mInts;
    String mPictureUrl, mPictureName, mUser_id;

    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    OkHttpClient mOkHttpClient;

    /**
     * 基本资料更换头像与图片修改
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_tu);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.colorblue);

        mReturn = (TextView) findViewById(R.id.UpdateMyTu_tv_id);
        mConfirm = (TextView) findViewById(R.id.updateTu_tv_id2);

        // The editor is kept so the upload callback can remove the picture keys after a successful
        // upload.
        preferences = getSharedPreferences("user", Context.MODE_PRIVATE);
        editor = preferences.edit();

        /*
         *退出基本资料修改
         */
        mReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initView();
        init();

        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onUpload();
            }
        });
    }

    /**
     * 修改头像图片
     */

    public void onUpload() {

        // Each missing key falls back to an empty string, so an upload with nothing stored sends
        // an empty user id and a File built from an empty path.
        mUser_id = preferences.getString("mUser_Id2", "");
        mPictureUrl = preferences.getString("pictureUrl", "");
        mPictureName = preferences.getString("pictureName", "");
        if(!mPictureUrl.equals("")){
            // Rewrites only this storage prefix, e.g. "/storage/emulated/0/DCIM/a.png" becomes
            // "/mnt/sdcard/DCIM/a.png"; other paths pass through unchanged.
            mPictureUrl = mPictureUrl.replace("/storage/emulated/0/","/mnt/sdcard/");
        }
        Log.e("yh", mPictureUrl + "--mPictureName--" + mPictureName);

        mOkHttpClient = new OkHttpClient();
        // The form has two parts, "user_id" and "image"; the file part carries the stored picture
        // name as its filename and reads the file from the rewritten path.
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("user_id", mUser_id)
                .addFormDataPart("image", mPictureName,
                        RequestBody.create(MEDIA_TYPE_PNG, new File(mPictureUrl)))
                .build();
        Request request = new Request.Builder()
                .header("Authorization", "Client-ID " + "...")
                .url("http://api.campus.example/server/User/modifyimg")
                .post(requestBody)
                .build();
        // enqueue returns at once; OkHttp runs both callbacks on a background thread.
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Toasts must be shown on the UI thread, so the failure message is posted there.
                UpdateTuActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(UpdateTuActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            /**
             * 请求网络数据回调
             * @param call
             * @param response
             * @throws IOException
             */

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read here on the background thread, because string() does blocking
                // I/O and the body can be read only once; only the resulting text is handed to the
                // UI thread.
                final String responseBody = response.body().string();
                UpdateTuActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String url = null;
                        String info = null;
                        int code = 0;
                        // code keeps 0 unless "code" parses, so unreadable JSON always takes the
                        // toast branch; if "code" parses but "info" is missing, code keeps its
                        // parsed value and info becomes the failure text.
                        try {
                            url = responseBody;
                            JSONObject jsonObject = new JSONObject(url);
                            code = jsonObject.getInt("code");
                            info = jsonObject.getString("info");
                        } catch (Exception e) {
                            e.printStackTrace();
                            info = "上传失败";
                        }
                        Log.e("yh", url);
						/*
						 *数据请求200通过，否则提示toast
						 */

                        if (code == 200) {
                            //清除缓存
                            editor.remove("pictureUrl");
                            // Dropping both keys means a later onUpload will not resend the same
                            // file; apply writes to disk asynchronously.
                            editor.remove("pictureName");
                            editor.apply();
                            Log.e("yh", "yes");
                            onFinish();
                        } else {
                            Toast.makeText(UpdateTuActivity.this, info, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    /**
     * 退出基本资料修改
     */

    public void onFinish() {
        this.finish();
    }

    private void initView() {
        gridView = (GridView) findViewById(R.id.myUserGridView);
    }

    /**
     * 图片网格显示器
     */
    private void init() {
        // The display is handed to the adapter, and its width sets the column width, so the single
        // column spans the screen.
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        images = new ArrayList<>();
        // The empty string is the trailing slot that onActivityResult inserts picks in front of.
        images.add("");
        mInts = 1;
        adapter = new MyPickerAdapter(display, this, images, mInts);
        // Registers this activity so the adapter can call toMax and lowerThanMax.
        adapter.setOnNumChangeTwoListener(this);
        gridView.setAdapter(adapter);
        gridView.setColumnWidth(display.getWidth() * 1);
        gridView.setStretchMode(GridView.STRETCH_SPACING_UNIFORM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case QUERY_EXTERNAL_IMAGE:
                // Handles only the picker request code, and only a successful result that carries
                // data; the paths arrive as a serializable list under "photos".
                if (resultCode == Activity.RESULT_OK && null != data) {
                    ArrayList<String> result = (ArrayList<String>) data.getExtras().getSerializable("photos");
                    // Inserts before the last element, e.g. [""] plus ["a.png"] gives ["a.png",
                    // ""].
                    images.addAll(images.size() - 1, result);
                    // With a limit of one picture, size 2 means one pick plus the trailing slot,
                    // so toMax drops index 1 and leaves ["a.png"].
                    if(images.size()==2){
                        toMax(images);
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void toMax(ArrayList<String> urlList) {
        // Removes whatever is at index 1, which after a single pick is the empty trailing slot.
        urlList.remove(1);
    }

    @Override
    public void lowerThanMax(ArrayList<String> urlList) {
        // Appends a new empty trailing slot at the end of the list.
        urlList.add("");
    }

}
