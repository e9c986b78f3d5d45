// Stand-in for the QiYu customer-service SDK, a chat service that no registry serves: see README.
package com.qiyukf.nimlib.sdk;

/** How the service's messages show in the status bar; the defaults are kept. */
public class StatusBarNotificationConfig {
}
