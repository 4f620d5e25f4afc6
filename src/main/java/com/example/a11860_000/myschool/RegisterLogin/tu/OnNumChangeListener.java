/*
 * Callbacks about the picked-path list; MyPickerAdapter calls lowerThanMax after each delete.
 */
package com.example.a11860_000.myschool.RegisterLogin.tu;

import java.util.ArrayList;

/**
 * 照片库已经达到最大监听
 */
public interface OnNumChangeListener {
    void toMax(ArrayList<String> urlList);
    void lowerThanMax(ArrayList<String> urlList);

}
