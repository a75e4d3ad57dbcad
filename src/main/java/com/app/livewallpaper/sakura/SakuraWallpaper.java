/*
 * Runs a live wallpaper that draws a scrolling background, with optional falling-petal emitters,
 * through one process-wide Director. Each engine attaches that Director to the service and
 * forwards touches to the shared EventDispatcher. Only the first engine builds the scene, and a
 * count of live engines decides when the Director is ended. Static fields hold the preferences,
 * screen size, background sprite and scroll offset; the service and engine write them and
 * SakuraLayer reads them when building a scene. A configuration change or requestReload sets a
 * flag, and the engine's a() override rebuilds the scene the next time it runs.
 */
package com.app.livewallpaper.sakura;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.wiyun.engine.events.EventDispatcher;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.utils.ResourceDecoder;

import net.rbgrn.opengl.GLWallpaperService;

public class SakuraWallpaper extends GLWallpaperService {

	static {
		// Both native libraries load when the class initializes, before any engine object that
		// uses them is created.
		System.loadLibrary("wiengine");
		System.loadLibrary("wiengine_binding");
	}

	protected static SharedPreferences prefs;
	/**
	 * Set by requestReload or an orientation change, and cleared by a() when it swaps in a freshly
	 * built scene.
	 */
	static boolean reloadPending = false;
	/**
	 * Counts live engines sharing the single Director; for example, a preview plus the installed
	 * wallpaper gives two.
	 */
	static int engineCount = 0;
	final class SakuraEngine extends GLWallpaperService.a {

		private GestureDetector gestureDetector;
		private EventDispatcher eventDispatcher;

		/**
		 * Stores the offset so a rebuilt layer keeps its scroll position, then slides the
		 * background left by the offset times the excess width. A 1024-wide image at scale 1 on a
		 * 480-wide screen has 544 pixels of excess, so an offset of 0.5 places it at x = -272.
		 */
		@Override
		public final void onOffsetsChanged(float xOffset, float yOffset,
				float xOffsetStep, float yOffsetStep, int xPixelOffset,
				int yPixelOffset) {
			super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep,
					xPixelOffset, yPixelOffset);
			scrollOffset = xOffset;
			background.setPosition(
					-xOffset
							* (background.getWidth() * bgScale - screenWidth),
					0);
		}

		/**
		 * Resumes the shared Director before anything else. When a reload is pending it clears the
		 * flag and replaces the running scene with a new SakuraLayer, so new screen size and
		 * preferences take effect. It then calls the base implementation.
		 */
		@Override
		public final void a() {
			Director.getInstance().resume();
			if (reloadPending) {
				reloadPending = false;
				Scene scene = Scene.make();
				scene.addChild(new SakuraLayer());
				director.replaceScene(scene);
			}
			super.a();
		}

		@Override
		public final void b() {
			Director.getInstance().pause();
			super.b();
		}

		/**
		 * Only the last remaining engine ends the Director and resets the count; earlier engines
		 * just decrement it, leaving the Director running for the others.
		 */
		@Override
		public final void onDestroy() {
			if(engineCount<=1)
			{
				Director.getInstance().end();
				engineCount=0;
			}else{
				engineCount--;
			}

			super.onDestroy();
		}

		/**
		 * The Director must be attached to the service and passed to a() before any scene is run
		 * on it. Touch events are enabled here so onTouchEvent receives them.
		 */
		@Override
		public final void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			director = Director.getInstance();
			Director.setDefaultInDensity(1.5f);
			director.attachContext(SakuraWallpaper.this);
			a(director);
			eventDispatcher = EventDispatcher.getInstance();
			gestureDetector = new GestureDetector(SakuraWallpaper.this,
					eventDispatcher);
			gestureDetector.setIsLongpressEnabled(true);
			setTouchEventsEnabled(true);

