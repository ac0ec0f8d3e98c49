/*
 * Holds the app's custom permission names as string constants in a nested permission class, so
 * code can refer to them without repeating the full literal names.
 */
package com.elrenix.elrenix;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.elrenix.elrenix.permission.JPUSH_MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.elrenix.elrenix.permission.MIPUSH_RECEIVE";
        public static final String PROCESS_PUSH_MSG = "com.elrenix.elrenix.permission.PROCESS_PUSH_MSG";
        public static final String PUSH_PROVIDER = "com.elrenix.elrenix.permission.PUSH_PROVIDER";
        public static final String PUSH_WRITE_PROVIDER = "com.elrenix.elrenix.permission.PUSH_WRITE_PROVIDER";
    }
}
