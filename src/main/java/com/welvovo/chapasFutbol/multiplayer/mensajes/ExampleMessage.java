/*
 * Template subclass showing the preRead and preWrite pattern with one string field, campo, under
 * type code 0.
 */
package com.welvovo.chapasFutbol.multiplayer.mensajes;

import org.json.JSONException;

public class ExampleMessage extends BaseMessage {

	private static final long serialVersionUID = -423455328744473096L;

	public ExampleMessage(String jsonString) throws JSONException {
		super(MESSAGE_EXAMPLE, jsonString);
	}
	
	public ExampleMessage() throws JSONException {
		super(MESSAGE_EXAMPLE);
	}
	
	////////////////////////
	///////CAMPOS///////////
	////////////////////////
	String campo;
	
	@Override
	public void preRead() {
		try {
			// getString throws when campo is absent; the catch leaves the field null.
			campo = message.getString("campo");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void preWrite() {
		try {
			// In org.json a null value removes the key instead of storing it.
			message.put("campo", campo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
