// Stand-in for the P2P streaming engine (com.alravo), which no registry serves: only the members
// the app calls. It shares no peers: a stream URL is handed back unchanged, so the player loads
// it straight from the server.
package com.alravo.sdk;

import android.content.Context;

import com.alravo.core.p2p.EngineExceptionListener;
import com.alravo.core.p2p.P2pConfig;

public final class AlraVo {
    private static AlraVo instance;
    private final P2pConfig config;
    private EngineExceptionListener exceptionListener;

    private AlraVo(P2pConfig config) {
        this.config = config;
    }

    public static AlraVo init(Context context, String token, P2pConfig config) {
        instance = new AlraVo(config);
        return instance;
    }

    public static AlraVo getInstance() {
        return instance;
    }

    public String parseStreamUrl(String url) {
        return url;
    }

    public void registerExceptionListener(EngineExceptionListener listener) {
        this.exceptionListener = listener;
    }
}
