/*
 * Acknowledgement with no fields of its own; its JSON holds only idMessage and orderMessage, so
 * both hooks are empty.
 */
package com.welvovo.chapasFutbol.multiplayer.mensajes;

import java.util.Map;

import org.json.JSONException;

public class AckMessage extends BaseMessage {

	private static final long serialVersionUID = -3449192404269889434L;

	public AckMessage() throws JSONException {
		super(MESSAGE_ACK);
	}

	public AckMessage(String jsonStr) throws JSONException {
		super(MESSAGE_ACK, jsonStr);
	}

	public AckMessage(Map<String, String> jsonMap) throws JSONException {
		super(MESSAGE_ACK, jsonMap);
	}

	/**
	 * The base read still parses orderMessage after this hook.
	 */
	@Override
	protected void preRead() {
	}

	@Override
	protected void preWrite() {
	}
}
