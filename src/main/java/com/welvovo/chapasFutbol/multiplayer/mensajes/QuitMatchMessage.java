package com.welvovo.chapasFutbol.multiplayer.mensajes;

import java.util.Map;

import org.json.JSONException;

public class QuitMatchMessage extends BaseMessage{


   private static final long serialVersionUID = -1048421298204310047L;

   private long idClient;

   private long idMatch;

   public QuitMatchMessage() throws JSONException{
      // Type tag 8 is shared by all three constructors of this message.
      super(8);
   }
   
   public QuitMatchMessage(String request) throws JSONException{
      super (8,request);
   }
   
   public QuitMatchMessage(Map<String, String> request) throws JSONException {
      super(8,request);
   }
   
   @Override
   protected void preRead(){
      try {
         idClient = getLong("idClient");
         idMatch= getLong("idMatch");
      } catch (JSONException e) {
         e.printStackTrace();
      }
      
   }
   
   @Override
   protected void preWrite(){
      
      try {
         message.put("idClient",idClient);
         message.put("idMatch",idMatch);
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
