package com.welvovo.chapasFutbol.multiplayer.mensajes;

import java.util.Map;

import org.json.JSONException;

public class ResumeMatchMessage extends BaseMessage {

   private static final long serialVersionUID = -8482898393471308135L;

   private long idClient;

   private long idMatch;

   
   public ResumeMatchMessage() throws JSONException{
      // Type tag 10 is shared by all three constructors of this message.
      super(10);
   }
   
   public ResumeMatchMessage(String request) throws JSONException{
      super (10,request);
   }
   
   public ResumeMatchMessage(Map<String, String> request) throws JSONException {
      super(10,request);
   }

   @Override
   protected void preRead(){
      try {
         
         idClient = getLong("idClient");
         idMatch = getLong("idMatch");
         
      } catch (JSONException e) {
         e.printStackTrace();
      }
      
   }
   
   @Override
   protected void preWrite(){
      
      try {
         
         put("idClient",idClient);
         put("idMatch",idMatch);
         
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
