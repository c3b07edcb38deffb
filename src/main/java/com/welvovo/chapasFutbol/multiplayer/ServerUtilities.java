package com.welvovo.chapasFutbol.multiplayer;

import com.welvovo.chapasFutbol.multiplayer.mensajes.AckLoginMessage;
import com.welvovo.chapasFutbol.multiplayer.mensajes.AckMessage;
import com.welvovo.chapasFutbol.multiplayer.mensajes.BaseMessage;
import com.welvovo.chapasFutbol.multiplayer.mensajes.EndMatchMessage;
import com.welvovo.chapasFutbol.multiplayer.mensajes.GoalMessage;
import com.welvovo.chapasFutbol.multiplayer.mensajes.LeaveQueueMessage;
import com.welvovo.chapasFutbol.multiplayer.mensajes.LoginMessage;
import com.welvovo.chapasFutbol.multiplayer.mensajes.MatchMessage;
import com.welvovo.chapasFutbol.multiplayer.mensajes.PositionsMessage;
import com.welvovo.chapasFutbol.multiplayer.mensajes.QuitMatchMessage;
import com.welvovo.chapasFutbol.multiplayer.mensajes.RequestUpdateMessage;
import com.welvovo.chapasFutbol.multiplayer.mensajes.ResumeMatchMessage;
import com.welvovo.chapasFutbol.multiplayer.mensajes.ShootMessage;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.andengine.util.call.Callback;
import org.andengine.util.debug.Debug;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helper class used to communicate with the game server.
 */
public final class ServerUtilities {

    /**
     * Upper bound on POST attempts per call. A non-200 code, an empty body or any exception each
     * use up one attempt, and the next attempt starts right away.
     */
    private static final int MAX_ATTEMPTS = 5;
    private static final int BACKOFF_MILLI_SECONDS = 2000;
    private static final Random random = new Random();

    // El endpoint a donde hago el request.
    private final static String ENDPOINT = "http://chapas-server.example/testapp/test";

