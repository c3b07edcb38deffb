/*
 * Polls a game server from a background thread started in the constructor; the thread loops
 * forever and only polls while running is true. Each poll asks ServerUtilities for the message at
 * orderRecived: an AckMessage means nothing new and lengthens the pause, while any other message
 * advances orderRecived and goes to processMessage, which runs the matching Game call on the
 * engine's update thread. startClient and stopClient toggle polling, resetAndStop also rewinds
 * both order counters, and getOrderMessage numbers outgoing messages.
 */
package com.welvovo.chapasFutbol.multiplayer;

import com.welvovo.chapasFutbol.entidades.Game;
import com.welvovo.chapasFutbol.multiplayer.mensajes.AckMessage;
import com.welvovo.chapasFutbol.multiplayer.mensajes.BaseMessage;
import com.welvovo.chapasFutbol.multiplayer.mensajes.GoalMessage;
import com.welvovo.chapasFutbol.multiplayer.mensajes.MatchMessage;
import com.welvovo.chapasFutbol.multiplayer.mensajes.PositionsMessage;
import com.welvovo.chapasFutbol.multiplayer.mensajes.QuitMatchMessage;
import com.welvovo.chapasFutbol.multiplayer.mensajes.ResumeMatchMessage;
import com.welvovo.chapasFutbol.multiplayer.mensajes.ShootMessage;

import java.io.IOException;

import org.andengine.util.debug.Debug;
import org.json.JSONException;

public class Multiplayer {

	private long idClient;
	private long idMatch;
	private String team;
	/**
	 * Next order number for outgoing messages; getOrderMessage hands out 1, 2, 3 and so on until
	 * resetOrderMessages sets it back to 1.
	 */
	private int orderMessage = 1;
	/**
	 * Order of the next message wanted from the server; a non-ack reply with order n sets it to n
	 * + 1.
	 */
	private int orderRecived = 0;

	/**
	 * Read by the polling thread on every loop pass, so volatile makes start and stop visible to
	 * it without the lock.
	 */
	private volatile boolean running = false;

	private int countDown = 5;

	/**
	 * Held for one whole poll, from the request to the orderRecived update, so resetAndStop and
	 * startClient cannot slip in between.
	 */
	Object lock = new Object();

