/*
 * Carries a match id, a client id and a team string as a message of type MESSAGE_MACH. It can be
 * built empty, or from a String or Map request through the parent constructors. preRead copies the
 * three keyed values from the inherited message into the fields, and preWrite puts the fields back
 * under the same IMessage keys.
 */
package com.welvovo.chapasFutbol.multiplayer.mensajes;

import java.util.Map;

import org.json.JSONException;

public class MatchMessage extends BaseMessage {

   private static final long serialVersionUID = -3612789310470014899L;
   private long idMatch;
   private long idClient;
   private String team;

   public MatchMessage() throws JSONException{
      super(MESSAGE_MACH);
   }
   
   public MatchMessage(String request) throws JSONException{
      super (MESSAGE_MACH,request);
   }
   
   public MatchMessage(Map<String, String> request) throws JSONException {
      super(MESSAGE_MACH,request);
   }

   
   @Override
   protected void preRead(){
      // If any lookup throws JSONException, the assignments after it are skipped and those fields
      // keep their earlier values. The exception is only printed.
      try {
         
         idMatch = getLong(IMessage.FIELD_ID_MATCH);
         idClient = getLong(IMessage.FIELD_ID_CLIENT);
         team=getStr(IMessage.FIELD_TEAM);
         
      } catch (JSONException e) {
         e.printStackTrace();
      }
   }
   
   @Override
   protected void preWrite(){
      
      try {
         
         put(IMessage.FIELD_ID_MATCH,idMatch);
         put(IMessage.FIELD_ID_CLIENT,idClient);
         put(IMessage.FIELD_TEAM, team);
         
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
   
   public String getTeam(){
      return team;
   }
   
   public void setTeam(String team){
      this.team=team;
   }

}
