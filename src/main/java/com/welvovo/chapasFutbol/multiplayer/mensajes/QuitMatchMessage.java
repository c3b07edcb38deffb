/*
 * Carries the client and match ids of a MESSAGE_QUIT_MATCH message. preRead reads both longs from
 * the inherited message, and preWrite stores them under the same IMessage keys that preRead looks
 * up.
 */
package com.welvovo.chapasFutbol.multiplayer.mensajes;

import java.util.Map;

import org.json.JSONException;

public class QuitMatchMessage extends BaseMessage{


   private static final long serialVersionUID = -1048421298204310047L;

   private long idClient;

   private long idMatch;

   public QuitMatchMessage() throws JSONException{
      super(MESSAGE_QUIT_MATCH);
   }
   
   public QuitMatchMessage(String request) throws JSONException{
      super (MESSAGE_QUIT_MATCH,request);
   }
   
   public QuitMatchMessage(Map<String, String> request) throws JSONException {
      super(MESSAGE_QUIT_MATCH,request);
   }
   
   @Override
   protected void preRead(){
      // The client id is read first. If that lookup throws, idMatch is not read and keeps its
      // earlier value, and the JSONException is only printed.
      try {
         idClient = getLong(IMessage.FIELD_ID_CLIENT);
         idMatch= getLong(IMessage.FIELD_ID_MATCH);
      } catch (JSONException e) {
         e.printStackTrace();
      }
      
   }
   
   @Override
   protected void preWrite(){
      
      try {
         message.put(IMessage.FIELD_ID_CLIENT,idClient);
         message.put(IMessage.FIELD_ID_MATCH,idMatch);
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

   public long getIdMatch() {
      return idMatch;
   }

   public void setIdMatch(long idMatch) {
      this.idMatch = idMatch;
   }



}
