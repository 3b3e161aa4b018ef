// Stand-in for ParallaxBackLayout (com.github.anzewei.parallaxbacklayout): per-activity swipe-back settings; this plain stand-in keeps them and adds no gesture (not the real library).
package com.github.anzewei.parallaxbacklayout;

public class ParallaxBackLayout {
    private int edgeMode;
    private boolean enable = true;

    public void setEdgeMode(int edgeMode) {
        this.edgeMode = edgeMode;
    }

    void setEnableGesture(boolean enable) {
        this.enable = enable;
    }
}
