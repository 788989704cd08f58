/*
 * Drives SlideGroup's own gesture listener directly, without a stage or real input, then steps
 * act() to let the group settle. Each case sets a start x and feeds touchDown, one pan, a fling
 * and touchUp in that order. It then runs 100 frames of 0.05 s, 5 s in all, and reads where the
 * group stopped.
 */
package com.ixvelor.gunshot.actor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import org.junit.Before;
import org.junit.Test;

public class SlideGroupTest {

    private SlideGroup pages;
    private ActorGestureListener gestures;

    @Before
    public void fourPages() {
        pages = new SlideGroup();
        // Four pages of 480 px give the stops 0, -480, -960 and -1440.
        pages.initRange(480, 4);
        // Taken as the group's gesture listener. The cast fails if the first listener is another
        // kind.
        gestures = (ActorGestureListener) pages.getListeners().first();
    }

    private void panAndLetGo(float startX, float deltaX, float flingVelocityX) {
        pages.setX(startX);
        // The events pass null, so the listener must work from the coordinates and deltas alone.
        gestures.touchDown(null, 0, 0, 0, 0);
        gestures.pan(null, 0, 0, deltaX, 0);
        gestures.fling(null, flingVelocityX, 0, 0);
        gestures.touchUp(null, 0, 0, 0, 0);
    }

    private float settle() {
        for (int i = 0; i < 100; i++) {
            pages.act(0.05f);
        }
        return pages.getX();
    }

    @Test
    public void letGoSnapsToTheNearestPageOrBackInsideTheEnds() {
        // From 0, a -700 pan ends at -700, 220 from -480 and 260 from -960, so it snaps to -480. A
        // -800 pan ends 160 from -960. From -1440, -300 overshoots the last page and comes back to
        // it. +200 from 0 returns to 0.
        panAndLetGo(0, -700, 0);
        assertEquals(-480, settle(), 0.01f);
        panAndLetGo(0, -800, 0);
        assertEquals(-960, settle(), 0.01f);
        panAndLetGo(-1440, -300, 0);
        assertEquals(-1440, settle(), 0.01f);
        panAndLetGo(0, 200, 0);
        assertEquals(0, settle(), 0.01f);
    }

    @Test
    public void aFastFlingMovesOnePageItsWayAndASlowOneSnaps() {
        // From -480, a pan to -700 with a fast rightward fling lands on -480. A pan to -580 with a
        // fling of -800 moves one page left, to -960. The same pan with -400 is too slow and snaps
        // back to -480.
        panAndLetGo(-480, -220, 800);
        assertEquals(-480, settle(), 0.01f);
        panAndLetGo(-480, -100, -800);
        assertEquals(-960, settle(), 0.01f);
        panAndLetGo(-480, -100, -400);
        assertEquals(-480, settle(), 0.01f);
    }

    @Test
    public void isMovedFromThePanUntilThePagesSettle() {
        assertFalse(pages.isMoved());
        pages.setX(-480);
        gestures.touchDown(null, 0, 0, 0, 0);
        gestures.pan(null, 0, 0, -100, 0);
        assertTrue(pages.isMoved());
        gestures.touchUp(null, 0, 0, 0, 0);
        // One frame after the release the pages are still moving, so isMoved stays true until they
        // settle.
        pages.act(0.05f);
        assertTrue(pages.isMoved());
        settle();
        assertFalse(pages.isMoved());
    }
}
