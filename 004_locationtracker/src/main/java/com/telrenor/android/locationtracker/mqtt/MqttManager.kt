/*
 * Wraps a Paho MqttAndroidClient and tracks a connection status that decides whether publish,
 * subscribe, unsubscribe and disconnect do anything. connect builds a new client and options, then
 * registers this object as action listener, message callback and trace handler. The asynchronous
 * results come back to onSuccess and onFailure, which use the status to tell a connect result from
 * a disconnect result and then report to one MqttConnectionListener. Messages from the client
 * callback and from each subscription's own listener both pass through messageArrived. The
 * listener should be set before connect, because a failure or a finished disconnect clears it.
 */
package com.telrenor.android.locationtracker.mqtt

import android.content.Context
import com.telrenor.android.locationtracker.LocationTracker
import com.telrenor.android.locationtracker.config.log.Logger
import com.telrenor.android.locationtracker.util.ArgSingletonHolder
import org.eclipse.paho.android.service.MqttAndroidClient
import org.eclipse.paho.android.service.MqttTraceHandler
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttMessageListener
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttCallback
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttException
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.kodein.di.generic.instance

class MqttManager private constructor(ctx: Context) : IMqttActionListener, MqttCallback,
    MqttTraceHandler {

    /**
     * NONE holds only until the first connect. ERROR follows any failed connect or disconnect.
     * DISCONNECTED follows either a finished disconnect or a lost connection.
     */
    enum class MqttConnectionStatus {
        CONNECTING, CONNECTED, DISCONNECTING, DISCONNECTED, ERROR, NONE
    }

    interface MqttConnectionListener {
        fun onMqttConnected()
        fun onMqttDisconnected(failure: Boolean)
        fun onMqttMessageArrived(topic: String, mqttMessage: MqttMessage)
    }

    // dependencies
    private val context: Context = ctx.applicationContext
    /**
     * Resolved through the Kodein delegate from LocationTracker's container, not passed in.
     */
    private val logger :Logger by LocationTracker.kodeinInstance.instance()

    // Mqtt Client
    private var mqttClient: MqttAndroidClient? = null
    /**
     * Only one listener is held, and setListener replaces it. Every report below goes to whichever
     * listener is set when the event arrives.
     */
    private var mqttConnectionListener: MqttConnectionListener? = null
    /**
     * Callers may read this, but only this class writes it. The connected-only guards in the
     * public calls depend on it.
     */
    var clientStatus: MqttConnectionStatus = MqttConnectionStatus.NONE
        private set

    /**
     * Instances come from the ArgSingletonHolder companion, whose factory is the private
     * constructor taking a Context.
     */
    companion object : ArgSingletonHolder<MqttManager, Context>({ MqttManager(it) })

    /**
     * Runs only if the collector finalizes this object while a client still exists.
     */
    protected fun finalize() {
        if (mqttClient != null) {
            mqttClient!!.unregisterResources()
        }
    }

    fun setListener(listener: MqttConnectionListener?) {
        mqttConnectionListener = listener
    }

    /**
     * Paho reads both timeout values in seconds: the attempt is abandoned after 30 s, and a ping
     * goes out after 60 s with no traffic.
     */
    internal fun connect(
        context: Context, clientId: String, host: String, userName: String?,
        password: String?, isCleanSession: Boolean
    ) {
        //at which time should the connection attempt timeout
        val timeout = 30
        //maximum time interval between messages sent or received
        val keepAlive = 60

        logger.d("Mqtt: Create client: $clientId")
        // A client left from a lost or failed connection is closed and released before it is replaced.
        mqttClient?.close()
        mqttClient?.unregisterResources()
        mqttClient = MqttAndroidClient(context, host, clientId)
        // This uses the application context, not the caller's, and is undone once a disconnect
        // succeeds, on the next connect and in finalize.
        mqttClient!!.registerResources(this.context)

        val conOpt = MqttConnectOptions()
        logger.d("Mqtt: clean session:" + (if (isCleanSession) "yes" else "no"))
        conOpt.isCleanSession = isCleanSession

        conOpt.connectionTimeout = timeout
        conOpt.keepAliveInterval = keepAlive
        // An empty user name or password is treated like null and leaves the Paho default unset.
        if (userName != null && userName.length > 0) {
            logger.d("Mqtt: username: $userName")
            conOpt.userName = userName
        }
        if (password != null && password.length > 0) {
            logger.d("Mqtt: password set")
            conOpt.password = password.toCharArray()
        }

        // Set before connect, so that a loss or a message arriving right after the connection
        // opens already reaches this object.
        mqttClient!!.setCallback(this)
        mqttClient!!.setTraceCallback(this)

        try {
            logger.d("Mqtt: connect to $host")
            // This must be set before the call. onSuccess and onFailure may run later, and
            // onSuccess reads CONNECTING to know that the result belongs to a connect.
            clientStatus = MqttConnectionStatus.CONNECTING
            // Returns before the outcome is known. The result arrives through this object's
            // onSuccess or onFailure.
            mqttClient!!.connect(conOpt, null, this)
        } catch (e: MqttException) {
            // As in onFailure: ERROR, and the listener is told with failure = true.
            logger.e("Mqtt: connection error: ", e)
            clientStatus = MqttConnectionStatus.ERROR
            mqttConnectionListener?.onMqttDisconnected(true)
            setListener(null)
        }
    }

    internal fun disconnect() {
        // In any state other than CONNECTED, such as CONNECTING or ERROR, nothing happens and no
        // callback fires.
        if (mqttClient != null && clientStatus == MqttConnectionStatus.CONNECTED) {
            try {
                logger.d("Mqtt: disconnect")
                // The status changes before the result arrives, so later calls become no-ops at
                // once; the client is released in onSuccess, once the result has arrived.
                clientStatus = MqttConnectionStatus.DISCONNECTING
                mqttClient!!.disconnect(null, this)
            } catch (e: MqttException) {
                logger.e("Mqtt:x disconnection error: ", e)
            }

        }
    }

    /**
     * When the client is not connected or topic is null, the message is dropped without a log or
     * an error. Messages are sent unretained and with no action listener, so publish results never
     * reach onSuccess.
     */
    internal fun publish(topic: String?, payload: String, qos: Int) {
        if (mqttClient != null && clientStatus == MqttConnectionStatus.CONNECTED
            && topic != null
        ) {
            try {
                logger.d("Mqtt: publish $payload for topic $topic qos:$qos")
                mqttClient!!.publish(topic, payload.toByteArray(), qos, false, null, null)
            } catch (e: MqttException) {
                logger.e("Mqtt:x publish error: ", e)
            }

        }
    }

    internal fun subscribe(topic: String?, qos: Int) {
        if (mqttClient != null && clientStatus == MqttConnectionStatus.CONNECTED
            && topic != null
        ) {
            try {
                logger.d("Mqtt: subscribe to $topic qos:$qos")
                // Each subscription gets its own listener that forwards into messageArrived. The
                // non-null assertions throw if Paho passes a null topic or message.
                mqttClient!!.subscribe(topic, qos,object:IMqttMessageListener{
                    override fun messageArrived(topic: String?, message: MqttMessage?) {
                        this@MqttManager.messageArrived(topic!!, message!!)
                    }

                })
            } catch (e: MqttException) {
                logger.e("Mqtt:x subscribe error: ", e)
            }

        }
    }

    internal fun unsubscribe(topic: String?) {
        if (mqttClient != null && clientStatus == MqttConnectionStatus.CONNECTED
            && topic != null
        ) {
            try {
                logger.d("Mqtt: unsubscribe from $topic")
                mqttClient!!.unsubscribe(topic)
            } catch (e: MqttException) {
                logger.e("Mqtt:x unsubscribe error: ", e)
            }

        }
    }


    /******************************************************************************
     ****  IMqttActionListener
     *******************************************************************************/

    override fun onSuccess(iMqttToken: IMqttToken) {
        // Connect and disconnect share this listener, so the status decides the case. For example,
        // after connect the status is CONNECTING, so it becomes CONNECTED and onMqttConnected
        // fires.
        if (clientStatus == MqttConnectionStatus.CONNECTING) {
            logger.d("Mqtt connect onSuccess")
            clientStatus = MqttConnectionStatus.CONNECTED
            if (mqttConnectionListener != null) {
                mqttConnectionListener!!.onMqttConnected()
            }
        } else if (clientStatus == MqttConnectionStatus.DISCONNECTING) {
            logger.d("Mqtt disconnect onSuccess")
            clientStatus = MqttConnectionStatus.DISCONNECTED
            mqttClient!!.unregisterResources()
            mqttClient = null
            if (mqttConnectionListener != null) {
                mqttConnectionListener!!.onMqttDisconnected(false)
            }
            // The listener is cleared once the disconnect succeeds; after a connect it stays for
            // the connection's losses and messages. Callers set it again before the next connect.
            setListener(null)
        } else {
            // Reached if a success arrives in any other state, for example after connectionLost
            // has already set DISCONNECTED.
            logger.d("Mqtt unknown onSuccess")
        }
    }


    /**
     * Handles both connect and disconnect failures the same way. The client is not released here;
     * the next connect closes it and unregisters its resources.
     */
    override fun onFailure(iMqttToken: IMqttToken, throwable: Throwable) {
        logger.d("Mqtt onFailure. $throwable")
        clientStatus = MqttConnectionStatus.ERROR
        if (mqttConnectionListener != null) {
            mqttConnectionListener!!.onMqttDisconnected(true)
        }
        setListener(null)
    }

    /******************************************************************************
     ****  MqttCallback
     *******************************************************************************/

    override fun connectionLost(throwable: Throwable?) {
        if (throwable != null) {
            logger.d("Mqtt connectionLost. $throwable")
        } else {
            logger.d("Mqtt connectionLost")
        }
        // The client and the listener are both kept, and the report uses failure = false. After
        // this, the public calls do nothing until connect runs again.
        clientStatus = MqttConnectionStatus.DISCONNECTED

        if (mqttConnectionListener != null) {
            mqttConnectionListener!!.onMqttDisconnected(false)
        }
    }

    override fun messageArrived(topic: String, mqttMessage: MqttMessage) {
        // Kotlin's String(ByteArray) decodes as UTF-8. A message with an empty payload is skipped
        // without reaching the listener.
        val message = String(mqttMessage.payload)
        if (message.length > 0) {
            logger.d("Mqtt messageArrived from topic: $topic message: $message isDuplicate: ${if (mqttMessage.isDuplicate) "yes" else "no"}")

            if (mqttConnectionListener != null) {
                mqttConnectionListener!!.onMqttMessageArrived(topic, mqttMessage)
            }
            // The payload is cleared once the listener returns, so a listener that needs the bytes
            // later must copy them during the call.
            mqttMessage.clearPayload()
        }
    }

    /**
     * Publishes pass no listener, so this log is the only sign that a delivery finished.
     */
    override fun deliveryComplete(iMqttDeliveryToken: IMqttDeliveryToken) {
        logger.d( "Mqtt deliveryComplete")
    }

    /******************************************************************************
     ****  MqttTraceHandler
     *******************************************************************************/

    override fun traceDebug(source: String, message: String) {
        // Each trace hook logs only a fixed tag, and the source, message and exception are
        // dropped.
        logger.d("Mqtt traceDebug")
    }

    override fun traceError(source: String, message: String) {
        logger.d("Mqtt traceError")
    }

    override fun traceException(source: String, message: String, e: Exception) {
        logger.d("Mqtt traceException")
    }
}
