/*
 * Holds the one Music object that Assets.loadingPublic takes from its AssetManager.
 */
package com.ixvelor.gunshot.assets;

import com.badlogic.gdx.audio.Music;

/**
 * Music shared across screens.
 */
public class AssetPublicAudio {
    public final Music music_main;

    public AssetPublicAudio(Music music_main) {
        this.music_main = music_main;
    }
}
