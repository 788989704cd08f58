/*
 * Keeps the saved game in the "gunshot" Preferences. Each getter reads its key afresh with 0 as
 * the default, and each write flushes straight away. The achievement state is two grids of Flag
 * objects, one per page and box, each bound to a key built from a prefix and its two indices. A
 * Flag holds no value of its own and reads or writes that key directly.
 */
package com.ixvelor.gunshot;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.ixvelor.gunshot.screen.AchieveScreen;

/**
 * The saved game, read from and written to the "gunshot" Preferences at once, so it outlasts a
 * restart.
 */
public class Data {

    public static final Data instance = new Data();

    /**
     * One saved yes-or-no per box of an achievement page.
     */
    public class Flag {
        private final String key;

        Flag(String key) {
            this.key = key;
        }

        public boolean is() {
            // A key that was never saved reads as false.
            return prefs().getBoolean(key, false);
        }

        public void set(boolean value) {
            prefs().putBoolean(key, value);
            prefs().flush();
        }
    }

    public final Flag[][] boxes_opened = flags("box_opened_");
    public final Flag[][] achieve_unlocked = flags("achieve_unlocked_");

    private Data() {
    }

    private Flag[][] flags(String prefix) {
        // The grid size follows AchieveScreen's ACHIEVE_NUM pages by BOX_NUM boxes, so changing
        // those counts changes which keys exist.
        Flag[][] flags = new Flag[AchieveScreen.ACHIEVE_NUM][AchieveScreen.BOX_NUM];
        for (int i = 0; i < flags.length; i++) {
            for (int j = 0; j < flags[i].length; j++) {
                // e.g. box_opened_0_3 for box 3 of the SCORE page.
                flags[i][j] = new Flag(prefix + i + "_" + j);
            }
        }
        return flags;
    }

    private Preferences prefs() {
        return Gdx.app.getPreferences("gunshot");
    }

    public int getTotalScore() {
        return prefs().getInteger("total_score", 0);
    }

    public int getHighStage() {
        return prefs().getInteger("high_stage", 0);
    }

    public int getResurrection() {
        return prefs().getInteger("resurrection", 0);
    }

    public int getFinishBoss() {
        return prefs().getInteger("finish_boss", 0);
    }

    public int getCoinNum() {
        return prefs().getInteger("coin_num", 0);
    }

    public void addCoinNum(int num) {
        // Reads the current total, then writes the sum. A negative num lowers it, and nothing caps
        // it.
        prefs().putInteger("coin_num", getCoinNum() + num);
        prefs().flush();
    }
}
