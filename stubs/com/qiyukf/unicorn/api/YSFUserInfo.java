// Stand-in for the QiYu customer-service SDK, a chat service that no registry serves: see README.
package com.qiyukf.unicorn.api;

public class YSFUserInfo {
    public String userId;
    /** JSON array of {key, value} items. */
    public String data;
}
