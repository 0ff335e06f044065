/*
 * Empty model class with no fields or methods.
 */
package com.tencent.qcloud.tim.uikit.modules.message;

public class ShareMediaMessageModel {
}
