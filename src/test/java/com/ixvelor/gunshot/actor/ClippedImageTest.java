/*
 * Checks how ClippedImage draws by capturing the vertices it passes to the SpriteBatch. A batch
 * subclass overrides the vertex-array draw to copy the array instead of drawing it. Each call
 * overwrites the copy, so the checks see only the last region drawn, the up region. The game is
 * started only for its loaded atlas regions and its GL context.
 */
package com.ixvelor.gunshot.actor;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.ixvelor.gunshot.Assets;
import com.ixvelor.gunshot.GameDriver;

import org.junit.Test;

public class ClippedImageTest {

    @Test
    public void drawsTheUpRegionCutAtTheRatioAndOffsetOnTheDownRegion() throws Exception {
        GameDriver.start();
        TextureRegion up = Assets.instance._public.achieve_progress_up;
        TextureRegion down = Assets.instance._public.achieve_progress_down;
        float[][] drawn = new float[1][];
        ClippedImage bar = GameDriver.onRenderThread(() -> {
            SpriteBatch batch = new SpriteBatch() {
                @Override
                public void draw(Texture texture, float[] vertices, int offset, int length) {
                    drawn[0] = vertices.clone();
                }
            };
            ClippedImage image = new ClippedImage(up, down);
            image.setPosition(10, 20);
            // A ratio of 0.4 should show the left 40% of the up region.
            image.setRatio(0.4f);
            batch.begin();
            image.draw(batch, 1);
            batch.end();
            batch.dispose();
            return image;
        });
        float[] v = drawn[0];

        // The image takes its size from the down region, not from the up region.
        assertEquals(down.getRegionWidth(), bar.getWidth(), 0);
        assertEquals(down.getRegionHeight(), bar.getHeight(), 0);
        // Bottom left, then bottom right: x, y, colour, u, v each.
        assertEquals(17, v[0], 1e-4f);
        // 17 and 25 are the position (10, 20) plus where the up region sits on the down region, 7
        // across and 5 up.
        assertEquals(25, v[1], 1e-4f);
        assertEquals(up.getV2(), v[4], 1e-6f);
        // The right edge comes in by the ratio in both position and u: x gains 0.4 of the region
        // width, and u gains 0.4 of the u span.
        assertEquals(17 + up.getRegionWidth() * 0.4f, v[5], 1e-4f);
        assertEquals(up.getU() + (up.getU2() - up.getU()) * 0.4f, v[8], 1e-6f);
        // The third corner lies at the top: y plus the full height, and v at getV, where the
        // bottom used getV2.
        assertEquals(25 + up.getRegionHeight(), v[11], 1e-4f);
        assertEquals(up.getV(), v[14], 1e-6f);
    }
}
