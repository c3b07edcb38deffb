/*
 * Shared constants for the message protocol: JSON key names, numeric message type codes and two
 * team labels. BaseMessage writes the type code under idMessage, and
 * ServerUtilities.processResponse reads it back to pick the class to build.
 */
package com.welvovo.chapasFutbol.multiplayer.mensajes;

public interface IMessage {
	
	////////////////////////
	///////Campos///////////
	////////////////////////
	public static final String ID_MESSAGE = "idMessage";
	/**
	 * Every message stores its sequence number under this key as text.
	 */
	public static final String ORDER_MESSAGE = "orderMessage";
	public static final String FIELD_ID_CLIENT = "idClient";
	public static final String FIELD_ID_MATCH = "idMatch";
	public static final String FIELD_TEAM = "team";
	public static final String FIELD_ID_CHAPA = "idChapa";
	public static final String FIELD_X = "x";
	public static final String FIELD_Y = "y";
	
	public static final String FIELD_LOCAL_POSITION = "localPosition";
	public static final String FIELD_VISIT_POSITION = "visitPosition";
	public static final String FIELD_BALL_POSITION = "ballPosition";
	
	////////////////////////
	/////Tipos mensajes/////
	////////////////////////
	public static final int MESSAGE_EXAMPLE = 0;
	/**
	 * Codes must stay distinct, since dispatch compares them with ==; processResponse builds
	 * objects only for codes 2, 3, 4 and 7 to 12.
	 */
	public static final int MESSAGE_LOGIN = 1;
	public static final int MESSAGE_ACK = 2;
	public static final int MESSAGE_ACK_LOGIN = 3;
	public static final int MESSAGE_MACH = 4;
	public static final int MESSAGE_REQUEST_UPDATE = 5;
	public static final int MESSAGE_LEAVE_QUEUE = 6;
	public static final int MESSAGE_SHOOT = 7;
	public static final int MESSAGE_QUIT_MATCH = 8;
	public static final int MESSAGE_GOAL = 9;
	public static final int MESSAGE_RESUME_MATCH = 10;
	public static final int MESSAGE_END_MATCH = 11;
	public static final int MESSAGE_POSITIONS = 12;
	

	////////////////////////
	///////Equipos//////////
	////////////////////////
	public static final String LOCAL_TEAM = "LOCAL_TEAM";
	public static final String VISIT_TEAM = "VISIT_TEAM";

}
