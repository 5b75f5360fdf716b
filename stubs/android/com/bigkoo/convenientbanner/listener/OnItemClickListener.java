/*
 * Small stand-in for the ConvenientBanner library (com.bigkoo.convenientbanner), written from this
 * app's calls only. It is not the library's code.
 */
package com.bigkoo.convenientbanner.listener;

/** Told which banner page was clicked. */
public interface OnItemClickListener {

    /** @param position index of the clicked page in the list given to setPages */
    void onItemClick(int position);
}
