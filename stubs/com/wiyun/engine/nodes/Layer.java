/* Stand-in for the 2D engine's layer: a node that keeps whether it takes touches. */
package com.wiyun.engine.nodes;

public class Layer extends Node {
    public boolean touchEnabled;

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }
}
