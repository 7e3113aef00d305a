// Stand-in for the P2P engine's log levels (see com.alravo.sdk.AlraVo).
package com.alravo.core.utils;

public enum LogLevel {
    DEBUG, INFO, WARN, ERROR
}
