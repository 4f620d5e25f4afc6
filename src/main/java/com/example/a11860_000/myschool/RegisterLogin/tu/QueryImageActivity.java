/*
 * Shows the device's images in a grid, lets the user check them up to a limit, and returns the
 * checked paths to the caller. onCreate sets limit, binds the views and builds the adapter over
 * the shared imageList. It then loads images at once, or after the storage permission is granted.
 * The adapter reports changes through numChange, addCheck and deleteUnCheck, which keep the button
 * label, selectImageList and the most recent pick (mName, mUrl) in step. Confirming writes that
 * pick to the "user" preferences and sets the path list as the activity result.
 */
package com.example.a11860_000.myschool.RegisterLogin.tu;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import com.example.a11860_000.myschool.R;
import com.example.a11860_000.myschool.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class QueryImageActivity extends AppCompatActivity implements OnCountChangeListener,OnItemCheckChangeListener{

    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult matches it to know the
     * answer is for the storage read.
     */
    private static final int PERMISSION_READ_EXTERNAL_STORAGE = 291;
    GridView mGridView;
    List<MyImage> imageList;
    ImageAdapter imageAdapter;
    Button queding;
    /**
     * Paths (MyImage url) of the checked images, in the order they were checked; returned under
     * the "photos" extra on confirm.
     */
    ArrayList<String> selectImageList;//盛放选择图片列表

    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    /**
     * Name and path of the most recently checked image; confirm stores these two in preferences,
     * and they are null when nothing has been checked.
     */
    String mName;
    String mUrl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_image);
        StatusBarUtils.setWindowStatusBarColor(QueryImageActivity.this,R.color.colorblue);
        getIntent().getExtras();
        preferences=getSharedPreferences("user",MODE_PRIVATE);
        editor=preferences.edit();
        // Must be set before init, which passes it to the adapter and the button label; with 1 the
        // label starts as "(0/1)  确定".
        limit=1;
        initView();
        init();
        // Runs after init because queryImages fills imageList and notifies imageAdapter, both
        // created in init.
        checkVersion();
    }
    private void initView() {
        mGridView= (GridView) findViewById(R.id.body);queding= (Button) findViewById(R.id.queding);
    }
    private void init() {
        imageList = new ArrayList<MyImage>();
        selectImageList = new ArrayList<String>();
        queding.setText("(0/"+limit+")  确定");
        WindowManager wm = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        imageAdapter = new ImageAdapter(display, this, imageList,limit);
        mGridView.setAdapter(imageAdapter);
        // Each column is 30% of the display width, e.g. 1080 px gives 324 px;
        // STRETCH_SPACING_UNIFORM spreads the leftover width as spacing.
        mGridView.setColumnWidth(display.getWidth()*3/10);
        mGridView.setStretchMode(GridView.STRETCH_SPACING_UNIFORM);
        imageAdapter.setOnCountChangeListener(this);
        imageAdapter.setOnItemCheckChangeListener(this);
    }

    /**
     * Dispatches by view id: cancel just finishes, confirm saves the latest pick and returns the
     * selection with RESULT_OK.
     */
    public void btnClick(View view){
        switch (view.getId()){
            case R.id.quxiao:
                finish();
                break;
            case R.id.queding:
                Log.e("yh","name---"+mName);
                Log.e("yh","url----"+mUrl);
                // mUrl and mName are null if no image is checked; the Editor treats a null
                // putString like removing the key.
                editor.putString("pictureUrl",mUrl);
                editor.commit();
                editor.putString("pictureName",mName);
                editor.commit();
                // Reuses the launching intent as the result data; the ArrayList goes into the
                // bundle as a Serializable under "photos".
                Intent it = getIntent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("photos", selectImageList);
                it.putExtras(bundle);
                setResult(RESULT_OK, it);
                finish();
                break;
        }
    }

    /**
     * 扫描相册中所有图片
     */
    private void queryImages(){
        ContentResolver cr=getContentResolver();
        // Queries every column of every external image with no filter and no sort order, so rows
        // come in the provider's default order.
        Cursor cursor=cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null,null,null,null,null);
        while(cursor.moveToNext()){
            MyImage myImage=new MyImage();
            String name = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DISPLAY_NAME));
            String url = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
            myImage.setName(name);myImage.setUrl(url);
            // Each image starts unchecked; the adapter flips this and calls back addCheck or
            // deleteUnCheck.
            myImage.setChecked(false);
            imageList.add(myImage);
        }
        cursor.close();
        // The adapter is notified once, after all rows are added, rather than once per image.
        imageAdapter.notifyDataSetChanged();
    }
    /**
     * 检查当前系统，判断权限
     */
    private void checkVersion() {
        // Runtime permission checks only exist from API 23 (M); on older versions the permission
        // is granted at install, so images load directly.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            if(ContextCompat.checkSelfPermission(this,android.Manifest.permission.READ_EXTERNAL_STORAGE)
                    !=PackageManager.PERMISSION_GRANTED){
                //进行权限请求
                ActivityCompat.requestPermissions(this,new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE},
                        PERMISSION_READ_EXTERNAL_STORAGE);
            }else{
                queryImages();
            }
        }else{
            queryImages();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            case PERMISSION_READ_EXTERNAL_STORAGE:
                // An empty grantResults array (the request was cancelled) counts as denied, so
                // only the toast is shown and the grid stays empty.
                if(grantResults.length>0&& grantResults[0]==PackageManager.PERMISSION_GRANTED){
                    queryImages();
                }else{
                    Toast.makeText(this,"请进行权限授予",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    int limit;
    @Override
    public void numChange(int count) {
        // Called by the adapter with the current checked count, e.g. count 1 and limit 1 gives
        // "(1/1)  确定".
        queding.setText("(" + count + "/" + limit + ")  确定");
    }

    @Override
    public void deleteUnCheck(MyImage myImage) {
        // Removes only the first entry equal to the image's path, then stops.
        for(int i=0;i<selectImageList.size();i++){
            if(myImage.getUrl().equals(selectImageList.get(i))){
                selectImageList.remove(i);
                break;
            }
        }
        // The latest pick is cleared only if the unchecked image is that pick. Example: check A,
        // then B, then uncheck B: mUrl becomes null, though A is still in selectImageList.
        if(myImage.getUrl().equals(mUrl)){
            mName=null;
            mUrl=null;
        }
    }

    @Override
    public void addCheck(MyImage myImage) {
        // Appends the path and makes this image the latest pick that confirm will store.
        selectImageList.add(myImage.getUrl());
        mName=myImage.getName();
        mUrl=myImage.getUrl();
    }
}
