// Stand-in for the engine class, written for this project (no renderer).
package org.andengine.entity.scene.menu.item;

import org.andengine.entity.text.Text;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A menu option shown as a text.
 */
public class TextMenuItem extends Text implements IMenuItem {
	private final int mID;
	private boolean mSelected;

	public TextMenuItem(final int pID, final IFont pFont, final CharSequence pText, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(0, 0, pFont, pText, pVertexBufferObjectManager);
		this.mID = pID;
	}

	@Override
	public int getID() {
		return this.mID;
	}

	@Override
	public void onSelected() {
		this.mSelected = true;
	}

	@Override
	public void onUnselected() {
		this.mSelected = false;
	}
}
