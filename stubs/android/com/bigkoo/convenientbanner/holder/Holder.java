/*
 * Small stand-in for the ConvenientBanner library (com.bigkoo.convenientbanner), written from this
 * app's calls only. It is not the library's code.
 */
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/** Makes and fills the view of one banner page. */
public interface Holder<T> {

    /** Creates the page view. */
    View createView(Context context);

    /** Shows the item at this position in the page view made by createView. */
    void UpdateUI(Context context, int position, T data);
}
