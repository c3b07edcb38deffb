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
      // Type tag 7 is shared by all three constructors of this message.
      super(7);
   }
   
   public ShootMessage(String request) throws JSONException{
      super (7,request);
   }
   
   public ShootMessage(Map<String, String> request) throws JSONException {
      super(7,request);
   }

   
   @Override
   protected void preRead(){
      try {
         
         idMatch = getLong("idMatch");
         idClient = getLong("idClient");
         // A failure on idChapa or an earlier key leaves x and y unread and at their previous
         // values.
         idChapa= getInt("idChapa");
         // Coordinates arrive as doubles and are narrowed to float, so precision beyond float is
         // lost.
         x = (float) getDouble("x");
         y = (float) getDouble("y");
         
      } catch (JSONException e) {
         e.printStackTrace();
      }
   }
   
   @Override
   protected void preWrite(){
      
      try {
         
         put("idMatch", idMatch);
         put("idClient", idClient);
         put("idChapa", idChapa);
         // A float is widened to double when stored, so a value such as 0.1f comes back as
         // 0.10000000149011612 rather than 0.1.
         put("x", x);
         put("y", y);
         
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
