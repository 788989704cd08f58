/*
 * Plays the running game through GameDriver. Most tests reset the saved preferences with prepare,
 * show a screen, send taps, drags or keys, wait for frames to pass, and then check actor state
 * read by name from AchieveScreen's private fields. All tests share the one game started in
 * startGame, so each sets up the saved data and screen it needs instead of relying on earlier
 * tests. Names such as progress, boxes, giftGroup or coinLabel must match AchieveScreen's fields.
 */
package com.ixvelor.gunshot;

import static com.ixvelor.gunshot.GameDriver.drag;
import static com.ixvelor.gunshot.GameDriver.field;
import static com.ixvelor.gunshot.GameDriver.key;
import static com.ixvelor.gunshot.GameDriver.onRenderThread;
import static com.ixvelor.gunshot.GameDriver.prepare;
import static com.ixvelor.gunshot.GameDriver.show;
import static com.ixvelor.gunshot.GameDriver.tap;
import static com.ixvelor.gunshot.GameDriver.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.ScreenUtils;
import com.ixvelor.gunshot.actor.ClippedImage;
import com.ixvelor.gunshot.actor.SingleColorImage;
import com.ixvelor.gunshot.actor.SlideGroup;
import com.ixvelor.gunshot.actor.ZoomButton;
import com.ixvelor.gunshot.screen.AchieveScreen;

import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.util.Properties;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * One test for each job of the game, played through its input as a player plays it.
 */
public class GameJobsTest {

    private static MyGame game;

    @BeforeClass
    public static void startGame() throws Exception {
        game = GameDriver.start();
    }

    @Test
    public void startOpensTheWindowOnTheMainScreenWithEveryRegionLoaded() throws Exception {
        // The desktop start opens a 480 x 800 window, the same size as UIScreen's stages.
        assertEquals(480, Gdx.graphics.getWidth());
        assertEquals(800, Gdx.graphics.getHeight());
        assertSame(game.mainScreen, GameDriver.firstScreen);
        // Every public field of both holders, and every element of an array field, must be
        // non-null, so any region left unloaded fails here under its field name.
        for (Object holder : new Object[]{Assets.instance._public, Assets.instance.game}) {
            for (Field region : holder.getClass().getFields()) {
                Object value = region.get(holder);
                assertNotNull(region.getName(), value);
                if (value instanceof Object[]) {
                    for (Object element : (Object[]) value) {
                        assertNotNull(region.getName(), element);
                    }
                }
            }
        }
    }

    @Test
    public void mainScreenButtonOpensTheAchievementsAsSaved() throws Exception {
        prepare("total_score", "2500", "high_stage", "25", "resurrection", "50", "finish_boss", "400",
                "coin_num", "120", "achieve_unlocked_0_0", "true", "achieve_unlocked_0_1", "true",
                "box_opened_0_0", "true");
        show(game.mainScreen);
        // (240, 400) is the centre of the main screen's achieve button. At mid-height the screen
        // and stage y coincide, since 800 - 400 = 400.
        tap(240, 400);
        // The switch happens only once loading finishes in some later frame, hence the wait.
        waitUntil(() -> game.getScreen() == game.achieveScreen);

        AchieveScreen screen = game.achieveScreen;
        ClippedImage[] bars = field(screen, "progress");
        float[] ratios = new float[bars.length];
        for (int i = 0; i < bars.length; i++) {
            ratios[i] = bars[i].getRatio();
        }
        // One ratio per progress bar, in the order of the progress array.
        assertArrayEquals(new float[]{0.25f, 0.5f, 0.25f, 1f}, ratios, 1e-6f);
        Image[][] boxes = field(screen, "boxes");
        // Box [0][0] is saved as opened, so it should show the open region with the same index and
        // ignore touches. Box [0][1] is unlocked but unopened and keeps white; box [0][2] is
        // locked and is expected at 0.45 grey.
        assertSame(Assets.instance._public.achieve_boxes_open[0], ((TextureRegionDrawable) boxes[0][0].getDrawable()).getRegion());
        assertEquals(Touchable.disabled, boxes[0][0].getTouchable());
        assertEquals(Color.WHITE, boxes[0][1].getColor());
        assertEquals(new Color(0.45f, 0.45f, 0.45f, 1), boxes[0][2].getColor());
        assertEquals("120", ((Label) field(screen, "coinLabel")).getText().toString());
        // The main music is expected to be playing once the achievement screen is up.
        assertTrue(Assets.instance._publicAudio.music_main.isPlaying());
    }

