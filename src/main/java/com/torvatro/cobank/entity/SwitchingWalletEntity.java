/*
 * Declares two private String fields with no accessors, so outside code can neither read nor set
 * them.
 */
package com.torvatro.cobank.entity;

public class SwitchingWalletEntity {

    private String pic;
    private String id;
}
