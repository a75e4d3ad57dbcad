/* Stand-in for the 2D engine's sprite: a node the size of its texture that keeps how it is to be drawn. */
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;

public class Sprite extends Node {
    public final Texture2D texture;
    public float anchorX, anchorY, scale = 1;
    public boolean blend = true, dither;

    private Sprite(Texture2D texture) {
        this.texture = texture;
    }

    public static Sprite make(Texture2D texture) {
        return new Sprite(texture);
    }

    public float getWidth() {
        return texture.width;
    }

    public float getHeight() {
        return texture.height;
    }

    public void setAnchor(float x, float y) {
        anchorX = x;
        anchorY = y;
    }

    public void setBlend(boolean blend) {
        this.blend = blend;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setDither(boolean dither) {
        this.dither = dither;
    }
}
