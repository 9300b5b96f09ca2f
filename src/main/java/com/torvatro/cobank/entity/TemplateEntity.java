/*
 * Here data is a single string rather than an object, so getData hands it back as text for the
 * caller to use or parse.
 */
package com.torvatro.cobank.entity;

/**
 * Envelope of flag, msg and data.
 */
public class TemplateEntity {

    private String data;
    private int flag;
    private String msg;

    public String getData() {
        return data;
    }

    public int getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }
}
