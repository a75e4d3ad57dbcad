/*
 * Drives the live-wallpaper service against the engine classes and inspects the scene they record.
 * An engine made as the host makes one builds a scene whose layer holds a background sprite and,
 * when petals are on, six particle emitters. The tests follow the state that the engines share:
 * the Director singleton and SakuraWallpaper's static fields for size, scale, offset, engine count
 * and pending reload. They check panning, the pause and rebuild on visibility, orientation
 * handling, touch routing, engine counting and the resource decoder.
 */
package com.app.livewallpaper.sakura;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.res.Configuration;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService.Engine;
import android.view.MotionEvent;

import com.wiyun.engine.events.EventDispatcher;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.particle.ParticleSystem;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SakuraWallpaperTest {
    /**
     * The director is a process-wide singleton that start() does not reset, so each test reads the
     * scene its own engines gave it.
     */
    private final Director director = Director.getInstance();
    private SakuraWallpaper service;

    @Before
    public void start() {
        // setupService creates the service and runs its onCreate before the static fields are
        // reset.
        service = Robolectric.setupService(SakuraWallpaper.class);
        // Static state outlives a test: start each from portrait with no engine and no reload.
        service.onConfigurationChanged(service.getResources().getConfiguration());
        SakuraWallpaper.engineCount = 0;
        SakuraWallpaper.reloadPending = false;
        SakuraWallpaper.scrollOffset = 0;
    }

    /** An engine as the host makes it: built by the service, then created with its surface. */
    private Engine engine() {
        // Tests expect the scene to exist once onCreate has run with the engine's surface holder.
        Engine engine = service.onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        return engine;
    }

    private List<Node> layerChildren() {
        // The running scene's first child is the layer; the background and emitters are the
        // layer's children.
        return director.runningScene.children.get(0).children;
    }

    private void petals(boolean on, String count) {
        // The petal count is stored as a string, and commit() writes synchronously, so the next
        // engine reads the new values.
        PreferenceManager.getDefaultSharedPreferences(service).edit()
                .putBoolean("open_sakura", on).putString("rain_size", count).commit();
    }

    @Test
    public void firstEngineRunsTheBackgroundAndSixEmitters() {
        petals(true, "20");
        engine();
        List<Node> children = layerChildren();
        assertSame(SakuraWallpaper.background, children.get(0));
        assertEquals("bg.jpg", SakuraWallpaper.background.texture.name);
        // The background is scaled so that its 1024-pixel side fills the screen height: a
        // 1920-pixel-tall screen gives 1.875.
        assertEquals(SakuraWallpaper.screenHeight / 1024f, SakuraWallpaper.background.scale, 1e-6);
        String[] textures = {"petal1.png", "petal2.png", "petal3.png", "flower1.png", "flower2.png", "flower3.png"};
        // Petals must sit at z 1 and flowers at z 4; Node.addChild records the z it is given.
        int[] z = {1, 1, 1, 4, 4, 4};
        assertEquals(1 + textures.length, children.size());
        for (int i = 0; i < textures.length; i++) {
            ParticleSystem emitter = (ParticleSystem) children.get(i + 1);
            assertEquals(textures[i], emitter.texture.name);
            assertEquals(z[i], emitter.z);
            // Each emitter's capacity must equal the rain_size count, here 20.
            assertEquals(20, emitter.getMaxParticleCount());
            assertEquals(2f, emitter.emissionRate, 0);
        }
    }

    @Test
    public void backgroundPansWithTheOffset() {
        engine().onOffsetsChanged(0.5f, 0, 0, 0, 0, 0);
        // Overflow is how far the scaled background is wider than the screen: with bgScale 1.875
        // and a 1080-pixel width it is 1920 - 1080 = 840, so offset 0.5 moves x to -420.
        float overflow = 1024 * SakuraWallpaper.bgScale - SakuraWallpaper.screenWidth;
        assertEquals(-0.5f * overflow, SakuraWallpaper.background.x, 1e-3);
    }

    @Test
    public void showingResumesAndRebuildsAPendingScene() {
        Engine engine = engine();
        // With no saved preferences only the background is built.
        assertEquals(1, layerChildren().size());
        engine.onVisibilityChanged(false);
        assertTrue(director.paused);

        petals(true, "50");
        // A reload requested while hidden must wait: becoming visible resumes the director, swaps
        // in a new scene with all seven children and clears the flag.
        SakuraWallpaper.requestReload();
        Scene before = director.runningScene;
        engine.onVisibilityChanged(true);
        assertFalse(director.paused);
        assertNotSame(before, director.runningScene);
        assertEquals(7, layerChildren().size());
        assertFalse(SakuraWallpaper.reloadPending);
    }

    @Test
    public void orientationChangeUpdatesTheSizeAndReloads() {
        Engine engine = engine();
        Configuration other = new Configuration();
        // A configuration with an undefined orientation must not count as a change, so no reload
        // is requested.
        other.orientation = Configuration.ORIENTATION_UNDEFINED;
        service.onConfigurationChanged(other);
        assertFalse(SakuraWallpaper.reloadPending);

        // The "+land" qualifier swaps the display metrics, so the service must take its width from
        // them and find it larger than the height.
        RuntimeEnvironment.setQualifiers("+land");
        service.onConfigurationChanged(service.getResources().getConfiguration());
        assertEquals(service.getResources().getDisplayMetrics().widthPixels, SakuraWallpaper.screenWidth);
        assertTrue(SakuraWallpaper.screenWidth > SakuraWallpaper.screenHeight);
        assertTrue(SakuraWallpaper.reloadPending);
        engine.onVisibilityChanged(true);
        // In landscape the background scale follows the width instead: a 1920-pixel width gives
        // 1.875.
        assertEquals(SakuraWallpaper.screenWidth / 1024f, SakuraWallpaper.background.scale, 1e-6);
    }

    @Test
    public void touchesReachTheDispatcher() {
        Engine engine = engine();
        // Puts pointer index 1 into the action's index bits, so the pointer actions below describe
        // a second finger.
        int pointer1 = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_OUTSIDE,
                MotionEvent.ACTION_POINTER_DOWN | pointer1, MotionEvent.ACTION_POINTER_UP | pointer1};
        String[] calls = {"touchesBegan", "touchesMoved", "touchesEnded", "touchesCancelled",
                "touchesCancelled", "touchesPointerBegan", "touchesPointerEnded"};
        // Two pointers with ids 0 and 1 and default coordinates; every event is obtained with a
        // pointer count of 2.
        MotionEvent.PointerProperties[] pointers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        pointers[1].id = 1;
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        for (int i = 0; i < actions.length; i++) {
            engine.onTouchEvent(MotionEvent.obtain(0, 0, actions[i], 2, pointers, coords, 0, 0, 1, 1, 0, 0, 0, 0));
            // ACTION_OUTSIDE must reach the dispatcher as a cancel, like ACTION_CANCEL.
            assertEquals(calls[i], EventDispatcher.getInstance().lastCall);
        }
    }

    @Test
    public void enginesShareTheDirectorAndTheLastOneEndsIt() {
        Engine preview = engine();
        Scene scene = director.runningScene;
        Engine home = engine();
        // A second engine, such as a preview beside the home screen, must reuse the running scene
        // rather than build another.
        assertSame(scene, director.runningScene);
        preview.onDestroy();
        assertSame(scene, director.runningScene);
        home.onDestroy();
        // Only destroying the last engine ends the director and brings the count back to 0.
        assertNull(director.runningScene);
        assertEquals(0, SakuraWallpaper.engineCount);
    }

    @Test
    public void theLayerDecodesResourcesForTheEngine() {
        engine();
        byte[] data = {0, 1, 0x38, 127, -128, -1};
        // Creating an engine installs the decoder; decoding keeps the length and changes the
        // bytes, and decoding the result again must give back the input.
        byte[] once = Director.resourceDecoder.decode(data);
        assertEquals(data.length, once.length);
        assertFalse(java.util.Arrays.equals(data, once));
        assertArrayEquals(data, Director.resourceDecoder.decode(once));
    }
}
