/*
 * Request to leave the waiting queue, carrying only the client id, which preRead loads during
 * construction and preWrite writes back.
 */
package com.welvovo.chapasFutbol.multiplayer.mensajes;

import java.util.Map;

import org.json.JSONException;

public class LeaveQueueMessage extends BaseMessage {

	private static final long serialVersionUID = 2960581081448252379L;

	/**
	 * Needs no initializer, so the value preRead sets inside the super constructor is kept.
	 */
	private long idClient;
	
	public LeaveQueueMessage() throws JSONException {
    	super(MESSAGE_LEAVE_QUEUE);
    }

    public LeaveQueueMessage(String jsonStr) throws JSONException {
        super(MESSAGE_LEAVE_QUEUE, jsonStr);
    }
    
    public LeaveQueueMessage(Map<String, String> jsonMap) throws JSONException {
        super(MESSAGE_LEAVE_QUEUE, jsonMap);
    }

    @Override
    protected void preRead() {
        try {
            this.idClient = this.getLong(IMessage.FIELD_ID_CLIENT);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void preWrite() {
        try {
            // Stored as a JSON number rather than text, unlike put; getLong and getMap still turn
            // it into text when read.
            message.put(IMessage.FIELD_ID_CLIENT, idClient);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public long getIdClient() {
        return idClient;
    }

    public void setIdClient(long idClient) {
        this.idClient = idClient;
    }
}
