/*
 * Draws an Image through a caller-supplied shader whose "u_color" uniform is set once to an RGB
 * color in setSingleColor. draw installs that shader only while a shader has been given and the
 * flag is on, and it always puts the batch back on its default shader afterwards.
 */
package com.ixvelor.gunshot.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class SingleColorImage extends Image {

    boolean isSingleColor;
    ShaderProgram shader;

    public SingleColorImage(TextureRegion region) {
        super(region);
    }

    public void setSingleColor(Color color, ShaderProgram shaderProgram) {
        shader = shaderProgram;
        // With pedantic off, setting a uniform the shader does not declare is ignored instead of
        // throwing.
        shader.pedantic = false;
        // The program has to be bound between begin and end for setUniformf to reach it, and alpha
        // is not passed here.
        shader.begin();
        shader.setUniformf("u_color", new Vector3(color.r, color.g, color.b));
        shader.end();
        isSingleColor = true;
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        if (shader != null && isSingleColor) {
            batch.setShader(shader);
        }
        super.draw(batch, parentAlpha);
        // Passing null restores the batch's default shader, so any shader the batch held before
        // this actor is cleared too.
        batch.setShader(null);
    }

    public void setIsSingle(boolean isSingle) {
        isSingleColor = isSingle;
    }
}
