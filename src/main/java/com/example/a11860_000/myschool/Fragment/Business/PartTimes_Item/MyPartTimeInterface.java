/*
 * Declares a callback that hands one row's sign-in, evaluation and finish buttons, together with
 * the row's data maps, to whatever implements it.
 */
package com.example.a11860_000.myschool.Fragment.Business.PartTimes_Item;

import android.widget.Button;

import java.util.List;
import java.util.Map;

/**
 * Business端签到处
 */
public interface MyPartTimeInterface {
    void Onclick(Button mButtonLogin,Button mButtonAppraise,Button myButtonFinish,List<Map<String, Object>> list);
}
