package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's LocationClientOption (com.baidu.location), which no registry
 * serves. Three settings count here: openGps picks Android's GPS provider over the network one,
 * isNeedAddress has the city looked up, and locationNotify keeps the fixes coming after the first.
 * The others tune the Baidu service itself (coordinates, process, cache, descriptions) and change
 * nothing in this stand-in.
 */
public class LocationClientOption {
	/**
	 * Only Hight_Accuracy exists here; the SDK's LocationMode also offers Battery_Saving and
	 * Device_Sensors.
	 */
	public enum LocationMode {
		Hight_Accuracy
	}

	boolean openGps;
	boolean needAddress;
	boolean locationNotify;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setIsNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
	}

	public void setLocationNotify(boolean locationNotify) {
		this.locationNotify = locationNotify;
	}

	public void setLocationMode(LocationMode mode) {
	}

	public void setCoorType(String coorType) {
	}

	public void setIgnoreKillProcess(boolean ignore) {
	}

	public void SetIgnoreCacheException(boolean ignore) {
	}

	public void setEnableSimulateGps(boolean enable) {
	}

	public void setIsNeedLocationDescribe(boolean need) {
	}

	public void setIsNeedLocationPoiList(boolean need) {
	}
}
