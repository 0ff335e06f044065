package com.tencent.qcloud.tim.uikit.modules.chat;

/**
 * EventBus event "open a native page", read by Gson from the JSON of a custom element that a tapped
 * chat message carries (ChatFragment). JSON that does not map goes out as a StartH5Model instead.
 */
public class StartNativeModel {
}
