/*
 * Drives the achievements screen of a new game through GameDriver and checks its gift popup and
 * its paging, reading the screen's fields by name. The setup shows the screen and keeps the popup
 * group and the box grid for each test. Each test then sends simulated taps, keys or drags, and
 * waits on a condition before it asserts.
 */
package com.ixvelor.gunshot.screen;

import static com.ixvelor.gunshot.GameDriver.centre;
import static com.ixvelor.gunshot.GameDriver.drag;
import static com.ixvelor.gunshot.GameDriver.field;
import static com.ixvelor.gunshot.GameDriver.key;
import static com.ixvelor.gunshot.GameDriver.prepare;
import static com.ixvelor.gunshot.GameDriver.show;
import static com.ixvelor.gunshot.GameDriver.tap;
import static com.ixvelor.gunshot.GameDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.ixvelor.gunshot.GameDriver;
import com.ixvelor.gunshot.actor.SlideGroup;
import com.ixvelor.gunshot.actor.ZoomButton;

import org.junit.Before;
import org.junit.Test;

public class AchieveScreenTest {

    private AchieveScreen screen;
    private Group popup;
    private Image[][] boxes;

    @Before
    public void showTheAchievementsOfANewGame() throws Exception {
        prepare();
        screen = show(GameDriver.start().achieveScreen);
        popup = field(screen, "giftGroup");
        boxes = field(screen, "boxes");
    }

    @Test
    public void aLockedBoxOffersNoClaimAndTheLastTwoAreComingSoon() throws Exception {
        Label title = field(screen, "gift_title");
        ZoomButton button = field(screen, "gift_button");
        Label comingSoon = field(screen, "gift_comingsoon");

        // On a new game this box is locked, so the popup must show the "ALMOST!" title with a
        // claim button that is both disabled and untouchable.
        tap(boxes[0][2]);
        waitUntil(popup::isVisible);
        assertEquals("ALMOST!", title.getText().toString());
        assertTrue(button.isDisabled());
        assertEquals(Touchable.disabled, button.getTouchable());
        assertFalse(comingSoon.isVisible());
        key(Input.Keys.ESCAPE);

        // The fifth box in the row shows only the coming-soon label and hides the title and
        // button.
        tap(boxes[0][4]);
        waitUntil(popup::isVisible);
        assertTrue(comingSoon.isVisible());
        assertFalse(title.isVisible());
        assertFalse(button.isVisible());
    }

    @Test
    public void aDragThatStartsAndEndsOnABoxOpensNoPopup() throws Exception {
        SlideGroup pages = field(screen, "totalGroup");
        Vector2 box = centre(boxes[0][2]);

        // The drag starts on a box's centre, so the screen must treat it as a page swipe rather
        // than a tap.
        drag((int) box.x, (int) box.y, -300, 10, 300);
        // Waits until the group's slide actions have finished, so that the position is read only
        // after it settles.
        waitUntil(() -> pages.getActions().size == 0);
        assertEquals(-480, pages.getX(), 0.01f);
        assertFalse(popup.isVisible());
    }
}
