// Stand-in for the P2P engine's tracker regions (see com.alravo.sdk.AlraVo).
package com.alravo.core.tracking;

public enum TrackerZone {
    USA, EUROPE, CHINA
}
