/*
 * Stand-in for the 2D engine's director, which in the engine drives a GL renderer. It keeps the
 * running scene, the paused state, the context and the listeners, and renders nothing.
 */
package com.wiyun.engine.nodes;

import android.content.Context;
import android.util.DisplayMetrics;

import com.wiyun.engine.utils.ResourceDecoder;

import java.util.ArrayList;
import java.util.List;

/**
 * One shared instance only stores the scene, paused flag, context and listeners; scene and pause
 * calls just set fields, and nothing here calls the listeners.
 */
public class Director {
    public interface IDirectorLifecycleListener {
        void onDirectorScreenCaptured(String filePath);
        void onDirectorPaused();
        void onDirectorResumed();
        void onSurfaceChanged(int width, int height);
        void onSurfaceCreated();
        void onSurfaceDestroyed();
        void onDirectorEnded();
    }

    /** Width and height of the window, in pixels. */
    public static final class Size {
        public final float width, height;

        Size(float width, float height) {
            this.width = width;
            this.height = height;
        }
    }

    private static final Director instance = new Director();
    public static ResourceDecoder resourceDecoder;
    public static float defaultInDensity = 1;

    public final List<IDirectorLifecycleListener> listeners = new ArrayList<IDirectorLifecycleListener>();
    public Context context;
    public Scene runningScene;
    public boolean paused;

    public static Director getInstance() {
        return instance;
    }

    public static void setResourceDecoder(ResourceDecoder decoder) {
        resourceDecoder = decoder;
    }

    public static void setDefaultInDensity(float density) {
        defaultInDensity = density;
    }

    public void attachContext(Context context) {
        this.context = context;
    }

    /**
     * Needs attachContext first, or the null context throws NullPointerException.
     */
    public Size getWindowSize() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Size(metrics.widthPixels, metrics.heightPixels);
    }

    public void runWithScene(Scene scene) {
        runningScene = scene;
    }

    public void replaceScene(Scene scene) {
        runningScene = scene;
    }

    public void end() {
        runningScene = null;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void addLifecycleListener(IDirectorLifecycleListener listener) {
        listeners.add(listener);
    }
}
