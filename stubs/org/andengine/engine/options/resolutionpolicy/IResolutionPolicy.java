// Stand-in for the engine class, written for this project (no renderer).
package org.andengine.engine.options.resolutionpolicy;

/**
 * This stub declares nothing, unlike the engine's interface, which declares onMeasure.
 */
public interface IResolutionPolicy {
}
