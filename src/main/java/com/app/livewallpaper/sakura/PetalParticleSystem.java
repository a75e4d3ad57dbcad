/*
 * Configures a quad particle emitter sized to the shared petal count. Particles fall under light
 * downward gravity, spread horizontally across half the window width, and spin. They fade from
 * opaque white to transparent. Their size scales with the shorter screen side.
 */
package com.app.livewallpaper.sakura;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.particle.QuadParticleSystem;

final public class PetalParticleSystem extends QuadParticleSystem {
	public static ParticleSystem create() {
		return new PetalParticleSystem();
	}

	protected PetalParticleSystem() {
		super(SakuraWallpaper.petalCount);

		setDuration(-1.0f); // life span very big
		 setParticleGravity(0.0f, -10.0f);
		 setDirectionAngleVariance(-90.0f, 30.0f);
		setSpeedVariance(80.0f, 30.0f);
		setEndSpinVariance(360f,180f);
		setRadialAccelerationVariance(0f,1f);
		setTangentialAccelerationVariance(0f,1f);
		setParticlePositionVariance(
				0f, 0f,
				Director.getInstance().getWindowSize().width / 2, 0);

		setLifeVariance(10f,5f);
		float sizeScale;
		// Scales by the shorter screen side against 800; a 480x800 portrait screen gives 0.6, so
		// the start size becomes 15 with variance 9.
		if(SakuraWallpaper.screenHeight>SakuraWallpaper.screenWidth)
		{
			sizeScale= SakuraWallpaper.screenWidth/800f;
		}else{
			sizeScale= SakuraWallpaper.screenHeight/800f;
		}
		setStartSizeVariance(25f*sizeScale, 15f*sizeScale);
		// Ties the emission rate to capacity divided by particle life, so emitted particles
		// roughly keep pace with ones expiring.
		setEmissionRate(getMaxParticleCount() / getLife());

		// white particles that fade out
	    setStartColorVariance(1,1,1, 1f, 0f, 0f, 0f, 0f);
	    setEndColorVariance(1,1,1, 0f, 0f, 0f, 0f, 0f);

		// blend function
		setBlendAdditive(false);
		
	}
}
