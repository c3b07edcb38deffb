/*
 * Carries the client and match ids of a MESSAGE_RESUME_MATCH message, laid out the same way as the
 * quit message. preRead copies both longs from the inherited message into the fields, and preWrite
 * puts them back under the keys that preRead reads.
 */
package com.welvovo.chapasFutbol.multiplayer.mensajes;

import java.util.Map;

import org.json.JSONException;

public class ResumeMatchMessage extends BaseMessage {

   private static final long serialVersionUID = -8482898393471308135L;

   private long idClient;

   private long idMatch;

   
   public ResumeMatchMessage() throws JSONException{
      super(MESSAGE_RESUME_MATCH);
   }
   
   public ResumeMatchMessage(String request) throws JSONException{
      super (MESSAGE_RESUME_MATCH,request);
   }
   
   public ResumeMatchMessage(Map<String, String> request) throws JSONException {
      super(MESSAGE_RESUME_MATCH,request);
   }

   @Override
   protected void preRead(){
      // Reads the client id before the match id. A JSONException on the first skips the second and
      // is only printed, so callers see earlier values (zero on a fresh instance) rather than an
      // error.
      try {
         
         idClient = getLong(IMessage.FIELD_ID_CLIENT);
         idMatch = getLong(IMessage.FIELD_ID_MATCH);
         
      } catch (JSONException e) {
         e.printStackTrace();
      }
      
   }
   
   @Override
   protected void preWrite(){
      
      try {
         
         put(IMessage.FIELD_ID_CLIENT,idClient);
         put(IMessage.FIELD_ID_MATCH,idMatch);
         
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
