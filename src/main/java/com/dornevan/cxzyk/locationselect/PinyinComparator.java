/*
 * Orders SortModel items by the text from getSortLetters(), with two marker values pinned to the
 * ends, for use in calls such as Collections.sort.
 */
package com.dornevan.cxzyk.locationselect;

import java.util.Comparator;

public class PinyinComparator implements Comparator<SortModel> {

    // "@" 排在最前，"#" 排在最后，其余按首字母排序
    @Override
    public int compare(SortModel o1, SortModel o2) {
        if (o1.getSortLetters().equals(o2.getSortLetters())) {
            return 0;
        } else if (o1.getSortLetters().equals("@")
                || o2.getSortLetters().equals("#")) {
            return -1;
        } else if (o1.getSortLetters().equals("#")
                || o2.getSortLetters().equals("@")) {
            return 1;
        } else {
            // Plain String order by char code, so "B" sorts before "C" and any lowercase letter
            // after every uppercase one.
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }

}
