package com.welvovo.chapasFutbol.multiplayer.mensajes;

import java.util.Map;

import org.json.JSONException;

public class MatchMessage extends BaseMessage {

   private static final long serialVersionUID = -3612789310470014899L;
   private long idMatch;
   private long idClient;
   private String team;

   public MatchMessage() throws JSONException{
      // The number passed to the base constructor tags this message type; each subclass uses its
      // own value, and this one is 4.
      super(4);
   }
   
   public MatchMessage(String request) throws JSONException{
      super (4,request);
   }
   
   public MatchMessage(Map<String, String> request) throws JSONException {
      super(4,request);
   }

   
   @Override
   protected void preRead(){
      try {
         
         idMatch = getLong("idMatch");
         idClient = getLong("idClient");
         team=getStr("team");
         
      } catch (JSONException e) {
         e.printStackTrace();
      }
   }
   
   @Override
   protected void preWrite(){
      
      try {
         
         put("idMatch",idMatch);
         put("idClient",idClient);
         put("team", team);
         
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
