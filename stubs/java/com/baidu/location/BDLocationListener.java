package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's listener (com.baidu.location), which no registry serves:
 * told each location fix that LocationClient reports. Hot-spot messages are part of the SDK's
 * interface but never come from this stand-in.
 */
public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);

	void onConnectHotSpotMessage(String message, int type);
}
