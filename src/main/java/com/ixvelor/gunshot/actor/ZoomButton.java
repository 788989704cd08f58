package com.ixvelor.gunshot.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/**
 * A button drawn larger while pressed, or smaller after setZoomIn(). Built from an
 * ImageButtonStyle, it also draws the style's image centred on it.
 */
public class ZoomButton extends Button {

    private Drawable imageUp;
    private Drawable imageDisabled;
    private float pressedScale = 1.1f;

    public ZoomButton(ButtonStyle style) {
        super(style);
    }

    public ZoomButton(ImageButton.ImageButtonStyle style) {
        super(style);
        imageUp = style.imageUp;
        imageDisabled = style.imageDisabled;
    }

    /**
     * Shrinks the button inward while pressed, which keeps a button beside the screen's edge on
     * screen.
     */
    public void setZoomIn() {
        pressedScale = 0.9f;
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        float scale = isPressed() && !isDisabled() ? pressedScale : 1;
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        ButtonStyle style = getStyle();
        Drawable background = isDisabled() && style.disabled != null ? style.disabled : style.up;
        drawCentred(batch, background, getWidth() * scale, getHeight() * scale);
        Drawable image = isDisabled() && imageDisabled != null ? imageDisabled : imageUp;
        if (image != null) {
            drawCentred(batch, image, image.getMinWidth() * scale, image.getMinHeight() * scale);
        }
    }

    private void drawCentred(SpriteBatch batch, Drawable drawable, float width, float height) {
        drawable.draw(batch, getX() + (getWidth() - width) / 2, getY() + (getHeight() - height) / 2, width, height);
    }
}
