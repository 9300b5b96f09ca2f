/*
 * Stand-in for the ConvenientBanner library (no registry serves it): gives a new page holder for
 * each page.
 */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {

    Holder createHolder();
}
