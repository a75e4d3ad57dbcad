/* Stand-in for the 2D engine's hook that decodes bundled resources as they are loaded. */
package com.wiyun.engine.utils;

public interface ResourceDecoder {
    byte[] decode(byte[] data);
}
