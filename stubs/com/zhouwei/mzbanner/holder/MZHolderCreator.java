// Stand-in for MZBannerView (com.zhouwei.mzbanner): makes a holder for each banner page (not the real library).
package com.zhouwei.mzbanner.holder;

public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
