/*
 * Keeps one MQTT client for the chat topic and runs each connect, publish and disconnect as a task
 * on a single worker thread, so they happen in the order asked. Binding queues the first connect.
 * publish connects first if needed and then sends. stopService queues a disconnect and asks the
 * service to stop. Incoming messages are handled on the client's callback thread, and after an
 * automatic reconnect the topic is subscribed again from there.
 */
package io.dcloud.H52B115D0.ui.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;

import com.google.gson.Gson;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.greenrobot.eventbus.EventBus;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.dcloud.H52B115D0.ui.schoolTelevision.model.SchoolTvMsgModel;
import io.dcloud.H52B115D0.util.Constant;
import io.dcloud.H52B115D0.util.ELog;

/**
 * 校园电视台聊天：连接 MQTT 服务器，订阅 PUB_TOPIC，收到的每条消息（SchoolTvMsgModel 的 JSON）经 EventBus 发出；
 * publish 把消息发到同一主题。服务器地址取系统属性 school.mqtt，缺省为 school.server 主机的 1883 端口。
 */
public class MyMqttService extends Service {
    private static final String TAG = "MyMqttService";
    /**
     * Read only by connect(): while it is empty the client is never built, so binds and publishes
     * do nothing.
     */
    public static String PUB_TOPIC = "";

    private final IBinder binder = new LocalBinder();
    /**
     * Single thread: connect, publish and disconnect never run at the same time, and client and
     * topic are written only from its tasks.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private MqttClient client;
    private String topic;

    /**
     * Gives clients in the same process the service object itself, so they call publish and
     * stopService directly.
     */
    public class LocalBinder extends Binder {
        public MyMqttService getService() {
            return MyMqttService.this;
        }
    }

    static String brokerUrl() {
        String host = Uri.parse(Constant.kBase_url).getHost();
        return System.getProperty("school.mqtt", "tcp://" + host + ":1883");
    }

    /** Connects and subscribes to PUB_TOPIC (set by the screen before it binds), once. */
    private void connect() {
        // A client that is already built, even one still reconnecting, makes a second call return
        // at once; after a failed attempt client is null again, so the next bind or publish
        // retries.
        if (client != null || PUB_TOPIC == null || PUB_TOPIC.isEmpty()) {
            return;
        }
        // Copied so that later changes to PUB_TOPIC do not move an existing connection to another
        // topic.
        topic = PUB_TOPIC;
        try {
            // A random client id keeps two instances from sharing an id, which would make the
            // broker drop one of them.
            client = new MqttClient(brokerUrl(), "xft-" + UUID.randomUUID(), new MemoryPersistence());
            client.setCallback(new MqttCallbackExtended() {
                @Override
                public void connectComplete(boolean reconnect, String serverURI) {
                    // With clean sessions the broker forgets subscriptions when the connection
                    // drops, so after an automatic reconnect the topic is subscribed again; the
                    // first connect (reconnect false) subscribes in connect() itself. The
                    // isShutdown check keeps a late reconnect from handing a task to a stopped
                    // executor, which would throw.
                    if (reconnect && !worker.isShutdown()) {
                        worker.execute(() -> {
                            try {
                                if (client != null && client.isConnected()) {
                                    client.subscribe(topic, 1);
                                }
                            } catch (MqttException e) {
                                ELog.e(TAG, "resubscribe failed: " + e);
                            }
                        });
                    }
                }
                @Override
                public void connectionLost(Throwable cause) {
                    ELog.e(TAG, "connection lost: " + cause);
                }

                @Override
                public void messageArrived(String t, MqttMessage message) {
                    // The payload is decoded as UTF-8 JSON; an empty payload gives null from Gson
                    // and is not posted.
                    SchoolTvMsgModel model = new Gson().fromJson(new String(message.getPayload(), StandardCharsets.UTF_8), SchoolTvMsgModel.class);
                    if (model != null) {
                        EventBus.getDefault().post(model);
                    }
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken token) {
                }
            });
            MqttConnectOptions options = new MqttConnectOptions();
            // The client reconnects by itself but must resubscribe, as connectComplete does;
            // connect waits at most 10 seconds.
            options.setCleanSession(true);
            options.setAutomaticReconnect(true);
            options.setConnectionTimeout(10);
            client.connect(options);
            // QoS 1 is at-least-once delivery, so a message may arrive twice.
            client.subscribe(topic, 1);
        } catch (MqttException e) {
            ELog.e(TAG, "connect failed: " + e);
            // Reset so that the next connect() builds a fresh client instead of returning early.
            client = null;
        }
    }

    /** 发消息到聊天主题（未连上时丢弃） */
    public void publish(final String json) {
        // Queued behind the connect from onBind; connect() is called again so that a publish still
        // works if that attempt failed.
        worker.execute(() -> {
            connect();
            try {
                if (client != null && client.isConnected()) {
                    // Dropped silently when not connected; QoS 1 and not retained, so later
                    // subscribers do not get the last message.
                    client.publish(topic, json.getBytes(StandardCharsets.UTF_8), 1, false);
                }
            } catch (MqttException e) {
                ELog.e(TAG, "publish failed: " + e);
            }
        });
    }

    /** 断开连接并停止服务 */
    public void stopService() {
        // Queued behind any pending publish, so those go out before the disconnect.
        worker.execute(() -> {
            try {
                if (client != null && client.isConnected()) {
                    client.disconnect();
                }
            } catch (MqttException e) {
                ELog.e(TAG, "disconnect failed: " + e);
            }
        });
        // Does not wait for the queued disconnect; shutdown in onDestroy still lets that task run.
        stopSelf();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Rejects new tasks but lets queued ones, such as the disconnect, complete.
        worker.shutdown();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // MqttClient.connect blocks, so it runs on the worker and the binder returns at once.
        worker.execute(this::connect);
        return binder;
    }
}