    @Test
    public void dragSnapsToAPageAndAFlingMovesOneMoreWithTheMarkerFollowing() throws Exception {
        // An empty prepare still clears every saved key.
        prepare();
        AchieveScreen screen = show(game.achieveScreen);
        SlideGroup pages = field(screen, "totalGroup");
        Image[] markers = field(screen, "boardCubes");

        // A 300 px drag left in ten steps, held 300 ms before release, should settle on the second
        // page at x -480. The marker for page 1 takes the highlight colour while page 0's marker
        // returns to white.
        drag(400, 300, -300, 10, 300);
        // Settling runs as actions on the group, so an empty action list means it has stopped.
        waitUntil(() -> pages.getActions().size == 0);
        assertEquals(-480, pages.getX(), 0.01f);
        assertEquals(Color.valueOf("9cf745"), markers[1].getColor());
        assertEquals(Color.WHITE, markers[0].getColor());

        // A 150 px drag released at once is expected to act as a fling and move one page further,
        // to -960.
        drag(400, 300, -150, 3, 0);
        waitUntil(() -> pages.getActions().size == 0);
        assertEquals(-960, pages.getX(), 0.01f);
        assertEquals(Color.valueOf("9cf745"), markers[2].getColor());
    }

    @Test
    public void tapOnAnUnlockedBoxGrowsInItsGiftPopup() throws Exception {
        prepare("achieve_unlocked_0_0", "true");
        AchieveScreen screen = show(game.achieveScreen);
        Group popup = field(screen, "giftGroup");
        // Taps the first box of the first page, the only one unlocked here.
        tap(((Image[][]) field(screen, "boxes"))[0][0]);
        // An empty action list means the grow-in has finished, so the scale can be checked at its
        // final value of 1.
        waitUntil(() -> popup.isVisible() && popup.getActions().size == 0);

        assertEquals(1f, popup.getScaleX(), 0);
        assertTrue(screen.cover.isVisible());
        assertEquals("AWSOME!!", ((Label) field(screen, "gift_title")).getText().toString());
        assertEquals("+20", ((Label) field(screen, "gift_numLabel")).getText().toString());
        ZoomButton button = field(screen, "gift_button");
        assertFalse(button.isDisabled());
        assertEquals(Touchable.enabled, button.getTouchable());
    }

    @Test
    public void claimingAGiftCountsTheCoinsUpAndKeepsTheBoxOpen() throws Exception {
        prepare("coin_num", "120", "achieve_unlocked_0_1", "true");
        AchieveScreen screen = show(game.achieveScreen);
        Group popup = field(screen, "giftGroup");
        tap(((Image[][]) field(screen, "boxes"))[0][1]);
        waitUntil(() -> popup.isVisible() && popup.getActions().size == 0);
        // The gift button is tapped only after the popup has finished growing.
        tap((ZoomButton) field(screen, "gift_button"));

        Label coins = field(screen, "coinLabel");
        // Box [0][1] is expected to give 50 coins, so 120 becomes 170. The label counts up over
        // frames, hence the wait on its text.
        waitUntil(() -> coins.getText().toString().equals("170"));
        assertFalse(popup.isVisible());
        // Reads the desktop preferences file directly, to show the values reached disk and not
        // only memory. The LWJGL backend writes them as an XML Properties file under ~/.prefs.
        Properties saved = new Properties();
        try (FileInputStream file = new FileInputStream(System.getProperty("user.home") + "/.prefs/gunshot")) {
            saved.loadFromXML(file);
        }
        assertEquals("170", saved.getProperty("coin_num"));
        assertEquals("true", saved.getProperty("box_opened_0_1"));

        // Showing the screen again rebuilds its actors from the saved flags, so the box must come
        // back open and untouchable.
        show(game.achieveScreen);
        Image box = ((Image[][]) field(screen, "boxes"))[0][1];
        assertSame(Assets.instance._public.achieve_boxes_open[1], ((TextureRegionDrawable) box.getDrawable()).getRegion());
        assertEquals(Touchable.disabled, box.getTouchable());
    }

