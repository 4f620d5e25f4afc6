/*
 * Decodes the image from the starting intent once in onCreate and keeps the cropped square in
 * mClipBitmap for the preview. The square is written to the cache directory only when confirm is
 * tapped. A failed read finishes immediately with RESULT_CANCELED, as cancel does, so the caller
 * sees RESULT_OK only together with a file Uri in the result data.
 */
package com.example.a11860_000.myschool.chart;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.a11860_000.myschool.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 裁剪头像：取图片中间的正方形，存成 jpg，把文件的 Uri 返回给调用方
 * 调用方传 setData(图片 Uri)；"type"（1 = 头像）只由调用方自己使用
 * layout activity_clip_image: clip_image_iv ImageView, clip_confirm_tv TextView, clip_cancel_tv TextView
 */
public class ClipImageActivity extends AppCompatActivity {
    /**
     * Compared with the image's shorter side, which becomes the edge of the square.
     */
    private static final int MAX_SIZE = 800;   //--裁剪后的最大边长
    ImageView mImage;
    TextView mConfirm;
    TextView mCancel;
    Bitmap mClipBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clip_image);
        mImage = (ImageView) findViewById(R.id.clip_image_iv);
        mConfirm = (TextView) findViewById(R.id.clip_confirm_tv);
        mCancel = (TextView) findViewById(R.id.clip_cancel_tv);

        // Decoding happens once here; confirm compresses this same bitmap rather than reading the
        // source again.
        mClipBitmap = clip(getIntent().getData());
        if (mClipBitmap == null) {
            Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        mImage.setImageBitmap(mClipBitmap);

        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The timestamp gives each confirmed crop its own file name. Earlier files are not
                // deleted here.
                File file = new File(getCacheDir(), "clip_" + System.currentTimeMillis() + ".jpg");
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    mClipBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(ClipImageActivity.this, "图片保存失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent data = new Intent();
                // The file Uri points into this app's private cache directory.
                data.setData(Uri.fromFile(file));
                setResult(RESULT_OK, data);
                finish();
            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

    //--读图（按比例缩小），取中间的正方形
    private Bitmap clip(Uri uri) {
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // The bounds-only pass decodes no pixels and only fills outWidth and outHeight. The
            // stream is then reopened because the first pass has consumed it.
            opts.inJustDecodeBounds = true;
            InputStream in = getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, opts);
            in.close();
            int side = Math.min(opts.outWidth, opts.outHeight);
            opts.inSampleSize = 1;
            // Example: 3000x2000 gives side 2000; the sample size goes 1 to 2 (2000 > 800) and 2
            // to 4 (2000 > 1600), then stops (2000 <= 3200). The decoded image is about 750x500.
            while (side > MAX_SIZE * opts.inSampleSize) {
                opts.inSampleSize *= 2;
            }
            opts.inJustDecodeBounds = false;
            in = getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, opts);
            in.close();
            // An undecodable source yields null here, and onCreate then cancels.
            if (bitmap == null) {
                return null;
            }
            int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
            // Continuing the example: size is 500, x offset (750-500)/2 = 125 and y offset 0, so
            // the middle 500x500 square is kept.
            return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
        } catch (IOException e) {
            Log.e("yh", "clip--" + e);
            return null;
        }
    }
}
