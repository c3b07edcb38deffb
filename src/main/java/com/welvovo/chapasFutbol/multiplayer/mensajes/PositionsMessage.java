package com.welvovo.chapasFutbol.multiplayer.mensajes;

import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class PositionsMessage extends BaseMessage {


   private static final long serialVersionUID = 4523918021101966792L;
   private long idMatch;
   private long idClient;
   private List<Double> capsPos;
   private List<Double> ballPos;

   public PositionsMessage() throws JSONException{
      // Every constructor passes 12, so all three ways of building this message share one type
      // tag.
      super(12);
   }

   
   public PositionsMessage(String request) throws JSONException{
      super (12,request);
   }
   
   public PositionsMessage(Map<String, String> request) throws JSONException {
      super(12,request);
   }
   
   @Override
   protected void preRead(){
      try {
         
         idMatch = getLong("idMatch");
         idClient = getLong("idClient");
         capsPos= getArrayAsDouble("localPosition");
         ballPos=getArrayAsDouble("ballPosition");
         
      } catch (JSONException e) {
         e.printStackTrace();
      }
      
   }
   
   @Override
   protected void preWrite(){
      try {
         
         put("idMatch",idMatch);
         put("idClient",idClient);
         put("localPosition", capsPos);
         put("ballPosition", ballPos);
         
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

   /**
    * This getter returns the same list reference set through setCapsPos.
    */
   public List<Double> getCapsLPos() {
      return capsPos;
   }

   public void setCapsPos(List<Double> capsPos) {
      this.capsPos = capsPos;
   }

   public List<Double> getBallPos() {
      return ballPos;
   }

   public void setBallPos(List<Double> ballPos) {
      this.ballPos = ballPos;
   }


}
