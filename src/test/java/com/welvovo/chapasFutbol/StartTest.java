/*
 * Starts the app and checks the splash scene shows a sprite and plays the laser sound once. It
 * then checks the main menu, its music, its texts and that the game's physics connectors are
 * built.
 */
package com.welvovo.chapasFutbol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welvovo.chapasFutbol.scene.MenuPrincipalScene;
import com.welvovo.chapasFutbol.scene.SplashScene;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startShowsSplashThenMainMenuWithItsMusic() {
		GameDriver driver = GameDriver.create();
		assertTrue(driver.scene() instanceof SplashScene);
		assertTrue(driver.scene().getChildByIndex(0) instanceof Sprite);
		int splashPlays = 0;
		// Plays are summed over every sound whose asset path ends in laser.ogg, so the single play
		// can belong to any of them.
		for (Sound sound : driver.activity.getSoundManager().getSounds()) {
			if (sound.getAssetPath().endsWith("laser.ogg")) {
				splashPlays += sound.getPlayCount();
			}
		}
		assertEquals(1, splashPlays);

		driver.waitFor(() -> driver.scene() instanceof MenuPrincipalScene);
		assertTrue(driver.activity.getSoundHandler().isMusicLabelPlaying("MUSIC_PRINCIPAL"));
		assertEquals("[2, jugadores, multi, online, opciones, Tutorial]", GameDriver.texts(driver.scene()).toString());
		// the game's sprites are built: ten caps and the ball, each tied to its body
		assertEquals(11, driver.game().getPhysicsWorld().getPhysicsConnectors().size());
	}
}
