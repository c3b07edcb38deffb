/*
 * Base of every game message: it wraps one JSONObject and mirrors chosen keys into typed fields.
 * Each constructor parses or creates the JSON, stamps the type code under idMessage and calls
 * read, which runs the subclass preRead hook and then loads order. write runs preWrite and then
 * stores order; toString and getMap call write first, so the JSON matches the current fields
 * before it is printed or flattened into form parameters.
 */
package com.welvovo.chapasFutbol.multiplayer.mensajes;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseMessage implements IMessage, Serializable {
	private static final long serialVersionUID = 333218323875504983L;
	
	/**
	 * Read from and written to orderMessage as text; 0 when the key is missing or empty.
	 */
	protected int order;
    
    protected JSONObject message;

    /**
     * The put overwrites any parsed idMessage with the subclass code. read runs here, before
     * subclass field initializers, so fields that preRead sets must have none.
     */
    private BaseMessage(int idMessage, JSONObject message) {
        this.message = message;

        try {
            this.message.put(ID_MESSAGE, idMessage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        read();
    }
    
    protected BaseMessage(int idMessage, String jsonString) throws JSONException {
        this(idMessage, new JSONObject(jsonString));
    }
    
    protected BaseMessage(int idMessage) throws JSONException {
        this(idMessage, new JSONObject());
    }
    
    protected BaseMessage(int idMessage, Map<String, String> jsonMap) throws JSONException {
        this(idMessage, new JSONObject(jsonMap));
    }
    
    
    @Override
    public String toString() {
    	write();
    	return message.toString();
    }
    
    /**
     * Lee el mensaje y actualiza los campos
     */
    public final void read() {
    	preRead();
    	try {
			order = getInt(ORDER_MESSAGE);
		} catch (JSONException e) {
			e.printStackTrace();
		}
    }    
    protected abstract void preRead();
    
    /**
     * Escribe (actualiza el jsonObject message) con los datos de este mensaje
     */
    public final void write(){
    	preWrite();
    	try {
			message.put(ORDER_MESSAGE, String.valueOf(order));
		} catch (JSONException e) {
			e.printStackTrace();
		}
    }
    protected abstract void preWrite();
    
    /**
     * Values become strings: a GoalMessage with order 3 gives orderMessage "3" and idMessage "9".
     */
    public Map<String, String> getMap() throws JSONException {
    	write();
    	Map<String, String> map = new HashMap<String, String>();
    	Iterator<String> iterator = message.keys();
    	String key;
    	while(iterator.hasNext()){
    		key = iterator.next();
    		Object obj = message.get(key);
    		String value;
    		if(obj instanceof String){
    			value = (String) obj;
    		} else {
    			value = String.valueOf(obj);
    		}
    		map.put(key, value);
    	}
    	return map;
    }
    
    
    /**
     * optString gives an empty string for a missing key, which maps to 0; non-numeric text throws
     * NumberFormatException.
     */
    protected int getInt(String key) throws JSONException {
    	String strValue = message.optString(key);
    	return (strValue == null || strValue.length() == 0 ) ? 0 : Integer.valueOf(strValue);
    }

    protected long getLong(String key) throws JSONException {
    	String strValue = message.optString(key);
    	return (strValue == null || strValue.length() == 0 ) ? 0 : Long.valueOf(strValue);
    }
    
    protected String getStr(String key) throws JSONException {
    	return message.optString(key);
    }

    protected double getDouble(String key) throws JSONException {
    	String strValue = message.optString(key);
    	return (strValue == null || strValue.length() == 0 ) ? 0 : Double.valueOf(strValue);
    }

    /**
     * Returns null, not an empty list, when the key is absent or not an array.
     */
    protected List<Double> getArrayAsDouble(String key) throws JSONException {
    	 JSONArray jsonArray = message.optJSONArray(key);
    	 List<Double> res = null;
    	 if (jsonArray != null){
    		 res = new ArrayList<Double>();
    		 for (int i=0;i<jsonArray.length();i++)
    		 {
    		     res.add(Double.valueOf(jsonArray.getDouble(i)));
    		 }
    	 }
    	 return res;
    }
    /**
     * Lists are stored as given; any other value is stored as String.valueOf text, so 42 becomes
     * "42" and null becomes "null".
     */
    protected void put(String key, Object value) throws JSONException {
    	if(value instanceof List<?>){
    		message.put(key, value);
    	} else {
    		message.put(key, String.valueOf(value));
    	}
    }
    
    
    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }
    
    
}
