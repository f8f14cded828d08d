/*
 * Exposes one custom permission name as a compile-time string constant for other code to
 * reference.
 */
package com.soltebex.merchant.client;

@SuppressWarnings("all")
public final class Manifest {
    
    public static final class permission {
        public static final java.lang.String JPUSH_MESSAGE = "com.soltebex.merchant.client.permission.JPUSH_MESSAGE";
    }
}
