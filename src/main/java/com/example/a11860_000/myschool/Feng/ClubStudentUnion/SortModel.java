/*
 * A mutable list item holding an int id, a name, an int selection flag, a picture string and a
 * sort letter. The empty constructor leaves id and selects at 0, so a new item starts unselected,
 * and the string fields stay null until set.
 */
package com.example.a11860_000.myschool.Feng.ClubStudentUnion;

//--列表项(成员/学校/专业):名称、id、是否选中(1选中 0未选)、头像、首字母
public class SortModel {

    private int id;
    private String name;
    private int selects;
    private String tu;
    /**
     * Stored as given: nothing here derives it from name, so whoever sets or changes the name must
     * keep the letter in step.
     */
    private String sortLetter;

    public SortModel() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSelects() {
        return selects;
    }

    public void setSelects(int selects) {
        this.selects = selects;
    }

    public String getTu() {
        return tu;
    }

    public void setTu(String tu) {
        this.tu = tu;
    }

    public String getSortLetter() {
        return sortLetter;
    }

    public void setSortLetter(String sortLetter) {
        this.sortLetter = sortLetter;
    }
}
