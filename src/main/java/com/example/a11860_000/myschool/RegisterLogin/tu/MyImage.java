/*
 * Holds one gallery image's location, name and selection flag as a plain mutable bean. A new
 * instance starts with null strings and checked false.
 */
package com.example.a11860_000.myschool.RegisterLogin.tu;

//--本地相册里的一张图片
public class MyImage {

    private String url;
    private String name;
    private boolean checked;

    public MyImage() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
