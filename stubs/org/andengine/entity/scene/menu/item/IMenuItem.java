// Stand-in for the engine class, written for this project (no renderer).
package org.andengine.entity.scene.menu.item;

import org.andengine.entity.IEntity;

/**
 * An entity a MenuScene shows as an option, with the id its click listener gets.
 */
public interface IMenuItem extends IEntity {
	public int getID();

	public void onSelected();

	public void onUnselected();
}
