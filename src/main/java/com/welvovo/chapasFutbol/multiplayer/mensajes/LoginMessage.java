/*
 * Login request with no fields of its own; the JSON sent holds only idMessage 1 and orderMessage,
 * so both hooks do nothing.
 */
package com.welvovo.chapasFutbol.multiplayer.mensajes;

import java.util.Map;

import org.json.JSONException;

public class LoginMessage extends BaseMessage {

	private static final long serialVersionUID = -4446931009520902717L;
	

	public LoginMessage() throws JSONException
	{
		super(MESSAGE_LOGIN);
	}
	
	public LoginMessage(String jsonStr) throws JSONException
	{
		super(MESSAGE_LOGIN, jsonStr);
	}
	
	public LoginMessage(Map<String, String> jsonMap) throws JSONException
	{
		super(MESSAGE_LOGIN, jsonMap);
	}

	/**
	 * The base read still loads orderMessage after this hook.
	 */
	@Override
	protected void preRead() {
		
	}

	@Override
	protected void preWrite() {
		
	}

}
