/*
 * Builds a web-page share for the Umeng social SDK and sends it to one chosen platform. The result
 * is reported as a short toast on the given activity, which the listener keeps. The thumbnail
 * comes from imageUrl only when imageUrl is non-null and starts with "http"; in every other case
 * it comes from the local imageResId.
 */
package com.example.a11860_000.myschool.youmeng;

import android.app.Activity;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 友盟分享
 */
public class ShareUtils {

    //--分享网页：有网络图片地址就用它做缩略图，否则用本地图片 imageResId
    public static void shareWeb(final Activity activity, String webUrl, String title, String description,
                                String imageUrl, int imageResId, SHARE_MEDIA platform) {
        UMWeb web = new UMWeb(webUrl);
        web.setTitle(title);
        web.setDescription(description);
        // A null, empty or relative imageUrl falls back to imageResId, so imageResId should name a
        // real drawable whenever imageUrl can be missing.
        if (imageUrl != null && imageUrl.startsWith("http")) {
            web.setThumb(new UMImage(activity, imageUrl));
        } else {
            web.setThumb(new UMImage(activity, imageResId));
        }
        new ShareAction(activity)
                .setPlatform(platform)
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    // Starting a share shows nothing; only the result, error and cancel callbacks
                    // reach the user.
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        Toast.makeText(activity, "分享已取消", Toast.LENGTH_SHORT).show();
                    }
                })
                .share();
    }
}
