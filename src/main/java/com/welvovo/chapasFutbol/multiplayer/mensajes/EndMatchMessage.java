/*
 * End-of-match message carrying match and client ids; preRead loads both during construction and
 * preWrite stores both back as text.
 */
package com.welvovo.chapasFutbol.multiplayer.mensajes;

import java.util.Map;

import org.json.JSONException;

public class EndMatchMessage extends BaseMessage {

	private static final long serialVersionUID = 1254997092885657239L;
	
	/**
	 * Both ids lack initializers, so the values loaded by preRead inside the super constructor
	 * survive.
	 */
	private long idClient;
    private long idMatch;

    public EndMatchMessage() throws JSONException {
        super(MESSAGE_END_MATCH);
    }

    public EndMatchMessage(String jsonStr) throws JSONException {
        super(MESSAGE_END_MATCH, jsonStr);
    }

    public EndMatchMessage(Map<String, String> jsonMap) throws JSONException {
    	super(MESSAGE_END_MATCH, jsonMap);
    }

    
    @Override
    protected void preRead() {
    	try {
			// A missing key reads as 0 for either id.
			this.idMatch = getLong(IMessage.FIELD_ID_MATCH);
			this.idClient = getLong(IMessage.FIELD_ID_CLIENT);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
    }
    
    @Override
    protected void preWrite() {
        try {
			// put stores each id as text, so idMatch 15 becomes "15".
			put(IMessage.FIELD_ID_MATCH, idMatch);
			put(IMessage.FIELD_ID_CLIENT, idClient);
		} catch (JSONException e) {
			e.printStackTrace();
		}

    }

    public long getIdMatch() {
        return idMatch;
    }

    public void setIdMatch(long idMatch) {
        this.idMatch = idMatch;
    }
    
    public long getIdClient() {
        return idClient;
    }

    public void setIdClient(long idClient) {
        this.idClient = idClient;
    }
}
