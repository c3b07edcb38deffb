/*
 * Disc for the local team; Chapa checks this type against game.isTurnoLocal before accepting a
 * touch.
 */
package com.welvovo.chapasFutbol.entidades;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ChapaLocal extends Chapa {
	public static String IMAGEN = "azul2.png";

	public ChapaLocal(int xPos, int yPos, ITextureRegion shape, VertexBufferObjectManager vertex, Game game, float damping) {
		super(xPos, yPos, shape, vertex, game, damping);
	}
}
