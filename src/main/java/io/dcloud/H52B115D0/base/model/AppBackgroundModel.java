package io.dcloud.H52B115D0.base.model;

/**
 * EventBus event: the app went to the background (its last visible activity stopped).
 */
public class AppBackgroundModel {
}
