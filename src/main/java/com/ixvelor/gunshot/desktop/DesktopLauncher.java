package com.ixvelor.gunshot.desktop;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.ixvelor.gunshot.MyGame;
import com.ixvelor.gunshot.PlatformManager;

/**
 * The desktop start: a 480 x 800 window. A desktop keyboard has no back key, so Escape stands in
 * for it.
 */
public class DesktopLauncher {

    public static void main(String[] args) {
        PlatformManager.instance = new PlatformManager() {
            @Override
            public int getBackKey() {
                return Input.Keys.ESCAPE;
            }
        };
        LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
        config.width = 480;
        config.height = 800;
        config.useGL20 = true;
        config.resizable = false;
        new LwjglApplication(new MyGame(), config);
    }
}
