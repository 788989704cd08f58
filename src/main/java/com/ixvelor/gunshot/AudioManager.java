package com.ixvelor.gunshot;

import com.badlogic.gdx.audio.Music;

public class AudioManager {

    public static final AudioManager instance = new AudioManager();

    private AudioManager() {
    }

    /**
     * Plays music as looping background music. Music that is already playing goes on undisturbed.
     */
    public void play(Music music) {
        music.setLooping(true);
        if (!music.isPlaying()) {
            music.play();
        }
    }
}
