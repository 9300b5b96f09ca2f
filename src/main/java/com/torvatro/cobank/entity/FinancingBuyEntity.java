/*
 * An empty class with no fields or methods, so its instances carry no data.
 */
package com.torvatro.cobank.entity;

public class FinancingBuyEntity {
}
