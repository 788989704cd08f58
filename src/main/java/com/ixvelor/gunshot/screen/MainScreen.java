/*
 * Puts one achievement button in the middle of the stage. A tap on it asks MyGame for the
 * achievement screen with a fade. It needs only the shared assets, so it is ready once
 * Assets.loadingPublic returns true.
 */
package com.ixvelor.gunshot.screen;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ixvelor.gunshot.Assets;
import com.ixvelor.gunshot.MyGame;
import com.ixvelor.gunshot.actor.ZoomButton;

/**
 * The first screen, with its way into the achievements.
 */
public class MainScreen extends UIScreen {

    public MainScreen(MyGame myGame, SpriteBatch spriteBatch) {
        super(myGame, spriteBatch);
    }

    @Override
    public void render(float delta) {
        // super.render clears to black first, so the stage draws over a clean frame.
        super.render(delta);
        stage.act();
        stage.draw();
    }

    @Override
    public void show() {
        // super.show must run first, since it builds the fresh stage this button is added to.
        super.show();

        Button.ButtonStyle achieveStyle = new Button.ButtonStyle();
        achieveStyle.up = new TextureRegionDrawable(Assets.instance._public.achieve_image);
        ZoomButton achieveButton = new ZoomButton(achieveStyle);
        // The button's size comes from its drawable. Subtracting half of it centres the button on
        // (240, 400), the middle of the 480 x 800 stage.
        achieveButton.setPosition(240 - achieveButton.getWidth() / 2, 400 - achieveButton.getHeight() / 2);
        stage.addActor(achieveButton);
        achieveButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                myGame.setScreen(myGame.achieveScreen, 1);
            }
        });
    }

    @Override
    public boolean loadingAssets() {
        return Assets.instance.loadingPublic();
    }
}
