/*
 * Small stand-in for the ConvenientBanner library (com.bigkoo.convenientbanner), written from this
 * app's calls only. It is not the library's code.
 */
package com.bigkoo.convenientbanner.holder;

/** Gives the banner a new {@link Holder} for each page. */
public interface CBViewHolderCreator<H extends Holder> {

    H createHolder();
}
