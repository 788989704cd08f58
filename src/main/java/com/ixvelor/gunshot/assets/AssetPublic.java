/*
 * Loads the regions shared across screens from one atlas, plus a cover region backed by its own
 * texture file. Guns and bullets come in 24 matching slots split into three tiers (0–11 coin,
 * 12–17 video, 18–23 boss), and each tier restarts its atlas index at 1. The remaining fields are
 * single lookups for menu buttons, icon pairs for settings, and regions for the store, the exit
 * dialog and achievements, all assigned once in the constructor.
 */
package com.ixvelor.gunshot.assets;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class AssetPublic {
    /**
     * Backed by its own Texture, separate from the atlas, so disposing the atlas does not release
     * it.
     */
    public final TextureRegion cover;

    /**
     * The tier boundaries inside guns and bullets: indexes below 12 are coin, indexes from 12 up
     * to 17 are video, and indexes 18 to 23 are boss, so the tiers hold 12, 6 and 6 items.
     */
    public final static int COIN_KNIFE_TAG = 12;
    public final static int VIDEO_KNIFE_TAG = 18;
    public final static int TOTAL_KNIFE_NUM = 24;
    /**
     * bullets[i] and guns[i] always come from the same tier and the same index within it, so one
     * index selects a matching pair.
     */
    public final TextureAtlas.AtlasRegion[] bullets;
    public final TextureAtlas.AtlasRegion[] guns;
    public final TextureAtlas.AtlasRegion play_image;
    public final TextureAtlas.AtlasRegion play_disabled_image;
    public final TextureAtlas.AtlasRegion moregames_image;
    public final TextureAtlas.AtlasRegion red_point;
    public final TextureAtlas.AtlasRegion gift_image;
    public final TextureAtlas.AtlasRegion daily_image;
    public final TextureAtlas.AtlasRegion button_green;
    public final TextureAtlas.AtlasRegion button_yellow;
    public final TextureAtlas.AtlasRegion button_red;
    public final TextureAtlas.AtlasRegion button_blue2;
    public final TextureAtlas.AtlasRegion button_grea;
    public final TextureAtlas.AtlasRegion button_blue_up;
    public final TextureAtlas.AtlasRegion button_bule_disabled;
    public final TextureAtlas.AtlasRegion store_image;
    public final TextureAtlas.AtlasRegion rank_image;
    public final TextureAtlas.AtlasRegion achieve_image;
    public final TextureAtlas.AtlasRegion setting_image;
    public final TextureAtlas.AtlasRegion back_image;
    public final TextureAtlas.AtlasRegion coin_image;
    /**
     * Each *_up region has a *_down partner, the same icon name with a "2" suffix.
     */
    public final TextureAtlas.AtlasRegion maker_up;
    public final TextureAtlas.AtlasRegion maker_down;
    public final TextureAtlas.AtlasRegion music_up;
    public final TextureAtlas.AtlasRegion music_down;
    public final TextureAtlas.AtlasRegion tongzhi_up;
    public final TextureAtlas.AtlasRegion tongzhi_down;
    public final TextureAtlas.AtlasRegion zhendong_up;
    public final TextureAtlas.AtlasRegion zhendong_down;
    public final TextureAtlas.AtlasRegion credits;
    public final TextureAtlas.AtlasRegion light;

    // store
    public final TextureAtlas.AtlasRegion store_board;
    public final TextureAtlas.AtlasRegion store_board_line;
    public final TextureAtlas.AtlasRegion video_image;
    public final TextureAtlas.AtlasRegion boss_image;
    public final TextureAtlas.AtlasRegion buy_image;
    public final TextureAtlas.AtlasRegion watch_image;
    public final TextureAtlas.AtlasRegion select_mark;

    // exitGame
    public final TextureAtlas.AtlasRegion exit_yes;
    public final TextureAtlas.AtlasRegion exit_moregames;
    public final TextureAtlas.AtlasRegion exit_no;

    // achivement
    public final TextureAtlas.AtlasRegion achieve_progress_down;
    public final TextureAtlas.AtlasRegion achieve_progress_up;
    /**
     * Six closed and six open boxes, where the same index gives the same box in both states.
     */
    public final TextureAtlas.AtlasRegion[] achieve_boxes;
    public final TextureAtlas.AtlasRegion[] achieve_boxes_open;
    public final TextureAtlas.AtlasRegion little_strangle;
    public final TextureAtlas.AtlasRegion get_image;
    public final TextureAtlas.AtlasRegion locked_image;

    public AssetPublic(TextureAtlas atlas) {
        // Creating a Texture needs a live GL context, so this constructor has to run on the
        // rendering thread once the application has started.
        cover  = new TextureRegion(new Texture("data/atlas/black_cover.png"));
        bullets = new TextureAtlas.AtlasRegion[TOTAL_KNIFE_NUM];
        guns = new TextureAtlas.AtlasRegion[TOTAL_KNIFE_NUM];
        // guns and bullets are both sized TOTAL_KNIFE_NUM, so one loop fills both arrays.
        for (int i = 0; i < guns.length; i++) {
            if (i < COIN_KNIFE_TAG) {
                bullets[i] = atlas.findRegion("bullet_coin", i + 1);
                guns[i] = atlas.findRegion("gun_coin", i + 1);
            } else if (i < VIDEO_KNIFE_TAG) {
                // The atlas index restarts within the tier: i = 12 looks up index 1 and i = 17
                // looks up index 6.
                bullets[i] = atlas.findRegion("bullet_video", i - COIN_KNIFE_TAG + 1);
                guns[i] = atlas.findRegion("gun_video", i - COIN_KNIFE_TAG + 1);
            } else {
                // i = 18 looks up "bullet_boss" index 1 and i = 23 looks up index 6.
                bullets[i] = atlas.findRegion("bullet_boss", i - VIDEO_KNIFE_TAG + 1);
                guns[i] = atlas.findRegion("gun_boss", i - VIDEO_KNIFE_TAG + 1);
            }
        }

        play_image = atlas.findRegion("icon_play");
        play_disabled_image = atlas.findRegion("icon_play_disabled");
        moregames_image = atlas.findRegion("icon_moregames");
        red_point = atlas.findRegion("redbotton");
        gift_image = atlas.findRegion("icon_gift");
        daily_image = atlas.findRegion("icon_coin");
        button_green = atlas.findRegion("bg_green");
        button_yellow = atlas.findRegion("bg_yellow");
        button_red = atlas.findRegion("bg_red");
        button_blue2 = atlas.findRegion("bg_blue2");
        button_grea = atlas.findRegion("bg_grea");
        button_blue_up = atlas.findRegion("bg_blue");
        button_bule_disabled = atlas.findRegion("bg_blue_shadow");
        store_image = atlas.findRegion("icon_store");
        rank_image = atlas.findRegion("icon_score");
        achieve_image = atlas.findRegion("icon_achieve");
        setting_image = atlas.findRegion("icon_setting");
        back_image = atlas.findRegion("icon_back");
        coin_image = atlas.findRegion("corin");
        maker_up = atlas.findRegion("icon_maker");
        maker_down = atlas.findRegion("icon_maker2");
        music_up = atlas.findRegion("icon_music");
        music_down = atlas.findRegion("icon_music2");
        tongzhi_up = atlas.findRegion("icon_tongzhi");
        tongzhi_down = atlas.findRegion("icon_tongzhi2");
        zhendong_up = atlas.findRegion("icon_zhendong");
        zhendong_down = atlas.findRegion("icon_zhendong2");
        credits = atlas.findRegion("text_creadits");
        light = atlas.findRegion("light");

        store_board = atlas.findRegion("store_board_body");
        store_board_line = atlas.findRegion("store_board_body_line");
        video_image = atlas.findRegion("video_image");
        boss_image = atlas.findRegion("boss_image");
        buy_image = atlas.findRegion("icon_buy");
        watch_image = atlas.findRegion("icon_watch");
        select_mark = atlas.findRegion("select_mark");

        exit_yes = atlas.findRegion("button_yes");
        exit_moregames = atlas.findRegion("button_moregames");
        exit_no = atlas.findRegion("button_no");

        achieve_progress_down = atlas.findRegion("progrss_down");
        achieve_progress_up = atlas.findRegion("progress_up");
        achieve_boxes = new TextureAtlas.AtlasRegion[6];
        achieve_boxes_open = new TextureAtlas.AtlasRegion[6];
        for (int i = 0; i < achieve_boxes.length; i++) {
            // Unlike the gun lookups, these indexes start at 0, so slot 0 is "box" index 0.
            achieve_boxes[i] = atlas.findRegion("box", i);
            achieve_boxes_open[i] = atlas.findRegion("box_open", i);
        }
        little_strangle = atlas.findRegion("little_strangle");
        get_image = atlas.findRegion("icon_get");
        locked_image = atlas.findRegion("icon_locked");
    }
}
