/*
 * Draws one region at full size and, 7 units right and 5 up from the actor's origin, a left-hand
 * slice of a second region whose width follows a ratio, much like a fill bar. The constructor
 * sizes the actor from the lower region, and setRatio changes the slice, which is rebuilt on every
 * draw.
 */
package com.ixvelor.gunshot.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class ClippedImage extends Actor {
    private TextureRegion regionUp;
    private TextureRegion regionDown;
    /**
     * setRatio stores the value as given, and draw multiplies both the quad's right edge and its
     * right-hand U by it.
     */
    private float clip_ratio; // 1:100%  0:% 0

    public ClippedImage(TextureRegion regA, TextureRegion regB) {
        regionUp = regA;
        regionDown = regB;
        // The actor's bounds come from the lower region only, and the clipped upper region is
        // drawn inside them.
        setSize(regB.getRegionWidth(), regB.getRegionHeight());
        clip_ratio = 1;
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        if (isVisible()) {
            batch.draw(regionDown, getX(), getY());

            // Draws the upper region as a raw quad of four vertices with five floats each (x, y,
            // packed color, u, v), so 20 floats in all. Both the x and the U of the right edge
            // scale by clip_ratio, so the texture is cropped rather than squeezed: with a width of
            // 100 and a ratio of 0.5, the quad is 50 wide and samples the left half of U. The
            // bottom vertices use V2 and the top ones use V, which keeps the region upright.
            batch.draw(regionUp.getTexture(),
                    new float[]{
                            getX() + 7 + regionUp.getRegionWidth() * 0, getY() + 5 + regionUp.getRegionHeight() * 0, batch.getColor().toFloatBits(),
                            regionUp.getU() + (regionUp.getU2() - regionUp.getU()) * 0, regionUp.getV() + (regionUp.getV2() - regionUp.getV()) * 1,

                            getX() + 7 + regionUp.getRegionWidth() * clip_ratio, getY() + 5 + regionUp.getRegionHeight() * 0, batch.getColor().toFloatBits(),
                            regionUp.getU() + (regionUp.getU2() - regionUp.getU()) * clip_ratio, regionUp.getV() + (regionUp.getV2() - regionUp.getV()) * 1,

                            getX() + 7 + regionUp.getRegionWidth() * clip_ratio, getY() + 5 + regionUp.getRegionHeight() * 1, batch.getColor().toFloatBits(),
                            regionUp.getU() + (regionUp.getU2() - regionUp.getU()) * clip_ratio, regionUp.getV() + (regionUp.getV2() - regionUp.getV()) * 0,

                            getX() + 7 + regionUp.getRegionWidth() * 0, getY() + 5 + regionUp.getRegionHeight() * 1, batch.getColor().toFloatBits(),
                            regionUp.getU() + (regionUp.getU2() - regionUp.getU()) * 0, regionUp.getV() + (regionUp.getV2() - regionUp.getV()) * 0,
                    }, 0, 20);


        }
    }

    public void setRatio(float ratio) {
        clip_ratio = ratio;
    }

    public float getRatio() {
        return clip_ratio;
    }
}
