/*
 * Runs an Alipay payment on a new thread and reports the outcome as a toast on the main thread.
 * Instances come only from ALiPayBuilder.build, since the constructor is private. payV2 blocks
 * until the payment finishes. Its result status is matched against two codes, and any other value,
 * including a missing one, counts as failure.
 */
package com.example.a11860_000.myschool.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 支付宝支付：orderInfo 是服务器签好的订单串
 */
public class MyALipayUtils {
    /**
     * Bound to the main looper when the object is created, so the posted toast runs on the UI
     * thread whichever thread constructed the helper.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private MyALipayUtils() {
    }

    public void toALiPay(final Activity activity, final String orderInfo) {
        //--支付要在子线程里调用
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask payTask = new PayTask(activity);
                Map<String, String> result = payTask.payV2(orderInfo, true);
                final String status = result.get("resultStatus");
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if ("9000".equals(status)) {
                            Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                        } else if ("6001".equals(status)) {
                            Toast.makeText(activity, "支付已取消", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }).start();
    }

    public static class ALiPayBuilder {
        public MyALipayUtils build() {
            return new MyALipayUtils();
        }
    }
}
