// Stand-in for MZBannerView (not served on Maven Central): makes a new MZViewHolder for each banner
// page.
package com.zhouwei.mzbanner.holder;

public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
