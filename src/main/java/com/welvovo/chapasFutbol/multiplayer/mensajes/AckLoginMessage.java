/*
 * Reply to a login that carries the client id. The base constructor fills idClient from the JSON
 * through preRead, and write or getMap copies it back under the idClient key as text.
 */
package com.welvovo.chapasFutbol.multiplayer.mensajes;

import java.util.Map;

import org.json.JSONException;

public class AckLoginMessage extends BaseMessage {

    private static final long serialVersionUID = 2504730874286837254L;

    public AckLoginMessage() throws JSONException {
        super(MESSAGE_ACK_LOGIN);
    }

    public AckLoginMessage(String jsonStr) throws JSONException {
        super(MESSAGE_ACK_LOGIN, jsonStr);
    }

    public AckLoginMessage(Map<String, String> jsonMap) throws JSONException {
        super(MESSAGE_ACK_LOGIN, jsonMap);
    }

    /**
     * Must stay without an initializer, because preRead sets it while the super constructor runs
     * and an initializer would run afterwards and reset it.
     */
    private long idClient;

    @Override
    protected void preRead() {
        try {
            idClient = this.getLong(IMessage.FIELD_ID_CLIENT);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void preWrite() {
        try {
            this.put(IMessage.FIELD_ID_CLIENT, idClient);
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
