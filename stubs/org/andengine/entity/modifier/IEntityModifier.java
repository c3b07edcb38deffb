// Stand-in for the engine class, written for this project (no renderer).
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.IModifier;

/**
 * A modifier of entities. An entity runs its modifiers on update and drops them once finished.
 */
public interface IEntityModifier extends IModifier<IEntity> {
	/** A new modifier with the same settings and listeners, not started. */
	public IEntityModifier deepCopy();

	public static interface IEntityModifierListener extends IModifier.IModifierListener<IEntity> {
	}
}
