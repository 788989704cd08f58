/*
 * Builds both screens on one shared SpriteBatch and switches between them in two steps.
 * setScreen(screen, transition) only records the request. Each frame, render asks the pending
 * screen to load its assets and switches once that returns true. A request made while another is
 * pending replaces it.
 */
package com.ixvelor.gunshot;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.ixvelor.gunshot.screen.AchieveScreen;
import com.ixvelor.gunshot.screen.MainScreen;
import com.ixvelor.gunshot.screen.UIScreen;

public class MyGame extends Game {

    public MainScreen mainScreen;
    public AchieveScreen achieveScreen;

    private UIScreen nextScreen;
    private int transition;

    @Override
    public void create() {
        SpriteBatch spriteBatch = new SpriteBatch();
        mainScreen = new MainScreen(this, spriteBatch);
        achieveScreen = new AchieveScreen(this, spriteBatch);
        setScreen(mainScreen, 0);
    }

    /**
     * Shows screen once its assets are loaded. Transition 1 fades it in, 0 shows it at once.
     */
    public void setScreen(UIScreen screen, int transition) {
        nextScreen = screen;
        this.transition = transition;
    }

    @Override
    public void render() {
        if (nextScreen != null && nextScreen.loadingAssets()) {
            // Game.setScreen calls show(), which builds the new screen's stages, so the input
            // processor and the fade must come after it or they would land on the old stages.
            setScreen(nextScreen);
            Gdx.input.setInputProcessor(nextScreen.getInputProcessor());
            if (transition == 1) {
                nextScreen.stage.getRoot().addAction(Actions.sequence(Actions.alpha(0), Actions.fadeIn(0.3f)));
                nextScreen.ui_stage.getRoot().addAction(Actions.sequence(Actions.alpha(0), Actions.fadeIn(0.3f)));
            }
            // Cleared so the switch happens once. It stays set across frames for as long as
            // loading returns false.
            nextScreen = null;
        }
        super.render();
    }
}