	//Runnable para gestionar el cliente del multiplayer en background.
	final Thread workingThread = new Thread(new Runnable(){

		@Override
		public void run() {
			// The pause is sleep times failed: 0 ms after a new message, 500 ms after one ack,
			// 1500 ms after three in a row, capped at 5000 ms once failed reaches maxFailed.
			int sleep = 500;
			int failed = 0;
			int maxFailed = 10;
			//Ciclo vivo
			while(true){
				//Si está encendido
				if(running){
					try {
						BaseMessage serverMessage;
						boolean updated;

						synchronized(lock){
							//Llamo al server pasándole el id del cliente y el orden del próximo mensaje a recibir
							serverMessage = ServerUtilities.callRequestUpdate(getIdClient(), getOrderRecived());
							// An AckMessage means the server had nothing newer than orderRecived.
							updated = !(serverMessage instanceof AckMessage);

							if(!updated){
								if(failed < maxFailed){
									failed++;
								}
							}else{
								setOrderRecived(serverMessage.getOrder() + 1);
								failed = 0;
							}
						}

						if(updated){
							processMessage(serverMessage);
						}

						//Ciclo
						Thread.sleep(sleep*failed);
						System.out.println("Sleep: " + (sleep*failed));
					} catch (final JSONException e) {
						// JSON and I/O errors stop polling and are reported to the Game on the
						// update thread; an interrupted sleep is reported but polling goes on.
						Debug.d("Error de json: " + e.getCause() + " " + e.getMessage());
						stopClient();
						game.getActivity().runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								game.onMultiplayerError(e);
							}
						});
					} catch (final InterruptedException e) {
						//Capturar cualquier error y mostrarlo como alert dialog
						game.getActivity().runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								game.onMultiplayerError(e);
							}
						});
					} catch (final IOException e) {
						//Capturar cualquier error y mostrarlo como alert dialog
						stopClient();
						game.getActivity().runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								game.onMultiplayerError(e);
							}
						});
					}
				}

				//Si el multiplayer está sin iniciar
				if(!running){
					try {
						// While stopped, the thread wakes once a second to check running again;
						// the loop never exits.
						Thread.sleep(1000);
					}catch (final InterruptedException e) {
						//Capturar cualquier error y mostrarlo como alert dialog
						game.onMultiplayerError(e);
					}
				}
			}
		}
	});

	//Juego
	private Game game;

	public Multiplayer(Game game){
		// The thread starts here and idles until startClient sets running.
		workingThread.setPriority(Thread.MIN_PRIORITY);
		workingThread.start();

		this.game = game;
	}

	/**
	 * Matches the message type and posts the matching Game call to the update thread; types not
	 * listed here are dropped.
	 */
	private void processMessage(BaseMessage serverMessage){
		if(serverMessage instanceof MatchMessage){

			//Sincroniza el idMatch, team y la configuración del menú multiplayer
			final MatchMessage matchMessage = ((MatchMessage)serverMessage);
			game.getActivity().runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					//Cambiar variables de id de match y equipo
					setIdMatch(matchMessage.getIdMatch());
					setTeam(matchMessage.getTeam());

					game.beforeMultiplayerMatch();
				}
			});

		}else{
			if(serverMessage instanceof ShootMessage){

				final ShootMessage shootMessage = ((ShootMessage)serverMessage);
				game.getActivity().runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						game.moverChapa(shootMessage.getIdChapa(), shootMessage.getX(), shootMessage.getY());
					}
				});

			}else{
				if(serverMessage instanceof ResumeMatchMessage){

					game.getActivity().runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							game.reanudarJuego();
						}
					});

				}else{
					if(serverMessage instanceof QuitMatchMessage){

						game.getActivity().runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								game.rivalAbandona();
							}
						});

					}else{
						if(serverMessage instanceof GoalMessage){

							final GoalMessage goalMsg = ((GoalMessage)serverMessage);
							game.getActivity().runOnUpdateThread(new Runnable() {
								@Override
								public void run() {
									game.onRemoteGoal(goalMsg.getTeam());
								}
							});
						}else{
							if (serverMessage instanceof PositionsMessage){
								final PositionsMessage posMsg = ((PositionsMessage)serverMessage);
								game.getActivity().runOnUpdateThread(new Runnable() {
									@Override
									public void run() {
										// The ball position arrives as a list of two doubles,
										// whose first and second entries are narrowed to float.
										game.updateCapsPos(posMsg.getCapsLPos(), 
												(float)posMsg.getBallPos().get(0).doubleValue(),
												(float)posMsg.getBallPos().get(1).doubleValue());
									}
								});
							}
						}
					}
				}
			}
		}
	}

	public void startClient(){
		synchronized(lock){
			running = true;
		}
	}

	public void stopClient(){
		running = false;
	}

	/**
	 * team stays null until a MatchMessage sets it, so these must not be called before a match has
	 * been assigned.
	 */
	public boolean isLocal(){
		return team.equals(BaseMessage.LOCAL_TEAM);
	}

	public boolean isVisitante(){
		return team.equals(BaseMessage.VISIT_TEAM);
	}

	public long getIdClient() {
		return idClient;
	}

	public synchronized void setIdClient(long idClient) {
		this.idClient = idClient;
	}	

	public long getIdMatch() {
		return idMatch;
	}

	public synchronized void setIdMatch(long idMatch) {
		this.idMatch = idMatch;
	}

	public String getTeam() {
		return team;
	}

	public synchronized void setTeam(String team) {
		this.team = team;
	}

	public int updateCountDown(){
		return --countDown;
	}

	public void resetTimeCountDown(){
		countDown = 5;
	}

	public int getOrderMessage() {
		return orderMessage++;
	}

	public void setOrderMessage(int orderMessage) {
		this.orderMessage = orderMessage;
	}

	public void resetOrderMessages(){
		orderMessage = 1;
	}

	public int getOrderRecived() {
		return orderRecived;
	}

	public void setOrderRecived(int orderRecived) {
		this.orderRecived = orderRecived;
	}

	public void resetOrderRecived() {
		this.orderRecived = 0;
	}

	/**
	 * Runs under the poll lock, so an in-flight request finishes before both counters go back to
	 * their starting values.
	 */
	public void resetAndStop(){
		Debug.d("THREADING - Se para el demonio y reinicia el multiplayer");
		synchronized (lock) {
			stopClient();
			resetOrderMessages();
			resetOrderRecived();
		}
	}
}
