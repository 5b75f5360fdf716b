/*
 * Small stand-in for the SwipeToLoadLayout library (com.aspsine.swipetoloadlayout), written from
 * this app's calls only. It is not the library's code.
 */
package com.aspsine.swipetoloadlayout;

/** Called when the user pulls up at the bottom past the threshold, or on setLoadingMore(true). */
public interface OnLoadMoreListener {
    void onLoadMore();
}