    @Test
    public void coverOrBackKeyClosesThePopupThenBackKeyOrButtonGoesBackToMain() throws Exception {
        prepare();
        AchieveScreen screen = show(game.achieveScreen);
        Group popup = field(screen, "giftGroup");
        Image box = ((Image[][]) field(screen, "boxes"))[0][0];

        tap(box);
        waitUntil(popup::isVisible);
        // Screen (240, 780) is stage y 20, near the bottom and outside the popup. It is expected
        // to hit the cover, which closes both the popup and the cover.
        tap(240, 780);
        // No wait is needed, because the popup is checked only after the tap's tasks have run.
        assertFalse(popup.isVisible());
        assertFalse(screen.cover.isVisible());

        tap(box);
        waitUntil(popup::isVisible);
        // Escape is the desktop back key set by DesktopLauncher. With the popup open, it only
        // closes the popup, so the screen stays.
        key(Input.Keys.ESCAPE);
        assertFalse(popup.isVisible());
        assertSame(screen, game.getScreen());

        // With no popup open, the back key leaves for the main screen.
        key(Input.Keys.ESCAPE);
        waitUntil(() -> game.getScreen() == game.mainScreen);

        show(game.achieveScreen);
        // The back button does the same as the back key.
        tap((ZoomButton) field(screen, "backButton"));
        waitUntil(() -> game.getScreen() == game.mainScreen);
    }

    @Test
    public void singleColorImageDrawsInTheShadersColourAndLeavesLaterImagesAsTheyAre() throws Exception {
        // Draws straight to the framebuffer on the render thread and reads back two pixels: (10,
        // 10) inside the single-colour image, and (410, 10) inside the plain image moved to x 400.
        byte[][] pixels = onRenderThread(() -> {
            String vertex = "attribute vec4 a_position;\nattribute vec2 a_texCoord0;\nuniform mat4 u_projTrans;\n"
                    + "varying vec2 v_texCoords;\nvoid main() { v_texCoords = a_texCoord0; gl_Position = u_projTrans * a_position; }";
            // The fragment shader keeps the texture's alpha but replaces its colour with u_color.
            String fragment = "uniform sampler2D u_texture;\nuniform vec3 u_color;\nvarying vec2 v_texCoords;\n"
                    + "void main() { gl_FragColor = vec4(u_color, texture2D(u_texture, v_texCoords).a); }";
            ShaderProgram shader = new ShaderProgram(vertex, fragment);
            SingleColorImage single = new SingleColorImage(Assets.instance.game.bg_orange);
            single.setSingleColor(Color.BLUE, shader);
            Image plain = new Image(Assets.instance.game.bg_orange);
            plain.setX(400);

            SpriteBatch batch = new SpriteBatch();
            Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
            batch.begin();
            single.draw(batch, 1);
            // The plain image is drawn after the shaded one within the same begin and end, so a
            // shader left on the batch would tint it too.
            plain.draw(batch, 1);
            batch.end();
            batch.dispose();
            shader.dispose();
            // The read-back rows count from the bottom of the framebuffer.
            return new byte[][]{ScreenUtils.getFrameBufferPixels(10, 10, 1, 1, false),
                    ScreenUtils.getFrameBufferPixels(410, 10, 1, 1, false)};
        });
        // The second pixel should keep the region's own colour.
        assertPixel(0x0000ff, pixels[0]);
        assertPixel(0xff8839, pixels[1]);
    }

    private static void assertPixel(int rgb, byte[] pixel) {
        for (int i = 0; i < 3; i++) {
            // Shifts of 16, 8 and 0 pick out red, green and blue; for example 0x0000ff gives 0, 0
            // and 255. Each byte is masked to 0..255 and must be within 2 of them.
            assertEquals((rgb >> (16 - 8 * i)) & 0xff, pixel[i] & 0xff, 2);
        }
    }
}
