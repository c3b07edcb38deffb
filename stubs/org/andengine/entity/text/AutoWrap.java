// Stand-in for the engine class, written for this project (no renderer).
package org.andengine.entity.text;

/**
 * How a text breaks lines longer than its wrap width: not at all, between words, or between
 * letters (CJK as letters).
 */
public enum AutoWrap {
	NONE, WORDS, LETTERS, CJK;
}
