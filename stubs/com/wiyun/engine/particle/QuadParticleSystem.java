/* Stand-in for the 2D engine's quad-drawn particle emitter, with room for `capacity` particles. */
package com.wiyun.engine.particle;

public class QuadParticleSystem extends ParticleSystem {
    protected QuadParticleSystem(int capacity) {
        super(capacity);
    }
}
