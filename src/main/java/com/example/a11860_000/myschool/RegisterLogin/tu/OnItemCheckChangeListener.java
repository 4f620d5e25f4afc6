package com.example.a11860_000.myschool.RegisterLogin.tu;

/**
 * 选中图片、反选图片判断
 */
public interface OnItemCheckChangeListener {
    /**
     * 选中图片帮助方法，当图片框被选中时
     * @param myImage 选中图片数据
     */
    void addCheck(MyImage myImage);
    /**
     * 反选图片帮助方法，当图片框被反选时
     * @param myImage 反选图片数据
     */
    void deleteUnCheck(MyImage myImage);
}
