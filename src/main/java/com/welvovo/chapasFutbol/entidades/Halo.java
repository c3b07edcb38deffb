/*
 * Sprite for a 104-pixel highlight ring with its texture asset name; it adds no behaviour beyond
 * Sprite.
 */
package com.welvovo.chapasFutbol.entidades;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Halo extends Sprite {
	public static final int WIDTH = 104;
	public static final int HEIGHT = 104;
	public static String IMAGEN = "halo-verde.png";
	
	public Halo(int xPos, int yPos, ITextureRegion shape, VertexBufferObjectManager vertex) {
		super(xPos, yPos, shape, vertex);
	}
}
