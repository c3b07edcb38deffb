/*
 * Called on touch release; OptionButton shows the returned string as value.
 */
package com.welvovo.chapasFutbol.buttons;

public interface IButtonCallBack {

	public String fire();
}
