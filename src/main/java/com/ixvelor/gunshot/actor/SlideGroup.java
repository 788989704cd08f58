/*
 * Holds a group that a pan gesture drags sideways and that snaps to page positions spaced distance
 * apart, with x ranging from left (the last page) up to right (0). Touch down cancels any running
 * snap, pan moves x, and then a fling or touch up queues an eased moveTo onto a page boundary.
 * isMoved goes true on the first pan and clears only after the queued snap finishes, so callers
 * can tell a drag from a tap.
 */
package com.ixvelor.gunshot.actor;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

public class SlideGroup extends Group {

    boolean isMoved;
    private static final float ACTION_TIME1 = 1f;
    private static final float ACTION_TIME2 = 0.7f;
    private static final Interpolation INTERPOLATION1 = Interpolation.swingOut;
    private static final Interpolation INTERPOLATION2 = Interpolation.swingOut;
    /**
     * The bounds of x: right is always 0 for the first page, and left is -(page - 1) * distance.
     */
    float left, right;
    float distance;
    int page;

    public SlideGroup() {
        // By default there is one page 480 wide, so left and right are both 0 and every release
        // springs back to 0.
        initRange(480, 1);
        isMoved = false;
        this.addListener(new ActorGestureListener() {
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                System.out.println("touchDown");
                clearActions();
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                isMoved = true;
                setX(getX() + deltaX);
            }

            @Override
            public void fling(InputEvent event, float velocityX, float velocityY, int button) {
                // A fling to the right at 500 or more targets (int)(x / distance) * distance,
                // which truncates toward zero. For example, with x = -700 and distance 480, the
                // target is -480 and the duration is 220 / 480 * 0.7, about 0.32 seconds.
                if (velocityX >= 500) {
                    if (getX() < right) {
                        System.out.println("fling1 " + velocityX);
                        addAction(Actions.moveTo(((int) (getX() / distance)) * distance, getY(), (((int) (getX() / distance)) * distance - getX()) / distance * ACTION_TIME2, INTERPOLATION2));
                    }
                }
                else if (velocityX <= -500) {
                    if (getX() > left) {
                        System.out.println("fling2" + velocityX);
                        // A leftward fling targets (int)(x / distance - 1) * distance. For
                        // example, with x = -300 and distance 480, -1.625 truncates to -1, giving
                        // a target of -480 and a duration of 180 / 480 * 0.7, about 0.26 seconds.
                        addAction(Actions.moveTo(((int) (getX() / distance - 1)) * distance, getY(), (getX() - ((int) (getX() / distance - 1)) * distance) / distance * ACTION_TIME2, INTERPOLATION2));
                    }
                }
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // If a fling has already queued a move, it is kept and no second snap is added.
                if (getActions().size == 0) {
                    System.out.println("touchUp");
                    // Past either bound, the group springs back to that edge, taking 1 second per
                    // full page of overshoot.
                    if (getX() < left) {
                        addAction(Actions.moveTo(left, getY(), (left - getX()) / distance * ACTION_TIME1, INTERPOLATION1));
                    } else if (getX() > right) {
                        addAction(Actions.moveTo(right, getY(), (getX() - right) / distance * ACTION_TIME1, INTERPOLATION1));
                    } else {
                        // Java's % keeps the sign of x, hence the abs. At x = -100, the remainder
                        // of 100 is under 240, so the group returns to 0; at x = -300, it goes on
                        // to -480.
                        if (Math.abs(getX() % distance) < distance / 2) {
                            System.out.println("1 " + (int) (getX() / distance));
                            addAction(Actions.moveTo(((int) (getX() / distance)) * distance, getY(), (((int) (getX() / distance)) * distance - getX()) / distance * ACTION_TIME2, INTERPOLATION2));
                        } else {
                            System.out.println("2 " + (int) (getX() / distance));
                            addAction(Actions.moveTo(((int) (getX() / distance - 1)) * distance, getY(), (getX() - ((int) (getX() / distance - 1)) * distance) / distance * ACTION_TIME2, INTERPOLATION2));
                        }
                    }
                }
                // Actions.after waits for the actions added before it, so isMoved clears only when
                // the snap ends.
                addAction(Actions.after(Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        isMoved = false;
                    }
                })));
            }
        });
    }

    /**
     * distance is used as a divisor in every snap, so it must not be zero; with page 3 and
     * distance 480, left becomes -960.
     */
    public void initRange(float distance, int page) {
        this.distance = distance;
        this.page = page;
        left = -(page - 1) * distance;
        right = 0;
    }

    public boolean isMoved() {
        return isMoved;
    }
}
