package com.ixvelor.gunshot.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.ixvelor.gunshot.Assets;
import com.ixvelor.gunshot.MyGame;

/**
 * A screen of two 480 x 800 stages drawn with the shared SpriteBatch: stage below, ui_stage above.
 */
public abstract class UIScreen implements Screen {

    public final MyGame myGame;
    private final SpriteBatch spriteBatch;
    public Stage stage;
    public Stage ui_stage;
    /**
     * Dark layer over the whole stage, hidden until a screen shows it under a popup.
     */
    public Image cover;

    public UIScreen(MyGame myGame, SpriteBatch spriteBatch) {
        this.myGame = myGame;
        this.spriteBatch = spriteBatch;
    }

    /**
     * Clears the screen. Subclasses draw their stages after it.
     */
    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
    }

    /**
     * Builds fresh stages each time, so a subclass adds its actors anew on each visit.
     */
    @Override
    public void show() {
        stage = new Stage(480, 800, true, spriteBatch);
        ui_stage = new Stage(480, 800, true, spriteBatch);
        cover = new Image(Assets.instance._public.cover);
        cover.setSize(480, 800);
        cover.setVisible(false);
    }

    @Override
    public void resize(int width, int height) {
        stage.setViewport(480, 800, true);
        ui_stage.setViewport(480, 800, true);
    }

    public InputProcessor getInputProcessor() {
        return stage;
    }

    /**
     * Goes on loading what the screen shows. True once all of it is ready.
     */
    public abstract boolean loadingAssets();

    @Override
    public void hide() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
    }
}
