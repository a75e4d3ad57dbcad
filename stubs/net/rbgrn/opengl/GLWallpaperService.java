/*
 * Stand-in for the engine's GL wallpaper base, which in the engine runs a GL thread that draws with
 * the renderer. Its engine `a` calls a() when it becomes visible and b() when it is hidden, and
 * keeps the renderer given to a(Director); it draws nothing.
 */
package net.rbgrn.opengl;

import android.service.wallpaper.WallpaperService;

import com.wiyun.engine.nodes.Director;

public abstract class GLWallpaperService extends WallpaperService {
    public class a extends WallpaperService.Engine {
        public Director renderer;

        public void a(Director renderer) {
            this.renderer = renderer;
        }

        /** Resumes drawing. */
        public void a() {
        }

        /** Pauses drawing. */
        public void b() {
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            if (visible) {
                a();
            } else {
                b();
            }
        }
    }
}
