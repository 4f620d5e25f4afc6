/*
 * Orders SortModel entries by their sort letter, with every "#" entry placed after all the others.
 */
package com.example.a11860_000.myschool.Fragment.Mine.Update;

import com.example.a11860_000.myschool.Feng.ClubStudentUnion.SortModel;

import java.util.Comparator;

public class PinYinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel o1, SortModel o2) {
        // "#" 排在最后，其余按首字母排序
        if (o1.getSortLetter().equals("#")) {
            // Two "#" entries count as equal. A "#" against any other letter returns 1, which
            // places the "#" entry later.
            return o2.getSortLetter().equals("#") ? 0 : 1; // 值越大索引越靠后
        } else if (o2.getSortLetter().equals("#")) {
            return -1;
        }
        // Plain String comparison by character code, so "A" comes before "B" and capitals come
        // before lower case.
        return o1.getSortLetter().compareTo(o2.getSortLetter());
    }

}
