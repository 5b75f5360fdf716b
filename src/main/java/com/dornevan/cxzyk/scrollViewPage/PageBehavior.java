/*
 * Declares only the callback interface for reaching the top or bottom page.
 */
package com.dornevan.cxzyk.scrollViewPage;

/**
 * 上下翻页：滑到顶部或底部时通知 OnPageChanged
 */
public class PageBehavior {

    public interface OnPageChanged {
        void toTop();

        void toBottom();
    }
}
