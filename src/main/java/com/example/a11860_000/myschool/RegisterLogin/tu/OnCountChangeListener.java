package com.example.a11860_000.myschool.RegisterLogin.tu;

/**
 * 选中图片时改变计数器的接口
 */
public interface    OnCountChangeListener {
    /**
     * 触发器，当用户选择图片时，计数器改变调用
     * @param count 当前选中的图片数量
     */
    void numChange(int count);
}
