package com.elvilio.blackjack.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.elvilio.blackjack.BlackJack;

public class DesktopLauncher {

    public static void main(String[] args) {
        // A 450 x 800 window scales the 360-wide world by 1.25, giving 640 units of height.
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("BlackJack");
        // portrait window; the game is 360 units wide and its height follows the aspect
        config.setWindowedMode(450, 800);
        new Lwjgl3Application(new BlackJack(new DesktopActionResolver()), config);
    }
}
