/*
 * Disc for the visiting team; Chapa checks this type against game.isTurnoVisitante before it
 * accepts a touch.
 */
package com.welvovo.chapasFutbol.entidades;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ChapaVisitante extends Chapa {
	public static String IMAGEN = "rojo2.png";

	public ChapaVisitante(int xPos, int yPos, ITextureRegion shape, VertexBufferObjectManager vertex, Game game, float damping) {
		super(xPos, yPos, shape, vertex, game, damping);
	}
}
