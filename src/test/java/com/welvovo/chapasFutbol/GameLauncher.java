package com.welvovo.chapasFutbol;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game (README's start command): builds the activity, lets the engine run until the
 * main menu shows and prints the current scene with the texts on it.
 */
@RunWith(RobolectricTestRunner.class)
public class GameLauncher {

	@Test
	public void start() {
		// Asserts nothing: it fails only when the menu does not show within the 20 s wait, and the
		// printout is for reading.
		GameDriver driver = GameDriver.start();
		System.out.println("Escena: " + driver.scene().getClass().getSimpleName());
		for (String text : GameDriver.texts(driver.scene())) {
			System.out.println("  " + text.replace('\n', ' '));
		}
	}
}
