/*
 * Carries a single client id as a MESSAGE_REQUEST_UPDATE message. preRead reads it with getLong,
 * and preWrite puts it back under IMessage.FIELD_ID_CLIENT.
 */
package com.welvovo.chapasFutbol.multiplayer.mensajes;

import java.util.Map;

import org.json.JSONException;

public class RequestUpdateMessage extends BaseMessage{


   private static final long serialVersionUID = -3525027119814818107L;

   private long idClient;


   public RequestUpdateMessage() throws JSONException{
      super(MESSAGE_REQUEST_UPDATE);
   }

   public RequestUpdateMessage(String request) throws JSONException{
      super (MESSAGE_REQUEST_UPDATE,request);
   }
   
   public RequestUpdateMessage(Map<String, String> request) throws JSONException {
      super(MESSAGE_REQUEST_UPDATE,request);
   }

   
   @Override
   protected void preRead(){
      try {
         
         idClient = getLong(IMessage.FIELD_ID_CLIENT);

      } catch (JSONException e) {
         e.printStackTrace();
      }
   }
   
   @Override
   protected void preWrite(){
      
      try {
         
         put(IMessage.FIELD_ID_CLIENT,idClient);

         
      } catch (JSONException e) {
         e.printStackTrace();
      }
      
   }

   /**
    * The primitive field is boxed on return, so this never returns null.
    */
   public Long getIdClient() {
      return idClient;
   }

   /**
    * The argument is unboxed into the primitive field, so passing null throws NullPointerException
    * here.
    */
   public void setIdClient(Long idClient) {
      this.idClient = idClient; 
   }

}
