/*
 * Carries one shot as a MESSAGE_SHOOT message: the match and client ids, the idChapa int, and an
 * x, y pair. preRead reads these from the inherited message, and preWrite puts them back under the
 * matching IMessage keys. The fields have package access, so other classes in this package can set
 * them without the setters.
 */
package com.welvovo.chapasFutbol.multiplayer.mensajes;

import java.util.Map;

import org.json.JSONException;

public class ShootMessage extends BaseMessage {

   private static final long serialVersionUID = -6929847534962111245L;
   long idMatch;
   long idClient;
   int idChapa;
   float x;
   float y;
   
   public ShootMessage() throws JSONException{
      super(MESSAGE_SHOOT);
   }
   
   public ShootMessage(String request) throws JSONException{
      super (MESSAGE_SHOOT,request);
   }
   
   public ShootMessage(Map<String, String> request) throws JSONException {
      super(MESSAGE_SHOOT,request);
   }

   
   @Override
   protected void preRead(){
      // A JSONException stops the reads at the failing key. For example, a missing FIELD_X leaves
      // x and y unchanged while the ids and idChapa are already set.
      try {
         
         idMatch = getLong(IMessage.FIELD_ID_MATCH);
         idClient = getLong(IMessage.FIELD_ID_CLIENT);
         idChapa= getInt(IMessage.FIELD_ID_CHAPA);
         // The stored double is narrowed to float, so precision beyond float is dropped. For
         // example, 0.1 becomes 0.1f, about 0.100000001.
         x = (float) getDouble(IMessage.FIELD_X);
         y = (float) getDouble(IMessage.FIELD_Y);
         
      } catch (JSONException e) {
         e.printStackTrace();
      }
   }
   
   @Override
   protected void preWrite(){
      
      try {
         
         put(IMessage.FIELD_ID_MATCH, idMatch);
         put(IMessage.FIELD_ID_CLIENT, idClient);
         put(IMessage.FIELD_ID_CHAPA, idChapa);
         put(IMessage.FIELD_X, x);
         put(IMessage.FIELD_Y, y);
         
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

   public int getIdChapa() {
      return idChapa;
   }

   public void setIdChapa(int idChapa) {
      this.idChapa = idChapa;
   }

   public float getX() {
      return x;
   }

   public void setX(float x) {
      this.x = x;
   }

   public float getY() {
      return y;
   }

   public void setY(float y) {
      this.y = y;
   }
}
