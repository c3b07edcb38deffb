// Stand-in for the engine class, written for this project (no renderer).
package org.andengine.entity.scene.background;

import org.andengine.engine.handler.IUpdateHandler;

/**
 * What a scene shows behind its children.
 */
public interface IBackground extends IUpdateHandler {
}
