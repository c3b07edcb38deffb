// Stand-in for the engine class, written for this project (no renderer).
package org.andengine.util;

public enum HorizontalAlign {
	LEFT,
	CENTER,
	RIGHT;
}
