/*
 * Carries the positions for one match and client as a MESSAGE_POSITIONS message. capsPos and
 * ballPos are lists of doubles kept under IMessage.FIELD_LOCAL_POSITION and FIELD_BALL_POSITION.
 * preRead fills the fields through getLong and getArrayAsDouble, and preWrite puts them back under
 * the same keys. Callers set the ids and lists before a write and use the getters after a read.
 */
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
      super(MESSAGE_POSITIONS);
   }

   
   public PositionsMessage(String request) throws JSONException{
      super (MESSAGE_POSITIONS,request);
   }
   
   public PositionsMessage(Map<String, String> request) throws JSONException {
      super(MESSAGE_POSITIONS,request);
   }
   
   @Override
   protected void preRead(){
      // The lookups run in a fixed order, so a JSONException on either id leaves both position
      // lists unread and at their earlier values.
      try {
         
         idMatch = getLong(IMessage.FIELD_ID_MATCH);
         idClient = getLong(IMessage.FIELD_ID_CLIENT);
         capsPos= getArrayAsDouble(IMessage.FIELD_LOCAL_POSITION);
         ballPos=getArrayAsDouble(IMessage.FIELD_BALL_POSITION);
         
      } catch (JSONException e) {
         e.printStackTrace();
      }
      
   }
   
   @Override
   protected void preWrite(){
      try {
         
         put(IMessage.FIELD_ID_MATCH,idMatch);
         put(IMessage.FIELD_ID_CLIENT,idClient);
         put(IMessage.FIELD_LOCAL_POSITION, capsPos);
         put(IMessage.FIELD_BALL_POSITION, ballPos);
         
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

   public List<Double> getCapsLPos() {
      return capsPos;
   }

   /**
    * Keeps the caller's list itself, so changes to it before preWrite runs alter what is written.
    */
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
