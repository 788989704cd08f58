/*
 * Starts the game once through DesktopLauncher and keeps it in static fields that every test class
 * shares. Each helper posts its work with onRenderThread and blocks for the result, so tests run
 * on their own thread but touch game state only on the render thread. The input helpers call the
 * current input processor directly, without going through the window. show and waitUntil poll,
 * because screen switches and actions finish only over later frames.
 */
package com.ixvelor.gunshot;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.ixvelor.gunshot.desktop.DesktopLauncher;
import com.ixvelor.gunshot.screen.UIScreen;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

/**
 * Starts the game once for all tests through the desktop start, and drives it on its render
 * thread as the LWJGL backend does: input goes to Gdx.input's processor, stamped with its time.
 */
public final class GameDriver {

    public static MyGame game;
    public static Screen firstScreen;

    private GameDriver() {
    }

    /**
     * synchronized plus the null check make the start happen once even when several test classes
     * call it. LwjglApplication runs its loop on its own thread, so main returns at once and the
     * first screen exists only after MyGame.render has switched, which is why this waits.
     */
    public static synchronized MyGame start() throws Exception {
        if (game == null) {
            DesktopLauncher.main(new String[0]);
            game = (MyGame) ((LwjglApplication) Gdx.app).getApplicationListener();
            waitUntil(() -> game.getScreen() != null);
            // Recorded at once so a test can check which screen came first before other tests
            // change it.
            firstScreen = game.getScreen();
        }
        return game;
    }

    public static <T> T onRenderThread(Callable<T> task) throws Exception {
        FutureTask<T> future = new FutureTask<>(task);
        Gdx.app.postRunnable(future);
        // The 10 s limit makes a stalled render loop fail the test with a TimeoutException rather
        // than hang it.
        return future.get(10, TimeUnit.SECONDS);
    }

    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        // Each check runs on the render thread, 20 ms apart. After 10 s without true the test
        // fails.
        long end = System.currentTimeMillis() + 10000;
        while (!onRenderThread(condition)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }

    /**
     * Replaces the saved game with the given keys and values.
     */
    public static void prepare(String... keysAndValues) throws Exception {
        onRenderThread(() -> {
            Preferences prefs = Gdx.app.getPreferences("gunshot");
            // clear() drops every key first, so any key not given falls back to Data's defaults.
            // Keys and values alternate, so an odd count indexes past the end and throws.
            prefs.clear();
            for (int i = 0; i < keysAndValues.length; i += 2) {
                prefs.putString(keysAndValues[i], keysAndValues[i + 1]);
            }
            prefs.flush();
            return null;
        });
    }

    /**
     * Asks the game for screen and waits until it has been shown anew.
     */
    public static <S extends UIScreen> S show(S screen) throws Exception {
        // Takes the screen's current stage before asking, because show() builds a new one. A
        // changed stage proves the screen was shown again, even when it was already the current
        // screen.
        Stage old = onRenderThread(() -> {
            game.setScreen(screen, 0);
            return screen.stage;
        });
        waitUntil(() -> game.getScreen() == screen && screen.stage != old);
        return screen;
    }

    public static void input(Consumer<InputProcessor> event) throws Exception {
        onRenderThread(() -> {
            // currentEventTimeStamp is a private field of the backend's input class. Setting it to
            // now gives any listener reading Gdx.input.getCurrentEventTime a current time for this
            // event.
            Field time = Gdx.input.getClass().getDeclaredField("currentEventTimeStamp");
            time.setAccessible(true);
            time.setLong(Gdx.input, System.nanoTime());
            // The processor is looked up when the task runs, so input follows screen switches.
            event.accept(Gdx.input.getInputProcessor());
            return null;
        });
    }

    public static void tap(int x, int y) throws Exception {
        // Down and up go in as separate render-thread tasks.
        input(processor -> processor.touchDown(x, y, 0, 0));
        input(processor -> processor.touchUp(x, y, 0, 0));
    }

    public static void tap(Actor actor) throws Exception {
        Vector2 point = centre(actor);
        // The cast truncates the centre to whole pixels.
        tap((int) point.x, (int) point.y);
    }

    /**
     * The actor's centre in screen coordinates.
     */
    public static Vector2 centre(Actor actor) throws Exception {
        // Stage y points up and screen y points down, so the centre goes to stage coordinates and
        // then to the screen coordinates that touchDown expects.
        return onRenderThread(() -> actor.getStage().stageToScreenCoordinates(
                actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2))));
    }

    /**
     * Drags from (x, y) across by dx in steps, a frame apart, and lets go after holdMillis.
     */
    public static void drag(int x, int y, int dx, int steps, long holdMillis) throws Exception {
        input(processor -> processor.touchDown(x, y, 0, 0));
        for (int i = 1; i <= steps; i++) {
            // Integer division ends exactly on x + dx. For example, x 400, dx -300 and 10 steps
            // put step 1 at 370 and step 10 at 100.
            int stepX = x + dx * i / steps;
            input(processor -> processor.touchDragged(stepX, y, 0));
        }
        // The tests hold 300 ms for a plain drag and 0 for a fling.
        Thread.sleep(holdMillis);
        input(processor -> processor.touchUp(x + dx, y, 0, 0));
    }

    public static void key(int keycode) throws Exception {
        input(processor -> processor.keyDown(keycode));
        input(processor -> processor.keyUp(keycode));
    }

    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }
}
