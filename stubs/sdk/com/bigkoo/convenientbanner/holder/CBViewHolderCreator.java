// Stand-in for the ConvenientBanner library: CBViewHolderCreator, which makes one Holder per page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
