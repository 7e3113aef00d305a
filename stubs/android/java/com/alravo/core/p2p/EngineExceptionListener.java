// Stand-in for the P2P engine's error callback (see com.alravo.sdk.AlraVo).
package com.alravo.core.p2p;

import com.alravo.core.utils.EngineException;

public interface EngineExceptionListener {
    void onTrackerException(EngineException exception);

    void onSignalException(EngineException exception);

    void onSchedulerException(EngineException exception);

    void onOtherException(EngineException exception);
}
