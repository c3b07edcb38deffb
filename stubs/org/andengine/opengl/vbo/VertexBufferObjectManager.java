// Stand-in for the engine class, written for this project (no renderer).
package org.andengine.opengl.vbo;

/**
 * Nothing is drawn, so there are no buffers to manage. Entities only take it as an argument.
 */
public class VertexBufferObjectManager {
	public VertexBufferObjectManager() {
	}
}
