/*
 * Loads the game's three texture atlases and its main music through one AssetManager, one loading
 * step per call. When loading is done it wraps them in the AssetPublic, AssetGame and
 * AssetPublicAudio holders and builds four scaled fonts. MyGame.render polls loadingPublic each
 * frame, through MainScreen.loadingAssets, until it returns true. The public fields stay null
 * until then.
 */
package com.ixvelor.gunshot;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.ixvelor.gunshot.assets.AssetGame;
import com.ixvelor.gunshot.assets.AssetPublic;
import com.ixvelor.gunshot.assets.AssetPublicAudio;

public class Assets {

    public static final Assets instance = new Assets();

    private static final String PUBLIC_ATLAS = "data/atlas/public.atlas";
    private static final String GAME_ATLAS = "data/atlas/game.atlas";
    private static final String BG_ATLAS = "data/atlas/bg.atlas";
    private static final String MUSIC_MAIN = "data/music/music_main.wav";

    public AssetPublic _public;
    public AssetGame game;
    public AssetPublicAudio _publicAudio;
    public BitmapFont font_24;
    public BitmapFont font_32;
    public BitmapFont font_48;
    public BitmapFont font_80;

    private AssetManager manager;

    private Assets() {
    }

    /**
     * Queues the shared assets on the first call and loads a step on each call after it. True once
     * all of them are ready.
     */
    public boolean loadingPublic() {
        // manager doubles as the first-call flag: while it is null nothing is queued, so the four
        // loads are queued exactly once.
        if (manager == null) {
            manager = new AssetManager();
            manager.load(PUBLIC_ATLAS, TextureAtlas.class);
            manager.load(GAME_ATLAS, TextureAtlas.class);
            manager.load(BG_ATLAS, TextureAtlas.class);
            manager.load(MUSIC_MAIN, Music.class);
        }
        // update() advances the queued loading and returns false until everything queued has
        // finished, so no holder exists before then.
        if (!manager.update()) {
            return false;
        }
        // _public marks that the holders were built. Later calls, such as each time the main
        // screen is shown again, return true without making new holders or fonts.
        if (_public == null) {
            _public = new AssetPublic(manager.get(PUBLIC_ATLAS, TextureAtlas.class));
            // AssetGame takes both the game atlas and the background atlas.
            game = new AssetGame(manager.get(GAME_ATLAS, TextureAtlas.class), manager.get(BG_ATLAS, TextureAtlas.class));
            _publicAudio = new AssetPublicAudio(manager.get(MUSIC_MAIN, Music.class));
            font_24 = font(24);
            font_32 = font(32);
            font_48 = font(48);
            font_80 = font(80);
        }
        return true;
    }

    /**
     * libGDX's own 15 px font, scaled to the size asked for.
     */
    private static BitmapFont font(int size) {
        BitmapFont font = new BitmapFont();
        font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // For example, size 48 gives a scale of 48 / 15 = 3.2.
        font.setScale(size / 15f);
        return font;
    }
}
