/*
 * Stand-in for the old UMeng feedback SDK's com.umeng.fb.NotificationType: how a developer's reply is
 * announced.
 */
package com.umeng.fb;

public enum NotificationType {
	AlertDialog, NotificationBar
}
