/*
 * Stand-in for the 2D engine's event dispatcher, which in the engine hands touches and gestures to
 * the layers on its GL thread. It keeps the last touch it got and by which call.
 */
package com.wiyun.engine.events;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * One shared instance keeps the name and event of the last touches call; gesture callbacks keep
 * nothing, and the boolean ones return false.
 */
public class EventDispatcher implements GestureDetector.OnGestureListener {
    private static final EventDispatcher instance = new EventDispatcher();
    public String lastCall;
    public MotionEvent lastEvent;

    public static EventDispatcher getInstance() {
        return instance;
    }

    private void keep(String call, MotionEvent event) {
        lastCall = call;
        lastEvent = event;
    }

    public void touchesBegan(MotionEvent event) {
        keep("touchesBegan", event);
    }

    public void touchesMoved(MotionEvent event) {
        keep("touchesMoved", event);
    }

    public void touchesEnded(MotionEvent event) {
        keep("touchesEnded", event);
    }

    public void touchesCancelled(MotionEvent event) {
        keep("touchesCancelled", event);
    }

    public void touchesPointerBegan(MotionEvent event) {
        keep("touchesPointerBegan", event);
    }

    public void touchesPointerEnded(MotionEvent event) {
        keep("touchesPointerEnded", event);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}
