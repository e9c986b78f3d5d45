// Stand-in for the QiYu customer-service SDK, a chat service that no registry serves: see README.
package com.qiyukf.unicorn.api;

/** Where a consultation starts: the page's address and title, and custom information. */
public class ConsultSource {
    public final String uri;
    public final String title;
    public final String custom;

    public ConsultSource(String uri, String title, String custom) {
        this.uri = uri;
        this.title = title;
        this.custom = custom;
    }
}
