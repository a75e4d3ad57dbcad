/* Stand-in for the 2D engine's particle emitter: it keeps its settings and simulates nothing. */
package com.wiyun.engine.particle;

import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.opengl.Texture2D;

/**
 * Keeps settings only; each setter stores a fresh array, paired as value then variance, colors as
 * r, g, b, a then their four variances, and unset arrays stay null.
 */
public class ParticleSystem extends Node {
    public final int capacity;
    public Texture2D texture;
    public float duration, life, lifeVariance, emissionRate;
    public float[] gravity, directionAngle, speed, endSpin, radialAcceleration, tangentialAcceleration,
            positionVariance, startSize, startColor, endColor;
    public boolean blendAdditive;

    protected ParticleSystem(int capacity) {
        this.capacity = capacity;
    }

    public int getMaxParticleCount() {
        return capacity;
    }

    public float getLife() {
        return life;
    }

    public void setTexture(Texture2D texture) {
        this.texture = texture;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public void setLifeVariance(float life, float variance) {
        this.life = life;
        lifeVariance = variance;
    }

    public void setEmissionRate(float rate) {
        emissionRate = rate;
    }

    public void setBlendAdditive(boolean additive) {
        blendAdditive = additive;
    }

    public void setParticleGravity(float x, float y) {
        gravity = new float[] {x, y};
    }

    public void setDirectionAngleVariance(float angle, float variance) {
        directionAngle = new float[] {angle, variance};
    }

    public void setSpeedVariance(float speed, float variance) {
        this.speed = new float[] {speed, variance};
    }

    public void setEndSpinVariance(float spin, float variance) {
        endSpin = new float[] {spin, variance};
    }

    public void setRadialAccelerationVariance(float acceleration, float variance) {
        radialAcceleration = new float[] {acceleration, variance};
    }

    public void setTangentialAccelerationVariance(float acceleration, float variance) {
        tangentialAcceleration = new float[] {acceleration, variance};
    }

    public void setParticlePositionVariance(float x, float y, float xVariance, float yVariance) {
        positionVariance = new float[] {x, y, xVariance, yVariance};
    }

    public void setStartSizeVariance(float size, float variance) {
        startSize = new float[] {size, variance};
    }

    public void setStartColorVariance(float r, float g, float b, float a, float rVar, float gVar, float bVar, float aVar) {
        startColor = new float[] {r, g, b, a, rVar, gVar, bVar, aVar};
    }

    public void setEndColorVariance(float r, float g, float b, float a, float rVar, float gVar, float bVar, float aVar) {
        endColor = new float[] {r, g, b, a, rVar, gVar, bVar, aVar};
    }
}
