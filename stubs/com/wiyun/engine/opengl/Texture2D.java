/* Stand-in for the 2D engine's texture: it reads the size of an asset image and uploads nothing. */
package com.wiyun.engine.opengl;

import android.graphics.BitmapFactory;

import com.wiyun.engine.nodes.Director;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads only an asset's bounds via the director's context; a missing asset throws
 * IllegalArgumentException.
 */
public class Texture2D {
    public final String name;
    public final int width, height;

    private Texture2D(String name, int width, int height) {
        this.name = name;
        this.width = width;
        this.height = height;
    }

    public static Texture2D make(String name) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = Director.getInstance().context.getAssets().open(name)) {
            BitmapFactory.decodeStream(in, null, bounds);
        } catch (IOException e) {
            throw new IllegalArgumentException("no asset " + name, e);
        }
        return new Texture2D(name, bounds.outWidth, bounds.outHeight);
    }
}