    /**
     * Issue a POST request, retrying up to {@code MAX_ATTEMPTS} times, to the given
     * {@code endpoint} with the given {@code parameters}.
     *
     * @param endpoint  endpoint to post the request.
     * @param params    request parameters.
     *
     * @return the response body.
     *
     * @throws IOException if no attempt got a non-empty successful response.
     */
    private static String post(String endpoint, Map<String, String> params) throws IOException {

        // Logs the whole parameter map on every call, before the endpoint is resolved.
        System.out.println("POST - Solicitud: " + params);

        StringBuffer response = null;

        // El endpoint se puede cambiar con la propiedad chapasFutbol.endpoint (por defecto ENDPOINT).
        endpoint = System.getProperty("chapasFutbol.endpoint", endpoint);
        URL url;
        try {
            url = new URL(endpoint);
        } catch (MalformedURLException e) {
            // A malformed URL is rethrown as an unchecked exception, so callers that handle only
            // IOException do not catch it, and it is never retried.
            throw new IllegalArgumentException("invalid url: " + endpoint);
        }
        // Builds the body once, outside the retry loop, so every attempt sends the same bytes and
        // the fixed length stays valid. Keys and values are appended unchanged, in the map's
        // iteration order.
        StringBuilder bodyBuilder = new StringBuilder();
        // A null map gives an empty body, which is still posted.
        if (params != null) {
            Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
            // constructs the POST body using the parameters
            while (iterator.hasNext()) {
                Map.Entry<String, String> param = iterator.next();
                bodyBuilder.append(param.getKey()).append('=')
                        .append(param.getValue());
                // Puts '&' only between entries, so {a=1, b=2} becomes "a=1&b=2" with no trailing
                // separator.
                if (iterator.hasNext()) {
                    bodyBuilder.append('&');
                }
            }
        }
        String body = bodyBuilder.toString();

        // The request body. This is what I'm sending to the server.
        byte[] bytes = body.getBytes();

        HttpURLConnection conn = null;

        boolean success = false;
        // Codigos de respuesta no exitosos acumulados
        String status = "";
        // Stops at the first attempt that returns 200 with a non-empty body, or after
        // MAX_ATTEMPTS. Each attempt opens a new connection.
        for (int i = 0; !success && i < MAX_ATTEMPTS; i++) {
            try {
                conn = (HttpURLConnection) url.openConnection();
                conn.setDoOutput(true);
                conn.setUseCaches(false);
                // The declared length must equal the number of bytes written, otherwise the
                // request fails on that attempt.
                conn.setFixedLengthStreamingMode(bytes.length);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
                // post the request
                OutputStream out = conn.getOutputStream();
                out.write(bytes);
                out.close();
                // handle the response
                if (conn.getResponseCode() == 200) {
                    // Lines are joined without line separators, so a multi-line reply arrives as
                    // one string.
                    BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    response = new StringBuffer();
                    String inputLine;
                    while ((inputLine = in.readLine()) != null) {
                        response.append(inputLine);
                    }
                    System.out.println("POST - Respuesta: " + response);
                    // A 200 with an empty body counts as a failure and is retried.
                    success = response.length() > 0;
                } else {
                    status = status + ", " + conn.getResponseCode();
                }
            } catch (Throwable e) {
                // Any Throwable, including runtime errors, is logged and swallowed so the loop
                // moves on to the next attempt.
                System.out.println("**** Error en multiplayer capturado *****" + e);
                e.printStackTrace();
            } finally {
                // Disconnects after every attempt, whether it succeeded or not.
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
        // Si no fue exitoso, lanzo un error
        if (!success) {
            System.err.println("Post failed with error code " + status);
            // The message lists only HTTP status codes. Causes of thrown exceptions are not
            // attached.
            throw new IOException("Post failed with error code " + status);
        }
        // response is non-null here, because success can only be true after it was filled.
        return response.toString();
    }

    /**
     * Llamada del cliente al servidor para el Login
     *
     * @return BaseMessage
     */
    public static BaseMessage callLogin() throws JSONException, IOException {
        // LoginMessage adds no fields, so the body carries only idMessage and orderMessage=0.
        LoginMessage lm = new LoginMessage();
        // Blocks the calling thread for up to MAX_ATTEMPTS requests, then parses the reply.
        return processResponse(post(ENDPOINT, lm.getMap()));
    }

    /**
     * Llamada del cliente al servidor para el Ack Login
     *
     * @return BaseMessage
     */
    public static BaseMessage callAckLogin() throws IOException, JSONException {
        AckLoginMessage alm = new AckLoginMessage();
        return processResponse(post(ENDPOINT, alm.getMap()));
    }

    /**
     * Llamada del cliente al servidor para el Goal
     *
     * @return BaseMessage
     */
    public static BaseMessage callGoal(int order, long idMatch, long idClient, String team, Callback<Exception> onErrorCallback) {

        // Fire-and-forget. The post runs on a new thread, this method always returns null, and the
        // server reply is discarded. Failures reach onErrorCallback on that background thread.
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    GoalMessage rm = new GoalMessage();
                    rm.setOrder(order);
                    rm.setIdMatch(idMatch);
                    rm.setIdClient(idClient);
                    rm.setTeam(team);

                    // No explicit write() is needed, because getMap() calls write() itself.
                    post(ENDPOINT, rm.getMap());
                } catch (JSONException e) {
                    Debug.d("Error de json: " + e.getCause() + " " + e.getMessage());
                    onErrorCallback.onCallback(e);
                } catch (IOException e) {
                    onErrorCallback.onCallback(e);
                }

            }
        }).start();

        return null;
    }

    /**
     * Llamada del cliente al servidor para el ResumeMatch
     *
     * @return BaseMessage
     */
    public static BaseMessage callResumeMatch(int order, long idClient, long idMatch) throws JSONException, IOException {
        ResumeMatchMessage rm = new ResumeMatchMessage();
        rm.setOrder(order);
        rm.setIdClient(idClient);
        rm.setIdMatch(idMatch);
        // getMap() calls write() again and puts the same values, so this call adds nothing to the
        // body.
        rm.write();
        return processResponse(post(ENDPOINT, rm.getMap()));
    }

    /**
     * Llamada del cliente al servidor cuando alguien deja el partido
     * en curso.
     * No considero que quiere el otro cliente como respuesta.
     *
     * @return BaseMessage
     */
    public static BaseMessage callQuitMatch(int order, long idClient, long idMatch) {

        // Failures are only printed. The caller gets null and is never told about an error.
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    QuitMatchMessage rm = new QuitMatchMessage();
                    rm.setOrder(order);
                    rm.setIdClient(idClient);
                    rm.setIdMatch(idMatch);
                    post(ENDPOINT, rm.getMap());

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }).start();

        return null;
    }

    /**
     * Llamada del cliente al servidor cuando termina el partido, manda el idMatch.
     * No considero que quiere el otro cliente como respuesta.
     *
     * @return BaseMessage
     */
    public static BaseMessage callEndMatch(int order, long idMatch) {

        // idClient is never set here, so the request carries idClient "0". Errors are only
        // printed.
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    EndMatchMessage rm = new EndMatchMessage();
                    rm.setOrder(order);
                    rm.setIdMatch(idMatch);
                    rm.write();
                    post(ENDPOINT, rm.getMap());

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }).start();

        return null;
    }

    /**
     * Llamada del cliente al servidor cuando quiere hacer una jugada
     *
     * @return BaseMessage
     */
    public static BaseMessage callShoot(int order, long idClient, long idMatch, int idChapa, float x, float y, Callback<Exception> onErrorCallback) throws IOException, JSONException {

        // Runs on its own thread and returns null at once. Failures are reported only through
        // onErrorCallback.
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    ShootMessage rm = new ShootMessage();
                    rm.setOrder(order);
                    rm.setIdClient(idClient);
                    rm.setIdMatch(idMatch);
                    rm.setIdChapa(idChapa);
                    rm.setX(x);
                    rm.setY(y);
                    rm.write();
                    post(ENDPOINT, rm.getMap());
                } catch (JSONException e) {
                    Debug.d("Error de json: " + e.getCause() + " " + e.getMessage());
                    onErrorCallback.onCallback(e);
                } catch (IOException e) {
                    onErrorCallback.onCallback(e);
                }

            }
        }).start();

        return null;
    }

    /**
     * Llamada del cliente al servidor para el Ack
     *
     * @return BaseMessage
     */
    public static BaseMessage callAck() throws IOException, JSONException {
        // AckMessage has no fields, so only the type and an order of 0 are sent.
        AckMessage am = new AckMessage();
        return processResponse(post(ENDPOINT, am.getMap()));
    }

    /**
     * Llamada del cliente al servidor para Dejar la cola
     *
     * @return BaseMessage
     */
    public static BaseMessage callLeaveQueue(long idClient) throws IOException, JSONException {
        // Blocks until the server replies or all attempts fail.
        LeaveQueueMessage lqm = new LeaveQueueMessage();
        lqm.setIdClient(idClient);
        lqm.write();
        return processResponse(post(ENDPOINT, lqm.getMap()));
    }

    /**
     * Llamada del cliente al servidor para Pedir que se actualice la posicion
     *
     * @return BaseMessage
     */
    public static BaseMessage callRequestUpdate(long idClient, int order) throws IOException, JSONException {
        RequestUpdateMessage lqm = new RequestUpdateMessage();
        lqm.setIdClient(idClient);
        lqm.setOrder(order);
        lqm.write();
        return processResponse(post(ENDPOINT, lqm.getMap()));
    }

    /**
     * Llamada del cliente al servidor para pedir UN MATCH
     *
     * @return BaseMessage
     */
    public static BaseMessage callMatch() throws IOException, JSONException {
        // Only the type and order 0 are sent. The reply is parsed by processResponse.
        MatchMessage mm = new MatchMessage();
        return processResponse(post(ENDPOINT, mm.getMap()));
    }

    /**
     * Llamada del cliente al servidor para que le informe las nuevas posiciones
     *
     * @return BaseMessage
     */
    public static BaseMessage callUpdatePositions(int order, long idClient,
            long idMatch,
            List<Float> capsLPos,
            float ballX, float ballY,
            final Callback<Exception> onErrorCallback) throws IOException,
            JSONException {

        // The message is built on the caller's thread before the worker starts, so later changes
        // to the arguments do not affect what is sent.
        final PositionsMessage pm = new PositionsMessage();
        pm.setIdClient(idClient);
        pm.setOrder(order);
        pm.setIdMatch(idMatch);

        final List<Double> pos = new ArrayList<Double>();

        // Widens each float to Double. A null list, or a null element in it, throws
        // NullPointerException here on the caller's thread.
        for (float p : capsLPos) {
            pos.add(Double.valueOf(p));
        }

        pm.setCapsPos(pos);

        // Holds exactly two entries, [ballX, ballY], in that order.
        final List<Double> ballPos = new ArrayList<Double>() {
            {
                this.add(Double.valueOf(ballX));
                this.add(Double.valueOf(ballY));
            }
        };
        pm.setBallPos(ballPos);

        new Thread(new Runnable() {

            @Override
            public void run() {
                try {

                    // The parsed reply is discarded. A JSONException from parsing it also reaches
                    // the callback.
                    processResponse(post(ENDPOINT, pm.getMap()));
                } catch (JSONException e) {
                    Debug.d("Error de json: " + e.getCause() + " " + e.getMessage());
                    onErrorCallback.onCallback(e);
                } catch (IOException e) {
                    onErrorCallback.onCallback(e);
                }

            }
        }).start();

        return null;
    }

    /**
     * Toma la respuesta y la transforma en un objeto
     *
     * @param resp Respuesta en formato Json
     */
    private static BaseMessage processResponse(String resp) throws JSONException {
        System.out.println("processResponse: mensaje recibido: " + resp);

        BaseMessage message = null;
        // Throws JSONException if resp is not a JSON object.
        JSONObject jo = new JSONObject(resp);

        // Throws JSONException if idMessage is missing or not an integer. org.json also accepts a
        // numeric string here.
        int idMessage = jo.getInt(BaseMessage.ID_MESSAGE);

        // Each constructor parses resp again. LOGIN, REQUEST_UPDATE, LEAVE_QUEUE and EXAMPLE have
        // no branch, and they leave message null.
        if (idMessage == BaseMessage.MESSAGE_ACK) {
            message = new AckMessage(resp);
        } else if (idMessage == BaseMessage.MESSAGE_ACK_LOGIN) {
            message = new AckLoginMessage(resp);
        } else if (idMessage == BaseMessage.MESSAGE_END_MATCH) {
            message = new EndMatchMessage(resp);
        } else if (idMessage == BaseMessage.MESSAGE_GOAL) {
            message = new GoalMessage(resp);
        } else if (idMessage == BaseMessage.MESSAGE_MACH) {
            message = new MatchMessage(resp);
        } else if (idMessage == BaseMessage.MESSAGE_QUIT_MATCH) {
            message = new QuitMatchMessage(resp);
        } else if (idMessage == BaseMessage.MESSAGE_RESUME_MATCH) {
            message = new ResumeMatchMessage(resp);
        } else if (idMessage == BaseMessage.MESSAGE_SHOOT) {
            message = new ShootMessage(resp);
        } else if (idMessage == BaseMessage.MESSAGE_POSITIONS) {
            message = new PositionsMessage(resp);
        }

        System.out.println("processResponse: mensaje devuelto: " + message.toString());

        return message;
    }
}
