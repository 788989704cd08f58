package com.ixvelor.gunshot;

/**
 * What differs between the platforms the game runs on. Each platform's start sets instance before
 * the game runs.
 */
public abstract class PlatformManager {

    public static PlatformManager instance;

    /**
     * The key that closes a popup or leaves a screen.
     */
    public abstract int getBackKey();
}
