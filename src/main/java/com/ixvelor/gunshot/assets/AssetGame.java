/*
 * Looks up the regions for the in-game screens by name, once in the constructor, from two atlases,
 * and exposes them as final fields. Backgrounds come from the background atlas and everything else
 * from the game atlas. findRegion returns null for a name the atlas lacks, so a wrong name only
 * shows up later, when the null field is used. Numbered frames are looked up with findRegion(name,
 * index), which matches the index suffix of the atlas entries.
 */
package com.ixvelor.gunshot.assets;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.ixvelor.gunshot.Constants;

public class AssetGame {

    /**
     * Declared as TextureRegion[] but filled with AtlasRegions: four background frames, stored at
     * 0..3 and looked up as indexes 1..4.
     */
    public final TextureRegion[] bgs = new TextureAtlas.AtlasRegion[4];
    /**
     * The length comes from Constants.BALL_NUM, and each slot's atlas index is taken from that
     * array, so the indexes need not be contiguous.
     */
    public final TextureAtlas.AtlasRegion[] balls;
    public final TextureAtlas.AtlasRegion cube_image;
    public final TextureAtlas.AtlasRegion crown_image;
    public final TextureAtlas.AtlasRegion x_image;

    // gameover
    public final TextureAtlas.AtlasRegion restart_image;
    public final TextureAtlas.AtlasRegion button_orange;
    public final TextureAtlas.AtlasRegion replay_image;
    public final TextureAtlas.AtlasRegion video_image;
    public final TextureAtlas.AtlasRegion bg_green2;

    // newrecord
    public final TextureAtlas.AtlasRegion bg_red;

    // continue
    public final TextureAtlas.AtlasRegion continue_image;
    public final TextureAtlas.AtlasRegion nothanks_image;
    public final TextureAtlas.AtlasRegion continue_text;
    public final TextureAtlas.AtlasRegion bg_orange;

    public final TextureAtlas.AtlasRegion pre_rate_image;
    public final TextureAtlas.AtlasRegion rate_board;
    public final TextureAtlas.AtlasRegion rate_image;
    public final TextureAtlas.AtlasRegion rate_close;

    public final TextureAtlas.AtlasRegion unlock_text;
    public final TextureAtlas.AtlasRegion equip_image;
    public final TextureAtlas.AtlasRegion white_circle;

    /**
     * One region per decimal digit, where slot i holds the region named by digit i, so a number
     * can be drawn digit by digit.
     */
    public final TextureRegion[] coin_numbers;
    public final TextureAtlas.AtlasRegion coin_ball;
    public final TextureAtlas.AtlasRegion coin_light;

    public final TextureAtlas.AtlasRegion unlimited_image;
    public final TextureAtlas.AtlasRegion tomorrow_text;

    // newrecord
    public final TextureAtlas.AtlasRegion tryagain_image;
    public final TextureAtlas.AtlasRegion exit_image;
    public final TextureAtlas.AtlasRegion new_image;
    public final TextureAtlas.AtlasRegion achieve_board;

    /**
     * Every region shares its atlas's textures, so disposing either atlas leaves these fields
     * pointing at released textures.
     */
    public AssetGame(TextureAtlas gameAtlas, TextureAtlas bgAtlas) {
        for (int i = 0; i < bgs.length; i++) {
            // The atlas indexes start at 1, hence i + 1: slot 0 is looked up as "background_color"
            // index 1.
            bgs[i] = bgAtlas.findRegion("background_color", i + 1);
        }
        balls = new TextureAtlas.AtlasRegion[Constants.BALL_NUM.length];
        for (int i = 0; i < balls.length; i++) {
            // For example, if BALL_NUM[0] were 3, slot 0 would hold "ball" index 3.
            balls[i] = gameAtlas.findRegion("ball", Constants.BALL_NUM[i]);
        }
        cube_image = gameAtlas.findRegion("top_cube");
        crown_image = gameAtlas.findRegion("top_crown");
        x_image = gameAtlas.findRegion("x");

        restart_image = gameAtlas.findRegion("icon_restart");
        button_orange = gameAtlas.findRegion("bg_origin_wide");

        replay_image = gameAtlas.findRegion("icon_replay");
        video_image = gameAtlas.findRegion("icon_video");
        bg_green2 = gameAtlas.findRegion("bg_green2");

        bg_red = gameAtlas.findRegion("bg_red");

        continue_image = gameAtlas.findRegion("icon_continue");
        nothanks_image = gameAtlas.findRegion("icon_nothanks");
        continue_text = gameAtlas.findRegion("text_continue");
        bg_orange = gameAtlas.findRegion("bg_orange");

        pre_rate_image = gameAtlas.findRegion("pre_rate_image");
        rate_board = gameAtlas.findRegion("board_5start");
        rate_image = gameAtlas.findRegion("5start_rate");
        rate_close = gameAtlas.findRegion("icon_x");

        unlock_text = gameAtlas.findRegion("text_unlocked");
        equip_image = gameAtlas.findRegion("icon_equip");
        white_circle = gameAtlas.findRegion("white_cricle");

        coin_numbers = new TextureRegion[10];
        for (int i = 0; i < coin_numbers.length; i++) {
            // The empty-string concatenation turns the digit into its region name, so slot 7 looks
            // up "7".
            coin_numbers[i] = gameAtlas.findRegion("" + i);
        }

        coin_ball = gameAtlas.findRegion("coin_ball");
        coin_light = gameAtlas.findRegion("coin_light");

        unlimited_image = gameAtlas.findRegion("unlimited");
        tomorrow_text = gameAtlas.findRegion("tomorrow");

        new_image = gameAtlas.findRegion("icon_new");
        tryagain_image = gameAtlas.findRegion("icon_tryagain");
        exit_image = gameAtlas.findRegion("icon_exit");
        achieve_board = gameAtlas.findRegion("achieve_board");
    }
}
