/*
 * Small stand-in for the LoopView library (com.weigan.loopview), written from this app's calls
 * only. It is not the library's code.
 */
package com.weigan.loopview;

/** Told the index of the item a LoopView settles on. */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
