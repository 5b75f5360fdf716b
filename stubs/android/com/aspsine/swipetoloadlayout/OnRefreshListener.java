/*
 * Small stand-in for the SwipeToLoadLayout library (com.aspsine.swipetoloadlayout), written from
 * this app's calls only. It is not the library's code.
 */
package com.aspsine.swipetoloadlayout;

/** Called when the user pulls down past the threshold, or when setRefreshing(true) is called. */
public interface OnRefreshListener {
    void onRefresh();
}
