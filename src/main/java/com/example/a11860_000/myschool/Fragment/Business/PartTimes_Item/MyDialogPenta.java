/*
 * Untitled dialog that shows the my_dialog_penta layout, which has an EditText and a TextView;
 * finding and wiring those views is left to whoever creates it.
 */
package com.example.a11860_000.myschool.Fragment.Business.PartTimes_Item;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.example.a11860_000.myschool.R;

/**
 * 商家填写评价的对话框
 */
public class MyDialogPenta extends Dialog {
    // layout: my_dialog_penta: appraise_ET_id EditText, dui_penta_tv TextView

    public MyDialogPenta(Context context) {
        super(context);
        // Android requires window features to be requested before content is added, so this call
        // must stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.my_dialog_penta);
    }
}
