/*
 * Small stand-in for the Android-PickerView library (com.bigkoo.pickerview), written from this
 * app's calls only. It is not the library's code.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Sets up a picker's custom layout (its own buttons) once it is inflated. */
public interface CustomListener {
    void customLayout(View v);
}