			// only the first engine starts the shared director
			if(engineCount==0){
				Scene scene = Scene.make();
				scene.addChild(new SakuraLayer());

				director.runWithScene(scene);
			}
			// Incremented after the check, so the first engine sees zero and every later one skips
			// building the scene.
			engineCount++;
		}

		@Override
		public final void onTouchEvent(final MotionEvent event) {
			gestureDetector.onTouchEvent(event);

			// The dispatcher gets its own obtained copy rather than the event the gesture detector
			// just read.
			final MotionEvent eventCopy = MotionEvent.obtain(event);
			switch (eventCopy.getAction()) {
			case MotionEvent.ACTION_MOVE:
				eventDispatcher.touchesMoved(eventCopy);
				break;
			case MotionEvent.ACTION_DOWN:
				eventDispatcher.touchesBegan(eventCopy);
				break;
			case MotionEvent.ACTION_UP:
				eventDispatcher.touchesEnded(eventCopy);
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_OUTSIDE:
				eventDispatcher.touchesCancelled(eventCopy);
				break;
			default:
				// Pointer down and up carry the pointer index in the upper bits, so they only
				// match after masking; other masked actions are ignored.
				switch (eventCopy.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_POINTER_DOWN:
					eventDispatcher.touchesPointerBegan(eventCopy);
					break;
				case MotionEvent.ACTION_POINTER_UP:
					eventDispatcher.touchesPointerEnded(eventCopy);
					break;
				}
				break;
			}
		}
	}

	static Director director;
	static Sprite background;
	static float scrollOffset = 0.0f;
	static float bgHeightRatio = 1.0f;
	static boolean spareFlag = false;

	static boolean petalsEnabled = false;
	static int petalCount = 50;
	static ParticleSystem petals;
	static int spareCounter = 0;
	public static int screenWidth = 480;
	public static int screenHeight = 800;
	static float bgScale = 1.0f;
	private static boolean landscape;

	/**
	 * Takes effect only at the next a() call; nothing is rebuilt immediately.
	 */
	public static void requestReload() {
		reloadPending = true;
	}

	/**
	 * Only portrait and landscape refresh the screen size, set the orientation flag and mark a
	 * reload. Any other orientation value leaves all of that unchanged before the base class runs.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			DisplayMetrics metrics = getResources().getDisplayMetrics();
			screenWidth = metrics.widthPixels;
			screenHeight = metrics.heightPixels;
			landscape = false;
			reloadPending = true;
		}
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			DisplayMetrics metrics = getResources().getDisplayMetrics();
			screenWidth = metrics.widthPixels;
			screenHeight = metrics.heightPixels;
			landscape = true;
			reloadPending = true;
		}
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Builds the whole wallpaper scene from the shared statics, so prefs and screen size must
	 * already be set by onCreateEngine.
	 */
	static final class SakuraLayer extends Layer implements
			Director.IDirectorLifecycleListener, ResourceDecoder {

		public SakuraLayer() {

			// Registered before any texture in this constructor is created.
			Director.setResourceDecoder(this);

			// parseInt throws on a non-numeric stored value. The count is read before any emitter
			// is created because PetalParticleSystem takes its capacity from it.
			petalCount=Integer.parseInt(prefs.getString("rain_size","50"));
			petalsEnabled=prefs.getBoolean("open_sakura",false);
			background = Sprite.make(Texture2D.make("bg.jpg"));
			bgHeightRatio = background.getHeight() / 1024.0f;
			if (landscape) {
				// Landscape fits the image width to the screen width.
				bgScale = screenWidth / background.getWidth();
				background.setAnchor(0, 0);
				background.setBlend(false);
				background.setScale(bgScale);
				background.setDither(true);
				background.setPosition(-(scrollOffset * (background.getWidth()
						* bgScale - screenWidth)), 0);

				addChild(background,1);

				// Six emitters start at the top centre: three petal textures at z-order 1 and
				// three flower textures at z-order 4, so flowers draw above. The petals field ends
				// up holding only the last one.
				if (petalsEnabled) {
					petals = PetalParticleSystem.create();
					petals.setPosition(screenWidth / 2, screenHeight);
					petals.setTexture(Texture2D.make("petal1.png"));
					addChild(petals,1);
					petals = PetalParticleSystem.create();
					petals.setPosition(screenWidth / 2, screenHeight);
					petals.setTexture(Texture2D.make("petal2.png"));
					addChild(petals,1);
					petals = PetalParticleSystem.create();
					petals.setPosition(screenWidth / 2, screenHeight);
					petals.setTexture(Texture2D.make("petal3.png"));
					addChild(petals,1);

					petals = PetalParticleSystem.create();
					petals.setPosition(screenWidth / 2, screenHeight);
					petals.setTexture(Texture2D.make("flower1.png"));
					addChild(petals,4);
					petals = PetalParticleSystem.create();
					petals.setPosition(screenWidth / 2, screenHeight);
					petals.setTexture(Texture2D.make("flower2.png"));
					addChild(petals,4);
					petals = PetalParticleSystem.create();
					petals.setPosition(screenWidth / 2, screenHeight);
					petals.setTexture(Texture2D.make("flower3.png"));
					addChild(petals,4);
				}
			} else {
				// Portrait fits the image height to the screen height; a hypothetical 768-tall
				// image on an 800-tall screen gives a scale of about 1.04, leaving the extra width
				// for horizontal scrolling.
				bgScale = screenHeight / background.getHeight();
				background.setAnchor(0, 0);
				background.setBlend(false);
				background.setScale(bgScale);
				background.setDither(true);
				background.setPosition(-(scrollOffset * (background.getWidth()
						* bgScale - screenWidth)), 0);
				addChild(background,1);

				if (petalsEnabled) {
					petals = PetalParticleSystem.create();
					petals.setPosition(screenWidth / 2, screenHeight);
					petals.setTexture(Texture2D.make("petal1.png"));
					addChild(petals,1);
					petals = PetalParticleSystem.create();
					petals.setPosition(screenWidth / 2, screenHeight);
					petals.setTexture(Texture2D.make("petal2.png"));
					addChild(petals,1);
					petals = PetalParticleSystem.create();
					petals.setPosition(screenWidth / 2, screenHeight);
					petals.setTexture(Texture2D.make("petal3.png"));
					addChild(petals,1);
					petals = PetalParticleSystem.create();
					petals.setPosition(screenWidth / 2, screenHeight);
					petals.setTexture(Texture2D.make("flower1.png"));
					addChild(petals,4);
					petals = PetalParticleSystem.create();
					petals.setPosition(screenWidth / 2, screenHeight);
					petals.setTexture(Texture2D.make("flower2.png"));
					addChild(petals,4);
					petals = PetalParticleSystem.create();
					petals.setPosition(screenWidth / 2, screenHeight);
					petals.setTexture(Texture2D.make("flower3.png"));
					addChild(petals,4);
				}
			}

			// Registers with the Director's lifecycle listeners; every callback below has an empty
			// body.
			Director.getInstance().addLifecycleListener(this);

			setTouchEnabled(true);
		}

		// XOR-decodes bundled resources as they are loaded
		@Override
		public final byte[] decode(byte[] data) {
			// Returns a new array of the same length, leaving the input untouched; empty input
			// yields an empty array. Each byte is XORed with 255 and then with the constant,
			// keeping the low eight bits through the cast. Since XOR undoes itself, a second pass
			// restores the input.
			final byte[] newData = new byte[data.length];
			for (int i = 0; i < data.length; i++) {
				newData[i] = (byte) ((data[i] ^ 255) ^ 0x1c12bc38);
			}
			return newData;
		}

		// Director.IDirectorLifecycleListener implementation
		@Override
		public final void onDirectorScreenCaptured(String filePath) {
		}

		@Override
		public final void onDirectorPaused() {
		}

		@Override
		public final void onDirectorResumed() {
		}

		@Override
		public final void onSurfaceChanged(int width, int height) {
		}

		@Override
		public final void onSurfaceCreated() {
		}

		@Override
		public final void onSurfaceDestroyed() {
		}

		@Override
		public final void onDirectorEnded() {
		}

	}

	@Override
	public Engine onCreateEngine() {
		// Preferences and screen size are set here, before the engine exists, because the engine's
		// first scene reads them.
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;

		return new SakuraEngine();
	}
}
