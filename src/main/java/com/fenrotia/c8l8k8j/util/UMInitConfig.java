/*
 * Provides an init method whose empty body does nothing when called.
 */
package com.fenrotia.c8l8k8j.util;

public class UMInitConfig {

    public void init(){
    }

}
