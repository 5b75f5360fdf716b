package com.dornevan.cxzyk.locationselect;

/**
 * 可按首字母排序的列表项，由 PinyinComparator 排序
 */
public interface SortModel {

    /**
     * 排序用的首字母，"@" 排最前，"#" 排最后
     */
    String getSortLetters();
}
