/*
 * Sprite for the grass pitch, with its size constants and texture asset name; it adds no behaviour
 * of its own.
 */
package com.welvovo.chapasFutbol.entidades;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Campo extends Sprite {
	public static final int HEIGHT = 1000;
	public static final int WIDTH = 1480;

	public static final String IMAGEN = "cesped.jpg";

	public Campo(int xPos, int yPos, ITextureRegion shape, VertexBufferObjectManager vertex) {
		super(xPos, yPos, shape, vertex);
	}
}
