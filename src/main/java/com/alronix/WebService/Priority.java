/*
 * Plain holder pairing an ADS_ID with an OC value, read through two getters.
 */
package com.alronix.WebService;

public class Priority {
    public int ADS_ID;
    public int OC;

    public int getId() { return this.ADS_ID; }
    public int getPriority() { return this.OC; }
}
