// Stand-in for the P2P engine's error type (see com.alravo.sdk.AlraVo).
package com.alravo.core.utils;

public class EngineException extends Exception {
    public EngineException(String message) {
        super(message);
    }
}
