/*
 * Goal notification carrying match id, client id and the scoring team; preRead loads the fields
 * during construction and preWrite writes them back as text.
 */
package com.welvovo.chapasFutbol.multiplayer.mensajes;

import java.util.Map;

import org.json.JSONException;

public class GoalMessage extends BaseMessage{
	private static final long serialVersionUID = 2741623847711802660L;

	/**
	 * No initializers, so values set by preRead inside the super constructor are kept.
	 */
	private long idClient;
    private long idMatch;
	private String team;

    public GoalMessage() throws JSONException {
        super(MESSAGE_GOAL);
    }

    public GoalMessage(String jsonStr) throws JSONException {
        super(MESSAGE_GOAL, jsonStr);
    }
    
    public GoalMessage(Map<String, String> jsonMap) throws JSONException {
        super(MESSAGE_GOAL, jsonMap);
    }

    @Override
    protected void preRead() {
    	try {
			// Absent ids read as 0 and an absent team as an empty string, since getStr uses
			// optString.
			idMatch = this.getLong(IMessage.FIELD_ID_MATCH);
			idClient = this.getLong(IMessage.FIELD_ID_CLIENT);
			team = this.getStr(IMessage.FIELD_TEAM);
		} catch (JSONException e) {
			e.printStackTrace();
		}
    }

	@Override
    protected void preWrite() {
		try {
			this.put(IMessage.FIELD_ID_MATCH, idMatch);
			this.put(IMessage.FIELD_ID_CLIENT, idClient);
			// A null team is stored as the text "null" because put applies String.valueOf.
			this.put(IMessage.FIELD_TEAM, team);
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

	public String getTeam() {
		return team;
	}

	public void setTeam(String team) {
		this.team = team;
	}
}
