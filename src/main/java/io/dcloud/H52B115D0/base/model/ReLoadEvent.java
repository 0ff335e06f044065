package io.dcloud.H52B115D0.base.model;

/**
 * EventBus event: fragments load their data again.
 */
public class ReLoadEvent {
}
