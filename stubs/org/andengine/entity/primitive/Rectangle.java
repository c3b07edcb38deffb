// Stand-in for the engine class, written for this project (no renderer).
package org.andengine.entity.primitive;

import org.andengine.entity.Entity;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A filled box of the entity's colour.
 */
public class Rectangle extends Entity {
	/**
	 * The buffer manager is ignored; the engine builds its vertex buffer with it.
	 */
	public Rectangle(final float pX, final float pY, final float pWidth, final float pHeight, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight);
	}
}
