/* Stand-in for the 2D engine's scene node: it keeps its children, z order and position and draws nothing. */
package com.wiyun.engine.nodes;

import java.util.ArrayList;
import java.util.List;

public class Node {
    public final List<Node> children = new ArrayList<Node>();
    public int z;
    public float x, y;

    public void addChild(Node child) {
        addChild(child, 0);
    }

    public void addChild(Node child, int z) {
        child.z = z;
        children.add(child);
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
