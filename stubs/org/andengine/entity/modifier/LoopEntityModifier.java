// Stand-in for the engine class, written for this project (no renderer).
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.LoopModifier;

/**
 * Runs an entity modifier a number of times (LOOP_CONTINUOUS: for ever), telling its loop
 * listener when each run starts and ends and its listener when all start and end.
 */
public class LoopEntityModifier extends LoopModifier<IEntity> implements IEntityModifier {
	public LoopEntityModifier(final IEntityModifierListener pEntityModifierListener, final int pLoopCount, final ILoopEntityModifierListener pLoopModifierListener, final IEntityModifier pEntityModifier) {
		super(pEntityModifier, pLoopCount, pLoopModifierListener, pEntityModifierListener);
	}

	@Override
	public LoopEntityModifier deepCopy() {
		return this.withListeners(new LoopEntityModifier(null, this.mLoopCount, (ILoopEntityModifierListener) this.mLoopModifierListener, ((IEntityModifier) this.mModifier).deepCopy()));
	}

	public static interface ILoopEntityModifierListener extends LoopModifier.ILoopModifierListener<IEntity> {
	}
}
